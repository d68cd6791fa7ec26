/*
 * Converts between sRGB ARGB ints and CAM16 appearance values. fromInt runs the forward model from
 * linearized sRGB through XYZ, cone responses, adaptation and compression to hue, chroma and
 * lightness. fromJch builds the same fields from a given J, chroma and hue, and toInt inverts the
 * model back to ARGB. Both factories use ViewingConditions.DEFAULT, while toInt takes its
 * conditions as an argument, so a round trip uses the same conditions only when DEFAULT is passed.
 */
package color.cam16;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

public class Cam16 {
    /**
     * jstar is derived from lightness as 1.7J/(0.007J+1); for J 50 this gives 85/1.35, about
     * 62.96.
     */
    public final float jstar;
    public final float chroma;
    /**
     * astar and bstar split a log-compressed colorfulness M* along the hue angle, so at hue 0 all
     * of M* goes to astar and bstar is 0.
     */
    public final float astar;
    public final float hue;
    public final float lightness;
    public final float bstar;

    /**
     * Keeps hue, chroma and lightness together with the J*, a* and b* coordinates; brightness,
     * colorfulness and saturation are taken but not stored.
     */
    public Cam16(float hue, float chroma, float lightness, float brightness, float colorfulness, float saturation, float jstar, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.jstar = jstar;
        this.astar = astar;
        this.bstar = bstar;
    }

