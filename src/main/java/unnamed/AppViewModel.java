package unnamed;

/**
 * Subclass of BaseViewModel with no members of its own.
 */
public class AppViewModel extends BaseViewModel {
}
