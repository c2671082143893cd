package unnamed;

/**
 * The page object of a cached status response; callers read none of it.
 */
public class PageInfo {
}
