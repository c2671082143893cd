package unnamed;

/**
 * Starts loading the terms documents.
 */
public interface TermsLoader {

    void loadTerms();
}
