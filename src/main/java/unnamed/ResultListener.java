package unnamed;

/**
 * View callback for work that finishes normally or fails with a Throwable.
 */
public interface ResultListener extends BaseView2 {

    void onComplete();

    void onError(Throwable e);
}
