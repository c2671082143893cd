/*
 * Runs an ID-capture camera screen and hands an image back to the activity that started it.
 * onCreate binds the views, gets a presenter from the component and attaches to it, and shows the
 * gallery icon only when the "show_gallery" extra is true. Each onResume builds a new camera view
 * inside the container: back finishes the screen and captures go to an Au10tixCaptureListener. On
 * the gallery route, hideProgress opens the system image picker under request code 101.
 * onActivityResult checks the picked file's size through the presenter and either returns the Uri
 * to the caller or shows a notice.
 */
package mobi.gartator.ui.mybank.au10tix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;
import com.alnotor.au10tix.sdk.cameraVision.Au10tixCameraVision;

import java.util.Objects;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.AppConfig;
import unnamed.DaggerFragmentComponent;
import unnamed.AppUtils;
import unnamed.Au10tixCaptureListener;
import unnamed.Au10tixPresenter;
import unnamed.Au10TixBackClickListener;
import unnamed.ImageUtils;
import unnamed.IntentNavigator;
import unnamed.UploadView;

public class Au10TixActivity extends BaseLoggedActivity implements UploadView {
    /**
     * Set in onCreate from the component's provider and attached to this activity;
     * onActivityResult reaches the screen through its view field.
     */
    public Au10tixPresenter presenter;

    @BindView(R.id.header_view)
    public GartatorHeader headerView;
    @BindView(R.id.container)
    public FrameLayout container;
    @BindView(R.id.llRootView)
    public LinearLayout controlView;
    @BindView(R.id.imv_gallery)
    public ImageView galleryImv;

    /**
     * Null until the first onResume builds one.
     */
    public Au10tixCameraVision cameraVision;

    static {
        // Loads the native library "aunl" once, when the class is initialised, so it is loaded
        // before any instance or camera view exists.
        System.loadLibrary("aunl");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_au10tix);
        ButterKnife.bind(this);

        // requireNonNull makes onCreate fail at once if the shared IntentNavigator instance is
        // missing, rather than failing later at its first use.
        DaggerFragmentComponent component = this.component;
        IntentNavigator navigator = IntentNavigator.INSTANCE;
        Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
        this.navigator = navigator;
        presenter = component.au10tixPresenterProvider.get();

        headerView.setOnLeftIconClickListener(new Au10TixBackClickListener(this));
        // Attached after the header listener is set; onDestroy detaches it.
        presenter.attachView(this);

        Intent intent = getIntent();

        // The icon stays gone unless the caller passes "show_gallery" as true.
        boolean showGallery = intent.getBooleanExtra("show_gallery", false);
        galleryImv.setVisibility(showGallery ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onResume() {
        super.onResume();

        // A new camera view replaces the previous one on every resume. onPause stops, and onDestroy
        // releases, whichever instance this field holds at that time.
        if (cameraVision != null) {
            container.removeView(cameraVision);
            cameraVision.release();
        }
        // facingMode and detectionMode are passed as they stand; every new instance reuses the
        // same controlView, calls finish on back and sends captures to a listener holding this
        // activity.
        cameraVision = new Au10tixCameraVision.Builder(this)
                .facingMode(0)
                .detectionMode(1)
                .controlView(controlView)
                .onBack(this::finish)
                .onCapture(new Au10tixCaptureListener(this))
                .build();

        // MATCH_PARENT in both directions, so the camera view fills the container.
        container.addView(cameraVision, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        cameraVision.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraVision.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cameraVision.release();
        presenter.detachView();
    }

    @Override
    public void showProgress() {
        // Despite its name, this shows the "error getting file" notice; onActivityResult calls it
        // when the picker returns no Uri.
        AppUtils.showWarningOrPermissionDialog(Au10TixActivity.this, getString(R.string.notice_kyc_error_getting_file));
    }

    @Override
    public void hideProgress() {
        Uri baseUri = AppConfig.BASE_URI;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 101);
    }

    @Override
    public void showUploadDone() {
        AppUtils.showWarningOrPermissionDialog(Au10TixActivity.this, getString(R.string.notice_upload_file_error_helper_size));
    }

    @Override
    public void showSelectedImage(Uri fileUri) {
        // "from_gallery" = true tells the caller that "au10tix_result" holds a Uri, not a path
        // string. EditBankActivity branches on this flag.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("from_gallery", true);
        resultIntent.putExtra("au10tix_result", fileUri);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Au10tixPresenter presenter = this.presenter;
        // 101: image picked from the gallery
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            Uri fileUri = data.getData();
            if (fileUri != null) {
                if (ImageUtils.isFileSizeValid(fileUri, presenter.context)) {
                    // Calls go through presenter.view rather than this, so they reach whatever
                    // view the presenter currently holds.
                    presenter.view.showSelectedImage(fileUri);
                } else {
                    presenter.view.showUploadDone();
                }
            } else {
                presenter.view.showProgress();
            }
        }
    }

}
