/*
 * Lets a user confirm whether one device qualifies for a preselected insurance plan, and then
 * continue to purchase it. setupScreen reads the plan group, plan and product from the launching
 * intent and asks the presenter for the default device. showProduct then fills in the known date
 * of purchase and invoice value; when those inputs are complete and the plan is not customizable,
 * it requests eligible plans. showPlanGroups marks the plan eligible when it appears in the
 * response. The next button then checks eligibility again, opens the customization screen, or
 * hands selectedPlans to PlanPurchaseFlow, which calls back through restWorkHandle to build the
 * payment request.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.common.dateTimeDialog.SelectDateDialogFragment;
import alrelio.android.consumer.common.text.EditTextKt;
import alrelio.android.consumer.common.text.PrefixTextWatcher;
import alrelio.android.consumer.common.text.TextChangeListener;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.InsuranceResponseHandler;
import alrelio.android.consumer.insurance.PlanPurchaseFlow;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PurchaseEligibility;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.insurance.planCustomisation.PlanCustomizationActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.CurrencyFormatter;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.StringUtils;

public class PlansEligibilityActivity extends BaseActivity implements SelectDateFragment.DateSelectionListener, InsuranceResponseHandler, SelectLocationFragment.OnLocationSelectedListener, PlanDetailsContract.PlanActionListener, PlanDetailsContract.PlanDetailsView, EligibilityContract.EligibilityView {

  @BindView(R.id.avPlansLoader) AVLoadingIndicatorView avPlansLoader;

  @BindView(R.id.rlDevicePurchaseDate) RelativeLayout rlDevicePurchaseDate;

  @BindView(R.id.llPreSelectedPlanGroup) LinearLayout llPreSelectedPlanGroup;

  @BindView(R.id.llEligibilityText) LinearLayout llEligibilityText;

  /**
   * Overlay shown and hidden by the showLoading and hideLoading callbacks.
   */
  @BindView(R.id.flLoader) FrameLayout flLoader;

  @BindView(R.id.tvPlanName) TextView tvSelectedPlanName;

  @BindView(R.id.tvPlanDescription) TextView tvSelectedPlanDescription;

  @BindView(R.id.tvPlanDisclaimer) TextView tvPlanDisclaimer;

  @BindView(R.id.tvPlanPrice) TextView tvSelectedPlanPrice;

  @BindView(R.id.tvPlanDuration) TextView tvSelectedPlanDuration;

  @BindView(R.id.ivPlan) ImageView ivSelectedPlan;

  @BindView(R.id.ivChevron) ImageView ivChevron;

  @BindView(R.id.tvEligibilityText) TextView tvEligibilityText;

  @BindView(R.id.tvDevicePurchaseDate) TextView tvDevicePurchaseDate;

  @BindView(R.id.tvUserMessage) TextView tvUserMessage;

  @BindView(R.id.rlUserMsg) RelativeLayout rlUserMsg;

  @BindView(R.id.btnNext) Button btnNext;

  @BindView(R.id.llDeviceInvoiceValue) LinearLayout llDeviceInvoiceValue;

  /**
   * Holds the invoice amount behind a currency-symbol prefix; reads go through
   * EditTextKt.getTrimmedText with currencyFormat to drop that prefix.
   */
  @BindView(R.id.etDeviceInvoice) EditText etDeviceInvoice;



  /**
   * Never assigned in this class, yet setupScreen and onDestroy both call it.
   */
  PlansEligibilityPresenter presenter;

  /**
   * Only passed to presenter.loadDefaultDevice.
   */
  DeviceIdentifier flowHelper;

  /**
   * Loads the plan image in bindSelectedPlan.
   */
  Picasso picasso;

  private PlanGroup selectedPlanGroup;

  /**
   * Starts as the plan from the intent; showPlanGroups swaps in the matching instance from the
   * eligibility response, and showPlanDetails can replace it.
   */
  private PlanDetail selectedPlan;
  /**
   * Built by setupPlanCheckListener; forwards each check change to onPlanCheckedChanged.
   */
  private CompoundButton.OnCheckedChangeListener planCheckedListener;

  /**
   * Keyed by plan ID, so selecting the same plan twice keeps one entry. updateNextButton sums the
   * values' prices, and restWorkHandle sends the values as PlanArray.
   */
  private final HashMap<Integer, PlanDetail> selectedPlans = new HashMap<>();

  private ConsumerProduct consumerProduct;

  /**
   * Country of the first plan in the intent's plan group; stays 0 if the group has no plans. It is
   * sent with each eligibility request.
   */
  int countryId = 0;

  /**
   * Null until a date is parsed in showProduct or picked. Any non-null value counts as having a
   * date in hasDateOfPurchase.
   */
  private Calendar purchaseCalendar;

  /**
   * Created in setupScreen after the intent checks pass. showProduct and the purchase paths call
   * it, so it must exist before the device load completes.
   */
  private PlanPurchaseFlow eligibilityPresenter;

  private boolean isCustomizable = false;
  /**
   * Cleared once showProduct finds a stored date. It gates the date picker click and is passed to
   * PlanPurchaseFlow as setWithInvoice.
   */
  private boolean needsDateOfPurchase = true;

  /**
   * Set only by showPlanGroups; decides whether onNext rechecks eligibility or proceeds.
   */
  private boolean isEligible = false;

  /**
   * Currency symbol used as the invoice field prefix; filled in setupInvoiceField.
   */
  private String currencyFormat = "";

  public PlansEligibilityActivity() {
  }

  /**
   * The extra keys must match those read in readIntentExtras; "flow" is not read anywhere in this
   * class.
   */
  public static Intent createIntent(Context context, PlanGroup planGroup, PlanDetail planDetail, ConsumerProduct consumerProduct, String planType) {
    Intent intent = new Intent(context, PlansEligibilityActivity.class);
    intent.putExtra("planGroup", planGroup);
    intent.putExtra("ConsumerProduct", consumerProduct);
    intent.putExtra("PlanDetails", planDetail);
    intent.putExtra("flow", planType);
    return intent;
  }

  public static Intent createCustomizableIntent(Context context, PlanGroup planGroup, PlanDetail planDetail, ConsumerProduct consumerProduct, boolean isCustomizable, String planType) {
    Intent intent = createIntent(context, planGroup, planDetail, consumerProduct, planType);
    intent.putExtra("IsCustomizablePlan", isCustomizable);
    return intent;
  }

  /**
   * The deeplinkData map is read back later for analytics logging and for the customization
   * screen.
   */
  public static Intent createDeeplinkIntent(Context context,
      PlanGroup planGroup,
      PlanDetail planDetail,
      ConsumerProduct consumerProduct,
      boolean isCustomizable,
      String planType,
      HashMap<String, String> deeplinkData) {
    Intent intent = createCustomizableIntent(context, planGroup, planDetail, consumerProduct, isCustomizable, planType);
    intent.putExtra("deeplinkData", deeplinkData);

    return intent;
  }

  /**
   * The layout is set before setupScreen, because setupScreen touches the bound views.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_plans_eligibility);
    setupScreen();


  }

  @Override protected void inject(ScreenInjector injector) {
    injector.inject(this);
  }

  /**
   * Returns null until a product is known, from the intent or from showProduct.
   */
  @Override protected String getBrandName() {
    return consumerProduct != null ? consumerProduct.getBrandName() : null;
  }

  @Override protected String getSubcategoryName() {
    return consumerProduct != null ? consumerProduct.getProductSubcategoryName() : null;
  }

  /**
   * Re-evaluates the button on return to the screen. Customizable plans show it only once the
   * purchase inputs are valid. Other plans reset the label only when nothing is selected.
   */
  @Override protected void onResume() {
    super.onResume();
    if (isCustomizable) {
      btnNext.setVisibility(isPurchaseInputValid() ? View.VISIBLE : View.GONE);
      btnNext.setText(getString(R.string.protect_this_device_button_text));
    } else if (selectedPlans.size() == 0) {
      btnNext.setText(getString(R.string.check_eligibility));
    }
  }

  /**
   * Each input is checked only when the plan config asks for it. For example, a plan that requires
   * a date but no cost is valid as soon as hasDateOfPurchase is true, whatever the invoice field
   * holds.
   */
  private boolean isPurchaseInputValid() {
    com.orhanobut.logger.Logger.i("dop valid :: " + hasDateOfPurchase() + "" + isInvoiceValid(), new Object[0]);
    return !(requiresDateOfPurchase() && !hasDateOfPurchase()) && !(requiresProductPurchaseCost() && !isInvoiceValid());
  }

  private boolean requiresDateOfPurchase() {
    return selectedPlan != null && selectedPlan.getPlanConfig() != null && selectedPlan.getPlanConfig().getRequiresDateOfPurchase();
  }

  private boolean requiresProductPurchaseCost() {
    return selectedPlan != null && selectedPlan.getPlanConfig() != null && selectedPlan.getPlanConfig().isRequiresProductPurchaseCost();
  }

  /**
   * && binds tighter than ||, so this is true when the product reports a stored date or when a
   * calendar has been loaded or picked.
   */
  private boolean hasDateOfPurchase() {
    return consumerProduct != null && consumerProduct.hasDopExists() || purchaseCalendar != null;
  }

  /**
   * Intent extras must be read before the null check below. setupInvoiceField runs even when the
   * screen then finishes early.
   */
  public void setupScreen() {
    readIntentExtras();
    setupInvoiceField();
    if (selectedPlanGroup == null || selectedPlan == null) {
      showMessage(getString(R.string.something_went_wrong), true);
      finish();
      return;
    }

    setupToolbar(getString(R.string.plan_eligibility), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);

    setupPlanCheckListener();
    ivChevron.setVisibility(View.GONE);

    String format = com.orhanobut.hawk.Hawk.get("hawk_date_format");
    tvDevicePurchaseDate.setText(context.getString(R.string.select_date));

    // A customizable plan whose inputs are already complete skips this screen and goes straight to
    // customization. At this point purchaseCalendar is still null, so the date can only come from
    // the intent's product.
    if (isCustomizable && isPurchaseInputValid()) {
      Intent intent = PlanCustomizationActivity.createIntent(context, selectedPlanGroup, selectedPlan, consumerProduct, "Buy a Plan", (HashMap<String, String>) getIntent().getSerializableExtra("deeplinkData"));
      startActivity(intent);
      overridePendingTransition(R.anim.stay, R.anim.stay);
      finish();
      return;
    } else if (isCustomizable || (requiresDateOfPurchase() && purchaseCalendar == null)) {
      // The hint row is hidden when the plan requires a purchase cost, and shown otherwise.
      rlUserMsg.setVisibility(requiresProductPurchaseCost() && selectedPlan != null && selectedPlan.getPlanConfig() != null
          && selectedPlan.getPlanConfig().isRequiresProductPurchaseCost() ? View.GONE : View.VISIBLE);
      tvUserMessage.setAlpha(0);
      tvUserMessage.animate().alpha(1).setDuration(1000).start();
      btnNext.setVisibility(View.GONE);
    } else {
      btnNext.setVisibility(isPurchaseInputValid() ? View.VISIBLE : View.GONE);
      rlUserMsg.setVisibility(View.GONE);
    }

    // Must be created before loadDefaultDevice, since the showProduct callback calls
    // setConsumerProduct on it.
    eligibilityPresenter = new PlanPurchaseFlow(consumerProduct, this, this, selectedPlanGroup, selectedPlan);

    presenter.loadDefaultDevice(deviceInfo.getConsumerId(), flowHelper);

  }

  /**
   * If the extras are missing, the plan fields stay null, and setupScreen treats that as an error
   * and finishes.
   */
  private void readIntentExtras() {

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      selectedPlanGroup = extras.getParcelable("planGroup");
      if (selectedPlanGroup != null && selectedPlanGroup.getPlanObject() != null && !selectedPlanGroup.getPlanObject().isEmpty()) {
        countryId = selectedPlanGroup.getPlanObject().get(0).getCountryID();
      }
      selectedPlan = extras.getParcelable("PlanDetails");
      consumerProduct = extras.getParcelable("ConsumerProduct");
      isCustomizable = extras.getBoolean("IsCustomizablePlan", false);

    }
  }

  /**
   * The filter guards typing, and the prefix watcher keeps the currency symbol in front. After
   * each completed edit, the next button's visibility is recomputed.
   */
  private void setupInvoiceField() {
    etDeviceInvoice.setFilters(new InputFilter[] {new InvoiceInputFilter()});
    currencyFormat = CurrencyFormatter.getCurrencySymbol(context, AppConfigHelper.getCountryId());
    PrefixTextWatcher prefixTextWatcher = new PrefixTextWatcher(etDeviceInvoice, currencyFormat, new TextChangeListener() {
      @Override public void onBeforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanging(CharSequence newText, int start, int before, int count) {

      }

      @Override public void onTextEdited(Editable finalText) {
        updateNextVisibility();
      }
    });
    etDeviceInvoice.addTextChangedListener(prefixTextWatcher);

  }

  @Override public void showLoading() {
    flLoader.setVisibility(View.VISIBLE);
  }

  @Override public void hideLoading() {
    flLoader.setVisibility(View.GONE);
  }

  @Override public void showMessage(String message, boolean isError) {
    displayMessage(message,0,isError);
  }

  /**
   * Matches the preselected plan against the response by group and then by plan ID. When several
   * plans match, the last one wins and its group index becomes position. For example, a match in
   * group 1 sets position to 1, and the plan is eligible.
   */
  @Override public void showPlanGroups(ArrayList<PlanGroup> plans) {
    int position = -1;

    // An empty response means the model is not eligible. The plan card is still bound but dimmed
    // to 0.6 alpha.
    if (plans.size() == 0) {
      isEligible = false;
      bindSelectedPlan(selectedPlanGroup);
      llPreSelectedPlanGroup.setVisibility(View.VISIBLE);
      llPreSelectedPlanGroup.setAlpha(0.6f);
      tvEligibilityText.setText(String.format(getString(R.string.model_not_eligible), consumerProduct.getModelNo()));
      llEligibilityText.setVisibility(View.VISIBLE);
      setLoading(false);
    } else {
      for (int i = 0; i < plans.size(); i++) {
        if (selectedPlanGroup.getGroup() == plans.get(i).getGroup()) {
          for (PlanDetail planDetail : plans.get(i).getPlanObject()) {
            if (planDetail.getPlanID().equals(selectedPlan.getPlanID())) {
              selectedPlan = planDetail;
              position = i;
            }
          }
        }

      }
      bindSelectedPlan(selectedPlanGroup);
      llPreSelectedPlanGroup.setVisibility(View.VISIBLE);
      llEligibilityText.setVisibility(View.VISIBLE);

      // The matched group is removed from the list, and the eligible text and full opacity are
      // shown.
      if (position > -1) {
        plans.remove(position);
        tvEligibilityText.setText(String.format(getString(R.string.model_eligible), consumerProduct.getModelNo()));
        llPreSelectedPlanGroup.setAlpha(1f);
        isEligible = true;
        setLoading(true);
      } else {
        tvEligibilityText.setText(String.format(getString(R.string.model_not_eligible), consumerProduct.getModelNo()));
        llPreSelectedPlanGroup.setAlpha(0.6f);
        isEligible = false;
        setLoading(false);
      }
    }

    // The selection is rebuilt from scratch, so after a response it holds at most the matched
    // plan.
    selectedPlans.clear();
    if (selectedPlan != null && position > -1) {
      com.orhanobut.logger.Logger.i("Adding plan", new Object[0]);
      selectedPlans.put(selectedPlan.getPlanID(), selectedPlan);
    }

    // When the plan is eligible, the button appears only if the purchase inputs are also valid;
    // otherwise it stays hidden.
    if (isEligible) {
      updateNextVisibility();
    } else {
      btnNext.setVisibility(View.GONE);
    }

    updateNextButton();
  }

  /**
   * setConsumerProduct runs before the null check, so PlanPurchaseFlow also receives a null
   * product before the screen finishes.
   */
  @Override public void showProduct(ConsumerProduct product) {
    this.consumerProduct = product;
    eligibilityPresenter.setConsumerProduct(consumerProduct);
    if (product == null) {
      showMessage(getString(R.string.something_went_wrong), true);
      finish();
      return;
    }

    // Uses the product's own date when present, otherwise the date stored under "DateOfPurchase"
    // in Hawk, which defaults to "".
    String savedDate = product.getDateOfPurchase();
    if (!product.hasDopExists() && (savedDate == null || savedDate.isEmpty())) {
      savedDate = com.orhanobut.hawk.Hawk.get("DateOfPurchase", "");
    } else {
      needsDateOfPurchase = false;
    }

    // hasDopExists short-circuits the string check, so a product that reports a date is parsed
    // even when savedDate is empty.
    if (product.hasDopExists() || !savedDate.equals("")) {
      this.purchaseCalendar = DateUtils2.parseCalendar(savedDate, context);
      String formattedDate = getDateOfPurchaseString();
      consumerProduct.setDateOfPurchase(formattedDate);
      needsDateOfPurchase = false;
      rlUserMsg.setVisibility(View.GONE);
      String date = DateUtils2.convertDateDefault(formattedDate, "dd MMM yyyy", context);
      tvDevicePurchaseDate.setText(date);
      tvDevicePurchaseDate.setVisibility(View.VISIBLE);

      if (!isCustomizable) {
        if (isPurchaseInputValid()) {
          // A non-positive stored cost is sent as 0. Customizable plans never check here, because
          // customization handles them.
          checkEligibility(this.purchaseCalendar, product.getProductPurchaseCost() > 0 ? product.getProductPurchaseCost() : 0);
        }
      }
    } else {
      needsDateOfPurchase = true;
    }

    // Hidden when the product already has a date. Otherwise it is hidden when a date is known and
    // the plan hides the date row; if not, it is shown only when the plan requires a date.
    rlDevicePurchaseDate.setVisibility(product.isDopExists() ? View.GONE : !needsDateOfPurchase && selectedPlan != null
        && selectedPlan.isHideDevicePurchaseDate() ? View.GONE
        : requiresDateOfPurchase() ? View.VISIBLE : View.GONE);
    rlDevicePurchaseDate.setAlpha(0);
    rlDevicePurchaseDate.animate().alpha(1).setDuration(1000).start();

    if (requiresProductPurchaseCost()) {
      llDeviceInvoiceValue.setVisibility(View.VISIBLE);
      // A stored cost above 0 is shown prefixed and locked; otherwise the field stays editable and
      // empty.
      etDeviceInvoice.setEnabled(product.getProductPurchaseCost() > 0 ? false : true);
      if (product.getProductPurchaseCost() > 0) {
        EditTextKt.setPrefixedText(etDeviceInvoice, currencyFormat,
            String.valueOf(product.getProductPurchaseCost()));
      }
    } else {
      llDeviceInvoiceValue.setVisibility(View.GONE);
    }

    // Passes the raw saved string, not the reformatted date, together with the stored cost as
    // text.
    eligibilityPresenter.setPurchaseDate(savedDate);
    eligibilityPresenter.setProductPurchaseCost(String.valueOf(product.getProductPurchaseCost()));
    eligibilityPresenter.setWithInvoice(needsDateOfPurchase);
  }

  /**
   * The click is ignored once a date is known. purchaseCalendar is reset to now before the picker
   * opens, so hasDateOfPurchase reports true from this point.
   */
  @OnClick public void setDateOfPurchase(View view) {
    analytics.trackClick(view, getScreenName(), analyticsCategory);
    if (needsDateOfPurchase) {

      purchaseCalendar = Calendar.getInstance();
      showDatePicker();
    }
  }

  /**
   * The date is sent in ISO-like form with a zone offset, along with the product's storage, RAM,
   * finished-goods ID and the intent's countryId.
   */
  private void checkEligibility(Calendar purchaseDate, double invoiceValue) {
    presenter.fetchEligiblePlans(deviceInfo.getConsumerId(), consumerProduct.getConsumerProductID(), DateUtils2.formatCalendarWithFallback(purchaseDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context, false), consumerProduct.getStorageCapacity(),
        consumerProduct.getRAM(), consumerProduct.getFinishedGoodID(), countryId, this, invoiceValue);
  }

  @Override public void onPlanSelected(PlanDetail planDetail) {
    selectedPlans.put(planDetail.getPlanID(), planDetail);
    updateNextButton();
  }

  @Override public void onPlanUnselected(PlanDetail planDetail) {
    selectedPlans.remove(planDetail.getPlanID());
    updateNextButton();
  }

  /**
   * Customizable plans ask the presenter to check eligibility for one plan, using 0 when no plan
   * is set. A plan that needs a cost and is not yet eligible is saved and checked again. Every
   * other case proceeds to purchase.
   */
  @OnClick public void onNext(View view) {
    if (isCustomizable) {
      presenter.checkEligibility(selectedPlan != null ? selectedPlan.getPlanID() : 0, getDateOfPurchaseString(),
          consumerProduct != null ? consumerProduct.getProductPurchaseCost() : 0);
    } else if (requiresProductPurchaseCost() && !isEligible) {
      saveAndCheckEligibility();
    } else {
      proceedToPurchase();
    }
  }

  /**
   * Returns "" when no date is known, so callers can store it on the product without a null check.
   */
  private String getDateOfPurchaseString() {
    return hasDateOfPurchase() ? DateUtils2.formatCalendarWithFallback(purchaseCalendar, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context, false) : "";
  }

  /**
   * Only successful results are forwarded to PlanPurchaseFlow, after the progress indicator is
   * hidden.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      hideProgress();
      eligibilityPresenter.handleActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Falls back to the group's first plan when none is selected. A zero price leaves the price text
   * unchanged. The disclaimer is only made visible here, never hidden again.
   */
  private void bindSelectedPlan(PlanGroup planGroup) {
    PlanDetail subplan = selectedPlan;
    if (subplan == null && planGroup != null) {
      subplan = planGroup.getPlanObject().get(0);
    }

    if (subplan == null) {
      return;
    }
    tvSelectedPlanName.setText(subplan.getPlanHeader());
    tvSelectedPlanDescription.setText(StringUtils.toSpanned(subplan.getPlanDescription()));
    if (subplan.getPlanPrice() != 0) {
      tvSelectedPlanPrice.setText(CurrencyFormatter.formatCurrency(context, subplan.getCountryID(), subplan.getCurrencyCode(), subplan.getPlanPrice()));
    }
    tvSelectedPlanDuration.setText(subplan.getPlanValidity());

    picasso.load(subplan.getPlanImage()).into(ivSelectedPlan);

    String disclaimer = getDisclaimer(subplan);
    if (!TextUtils.isEmpty(disclaimer)) {
      tvPlanDisclaimer.setVisibility(View.VISIBLE);
      tvPlanDisclaimer.setText(disclaimer);
    }
  }

  /**
   * Returns "" whenever the config or activation block is missing.
   */
  private String getDisclaimer(PlanDetail planDetail) {
    if (planDetail == null || planDetail.getPlanConfig() == null || planDetail.getPlanConfig().getActivation() == null) {
      return "";
    }
    return planDetail.getPlanConfig().getActivation().getInsurerDisclaimer();
  }

  /**
   * Compares by reference, so an equal but distinct plan object replaces the current one in
   * selectedPlans.
   */
  @Override public void showPlanDetails(PlanDetail plan) {
    tvSelectedPlanPrice.setText(CurrencyFormatter.formatCurrency(context, plan.getCountryID(), plan.getCurrencyCode(), plan.getPlanPrice()));
    if (selectedPlan == null) {
      selectedPlan = plan;
      selectedPlans.put(plan.getPlanID(), plan);

    } else if (selectedPlan != plan) {
      selectedPlans.remove(selectedPlan.getPlanID());
      selectedPlan = plan;
      selectedPlans.put(plan.getPlanID(), plan);

    }
  }

  private void setupPlanCheckListener() {
    planCheckedListener = (buttonView, isChecked) -> onPlanCheckedChanged(buttonView, isChecked);
  }

  /**
   * Toggles selectedPlan itself, not the plan behind the button, then refreshes the label.
   */
  private void onPlanCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      selectedPlans.put(selectedPlan.getPlanID(), selectedPlan);
      updateNextButton();
    } else {
      selectedPlans.remove(selectedPlan.getPlanID());
      updateNextButton();
    }
  }

  /**
   * Sums the prices of all selected plans; for example, 299 + 99 gives 398. Any positive total
   * switches the label to the protect text, and when the feature flag is on it also locks the
   * invoice field and date row.
   */
  private void updateNextButton() {
    int price = 0;
    int countryId = 0;
    for (PlanDetail planDetail : selectedPlans.values()) {
      com.orhanobut.logger.Logger.i(price + "", new Object[0]);
      price += planDetail.getPlanPrice();
      if (countryId == 0 && planDetail.getCountryID() != 0) {
        countryId = planDetail.getCountryID();
      }
    }
    if (price > 0) {
      if (FeatureFlags.lockPurchaseDetailsOnPlanSelection) {
        etDeviceInvoice.setEnabled(false);
        rlDevicePurchaseDate.setOnClickListener(null);
      }
      btnNext.setText(getString(R.string.protect_this_device_button_text));
    } else {
      btnNext.setText(getString(R.string.check_eligibility));
    }

  }

  /**
   * A feature flag chooses between the dialog and the bottom-sheet date picker; both report back
   * through onDateSelected.
   */
  private void showDatePicker() {
    if (FeatureFlags.useDatePickerDialog) {
      SelectDateDialogFragment.newInstance(this, getString(R.string.select_device_purchase_date)).show(getSupportFragmentManager(), "selectDate");
    } else {
      SelectDateFragment.newInstance(this, getString(R.string.select_device_purchase_date)).show(getSupportFragmentManager(), "selectDate");
    }
  }

  /**
   * Customizable plans only update the button, while others check eligibility at once with the new
   * date.
   */
  @Override public void onDateSelected(Calendar selectedDate) {
    this.purchaseCalendar = selectedDate;
    String finalDate = DateUtils2.formatCalendar(selectedDate, "", context);
    tvDevicePurchaseDate.setText(finalDate);
    rlUserMsg.setVisibility(View.GONE);

    if (isCustomizable) {
      updateNextVisibility();
    } else {
      saveAndCheckEligibility();
    }

  }

  /**
   * Sends -1 as the state code when no state was chosen.
   */
  @Override public void onLocationSelected(State state, String zipcode) {
    eligibilityPresenter.setLocationAndProceed(state != null ? state.getStateCode() : -1, zipcode);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
  }

  /**
   * Releases the presenter's work before the activity is torn down.
   */
  @Override protected void onDestroy() {
    if (presenter != null) {
      presenter.dispose();
    }
    super.onDestroy();
  }

  /**
   * A stored cost counts as valid when the plan does not require one. Otherwise the trimmed field
   * text must pass AppUtils2.isAmountAboveThreshold.
   */
  private boolean isInvoiceValid() {
    if (consumerProduct != null && consumerProduct.getProductPurchaseCost() > 0 && !requiresProductPurchaseCost()) {
      return true;
    }
    return AppUtils2.isAmountAboveThreshold(EditTextKt.getTrimmedText(etDeviceInvoice, currencyFormat));
  }

  // Rejects new input while the current invoice text does not match the pattern.
  class InvoiceInputFilter implements InputFilter {

    Pattern mPattern;

    public InvoiceInputFilter() {
      mPattern = Pattern.compile("");
    }

    /**
     * Tests the field's current text, not the text the edit would produce. Returning "" drops the
     * typed characters, and returning null keeps them as typed.
     */
    @Override public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      Matcher matcher = mPattern.matcher(
          EditTextKt.getTrimmedText(etDeviceInvoice, currencyFormat));
      if (!matcher.matches()) {
        return "";
      }
      return null;
    }
  }

  /**
   * Same effect as the invoice watcher's onTextEdited.
   */
  public void onTextChangedInSearch(Editable s) {
    updateNextVisibility();
  }

  /**
   * A null eligibility shows the alert with an empty message.
   */
  @Override public void showEligibility(PurchaseEligibility eligibility) {
    if (eligibility != null && eligibility.isPurchasedAllowed()) {
      proceedToPurchase();
      setLoading(true);
    } else {
      setLoading(false);
      showAlertDialog(eligibility != null ? eligibility.getMessage() : "", true, getString(R.string.okay), null, true);
    }
  }

  /**
   * Copies a non-empty invoice value onto the product; Double.parseDouble throws if the trimmed
   * text is not numeric. Customizable plans also store the date when the product has none.
   */
  private void proceedToPurchase() {
    analytics.trackClick(btnNext, getScreenName(), analyticsCategory);
    if (requiresProductPurchaseCost() && !TextUtils.isEmpty(EditTextKt.getTrimmedText(etDeviceInvoice, currencyFormat))) {

      consumerProduct.setProductPurchaseCost(Double.parseDouble(EditTextKt.getTrimmedText(etDeviceInvoice, currencyFormat)));
    }

    if (isCustomizable) {
      if (consumerProduct != null && !consumerProduct.hasDopExists()) {
        consumerProduct.setDateOfPurchase(getDateOfPurchaseString());
      }
      Intent intent = PlanCustomizationActivity.createIntent(context, selectedPlanGroup, selectedPlan, consumerProduct, "Buy a Plan", (HashMap<String, String>) getIntent().getSerializableExtra("deeplinkData"));
      startActivity(intent);
    } else {
      eligibilityPresenter.setSelectedPlans(selectedPlans);
      eligibilityPresenter.continuePurchase();
    }

  }

  /**
   * Saves no screen state, so recreation rebuilds everything from the intent in setupScreen.
   */
  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  private void updateNextVisibility() {
    if (selectedPlan != null && isPurchaseInputValid())
      btnNext.setVisibility(View.VISIBLE);
    else
      btnNext.setVisibility(View.GONE);
  }

  /**
   * Does nothing until the inputs are valid. The date is stored in two formats: the product gets
   * the fallback formatting and PlanPurchaseFlow gets formatCalendar's. invoiceValue stays 0 when
   * the plan needs no cost.
   */
  private void saveAndCheckEligibility() {
    if (isPurchaseInputValid()) {
      String finalDate = DateUtils2.formatCalendar(purchaseCalendar, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
      double invoiceValue = 0;
      consumerProduct.setDateOfPurchase(getDateOfPurchaseString());
      eligibilityPresenter.setPurchaseDate(finalDate);
      if (requiresProductPurchaseCost()) {
        invoiceValue = Double.parseDouble(EditTextKt.getTrimmedText(etDeviceInvoice, currencyFormat));
        consumerProduct.setProductPurchaseCost(invoiceValue);
        eligibilityPresenter.setProductPurchaseCost(String.valueOf(invoiceValue));
      }

      checkEligibility(this.purchaseCalendar, invoiceValue);
    }
  }

  /**
   * Changes no view; it only reports the eligibility outcome, with the deeplink data and plan,
   * through the presenter.
   */
  @Override public void setLoading(boolean isLoading) {
    presenter.logEligibilityCheck((HashMap<String, String>) getIntent().getSerializableExtra("deeplinkData"), consumerProduct, selectedPlan, isLoading);
  }

  /**
   * Handles only "getPayableAmountForPlan". The description is built from the product name and the
   * "planName" entry, and the selected plans are added to the same map before it is dispatched.
   */
  @Override
  public void restWorkHandle(String task, HashMap<String, Object> inputParams) {
    if (TextUtils.isEmpty(task)) return;
    switch (task) {
      case "getPayableAmountForPlan":
        HashMap<String, String> deeplinkData = (HashMap<String, String>) getIntent().getSerializableExtra("deeplinkData");
        String zipcode = eligibilityPresenter.resolveZipcode();
        eligibilityPresenter.trackPurchaseReviewed(deeplinkData, zipcode);
        if (inputParams != null) {
          inputParams.put("PaymentDescription", "Plan Purchase - " + consumerProduct.getConsumerProductName() + ", " + inputParams.get("planName"));
          inputParams.put("PlanArray", new ArrayList<>(selectedPlans.values()));
          eligibilityPresenter.dispatchToPayableTask(inputParams);
        }
        break;
    }
  }

  /**
   * Returns this activity as the view for the base class.
   */
  @Override protected BaseView2 getView() {
    return this;
  }

  /**
   * Fixed analytics screen name used when tracking clicks.
   */
  @Override protected String getScreenName() {
    return "Detail Confirmation";
  }
}
