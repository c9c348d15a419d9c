/*
 * Lists upgrade offers for the user's default device in a two-column grid and opens variant
 * selection when one is tapped. Upgrade data arrives as a serializable map in the fragment
 * arguments. loadOffers asks the injected UpgradePresenter for offers, which answers through
 * showOffers by storing the list and building the grid. Requests are only sent while that list is
 * still null; after that, calls just rebind the cached list. The same map, extended with the
 * chosen variant id, is handed to SelectVariantFragment.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.NetworkStateHelper;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.upgrade.chooseUpgrade.model.UpgradeOffers;
import alrelio.android.consumer.upgrade.chooseUpgrade.model.UpgradeVariant;
import alrelio.android.consumer.upgrade.chooseVarient.SelectVariantFragment;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.ValueOrDefault;

public class UpgradeFragment extends BaseFragment2 implements UpgradeContract.UpgradeView {

  /**
   * Set through UpgradeFragment_MembersInjector.injectPresenter, so it cannot be private.
   * loadOffers calls it without a null check, while onDestroy checks first.
   */
  protected UpgradePresenter presenter;

  @BindView(R.id.rv_chose_upgrade)
  RecyclerView rv_chose_upgrade;

  @BindView(R.id.rlLoading)
  RelativeLayout rlLoading;

  Picasso picasso;

  private ItemListAdapter<UpgradeVariant> adapter;

  private List<UpgradeVariant> offers;

  private HashMap<String, Object> upgradeData;

  private boolean isScreenDamaged = false; // Default pick non-screen damaged

  public UpgradeFragment() {
    // Require empty constructor.
  }

  public static UpgradeFragment newInstance(HashMap<String, Object> upgradeData) {
    Bundle args = new Bundle();
    args.putSerializable("UpgradeData", upgradeData);
    UpgradeFragment fragment = new UpgradeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected BaseView2 createPresenter() {
    return this;
  }

  @Override
  protected void inject(ScreenInjector screenInjector) {
    screenInjector.inject(this);
  }

  @Override
  protected String getScreenName() {
    return null;
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_upgrade, container, false);
  }

  /**
   * The presenter is registered and connectivity recorded before readArguments, because
   * readArguments immediately calls loadOffers, which uses the presenter.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Setup presenter
    setPresenter(presenter);
    NetworkStateHelper.setConnected(hasInternet());
    readArguments();
  }

  /**
   * While offers is still null this sends another request; once offers are loaded it only
   * refreshes or rebuilds the grid.
   */
  @Override
  public void onResume() {
    super.onResume();
    loadOffers();
  }

  public void readArguments() {
    // Get arguments
    Bundle arguments = getArguments();
    if (arguments != null) {
      upgradeData = (HashMap<String, Object>) arguments.getSerializable("UpgradeData");
    }
    loadOffers();
  }

  /**
   * There are three cases. With no offers yet, data present and a default device, it starts a
   * request with showVariantOfferList true. With no offers and either no data or no default
   * device, it does nothing. With offers present, it reuses the adapter if still attached,
   * otherwise builds a new one.
   */
  private void loadOffers() {
    if (offers == null) {
      if (upgradeData != null) {
        if (AlrelioApp.getDefaultDeviceProduct() != null) {
          // The flag is read only when the key exists, with false passed to ValueOrDefault as the
          // default; otherwise the field keeps its last value, false at first.
          if (upgradeData.containsKey("isScreenDamaged")) {
            isScreenDamaged = (boolean) ValueOrDefault.of(upgradeData.get("isScreenDamaged"), false).get();
          }
          // If the map has no SoldPlan entry, null is passed and the presenter marks the request
          // as not a claim.
          presenter.loadUpgradeOffers(AlrelioApp.getDefaultDeviceProduct().getConsumerProductID(), isScreenDamaged, (SoldPlan) upgradeData.get("SoldPlan"), true);
        }

      }
    } else {
      // A RecyclerView with no adapter, as after the layout is inflated again, needs the grid
      // rebuilt rather than refilled.
      if (adapter != null && rv_chose_upgrade.getAdapter() != null) {
        adapter.replaceItems(offers);
      } else {
        setupRecyclerView();
      }
    }
  }

  @Override
  public void showOffers(UpgradeOffers upgradeOffers) {
    // The list is cached so later loadOffers calls reuse it instead of requesting again.
    offers = upgradeOffers.getOffers();
    setupRecyclerView();
  }

  /**
   * Builds a fresh clickable adapter over the cached offers, each cell bound by VH_Upgrade with
   * the injected Picasso, and lays it out two columns wide.
   */
  private void setupRecyclerView() {
    adapter = new AdapterBuilder2<>(context, UpgradeVariant.class, R.layout.item_choose_upgrade, this::createViewHolder)
            .setItems(offers)
            .setClickable(true)
            .setOnItemClickListener((position, upgradeVariant) -> onUpgradeItemClick(position, upgradeVariant))
            .build();

    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
    rv_chose_upgrade.setLayoutManager(gridLayoutManager);
    rv_chose_upgrade.setAdapter(adapter);
  }

  private VH_Upgrade createViewHolder(View itemView) {
    return new VH_Upgrade(itemView, picasso);
  }

  private void onUpgradeItemClick(int position, UpgradeVariant upgradeVariant) {
    openVariantSelection(upgradeVariant.getVariantId());
  }

  /**
   * The variant id is added to the shared upgradeData map itself, so both the map kept here and
   * the one passed on carry it.
   */
  private void openVariantSelection(long variantId) {
    upgradeData.put("UpgradeVariantId", variantId);
    FragmentNavigator.openFragment(this, SelectVariantFragment.newInstance(upgradeData), true);
  }

  @Override
  public void showLoading() {
    rlLoading.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    rlLoading.setVisibility(View.GONE);
  }

  @Override
  public void showMessage(String message, boolean isError) {
    showToast(message, Toast.LENGTH_SHORT, isError);
  }

  /**
   * The presenter is disposed before the base teardown runs.
   */
  @Override
  public void onDestroy() {
    if (presenter != null) presenter.dispose();
    super.onDestroy();
  }
}
