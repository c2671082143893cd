/*
 * Shows the confirmation screen after a bank account is added. onCreate sets the layout, binds
 * headerView through ButterKnife and makes the header's left icon go back through
 * BackClickListener.
 */
package mobi.gartator.ui.mybank.addbank;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.BackClickListener;

/**
 * Tells the user the bank account was added and offers to add another one.
 */
public class AddBankSuccessActivity extends BaseLoggedActivity {
    @BindView(R.id.header_view)
    public GartatorHeader headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_success);
        // Must run after setContentView so header_view is in the view tree; headerView stays null
        // until this call.
        ButterKnife.bind(this);
        headerView.setOnLeftIconClickListener(new BackClickListener(this));
    }
}
