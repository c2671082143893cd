package mobi.gartator;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import mobi.gartator.ui.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README: mvn test -Dtest=StartApp): the stand-in server, the manifest's
 * Application and launcher activity; prints the first screen's text and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun.server();
        try {
            Activity first = AppRun.follow(AppRun.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN)), 1500);
            String text = AppRun.text(first);
            System.out.println("== " + first.getClass().getSimpleName() + "\n" + text);
            System.out.println("== " + AppRun.png(first, "start"));
            assertFalse(text.trim().isEmpty());
        } finally {
            AppRun.stop();
        }
    }
}
