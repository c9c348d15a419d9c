/*
 * Places fragments into containers through fragment transactions, starting either from a current
 * fragment or from a fragment manager and container id. The fragment-based calls work out the
 * container and manager from the current fragment in move. Both paths then reach one transaction
 * step, which replaces or adds the fragment, tags it with its class's simple name, optionally
 * pushes a back-stack entry, and commits allowing state loss. Most public methods are aliases that
 * differ only in replace versus add and in whether a back-stack title is passed.
 */
package alrelio.android.consumer.util;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Moves between the fragments of a screen. From a fragment, the next one takes the place of the
 * current one in the same container (or is added on top of it); with a fragment manager, the
 * fragment goes into the given container. Added to the back stack when asked, under the title if
 * one is given, so Back returns to the previous step.
 */
public final class FragmentNavigator {

    private FragmentNavigator() {
    }

    public static void navigateTo(Fragment current, Fragment next, boolean addToBackStack) {
        navigateTo(current, next, addToBackStack, null);
    }

    public static void navigateTo(Fragment current, Fragment next, boolean addToBackStack, String title) {
        move(current, next, addToBackStack, title, true);
    }

    /**
     * navigate, openFragment, showFragment and replaceFragment behave exactly like navigateTo
     * without a title: replace in the current fragment's container.
     */
    public static void navigate(Fragment current, Fragment next, boolean addToBackStack) {
        navigateTo(current, next, addToBackStack, null);
    }

    public static void openFragment(Fragment current, Fragment next, boolean addToBackStack) {
        navigateTo(current, next, addToBackStack, null);
    }

    public static void showFragment(Fragment current, Fragment next, boolean addToBackStack) {
        navigateTo(current, next, addToBackStack, null);
    }

    public static void replaceFragment(Fragment current, Fragment next, boolean addToBackStack) {
        navigateTo(current, next, addToBackStack, null);
    }

    /** The next fragment is added over the current one, which stays underneath. */
    public static void addFragment(Fragment current, Fragment next, boolean addToBackStack) {
        addFragment(current, next, addToBackStack, null);
    }

    public static void addFragment(Fragment current, Fragment next, boolean addToBackStack, String title) {
        move(current, next, addToBackStack, title, false);
    }

    private static void move(Fragment current, Fragment next, boolean addToBackStack, String title, boolean replace) {
        // Returns without doing anything if either fragment is null or the current one is not
        // added, because getParentFragmentManager throws IllegalStateException for a fragment with
        // no manager.
        if (current == null || next == null || !current.isAdded()) return;
        View view = current.getView();
        // The parent of the fragment's root view is the container it sits in. If there is no view
        // yet, or the parent is not a View, the fragment's own id is used, which for a fragment
        // placed in a container is that container's id.
        int containerId = view != null && view.getParent() instanceof View ? ((View) view.getParent()).getId() : current.getId();
        FragmentManager manager = current.getParentFragmentManager();
        commit(manager, containerId, next, addToBackStack, title, replace);
    }

    public static void replace(FragmentManager manager, int containerId, Fragment fragment, boolean addToBackStack) {
        commit(manager, containerId, fragment, addToBackStack, null, true);
    }

    public static void addFragment(FragmentManager manager, int containerId, Fragment fragment, boolean addToBackStack) {
        commit(manager, containerId, fragment, addToBackStack, null, false);
    }

    /**
     * loadFragment, switchFragment and showFragment are the same replace as replace(...).
     */
    public static void loadFragment(FragmentManager manager, int containerId, Fragment fragment, boolean addToBackStack) {
        commit(manager, containerId, fragment, addToBackStack, null, true);
    }

    public static void switchFragment(FragmentManager manager, int containerId, Fragment fragment, boolean addToBackStack) {
        commit(manager, containerId, fragment, addToBackStack, null, true);
    }

    public static void showFragment(FragmentManager manager, int containerId, Fragment fragment, boolean addToBackStack) {
        commit(manager, containerId, fragment, addToBackStack, null, true);
    }

    /** The title names the back-stack entry. */
    public static void showFragment(FragmentManager manager, int containerId, Fragment fragment, boolean addToBackStack, String title) {
        commit(manager, containerId, fragment, addToBackStack, title, true);
    }

    /** With enter and exit animations. */
    public static void showFragment(FragmentManager manager, int containerId, Fragment fragment, boolean addToBackStack,
                                    int enterAnim, int exitAnim) {
        // Same guards as commit: a null manager or fragment, or a destroyed manager, skips the
        // transaction rather than failing on commit.
        if (manager == null || fragment == null || manager.isDestroyed()) return;
        FragmentTransaction transaction = manager.beginTransaction().setCustomAnimations(enterAnim, exitAnim);
        String tag = fragment.getClass().getSimpleName();
        transaction.replace(containerId, fragment, tag);
        // This overload has no title, so the back-stack entry is always named by the tag.
        if (addToBackStack) transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    private static void commit(FragmentManager manager, int containerId, Fragment fragment, boolean addToBackStack,
                               String title, boolean replace) {
        if (manager == null || fragment == null || manager.isDestroyed()) return;
        FragmentTransaction transaction = manager.beginTransaction();
        // Because the tag is the class's simple name, two fragments of the same class share a tag.
        String tag = fragment.getClass().getSimpleName();
        if (replace) transaction.replace(containerId, fragment, tag);
        else transaction.add(containerId, fragment, tag);
        // A given title names the back-stack entry; with a null title the tag is used instead.
        if (addToBackStack) transaction.addToBackStack(title != null ? title : tag);
        // Allowing state loss lets the commit proceed after the activity has saved its state
        // instead of throwing, but the change may be lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }
}
