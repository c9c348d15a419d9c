/*
 * Connects DocumentUploadActivity's view fields and click handlers to the inflated layout. The
 * constructor looks up each required view by ID, casts it to the field's type and stores it on the
 * target. It then attaches debounced click listeners that call onSubmitDocs and dismissActivity,
 * and keeps the two clickable views in fields.
 */
package alrelio.android.consumer.service.track.document;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class DocumentUploadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DocumentUploadActivity target;

  private View submitDocumentView;

  private View dismissView;

  public DocumentUploadActivity_ViewBinding(DocumentUploadActivity target) {
    // Without an explicit source, the window's decor view is searched, so any view in the
    // activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public DocumentUploadActivity_ViewBinding(final DocumentUploadActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Each required lookup throws if the ID is absent from the layout, and the cast variants also
    // throw on a wrong view type; the description string names the field in that error.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    target.svDocuments = Utils.findRequiredViewAsType(source, R.id.svDocuments, "field 'svDocuments'", ScrollView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.rvDocuments, "field 'rvDocuments'", RecyclerView.class);
    target.tvDocInfo = Utils.findRequiredViewAsType(source, R.id.tvDocInfo, "field 'tvDocInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmitDocument, "field 'btnSubmitDocument' and method 'onSubmitDocs'");
    target.btnSubmitDocument = Utils.castView(view, R.id.btnSubmitDocument, "field 'btnSubmitDocument'", Button.class);
    submitDocumentView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after the
    // current one, so a rapid double tap runs onSubmitDocs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitDocs();
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    // activity_documents binds no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.activity_documents, "method 'dismissActivity'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissActivity();
      }
    });
  }
}
