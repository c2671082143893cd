/*
 * View callback that receives either a CountryList result or an error.
 */
package unnamed;

public interface ResultView extends BaseInteractorOutput {
    void showError(Throwable error);
    void showResult(CountryList result);
}
