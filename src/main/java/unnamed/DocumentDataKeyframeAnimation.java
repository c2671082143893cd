/*
 * Text keyframe animation: the value is always the keyframe's start DocumentData, whatever the
 * progress, so text changes in steps and is never blended.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class DocumentDataKeyframeAnimation extends KeyframeAnimation {
    public DocumentDataKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public Object getValueInternal(Keyframe keyframe, float f) {
        return (DocumentData) keyframe.startValue;
    }
}
