/*
 * Helpers for Android view animations. Static methods build PropertyValuesHolder objects for
 * rotation, translation and scale, and instance methods start an animation on a view and return
 * it. Most size animations use a TranslateAnimation that moves nothing and override
 * applyTransformation to rewrite the view's layout width or height each frame, then request
 * layout. One width method uses a ValueAnimator instead. State is shared through the static
 * singleton from getInstance, its ANIMATIONTIME, and the static interpolator, which getInstance
 * clears, so a caller must set interpolator after getInstance and before the calls that read it.
 */
package lorlario.videojoiner.Common;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

public class AnimationUtility {
    public static final String ROTATION = "rotation";
    public static final String TRANSLATION_X = "translationX";
    public static final String TRANSLATION_Y = "translationY";
    public static final String SCALE_X = "scaleX";
    public static final String SCALE_Y = "scaleY";
    public static final int duration_small = 200;
    public static final int duration_small_150 = 150;
    public static final int duration_medium = 300;
    public static final int duration_high = 500;
    static Interpolator easeInOutQuart = PathInterpolatorCompat.create(0.77F, 0, 0.175F, 1.0F);
    /**
     * Optional interpolator, applied only when non-null, by expand_collapseHeight and the four
     * _Duration methods; every getInstance call resets it to null.
     */
    public static Interpolator interpolator;
    /**
     * Shared instance created by getInstance; rotationAnimation, expand and collapse read
     * ANIMATIONTIME from it rather than from this, so getInstance must have run before them.
     */
    public static AnimationUtility animationUtility;

    /**
     * Each helper wraps the given keyframe values in a float holder for the named View property,
     * so several holders can drive one animator together.
     */
    public static PropertyValuesHolder rotation(float... values) {
        return PropertyValuesHolder.ofFloat(ROTATION, values);
    }


    public static PropertyValuesHolder translationX(float... values) {
        return PropertyValuesHolder.ofFloat(TRANSLATION_X, values);
    }

    public static PropertyValuesHolder translationY(float... values) {
        return PropertyValuesHolder.ofFloat(TRANSLATION_Y, values);
    }

    public static PropertyValuesHolder scaleX(float... values) {
        return PropertyValuesHolder.ofFloat(SCALE_X, values);
    }

    public static PropertyValuesHolder scaleY(float... values) {
        return PropertyValuesHolder.ofFloat(SCALE_Y, values);
    }

    /**
     * Duration in milliseconds used by setTransitionView and expand_collapseWidth, and through the
     * shared instance by rotationAnimation, expand and collapse; changing it on the shared
     * instance changes all of these.
     */
    public int ANIMATIONTIME = 200;
    Context context;
    /**
     * Hold the last animation started by the height and width methods; each call replaces the
     * previous reference.
     */
    Animation expand_collapsed_HightAnimation;
    Animation expand_collapsed_WidthAnimation;

    public AnimationUtility(Context context) {
        this.context = context;
    }

    /**
     * Returns one shared instance, kept with the application context so that no activity is held.
     * The context given on later calls is ignored because the instance is built once. Each call
     * resets interpolator to null.
     */
    public static AnimationUtility getInstance(Context context) {
        interpolator = null;
        if (animationUtility == null) {
            animationUtility = new AnimationUtility(context.getApplicationContext());
        }
        return animationUtility;
    }

    public Animation setTransitionView(View viewToAnimate, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        // The all-float constructor takes absolute pixel offsets from the view's current position;
        // fillAfter keeps the view drawn at the end offset, while its layout position stays where
        // it was.
        TranslateAnimation animate = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        animate.setDuration(ANIMATIONTIME);
        animate.setFillAfter(true);
        viewToAnimate.startAnimation(animate);
        return animate;
    }

    public Animation rotationAnimation(View view, float fromDegrees, float toDegrees) {
        // Pivot at the view's centre, half of its own width and height, with a linear interpolator
        // so the turn rate is constant.
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(animationUtility.ANIMATIONTIME);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setFillAfter(true);
        view.setAnimation(rotate);
        view.startAnimation(rotate);
        return rotate;
    }

