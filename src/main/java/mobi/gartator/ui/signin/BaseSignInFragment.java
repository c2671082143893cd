package mobi.gartator.ui.signin;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.BaseFragment;
import unnamed.SessionCallback;

/**
 * A step of the sign-in flow hosted by SignInActivity. The host is the step callback: a step moves
 * forward through navigator.showStep and back through callback.onStatusChanged.
 */
public abstract class BaseSignInFragment extends BaseFragment {

    public int fragmentId;
    public int currentStep;
    public SessionCallback callback;
    public StepNavigator navigator = new StepNavigator();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SessionCallback) {
            callback = (SessionCallback) context;
        }
    }

    @Override
    public void onDetach() {
        callback = null;
        super.onDetach();
    }

    /**
     * True when the step consumed the back press.
     */
    public boolean handleBackPress() {
        return shouldHandleBack();
    }

    public boolean shouldHandleBack() {
        return false;
    }

    public void setStep(int step) {
        currentStep = step;
    }

    public void setCurrentStep(int step) {
        currentStep = step;
    }

    public AnalyticsTracker getTracker() {
        return getAnalytics();
    }

    public void identifyUser(String userId, Map<String, Object> params) {
        getAnalytics().identify(userId, params);
    }

    public class StepNavigator {
        public void showStep(int id, Bundle bundle) {
            if (callback != null) {
                callback.onResultReceived(id, bundle);
            }
        }
    }
}
