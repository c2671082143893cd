/*
 * Rx consumer that passes loaded fee volume info to the presenter's user session, ignoring results
 * that are null or carry no fee tier.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class TradeResultConsumer2 implements Consumer {
    public final FeeTierPresenter view;

    @Override
    public final void accept(Object obj) {
        FeeVolumeInfo feeVolumeInfo = (FeeVolumeInfo) obj;
        FeeTierPresenter presenter = this.view;
        Objects.requireNonNull(presenter);
        // Such results are dropped without any call, so the session keeps whatever it held before.
        if (feeVolumeInfo != null && feeVolumeInfo.getFeeTier() != null) {
            presenter.userSession.onFeeVolumeLoaded(feeVolumeInfo);
        }
    }

    public TradeResultConsumer2(FeeTierPresenter presenter) {
        this.view = presenter;
    }
}
