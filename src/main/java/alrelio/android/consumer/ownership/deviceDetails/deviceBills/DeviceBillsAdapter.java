/*
 * Shows a product's bills as a grid of square tiles. When bill addition is allowed, the
 * constructor inserts an empty ConsumerProductDoc at index 0, and that first tile shows the
 * add-bill layout. Tiles whose doc has a non-empty file path load the image with Picasso. Taps on
 * the add tile, and on an image once it has loaded, go to the ItemClickListener with the view and
 * the doc, and the fragment tells the two apart by the view's id.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.common.customViews.LoadingView;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.util.AppUtils;

public class DeviceBillsAdapter extends RecyclerView.Adapter<DeviceBillsAdapter.ViewHolder> {
    private final ArrayList<ConsumerProductDoc> bills;
    private final ItemClickListener listener;
    private final boolean allowBillAddition;
    private final Picasso picasso;
    /**
     * A single LoadingView is shared by every image load as its Picasso transformation.
     */
    private final LoadingView customView;

    DeviceBillsAdapter(Context context, ArrayList<ConsumerProductDoc> docs, ItemClickListener listener, boolean allowBillAddition, Picasso picasso) {
        this.bills = docs;
        this.listener = listener;
        this.allowBillAddition = allowBillAddition;
        this.picasso = picasso;
        customView = new LoadingView(context);
        // Mutates the caller's list: two bills become three items, with the placeholder at index
        // 0.
        if (allowBillAddition) {
            this.bills.add(0, new ConsumerProductDoc());
        }
    }

    @Override
    public DeviceBillsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_user_document, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ConsumerProductDoc productDoc = bills.get(position);
        // Only position 0 in add mode gets the add tile and its click listener.
        if (allowBillAddition && position == 0) {
            holder.rlAddDoc.setVisibility(View.VISIBLE);
            holder.ivDoc.setVisibility(View.GONE);
            holder.rlAddDoc.setOnClickListener(view -> onDocumentClick(productDoc, view));
        }
        if (productDoc.getFilePath() != null && !productDoc.getFilePath().isEmpty()) {
            holder.rlAddDoc.setVisibility(View.GONE);
            holder.ivDoc.setVisibility(View.VISIBLE);
            // Shows loading_animation while loading and place_holder_image on failure, and fit()
            // sizes the image to the square tile. The click listener is attached only in
            // onSuccess, so a failed image cannot be tapped.
            picasso.load(productDoc.getFilePath())
                    .placeholder(R.drawable.loading_animation)
                    .error(R.drawable.place_holder_image)
                    .fit()
                    .noFade()
                    .transform(customView)
                    .into(holder.ivDoc, new Callback() {
                        @Override
                        public void onSuccess() {
                            // setTransitionName exists only from API 21, hence the version check.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // Shared element name used when opening the image viewer
                                holder.ivDoc.setTransitionName("sharedImage");
                            }
                            holder.ivDoc.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            holder.ivDoc.setOnClickListener(view -> notifyItemClick(productDoc, view));
                        }

                        private void notifyItemClick(ConsumerProductDoc bill, View view) {
                            // Notify the listener of the clicked view and bill
                            listener.onItemClick(view, bill);
                        }

                        @Override
                        public void onError(Exception e) {
                            // Load failures are only logged, and the tile keeps the error
                            // drawable.
                            AlrelioApp.logError(e);
                        }
                    });
        }
    }

    private void onDocumentClick(ConsumerProductDoc bill, View view) {
        // Notify the listener of the clicked view and bill
        listener.onItemClick(view, bill);
    }

    @Override
    public int getItemCount() {
        // The count includes the add placeholder when bill addition is allowed.
        return bills.size();
    }

    /**
     * The fields are filled by ButterKnife in the constructor, and the tile size is computed once
     * per holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlDoc)
        RelativeLayout rlDoc;
        @BindView(R.id.rlAddDoc)
        RelativeLayout rlAddDoc;
        @BindView(R.id.tvDocText)
        TextView tvDocText;
        @BindView(R.id.ivDoc)
        ImageView ivDoc;
        final Context context;

        public ViewHolder(View view) {
            super(view);
            context = view.getContext();
            ButterKnife.bind(this, view);
            tvDocText.setText(context.getString(R.string.add_a_bill));

            int numberOfColumn = 3;
            if (AppUtils.isTablet(context.getApplicationContext())) {
                numberOfColumn = 4;
            }
            // Splits the width left after _56dp and the gaps between columns evenly. On a 1080 px
            // phone screen where _56dp is 168 px and _8dp is 24 px: (1080 - 168 - 2*24) / 3 = 288
            // px per side.
            int size = (AppUtils.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen._56dp) - ((numberOfColumn - 1) * context.getResources().getDimensionPixelSize(R.dimen._8dp))) / numberOfColumn;
            int margin = context.getResources().getDimensionPixelSize(R.dimen._8dp);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            // Margins go on the top, right and bottom only; the left edge gets none.
            layoutParams.setMargins(0, margin, margin, margin);
            rlDoc.setLayoutParams(layoutParams);
        }
    }
}
