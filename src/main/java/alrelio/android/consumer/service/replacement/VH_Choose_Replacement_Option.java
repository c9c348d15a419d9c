/*
 * Binds one ReplacementOptionResponse to a list row, showing brand and product names, up to four
 * description lines and an arrow. Every text goes through setTextOrHide, so a null or empty field
 * hides its view instead of leaving a blank gap. The first description line shows the
 * reimbursement text when there is one, and the labelled graphic value otherwise.
 */
package alrelio.android.consumer.service.replacement;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.ReplacementOptionResponse;

public class VH_Choose_Replacement_Option extends BaseViewHolder<ReplacementOptionResponse> {

    @BindView(R.id.tvBrandName)
    TextView tvBrandName;

    @BindView(R.id.tvProductName)
    TextView tvProductName;

    @BindView(R.id.tvreplacement_option_desc_1)
    TextView tvreplacement_option_desc_1;

    @BindView(R.id.tvreplacement_option_desc_2)
    TextView tvreplacement_option_desc_2;

    @BindView(R.id.tvreplacement_option_desc_3)
    TextView tvreplacement_option_desc_3;

    @BindView(R.id.tvreplacement_option_desc_4)
    TextView tvreplacement_option_desc_4;

    @BindView(R.id.imgArrow)
    ImageView imgArrow;

    /**
     * Taken from the row view so that label string resources can be read on each bind.
     */
    Context context;

    public VH_Choose_Replacement_Option(@NonNull View view) {
        super(view);
        context = view.getContext();
    }

    @Override
    public void onBind(ReplacementOptionResponse item, int position) {
        // Returns without touching any view, so the row keeps whatever its views showed before
        // this bind.
        if (item == null || item.getOptionValues() == null) return;
        setTextOrHide(tvBrandName, item.getOptionValues().getBrandName());
        setTextOrHide(tvProductName, item.getOptionValues().getProductName());

        // The reimbursement text wins; only when it is empty does line one fall back to the
        // labelled graphic value, and an empty graphic value then hides the line.
        if (!TextUtils.isEmpty(item.getOptionValues().getReimbursmentText())) {
            setTextOrHide(tvreplacement_option_desc_1, item.getOptionValues().getReimbursmentText());
        } else {
            setTextOrHide(tvreplacement_option_desc_1,
                    withLabel(item.getOptionValues().getGraphic(),
                            context.getString(R.string.label_graphic)));
        }
        setTextOrHide(tvreplacement_option_desc_2, withLabel(item.getOptionValues().getRAM(),
                context.getString(R.string.label_RAM)));
        setTextOrHide(tvreplacement_option_desc_3, withLabel(item.getOptionValues().getStorage(),
                context.getString(R.string.label_storage)));
        setTextOrHide(tvreplacement_option_desc_4,
                withLabel(item.getOptionValues().getColor(),
                        context.getString(R.string.label_color)));
        // Made visible on every row that passes the null check above.
        imgArrow.setVisibility(View.VISIBLE);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both hide the view with GONE, which also
     * frees its space in the layout.
     */
    private void setTextOrHide(TextView textView, String message) {
        if (!TextUtils.isEmpty(message)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(message);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Example: the label "RAM" and the text "8 GB" give "RAM: 8 GB"; null or empty text is
     * returned unchanged, so setTextOrHide hides the view rather than showing a bare label.
     */
    private String withLabel(String text, String label) {
        return !TextUtils.isEmpty(text) ? label + ": " + text : text;
    }
}
