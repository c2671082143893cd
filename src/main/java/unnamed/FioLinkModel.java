package unnamed;

/**
 * The service FioLinkPresenter links a FIO address with (POST /fio_address/add_pub_address).
 */
public class FioLinkModel {
    public final NetworkService apiService;

    public FioLinkModel(NetworkService apiService) {
        this.apiService = apiService;
    }
}
