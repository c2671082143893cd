package unnamed;

/**
 * The limit order form as TradeOrderPresenter drives it.
 */
public interface TradeOrderView extends LimitOrderView {
}
