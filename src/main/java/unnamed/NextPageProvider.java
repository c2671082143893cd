package unnamed;

/**
 * Gives a load-more list its next page.
 */
public interface NextPageProvider {

    boolean hasMorePages();

    void loadNextPage();
}
