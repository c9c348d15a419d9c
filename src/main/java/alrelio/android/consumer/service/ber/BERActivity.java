/*
 * Shows a slide-up list of options for one service request, asks the user to confirm the picked
 * option, sends that option's next action to the server and then opens the follow-up screen. The
 * launching intent carries the request id, service type, current status and product.
 * readIntentExtras loads the options from BERPresenter only when both ids are non-zero. The
 * presenter answers through showOptions, onActionSuccess, showMessage and the loading callbacks. A
 * tap stores the option in selectedOption and opens a confirm dialog, and Proceed picks the BER or
 * accessories submit by service type. nextAction carries the sent action from the submit to
 * onActionSuccess, which routes on it.
 */
package alrelio.android.consumer.service.ber;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.service.models.ber.BEROption;
import alrelio.android.consumer.service.track.document.DocumentUploadActivity;
import alrelio.android.consumer.util.AppUtils;

public class BERActivity extends BaseActivity implements BERContract.BERView {
    /**
     * Assigned by BERActivity_MembersInjector; it is package-private so the injector can write it
     * directly.
     */
    BERPresenter presenter;
    @BindView(R.id.rvBEROptions)
    RecyclerView rvBEROptions;
    @BindView(R.id.rlContainer)
    RelativeLayout rlContainer;
    /**
     * Read from the intent, where 0 means missing. It chooses the options request, chooses the
     * submit on Proceed, and is passed to the next screen.
     */
    private int serviceTypeId;
    private int requestId;
    private String currentStatus;
    private Animation slideUpAnimation;
    private Animation slideDownAnimation;
    private Dialog dialog;
    /**
     * Option last tapped in the list. The confirm dialog reads its texts and both submit methods
     * read its action; it is set even for options that allow no action.
     */
    private BEROption selectedOption;
    private ItemListAdapter<BEROption> adapter;
    /**
     * Action string of the option just submitted, stored before the request goes out so
     * onActionSuccess can route on it once the server answers.
     */
    private String nextAction;
    private ConsumerProduct consumerProduct;

