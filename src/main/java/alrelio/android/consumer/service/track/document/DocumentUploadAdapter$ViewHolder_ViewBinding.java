/*
 * Looks up the six views of one DocumentUploadAdapter row by id and stores them in the holder's
 * fields, then clears those fields again on unbind. Each lookup is required: a missing id or a
 * view of the wrong type makes findRequiredViewAsType throw, and the message names the field.
 */
package alrelio.android.consumer.service.track.document;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import alrelio.android.consumer.R;

public class DocumentUploadAdapter$ViewHolder_ViewBinding implements Unbinder {

    private DocumentUploadAdapter.ViewHolder target;

    public DocumentUploadAdapter$ViewHolder_ViewBinding(DocumentUploadAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvDocHeading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDocHeading, "field 'tvDocHeading'", TextView.class);
        target.tvDocHelp = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDocHelp, "field 'tvDocHelp'", TextView.class);
        target.tvDownload = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDownload, "field 'tvDownload'", TextView.class);
        target.rlDocument = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlDocument, "field 'rlDocument'", RelativeLayout.class);
        target.rvDocs = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvDocs, "field 'rvDocs'", RecyclerView.class);
        target.rlAddDoc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is nulled so its views can still be
        // cleared. A second unbind finds null and throws IllegalStateException instead of passing
        // silently.
        DocumentUploadAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDocHeading = null;
        target.tvDocHelp = null;
        target.tvDownload = null;
        target.rlDocument = null;
        target.rvDocs = null;
        target.rlAddDoc = null;
    }
}
