package app.selfie.grid;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.selfie.editor.grid.BannerAdListener;

import c.c.b.a.a.Interstitial;
import c.c.b.a.a.e;
import c.c.b.a.a.f;
import c.c.b.a.a.h;

/**
 * The app's one place for ads: the SDK set-up flag, the interstitial shown between screens and the
 * banner view that the screens put at their foot.
 */
public class AdManager {
    public static boolean adsInitialized;
    public static h bannerAdView;
    /**
     * Null until loadInterstitial first runs, so getInterstitial answers null before then.
     */
    private static Interstitial interstitial;

    public static void initialize(Context context, String appId) {
        adsInitialized = true;
    }

    /**
     * Each call replaces the previous interstitial.
     */
    public static void loadInterstitial(Context context, String unitId) {
        interstitial = new Interstitial(context, unitId);
    }

    public static Interstitial getInterstitial() {
        return interstitial;
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean canLoadAds(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may answer null; then, as with no active network, no ads load.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Takes the previous banner out of the screen that showed it, so it can be replaced.
     */
    public static void prepareBanner() {
        // Detaching lets the view go into another container, since addView throws for a view that
        // still has a parent.
        if (bannerAdView != null && bannerAdView.getParent() != null) {
            ((ViewGroup) bannerAdView.getParent()).removeView(bannerAdView);
        }
    }

    /**
     * Builds a banner for unitId that goes into container once loaded, when ads can be loaded.
     */
    public static void loadBanner(Context context, String unitId, RelativeLayout container) {
        // Offline, bannerAdView stays as it was and container gets nothing.
        if (!canLoadAds(context)) {
            return;
        }
        // Must come before bannerAdView is reassigned; afterwards the old banner could no longer
        // be found to detach.
        prepareBanner();
        bannerAdView = new h(context);
        bannerAdView.setAdSize(f.j);
        bannerAdView.setAdUnitId(unitId);
        bannerAdView.b(new e(new e.a_2()));
        // The listener puts the view into container only when loading finishes.
        bannerAdView.setAdListener(new BannerAdListener(container));
    }
}
