/*
 * Shows a list of action items in a RecyclerView as tappable cards, each with a label, an optional
 * badge and an icon. Callers must pass items through setItems before the adapter is attached,
 * because getItemCount and binding read that list directly. insertItem and removeItem edit it in
 * place and send the matching notify call. getMaxLineCount measures how many lines the longest
 * label needs. Its result can be given to setMinLines so every card created afterwards reserves
 * that height. FeatureFlags decide whether labels are split onto two lines and whether rows use a
 * horizontal list layout.
 */
package alrelio.android.consumer.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import io.reactivex.Flowable;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.ValueOrDefault;

public class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.ViewHolder> {
    private final Picasso picasso;
    private ArrayList<ActionItem> items;
    /**
     * Read only in onCreateViewHolder, so changing it later affects newly created holders and
     * leaves existing ones as they are.
     */
    private int minLines = 0;

    public ActionsAdapter(Picasso picasso) {
        this.picasso = picasso;
    }

    public void setItems(ArrayList<ActionItem> items) {
        this.items = items;
    }

    public void setMinLines(int minLines) {
        this.minLines = minLines;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_action, viewGroup, false);

        return new ViewHolder(rootView, minLines);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder actionHolder, int position) {
        final ActionItem actionItem = items.get(position);
        String actionLabel = actionItem.getLabel();
        // Breaks only at the first space, e.g. "Pay Bill Now" shows as "Pay\nBill Now".
        if (!FeatureFlags.isSingleLineLabels && !FeatureFlags.isListActionLayout) {
            actionLabel = actionLabel.replaceFirst(" ", "\n");
        }
        actionHolder.tvActionName.setText(actionLabel);

        // An enabled item shows its priority number as the badge text; a disabled one hides the
        // badge with GONE, so it takes no space.
        if (actionItem.isEnabled()) {
            actionHolder.tvActionNotification.setText(String.valueOf(actionItem.getPriority()));
            actionHolder.tvActionNotification.setVisibility(View.VISIBLE);
        } else {
            actionHolder.tvActionNotification.setVisibility(View.GONE);
        }

        // A positive id is used as a drawable resource id; otherwise a non-empty tag is loaded as
        // an image URL through Picasso without the fade-in.
        if (actionItem.getId() > 0) {
            actionHolder.ivActionImage.setImageDrawable(AppCompatResources.getDrawable(actionHolder.itemView.getContext(), actionItem.getId()));
        } else if (!TextUtils.isEmpty(actionItem.getTag())) {
            picasso.load(actionItem.getTag()).noFade().into(actionHolder.ivActionImage);
        }

        // The lambda captures this binding's item, so a recycled holder runs the action of the
        // item it was last bound to.
        actionHolder.rlActionHolder.setOnClickListener(view -> runAction(actionItem, view));
    }

    private static void runAction(ActionItem actionItem, View view) {
        actionItem.getAction().run();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null list counts as empty and returns 0; otherwise the result is at least 2, even when
     * every label fits on one line. The label is split the same way as in onBindViewHolder, but
     * only isSingleLineLabels is checked here. The list-layout flag is not.
     */
    public static int getMaxLineCount(ArrayList<ActionItem> actionItems, Context activity) {
        ArrayList<ActionItem> actionList = ValueOrDefault.of(actionItems, new ArrayList<ActionItem>()).get();
        int maxLineCount = 2;

        if (actionList.isEmpty()) {
            return 0;
        }
        // Uses 1080 as the width whenever AppUtils reports 0.
        int screenWidth = AppUtils.getScreenWidth() == 0 ? 1080 : AppUtils.getScreenWidth();
        for (ActionItem actionItem : actionList) {
            String actionName = ValueOrDefault.of(actionItem.getLabel(), "").get();
            if (!FeatureFlags.isSingleLineLabels) {
                actionName = actionName.replaceFirst(" ", "\n");
            }
            int lineCount = measureLineCount(activity, actionName, screenWidth);
            Logger.d("item Line Count : " + lineCount);
            if (lineCount > maxLineCount) {
                maxLineCount = lineCount;
            }
        }
        Logger.d("Max Line Count : " + maxLineCount);
        return maxLineCount;
    }

    /**
     * Measures a label in a fresh, parentless copy of the row layout and returns its line count.
     * The width is the screen width minus two _22dp margins, then halved, then reduced by two _5dp
     * margins. For example, if those dimens resolve to 60px and 15px, a width of 1080 gives (1080
     * - 120) / 2 - 30 = 450px. Height is unspecified, so the text is free to wrap.
     */
    private static int measureLineCount(Context context, String actionItem, int screenWidth) {

        int leftRightMargin = (screenWidth - context.getResources().getDimensionPixelSize(R.dimen._22dp) * 2);
        int finalMargins = (leftRightMargin / 2) - context.getResources().getDimensionPixelSize(R.dimen._5dp) * 2;
        Logger.d("Height Width + " + finalMargins);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(finalMargins, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View layout = LayoutInflater.from(context).inflate(R.layout.item_action, null);
        TextView textView = layout.findViewById(R.id.tvActionName);
        textView.setText(actionItem);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(finalMargins, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        layout.measure(widthMeasureSpec, heightMeasureSpec);
        // getLineCount is only valid here because measure has just laid out the text at the exact
        // width.
        return textView.getLineCount();

    }

    /**
     * Requires setItems to have been called first. isTop inserts at index 0; otherwise the item is
     * appended and the new last index is reported to RecyclerView.
     */
    void insertItem(ActionItem actionItem, boolean isTop) {
        if (isTop) {
            items.add(0, actionItem);
            notifyItemInserted(0);
        } else {
            items.add(items.size(), actionItem);
            notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * Matches labels ignoring case and removes only the first match, returning true. A null or
     * empty name, or no match, leaves the list unchanged and returns false.
     */
    public boolean removeItem(String name) {
        if (!TextUtils.isEmpty(name)) {
            final Flowable<ActionItem> stream = Flowable.fromIterable(items).filter(item -> name.equalsIgnoreCase(item.getLabel()));
            if (!stream.isEmpty().blockingGet()) {
                // indexOf finds the position through ActionItem's equals, and that index is then
                // used for both removal and notification.
                final int index = items.indexOf(stream.blockingFirst());
                items.remove(index);
                notifyItemRemoved(index);
                return true;
            } else{
                return false;
            }
        } else{
            return false;
        }
    }

    public ArrayList<ActionItem> getItems() {
        return items;
    }

    /**
     * Binds its views through ButterKnife and applies the adapter's minLines. When
     * isListActionLayout is set, it also rearranges the row into a horizontal layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivActionImage)
        ImageView ivActionImage;
        @BindView(R.id.tvActionName)
        TextView tvActionName;
        @BindView(R.id.rlActionHolder)
        RelativeLayout rlActionHolder;
        @BindView(R.id.tvActionNotification)
        TextView tvActionNotification;
        @BindView(R.id.ivProceedMode)
        ImageView ivProceedMode;
        @BindView(R.id.cvAction)
        CardView cvAction;

        public ViewHolder(@NonNull View itemView, int minLines) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            tvActionName.setMinLines(minLines);
            if(FeatureFlags.isListActionLayout) {
                int padding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen._12dp);
                tvActionName.setGravity(Gravity.START);
                tvActionName.setPadding(0, padding, 0, padding);

                // Moves the label from below the icon to its right, vertically centred.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvActionName.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.BELOW);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.addRule(RelativeLayout.END_OF, ivActionImage.getId());

                tvActionName.setLayoutParams(layoutParams);
                tvActionName.setTextAppearance(itemView.getContext(), R.style.NormalMediumGeneral);

                // Drops horizontal centring from the icon so it sits at the row's start, next to
                // the label.
                RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) ivActionImage.getLayoutParams();
                imageLayoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.setMargins(0, padding, 0, padding);
                ivActionImage.setLayoutParams(imageLayoutParams);
                // The proceed arrow is only made visible in the list layout.
                ivProceedMode.setVisibility(View.VISIBLE);
                cvAction.setElevation(1);
            }
        }
    }
}
