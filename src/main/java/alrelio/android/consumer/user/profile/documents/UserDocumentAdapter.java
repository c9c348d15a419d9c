/*
 * Lists one group's documents sideways as fixed-size slots. A slot whose item has a nonzero user
 * document id shows the uploaded image; any other slot shows an add area. Clicks in either case go
 * to the shared ItemClickListener with the DocumentItem and the clicked view, so the receiver
 * tells actions apart by view id. Thumbnails load through Picasso with the shared LoadingView as
 * transformation, and a thumbnail becomes clickable only after its image has loaded.
 */
package alrelio.android.consumer.user.profile.documents;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Callback;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.common.customViews.LoadingView;
import alrelio.android.consumer.user.profile.documents.files.DocumentItem;

public class UserDocumentAdapter extends RecyclerView.Adapter<UserDocumentAdapter.ViewHolder> {

    /**
     * The constructor replaces this default with the caller's list, which getItemCount reads
     * directly.
     */
    private ArrayList<DocumentItem> documents = new ArrayList<>();
    private final LoadingView loadingView;
    private final ItemClickListener itemClickListener;
    private final Picasso picasso;

    UserDocumentAdapter(ArrayList<DocumentItem> dynamicDocument, ItemClickListener itemClickListener, Picasso picasso, LoadingView loadingView) {
        this.loadingView = loadingView;
        this.documents = dynamicDocument;
        this.itemClickListener = itemClickListener;
        this.picasso = picasso;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_user_document, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Layout params are applied again on every bind, so each slot keeps the same square size
        // and right margin.
        applyImageLayout(holder);
        DocumentItem document = documents.get(position);
        View.OnClickListener listener = view -> onItemClick(document, view);

        holder.tvDocText.setText(document.getButtonText());

        // A nonzero user document id shows the thumbnail. A value of 0 shows the add area, with
        // rlDoc as the click target.
        if (document.getUserDocumentId() != 0){
            holder.ivDoc.setVisibility(View.VISIBLE);
            holder.rlAddDoc.setVisibility(View.GONE);
            // rlDoc is made unclickable in this branch, so only the thumbnail, once loaded,
            // responds to taps.
            holder.rlDoc.setClickable(false);
            loadImage(document.getFilePath(), holder, listener);

        } else {
            holder.ivDoc.setVisibility(View.GONE);
            holder.rlAddDoc.setVisibility(View.VISIBLE);
            holder.rlDoc.setClickable(true);
            holder.rlDoc.setOnClickListener(listener);
        }

    }

    private void onItemClick(DocumentItem document, View view) {

        itemClickListener.onItemClick(view, document);

    }

    private void loadImage(String filePath, ViewHolder holder, View.OnClickListener listener) {
        // The listener is cleared first because a recycled holder may still carry the previous
        // item's listener; it is set again only in onSuccess.
        holder.ivDoc.setOnClickListener(null);
        if(!TextUtils.isEmpty(filePath)) {

            // The loading animation shows while the image loads. On failure the placeholder image
            // stays, the error is logged and the thumbnail gets no click listener.
            picasso.load(filePath)
                    .placeholder(R.drawable.loading_animation)
                    .error(R.drawable.place_holder_image)
                    .centerCrop()
                    .fit()
                    .transform(loadingView)
                    .into(holder.ivDoc, new Callback.EmptyCallback() {
                        @Override
                        public void onSuccess() {
                            // setTransitionName exists only from Lollipop on, so the call is
                            // guarded by the version check.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                holder.ivDoc.setTransitionName("sharedImage");
                            }
                            holder.ivDoc.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            holder.ivDoc.setOnClickListener(listener);
                        }

                        @Override
                        public void onError(Exception e) {
                            AlrelioApp.logError(e);
                        }
                    });
        } else {
            // With no path, any pending load into this view is cancelled, so a late result from an
            // earlier bind cannot fill it, and the image is cleared.
            picasso.cancelRequest(holder.ivDoc);
            holder.ivDoc.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        final Context context;

        @BindView(R.id.rlDoc)
        RelativeLayout rlDoc;

        @BindView(R.id.rlAddDoc)
        RelativeLayout rlAddDoc;

        @BindView(R.id.tvDocText)
        TextView tvDocText;

        @BindView(R.id.ivDoc)
        ImageView ivDoc;

        public ViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }
    }

    private void applyImageLayout(ViewHolder holder) {
        // Both sizes are dimension resources converted to pixels. For example, if image_size
        // resolves to 96 px, each slot becomes 96 by 96 px with a margin on its right side only.
        int size = holder.context.getResources().getDimensionPixelSize(R.dimen.image_size);
        int margin = holder.context.getResources().getDimensionPixelSize(R.dimen._8dp);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.setMargins(0, 0, margin, 0);
        holder.rlDoc.setLayoutParams(params);
    }
}
