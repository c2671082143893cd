package unnamed;

import mobi.gartator.ui.positions.PositionsFragment;

public final class PositionsRefreshTask implements Runnable
{
  public final PositionsFragment fragment;

  public PositionsRefreshTask(PositionsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void run()
  {
    PositionsAdapter adapter = fragment.positionsAdapter;
    PositionsUpdateCallback callback = new PositionsUpdateCallback(fragment);
    // The swipe hint is armed, marked unshown and given its dismiss callback before update() redraws the first row.
    adapter.swipeHintShown = false;
    adapter.swipeHintEnabled = true;
    adapter.dismissListener = callback;
    adapter.update();
  }
}
