package alrelio.android.consumer.user.login;

/**
 * Contract of the SSO confirm screen. SSOAlrelioAuthorizePresenter casts its view to
 * SsoContract.SsoView, so the screen's listener extends it.
 */
interface SSOAlrelioAuthorizeContract {

    interface ImageActionListener extends SsoContract.SsoView {
    }
}
