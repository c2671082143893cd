/*
 * Holds a list of yo values and chooses which al to build from the first element's d().
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeList implements mm<PointF, PointF>
{
  public final List<yo<PointF>> keyframes;

  public PointKeyframeList(List<yo<PointF>> keyframes)
  {
    this.keyframes = keyframes;
  }

  @Override
  public al<PointF, PointF> a()
  {
    // The list must not be empty; get(0) on an empty list throws IndexOutOfBoundsException.
    if (keyframes.get(0).d())
    {
      return new jl(keyframes);
    }
    else
    {
      return new il(keyframes);
    }
  }

  @Override
  public List<yo<PointF>> b()
  {
    return keyframes;
  }

  @Override
  public boolean c()
  {
    // True only for exactly one element whose d() is true. Two such elements give false.
    return keyframes.size() == 1 && keyframes.get(0).d();
  }
}
