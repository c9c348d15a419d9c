/*
 * Shows one row of the vertical list: bind sets the title text and tints the title's compound
 * drawables with the chevron color.
 */
package alrelio.android.consumer.user.profile.about;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.AboutUsInfoItem;

public class VH_AboutAlrelioItem extends BaseViewHolder<AboutUsInfoItem>
{

    @BindView(R.id.llAboutAlrelio)
    LinearLayout llAboutAlrelio;

    @BindView(R.id.tvAboutusInfoTitle)
    TextView tvTitle;

    /**
     * Taken from the item view once so bind can resolve the chevron color.
     */
    private Context context;
    public VH_AboutAlrelioItem(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    @Override
    public void bind(AboutUsInfoItem item, int position) {
        tvTitle.setText(item.getTitle());
        // getCompoundDrawables returns the left, top, right and bottom slots, with null for any
        // unset slot. SRC_IN keeps each drawable's shape but paints it entirely in the chevron
        // color.
        for (Drawable dw : tvTitle.getCompoundDrawables())
        {
            if (dw != null)
            {
                dw.setColorFilter(ContextCompat.getColor(context,R.color.chevron), PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
