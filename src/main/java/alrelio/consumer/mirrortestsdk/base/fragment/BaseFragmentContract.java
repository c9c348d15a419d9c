package alrelio.consumer.mirrortestsdk.base.fragment;

/**
 * Implemented by activities that host BaseFragments: hands the fragments the activity's component.
 */
public interface BaseFragmentContract<B> {

    B getBaseActivityComponent();
}
