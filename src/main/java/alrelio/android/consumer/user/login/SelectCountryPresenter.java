/*
 * Feeds the country picker's list to a CountryListView. loadCountries pushes the config list
 * straight to the view. filterCountries runs the stored list through an RxJava Flowable that maps
 * each entry through replaceNull, drops the sentinel, and keeps the entries that match the query.
 * The pipeline is evaluated synchronously with blockingGet on the calling thread, and a list,
 * possibly empty, always goes to showCountries. The presenter sends no network requests, so its
 * onSuccess and onFailure do nothing.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.user.models.CountryData;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.ValueOrDefault;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Country picker presenter. loadCountries loads the full list from config, and filterCountries filters it
 * by a query.
 */
public class SelectCountryPresenter extends LoginContract.OtpPresenterBase {
    /**
     * Public and mutable. It starts as an empty list and is replaced, possibly by null, on each
     * loadCountries call.
     */
    public ArrayList<CountryData> countries;
    /**
     * A sentinel compared by reference. Only this exact instance is dropped, so a real entry with
     * empty fields still passes.
     */
    private final CountryData emptyCountry = new CountryData();
    final LoginContract.CountryListView view;

    SelectCountryPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider,
                           BaseView2 view, Context context, AnalyticsTracker analyticsTracker) {
        super(dataSource, schedulerProvider, view, context,analyticsTracker);
        this.view = (LoginContract.CountryListView) view;
        countries = new ArrayList<>();
    }

    @Override
    void loadCountries() {
        // Replaces the list with the config's list. If that is null, filterCountries later does nothing.
        countries = AppConfigHelper.getCountryList();
        view.showCountries(countries);
    }

    @Override
    void filterCountries(String query) {
        if(countries != null) {
            SelectCountryPresenter presenter = this;
            // For example, with entries [A, sentinel-mapped entry, B] and an empty query, the
            // result is [A, B].
            Flowable<CountryData> source = Flowable.fromIterable(countries)
                    .map((Function<CountryData, CountryData>) country -> presenter.replaceNull(country))
                    .filter((Predicate<CountryData>) country -> presenter.isNotEmpty(country))
                    .filter((Predicate<CountryData>) country -> matchesQuery(query, country));

            //noinspection unchecked
            if (!source.isEmpty().blockingGet()) {
                // isEmpty and toList each subscribe on their own, so the pipeline runs twice on a
                // non-empty result.
                view.showCountries(source.toList().blockingGet());
            } else {
                view.showCountries(new ArrayList<>());
            }

        }
    }

    /**
     * Maps the entry through ValueOrDefault.orDefault, with emptyCountry as the default value.
     */
    private CountryData replaceNull(CountryData country) throws Exception {
        return ValueOrDefault.orDefault(country, emptyCountry).value();
    }

    private boolean isNotEmpty(CountryData country) throws Exception {
        // A reference check, not equals, so it matches only the emptyCountry field.
        return country != emptyCountry;
    }

    private static boolean matchesQuery(String query, CountryData country) throws Exception {
        // Matching is delegated to AppUtils.isMobileNumber with the entry's phone code and country
        // name. An empty query matches every entry, so clearing the search shows the whole list.
        return TextUtils.isEmpty(query) || AppUtils.isMobileNumber(query,country.getPhoneCode(),country.getCountryName());
    }

    /**
     * No requests are issued by this presenter, so there is nothing to handle.
     */
    @Override
    public void onFailure(String requestName, AlrelioResponse response, HashMap<String, Object> requestMap) {}

    @Override
    public void onSuccess(String requestName, AlrelioResponse response, HashMap<String, Object> requestMap) {}
}
