package unnamed;

public final class GaActivationConsumer implements io.reactivex.functions.Consumer {
    
    public final ConfigHolder2 presenter;
    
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
    
    public GaActivationConsumer(ConfigHolder2 presenter) {
        super();
        this.presenter = presenter;
    }
    
}
