/*
 * Lists payout modes for a service type and moves to the detail-entry screen when one is chosen.
 * Once the view exists, initArguments reads the request and flow from the arguments, picks a
 * service type id, sets the toolbar and asks the presenter for modes with that id. showPayoutModes
 * fills the RecyclerView or shows the empty message. A chosen mode's keys are added to the same
 * argument bundle, which is passed to PayoutInputDetailsFragment. The presenter is disposed in
 * onDestroy.
 */
package alrelio.android.consumer.service.reimbursement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.service.models.claimFulfilment.PayoutModes;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.util.FragmentNavigator;

public class SelectPayoutModeFragment extends BaseFragment2 implements SelectPayoutModeContract.SelectPayoutModeView {

    private ConsumerServiceRequest serviceRequest;

    @BindView(R.id.rvSelectPayoutMode)
    RecyclerView rvSelectPayoutMode;
    @BindView(R.id.tvEmptyMessage)
    TextView tvEmptyMessage;

    private ItemListAdapter<PayoutModes> adapter;
    /**
     * Stays 0 when the reimbursement flag is unset and there is no service request, and 0 is then
     * sent to the presenter.
     */
    private int serviceTypeId = 0;
    private Bundle arguments;

    SelectPayoutModePresenter presenter;

    public SelectPayoutModeFragment() {
    }

    public static SelectPayoutModeFragment newInstance(Bundle args, String screenFlow) {
        SelectPayoutModeFragment fragment = new SelectPayoutModeFragment();
        args.putString("flow", screenFlow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_payout_mode, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArguments();
    }

    /**
     * Requires arguments as set by newInstance; getArguments returns null for a fragment created
     * without them.
     */
    private void initArguments() {
        arguments = getArguments();
        serviceRequest = arguments.getParcelable("ConsumerServiceRequest");
        screenName = arguments.getString("flow");
        // The reimbursement flag wins over the request: with the flag set the id is the fixed 63
        // even when a service request is present; otherwise the request's own type id is used.
        if (arguments.getBoolean("reimbursement_option_selected", false)) {
            serviceTypeId = 63;
        } else if (serviceRequest != null) {
            serviceTypeId = serviceRequest.getServiceTypeID();
        }
        loadPayoutModes();
    }

    private void setToolbar() {
        showSnackbar(context.getString(R.string.header_payment_mode), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
    }

    /**
     * The toolbar is set before the request is made, so the header is in place while modes load.
     */
    public void loadPayoutModes() {
        setToolbar();
        presenter.loadPayoutModes(serviceTypeId);
    }

    public void showPayoutModes(ArrayList<PayoutModes> payoutModes) {
        // Null and empty lists both lead to the empty state; each non-empty call builds a new
        // adapter that replaces any earlier one.
        if (payoutModes != null && payoutModes.size() > 0) {
            adapter = new AdapterBuilder2<>(context, PayoutModes.class, R.layout.item_payout_mode, VH_PayoutMode::new)
                    .setItems(payoutModes)
                    .setClickable(true)
                    .setOnItemClickListener((position, item) -> onPayoutModeSelected(position, item))
                    .build();
            rvSelectPayoutMode.setLayoutManager(new LinearLayoutManager(context));
            rvSelectPayoutMode.setHasFixedSize(true);
            rvSelectPayoutMode.setVisibility(View.VISIBLE);
            rvSelectPayoutMode.setAdapter(adapter);
        } else {
            hideList();
        }
    }

    /**
     * args is the same object as the fragment's arguments, so payout_mode, payout_display_text and
     * every earlier key travel to the next screen; position is not used.
     */
    private void onPayoutModeSelected(int position, Object item) {
        Bundle args = arguments;
        PayoutModes payoutMode = (PayoutModes) item;
        args.putString("payout_mode", payoutMode.getPaymentMode());
        args.putString("payout_display_text", payoutMode.getDisplayText());
        FragmentNavigator.addFragment(this, PayoutInputDetailsFragment.newInstance(args, screenName), true);
    }

    /**
     * Hides the list and reveals tvEmptyMessage when there are no modes.
     */
    private void hideList() {
        rvSelectPayoutMode.setVisibility(View.GONE);
        tvEmptyMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        showLoading("", false);
    }

    @Override
    public void hideLoading() {
        hideLoading2();
    }

    @Override
    public void showMessage(String message, boolean error) {
        showToast(message, Toast.LENGTH_SHORT, error);
    }

    @Override
    protected BaseView2 createPresenter() {
        return this;
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before injection set the field; disposal
        // comes before the base class teardown.
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }
}
