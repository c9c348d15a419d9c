/*
 * Feeds a RecyclerView with one row per string in documentPaths: row 0 is an "add document" tile,
 * and each later row shows a document image loaded through Picasso. Taps on row 0 go to the
 * ImageActionListener as onImageAdded, and taps on other rows go to the ItemClickListener along
 * with that row's path. The list is held by reference, not copied, and the row count is its size,
 * so the caller keeps an entry at index 0 for the add tile and notifies the adapter after changing
 * the list.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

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

public class UploadInvoiceAdapter extends RecyclerView.Adapter<UploadInvoiceAdapter.ViewHolder> {

  private final Picasso picasso;
  /**
   * The entry at index 0 is never read for an image or a click; it only reserves the add tile's
   * position.
   */
  private final ArrayList<String> documentPaths;
  private final ImageActionListener listener;
  private final ItemClickListener itemClickListener;

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    bindDocument(holder, position);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  public UploadInvoiceAdapter(Picasso picasso, ArrayList<String> documentPaths,
                              ImageActionListener listener, ItemClickListener itemClickListener) {
    this.picasso = picasso;
    this.documentPaths = documentPaths;
    this.listener = listener;
    this.itemClickListener = itemClickListener;
  }

  public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return new ViewHolder(inflater.inflate(R.layout.item_user_document, parent, false));
  }

  public void bindDocument(final ViewHolder holder, final int position) {
    // Position 0 is the "add document" slot; the rest show documents
    if (position == 0) {
      holder.rlAddDoc.setVisibility(View.VISIBLE);
      holder.ivDoc.setVisibility(View.GONE);
    } else {
      holder.rlAddDoc.setVisibility(View.GONE);
      holder.ivDoc.setVisibility(View.VISIBLE);
      loadImage(position, holder);
    }
    // Listeners are set again on every bind because holders are recycled; both lead to
    // dispatchClick, which decides by position rather than by which view was tapped.
    holder.rlAddDoc.setOnClickListener(view -> onAddDocClick(position, view));
    holder.ivDoc.setOnClickListener(view -> onDocClick(position,view));
  }

  private void onAddDocClick(int position, View view) {
    dispatchClick(position, view);
  }

  private void onDocClick(int position, View view) {
    dispatchClick(position, view);
  }

  private void dispatchClick(int position, View view) {
    if (position == 0) {
      if (listener != null) {
        listener.onImageAdded(position);
      }
    } else {
      if (itemClickListener != null) {
        itemClickListener.onItemClick(view, documentPaths.get(position));
      }
    }
  }

  private void loadImage(int position, ViewHolder holder) {
    // Null or empty paths skip loading altogether.
    if (!TextUtils.isEmpty(documentPaths.get(position))) {
      holder.ivDoc.setScaleType(ImageView.ScaleType.CENTER);
      // Remote documents load by URL, local ones from the file system
      if (documentPaths.get(position).contains("https://")) {
        picasso.load(documentPaths.get(position)).placeholder(R.drawable.loading_animation).fit().into(holder.ivDoc);
      } else {
        picasso.load(new File(documentPaths.get(position))).placeholder(R.drawable.loading_animation).fit()
            .into(holder.ivDoc);
      }
    }
  }

  @Override
  public int getItemCount() {
    return documentPaths.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ivDoc)
    ImageView ivDoc;
    @BindView(R.id.rlAddDoc)
    RelativeLayout rlAddDoc;
    @BindView(R.id.rlDoc)
    RelativeLayout rlDoc;

    final Context context;

    public ViewHolder(View itemView) {
      super(itemView);
      context = itemView.getContext();
      ButterKnife.bind(this, itemView);

      RelativeLayout.LayoutParams layoutParams =
          new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
              RelativeLayout.LayoutParams.WRAP_CONTENT);
      // Replaces rlDoc's layout params with wrap-content ones whose only margin is a right margin
      // taken from the _8dp dimension.
      layoutParams.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen._8dp), 0);
      rlDoc.setLayoutParams(layoutParams);
    }
  }
}
