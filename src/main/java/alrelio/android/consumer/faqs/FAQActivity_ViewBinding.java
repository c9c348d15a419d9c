/*
 * Binds the activity's annotated view fields by looking up each required id in a root view and
 * casting it to the field's type; the base binding handles inherited views first. The one-argument
 * constructor uses the window decor view as the root, and a missing or mistyped view fails with an
 * error naming the field.
 */
package alrelio.android.consumer.faqs;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class FAQActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FAQActivity target;

    public FAQActivity_ViewBinding(FAQActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FAQActivity_ViewBinding(FAQActivity target, View source) {
        super(target, source);
        this.target = target;

        target.rvFAQs = Utils.findRequiredViewAsType(source, R.id.rvFAQs, "field 'rvFAQs'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.llLoader = Utils.findRequiredViewAsType(source, R.id.llLoader, "field 'llLoader'", LinearLayout.class);
        target.rlSearchArea = Utils.findRequiredViewAsType(source, R.id.rlSearchArea, "field 'rlSearchArea'", RelativeLayout.class);
        target.llSearchAddress = Utils.findRequiredViewAsType(source, R.id.llSearchAddress, "field 'llSearchAddress'", LinearLayout.class);
        target.etSearchView = Utils.findRequiredViewAsType(source, R.id.etSearchView, "field 'etSearchView'", EditText.class);
    }
}
