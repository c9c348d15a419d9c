/*
 * Lists PickupDocuments as rows showing each document's text. A tap on a row is reported to the
 * supplied ItemClickListener along with that row's document. The list is set once in the
 * constructor and never changed here. Each holder binds its views through ButterKnife in its own
 * constructor.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.service.models.serviceRequests.PickupDocuments;
import alrelio.android.consumer.util.ValueOrDefault;

public class PickupDocumentsAdapter extends RecyclerView.Adapter<PickupDocumentsAdapter.PickupDocumentViewHolder> {

    private final ArrayList<PickupDocuments> documents;
    private final ItemClickListener clickListener;

    public PickupDocumentsAdapter(ArrayList<PickupDocuments> documents, ItemClickListener clickListener) {
        // Passes the given list through ValueOrDefault, with a new empty list as the fallback.
        this.documents = ValueOrDefault.of(documents, new ArrayList<PickupDocuments>()).get();
        this.clickListener = clickListener;
    }

    @Override
    public PickupDocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_pickup_document, parent, false);
        return new PickupDocumentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PickupDocumentViewHolder holder, int position) {
        holder.tvDownloadText.setText(documents.get(position).getImageText());
        // The lambda captures the position at bind time. The listener is replaced on every bind,
        // so a recycled row reports the item it currently shows.
        holder.llDownloadDoc.setOnClickListener(view -> onItemClicked(position, view));
    }

    private void onItemClicked(int position, View view) {
        dispatchClick(position, view);
    }

    private void dispatchClick(int position, View view) {
        // With a null listener, taps do nothing.
        if (clickListener != null) clickListener.onItemClick(view, documents.get(position));
    }

    @Override
    public int getItemCount() {
        // Reports zero when the list is null.
        return ((documents == null) ? 0 : documents.size());
    }

    class PickupDocumentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDownloadText)
        TextView tvDownloadText;
        @BindView(R.id.llDownloadDoc)
        LinearLayout llDownloadDoc;

        public PickupDocumentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
