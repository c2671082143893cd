package unnamed;

import androidx.lifecycle.LiveData;

/**
 * {@link LiveData} which publicly exposes a method to set its value.
 *
 * @param <T> The type of data held by this instance
 */
public class MutableLiveData<T> extends LiveData<T> {
    /**
     * Main thread only. Incrementing the version makes observers receive this value even if it
     * equals the old one.
     */
    public void setValue(T value) {
        LiveData.assertMainThread("setValue");
        mVersion++;
        mData = value;
        dispatchingValue(null);
    }
}
