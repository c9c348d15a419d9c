/*
 * Collects what is wrong with a product and then sends it on. The user can pick issues from a
 * grid, write a description, record a voice note and add images. On view creation the fragment
 * reads its argument bundle, asks the presenter for the issue list and, when needed, for invoice
 * documents, and handles the results in the AddIssueView methods. Results from the write, voice
 * and image activities come back through onActivityResult and are merged into the shared
 * attachments list, with old audio or image entries removed first. The button does one of three
 * things: it opens request-state selection or confirmation when a result is requested, it passes
 * the data into the claim flow when flowType is 11, or it saves issues and documents on the
 * existing request and waits for both saves before leaving.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.data.models.RequestState;
import alrelio.android.consumer.data.models.simulation.RequestStateResponse;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks.ClaimRaiseCallback;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks.ClaimRaiseFlow;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceFragment;
import alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivity;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragment;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.ValueOrDefault;
import alrelio.android.consumer.util.AppUtils;

/**
 * The fragment is its own presenter view (createPresenter returns this) and also the
 * ClaimRaiseCallback handed to ClaimRaiseFlow, so claim results arrive here too.
 */
public class IssuesFragment extends BaseFragment2 implements ClaimRaiseCallback, AddIssueContract.AddIssueView {

    @BindView(R.id.rvIssues) RecyclerView rvIssues;

    @BindView(R.id.ivWriteIssueDone) ImageView ivWriteIssueDone;

    @BindView(R.id.ivIssueImageDone) ImageView ivIssueImageDone;

    @BindView(R.id.ivIssueVoiceDone) ImageView ivIssueVoiceDone;

    @BindView(R.id.btnAddIssues) Button btnAddIssues;

    @BindView(R.id.rlLoader) RelativeLayout rlLoader;

    @BindView(R.id.rlIssues) RelativeLayout rlIssues;

    @BindView(R.id.llCustomIssues) LinearLayout llCustomIssues;

    @BindView(R.id.tvHeader) TextView tvHeader;

    /**
     * Used from setupIssues onward and disposed in onDestroy when non-null.
     */
    AddIssuePresenter presenter;

    private IssuesAdapter issuesAdapter;

    /**
     * This is the same Bundle returned by getArguments; saveIssuesToRequest and openConfirmRequest
     * write the updated request and files back into it before handing it to the next fragment.
     */
    private Bundle arguments;

    /**
     * Starts empty so that setupIssues knows to fetch. showIssues replaces it, and onResume passes
     * it back to showIssues to rebuild the grid.
     */
    private ArrayList<AdapterItem> issueItems = new ArrayList<>();

    /**
     * When true the button leads to request-state selection or confirmation instead of submitting.
     */
    private boolean resultRequested;

    private ConsumerProduct product;

    private ConsumerServiceRequest serviceRequest;

    /**
     * The latest results from the write, voice and image screens; onResume reapplies them each
     * time the fragment becomes visible.
     */
    private String issueDescription;

    private AttachFile voiceFile;

    private ArrayList<AttachFile> issueImages;

    /**
     * Position of the most recently selected "other" issue; -1 means none, and setWriteIssueDone
     * then leaves the selection alone.
     */
    private int selectedIssueIndex = -1;

    /**
     * Combined voice and image files. The update methods remove every entry of their own type
     * before adding the current ones, so repeated calls do not duplicate files.
     */
    private ArrayList<AttachFile> attachments = new ArrayList<>();

    private PickupInstructions pickupInstructions;

    /**
     * Together with issuesSaved, this must be true before proceedIfSaved leaves the screen; each
     * flag is set by its own result callback, in either order.
     */
    private boolean attachmentsSaved = false;

    private boolean issuesSaved = false;

    private boolean voiceAttached = false;

    private int imageCount = 0;

    private ProductDetails productDetails;

    /**
     * Starts true. checkInvoiceRequirement or showAttachedFiles clears it, and submitIssues reads
     * it in the claim path to decide whether the invoice upload screen comes first.
     */
    private boolean invoiceUploadNeeded = true;

    private InvoiceForClaimArguments invoiceArguments;

    /**
     * Set only by onClaimRaised; when non-null, openRaiseRequestScreen builds the claim intent
     * instead of the service request intent.
     */
    private ConsumerClaimRequest claimRequest;

