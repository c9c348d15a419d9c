/*
 * Replaces whatever fragment sits in the container with a single commit. When asked, it also
 * records the swap on the back stack, named by the fragment class's simple name.
 */
package alrelio.consumer.mirrortestsdk.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment transactions shared by the SDK screens.
 */
public class FragmentUtils {

    public static void replaceFragment(FragmentManager fragmentManager, int containerId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }
}
