package unnamed;

public final class GaActivationConsumer implements io.reactivex.functions.Consumer {
    
    public final Enable2FAInteractor presenter;
    
    /**
     * Casts the item to GaActivationResponse and the presenter's view to Enable2FAContract. Either mismatch
     * throws ClassCastException.
     */
    @Override
    public final void accept(Object o) {
        final BaseInteractor presenter = this.presenter;
        GaActivationResponse response = (GaActivationResponse) o;
        Enable2FAContract view = (Enable2FAContract) presenter.view;
        view.showResult(response);
    }
    
    public GaActivationConsumer(Enable2FAInteractor presenter) {
        super();
        this.presenter = presenter;
    }
    
}
