package unnamed;

import io.reactivex.functions.Function;

/**
 * A position pushed on the account's trades channel, with the details its row shows (symbols,
 * precisions, fees), fetched on the channel's thread.
 */
public final class TradesFunction implements Function<Position, Position> {
    public final AccountInformationPresenter interactor;

    public TradesFunction(AccountInformationPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public Position apply(Position position) {
        return interactor.repository.fetchOrderPreview(position).blockingGet();
    }
}
