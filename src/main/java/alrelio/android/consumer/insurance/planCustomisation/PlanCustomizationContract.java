/*
 * Declares the contract for plan customisation. The presenter fetches questions and turns answers
 * into a payment request, while the view receives the questions, a fatal error or the request to
 * pay. PlanPresenterBase passes its dependencies to BasePresenter and leaves both operations
 * abstract.
 */
package alrelio.android.consumer.insurance.planCustomisation;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.PlanQuestionsResponse;
import alrelio.android.consumer.data.models.QuestionAnswer;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public interface PlanCustomizationContract {
	interface PlanCustomizationView extends BaseView2 {
		void showPlanQuestions(PlanQuestionsResponse questionsResponse);

		void showFatalError(String message);

		void startPayment(HashMap<String, Object> paymentRequest);

	}

	abstract class PlanPresenterBase extends BasePresenter {

		PlanPresenterBase(ConsumerDataSource dataSource,
						  SchedulerProvider2 schedulerProvider,
						  BaseView2 baseView,
						  Context context,
						  AnalyticsTracker analyticsTracker) {
			super(dataSource, schedulerProvider, baseView, context, analyticsTracker);
		}

		abstract void fetchPlanQuestions(ConsumerProduct consumerProduct, String purchaseDate, int planId);

		/**
		 * Receives the flattened answers with location and total amount;
		 * PlanCustomizationPresenter builds a request from them and hands it to startPayment.
		 */
		abstract void updatePlanAnswers(int planId,
										List<QuestionAnswer> planAnswers,
										int consumerId,
										String Zipcode,
										int StateCode,
										int countryId,
										double amount);
	}
}
