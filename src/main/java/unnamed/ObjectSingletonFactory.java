/*
 * Stateless provider, shared through INSTANCE, whose get() returns a new ProvidedInstance on every
 * call.
 */
package unnamed;

import javax.inject.Provider;

public final class ObjectSingletonFactory implements Provider {
  @Override
  public Object get() {
    return new ProvidedInstance();
  }

  public static final ObjectSingletonFactory INSTANCE = new ObjectSingletonFactory();
}
