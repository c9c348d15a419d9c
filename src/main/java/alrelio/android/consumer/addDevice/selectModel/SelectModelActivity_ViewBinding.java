/*
 * Connects SelectModelActivity's fields to the views in its layout with ButterKnife helpers and
 * wires two click handlers. Each required view is looked up by id under source and cast to its
 * field's type. ivBack calls close and tvAddDeviceBySerialOrIMEI calls addDeviceBySerialOrIMEl.
 * The superclass binding runs first, and the two clickable views are kept in fields.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class SelectModelActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SelectModelActivity target;

    private View ivBackView;
    private View addDeviceView;

    public SelectModelActivity_ViewBinding(SelectModelActivity target) {
        // The activity's window decor view serves as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public SelectModelActivity_ViewBinding(final SelectModelActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the field when the id is absent or the
        // view has another type.
        target.rvModels = Utils.findRequiredViewAsType(source, R.id.rvModels, "field 'rvModels'", RecyclerView.class);
        target.llSearchAddress = Utils.findRequiredViewAsType(source, R.id.llSearchModel, "field 'llSearchAddress'", LinearLayout.class);
        target.etSearchView = Utils.findRequiredViewAsType(source, R.id.etSearchView, "field 'etSearchView'", EditText.class);
        // Finding and casting in two steps keeps a plain View reference for attaching the click
        // listener.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'close'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so one tap
        // runs close once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.close();
            }
        });
        target.tvTitleAddDevice = Utils.findRequiredViewAsType(source, R.id.tvTitleAddDevice, "field 'tvTitleAddDevice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvAddDeviceBySerialOrIMEI, "field 'tvAddDeviceBySerialOrIMEI' and method 'addDeviceBySerialOrIMEl'");
        target.tvAddDeviceBySerialOrIMEI = Utils.castView(view, R.id.tvAddDeviceBySerialOrIMEI, "field 'tvAddDeviceBySerialOrIMEI'", TextView.class);
        addDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addDeviceBySerialOrIMEl(view);
            }
        });
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
        target.llAddDevice = Utils.findRequiredViewAsType(source, R.id.llAddDevice, "field 'llAddDevice'", LinearLayout.class);
        target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
    }
}
