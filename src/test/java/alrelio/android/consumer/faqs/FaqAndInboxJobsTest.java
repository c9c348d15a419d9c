/*
 * Drives the FAQ, guide and inbox screens under Robolectric against the test backend, each test
 * starting signed in through SignedInTestSupport. Each drill-down builds one activity, clicks a
 * row of its RecyclerView, takes the Intent the shadow recorded as started, and builds the next
 * activity from that Intent, so every step depends on the click in the step before it. Backend
 * effects are checked with backend.served for routes called and backend.table for stored rows,
 * each read after AppUnderTest.settle has run.
 */
package alrelio.android.consumer.faqs;

import static alrelio.start.AppUnderTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.home.inbox.InboxActivity;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** The inbox, and FAQ and guides: the screens against the backend stand-in. */
@Config(qualifiers = "w411dp-h891dp")
public class FaqAndInboxJobsTest extends SignedInTestSupport {

    /** FAQ: the topics come from the stand-in, a topic opens its questions, a question the web view. */
    @Test
    public void faqTopics_drillDownToTheAnswer() throws Exception {
        // The topic list is filled from the backend, so settle runs before any row is counted or
        // clicked.
        Activity topics = Robolectric.buildActivity(FAQActivity.class,
                FAQActivity.createIntent(app, "FAQTopic", null, null, false, "Home")).setup().get();
        AppUnderTest.settle(backend);
        assertTrue(backend.served("Product/getFAQCategoryList"));
        RecyclerView rv = laidOut(topics, R.id.rvFAQs);
        // The count of two depends on the FAQ category data the backend holds; changing that data
        // means changing this number.
        assertEquals(2, rv.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // holders are only looked up on the view laidOut returns.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent questions = shadowOf(topics).getNextStartedActivity();
        assertEquals(FAQActivity.class.getName(), questions.getComponent().getClassName());

        // The questions list is the same FAQActivity, set apart only by the Intent the topic click
        // produced; no settle follows, so its two questions must already be present once setup
        // returns.
        Activity list = Robolectric.buildActivity(FAQActivity.class, questions).setup().get();
        RecyclerView q = laidOut(list, R.id.rvFAQs);
        assertEquals(2, q.getAdapter().getItemCount());
        // Position 1, the second question, is the one whose answer is expected to open in
        // WebViewActivity.
        q.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent answer = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), answer.getComponent().getClassName());

        Activity web = Robolectric.buildActivity(WebViewActivity.class, answer).setup().get();
        // The answer screen is checked by its toolbar being visible and a fragment being added in
        // fragment_container, not by any page content.
        assertEquals(View.VISIBLE, web.findViewById(R.id.toolbar).getVisibility());
        assertTrue(((androidx.fragment.app.FragmentActivity) web).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container).isAdded());
    }

    /**
     * Guides: a topic opens its categories, named after the topic's name; a guide post reached from its category
     * opens in the web view; a like is stored for that post.
     */
    @Test
    public void guidePost_likeIsStoredForThePost() throws Exception {
        // The guide flow starts from createGuideIntent rather than createIntent, with the screen
        // title taken from R.string.select_topic.
        Activity topics = Robolectric.buildActivity(FAQActivity.class, FAQActivity.createGuideIntent(app, "GuideTopic",
                app.getString(R.string.select_topic), null, false, null, null, null, "Read Guide Article")).setup().get();
        AppUnderTest.settle(backend);
        laidOut(topics, R.id.rvFAQs).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Each level of the guide drill-down is a new FAQActivity built from the Intent the
        // previous level's click started, and each is settled before its rows are read.
        Activity categories = Robolectric.buildActivity(FAQActivity.class, shadowOf(topics).getNextStartedActivity()).setup().get();
        AppUnderTest.settle(backend);
        View row = laidOut(categories, R.id.rvFAQs).findViewHolderForAdapterPosition(0).itemView;
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text as a case-insensitive substring, so exactly one match
        // means the first category row shows that name once.
        row.findViewsWithText(found, "Battery basics", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        row.performClick();
        Activity posts = Robolectric.buildActivity(FAQActivity.class, shadowOf(categories).getNextStartedActivity()).setup().get();
        AppUnderTest.settle(backend);
        // The second post, at position 1, is opened; its id is what the like must be stored under.
        laidOut(posts, R.id.rvFAQs).findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity post = Robolectric.buildActivity(WebViewActivity.class, shadowOf(posts).getNextStartedActivity()).setup().get();
        post.findViewById(R.id.ivLike).performClick();
        AppUnderTest.settle(backend);
        // Only index 0 of postFeedback is read, so the like must be the first feedback row stored
        // during this test; both values are compared as strings through getAsString.
        assertEquals("2", backend.table("postFeedback").get(0).get("post_id").getAsString());
        assertEquals("1", backend.table("postFeedback").get(0).get("PostStatusID").getAsString());
    }

    /** The consumer's notifications are listed; opening the inbox marks them read. */
    @Test
    public void inbox_listsAndMarksNotificationsRead() throws Exception {
        Activity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        AppUnderTest.settle(backend);
        RecyclerView rv = laidOut(inbox, R.id.rvNotifications);
        // Two notifications are expected in the table named notifications:42, the signed-in
        // consumer's list.
        assertEquals(2, rv.getAdapter().getItemCount());
        // the rows seen are marked read once scrolling has settled for a second
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        AppUnderTest.settle(backend);
        assertTrue(backend.served("Notification/editNotification"));
        // Only the first row's IsRead is checked, read as the int 1.
        assertEquals(1, backend.table("notifications:42").get(0).get("IsRead").getAsInt());
    }

    /** Delete with nothing selected sends nothing; a notification selected in edit mode is deleted at the stand-in. */
    @Test
    public void inbox_deletesTheSelectedNotification() throws Exception {
        Activity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        AppUnderTest.settle(backend);
        // "Select all" and "Delete all" belong to edit mode: not shown before it
        assertTrue(inbox.findViewById(R.id.tvSelectAll).getVisibility() == View.GONE && inbox.findViewById(R.id.tvDeleteAll).getVisibility() == View.GONE);
        // Tapping Edit switches to edit mode; idle runs the posted UI work before Delete is tried.
        inbox.findViewById(R.id.tvEdit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        inbox.findViewById(R.id.btnDelete).performClick(); // nothing selected: refused, nothing sent
        AppUnderTest.settle(backend);
        // Every row must still have IsDeleted false, which shows the empty delete reached no
        // notification.
        for (com.google.gson.JsonObject n : backend.table("notifications:42")) assertFalse(n.get("IsDeleted").getAsBoolean());
        RecyclerView rv = laidOut(inbox, R.id.rvNotifications);
        // Selection is made by clicking rlNotificationHolder inside the row, not the row view
        // itself.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlNotificationHolder).performClick();
        inbox.findViewById(R.id.btnDelete).performClick();
        AppUnderTest.settle(backend);
        // Counting across all rows, instead of reading one index, asserts that exactly one
        // notification was deleted, whichever it was.
        int deleted = 0;
        for (com.google.gson.JsonObject n : backend.table("notifications:42")) {
            if (n.get("IsDeleted").getAsBoolean()) deleted++;
        }
        assertEquals(1, deleted);
    }
}
