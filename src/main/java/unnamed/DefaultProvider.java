/*
 * Provider whose shared INSTANCE builds a new DefaultService on every get.
 */
package unnamed;

import javax.inject.Provider;

public final class DefaultProvider implements Provider {
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    @Override
    public Object get() {
        return new DefaultService();
    }
}