    /**
     * The extra keys here must match the ones readIntentExtras reads; the product travels as a
     * parcelable extra.
     */
    public static Intent createIntent(Context context, int consumerServiceRequestId, int serviceTypeId, String currentStatus, ConsumerProduct consumerProduct) {
        Intent intent = new Intent(context, BERActivity.class);
        intent.putExtra("ConsumerServiceRequestID", consumerServiceRequestId);
        intent.putExtra("ServiceTypeID", serviceTypeId);
        intent.putExtra("CurrentStatus", currentStatus);
        intent.putExtra("ConsumerProduct", consumerProduct);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same fade pair as in exitActivity, so the screen fades both in and out.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.activity_ber);
        // Both animations are loaded once and reused every time rlContainer is shown or hidden.
        slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up_bottom);
        slideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down_bottom);
        // consume taps on the container so they don't reach the dismissing background
        rlContainer.setOnClickListener((v) -> {
        });
        readIntentExtras();
    }

    /**
     * Missing int extras come back as 0, so a missing request id or service type shows an error
     * and loads nothing. A missing status or product stays null.
     */
    private void readIntentExtras() {
        requestId = getIntent().getIntExtra("ConsumerServiceRequestID", 0);
        serviceTypeId = getIntent().getIntExtra("ServiceTypeID", 0);
        currentStatus = getIntent().getStringExtra("CurrentStatus");
        consumerProduct = getIntent().getParcelableExtra("ConsumerProduct");
        if (requestId != 0 && serviceTypeId != 0) initContent();
        else showMessage(getString(R.string.something_went_wrong), true);
    }

    @Override
    protected void injectComponent(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    protected BaseView2 getPresenter() {
        return this;
    }

    public void initContent() {
        setupToolbar();
        requestOptions();
    }

    /**
     * The toolbar gets its title and colours but is then hidden, so only the option panel shows.
     */
    private void setupToolbar() {
        setToolbar(getString(R.string.ber_options), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        baseToolbar.setVisibility(View.GONE);
    }


    /**
     * BERPresenter calls this before each of its three requests. Success, error and failure all
     * end in hideLoading.
     */
    @Override
    public void showLoading() {
        showProgressDialog(getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, 0, isError);
    }

    private void requestOptions() {
        presenter.requestBEROptions(requestId, serviceTypeId, currentStatus);
    }

    /**
     * With a null or empty list no adapter is built, so adapter is only ever set here, yet the
     * panel still slides up empty.
     */
    @Override
    public void showOptions(ArrayList<BEROption> options) {
        if (options != null && options.size() > 0) {
            adapter = new AdapterBuilder2<>(context, BEROption.class, R.layout.item_ber_option, VH_BEROption::new)
                    .setItems(options)
                    .setClickable(true)
                    .setLongClickable(true)
                    .setSelectable(true)
                    .setSelectionMode(2)
                    .setOnItemClickListener((position, item, isLongItem) -> onOptionClicked(position, item, isLongItem))
                    .build();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            rvBEROptions.setLayoutManager(linearLayoutManager);
            rvBEROptions.setAdapter(adapter);
            rvBEROptions.setHasFixedSize(true);
        }

        rlContainer.setVisibility(View.VISIBLE);
        // The animation is attached and then started right away, so the panel slides in as it
        // becomes visible.
        rlContainer.setAnimation(slideUpAnimation);
        rlContainer.startAnimation(slideUpAnimation);
    }

    /**
     * The long-press flag is ignored, so a long press acts like a tap. Only options whose
     * isAllowAction is true open the confirm dialog.
     */
    private void onOptionClicked(int position, Object object, boolean longitem) {
        selectedOption = (BEROption) object;
        if (!selectedOption.isAllowAction() || adapter.getItems() == null)
            return;
        showConfirmDialog();
    }

    /**
     * Submits the next action of the option the user picked. Nothing is sent when the list is empty
     * or that option does not allow action. nextAction is kept so onActionSuccess can route on it.
     */
    private void submitBERAction() {
        List<BEROption> adapterOptions = adapter.getItems();
        BEROption jsonObject = (adapterOptions != null && !adapterOptions.isEmpty()) ? selectedOption : null;
        if (jsonObject != null && jsonObject.isAllowAction()) {
            nextAction = jsonObject.getNextAction();
            if (!TextUtils.isEmpty(nextAction) || requestId != 0) {
                presenter.submitBERAction(requestId, nextAction);
            } else showMessage(getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * Does the same checks as submitBERAction but sends through the accessories request, where the
     * presenter puts the action under AccessoriesStatus instead of Status.
     */
    private void submitAccessoriesAction() {
        List<BEROption> adapterOptions = adapter.getItems();
        BEROption jsonObject = (adapterOptions != null && !adapterOptions.isEmpty()) ? selectedOption : null;
        if (jsonObject != null && jsonObject.isAllowAction()) {
            nextAction = jsonObject.getNextAction();
            if (!TextUtils.isEmpty(nextAction) || requestId != 0) {
                presenter.submitAccessoriesAction(requestId, nextAction);
            } else showMessage(getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * Called after either submit succeeds. For example "BER confirm" opens document upload and
     * "BER repair" opens the invoice. "BER cancel" or any other value just closes the screen, and
     * every branch ends in exitActivity.
     */
    @Override
    public void onActionSuccess() {
        Logger.d("nextAction : " + nextAction);
        switch (nextAction) {
            case "BER confirm": {
                openDocumentUpload();
            }
            break;
            case "BER repair": {
                openInvoice();
            }
            break;
            case "BER cancel":
                exitActivity();
                break;
            default:
                exitActivity();
        }
    }

    /**
     * The brand id falls back to 0 when no product came with the intent. This screen closes right
     * after the next one starts.
     */
    private void openDocumentUpload() {
        startActivity(DocumentUploadActivity.createIntent(context, requestId, serviceTypeId,
                consumerProduct != null ? consumerProduct.getBrandId() : 0, false,
                consumerProduct));
        exitActivity();
    }

    /**
     * The invoice screen is given the product, so without one the screen only closes.
     */
    private void openInvoice() {
        if (consumerProduct != null)
            startActivity(InvoiceActivity.createIntent(context, consumerProduct, requestId,
                    serviceTypeId, true));
        exitActivity();
    }

    /**
     * Hides the option panel while the dialog is up; dismissDialog(true) brings it back on Cancel
     * or back. The shared layout's input field is hidden. Without a selected option the dialog
     * falls back to a generic title with no description.
     */
    private void showConfirmDialog() {
        rlContainer.setVisibility(View.GONE);
        rlContainer.setAnimation(slideDownAnimation);
        rlContainer.startAnimation(slideDownAnimation);

        dialog = AppUtils.createDialogWithLayout(context, R.style.DialogSlideAnim, R.layout.dailog_with_input_action, true, false, false);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        dialog.findViewById(R.id.etInput).setVisibility(View.GONE);
        tvDescription.setVisibility(View.VISIBLE);
        if (selectedOption != null) {
            tvTitle.setText(selectedOption.getSectionHeading());
            tvDescription.setText(selectedOption.getSectionDescription());
        } else {
            tvTitle.setText(R.string.are_you_sure);
            tvDescription.setVisibility(View.GONE);
        }

        // One listener serves both buttons, and onDialogButtonClick tells them apart by view id.
        View.OnClickListener onClickListener = (v) -> onDialogButtonClick(v);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setText(R.string.proceed);
        btnYes.setOnClickListener(onClickListener);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        btnNo.setText(R.string.cancel);
        btnNo.setOnClickListener(onClickListener);
        // Needed so back closes the dialog and restores the panel instead of leaving the screen
        // empty.
        dialog.setOnKeyListener((dialogInterface, k, event) -> onDialogKey(dialogInterface, k, event));
        dialog.show();
    }


    /**
     * Proceed does not dismiss the dialog; it stays until exitActivity closes it after a
     * successful submit. With a service type other than 14 or 15, Proceed does nothing.
     */
    private void onDialogButtonClick(View v) {
        int id = v.getId();
        if (id == R.id.btnNo) {
            dismissDialog(true);
        } else if (id == R.id.btnYes) {
            // 14: BER request, 15: accessories request
            if (serviceTypeId == 14) {
                submitBERAction();
            } else if (serviceTypeId == 15) {
                submitAccessoriesAction();
            }
        }
    }

    /**
     * Returns true for every key, so the dialog consumes all key events, not only back.
     */
    private boolean onDialogKey(DialogInterface dialog, int keycode, KeyEvent event) {
        if (keycode == KeyEvent.KEYCODE_BACK) {
            dismissDialog(true);
        }
        return true;
    }

    /**
     * The null and isShowing checks let exitActivity call this when no dialog was ever shown. Pass
     * false when the screen is closing so the panel is not animated back in.
     */
    private void dismissDialog(boolean showOptions) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (showOptions) {
            rlContainer.setVisibility(View.VISIBLE);
            rlContainer.setAnimation(slideUpAnimation);
            rlContainer.startAnimation(slideUpAnimation);
        }
    }

    /**
     * The view binding ties this to clicks on the activity_ber root, so a tap outside the panel
     * closes the screen. Every path of onActionSuccess also ends here, and each exit through this
     * method sets RESULT_OK.
     */
    @OnClick
    public void exitActivity() {
        dismissDialog(false);
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    @Override
    protected void onDestroy() {
        // The presenter is only disposed when it was injected.
        if (presenter != null) presenter.dispose();
        super.onDestroy();
    }

}
