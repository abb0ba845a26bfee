/*
 * Turns raw touch events on a view into swipe, scroll and touch callbacks that a subclass
 * overrides. onTouch passes each event to onTouchView, then feeds it to a GestureDetector. The
 * detector's inner listener sorts flings by their dominant axis and forwards scrolls. Every
 * callback here is an empty hook, so a subclass handles only the ones it needs.
 */
package lorlario.videojoiner;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        /**
         * Returning true marks the down event as handled, so the view keeps delivering the rest of
         * the gesture to this listener.
         */
        public boolean onDown(MotionEvent e) {
            return true;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The larger displacement picks the axis, and ties go vertical. For example,
                // dx=150 and dy=-40 is horizontal, and with velocityX above 100 it calls
                // onSwipeRight.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // Both the distance and the speed must exceed 100, so short or slow flings
                    // leave result false.
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0.0f) {
                            OnSwipeTouchListener.this.onSwipeRight(e1, e2, velocityX, velocityY);
                        } else {
                            OnSwipeTouchListener.this.onSwipeLeft(e1, e2, velocityX, velocityY);
                        }
                        result = true;
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0.0f) {
                        OnSwipeTouchListener.this.onSwipeBottom(e1, e2, velocityX, velocityY);
                    } else {
                        OnSwipeTouchListener.this.onSwipeTop(e1, e2, velocityX, velocityY);
                    }
                    result = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            OnSwipeTouchListener.this.onScrollView(e1, e2, distanceX, distanceY);
            // The hook cannot change the returned value, which comes from the base class.
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    public OnSwipeTouchListener(Context ctx) {
        this.gestureDetector = new GestureDetector(ctx, new GestureListener());
    }

    public boolean onTouch(View v, MotionEvent event) {
        onTouchView(v, event);
        // The detector's verdict becomes this listener's result.
        return this.gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    }

    public void onSwipeLeft(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    }

    public void onSwipeTop(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    }

    public void onSwipeBottom(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    }

    public void onScrollView(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    }

    public void onTouchView(View v, MotionEvent event) {
    }
}
