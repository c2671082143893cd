/*
 * Base for screens shown while signed in. It keeps a session listener registered with the
 * AppConfig from onCreate to onDestroy and posts a deferred session check after creation. On each
 * start, when signed in, it subscribes to the passcode stream or the background-time stream
 * depending on Counter, and keeps each subscription in the inherited disposables.
 * showNetworkStatus places connectingView over the window content while offline, then swaps in a
 * connected message that a delayed runnable removes.
 */
package mobi.gartator.ui.base;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import com.gartator.liquid.R;

import java.util.Objects;

import mobi.gartator.ui.passcode.PasscodeActivity;

import unnamed.DaggerFragmentComponent;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BaseLoggedPresenter;
import unnamed.ConnectingTextView;
import unnamed.Counter;
import unnamed.DeferredSessionCheck;
import unnamed.LongCheckConsumer;
import unnamed.PasscodeNavigator;
import unnamed.RemoveLoadingViewRunnable;
import unnamed.RxSchedulers;
import unnamed.SessionListenerCallback;
import unnamed.SessionManager;
import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class BaseLoggedActivity extends BaseActivity {

    public AppConfig sessionMonitor;
    /**
     * Registered in onCreate and removed in onDestroy; both steps are skipped if a subclass sets
     * it to null.
     */
    public AppConfig.SessionListener sessionListener = new SessionListenerCallback(this);

    public ConnectingTextView connectingView;

    /**
     * The lock state the passcode check reads. (Not named presenter: a Java field of that name
     * would hide the Kotlin subclasses' own presenter properties.)
     */
    public BaseLoggedPresenter passcodePresenter = new BaseLoggedPresenter();

    /** Called when the signed-in user has a passcode, before the lock screen may open. */
    public void onPasscodeSet() {
    }

    public void logSessionEnd() {
        trackEventWithParams("Session End", AppUtils.createScreenNameParams(AppUtils.getScreenNameForFragment(BaseLoggedActivity.this)));
    }

    public final void subscribeToSessionEvents() {
        // Passcode events are produced on the computation scheduler but delivered to
        // PasscodeNavigator on the main thread.
        disposables.add(((SessionManager) appState).session.dataManager.observePasscode()
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PasscodeNavigator(this), Throwable::printStackTrace));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (((SessionManager) appState).isLoggedIn() && !((SessionManager) appState).isFlagSet()) {
            // Nothing is subscribed when this activity is itself a PasscodeActivity, when the user
            // is signed out, or when isFlagSet is true.
            if (!(this instanceof PasscodeActivity)) {
                if (Counter.INSTANCE.isZero()) {
                    subscribeToSessionEvents();
                } else if (Counter.INSTANCE.count == 1) {
                    disposables.add(((SessionManager) appState).session.dataManager.observeTimeBg()
                            .subscribeOn(RxSchedulers.computationScheduler)
                            .subscribe(new LongCheckConsumer(this), Throwable::printStackTrace));
                }
            }
        }
    }

    public static final int DEFAULT_STATE = 0;

    /**
     * Displays network status label
     *
     * @param isNetworkOnline network status flag
     */
    public final void showNetworkStatus(boolean isNetworkOnline) {
        FrameLayout mFrameLayout = findViewById(android.R.id.content);

        if (!isNetworkOnline) {
            // Removing first keeps addView from failing when the view already has a parent, and
            // re-adds it as the topmost child.
            mFrameLayout.removeView(connectingView);
            mFrameLayout.addView(connectingView);
        } else {
            // Stops the view's running animation, then fades it in from transparent with the
            // connected text.
            connectingView.animator.end();
            connectingView.setAlpha(0.0F);
            connectingView.animate().alpha(1.0F);
            connectingView.setText(connectingView.getContext().getString(R.string.sign_in_network_success_label_connected));
            // Handler() binds to the calling thread's looper, here the UI thread; the removal runs
            // 1500 ms later.
            new Handler().postDelayed(new RemoveLoadingViewRunnable(this, mFrameLayout), 1500L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig appConfig = component.parentComponent.getAppConfig();
        Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable component method");
        sessionMonitor = appConfig;
        connectingView = new ConnectingTextView(this);
        if (sessionListener != null) {
            sessionMonitor.listeners.add(sessionListener);
        }

        // Posted rather than called, so DeferredSessionCheck runs on a later turn of the main
        // looper, after onCreate has returned.
        new Handler().post(new DeferredSessionCheck(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sessionListener != null) {
            sessionMonitor.listeners.remove(sessionListener);
        }
        // Ended only when present, so no animation keeps running after the activity is destroyed.
        ValueAnimator animator = connectingView.animator;
        if (animator != null) {
            animator.end();
        }
    }
}
