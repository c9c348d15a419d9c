/*
 * Tests the service-centre list, the repair price estimate, and a device's service history. The
 * centre tests open ServiceLocationsActivity first from an address and then from a bundle of
 * already-found centres. In the bundle case, picking a centre must start ScheduleActivity with
 * that centre's location ID. The estimator tests read the issue list that ServiceEstimatorActivity
 * loads and check the price range, the cap on picked issues, and how issues are grouped under
 * category headers. The history test seeds a device and one request, then checks that the services
 * tab lists the request and opens tracking. All tests share one product.
 */
package alrelio.android.consumer.service.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import alrelio.android.consumer.R;
import alrelio.android.consumer.service.issues.addIssue.IssuesAdapter;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity;
import alrelio.android.consumer.service.serviceCenters.ServiceCenterListener;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

import static alrelio.android.consumer.service.issues.IssueJobsTest.clickItem;

/** Service centres, the service estimate and the device's services tab. */
public class ServiceJobsTest extends SignedInTestSupport {

    /**
     * ConsumerProductID 11 matches the requests built in these tests. The subcategory and brand
     * IDs are also sent to the estimator and the centre list.
     */
    private final ConsumerProduct product = new Gson().fromJson(
            "{\"ConsumerProductID\":11,\"ProductID\":3,\"ProductSubCategoryID\":12,\"BrandID\":4}", ConsumerProduct.class);

    private ServiceEstimatorActivity estimator() throws Exception {
        // The issue list only exists once loading has settled, so every estimator test goes
        // through this helper.
        ServiceEstimatorActivity screen = Robolectric.buildActivity(ServiceEstimatorActivity.class,
                ServiceEstimatorActivity.newIntent(app, product, false, "home")).setup().get();
        AppUnderTest.settle(backend);
        return screen;
    }

