/*
 * Abstract presenter base binding PoaView to TradeDataPresenter, adding no members.
 */
package unnamed

import mobi.gartator.ui.base.BasePresenter

abstract class BaseCustomPresenter : BasePresenter<PoaView, TradeDataPresenter>() {

}
