/*
 * Connects ProfileFragmentDocuments to its layout. The constructor looks up the documents list and
 * the loading indicator by id and assigns them to the fragment's fields, and unbind sets both back
 * to null. A second unbind call throws, because the first one clears the target.
 */
package alrelio.android.consumer.user.profile.documents;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import alrelio.android.consumer.R;

public class ProfileFragmentDocuments_ViewBinding implements Unbinder {
  private ProfileFragmentDocuments target;

  @UiThread
  public ProfileFragmentDocuments_ViewBinding(ProfileFragmentDocuments target, View source) {
    this.target = target;

    target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.rvDocuments, "field 'rvDocuments'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragmentDocuments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDocuments = null;
    target.loader = null;
  }
}
