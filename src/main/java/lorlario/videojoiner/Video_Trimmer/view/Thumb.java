package lorlario.videojoiner.Video_Trimmer.view;

import android.graphics.Bitmap;

/**
 * One handle of RangeSeekBarView: its index (0 start, 1 end), its value in percent of the
 * track, its position in px on the view and its image.
 */
public class Thumb {
    private final int index;
    private final Bitmap bitmap;
    private float value;
    private float pos;

    Thumb(int index, Bitmap bitmap) {
        this.index = index;
        this.bitmap = bitmap;
    }

    int getIndex() {
        return index;
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    float getValue() {
        return value;
    }

    void setValue(float value) {
        this.value = value;
    }

    /**
     * The x where the selected range starts (index 0) or ends (index 1). The start thumb's image
     * lies left of it, the end thumb's image right of it.
     */
    float getPos() {
        return pos;
    }

    void setPos(float pos) {
        this.pos = pos;
    }

    public int getWidthBitmap() {
        return bitmap.getWidth();
    }
}
