package unnamed;

/**
 * View callback adding error and completion signals to BaseView2.
 */
public interface ResultCallback3 extends BaseView2 {
    void onError(Throwable throwable);

    void onComplete();
}
