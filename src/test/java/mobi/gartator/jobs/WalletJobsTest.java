package mobi.gartator.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import mobi.gartator.AppRun;
import mobi.gartator.stub.StubServer;
import mobi.gartator.ui.main.MainActivity;
import mobi.gartator.ui.signin.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletJobsTest {

    private static void signIn(StubServer server) throws Exception {
        Activity a = AppRun.launch(SignInActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.email_input_view)).setText("demo@example.com");
        ((EditText) a.findViewById(R.id.password_input_view)).setText("Passw0rd!");
        a.findViewById(R.id.sign_in_btn).performClick();
        try {
            AppRun.follow(a, 3000);
        } catch (RuntimeException e) {
            System.out.println("== signin threw " + e);
        }
    }

    /** The wallet tab, as the app opens it for a signed-in user. */
    private static Activity wallet(StubServer server) throws Exception {
        signIn(server);
        Intent intent = new Intent(AppRun.app(), MainActivity.class).putExtra("fragment_type", 10);
        return AppRun.follow(AppRun.launch(MainActivity.class, intent), 1500);
    }

    private static void clickRow(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Activity show(Activity a, String name) throws Exception {
        System.out.println("== " + name + " " + a.getClass().getSimpleName() + "\n" + AppRun.text(a));
        AppRun.png(a, name);
        return a;
    }

    @Test
    public void explore() throws Exception {
        StubServer server = AppRun.server();
        try {
            Activity main = show(wallet(server), "wallet");
            clickRow(main, R.id.recycler_view, 0);
            Activity detail = show(AppRun.follow(main, 1500), "account_detail");
            detail.findViewById(R.id.right_title_icon).performClick();
            show(AppRun.follow(detail, 1500), "history");
        } finally {
            server.shutdown();
        }
    }
}
