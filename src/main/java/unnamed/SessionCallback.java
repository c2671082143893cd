/*
 * Receives result bundles tagged with an int, and status-change bundles.
 */
package unnamed;

import android.os.Bundle;

public
interface SessionCallback {

    void onResultReceived(int Rpn, Bundle res);

    void onStatusChanged(int status, Bundle params);
}
