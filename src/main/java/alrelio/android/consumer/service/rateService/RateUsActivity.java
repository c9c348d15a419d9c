/*
 * Shows a bottom sheet that rates one service request with stars, optional issue chips and
 * free-text feedback, then submits it. The isReturnResult extra picks one of two layouts. With it,
 * the sheet can be cancelled and closes when slid down; without it, the sheet is forced and held
 * expanded. Touching the rating bar sets rating, and resetOptions then rebuilds the issue chips
 * for that star count from serviceFeedbacks, along with the chip grid and the submit button's
 * visibility. Submit validates the input and calls the injected presenter, whose RateView
 * callbacks return here and mostly close through closeWithResult.
 */
package alrelio.android.consumer.service.rateService;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.issues.addIssue.IssuesAdapter;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.models.track.ServiceFeedback;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.StringUtils;

public class RateUsActivity extends BaseActivity implements RateContract.RateView {

    /**
     * Bundle keys shared by createIntent and readIntentExtras; both must use these same constants
     * for values to round-trip.
     */
    private static final String PID = "ConsumerServiceRequestID";
    private static final String IS_RETURN_RESULT = "IsReturnResult";
    private static final String PRODUCT_NAME = "ProductName";
    private static final String CATEGORY_NAME = "SubcategoryName";
    private static final String BRAND_NAME = "BrandName";
    private static final String CREATED_DATE = "RequestCreatedDate";
    private static final String BRAND_ID = "BrandID";
    private static final String SERVICE_TYPE = "ServiceTypeID";
    private static final String WARRANTY_APPLICABLE = "IsWarrantyApplicable";

    View ratingView;
    BottomSheetBehavior bottomSheetBehavior;
    BottomSheetDialog bottomSheetDialog;
    RelativeLayout ratingContent;
    LinearLayout ratingContainer;
    TextView titleText;
    TextView descriptionText;
    TextView deviceNameText;
    TextView disclaimerText;
    RecyclerView feedbackOptions;
    EditText feedbackInput;
    RatingBar ratingBar;
    Button submitButton;
    CardView buttonCard;

    /**
     * Height in pixels that the chip list gets at minimum: one measured chip height for each row
     * the chips wrap into.
     */
    int minimumHeight;
    /**
     * Chooses the layout, the sheet height fraction (0.3 or 0.4 of the screen), whether the sheet
     * can be cancelled, its drag and slide handling, and the back-press message.
     */
    private boolean isReturnResult;
    boolean sheetShown;

    private String productName = "";
    private String brandName = "";
    private String categoryName = "";

    private int requestId;
    private int brandId;
    private String createdDate = "";
    /**
     * 0 means no star is chosen yet. After a touch it holds 1 to 5.
     */
    private int rating = 0;
    /**
     * Screen width minus two 24dp margins. It is also the grid's span count, so one span equals
     * one pixel.
     */
    private int availableWidth = 0;
    private String feedbackText = "";
    private int serviceType;
    private boolean isWarrantyApplicable;
    private GridLayoutManager layoutManager;
    private IssuesAdapter issuesAdapter;
    /**
     * Entry rating - 1 holds the feedback configuration for that star count; it is replaced by the
     * list for the request's service type.
     */
    private ArrayList<ServiceFeedback> serviceFeedbacks = new ArrayList<>();
    private final ArrayList<String> selectedIssueNames = new ArrayList<>();
    private final ArrayList<Issue> issues = new ArrayList<>();
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

    /**
     * Filled from outside through the package-private field by RateUsActivityMembersInjector.
     */
    RatePresenter presenter;

