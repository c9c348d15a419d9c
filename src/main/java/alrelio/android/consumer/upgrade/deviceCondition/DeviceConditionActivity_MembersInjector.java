/*
 * Sets the activity's presenter field through the static injectPresenter. injectMembers assigns
 * nothing, so the field stays null unless that method is called.
 */
package alrelio.android.consumer.upgrade.deviceCondition;

import dagger.MembersInjector;

public final class DeviceConditionActivity_MembersInjector implements MembersInjector<DeviceConditionActivity> {
  public static void injectPresenter(DeviceConditionActivity instance,
      DeviceConditionPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(DeviceConditionActivity instance) {
    // Fields are set through the static inject methods.
  }
}
