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
    // busy, dirty and the callback are all set before update() runs, so update() sees them.
    adapter.busy = false;
    adapter.dirty = true;
    adapter.onUpdated = callback;
    adapter.update();
  }
}
