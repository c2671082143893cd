package unnamed;

/**
 * Turns one upstream stream into a FlowableSource of another type.
 */
public interface Transformer<Upstream, Downstream> {

  FlowableSource<Downstream> transform(cc0<Upstream> upstream);

}
