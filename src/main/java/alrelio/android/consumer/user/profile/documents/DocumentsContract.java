/*
 * Ties the documents screen to its presenter. The view side adds two calls on top of BaseView2:
 * one for an inline loader and one that receives the loaded document groups. The presenter base
 * only forwards its dependencies to BasePresenter, in the order that constructor expects.
 */
package alrelio.android.consumer.user.profile.documents;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.user.profile.documents.files.DocumentGroup;

interface DocumentsContract {

    interface DocumentsContractView extends BaseView2 {

        void showLoader();

        void showDocuments(ArrayList<DocumentGroup> documentGroups);
    }

    abstract class DocumentsContractPresenter extends BasePresenter {

        DocumentsContractPresenter(ConsumerDataSource consumerDataSource, SchedulerProvider2 schedulerProvider, BaseView2 callback, Context context) {
            super(consumerDataSource, schedulerProvider, callback, context);
        }
    }
}