    public Animation expand_collapseWidth(View view, int initialWidth, int diffrence_fromshelf, boolean expand) {
        // The zero-offset TranslateAnimation moves nothing and only supplies timing, while
        // applyTransformation resizes the view. For example, initialWidth 100, diffrence_fromshelf
        // 50 and interpolatedTime 0.5 give 125 when expanding and 75 when collapsing.
        expand_collapsed_WidthAnimation = new TranslateAnimation(0, 0, 0, 0) {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                int newWidth;
                if (expand)
                    newWidth = initialWidth + ((int) (diffrence_fromshelf * interpolatedTime));
                else
                    newWidth = initialWidth - ((int) (diffrence_fromshelf * interpolatedTime));

                // Writing the width into the existing layout params and requesting layout makes
                // the parent re-measure with the new size on each frame.
                view.getLayoutParams().width = newWidth;
                view.requestLayout();
            }
        };
        // Unlike the height version, this method does not apply the static interpolator.
        expand_collapsed_WidthAnimation.setDuration(ANIMATIONTIME);
        view.startAnimation(this.expand_collapsed_WidthAnimation);
        return this.expand_collapsed_WidthAnimation;
    }

    public ValueAnimator expand_collapseWidthNew(View view, int END_WIDTH, int DURATION) {

        // Starts from the current measured width, which is 0 if the view has not been measured
        // yet; the animator drives the frames itself rather than through the view's drawing.
        ValueAnimator anim = ValueAnimator.ofInt(view.getMeasuredWidth(), END_WIDTH);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = val;
                // setLayoutParams stores the changed params and requests layout in one call.
                view.setLayoutParams(layoutParams);
            }
        });
        anim.setDuration(DURATION);
        anim.start();
        return anim;

    }

    /**
     * Same as expand_collapseWidth but for height.
     */
    public Animation expand_collapseHeight(View view, final int initialHeight, final int diffrence_fromshelf, final boolean expand, int animationTime) {
        // Unlike expand_collapseWidth, this method takes its duration as a parameter and applies
        // the static interpolator when one is set.
        expand_collapsed_HightAnimation = new TranslateAnimation(0, 0, 0, 0) {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                int newHight;
                if (expand)
                    newHight = initialHeight + ((int) (diffrence_fromshelf * interpolatedTime));
                else
                    newHight = initialHeight - ((int) (diffrence_fromshelf * interpolatedTime));

                Log.e("newWidth", newHight + "");

                view.getLayoutParams().height = newHight;
                view.requestLayout();
            }
        };

        if (interpolator != null)
            expand_collapsed_HightAnimation.setInterpolator(interpolator);
        expand_collapsed_HightAnimation.setDuration(animationTime);
        view.startAnimation(expand_collapsed_HightAnimation);
        return expand_collapsed_HightAnimation;
    }


    public Animation expand(final View view) {
        return expand_Duration(view, animationUtility.ANIMATIONTIME);
    }


    public Animation collapse(final View view) {
        return collapse_Duration(view, animationUtility.ANIMATIONTIME);
    }


    public Animation expand_Duration(final View view, int duration) {
        Log.e("Animation Called", "In animation expand");

        // Measuring at the parent's exact width with an unspecified height yields the height the
        // content needs at that width; the view must already have a parent, and a parent not yet
        // laid out gives width 0.
        int matchParentMeasureSpec = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        int wrapContentMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(matchParentMeasureSpec, wrapContentMeasureSpec);
        final int targetHeight = view.getMeasuredHeight();


        // Start from a height of 1 instead of 0 before growing.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation a = new TranslateAnimation(0, 0, 0, 0) {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {

                // Only the final frame switches to WRAP_CONTENT, so the view can still resize with
                // its content afterwards; before that the height grows with interpolated time,
                // e.g. a target of 400 at 0.25 gives 100.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            // Returns true because every frame changes the view's size.
            @Override
            public boolean willChangeBounds() {
                return true;
            }

        };

        if (this.interpolator != null)
            a.setInterpolator(this.interpolator);
        a.setDuration(duration);
        view.startAnimation(a);
        return a;
    }

    public Animation collapse_Duration(final View view, int duration) {
        Log.e("Animation Called", "In animation Collapsed");
        // The height is read once at call time, so the view must already be laid out; later frames
        // shrink it, e.g. 300 at 0.5 gives 150.
        final int initialHeight = view.getMeasuredHeight();
        final int initialWidth = view.getMeasuredWidth();

        Animation a = new TranslateAnimation(0, 0, 0, 0) {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is set GONE instead of height 0, so it takes no
                // space; its layout height stays at the last computed value, and expand_Duration
                // re-measures before reopening.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        if (interpolator != null)
            a.setInterpolator(interpolator);
        a.setDuration(computeDurationFromHeight(view));
        a.setDuration(duration);
        view.startAnimation(a);
        return a;
    }


    public Animation expand_Width_Duration(final View view, int duration) {

        // The width spec is the parent's width with EXACTLY, so for views that honour the spec the
        // target width equals the parent's width.
        int matchParentMeasureSpec = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        int wrapContentMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(matchParentMeasureSpec, wrapContentMeasureSpec);
        final int targetWidth = view.getMeasuredWidth();


        // Start from a width of 1 instead of 0 before growing.
        view.getLayoutParams().width = 1;
        view.setVisibility(View.VISIBLE);
        Animation a = new TranslateAnimation(0, 0, 0, 0) {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {

                // As in expand_Duration, WRAP_CONTENT is set only on the last frame, and earlier
                // frames scale the target width by interpolated time.
                view.getLayoutParams().width = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetWidth * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }

        };

        if (this.interpolator != null)
            a.setInterpolator(this.interpolator);
        a.setDuration(duration);
        view.startAnimation(a);
        return a;
    }

    public Animation collapse_Width_Duration(final View view, int duration) {
        // The width is read once at call time; each frame subtracts the interpolated share, and
        // the last frame sets GONE, as in collapse_Duration.
        final int initialWidth = view.getMeasuredWidth();

        Animation a = new TranslateAnimation(0, 0, 0, 0) {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().width = initialWidth - (int) (initialWidth * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        if (interpolator != null)
            a.setInterpolator(interpolator);
        a.setDuration(computeDurationFromHeight(view));
        a.setDuration(duration);
        view.startAnimation(a);
        return a;
    }


    /**
     * Divides the measured height in pixels by the density to get dp and uses that number as
     * milliseconds, e.g. 300 px at density 2.0 gives 150.
     */
    private static int computeDurationFromHeight(View view) {
        // 1dp/ms
        return (int) (view.getMeasuredHeight() / view.getContext().getResources().getDisplayMetrics().density);
    }


}
