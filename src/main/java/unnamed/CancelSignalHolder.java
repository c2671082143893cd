package unnamed;

import android.os.CancellationSignal;

import androidx.core.os.CancellationSignal.OnCancelListener;

/**
 * Cancels a fingerprint read. The platform CancellationSignal is created on first use
 * (signalObject); a cancel before that is remembered (canceled) and applied when it is created.
 */
public class CancelSignalHolder {

    public Object signalObject;
    public boolean canceled;
    public OnCancelListener onCancelListener;

    public void setOnCancelListener(OnCancelListener listener) {
        boolean callNow;
        synchronized (this) {
            onCancelListener = listener;
            callNow = canceled && listener != null;
        }
        if (callNow) {
            listener.onCancel();
        }
    }

    public void cancel() {
        OnCancelListener listener;
        Object signal;
        synchronized (this) {
            if (canceled) {
                return;
            }
            canceled = true;
            listener = onCancelListener;
            signal = signalObject;
        }
        if (listener != null) {
            listener.onCancel();
        }
        if (signal != null) {
            ((CancellationSignal) signal).cancel();
        }
    }
}
