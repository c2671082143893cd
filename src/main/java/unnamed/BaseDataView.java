package unnamed;

/**
 * A source of data for a presenter, reaching the server through its repository.
 */
public class BaseDataView implements BaseInteractorOutput {
    public final ApiService2 repository;

    public BaseDataView(ApiService2 repository) {
        this.repository = repository;
    }
}
