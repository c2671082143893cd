package unnamed;

/** The data side of SummaryPresenter: the confirmation switches in local storage. */
public class SummaryModel extends ConfirmationInteractor {
    public SummaryModel(LocalService localService) {
        super(localService);
    }
}
