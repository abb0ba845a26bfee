package lorlario.videojoiner.Video_Trimmer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import lorlario.videojoiner.R;
import lorlario.videojoiner.Video_Trimmer.interfaces.OnRangeSeekBarListener;

/**
 * A range bar with two thumbs over the frame strip: thumb 0 marks the start and thumb 1 the end
 * of the selection, both as a percent (0..100) of the track. The track is the view's width less
 * one thumb image on each side, so a frame strip inset by getWidthBitmap() lines up with it.
 * Dragging moves the nearest thumb, never past the other one, and reports to the listeners.
 */
public class RangeSeekBarView extends View {
    private final List<Thumb> mThumbs = new ArrayList<>();
    private final List<OnRangeSeekBarListener> mListeners = new ArrayList<>();
    private final Paint mShadowPaint = new Paint();
    private final Paint mThumbPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF mRect = new RectF();
    private final int mThumbWidth;
    private float mTrackWidth;
    private boolean mCreated = false;
    private int mCurrentThumb = -1;
    private float mTouchOffset;

    public RangeSeekBarView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thumb_handle);
        mThumbWidth = bitmap.getWidth();
        Thumb start = new Thumb(0, bitmap);
        start.setValue(0);
        Thumb end = new Thumb(1, bitmap);
        end.setValue(100);
        mThumbs.add(start);
        mThumbs.add(end);
        // Dims the frames outside the selection.
        mShadowPaint.setColor(0x99000000);
    }

    public void addOnRangeSeekBarListener(OnRangeSeekBarListener listener) {
        mListeners.add(listener);
    }

    /**
     * The start thumb at index 0 and the end thumb at index 1.
     */
    public List<Thumb> getThumbs() {
        return mThumbs;
    }

    /**
     * Moves a thumb to value percent without telling the listeners.
     */
    public void setThumbValue(int index, float value) {
        Thumb thumb = mThumbs.get(index);
        thumb.setValue(value);
        thumb.setPos(valueToPos(value));
        invalidate();
    }

    /**
     * Measures the track from the view's current width and places the thumbs at their values.
     */
    public void initMaxWidth() {
        mTrackWidth = Math.max(0, getWidth() - 2 * mThumbWidth);
        for (Thumb thumb : mThumbs) {
            thumb.setPos(valueToPos(thumb.getValue()));
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initMaxWidth();
        // The listeners learn the thumbs' values once, on the first layout.
        if (!mCreated) {
            mCreated = true;
            for (Thumb thumb : mThumbs) {
                for (OnRangeSeekBarListener listener : mListeners) {
                    listener.onCreate(this, thumb.getIndex(), thumb.getValue());
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Thumb start = mThumbs.get(0);
        Thumb end = mThumbs.get(1);
        int height = getHeight();
        if (start.getPos() > mThumbWidth) {
            canvas.drawRect(mThumbWidth, 0, start.getPos(), height, mShadowPaint);
        }
        if (end.getPos() < getWidth() - mThumbWidth) {
            canvas.drawRect(end.getPos(), 0, getWidth() - mThumbWidth, height, mShadowPaint);
        }
        mRect.set(start.getPos() - mThumbWidth, 0, start.getPos(), height);
        canvas.drawBitmap(start.getBitmap(), null, mRect, mThumbPaint);
        mRect.set(end.getPos(), 0, end.getPos() + mThumbWidth, height);
        canvas.drawBitmap(end.getBitmap(), null, mRect, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mCurrentThumb = getNearestThumb(x);
                Thumb thumb = mThumbs.get(mCurrentThumb);
                // Keeps the grab point on the thumb while dragging, so the thumb does not jump.
                mTouchOffset = x - thumb.getPos();
                for (OnRangeSeekBarListener listener : mListeners) {
                    listener.onSeekStart(this, mCurrentThumb, thumb.getValue());
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mCurrentThumb == -1) {
                    return false;
                }
                moveThumb(mCurrentThumb, x - mTouchOffset);
                float value = mThumbs.get(mCurrentThumb).getValue();
                for (OnRangeSeekBarListener listener : mListeners) {
                    listener.onSeek(this, mCurrentThumb, value);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (mCurrentThumb == -1) {
                    return false;
                }
                int index = mCurrentThumb;
                mCurrentThumb = -1;
                float value = mThumbs.get(index).getValue();
                for (OnRangeSeekBarListener listener : mListeners) {
                    listener.onSeekStop(this, index, value);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The thumb whose image centre is closest to x. The start thumb's image lies left of its
     * position and the end thumb's right of it.
     */
    private int getNearestThumb(float x) {
        float startCentre = mThumbs.get(0).getPos() - mThumbWidth / 2f;
        float endCentre = mThumbs.get(1).getPos() + mThumbWidth / 2f;
        return Math.abs(x - startCentre) <= Math.abs(x - endCentre) ? 0 : 1;
    }

    /**
     * Moves a thumb to the value at pos, kept within 0..100 and on its side of the other thumb.
     */
    private void moveThumb(int index, float pos) {
        float value = mTrackWidth > 0 ? (pos - mThumbWidth) * 100 / mTrackWidth : 0;
        float min = index == 0 ? 0 : mThumbs.get(0).getValue();
        float max = index == 0 ? mThumbs.get(1).getValue() : 100;
        setThumbValue(index, Math.max(min, Math.min(max, value)));
    }

    private float valueToPos(float value) {
        return mThumbWidth + mTrackWidth * value / 100;
    }
}
