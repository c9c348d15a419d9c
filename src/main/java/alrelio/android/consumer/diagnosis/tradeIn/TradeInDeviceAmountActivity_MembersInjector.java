package alrelio.android.consumer.diagnosis.tradeIn;

import dagger.MembersInjector;

public final class TradeInDeviceAmountActivity_MembersInjector implements
    MembersInjector<TradeInDeviceAmountActivity>  {

  public static void injectPresenter(TradeInDeviceAmountActivity instance,
      TradeInAmountPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(TradeInDeviceAmountActivity instance) {
    // Fields are set through the static inject methods.
  }
}
