package unnamed

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mobi.gartator.data.models.position.Positions
import mobi.gartator.ui.home.orderposition.position.PositionListFailHandler
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper

class PositionsHomeInteractor(dataManager: RealtimeBalanceService,
                              var userManager: SessionManager) :
    BaseInteractor<RealtimeListener, RealtimeBalanceService>() {
    var pnlChannel: String? = null
    var pnlSubscription: Disposable? = null
    var pendingSubscription: Disposable? = null
    var tradesChannel: String? = null
    var tradesSubscription: Disposable? = null

    var positionsSubscription: Disposable? = null

    init {
        this.dataManager = dataManager
    }

    /** The output (the positions list's presenter) under the name the channel streams use. */
    val presenter: RealtimeListener
        get() = view

    /** The output under the name PositionsHomeFragment reads the stored settings into. */
    val output: RealtimeListener
        get() = view

    /** The data manager under the name PositionsHomeFragment reads the stored settings from. */
    val repository: RealtimeBalanceService
        get() = dataManager

    /** The data manager under the name PushedDataMapper reads. */
    val model: RealtimeBalanceService
        get() = dataManager

    /**
     * Loads the positions of the filter, each with its details. Under the "all open long" or "all
     * open short" filter only that side's positions are kept. An earlier load still running is
     * disposed, so only the latest one reaches the view.
     */
    fun getPositions(filter: PositionFilter, longPositionText: String, shortPositionText: String) {
        disposeSafely(positionsSubscription)
        positionsSubscription = positionsPage(filter, longPositionText, shortPositionText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PositionsConsumer<Positions>(this), PositionListFailHandler(view)).also {
                    subscriptions.add(it)
                }
    }

    /**
     * The filter's page of positions, each with its details, on the io scheduler. Under the "all
     * open long" or "all open short" filter only that side's positions are kept.
     */
    fun positionsPage(filter: PositionFilter, longPositionText: String, shortPositionText: String): Single<Positions> {
        val side = when {
            longPositionText.equals(filter.filterName, true) -> "long"
            shortPositionText.equals(filter.filterName, true) -> "short"
            else -> null
        }
        return dataManager.remoteApi.getPositions(filter)
                .subscribeOn(Schedulers.io())
                .flatMap { positions ->
                    if (side != null) positions.positionInfos.retainAll { side.equals(it.side, true) }
                    if (positions.positionInfos.isEmpty()) Single.just(positions)
                    else Single.zip(positions.positionInfos.map { dataManager.fetchOrderPreview(it) }) { details ->
                        positions.positionInfos.clear()
                        details.forEach { positions.positionInfos.add(it as Position) }
                        positions
                    }
                }
    }

    /**
     * Does nothing when the user id is null or blank. Each earlier subscription is disposed first,
     * so repeated calls never double-subscribe.
     */
    fun bindPusherChannels() {
        userManager.getUserId().takeIf { !it.isNullOrBlank() }?.let { uid ->
            val channelData = "user_$uid"

            // Trade updates on the user's channel
            disposeSafely(tradesSubscription)
            tradesChannel = channelData
            // this.toString() is the subscriber key; unsubscribe must be given the same key.
            tradesSubscription = dataManager.pusher.observeChannel(this.toString(), channelData, "trades_updated", Position::class.java)
                    .map(PositionDetailWrapperMapper(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(presenter::showPositionClosed,
                            Throwable::printStackTrace,
                            Functions.EMPTY_ACTION,
                            FlowableInternalHelper.RequestMax.INSTANCE).also {
                        subscriptions.add(it)
                    }

            // Profit and loss updates on the same channel
            disposeSafely(pnlSubscription)
            pnlChannel = channelData
            pnlSubscription = dataManager.observePusherEvent(this.toString(), pnlChannel, "trades_pnl_updated", PositionUpdate::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PositionUpdateConsumer(this),
                            Throwable::printStackTrace,
                            Functions.EMPTY_ACTION,
                            FlowableInternalHelper.RequestMax.INSTANCE).also {
                        subscriptions.add(it)
                    }
        }
    }

    /**
     * Channels are set only by binding, so unbinding before any bind does nothing.
     */
    fun unbindPusherChannels() {
        pnlChannel?.let { dataManager.unsubscribe(this.toString(), it, pnlSubscription) }
        tradesChannel?.let { dataManager.unsubscribe(this.toString(), it, tradesSubscription) }
    }
}
