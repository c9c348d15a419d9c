/*
 * Hosts the service-location screen by inflating a layout with one container and placing a
 * ServiceLocationsFragment in it, built from the launching intent's extras. Callers build the
 * intent in one of two ways: createIntent sets the product, address, flow name and numeric flow
 * action, and createIntentFromBundle copies a whole bundle. onCreate sets the content view before
 * the fragment is added, because the fragment goes into the container id returned by
 * getContainerId. The activity creates no presenter of its own.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.util.FragmentNavigator;

public class ServiceLocationsActivity extends BaseActivity2 {
    private Bundle extras;

    /**
     * The four keys written here are read back by ServiceLocationsFragment from its arguments; a
     * flowAction of 6 makes that fragment hand the product and address to its presenter.
     */
    public static Intent createIntent(Context context, ConsumerProduct product,
                                      ConsumerAddress address, String flow, int flowAction) {
        Intent intent = new Intent(context, ServiceLocationsActivity.class);
        intent.putExtra("ConsumerProduct", product);
        intent.putExtra("ConsumerAddress", address);
        intent.putExtra("flow", flow);
        intent.putExtra("flowAction", flowAction);
        return intent;
    }

    /**
     * Copies every extra of the bundle, so keys the fragment reads, such as the service request or
     * drop-off instructions, pass through unchanged.
     */
    public static Intent createIntentFromBundle(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ServiceLocationsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected BaseView2 createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_centers);
        showServiceLocationsFragment();
    }

    @Override
    protected void injectComponent(ScreenInjector injector) {
        injector.inject(this);
    }

    private void showServiceLocationsFragment() {
        // With no extras the fragment is never added and the container stays empty; only a log
        // line records it.
        extras = getIntent().getExtras();
        if (extras != null) {
            // isPushed and flowType are inherited fields; isPushed defaults to true when the key
            // is absent.
            isPushed = extras.getBoolean("isPushed", true);
            // The extras bundle itself becomes the fragment's arguments, and newInstance writes
            // flowType into it under "flow", replacing any flow value the caller put in the
            // intent.
            ServiceLocationsFragment centersFragment =
                    ServiceLocationsFragment.newInstance(extras, flowType);
            FragmentNavigator.replace(getSupportFragmentManager(), getContainerId(), centersFragment, true);
        } else {
            Logger.d("Data not found in intent");
        }
    }

    @Override
    protected int getContainerId() {
        return R.id.service_centers_container;
    }
}
