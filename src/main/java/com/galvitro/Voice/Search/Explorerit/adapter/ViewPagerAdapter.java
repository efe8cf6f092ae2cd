/*
 * Supplies a fixed set of four pages to a pager, each page a FirstImageFragment made with its page
 * number as a string. The pager asks getCount for the page total and getItem for each position, so
 * every position below that total needs a matching case in getItem.
 */
package com.galvitro.Voice.Search.Explorerit.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvitro.Voice.Search.Explorerit.Fragment.FirstImageFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must equal the number of cases in getItem, since any position without a case gets null from
     * the default branch.
     */
    private static int NUM_ITEMS = 4;
    private String TAG = ViewPagerAdapter.class.getSimpleName();

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                Log.d(TAG, "Page 1 Called");
                // Each position passes its number plus one, so position 0 gets "1" and position 3
                // gets "4".
                return FirstImageFragment.newInstance("1");
            case 1:
                Log.d(TAG, "Page 2 Called");
                return FirstImageFragment.newInstance("2");
            case 2:
                Log.d(TAG, "Page 3 Called");
                return FirstImageFragment.newInstance("3");
            case 3:
                Log.d(TAG, "Page 4 Called");
                return FirstImageFragment.newInstance("4");
            default:
                return null;
        }
    }

    // Pages have no title
    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

}
