/*
 * Shows the list of steps for activating a plan and sends the user on to the next step.
 * createIntent packs the plan groups and a screen tag, and onCreate reads them back through
 * loadIntentExtras. populateSteps then turns the groups into a header, a step list and an optional
 * footer. The Next button, wired in the binding class, calls goToDevicePurchaseDate, which passes
 * the same groups and tag either straight to plan activation or to the purchase-date screen. An
 * event-bus subscription lets a later screen close this one.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.holders.VH_ActivationStep;
import alrelio.android.consumer.insurance.models.ActivationInfo;
import alrelio.android.consumer.insurance.models.ActivationStep;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.PlanUtils;
import alrelio.android.consumer.util.RxBus2;

public class ActivationIntroActivity extends BaseActivity {
    /**
     * Plan groups from the launching intent. They stay null when the intent carries none, and then
     * populateSteps shows no steps.
     */
    private ArrayList<PlanGroup> planGroups;
    /**
     * Opaque tag handed unchanged to whichever screen comes next. It defaults to 0 when the extra
     * is absent.
     */
    private int screenTag = 0;

    @BindView(R.id.rvActivationSteps)
    RecyclerView rvActivationSteps;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.tvFooter)
    TextView tvFooter;

    private final String title = "811 Account Activation Steps";


    /**
     * The keys written here must match the ones loadIntentExtras reads.
     */
    public static Intent createIntent(Context context, ArrayList<PlanGroup> planGroups, int screenTag) {
        final Intent intent = new Intent(context, ActivationIntroActivity.class);
        intent.putExtra("planGroups", planGroups);
        intent.putExtra("screenTag", screenTag);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_intro);
        setToolbar(getString(R.string.activate_plan), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        // Extras must be loaded before populateSteps, because populateSteps reads planGroups.
        loadIntentExtras();
        populateSteps();
        // Closes this screen when another screen posts the "finishActivity" event
        RxBus2.subscribe2("finishActivity", this, this::onFinishEvent);
    }

    /**
     * The event payload is ignored, so any post on this channel closes the screen.
     */
    private void onFinishEvent(Object finish_activity) throws Exception {
        finish();
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    private void loadIntentExtras() {
        final Intent intent = getIntent();
        if (intent != null) {
            planGroups = intent.getParcelableArrayListExtra("planGroups");
            screenTag = intent.getIntExtra("screenTag", 0);
        }
    }

    /**
     * Runs from the Next button's debounced listener in ActivationIntroActivity_ViewBinding, and
     * logs the click before navigating.
     */
    @OnClick
    public void goToDevicePurchaseDate(View view) {
        eventTracker.logClick(view, getScreenName(), sourceTag);
        final ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
        // If the default device product already records a date of purchase, the purchase-date
        // screen is skipped and that date goes straight to PlanActivationActivity. Otherwise the
        // user is sent to DevicePurchaseDateActivity with a slide-in from the right, and this
        // branch is also taken when there is no default product at all.
        if (product != null && product.hasDopExists()) {
            startActivity(PlanActivationActivity.createIntent(this, product, planGroups, product.getDateOfPurchase(), false, screenTag, "Activate a Plan"));
        } else {
            startActivity(DevicePurchaseDateActivity.createIntent(this, planGroups, screenTag, "Activate a Plan"));
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super so the closing screen slides down instead of using the default exit
        // animation.
        overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    }

    /**
     * Leaves the screen without steps when there are no plan groups or PlanUtils yields no
     * activation info. The footer is made visible only when it has text; a null footer keeps
     * whatever visibility the layout gives it.
     */
    private void populateSteps() {
        if (planGroups != null && planGroups.size() > 0) {
            final ActivationInfo activationInfo = PlanUtils.getActivationInfo(planGroups);

            if (activationInfo != null) {
                rvActivationSteps.setLayoutManager(new LinearLayoutManager(context));
                final ItemListAdapter adapter =
                        new AdapterBuilder2<>(context, ActivationStep.class, R.layout.activation_step, VH_ActivationStep::new)
                                .setItems(activationInfo.getActivationSteps())
                                .build();
                rvActivationSteps.setAdapter(adapter);
                tvHeader.setText(activationInfo.getTitle());
                if (activationInfo.getFooter() != null) {
                    tvFooter.setVisibility(View.VISIBLE);
                    tvFooter.setText(activationInfo.getFooter());
                }
            }
        }
    }

    @Override
    protected BaseView2 getScreenConfig() {
        return null;
    }
}
