package unnamed;

import android.graphics.PointF;

import java.util.List;

public class IntegerKeyframeAnimation4 extends fl
{

  public IntegerKeyframeAnimation4(List keyframes)
  {
    super(keyframes);
  }

  @Override
  public Object f(yo keyframe, float keyframeProgress)
  {
    return getIntValue(keyframe, keyframeProgress);
  }

  /**
   * Interpolates linearly between the keyframe's start and end ints. A set value callback that
   * returns non-null wins.
   */
  public int getIntValue(yo<Integer> keyframe, float keyframeProgress)
  {
    // Both ends are required, even when a callback would supply the value.
    if (keyframe.b == null || keyframe.c == null)
    {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    ap valueCallback = e;

    if (valueCallback != null)
    {
      Integer value = (Integer) valueCallback.a(keyframe.e, keyframe.f, keyframe.b,
              keyframe.c, keyframeProgress, d(), d
      );

      if (value != null)
      {
        return value;
      }
    }

    // 784923401 marks a cached int value that has not been computed yet
    final int startInt;
    if (keyframe.i == 784923401)
    {
      keyframe.i = keyframe.b.intValue();
      startInt = keyframe.i;
    }
    else
    {
      startInt = keyframe.i;
    }

    final int endInt;
    if (keyframe.j == 784923401)
    {
      keyframe.j = keyframe.c.intValue();
      endInt = keyframe.j;
    }
    else
    {
      endInt = keyframe.j;
    }

    PointF point = wo.a;
    // The cast truncates toward zero. For example, start 10, end 20 and progress 0.25 give 12.5,
    // which becomes 12.
    return (int) (keyframeProgress * (endInt - startInt) + startInt);
  }
}
