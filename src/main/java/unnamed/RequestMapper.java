/*
 * Maps a PusherEvent to the result of findMarketInfo on the holder's RequestPresenter dependency;
 * the event data must be a Product.
 */
package unnamed;

public final class RequestMapper implements Function {

    public final DetailPresenterHolder source;

    public RequestMapper(DetailPresenterHolder p) {
        source = p;
    }

    @Override
    public final Object apply(Object event) {
        BaseInteractor detailPresenterHolder = source;
        PusherEvent pusherEvent = (PusherEvent)event;
        return ((RequestPresenter)detailPresenterHolder.dependency).findMarketInfo((Product)pusherEvent.data);
    }
}
