/*
 * Shows the uploaded files of one document as thumbnails, one row per
 * ConsumerServiceRequestDocument. An entry with a nonzero document id loads its file path through
 * Picasso into ivDoc and reports taps to the listener passed in. An entry with id 0 shows the
 * add-document area instead. The Picasso, LoadingView and listener come from DocumentUploadAdapter
 * and are fixed for the life of the adapter.
 */
package alrelio.android.consumer.service.track.document;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.ItemClickListenerWithPosition;
import alrelio.android.consumer.common.customViews.LoadingView;
import alrelio.android.consumer.service.models.track.ConsumerServiceRequestDocument;

public class UserDocumentUploadAdapter extends RecyclerView.Adapter<UserDocumentUploadAdapter.ViewHolder> {

    private ArrayList<ConsumerServiceRequestDocument> documents = new ArrayList<>();
    private final Picasso picasso;
    private final LoadingView progressView;
    private final ItemClickListenerWithPosition itemClickListener;


    UserDocumentUploadAdapter(Picasso picasso, ArrayList<ConsumerServiceRequestDocument> documents, ItemClickListenerWithPosition itemClickListener, LoadingView progressView) {
        this.picasso = picasso;
        this.documents = documents;
        this.itemClickListener = itemClickListener;
        this.progressView = progressView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_user_document, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ConsumerServiceRequestDocument docData = documents.get(position);
        // rlDoc is made non-clickable on each bind, so in this adapter only ivDoc's listener
        // reacts to taps.
        holder.rlDoc.setClickable(false);

        // A document id of 0 marks a slot with no uploaded file. Both branches set both views'
        // visibility, so a recycled row does not keep its earlier state.
        if (docData.getDocumentID() != 0) {
            holder.ivDoc.setVisibility(View.VISIBLE);
            holder.rlAddDoc.setVisibility(View.GONE);
            // The placeholder shows while loading and the error drawable on failure. fit() sizes
            // the image to ivDoc, and the shared LoadingView is applied as a Picasso
            // transformation.
            picasso.load(docData.getFilePath()).placeholder(R.drawable.loading_animation).error(R.drawable.place_holder_image).fit().noFade().transform(progressView).into(holder.ivDoc, new Callback() {
                @Override
                public void onSuccess() {
                    // Transition names need API 21 or later, so older devices skip this. The scale
                    // type changes only after a successful load.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        holder.ivDoc.setTransitionName("sharedImage");
                    }
                    holder.ivDoc.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.ivDoc.setClickable(true);
                }

                @Override
                public void onError(Exception e) {
                    // A failed load is only logged, and the error drawable stays in ivDoc.
                    AlrelioApp.logError(e);
                }
            });
            // The listener receives the document entry and the position captured at bind time.
            holder.ivDoc.setOnClickListener(v -> onDocumentClick(docData, position, v));

        } else {
            holder.ivDoc.setVisibility(View.GONE);
            holder.rlAddDoc.setVisibility(View.VISIBLE);
        }
    }

    private void onDocumentClick(ConsumerServiceRequestDocument document, int position, View v) {
        notifyItemClick(v, document, position);
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivDoc)
        ImageView ivDoc;
        @BindView(R.id.rlAddDoc)
        RelativeLayout rlAddDoc;
        @BindView(R.id.rlDoc)
        RelativeLayout rlDoc;
        private final Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            int marginSide = context.getResources().getDimensionPixelSize(R.dimen._8dp);
            params.setMargins(marginSide, marginSide, marginSide, marginSide);
            // These params replace rlDoc's layout params from the layout file: wrap-content size,
            // with the _8dp dimension as the margin on all four sides.
            rlDoc.setLayoutParams(params);
        }
    }

    private void notifyItemClick(View view, ConsumerServiceRequestDocument data, int position) {
        // With no listener, the click is dropped without error.
        if (itemClickListener != null)
            itemClickListener.onItemClick(view, data, position);
    }

}
