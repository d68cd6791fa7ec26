/*
 * A checkbox that applies a Material theme overlay when it is built from layout attributes and can
 * tint its button with colours taken from the theme. An explicit buttonTint attribute is applied
 * in the constructor. The useMaterialThemeColors attribute is only stored there; the theme tint is
 * applied when the view is attached to a window, and only if no tint has been set by then. The
 * theme tint list is built once and cached.
 */
package ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.solroren.myanmarzodiaccalender2022.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class MaterialCheckBox extends AppCompatCheckBox {

  /**
   * Each row is a state set, matched in order: enabled and checked, enabled and unchecked,
   * disabled and checked, disabled and unchecked. A negative attribute means that state must be
   * absent. The row order must match the colour indices in getMaterialThemeColorsTintList.
   */
  public static final int[][] STATE_COLORS = {
      { android.R.attr.state_enabled, android.R.attr.state_checked },
      { android.R.attr.state_enabled, -android.R.attr.state_checked },
      { -android.R.attr.state_enabled, android.R.attr.state_checked },
      { -android.R.attr.state_enabled, -android.R.attr.state_checked }
  };

  public boolean useMaterialThemeColors;
  public ColorStateList materialTintList;

  public MaterialCheckBox(Context context, AttributeSet attrs) {
    super(
        MaterialThemeOverlay.wrap(context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox),
        attrs,
        R.attr.checkboxStyle);

    // getContext returns the overlay-wrapped context passed to super, so styled attributes resolve
    // against the overlay theme.
    Context wrappedContext = getContext();

    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            wrappedContext,
            attrs,
            R.styleable.MaterialCheckBox,
            R.attr.checkboxStyle,
            R.style.Widget_MaterialComponents_CompoundButton_CheckBox);

    // buttonTint is an explicit button tint. When it is present, onAttachedToWindow keeps it instead
    // of theme colours.
    if (a.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
      setButtonTintList(MaterialResources.getColorStateList(wrappedContext, a, R.styleable.MaterialCheckBox_buttonTint));
    }

    // useMaterialThemeColors is the theme-colours flag, default false.
    useMaterialThemeColors = a.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);

    // After recycle the TypedArray must not be read again.
    a.recycle();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // A non-null tint here means buttonTint or a caller has already set one, and that tint is
    // kept.
    if (useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Sets whether the checkbox button is tinted with the theme colors.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;

    // Passing false sets a null tint list, which removes any tint, including one that came from
    // buttonTint.
    setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // After the first build the cached list is returned, so later theme changes are not picked up.
    if (materialTintList == null) {
      int[][] states = STATE_COLORS;

      int[] colors = new int[states.length];

      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
      int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);

      // Each colour is a theme colour composited over colorSurface at the given alpha. The enabled
      // checked state uses colorControlActivated fully opaque, the enabled unchecked state uses
      // colorOnSurface at 0.54, and both disabled states use colorOnSurface at 0.38.
      colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
      colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
      colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

      materialTintList = new ColorStateList(states, colors);
    }

    return materialTintList;
  }
}
