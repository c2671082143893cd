package unnamed;

public interface LoadingStateView extends BaseView2 {

    /**
     * The loading state is set through a single boolean.
     */
    void setLoading(boolean isLoading);

}
