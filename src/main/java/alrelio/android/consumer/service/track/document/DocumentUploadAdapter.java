/*
 * Binds each DocumentResponse to a row holding a document-type heading, an optional remark, a
 * download link and a nested horizontal list of files built by UserDocumentUploadAdapter. Clicks
 * on the pending area, on the download link and on files inside the nested list all reach the one
 * ItemClickListenerWithPosition, which gets the view, the data object and the position. A single
 * LoadingView made in the constructor is shared by every nested adapter. Set the listener before
 * rows are bound, because each nested adapter copies the reference when it is created.
 */
package alrelio.android.consumer.service.track.document;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.ItemClickListenerWithPosition;
import alrelio.android.consumer.common.customViews.LoadingView;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.util.AppUtils;

public class DocumentUploadAdapter extends RecyclerView.Adapter<DocumentUploadAdapter.ViewHolder> {

    /**
     * This adapter reads this field at click time, but each nested adapter keeps the value it had
     * when its row was bound.
     */
    private ItemClickListenerWithPosition itemClickListener;
    /**
     * Null until the first onCreateViewHolder, which takes it from the parent; it is used to build
     * each nested layout manager.
     */
    private Context context;
    private final LoadingView progressView;
    private ArrayList<DocumentResponse> documents = new ArrayList<>();
    private final Picasso picasso;
    private Typeface typeface;
    private boolean useTypeface = false;

    public DocumentUploadAdapter(Context context, Picasso picasso, ArrayList<DocumentResponse> documents) {
        this(context, picasso, documents, false);
    }

    public DocumentUploadAdapter(Context context, Picasso picasso, ArrayList<DocumentResponse> documents, boolean useTypeface) {
        // The caller's list is kept by reference, and getDocuments returns that same list.
        this.documents = documents;
        this.picasso = picasso;
        this.progressView = new LoadingView(context);
        this.useTypeface = useTypeface;
        // A failed typeface lookup is only logged. typeface then stays null, and headings keep the
        // default font even when useTypeface is true.
        try {
            this.typeface = AppUtils.getTypeface(context, 91);
        } catch (NullPointerException | Resources.NotFoundException e) {
            com.orhanobut.logger.Logger.d("Type Face Not Found");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        context = parent.getContext();
        return new ViewHolder(inflater.inflate(R.layout.item_document_upload, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DocumentResponse documentData = documents.get(position);
        holder.tvDocHeading.setText(documentData.getDocument() != null ? documentData.getDocument().getDocumentType() : "");

        if (useTypeface && typeface != null)
            holder.tvDocHeading.setTypeface(typeface);
        // The remark shows only for a pending document (flag equal to 1) with non-empty text. Any
        // other case uses GONE, so the line takes no space.
        if (documentData.getIsPendingDocument() == 1 && !TextUtils.isEmpty(documentData.getRemark())) {
            holder.tvDocHelp.setVisibility(View.VISIBLE);
            holder.tvDocHelp.setText(documentData.getRemark());
        } else {
            holder.tvDocHelp.setVisibility(View.GONE);
        }

        // A new nested adapter and layout manager are built on every bind, so a recycled row never
        // keeps the files of the item it showed before.
        UserDocumentUploadAdapter adapte = new UserDocumentUploadAdapter(picasso, documentData.getConsumerServicerequestDocuments(), itemClickListener, progressView);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        holder.rvDocs.setLayoutManager(mLayoutManager);
        holder.rvDocs.setAdapter(adapte);

        // Visibility is settled in two steps: this block handles the download link, then the
        // pending check below overrides rlDocument. Example: a non-pending item with no URL ends
        // with tvDownload GONE, rvDocs VISIBLE and rlDocument GONE.
        if (documentData.getDocument() != null && !TextUtils.isEmpty(documentData.getDocument().getDocumentUrl()))
            holder.tvDownload.setVisibility(View.VISIBLE);
        else {
            holder.tvDownload.setVisibility(View.GONE);
            holder.rvDocs.setVisibility(View.VISIBLE);
            holder.rlDocument.setVisibility(View.VISIBLE);
        }
        if (documentData.getIsPendingDocument() == 1) {
            holder.rlDocument.setVisibility(View.VISIBLE);
            // The lambda captures the position at bind time, and the listener receives that value
            // as it was.
            holder.rlDocument.setOnClickListener(v -> onPendingDocumentClick(documentData, position, v));
        } else {
            holder.rlDocument.setVisibility(View.GONE);
        }
        holder.tvDownload.setOnClickListener(v -> onDownloadClick(documentData, position, v));

    }

    /**
     * Both click handlers forward the same DocumentResponse and position, so the listener can tell
     * them apart only by the view it receives.
     */
    private void onPendingDocumentClick(DocumentResponse documentData, int position, View v) {
        notifyItemClick(v, documentData, position);
    }

    private void onDownloadClick(DocumentResponse documentData, int position, View v) {
        notifyItemClick(v, documentData, position);
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDocHeading)
        TextView tvDocHeading;
        @BindView(R.id.tvDocHelp)
        TextView tvDocHelp;
        @BindView(R.id.tvDownload)
        TextView tvDownload;
        @BindView(R.id.rlDocument)
        RelativeLayout rlDocument;
        @BindView(R.id.rvDocs)
        RecyclerView rvDocs;

        @BindView(R.id.rlAddDoc)
        RelativeLayout rlAddDoc;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind must run before any annotated field is used; after it, every row
            // starts with rlAddDoc visible.
            ButterKnife.bind(this, itemView);

            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            int marginSide = itemView.getContext().getResources().getDimensionPixelSize(R.dimen._8dp);
            params.setMargins(0, marginSide, marginSide, marginSide);
            rlAddDoc.setVisibility(View.VISIBLE);
        }
    }

    public ArrayList<DocumentResponse> getDocuments() {
        return documents;
    }

    public void setItemClickListener(ItemClickListenerWithPosition itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void notifyItemClick(View view, DocumentResponse data, int position) {
        if (itemClickListener != null)
            itemClickListener.onItemClick(view, data, position);
    }
}
