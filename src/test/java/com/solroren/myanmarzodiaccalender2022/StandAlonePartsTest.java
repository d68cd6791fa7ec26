/*
 * Exercises small helper classes directly, without launching the app: Cam16 colour conversion, the
 * factory pool and its released flag, ObjectWrapperKey equality and disk keys, MaterialCheckBox
 * tinting, ButtonBackgroundHelper's layered background, the bottom sheet callbacks, ResultMapper's
 * cursor and installer readers, and the ClassNames constants. Views are built on themed(), which
 * wraps the application in AppTheme, because Material components read theme attributes when they
 * are constructed. The tests share no state, so they can run in any order.
 */
package com.solroren.myanmarzodiaccalender2022;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import androidx.core.util.Pools;
import app.classnames.ClassNames;
import app.listener.ResultMapper;
import app.sheet.BottomSheetAnimationListener;
import app.sheet.BottomSheetStateCallback;
import button.ButtonBackgroundHelper;
import color.cam16.Cam16;
import color.cam16.ViewingConditions;
import key.ObjectWrapperKey;
import priority.PriorityMapper;
import transport.TransportTargetImpl;
import ui.checkbox.MaterialCheckBox;
import util.pool.FactoryPools;
import util.pool.PoolState;

@RunWith(RobolectricTestRunner.class)
public class StandAlonePartsTest {
    private static Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @Test
    public void cam16GivesColoursBack() {
        for (int argb : new int[]{0xFF808080, 0xFFFF0000, 0xFF0000FF, 0xFF3A7D44}) {
            Cam16 cam = Cam16.fromInt(argb);
            // Round trip: ARGB to CAM16 and back through the default viewing conditions must give
            // the exact same int; the hex string names the colour that failed.
            assertEquals(Integer.toHexString(argb), argb, cam.toInt(ViewingConditions.DEFAULT));
            // Rebuilding from lightness, chroma and hue alone must give the same colour, so those
            // three values fully determine it.
            assertEquals(argb, Cam16.fromJch(cam.lightness, cam.chroma, cam.hue).toInt(ViewingConditions.DEFAULT));
            assertTrue(cam.hue >= 0 && cam.hue < 360);
        }
        Cam16 red = Cam16.fromInt(0xFFFF0000);
        // Pure red is expected near hue 27.4 degrees and chroma 113.4; the tolerances of 0.1 and
        // 0.5 allow for floating-point drift.
        assertEquals(27.4, red.hue, 0.1);
        assertEquals(113.4, red.chroma, 0.5);
        Cam16 grey = Cam16.fromInt(0xFF808080);
        Cam16 jch = Cam16.fromJch(grey.lightness, grey.chroma, grey.hue);
        // For grey, the uniform-space coordinates J* and a* must survive the lightness, chroma and
        // hue round trip within 0.01.
        assertEquals(grey.jstar, jch.jstar, 0.01);
        assertEquals(grey.astar, jch.astar, 0.01);
    }

    /**
     * A minimal poolable item: the pool reads and writes its released flag through getPoolState.
     */
    static final class Item implements FactoryPools.Poolable {
        final PoolState.Default state = new PoolState.Default();

        @Override
        public PoolState getPoolState() {
            return state;
        }
    }

    @Test
    public void poolMakesReusesMarksAndRefusesWhenFull() {
        List<Item> made = new ArrayList<>();
        // Capacity 1; the factory records every item it makes, so the test can tell a fresh item
        // from a reused one.
        Pools.Pool<Item> pool = FactoryPools.create(1, () -> {
            Item item = new Item();
            made.add(item);
            return item;
        });
        Item first = pool.acquire();
        assertEquals(List.of(first), made);
        assertFalse(first.state.released);

        // Releasing into the empty pool succeeds and marks the item released; the next acquire
        // hands back that same item and clears the flag.
        assertTrue(pool.release(first));
        assertTrue(first.state.released);
        assertSame(first, pool.acquire());
        assertFalse(first.state.released);

        // The pool is empty again, so the factory makes a second item.
        Item second = pool.acquire();
        assertNotSame(first, second);
        // first fills the only slot, so releasing second is refused (false), yet second is still
        // marked released.
        assertTrue(pool.release(first));
        assertFalse(pool.release(second));
        assertTrue(second.state.released);
    }

