/*
 * Drives a paged list of referees. The filter set by loadFirstPageWithFilter doubles as the page
 * cursor, so loadFirstPage and onReloadFirstPage must not run before it is set, because the
 * lateinit field would throw. loadFirstPage resets the page number to 0, and loadNextPage
 * increments it before requesting, so the first request carries page 1. The responses come back
 * through onAffiliationDataLoaded, onLoadFinished and onError, which branch on isFirstPage to
 * replace or append rows. The last response is kept so that hasMorePages can stop paging.
 */
package unnamed

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import mobi.gartator.data.models.affiliate.AffiliationDataResponse
import mobi.gartator.ui.base.BasePresenter

class AffiliationPresenter(interactor: TradeInteractor, context: Context) : BasePresenter<RefereeListView, TradeInteractor>(), NextPageProvider, AffiliationView {
   private var affiliationData: AffiliationDataResponse? = null
   /**
    * The same object is cast to FilterParams for the request, so it has to be both types or
    * loadNextPage throws ClassCastException.
    */
   private lateinit var mCurrentDataPage: PagedQuery

    init {
        this.context=context
        this.interactor=interactor
        interactor.presenter=this
    }
    override fun onSessionStateChanged(isSignedIn: Boolean) {
        if (interactor != null) {
            if (isSignedIn) {
                loadFirstPage()
            }
        }
    }

    fun loadFirstPage() {
        // Set to 0 because loadNextPage increments the number before it requests.
        mCurrentDataPage.pageNumber = 0
        loadNextPage()
    }

    override fun onError(throwable: Throwable) {
        view.showSuccess()
        if (mCurrentDataPage.isFirstPage()) {
            view.setRefreshing(true)
            view.hideLoading()
        } else {
        view.setRefreshing(false)
            view.onLogout()
        }
        view.showError(AppUtils.getErrorMessage(context, throwable))
    }
    public override fun loadNextPage() {
         // Incremented before the request, so each call asks for the page after the current one.
         mCurrentDataPage.pageNumber=(mCurrentDataPage.pageNumber + 1)
        if (mCurrentDataPage.isFirstPage()) {
            view.showLoading()
        } else {
            view.showNoInternet()
        }
        val responseFlowable=interactor
                .viewModel.remoteApi
                .getAffiliations(mCurrentDataPage as FilterParams)
        interactor.subscriptions.add(responseFlowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AffiliationResponseConsumer<AffiliationDataResponse>(interactor),AffiliationsErrorConsumer<Throwable>(interactor)))
    }

    override fun onLoadFinished() {
        view.showSuccess()
        if (mCurrentDataPage.isFirstPage()) {
            view.showEmptyState()
            view.setRefreshing(true)
            view.hideLoading()
        } else {
            view.onLogout()
        }
    }

    override fun onAffiliationDataLoaded(affiliationDataResponse: AffiliationDataResponse) {
        view.showSuccess()
        view.setRefreshing(false)
        // The first page replaces the list, and later pages are appended to it.
        if (mCurrentDataPage.isFirstPage()) {
            view.showReferees(affiliationDataResponse.affiliations)
            view.hideLoading()
        } else {
            view.onLogout()
            view.appendReferees(affiliationDataResponse.affiliations)
        }
        // Kept only so that hasMorePages can inspect the newest response.
        affiliationData = affiliationDataResponse
    }

    override fun hasMorePages(): Boolean {
        // Returns true while no response has arrived yet. Paging stops once the latest response is
        // the last page or isItemLessThan(30) holds.
        return if (affiliationData != null && (affiliationData!!.isLastPage() || affiliationData!!.isItemLessThan(30))) {
            false
        } else true
    }

    /** Starts the list from the first page of the given filter. */
    fun loadFirstPageWithFilter(filter: FilterParams) {
        mCurrentDataPage = filter
        loadFirstPage()
    }

    /**
     * Same as loadFirstPage, so a filter must already have been set.
     */
    fun onReloadFirstPage() = loadFirstPage()
}
