package unnamed;

/**
 * An interactor whose output is a FlowView.
 */
public abstract class FlowPresenter extends BasePresenter2<FlowView, Object> {
}
