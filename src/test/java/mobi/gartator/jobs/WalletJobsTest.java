package mobi.gartator.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.stub.StubServer;
import mobi.gartator.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletJobsTest {

    /** The wallet tab, as the app opens it for a signed-in user. */
    private static Activity wallet(StubServer server) throws Exception {
        SignIn.signIn(server);
        Intent intent = new Intent(AppRun.app(), MainActivity.class).putExtra("fragment_type", 10);
        return AppRun.follow(AppRun.launch(MainActivity.class, intent), 1500);
    }

    private static void clickRow(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String viewText(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        String t = v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString().trim() : "";
        StringBuilder out = new StringBuilder(t.isEmpty() ? "" : t + "\n");
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.append(viewText(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    private static Activity show(Activity a, String name) throws Exception {
        System.out.println("== " + name + " " + a.getClass().getSimpleName() + "\n" + AppRun.text(a));
        if (a instanceof androidx.fragment.app.FragmentActivity) {
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                    System.out.println("== dialog " + f.getClass().getSimpleName() + "\n"
                        + viewText(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView()));
                }
            }
        }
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
            Activity history = show(AppRun.follow(detail, 1500), "history");
            history.onBackPressed();
            detail = AppRun.follow(history, 800);
            detail.findViewById(R.id.deposit_button).performClick();
            show(AppRun.follow(detail, 1500), "deposit_btc");
            main.findViewById(R.id.deposit_button).performClick();
            Activity select = show(AppRun.follow(main, 1500), "select_deposit");
            RecyclerView srv = select.findViewById(R.id.recycler_view);
            System.out.println("== count " + srv.getAdapter().getItemCount() + " lm " + srv.getLayoutManager() + " h " + srv.getHeight());
            clickRow(select, R.id.recycler_view, 0);
            Activity fiat = show(AppRun.follow(select, 1500), "deposit_fiat");
        } finally {
            server.shutdown();
        }
    }
}
