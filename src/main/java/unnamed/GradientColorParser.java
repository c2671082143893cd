/*
 * Parses a Lottie gradient from a flat list of numbers: first colorPoints groups of four
 * (position, red, green, blue, each channel from 0 to 1), then optional pairs of position and
 * opacity. Colors are built fully opaque, and the opacity pairs then set each color's alpha by
 * interpolating between the opacity stops around its position.
 */
package unnamed;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.model.content.GradientColor;

public class GradientColorParser implements ValueParser<GradientColor> {
  /**
   * A value of -1 means the count is inferred from the data; the first parse overwrites it, so
   * later parses with the same parser reuse that count.
   */
  public int colorPoints;

  public GradientColorParser(int points) {
    colorPoints = points;
  }

  @Override public GradientColor parse(JsonReader reader, float scale) throws IOException {
    List<Float> array = new ArrayList<>();
    // The values may be wrapped in their own array.
    boolean hasPoints = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
    if (hasPoints) {
      reader.beginArray();
    }
    while (reader.hasNext()) {
      array.add((float) reader.nextDouble());
    }
    if (hasPoints) {
      reader.endArray();
    }
    if (colorPoints == -1) {
      // For example, 12 numbers give 3 color points.
      colorPoints = array.size() / 4;
    }
    float[] positions = new float[colorPoints];
    int[] colors = new int[colorPoints];
    int r = 0;
    int g = 0;
    int b = 0;
    for (int i = 0; i < colorPoints * 4; i++) {
      int colorIndex = i / 4;
      double value = array.get(i);
      switch (i % 4) {
        case 0:
          positions[colorIndex] = (float) value;
          break;
        case 1:
          // Channels are scaled by 255 and truncated, so 0.5 becomes 127.
          r = (int) (value * 255);
          break;
        case 2:
          g = (int) (value * 255);
          break;
        case 3:
          b = (int) (value * 255);
          // A color is stored only when its fourth value, blue, arrives.
          colors[colorIndex] = Color.argb(255, r, g, b);
          break;
      }
    }
    GradientColor gradientColor = new GradientColor(positions, colors);
    addOpacityStopsToGradientIfNeeded(gradientColor, array);
    return gradientColor;
  }

  /**
   * Applies the opacity stops that follow the color stops in the array to the gradient's colors.
   */
  private void addOpacityStopsToGradientIfNeeded(GradientColor gradientColor, List<Float> array) {
    int startIndex = colorPoints * 4;
    if (array.size() <= startIndex) {
      return;
    }
    // Each opacity stop is a position followed by an opacity.
    int opacityStops = (array.size() - startIndex) / 2;
    double[] opacityPositions = new double[opacityStops];
    double[] opacities = new double[opacityStops];
    int j = 0;
    for (int i = startIndex; i < array.size(); i++) {
      // startIndex is a multiple of 4, so even indexes hold positions and odd ones hold opacities.
      if (i % 2 == 0) {
        opacityPositions[j] = array.get(i);
      } else {
        opacities[j] = array.get(i);
        j++;
      }
    }

    for (int i = 0; i < gradientColor.getColors().length; i++) {
      int color = gradientColor.getColors()[i];
      double position = gradientColor.getPositions()[i];
      int j1 = 1;
      for (; j1 < opacityPositions.length; j1++) {
        double previousOpacityPosition = opacityPositions[j1 - 1];
        double opacityPosition = opacityPositions[j1];
        // Only use the opacity if it is in range.
        if (opacityPositions[j1] >= position) {
          // t is the color's fraction between two opacity stops, clamped to 0..1, and 0 when the
          // stops coincide; for stops (0, 1.0) and (1, 0.0), a color at 0.25 gets opacity 0.75,
          // which is alpha 191.
          double t = opacityPosition == previousOpacityPosition
              ? 0 : (position - previousOpacityPosition) / (opacityPosition - previousOpacityPosition);
          t = Math.max(0, Math.min(1, t));
          double previousOpacity = opacities[j1 - 1];
          double opacity = opacities[j1];
          opacity = (opacity - previousOpacity) * t + previousOpacity;
          color = Color.argb((int) (opacity * 255), Color.red(color), Color.green(color), Color.blue(color));
          break;
        }
      }
      // With a single opacity stop the inner loop never runs, so that one opacity applies to every
      // color.
      if (j1 >= opacityPositions.length) {
        // Past all of the positions, the last opacity is used.
        double lastOpacity = opacities[opacities.length - 1];
        color = Color.argb((int) (lastOpacity * 255), Color.red(color), Color.green(color), Color.blue(color));
      }
      gradientColor.getColors()[i] = color;
    }
  }
}
