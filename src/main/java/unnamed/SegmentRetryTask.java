/*
 * Holds the state for a PayloadInterceptor chain: the interceptor list, the completion callback
 * and an attempt counter. The counter starts at the given value and is not final.
 */
package unnamed;

import com.segment.analytics.integrations.BasePayload;

import java.util.List;

public class SegmentRetryTask implements PayloadInterceptor.Chain {

    public final List<PayloadInterceptor> interceptors;
    public final PayloadInterceptor.Callback callback;
    public int attempt;

    public SegmentRetryTask(int startAttempt, BasePayload payload, List<PayloadInterceptor> interceptors, PayloadInterceptor.Callback callback) {
        this.attempt = startAttempt;
        this.interceptors = interceptors;
        this.callback = callback;
    }
}
