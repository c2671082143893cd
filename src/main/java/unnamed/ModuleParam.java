package unnamed;

/**
 * Storage-side module of the app component: the preference, encryptor and store providers take it.
 */
public class ModuleParam {
}
