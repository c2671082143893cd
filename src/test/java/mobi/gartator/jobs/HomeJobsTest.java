package mobi.gartator.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import mobi.gartator.AppRun;
import mobi.gartator.stub.StubServer;
import mobi.gartator.ui.main.MainActivity;
import mobi.gartator.ui.start.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Home, portfolio and menu jobs (jobs.md B), run from the program's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** The start, then back from the welcome screen: the home screen under it. */
    static Activity home() throws Exception {
        Activity welcome = AppRun.follow(AppRun.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN)), 1500);
        welcome.onBackPressed();
        return AppRun.follow(welcome, 1500);
    }

    /** B1: the home screen shows its header and cards inside the scroll view. */
    @Test
    public void homeOverview() throws Exception {
        Activity home = home();
        String text = AppRun.text(home);
        System.out.println("== " + home.getClass().getSimpleName() + "\n" + text);
        AppRun.png(home, "home");
        assertEquals(MainActivity.class, home.getClass());
        assertTrue(text, text.contains("Join us"));
    }
}
