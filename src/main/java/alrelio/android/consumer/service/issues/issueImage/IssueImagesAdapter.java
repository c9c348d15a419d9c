/*
 * Shows issue images in a RecyclerView grid with one square cell per string in images, where each
 * string is either an https URL or a local file path. When editable is false, position 0 is an add
 * tile and the other cells show a delete badge; when it is true, every cell only shows its image.
 * Clicks read the holder's current position and go either to the image listener to add or remove
 * an image, or to the item click listener with the image string.
 */
package alrelio.android.consumer.service.issues.issueImage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.common.ImageUtility.ImageActionListener;
import alrelio.android.consumer.util.AppUtils;

public class IssueImagesAdapter extends RecyclerView.Adapter<IssueImagesAdapter.ViewHolder> {

    private final Picasso picasso;
    /**
     * The caller's list is used directly. getItemCount is its size, so index 0 must hold an entry
     * even when that position is drawn as the add tile.
     */
    private final ArrayList<String> images;
    private final ImageActionListener listener;
    private final boolean editable;
    private final ItemClickListener adapterListener;

    public IssueImagesAdapter(Picasso picasso,
                              ArrayList<String> images,
                              ImageActionListener listener, ItemClickListener adapterListener, boolean editable) {

        this.picasso = picasso;
        this.images = images;
        this.listener = listener;
        this.adapterListener = adapterListener;
        this.editable = editable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_user_document, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {


        applyLayoutParams(viewHolder);

        // Position 0 holds the add tile when editable is false
        if (i == 0 && !editable) {
            viewHolder.rlAddDoc.setVisibility(View.VISIBLE);
            viewHolder.ivDoc.setVisibility(View.GONE);
            viewHolder.ivDeleteBadge.setVisibility(View.GONE);
        } else {
            viewHolder.rlAddDoc.setVisibility(View.GONE);
            viewHolder.ivDoc.setVisibility(View.VISIBLE);
            viewHolder.ivDeleteBadge.setVisibility(editable ? View.GONE : View.VISIBLE);

            loadImage(i, viewHolder);
        }

        // These listeners read the holder's current position when clicked and are replaced on every bind.
        viewHolder.rlDoc.setOnClickListener(v -> {
            int pos = viewHolder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) onDocClick(pos, v);
        });
        viewHolder.ivDeleteBadge.setOnClickListener(v -> {
            int pos = viewHolder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) onDeleteClick(pos, v);
        });
    }


    private void onDocClick(int i, View v) {
        handleItemClick(i, v);
    }


    private void onDeleteClick(int i, View v) {
        onDeleteItem(i);
    }

    private void loadImage(int index, ViewHolder viewHolder) {

        // TextUtils.isEmpty is true for both null and "", and then nothing is loaded, so ivDoc
        // keeps whatever it showed before the holder was recycled.
        if (!TextUtils.isEmpty(images.get(index))) {

            viewHolder.ivDoc.setScaleType(ImageView.ScaleType.CENTER);

            if (images.get(index).contains("https://")) {
                picasso.load(images.get(index))
                        .placeholder(R.drawable.loading_animation)
                        .noFade()
                        .into(viewHolder.ivDoc);
            } else {
                picasso.load(new File(images.get(index)))
                        .placeholder(R.drawable.loading_animation)
                        .noFade()
                        .into(viewHolder.ivDoc);
            }
        }
    }

    private void handleItemClick(int i, View v) {
        // Both listeners may be null, and then the click does nothing.
        if (i == 0 && !editable) {
            if (listener != null)
                listener.onImageAdded(i);
        } else {
            if (adapterListener != null) {
                adapterListener.onItemClick(v, images.get(i));
            }
        }
    }

    private void onDeleteItem(int i) {
        // Position 0 is never removed, whatever editable is. The listener does the removal, and
        // this adapter does not change images here.
        if (i == 0) return;
        if (listener != null) {
            listener.onImageRemoved(i);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivDoc)
        ImageView ivDoc;
        @BindView(R.id.rlAddDoc)
        RelativeLayout rlAddDoc;
        @BindView(R.id.rlDoc)
        RelativeLayout rlDoc;
        @BindView(R.id.ivDeleteBadge)
        ImageView ivDeleteBadge;
        @BindView(R.id.rlAddDocContainer)
        RelativeLayout rlAddDocContainer;

        final Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }
    }

    private void applyLayoutParams(ViewHolder vh) {

        int padding = vh.context.getResources().getDimensionPixelSize(R.dimen._8dp);

        int itemsPerRow = 3;
        if (AppUtils.isTablet(vh.context.getApplicationContext())) {
            itemsPerRow = 4;
        }


        // The width left after one _42dp inset and one _8dp gap per cell is split evenly. For
        // example, on a phone with a 1080px screen where those resources resolve to 126px and
        // 24px, the cell width is (1080 - 126 - 3 * 24) / 3 = 294px, and integer division drops
        // any remainder.
        int cellWidth = (AppUtils.getScreenWidth() - (vh.context.getResources().getDimensionPixelSize(R.dimen._42dp)) - (vh.context.getResources().getDimensionPixelSize(R.dimen._8dp) * itemsPerRow)) / itemsPerRow;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cellWidth, cellWidth);

        vh.rlAddDoc.setLayoutParams(params);
        vh.ivDoc.setLayoutParams(params);
        vh.rlDoc.setBackground(null);

        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The container gets no left margin, one padding on top and bottom, and two paddings on
        // the right.
        params.setMargins(0, padding, padding * 2, padding);
        vh.rlAddDocContainer.setLayoutParams(params);

        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vh.rlDoc.setLayoutParams(params);
    }

    void addImage(String s) {
        // Inserting at index 1 keeps position 0 first and puts the newest image right after it.
        // ArrayList.add(1, s) throws IndexOutOfBoundsException if the list is empty.
        images.add(1, s);
        notifyItemInserted(1);
    }

}
