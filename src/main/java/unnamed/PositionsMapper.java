package unnamed;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Objects;

import mobi.gartator.data.models.position.Positions;

public final class PositionsMapper implements Function {
    public final TextPresenter presenter;

    public PositionsMapper(TextPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object obj) {
        BasePresenter2 holder = this.presenter;
        PositionListRepository viewModel = (PositionListRepository) holder.dataManager;
        Positions positions = (Positions) obj;
        // Fails with NullPointerException when the presenter has no repository.
        Objects.requireNonNull(viewModel);
        ReactiveSource singleZipSource;
        // A null or empty list has nothing to enrich, so the Positions object is emitted unchanged
        // with no preview requests.
        if (positions.positionInfos == null || positions.positionInfos.isEmpty()) {
            singleZipSource = new JustObservable2<>(positions);
        } else {
            // One preview source per position, in list order, so the results line up with
            // positionInfos when combined.
            ArrayList observables = new ArrayList<>();
            for (Position pos : positions.positionInfos) {
                observables.add(viewModel.fetchOrderPreview(pos));
            }
            PositionsMapper3 mapper = new PositionsMapper3(positions);
            singleZipSource = new SingleZipSource<>(observables, mapper);
        }
        return singleZipSource;
    }
}
