/*
 * Callbacks for an activation flow: loading, error and failure states, and the
 * GaActivationResponse result.
 */
package unnamed;

public interface Enable2FAContract
extends BaseInteractorOutput {
    public void showError(Throwable error);

    public void showFailure(Throwable error);

    public void showLoading();

    public void showResult(GaActivationResponse response);
}
