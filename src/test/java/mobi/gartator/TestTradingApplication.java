package mobi.gartator;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.security.stub.AndroidKeyStoreStandIn;

import butterknife.internal.DebouncingOnClickListener;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * The Application that Robolectric creates for the tests in place of TradingApplication, with what
 * the device does and the host doesn't: the key store provider is put in place and the manifest's
 * FirebaseInitProvider created before the app starts, and the app's own bound services (the
 * realtime socket) are created and their binder handed to the connection.
 */
public class TestTradingApplication extends TradingApplication {

    @Override
    public void onCreate() {
        AndroidKeyStoreStandIn.install();
        // Robolectric makes a new Application per test in the same class loader: the session of
        // the last test's app must not outlive it.
        unnamed.SessionManager.instance = null;
        // ButterKnife lets one click through until the main looper runs its "enable again" post; a
        // test that ends on a click leaves that post unrun, and every later click would be lost.
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (FirebaseApp.getApps(this).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, getPackageName() + ".firebaseinitprovider");
        }
        super.onCreate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName component = intent.getComponent();
        if (component != null && component.getPackageName().equals(getPackageName())) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
                Service service = Robolectric.buildService(type, intent).create().get();
                Shadows.shadowOf(this).setComponentNameAndServiceForBindService(component, service.onBind(intent));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return super.bindService(intent, connection, flags);
    }
}
