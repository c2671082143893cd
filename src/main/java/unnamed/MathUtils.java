package unnamed;

import android.graphics.PointF;

import java.util.List;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.animation.content.KeyPathElementContent;

public class MathUtils {
  public static PointF tempPoint = new PointF();

  public static float lerp(float a, float b, float f) {
    return (b - a) * f + a;
  }

  public static PointF addPoints(PointF pointF, PointF pointF2) {
    return new PointF(pointF.x + pointF2.x, pointF.y + pointF2.y);
  }


  /**
   * Returns {@code value} clamped to the inclusive range of {@code min} and {@code max}.
   */
  public static float clamp(float value, float min, float max) {
    return Math.max(min, Math.min(max, value));
  }

  /**
   * Returns {@code value} clamped to the inclusive range of {@code min} and {@code max}.
   */
  public static int clamp(int value, int min, int max) {
    return Math.max(min, Math.min(max, value));
  }

  /**
   * Floor modulo of the integer parts, like Math.floorMod().
   */
  public static int floorMod(float value, float divisor) {
    // Both arguments are truncated toward zero first. A divisor between −1 and 1 becomes 0, and
    // the division throws ArithmeticException.
    int iValue = (int) value;
    int iDivisor = (int) divisor;
    int result = iValue / iDivisor;
    // With operands of the same sign, integer division already floors. Otherwise an inexact
    // quotient is stepped down by one: −7 and 3 give −2 → −3, so −7 − 3×(−3) = 2.
    boolean doesNotFloor = (iValue ^ iDivisor) >= 0;
    boolean notAMultipleOfY = iValue % iDivisor != 0;
    return iValue - iDivisor * ((!doesNotFloor && notAMultipleOfY) ? result - 1 : result);
  }

  public static void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath, KeyPathElementContent content) {
    if (keyPath.fullyResolvesTo(content.getName(), depth)) {
      accumulator.add(currentPartialKeyPath.addKey(content.getName()).resolve(content));
    }
  }

}
