/*
 * Finds the three views of one UserDocumentUploadAdapter row by id, stores them in the holder, and
 * clears them on unbind. A missing id or a wrong view type makes findRequiredViewAsType throw,
 * with the field named in its message.
 */
package alrelio.android.consumer.service.track.document;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import alrelio.android.consumer.R;

public class UserDocumentUploadAdapter$ViewHolder_ViewBinding implements Unbinder {

    private UserDocumentUploadAdapter.ViewHolder target;

    public UserDocumentUploadAdapter$ViewHolder_ViewBinding(UserDocumentUploadAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivDoc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivDoc, "field 'ivDoc'", ImageView.class);
        target.rlAddDoc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class);
        target.rlDoc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlDoc, "field 'rlDoc'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws IllegalStateException, because the first one nulled target.
        UserDocumentUploadAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDoc = null;
        target.rlAddDoc = null;
        target.rlDoc = null;
    }
}
