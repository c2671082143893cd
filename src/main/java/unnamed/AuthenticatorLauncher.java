/*
 * Runs when the user confirms the two-factor dialog. If the authenticator package has a launch
 * intent, it opens an otpauth TOTP URI built from the user's email, the secret and a fixed issuer.
 * Otherwise it sends the user to the store. Either way the activity then moves to its next step.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.enable2fa.Enable2FAActivity;

public final class AuthenticatorLauncher implements ConfirmDialog.PositiveCallback
{
    public final Enable2FAActivity activity;
    public final String secret;

    public AuthenticatorLauncher(Enable2FAActivity activity, String secret)
    {
        this.activity = activity;
        this.secret = secret;
    }

    @Override
    public final void onPositiveClick()
    {
        Enable2FAActivity activity = this.activity;
        String secret = this.secret;

        // The app counts as installed only when the package manager returns a launch intent for
        // that package.
        boolean isInstalled = activity.getPackageManager()
                .getLaunchIntentForPackage("com.google.android.apps.authenticator2") != null;
        if (!isInstalled) {
            IntentNavigator.openPlayStore(activity);
        } else {
            String url = GeneralUtils.newStringBuilder("otpauth://totp/")
                    .append(activity.userEmail).append("?secret=")
                    .append(secret).append("&issuer=").append("ExampleTrade")
                    .toString();
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            activity.startActivity(intent);
        }
        // This runs after both branches, so the step advances even when the user was sent to the
        // store.
        activity.advanceStep();
    }
}
