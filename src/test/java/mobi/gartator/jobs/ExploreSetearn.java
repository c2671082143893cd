package mobi.gartator.jobs;

import android.app.Activity;
import android.content.Intent;

import mobi.gartator.AppRun;
import mobi.gartator.SignIn;
import mobi.gartator.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreSetearn {
    @Test
    public void explore() throws Exception {
        StubServer server = AppRun.server();
        try {
            SignIn.signIn(server);
            Class<?>[] screens = {
                mobi.gartator.ui.accountprofile.AccountProfileActivity.class,
                mobi.gartator.ui.accountprofile.userprofile.UserProfileActivity.class,
                mobi.gartator.ui.setting.account.security.SecurityActivity.class,
                mobi.gartator.ui.setting.userfees.UserFeesActivity.class,
                mobi.gartator.ui.setting.referral.ReferralSettingActivity.class,
                mobi.gartator.ui.setting.referral.referees.RefereesActivity.class,
                mobi.gartator.ui.setting.referral.payout.PayoutActivity.class,
                mobi.gartator.ui.earn.dashboard.EarnDashboardActivity.class,
                mobi.gartator.ui.earn.calculator.EarnCalculatorActivity.class,
                mobi.gartator.ui.quickexchange.QuickExchangeActivity.class,
            };
            for (Class<?> c : screens) {
                try {
                    @SuppressWarnings("unchecked")
                    Activity a = AppRun.launch((Class<Activity>) c, new Intent(RuntimeEnvironment.getApplication(), c));
                    AppRun.settle(1500);
                    System.out.println("== SCREEN " + c.getSimpleName() + " finishing=" + a.isFinishing() + "\n" + AppRun.text(a));
                    AppRun.png(a, "x_" + c.getSimpleName());
                } catch (Throwable t) {
                    System.out.println("== SCREEN " + c.getSimpleName() + " FAILED " + t);
                    t.printStackTrace(System.out);
                }
            }
        } finally {
            server.shutdown();
        }
    }
}
