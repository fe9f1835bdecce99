package app.adapters;

import android.os.Bundle;
import android.os.Parcelable;

import ads.fragment.AdFragment;

import g.n.b.b0;
import g.n.b.i0;
import g.n.b.m_2;

import java.util.ArrayList;
import java.util.Objects;

import outline.StringConcat;

/**
 * Pager adapter over a list of ad fragments. The page count is always the list size.
 */
public class FragmentListPagerAdapter extends i0 {
    public ArrayList<AdFragment> fragments;

    @Override
    public int c() {
        return this.fragments.size();
    }

    /**
     * Restoring state does nothing, so saved state is never applied to pages.
     */
    @Override
    public void h(Parcelable parcelable, ClassLoader classLoader) {
    }

    public FragmentListPagerAdapter(b0 fragmentManager, ArrayList<AdFragment> arrayList) {
        super(fragmentManager);
        this.fragments = arrayList;
    }

    @Override
    public Parcelable i() {
        Bundle bundle;
        if (this.f.size() > 0) {
            bundle = new Bundle();
            m_2.h_2[] savedStates = new m_2.h_2[this.f.size()];
            this.f.toArray(savedStates);
            bundle.putParcelableArray("states", savedStates);
        } else {
            bundle = null;
        }
        for (int i = 0; i < this.g_3.size(); i++) {
            m_2 fragment = (m_2) this.g_3.get(i);
            if (fragment != null && fragment.C()) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // Each fragment key is stored under "f" plus its position, e.g. "f2" for the third
                // page.
                String key = StringConcat.withInt("f", i);
                b0 fragmentManager = this.c;
                Objects.requireNonNull(fragmentManager);
                // A fragment held by a different fragment manager cannot be saved, so this throws.
                if (fragment.x != fragmentManager) {
                    fragmentManager.j0(new IllegalStateException(StringConcat.join("Fragment ", fragment, " is not currently in the FragmentManager")));
                    throw null;
                }
                bundle.putString(key, fragment.k);
            }
        }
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
    public int d(Object obj) {
        return -2;
    }
}
