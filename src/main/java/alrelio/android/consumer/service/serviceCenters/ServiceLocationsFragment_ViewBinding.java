/*
 * Binds and clears the two view fields of ServiceLocationsFragment, the view pager and the tab
 * layout, by resource id. The constructor looks up each view in the given root and fails if it is
 * missing or of another type. unbind nulls both fields and the stored target, so a second call
 * throws IllegalStateException.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import alrelio.android.consumer.R;

public class ServiceLocationsFragment_ViewBinding implements Unbinder {
    private ServiceLocationsFragment target;

    public ServiceLocationsFragment_ViewBinding(ServiceLocationsFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceLocationsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
