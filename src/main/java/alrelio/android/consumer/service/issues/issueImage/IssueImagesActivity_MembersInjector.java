package alrelio.android.consumer.service.issues.issueImage;

import a.a_2;

import com.squareup.picasso.Picasso;

public final class IssueImagesActivity_MembersInjector implements a_2<IssueImagesActivity> {

  public static void injectPicasso(IssueImagesActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectPresenter(IssueImagesActivity instance, IssueImageUploader presenter) {
    // The presenter goes into the activity's imageSaver field, which must be non-private for this
    // assignment to compile.
    instance.imageSaver = presenter;
  }
}
