package unnamed;

/** A TypedAdapterModel handed out by a provider (see TypedAdapterProviderFactory). */
public interface TypedAdapterSource extends TypedAdapterModel {
}
