package app.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import v4.SheetBackground;

public class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimationListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, otherwise the cast throws.
        float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        SheetBackground background = this.behavior.i;
        // If the behavior has no background, the update is skipped.
        if (background != null) {
            background.setInterpolation(value);
        }
    }
}
