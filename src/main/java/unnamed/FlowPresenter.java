package unnamed;

/**
 * An interactor whose output is a FlowView.
 */
public abstract class FlowPresenter extends BaseInteractor<FlowView, Object> {
}
