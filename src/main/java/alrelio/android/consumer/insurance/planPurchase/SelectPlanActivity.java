/*
 * Hosts the plan-selection screen and picks which fragment to show from the intent extras. One
 * builder puts a single plan group and deep-link data, and the other puts a list of groups.
 * onCreate chooses the standard-plan fragment, the list fragment or the single-plan fragment, then
 * sets the toolbar title and back icon.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.insurance.models.PlanTypeWrapper;

public class SelectPlanActivity extends BaseActivity2 {

  private String source = "";

  public SelectPlanActivity() {
  }

  /**
   * Builds the single-group intent. It is the only builder that carries deeplinkData.
   */
  public static Intent createIntent(Context context, PlanTypeWrapper planGroup,
      String source, boolean isPushed,HashMap<String,String> deeplinkData) {
    Intent intent = new Intent(context, SelectPlanActivity.class);
    intent.putExtra("planGroup", planGroup);
    intent.putExtra ("isPushed",isPushed);
    intent.putExtra ("Source",source);
    intent.putExtra("deeplinkData",deeplinkData);
    return intent;
  }

  /**
   * Builds the multi-group intent. It has no planGroup or deeplinkData extras, so those read as
   * null in onCreate.
   */
  public static Intent createIntentForGroups(Context context, ArrayList<PlanTypeWrapper> planGroups,
                                             String source, boolean isPushed) {
    Intent intent = new Intent(context, SelectPlanActivity.class);
    intent.putExtra ("isPushed",isPushed);
    intent.putExtra("planGroups", planGroups);
    intent.putExtra ("Source",source);
    return intent;
  }

  @Override
  protected void injectDependencies(ScreenInjector screenInjector) {
    screenInjector.inject(this);
  }

  @Override
  protected BaseView2 createPresenter() {
    // No presenter backs this screen.
    return null;
  }

  @Override
  protected int getFragmentContainerId() {
    return R.id.flContainer;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_select_plan);
    baseToolbar.setVisibility(View.GONE);

    Intent intent = getIntent();
    screenName = "Buy a Plan";
    // A missing extra counts as not pushed, which gives the close icon.
    isPushed = intent.getBooleanExtra("isPushed", false);
    source = intent.getStringExtra("Source");

    String title = getString(R.string.select_plan);
    ArrayList<PlanTypeWrapper> planGroups = intent.getParcelableArrayListExtra("planGroups");

    // Example: source planBuyNow with three groups shows the standard-plan fragment and title. Any
    // other source with three groups shows the list. The source comparison ignores case.
    if (source.equalsIgnoreCase("planBuyNow") && planGroups != null && planGroups.size() > 1) {
      title = getString(R.string.standard_plan);
      addFragment(StandardPlanSelectionFragment.newInstance (intent.getStringExtra("Source"), planGroups,screenName,(HashMap<String, String>) intent.getSerializableExtra("deeplinkData")));
    } else if (planGroups != null && planGroups.size() > 1) {
      addFragment(SelectPlanFragment.newInstance(planGroups,intent.getStringExtra("Source"),screenName));
    } else {
      PlanTypeWrapper planGroup = intent.getParcelableExtra("planGroup");
      // A one-entry list is treated as a single plan, with screenName set to Action. Otherwise the
      // planGroup extra is used.
      if (planGroups != null && planGroups.size() == 1) {
        screenName = "Action";
        planGroup = planGroups.get(0);
      }
      addFragment(SelectPlanFragment.newInstanceForPlan(planGroup,intent.getStringExtra("Source"),screenName));
    }

    // Pushed screens get a back arrow, and others get a close cross.
    setupToolbar(title, R.color.toolbar_text, R.color.toolbar,
        isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross);
  }
}
