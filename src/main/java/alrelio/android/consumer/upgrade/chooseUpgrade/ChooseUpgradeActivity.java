/*
 * Hosts the choose-upgrade screen. createIntent packs a map of upgrade data into the launch
 * intent. onCreate inflates the layout, sets up the toolbar, reads the map back and shows an
 * UpgradeFragment built from it in the content frame.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.util.FragmentNavigator;

public class ChooseUpgradeActivity extends BaseActivity2 {
  private HashMap<String, Object> upgradeData;

  /**
   * The map travels as a Serializable extra under the key "UpgradeData", and onCreate must read it
   * back with that same key.
   */
  public static Intent createIntent(Context context, HashMap<String, Object> upgradeData) {
    Intent intent = new Intent(context, ChooseUpgradeActivity.class);
    intent.putExtra("UpgradeData", upgradeData);
    return intent;
  }

  @Override
  protected BaseView2 getPresenter() {
    return null;
  }

  @Override
  protected void inject(ScreenInjector screenInjector) {
    screenInjector.inject(this);
  }

  @Override
  protected int getContainerId() {
    return R.id.contentFrame;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose_upgrade);
    setupToolbar(getString(R.string.chose_upgrade_offer), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
    Intent intent = getIntent();
    // Without an intent the map stays null, the fragment gets null arguments, and no offers are
    // requested.
    if (intent != null) {
      upgradeData = (HashMap<String, Object>) intent.getSerializableExtra("UpgradeData");
    }
    FragmentNavigator.showFragment(getSupportFragmentManager(), getContainerId(), UpgradeFragment.newInstance(upgradeData), false);
  }
}
