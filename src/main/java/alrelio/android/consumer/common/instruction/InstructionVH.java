/*
 * Displays one instruction row: its text, an optional image loaded with Picasso, and a divider
 * shown below every row except the last. The adapter calls bind with the item, the list size and
 * the row's position.
 */
package alrelio.android.consumer.common.instruction;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.util.SafeValue;
import alrelio.android.consumer.util.StringUtils;

public class InstructionVH extends BaseViewHolder<InstructionItem> {

    @BindView(R.id.ivInstruction)
      ImageView ivInstruction;

    @BindView(R.id.tvInstruction)
      TextView tvInstruction;

    @BindView(R.id.vDivider)
      View vDivider;

    private ItemClickListener callback;
    private Picasso picasso;

    protected InstructionVH(View itemView, ItemClickListener callback, Picasso picasso) {
        super(itemView, callback);
        this.callback = callback;
        this.picasso = picasso;
    }

    @Override
    public void onBind(InstructionItem item, int position) {

    }

    @Override
    public void bind(InstructionItem item, int dataSize, int position) {
        super.bind(item, dataSize, position);
        tvInstruction.setText(StringUtils.toSpanned(item.getText()));

        // Reset on every bind because holders are reused. A row that loaded an image earlier would
        // otherwise keep FIT_CENTER while showing the placeholder.
        ivInstruction.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        String imageUrl = SafeValue.of(item.getImageUrl(), "").get();
        // A URL that is empty after trimming counts as no image.
        if (!TextUtils.isEmpty(imageUrl.trim())) {
            picasso.load(item.getImageUrl()).placeholder(R.drawable.loading_animation).noFade().error(R.drawable.bg_border_dark_gray)
                    .into(ivInstruction, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Only a loaded image switches to FIT_CENTER; the placeholder and the
                            // error drawable keep CENTER_INSIDE.
                            ivInstruction.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }

                        @Override
                        public void onError(Exception e) {
                            AlrelioApp.logError(e);
                        }
                    });
        } else {
            // Cancelling stops a load started for an earlier item of this reused holder from
            // landing in this row. Clearing the drawable removes the old image.
            picasso.cancelRequest(ivInstruction);
            ivInstruction.setImageDrawable(null);
        }

        // For example, with dataSize 3 the row at position 2 is last and hides its divider, while
        // positions 0 and 1 show theirs.
        boolean lastItem = position == (dataSize - 1);
        vDivider.setVisibility(lastItem ? View.GONE : View.VISIBLE);
    }
}
