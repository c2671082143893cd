/*
 * Each scroll event recomputes a threshold. Below it, scrollY drives the colour blend and the
 * header fade; beyond it, scrollY drives the fade-in of the total labels. The labels change only
 * when a portfolio total text exists.
 */
package unnamed

import android.animation.ArgbEvaluator
import androidx.core.widget.NestedScrollView
import mobi.gartator.ui.home.HomeFragment

/**
 * Blends the header colour and fades the total account labels in and out while the home page scrolls.
 */

class EquityGradientListener(private val fragment: HomeFragment
                                     , private val evaluator: ArgbEvaluator
                                     , private val startColor: Int
                                     , private val endColor: Int) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {

        var threshold = 0F

        // Without active subscriptions the threshold is half the scroll view height; otherwise it
        // is the balance profile view height divided by 2.5, e.g. 500 px gives 200.
        if (!fragment.presenter.hasActiveSubscriptions()) {
            threshold = v!!.height.toFloat()/ 2
        } else {
            threshold = fragment.balanceProfileFragment!!.view!!.height.toFloat()/ 2.5F
        }

        // A zero height, as before layout, would make the fractions below divide by zero.
        if (threshold <= 0) {
            return
        }

        val portfolioCard = fragment.balanceProfileFragment!!.findPortfolioCardFragment()
        val totalText = portfolioCard?.totalText ?: ""

        if (scrollY <= threshold) {
            // A fraction from 0 to 1, e.g. scrollY 100 with threshold 400 gives 0.25.
            val actualThreshold = scrollY / threshold
            fragment.headerView!!.setBackgroundColor(evaluator.evaluate(actualThreshold, startColor, endColor) as Int)
            if (!FormatUtils.isNullOrEmpty(totalText)) {
                fragment.headerTv!!.setAlpha(1 - actualThreshold)
                fragment.totalAccountTv!!.setAlpha(0F)
                fragment.totalAccountTitleTv!!.setAlpha(0F)
            }
        } else {
            fragment.headerView!!.setBackgroundColor(endColor)
            if (!FormatUtils.isNullOrEmpty(totalText)) {
                // The offset is truncated to whole pixels before dividing, e.g. scrollY 601 with
                // threshold 400 gives 201/400, about 0.5; the value keeps growing past 1 as
                // scrolling continues.
                val actualThreshold = (scrollY - threshold).toInt() / threshold
                fragment.headerTv!!.setAlpha(0F)
                fragment.totalAccountTv!!.setText(totalText)
                // Falls back to not hidden when no portfolio card fragment is found.
                fragment.totalAccountTv!!.setHide(fragment.balanceProfileFragment!!.findPortfolioCardFragment()?.let {
                    it.mPresenter.subscriptions.dataManager.mLocalService.isBalanceHidden()
                } ?: false)
                fragment.totalAccountTv!!.setAlpha(actualThreshold)
                fragment.totalAccountTitleTv!!.setAlpha(actualThreshold)
            }
        }
    }
}
