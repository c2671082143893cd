package unnamed;

public class DelegatingAdapter extends BasePresenter2<PrintView, PrintModel>{
    /**
     * Presenter whose model is the given PrintModel.
     */
    public DelegatingAdapter(PrintModel delegate) {
        this.dataManager = delegate;
    }
}
