/*
 * Builds an about screen from a description, a list of info items and a version-visibility flag.
 * These come from the fragment arguments, with AppConfigHelper values used as a fallback.
 * populateViews renders the description as HTML and shows or hides the version row.
 * distributeItems then splits the items by group type into a connect row, a follow row and a
 * vertical list of everything else, and each fills its own RecyclerView. Taps from all three lists
 * end in onItemClick, which opens a link in WebViewActivity, starts an email or dials a number,
 * depending on the item type. Between onResume and onPause the fragment listens for the
 * "appOnline" key on RxBus2 and rebuilds the views when it arrives.
 */
package alrelio.android.consumer.user.profile.about;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.NetworkStateHelper;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.AboutUsInfoItem;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RxBus2;

public class ProfileFragmentAbout extends BaseFragment2
{

    /**
     * Filled by ProfileFragmentAbout_ViewBinding from fragment_profile_about. The three ll section
     * containers are only ever set to VISIBLE here, and only when their list ends up non-empty.
     */
    @BindView(R.id.tvAboutAlrelio)
    TextView tvAboutAlrelio;
    @BindView(R.id.llConnect)
    LinearLayout llConnect;
    @BindView(R.id.rvConnect)
    RecyclerView rvConnect;
    @BindView(R.id.llFollow)
    LinearLayout llFollow;
    @BindView(R.id.rvFollow)
    RecyclerView rvFollow;
    @BindView(R.id.llOther)
    LinearLayout llOther;
    @BindView(R.id.rvAboutUsList)
    RecyclerView rvAboutUsList;
    @BindView(R.id.tvAppVersion)
    TextView tvAppVersion;
    @BindView(R.id.llVersion)
    LinearLayout llVersion;

    /**
     * Injected through inject() and handed to each icon view holder in the connect and follow
     * rows.
     */
    @Inject
    Picasso picasso;


    /**
     * Stores the values under "aboutDescription", "infoItems" and "showVersion", the same keys
     * populateViews reads. A null list or an empty description is replaced there by
     * AppConfigHelper values.
     */
    public static ProfileFragmentAbout newInstance(String aboutDescription, ArrayList<AboutUsInfoItem> aboutUsInfoItems, boolean shouldShowVersionInfo)
    {
        ProfileFragmentAbout profileFragmentAbout = new ProfileFragmentAbout();
        Bundle args = new Bundle();
        args.putString("aboutDescription",aboutDescription);
        args.putParcelableArrayList("infoItems",aboutUsInfoItems);
        args.putBoolean("showVersion",shouldShowVersionInfo);
        profileFragmentAbout.setArguments(args);
        return profileFragmentAbout;
    }