    /**
     * Feeds the key into a fresh SHA-256 digest, so keys can be compared by the bytes they write.
     */
    private static byte[] diskKey(ObjectWrapperKey key) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void objectWrapperKeyFollowsItsObjectAndItsText() throws Exception {
        ObjectWrapperKey key = new ObjectWrapperKey("a/b");
        // Equality follows the wrapped object's equals: a separate String with the same text is
        // equal, but a StringBuilder is not, because StringBuilder keeps Object's identity equals.
        assertEquals(key, new ObjectWrapperKey(new String("a/b")));
        assertEquals(key.hashCode(), new ObjectWrapperKey("a/b").hashCode());
        assertNotEquals(key, new ObjectWrapperKey("a/c"));
        assertNotEquals(key, new ObjectWrapperKey(new StringBuilder("a/b")));
        // The disk key is expected to depend only on the text, so the StringBuilder and the String
        // must give the same digest.
        assertArrayEquals(diskKey(key), diskKey(new ObjectWrapperKey(new StringBuilder("a/b"))));
        assertFalse(MessageDigest.isEqual(diskKey(key), diskKey(new ObjectWrapperKey("a/c"))));
    }

    @Test
    public void checkBoxTakesThemeColoursUnlessATintIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // useMaterialThemeColors asks the box to build its tint from theme colours.
        AttributeSet themeColours = Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "true").build();
        MaterialCheckBox box = new MaterialCheckBox(themed(), themeColours);
        activity.setContentView(box);
        ColorStateList tint = box.getButtonTintList();
        int activated = MaterialColors.getColor(box, R.attr.colorControlActivated);
        int[] enabled = {android.R.attr.state_enabled};
        // Checked and enabled takes colorControlActivated; unchecked and enabled must differ from
        // it.
        assertEquals(activated, tint.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, 0));
        assertNotEquals(activated, tint.getColorForState(enabled, 0));
        // Without state_enabled, checked and the empty state must resolve to the same colour.
        assertEquals(tint.getColorForState(new int[]{android.R.attr.state_checked}, 0), tint.getColorForState(new int[0], 0));

        // An explicit buttonTint must win over the theme colours even with the flag still on.
        AttributeSet tinted = Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "true")
                .addAttribute(R.attr.buttonTint, "#FF00FF00").build();
        MaterialCheckBox given = new MaterialCheckBox(themed(), tinted);
        activity.setContentView(given);
        assertEquals(Color.GREEN, given.getButtonTintList().getDefaultColor());
    }

    @Test
    public void buttonBackgroundHelperBuildsAndUpdatesTheLayers() {
        MaterialButton button = new MaterialButton(themed());
        ShapeAppearanceModel shape = ShapeAppearanceModel.builder().setAllCornerSizes(8).build();
        ButtonBackgroundHelper helper = new ButtonBackgroundHelper(button, shape);
        // The stroke fields are set directly before updateBackground builds the drawable stack.
        helper.strokeWidth = 2;
        helper.strokeColor = ColorStateList.valueOf(Color.RED);
        helper.updateBackground();

        // Expected stack: a ripple whose first layer is an inset around a two-layer LayerDrawable,
        // the back shape under the main shape, with the ripple mask found by android.R.id.mask.
        RippleDrawable ripple = (RippleDrawable) button.getBackground();
        LayerDrawable layers = (LayerDrawable) ((InsetDrawable) ripple.getDrawable(0)).getDrawable();
        assertSame(helper.getBackShape(), layers.getDrawable(0));
        assertSame(helper.getMaterialShapeDrawable(), layers.getDrawable(1));
        assertSame(ripple.findDrawableByLayerId(android.R.id.mask), helper.getRippleMask());

        int top = button.getPaddingTop();
        int bottom = button.getPaddingBottom();
        // Insets replace the previous ones instead of adding up: after 10 then 6 the top padding
        // must be the original plus 6, not plus 16.
        helper.updateInsets(10, 4);
        helper.updateInsets(6, 4);
        assertEquals(top + 6, button.getPaddingTop());
        assertEquals(bottom + 4, button.getPaddingBottom());

        ShapeAppearanceModel rounder = ShapeAppearanceModel.builder().setAllCornerSizes(20).build();
        // One call must push the new model to all three shapes.
        helper.setShapeAppearance(rounder);
        assertSame(rounder, helper.getMaterialShapeDrawable().getShapeAppearanceModel());
        assertSame(rounder, helper.getBackShape().getShapeAppearanceModel());
        assertSame(rounder, ((MaterialShapeDrawable) helper.getRippleMask()).getShapeAppearanceModel());

        helper.strokeWidth = 5;
        helper.strokeColor = ColorStateList.valueOf(Color.BLUE);
        // The back shape takes the stroke width but keeps a transparent stroke, so only the front
        // shape draws the blue line.
        helper.updateTintAndStroke();
        assertEquals(5, helper.getMaterialShapeDrawable().getStrokeWidth(), 0);
        assertEquals(Color.BLUE, helper.getMaterialShapeDrawable().getStrokeColor().getDefaultColor());
        assertEquals(5, helper.getBackShape().getStrokeWidth(), 0);
        assertEquals(Color.TRANSPARENT, helper.getBackShape().getStrokeColor().getDefaultColor());
    }

    @Test
    public void bottomSheetCallbacksReachTheBehaviour() throws Exception {
        BottomSheetBehavior<?> behavior = new BottomSheetBehavior<>();
        // Called with null for both arguments; it must return true and move the behaviour to the
        // given state.
        assertTrue(new BottomSheetStateCallback(behavior, BottomSheetBehavior.STATE_EXPANDED).perform(null, null));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());

        // An animator from 0.25 to 0.25 at fraction 0 makes the animated value exactly 0.25.
        ValueAnimator animator = ValueAnimator.ofFloat(0.25f, 0.25f);
        animator.setCurrentFraction(0);
        // A behaviour built without attributes has no shape drawable, so the update only has to
        // complete without throwing.
        new BottomSheetAnimationListener(behavior).onAnimationUpdate(animator);

        AttributeSet shaped = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.shapeAppearance, "@style/ShapeAppearance.MaterialComponents.LargeComponent").build();
        BottomSheetBehavior<?> sheet = new BottomSheetBehavior<>(themed(), shaped);
        new BottomSheetAnimationListener(sheet).onAnimationUpdate(animator);
        // The shape drawable is private in BottomSheetBehavior, so reflection reads it to confirm
        // the listener copied 0.25 into its interpolation.
        Field field = BottomSheetBehavior.class.getDeclaredField("materialShapeDrawable");
        field.setAccessible(true);
        assertEquals(0.25f, ((MaterialShapeDrawable) field.get(sheet)).getInterpolation(), 0);
    }

    @Test
    public void resultMapperReadsCursorsAndTheInstaller() {
        // An empty cursor gives 0; with rows, only the first row's id is taken (42, not 7).
        assertEquals(0L, ResultMapper.ID.apply(new MatrixCursor(new String[]{"id"})));
        MatrixCursor ids = new MatrixCursor(new String[]{"id"});
        ids.addRow(new Object[]{42L});
        ids.addRow(new Object[]{7L});
        assertEquals(42L, ResultMapper.ID.apply(ids));

        MatrixCursor rows = new MatrixCursor(new String[]{"_id", "name", "priority", "extras"});
        // Priority 2 must map to PriorityMapper.HIGHEST and 0 to DEFAULT; the extras text must
        // come out as the bytes asserted below, and a null column as null.
        rows.addRow(new Object[]{1, "first", 2, "AQID"});
        rows.addRow(new Object[]{2, "second", 0, null});
        @SuppressWarnings("unchecked")
        List<TransportTargetImpl> targets = (List<TransportTargetImpl>) ResultMapper.ROW.apply(rows);
        assertEquals(2, targets.size());
        assertEquals("first", targets.get(0).name);
        assertEquals(PriorityMapper.HIGHEST, targets.get(0).priority);
        assertArrayEquals(new byte[]{1, 2, 3}, targets.get(0).extras);
        assertEquals(PriorityMapper.DEFAULT, targets.get(1).priority);
        assertNull(targets.get(1).extras);

        Context context = RuntimeEnvironment.getApplication();
        // With no installer recorded the result is an empty string, not null.
        assertEquals("", ResultMapper.INSTALLER.extract(context));
        // Robolectric's package manager records this installer name for the next read.
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "store.app");
        assertEquals("store.app", ResultMapper.INSTALLER.extract(context));
    }

    @Test
    public void classNamesAreCanonical() {
        // The constants must equal these fully qualified names exactly.
        assertEquals("types.FirstNamedType", ClassNames.firstClassName);
        assertEquals("types.SecondNamedType", ClassNames.secondClassName);
    }
}
