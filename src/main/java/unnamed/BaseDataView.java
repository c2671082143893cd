package unnamed;

/**
 * A source of data for a presenter, reaching the server through its repository.
 */
public class BaseDataView implements BaseInteractorOutput {
    public final NetworkService repository;

    public BaseDataView(NetworkService repository) {
        this.repository = repository;
    }
}