    /**
     * Read from the "listener" key with a default of 0. The value 11 switches on the claim path:
     * the button label, request id 0 for images and voice, submitIssues and proceedIfSaved.
     */
    private int flowType;

    /**
     * Packs the arguments under the keys loadArguments reads. "PickUpInstructions" is not packed
     * here, so pickup instructions can only arrive through newInstanceWithArguments.
     */
    public static IssuesFragment newInstance(ConsumerProduct product,
            ConsumerServiceRequest serviceRequest,
            ProductDetails productDetails,
            InvoiceForClaimArguments invoiceArguments, boolean resultRequested,
            String flow, int flowType) {
        IssuesFragment fragment = new IssuesFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("ConsumerProduct", product);
        arguments.putParcelable("ConsumerServiceRequest", serviceRequest);
        arguments.putParcelable("SelectedProductDetails", productDetails);
        arguments.putParcelable("InvoiceClaimArguments", invoiceArguments);
        arguments.putBoolean("IsSetResult", resultRequested);
        arguments.putString("flow", flow);
        arguments.putInt("listener", flowType);

        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Uses the bundle as given, so the caller must use the same keys loadArguments reads.
     */
    public static IssuesFragment newInstanceWithArguments(Bundle arguments) {
        IssuesFragment fragment = new IssuesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_issues, viewGroup, false);
    }

    /**
     * Analytics category and label both come from the product and are null until loadArguments has
     * set it.
     */
    @Override
    protected String getAnalyticsCategory() {
        return product != null ? product.getBrandName() : null;
    }

