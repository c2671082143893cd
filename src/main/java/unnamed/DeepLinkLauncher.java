package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.gartator.liquid.R;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import mobi.gartator.ui.main.MainActivity;
import mobi.gartator.ui.start.StartActivity;

/**
 * Turns a link the app was opened with into the screens to show. The links the app takes are the
 * confirmation links (sign-up, IP, withdrawal) on the hosts of R.array.request_uri_arr; the server
 * resolves them, so they are opened through the splash screen, on top of Main.
 */
public class DeepLinkLauncher {

    public final Activity activity;

    public Uri uri;

    public final List<Intent> listIntents = new ArrayList<>();

    private final List<Intent> pending = new ArrayList<>();

    public DeepLinkLauncher(Activity activity) {
        this.activity = activity;
    }

    public void parseIntent(Intent intent) {
        uri = intent == null ? null : intent.getData();
    }

    /**
     * Queues the screens for the intent's link, each after its parent screen.
     */
    public void addIntentWithParentStack(Intent intent) {
        parseIntent(intent);
        if (isRequestLink(uri)) {
            pending.add(new Intent(activity, MainActivity.class));
            pending.add(new Intent(activity, StartActivity.class).setData(uri));
        }
    }

    /** The in-app message's names for the steps below. */
    public void setIntent(Intent intent) {
        addIntentWithParentStack(intent);
    }

    public void resolve() {
        buildStack();
    }

    public boolean launch() {
        return handleDeepLink();
    }

    public void buildStack() {
        listIntents.clear();
        listIntents.addAll(pending);
        pending.clear();
    }

    public void prepare() {
        addIntentWithParentStack(activity.getIntent());
        buildStack();
    }

    /**
     * Opens the screens prepared for the link; false when the link leads to none.
     */
    public boolean handleDeepLink() {
        if (listIntents.isEmpty()) {
            return false;
        }
        activity.startActivities(listIntents.toArray(new Intent[0]));
        activity.finish();
        return true;
    }

    /**
     * After the server has answered a confirmation link: a withdrawal link shows the answer; for
     * the others a success opens the first screens (sign in when nobody is signed in); false for a
     * failed link.
     */
    public boolean handleLocalDeepLink(URI link, int responseCode) {
        if (link != null && link.getPath() != null && link.getPath().contains("withdrawals/confirm")) {
            // A withdrawal confirmation: the wallet tab opens WithdrawConfirmActivity with the
            // server's answer (confirmed, confirmed before, or failed).
            activity.startActivity(new Intent(activity, MainActivity.class).putExtra("fragment_type", 10)
                    .putExtra("deeplink_response_code", responseCode).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            activity.finish();
            return true;
        }
        if (link == null || responseCode < 200 || responseCode >= 400) {
            return false;
        }
        boolean loggedIn = SessionManager.getInstance(activity).isLoggedIn();
        IntentNavigator.INSTANCE.openTaskStackWithMessage(activity, null, false);
        if (!loggedIn) {
            IntentNavigator.INSTANCE.openSignIn(activity);
        }
        activity.finish();
        return true;
    }

    private boolean isRequestLink(Uri link) {
        if (link == null || link.getHost() == null) {
            return false;
        }
        for (String host : activity.getResources().getStringArray(R.array.request_uri_arr)) {
            if (link.getHost().equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }
}
