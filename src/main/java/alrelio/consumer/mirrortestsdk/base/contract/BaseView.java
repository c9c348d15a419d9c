package alrelio.consumer.mirrortestsdk.base.contract;

/**
 * What every presenter may ask of its screen.
 */
public interface BaseView {

    void initView();

    void showProgress();

    void hideProgress();

    void showToastMessage(String message, boolean isErrorMessage);

    void accessTokenExpired();
}
