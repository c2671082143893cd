package unnamed;

/**
 * The country picker.
 */
public interface CountryView extends BaseView {

    void showLoading();

    void hideLoading();

    void showCountries(CountryList countries);

    void showError(String error);
}
