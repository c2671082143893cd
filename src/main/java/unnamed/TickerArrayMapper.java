/*
 * Maps each PusherEvent to the ticker array of the detail that the holder returns for the event's
 * channel.
 */
package unnamed;

public final class TickerArrayMapper implements Function {
    public final DetailPresenterHolder holder;

    public TickerArrayMapper(DetailPresenterHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object apply(Object o) {
        PusherEvent event = (PusherEvent) o;
        return holder.getDetail((String) event.channel).mTickerArray;
    }
}
