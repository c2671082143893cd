/*
 * Exposes a shared Action, INSTANCE, whose run() reads a static field of RegistrationIntentService
 * and returns nothing.
 */
package unnamed;

import mobi.gartator.helpers.googlecloudmessaging.RegistrationIntentService;

public final class RegistrationServiceRunnable implements io.reactivex.functions.Action {
    public static final RegistrationServiceRunnable INSTANCE = new RegistrationServiceRunnable();

    @Override
    public final void run() {
        // Only triggers RegistrationIntentService's static initialization.
        int unused = RegistrationIntentService.INVALID_ID;
    }
}
