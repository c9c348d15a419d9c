/*
 * Contract between the web screen and its presenter. The view adds a callback that receives the
 * like or dislike status along with the response data. The presenter base class takes the shared
 * data source, schedulers, view and context, and requires a likeDislikePost method.
 */
package alrelio.android.consumer.common.webView;

import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public interface WebViewContract {

    interface View2 extends BaseView2 {

        void onLikeDislikeResult(int status, HashMap<String, Object> data);
    }

    abstract class Presenter extends BasePresenter {

        Presenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context) {
            super(dataSource, schedulerProvider, view, context);
        }

        abstract void likeDislikePost(int consumerId, int postId, int status);
    }
}
