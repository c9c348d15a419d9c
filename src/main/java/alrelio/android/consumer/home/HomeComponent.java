/*
 * Declares the injection entry points for the home activity and its two fragment variants.
 */
package alrelio.android.consumer.home;

public interface HomeComponent {

    void injectActivity(HomeActivity planGroupListActivity);

    void injectFragment(HomeFragment planGroupListFragment);
    void injectFragmentMedion(HomeFragmentMedion fragment);

}
