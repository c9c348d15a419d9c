/*
 * Shows one level of a help hierarchy (FAQ topics, FAQ questions, guide topics, guide categories
 * or guide posts), chosen by the type string in the launching intent. onCreate reads the extras,
 * and loadContent either renders questions passed in the intent or asks FAQPresenter to fetch the
 * level, which answers through showList, setItems and setEmptyState. Tapping a row opens the next
 * level as a new instance of this activity built by createIntent or createGuideIntent, or opens a
 * question or post directly. On category and post levels, search text is filtered by the presenter
 * against the stored full list, and like/dislike bus events redraw a matching post in place.
 */
package alrelio.android.consumer.faqs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.home.exception.TypeNotSupportedException;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder;
import alrelio.android.consumer.common.adapters.recycler.BaseListAdapter;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.faqs.holders.VH_FAQQuestion;
import alrelio.android.consumer.faqs.holders.VH_FAQTopic;
import alrelio.android.consumer.faqs.holders.VH_GuideCategory;
import alrelio.android.consumer.faqs.holders.VH_GuidePost;
import alrelio.android.consumer.faqs.holders.VH_GuideTopic;
import alrelio.android.consumer.faqs.models.FAQQuestion;
import alrelio.android.consumer.faqs.models.FAQTopic;
import alrelio.android.consumer.faqs.models.GuideCategory;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.RxBus2;
import alrelio.android.consumer.util.ValueOrDefault;

public class FAQActivity extends BaseActivity implements AdapterBuilder.OnLoadMoreListener, FAQContract.FAQContractView {

    /**
     * Extra keys shared by the two intent factories and readIntentExtras; renaming a key in one
     * place but not the other makes the reader get null or a default.
     */
    private static final String EXTRA_FAQ_TYPE = "faqType";
    private static final String EXTRA_FAQ_LIST = "faqList";
    private static final String TAG_FAQ_TOPIC_NAME = "faqTopicName";
    private static final String EXTRA_IS_PUSHED = "isPushed";
    private static final String EXTRA_FLOW = "flow";

    /**
     * These values pick the level shown; the two package-visible ones are also matched by
     * FAQPresenter.filterItems, so both sides must use the same strings.
     */
    private static final String FAQ_TYPE_QUESTION = "FAQQuestion";
    private static final String FAQ_TYPE_TOPIC = "FAQTopic";
    private static final String EXTRA_GUIDE_TOPIC = "guideTopic";
    private static final String EXTRA_GUIDE_CATEGORY = "guideCategory";
    private static final String EXTRA_CONSUMER_PRODUCT = "ConsumerProduct";
    private static final String FAQ_TYPE_GUIDE_TOPIC = "GuideTopic";
    static final String FAQ_TYPE_GUIDE_CATEGORY = "GuideCategory";
    static final String FAQ_TYPE_GUIDE_POST = "GuidePost";

    /**
     * Built by showList only when a list is non-empty, and rebuilt for each new list, including
     * every filtered result; null until the first non-empty list arrives.
     */
    private BaseListAdapter<AdapterItem> adapter;
    @Inject
    Picasso picasso;

    /**
     * Drives the title, the fetch, the search filter and click routing; read from the intent
     * extras.
     */
    private String faqType;
    /**
     * True when this screen was opened from another level of the help flow; selects the back icon
     * and the exit animation.
     */
    private boolean isPushed;
    @BindView(R.id.rvFAQs) RecyclerView rvFAQs;
    @BindView(R.id.tvEmpty) TextView tvEmpty;
    @BindView(R.id.llLoader) LinearLayout llLoader;
    @BindView(R.id.rlSearchArea) RelativeLayout rlSearchArea;

    @BindView(R.id.llSearchAddress) LinearLayout llSearchAddress;
    @BindView(R.id.etSearchView) EditText etSearchView;

    private String faqTopicName;
    @Inject
    FAQPresenter presenter;
    /**
     * Unfiltered list handed over through setItems; search always filters from it and replacePost
     * updates it by position. The question level builds its list without calling setItems, so this
     * stays null there.
     */
    private List<AdapterItem> items;
    private GuideTopic guideTopic;
    private GuideCategory guideCategory;
    private ConsumerProduct consumerProduct;

    /**
     * Type, push flag and flow are always put; the question list is added only when non-null and
     * the topic name only when non-empty, so the receiver reads null for them and falls back to
     * its default titles.
     */
    public static Intent createIntent(Context context, String type, String topicName, ArrayList<FAQQuestion> items, boolean isPushed, String flow) {
        Intent intent = new Intent(context, FAQActivity.class);
        intent.putExtra(EXTRA_FAQ_TYPE, type);
        intent.putExtra(EXTRA_IS_PUSHED, isPushed);
        intent.putExtra(EXTRA_FLOW, flow);
        if (items != null)
            intent.putExtra(EXTRA_FAQ_LIST, items);
        if (!TextUtils.isEmpty(topicName))
            intent.putExtra(TAG_FAQ_TOPIC_NAME, topicName);
        return intent;
    }

