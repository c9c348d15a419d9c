/*
 * Shows a list of past diagnosis results and two buttons that start a new diagnosis. The feature
 * parameter is read from the fragment arguments inside getFragmentLayoutId. onViewCreated then
 * sets up the toolbar, asks the presenter for history and wires the two option buttons, and each
 * onResume asks the presenter for diagnosis data again. The presenter answers through showData,
 * which puts locally saved results ahead of the returned list, keeps only recent entries when
 * isMedion is set, and fills the recycler view or shows the empty message. Choosing an option
 * replaces this fragment with a StartDiagnosisFragment in the container given by getContainerId.
 */
package alrelio.consumer.diagnosissdk.diagnosis.camera;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.functions.Predicate;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import alrelio.consumer.diagnosissdk.DaggerDiagnosisComponent;
import alrelio.consumer.diagnosissdk.DiagnosisActivityComponent;
import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.analytics.AnalyticsTracker;
import alrelio.consumer.diagnosissdk.activitydi.ActivityComponent;
import alrelio.consumer.diagnosissdk.databinding.DiagnosisItemBinding;
import alrelio.consumer.diagnosissdk.databinding.FragmentDiagnosisSelectionBinding;
import alrelio.consumer.diagnosissdk.diagnosis.check.DiagnosisDataPresenter;
import alrelio.consumer.diagnosissdk.diagnosis.constants.DiagnosisConstantKt;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DataContract;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisGroup;
import alrelio.consumer.diagnosissdk.diagnosis.result.DiagnosisResultActivity;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisDateUtils;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;
import alrelio.consumer.diagnosissdk.diagnosis.viewholder.HistoryViewHolder;
import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent;
import alrelio.consumer.mirrortestsdk.base.activity.BaseViewModule;
import alrelio.consumer.mirrortestsdk.base.adapter.AbstractBetterViewHolder;
import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.base.fragment.BaseFragment;
import alrelio.consumer.mirrortestsdk.common.adapters.genericadapters.SimpleGenericAdapterBuilder;
import alrelio.consumer.mirrortestsdk.common.adapters.genericadapters.SimpleGenericRecyclerViewAdapter;
import alrelio.consumer.mirrortestsdk.util.ConfigUtilsKt;
import alrelio.consumer.mirrortestsdk.util.FragmentUtils;
import alrelio.consumer.mirrortestsdk.util.Optional;
import alrelio.consumer.mirrortestsdk.util.RxBus;

public class DiagnosisSelectionFragment extends BaseFragment implements DataContract.DataView {
    /**
     * Must be set before initView and onResume run, because both call it without a null check.
     */
    @Inject
    DiagnosisDataPresenter presenter;

    private SimpleGenericRecyclerViewAdapter<DiagnosisData, DiagnosisItemBinding> adapter;
    /**
     * Read from the arguments in loadFeatureParameter. initView, fetchDiagnosisData, showData and
     * onTypeSelected all dereference it without a null check, so it has to be non-null before any
     * of them runs.
     */
    private DiagnosisFeatureParameter featureParameter;
    private boolean diagnosisCompleted = false;

    @Override
    protected void callDependencyInjector(BaseDependencyInjectorComponent baseDependencyInjectorComponent) {
        // The cast holds only if the component handed back is the DiagnosisActivityComponent built
        // in buildDependencyInjector.
        injectDependencies((DiagnosisActivityComponent) baseDependencyInjectorComponent);
    }

    @Override
    protected BaseDependencyInjectorComponent initialiseDependencyInjector(Object component, BaseViewModule baseViewModule) {
        return buildDependencyInjector((ActivityComponent) component, baseViewModule);
    }

