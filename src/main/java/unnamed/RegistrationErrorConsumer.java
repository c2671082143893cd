package unnamed;

import mobi.gartator.helpers.googlecloudmessaging.RegistrationIntentService;

/**
 * Ignores the error; only reads a static field of {@link RegistrationIntentService}.
 */
public final class RegistrationErrorConsumer implements io.reactivex.functions.Consumer {

    /**
     * Stateless, so one shared instance serves every subscriber.
     */
    public static final RegistrationErrorConsumer INSTANCE = new RegistrationErrorConsumer();

    @Override
    public final void accept(Object o) {
        // Any input that is not a Throwable fails this cast with ClassCastException.
        Throwable error = (Throwable) o;
        int ignored = RegistrationIntentService.INVALID_ID;
    }
}
