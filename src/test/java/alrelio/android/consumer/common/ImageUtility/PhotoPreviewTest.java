package alrelio.android.consumer.common.ImageUtility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alrelio.android.consumer.R;
import alrelio.backend.BackendServer;
import alrelio.start.AppUnderTest;

/** Previewing a product document and deleting it removes it from the backend. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewTest {

    private BackendServer backend;

    @After
    public void tearDown() {
        if (backend != null) backend.shutdown();
    }

    private ShowImageActivity deleteInPreview(int docId) throws Exception {
        backend = BackendServer.start();
        AppUnderTest.pointAt(backend);
        JsonObject doc = new JsonObject();
        doc.addProperty("ConsumerProductDocumentID", 7);
        backend.table("productDocuments").add(doc);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowImageActivity.class)
                .putExtra("image", "/tmp/bill.jpg").putExtra("docID", docId).putExtra("type", 1)
                .putExtra("documentType", "Invoice").putExtra("documentRank", 0);
        ShowImageActivity activity = Robolectric.buildActivity(ShowImageActivity.class, intent).setup().get();
        activity.findViewById(R.id.btnYes).performClick();
        AppUnderTest.settle(backend);
        return activity;
    }

    @Test
    public void deleteInPreview_removesTheDocument() throws Exception {
        ShowImageActivity activity = deleteInPreview(7);
        assertTrue(backend.log.toString(), backend.table("productDocuments").isEmpty());
        assertEquals("delete", shadowOf(activity).getResultIntent().getStringExtra("action"));
    }

    @Test
    public void deleteOfUnknownDocument_keepsThePreviewOpen() throws Exception {
        ShowImageActivity activity = deleteInPreview(99);
        assertEquals(1, backend.table("productDocuments").size());
        assertFalse(activity.isFinishing());
    }
}
