package unnamed;

/**
 * The KYC host screen (KYCActivity) as its steps use it: each step is shown through navigateTo,
 * which the steps also call replaceFragment or showFragment.
 */
public interface KycView {
    void navigateTo(String sourceScreen, BaseFragment fragment, boolean popBackStack);

    default void replaceFragment(String sourceScreen, BaseFragment fragment, boolean popBackStack) {
        navigateTo(sourceScreen, fragment, popBackStack);
    }

    default void showFragment(String sourceScreen, BaseFragment fragment, boolean popBackStack) {
        navigateTo(sourceScreen, fragment, popBackStack);
    }
}
