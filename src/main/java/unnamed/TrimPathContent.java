/*
 * Lottie content for a trim path. The constructor creates start, end and offset keyframe
 * animations from the ShapeTrimPath, registers them on the layer and subscribes to each one's
 * updates. A change in any of them is relayed to every listener in the list. setContents does
 * nothing, so this content keeps no reference to the surrounding contents.
 */
package unnamed;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
    /**
     * Filled from outside this class; onValueChanged calls the listeners in insertion order.
     */
    public final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
    public final String name;
    public final boolean hidden;

    public final ShapeTrimPath.Type type;
    public final BaseKeyframeAnimation<?, Float> startAnimation;
    public final BaseKeyframeAnimation<?, Float> endAnimation;
    public final BaseKeyframeAnimation<?, Float> offsetAnimation;

    public TrimPathContent(BaseLayer layer, ShapeTrimPath shapeTrimPath) {
        name = shapeTrimPath.getName();
        hidden = shapeTrimPath.isHidden();
        type = shapeTrimPath.getType();
        startAnimation = shapeTrimPath.getStart().createAnimation();
        endAnimation = shapeTrimPath.getEnd().createAnimation();
        offsetAnimation = shapeTrimPath.getOffset().createAnimation();
        layer.addAnimation(startAnimation);
        layer.addAnimation(endAnimation);
        layer.addAnimation(offsetAnimation);
        startAnimation.addUpdateListener(this);
        endAnimation.addUpdateListener(this);
        offsetAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // The size is read again on each pass, so a listener added during the loop is also called
        // in this pass.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {

    }
}
