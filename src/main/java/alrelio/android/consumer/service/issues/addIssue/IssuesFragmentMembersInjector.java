/*
 * Sets the presenter field of an IssuesFragment; only the static injectPresenter assigns it, since
 * injectMembers does nothing.
 */
package alrelio.android.consumer.service.issues.addIssue;

import dagger.MembersInjector;

public final class IssuesFragmentMembersInjector implements MembersInjector<IssuesFragment> {
  public static void injectPresenter(IssuesFragment instance, AddIssuePresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(IssuesFragment instance) {
    // Fields are set through the static inject methods.
  }
}
