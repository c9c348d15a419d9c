/*
 * Shows a vertical list of document groups. Each row has a heading, an optional help line and its
 * own horizontal list of documents. Binding a row builds a fresh UserDocumentAdapter for that
 * group's items and gives it the shared click listener, the Picasso instance and one LoadingView,
 * so taps and image loading in every nested list go through the same objects. The click listener
 * is set after construction and is read only when rows bind.
 */
package alrelio.android.consumer.user.profile.documents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.common.customViews.LoadingView;
import alrelio.android.consumer.user.profile.documents.files.DocumentGroup;

public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty default with the caller's list, keeping that reference
     * rather than copying it.
     */
    private ArrayList<DocumentGroup> documents = new ArrayList<>();
    private final Context context;
    private final Picasso picasso;
    private ItemClickListener itemClickListener;
    private final LoadingView loadingView;
    private final boolean showHeading;

    public DocumentsAdapter(Context context, ArrayList<DocumentGroup> documents, Picasso picasso, boolean showHeading) {
        this.documents = documents;
        this.context = context;
        this.picasso = picasso;
        // One LoadingView is created here and used as the image transformation for every nested
        // list.
        this.loadingView = new LoadingView(context);
        this.showHeading = showHeading;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_document, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DocumentsAdapter.ViewHolder holder, int position) {
        DocumentGroup documentGroup = documents.get(position);
        holder.tvDocHeading.setText(documentGroup.getDocumentType());
        // showHeading is fixed for the whole adapter, so either every row shows its heading or
        // none does.
        holder.tvDocHeading.setVisibility(showHeading ? View.VISIBLE : View.GONE);

        if (documentGroup.getHelpText() == null || documentGroup.getHelpText().isEmpty()) {
            holder.tvDocHelp.setVisibility(View.GONE);
        } else {
            holder.tvDocHelp.setText(documentGroup.getHelpText());
            holder.tvDocHelp.setVisibility(View.VISIBLE);
        }

        // A new inner adapter and layout manager are built on each bind, so a recycled row never
        // keeps the previous group's items. The listener passed in is whatever was set at bind
        // time, so setItemClickListener must run before rows bind for it to reach them.
        UserDocumentAdapter userDocumentAdapter = new UserDocumentAdapter(documentGroup.getDocuments(), itemClickListener, picasso, loadingView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        holder.rvDocs.setLayoutManager(layoutManager);
        holder.rvDocs.setAdapter(userDocumentAdapter);

    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rvDocs)
        RecyclerView rvDocs;

        @BindView(R.id.tvDocHelp)
        TextView tvDocHelp;

        @BindView(R.id.tvDocHeading)
        TextView tvDocHeading;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
