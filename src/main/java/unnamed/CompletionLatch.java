/*
 * One-shot latch that opens on either completion (run) or an error (accept). A waiting thread can
 * tell which happened by checking error afterwards, because only accept sets it.
 */
package unnamed;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.CountDownLatch;

public final class CompletionLatch extends CountDownLatch implements Consumer, Action {
    public Throwable error;
    public CompletionLatch() {
        super(1);
    }

    @Override
    public void accept(Object o) throws Exception {
        error = (Throwable) o;
        countDown();
    }
    @Override
    public void run() {
        countDown();
    }
}