    /**
     * Adds guide context to a plain intent; the parcelables are put even when null. A null product
     * changes which parameters the presenter sends, and post fetches without a product read posts
     * from the category.
     */
    public static Intent createGuideIntent(Context context, String type, String topicName,
                                           ArrayList<FAQQuestion> items, boolean isPushed,
                                           ConsumerProduct consumerProduct, GuideTopic guideTopic,
                                           GuideCategory guideCategory, String flow) {
        Intent intent = createIntent(context, type, topicName, items, isPushed, flow);
        intent.putExtra(EXTRA_GUIDE_TOPIC, guideTopic);
        intent.putExtra(EXTRA_GUIDE_CATEGORY, guideCategory);
        intent.putExtra(EXTRA_CONSUMER_PRODUCT, consumerProduct);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        readIntentExtras();

        // Subscribes to like/dislike events so a post changed on another screen is redrawn in this
        // list.
        RxBus2.subscribe2("postLikeDislike", this, this::refreshPost);
    }

    /**
     * Ignores payloads that are not posts, and does nothing before an adapter exists because there
     * is no row to refresh.
     */
    private void refreshPost(Object o) throws Exception {
        if (o instanceof GuidePost) {
            GuidePost post = (GuidePost) o;
            if (adapter != null) {
                replacePost(post);
            }
        }
    }

    /**
     * Finds the first stored post with the same ID, swaps in a new item whose view type is the
     * post class hash so createViewHolder still picks the post holder, and rebinds only that row;
     * later matches are left alone.
     */
    void replacePost(GuidePost post) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                AdapterItem item = items.get(i);

