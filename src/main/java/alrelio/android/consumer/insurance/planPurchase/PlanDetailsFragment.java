/*
 * Shows one insurance plan's details: its name, image, price or validity, an embedded about page,
 * and a consent line whose terms and plan-document phrases are tappable, with a checkbox that
 * gates the next button. populateViews reads the fragment arguments (a plan group with an optional
 * plan, or product details) into fields that the other methods share. It runs on activity creation
 * and again on the app-online event while the fragment is resumed. A next click goes through
 * continueToPayment and startPlanPurchase to presenter.logConsumerConsents, and onConsentsLogged
 * then opens eligibility or starts a PlanPurchaseFlow. That flow is later served by
 * restWorkHandle, onLocationSelected and onActivityResult.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.NetworkStateHelper;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.customViews.UrlOpeningWebViewClient;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.insurance.InsuranceResponseHandler;
import alrelio.android.consumer.insurance.PlanPurchaseFlow;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanDocument;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.CurrencyFormatter;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.LegalTermsKt;
import alrelio.android.consumer.util.PlanUtils;
import alrelio.android.consumer.util.RxBus2;
import alrelio.android.consumer.util.StringUtils;
import alrelio.android.consumer.util.ValueOrDefault;

import static android.text.TextUtils.isEmpty;
import static java.util.Objects.isNull;
import static java.util.Objects.nonNull;

/**
 * Serves as its own presenter view, as the insurance response handler for the purchase flow, and
 * as the listener for the location picker.
 */
public class PlanDetailsFragment extends BaseFragment2 implements InsuranceResponseHandler, SelectLocationFragment.OnLocationSelectedListener, PlanDetailsContract.ImageActionListener {

    @Inject
    PlanDocumentPresenter presenter;

