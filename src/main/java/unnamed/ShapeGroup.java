/*
 * Lottie content node for a shape group: it turns the group's content models into live contents,
 * applies an optional transform, and passes drawing, bounds, path building and key path lookups on
 * to its children. Children are drawn and merged into the path from last to first. Path modifiers
 * among the contents are attached in the constructor, and setContents tells each child which
 * contents come before and after it. The matrix, path and rect fields are scratch buffers shared
 * by draw, getBounds and getPath, so those calls must not overlap on one instance.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class ShapeGroup implements DrawableContent, PathContent, KeyframeAnimation.AnimationListener, KeyPathElement {
    public final List<Content> contents;
    public final LottieDrawable lottieDrawable;
    public final String name;
    /**
     * Built on the first getPathContents call and never rebuilt.
     */
    public List<PathContent> pathContents;
    public Paint fillPaint;
    public RectF boundsRect;
    public final boolean hidden;
    /**
     * Scratch matrix, rebuilt at the start of getBounds, draw and getPath.
     */
    public final Matrix matrix;
    public final Path path;
    public final TransformAnimator transform;
    public final RectF pathBounds;

    public ShapeGroup(LottieDrawable lottieDrawable, BaseLayer layer, ShapeGroupModel shapeGroup) {
        // The transform model is picked out of the raw items separately. createContents converts
        // every item and drops those whose toContent returns null.
        this(lottieDrawable, layer,
                shapeGroup.name,
                shapeGroup.hidden,
                ShapeGroup.createContents(lottieDrawable, layer, shapeGroup.items),
                ShapeGroup.findTransform(shapeGroup.items)
        );
    }

    public ShapeGroup(LottieDrawable lottieDrawable, BaseLayer layer, String name, boolean hidden, List<Content> contents, TransformModel transform) {
        this.matrix = new Matrix();
        this.path = new Path();
        this.fillPaint = new FillPaint();
        this.pathBounds = new RectF();
        this.boundsRect = new RectF();
        this.name = name;
        this.lottieDrawable = lottieDrawable;
        this.hidden = hidden;
        this.contents = contents;
        // Without a transform, draw and getBounds use the incoming matrix as is and leave alpha
        // unscaled.
        if (transform != null) {
            this.transform = new TransformAnimator(transform);
            // This group listens so that any transform value change reaches onValueChanged, which
            // invalidates the drawable.
            this.transform.addAnimationsToLayer(layer);
            this.transform.addListener(this);
        } else {
            this.transform = null;
        }
        // Walking backwards leaves pathGroups in last-to-first order, and the second loop walks it
        // backwards again. For example, contents [A(mod), B, C(mod)] give pathGroups [C, A], so A
        // is attached before C, in content order.
        final List<PathModifier> pathGroups = new ArrayList<>();
        int i = contents.size() - 1;
        while (i >= 0) {
            final Content content = contents.get(i);
            if (content instanceof PathModifier) {
                pathGroups.add((PathModifier) content);
            }
            --i;
        }
        i = pathGroups.size() - 1;
        while (i >= 0) {
            // Each modifier gets an iterator placed at the end of contents, so it can walk the
            // list backwards.
            pathGroups.get(i).attachContents(contents.listIterator(contents.size()));
            --i;
        }
    }

    private static List<Content> createContents(final LottieDrawable lottieDrawable, final BaseLayer baseLayer, List<ContentModel> items) {
        // Sized for every item, though null results are skipped, so the list may end up shorter.
        final ArrayList<Content> list = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); ++i) {
            final Content content = items.get(i).toContent(lottieDrawable, baseLayer);
            if (content != null) {
                list.add(content);
            }
        }
        return list;
    }

    /**
     * Returns the first TransformModel among the items, or null when there is none; later ones are
     * ignored.
     */
    private static TransformModel findTransform(final List<ContentModel> list) {
        for (int i = 0; i < list.size(); ++i) {
            final ContentModel contentModel = list.get(i);
            if (contentModel instanceof TransformModel) {
                return (TransformModel) contentModel;
            }
        }
        return null;
    }

    @Override
    public void onValueChanged() {
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // list gathers the contents before each child. For contents [A, B, C], C gets before =
        // contentsBefore and after = [A, B], B gets contentsBefore+[C] and [A], and A gets
        // contentsBefore+[C, B] and [].
        final ArrayList<Content> list = new ArrayList<>(contentsBefore.size() + this.contents.size());
        list.addAll(contentsBefore);
        int i = this.contents.size() - 1;
        while (i >= 0) {
            final Content content = this.contents.get(i);
            content.setContents(list, this.contents.subList(0, i));
            list.add(content);
            --i;
        }
    }

    @Override
    public <T> void addValueCallback(T t, ValueHolder<T> callback) {
        // Only transform properties take value callbacks here; without a transform the call does
        // nothing.
        if (this.transform != null) {
            this.transform.addValueCallback(t, callback);
        }
    }

    @Override
    public void resolveKeyPath(KeyPath sourceKey, int depth, List<KeyPath> matches, KeyPath currentPartialKeyPath) {
        // Stops the search when this group's name does not match the key at this depth.
        if (!sourceKey.matchesKey(this.name, depth)) {
            return;
        }
        // A group named __container is not added to the partial path or reported as a match, but
        // its children can still be searched.
        if (!"__container".equals(this.name)) {
            currentPartialKeyPath = currentPartialKeyPath.addKey(this.name);
            if (sourceKey.fullyMatches(this.name, depth)) {
                matches.add(currentPartialKeyPath.withElement(this));
            }
        }
        if (sourceKey.hasNextKey(this.name, depth)) {
            // Depth moves on by the key's offset for this name before each child is searched with
            // the extended partial path.
            depth += sourceKey.nextDepthOffset(this.name, depth);
            for (int i = 0; i < this.contents.size(); ++i) {
                final Content content = this.contents.get(i);
                if (content instanceof KeyPathElement) {
                    ((KeyPathElement) content).resolveKeyPath(sourceKey, depth, matches, currentPartialKeyPath);
                }
            }
        }
    }

    @Override
    public void getBounds(final RectF rectF, final Matrix matrix, final boolean applyParents) {
        // preConcat makes the group transform apply to child coordinates before the caller's
        // matrix.
        this.matrix.set(matrix);
        if (this.transform != null) {
            this.matrix.preConcat(this.transform.getMatrix());
        }
        // rectF is only widened by union and never reset here, so callers clear it first, as draw
        // does.
        this.pathBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
        for (int i = this.contents.size() - 1; i >= 0; --i) {
            final Content content = this.contents.get(i);
            if (content instanceof DrawableContent) {
                ((DrawableContent) content).getBounds(this.pathBounds, this.matrix, applyParents);
                rectF.union(this.pathBounds);
            }
        }
    }

    public List<PathContent> getPathContents() {
        // Includes every PathContent child in content order.
        if (this.pathContents == null) {
            this.pathContents = new ArrayList<>();
            for (int i = 0; i < this.contents.size(); ++i) {
                final Content content = this.contents.get(i);
                if (content instanceof PathContent) {
                    this.pathContents.add((PathContent) content);
                }
            }
        }
        return this.pathContents;
    }

    @Override
    public void draw(final Canvas canvas, final Matrix matrix, int alpha) {
        // A hidden group draws nothing, not even its children.
        if (this.hidden) {
            return;
        }
        this.matrix.set(matrix);
        if (this.transform != null) {
            this.matrix.preConcat(this.transform.getMatrix());
            // Transform opacity is on a 0 to 100 scale, and a missing opacity counts as 100.
            final float n = 100.0f;
            float floatValue;
            if (this.transform.opacity == null) {
                floatValue = n;
            } else {
                floatValue = this.transform.opacity.getValue().intValue();
            }
            // For example, opacity 50 and alpha 255 give (50/100*255/255)*255 = 127.5, truncated
            // to 127.
            alpha = (int) ((floatValue / n * alpha / 255.0f) * 255.0f);
        }
        // An offscreen layer is used only when the drawable applies opacity to layers, at least
        // two drawable children exist and alpha is not 255. With a single child, alpha is passed
        // straight down.
        boolean saveLayer = this.lottieDrawable.applyOpacityToLayers;
        if (saveLayer) {
            int i = 0;
            int drawableCount = 0;
            boolean hasMultipleDrawables = false;
            // Stops counting as soon as a second drawable child is found.
            while (i < this.contents.size()) {
                if (this.contents.get(i) instanceof DrawableContent) {
                    drawableCount++;
                    if (drawableCount >= 2) {
                        hasMultipleDrawables = true;
                        break;
                    }
                }
                i++;
            }
            if (hasMultipleDrawables && alpha != 255) {
                saveLayer = true;
            } else {
                saveLayer = false;
            }
        }
        if (saveLayer) {
            this.boundsRect.set(0.0f, 0.0f, 0.0f, 0.0f);
            // getBounds rebuilds this.matrix from the same inputs, so the matrix computed above is
            // left equal.
            this.getBounds(this.boundsRect, matrix, true);
            this.fillPaint.setAlpha(alpha);
            // The layer paint carries the group alpha, so the children are drawn at full alpha and
            // blended once as a whole.
            LayerUtils.saveLayer(canvas, this.boundsRect, this.fillPaint, 31);
        }
        if (saveLayer) {
            alpha = 255;
        }
        // Drawn last to first, so the first content lands on top.
        for (int j = this.contents.size() - 1; j >= 0; --j) {
            final Content content = this.contents.get(j);
            if (content instanceof DrawableContent) {
                ((DrawableContent) content).draw(canvas, this.matrix, alpha);
            }
        }
        if (saveLayer) {
            // Pops the layer saved above, under the same saveLayer flag.
            canvas.restore();
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Path getPath() {
        // The path is built in the group's own space: only the transform matrix, with no parent
        // matrix.
        this.matrix.reset();
        if (this.transform != null) {
            this.matrix.set(this.transform.getMatrix());
        }
        this.path.reset();
        // A hidden group returns the reset, empty path.
        if (this.hidden) {
            return this.path;
        }
        // Children are added last to first, each mapped by the group matrix.
        for (int i = this.contents.size() - 1; i >= 0; --i) {
            final Content content = this.contents.get(i);
            if (content instanceof PathContent) {
                this.path.addPath(((PathContent) content).getPath(), this.matrix);
            }
        }
        return this.path;
    }
}
