/*
 * OkHttp interceptor that spaces out GET requests per endpoint key when the sync config enables
 * it. lastRequestTimes maps each key to the earliest time its next request may go. intercept
 * reserves that slot under a lock, sleeps outside the lock until it arrives, then proceeds.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import androidx.annotation.NonNull;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RateLimitInterceptor implements Interceptor {
    public final Map<String, Long> lastRequestTimes = new HashMap<>();
    /**
     * Fetched once, when the interceptor is constructed.
     */
    public SyncConfig rateLimitConfig = ActivationPresenter.getInstance().getSyncConfig();

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request;
        if (rateLimitConfig != null && rateLimitConfig.isEnable()) {
            request = chain.request();
            // Gap in milliseconds kept between requests sharing a key, since it is added to
            // currentTimeMillis values.
            final long backOffMillis = rateLimitConfig.getFrequency();
            final String apiKey = AppUtils.buildUrl(request.url());
            boolean isGet = "GET".equalsIgnoreCase(request.method());
            // Throttling applies only to GET requests whose key contains no excluded API. An empty
            // exclusion list excludes nothing.
            boolean isEnableLog = isGet
                && !(rateLimitConfig != null && rateLimitConfig.getExcludedApis().length != 0
                && Arrays.stream(rateLimitConfig.getExcludedApis()).anyMatch(s -> apiKey.contains(s)));
            if (isEnableLog) {
                String url = apiKey;
                // The first special API found in the key replaces it, so every URL containing that
                // API shares one slot and is throttled together.
                for (String api : rateLimitConfig.getSpecialApis()) {
                    if (apiKey.contains(api)) {
                        url = api;
                        break;
                    }
                }
                long sleepUntilMillis;
                synchronized (lastRequestTimes) {
                    long now = System.currentTimeMillis();
                    Long lastRequestTime = lastRequestTimes.get(url);
                    // With frequency 1000: a first call at t=0 has no entry, waits 0 and stores
                    // 1000. A call at t=200 waits 800 and stores 2000. A call at t=300 waits 1700
                    // and stores 3000. A call at t=5000 finds 3000 in the past, resets to now,
                    // waits 0 and stores 6000.
                    if (lastRequestTime == null || lastRequestTime <= now) {
                        lastRequestTime = now;
                    }
                    sleepUntilMillis = lastRequestTime - now;
                    lastRequestTime = lastRequestTime + backOffMillis;
                    lastRequestTimes.put(url, lastRequestTime);
                }
                // Sleeping outside the synchronized block lets other threads reserve slots while
                // this one waits.
                if (sleepUntilMillis > 0) {
                    try {
                        Thread.sleep(sleepUntilMillis);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        InterruptedIOException interrupted = new InterruptedIOException("interrupted while throttled");
                        interrupted.initCause(e);
                        throw interrupted;
                    }
                }
            }
        } else {
            // With no config or throttling disabled, the request passes through unchanged.
            request = chain.request();
        }
        return chain.proceed(request);
    }
}
