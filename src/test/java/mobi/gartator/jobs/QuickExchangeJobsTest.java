package mobi.gartator.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.stub.StubServer;
import mobi.gartator.ui.quickexchange.QuickExchangeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.IntentNavigator;

/** Quick exchange jobs, run from the app's own screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickExchangeJobsTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Signs in and opens Quick Exchange the way the app's screens do (IntentNavigator.openQuickExchange). */
    private Activity quickExchange() throws Exception {
        Activity main = SignIn.signIn(server);
        IntentNavigator.openQuickExchange(main, null);
        return AppRun.follow(main, 1500);
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + AppRun.text(activity));
        AppRun.png(activity, name);
    }

    @Test
    public void openQuickExchange() throws Exception {
        Activity qex = quickExchange();
        show(qex, "qex");
        assertTrue(qex instanceof QuickExchangeActivity);
    }
}
