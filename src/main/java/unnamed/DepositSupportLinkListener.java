/*
 * A link span for the deposit info view that, when tapped, opens the in-app browser with the
 * support menu label and the confirmation link string resource.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.gartator.liquid.R;

import mobi.gartator.ui.wallet.accountdetail.fund.crypto.views.DepositEdgeInfoView;

public class DepositSupportLinkListener extends NoUnderlineUrlSpan {
	public final DepositEdgeInfoView view;

	@Override
	public void onClick(View view2) {
		DepositEdgeInfoView depositEdgeInfoView = this.view;
		Context context = depositEdgeInfoView.getContext();
		// If the view has no context, the click does nothing.
		if (context != null) {
			IntentNavigator.openInAppBrowser(
					depositEdgeInfoView.getContext(),
					depositEdgeInfoView.getContext().getString(R.string.menu_row_support),
					depositEdgeInfoView.getContext().getString(R.string.deposit_crypto_label_confirmation_link));
		}
	}

	/**
	 * The string is handed to the superclass; onClick itself never reads it.
	 */
	public DepositSupportLinkListener(DepositEdgeInfoView depositEdgeInfoView, String str) {
		super(str);
		this.view = depositEdgeInfoView;
	}
}
