/*
 * Holds the tab fragments and their titles in two parallel lists of the same length, and tracks
 * which index is the edit tab as tabs are inserted. Pages are identified by each fragment's
 * identity hash rather than by index, so getItemId and containsItem agree even after inserts shift
 * positions.
 */
package alrelio.android.consumer.common.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a tabbed screen: one fragment and one title per tab. Tabs are added in order, or at
 * a position. The edit tab is the last one added in order (the screen's details page).
 */
public class TabPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * Index of the last fragment appended with addFragment(fragment, title); inserts at or before
     * it move it up by one.
     */
    private int editTabPosition;

    public TabPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    public TabPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public void addFragment(Fragment fragment, String title) {
        // Recorded before the add, so it equals the new fragment's index.
        editTabPosition = fragments.size();
        fragments.add(fragment);
        titles.add(title);
    }

    public void addFragment(int position, Fragment fragment, String title) {
        // Out-of-range positions are clamped to the list bounds: -2 becomes 0, and 7 with three
        // tabs appends at 3.
        int at = Math.max(0, Math.min(position, fragments.size()));
        fragments.add(at, fragment);
        titles.add(at, title);
        // Tabs A, B with edit tab 1: inserting X at 0 gives X, A, B and edit tab 2. When the list
        // was empty, the first fragment sits at 0, which editTabPosition already holds.
        if (at <= editTabPosition && fragments.size() > 1) editTabPosition++;
    }

    public String getPageTitle(int position) {
        return titles.get(position);
    }

    public String getTitle(int position) {
        return getPageTitle(position);
    }

    public int getEditTabPosition() {
        return editTabPosition;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the fragment object, not its index, so the pager can match a fragment to its
        // page after an insert shifts positions.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : fragments) {
            if (System.identityHashCode(fragment) == itemId) return true;
        }
        return false;
    }
}
