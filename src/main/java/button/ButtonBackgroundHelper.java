/*
 * Builds and updates a MaterialButton's background from a shape appearance, tint, stroke, ripple
 * colour, insets and elevation held in public fields. updateBackground assembles a layered
 * drawable (a transparent back shape, the tinted filled shape, and a ripple with its mask), sets
 * it on the button and stores the layer container in layerDrawable. The getters then dig into that
 * stored container to reach individual shapes. setShapeAppearance, updateInsets and
 * updateTintAndStroke either rebuild through updateBackground or change those shapes in place, so
 * the getters return null until updateBackground has run once.
 */
package button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.core.view.ViewCompat;

import com.solroren.myanmarzodiaccalender2022.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

public class ButtonBackgroundHelper {
    /**
     * True on API 22 and below, where setShapeAppearance rebuilds the whole background rather than
     * reshaping the existing layers.
     */
    public static final boolean isLollipopOrOlder;
    /**
     * Fixed to true, so updateBackground always takes the RippleDrawable branch and getLayerShape
     * always unwraps the InsetDrawable at layer 0.
     */
    public static final boolean hasRippleSupport;
    static {
        int sdkInt = Build.VERSION.SDK_INT;
        hasRippleSupport = true;
        isLollipopOrOlder = sdkInt <= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public final MaterialButton button;

    public ShapeAppearanceModel shapeAppearance;

    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    public int cornerRadius;

    public ColorStateList backgroundTint;
    public PorterDuff.Mode tintMode;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public ColorStateList rippleColor;

    public int elevation;
    public boolean useSurfaceColor = false;
    /**
     * When true, setShapeAppearance and updateInsets skip rebuilding the background, though
     * updateInsets still shifts the padding.
     */
    public boolean suppressUpdate = false;
    public boolean isDirty = false;

    /**
     * Holds the RippleDrawable or, in the compat branch, the three-layer LayerDrawable; all shape
     * getters read from it.
     */
    public LayerDrawable layerDrawable;
    public boolean hasBorder;

    public ButtonBackgroundHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearance) {
        button = materialButton;
        this.shapeAppearance = shapeAppearance;
    }