    private static void clickCentre(RecyclerView rv, int position) {
        clickItem(rv, position); // lays the list out
        // The click goes to the rlServiceCenter view inside the row, not to the row itself.
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rlServiceCenter).performClick();
    }

    @Test
    public void serviceCentres_listedFromStandInAndSelectedForSchedule() throws Exception {
        ConsumerAddress address = new Gson().fromJson("{\"Address\":\"1 Main Road\",\"Lat\":\"12.97\",\"Lng\":\"77.59\",\"Zipcode\":\"560001\"}", ConsumerAddress.class);
        // Opening from an address lists the centres near it; the first part of this test checks
        // that a pick there starts nothing.
        ServiceLocationsActivity centres = Robolectric.buildActivity(ServiceLocationsActivity.class,
                ServiceLocationsActivity.createIntent(app, product, address, "Raise a Request", 6)).setup().get();
        AppUnderTest.settle(backend);
        RecyclerView rv = centres.findViewById(R.id.rvServiceCenters);
        // The backend returns three centres for this product and address.
        assertEquals(3, rv.getAdapter().getItemCount());
        clickCentre(rv, 0);
        assertNull(shadowOf(centres).getNextStartedActivity()); // this flow only lists the centres
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvGetDirection).performClick();
        // The address sits at 12.97, so finding 12.98 in the started intent's data shows the
        // directions point at the centre, not at the user.
        assertTrue(shadowOf(centres).getNextStartedActivity().getData().toString().contains("12.98"));

        // the carry-in flow (ServiceModes) hands the centres and the request on: a pick opens the schedule
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        request.setConsumerProductID(11);
        request.setServiceTypeID(2);
        Bundle extras = new Bundle();
        extras.putParcelable("ConsumerProduct", product);
        extras.putParcelable("ConsumerServiceRequest", request);
        // The list of nearby centres is taken from the first screen's fragment and passed on, as
        // the carry-in flow does.
        extras.putParcelableArrayList("ServiceCenters", ((ServiceCenterListener) centres.getSupportFragmentManager()
                .findFragmentById(R.id.service_centers_container)).getNearbyServiceCenters());
        ServiceLocationsActivity pick = Robolectric.buildActivity(ServiceLocationsActivity.class,
                ServiceLocationsActivity.createIntentFromBundle(app, extras)).setup().get();
        AppUnderTest.settle(backend);
        RecyclerView list = pick.findViewById(R.id.rvServiceCenters);
        // Picks the second centre. Its ID, 502, is what the request sent to scheduling must carry;
        // the ServiceModesJobTest flow gets 501 for the first centre.
        clickCentre(list, 1);
        Intent next = shadowOf(pick).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(502, ((ConsumerServiceRequest) next.getParcelableExtra("ConsumerServiceRequest")).getPartnerServiceLocationID());
    }

    @Test
    public void serviceEstimate_showsPriceRangeOfPickedIssues() throws Exception {
        ServiceEstimatorActivity screen = estimator();
        RecyclerView rv = screen.findViewById(R.id.rvIssues);
        // Each click toggles one issue; the level noted beside it is the issue's level in the
        // backend's list.
        clickItem(rv, 1); // Screen cracked, level 3
        clickItem(rv, 5); // Battery drains fast, level 1
        AppUnderTest.settle(backend);

        assertTrue(backend.served("ProductPricechart/getPriceCard"));
        String price = ((TextView) screen.findViewById(R.id.tvPriceEstimate)).getText().toString();
        // The estimate is a range, and "2,800" checks both the upper bound and its thousands
        // separator.
        assertTrue(price, price.contains("700") && price.contains("2,800"));

        // With two issues already picked, these add a third and a fourth; the click at position 6
        // would be the fifth and is the one refused.
        for (int position : new int[] {2, 3, 6}) clickItem(rv, position); // a fifth issue is refused
        AppUnderTest.settle(backend);
        assertEquals(app.getString(R.string.cant_select_more_than_4_issue), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceCentres_listBoundAgainWithoutMapsApp_keepsBothActions() throws Exception {
        ConsumerAddress address = new Gson().fromJson("{\"Address\":\"1 Main Road\",\"Lat\":\"12.97\",\"Lng\":\"77.59\",\"Zipcode\":\"560001\"}", ConsumerAddress.class);
        ServiceLocationsActivity centres = Robolectric.buildActivity(ServiceLocationsActivity.class,
                ServiceLocationsActivity.createIntent(app, product, address, "Raise a Request", 6)).setup().get();
        AppUnderTest.settle(backend);
        // The rows need to be laid out before notifyDataSetChanged, so each holder is bound once
        // before being bound again.
        RecyclerView rv = AppUnderTest.laidOut(centres, R.id.rvServiceCenters);
        rv.getAdapter().notifyDataSetChanged(); // the rows' holders are bound a second time
        AppUnderTest.laidOut(rv);
        ViewGroup actions = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llActions);
        // The count is two after the rebind, so binding again neither adds a second copy of an
        // action nor drops one.
        assertEquals(2, actions.getChildCount());
        assertEquals(R.id.tvGetDirection, actions.getChildAt(1).getId()); // moved last, as there is no maps app
    }

    @Test
    public void serviceEstimate_issuesOfACategoryStayUnderItsHeader() throws Exception {
        // Overrides the issue list with three level-1 issues whose categories alternate Display,
        // Battery, Display, with IDs 1201 to 1203.
        backend.route("Issuemaster/getIssuesList", c -> {
            JsonArray list = new JsonArray();
            String[][] issues = {{"Display", "Screen cracked"}, {"Battery", "Not charging"}, {"Display", "Lines on screen"}};
            for (int i = 0; i < issues.length; i++) {
                JsonObject issue = new JsonObject();
                issue.addProperty("ProductSubCategoryIssueID", 1201 + i);
                issue.addProperty("DisplayText", issues[i][1]);
                issue.addProperty("IssueLevel", 1);
                issue.addProperty("Category", issues[i][0]);
                list.add(issue);
            }
            return list;
        });
        // The adapter is read directly instead of the views, so every item is seen, including any
        // off screen.
        IssuesAdapter adapter = (IssuesAdapter) ((RecyclerView) estimator().findViewById(R.id.rvIssues)).getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i).getData();
            // Header items are written as their data in brackets and issues as their display text,
            // which makes the order easy to compare.
            shown.append(item instanceof Issue ? ((Issue) item).getDisplayText() : "[" + item + "]").append(';');
        }
        // Both Display issues follow the one Display header, even though the Battery issue came
        // between them in the list. Headers appear in the order each category first shows up.
        assertEquals("[Display];Screen cracked;Lines on screen;[Battery];Not charging;", shown.toString());
    }

    @Test
    public void deviceServicesTab_listsRequestHistoryAndOpensIt() throws Exception {
        // The product becomes a backend device row, and ConsumerID 42 is added because the product
        // JSON does not carry one.
        JsonObject device = new Gson().toJsonTree(product).getAsJsonObject();
        device.addProperty("ConsumerID", 42);
        backend.table("consumerProducts").add(device);
        JsonObject request = new JsonObject();
        request.addProperty("ConsumerServiceRequestID", 9001);
        request.addProperty("ConsumerProductID", 11);
        request.addProperty("ReferenceID", "REQ9001");
        request.addProperty("Status", "Request raised");
        request.addProperty("CreatedDate", "2026-12-01T10:00:00Z");
        backend.table("serviceRequests").add(request);
        DeviceDetailsActivity details = Robolectric.buildActivity(DeviceDetailsActivity.class,
                DeviceDetailsActivity.createIntentWithScreenTag(app, product, "My Devices", "MyDevices")).setup().get();
        AppUnderTest.settle(backend);

        RecyclerView history = details.findViewById(R.id.rvServiceHistory);
        // One seeded request gives exactly one history row.
        assertEquals(1, history.getAdapter().getItemCount());
        clickItem(history, 0);
        // The main looper runs before the started activity is read, so the work posted by the
        // click has happened.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(TrackDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The centres' map tab shows the map of the centres found. */
    @Test
    public void serviceCentres_mapTabShowsTheMap() throws Exception {
        ConsumerAddress address = new Gson().fromJson("{\"Address\":\"1 Main Road\",\"Lat\":\"12.97\",\"Lng\":\"77.59\",\"Zipcode\":\"560001\"}", ConsumerAddress.class);
        ServiceLocationsActivity centres = Robolectric.buildActivity(ServiceLocationsActivity.class,
                ServiceLocationsActivity.createIntent(app, product, address, "Raise a Request", 6)).setup().visible().get();
        AppUnderTest.settle(backend);
        ((ViewPager2) centres.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        AppUnderTest.settle(backend);
        assertEquals(View.VISIBLE, centres.findViewById(R.id.mvServiceCenters).getVisibility());
    }
}
