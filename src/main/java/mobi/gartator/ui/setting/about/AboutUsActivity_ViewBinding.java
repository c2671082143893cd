/*
 * Finds AboutUsActivity's header and two version text views and stores them in its fields. The
 * one-argument constructor searches the window's decor view, so setContentView must have run
 * first. unbind only forgets the activity and throws on a second call; the three fields stay set.
 */
package mobi.gartator.ui.setting.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

/** Binds AboutUsActivity's header and version rows (ButterKnife.bind looks this class up by name). */
public final class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target) {
        // The decor view is the root of the whole window, so each id is searched across all the
        // content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;
        target.header = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header'", GartatorHeader.class);
        target.versionNameTv = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'versionNameTv'", TextView.class);
        target.versionCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'versionCodeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