    /**
     * Creates a color from an ARGB int, viewed in the default viewing conditions.
     */
    public static Cam16 fromInt(int argb) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float red = CamUtils.linearized(Color.red(argb));
        float green = CamUtils.linearized(Color.green(argb));
        float blue = CamUtils.linearized(Color.blue(argb));
        float[][] toXyz = CamUtils.SRGB_TO_XYZ;
        // Each XYZ component is one row of the sRGB-to-XYZ matrix dotted with the linear RGB
        // vector.
        float[] xyz = {
                toXyz[0][0] * red + toXyz[0][1] * green + toXyz[0][2] * blue,
                toXyz[1][0] * red + toXyz[1][1] * green + toXyz[1][2] * blue,
                toXyz[2][0] * red + toXyz[2][1] * green + toXyz[2][2] * blue};
        float[][] toCone = CamUtils.XYZ_TO_CAM16RGB;
        float rC = xyz[0] * toCone[0][0] + xyz[1] * toCone[0][1] + xyz[2] * toCone[0][2];
        float gC = xyz[0] * toCone[1][0] + xyz[1] * toCone[1][1] + xyz[2] * toCone[1][2];
        float bC = xyz[0] * toCone[2][0] + xyz[1] * toCone[2][1] + xyz[2] * toCone[2][2];
        float[] rgbD = viewingConditions.rgbD;
        // Each cone response is scaled by its own rgbD factor from the viewing conditions.
        float rD = rgbD[0] * rC;
        float gD = rgbD[1] * gC;
        float bD = rgbD[2] * bC;
        // Compression works on the magnitude and restores the sign afterwards, because Math.pow of
        // a negative base with exponent 0.42 returns NaN.
        float rAF = (float) Math.pow(Math.abs(rD) * viewingConditions.fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * viewingConditions.fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * viewingConditions.fl / 100.0, 0.42);
        // The response magnitude stays below 400; for rAF 27.13 it is 400*27.13/54.26 = 200.
        float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
        float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
        float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);
        double blueResponse = bA;
        float redGreen = (float) (gA * -12.0 + rA * 11.0 + blueResponse) / 11.0f;
        float yellowBlue = (float) (rA + gA - blueResponse * 2.0) / 9.0f;
        float greenScaled = gA * 20.0f;
        float u = (21.0f * bA + (rA * 20.0f + greenScaled)) / 20.0f;
        float achromatic = (rA * 40.0f + greenScaled + bA) / 20.0f;
        // atan2 yields -180..180 degrees, so a result such as -30 becomes 330 and hue normally
        // lands in 0..360.
        float hue = (float) Math.atan2(yellowBlue, redGreen) * 180.0f / (float) Math.PI;
        if (hue < 0.0f) {
            hue += 360.0f;
        } else if (hue >= 360.0f) {
            hue -= 360.0f;
        }
        float hueRadians = (float) Math.PI * hue / 180.0f;
        // J is 100 times the achromatic response relative to the white's aw, raised to c*z; when
        // achromatic equals aw/nbb the ratio is 1 and J is 100.
        float lightness = (float) Math.pow(achromatic * viewingConditions.nbb / viewingConditions.aw, viewingConditions.c * viewingConditions.z) * 100.0f;
        float lightnessRoot = 4.0f / viewingConditions.c * (float) Math.sqrt(lightness / 100.0f);
        float brightness = (viewingConditions.aw + 4.0f) * lightnessRoot * viewingConditions.flRoot;
        // t grows with the length of the redGreen/yellowBlue vector and falls as u rises.
        float t = (float) (Math.cos((hue < 20.14 ? 360.0f + hue : hue) * Math.PI / 180.0 + 2.0) + 3.8)
                * 0.25f * 3846.1538f * viewingConditions.nc * viewingConditions.ncb
                * (float) Math.sqrt(yellowBlue * yellowBlue + redGreen * redGreen) / (u + 0.305f);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73) * (float) Math.pow(t, 0.9);
        // Chroma scales alpha by the square root of J/100, so an input with J 0 gets chroma 0.
        float chroma = alpha * (float) Math.sqrt(lightness / 100.0);
        float colorfulness = chroma * viewingConditions.flRoot;
        float saturation = (float) Math.sqrt(alpha * viewingConditions.c / (viewingConditions.aw + 4.0f)) * 50.0f;
        float mstar = (float) Math.log(0.0228f * colorfulness + 1.0f) * 43.85965f;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new Cam16(hue, chroma, lightness, brightness, colorfulness, saturation, 1.7f * lightness / (0.007f * lightness + 1.0f), astar, bstar);
    }

    /**
     * Creates a color from lightness J, chroma and hue in the default viewing conditions.
     */
    public static Cam16 fromJch(float lightness, float chroma, float hue) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float scale = 4.0f / viewingConditions.c;
        // This mirrors the forward model from J onward without any RGB work, so any J, chroma and
        // hue triple is accepted without range checks.
        double lightnessRatio = lightness / 100.0;
        float lightnessRoot = scale * (float) Math.sqrt(lightnessRatio);
        float brightnessBase = (viewingConditions.aw + 4.0f) * lightnessRoot;
        float flRoot = viewingConditions.flRoot;
        float colorfulness = chroma * flRoot;
        float saturation = (float) Math.sqrt(chroma / (float) Math.sqrt(lightnessRatio) * viewingConditions.c / (viewingConditions.aw + 4.0f)) * 50.0f;
        float mstar = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965f;
        double hueRadians = (float) Math.PI * hue / 180.0f;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new Cam16(hue, chroma, lightness, brightnessBase * flRoot, colorfulness, saturation, 1.7f * lightness / (0.007f * lightness + 1.0f), astar, bstar);
    }

    /**
     * ARGB representation of the color in the given viewing conditions.
     */
    public int toInt(ViewingConditions viewingConditions) {
        float chroma = this.chroma;
        float alpha;
        // Zero chroma or zero lightness forces alpha to 0, which avoids dividing by the square
        // root of a zero lightness.
        if (chroma != 0.0 && this.lightness != 0.0) {
            alpha = chroma / (float) Math.sqrt(this.lightness / 100.0);
        } else {
            alpha = 0.0f;
        }
        // The exponent 1.1111 is 1/0.9, which undoes the pow(t, 0.9) step in fromInt.
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73), 1.1111111111111112);
        double hueRadians = this.hue * (float) Math.PI / 180.0f;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25f;
        // This inverts the lightness formula, so J 100 gives back exactly aw.
        float achromatic = viewingConditions.aw * (float) Math.pow(this.lightness / 100.0, 1.0 / viewingConditions.c / viewingConditions.z);
        float p1 = eHue * 3846.1538f * viewingConditions.nc * viewingConditions.ncb;
        float p2 = achromatic / viewingConditions.nbb;
        float hueSin = (float) Math.sin(hueRadians);
        float hueCos = (float) Math.cos(hueRadians);
        float gamma = (0.305f + p2) * 23.0f * t / (t * 108.0f * hueSin + (11.0f * t * hueCos + p1 * 23.0f));
        float redGreen = hueCos * gamma;
        float yellowBlue = gamma * hueSin;
        float p2Scaled = p2 * 460.0f;
        // These three lines solve the opponent equations for the post-adaptation responses, with
        // p2 as the achromatic term.
        float rA = (288.0f * yellowBlue + (451.0f * redGreen + p2Scaled)) / 1403.0f;
        float gA = (p2Scaled - 891.0f * redGreen - 261.0f * yellowBlue) / 1403.0f;
        float bA = (p2Scaled - redGreen * 220.0f - yellowBlue * 6300.0f) / 1403.0f;
        // The exponent 2.38095 is 1/0.42, which undoes the forward compression; a response
        // magnitude above 400 makes the base negative, and max clamps it to 0.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rC = 100.0f / viewingConditions.fl * Math.signum(rA) * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = 100.0f / viewingConditions.fl * Math.signum(gA) * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = 100.0f / viewingConditions.fl * Math.signum(bA) * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbD = viewingConditions.rgbD;
        // Dividing by rgbD removes the per-channel adaptation scaling applied on the way in.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] toXyz = CamUtils.CAM16RGB_TO_XYZ;
        // ColorUtils.XYZToColor turns the XYZ values back into an ARGB int.
        return ColorUtils.XYZToColor(
                toXyz[0][0] * rF + toXyz[0][1] * gF + toXyz[0][2] * bF,
                toXyz[1][0] * rF + toXyz[1][1] * gF + toXyz[1][2] * bF,
                toXyz[2][0] * rF + toXyz[2][1] * gF + toXyz[2][2] * bF);
    }
}
