/*
 * Bottom sheet that explains a margin type. It inflates dialog_margin_type_info. Once its view
 * exists, it replaces the title and message with the isolated-margin strings only when the
 * "margin_type" argument equals "isolated" ignoring case. In every other case the layout's own
 * text stays.
 */
package mobi.gartator.ui.orderentry.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.gartator.liquid.R;

import unnamed.BaseBottomSheetDialog;

public class MarginTypeInfoDialog extends BaseBottomSheetDialog {

    @BindView(R.id.message_tv) public TextView messageTv;
    @BindView(R.id.title_tv) public TextView titleTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_margin_type_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null arguments, a missing key or any other value such as "cross" skip this branch.
        // Because of equalsIgnoreCase, "ISOLATED" also matches.
        if(getArguments() != null && "isolated".equalsIgnoreCase(getArguments().getString("margin_type"))){
            titleTv.setText(getResources().getString(R.string.order_entry_settings_instruction_isolated_margin_title));
            messageTv.setText(getResources().getString(R.string.order_entry_settings_instruction_isolated_margin_content));
        }
    }

    @Override
    public int getContainerId() {
        // Returns the layout id that the base bottom sheet uses as its container id.
        return R.id.dialog_content_layout;
    }
}
