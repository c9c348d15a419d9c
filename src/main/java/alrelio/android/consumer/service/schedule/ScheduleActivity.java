/*
 * Picks the first screen of a scheduling flow from the launching intent's extras and hosts each
 * step in one container. On creation the layout is set, the fragment manager cached, and the
 * extras examined. Three flags (change location, reschedule, schedule pickup) are checked in that
 * order, and each one ends routing early. Otherwise the request's service type ID chooses an
 * address, time slot, issues or confirmation fragment. The extras bundle passed to those fragments
 * is later updated in place when a "productVerified" event carries a ConsumerProduct, and activity
 * results are forwarded to whichever fragment fills the container.
 */
package alrelio.android.consumer.service.schedule;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.schedule.address.AddressFragment;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.RxBus2;

public class ScheduleActivity extends BaseActivity2 {

    /**
     * Cached in onCreate and used by every navigation call in the routing methods.
     */
    private FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        // Must be assigned before showInitialScreen runs, since every branch there passes it to
        // FragmentNavigator.
        fragmentManager = getSupportFragmentManager();
        showInitialScreen();
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    /**
     * Reads the extras and shows at most one fragment. With no extras or no parcelable request,
     * nothing is added and the container stays empty.
     */
    private void showInitialScreen() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            // Writes the inherited isPushed field. It defaults to false when the key is absent.
            isPushed = arguments.getBoolean("isPushed", false);

            ConsumerServiceRequest consumerServiceRequest = arguments.getParcelable("ConsumerServiceRequest");
            boolean isReschedulable = arguments.getBoolean("isReschedulable", false);
            boolean isSchedulePickup = arguments.getBoolean("isSchedulePickup", false);
            boolean isChangeServiceLocation = arguments.getBoolean("isChangeServiceLocation", false);

