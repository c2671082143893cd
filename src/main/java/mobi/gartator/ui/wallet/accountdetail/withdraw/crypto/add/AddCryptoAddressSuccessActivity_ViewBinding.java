/*
 * Connects the success screen's views to its activity. It looks up the completion text and three
 * clickable views and attaches debounced click listeners to the clickable ones; unbind removes
 * them again. Confirm and close both call onUseThisAddressButtonClick. The add-another link
 * reopens the verifying screen for the same address's currency and closes this screen. unbind
 * works only once, because it clears target first and a second call finds it null and throws.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import unnamed.IntentNavigator;

public class AddCryptoAddressSuccessActivity_ViewBinding implements Unbinder {

    private AddCryptoAddressSuccessActivity target;

    private View addAnotherAddressTv;
    private View confirmBtn;
    private View closeImg;

    public AddCryptoAddressSuccessActivity_ViewBinding(AddCryptoAddressSuccessActivity activity) {
        // The window's decor view is used as the root, so the ids are searched across the whole
        // content set by setContentView.
        this(activity, activity.getWindow().getDecorView());
    }

    public AddCryptoAddressSuccessActivity_ViewBinding(final AddCryptoAddressSuccessActivity activity, View source) {
        target = activity;

        activity.completedTv = Utils.findRequiredViewAsType(source, R.id.completed_tv, "field 'completedTv'", TextView.class);
        // findRequiredView throws if the id is absent from the layout, and the quoted method name
        // is used in that error message.
        addAnotherAddressTv = Utils.findRequiredView(source, R.id.add_another_address_tv, "method 'onAddAnotherAddressClick'");
        addAnotherAddressTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // This reads the currency from cryptoAddress rather than from the activity's
                // currency field, so cryptoAddress must be non-null when the link is tapped. The
                // last flag is always false here.
                IntentNavigator.openVerifyingCryptoAddress(activity, activity.cryptoAddress.currency, activity.isFio, false);
                activity.finish();
            }
        });
        confirmBtn = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onUseThisAddressButtonClick'");
        confirmBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onUseThisAddressButtonClick();
            }
        });
        closeImg = Utils.findRequiredView(source, R.id.close_img, "method 'onUseThisAddressButtonClick'");
        closeImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onUseThisAddressButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        AddCryptoAddressSuccessActivity target = this.target;
        // Clearing target before anything else is what makes a repeated unbind detectable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.completedTv = null;

        // Removing the listeners stops the views from holding anonymous classes that capture the
        // activity.
        addAnotherAddressTv.setOnClickListener(null);
        addAnotherAddressTv = null;
        confirmBtn.setOnClickListener(null);
        confirmBtn = null;
        closeImg.setOnClickListener(null);
        closeImg = null;
    }
}