                if (item.getData() instanceof GuidePost) {
                    GuidePost existingPost = (GuidePost) item.getData();

                    if (isSamePost(existingPost, post)) {
                        items.set(i, AppUtils2.toAdapterItem(AppUtils2.classHash(GuidePost.class), post));
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * A null on either side counts as a different post.
     */
    private boolean isSamePost(GuidePost guidePost, GuidePost guidePost2) {
        return guidePost != null && guidePost2 != null &&
                guidePost.getID() == guidePost2.getID();
    }

    @Override
    protected void inject(ScreenInjector component) {
        component.inject(this);
    }

    /**
     * Maps the level to a screen name; guide and FAQ levels of the same depth share a name, and
     * any other type gives null.
     */
    @Override
    protected String getScreenName() {
        String title;
        switch (faqType) {
            case FAQ_TYPE_GUIDE_POST:
                title = "Select Article";
                break;
            case FAQ_TYPE_GUIDE_CATEGORY:
            case FAQ_TYPE_TOPIC:
                title = "Select Category";
                break;
            case FAQ_TYPE_GUIDE_TOPIC:
            case FAQ_TYPE_QUESTION:
                title = "Select Topic";
                break;
            default:
                title = null;
        }
        return title;
    }

    @Override
    protected String getBrandName() {
        return consumerProduct != null ? consumerProduct.getBrandName() : null;
    }

    @Override
    protected String getSubcategoryName() {
        return consumerProduct != null ? consumerProduct.getProductSubcategoryName() : null;
    }

    /**
     * Without extras nothing is loaded and only an error message is shown; otherwise every field
     * must be set before loadContent, which reads them all.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            faqType = extras.getString(EXTRA_FAQ_TYPE, "");
            faqTopicName = extras.getString(TAG_FAQ_TOPIC_NAME);
            isPushed = extras.getBoolean(EXTRA_IS_PUSHED, false);
            guideTopic = extras.getParcelable(EXTRA_GUIDE_TOPIC);
            guideCategory = extras.getParcelable(EXTRA_GUIDE_CATEGORY);
            consumerProduct = extras.getParcelable(EXTRA_CONSUMER_PRODUCT);
            loadContent();
        } else {
            showMessage(getString(R.string.something_went_wrong), true);
        }
    }

    public void loadContent() {
        String topicTitle = "";

        faqType = ValueOrDefault.of(faqType, "").get();

        // Each branch sets the toolbar title and empty text; the fetch branches leave filling the
        // list to the presenter callbacks. Guide category and post titles prefer the topic name
        // from the intent, which openGuideTopic and openGuideCategory set to "Select Category" or
        // "Select Article". The search area is shown only for the two levels that the search
        // handler filters.
        switch (faqType) {
            case FAQ_TYPE_GUIDE_POST:
                topicTitle = getString(R.string.select_article);
                tvEmpty.setText(getString(R.string.no_guide_post_available));
                topicTitle = !TextUtils.isEmpty(faqTopicName) ? faqTopicName : topicTitle;
                rlSearchArea.setVisibility(View.VISIBLE);
                presenter.fetchGuidePosts(session.getConsumerID(), consumerProduct, guideTopic, guideCategory);
                break;
            case FAQ_TYPE_GUIDE_CATEGORY:
                topicTitle = getString(R.string.select_category);
                tvEmpty.setText(getString(R.string.no_guide_category_available));
                topicTitle = !TextUtils.isEmpty(faqTopicName) ? faqTopicName : topicTitle;
                rlSearchArea.setVisibility(View.VISIBLE);
                presenter.fetchGuideCategories(session.getConsumerID(), consumerProduct, guideTopic);
                break;
            case FAQ_TYPE_GUIDE_TOPIC:
                topicTitle = getString(R.string.select_topic);
                tvEmpty.setText(getString(R.string.no_guide_topic_available));
                presenter.fetchGuideTopics(session.getConsumerID(), consumerProduct);
                break;
            case FAQ_TYPE_TOPIC:
                topicTitle = "Frequently Asked Questions";
                presenter.fetchFAQs(session.getConsumerID());
                tvEmpty.setText(getString(R.string.no_topic_available));
                break;
            // Questions come from the intent rather than a request, so the list and empty state
            // are set right here; a missing list extra gives an empty list, so the empty text
            // shows.
            case FAQ_TYPE_QUESTION:
                topicTitle = getString(R.string.frequently_asked_questions);
                topicTitle = !TextUtils.isEmpty(faqTopicName) ? faqTopicName : topicTitle;
                Bundle extras = getIntent().getExtras();
                ArrayList<FAQQuestion> items = new ArrayList<>();

                if (extras != null) {
                    ArrayList<FAQQuestion> itemsEx = extras.getParcelableArrayList(EXTRA_FAQ_LIST);
                    if (itemsEx != null)
                        items.addAll(itemsEx);
                }

                tvEmpty.setText(getString(R.string.no_question_available));
                showList(AppUtils2.toTypedItems(AppUtils2.classHash(FAQQuestion.class), items));
                setEmptyState(items.isEmpty());
                break;
        }
        addSearchListener();
        // Pushed screens get a back arrow and others a close cross, matching the exit animation
        // chosen in onBackPressed.
        setupToolbar(topicTitle, R.color.toolbar_text, R.color.toolbar, isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross);
        AppUtils.setupFocusableField(etSearchView, llSearchAddress);
    }

    private void addSearchListener() {
        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Only category and post levels filter, re-running on each change against the full
            // list in items; typing on other levels has no effect.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (faqType) {
                    case FAQ_TYPE_GUIDE_CATEGORY:
                        presenter.filterItems(faqType, etSearchView.getText().toString(), items);
                        break;
                    case FAQ_TYPE_GUIDE_POST:
                        presenter.filterItems(faqType, etSearchView.getText().toString(), items);
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Hides both the list and the empty text while a request runs; hideLoading brings back
     * neither, and setEmptyState decides which one shows after delivery.
     */
    @Override
    public void showLoading() {
        llLoader.setVisibility(View.VISIBLE);
        rvFAQs.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        llLoader.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message, boolean error) {
        displayMessage(message, 0, error);
    }

    /**
     * Exactly one of the empty text and the list is visible after this call.
     */
    @Override
    public void setEmptyState(boolean isEmpty) {
        tvEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        rvFAQs.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps the unfiltered list for search and post replacement; showList by itself does not store
     * what it displays.
     */
    @Override
    public void setItems(List<AdapterItem> adapterItems) {
        items = adapterItems;
    }

    /**
     * An empty list leaves the previous adapter attached; the callers here follow with
     * setEmptyState(true), which hides the recycler so stale rows stay out of sight. Each
     * non-empty list gets a fresh adapter and layout manager.
     */
    @Override
    public void showList(List<AdapterItem> items) {
        if (items != null && !items.isEmpty()) {
            adapter = new AdapterBuilder<AdapterItem>(context, this)
                    .setItems(items)
                    .setClickable(true)
                    .setOnItemClickListener(this::onItemClick)
                    .build();
            rvFAQs.setAdapter(adapter);
            rvFAQs.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    /**
     * The position is unused; the clicked object is the adapter item, and its data is routed by
     * the current level.
     */
    private void onItemClick(int position, Object o) {
        openItem(((AdapterItem) o).getData());
    }

    private void openItem(Object item) {
        Logger.d("Type : " + faqType);
        switch (faqType) {
            case FAQ_TYPE_TOPIC:
                openTopic(item);
                break;
            case FAQ_TYPE_QUESTION:
                openQuestion(item);
                break;
            case FAQ_TYPE_GUIDE_TOPIC:
                openGuideTopic(item);
                break;
            case FAQ_TYPE_GUIDE_CATEGORY:
                openGuideCategory(item);
                break;
            case FAQ_TYPE_GUIDE_POST:
                openGuidePost(item);
                break;
        }
    }

    /**
     * Topics with null content open nothing; otherwise their questions are copied into an
     * ArrayList for the parcelable list extra and shown as a pushed question level titled with the
     * topic name.
     */
    private void openTopic(Object item) {
        if (item instanceof FAQTopic) {
            FAQTopic topic = (FAQTopic) item;

            if (topic.getContent() != null) {
                ArrayList<FAQQuestion> questions = new ArrayList<>(topic.getContent());
                Intent intent = createIntent(context, FAQ_TYPE_QUESTION, topic.getName(), questions, true, flow);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            }
        }
    }

    /**
     * Questions open in a web view built from their URL, description and name.
     */
    private void openQuestion(Object item) {
        if (item instanceof FAQQuestion) {
            FAQQuestion question = (FAQQuestion) item;
            startActivity(WebViewActivity.newIntent(context, question.getUrl(), question.getDescription(), question.getName(), true, false, true, true, true));
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    /**
     * Without a product the next level is guide categories; with a product, categories are skipped
     * and posts for this topic are fetched with a null category. The title string passed becomes
     * the next screen's toolbar title.
     */
    private void openGuideTopic(Object item) {
        if (item instanceof GuideTopic) {
            GuideTopic topic = (GuideTopic) item;
            Intent intent = createGuideIntent(context, this.consumerProduct == null ? FAQ_TYPE_GUIDE_CATEGORY : FAQ_TYPE_GUIDE_POST,
                    this.consumerProduct == null ? "Select Category" : "Select Article", null, true,
                    this.consumerProduct, topic, null, flow);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    /**
     * Categories whose post list is null are not opened; otherwise the current product and topic
     * travel on with the chosen category.
     */
    private void openGuideCategory(Object item) {
        if (item instanceof GuideCategory) {
            GuideCategory guideCategory = (GuideCategory) item;
            if (guideCategory.getPosts() != null) {
                Intent intent = createGuideIntent(context, FAQ_TYPE_GUIDE_POST, "Select Article", null, true,
                        this.consumerProduct, this.guideTopic, guideCategory, flow);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            }
        }
    }

    private void openGuidePost(Object item) {
        if (item instanceof GuidePost) {
            GuidePost guidePost = (GuidePost) item;
            AppUtils.openGuidePost(guidePost, context);
        }
    }

    /**
     * Super finishes first, then the exit animation is swapped to mirror how the screen was
     * entered.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isPushed)
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        else
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    }

    /**
     * The presenter is disposed before super.onDestroy, and only if it was injected.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.dispose();
        super.onDestroy();
    }

    /**
     * View types are the class hashes of the model classes used when items were built; guide
     * topics and categories reuse the topic row, and posts reuse the question row. Any other type
     * throws, so createViewHolder must accept the same set. Rows are inflated without a parent.
     */
    @Override
    public View createView(ViewGroup parent, int viewType) {
        if (viewType == AppUtils2.classHash(FAQQuestion.class)) {
            return getLayoutInflater().inflate(R.layout.item_faq_question, null);
        } else if (viewType == AppUtils2.classHash(FAQTopic.class)) {
            return getLayoutInflater().inflate(R.layout.item_faq_topic, null);
        } else if (viewType == AppUtils2.classHash(GuideTopic.class)) {
            return getLayoutInflater().inflate(R.layout.item_faq_topic, null);
        } else if (viewType == AppUtils2.classHash(GuideCategory.class)) {
            return getLayoutInflater().inflate(R.layout.item_faq_topic, null);
        } else if (viewType == AppUtils2.classHash(GuidePost.class)) {
            return getLayoutInflater().inflate(R.layout.item_faq_question, null);
        }
        throw TypeNotSupportedException.create("Layout type : " + viewType);
    }

    /**
     * Must accept the same types as createView; topic and category holders get Picasso for images,
     * while question and post holders do not.
     */
    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        if (viewType == AppUtils2.classHash(FAQQuestion.class)) {
            return new VH_FAQQuestion(view);
        } else if (viewType == AppUtils2.classHash(FAQTopic.class)) {
            return new VH_FAQTopic(view, picasso);
        } else if (viewType == AppUtils2.classHash(GuideTopic.class)) {
            return new VH_GuideTopic(view, picasso);
        } else if (viewType == AppUtils2.classHash(GuideCategory.class)) {
            return new VH_GuideCategory(view, picasso);
        } else if (viewType == AppUtils2.classHash(GuidePost.class)) {
            return new VH_GuidePost(view);
        }
        throw TypeNotSupportedException.create("Layout type : " + viewType);
    }

    @Override
    protected BaseView2 getView() {
        return this;
    }
}
