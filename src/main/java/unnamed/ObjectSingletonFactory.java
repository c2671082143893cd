package unnamed;

/**
 * Only the factory is shared; every get call creates a new ProvidedInstance.
 */
public final class ObjectSingletonFactory implements Provider2 {
  @Override
  public Object get() {
    return new ProvidedInstance();
  }

  public static final ObjectSingletonFactory INSTANCE = new ObjectSingletonFactory();
}
