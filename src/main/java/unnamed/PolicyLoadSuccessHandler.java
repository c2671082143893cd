/*
 * An RxJava success consumer that passes the loaded list of privacy policies to the view the
 * repository currently holds.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Hands the loaded privacy policies to the dialog.
 */
public final class PolicyLoadSuccessHandler implements Consumer<List<PrivacyPolicyItem>> {
    public final PositionRepositoryImpl repository;

    public PolicyLoadSuccessHandler(PositionRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void accept(List<PrivacyPolicyItem> policies) {
        // If the repository has no view when the load finishes, the list is dropped without an
        // error.
        if (repository.view != null) {
            repository.view.onPoliciesLoaded(policies);
        }
    }
}
