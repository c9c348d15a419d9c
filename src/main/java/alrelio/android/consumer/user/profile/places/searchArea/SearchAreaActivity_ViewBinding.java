/*
 * Connects the activity's fields to the views in its layout and wires two clicks: the back icon
 * calls exit and the auto-detect view calls autoDetectLocation. Both listeners are Butter Knife
 * debouncing listeners, which suppress rapid repeated clicks.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class SearchAreaActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity whose fields are filled and whose methods the click listeners call.
     */
    private alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity target;

    private View ivBackView;
    private View autoDetectView;

    public SearchAreaActivity_ViewBinding(alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity target) {
        // With no root view given, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SearchAreaActivity_ViewBinding(final alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type, and the error
        // message names the field.
        target.tvTitleArea = Utils.findRequiredViewAsType(source, R.id.tvTitleArea, "field 'tvTitleArea'", TextView.class);
        View view;
        // ivBack is both a bound field and a click target, so it is looked up once and kept in
        // ivBackView.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'exit'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.exit();
            }
        });
        target.rvSuggestions = Utils.findRequiredViewAsType(source, R.id.rvPlaceSuggestions, "field 'rvSuggestions'", RecyclerView.class);
        target.rvSavedAddresses = Utils.findRequiredViewAsType(source, R.id.rvSavedAddresses, "field 'rvSavedAddresses'", RecyclerView.class);
        target.llSearchAddress = Utils.findRequiredViewAsType(source, R.id.llSearchAddress, "field 'llSearchAddress'", LinearLayout.class);
        target.etSearchView = Utils.findRequiredViewAsType(source, R.id.etSearchView, "field 'etSearchView'", EditText.class);
        target.tvSearchResultsTitle = Utils.findRequiredViewAsType(source, R.id.tvSearchResultsTitle, "field 'tvSearchResultsTitle'", TextView.class);
        target.tvSavedAddressesTitle = Utils.findRequiredViewAsType(source, R.id.tvSavedAddressesTitle, "field 'tvSavedAddressesTitle'", TextView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
        // tvAutoDetect has no field in the activity; it is bound only for its click, which passes
        // the clicked view so the click can be tracked.
        view = Utils.findRequiredView(source, R.id.tvAutoDetect, "method 'autoDetectLocation'");
        autoDetectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.autoDetectLocation(clickedView);
            }
        });
    }
}
