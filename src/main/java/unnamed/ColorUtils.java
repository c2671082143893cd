/*
 * Colour helpers on packed ARGB ints. hsvToColor and colorToHsv convert between a colour and a
 * three-float array {hue in degrees, saturation, lightness}, where lightness is (max+min)/2 of the
 * channels. blendColors composites color1 over color2 channel by channel, and the clamp helpers
 * keep rounded results in range.
 */
package unnamed;

import android.graphics.Color;

public final class ColorUtils {

    public static final ThreadLocal<double[]> scratchBuffer = new ThreadLocal<>();

    public static int hsvToColor(float[] hsv) {
        float hue        = hsv[0];
        float saturation = hsv[1];
        float value      = hsv[2];

        // c is the chroma, m is the offset added to every channel, and x is the middle component.
        // For example, {120, 1, 0.5} gives c=1, m=0, x=0, then sector 2 and pure green (0,255,0).
        float c = (1f - Math.abs(2 * value - 1f)) * saturation;
        float m = value - c / 2f;
        float x = c * (1f - Math.abs((hue / 60f) % 2f - 1f));

        // The hue is truncated before dividing. Sector 6 covers hues from 360 up to 420 and is
        // treated like sector 5, while hues of 420 or more reach the default branch and give
        // black.
        int sector       = (int) hue / 60;
        float r, g, b;

        switch (sector) {
            case 0:  // (hue < 60)
                r = c + m;
                g = x + m;
                b = m;
                break;
            case 1:  // (hue < 120)
                r = x + m;
                g = c + m;
                b = m;
                break;
            case 2: // (hue < 180)
                r = m;
                g = c + m;
                b = x + m;
                break;
            case 3: // (hue < 240)
                r = m;
                g = x + m;
                b = c + m;
                break;
            case 4: // (hue < 300)
                r = x + m;
                g = m;
                b = c + m;
                break;
            case 5: // (hue < 360)
            case 6:
                r = c + m;
                g = m;
                b = x + m;
                break;
            default:
                r = g = b = 0;
        }

        // Rounding before the clamp absorbs float error, so 0.5 becomes 128 because 127.5 rounds
        // up.
        r = clampInt(Math.round(255f * r), 0, 255);
        g = clampInt(Math.round(255f * g), 0, 255);
        b = clampInt(Math.round(255f * b), 0, 255);

        return Color.rgb((int) r, (int) g, (int) b);
    }

    public static void colorToHsv(int color, float[] outHsv) {
        float r = (float) Color.red(color)   / 255f;
        float g = (float) Color.green(color) / 255f;
        float b = (float) Color.blue(color)  / 255f;

        float max   = Math.max(r, Math.max(g, b));
        float min   = Math.min(r, Math.min(g, b));
        float delta = max - min;

        float l = (max + min) / 2f;
        float h = 0f;
        float s = 0f;

        if (max == min) {
            // achromatic - default hue = 0 and saturation = 0
        }
        else if (max == r) {
            // With red as the maximum, % 6 leaves h between -6 and 6. A negative value, which
            // occurs when green is below blue, is wrapped into range after the scaling below.
            h = (g - b) / delta % 6f;
        } else if (max == g) {
            h = (b - r) / delta + 2f;
        } else if (max == b) {
            h = (r - g) / delta + 4f;
        }

        if (max != min) {
            // Guarded by max != min, which also excludes a zero denominator, since lightness 0 or
            // 1 only occurs when max equals min.
            s = delta / (1f - Math.abs(2f * l - 1f));
        }

        // For magenta (r=1, g=0, b=1), red is tested first, so h=(0-1)/1=-1 and the hue is -60,
        // which becomes 300 after the wrap.
        float finalHue = (h * 60) % 360;

        if (finalHue < 0)
            finalHue += 360;

        outHsv[0] = clampFloat(finalHue, 0f, 360f);
        outHsv[1] = clampFloat(s, 0f, 1f);
        outHsv[2] = clampFloat(l, 0f, 1f);
    }

    public static int blendColors(int color1, int color2) {

        int a1 = Color.alpha(color1);
        int a2 = Color.alpha(color2);

        // Combined alpha in integer math. With a1=a2=128, 127*127/255=63, so a=192.
        int a = 0xFF - (((0xFF - a1) * (0xFF - a2)) / 0xFF);

        int r = blendChannel(Color.red(color1),   a1, Color.red(color2),   a2, a);
        int g = blendChannel(Color.green(color1), a1, Color.green(color2), a2, a);
        int b = blendChannel(Color.blue(color1),  a1, Color.blue(color2),  a2, a);

        return Color.argb(a, r, g, b);
    }

    public static int blendChannel(int c1, int a1, int c2, int a2, int a) {
        if (a == 0x00)
            return 0x00;
        // Colour 1 is weighted by its alpha and colour 2 by its alpha times the coverage colour 1
        // leaves, then the sum is normalised by the result alpha. The zero check avoids division
        // by zero, which happens only when both alphas are 0.
        return (((0xFF * c1 * a1) + (c2 * a2 * (0xFF - a1))) / (a * 0xFF));
    }

    public static int setAlphaComponent(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // The range check above keeps the shifted alpha inside the top byte, and the mask drops
        // the old alpha.
        return (color & 0x00ffffff) | (alpha << 24);
    }

    public static float clampFloat(float value, float low, float high) {

        if (value < low) {
            value = low;
        }
        else if (value > high) {
            value = high;
        }

        return value;
    }

    public static int clampInt(int value, int low, int high) {

        if (value < low) {
            value = low;
        }
        else if (value > high) {
            value = high;
        }

        return value;
    }
}
