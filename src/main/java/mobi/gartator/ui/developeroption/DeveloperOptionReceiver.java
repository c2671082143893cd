/*
 * Opens the developer options screen whenever a broadcast reaches this receiver, whatever the
 * intent holds.
 */
package mobi.gartator.ui.developeroption;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.IntentNavigator;

public class DeveloperOptionReceiver extends BroadcastReceiver {

  @Override public void onReceive(Context context, Intent intent) {
    IntentNavigator.openDeveloperOptions(context);
  }
}
