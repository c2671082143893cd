package unnamed;

/**
 * The user's settings; callers only pass them on.
 */
public class Settings {
}
