/*
 * Shows the centers as a vertical list, or an empty-state text when there are none. The list comes
 * from the parent fragment through ServiceCenterListener, not from the arguments. onAttach records
 * the parent as host, and onViewCreated then copies the drop-off list into a local list, or the
 * nearby list when there is no drop-off list, and binds it to a new adapter. Item taps and the
 * direction and call buttons are all passed to the host, while in flow action 6 taps are only
 * logged.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.serviceCenters.adapter.ServiceCenterAdapter;
import alrelio.android.consumer.util.RxBus2;

public class ServiceLocationsListFragment extends BaseFragment2 {
    private final String title = "Service Centers List";
    @BindView(R.id.rvServiceCenters) RecyclerView rvServiceCenters;
    @BindView(R.id.tvNoServiceCenters) TextView tvNoServiceCenters;
    /**
     * Null when the parent fragment does not implement ServiceCenterListener; every use checks for
     * this, which leaves the list empty and the buttons inert.
     */
    private ServiceCenterListener host;
    private Bundle argumentsBundle;
    private int flowAction;
    /**
     * Cleared before each fill, so rebuilding the view does not duplicate entries.
     */
    private ArrayList<ServiceCenter> serviceCenters = new ArrayList<>();

    public ServiceLocationsListFragment() {
    }

    public static ServiceLocationsListFragment newInstance(Bundle bundle) {
        ServiceLocationsListFragment fragment = new ServiceLocationsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_service_centers_list, viewGroup, false);
    }

    @Override
    protected BaseView2 createPresenter() {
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
        loadCenters();
    }

    @Override
    public void onAttach(Context context) {
        // Runs before onViewCreated, so host is already known when loadArguments reads the lists.
        super.onAttach(context);
        if (getParentFragment() instanceof ServiceCenterListener) {
            this.host = (ServiceCenterListener) getParentFragment();
        }
    }

    /**
     * Drop-off centers win whenever their list is non-empty; for example, two drop-off centers and
     * five nearby centers show only the two. The host's lists are read only when arguments exist.
     */
    private void loadArguments() {
        argumentsBundle = getArguments();
        if (argumentsBundle != null) {
            Logger.d("Data found in arguments");
            serviceCenters.clear();
            if (host != null) {
                if (host.getServiceCenters() != null && !host.getServiceCenters().isEmpty()) {
                    // Use drop-off service locations
                    serviceCenters.addAll(host.getServiceCenters());
                } else if (host.getNearbyServiceCenters() != null && !host.getNearbyServiceCenters().isEmpty()) {
                    // Use service center locations
                    serviceCenters.addAll(host.getNearbyServiceCenters());
                }
            }
            // A missing key reads as 0, which behaves like any flow other than 6.
            flowAction = argumentsBundle.getInt("flowAction");
        } else {
            Logger.d("Data not found in arguments");
        }
    }

    private void loadCenters() {
        // Show service locations
        showServiceCenters(serviceCenters);
        // Register product listener
        registerProductListener();
    }

    /**
     * Keeps the product in this fragment's bundle current; that bundle is the copy made by the
     * parent's setupPager, and the parent updates its own bundle through its own listener.
     */
    private void registerProductListener() {
        RxBus2.subscribe2("productVerified", this, productVerified -> {
            if (productVerified instanceof ConsumerProduct && argumentsBundle != null) {
                argumentsBundle.remove("ConsumerProduct");
                argumentsBundle.putParcelable("ConsumerProduct", (ConsumerProduct) productVerified);
            }
        });
    }

    /**
     * Builds a new adapter on each call rather than updating an existing one; the adapter's second
     * argument is false only in flow action 6.
     */
    public void showServiceCenters(ArrayList<ServiceCenter> serviceLocations) {
        if (serviceLocations != null && serviceLocations.size() > 0) {
            rvServiceCenters.setVisibility(View.VISIBLE);
            tvNoServiceCenters.setVisibility(View.GONE);
            // Update recycler adapter
            ServiceCenterAdapter adapter = new ServiceCenterAdapter(serviceLocations,
                    flowAction != 6,
                    this::onAdapterItemClick,
                    new ServiceCenterAdapter.ServiceCenterActionListener() {
                        @Override
                        public void onDirectionsRequested(ServiceCenter serviceCenter) {
                            if (host != null) {
                                host.selectServiceCenter(serviceCenter);
                            }
                        }

                        @Override
                        public void onCallRequested(ServiceCenter serviceCenter) {
                            if (host != null) {
                                host.openServiceCenter(serviceCenter);
                            }
                        }
                    });
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            rvServiceCenters.setHasFixedSize(false);
            rvServiceCenters.setLayoutManager(mLayoutManager);
            rvServiceCenters.setAdapter(adapter);
            rvServiceCenters.setItemAnimator(new DefaultItemAnimator());
        } else {
            tvNoServiceCenters.setVisibility(View.VISIBLE);
            rvServiceCenters.setVisibility(View.GONE);
            Logger.d("serviceLocations not found");
        }
    }

    private void onAdapterItemClick(View view, Object data, int pos) {
        // The adapter's item data are elements of the list passed to it, so the cast to
        // ServiceCenter holds.
        handleCenterClick((ServiceCenter) data, pos);
    }

    private void handleCenterClick(ServiceCenter serviceCenter, int pos) {
        // In flow action 6 a tap is only logged and never reaches the host.
        if (this.flowAction == 6) {
            Logger.d("Service center clicked");
        } else if (host != null) {
            host.onServiceCenterClick(serviceCenter, pos);
        }
    }
}