    /**
     * Create intent for the rating activity
     *
     * @param context                 activity context
     * @param requestId               id of the service request
     * @param brandId                 request brand ID
     * @param category                category name
     * @param brandName               brand name
     * @param productName             product name
     * @param createdDate             service request created date
     * @param serviceType             service type id
     * @param isWarrantyApplicable    boolean value for warranty status of the request
     * @param isReturnResult          return expecting result
     * @return intent object to open rating activity
     */
    public static Intent createIntent(Context context,
                                      int requestId,
                                      int brandId,
                                      String category,
                                      String brandName,
                                      String productName,
                                      String createdDate,
                                      int serviceType,
                                      boolean isWarrantyApplicable,
                                      boolean isReturnResult) {

        // create intent object
        Intent intent = new Intent(context, RateUsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PID, requestId);
        bundle.putInt(BRAND_ID, brandId);
        bundle.putString(PRODUCT_NAME, productName);
        bundle.putString(BRAND_NAME, brandName);
        bundle.putString(CATEGORY_NAME, category);
        bundle.putString(CREATED_DATE, createdDate);
        bundle.putInt(SERVICE_TYPE, serviceType);
        bundle.putBoolean(IS_RETURN_RESULT, isReturnResult);
        bundle.putBoolean(WARRANTY_APPLICABLE, isWarrantyApplicable);
        intent.putExtras(bundle);

        // return intent object to calling activity
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntentExtras must run before initViews, because building the sheet reads
        // isReturnResult, createdDate, brandId and serviceFeedbacks.
        setContentView(R.layout.activity_rate_us);

        // init extras
        readIntentExtras();

        // init views
        initViews();

        Logger.d("on create completed");
    }

    @Override
    protected void injectDependencies(ScreenInjector injector) {
        injector.inject(this);
    }

    // read intent extras
    private void readIntentExtras() {

        Bundle bundle = getIntent().getExtras();

        // Without extras every field keeps its default: request id 0, an empty feedback list, and
        // isReturnResult false, which means the forced sheet.
        if (bundle != null) {
            requestId = bundle.getInt(PID);
            brandId = bundle.getInt(BRAND_ID);
            // Bundle.getString returns null for a missing key, overwriting the "" defaults.
            // createdDate is later null-checked with TextUtils.isEmpty.
            productName = bundle.getString(PRODUCT_NAME);
            brandName = bundle.getString(BRAND_NAME);
            categoryName = bundle.getString(CATEGORY_NAME);
            createdDate = bundle.getString(CREATED_DATE);
            serviceType = bundle.getInt(SERVICE_TYPE);
            isReturnResult = bundle.getBoolean(IS_RETURN_RESULT, false);
            isWarrantyApplicable = bundle.getBoolean(WARRANTY_APPLICABLE, false);
            // The feedback options depend on the service type, so this must follow reading
            // SERVICE_TYPE.
            serviceFeedbacks = AppConfigHelper.getServiceFeedbacks(serviceType);
            Logger.d("isReturnResult : " + isReturnResult);
        }
    }

