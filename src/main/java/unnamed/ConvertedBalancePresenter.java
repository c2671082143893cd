package unnamed;

/**
 * Holds the converted-balance loads; its output is a ConvertedBalanceView.
 */
public class ConvertedBalancePresenter extends BaseInteractor<ConvertedBalanceView, ConvertedBalanceViewModel> {

    public ConvertedBalancePresenter(ConvertedBalanceViewModel viewModel) {
        this.dataManager = viewModel;
    }
}
