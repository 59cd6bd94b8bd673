package selfie.editor.app.callbacks;

import android.graphics.ColorMatrix;

/**
 * Hears which effect thumbnail was tapped.
 */
public interface ThumbnailCallback {
    /**
     * effect is one of ThumbnailLoader's matrices; the identity means the original.
     */
    void onThumbnailClick(ColorMatrix effect);
}
