/*
 * Declares the contract between the plan document screen and its presenter: the view receives the
 * document list and a consent-logged callback, and the presenter base forwards its four
 * dependencies to BasePresenter.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.PlanDocument;

interface DocumentContract {

    interface DocumentView extends BaseView2 {

        /**
         * PlanDocumentPresenter passes null here when the document request fails or errors, so
         * implementations must accept a null list.
         */
        void showDocuments(ArrayList<PlanDocument> documents);

        void onConsentsLogged();
    }

    abstract class DocumentPresenterBase extends BasePresenter {

        DocumentPresenterBase(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context) {
            super(dataSource, schedulerProvider, view, context);
        }
    }

}
