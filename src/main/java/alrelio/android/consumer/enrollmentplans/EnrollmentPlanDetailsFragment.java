/*
 * Shows one enrollment plan's details on a screen. newInstance puts the plan and a flow string
 * into the fragment arguments, and onViewCreated reads them back before it calls bindPlanDetails.
 * bindPlanDetails fills the header, price, status-dependent dates, claim limits, device count,
 * benefit rows and FAQ rows from planDetail. FAQs are revealed five at a time through faqPage and
 * the load-more button. A refresh event on RxBus2 replaces planDetail and rebinds the whole
 * screen. Both lists get their rows from createItemView and createViewHolder, keyed by layout id.
 */
package alrelio.android.consumer.enrollmentplans;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.home.exception.TypeNotSupportedException;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder;
import alrelio.android.consumer.common.adapters.recycler.BaseListAdapter;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.models.FAQData;
import alrelio.android.consumer.enrollmentplans.holder.VH_Benefit;
import alrelio.android.consumer.enrollmentplans.holder.VH_FAQ;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.CurrencyFormatter;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.RxBus2;

/**
 * Passed as the second argument to AdapterBuilder, so its createItemView and createViewHolder must
 * handle every layout id that either list uses.
 */
public class EnrollmentPlanDetailsFragment extends BaseFragment2 implements
    View.OnClickListener, AdapterBuilder.OnLoadMoreListener {

  /**
   * Set through EnrollmentPlanDetailsFragmentInjector.injectPicasso; it loads the plan image and
   * is handed to each benefit row holder.
   */
  @Inject
  Picasso picasso;


  @BindView(R.id.rvSubscriptionBenefit)
  RecyclerView rvSubscriptionBenefit;
  @BindView(R.id.rvFAQ)
  RecyclerView rvFAQ;
  @BindView(R.id.cvTotalDevices)
  CardView cvTotalDevices;

  @BindView(R.id.ivPlanImage)
  ImageView ivPlanImage;

  @BindView(R.id.tvPlanName)
  TextView tvPlanName;
  @BindView(R.id.tvDescription)
  TextView tvDescription;
  @BindView(R.id.tvPlanPrice)
  TextView tvPlanPrice;
  @BindView(R.id.tvNextBillingDate)
  TextView tvNextBillingDate;
  @BindView(R.id.tvRightHeader)
  TextView tvRightHeader;
  @BindView(R.id.tvLeftHeader)
  TextView tvLeftHeader;
  @BindView(R.id.tvRightHeaderData)
  TextView tvRightHeaderData;
  @BindView(R.id.tvLeftHeaderData)
  TextView tvLeftHeaderData;
  @BindView(R.id.tvPerClaimLimit)
  TextView tvPerClaimLimit;
  @BindView(R.id.tvAvailableClaimLimit)
  TextView tvAvailableClaimLimit;
  @BindView(R.id.tvAggeregateClaimLimit)
  TextView tvAggeregateClaimLimit;
  @BindView(R.id.tvPeriodDays)
  TextView tvPeriodDays;
  @BindView(R.id.tvTotalDevice)
  TextView tvTotalDevice;
  @BindView(R.id.tvAddSmartphoneDays)
  TextView tvAddSmartphoneDays;
  @BindView(R.id.cvDaysLeftContainer)
  CardView cvDaysLeftContainer;
  @BindView(R.id.tvPeriodHeader)
  TextView tvPeriodHeader;
  @BindView(R.id.cvAddSmartphone)
  CardView cvAddSmartphone;
  @BindView(R.id.tvTermsConditions)
  TextView tvTermsConditions;
  @BindView(R.id.tvLoadMore)
  TextView tvLoadMore;

  /**
   * The FAQs currently shown, always a prefix of planDetail's FAQ list; it is created on page 0
   * and cleared and refilled on later pages.
   */
  private ArrayList<FAQData> faqs;
  /**
   * Adapter for the FAQ list only, created once; the benefit list builds its own local adapter on
   * each bind.
   */
  private BaseListAdapter<AdapterItem> adapter;
  /**
   * Comes from the arguments or from a refresh event; while it is null, bindPlanDetails does
   * nothing.
   */
  private EnrollmentPlanDetail planDetail;
  /**
   * Zero-based FAQ page; loadFaqs shows (faqPage + 1) * 5 items, capped at the list size.
   */
  private int faqPage = 0;

  /**
   * The keys "enrollment_plan_detail" and "flow" must match the ones loadArguments reads.
   */
  public static EnrollmentPlanDetailsFragment newInstance(EnrollmentPlanDetail enrollmentPlanDetail, String flow) {
    EnrollmentPlanDetailsFragment fragment = new EnrollmentPlanDetailsFragment();

    Bundle args = new Bundle();
    args.putParcelable("enrollment_plan_detail", enrollmentPlanDetail);
    args.putString("flow", flow);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  protected void inject(ScreenInjector injector) {
    injector.inject(this);
  }

  @Nullable
  @Override
  public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_plan_details_v2, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Subscribes before the first bind, so a plan pushed on "enrollment_device_refresh" later
    // rebinds the screen.
    RxBus2.subscribe2("enrollment_device_refresh", this, this::onPlanDetailRefreshed);
    showSnackbar(context.getString(R.string.plan_detail_toolbar), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
    checkingNetwork = true;
    // Must run before bindPlanDetails; otherwise planDetail is still null and the bind returns
    // early.
    loadArguments();
    bindPlanDetails();
  }

  /**
   * Ignores payloads that are not an EnrollmentPlanDetail. faqPage is kept, so a rebind shows as
   * many FAQs as were already revealed.
   */
  private void onPlanDetailRefreshed(Object object) throws Exception {
    if(object instanceof EnrollmentPlanDetail){
      Logger.d("App online. Refreshing my devices");
      planDetail = (EnrollmentPlanDetail) object;
      bindPlanDetails();
    }
  }

  private void loadArguments() {
    if(getArguments() != null){
      planDetail = getArguments().getParcelable("enrollment_plan_detail");
      // screenName is later passed on to MyDevicesActivity in onTotalDevice.
      screenName = getArguments().getString("flow");
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  private void bindPlanDetails() {

    // Every step below reads planDetail, so a null plan leaves the layout exactly as inflated.
    if(planDetail == null) return;

    if(!TextUtils.isEmpty(planDetail.getPlanImage())) {
      ivPlanImage.setVisibility(View.VISIBLE);
      // Shows a loading placeholder until the image arrives; on success the image is fitted with 5
      // px padding, and on error the failure is only logged.
      picasso.load(planDetail.getPlanImage()).placeholder(R.drawable.loading_animation).noFade().into(ivPlanImage, new com.squareup.picasso.Callback() {
        @Override
        public void onSuccess() {
          ivPlanImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
          ivPlanImage.setPadding(5, 5, 5, 5);
        }

        @Override
        public void onError(Exception e) {
          AlrelioApp.logError(e);
        }
      });
    }

    if(!TextUtils.isEmpty(planDetail.getPlanName())) {
      tvPlanName.setVisibility(View.VISIBLE);
      tvPlanName.setText(planDetail.getPlanName());
    }
    if(!TextUtils.isEmpty(planDetail.getPlanDescription())) {
      tvDescription.setVisibility(View.VISIBLE);
      tvDescription.setText(planDetail.getPlanDescription());
    }

    // Hides the price when the amount is empty or parses to zero, as "0.00" does; a non-numeric
    // amount makes Double.parseDouble throw here.
    if(TextUtils.isEmpty(planDetail.getPlanAmount()) || (planDetail.getPlanAmount() != null && Double.parseDouble(planDetail.getPlanAmount()) == 0)) {
      tvPlanPrice.setVisibility(View.GONE);
    }else{

      tvPlanPrice.setVisibility(View.VISIBLE);
      String amount = CurrencyFormatter.formatCurrency(context, AppConfigHelper.getCountryId(), planDetail.getCurrencyCode(), planDetail.getPlanAmount());

      tvPlanPrice.setText(String.format(context.getString(R.string.plan_detail_fees), amount));

    }

    // Hidden first, because only setPeriodDays can show it again; a status that sets no positive
    // period keeps it hidden.
    cvDaysLeftContainer.setVisibility(View.GONE);

    // Status 1 shows billing, coverage-start and purchase dates plus the waiting period. Status -3
    // shows purchase and cancellation dates. Status -5 shows cancellation and coverage-end dates.
    // Any other status leaves the header views as they are.
    if(planDetail.getGroupSoldPlanStatus() != null){
      switch (planDetail.getGroupSoldPlanStatus()){
        case 1:
          setNextBillingDate(planDetail.getNextBillingDate());
          setLeftHeader(planDetail.getCoverageStartDate(), R.string.coverage_start_date);
          setRightHeader(planDetail.getDateOfPurchase(), R.string.plan_purchase_date);
          setPeriodDays(planDetail.getCoolingPeriodDays(), R.string.waiting_period_left);
          break;
        case -3:
          setNextBillingDate("");
          setLeftHeader(planDetail.getDateOfPurchase(), R.string.plan_purchase_date);
          setRightHeader(planDetail.getPlanCancellationDate(), R.string.cancellation_date);
          break;
        case -5:
          setNextBillingDate("");
          setLeftHeader(planDetail.getPlanCancellationDate(), R.string.cancellation_date);
          setRightHeader(planDetail.getCoverageEndDate(), R.string.coverage_end_date);
          // For example, 10 coverage days left with 0 cancellation days left shows 10; with 2
          // cancellation days left, no period is shown.
          if(planDetail.getCoverageDaysLeft() != null && planDetail.getCoverageDaysLeft() > 0) {
            if (planDetail.getCancellationDaysLeft() != null && planDetail.getCancellationDaysLeft() == 0) {
              setPeriodDays(planDetail.getCoverageDaysLeft(), R.string.coverage_left_period);
            }
          }
          break;
      }
    }

    // A claim limit is written only when it is positive; a null or zero limit keeps whatever the
    // view already holds.
    if(planDetail.getPerClaimLimit() != null && planDetail.getPerClaimLimit() > 0) {
      tvPerClaimLimit.setText(CurrencyFormatter.formatCurrency(context, AppConfigHelper.getCountryId(), planDetail.getCurrencyCode(), planDetail.getPerClaimLimit()));
    }

    if(planDetail.getAvailableClaimLimit()!= null && planDetail.getAvailableClaimLimit() > 0) {
      tvAvailableClaimLimit.setText(CurrencyFormatter.formatCurrency(context, AppConfigHelper.getCountryId(), planDetail.getCurrencyCode(), planDetail.getAvailableClaimLimit()));
    }

    if(planDetail.getAggregateClaimLimit() != null && planDetail.getAggregateClaimLimit() > 0) {
      tvAggeregateClaimLimit.setText(CurrencyFormatter.formatCurrency(context, AppConfigHelper.getCountryId(), planDetail.getCurrencyCode(), planDetail.getAggregateClaimLimit()));
    }

    // A null device count is shown as 0.
    int count = planDetail.getNoOfDevicesCovered() == null?  0: planDetail.getNoOfDevicesCovered();

    tvTotalDevice.setText(AppUtils.formatTwoDigits(count, "00"));

    // Only the first benefit section is shown, and only when that section has at least one row;
    // otherwise the benefit list is hidden.
    if(planDetail.getSubscriptionBenefitList() != null && planDetail.getSubscriptionBenefitList().size() > 0 && planDetail.getSubscriptionBenefitList().get(0).getSectionData() != null && planDetail.getSubscriptionBenefitList().get(0).getSectionData().size() > 0) {
      rvSubscriptionBenefit.setVisibility(View.VISIBLE);
      BaseListAdapter<AdapterItem> adapter = createAdapter(new ArrayList<>(AppUtils2.toTypedItems(R.layout.item_subscription_benefit_row, planDetail.getSubscriptionBenefitList().get(0).getSectionData())));
      rvSubscriptionBenefit.setLayoutManager(new LinearLayoutManager(context));
      rvSubscriptionBenefit.setHasFixedSize(true);
      rvSubscriptionBenefit.setVisibility(View.VISIBLE);
      rvSubscriptionBenefit.setAdapter(adapter);
      rvSubscriptionBenefit.setNestedScrollingEnabled(false);
    }else{
      rvSubscriptionBenefit.setVisibility(View.GONE);
    }

    // Uses the current faqPage, so a refresh keeps the number of FAQs already revealed.
    loadFaqs();

    // The add-smartphone counter is reset to zero and its card is hidden on every bind.
    tvAddSmartphoneDays.setText(AppUtils.formatTwoDigits(0, "00"));

    cvAddSmartphone.setVisibility(View.GONE);

    tvTermsConditions.setVisibility(View.VISIBLE);
    tvTermsConditions.setOnClickListener(this::openTermsAndConditions);
  }

  private void openTermsAndConditions(View view) {
    // Opens the plan's terms link in WebViewActivity, with the plan header passed alongside it,
    // then plays the slide-up transition.
    context.startActivity(WebViewActivity.newIntent(context, planDetail.getTermsAndConditionsLink(), "", planDetail.getPlanHeader(), true, false, false, false, false, false));
    overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
  }

  // Shows the first (faqPage + 1) * 5 FAQs
  private void loadFaqs() {
    // With 12 FAQs, page 0 shows 5, page 1 shows 10 and page 2 shows min(15, 12) = 12. A null or
    // empty list hides both the FAQ list and the load-more button.
    if(planDetail.getFaqList() != null && planDetail.getFaqList().size() > 0) {
      tvLoadMore.setVisibility(View.VISIBLE);
      rvFAQ.setVisibility(View.VISIBLE);

      if(faqPage == 0) {
        // Later pages reuse the list made on page 0 rather than allocating a new one.
        faqs = new ArrayList<>();
      }else{
        faqs.clear();
      }
      faqs.addAll(planDetail.getFaqList().subList(0, Math.min((faqPage+1)*5, planDetail.getFaqList().size())));

      // Each FAQ is tagged with the item_faq layout id, which createItemView and createViewHolder
      // turn into an inflated row and a VH_FAQ.
      ArrayList<AdapterItem> items = new ArrayList<>(AppUtils2.toTypedItems(R.layout.item_faq, faqs));

      // The adapter and layout manager are set up once; later calls only swap the items and
      // redraw.
      if(adapter == null) {
        adapter = createAdapter(items);
        rvFAQ.setLayoutManager(new LinearLayoutManager(context));
        rvFAQ.setHasFixedSize(true);
        rvFAQ.setVisibility(View.VISIBLE);
        rvFAQ.setAdapter(adapter);
        rvFAQ.setNestedScrollingEnabled(false);
      }
      adapter.setItems(items);
      adapter.notifyDataSetChanged();
    }else {
      rvFAQ.setVisibility(View.GONE);
      tvLoadMore.setVisibility(View.GONE);
    }
  }

  /**
   * Advances one page, then shows it if the list holds more than faqPage * 5 items. With 12 FAQs,
   * clicks one and two show 10 and then 12, and click three hides the button. With exactly 5 FAQs,
   * the first click hides it.
   */
  @OnClick(R.id.tvLoadMore)
  public void onFAQSeeMore(View view){
    if(faqPage >= 0){
      faqPage++;
    }

    if(planDetail.getFaqList() != null && planDetail.getFaqList().size() > faqPage*5) {
      loadFaqs();
    }else{
      tvLoadMore.setVisibility(View.GONE);
    }
  }

  /**
   * Converts a yyyy-MM-dd date to MM/dd/yyyy; an empty date puts "Not Applicable" into the same
   * format string.
   */
  private void setNextBillingDate(String nextBillingDate) {
    if(!TextUtils.isEmpty(nextBillingDate)) {
      tvNextBillingDate.setText(String.format(context.getString(R.string.next_billing_date), DateUtils2.convertDate(nextBillingDate, "yyyy-MM-dd", "MM/dd/yyyy", context)));
    }else{
      tvNextBillingDate.setText(String.format(context.getString(R.string.next_billing_date), "Not Applicable"));
    }
  }
  /**
   * An empty date hides both the label and the value; no code in this class shows them again.
   */
  private void setLeftHeader(String startDate, int startDateLabel) {
    if(!TextUtils.isEmpty(startDate)) {
      tvLeftHeader.setText(context.getText(startDateLabel));
      tvLeftHeaderData.setText(DateUtils2.convertDate(startDate, "yyyy-MM-dd", "MM/dd/yyyy", context));
    }else{
      tvLeftHeader.setVisibility(View.GONE);
      tvLeftHeaderData.setVisibility(View.GONE);
    }
  }
  /**
   * Works like setLeftHeader but for the right-hand pair, with the label given as a string
   * resource id.
   */
  private void setRightHeader(String date, int label) {
    if(!TextUtils.isEmpty(date)) {
      tvRightHeader.setText(context.getText(label));
      tvRightHeaderData.setText(DateUtils2.convertDate(date, "yyyy-MM-dd", "MM/dd/yyyy", context));
    }else{
      tvRightHeader.setVisibility(View.GONE);
      tvRightHeaderData.setVisibility(View.GONE);
    }
  }
  /**
   * The days card appears only for a positive count; null or zero hides it.
   */
  private void setPeriodDays(Integer days, int label) {
    if(days != null && days > 0) {
      cvDaysLeftContainer.setVisibility(View.VISIBLE);
      tvPeriodDays.setText(AppUtils.formatTwoDigits(days, "00"));
      tvPeriodHeader.setText(context.getString(label));
    }else{
      cvDaysLeftContainer.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.cvTotalDevices)
  public void onTotalDevice(View view){

    // Opens the device list for this plan with request code 101, passing the flow string and the
    // current plan.
    Intent intent = MyDevicesActivity.createPlanDetailIntent(context, "", 28, "fetch_added_device",screenName, planDetail);
    startActivityForResult(intent, 101);
    overrideTransition(R.anim.enter_from_right, R.anim.stay);

  }

  /**
   * Every list built here is clickable, has load-more turned off, and binds each row by calling
   * item.bind().
   */
  private BaseListAdapter<AdapterItem> createAdapter(ArrayList<AdapterItem> items) {
    return new AdapterBuilder<AdapterItem>(context, this).withItems(items).setClickable(true).setItemBinder((position, item) -> bindAdapterItem(position, item)).setLoadMoreEnabled(false).build();
  }

  /**
   * The position is not used; each item binds itself.
   */
  private static void bindAdapterItem(int position, AdapterItem item) {
    item.bind();
  }

  @Override
  public void onClick(View v) {
    v.getId();
  }

  /**
   * Sends a back press to the host activity whenever it is attached, and always reports
   * interaction as blocked.
   */
  @Override
  public boolean isInteractionBlocked() {
    if(getActivity() != null)
      getActivity().onBackPressed();

    return true;
  }

  /**
   * Inflates a row for the two layout ids that the lists use, and throws TypeNotSupportedException
   * for any other id; it must stay in step with createViewHolder.
   */
  @Override
  public View createItemView(ViewGroup viewGroup, @LayoutRes int itemType) {
    switch (itemType){
      case R.layout.item_faq:
        return getLayoutInflater().inflate(R.layout.item_faq, viewGroup, false);
      case R.layout.item_subscription_benefit_row:
        return getLayoutInflater().inflate(R.layout.item_subscription_benefit_row, viewGroup, false);
      default: throw TypeNotSupportedException.create("Type not supported");
    }
  }

  /**
   * Benefit rows get the injected Picasso to load their images; an unknown layout id falls through
   * to the exception.
   */
  @Override
  public BaseViewHolder createViewHolder(View view, @LayoutRes int viewType) {
    switch (viewType){
      case R.layout.item_faq:
        return new VH_FAQ(view);
      case R.layout.item_subscription_benefit_row:
        return new VH_Benefit(view, picasso);
    }
    throw TypeNotSupportedException.create("Type not supported");
  }

  /**
   * No presenter is used; this screen works only from planDetail.
   */
  @Override
  protected BaseView2 createPresenter() {
    return null;
  }
}