    @Override
    protected String getAnalyticsLabel() {
        return product != null ? product.getProductSubcategoryName() : null;
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    /**
     * Arguments are read on every view creation, so each new view runs setupIssues again; the
     * issue fetch itself only happens while issueItems is still empty.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        showSnackbar(getString(R.string.add_issues), R.color.toolbar_text, R.color.toolbar,
                R.drawable.ic_back);
        loadArguments();
    }

    /**
     * Missing keys leave fields null, flowType falls back to 0 and resultRequested to false.
     * Without a product nothing is fetched and only an error toast is shown.
     */
    private void loadArguments() {
        arguments = getArguments();

        if (arguments != null) {
            com.orhanobut.logger.Logger.i("Data received", new Object[0]);
            product = arguments.getParcelable("ConsumerProduct");
            serviceRequest =
                    arguments.getParcelable("ConsumerServiceRequest");
            resultRequested = arguments.getBoolean("IsSetResult", false);
            pickupInstructions =
                    arguments.getParcelable("PickUpInstructions");
            productDetails = arguments.getParcelable("SelectedProductDetails");
            invoiceArguments =
                    arguments.getParcelable("InvoiceClaimArguments");

            flowType = arguments.getInt("listener", 0);
        }

        if (product != null) {
            setupIssues();
            updateBrandHeader();
        } else {
            com.orhanobut.logger.Logger.d("consumerProduct not received");
            showMessage(getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * For brands that AppConfigHelper recognises, hides the custom write, voice and image section
     * and swaps the header text; other brands keep the layout's defaults.
     */
    private void updateBrandHeader() {
        if (product != null && AppConfigHelper.hasBrandId(product.getBrandID())) {
            llCustomIssues.setVisibility(View.GONE);
            tvHeader.setText(getString(R.string.select_from_below));
        }
    }

    /**
     * Android calls onActivityResult before onResume when returning from a started activity, so
     * each update runs twice. Because the update methods clear their attachment type first, the
     * second run does not add duplicates.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the adapter and layout manager from the current list; showIssues also calls
        // hideLoading.
        showIssues(issueItems);

        updateDescriptionState();

        updateVoiceState();

        updateImageState();
    }

    /**
     * Besides the checkmark, this also decides whether the remembered "other" issue stays
     * selected, because clearing the text deselects it.
     */
    private void updateDescriptionState() {
        if (!TextUtils.isEmpty(issueDescription)) {
            setWriteIssueDone(true);
        } else {
            setWriteIssueDone(false);
        }
    }

    /**
     * Every "audio" entry is removed before the current file is added, so afterwards the list
     * holds only the current voice file as audio, or none when voiceFile is null.
     */
    private void updateVoiceState() {
        if (voiceFile != null) {
            voiceAttached = true;
            removeAudioAttachments();
            attachments.add(voiceFile);
            setVoiceDone(true);
        } else {
            voiceAttached = false;
            removeAudioAttachments();
            setVoiceDone(false);
        }
    }

    /**
     * Example: returning with 3 images removes every old "image" entry and appends those 3; an
     * empty or null list just clears the image entries.
     */
    private void updateImageState() {
        if (issueImages != null && issueImages.size() > 0) {
            com.orhanobut.logger.Logger.d("issue images found");
            imageCount = issueImages.size();
            removeImageAttachments();
            attachments.addAll(issueImages);
            setImageDone(true);
        } else {
            imageCount = 0;
            com.orhanobut.logger.Logger.d("issue images removed");
            removeImageAttachments();
            setImageDone(false);
        }
    }

    /**
     * The request codes match the ones used in writeIssue (50), speakIssue (51) and
     * uploadIssueImage (52). The result code is not checked. A null Intent leaves the stored
     * values unchanged, while a result that lacks the extra sets the field to null and clears that
     * part.
     */
    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);

        if (data != null) {
            switch (request) {
                case 50:
                    issueDescription =
                            data.getStringExtra("IssueDescription");
                    updateDescriptionState();
                    break;
                case 51:
                    voiceFile = data.getParcelableExtra("IssueVoice");
                    updateVoiceState();
                    break;
                case 52:
                    issueImages =
                            data.getParcelableArrayListExtra("IssueImages");
                    updateImageState();
                    break;
            }
        }
    }

    /**
     * The fetch is skipped when the list is already filled, so a recreated view reuses it. The
     * invoice check runs on every call, in every flow.
     */
    public void setupIssues() {
        if (issueItems.isEmpty()) {
            loadIssueList();
        }

        if (attachments == null) {
            attachments = new ArrayList<>();
        }

        if (flowType == 11) {
            btnAddIssues.setText(getString(R.string.next));
        }

        checkInvoiceRequirement();
    }

    /**
     * Passes the product's subcategory, brand and product IDs. loadArguments only reaches
     * setupIssues when product is non-null.
     */
    private void loadIssueList() {
        presenter.fetchIssues(product.getProductSubCategoryID(), product.getBrandID(),
                product.getProductID());
    }

    @Override
    public void showLoading() {
        rlLoader.setVisibility(View.VISIBLE);
        rlIssues.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        showMessage(message, false);
    }

    /**
     * Besides swapping the loader for the list, this also calls the base class's hideLoading2.
     */
    @Override
    public void hideLoading() {
        rlLoader.setVisibility(View.GONE);
        rlIssues.setVisibility(View.VISIBLE);

        hideLoading2();
    }

    @Override
    public void showMessage(String message, boolean error) {
        showToast(message, Toast.LENGTH_SHORT, error);
    }

    /**
     * The button is shown only while at least one issue is selected; this runs after each toggle
     * and each change to a done state.
     */
    private void updateSubmitButton() {
        btnAddIssues.setVisibility(
                IssuesAdapter.listHasSelectedIssues(issueItems) ? View.VISIBLE : View.GONE);
    }

    /**
     * With resultRequested, at least one issue is required. Request states are loaded only when
     * the product allows choosing a state and its allowed states are valid; otherwise the flow
     * goes straight to confirmation. Without resultRequested, submitIssues handles the tap.
     */
    @OnClick(R.id.btnAddIssues)
    public void addIssues() {
        if (resultRequested) {
            if (!IssuesAdapter.listHasSelectedIssues(issueItems)) {
                showMessage(getString(R.string.please_select_at_least_one_issue), true);
                return;
            }
            if (product.isRequestStateSelectionAllowed() && product.isAllowedRequestStatesValid()) {
                presenter.loadRequestStates(product.getConsumerProductID());
            } else {
                openConfirmRequest();
            }
        } else {
            submitIssues();
        }
    }

    /**
     * Does nothing when serviceRequest is null. Otherwise it stores the description and the
     * selected issues (null when none are selected), then puts the request back into the bundle so
     * the next fragment sees the changes.
     */
    private void saveIssuesToRequest() {
        if (serviceRequest != null) {
            serviceRequest.setDescription(issueDescription);

            if (IssuesAdapter.listHasSelectedIssues(issueItems)) {
                serviceRequest.setIssues(new ArrayList<>(IssuesAdapter.getSelectedIssues(issueItems)));
            } else {
                serviceRequest.setIssues(null);
            }

            arguments.remove("ConsumerServiceRequest");
            arguments.putParcelable("ConsumerServiceRequest", serviceRequest);
        }
    }

    private void submitIssues() {
        // Claim flow: issues go into the invoice claim arguments instead of an existing request
        if (flowType == 11) {
            ClaimRaiseFlow claimRaiseFlow = new ClaimRaiseFlow(product, (BaseActivity) getActivity(), "repair");
            // Each claim field is overwritten only when there is something to add, so values
            // already in invoiceArguments are kept otherwise.
            if (IssuesAdapter.listHasSelectedIssues(issueItems)) {
                invoiceArguments.setIssues(new ArrayList<>(IssuesAdapter.getSelectedIssues(issueItems)));
            }
            if (!TextUtils.isEmpty(issueDescription)) {
                invoiceArguments.setDescriptionOfDamage(issueDescription);
            }
            if (attachments.size() > 0) {
                invoiceArguments.setIssueImagesAndVoice(attachments);
            }
            // When an invoice is still needed, the upload screen receives invoiceArguments.
            // Otherwise the claim is routed now with this fragment as the callback, and the result
            // arrives through onClaimRaised or onServiceRequestRaised.
            if (invoiceUploadNeeded)
                openUploadInvoice();
            else
                claimRaiseFlow.routeInvoiceClaim(productDetails, invoiceArguments, this);
        } else {
            // Two independent saves. When one has nothing to send, its result callback is called
            // directly with success so that proceedIfSaved still sees both flags. Example: no
            // issues and two images means issuesSaved is set at once and navigation waits for the
            // documents' result.
            saveIssuesToRequest();
            if (IssuesAdapter.listHasSelectedIssues(issueItems)) {
                presenter.addIssues(serviceRequest.getConsumerServiceRequestID(),
                        issueDescription, new ArrayList<Issue>(IssuesAdapter.getSelectedIssues(issueItems)));
            } else {
                showAddIssuesResult(true, "");
            }

            if (attachments.size() > 0) {
                presenter.submitDocuments(attachments);
            } else {
                showSubmitDocsResult(true, "");
            }
        }
    }

    /**
     * A null claim or an ID of 0 counts as failure. On success the claim is kept so that
     * openRaiseRequestScreen chooses the claim intent.
     */
    @Override
    public void onClaimRaised(ConsumerClaimRequest claimRequest,
            ProductDetails productDetails) {
        if (claimRequest == null || claimRequest.getConsumerServiceRequestID() == 0) {
            showMessage(getString(R.string.could_not_raise_request), true);
        } else {
            this.claimRequest = claimRequest;
            onServiceRequestIdReceived(claimRequest.getConsumerServiceRequestID());
        }
    }

    /**
     * Same checks as onClaimRaised; on success the returned request replaces the stored one.
     */
    @Override
    public void onServiceRequestRaised(ConsumerServiceRequest serviceRequest,
            ProductDetails productDetails) {
        if (serviceRequest == null || serviceRequest.getConsumerServiceRequestID() == 0) {
            showMessage(getString(R.string.could_not_raise_request), true);
        } else {
            this.serviceRequest = serviceRequest;
            onServiceRequestIdReceived(serviceRequest.getConsumerServiceRequestID());
        }
    }

    /**
     * The issues already travelled inside invoiceArguments, so issues are marked saved
     * immediately. Attachments were captured with request id 0 in the claim path, so each one is
     * given the new id before upload.
     */
    private void onServiceRequestIdReceived(final int requestId) {
        product.setConsumerServiceRequestID(requestId);

        showAddIssuesResult(true, "");

        if (attachments.size() > 0) {
            for (AttachFile file : attachments) {
                file.setConsumerServiceRequestId(requestId);
            }

            presenter.submitDocuments(attachments);
        } else {
            showSubmitDocsResult(true, "");
        }
    }

    /**
     * Picks the claim intent when a claim was raised here and the service request intent
     * otherwise, then finishes the host activity.
     */
    private void openRaiseRequestScreen(ProductDetails productDetails) {
        if (claimRequest != null) {
            startActivity(RaiseRequestResponseActivity.createClaimRequestIntent(context, product,
                    claimRequest, "repair", productDetails,
                    6, screenName));
        } else {
            startActivity(RaiseRequestResponseActivity.createServiceRequestIntentWithDetails(
                    context, product, serviceRequest,
                    "repair", productDetails,
                    6, screenName));
        }
        overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
        finishActivity();
    }

    /**
     * Removes "IssueFiles" when there are none, so a stale list is not passed on. The pickup
     * instructions screen is shown only when the instructions have valid entries for the request's
     * service type; in that case serviceRequest must be non-null.
     */
    private void openConfirmRequest() {
        saveIssuesToRequest();

        if (attachments.size() > 0) {
            arguments.remove("IssueFiles");
            arguments.putParcelableArrayList("IssueFiles", attachments);
        } else {
            arguments.remove("IssueFiles");
        }

        if (pickupInstructions != null && !pickupInstructions.getValidInstructions(
                serviceRequest.getServiceTypeID()).isEmpty()) {
            FragmentNavigator.navigateTo(this,
                    PickupInstructionsFragment.newInstance(arguments), true);
        } else {
            FragmentNavigator.navigateTo(this,
                    ConfirmRequestFragment.newInstance(arguments), true);
        }
    }

    /**
     * A null or empty list leaves the previous adapter in place. Otherwise each type-2 issue gets
     * a span equal to its measured text width, against a grid whose span count is the usable width
     * in pixels. Example: a 1080 px screen with _16dp at 48 px gives 984 spans, so an issue
     * measuring 300 takes 300 of them.
     */
    @Override
    public void showIssues(final ArrayList<AdapterItem> issues) {
        hideLoading();

        this.issueItems = issues;

        if (issueItems != null && issueItems.size() > 0) {
            int spanCount = AppUtils.getScreenWidth() - 2 * getResources().getDimensionPixelSize(R.dimen._16dp);
            for (int i = 0; i < issueItems.size(); i++) {
                if (issueItems.get(i).getType() == 2) {
                    String issueName = ((Issue) issueItems.get(i).getData()).getDisplayText();
                    ((Issue) issueItems.get(i).getData()).setSpan(IssuesAdapter.measureIssueWidth(context, issueName, spanCount));
                }
            }
            // The host methods read the issueItems field at call time, so they always see the list
            // most recently assigned.
            issuesAdapter = new IssuesAdapter(new IssuesAdapter.IssueAdapterHost() {
                @Override
                public int getCount() {
                    return issueItems.size();
                }

                @Override
                public List<AdapterItem> getItems() {
                    return issueItems;
                }

                @Override
                public AdapterItem getItem(int position) {
                    return issueItems.get(position);
                }

                // When an issue whose text is "other", "other issue" or "others" (ignoring case)
                // becomes selected, its position is remembered. If no description exists yet, the
                // write screen opens, and setWriteIssueDone later keeps that selection in step
                // with the description.
                @Override
                public void onItemToggled(int position) {
                    updateSubmitButton();
                    Issue selectedIssue = (Issue) issueItems.get(position).getData();
                    if (selectedIssue.isSelected()) {
                        if (("other".equalsIgnoreCase(selectedIssue.getIssue()) || "other issue".equalsIgnoreCase(selectedIssue.getIssue()) || "others".equalsIgnoreCase(selectedIssue.getIssue()))) {
                            selectedIssueIndex = position;
                            if (TextUtils.isEmpty(issueDescription))
                                writeIssue();
                        }
                    }
                }

                @Override public Context getContext() {
                    return context;
                }

                // Called once the limit from getMaxSelectable (4) is reached.
                @Override public void onMaxSelectionReached() {
                    showMessage(getString(R.string.cant_select_more_than_4_issue), true);
                }

                // Updates the model first, then redraws only that row.
                @Override public void setSelected(int position, boolean selected) {
                    ((Issue) issueItems.get(position).getData()).setSelected(selected);
                    issuesAdapter.notifyItemChanged(position);
                }

                @Override
                public boolean isIssueDisabled(Issue issue) {
                    return false;
                }

                @Override
                public int getMaxSelectable() {
                    return 4;
                }
            });
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
            // Type-1 items fill a whole row. Other items use their measured span capped at
            // spanCount, because GridLayoutManager rejects a span size larger than its span count.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (issuesAdapter.getItem(position).getType() == 1) {
                        return spanCount;
                    }
                    return ((Issue) issuesAdapter.getItem(position).getData()).getSpan() >= spanCount ? spanCount : ((Issue) issuesAdapter.getItem(position).getData()).getSpan();
                }
            });
            rvIssues.setLayoutManager(gridLayoutManager);
            rvIssues.setAdapter(issuesAdapter);
            rvIssues.setHasFixedSize(true);
        }
    }

    /**
     * Passes the current description along; the result returns under request code 50.
     */
    @OnClick(R.id.rlWriteIssue)
    public void writeIssue() {
        startActivityForResult(
                WriteIssueActivity.createIntent(context, issueDescription, false, false),
                50);
        overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * In the claim path no request exists yet, so 0 is sent; otherwise serviceRequest must be
     * non-null here.
     */
    @OnClick(R.id.rlAddIssueImage)
    public void uploadIssueImage() {
        int requestId = flowType == 11 ? 0 : serviceRequest.getConsumerServiceRequestID();
        startActivityForResult(
                IssueImagesActivity.createIntent(context, requestId,
                        issueImages, false, true, product.getBrandID()),
                52);
        overrideTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @OnClick(R.id.rlAddIssueVoice)
    public void speakIssue() {
        // Same rule as the image screen: request id 0 in the claim path, otherwise the existing
        // request's id.
        int requestId = flowType == 11 ? 0 : serviceRequest.getConsumerServiceRequestID();
        startActivityForResult(
                SpeakIssueActivity.createIntent(context, requestId, voiceFile,
                        false, false, false, product.getBrandID()),
                51);
        overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Example: the user taps "Others", returns from the write screen without text, onResume finds
     * the description empty and "Others" is deselected again.
     */
    public void setWriteIssueDone(boolean done) {
        if (done) {
            ivWriteIssueDone.setVisibility(View.VISIBLE);
            if (issuesAdapter != null && selectedIssueIndex != -1) {
                issuesAdapter.setItemSelected(selectedIssueIndex, true);
            }
        } else {
            ivWriteIssueDone.setVisibility(View.GONE);
            if (issuesAdapter != null && selectedIssueIndex != -1) {
                issuesAdapter.setItemSelected(selectedIssueIndex, false);
            }
        }

        updateSubmitButton();
    }

    /**
     * Only toggles the checkmark; the button's visibility depends solely on selected issues.
     */
    public void setImageDone(boolean done) {
        if (done) {
            ivIssueImageDone.setVisibility(View.VISIBLE);
        } else {
            ivIssueImageDone.setVisibility(View.GONE);
        }

        updateSubmitButton();
    }

    public void setVoiceDone(boolean done) {
        if (done) {
            ivIssueVoiceDone.setVisibility(View.VISIBLE);
        } else {
            ivIssueVoiceDone.setVisibility(View.GONE);
        }

        updateSubmitButton();
    }

    /**
     * Returns early once the fragment is detached. It reuses the shared bottom-sheet layout,
     * hiding its list and next button and showing the RecyclerView instead. A null or empty state
     * list skips the dialog and goes straight to confirmation.
     */
    @Override
    public void showRequestStates(RequestStateResponse response) {
        if (getActivity() == null || !isAdded()) return;

        View view =
                LayoutInflater.from(context).inflate(R.layout.bottomsheet_with_list, null, false);

        TextView tvTitle = view.findViewById(R.id.tvBottomSheetTitle);
        ListView lvBottomSheet = view.findViewById(R.id.bottomSheetList);
        RecyclerView rvBottomSheet = view.findViewById(R.id.rvList);
        Button btnNext = view.findViewById(R.id.btnNext);

        lvBottomSheet.setVisibility(View.GONE);
        btnNext.setVisibility(View.GONE);

        rvBottomSheet.setVisibility(View.VISIBLE);

        tvTitle.setText(ValueOrDefault.of(response.getHeader(), "").get());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        RequestStateAdapter adapter = new RequestStateAdapter(
                (ArrayList) ValueOrDefault.of(response.getRequestStates(), new ArrayList<>()).get(), context,
                (view1, item) -> onRequestStateSelected(view1, item));

        rvBottomSheet.setLayoutManager(layoutManager);
        rvBottomSheet.setAdapter(adapter);
        rvBottomSheet.setHasFixedSize(true);

        if (ValueOrDefault.of(response.getRequestStates(), new ArrayList<>()).get().isEmpty()) {
            openConfirmRequest();
        } else {
            alertDialog.setContentView(view);
            alertDialog.show();
        }
    }

    /**
     * Stores the chosen state on the request, closes the inherited dialog and then continues to
     * confirmation.
     */
    private void onRequestStateSelected(View view, Object item) {
        RequestState requestState = (RequestState) item;

        serviceRequest.setRequestStateID(requestState.getRequestStateID());
        alertDialog.dismiss();

        openConfirmRequest();
    }

    /**
     * Matches are collected first and removed afterwards, because removing during the for-each
     * would throw ConcurrentModificationException. Each file's type must be non-null. A null list
     * is replaced by an empty one.
     */
    private void removeImageAttachments() {
        ArrayList<AttachFile> tempList = new ArrayList<>();

        if (attachments != null) {
            for (AttachFile file : attachments) {
                if (file.getType().equalsIgnoreCase("image")) {
                    tempList.add(file);
                }
            }

            attachments.removeAll(tempList);
        } else {
            attachments = new ArrayList<>();
        }
    }

    /**
     * Same two-step removal as for images, matching "audio" instead.
     */
    private void removeAudioAttachments() {
        ArrayList<AttachFile> tempList = new ArrayList<>();

        if (attachments != null) {
            for (AttachFile file : attachments) {
                if (file.getType().equalsIgnoreCase("audio")) {
                    tempList.add(file);
                }
            }

            attachments.removeAll(tempList);
        } else {
            attachments = new ArrayList<>();
        }
    }

    /**
     * On failure the message is shown and issuesSaved stays false, so no navigation happens.
     */
    @Override
    public void showAddIssuesResult(boolean saved, String message) {
        issuesSaved = saved;
        if (saved) {
            proceedIfSaved();
        } else {
            showMessage(message, true);
        }
    }

    /**
     * Success only moves on if the issue save has also reported success.
     */
    @Override
    public void showSubmitDocsResult(boolean saved, String message) {
        attachmentsSaved = saved;
        if (saved) {
            proceedIfSaved();
        } else {
            showMessage(message, true);
        }
    }

    /**
     * Whichever save callback arrives second triggers navigation: the raise response screen in the
     * claim path, the track request screen otherwise.
     */
    private void proceedIfSaved() {
        if (issuesSaved && attachmentsSaved) {
            if (flowType == 11) {
                openRaiseRequestScreen(productDetails);
            } else {
                openTrackRequest();
            }
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK starts tracking in a fresh task, clearing the activities
     * below it.
     */
    private void openTrackRequest() {
        startActivity(TrackRequestActivity.createIntent(context, product,
                serviceRequest, "RequestSubmittedScreen",
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                screenName));
        finishActivity();
        overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Disposes the presenter before the base class tears down.
     */
    @Override public void onDestroy() {
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    /**
     * A null productDetails, or a product that needs an invoice both for activation and for
     * claims, leads to a bill-document fetch whose result reaches showAttachedFiles.
     */
    public void checkInvoiceRequirement() {
        if (productDetails != null && (!product.isInvoiceRequiredForActivation() || !productDetails.isRequiresInvoiceForClaim())) {
            invoiceUploadNeeded = false; // if invoice not requires for Activation OR If its not required for claims then we don't need to upload here
        } else  {
            presenter.fetchBillDocuments(product.getConsumerProductID());
        }
    }

    /**
     * An empty list leaves invoiceUploadNeeded as it was.
     */
    @Override
    public void showAttachedFiles(ArrayList<AttachFile> files) {
        if (files.size() > 0)  // if any file found then we don't need to open the upload page
            invoiceUploadNeeded = false;
    }

    /**
     * Hides the keyboard, then opens the claim invoice upload with the current invoiceArguments.
     */
    private void openUploadInvoice() {
        UploadInvoiceFragment fragment = UploadInvoiceFragment.newInstanceForClaim(11, product, invoiceArguments, productDetails, true);
        hideKeyboard();
        FragmentNavigator.navigateTo(this, fragment, true);
    }

    @Override
    protected String getScreenName() {
        return "Add Issues";
    }

    /**
     * Returns the fragment itself, which implements the view contract.
     */
    @Override
    protected BaseView2 createPresenter() {
        return this;
    }
}
