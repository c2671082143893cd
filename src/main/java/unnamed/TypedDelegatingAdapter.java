/*
 * Interactor that stores the given TypedAdapterModel as its dataManager.
 */
package unnamed;

public class TypedDelegatingAdapter extends BaseInteractor<TypedAdapterView, TypedAdapterModel> {
    public TypedDelegatingAdapter(TypedAdapterModel delegate) {
        this.dataManager = delegate;
    }
}
