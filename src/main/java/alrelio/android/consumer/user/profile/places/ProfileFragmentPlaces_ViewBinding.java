/*
 * Binds the fragment's list and loader fields to views from the inflated layout and sets them back
 * to null on unbind.
 */
package alrelio.android.consumer.user.profile.places;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import alrelio.android.consumer.R;

public class ProfileFragmentPlaces_ViewBinding implements Unbinder {
  private ProfileFragmentPlaces target;

  public ProfileFragmentPlaces_ViewBinding(ProfileFragmentPlaces target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here with the field
    // name in the message.
    target.rvPlaces = Utils.findRequiredViewAsType(source, R.id.rvProfilePlaces, "field 'rvPlaces'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    ProfileFragmentPlaces target = this.target;
    // A second unbind throws, and the target reference is dropped before the fields are nulled so
    // this binding cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlaces = null;
    target.loader = null;
  }
}
