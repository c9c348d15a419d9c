/*
 * Shows service locations for a product in two tabs, a list and a map, and turns a tapped center
 * into a schedule request. After the view exists it reads its arguments bundle and keeps it as the
 * screen's shared state. The child tab fragments read the center lists back through the
 * ServiceCenterListener methods, which look up "ServiceCenters" and "DropOffCenters" in that
 * bundle. When centers are loaded they are stored in the bundle and the whole view is rebuilt. A
 * tap on a center, when a service request is present, may first show drop-off instructions and
 * then opens the schedule screen with the updated bundle.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.fragment.LocationMapFragment;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.TabPagerAdapter;
import alrelio.android.consumer.common.instruction.InstructionItem;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.DropOffInstructions;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.user.profile.places.AddressManager;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RxBus2;
import alrelio.android.consumer.util.StringUtils;

public class ServiceLocationsFragment extends BaseFragment2
        implements ServiceCenterContracts.ServiceCentersView, ServiceCenterListener {
    TabPagerAdapter pagerAdapter;
    @BindView(R.id.tabs) TabLayout tabLayout;
    @BindView(R.id.viewpager) ViewPager2 viewPager;
    /**
     * Used when flowAction is 6 and disposed in onDestroy.
     */
    ServiceCenterPresenter presenter;
    /**
     * Shared state: it receives the loaded centers, the verified product and the chosen center,
     * and it is forwarded whole to the schedule screen.
     */
    private Bundle argumentsBundle;
    private ConsumerProduct product;
    private ConsumerAddress address;
    private int flowAction;
    private ConsumerServiceRequest serviceRequest;
    private DropOffInstructions dropOffInstructions;
    /**
     * The tapped center, kept across the instructions screen so that scheduleService can use it
     * after that screen returns.
     */
    private ServiceCenter selectedServiceCenter;
    private AddressManager addressFormatter;

    public ServiceLocationsFragment() {
    }

    /**
     * Writes the flow type into the caller's bundle itself, not into a copy, before using it as
     * the arguments, so the activity's extras bundle also gains the key.
     */
    public static ServiceLocationsFragment newInstance(Bundle bundle, String flowType) {
        ServiceLocationsFragment fragment = new ServiceLocationsFragment();
        bundle.putString("flow", flowType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_service_centers, viewGroup, false);
    }

    @Override
    protected String getScreenName() {
        return "Select Service Center";
    }

    @Override
    protected BaseView2 createPresenter() {
        return this;
    }

    /**
     * Both analytics values are null until loadArguments has read a product.
     */
    @Override
    protected String getAnalyticsCategory() {
        if (product != null) {
            return product.getBrandName();
        }
        return null;
    }

    @Override
    protected String getAnalyticsLabel() {
        if (product != null) {
            return product.getProductSubcategoryName();
        }
        return null;
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadArguments();
    }

    /**
     * Runs from onViewCreated, so the bound views exist before refreshView builds the pager and
     * tabs.
     */
    private void loadArguments() {
        argumentsBundle = getArguments();
        if (argumentsBundle != null) {
            Logger.d("Data found in intent");
            product = argumentsBundle.getParcelable("ConsumerProduct");
            address = argumentsBundle.getParcelable("ConsumerAddress");
            flowAction = argumentsBundle.getInt("flowAction");
            // screenName is inherited; here it takes the flow name that newInstance stored.
            screenName = argumentsBundle.getString("flow");
            serviceRequest = argumentsBundle.getParcelable("ConsumerServiceRequest");
            dropOffInstructions = argumentsBundle.getParcelable("DropOffInstructions");
            refreshView();
            // Only flow action 6 hands the product and address to the presenter; other flows show
            // whatever center lists the arguments already hold.
            if (flowAction == 6) {
                presenter.handleProductAddress(product, address);
            }
        } else {
            Logger.d("Data not found in intent");
        }
    }

    /**
     * When a ConsumerProduct is posted on the bus under "productVerified", it replaces both the
     * field and the bundle entry, so the schedule screen later receives the verified product;
     * payloads of any other type are ignored.
     */
    private void registerProductListener(Bundle argumentsBundle) {
        RxBus2.subscribe2("productVerified", this, productVerified -> {
            if (productVerified instanceof ConsumerProduct) {
                product = (ConsumerProduct) productVerified;
                argumentsBundle.remove("ConsumerProduct");
                argumentsBundle.putParcelable("ConsumerProduct", product);
            }
        });
    }

    /**
     * For flow action 6 with an address, the subtitle is the address type in bold, a dash, then
     * the formatted address, for example "<b>Home</b> - " followed by the address. Otherwise the
     * subtitle comes from the service request, and the title depends on its service type: 2 or 12
     * give the service-center title, 23 or 17 give the drop-off title, and any other type leaves
     * the title empty.
     */
    private void updateToolbar() {
        String title = "", subTitle = "";
        if (flowAction == 6 && address != null) {
            Logger.d("ConsumerAddress : " + new Gson().toJson(address));
            subTitle = "";
            subTitle += !TextUtils.isEmpty(address.getAddressType()) ?
                    "<b>" + address.getAddressType() + "</b> - " : "";
            subTitle += addressFormatter.formatAddress(address);
            title = getString(R.string.service_centers_near);
        } else {
            if (serviceRequest != null) {
                subTitle = "";
                subTitle += !TextUtils.isEmpty(serviceRequest.getAddressType()) ?
                        "<b>" + serviceRequest.getAddressType() + "</b> - " : "";
                subTitle += addressFormatter.formatServiceRequest(serviceRequest);
                if (serviceRequest.getServiceTypeID() == 2 || serviceRequest.getServiceTypeID() == 12) {
                    title = getString(R.string.select_service_center_near);
                } else if (serviceRequest.getServiceTypeID() == 23 || serviceRequest.getServiceTypeID() == 17) {
                    title = getString(R.string.select_drop_off_center_near);
                }
            }
        }
        // The subtitle markup goes through StringUtils.toSpanned and is passed on as plain text;
        // an empty subtitle is passed as an empty string.
        showSnackbarWithAction(title, R.color.toolbar_text,
                !TextUtils.isEmpty(subTitle) ? StringUtils.toSpanned(subTitle).toString() : "",
                R.color.toolbar_text,
                R.color.toolbar, R.drawable.ic_back);
    }

    /**
     * Both center lists are removed from a copy of the bundle, and both tabs share that copy; the
     * children fetch the lists from this fragment through ServiceCenterListener instead.
     */
    private void setupPager(Bundle bundle) {
        Bundle pagerBundle = new Bundle();
        pagerBundle.putAll(bundle);
        pagerBundle.remove("ServiceCenters");
        pagerBundle.remove("DropOffCenters");
        // When detached from an activity, nothing is built and the previous adapter stays.
        if (getActivity() != null) {
            pagerAdapter = new TabPagerAdapter(this);
            pagerAdapter.addFragment(ServiceLocationsListFragment.newInstance(pagerBundle), getString(R.string.list));
            pagerAdapter.addFragment(ServiceLocationsMapFragment.newInstance(pagerBundle), getString(R.string.map));
            viewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Rebuilds the screen on first load and again each time centers are loaded, so each call
     * replaces the adapter and attaches a new TabLayoutMediator. The address formatter is created
     * only on the first call, because updateToolbar needs it.
     */
    public void refreshView() {
        hideToolbar();
        if (addressFormatter == null) {
            addressFormatter = new AddressManager(context, dataStore);
        }
        setupPager(argumentsBundle);
        // The mediator is attached after setupPager because TabLayoutMediator requires the pager
        // to already have an adapter.
        new TabLayoutMediator(tabLayout, viewPager, this::configureTab).attach();
        AppUtils.applyTabFont(context, tabLayout);
        updateToolbar();
        registerProductListener(argumentsBundle);
    }

    /**
     * Titles come from setupPager's order: position 0 is the list and position 1 is the map.
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        if (pagerAdapter != null)
            tab.setText(pagerAdapter.getPageTitle(position));
    }

    @Override
    public void showLoading() {
        showLoading(context.getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        hideLoading2();
    }

    @Override
    public void showMessage(String message, boolean isShowLong) {
        showToast(message, Toast.LENGTH_SHORT, isShowLong);
    }

    /**
     * Stores the list under the key that getNearbyServiceCenters reads, then rebuilds the pager so
     * that new child fragments pick it up.
     */
    @Override
    public void onServiceCentersLoaded(ArrayList<ServiceCenter> serviceLocationList) {
        argumentsBundle.putParcelableArrayList("ServiceCenters", serviceLocationList);
        refreshView();
    }

    @Override
    public ArrayList<ServiceCenter> getNearbyServiceCenters() {
        return argumentsBundle.getParcelableArrayList("ServiceCenters");
    }

    /**
     * Returns the drop-off list; the list fragment prefers it over the nearby list whenever it is
     * non-empty.
     */
    @Override
    public ArrayList<ServiceCenter> getServiceCenters() {
        return argumentsBundle.getParcelableArrayList("DropOffCenters");
    }

    @Override
    public void onServiceCenterClick(ServiceCenter serviceCenter, int position) {
        // Taps are ignored without a service request, because scheduling writes the chosen center
        // into it.
        if (serviceRequest != null) {
            selectedServiceCenter = serviceCenter;
            // Show instructions first when there are any
            if (dropOffInstructions != null && dropOffInstructions.getInstructions() != null && !dropOffInstructions.getInstructions().isEmpty()) {
                showDropOffInstructions();
            } else {
                scheduleService();
            }
        } else {
            Logger.d("Carry in request null");
        }
    }

    /**
     * Converts each instruction to an image-and-text item and opens the instructions screen for a
     * result with request code 53. onActivityResult continues to scheduling only on RESULT_OK, so
     * backing out leaves the user on this screen.
     */
    private void showDropOffInstructions() {
        ArrayList<InstructionItem> instructions = new ArrayList<>();
        for (ClaimIntroduction item : dropOffInstructions.getInstructions()) {
            instructions.add(new InstructionItem(item.getImage(), item.getText()));
        }
        Intent i = InstructionsActivity.createIntentWithTitle(context, instructions, dropOffInstructions.getInstructionTitle());
        startActivityForResult(i, 53);
        overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 53) {
            if (resultCode == Activity.RESULT_OK) {
                scheduleService();
            }
        }
    }

    private void scheduleService() {
        ServiceCenter serviceCenter = this.selectedServiceCenter;
        // For drop-off types 23 and 17, the partner fields are copied only when the center's
        // partner location ID is nonzero, and the center is stored as the drop-off center. For
        // every other type, the partner fields are always copied. Example: type 17 with location
        // ID 0 sets only the drop-off center.
        if (serviceRequest.getServiceTypeID() == 23 || serviceRequest.getServiceTypeID() == 17) {
            if (serviceCenter.getPartnerServiceLocationID() != 0) {
                serviceRequest.setPartnerServiceLocationID(serviceCenter.getPartnerServiceLocationID());
                serviceRequest.setIsNonPartner(serviceCenter.getIsNonPartner());
                serviceRequest.setPartnerID(serviceCenter.getPartnerID());
            }
            serviceRequest.setDropOffCenter(serviceCenter);
            argumentsBundle.putParcelable("DropOffCenter", serviceCenter);
        } else {
            serviceRequest.setPartnerServiceLocationID(serviceCenter.getPartnerServiceLocationID());
            serviceRequest.setIsNonPartner(serviceCenter.getIsNonPartner());
            serviceRequest.setPartnerID(serviceCenter.getPartnerID());
            argumentsBundle.putParcelable("ServiceCenter", serviceCenter);
        }
        // The request is removed and put back so that the bundle sent to ScheduleActivity carries
        // the updated request.
        argumentsBundle.remove("ConsumerServiceRequest");
        argumentsBundle.putParcelable("ConsumerServiceRequest", serviceRequest);
        // Open schedule screen
        Intent intent = new Intent(context, ScheduleActivity.class);
        intent.putExtras(argumentsBundle);
        startActivity(intent);
        overrideTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @Override
    public void openServiceCenter(ServiceCenter serviceCenter) {
        // Reached from the list's call action; dials the center's contact number.
        AppUtils.dialPhoneNumber(getActivity(), serviceCenter.getContactNo());
    }

    /**
     * Reached from the list's directions action; opens directions to the center's coordinates,
     * labelled with its name.
     */
    @Override
    public void selectServiceCenter(ServiceCenter serviceCenter) {
        // Open maps
        LocationMapFragment.openDirections(context, serviceCenter.getLat(), serviceCenter.getLng(), serviceCenter.getServiceLocationName());
    }

    @Override
    public void onDestroy() {
        // Skipped when no presenter was set; disposal happens before the base teardown.
        if (presenter != null)
            presenter.dispose();
        super.onDestroy();
    }
}
