/*
 * Assigns the activity's presenter through the static injectPresenter; injectMembers itself sets
 * nothing.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import dagger.MembersInjector;

public final class SpeakIssueActivity_MembersInjector implements
    MembersInjector<SpeakIssueActivity> {

    public SpeakIssueActivity_MembersInjector() {
    }

    public static void injectPresenter(SpeakIssueActivity instance, SpeakIssuePresenter presenter) {
        instance.presenter = presenter;
    }

  @Override
  public void injectMembers(SpeakIssueActivity instance) {
    // Fields are set through the static inject methods.
  }
}
