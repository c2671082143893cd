/*
 * Forwards every onChanged notification to adapter.b(true); it passes null to its superclass
 * constructor.
 */
package unnamed;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public class FragmentDataObserver extends FragmentStateAdapter.a
{
    public final FragmentStateAdapter.b adapter;

    public FragmentDataObserver(FragmentStateAdapter.b adapter)
    {
        super(null);
        this.adapter = adapter;
    }

    @Override
    public void onChanged()
    {
        adapter.b(true);
    }
}
