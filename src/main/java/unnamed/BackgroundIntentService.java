package unnamed;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

/**
 * A JobIntentService whose work is to send the device's push token to the server.
 */
public abstract class BackgroundIntentService extends JobIntentService {

    public abstract void sendRegistrationToServer();

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        sendRegistrationToServer();
    }
}
