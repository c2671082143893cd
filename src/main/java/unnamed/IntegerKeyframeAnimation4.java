/*
 * Integer keyframe animation. A value callback may supply the value; otherwise the value is
 * interpolated linearly between the keyframe's start and end, whose int forms are cached on the
 * keyframe.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class IntegerKeyframeAnimation4 extends KeyframeAnimation
{

  public IntegerKeyframeAnimation4(List keyframes)
  {
    super(keyframes);
  }

  @Override
  public Object getValueInternal(Keyframe keyframe, float keyframeProgress)
  {
    return getIntValue(keyframe, keyframeProgress);
  }

  public int getIntValue(Keyframe<Integer> keyframe, float keyframeProgress)
  {
    // Both ends are required even when a callback might answer, because the check runs before the
    // callback is asked.
    if (keyframe.startValue == null || keyframe.endValue == null)
    {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    ValueHolder valueCallback = this.valueCallback;

    if (valueCallback != null)
    {
      Integer value = (Integer) valueCallback.update(keyframe.startFrame, keyframe.endFrame, keyframe.startValue,
              keyframe.endValue, keyframeProgress, getLinearProgress(), progress
      );

      // If the callback returns null, the code falls through to plain interpolation.
      if (value != null)
      {
        return value;
      }
    }

    // 784923401 marks a cached int value that has not been computed yet
    final int startInt;
    if (keyframe.startValueInt == 784923401)
    {
      // The first use stores intValue on the keyframe, so later frames skip unboxing.
      keyframe.startValueInt = keyframe.startValue.intValue();
      startInt = keyframe.startValueInt;
    }
    else
    {
      startInt = keyframe.startValueInt;
    }

    final int endInt;
    if (keyframe.endValueInt == 784923401)
    {
      keyframe.endValueInt = keyframe.endValue.intValue();
      endInt = keyframe.endValueInt;
    }
    else
    {
      endInt = keyframe.endValueInt;
    }

    // Start 10, end 30, progress 0.25 gives 0.25 * 20 + 10 = 15. Progress 0.33 gives 16.6, which
    // the cast truncates to 16. Progress is not clamped here.
    return (int) (keyframeProgress * (endInt - startInt) + startInt);
  }
}
