package app.adapters;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ads.fragment.AdFragment;

import java.util.ArrayList;

/**
 * Pager adapter over a list of ad fragments. The page count is always the list size.
 */
public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<AdFragment> fragments;

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    /**
     * Restoring state does nothing, so saved state is never applied to pages.
     */
    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    public FragmentListPagerAdapter(FragmentManager fragmentManager, ArrayList<AdFragment> arrayList) {
        super(fragmentManager);
        this.fragments = arrayList;
    }

    @Override
    public Parcelable saveState() {
        // The pager's own state: saved fragment states under "states", and each added fragment's
        // key under "f" plus its position, e.g. "f2" for the third page.
        Bundle bundle = (Bundle) super.saveState();
        // Saved fragment states are dropped; only the fragment keys are kept
        if (bundle != null) {
            bundle.putParcelableArray("states", null);
        }
        return bundle;
    }

    /**
     * Returns -2 for every object, never an actual position.
     */
    @Override
    public int getItemPosition(Object obj) {
        return POSITION_NONE;
    }
}
