package unnamed;

/**
 * The service FioLinkPresenter links a FIO address with (POST /fio_address/add_pub_address).
 */
public class FioLinkModel {
    public final ApiService2 apiService;

    public FioLinkModel(ApiService2 apiService) {
        this.apiService = apiService;
    }
}
