package app.selfie.editor.grid;

import android.widget.RelativeLayout;

import app.selfie.grid.AdManager;
import c.c.b.a.a.c_2;

/**
 * Once the banner has loaded, puts AdManager.bannerAdView into the screen's banner container.
 */
public class BannerAdListener implements c_2 {
    public RelativeLayout container;

    public BannerAdListener(RelativeLayout container) {
        this.container = container;
    }

    @Override
    public void m() {
        // addView throws for a view that already has a parent; loadBanner detaches the old banner
        // before building a new one.
        container.addView(AdManager.bannerAdView);
    }
}
