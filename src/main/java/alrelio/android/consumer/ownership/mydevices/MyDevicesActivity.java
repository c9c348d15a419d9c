/*
 * Hosts the device-selection screen and picks which list fragment to show from the extras on its
 * launching Intent. All static factories build through createIntent, so the listener, service
 * category, source and flow keys are set in one place. The claim-only and plan-detail variants
 * each add one more extra on top. On creation the layout is inflated first, so the container from
 * getContainerId exists before showDevicesFragment places a fragment in it and sets the toolbar.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.enrollmentplans.devices.EnrollmentPlanDevicesFragment;
import alrelio.android.consumer.util.FragmentNavigator;

public class MyDevicesActivity extends BaseActivity2 {
    public static Intent createIntent(Context context, String mPartnerServiceCategory,
                                      int listener, String source, String flow) {
        Intent intent = new Intent(context, MyDevicesActivity.class);
        // These key strings must match the ones read in showDevicesFragment. A typo on either side
        // makes the read fall back to its default or null.
        intent.putExtra("listener", listener);
        intent.putExtra("ServiceCategory", mPartnerServiceCategory);
        intent.putExtra("Source", source);
        intent.putExtra("flow", flow);
        return intent;
    }

    public static Intent createClaimOnlyIntent(Context context, String mPartnerServiceCategory,
                                               int listener, String source, boolean isOnlyClaim,
                                               String flow) {
        Intent intent = createIntent(context, mPartnerServiceCategory, listener, source, flow);
        intent.putExtra("isOnlyClaim", isOnlyClaim);
        return intent;
    }

    public static Intent createPlanDetailIntent(Context context, String mPartnerServiceCategory,
                                                int listener, String source, String flow, EnrollmentPlanDetail enrollmentPlanDetail) {
        Intent intent = createIntent(context, mPartnerServiceCategory, listener, source, flow);
        intent.putExtra("enrollment_plan_detail", enrollmentPlanDetail);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before showDevicesFragment, because the fragment is added to
        // fragment_container from this layout.
        setContentView(R.layout.activity_my_devices);
        showDevicesFragment();
    }

    @Override
    protected void injectComponent(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    protected BaseView2 createPresenter() {
        return null;
    }

    private void showDevicesFragment() {
        Intent intent = getIntent();
        // Extras are null only when the Intent was not built by these factories, since putExtra
        // always creates them. That case shows an error message and no fragment.
        if (intent.getExtras() != null) {
            // Defaults to 2 when the extra is missing, for example on an Intent built by hand with
            // only a Source extra.
            int listener = intent.getIntExtra("listener", 2);
            String partnerServiceCategory = intent.getStringExtra("ServiceCategory");
            String source = intent.getStringExtra("Source");
            EnrollmentPlanDetail enrollmentPlanDetail = intent.getParcelableExtra("enrollment_plan_detail");
            // Listener 28 with a plan detail opens the enrollment plan device list
            if (enrollmentPlanDetail != null
                    && listener == 28) {
                FragmentNavigator.showFragment(getSupportFragmentManager(), getContainerId(),
                        EnrollmentPlanDevicesFragment.newInstance(enrollmentPlanDetail, source, flow),
                        true, R.anim.stay, R.anim.stay);
            } else {
                // For example, createPlanDetailIntent with listener 5 lands here and its plan
                // detail is ignored. createIntent leaves isOnlyClaim absent, so it reads false.
                boolean isOnlyClaim = intent.getBooleanExtra("isOnlyClaim", false);
                FragmentNavigator.showFragment(getSupportFragmentManager(), getContainerId(),
                        MyDevicesFragment.newInstance(partnerServiceCategory, listener, source, isOnlyClaim, flow),
                        true, R.anim.stay, R.anim.stay);
            }
            setupToolbar(getString(R.string.select_device_toolbar),
                    R.color.toolbar_text,
                    R.color.toolbar, R.drawable.ic_back_cross);
        } else {
            showMessage(getString(R.string.something_went_wrong),
                    0, true);
        }
    }

    @Override
    protected int getContainerId() {
        return R.id.fragment_container;
    }
}
