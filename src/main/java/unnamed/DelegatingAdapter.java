/*
 * Interactor that stores the given PrintModel as its dataManager.
 */
package unnamed;

public class DelegatingAdapter extends BaseInteractor<PrintView, PrintModel>{
    public DelegatingAdapter(PrintModel delegate) {
        this.dataManager = delegate;
    }
}
