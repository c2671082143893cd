/*
 * Routes clicks on the earn dashboard by action code. Codes 0 and 1 open the earn calculator for a
 * result, and codes 2 and 3 show an info tooltip dialog. The fragment arrives as Any and every
 * branch casts it to EarnDashboardFragment, so any other type throws ClassCastException.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View

import com.gartator.liquid.R

import mobi.gartator.ui.earn.calculator.EarnCalculatorActivity
import mobi.gartator.ui.earn.dashboard.EarnDashboardFragment

internal class EarnClickHandler(
  private val action: Int,
  private val fragment:Any
) : View.OnClickListener {
  public override fun onClick(view: View?) {
    when(action){
      0,1->{
        val context=(fragment as EarnDashboardFragment).context
        val intent=Intent(context, EarnCalculatorActivity::class.java)
        (context as Activity).startActivityForResult(intent, 402)
      }
      2->with(fragment as EarnDashboardFragment){
        // Builds the tooltip only once and caches it on the fragment, so later clicks reuse the
        // same dialog.
        if(balanceTooltip==null){
          val b= ParcelableRecord.Builder()
          b.id=getString(R.string.earn_overview_lifetime_rewards_tooltip_title)
          b.name=getString(R.string.earn_overview_lifetime_rewards_tooltip_message)
          b.label=getString(R.string.earn_overview_lifetime_rewards_tooltip_learn_more)
          b.reference=getString(R.string.earn_overview_lifetime_rewards_tooltip_learn_more_url);
          balanceTooltip= InfoDialogFragment.newInstance(ParcelableRecord(b));
        }
        balanceTooltip?.let { AppUtils.showDialogIfNotAdded(it, childFragmentManager) };}
      3->with(fragment as EarnDashboardFragment){
        // Unlike the balance tooltip, this one has no learn-more label or URL.
        if(rewardTooltip==null){
          val b= ParcelableRecord.Builder()
          b.id=getString(R.string.earn_overview_earning_balance_tooltip_title)
          b.name=getString(R.string.earn_overview_earning_balance_tooltip_message);
          rewardTooltip= InfoDialogFragment.newInstance(ParcelableRecord(b));
        }
        rewardTooltip?.let { AppUtils.showDialogIfNotAdded(it, childFragmentManager) };
      }
      else ->{
        // Any action code other than 0 to 3 throws.
        throw NullPointerException();
      }}
  }}
