package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.stub.StubServer;
import mobi.gartator.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Section A jobs: start, welcome, sign-in, sign-up, passcode and the session. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthJobsTest {

    @Test
    public void signInWithEmailAndPassword() throws Exception {
        StubServer server = AppRun.server();
        try {
            Activity top = SignIn.signIn(server);
            assertEquals(MainActivity.class, top.getClass());
            assertTrue(AppRun.app().serviceContainer.isLoggedIn());
        } finally {
            server.shutdown();
        }
    }
}
