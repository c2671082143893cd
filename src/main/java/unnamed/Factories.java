package unnamed;

/**
 * Checks made while a component is built.
 */
public final class Factories {

    private Factories() {
    }

    /**
     * Fails when a module that the component requires was not given.
     */
    public static <T> void bind(T module, Class<T> type) {
        if (module == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
