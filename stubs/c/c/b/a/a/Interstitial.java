package c.c.b.a.a;

import android.content.Context;

/**
 * Stand-in for the ad SDK's full-screen interstitial. No ad is fetched or shown: b(listener)
 * tells the listener at once that the ad is done, so every flow that waits on it goes on.
 */
public class Interstitial {
    public final String adUnitId;

    public Interstitial(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(c_2 listener) {
        listener.m();
    }
}
