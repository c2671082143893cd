package unnamed;

import java.util.List;

/**
 * What AccountModel reports: the terms documents, or the error loading them.
 */
public interface TermsAndConditionContract {

    void onError(Throwable throwable);

    void onDataLoaded(List<PrivacyPolicyItem> privacyPolicyItems);
}
