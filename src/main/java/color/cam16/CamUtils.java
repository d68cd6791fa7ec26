/*
 * Holds three fixed 3x3 matrices and two conversions to linear light on a 0..100 scale;
 * ViewingConditions uses yFromLstar and XYZ_TO_CAM16RGB to build its values.
 */
package color.cam16;

/**
 * sRGB linearisation and the matrices between linear sRGB, XYZ (D65, Y 0..100) and CAM16's cone
 * responses.
 */
public final class CamUtils {
    public static final float[][] SRGB_TO_XYZ = {
            {0.41233895f, 0.35762064f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.95034478f}};

    public static final float[][] XYZ_TO_CAM16RGB = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    public static final float[][] CAM16RGB_TO_XYZ = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.01584150f, -0.03412294f, 1.0499644f}};

    private CamUtils() {
    }

    /**
     * An sRGB component (0..255) as a linear value from 0 to 100.
     */
    public static float linearized(int component) {
        float normalized = component / 255.0f;
        // Follows the sRGB transfer curve: values up to 0.04045 fall on the linear segment and
        // brighter ones on the 2.4 power segment, so 0 gives 0 and 255 gives 100.
        if (normalized <= 0.04045f) {
            return normalized / 12.92f * 100.0f;
        }
        return (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f) * 100.0f;
    }

    /**
     * The Y of XYZ (0..100) for an L* of CIELAB.
     */
    public static float yFromLstar(float lstar) {
        float ft = (lstar + 16.0f) / 116.0f;
        float ft3 = ft * ft * ft;
        // Inverts the CIELAB lightness curve: cubes above 216/24389 are used directly and darker
        // values use the linear segment. For example, L* 50 gives ft 0.569, ft3 0.184 and Y about
        // 18.4, and L* 100 gives 100.
        return 100.0f * (ft3 > 216.0f / 24389.0f ? ft3 : (116.0f * ft - 16.0f) / (24389.0f / 27.0f));
    }
}
