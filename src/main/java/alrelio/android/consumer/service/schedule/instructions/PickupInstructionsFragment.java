/*
 * Shows the pickup instructions passed in the fragment's arguments as a checklist, and enables the
 * save button based on FeatureFlags.showTnC. When the flag is on, the terms checkbox decides; when
 * it is off, every row must be checked. Arguments are read in onCreateView, and onViewCreated then
 * filters the instructions by the request's service type and builds the list. A row click, a
 * terms-checkbox click and onResume each re-evaluate the button. Saving shows a disclaimer bottom
 * sheet first when one is present, and then opens the confirm screen with the same argument
 * Bundle.
 */
package alrelio.android.consumer.service.schedule.instructions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstruction;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.adapter.PickupInstructionAdapter;
import alrelio.android.consumer.util.FragmentNavigator;

public class PickupInstructionsFragment extends BaseFragment2 {

    @BindView(R.id.rvPickupInstructions)
    RecyclerView rvPickupInstructions;
    @BindView(R.id.btnSavePickupInstructions)
    Button btnSavePickupInstructions;
    @BindView(R.id.llTnC)
    LinearLayout llTnC;
    @BindView(R.id.cvButton)
    CardView cvButton;
    @BindView(R.id.cbTnC)
    CheckBox cbTnC;

    @Inject
    Picasso picasso;
    private PickupInstructionAdapter adapter;
    /**
     * Read from the "PickUpInstructions" argument; while null, setupInstructions builds no list
     * and leaves the button as the layout defines it.
     */
    private PickupInstructions pickupInstructions;
    /**
     * The filtered list is handed to the adapter without a copy, so the adapter's checked-flag
     * writes land on these same objects.
     */
    private ArrayList<PickupInstruction> instructions;
    private ConsumerServiceRequest serviceRequest;
    /**
     * Set only when the filtered list is non-empty; left null otherwise, so save goes straight to
     * the confirm screen.
     */
    private String disclaimer;
    private ConsumerProduct product;
    /**
     * Kept so the exact Bundle received here can be forwarded to ConfirmRequestFragment.
     */
    private Bundle arguments;

    public static PickupInstructionsFragment newInstance(Bundle args) {
        PickupInstructionsFragment fragment = new PickupInstructionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getScreenName() {
        return "Pickup Instructions";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before the view is built so the fields are set by the time onViewCreated calls
        // setupInstructions.
        readArguments();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pickup_instructions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showSnackbar(getString(R.string.instructions), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        setupInstructions();
    }

    @Override
    protected BaseView2 createPresenter() {
        return null;
    }

    @Override
    protected String getAnalyticsCategory() {
        // Null when no "ConsumerProduct" argument was supplied; the same holds for the label
        // below.
        return product != null ? product.getBrandName() : null;
    }

    @Override
    protected String getAnalyticsLabel() {
        return product != null ? product.getProductSubcategoryName() : null;
    }

    private void setupInstructions() {
        if (pickupInstructions != null) {
            // Requires serviceRequest in the arguments whenever pickupInstructions is present,
            // since its service type picks which instructions apply.
            instructions = pickupInstructions.getValidInstructions(serviceRequest.getServiceTypeID());

            llTnC.setVisibility(FeatureFlags.showTnC ? View.VISIBLE : View.GONE);

            if (!instructions.isEmpty()) {
                disclaimer = pickupInstructions.getPickupInstructionsDisclaimer();

                setupRecyclerView();
                updateSaveButton();
            } else {
                btnSavePickupInstructions.setEnabled(true);
            }
        }
    }

    private void readArguments() {
        arguments = getArguments();
        if (arguments != null) {
            serviceRequest = arguments.getParcelable("ConsumerServiceRequest");
            pickupInstructions = arguments.getParcelable("PickUpInstructions");
            product = arguments.getParcelable("ConsumerProduct");
        }
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    private void setupRecyclerView() {
        adapter = new PickupInstructionAdapter(context, instructions, this::handleInstructionClick, picasso);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        rvPickupInstructions.setLayoutManager(layoutManager);
        rvPickupInstructions.setAdapter(adapter);
        rvPickupInstructions.setHasFixedSize(true);
        // Without the terms row the rows are pre-checked, so areAllChecked is true and the button
        // starts enabled.
        if (!FeatureFlags.showTnC) {
            adapter.setAllChecked(true);
        }
    }

    /**
     * action is the PickupInstruction the adapter reports for the clicked view. A row toggle
     * re-checks the button, and a link tap opens the instruction's link.
     */
    private void handleInstructionClick(View view, Object action) {
        PickupInstruction instruction = (PickupInstruction) action;
        if (view.getId() == R.id.rlInstruction) updateSaveButton();
        else if (view.getId() == R.id.tvInstructionLink) {
            context.startActivity(WebViewActivity.newIntent(context, instruction.getLink(), "", "Learn More", true, true, false, false, false));
            // Paired with startActivity so the web page slides up from the bottom while this
            // screen stays put.
            overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluates on return, for example from the web view opened by a link.
        updateSaveButton();
    }

    @OnClick(R.id.cbTnC)
    void onAcceptanceClicked(View view) {
        analytics.trackClick(view, getScreenName(), screenName);
        updateSaveButton();
    }

    /**
     * A no-op until setupRecyclerView has run. With showTnC on, the button follows cbTnC; with it
     * off, it needs every row checked (for example, 2 of 3 checked leaves it disabled).
     */
    private void updateSaveButton() {
        if (adapter != null) {
            btnSavePickupInstructions.setEnabled(FeatureFlags.showTnC ? cbTnC.isChecked() : adapter.areAllChecked());
        }
    }

    private void showDisclaimerSheet() {
        // The sheet needs an attached activity; when detached, the click does nothing.
        if (getActivity() == null) {
            return;
        }
        View bottomSheet = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);
        TextView tvTitle = bottomSheet.findViewById(R.id.tvBottomSheetTitle);
        TextView tvDescription = bottomSheet.findViewById(R.id.tvBottomSheetDescription);
        Button btnAccept = bottomSheet.findViewById(R.id.btnDone);

        btnAccept.setText(R.string.i_agree);
        tvTitle.setText(R.string.disclaimer);
        tvDescription.setText(disclaimer);

        btnAccept.setOnClickListener(this::onDisclaimerAgreed);

        // alertDialog comes from the base fragment and is reused as the sheet container; its I
        // Agree button dismisses it and continues.
        alertDialog.setContentView(bottomSheet);
        alertDialog.show();
    }

    private void onDisclaimerAgreed(View view) {
        alertDialog.dismiss();
        navigateToConfirm();
    }

    @OnClick(R.id.btnSavePickupInstructions)
    public void buttonSaveClicked() {
        // A null or empty disclaimer skips the sheet.
        if (TextUtils.isEmpty(disclaimer)) navigateToConfirm();
        else showDisclaimerSheet();
    }

    private void navigateToConfirm() {
        FragmentNavigator.openFragment(this, ConfirmRequestFragment.newInstance(arguments), true);
    }

}
