/*
 * Passes each UserInfo from a stream to the detail holder's view through showUserInfo.
 */
package unnamed;

public final class ResultConsumer4 implements Consumer {
    public final DetailPresenterHolder owner;

    public ResultConsumer4(DetailPresenterHolder detailPresenterHolder) {
        this.owner = detailPresenterHolder;
    }

    @Override
    public final void accept(Object obj) {
        // Any item that is not a UserInfo fails this cast.
        UserInfo userInfo = (UserInfo) obj;
        ((DetailView) this.owner.view).showUserInfo(userInfo);
    }
}
