/*
 * Keeps two parallel lists, filled together by addFragment, so index i of each describes the same
 * page; getItem returns the stored fragment instead of creating one, and getCount and getPageTitle
 * read the same lists.
 */
package app.photos.gallery.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the main screen, in the order they were added. Being a FragmentPagerAdapter, each page
 * is tagged "android:switcher:<pagerId>:<position>".
 */
public class TabsAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public TabsAdapter(FragmentManager manager) {
        super(manager);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be below getCount, or get throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}
