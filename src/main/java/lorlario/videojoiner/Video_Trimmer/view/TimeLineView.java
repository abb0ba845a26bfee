package lorlario.videojoiner.Video_Trimmer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of frames of a video, taken evenly over its length and drawn side by side at the
 * view's height.
 */
public class TimeLineView extends View {
    private static final String TAG = TimeLineView.class.getSimpleName();
    private Uri mVideoUri;
    private List<Bitmap> mBitmapList = new ArrayList<>();

    public TimeLineView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the video to take frames from and clears the frames of the previous one.
     */
    public void setVideo(@NonNull Uri data) {
        mVideoUri = data;
        mBitmapList = new ArrayList<>();
        invalidate();
    }

    /**
     * Loads as many frames as fit side by side in viewWidth, spread over the video's length.
     * Waits for layout so the view's height is known, then decodes on a worker thread and draws
     * the frames once they are all there.
     */
    public void getBitmap(final int viewWidth) {
        post(new Runnable() {
            @Override
            public void run() {
                final Uri videoUri = mVideoUri;
                final int frameHeight = getHeight();
                if (videoUri == null || frameHeight <= 0) {
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final List<Bitmap> bitmaps = loadFrames(videoUri, viewWidth, frameHeight);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // A result for a video that has since been replaced is dropped.
                                if (videoUri.equals(mVideoUri)) {
                                    mBitmapList = bitmaps;
                                    invalidate();
                                }
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * Frames scaled to frameHeight, with the width from the video's aspect ratio, taken at equal
     * steps from the start. Empty if the video cannot be read.
     */
    private List<Bitmap> loadFrames(Uri videoUri, int viewWidth, int frameHeight) {
        List<Bitmap> bitmaps = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), videoUri);
            long durationUs = Long.parseLong(retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
            // The first frame gives the aspect ratio as shown, rotation included.
            Bitmap first = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (first == null || first.getHeight() == 0) {
                return bitmaps;
            }
            int frameWidth = Math.max(1, first.getWidth() * frameHeight / first.getHeight());
            int count = Math.max(1, viewWidth / frameWidth);
            for (int i = 0; i < count; i++) {
                Bitmap frame = i == 0 ? first
                        : retriever.getFrameAtTime(durationUs * i / count, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame != null) {
                    bitmaps.add(Bitmap.createScaledBitmap(frame, frameWidth, frameHeight, true));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Reading frames failed", e);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmaps;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = 0;
        for (Bitmap bitmap : mBitmapList) {
            canvas.drawBitmap(bitmap, x, 0, null);
            x += bitmap.getWidth();
        }
    }
}
