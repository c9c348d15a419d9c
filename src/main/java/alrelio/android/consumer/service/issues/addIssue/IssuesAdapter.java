package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.base.adapter.ItemClickListenerWithPosition;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.util.ValueOrDefault;

/**
 * Adapter to set to RecyclerView to populate a list of issues
 */
public class IssuesAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private IssueAdapterHost host;
    private int selectedCount = 0;

    public IssuesAdapter(IssueAdapterHost issueAdapterHost) {
        this.host = issueAdapterHost;
    }

    /**
     * Calculates width in pixels needed for display an issue
     * @param context context
     * @param issueName issue name
     * @param viewWidth width within which text has to be contained
     * @return resultWidth
     */
    public static int measureIssueWidth(Context context, String issueName, int viewWidth) {
        // Both specs are UNSPECIFIED, so the result is the layout's natural size for the text. If
        // _10dp resolves to 30px, 60px is added for the margins.
        int viewWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.UNSPECIFIED);
        int viewHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View issueView = LayoutInflater.from(context).inflate(R.layout.item_issue, null);
        TextView textView = issueView.findViewById(R.id.tvIssue);
        textView.setText(issueName);
        issueView.measure(viewWidthMeasureSpec, viewHeightMeasureSpec);
        int resultWidth = issueView.getMeasuredWidth();
        // add left/right margins
        resultWidth += context.getResources().getDimensionPixelSize(R.dimen._10dp) * 2;
        return resultWidth;
    }

    /**
     * Calculates height in pixels needed for display an issue
     * @param context context
     * @param issueName issue name
     * @param viewWidth width within which text has to be contained
     * @return result height
     */
    public static int measureIssueHeight(Context context, String issueName, int viewWidth) {
        // Like measureIssueWidth, but the width is limited to viewWidth so text wraps; it reports
        // height and adds the top and bottom margins.
        int viewWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.AT_MOST);
        int viewHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View issueView = LayoutInflater.from(context).inflate(R.layout.item_issue, null);
        TextView textView = issueView.findViewById(R.id.tvIssue);
        textView.setText(issueName);
        issueView.measure(viewWidthMeasureSpec, viewHeightMeasureSpec);
        int resultHeight = issueView.getMeasuredHeight();
        // add top/bottom margins
        resultHeight += context.getResources().getDimensionPixelSize(R.dimen._10dp) * 2;
        return resultHeight;
    }

    /**
     *
     * @param items list
     * @return list of seleted issues
     */
    public static List<Issue> getSelectedIssues(ArrayList<AdapterItem> items) {
        // Only items of ISSUE_VIEW_TYPE whose issue is selected are kept, and a null selected flag
        // counts as false. Each item's data must be an Issue.
        return Flowable.fromIterable(items)
                .filter((Predicate<AdapterItem>) adapterItem -> isIssueItemSelected(adapterItem))
                .map((Function<AdapterItem, Issue>) adapterItem -> toIssue(adapterItem))
                .toList().blockingGet();
    }

    /**
     * @param adapterItem item to check
     * @return true if item is issue and selected
     */
    private static boolean isIssueItemSelected(AdapterItem adapterItem) throws Exception {
        // check if is of ISSUE_VIEW_TYPE
        return adapterItem.getViewType() == IssueAdapterHost.ViewTypes.ISSUE_VIEW_TYPE
                && ValueOrDefault.of(((Issue) adapterItem.getData()).isSelected(), false)
                .get();
    }

    /**
     * cast AdapterItem to Issue
     * @param adapterItem item to cast
     * @return cast
     */
    private static Issue toIssue(AdapterItem adapterItem) throws Exception {
        return (Issue) adapterItem.getData();
    }

    /**
     *
     * @param items to check
     * @return true if has selected issue
     */
    public static boolean listHasSelectedIssues(List<AdapterItem> items) {
        // returns true if list has at least one selected issue
        return !Flowable.fromIterable((Iterable<AdapterItem>) ValueOrDefault.of(items, new ArrayList<>()).get())
                .filter((Predicate<AdapterItem>) adapterItem -> isSelectedItem(adapterItem))
                .isEmpty().blockingGet();
    }

    /**
     *
     * @param adapterItem object to check
     * @return true if it is an selected item
     */
    private static boolean isSelectedItem(AdapterItem adapterItem) throws Exception {
        // check if is of ISSUE_VIEW_TYPE and selected
        return adapterItem.getViewType() == IssueAdapterHost.ViewTypes.ISSUE_VIEW_TYPE
                && ValueOrDefault.of(((Issue) adapterItem.getData()).isSelected(), false)
                .get();
    }

    /**
     * @return true if this adapter has issie(s) selected
     */
    public boolean hasSelectedIssues() {
        return listHasSelectedIssues(host.getItems());
    }

    /**
     * @param parent   ViewGroup
     * @param viewType int
     * @return viewholder
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than HEADER_VIEW_TYPE falls through to the issue layout. Both
        // holders get a null click listener.
        switch (viewType) {
            case IssueAdapterHost.ViewTypes.HEADER_VIEW_TYPE:
                View headerView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
                return new HeaderViewHolder(headerView, null);

            case IssueAdapterHost.ViewTypes.ISSUE_VIEW_TYPE:
            default:
                View issueView = inflater.inflate(R.layout.item_issue, parent, false);
                return new IssueViewHolder(issueView, null);
        }
    }

    /**
     *
     * @param holder view holder
     * @param position of item
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(getItem(position).getData(), position);
    }

    /**
     * @return number of items in the list
     */
    @Override
    public int getItemCount() {
        // A null host reports an empty list.
        return host == null ? 0 : host.getCount();
    }

    /**
     *
     * @param position of item
     * @return AdapterItem
     */
    public AdapterItem getItem(int position) {
        return host.getItem(position);
    }

    /**
     * @param position for item
     * @return view type int
     */
    @Override
    public int getItemViewType(int position) {
        return host.getItem(position).getViewType();
    }

    /**
     *
     * @param position item position
     * @param selected set or unset
     */
    public void setItemSelected(int position, boolean selected) {
        host.setSelected(position, selected);
    }

    /**
     * ViewHolder for issue item
     */
    public class IssueViewHolder extends BaseViewHolder<Issue> {

        @BindView(R.id.tvIssue)
        TextView tvIssue;
        @BindView(R.id.llIssue)
        LinearLayout llIssue;

        protected IssueViewHolder(View itemView, ItemClickListenerWithPosition listener) {
            super(itemView, listener);
        }

        /**
         * Shows the issue text and its selected/enabled state, sets margins and the click handler
         * @param item issue
         * @param position item position
         */
        @Override
        public void onBind(Issue item, int position) {
            // disabled is worked out at bind time and captured by the click listener below, along
            // with position.
            boolean disabled = host.isIssueDisabled(item);
            tvIssue.setText(item.getDisplayText());
            // disabled issues are shown as selected
            tvIssue.setSelected(item.isSelected() ||disabled);
            llIssue.setSelected(item.isSelected() || disabled);
            tvIssue.setEnabled(!disabled);
            llIssue.setEnabled(!disabled);
            // other layout parameters
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) llIssue.getLayoutParams();
            /* left, top, right, bottom */
            layoutParams.setMargins(0, host.getContext().getResources().getDimensionPixelSize(R.dimen._20dp), host.getContext().getResources().getDimensionPixelSize(R.dimen._3dp), host.getContext().getResources().getDimensionPixelSize(R.dimen._10dp));
            llIssue.setLayoutParams(layoutParams);
            // onClick
            itemView.setOnClickListener(view -> onItemClicked(disabled, item, position, view));
        }

        /**
         *
         * @param disabled if disabled
         * @param item if item selected
         * @param position item position
         * @param view given view
         */
        private void onItemClicked(boolean disabled, Issue item, int position, View view) {
            // do nothing for disabled items
            if (disabled) {
                return;
            }
            // selectedCount is taken from the current items, so preselected issues are included.
            selectedCount = getSelectedIssues(new ArrayList<>(ValueOrDefault.of(host.getItems(), new ArrayList<AdapterItem>()).get())).size();
            if (!item.isSelected()) {
                // The limit is checked before counting, so a rejected click changes neither the
                // count nor the item.
                if (selectedCount >= host.getMaxSelectable()) {
                    host.onMaxSelectionReached();
                    return;
                }
                // selectedCount now includes this toggle.
                selectedCount++;

            } else {
                selectedCount--;
            }
            // The flag must flip before notifyItemChanged, because the rebind reads isSelected.
            item.setSelected(!item.isSelected());
            // refresh the item's view state
            notifyItemChanged(position);
            host.onItemToggled(position);
        }
    }


    /**
     * viewholder for header item
     */
    public class HeaderViewHolder extends BaseViewHolder<String> {

        @BindView(android.R.id.text1)
        TextView text1;

        protected HeaderViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            text1.setClickable(false);
        }

        @Override
        public void onBind(String item, int position) {
            text1.setText(item);
            text1.setTextAppearance(host.getContext(), R.style.NormalMediumGeneral);
            text1.setPadding(host.getContext().getResources().getDimensionPixelSize(R.dimen._3dp), host.getContext().getResources().getDimensionPixelSize(R.dimen._20dp),
                    host.getContext().getResources().getDimensionPixelSize(R.dimen._3dp), host.getContext().getResources().getDimensionPixelSize(R.dimen._20dp));
        }
    }

    /**
     * interface between activity or fragment using this adapter
     */
    public interface IssueAdapterHost {

        AdapterItem getItem(int position);

        boolean isIssueDisabled(Issue item);

        void onMaxSelectionReached();

        void onItemToggled(int adapterPosition);

        List<AdapterItem> getItems();

        Context getContext();

        int getCount();

        int getMaxSelectable();

        class ViewTypes {
            /**
             * These values must differ and match what the host's items return from getViewType.
             */
            final static int ISSUE_VIEW_TYPE = 2;
            final static int HEADER_VIEW_TYPE = 1;
        }

        void setSelected(int position, boolean selected);

    }

}
