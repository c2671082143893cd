package unnamed;

/**
 * The application settings' interactor: the haptic feedback flag in local storage (the chart
 * haptic setting). Its view is the application settings presenter.
 */
public class HapticPresenter extends BaseInteractor<ApplicationSettingPresenter, LocalService> {
    public HapticPresenter(LocalService localService) {
        this.dataManager = localService;
    }
}
