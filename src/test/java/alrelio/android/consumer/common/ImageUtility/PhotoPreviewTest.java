/*
 * Opens ShowImageActivity for a product document, confirms deletion, and checks the effect on the
 * backend's productDocuments table. Each run goes through a helper that builds the preview intent,
 * clicks yes and lets the backend calls settle. An unknown id must leave both the table and the
 * activity untouched, while a known id empties the table and returns a "delete" action.
 */
package alrelio.android.consumer.common.ImageUtility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import alrelio.android.consumer.R;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** Previewing a product document and deleting it removes it from the backend. */
public class PhotoPreviewTest extends SignedInTestSupport {

    /**
     * Builds the preview intent with the extras the activity reads, taps the confirm button, and
     * waits for backend work to finish. The activity is returned so callers can inspect its state
     * and result.
     */
    private ShowImageActivity deleteInPreview(int docId) throws Exception {
        Intent intent = new Intent(signedIn.app, ShowImageActivity.class)
                .putExtra("image", "/tmp/bill.jpg").putExtra("docID", docId).putExtra("type", 1)
                .putExtra("documentType", "Invoice").putExtra("documentRank", 0);
        ShowImageActivity activity = Robolectric.buildActivity(ShowImageActivity.class, intent).setup().get();
        activity.findViewById(R.id.btnYes).performClick();
        AppUnderTest.settle(backend);
        return activity;
    }

    @Test
    public void deleteInPreview_removesTheDocument_unknownOneStaysOpen() throws Exception {
        JsonObject doc = new JsonObject();
        doc.addProperty("ConsumerProductDocumentID", 7);
        backend.table("productDocuments").add(doc);
        // Id 99 is not in the table, so the delete fails: the activity must stay open and the
        // table keeps its one row.
        assertFalse(deleteInPreview(99).isFinishing());
        assertEquals(1, backend.table("productDocuments").size());
        ShowImageActivity activity = deleteInPreview(7);
        // The backend log is passed as the failure message, so a failed run shows which calls were
        // actually made.
        assertTrue(backend.log.toString(), backend.table("productDocuments").isEmpty());
        // The caller learns what happened through the "action" extra of the result intent.
        assertEquals("delete", shadowOf(activity).getResultIntent().getStringExtra("action"));
    }
}
