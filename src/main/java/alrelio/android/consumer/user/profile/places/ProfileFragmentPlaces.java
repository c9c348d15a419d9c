/*
 * Shows the consumer's saved places in a list and opens an add or edit screen when an entry is
 * tapped. On view creation the fragment hands its presenter to the base fragment and asks for the
 * addresses. The presenter answers through showAddresses, which formats each entry and rebuilds
 * the adapter. Two RxBus2 subscriptions drive refreshes. The "appOnline" subscription is held only
 * between onResume and onPause. The "updatedPlaces" subscription only raises a flag, and the next
 * onResume acts on it by fetching again with the loader shown.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.NetworkStateHelper;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.RxBus2;

public class ProfileFragmentPlaces extends BaseFragment2 implements ProfilePlacesContract.View2 {
    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;

    @BindView(R.id.rvProfilePlaces)
    RecyclerView rvPlaces;

    ProfilePlacesPresenter presenter;

    /**
     * Created lazily in loadAddresses, and it must exist before showAddresses formats the entries.
     */
    AddressManager addressFormatter;

    private ItemListAdapter<ConsumerAddress> adapter;
    /**
     * Set by the "updatedPlaces" event and cleared in onResume once the refetch has been started.
     */
    private boolean addressesUpdated = false;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_places, container, false);
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkingNetwork = true;
        setPresenter(presenter);
        loadAddresses();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed here and removed in onPause, so a network recovery triggers a refresh only
        // while the fragment is resumed.
        RxBus2.subscribeKeyed("appOnline", ProfileFragmentPlaces.this, this::onAppOnline);

        if(addressesUpdated){
            // Passes true so the loader shows during this refresh, unlike the first load and the
            // refresh on reconnect.
            presenter.fetchAddresses(dataStore.getConsumerID(), true);
            addressesUpdated = false;
        }
    }

    private void onAppOnline(Object o) throws Exception {
        // Refetches only when logStateChange returns true for this theme id, and that refresh runs
        // without the loader.
        if(NetworkStateHelper.logStateChange(getThemeResId())){
            com.orhanobut.logger.Logger.i("App online. Refreshing addresses");
            presenter.fetchAddresses(dataStore.getConsumerID(), false);
        }
    }

    public void loadAddresses() {
        if(addressFormatter == null){
            addressFormatter = new AddressManager(context, dataStore);
        }

        presenter.fetchAddresses(dataStore.getConsumerID(), false);
        // This subscription is released only by unsubscribeAll in onDestroy, so it stays active
        // while the fragment is paused.
        RxBus2.subscribe2("updatedPlaces", this, this::onAddressesUpdated);
    }

    private void onAddressesUpdated(Object o) throws Exception {
        addressesUpdated = true;
    }

    @Override
    public void showLoading() {
        loader.show();
    }

    @Override
    public void hideLoading() {
        loader.hide();
    }

    @Override
    public void showMessage(String message, boolean isError) {
        showToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void showAddresses(ArrayList<ConsumerAddress> addresses) {
        // Results that arrive after the activity is gone or while the fragment is hidden are
        // dropped, and a null list leaves the current list unchanged.
        if(addresses == null
                || getActivity() == null || !isVisible()){
            return;
        }

        //Format addresses
        for (ConsumerAddress address : addresses) {
            // Overwrites each address's description with the formatted text, which VH_Place then
            // displays.
            address.setDescription(addressFormatter.formatAddress(address));
        }

        //Initialise the adapter
        rvPlaces = getActivity().findViewById(R.id.rvProfilePlaces);

        // A new adapter and a new layout manager are built on every call instead of updating the
        // previous adapter's items.
        adapter = new AdapterBuilder2<ConsumerAddress>(context, ConsumerAddress.class,
                R.layout.item_places_profile, VH_Place::new)
                .setItems(addresses)
                .setClickable(true)
                .setOnItemClickListener(this::onItemClick)
                .build();

        rvPlaces.setLayoutManager(new LinearLayoutManager(context));
        rvPlaces.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void onItemClick(int rank, Object item) {
        editAddress((ConsumerAddress) item, rank);
    }

    /**
     * Directs the user to add or edit a location
     *
     * @param address ConsumerAddress object of the clicked/loaded item
     */
    public void editAddress(final ConsumerAddress address, final int rank) {
        // Taps on uneditable entries are ignored.
        if(address.isUneditable()){
            return;
        }

        // Hands the launch to runIfConnected, with null as its second argument.
        runIfConnected(() -> launchEditor(address, rank), null);
    }

    private void launchEditor(ConsumerAddress address, int rank) {
        Intent editIntent = new Intent(context, EditPlaceActivity.class);
        // The placeholder entry that the presenter adds has type "New" in any letter case, and it
        // replaces the intent with one for SearchAreaActivity. Any other entry opens
        // EditPlaceActivity with the address, its rank and an "EditAddress" flow extra.
        if ("New".equalsIgnoreCase(address.getAddressType())) {
            editIntent = SearchAreaActivity.createIntentForRank(context, 5, rank, false, false);
        } else {
            //For editing a location
            editIntent.putExtra(ConsumerAddress.class.getSimpleName(), address);
            editIntent.putExtra("AddressRank", rank);
            editIntent.putExtra("flow", "EditAddress");
        }
        context.startActivity(editIntent);
        // Applied right after startActivity so the new screen slides up from the bottom while this
        // one stays in place.
        overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    @Override
    public void onPause() {
        super.onPause();
        RxBus2.unsubscribe("appOnline", this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter != null){
            // Releases the presenter's requests, then every RxBus2 subscription this fragment
            // still holds, including "updatedPlaces".
            presenter.dispose();
        }
        RxBus2.unsubscribeAll(this);
    }

    @Override
    protected BaseView2 createPresenter() {
        // The fragment itself is the view that the base class hands to the presenter.
        return this;
    }
}
