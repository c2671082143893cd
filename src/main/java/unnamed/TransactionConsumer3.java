package unnamed;

import android.util.Pair;

/**
 * Consumer that casts each incoming value to a Pair and passes it to showPair on the holder's
 * view, cast to DetailView.
 */
public final class TransactionConsumer3 implements Consumer
{
    public final DetailPresenterHolder holder;

    public TransactionConsumer3(DetailPresenterHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final void accept(Object o)
    {
        Pair pair = (Pair) o;
        ((DetailView) holder.view).showPair(pair);
    }
}