    /**
     * loadFeatureParameter reads the parameter back under "diagnosis_feature_parameter", so that
     * key must stay the same in both places.
     */
    public static DiagnosisSelectionFragment newInstance(ArrayList<String> featureList,int diagnosisType, DiagnosisFeatureParameter diagnosisFeatureParameter) {
        DiagnosisSelectionFragment fragment = new DiagnosisSelectionFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("diagnosis_feature_list", featureList);
        bundle.putInt("diagnosis_type", diagnosisType);
        bundle.putParcelable("diagnosis_feature_parameter", diagnosisFeatureParameter);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Builds a new diagnosis component on top of the activity-level component and the base view
     * module on every call. The result is the object that callDependencyInjector later casts back.
     */
    protected DiagnosisActivityComponent buildDependencyInjector(ActivityComponent component, BaseViewModule baseViewModule) {
        DiagnosisActivityComponent diagnosisActivityComponent = DaggerDiagnosisComponent.builder()
                .setAppComponent(component).setBaseViewModule(baseViewModule).build();
        return diagnosisActivityComponent;
    }

    protected void injectDependencies(DiagnosisActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment on the bus under the "diagnosisCompleted" key, so each such
        // event sets diagnosisCompleted through onDiagnosisCompleted. The event payload is
        // ignored.
        RxBus.subscribe("diagnosisCompleted", this, this::onDiagnosisCompleted);
    }

    private void onDiagnosisCompleted(Object value) {
        diagnosisCompleted = true;
    }

    @Override
    public int getFragmentLayoutId() {
        // Loading here means featureParameter is filled in as a side effect once the layout id has
        // been requested.
        loadFeatureParameter();
        return R.layout.serv_fragment_diagnosis_selection;
    }

    private void loadFeatureParameter() {
        // Without arguments featureParameter keeps its current value, which is null on a new
        // instance.
        if (getArguments() == null) {
            return;
        }
        featureParameter = getArguments().getParcelable("diagnosis_feature_parameter");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        // The last toolbar argument comes from featureParameter, so this line needs it to be
        // non-null.
        initToolbar(getString(R.string.serv_diagnose_action_util), R.color.serv_toolbar_text, R.color.serv_toolbar, R.drawable.serv_ic_back_cross, featureParameter.getFlavourSpecificHandle());
        presenter.loadHistory();
        setupClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting here, rather than once in onCreate, fetches the data again each time the
        // fragment returns to the foreground, for example after the result activity closes.
        fetchDiagnosisData();
    }
    private void fetchDiagnosisData() {
        presenter.requestDiagnosisData(featureParameter.getConsumerId(), featureParameter.getImei(),featureParameter);
    }

    public int getContainerId() {
        return R.id.diagnosis_container;
    }

    @Override
    public void showData(ArrayList<DiagnosisData> diagnosisList, boolean isFollowUp,String diagnosisType) {
        if(diagnosisList == null){
            diagnosisList=new ArrayList<>();
        }
        // Saved results are inserted at index 0 so they appear before the fetched items; this
        // changes the list the caller passed in. Example: 3 fetched and 2 saved entries give 5
        // items, with the saved ones at positions 0 and 1.
        diagnosisList.addAll(0,DiagnosisUtils.getSavedDiagnosisResults(alrelioPref));
        // An empty list at this point means neither source had anything, so the empty message is
        // shown without filtering.
        if(!(diagnosisList.size()>0)){
            showEmptyState();
            return;
        }

        // When isMedion is true, only entries that pass isRecent survive. The cast relies on
        // RxJava's toList collecting into an ArrayList. Otherwise the merged list is copied.
        ArrayList<DiagnosisData> finalList = featureParameter.isMedion()?
                ((ArrayList<DiagnosisData>) filterRecent(diagnosisList))
                :new ArrayList<>(diagnosisList);

        // Filtering can remove every entry, and that case also leads to the empty state.
        if (finalList.size() > 0) {
            setupRecyclerView(finalList);
        } else {
            showEmptyState();
        }
    }

    /**
     * A new adapter is built on every call, so each showData replaces the whole list instead of
     * updating it. Rows are not clickable themselves; actions arrive through the view holder
     * callback.
     */
    private void setupRecyclerView(ArrayList<DiagnosisData> finalList) {
        ((FragmentDiagnosisSelectionBinding) binding).recyclerView.setVisibility(View.VISIBLE);
        ((FragmentDiagnosisSelectionBinding) binding).emptyText.setVisibility(View.GONE);
        ((FragmentDiagnosisSelectionBinding) binding).recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        ((FragmentDiagnosisSelectionBinding) binding).recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SimpleGenericAdapterBuilder<>(context, DiagnosisData.class, HistoryViewHolder.layoutRes,
                this::createViewHolder)
                .setItems(finalList)
                .setClickable(false)
                .buildRecyclerViewAdapter();
        ((FragmentDiagnosisSelectionBinding) binding).recyclerView.setAdapter(adapter);
    }

    /**
     * Each history row gets the diagnosis config from preferences plus the feature parameter. Both
     * the primary and the secondary action open the same result activity, with the same arguments
     * and the same slide-up animation.
     */
    private AbstractBetterViewHolder createViewHolder(ViewDataBinding binding) {
        return new HistoryViewHolder<>((DiagnosisItemBinding) binding, context,
                ConfigUtilsKt.getDiagnosisConfig(alrelioPref), featureParameter,
                new HistoryViewHolder.HistoryCallback() {
                    @Override
                    public void onPrimaryAction(ArrayList<DiagnosisGroup> diagnosisGroupList, ArrayList<String> groupList, String diagnosisType, boolean isResultScreen, boolean isMedionPrimary) {
                        context.startActivity(DiagnosisResultActivity.createGroupResultIntent(context, diagnosisGroupList, groupList, diagnosisType,isResultScreen,isMedionPrimary, featureParameter));
                        overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
                    }

                    @Override
                    public void onSecondaryAction(ArrayList<DiagnosisGroup> diagnosisGroupList,  ArrayList<String> groupList,String diagnosisType, boolean isResultScreen,boolean isMedionPrimary) {
                        context.startActivity(DiagnosisResultActivity.createGroupResultIntent(context, diagnosisGroupList, groupList,  diagnosisType, isResultScreen,isMedionPrimary,featureParameter));
                        overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
                    }
                });
    }


    /**
     * Hides the list and shows the no-history text. It is used both when the merged list is empty
     * and when filtering leaves nothing.
     */
    private void showEmptyState() {
        ((FragmentDiagnosisSelectionBinding) binding).emptyText.setText(context.getString(R.string.serv_no_history_found));
        ((FragmentDiagnosisSelectionBinding) binding).recyclerView.setVisibility(View.GONE);
        ((FragmentDiagnosisSelectionBinding) binding).emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the full diagnosis list so the shared constant is not modified. Type 4, sent by the
     * second option, also appends the custom tests from the feature parameter; type 1 gets only
     * the full list.
     */
    public void onTypeSelected(int type, View view) {
        ArrayList<String> featureList = new ArrayList<>(DiagnosisConstantKt.getFULL_DIAGNOSIS_LIST());
        if (type == 4) {
            featureList.addAll(featureParameter.getAddCustomTestListDuringTypeSelection());
        }
        AnalyticsTracker.trackEvent("diagnostics_type_selected",
                Optional.orElse(view.getTag(), "").get().toString(), getScreenName(), flow);
        StartDiagnosisFragment fragment = StartDiagnosisFragment.newInstance(featureList, type, featureParameter);
        // The event is tracked and the next fragment built before this check. A missing or
        // finishing activity therefore still records the selection but skips navigation.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        FragmentUtils.replaceFragment(getActivity().getSupportFragmentManager(), getContainerId(), fragment, true);
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public void showToastMessage(String message, boolean shortDuration) {

    }

    @Override
    public void showProgress() {
        ((FragmentDiagnosisSelectionBinding) binding).progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        ((FragmentDiagnosisSelectionBinding) binding).progressBar.setVisibility(View.GONE);
    }

    private List<DiagnosisData> filterRecent(List<DiagnosisData> diagnosisList) {

        // No scheduler is applied, so blockingGet runs the filter on the calling thread and
        // returns the collected list synchronously.
        Flowable<DiagnosisData> listObservable =  Flowable.fromIterable(Optional.orElse(diagnosisList, new ArrayList<DiagnosisData>()).get());

        return listObservable
                .filter((Predicate<DiagnosisData>) DiagnosisSelectionFragment::isRecent)
                .toList().blockingGet();
    }

    /**
     * An entry whose created date parses to null counts as not recent. 5 * 24 passes a 120-hour
     * window to isWithinHours.
     */
    private static boolean isRecent(DiagnosisData it) throws Exception {
        Date createdData = DiagnosisDateUtils.parseCreatedDate(it);
        return createdData != null && DiagnosisDateUtils.isWithinHours(createdData, 5 * 24);
    }
    private void onFirstOptionClicked(View v) {
        onTypeSelected(1,((FragmentDiagnosisSelectionBinding) binding).firstOption);
    }
    /**
     * The binding must already exist when this runs. The first option selects type 1 and the
     * second selects type 4; the bound view is passed on so its tag feeds the analytics event.
     */
    public void setupClickListeners(){
        ((FragmentDiagnosisSelectionBinding) binding).firstOption.setOnClickListener(this::onFirstOptionClicked);
        ((FragmentDiagnosisSelectionBinding) binding).secondOption.setOnClickListener(this::onSecondOptionClicked);
    }

    private void onSecondOptionClicked(View v) {
        onTypeSelected(4,((FragmentDiagnosisSelectionBinding) binding).secondOption);
    }
}
