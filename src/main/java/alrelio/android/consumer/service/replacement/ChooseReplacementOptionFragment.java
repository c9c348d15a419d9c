/*
 * Shows the replacement options for a tracked service request as a list and lets the user pick
 * one. newInstance stores the track response and the option list under the same keys the hosting
 * activity uses for its intent extras, and onViewCreated reads them back before building a
 * recycler adapter of VH_Choose_Replacement_Option rows. A tapped option goes to the payout-mode
 * screen when its brand name matches the reimbursement label. Any other option opens a
 * confirmation bottom sheet, whose confirm button asks the injected presenter to submit that
 * option.
 */
package alrelio.android.consumer.service.replacement;

import android.os.Bundle;
import android.text.TextUtils;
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
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData;
import alrelio.android.consumer.data.models.ReplacementOptionResponse;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;
import alrelio.android.consumer.service.reimbursement.SelectPayoutModeFragment;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.dialog.ActionBottomSheet;

public class ChooseReplacementOptionFragment extends BaseFragment2 implements ReplacementContract.ReplacementView {

    /**
     * Set by ReplacementFragmentInjector when inject runs, and null until then; only the confirm
     * callback in showConfirmDialog uses it.
     */
    ReplacementPresenter presenter;
    @BindView(R.id.rvChooseReplacementOption)
    RecyclerView rvChooseReplacementOption;
    @BindView(R.id.tvEmptyMessage)
    TextView tvEmptyMessage;
    private ItemListAdapter adapter;
    /**
     * Kept for the whole life of the view because both the reimbursement route and the submit call
     * read it later.
     */
    private TrackRequestResponse trackResponse;
    private ArrayList<ReplacementOptionResponse> replacementOptions;

    /**
     * Packs both values into a Bundle so Android can restore them when it recreates the fragment;
     * the keys must match the ones read in loadArguments.
     */
    public static ChooseReplacementOptionFragment newInstance(TrackRequestResponse trackRequestResponse,
                                                              ArrayList<ReplacementOptionResponse> list) {
        ChooseReplacementOptionFragment fragment = new ChooseReplacementOptionFragment();
        Bundle args = new Bundle();
        args.putParcelable("Track_Response", trackRequestResponse);
        args.putParcelableArrayList("Replacement_option", list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    public View createView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        return inflator.inflate(R.layout.fragment_choose_replacement_option, container, false);
    }

    @Override
    protected BaseView2 createPresenter() {
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments must be loaded before showOptions, which reads replacementOptions to choose
        // between the list and the empty state.
        super.onViewCreated(view, savedInstanceState);
        loadArguments();
        showOptions();
    }

    private void loadArguments() {
        // With no arguments both fields stay null, so showOptions takes the empty-state branch and
        // a later confirm has no track response.
        if (getArguments() != null) {
            trackResponse = getArguments().getParcelable("Track_Response");
            replacementOptions = getArguments().getParcelableArrayList("Replacement_option");
        }
    }

    private void setupToolbar() {
        showSnackbar(context.getString(R.string.header_choose_replacement_option), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
    }

    public void showOptions() {
        setupToolbar();
        if (replacementOptions != null) {
            setupRecyclerView(replacementOptions);
        } else {
            showEmptyState();
        }
    }

    public void setupRecyclerView(ArrayList<ReplacementOptionResponse> options) {
        // An empty but non-null list passes showOptions's null check but builds nothing here, so
        // the recycler gets no adapter and keeps the visibility set in its layout.
        if (options != null && options.size() > 0) {
            // Each row is created through the VH_Choose_Replacement_Option view constructor, and a
            // click passes the row position and its ReplacementOptionResponse to onOptionClicked.
            adapter = new AdapterBuilder2<>(context, ReplacementOptionResponse.class,
                    R.layout.item_choose_replacement_option, VH_Choose_Replacement_Option::new)
                    .setItems(options).setClickable(true)
                    .setOnItemClickListener((position, item) -> onOptionClicked(position, item)).build();
            rvChooseReplacementOption.setLayoutManager(new LinearLayoutManager(context));
            rvChooseReplacementOption.setHasFixedSize(true);
            rvChooseReplacementOption.setVisibility(View.VISIBLE);
            rvChooseReplacementOption.setAdapter(adapter);
        }
    }

    private void onOptionClicked(int position, Object item) {
        // The adapter is built for ReplacementOptionResponse items, so the cast holds for every
        // row that setupRecyclerView creates.
        ReplacementOptionResponse optionResponse = (ReplacementOptionResponse) item;
        // The reimbursement row is recognised only by its brand name equalling the
        // get_reimbursed_instead string resource, ignoring case, so a brand name that differs from
        // it only in letter case still routes to payout. A null option-values object or an empty
        // brand name falls through to the confirmation dialog.
        if (optionResponse.getOptionValues() != null
                && !TextUtils.isEmpty(optionResponse.getOptionValues().getBrandName())
                && optionResponse.getOptionValues().getBrandName()
                .equalsIgnoreCase(context.getString(R.string.get_reimbursed_instead))) {
            Bundle bundle = new Bundle();
            // The payout screen receives the track response under the same key used here, together
            // with this flag set to true.
            bundle.putParcelable("Track_Response", trackResponse);
            bundle.putBoolean("reimbursement_option_selected", true);
            FragmentNavigator.replaceFragment(this,
                    SelectPayoutModeFragment.newInstance(bundle, "choose reimbursment option"),
                    true);
        } else {
            showConfirmDialog(optionResponse);
        }
    }

    private void showEmptyState() {
        rvChooseReplacementOption.setVisibility(View.GONE);
        tvEmptyMessage.setVisibility(View.GONE);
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
    public void showMessage(String message, boolean showAlert) {
        showToast(message, Toast.LENGTH_SHORT, showAlert);
    }

    public void onRequestFailed() {
        // Posts -1, Android's RESULT_OK value, with no data to the host activity and then closes
        // it.
        setActivityResult(-1, null);
        finishActivity();
    }

    private void showConfirmDialog(ReplacementOptionResponse replacementOptionResponse) {
        final BottomSheetData bottomSheetData = new BottomSheetData();
        // The title is the replacement_option_choosen_header resource formatted with the chosen
        // option's product name.
        bottomSheetData.setTitle(String.format(context.getString(R.string.replacement_option_choosen_header),
                replacementOptionResponse.getOptionValues().getProductName()));
        bottomSheetData.setSubtitle(context.getString(R.string.confirm_message));
        bottomSheetData.setSummary(context.getString(R.string.confirm));
        bottomSheetData.setDetail(context.getString(R.string.cancel));

        alertDialog = AppUtils.createConfiguredBottomSheet(context, null,
                bottomSheetData, false, false, new ActionBottomSheet.ActionCallback() {
                    @Override
                    public void onConfirm(Object object) {
                        // Dismisses first so the sheet closes even when nothing is submitted; the
                        // presenter call is skipped when the track response carries no consumer
                        // product, because the service request id comes from it.
                        alertDialog.dismiss();
                        if (trackResponse.getConsumerProduct() != null) {
                            presenter.submitReplacementOption(trackResponse.getConsumerProduct().getConsumerServiceRequestID(),
                                    replacementOptionResponse, trackResponse.getPlanCoverageID());
                        }
                    }

                    @Override
                    public void onCancel(Object item) {
                        alertDialog.dismiss();
                    }
                });
        alertDialog.show();
        // Set after show, so the back key and outside taps no longer close the sheet and only the
        // confirm and cancel buttons do.
        alertDialog.setCancelable(false);
    }
}