            if (consumerServiceRequest != null) {

                // Computed once here and reused by the reschedule, pickup, type 3 and types 5 to 7
                // branches.
                boolean isBrandAllowed = AppConfigHelper.isBrandAllowed(consumerServiceRequest.getBrandID());

                // Flag order decides precedence. For example, extras with both
                // isChangeServiceLocation and isReschedulable true go straight to the time slot
                // screen without any brand check.
                if (isChangeServiceLocation) {
                    FragmentNavigator.showFragment(fragmentManager, getContainerId(), TimeSlotFragment.newInstance(arguments, "Raise a Request"), true);
                    return;
                }

                // The time slot screen is shown only when the brand check returns false; when it
                // returns true, the generic error is shown instead.
                if (isReschedulable) {
                    if (!isBrandAllowed) {
                        FragmentNavigator.showFragment(fragmentManager, getContainerId(), TimeSlotFragment.newInstance(arguments, "Raise a Request"), true);
                    }else{
                        showError(getString(R.string.something_went_wrong), 0, true);
                    }
                    // Returning here skips both the service type switch and
                    // observeVerifiedProduct, so the early flag paths never register the
                    // productVerified subscription.
                    return;
                }

                if (isSchedulePickup) {
                    if(!isBrandAllowed) {
                        FragmentNavigator.showFragment(fragmentManager, this.getContainerId(), TimeSlotFragment.newInstance(arguments, "Raise a Request"), true);
                    } else {
                        showError(getString(R.string.something_went_wrong), 0, true);
                    }
                    return;
                }

                // A type ID matching no case, such as 4, leaves the switch without showing any
                // fragment.
                int serviceTypeID = consumerServiceRequest.getServiceTypeID();
                switch (serviceTypeID) {
                    case 1:
                    case 9:
                    case 11:
                    case 13:
                        FragmentNavigator.showFragment(fragmentManager,
                                this.getContainerId(),
                                AddressFragment.newInstance(arguments, false, false),
                                true,
                                "Consumer address");
                        break;
                    case 2:
                        FragmentNavigator.showFragment(fragmentManager,
                                this.getContainerId(),
                                TimeSlotFragment.newInstance(arguments, "Raise a Request"),
                                true);
                        break;
                    case 3: {
                        // An ID of 0 leads to address entry. Otherwise the issues screen is used
                        // only when skipIssues is off and the brand is allowed, and the time slot
                        // screen in every other case.
                        if (consumerServiceRequest.getConsumerFavouriteLocationID() == 0) {
                            FragmentNavigator.showFragment(fragmentManager,
                                    this.getContainerId(),
                                    AddressFragment.newInstance(arguments, false, false),
                                    true, "Consumer address");
                        } else if (!FeatureFlags.skipIssues && isBrandAllowed) {
                            // Added to the same bundle the issues fragment receives, so the key
                            // also stays in the bundle later observed for product updates.
                            arguments.putBoolean("IsSetResult", true);
                            FragmentNavigator.showFragment(fragmentManager, this.getContainerId(), IssuesFragment.newInstanceWithArguments(arguments), true);
                        } else {
                            FragmentNavigator.showFragment(fragmentManager, this.getContainerId(), TimeSlotFragment.newInstance(arguments, "Raise a Request"), true);
                        }
                        break;
                    }
                    case 17:
                        // A missing key counts as false, so the address screen comes first unless
                        // verification was flagged.
                        if (arguments.getBoolean("isAddressVerified", false)) {
                            FragmentNavigator.showFragment(fragmentManager, this.getContainerId(),
                                    TimeSlotFragment.newInstance(arguments, "Raise a Request"), true);
                        } else {
                            FragmentNavigator.showFragment(fragmentManager, this.getContainerId(),
                                    AddressFragment.newInstance(arguments, false, false),
                                    true, "Consumer address");
                        }
                        break;
                    // These three types share showRequestScreen, which receives the brand check
                    // computed above.
                    case 5:
                    case 6:
                    case 7:
                        showRequestScreen(arguments, consumerServiceRequest, isBrandAllowed);
                        break;
                    case 12:
                        FragmentNavigator.showFragment(fragmentManager,
                                this.getContainerId(),
                                TimeSlotFragment.newInstance(arguments, "Raise a Request"),
                                true);
                        break;
                    case 25:
                    case 44:
                    case 46:
                    case 49:
                    case 63:
                        FragmentNavigator.showFragment(fragmentManager,
                                this.getContainerId(),
                                AddressFragment.newInstance(arguments, false, false),
                                true, "Consumer address");
                        break;
                    case 23:
                        // Same address-verification rule as type 17.
                        if (arguments.getBoolean("isAddressVerified", false)) {
                            FragmentNavigator.showFragment(fragmentManager, this.getContainerId(),
                                    TimeSlotFragment.newInstance(arguments, "Raise a Request"), true);
                        } else {
                            FragmentNavigator.showFragment(fragmentManager, this.getContainerId(),
                                    AddressFragment.newInstance(arguments, false, false),
                                    true, "Consumer address");
                        }
                        break;
                }
            }
        }

        // Reached only when no early return happened: after the switch, or when the extras or the
        // request are missing.
        observeVerifiedProduct(arguments);
    }

    /**
     * Uses the same favourite-location test as type 3, but an allowed brand leads to the
     * confirmation screen rather than issues, and there is no feature-flag check.
     */
    private void showRequestScreen(Bundle arguments, ConsumerServiceRequest consumerServiceRequest, boolean isBrandAllowed) {
        if (consumerServiceRequest.getConsumerFavouriteLocationID() == 0) {
            FragmentNavigator.showFragment(fragmentManager,
                    getContainerId(),
                    AddressFragment.newInstance(arguments, false, false),
                    true, "Consumer address");
        } else if (isBrandAllowed) {
            FragmentNavigator.showFragment(fragmentManager, getContainerId(),
                    ConfirmRequestFragment.newInstance(arguments), true);
        } else {
            FragmentNavigator.showFragment(fragmentManager, getContainerId(),
                    TimeSlotFragment.newInstance(arguments, "Raise a Request"), true);
        }
    }

    /**
     * The lambda captures the bundle, so each later event modifies the same object that was handed
     * to the fragments. This activity is passed to RxBus2 along with the handler.
     */
    private void observeVerifiedProduct(Bundle bundle) {
        RxBus2.subscribe2("productVerified", this,
                action -> updateConsumerProduct(bundle, action));
    }

    /**
     * Only ConsumerProduct payloads are handled; events of any other type are ignored.
     */
    private static void updateConsumerProduct(Bundle bundle, Object action) throws Exception {
        if (action instanceof ConsumerProduct) {
            bundle.remove("ConsumerProduct");
            bundle.putParcelable("ConsumerProduct", ((ConsumerProduct) action));
            Logger.i("Updating consumer product: ScheduleActivity");
        }
    }

    /**
     * Public so code holding this activity can end the flow with RESULT_OK and no data intent.
     */
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looks up whichever fragment currently occupies the schedule container, so each result
        // reaches the step on screen.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(getContainerId());
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected BaseView2 createPresenter() {
        // This activity supplies no presenter of its own.
        return null;
    }

    @Override
    protected int getContainerId() {
        // The container every showFragment call targets, and the one searched when forwarding
        // activity results.
        return R.id.schedule_container;
    }
}
