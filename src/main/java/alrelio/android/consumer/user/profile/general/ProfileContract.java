package alrelio.android.consumer.user.profile.general;

/**
 * Contract of the edit-profile screen. Its view is the one ProfilePresenter casts to, so it only
 * extends ProfileGeneralContract.ProfileView.
 */
interface ProfileContract {

    interface ProfileView extends ProfileGeneralContract.ProfileView {
    }
}
