package alrelio.android.consumer.diagnosis.tradeIn;

import a.a_2;

public final class TradeInDeviceAmountActivity_MembersInjector implements
    a_2<TradeInDeviceAmountActivity>  {

  public static void injectPresenter(TradeInDeviceAmountActivity instance,
      TradeInAmountPresenter presenter) {
    instance.presenter = presenter;
  }
}
