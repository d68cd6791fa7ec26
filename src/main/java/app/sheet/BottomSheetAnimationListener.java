/*
 * Animation update listener that passes each animated float to the interpolation of the bottom
 * sheet's background shape drawable. It reads that drawable from the behaviour's private field by
 * reflection on every frame.
 */
package app.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.lang.reflect.Field;

public class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimationListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type fails this cast.
        float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        MaterialShapeDrawable background;
        // The behaviour keeps its sheet background in a private field
        try {
            Field field = BottomSheetBehavior.class.getDeclaredField("materialShapeDrawable");
            field.setAccessible(true);
            background = (MaterialShapeDrawable) field.get(this.behavior);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field becomes an unchecked exception, so the animation
            // update itself throws.
            throw new IllegalStateException(e);
        }
        // When the behaviour has no background drawable, the update does nothing.
        if (background != null) {
            background.setInterpolation(value);
        }
    }
}
