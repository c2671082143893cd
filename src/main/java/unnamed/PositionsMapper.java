package unnamed;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleZipIterable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import mobi.gartator.data.models.position.Positions;

public final class PositionsMapper implements Function {
    public final TextPresenter presenter;
    /** The positions screen's page filter: its "all open long/short" names keep one side only. */
    public final PositionFilter filter;
    /** The positions screen's interactor, whose repository gives each position its details. */
    public final AccountInformationPresenter interactor;
    public final String allOpenLong;
    public final String allOpenShort;

    public PositionsMapper(TextPresenter presenter) {
        this.presenter = presenter;
        this.interactor = null;
        this.filter = null;
        this.allOpenLong = null;
        this.allOpenShort = null;
    }

    public PositionsMapper(AccountInformationPresenter interactor, PositionFilter filter, String allOpenLong, String allOpenShort) {
        this.presenter = null;
        this.interactor = interactor;
        this.filter = filter;
        this.allOpenLong = allOpenLong;
        this.allOpenShort = allOpenShort;
    }

    @Override
    public final Object apply(Object obj) {
        if (filter != null) {
            return keepFilteredSide((Positions) obj);
        }
        BaseInteractor holder = this.presenter;
        PositionListRepository viewModel = (PositionListRepository) holder.dataManager;
        Positions positions = (Positions) obj;
        // Fails with NullPointerException when the presenter has no repository.
        Objects.requireNonNull(viewModel);
        Single singleZipSource;
        // A null or empty list has nothing to enrich, so the Positions object is emitted unchanged
        // with no preview requests.
        if (positions.positionInfos == null || positions.positionInfos.isEmpty()) {
            singleZipSource = new SingleJust<>(positions);
        } else {
            // One preview source per position, in list order, so the results line up with
            // positionInfos when combined.
            ArrayList observables = new ArrayList<>();
            for (Position pos : positions.positionInfos) {
                observables.add(viewModel.fetchOrderPreview(pos));
            }
            PositionsZipper mapper = new PositionsZipper(positions);
            singleZipSource = new SingleZipIterable<>(observables, mapper);
        }
        return singleZipSource;
    }

    /**
     * Under the "all open long" or "all open short" filter only that side's positions stay;
     * any other filter keeps the page as it came. Each position kept gets its details (symbols,
     * precisions), as a pushed one does (TradesFunction).
     */
    public final Positions keepFilteredSide(Positions positions) {
        String side = null;
        if (allOpenLong.equalsIgnoreCase(filter.filterName)) {
            side = "long";
        } else if (allOpenShort.equalsIgnoreCase(filter.filterName)) {
            side = "short";
        }
        if (side != null) {
            Iterator<Position> iterator = positions.positionInfos.iterator();
            while (iterator.hasNext()) {
                if (!side.equalsIgnoreCase(iterator.next().side)) {
                    iterator.remove();
                }
            }
        }
        for (Position position : positions.positionInfos) {
            interactor.repository.fetchOrderPreview(position).blockingGet();
        }
        return positions;
    }
}
