/*
 * Sends the device's Firebase push token, together with the token field of the stored login
 * response, to the server through NetworkService on the io scheduler. Nothing is sent when no
 * login response is stored, and dependencies are injected only after that check.
 */
package mobi.gartator.helpers.googlecloudmessaging;

import com.google.firebase.iid.FirebaseInstanceId;

import mobi.gartator.TradingApplication;

import io.reactivex.schedulers.Schedulers;
import unnamed.BackgroundIntentService;
import unnamed.NetworkService;
import unnamed.RegistrationErrorConsumer;
import unnamed.RegistrationServiceRunnable;
import unnamed.SessionManager;

public class RegistrationIntentService extends BackgroundIntentService {
    public static final int INVALID_ID = 0;

    public NetworkService tokenRepository;

    /**
     * Sends the current push token to the server for the signed-in user.
     */
    public void sendRegistrationToServer() {
        String token = FirebaseInstanceId.getInstance().getToken();
        if (SessionManager.getInstance(this).getLoginResponse() == null) {
            return;
        }
        // The injection on the next line fills tokenRepository, so it must run before the call
        // below.
        String userId = SessionManager.getInstance(this).getLoginResponse().token;
        ((TradingApplication) getApplicationContext()).appComponent.injectRegistrationService(RegistrationIntentService.this);
        if (userId != null) {
            // Subscribes on the io scheduler. Success and failure go to shared singleton handlers,
            // and no outcome reaches the caller.
            tokenRepository.createBankAccount(token, userId)
                .subscribeOn(Schedulers.io())
                .subscribe(RegistrationServiceRunnable.INSTANCE, RegistrationErrorConsumer.INSTANCE);
        }
    }
}
