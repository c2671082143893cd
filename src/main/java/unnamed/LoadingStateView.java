/*
 * An interactor output that also receives a loading flag through setLoading.
 */
package unnamed;

public interface LoadingStateView extends BaseInteractorOutput {

    void setLoading(boolean isLoading);

}
