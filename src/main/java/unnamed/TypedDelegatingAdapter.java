package unnamed;

public class TypedDelegatingAdapter extends BasePresenter2<TypedAdapterView, TypedAdapterModel> {
    /**
     * Presenter whose model is the given TypedAdapterModel.
     */
    public TypedDelegatingAdapter(TypedAdapterModel delegate) {
        this.dataManager = delegate;
    }
}
