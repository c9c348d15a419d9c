/*
 * Sends a like or dislike for a post and reports the result to the view. likeDislikePost builds
 * the request parameters and starts the call under the tag likeDislikePost, with itself as
 * callback. onSuccess routes on that tag and reads the status back from the same parameter map.
 */
package alrelio.android.consumer.common.webView;

import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class WebViewPresenter extends WebViewContract.Presenter {

    private final WebViewContract.View2 webContentView;

    WebViewPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context) {
        super(dataSource, schedulerProvider, view, context);
        // The view must implement WebViewContract.View2, or this cast throws when the presenter is
        // built.
        webContentView = (WebViewContract.View2) view;
    }

    @Override
    void likeDislikePost(int consumerId, int postId, int status) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        params.put("post_id", postId);
        params.put("PostStatusID", status);
        // params is used twice: to build the data source request, and as apiInput so that
        // onSuccess can recover the status that was sent. The disposable is added to
        // compositeDisposable.
        compositeDisposable.add(ApiRequests.makeApiCall("likeDislikePost", dataSource.likeDislikePost(params), schedulerProvider,
                this, params));
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse data, HashMap<String, Object> apiInput) {
        switch (tag) {

            case "likeDislikePost":
                // The status comes from the request map, not the response, and is always an
                // Integer because likeDislikePost put it there.
                int status = (int) apiInput.get("PostStatusID");
                webContentView.onLikeDislikeResult(status, (HashMap<String, Object>) data.getData());
                break;
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse data, HashMap<String, Object> apiInput) {
    }
}
