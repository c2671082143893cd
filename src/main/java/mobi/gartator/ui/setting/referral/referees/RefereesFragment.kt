/*
 * Shows a paged, pull-to-refresh list of referees whose data comes from a presenter built in
 * onCreate. The presenter is attached in onCreateView and detached in onDestroyView, and between
 * those it calls back the view methods here to replace, append or clear adapter items and toggle
 * loading. Paging requests from the recycler reach the presenter through this fragment.
 */
package mobi.gartator.ui.setting.referral.referees

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.gartator.liquid.R
import kotlinx.android.synthetic.main.fragment_referees.*
import mobi.gartator.ui.base.BaseMainFragment
import unnamed.AffiliationPresenter
import unnamed.DaggerFragmentComponent
import unnamed.AppUtils
import unnamed.FilterParams
import unnamed.NetworkViewModel
import unnamed.NextPageProvider
import unnamed.RefereeListAdapter
import unnamed.RefereeListView
import unnamed.RefereesTooltipClickListener
import unnamed.RefreshListener
import unnamed.ReferralCodeClickListener
import unnamed.TradeInteractor
import unnamed.TransferRequestInfo

class RefereesFragment : BaseMainFragment(), RefereeListView, NextPageProvider {
    lateinit var mPresenter: AffiliationPresenter
    lateinit var mAdapter: RefereeListAdapter

    override fun showReferees(affiliation: ArrayList<TransferRequestInfo>) {
        mAdapter.replaceItems(affiliation)
    }

    /**
     * Despite the name, true shows empty_group and hides data_group; false does the reverse.
     */
    override fun setRefreshing(isVisible: Boolean) {
        empty_group.isVisible = isVisible
        data_group.isGone = isVisible
    }

    override fun appendReferees(affiliation: ArrayList<TransferRequestInfo>) {
        mAdapter.appendItems(affiliation)
    }

    override fun showError(error: String) {
        AppUtils.showWarningOrPermissionDialog(context, error)
    }

    override fun hasMorePages(): Boolean {
        return mPresenter.hasMorePages()
    }

    override fun loadNextPage() {
        mPresenter.loadNextPage()
    }

    override fun showEmptyState() {
        mAdapter.clearItems()
    }

    override fun hideLoading() {
        swipe_refresh.isRefreshing = false
    }

    override fun showLoading() {
        swipe_refresh.isRefreshing = true
    }

    override fun showNoInternet() {
        // The load-more row is added only when no swipe refresh is running.
        if (!swipe_refresh.isRefreshing) {
            mAdapter.addLoadMore()
        }
    }

    override fun onLogout() {
        mAdapter.removeLoadMore()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException unless the host component is a DaggerFragmentComponent.
        val appComponent = component as DaggerFragmentComponent
        val tradeInteractor = TradeInteractor(NetworkViewModel(appComponent.appComponent.apiService2))
        // The app config becomes the presenter's sessionMonitor before any view is attached.
        mPresenter = AffiliationPresenter(tradeInteractor, appComponent.contextProvider.get())
            .apply { sessionMonitor = appComponent.appComponent.appConfig }
        mAdapter = RefereeListAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The view is attached before the layout exists; the first load starts only in
        // onViewCreated, once the synthetic views can be reached.
        mPresenter.attachView(this)
        return inflater.inflate(R.layout.fragment_referees, container, false)
    }

    override fun onDestroyView() {
        // Detached before super, while the views still exist.
        mPresenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { arg ->
            arg.getString("REFEREE_NUMBER")?.let {
                // Skips empty values and "0": "12" sets the subtitle, "0" leaves the header
                // unchanged.
                if (it.isNotEmpty() && it != "0") {
                    header_view.setSubTitle(it)
                }
            }
            // With no arguments bundle the invite button gets no listener.
            btn_invite.setOnClickListener(ReferralCodeClickListener(arg, this))
        }
        // A swipe calls onReloadFirstPage rather than loadFirstPageWithFilter.
        swipe_refresh.setOnRefreshListener(RefreshListener(mPresenter::onReloadFirstPage))
        ic_info.setOnClickListener(RefereesTooltipClickListener(this))
        recycler_view.let {
            // hasMorePages and loadNextPage, reached through this provider, forward to the
            // presenter.
            it.setNextPageProvider(this)
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = mAdapter
        }
        // Runs on every view creation, so a recreated view starts again from page 0.
        mPresenter.loadFirstPageWithFilter(buildFilter())
    }

    override fun finishLoadMore() {
        recycler_view.loading = false
    }

    // First page of active referees, 30 per page
    private fun buildFilter(): FilterParams {
        return FilterParams.Builder().apply {
            page = 0
            // toLowerCase uses the default locale, giving "active".
            status = AffiliationStatus.ACTIVE.name.toLowerCase()
            items = 30
        }.build()
    }

}
