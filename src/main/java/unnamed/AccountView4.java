package unnamed;

import java.util.List;

/**
 * What AccountModel reports: the terms documents, or the error loading them.
 */
public interface AccountView4 {

    void onError(Throwable throwable);

    void onDataLoaded(List<PrivacyPolicyItem> privacyPolicyItems);
}
