package selfie.editor.app.utils;

import android.content.Context;
import android.widget.Scroller;

/**
 * The intro pager's scroller: every page turn takes the same, slower time.
 */
public class PagerScroller extends Scroller {
    public static final int DURATION = 1000;

    public PagerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is ignored: every turn, short or long, takes 1000 ms.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
