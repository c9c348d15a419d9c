/*
 * Loads the content for each help level and filters guide lists for FAQActivity. Each fetch shows
 * the loader, builds a parameter map and registers a request whose name string comes back in
 * onSuccess, where a matching handler wraps the data as typed adapter items and delivers them to
 * the view. Failure and error callbacks hide the loader and show a generic message. Requests are
 * held in the inherited compositeDisposable.
 */
package alrelio.android.consumer.faqs;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.faqs.models.FAQTopic;
import alrelio.android.consumer.faqs.models.GuideCategory;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class FAQPresenter extends FAQContract.FAQContractPresenter {

    private final FAQContract.FAQContractView view;
    private final int categoryType = 2;
    private final int postType = 3;

    FAQPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context) {
        super(dataSource, schedulerProvider, view, context);
        // The view passed in must implement FAQContractView, or this cast throws.
        this.view = (FAQContract.FAQContractView) view;
    }

    /**
     * Case-insensitive substring match on category subcategory or post title; items of other types
     * never match, and items with an empty name are dropped even for an empty query, which keeps
     * every other item. For example, query "bat" over "Battery" and "Screen" keeps only "Battery".
     * Results go to showList and setEmptyState but not setItems, so the full list stays the base
     * for the next keystroke.
     */
    @Override
    void filterItems(String type, String query, List<AdapterItem> items) {
        if (items != null) {
            ArrayList<AdapterItem> tempItems = new ArrayList<>();
            for (AdapterItem item : items) {
                if (item.getData() instanceof GuideCategory) {
                    GuideCategory guideCategory = (GuideCategory) item.getData();
                    if (!TextUtils.isEmpty(guideCategory.getSubCategory())
                            && guideCategory.getSubCategory().toLowerCase().contains(query.toLowerCase())) {
                        tempItems.add(item);
                    }
                } else if (item.getData() instanceof GuidePost) {
                    GuidePost guidePost = (GuidePost) item.getData();
                    if (!TextUtils.isEmpty(guidePost.getPostTitle())
                            && guidePost.getPostTitle().toLowerCase().contains(query.toLowerCase())) {
                        tempItems.add(item);
                    }
                }
            }
            if (view != null) {
                switch (type) {
                    case FAQActivity.FAQ_TYPE_GUIDE_CATEGORY:
                        view.showList(tempItems);
                        view.setEmptyState(tempItems.isEmpty());
                        break;
                    case FAQActivity.FAQ_TYPE_GUIDE_POST:
                        view.showList(tempItems);
                        view.setEmptyState(tempItems.isEmpty());
                        break;

                }
            }
        }
    }

    /**
     * The name "getFAQs" must match the case in onSuccess, or the response is dropped.
     */
    public void fetchFAQs(int consumerID) {
        view.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerID);
        compositeDisposable.add(ApiRequests.makeRequest("getFAQs", dataSource.getFAQs(params), schedulerProvider, this));
    }

    @Override
    void fetchGuideTopics(int consumerID, ConsumerProduct consumerProduct) {
        view.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerID);

        // A registered product ID takes precedence over an unregistered one; when both are zero,
        // the view is set to empty and no request is sent. A null product sends the request with
        // only the consumer ID.
        if (consumerProduct != null) {
            if (consumerProduct.getConsumerProductID() != 0) {
                params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            } else if (consumerProduct.getConsumerUnregisteredProductID() != 0) {
                params.put("ConsumerUnregisteredProductID", consumerProduct.getConsumerUnregisteredProductID());
            } else {
                view.hideLoading();
                view.setEmptyState(true);
                return;
            }
        }

        // Each guide fetch sends its own GuideItemType value alongside the other parameters.
        params.put("GuideItemType", 1);
        compositeDisposable.add(ApiRequests.makeRequest("getGuideTopic", dataSource.getGuideTopic(params), schedulerProvider, this));
    }

    @Override
    void fetchGuideCategories(int consumerID, ConsumerProduct consumerProduct, GuideTopic topic) {
        view.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerID);

        if (consumerProduct != null) {
            if (consumerProduct.getConsumerProductID() != 0) {
                params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            } else if (consumerProduct.getConsumerUnregisteredProductID() != 0) {
                params.put("ConsumerUnregisteredProductID", consumerProduct.getConsumerUnregisteredProductID());
            } else {
                view.hideLoading();
                view.setEmptyState(true);
                return;
            }
        }

        // The topic object itself is put into the map.
        params.put("PostTopic", topic);
        params.put("GuideItemType", 2);
        compositeDisposable.add(ApiRequests.makeRequest("getGuideCategory", dataSource.getGuideCategory(params), schedulerProvider, this));
    }

    @Override
    void fetchGuidePosts(int consumerID, ConsumerProduct consumerProduct, GuideTopic topic, GuideCategory category) {
        view.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerID);

        if (consumerProduct != null) {
            if (consumerProduct.getConsumerProductID() != 0) {
                params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            } else if (consumerProduct.getConsumerUnregisteredProductID() != 0) {
                params.put("ConsumerUnregisteredProductID", consumerProduct.getConsumerUnregisteredProductID());
            } else {
                view.hideLoading();
                view.setEmptyState(true);
                return;
            }
        } else {
            // Without a product the posts come from the category, so the category must be non-null
            // here; openGuideCategory is the path that supplies one.
            params.put("posts", category.getPosts());
        }

        params.put("PostTopic", topic);
        params.put("GuideItemType", 3);
        compositeDisposable.add(ApiRequests.makeRequest("getGuidePost", dataSource.getGuidePost(params), schedulerProvider, this));
    }

    /**
     * A response with null data delivers nothing, so the loader is hidden but the list and empty
     * text stay as showLoading left them.
     */
    private void handleFaqs(AlrelioResponse<ArrayList<FAQTopic>> response) {
        ArrayList<FAQTopic> items = response.getData();
        if (items != null)
            deliver(AppUtils2.toTypedItems(AppUtils2.classHash(FAQTopic.class), items));
    }

    private void handleGuideTopics(AlrelioResponse<ArrayList<GuideTopic>> response) {
        ArrayList<GuideTopic> items = response.getData();
        if (items != null)
            deliver(AppUtils2.toTypedItems(AppUtils2.classHash(GuideTopic.class), items));
    }

    private void handleGuideCategories(AlrelioResponse<ArrayList<GuideCategory>> response) {
        ArrayList<GuideCategory> items = response.getData();
        if (items != null)
            deliver(AppUtils2.toTypedItems(AppUtils2.classHash(GuideCategory.class), items));
    }

    private void handleGuidePosts(AlrelioResponse<ArrayList<GuidePost>> response) {
        ArrayList<GuidePost> items = response.getData();
        if (items != null)
            deliver(AppUtils2.toTypedItems(AppUtils2.classHash(GuidePost.class), items));
    }

    /**
     * Displays, stores the full list for filtering, then sets the empty state; the empty check
     * reads the same list.
     */
    private void deliver(List<AdapterItem> items) {
        view.showList(items);
        view.setItems(items);
        view.setEmptyState(items.isEmpty());
    }

    /**
     * The loader is hidden before dispatch; an api name with no case is ignored. The raw response
     * is passed to the typed handlers unchecked.
     */
    @Override
    public void onSuccess(String api, AlrelioResponse response, HashMap<String, Object> params) {
        finishLoading(false);

        switch (api) {
            case "getFAQs":
                handleFaqs(response);
                break;

            case "getGuideTopic":
                handleGuideTopics(response);
                break;

            case "getGuideCategory":
                handleGuideCategories(response);
                break;

            case "getGuidePost":
                handleGuidePosts(response);
                break;
        }
    }

    @Override
    public void onFailure(String api, AlrelioResponse response, HashMap<String, Object> params) {
        finishLoading(true);
    }

    /**
     * Base error handling runs first, then the same cleanup as a failure.
     */
    @Override
    public void onError(String api, Throwable throwable, HashMap<String, Object> params) {
        super.onError(api, throwable, params);
        finishLoading(true);
    }

    /**
     * Only the error path shows a message, the generic "something went wrong" text.
     */
    private void finishLoading(boolean error) {
        view.hideLoading();
        if (error)
            view.showMessage(context.getString(R.string.something_went_wrong), true);
    }
}