    // init views
    public void initViews() {
        sheetShown = false;
        baseToolbar.setVisibility(View.GONE);
        // For example, a 1080 px screen with 24dp = 63 px gives 1080 - 126 = 954. It must be set
        // before showRatingSheet, because computeIssueWidths measures against it.
        availableWidth = AppUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen._24dp) * 2;
        showRatingSheet();
        setupFeedbackListener();
        setupRatingTouchListener();
    }

    // show rating sheet
    private void showRatingSheet() {

        bottomSheetDialog = new BottomSheetDialog(this);
        // The view is inflated without a parent. It gets one only through setContentView, which
        // BottomSheetBehavior.from below depends on.
        ratingView = LayoutInflater.from(context).inflate(isReturnResult ? R.layout.bottomsheet_rating : R.layout.bottomsheet_force_rating, null);

        // For example, a 2000 px tall screen gives 600 px for the cancelable sheet and 800 px for
        // the forced one.
        int maxHeight = (int) ((isReturnResult ? 0.3 : 0.4) * AppUtils.getScreenHeight());

        ratingContent = ratingView.findViewById(R.id.rlRatingContent);
        ratingContainer = ratingView.findViewById(R.id.llRatingContainer);

        if (!isReturnResult) {
            // The device name is looked up only in the forced layout; in the other layout this
            // field stays null.
            deviceNameText = ratingView.findViewById(R.id.tvDeviceName);

            if (!TextUtils.isEmpty(createdDate)) {
                // Reformats the created date from the "yyyy-MM-dd'T'HH:mm:ss.SSSZ" pattern to "dd
                // MMM, yyyy" next to the product name.
                deviceNameText.setText(String.format(getString(R.string.force_rating_product_name_and_date), productName,
                        DateUtils2.convertDate(createdDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                                "dd MMM, yyyy", context)));
                deviceNameText.setVisibility(View.VISIBLE);
            }
        }

        titleText = ratingView.findViewById(R.id.tvTitle);
        ratingBar = ratingView.findViewById(R.id.rbRatings);
        descriptionText = ratingView.findViewById(R.id.tvDescription);
        feedbackOptions = ratingView.findViewById(R.id.rvFeedbackOptions);
        feedbackInput = ratingView.findViewById(R.id.etFeedback);
        disclaimerText = ratingView.findViewById(R.id.tvRatingDisclaimer);
        submitButton = ratingView.findViewById(R.id.btnSubmit);
        buttonCard = ratingView.findViewById(R.id.cvButton);

        submitButton.setOnClickListener(this::onSubmitClick);

        // This runs while rating is still 0, so populateIssues returns early. The sheet opens with
        // no chips, and since 0 <= 3 and there is no text or selection, the submit card is hidden.
        resetOptions();

        // Any dismissal of the dialog also ends the activity with RESULT_OK.
        bottomSheetDialog.setOnDismissListener(this::onSheetDismissed);

        bottomSheetDialog.setContentView(ratingView);

        // The callback field must exist before it is registered on the behavior two lines below.
        createSheetCallback();

        // This only works after setContentView, because the behavior belongs to the parent that
        // the dialog wraps around ratingView.
        bottomSheetBehavior = BottomSheetBehavior.from((View) ratingView.getParent());
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);

        bottomSheetDialog.show();

        // This fixed height lasts only until a rating with options runs expandForOptions, which
        // switches to MATCH_PARENT above the button card.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, maxHeight);

        ratingContent.setLayoutParams(layoutParams);

        // Only the return-result sheet can be dismissed with back or an outside touch.
        bottomSheetDialog.setCancelable(isReturnResult);

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // View.setNestedScrollingEnabled exists from API 21, hence the version guard. It is
        // enabled only for the forced sheet.
        if (!isReturnResult && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ratingContent.setNestedScrollingEnabled(true);
        }
    }

    private void onSubmitClick(View view) {
        submitFeedback();
    }

    // sheet dismissed
    private void onSheetDismissed(DialogInterface dialog) {
        // The keyboard is hidden before the activity finishes, so the feedback field's input
        // method does not linger.
        hideKeyboard();
        closeWithResult();
    }


    // setup text change listener
    private void setupFeedbackListener() {
        Logger.d("setTextChangeListener called");

        feedbackInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each text change re-checks whether the submit card should show, since low
                // ratings need typed text or a chosen chip.
                updateSubmitVisibility();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    // show progress bar
    @Override
    public void showLoading() {
        showProgressDialog(getString(R.string.processing), false);
    }

    // hide progress bar
    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    // show message
    @Override
    public void showMessage(String message, boolean error) {
        displayMessage(message, 0, error);
    }

    // reset options
    private void resetOptions() {
        Logger.d("initOptions called");
        // Each rating change clears the chips, the selections and the typed text, so feedback from
        // an earlier star count never carries over.
        issues.clear();
        selectedIssueNames.clear();
        feedbackText = "";
        // Once setupFeedbackListener has run, clearing the text also fires the text watcher, which
        // calls updateSubmitVisibility.
        feedbackInput.setText(null);
        populateIssues();
        setupRecyclerView();
        showRating();
        updateSubmitVisibility();
    }

    // populate feedback options for the selected rating
    private void populateIssues() {
        Logger.d("initIssues called");

        // Returns with issues left empty when no star is chosen, when the list is shorter than the
        // rating (for example 3 entries and rating 4), or when the entry is null.
        if (rating <= 0 || serviceFeedbacks.size() < rating || serviceFeedbacks.get(rating - 1) == null) {
            Logger.d("No service rating selected");
            return;
        }

        // Maps stars to list positions: rating 1 reads entry 0 and rating 5 reads entry 4.
        ServiceFeedback serviceFeedback = serviceFeedbacks.get(rating - 1);

        Logger.d("ServiceFeedback : " + new Gson().toJson(serviceFeedback));

        for (int i = 0; i < serviceFeedback.getOptions().size(); i++) {
            issues.add(new Issue(serviceFeedback.getOptions().get(i)));
        }

        titleText.setText(serviceFeedback.getTextHeader());
        descriptionText.setText(serviceFeedback.getOptionsHeader());
        titleText.setVisibility(View.VISIBLE);
        descriptionText.setVisibility(View.VISIBLE);
        feedbackInput.setVisibility(View.VISIBLE);

        // The content is expanded only when this rating has a configuration; otherwise the initial
        // fixed height is kept.
        expandForOptions();

        // show disclaimer
        showDisclaimer();
    }

    // expand the sheet for options
    public void expandForOptions() {
        RelativeLayout.LayoutParams rlLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Anchoring the content above cvButton keeps the submit card from covering the options.
        rlLayoutParams.addRule(RelativeLayout.ABOVE, R.id.cvButton);
        ratingContent.setLayoutParams(rlLayoutParams);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._40dp));
        ratingContainer.setLayoutParams(layoutParams);

        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    // show disclaimer
    public void showDisclaimer() {
        // The disclaimer depends on the brand. An empty or null string hides it.
        String wrappedText = AppConfigHelper.getRatingDisclaimer(brandId);
        if (TextUtils.isEmpty(wrappedText)) {
            disclaimerText.setVisibility(View.GONE);
        } else {
            disclaimerText.setText(StringUtils.toSpanned(wrappedText));
            disclaimerText.setVisibility(View.VISIBLE);
        }
    }

    // setup recycler view
    private void setupRecyclerView() {
        Logger.d("initRecyclerView called");

        // Widths must be computed first, because they store each issue's span, which the span
        // lookup reads, and they set minimumHeight.
        computeIssueWidths();

        setupAdapter();

        setupLayoutManager();

        Logger.d("init adapter and layout manager completed");

        feedbackOptions.setLayoutManager(layoutManager);
        feedbackOptions.setAdapter(issuesAdapter);
        // An empty issue list, such as rating 0 or a rating without configuration, hides the chip
        // list.
        feedbackOptions.setVisibility(issues.size() > 0 ? View.VISIBLE : View.GONE);
        feedbackOptions.setHasFixedSize(false);
        feedbackOptions.setMinimumHeight(minimumHeight);

    }

    private void setupLayoutManager() {
        Logger.d("initLayoutManager called");
        // With availableWidth as the span count, each chip's span equals its pixel width. A row
        // wraps once the summed widths would pass the available width.
        layoutManager = new GridLayoutManager(context, availableWidth);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions index issues directly, so issues must stay in step with the adapter's
                // items; resetOptions rebuilds both together.
                return issues.get(position).getSpan();
            }
        });
    }

    private void setupAdapter() {
        Logger.d("initAdapter called");

        // The host captures this list, so the adapter keeps serving these items until resetOptions
        // builds a new adapter.
        List<AdapterItem> items = AppUtils2.toTypedItems(2, issues);

        issuesAdapter = new IssuesAdapter(new IssuesAdapter.IssueAdapterHost() {

            @Override
            public int getCount() {
                return issues.size();
            }

            @Override
            public List<AdapterItem> getItems() {
                return items;
            }

            @Override
            public AdapterItem getItem(int i) {
                return items.get(i);
            }

            @Override
            public void onItemToggled(int i) {
                updateSubmitVisibility();
            }

            @Override
            public Context getContext() {
                return RateUsActivity.this.context;
            }

            @Override
            public int getMaxSelectable() {
                // The limit equals the number of issues, so every chip can be selected at once.
                return issues.size();
            }

            @Override
            public void setSelected(int pos, boolean selected) {

            }

            @Override
            public boolean isIssueDisabled(Issue issue) {
                return false;
            }

            @Override
            public void onMaxSelectionReached() {

            }
        });
    }

    private void computeIssueWidths() {
        Logger.d("initIssueWidths called");

        // The height of a single chip is measured using the app name string as sample text, and it
        // serves as the height of each row.
        int itemHeight = IssuesAdapter.measureIssueHeight(context, context.getString(R.string.home_app_name), availableWidth);
        Logger.d("Item Height : " + itemHeight);

        minimumHeight = itemHeight;

        int rowWidth = 0;

        for (Issue issue : issues) {

            int issueWidth = IssuesAdapter.measureIssueWidth(context, issue.getDisplayText(), availableWidth);

            // A chip wider than a row is clamped to the full row width, which is also the largest
            // valid span.
            if (issueWidth > availableWidth) {
                issueWidth = availableWidth;
            }

            issue.setSpan(issueWidth);

            rowWidth += issueWidth;

            // For example, with an available width of 954 and widths 400, 300 and 350, the sums
            // are 400, 700 and 1050. The last one overflows, so a second row is added and the sum
            // restarts at 350.
            if (rowWidth > availableWidth) {
                minimumHeight += itemHeight;
                rowWidth = issueWidth;
            }
        }

        Logger.d("minimumHeight : " + minimumHeight);
    }

    // update rating bar
    private void showRating() {
        Logger.d("Rating : " + rating);
        ratingBar.setRating(rating);
    }

    // update rating
    private void setupRatingTouchListener() {
        Logger.d("setRatingbarTouchListener called");

        // The touch handler consumes every event, so the RatingBar's own handling is bypassed and
        // the value changes only on ACTION_UP.
        ratingBar.setOnTouchListener(this::onRatingTouch);
    }

    private boolean onRatingTouch(View view, MotionEvent motionEvent) {

        // update rating on touch up
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            // set rating
            int newRating = calculateRating(motionEvent.getX(), ratingBar.getWidth());
            ratingBar.setRating(newRating);
            // The field must be set before resetOptions, because populateIssues and
            // updateSubmitVisibility read it.
            rating = newRating;

            // reset options
            resetOptions();
            // Clears the pressed state that ACTION_DOWN set, as ACTION_CANCEL does.
            view.setPressed(false);
        }

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.setPressed(true);
        }

        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setPressed(false);
        }
        // Returning true claims the whole gesture, so the listener receives the later events of
        // the gesture.
        return true;
    }

    // update submit button visibility
    private void updateSubmitVisibility() {
        // Ratings 0 to 3 show submit only when there is non-blank text or a selected chip. Ratings
        // 4 and 5 always show it.
        if (rating <= 3) {
            // The adapter null check covers any call made before the first adapter exists.
            boolean hidden = feedbackInput.getText().toString().trim().length() <= 0
                    && (issuesAdapter == null || !issuesAdapter.hasSelectedIssues());

            buttonCard.setVisibility(hidden ? View.GONE : View.VISIBLE);

        } else {
            buttonCard.setVisibility(View.VISIBLE);
        }
    }

    // submit feedback for rating
    void submitFeedback() {
        selectedIssueNames.clear();

        // Selected issues are read from a fresh typed-item list built from the current issues.
        ArrayList<Issue> selectedIssues = new ArrayList<>(IssuesAdapter.getSelectedIssues(new ArrayList<AdapterItem>(AppUtils2.toTypedItems(2, issues))));

        for (Issue issue : selectedIssues) {
            selectedIssueNames.add(issue.getIssue());
        }

        // For example, "A,B" for two selections, or an empty string when none are selected.
        String feedbackOptions = TextUtils.join(",", selectedIssueNames);
        Logger.d("feedBackChecks : " + new Gson().toJson(selectedIssueNames));
        // feedbackText must be read before validation, because validateSubmission checks this
        // field.
        feedbackText = feedbackInput.getText().toString().trim();

        if (validateSubmission(feedbackOptions)) {
            presenter.submitRating(rating, requestId, feedbackText, feedbackOptions);
        }
    }

    // validate rating submission
    private boolean validateSubmission(String feedBackChecks) {
        // Checks run in order: network first, then a chosen rating, then a reason for ratings of 3
        // or below. For example, rating 2 with no chips and blank text shows the reason message,
        // while rating 4 with nothing passes.
        if (!isNetworkAvailable()) {
            showMessage(getString(R.string.please_turn_on_internet_to_submit_rating), true);

        } else if (rating < 1) {
            showMessage(getString(R.string.please_select_minimum_one_rating), true);

        } else if (TextUtils.isEmpty(feedBackChecks) && feedbackText.isEmpty() && rating <= 3) {
            showMessage(getString(R.string.please_enter_a_valid_reason), true);

        } else {
            return true;
        }
        return false;
    }

    /**
     * The presenter has already shown the thank-you message by now. This records the analytics
     * event with the screen's values and then closes.
     */
    @Override
    public void onRatingSubmitted() {

        // track event
        presenter.trackRatingEvent(categoryName, brandName, productName, requestId, serviceType, isWarrantyApplicable, rating);

        // close the screen
        onRatingFinished();
    }

    // load products to check if any product pending rating status is pending
    @Override
    public void onProductsLoaded(ArrayList<ConsumerProduct> products) {

        // Opens a rating screen for only the first product that AppUtils.shouldShowRating accepts.
        // An empty or null list, or no match, closes with a result.
        if (products != null && products.size() > 0) {

            for (ConsumerProduct product : products) {
                if (AppUtils.shouldShowRating(product)) {
                    launchRating(product);
                    return;
                }
            }
        }
        onRatingFinished();
    }

    // launch rating
    private void launchRating(ConsumerProduct product) {
        // The next screen is started with isReturnResult false, so it shows the forced sheet.
        context.startActivity(createIntent(
                context,
                product.getConsumerServiceRequestID(),
                product.getBrandID(),
                product.getProductSubcategoryName(),
                product.getBrandName(),
                product.getProduct().getProductName(),
                product.getConsumerServiceRequest().getCreatedDate(),
                product.getConsumerServiceRequest().getServiceTypeID(),
                product.getConsumerServiceRequest().IsWarrantyApplicable(),
                false));

        // This finishes without setResult, unlike closeWithResult.
        finish();
    }

    @Override
    public void onRatingFinished() {
        closeWithResult();
    }

    // on back pressed
    @Override
    public void onBackPressed() {
        // Because super is not called, back never closes the activity here. Only a forced sheet
        // with no network shows the internet reminder.
        if (!isNetworkAvailable() && !isReturnResult) {
            showMessage(getString(R.string.please_turn_on_internet_to_submit_rating), true);
        }
    }

    // close activity with result
    private void closeWithResult() {
        // RESULT_OK is set whether or not a rating was submitted, because dismissal also ends up
        // here.
        setResult(RESULT_OK);
        finish();
        // The transition is applied right after finish, so the screen fades out.
        overridePendingTransition(R.anim.stay, R.anim.fadeout);
    }

    // calculate rating
    private int calculateRating(float x, float width) {
        // Maps touch x to 1 to 5 stars. For example, with width 500 and x 230, 0.46 * 5 = 2.3
        // gives 2, plus 1 is 3. At x 500 the result is 6, which is clamped to 5.
        int finalRating = (int) ((x / width) * 5) + 1;
        return finalRating >= 5 ? 5 : finalRating;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Disposes the presenter's subscriptions before the base teardown, so later callbacks
            // don't reach a destroyed screen.
            presenter.dispose();
        }

        super.onDestroy();
    }

    private void createSheetCallback() {
        bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View bottomSheet, int newState) {

                // On a forced sheet, any drag is snapped straight back to expanded.
                if (newState == BottomSheetBehavior.STATE_DRAGGING && !isReturnResult) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                Logger.e("slideOffset " + slideOffset);
                // On a cancelable sheet, sliding to the collapsed point or lower (offset 0 or
                // below) closes the screen.
                if (isReturnResult && slideOffset <= 0.0F) {
                    closeWithResult();
                }

                // Slide offsets never exceed 1, so on a forced sheet every slide event re-expands
                // it.
                if (!isReturnResult && slideOffset <= 1F) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        };
    }

    @Override
    protected BaseView2 getPresentedView() {
        // The activity itself serves as the view that its presenter reports to.
        return this;
    }
}
