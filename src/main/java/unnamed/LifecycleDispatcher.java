package unnamed;

/** Forwards the start callback to the owner; the stop callback is ignored. */
public class LifecycleDispatcher implements LifecycleObserver {

  @Override
  public void notifyStart(LifecycleOwner activity) {

    // Calls the owner's onStart on every start notification.
    activity.onStart();

  }

  @Override
  public void notifyStop(LifecycleOwner activity) {

  }

}
