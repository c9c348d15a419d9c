/*
 * Shows the trade-in value offered for this device, with an optional expiry countdown, and lets
 * the user accept (go to the handover screen) or leave (go home). It opens in one of two modes set
 * by intent extras. With a trade-in request and the update flag, the presenter marks the diagnosis
 * complete and fetches the amount, which arrives in showTradeInAmount. Otherwise it renders from a
 * detail response already in the intent. The presenter must be injected before onCreate reaches
 * setupViews. When the countdown ends, a bottom sheet of kind 1002 sends the user home on
 * confirmation.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.diagnosis.tradeIn.model.TradeInAmountObject;
import alrelio.android.consumer.diagnosis.tradeIn.model.TradeInRequest;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.CurrencyFormatter;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.TradeInNavigator;
import alrelio.android.consumer.util.ValueOrDefault;
import alrelio.android.consumer.util.dialog.ActionBottomSheet;

public class TradeInDeviceAmountActivity extends BaseActivity implements TradeInAmountContract.View2, ActionBottomSheet.ActionCallback {

    /**
     * Used only on the update path.
     */
    TradeInAmountPresenter presenter;

    private TradeInRequest tradeInRequest;

    @BindView(R.id.tvTradeInAmount)
    TextView tvTradeInAmount;

    @BindView(R.id.tvAmountDescription)
    TextView tvAmountDescription;

    @BindView(R.id.tvTradeInExpiryRemaining)
    TextView tvTradeInExpiryRemaining;

    @BindView(R.id.ll_expiry)
    LinearLayout llExpiry;

    @BindView(R.id.inspection_container)
    RelativeLayout inspectionContainer;

    @BindView(R.id.ll_amount)
    LinearLayout llAmountContainer;

    @BindView(R.id.btnMayBeLater)
    Button btnMayBeLater;

    @BindView(R.id.btnTradeInNow)
    Button btnTradeInNow;


    /**
     * Set from the intent, or replaced by the one returned with the amount; while it is null, no
     * amount, description or countdown is rendered.
     */
    private TradeInDetailResponse tradeInDetailResponse;

    /**
     * False when the extra is absent.
     */
    private boolean needsUpdate;

    /**
     * Kept so onDestroy can cancel it.
     */
    private CountDownTimer expiryTimer;

    /**
     * Cleared once the user answers the sheet with a non-null result.
     */
    private Dialog dialog;

    /**
     * Entry for the fresh-diagnosis path. No detail response is included, so with needsToUpdate
     * set the amount appears only after the presenter's two calls.
     */
    public static Intent createIntent(Context context, TradeInRequest tradeInRequest, boolean needsToUpdate) {
        Intent intent = new Intent(context, TradeInDeviceAmountActivity.class);
        intent.putExtra("TradeInRequest", tradeInRequest);
        intent.putExtra("needs_to_update_trade_in_request", needsToUpdate);
        return intent;
    }

    /**
     * Entry for an existing trade-in. There is no update flag, so setupViews renders straight from
     * this detail.
     */
    public static Intent createDetailIntent(Context context, TradeInDetailResponse tradeInDetailResponse) {
        Intent intent = new Intent(context, TradeInDeviceAmountActivity.class);
        intent.putExtra("TradeInDetailResponse", tradeInDetailResponse);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tradein_amout);
        baseToolbar.setVisibility(View.GONE);
        // Runs after setContentView, because it reads bound views and intent extras.
        setupViews();

    }

    @Override
    protected void injectComponent(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }


    /**
     * A missing extra leaves its field null, or false for the flag.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            tradeInRequest = intent.getParcelableExtra("TradeInRequest");
            tradeInDetailResponse = intent.getParcelableExtra("TradeInDetailResponse");
            needsUpdate = intent.getBooleanExtra("needs_to_update_trade_in_request", false);
        }
    }


    /**
     * The annotation names no ID; the generated binding attaches this method to btnTradeInNow.
     */
    @OnClick
    public void OnTradeInNow() {
        navigateToHandover();
    }

    @OnClick
    public void onMayBeLater() {
        navigateToHome();
    }

    /**
     * Back never returns to the previous screen; it clears the task and goes home.
     */
    @Override
    public void onBackPressed() {
        navigateToHome();
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    public void setupViews() {
        setupToolbar(getString(R.string.trade_in_toolbar_title), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);

        readIntentExtras();
        // Under the flag, both buttons size to their text instead of the width set in the layout.
        // The existing params objects are changed in place before the first layout pass.
        if (FeatureFlags.wrapButtonWidth) {

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btnMayBeLater.getLayoutParams();
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;

            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) btnTradeInNow.getLayoutParams();
            lp2.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        // The update path needs tradeInRequest from the intent. The other path has no fetched
        // amount, so showAmountDetails falls back to the request's stored amount.
        if (needsUpdate)
            presenter.submitTradeInRequest(tradeInRequest, DeviceIdentifier.getInstance(this), session.getConsumerID());
        else
            showAmountDetails(null);
    }

    @Override
    public void showTradeInAmount(TradeInAmountObject tradeInAmount, TradeInDetailResponse tradeInDetailResponse) {
        // Replaces the intent's detail, so currency and expiry come from the object the presenter
        // passes along.
        this.tradeInDetailResponse = tradeInDetailResponse;
        showAmountDetails(tradeInAmount);
    }

    /**
     * Picks the amount to show. A fetched amount's minimum is used when it is zero or more, and a
     * null minimum counts as 0.0. With no fetched amount, -1 forces the fallback to the request's
     * stored trade-in amount. For example, a minimum of 120.5 shows 120.5, while a null
     * tradeInAmount shows getTradeInAmount(). The negated comparison also sends NaN to the
     * fallback.
     */
    public void showAmountDetails(TradeInAmountObject tradeInAmount) {
        llAmountContainer.setVisibility(View.VISIBLE);
        inspectionContainer.setVisibility(View.VISIBLE);
        hideLoading();
        // Without a detail response and its request, only the two containers are made visible,
        // with no amount or countdown.
        if (tradeInDetailResponse != null && tradeInDetailResponse.getTradeInRequest() != null) {
            double amount =
                    tradeInAmount != null ? ValueOrDefault.of(tradeInAmount.getMinAmount(), 0.0).get() : -1;
            if (!(amount >= 0)) {
                amount = tradeInDetailResponse.getTradeInRequest().getTradeInAmount();
            }
            tvTradeInAmount.setText(CurrencyFormatter.formatCurrency(context, AppConfigHelper.getCountryId(),
                    tradeInDetailResponse.getCurrency() != null ? tradeInDetailResponse.getCurrency().getCurrencyCode() : "", (amount)));
            tvAmountDescription.setText(getString(R.string.trade_in_anount_description, DeviceIdentifier.getInstance(this).getDevice()));
            // The expiry is in seconds. A value of 300 becomes a countdown of 300000 ms, and a
            // null or non-positive value hides the expiry row.
            int expiryTime = ValueOrDefault.of(tradeInDetailResponse.getTradeInRequest().getExpiryTime(), 0).get();
            if (expiryTime > 0) {
                llExpiry.setVisibility(View.VISIBLE);
                startExpiryCountdown(expiryTime * 1000);
            } else {
                llExpiry.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Ticks every second. With 125000 ms left, minutes is 2 and seconds is 5, so the text is 2,
     * the m string, a space, 5 and the s string. Under a minute, only seconds are shown.
     */
    private void startExpiryCountdown(long convertedTime) {
        expiryTimer = new CountDownTimer(convertedTime, 1000) {
            public void onTick(long millisUntilFinished) {
                int minutes = (int) ((millisUntilFinished) / 60000);
                int seconds = (int) ((millisUntilFinished % 60000) / 1000);

                String timeText;

                if (minutes == 0)
                    timeText = seconds + getString(R.string.s);
                else
                    timeText = minutes + getString(R.string.m) + " " + seconds
                            + getString(R.string.s);
                tvTradeInExpiryRemaining.setText(String.format("%s", timeText));
            }

            // When the countdown ends, its text is hidden and a sheet that cannot be cancelled
            // reports that the value has expired.
            public void onFinish() {
                tvTradeInExpiryRemaining.setVisibility(View.GONE);
                showExpiryDialog(true);
            }
        }.start();
        tvTradeInExpiryRemaining.setVisibility(View.VISIBLE);
    }

    private void showExpiryDialog(boolean tradeInExpired) {
        BottomSheetData data = new BottomSheetData();
        // Kind 1002 is the value onDialogResult matches to navigate home.
        data.setKind(1002);

        if (tradeInExpired) {
            data.setTitle(getString(R.string.validity_expired));
            data.setSubtitle(getString(R.string.trade_in_value_expired_msg));
        } else {
            data.setTitle(getString(R.string.oops_exclamation));
            data.setSubtitle(getString(R.string.your_device_needs_to_be_diagnosed_again_to_calculate_the_trade_in_value));
        }
        data.setSummary(getString(R.string.ok));

        showBottomSheet(data);
    }

    private void showBottomSheet(BottomSheetData bottomSheetData) {
        dialog = AppUtils.createBottomSheet(this, null, bottomSheetData, false, this);
        dialog.show();
        // After this, neither back nor an outside touch closes the sheet, so its button is the
        // only way out.
        dialog.setCancelable(false);
    }

    @Override
    public void onDialogDismiss(Object o) {

    }

    /**
     * Hides the amount and inspection sections. Retry errors appear as an auto-hiding snackbar,
     * and the rest as an error dialog.
     */
    @Override
    public void showError(String errorMsg, boolean shouldRetry) {
        llAmountContainer.setVisibility(View.GONE);
        inspectionContainer.setVisibility(View.GONE);
        if (shouldRetry) {
            showMessage(errorMsg, true);
        } else {
            TradeInNavigator.showErrorDialog(this, errorMsg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from opening a sheet on a destroyed activity.
        if (expiryTimer != null)
            expiryTimer.cancel();
    }

    @Override
    public void showLoading() {
        showProgress("", false);
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showMessage(String message, boolean autoHide) {
        showSnackbar(message, 0, autoHide);
    }

    public void navigateToHome() {
        Intent intent = new Intent(context, HomeActivity.class);
        // Clearing the task leaves home as the only activity; finish also closes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.fadein, R.anim.stay);
        finish();
    }

    private void navigateToHandover() {
        // Starts with no extras, and the task is cleared so back cannot return to the amount
        // screen.
        Intent intent = new Intent(context, TradeInHandoverDeviceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.fadein, R.anim.stay);
        finish();
    }

    @Override
    public void onDialogResult(Object o) {
        // A null result returns early and leaves the dialog reference set. The cast below requires
        // an Integer, and only 1002 acts.
        if(o == null)
            return;
        switch (((int) o)) {
            case 1002:
                navigateToHome();
                break;
        }
        dialog = null;
    }

    @Override
    protected BaseView2 getPresenter() {
        return this;
    }
}