    public Shapeable getRippleMask() {
        // A RippleDrawable with a mask has two layers, content at 0 and the mask at 1; the compat
        // LayerDrawable has three and keeps the ripple at index 2. Fewer than two layers, or no
        // background yet, yields null.
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            return layerDrawable.getNumberOfLayers() > 2
                    ? (Shapeable) layerDrawable.getDrawable(2)
                    : (Shapeable) layerDrawable.getDrawable(1);
        }
        return null;
    }


    public void setShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        // on older platforms the whole background is rebuilt, keeping the current padding
        if (isLollipopOrOlder && !suppressUpdate) {
            int insetStart = ViewCompat.getPaddingStart(button);
            int paddingTop = button.getPaddingTop();
            int insetEnd = ViewCompat.getPaddingEnd(button);
            int paddingBottom = button.getPaddingBottom();
            updateBackground();
            ViewCompat.setPaddingRelative(button, insetStart, paddingTop, insetEnd, paddingBottom);
        } else {

            // On newer platforms the existing layers are reshaped in place; each getter returns
            // null before the first updateBackground, so those layers are then skipped.
            if (getMaterialShapeDrawable() != null) {
                MaterialShapeDrawable shapeDrawable = getMaterialShapeDrawable();
                shapeDrawable.setShapeAppearanceModel(shapeAppearance);
            }
            if (getBackShape() != null) {
                MaterialShapeDrawable shapeDrawable = getBackShape();
                shapeDrawable.setShapeAppearanceModel(shapeAppearance);
            }
            if (getRippleMask() != null) {
                getRippleMask().setShapeAppearanceModel(shapeAppearance);
            }

        }
    }

    /**
     * Index 0 is the transparent back shape and index 1 the filled shape, both in the ripple path
     * (inside the InsetDrawable at layer 0) and in the compat LayerDrawable.
     */
    public final MaterialShapeDrawable getLayerShape(boolean isRipple) {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            return (MaterialShapeDrawable)
                    ((hasRippleSupport
                            ? (LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable()
                            : layerDrawable))
                            .getDrawable(isRipple ? 0 : 1);
        }

        return null;
    }

    public final MaterialShapeDrawable getBackShape() {
        return getLayerShape(true);
    }

    public Drawable backgroundDrawable;

    public final void updateInsets(int top, int bottom) {
        int insetStart = ViewCompat.getPaddingStart(button);
        int paddingTop = button.getPaddingTop();
        int insetEnd = ViewCompat.getPaddingEnd(button);
        int paddingBottom = button.getPaddingBottom();
        // The old insets are kept so the padding moves only by the change. For example, padding
        // top 20, old inset 6 and new inset 10 give padding 24, keeping the content at the same
        // offset inside the new inset.
        int previousInsetTop = insetTop;
        int previousInsetBottom = insetBottom;
        insetBottom = bottom;
        insetTop = top;
        if (!suppressUpdate) {
            updateBackground();
        }

        ViewCompat.setPaddingRelative(
                button,
                insetStart,
                paddingTop + top - previousInsetTop,
                insetEnd,
                paddingBottom + bottom - previousInsetBottom);
    }

    /**
     * Each call creates all drawables anew from the current fields and replaces the button's
     * background, so the fields must hold the wanted state first.
     */
    public final void updateBackground() {
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(shapeAppearance);
        materialShapeDrawable.initializeElevationOverlay(button.getContext());
        materialShapeDrawable.setTintList(backgroundTint);
        if (tintMode != null) {
            materialShapeDrawable.setTintMode(tintMode);
        }
        materialShapeDrawable.setStroke(strokeWidth, strokeColor);

        // Sits under the filled shape and carries only a stroke, coloured with colorSurface when
        // useSurfaceColor is set.
        MaterialShapeDrawable pressedShapeDrawable = new MaterialShapeDrawable(shapeAppearance);
        // transparent background
        pressedShapeDrawable.setTint(Color.TRANSPARENT);
        pressedShapeDrawable.setStroke(
                strokeWidth,
                useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT);

        Drawable rippleDrawable;
        if (hasRippleSupport) {
            MaterialShapeDrawable rippleShape = new MaterialShapeDrawable(shapeAppearance);
            // The white mask limits the ripple to the shape's outline; the mask's colour itself is
            // not drawn.
            backgroundDrawable = rippleShape;
            rippleShape.setTint(Color.WHITE);
            RippleDrawable rippleColorDrawable =
                    new RippleDrawable(RippleUtils.sanitizeRippleDrawableColor(rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[] { pressedShapeDrawable, materialShapeDrawable
                    }), insetLeft, insetTop, insetRight, insetBottom), backgroundDrawable);
            rippleDrawable = layerDrawable = rippleColorDrawable;
        } else {
            Drawable rippleCompat = new RippleDrawableCompat(this.shapeAppearance);
            backgroundDrawable = rippleCompat;
            rippleCompat.setTintList(RippleUtils.sanitizeRippleDrawableColor(rippleColor));
            LayerDrawable rippleLayerDrawable =
                    layerDrawable =
                            new LayerDrawable(
                                    new Drawable[] {pressedShapeDrawable, materialShapeDrawable, backgroundDrawable});
            rippleDrawable = new InsetDrawable(rippleLayerDrawable, insetLeft, insetTop, insetRight, insetBottom);
        }

        button.setBackground(rippleDrawable);

        // Elevation is applied after setBackground because getMaterialShapeDrawable reads
        // layerDrawable, which is assigned just above.
        MaterialShapeDrawable shapeDrawable = getMaterialShapeDrawable();
        if (shapeDrawable != null) {
            shapeDrawable.setElevation(elevation);
        }
    }

    public MaterialShapeDrawable getMaterialShapeDrawable() {
        return getLayerShape(false);
    }
    /**
     * Restyles strokes in place without rebuilding; if the filled shape is missing because no
     * background has been built yet, the back shape is left alone too.
     */
    public final void updateTintAndStroke() {
        MaterialShapeDrawable materialShapeDrawable = getMaterialShapeDrawable();
        MaterialShapeDrawable backDrawable = getBackShape();
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setStroke(strokeWidth, strokeColor);
            if (backDrawable != null) {
                int backgroundColor = useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT;
                backDrawable.setStroke(strokeWidth, backgroundColor);
            }
        }
    }
}
