/*
 * Binds UserProfileActivity's header field to the header_view view and clears it again on unbind.
 */
package mobi.gartator.ui.accountprofile.userprofile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
    this.target = target;

    // Throws if header_view is missing or is not a GartatorHeader.
    target.header = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header'", GartatorHeader.class);
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
