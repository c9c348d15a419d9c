/*
 * Links the fragment's view fields to views found by ID in the inflated layout and wires clicks:
 * Next to next(), and Yes and No to the warranty setters, each through a debouncing listener.
 * Every view is looked up as required, so a missing ID fails while binding. unbind clears the
 * fields and listeners and works only once; a second call throws.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class UploadInvoiceFragment_ViewBinding implements Unbinder {
    private UploadInvoiceFragment target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View btnNextView;
    private View tvYesView;
    private View tvNoView;

    public UploadInvoiceFragment_ViewBinding(final UploadInvoiceFragment target, View source) {
        this.target = target;

        View view;
        target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
        target.rlUploadInvoice = Utils.findRequiredViewAsType(source, R.id.rlUploadInvoice, "field 'rlUploadInvoice'", RelativeLayout.class);
        target.rlWarrantyStatus = Utils.findRequiredViewAsType(source, R.id.rlWarrantyStatus, "field 'rlWarrantyStatus'", RelativeLayout.class);
        target.rvProductInvoice = Utils.findRequiredViewAsType(source, R.id.rvProductInvoice, "field 'rvProductInvoice'", RecyclerView.class);
        target.tvInvoiceHelpTitle = Utils.findRequiredViewAsType(source, R.id.tvInvoiceHelpTitle, "field 'tvInvoiceHelpTitle'", TextView.class);
        target.tvInvoiceHelp = Utils.findRequiredViewAsType(source, R.id.tvInvoiceHelp, "field 'tvInvoiceHelp'", TextView.class);
        // The same view serves both as the field and as the click target, so it is looked up once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'next'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvYes, "field 'tvYes' and method 'setWarrantyStatusYes'");
        target.tvYes = Utils.castView(view, R.id.tvYes, "field 'tvYes'", TextView.class);
        tvYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setWarrantyStatusYes();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNo, "field 'tvNo' and method 'setWarrantyStatusNo'");
        target.tvNo = Utils.castView(view, R.id.tvNo, "field 'tvNo'", TextView.class);
        tvNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setWarrantyStatusNo();
            }
        });
        target.tvAddInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tvAddInvoiceTitle, "field 'tvAddInvoiceTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        UploadInvoiceFragment target = this.target;
        // A null target marks bindings that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlLoader = null;
        target.rlUploadInvoice = null;
        target.rlWarrantyStatus = null;
        target.rvProductInvoice = null;
        target.tvInvoiceHelpTitle = null;
        target.tvInvoiceHelp = null;
        target.btnNext = null;
        target.tvYes = null;
        target.tvNo = null;
        target.tvAddInvoiceTitle = null;

        // Removing the listeners drops their references to the fragment once the views are
        // unbound.
        this.btnNextView.setOnClickListener(null);
        this.btnNextView = null;
        this.tvYesView.setOnClickListener(null);
        this.tvYesView = null;
        this.tvNoView.setOnClickListener(null);
        this.tvNoView = null;
    }
}
