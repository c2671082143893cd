package unnamed;

/**
 * The country picker.
 */
public interface CountryView extends BaseView {

    void showLoading();

    void hideLoading();

    void showCountries(CountryList countries);

    void showError(String error);

    /** The country list the presenter loaded (= showCountries). */
    default void showResult(CountryList countries) {
        showCountries(countries);
    }

    /** A load failure's message (= showError). */
    default void showMessage(String message) {
        showError(message);
    }
}
