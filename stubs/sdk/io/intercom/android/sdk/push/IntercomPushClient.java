package io.intercom.android.sdk.push;

import android.app.Application;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Intercom SDK (not served by any registry): push handling. A push is Intercom's
 * when its data says it comes from Intercom ("receiver" = "intercom_sdk"); such pushes and the
 * device token are taken and dropped, since there is no Intercom server.
 */
public class IntercomPushClient {
    private static final String TAG = "IntercomPushClient";

    public boolean isIntercomPush(Map<String, String> message) {
        return message != null && "intercom_sdk".equals(message.get("receiver"));
    }

    public void handlePush(Application application, Map<String, String> message) {
        Log.i(TAG, "Intercom push dropped");
    }

    public void sendTokenToIntercom(Application application, String token) {
        Log.i(TAG, "push token not sent: no Intercom server");
    }
}
