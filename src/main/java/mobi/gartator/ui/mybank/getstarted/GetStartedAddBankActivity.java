/*
 * Shows an introduction screen with four tappable rows, each with an explanatory text that can be
 * opened and closed, and a button that leads on to adding a bank. The four boolean flags record
 * which texts are open, and the companion binding class fills the public view fields and flips the
 * flags on each tap.
 */
package mobi.gartator.ui.mybank.getstarted;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.BackClickListener;

public class GetStartedAddBankActivity extends BaseLoggedActivity {
    @BindView(R.id.header_view)
    public GartatorHeader headerView;
    @BindView(R.id.tv_bank_statement_instruct)
    public TextView bankStatementInstruction;
    @BindView(R.id.tv_bank_number_sub)
    public TextView bankNumberSub;
    @BindView(R.id.tv_bank_name_sub)
    public TextView bankNameSub;
    @BindView(R.id.tv_bank_swift_sub)
    public TextView bankSwiftSub;
    /**
     * Starting false means the first tap on a row sets its flag to true and shows that row's text.
     */
    public boolean bankStatementShown;
    public boolean bankNameShown;
    public boolean swiftShown;
    public boolean bankNumberShown;

    public GetStartedAddBankActivity() {
        bankStatementShown = false;
        bankNameShown = false;
        swiftShown = false;
        bankNumberShown = false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_started_add_bank);
        // Binding must follow setContentView so the looked-up views exist; headerView is null
        // before this, so the listener below depends on this order.
        ButterKnife.bind(this);
        headerView.setOnLeftIconClickListener(new BackClickListener(this));
    }

}