    @Override
    protected BaseView2 createPresenter() {
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_about, container,false);
    }


    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.checkingNetwork = true;
        populateViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed here and cleared with unsubscribeAll in onPause, so refreshes happen only
        // while the fragment is resumed.
        RxBus2.subscribeKeyed("appOnline",this,this::onAppOnline);
    }

    private void onAppOnline(Object event) throws Exception {
        // Views are rebuilt only when NetworkStateHelper.logStateChange returns true for this
        // screen's theme id; otherwise the event is ignored.
        if (NetworkStateHelper.logStateChange(getThemeResId()))
        {
            Logger.i("App online. Refreshing about", new Object[0]);
            populateViews();
        }
    }

    /**
     * Called from onViewCreated and again on each accepted "appOnline" event, so each call
     * rebuilds the adapter of every non-empty section. With no arguments the defaults stay in
     * place: no list, an empty description and the version shown.
     */
    private void populateViews()
    {
        Bundle args = getArguments();
        ArrayList<AboutUsInfoItem> aboutUsInfoItems = null;
        String aboutAlrelio = "";
        boolean shouldShowVersionInfo = true;
        if (null != args)
        {
            aboutUsInfoItems = args.getParcelableArrayList("infoItems");
            aboutAlrelio = args.getString("aboutDescription");
            shouldShowVersionInfo = args.getBoolean("showVersion", true);
        }

        // A null list, whether absent from the arguments or stored as null, falls back to the app
        // config list. An empty list is kept, and then no section is made visible.
        if (aboutUsInfoItems == null)
        {
            aboutUsInfoItems = AppConfigHelper.getAboutUsInfo();
        }

        // TextUtils.isEmpty is true for both null and "", so either one falls back to the
        // configured description.
        if (TextUtils.isEmpty(aboutAlrelio))
        {
            aboutAlrelio = AppConfigHelper.getAboutAlrelio();
        }

        Logger.d("Show Version Info : " + shouldShowVersionInfo);
        llVersion.setVisibility(shouldShowVersionInfo ? View.VISIBLE : View.GONE);
        tvAppVersion.setText(AppUtils.getAppVersion(getActivity()));
        // Html.fromHtml renders the description's markup as styled text.
        tvAboutAlrelio.setText(Html.fromHtml(aboutAlrelio));
        distributeItems(aboutUsInfoItems);
    }

    /**
     * Sorts items into three lists by exact, case-sensitive group type, keeping input order within
     * each list. Null or unknown groups go to the other list: for groups "connect", "Follow" and
     * null, connect gets one item, follow none and other two.
     */
    private void distributeItems(ArrayList<AboutUsInfoItem> aboutUsInfoItems)
    {
        ArrayList<AboutUsInfoItem> connectItems = new ArrayList<>();
        ArrayList<AboutUsInfoItem> followItems = new ArrayList<>();
        ArrayList<AboutUsInfoItem> otherItems = new ArrayList<>();
        for (AboutUsInfoItem aboutUsInfoItem : aboutUsInfoItems)
        {
            if (aboutUsInfoItem.getGroupType() != null && aboutUsInfoItem.getGroupType().equals("connect"))
                connectItems.add(aboutUsInfoItem);
            else if (aboutUsInfoItem.getGroupType() != null && aboutUsInfoItem.getGroupType().equals("follow"))
                followItems.add(aboutUsInfoItem);
            else
                otherItems.add(aboutUsInfoItem);
        }

        showConnectItems(connectItems);
        showFollowItems(followItems);
        showOtherItems(otherItems);
    }

    private void showConnectItems(ArrayList<AboutUsInfoItem> connectItems)
    {
        // With hideEmailContacts on, items whose type is "email" in any letter case are dropped.
        // The caller's connect list itself is rewritten through clear and addAll, and if every
        // item was an email item the connect section stays hidden.
        if (FeatureFlags.hideEmailContacts)
        {
            ArrayList<AboutUsInfoItem> filteredList = new ArrayList<>();
            for (AboutUsInfoItem infoItem : connectItems)
            {
                if (!"email".equalsIgnoreCase(infoItem.getType()))
                {
                    filteredList.add(infoItem);
                }
            }
            connectItems.clear();
            connectItems.addAll(filteredList);
        }
        if(connectItems.size() > 0)
        {
            llConnect.setVisibility(View.VISIBLE);
            Logger.d("connectItems size : " + connectItems.size());
            // Horizontal scrolling is disabled so the connect icons sit in a fixed row; the follow
            // row uses a plain horizontal manager and can scroll.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };

            // The holder factory passes in the injected Picasso. Taps reach onConnectItemClick,
            // which ignores the position and forwards the item to onItemClick.
            ItemListAdapter connectAdapter =
            new AdapterBuilder2<>(context, AboutUsInfoItem.class, R.layout.item_about_alrelio_icon, this::createConnectHolder)
                    .setItems(connectItems)
                    .setClickable(true)
                    .setItemClickListener((AdapterBuilder2.ItemClickListener<Object>) (position, item) -> onConnectItemClick(position, item))
                    .build();

            rvConnect.setLayoutManager(layoutManager);
            rvConnect.setAdapter(connectAdapter);
            rvConnect.setHasFixedSize(true);
            rvConnect.setItemAnimator(new DefaultItemAnimator());
        }
        else
        {
            Logger.d("No connectItems");
        }
    }

    private VH_AboutAlrelioIcon createConnectHolder(View view)
    {
        return new VH_AboutAlrelioIcon(view,picasso);
    }

    private void onConnectItemClick(int position, Object item) {
        onItemClick(item);
    }


    private void showFollowItems(ArrayList<AboutUsInfoItem> followItems)
    {
        if(followItems.size() > 0)
        {
            llFollow.setVisibility(View.VISIBLE);
            Logger.d("followItems size : " + followItems.size());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false);

            ItemListAdapter followAdapter =
            new AdapterBuilder2<>(context, AboutUsInfoItem.class, R.layout.item_about_alrelio_icon, this::createFollowHolder)
                    .setItems(followItems)
                    .setClickable(true)
                    .setItemClickListener((AdapterBuilder2.ItemClickListener<Object>) (position, item) -> onFollowItemClick(position, item))
                    .build();
            rvFollow.setLayoutManager(layoutManager);
            rvFollow.setAdapter(followAdapter);
            rvFollow.setHasFixedSize(true);
            rvFollow.setItemAnimator(new DefaultItemAnimator());
        }
        else
        {
            Logger.d("No followItems");
        }
    }

    private VH_AboutAlrelioIcon createFollowHolder(View view) {
        return new VH_AboutAlrelioIcon(view,picasso);
    }

    private void onFollowItemClick(int position, Object item) {
        onItemClick(item);
    }

    private void showOtherItems(ArrayList<AboutUsInfoItem> otherItems)
    {
        if(otherItems.size() > 0)
        {
            llOther.setVisibility(View.VISIBLE);
            Logger.d("otherItems size : " + otherItems.size());

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);

            // Text rows use VH_AboutAlrelioItem with the item_about_alrelio layout, so no Picasso
            // is needed here, unlike the two icon rows.
            ItemListAdapter otherItemsAdapter =
            new AdapterBuilder2<>(context, AboutUsInfoItem.class, R.layout.item_about_alrelio, VH_AboutAlrelioItem::new)
                    .setItems(otherItems)
                    .setClickable(true)
                    .setItemClickListener((AdapterBuilder2.ItemClickListener<Object>) (position, item) -> onOtherItemClick(position, item))
                    .build();

            rvAboutUsList.setLayoutManager(layoutManager);
            rvAboutUsList.setAdapter(otherItemsAdapter);
            rvAboutUsList.setHasFixedSize(true);
            rvAboutUsList.setItemAnimator(new DefaultItemAnimator());
        }
        else
        {
            Logger.d("No otherItems");
        }
    }


    private void onOtherItemClick(int position, Object item) {
        onItemClick(item);
    }

    /**
     * Dispatches on the item's type string: "link" opens only through runIfConnected, while
     * "email" and "phone" act at once. Any other type does nothing. The item must be an
     * AboutUsInfoItem, which is the class all three adapters are built with.
     */
    public void onItemClick(Object item) {

        AboutUsInfoItem aboutUsInfoItem = (AboutUsInfoItem) item;
        String type = aboutUsInfoItem.getType();
        switch (type)
        {
            case "link":
                runIfConnected(() -> onLinkClicked(aboutUsInfoItem), null);
                break;
            case "email":
                sendEmail(aboutUsInfoItem);
                break;
            case "phone":
                callPhone(aboutUsInfoItem);
                break;
            default:
                break;
        }
    }

    private void onLinkClicked(AboutUsInfoItem aboutUsInfoItem)
    {
        openLink(aboutUsInfoItem);
    }

    private void openLink(AboutUsInfoItem item) {
        String url = item.getLink();
        String toolbarString = item.getTitle();
        // The item title becomes the web view's toolbar text.
        Intent intent = WebViewActivity.newIntent(context,url,"",toolbarString,true,true,false,false,false);
        // The PDF extra is added only when openPdfLinks is on and the URL ends in lowercase
        // ".pdf": ".../terms.pdf" gets is_pdf, but ".../terms.PDF" does not.
        if (FeatureFlags.openPdfLinks && !TextUtils.isEmpty(url) && url.endsWith(".pdf"))
        {
            intent.putExtra("is_pdf", true);
        }
        startActivity(intent);
        // Applied right after startActivity so the web view slides up from the bottom while this
        // screen stays still.
        overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Analytics are tracked before the address check, so even an item with no emails records a
     * tap. With several addresses and an attached activity, a bottom sheet lists them. Otherwise
     * the first address is used, including when there are several addresses but the fragment is
     * detached.
     */
    private void sendEmail(AboutUsInfoItem aboutUsInfoItem)
    {
        trackContactAnalytics("Email","","");
        if (aboutUsInfoItem.getEmail() != null && !aboutUsInfoItem.getEmail().isEmpty())
        {
            if (aboutUsInfoItem.getEmail().size() > 1 && getActivity() != null)
            {
                AppUtils.showListBottomSheet((BaseActivity) getActivity(),getString(R.string.email_to),aboutUsInfoItem.getEmail(),aboutUsInfoItem.getType());
            } else
                {
                AppUtils.sendEmail(context,aboutUsInfoItem.getEmail().get(0));
            }
        }
    }


    /**
     * Numbers are stored as Long and turned into strings with Long.toString before dialing. One
     * number is dialed directly, and more than one goes through showPhoneChooser. As with email,
     * the call tap is tracked even when there is no number.
     */
    private void callPhone(AboutUsInfoItem aboutUsInfoItem) {
        trackContactAnalytics("Call","","");
        if (aboutUsInfoItem.getPhone() != null && !aboutUsInfoItem.getPhone().isEmpty())
        {
            if (aboutUsInfoItem.getPhone().size() > 1)  {
                showPhoneChooser(getString(R.string.call), aboutUsInfoItem.getPhone(), aboutUsInfoItem.getType());
            } else {
                AppUtils.dialPhoneNumber(getActivity(),
                        Long.toString(aboutUsInfoItem.getPhone().get(0)));
            }
        }
    }

    /**
     * Shows the bottom sheet only when there are at least two numbers and an activity is attached.
     * Otherwise it does nothing and falls back to no dialing.
     */
    private void showPhoneChooser(String title, List<Long> phoneNumbers, String channel) {
        List<String> list = new ArrayList<>();
        if (phoneNumbers != null) {
            Iterator it = phoneNumbers.iterator();
            while (it.hasNext()) {
                list.add(Long.toString((Long) it.next()));
            }
        }
        if (list.size() > 1 && getActivity() != null) {
            AppUtils.showListBottomSheet((BaseActivity) getActivity(), title, list, channel);
        }
    }

    /**
     * Collects only the non-empty arguments into props, keyed Connect, Follow and WebPageViewed;
     * for example, ("Email", "", "") yields {Connect=Email}.
     */
    private void trackContactAnalytics(String connect, String follow, String url)
    {
        HashMap<String, Object> props = new HashMap<>();
        if (!TextUtils.isEmpty(connect))
        {
            props.put("Connect", connect);
        }

        if (!TextUtils.isEmpty(follow))
        {
            props.put("Follow", follow);
        }

        if (!TextUtils.isEmpty(url))
        {
            props.put("WebPageViewed", url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops every RxBus2 subscription held by this fragment, which ends the "appOnline"
        // listening started in onResume.
        RxBus2.unsubscribeAll(this);
    }
}
