/*
 * View callbacks for an image upload screen: progress, selected image, completion.
 */
package unnamed;

import android.net.Uri;

public interface UploadView extends BaseView {

    void showProgress();

    void hideProgress();

    void showSelectedImage(Uri uri);

    void showUploadDone();
}
