package unnamed;

/**
 * Subclasses supply creation of a view model from a string key and a class.
 */
public abstract class ViewModelFactoryBase extends ViewModelFactoryHooks implements ViewModelFactory {


    /**
     * Creates a view model of the given class for the given key.
     *
     * @param key A string identifier.
     * @param modelClass The class type of the view model.
     * @param <T> The view model type.
     *
     * @return The view model instance.
     */
    public abstract <T extends AccountDataRepository> T create(String key, Class<T> modelClass);

}
