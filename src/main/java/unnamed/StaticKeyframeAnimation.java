/*
 * Keyframe animation with no keyframes whose value always comes from its value callback. The
 * callback receives the fixed static value as both start and end and the stored progress for every
 * progress argument. Listeners are notified only while a callback is set.
 */
package unnamed;

import java.util.Collections;

public class StaticKeyframeAnimation<K, A> extends KeyframeAnimation<K, A> {
  public final A staticValue;

  public StaticKeyframeAnimation(ValueHolder<A> valueCallback, A staticValue) {
    super(Collections.<Keyframe<K>>emptyList());
    this.valueCallback = valueCallback;
    this.staticValue = staticValue;
  }

  @Override public void setProgress(float progress) {
    this.progress = progress;
  }

  public float getStartProgress() {
    return 1f;
  }

  @Override public void notifyListeners() {
    if (this.valueCallback == null) {
      return;
    }
    super.notifyListeners();
  }

  @Override
  public A getValue() {
    return this.valueCallback.update(0, 0, staticValue, staticValue, progress, progress, progress);
  }

  @Override
  public A getValueInternal(Keyframe<K> keyframe, float keyframeProgress) {
    return getValue();
  }
}
