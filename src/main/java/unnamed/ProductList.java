package unnamed;

/**
 * The list of products; callers only pass it on.
 */
public class ProductList {
}
