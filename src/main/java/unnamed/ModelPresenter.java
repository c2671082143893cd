package unnamed;

public class ModelPresenter extends BasePresenter2<ErrorAwareView2, ExchangeRatePresenter2> {

	public ModelPresenter(ExchangeRatePresenter2 presenter) {
		// The presenter passed in is stored in the view field.
		this.dataManager = presenter;
	}
}
