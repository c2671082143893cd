package unnamed;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements Content, KeyframeAnimation.AnimationListener {
    public final List<KeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
    public final boolean hidden;

    public final ShapeTrimPath.Type type;
    public final KeyframeAnimation<?, Float> startAnimation;
    public final KeyframeAnimation<?, Float> endAnimation;
    public final KeyframeAnimation<?, Float> offsetAnimation;

    /**
     * Creates start, end and offset animations, adds them to the layer, and listens to all three.
     */
    public TrimPathContent(BaseLayer layer, ShapeTrimPath shapeTrimPath) {
        hidden = shapeTrimPath.f;
        type = shapeTrimPath.b;
        startAnimation = shapeTrimPath.c.createAnimation();
        endAnimation = shapeTrimPath.d.createAnimation();
        offsetAnimation = shapeTrimPath.e.createAnimation();
        layer.addAnimation(startAnimation);
        layer.addAnimation(endAnimation);
        layer.addAnimation(offsetAnimation);
        // A change in any of the three animations triggers onValueChanged, which is relayed to
        // every registered listener.
        startAnimation.listeners.add(this);
        endAnimation.listeners.add(this);
        offsetAnimation.listeners.add(this);
    }

    @Override
    public void onValueChanged() {
        // Indexed loop over the listeners, which are notified in registration order.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {

    }
}
