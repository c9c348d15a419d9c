/*
 * Connects SelectVariantFragment's bound fields to views in the inflated layout and routes
 * proceed-button clicks to its onClick, in the form ButterKnife's generated bindings take. The
 * constructor looks up each view once. unbind clears the same fields and the click listener, so
 * the fragment no longer holds the view tree.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class SelectVariantFragment_ViewBinding implements Unbinder {
    private SelectVariantFragment target;

    private View proceedButtonView;

    public SelectVariantFragment_ViewBinding(final SelectVariantFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw an IllegalStateException naming the field when the layout lacks
        // the ID or the view has another type.
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
        target.rvVariantImages = Utils.findRequiredViewAsType(source, R.id.rvDeviceImages, "field 'rvVariantImages'", RecyclerView.class);
        target.tvProductDetail = Utils.findRequiredViewAsType(source, R.id.tvProductDetail, "field 'tvProductDetail'", TextView.class);
        target.tvDiscountedPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountedPrice, "field 'tvDiscountedPrice'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
        target.llOptionLists = Utils.findRequiredViewAsType(source, R.id.llOptionLists, "field 'llOptionLists'", LinearLayout.class);
        // The button is both a bound field and the click source, so the raw view is kept for
        // removing its listener in unbind.
        view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'onClick'");
        target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", Button.class);
        proceedButtonView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of
        // taps does not call onClick repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SelectVariantFragment target = this.target;
        // A second unbind is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDeviceName = null;
        target.rlLoading = null;
        target.rlMain = null;
        target.rvVariantImages = null;
        target.tvProductDetail = null;
        target.tvDiscountedPrice = null;
        target.tvOriginalPrice = null;
        target.llOptionLists = null;
        target.btnProceed = null;

        proceedButtonView.setOnClickListener(null);
        proceedButtonView = null;
    }
}
