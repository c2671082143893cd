package unnamed;

/**
 * An order entry interactor whose output is a view of type V; the data source is the FeeHelper.
 */
public abstract class InteractorPresenter<V extends DoubleView> extends DebouncedChartPresenter<V> {
    public InteractorPresenter(FeeHelper feeHelper, CurrencyUtils.Builder builder) {
        super(feeHelper, builder);
    }
}
