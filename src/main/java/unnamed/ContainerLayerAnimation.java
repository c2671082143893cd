/*
 * A layer that hands its bounds, drawing and key-path resolution to a single kk built around an xm
 * named "__container" over the layer model's field a.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.model.layer.Layer;

import java.util.Collections;
import java.util.List;

public class ContainerLayerAnimation extends an
{

  public final kk container;

  public ContainerLayerAnimation(tj lottieDrawable, Layer layerModel)
  {
    super(lottieDrawable, layerModel);
    xm shapeGroup = new xm(
            "__container", layerModel.a, false
    );
    container = new kk(lottieDrawable, this, shapeGroup);
    // The container's b is given two empty lists right after construction, so nothing is passed in
    // from outside.
    container.b(Collections.emptyList(),
            Collections.emptyList()
    );
  }

  @Override
  public void e(RectF outBounds, Matrix parentMatrix, boolean applyParents)
  {
    super.e(outBounds, parentMatrix, applyParents);
    // super.e runs first. The container then receives this layer's field m, not parentMatrix.
    container.e(outBounds, m, applyParents);
  }

  @Override
  public void j(Canvas canvas, Matrix parentMatrix, int parentAlpha)
  {
    // Drawing is done entirely by the container, using the matrix and alpha as passed in.
    container.g(canvas, parentMatrix, parentAlpha);
  }

  @Override
  public void n(vl keyPath, int depth,
                List<vl> accumulator, vl currentPartialKeyPath)
  {
    // Key-path arguments are forwarded to the container unchanged, so its contents are matched
    // under this layer.
    container.d(keyPath, depth, accumulator, currentPartialKeyPath);
  }
}
