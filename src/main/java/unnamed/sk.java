/*
 * Builds one Path for a Lottie merge-paths shape from the path contents that precede it. f moves
 * every preceding PathContent into d, nearest first, and takes it out of the iterator. getPath
 * then returns an empty path when e.c is set; otherwise it appends all paths or combines them with
 * an Android Path.Op chosen by the MergePaths mode ordinal. The three Path fields are reused, so
 * each getPath overwrites the path returned before.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Path;
import android.os.Build;

import com.airbnb.lottie.model.content.MergePaths;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class sk implements PathContent, qk {

  /**
   * b's ordinal picks the combine mode in getPath; c, when true, makes getPath return an empty
   * path.
   */
  public final MergePaths e;
  /**
   * For a path operation, a takes the first absorbed path and b all the others; c holds the result
   * returned by getPath.
   */
  public final Path a = new Path();
  public final Path b = new Path();
  public final Path c = new Path();
  /**
   * Absorbed path contents, filled by f with the nearest preceding content first.
   */
  public final List<PathContent> d = new ArrayList<>();

  public sk(MergePaths e) {
    this.e = e;
  }

  /**
   * Puts every content except d[0] into b, visiting from the last down to index 1, and d[0] alone
   * into a, then sets c to a op b. Each member of a kk group is transformed by the group's ol
   * matrix before it is added; the transform acts on the Path object that getPath returned. d must
   * not be empty, since d.get(0) is read.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  public final void a(Path.Op op) {
    b.reset();
    // Both inputs are cleared first because the fields keep their contents between calls.
    a.reset();
    for (int i = d.size() - 1; i >= 1; i--) {
      PathContent content = d.get(i);
      if (content instanceof kk) {
        kk pathGroup = (kk) content;
        List<PathContent> paths = pathGroup.f();
        for (int j = paths.size() - 1; j >= 0; j--) {
          Path path = paths.get(j).getPath();
          ol transform = pathGroup.k;
          Matrix matrix;
          if (transform != null) {
            matrix = transform.e();
          } else {
            // Without a transform, the group's own matrix c is reset to identity and used, so the
            // path is left unchanged.
            pathGroup.c.reset();
            matrix = pathGroup.c;
          }
          path.transform(matrix);
          b.addPath(path);
        }
      } else {
        b.addPath(content.getPath());
      }
    }

    PathContent content = d.get(0);
    if (content instanceof kk) {
      kk pathGroup = (kk) content;
      List<PathContent> paths = pathGroup.f();
      for (int j = 0; j < paths.size(); j++) {
        Path path = paths.get(j).getPath();
        ol transform = pathGroup.k;
        Matrix matrix;
        if (transform != null) {
          matrix = transform.e();
        } else {
          pathGroup.c.reset();
          matrix = pathGroup.c;
        }
        path.transform(matrix);
        a.addPath(path);
      }
    } else {
      // set replaces a's contents with a copy of the path rather than adding to it.
      a.set(content.getPath());
    }

    // For example, UNION gives the combined outline of all absorbed paths, while
    // REVERSE_DIFFERENCE gives the other paths minus d[0].
    c.op(a, b, op);
  }

  /**
   * Forwards both lists to every absorbed content, in d's order.
   */
  @Override
  public void b(List<Content> pathContentsToAdd, List<Content> layerContents) {
    for (int i = 0; i < d.size(); i++) {
      d.get(i).b(pathContentsToAdd, layerContents);
    }
  }

  /**
   * Rewinds the iterator to this object, then walks back to the start. Each PathContent it meets
   * is moved into d and removed from the iterator; other Content stays in place. If this object is
   * not in the list, the first loop rewinds to the start and nothing is absorbed.
   */
  @Override
  public void f(ListIterator<Content> iterator) {
    // Move back an item so we can iterate through the previous items since we need to absorb any
    // paths like this.
    while (iterator.hasPrevious() && iterator.previous() != this) {
    }

    while (iterator.hasPrevious()) {
      Content content = iterator.previous();
      if (content instanceof PathContent) {
        d.add((PathContent) content);
        iterator.remove();
      }
    }
  }

  @Override
  public Path getPath() {
    // The same object is returned by every call, so resetting it also clears the path handed out
    // last time.
    c.reset();

    if (e.c) {
      return c;
    }

    // Mode ordinal 0 appends all paths; the others combine them with a path operation.
    switch (e.b.ordinal()) {
      case 0:
        for (int i = 0; i < d.size(); i++) {
          c.addPath(d.get(i).getPath());
        }
        break;
      case 1:
        a(Path.Op.UNION);
        break;
      case 2:
        a(Path.Op.REVERSE_DIFFERENCE);
        break;
      case 3:
        a(Path.Op.INTERSECT);
        break;
      case 4:
        a(Path.Op.XOR);
        break;
    }
    // An ordinal outside 0 to 4 matches no case and returns c empty.
    return c;
  }
}
