package c.c.b.a.a;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view. It fetches and shows no ad: b(request) counts as a load
 * at once, and the listener hears m() as soon as both the load and the listener are there. With
 * no ad to show it takes no room.
 */
public class h extends View {
    private c_2 listener;
    private boolean loaded;
    private f adSize;
    private String adUnitId;

    public h(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdSize(f size) {
        adSize = size;
    }

    public void setAdUnitId(String unitId) {
        adUnitId = unitId;
    }

    public void setAdListener(c_2 adListener) {
        listener = adListener;
        notifyLoaded();
    }

    public void b(e request) {
        loaded = true;
        notifyLoaded();
    }

    private void notifyLoaded() {
        if (loaded && listener != null) {
            listener.m();
        }
    }
}