    @BindView(R.id.avWebViewloader)
    AVLoadingIndicatorView avWebViewloader;
    @BindView(R.id.wvAbout)
    WebView wvAbout;
    @BindView(R.id.tvPlanName)
    TextView tvPlanName;
    @BindView(R.id.tvPlanPrice)
    TextView tvPlanPrice;
    @BindView(R.id.ivPlanImage)
    ImageView ivPlanImage;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.rlNext)
    RelativeLayout rlNext;
    @BindView(R.id.tvPlanTncLink)
    TextView tvPlanTncLink;
    @BindView(R.id.rlTerms)
    RelativeLayout rlTerms;
    @BindView(R.id.tvPlanValidity)
    TextView tvPlanValidity;
    @BindView(R.id.cbTerms)
    CheckBox cbTerms;

    @Inject
    Picasso picasso;

    /**
     * The value "PlanEligibility" turns the next button into a Done action that finishes the
     * activity instead of buying.
     */
    private String screenTag;
    /**
     * May be filled by bindPlan from the group's first plan when the arguments carry none.
     */
    private PlanDetail planDetail;
    private ProductDetails productDetails;
    private PlanGroup planGroup;
    private PlanPurchaseFlow planPurchaseHelper;
    /**
     * Set only when showDocuments appends the plan-document link, so it can still be null when
     * consents are logged.
     */
    private ArrayList<PlanDocument> planDocuments;
    /**
     * Kept apart from the checkbox so populateViews can restore the checkbox state when it runs
     * again.
     */
    private boolean termsAccepted = false;
    private final DecimalFormat priceFormat = new DecimalFormat("##,##,##,###");
    private HashMap<String, String> deeplinkData;
    /**
     * An empty value means no plan document is fetched and no document link is added to the
     * consent text.
     */
    private String insurerDisclaimer;


    /**
     * Delegates to the four-argument factory, then adds deeplinkData to the same bundle, falling
     * back to a new bundle if none is set.
     */
    public static PlanDetailsFragment newInstance(PlanGroup planGroup, PlanDetail planDetail, String screenTag, String screenName, HashMap<String, String> deeplinkData) {
        PlanDetailsFragment planDetailsFragment = newInstance(planGroup, planDetail, screenTag, screenName);
        Bundle args = ValueOrDefault.of(planDetailsFragment.getArguments(), new Bundle()).get();
        args.putSerializable("deeplinkData", deeplinkData);
        planDetailsFragment.setArguments(args);
        return planDetailsFragment;
    }

    /**
     * The keys written here must match the ones readArguments reads.
     */
    public static PlanDetailsFragment newInstance(PlanGroup planGroup, PlanDetail planDetail, String screenTag, String screenName) {
        PlanDetailsFragment planDetailsFragment = new PlanDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("planGroup", planGroup);
        args.putParcelable("PlanDetails", planDetail);
        args.putString("screenTag", screenTag);
        args.putString("flow", screenName);
        planDetailsFragment.setArguments(args);
        return planDetailsFragment;
    }

    /**
     * This form carries no plan group, so bindPlan takes the product branch and hides the next
     * row.
     */
    public static PlanDetailsFragment newInstance(ProductDetails productDetails, String screenTag, String screenName) {
        PlanDetailsFragment planDetailsFragment = new PlanDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("ProductDetail", productDetails);
        args.putString("screenTag", screenTag);
        args.putString("flow", screenName);
        planDetailsFragment.setArguments(args);
        return planDetailsFragment;
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_plan_details, container, false);
    }

    @Override
    protected String getScreenName() {
        return "View Plan";
    }

    /**
     * The fragment is its own view. The injected presenter is a separate object that reports back
     * through showDocuments and onConsentsLogged.
     */
    @Override
    protected BaseView2 createPresenter() {
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        checkingNetwork = true;
        populateViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed here and removed in onPause, so the online refresh only runs while the screen
        // is resumed.
        RxBus2.subscribeKeyed("appOnline", this, this::onAppOnline);
    }

    private void onAppOnline(Object appOnlineEvent) throws Exception {
        // The views are rebuilt only when NetworkStateHelper.logStateChange returns true for this
        // theme.
        if (NetworkStateHelper.logStateChange(getThemeResId())) {
            com.orhanobut.logger.Logger.i("App online. Refreshing my devices", new Object[0]);
            populateViews();
        }
    }

    /**
     * readArguments must run first because every later step reads the fields it sets.
     * showDocuments(null) builds the plain consent text before any document fetch. The fetch is
     * made only when a plan is known and an insurer disclaimer exists.
     */
    public void populateViews() {
        readArguments();
        if (screenTag.equals("PlanEligibility")) {
            btnNext.setText(getString(R.string.done));
            rlNext.setVisibility(View.GONE);
        }
        trackPlanViewed();
        bindPlan(planGroup);
        insurerDisclaimer = getInsurerDisclaimer();
        showDocuments(null);
        if (nonNull(planDetail) && !TextUtils.isEmpty(insurerDisclaimer))
            presenter.fetchPlanDocument(planDetail.getPlanID());
        cbTerms.setChecked(termsAccepted);
        updateNextButton(termsAccepted);
    }

    /**
     * showDocuments and startPlanPurchase force this to false when no consent text is available,
     * whatever the checkbox says.
     */
    private void updateNextButton(boolean termsAccepted) {
        btnNext.setEnabled(termsAccepted);
        btnNext.setBackgroundResource(termsAccepted ? R.drawable.accent_button_ripple : R.drawable.disabled_corner_radius);
    }

    /**
     * Runs before bindPlan. If only a plan group was passed, planDetail is still null here and no
     * event is logged.
     */
    private void trackPlanViewed() {
        ConsumerProduct consumerProduct = AlrelioApp.getDefaultDeviceProduct();
        if (isNull(consumerProduct) || isNull(planDetail))
            return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("Plan Name", planDetail.getPlanDisplayName());
        params.put("Brand", consumerProduct.getBrandName());
        params.put("Plan Validity", planDetail.getPlanValidity());
        params.put("Plan Price", planDetail.getPlanPrice());
        analytics.logEvent(params, "Plan Sales - Plan Details", deeplinkData);
    }

    /**
     * Each call overwrites the fields from the arguments, so a refresh resets planDetail to the
     * passed value. If the arguments are missing, it only shows an error toast and leaves the
     * fields unchanged.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (nonNull(arguments)) {
            deeplinkData = (HashMap<String, String>) getArguments().getSerializable("deeplinkData");
            planGroup = arguments.getParcelable("planGroup");
            screenTag = arguments.getString("screenTag", "");
            planDetail = arguments.getParcelable("PlanDetails");
            productDetails = arguments.getParcelable("ProductDetail");
        } else {
            showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    @Override
    public void showLoading() {
        // The loader is hidden again by hideLoading, which loadAboutPage calls when there is no
        // about link to load.
        avWebViewloader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        avWebViewloader.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message, boolean hasError) {
        showToast(message, Toast.LENGTH_SHORT, hasError);
    }

    /**
     * Nothing happens without a default device product. If the product has no unique ID, it asks
     * for one first, and onActivityResult replays this click when request 102 returns OK.
     * Otherwise the click is logged and continueToPayment runs only if connected.
     */
    @OnClick(R.id.btnNext)
    public void onNextClicked(View view) {
        ConsumerProduct defaultDeviceProduct = AlrelioApp.getDefaultDeviceProduct();
        if (nonNull(defaultDeviceProduct)) {
            if (isEmpty(defaultDeviceProduct.getProductUniqueID())) {
                AppUtils.requestProductUniqueId(activity, defaultDeviceProduct, 20, "");
            } else {
                analytics.logClick(view, getScreenName(), screenName);
                runIfConnected(this::continueToPayment, null);
            }
        }
    }

    /**
     * The eligibility tag simply finishes. In every other case purchase starts only when the terms
     * are accepted, with the displayed consent text passed as the policy document name. A null tag
     * skips the eligibility check but keeps the same terms rule.
     */
    private void continueToPayment() {
        if (nonNull(screenTag)) {
            if (screenTag.equals("PlanEligibility")) {
                finishActivity();
            } else if (termsAccepted) {
                if (nonNull(planDetail)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("State", "Initiated");
                    map.put("Type", planDetail.getPlanType());
                    map.put("Source", screenTag);
                    ArrayList<HashMap<String, Object>> planArrayList = new ArrayList<>();
                    HashMap<String, Object> planIDMap = new HashMap<>();
                    planIDMap.put("Plan Id", planDetail.getPlanID());
                    planIDMap.put("Plan Name", planDetail.getPlanHeader());
                    planIDMap.put("Plan Price", planDetail.getPlanPrice());
                    planArrayList.add(planIDMap);
                }
                startPlanPurchase(planDetail, tvPlanTncLink.getText().toString());
            } else {
                showMessage(getString(R.string.agree_to_terms_and_conditions), true);
            }
        } else if (termsAccepted) {
            startPlanPurchase(planDetail, tvPlanTncLink.getText().toString());
        } else {
            showMessage(getString(R.string.agree_to_terms_and_conditions), true);
        }
    }

    /**
     * A plan group takes precedence over product details. In the group case with no explicit plan,
     * the group's first plan is used, so the plan list must not be empty. The product branch
     * converts its zoned ISO validity date to yyyy-MM-dd before display and hides the next row,
     * because an owned product is not bought again.
     */
    private void bindPlan(PlanGroup planGroup) {
        if (nonNull(planGroup)) {
            if (isNull(planDetail)) {
                planDetail = planGroup.getPlanObject().get(0);
            }
            showPlanHeader(planDetail.getPlanImage(), planDetail.getAlternatePlanDisplayName());
            updatePriceAndValidity(true, planDetail.getValidityDate(), planDetail.getStatus(), planDetail.getCountryID(), planDetail.getPlanPrice(), planDetail.getCurrencyCode());
            loadAboutPage(planDetail.getAboutLink());
        } else if (nonNull(productDetails)) {
            showPlanHeader(productDetails.getPlanImage(), productDetails.getAlternatePlanDisplayName());
            updatePriceAndValidity(true, DateUtils2.convertDateWithZone(productDetails.getValidityDate(), "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context, false), productDetails.getStatus(), productDetails.getCountryID(), productDetails.getPlanPurchaseCost(), productDetails.getCurrencyCode());
            rlNext.setVisibility(View.GONE);
            loadAboutPage(productDetails.getAboutLink());
        }
    }

    /**
     * The title is always set. The image is loaded only for a non-empty URL.
     */
    private void showPlanHeader(String planImage, String planHeader) {
        tvPlanName.setText(StringUtils.toTitleCase(planHeader));
        if (!isEmpty(planImage)) {
            picasso.load(ValueOrDefault.of(planImage, "").get()).placeholder(R.drawable.loading_animation).into(ivPlanImage, new Callback() {
                @Override
                public void onSuccess() {
                    // The Picasso callback can arrive after the fragment is detached, when
                    // getResources would fail, hence the isAdded guard.
                    if (isAdded()) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivPlanImage.getLayoutParams();
                        // With fullWidthPlanImage the image fills the width and is centred.
                        // Otherwise it is a 190dp square aligned to the start.
                        params.height = FeatureFlags.fullWidthPlanImage ? ViewGroup.LayoutParams.MATCH_PARENT : getResources().getDimensionPixelOffset(R.dimen._190dp);
                        params.width = !FeatureFlags.fullWidthPlanImage ? getResources().getDimensionPixelOffset(R.dimen._190dp) : ViewGroup.LayoutParams.MATCH_PARENT;
                        params.gravity = FeatureFlags.fullWidthPlanImage ? Gravity.CENTER : Gravity.START;
                        ivPlanImage.setLayoutParams(params);
                        // Starts fully transparent and fades in over 2000 ms.
                        ivPlanImage.setAlpha(0.0F);
                        ivPlanImage.animate().alpha(1).setDuration(2000).start();
                    }
                }

                @Override
                public void onError(Exception e) {
                    AlrelioApp.logError(e);
                }
            });
        }

    }

    private void loadAboutPage(String aboutLink) {
        // The client and the settings are applied before loadUrl so that the first page already
        // runs with JavaScript and DOM storage enabled.
        wvAbout.setWebViewClient(new UrlOpeningWebViewClient(getActivity(), this,false,false,false));
        WebSettings webSettings = wvAbout.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The literal text "null" is treated like an empty link, and in that case the loader is
        // hidden because no page will finish loading.
        if (!TextUtils.isEmpty(aboutLink) && !aboutLink.equalsIgnoreCase("null")) {
            wvAbout.loadUrl(aboutLink);
        } else {
            hideLoading();
        }
    }

    /**
     * There are two layouts, chosen by FeatureFlags.showPlanValidity. With the flag on, the
     * validity line always shows; an empty date reads "plan is activated"; the price shows only
     * when above 0. With the flag off, status 1 or 2 puts the validity text into the price view
     * and hides the next row. Any other status shows the price only when it is above 0. For
     * example, status 0 with price 0 leaves the price view as the layout set it.
     */
    private void updatePriceAndValidity(boolean convertToFree, String planValidity, int planStatus, int countryId, double planPrice, String currencyCode) {
        if (FeatureFlags.showPlanValidity) {
            tvPlanValidity.setVisibility(View.VISIBLE);
            if (convertToFree && TextUtils.isEmpty(planValidity)) {
                tvPlanValidity.setText(getString(R.string.plan_is_activated));
            } else {
                tvPlanValidity.setText(getString(R.string.valid_till, DateUtils2.convertDateDefault(planValidity, "dd MMM yyyy", context)));
            }
            tvPlanValidity.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvPlanPrice.setVisibility(planPrice > 0 ? View.VISIBLE : View.GONE);
            tvPlanPrice.setText(CurrencyFormatter.formatCurrency(context, countryId, currencyCode, planPrice));
        } else {
            if (planStatus == 1 || planStatus == 2) {
                if (convertToFree && TextUtils.isEmpty(planValidity)) {
                    tvPlanPrice.setText(getString(R.string.plan_is_activated));
                } else {
                    tvPlanPrice.setText(getString(R.string.valid_till, DateUtils2.convertDateDefault(planValidity, "dd MMM yyyy", context)));
                }
                tvPlanPrice.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                rlNext.setVisibility(View.GONE);
            } else if (planPrice > 0) {
                tvPlanPrice.setVisibility(planPrice > 0 ? View.VISIBLE : View.GONE);
                tvPlanPrice.setText(CurrencyFormatter.formatCurrency(context, countryId, currencyCode, planPrice));
            }
        }
    }

    /**
     * Flips the stored flag rather than reading the checkbox, so the two stay in step only because
     * each click toggles both of them.
     */
    @OnClick(R.id.cbTerms)
    public void changeToggle(View view) {
        analytics.logClick(view, getScreenName(), screenName);
        termsAccepted = !termsAccepted;
        updateNextButton(termsAccepted);
    }


    @Override
    public void onPause() {
        super.onPause();
        RxBus2.unsubscribe("appOnline", this);
    }

    /**
     * Always reports interaction as blocked, after first sending a back press to the host
     * activity.
     */
    @Override
    public boolean isInteractionBlocked() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
        return true;
    }

    /**
     * Only opens anything when a plan is known, so in the product-only form the terms link does
     * nothing.
     */
    public void openTermsAndConditions(View view) {
        analytics.logClick(view, getScreenName(), screenName);
        if (nonNull(planDetail)) {
            startActivity(WebViewActivity.newIntent(context, planDetail.getTermsAndConditionsLink(), "", planDetail.getPlanHeader(),
                    false, false, false, false, false));
            overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    /**
     * The page title comes from planDetail, which is always set on the paths where a document link
     * is built. The is_pdf extra marks the URL as a document for WebViewActivity.
     */
    private void openPlanDocument(PlanDocument planDocument) {
        if (nonNull(planDocument) && !TextUtils.isEmpty(planDocument.getDocumentURL())) {
            Intent intent = WebViewActivity.newIntent(context, planDocument.getDocumentURL(), "", planDetail.getPlanHeader(),
                    false, false, false, false, false);
            intent.putExtra("is_pdf", true);
            startActivity(intent);
            overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    /**
     * Returns an empty string when the plan, its config or its activation block is missing, rather
     * than null.
     */
    private String getInsurerDisclaimer() {
        return (nonNull(planDetail) && nonNull(planDetail.getPlanConfig()) && nonNull(planDetail.getPlanConfig().getActivation())) ?
                planDetail.getPlanConfig()
                        .getActivation()
                        .getInsurerDisclaimer()
                : "";
    }

    /**
     * Called with null from populateViews and again with the fetched plan documents. The whole
     * consent text is rebuilt each time from LegalTermsKt.tncText.
     */
    @Override
    public void showDocuments(ArrayList<PlanDocument> items) {
        if (nonNull(tvPlanTncLink) && isAdded()) {
            String terms = LegalTermsKt.tncText(context);

            // With no consent text there is nothing to agree to, so the terms row is hidden, an
            // alert is shown and the next button stays disabled.
            if (isEmpty(terms)) {
                rlTerms.setVisibility(View.GONE);
                showAlert(context.getString(R.string.consent_error), true, context.getString(R.string.ok), null, true);
                updateNextButton(false);
                return;
            }


            // If the terms phrase is not found, indexOf gives -1, and the check further down skips
            // the terms span. For example, a phrase found at 10 with length 12 gets a span over 10
            // to 22.
            int startTCIndex = terms.indexOf(getString(R.string.login_terms));
            int endTCIndex = startTCIndex + context.getString(R.string.login_terms).length();
            int startPPIndex = -1;
            int endPPIndex = -1;

            ClickableSpan tncSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    com.orhanobut.logger.Logger.d("Clicked tnc");
                    openTermsAndConditions(tvPlanTncLink);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(context, R.color.colorAccent));
                }
            };
            ClickableSpan policySpan = null;

            // The document link is added only with a disclaimer, at least one document that has
            // display text, and consent text that does not already include the privacy-policy
            // phrase. It appends " <and> <text>" and spans the first occurrence of that text. Only
            // the first document is used and stored.
            if (!isEmpty(insurerDisclaimer) && nonNull(items) && items.size() > 0 && !TextUtils.isEmpty(items.get(0).getPlanDocumentDisplayText())) {
                if (!terms.contains(getString(R.string.login_privacy_policy))) {
                    planDocuments = items;
                    String planDocPTxt = items.get(0).getPlanDocumentDisplayText();
                    terms += " " + getString(R.string.plan_detail_and) + " " + planDocPTxt;
                    startPPIndex = terms.indexOf(planDocPTxt);
                    endPPIndex = startPPIndex + planDocPTxt.length();
                    policySpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            com.orhanobut.logger.Logger.d("Clicked privacy policy");
                            openPlanDocument(items.get(0));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(ContextCompat.getColor(context, R.color.colorAccent));
                        }
                    };
                }
            }
            SpannableString spannableTermText = new SpannableString(terms);

            // The bounds checks keep setSpan from throwing when a phrase was not found.
            if (startTCIndex >= 0 && endTCIndex <= terms.length()) {
                spannableTermText.setSpan(tncSpan, startTCIndex, endTCIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (nonNull(policySpan) && startPPIndex >= 0 && endPPIndex <= terms.length()) {
                spannableTermText.setSpan(policySpan, startPPIndex, endPPIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tvPlanTncLink.setText(spannableTermText);
            // Without LinkMovementMethod the clickable spans would not receive taps, and a
            // highlight colour of 0 removes the tint when a span is pressed.
            tvPlanTncLink.setMovementMethod(LinkMovementMethod.getInstance());
            tvPlanTncLink.setHighlightColor(0);
        }
    }

    /**
     * Plans that need a purchase date or purchase cost go to the eligibility screen to collect
     * them. Otherwise the flow is built from the default device's own date and cost, with a single
     * selected plan keyed by its ID, no invoice, and is started at once.
     */
    @Override
    public void onConsentsLogged() {
        ConsumerProduct defaultDeviceProduct = AlrelioApp.getDefaultDeviceProduct();
        if (PlanUtils.requiresDateOfPurchase(planDetail) || PlanUtils.requiresProductPurchaseCost(planDetail)) {
            openEligibility(defaultDeviceProduct);
        } else {
            planPurchaseHelper = new PlanPurchaseFlow(defaultDeviceProduct, (BaseActivity) getActivity(), this, planGroup, planDetail);
            planPurchaseHelper.setPurchaseDate(defaultDeviceProduct.getDateOfPurchase());
            planPurchaseHelper.setProductPurchaseCost(String.valueOf(defaultDeviceProduct.getProductPurchaseCost()));
            HashMap<Integer, PlanDetail> selectedPlans = new HashMap<>();
            selectedPlans.put(planDetail.getID(), planDetail);
            planPurchaseHelper.setSelectedPlans(selectedPlans);
            planPurchaseHelper.setWithInvoice(false);
            planPurchaseHelper.continuePurchase();
        }
    }

    /**
     * The consent text is checked again at purchase time. If it is empty, the button is disabled
     * and no consents are logged.
     */
    private void startPlanPurchase(PlanDetail planDetail, String policyDocumentName) {
        String terms = LegalTermsKt.tncText(context);
        if (isEmpty(terms)) {
            updateNextButton(false);
        } else
            presenter.logConsumerConsents(planDetail, dataStore, policyDocumentName, planDocuments);
    }

    /**
     * The group plan type "Custom" is passed as a flag, so this needs a non-null plan group.
     */
    public void openEligibility(ConsumerProduct consumerProduct) {
        startActivity(PlansEligibilityActivity.createDeeplinkIntent(context, planGroup, planDetail, consumerProduct, "Custom".equals(planGroup.getGroupPlanType()), screenName, deeplinkData));
        overrideTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Only the "getPayableAmountForPlan" task is handled, and it relies on the flow created in
     * onConsentsLogged. It logs the review step. When parameters are present, it adds a payment
     * description ("Plan Purchase - <product>, <planName>") and a one-plan list before handing
     * them to the flow.
     */
    @Override
    public void restWorkHandle(String imeiTask, HashMap<String, Object> requestParams) {
        if (isEmpty(imeiTask))
            return;
        ArrayList<PlanDetail> planDetails = new ArrayList<>();
        planDetails.add(planDetail);
        switch (imeiTask) {
            case "getPayableAmountForPlan":
                planPurchaseHelper.trackPurchaseReviewed(deeplinkData, planPurchaseHelper.resolveZipcode());
                if (nonNull(requestParams)) {
                    requestParams.put("PaymentDescription", "Plan Purchase - " + AlrelioApp.getDefaultDeviceProduct().getConsumerProductName() + ", " + requestParams.get("planName"));
                    requestParams.put("PlanArray", planDetails);
                    planPurchaseHelper.dispatchToPayableTask(requestParams);
                }
                break;
        }
    }

    /**
     * A missing state is sent as code -1. The call is ignored until a purchase flow exists.
     */
    @Override
    public void onLocationSelected(State selectedState, String city) {
        if (nonNull(planPurchaseHelper)) {
            planPurchaseHelper.setLocationAndProceed(nonNull(selectedState) ? selectedState.getStateCode() : -1, city);
        }
    }

    /**
     * Request 102 with OK replays the next click after the unique-ID step. Every other result goes
     * to the purchase flow, if one has been created.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            onNextClicked(btnNext);
        } else if (nonNull(planPurchaseHelper)) {
            planPurchaseHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
