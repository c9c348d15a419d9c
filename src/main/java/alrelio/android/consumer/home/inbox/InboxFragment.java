/*
 * Drives the inbox screen: it asks the injected presenter for the user's notifications, shows them
 * through an InboxAdapter and lets the user select and delete them in an edit mode. Rows are
 * marked read as they scroll into view. Each time the last fully visible row moves past
 * lastMarkedPosition, a one-second timer restarts, and when it ends markAsRead sends the unread
 * IDs up to that row. The presenter answers through the InboxView callbacks, where onReadSuccess
 * updates the read flags, persists the list and lowers the home badge count.
 */
package alrelio.android.consumer.home.inbox;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.NetworkStateHelper;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.home.HomeContract;
import alrelio.android.consumer.home.models.Notification;
import alrelio.android.consumer.util.FeatureFlagChecks;
import alrelio.android.consumer.util.RxBus2;
import alrelio.android.consumer.util.UiHelpersKt;

public class InboxFragment extends BaseFragment2 implements InboxContract.InboxView, ItemClickListener {

    @BindView(R.id.rvNotifications)
    RecyclerView rvNotifications;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.tvDeleteAll)
    TextView tvDeleteAll;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.flLoader)
    FrameLayout flLoader;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llToolbar)
    RelativeLayout llToolbar;
    @Inject
    InboxPresenter presenter;
    /**
     * Replaced by a new timer on each refreshInbox call.
     */
    CountDownTimer refreshTimer;
    /**
     * lastMarkedPosition starts at -1 so that position 0 already counts as progress.
     * pendingReadPosition is the row the timer will mark up to. totalCount is kept from the last
     * non-empty load and unreadCount from every load. readInBatchCount is the number matched by
     * the last read success.
     */
    int lastMarkedPosition = -1, pendingReadPosition = 0, totalCount = -1, readInBatchCount = 0, unreadCount = 0;
    private InboxAdapter adapter;

    public static InboxFragment newInstance(String flow) {
        final InboxFragment fragment = new InboxFragment();
        final Bundle args = new Bundle();
        // The flow string is stored under the "flow" key of the arguments bundle.
        args.putString("flow", flow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        checkingNetwork = true;
        // Registers refreshOnAppOnline for appOnline events, with this fragment passed along to
        // the subscription.
        RxBus2.subscribeKeyed("appOnline", this, event -> refreshOnAppOnline(event));
        setPresenter(presenter);
        refreshInbox();
    }

    private void refreshOnAppOnline(final Object event) throws Exception {
        // Reloads only when NetworkStateHelper.logStateChange returns true for this theme;
        // otherwise the event is ignored.
        if (NetworkStateHelper.logStateChange(getThemeResId())) {
            Logger.i("App online. Refreshing inbox");
            presenter.loadNotifications(dataStore.getUserId());
        }
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container,
                     @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_inbox, container, false);
    }

    public void refreshInbox() {
        // Loads first, then styles the bars. With a custom toolbar or a transparent status bar
        // enabled, the toolbar is white with a dark title and a primary-colored back arrow;
        // otherwise the status bar uses status_bar_color. Premium tier then turns the action texts
        // and back arrow white.
        presenter.loadNotifications(dataStore.getUserId());
        if (FeatureFlags.hasCustomToolbar || FeatureFlags.isTransparentStatusBar) {
            llToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
            UiHelpersKt.applyStatusBarColor(ContextCompat.getColor(context, R.color.white), getActivity());
        } else {
            UiHelpersKt.applyStatusBarColor(ContextCompat.getColor(context, R.color.status_bar_color), getActivity());
        }
        if (FeatureFlagChecks.isPremiumTier()) {
            tvSelectAll.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvEdit.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvDeleteAll.setTextColor(ContextCompat.getColor(context, R.color.white));
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.white));
        }

        // Marks the scrolled-to notifications as read once scrolling has settled for a second
        refreshTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // pendingReadPosition is read when the timer ends, not when it starts, so the row
                // set by the latest advancing scroll is the one marked.
                markAsRead(pendingReadPosition);
            }
        };


    }

    @Override
    public void showLoading() {
        // The edit action stays hidden as long as the loader shows; hideLoading brings it back.
        flLoader.setVisibility(View.VISIBLE);
        tvEdit.setVisibility(View.GONE);
    }

    private void showProcessingMessage(String message) {
        showLoading(context.getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        flLoader.setVisibility(View.GONE);
        tvEdit.setVisibility(View.VISIBLE);
        hideLoading2();
    }

    @Override
    public void showMessage(final String message, final boolean isError) {
        showToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void showNotifications(final ArrayList<Notification> notifications, int totalCount, int unreadCount) {
        // An empty result only swaps in the empty text, and leaves the previous adapter,
        // totalCount and lastMarkedPosition as they were.
        if (notifications.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvNotifications.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
        } else {
            this.totalCount = totalCount;
            tvEdit.setVisibility(View.VISIBLE);
            rvNotifications.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            // A new adapter means read tracking restarts from the top: with -1, the first callback
            // reporting position 0 already starts the timer.
            lastMarkedPosition = -1;
            adapter = new InboxAdapter(notifications, context, this);
            rvNotifications.setAdapter(adapter);
            rvNotifications.setLayoutManager(new LinearLayoutManager(context));
            rvNotifications.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // findLastCompletelyVisibleItemPosition returns -1 when no row is fully shown,
                    // and -1 never passes the check below.
                    int lastPosition = ((LinearLayoutManager) rvNotifications.getLayoutManager())
                            .findLastCompletelyVisibleItemPosition();
                    Logger.i("Last visible position " + lastPosition);
                    // Only forward progress counts: scrolling back to a lower row does not restart
                    // the timer, so rows are covered from the top down to the furthest one
                    // reached.
                    if (lastPosition > lastMarkedPosition) {
                        lastMarkedPosition = lastPosition;
                        refreshTimer.cancel();
                        pendingReadPosition = lastPosition;
                        refreshTimer.start();
                    }
                }
            });
        }
        // The badge gets the server's unread count even when the list is empty.
        updateBadgeCount(unreadCount);
        this.unreadCount = unreadCount;
    }

    @Override
    public void onDeleteSuccess() {
        refreshInbox();
        // Acts on the adapter still in place: it leaves selection mode and clears the selected
        // list.
        setEditMode(true);
    }

    @OnClick({R.id.tvEdit, R.id.ivBack})
    public void enableEditMode() {
        // Both the edit text and the back icon land here, and the toggle is handed to
        // runIfConnected.
        runIfConnected(this::toggleEditMode, null);

    }

    private void toggleEditMode() {
        if (adapter != null) {
            // setEditMode's argument is true to leave selection mode, so passing the current mode
            // flips it: in selection mode it exits, and otherwise it enters.
            setEditMode(adapter.isSelectionMode());
        }
    }

    private void setEditMode(final boolean enable) {
        // In the new layout the edit text becomes an icon, ic_edit when leaving selection mode and
        // ic_done when entering it, and delete-all gets the delete icon.
        if (FeatureFlags.useNewLayout) {
            // RelativeLayout.LayoutParams.removeRule exists only from API 17, so older devices
            // hide the title instead of moving it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tvEdit.setText("");
                Drawable resEdit = DrawableCompat.wrap(AppCompatResources.getDrawable(context, enable ? R.drawable.ic_edit : R.drawable.ic_done));
                tvEdit.setCompoundDrawablesWithIntrinsicBounds(resEdit, null, null, null);
                if (!enable) {
                    tvDeleteAll.setText("");
                    Drawable resDelete = DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.delete_icon));
                    tvDeleteAll.setCompoundDrawablesWithIntrinsicBounds(resDelete, null, null, null);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                // Entering selection mode moves the title from centered to left-aligned, and
                // leaving moves it back; the other rule is removed first so the two do not both
                // apply.
                params.removeRule(enable ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(enable ? RelativeLayout.CENTER_HORIZONTAL : RelativeLayout.ALIGN_PARENT_LEFT);
                tvTitle.setLayoutParams(params);
            } else {
                tvTitle.setVisibility(enable ? View.VISIBLE : View.GONE);
            }
            tvDeleteAll.setVisibility(enable ? View.GONE : View.VISIBLE);
        } else {
            // In the old layout the back icon and select-all show only in selection mode, and the
            // edit text shows only outside it.
            ivBack.setVisibility(enable ? View.GONE : View.VISIBLE);
            tvSelectAll.setVisibility(enable ? View.GONE : View.VISIBLE);
            tvEdit.setVisibility(enable ? View.VISIBLE : View.GONE);
        }

        // Leaving selection mode redraws the rows and then empties the selection, while entering
        // only redraws.
        if (enable) {
            adapter.exitSelectionMode();
            adapter.clearSelection();
        } else {
            adapter.enterSelectionMode();
        }

        btnDelete.setVisibility(enable ? View.GONE : View.VISIBLE);

        // The delete button shows only in selection mode and is enabled only while something is
        // selected; right after leaving, the selection has just been cleared, so it is disabled.
        btnDelete.setEnabled(adapter.getSelectedNotifications().size() != 0);
        updateButtons();

    }

    @OnClick(R.id.btnDelete)
    public void deleteNotifications() {
        final ArrayList<Notification> selectedNotifications = adapter.getSelectedNotifications();
        // With nothing selected, an error toast is shown and no request is made; otherwise the
        // live selected list goes to the presenter.
        if (selectedNotifications.size() == 0) {
            showMessage(getString(R.string.notification_to_delete), true);
        } else {
            showProcessingMessage(context.getString(R.string.processing));
            presenter.deleteNotifications(dataStore.getUserId(), selectedNotifications);
        }

    }

    @OnClick(R.id.tvDeleteAll)
    public void showDeleteNotificationConfirmation() {
        if (getActivity() == null) return;
        BaseActivity activity = (BaseActivity) getActivity();
        // The first two strings are empty, and "yes" runs deleteAllNotifications; the text size is
        // 18 in the new layout and 24 otherwise.
        UiHelpersKt.showBottomSheetWithTextSize(activity, "", "", getString(R.string.sure_delete_all_notifications),
                getString(R.string.yes), getString(R.string.no), true, this::deleteAllNotifications, null,
                null, true, FeatureFlags.useNewLayout ? 18f : 24f);
    }

    @OnClick(R.id.tvSelectAll)
    public void selectAllNotifications() {
        // Works as a toggle: when every row is selected, it clears the selection, redraws and
        // disables delete; otherwise it selects all, and selectAll redraws on its own.
        if (adapter.isAllSelected()) {
            adapter.clearSelection();
            adapter.notifyDataSetChanged();
            btnDelete.setEnabled(false);
        } else {
            adapter.selectAll();
            btnDelete.setEnabled(true);
        }
        updateButtons();

    }

    private void deleteAllNotifications() {
        // Sends the adapter's whole list, selected or not.
        final ArrayList<Notification> allNotifications = adapter.getNotifications();
        if (allNotifications != null) {
            presenter.deleteNotifications(dataStore.getUserId(), allNotifications);
        }
    }

    // Sends the unread notifications up to endPosition to be marked as read
    private void markAsRead(int endPosition) {
        if (NetworkStateHelper.isConnected()) {
            final ArrayList<Notification> notifications = adapter.getNotifications();
            ArrayList<Notification> unreadNotifications = new ArrayList<>();
            ArrayList<Integer> item = new ArrayList<>();
            // Clamps to the last index: with 5 notifications and endPosition 7, the loop covers
            // positions 0 to 4.
            if (endPosition >= notifications.size()) {
                endPosition = notifications.size() - 1;
            }
            // Only rows with isRead 0 are sent; their IDs and objects are collected in step so
            // that onReadSuccess can match them later.
            for (int i = 0; i <= endPosition; i++) {
                if (notifications.get(i).getIsRead() == 0) {
                    item.add(notifications.get(i).getNotificationID());
                    unreadNotifications.add(notifications.get(i));
                }
            }
            // Storing the clamped end keeps the scroll listener from restarting the timer for rows
            // already covered.
            lastMarkedPosition = endPosition;
            presenter.markNotificationsRead(dataStore.getUserId(), item, endPosition, unreadNotifications);

            // The badge is cleared at once only when totalCount is no more than endPosition, for
            // example totalCount 4 with endPosition 4; otherwise onReadSuccess lowers it.
            if (totalCount <= endPosition) {
                updateBadgeCount(0);
            }
        }
    }

    private void updateBadgeCount(final int unread) {
        // The count reaches the host only if the host implements HomeContract.ItemClickListener.
        if (getActivity() != null && (getActivity()) instanceof HomeContract.ItemClickListener) {

            ((HomeContract.ItemClickListener) getActivity()).showNotificationCount(unread);
        }
    }

    @Override
    public void onReadSuccess(final int endPosition, final ArrayList<Notification> readNotifications) {
        Logger.i("notifications read");
        // Matching uses contains and indexOf, so it relies on Notification equality; only matches
        // found in the current list are counted.
        readInBatchCount = 0;
        final ArrayList<Notification> allNotifications = adapter.getNotifications();
        for (int i = 0; i < readNotifications.size(); i++) {
            if (allNotifications.contains(readNotifications.get(i))) {
                allNotifications.get(allNotifications.indexOf(readNotifications.get(i))).setIsRead(1);
                readInBatchCount++;
            }
        }
        adapter.setNotifications(allNotifications);
        presenter.persistNotifications(allNotifications);
        // Rows 0 to endPosition are redrawn so that their unread icons disappear.
        adapter.notifyItemRangeChanged(0, endPosition + 1);
        // unreadCount is lowered by the batch and then shown: 5 unread with 3 matched leaves a
        // badge of 2.
        updateBadgeCount(unreadCount -= readInBatchCount);
    }

    @Override
    protected String getScreenName() {
        return "Inbox";
    }

    @Override
    protected BaseView2 createPresenter() {
        return this;
    }

    @Override
    public void onItemClick(View view, Object data) {
        // data is the Boolean the adapter passes: true when a row was just selected and false when
        // it was deselected.
        final boolean selected = (Boolean) data;
        // Selecting always enables delete, but deselecting disables it only once nothing is left:
        // with two selected and one unchecked, it stays enabled.
        if (selected || adapter.getSelectedNotifications().isEmpty()) {
            btnDelete.setEnabled(selected);
        }
        updateButtons();
    }


    private void updateButtons() {
        // The old layout fills delete_btn_format with the delete text and the selected count, for
        // example 3, and uses the plain delete text when none are selected.
        if (!FeatureFlags.useNewLayout)
            btnDelete.setText(adapter.getSelectedNotifications()
                    .size() > 0 ? context.getString(R.string.delete_btn_format,
                    context.getString(R.string.delete),
                    adapter.getSelectedNotifications().size()) : context.getString(R.string.delete));
        // The select-all label switches to unselect-all while every row is selected.
        tvSelectAll.setText(context.getString(R.string.select_all));
        if (adapter.isAllSelected()) {
            tvSelectAll.setText(context.getString(R.string.unselect_all));
        }

    }

    @Override
    public void onDestroy() {
        // The presenter is disposed before the base teardown runs.
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = super.onCreateAnimation(transit, enter, nextAnim);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // When the base class gives no animation but a resource id was passed, the animation
            // is loaded here, and the view is then put on a hardware layer.
            if (animation == null && nextAnim != 0) {
                animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            }

            if (animation != null) {
                getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }
                });
            }
        }
        return animation;
    }


}
