/*
 * Binds one damage type to a grid cell: the label shows its display text, and its horizontal
 * margins depend on the item's position mod 3.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.service.models.claimFulfilment.DamageResponse;

public class VH_Damage extends BaseViewHolder<DamageResponse> {
    private Context context;
    @BindView(R.id.tvDamage)TextView tvDamage;

    protected VH_Damage(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    @Override
    public void bind(final DamageResponse damageResponse, int pos) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvDamage.getLayoutParams();
        int padding = context.getResources().getDimensionPixelSize(R.dimen._10dp);
        // Example with padding p: pos 4 gives 1, so both sides get p; pos 5 gives 2, so only the
        // left gets p; pos 6 gives 0, so only the right gets p.
        int posInt = pos % 3;
        if(posInt == 1) {
            params.setMargins(padding, 0, padding, 0);
        } else if(posInt == 2){
            params.setMargins(padding, 0, 0, 0);
        } else {
            params.setMargins(0, 0, padding, 0);
        }
        // All four margins are set on every bind and then reapplied, because a reused cell would
        // otherwise keep the margins from its previous position.
        tvDamage.setLayoutParams(params);
        tvDamage.setText(damageResponse.getDisplayText());
    }
}
