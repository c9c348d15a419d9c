package alrelio.android.consumer.service.track.document;

import com.squareup.picasso.Picasso;

/**
 * Injects the activity's picasso and presenter by assigning its fields directly.
 */
public final class DocumentUploadActivity_MembersInjector implements a.a_2<DocumentUploadActivity> {

    public static void injectPicasso(DocumentUploadActivity instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectPresenter(DocumentUploadActivity instance, DocumentUploadPresenter presenter) {
        instance.presenter = presenter;
    }
}
