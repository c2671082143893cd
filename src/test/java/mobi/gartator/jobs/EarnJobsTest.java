package mobi.gartator.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.stub.StubServer;
import mobi.gartator.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Earn jobs, run from the app's own screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EarnJobsTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        SignIn.signIn(server);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** The Earn tab of the main screen (fragment type 13), as the app's own earn intent opens it. */
    private static Activity dashboard() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragment_type", 13);
        return AppRun.follow(AppRun.launch(MainActivity.class, intent), 1500);
    }

    /** The row of the earn asset list at a position, after a layout pass. */
    private static View asset(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_earn_assets);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + AppRun.text(activity));
        AppRun.png(activity, name);
    }

    @Test
    public void earnDashboard() throws Exception {
        Activity main = dashboard();
        show(main, "earn_dashboard");
        String text = AppRun.text(main);
        assertTrue(text.contains("BTC"));
    }
}
