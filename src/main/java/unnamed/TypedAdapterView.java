package unnamed;

/** The output of a TypedDelegatingAdapter: it is told the loaded value (see IntegerConsumer). */
public interface TypedAdapterView extends IntegerView {
}
