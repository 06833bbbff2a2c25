/*
 * Wires three image buttons in the activity_mine layout: one opens FeedbackActivity, and the other
 * two open PrivacyActivity with the values 1 and 0. Views are reached through findViewCached,
 * whose id-to-view cache is cleared in onDestroyView so that a recreated view is looked up afresh.
 */
package com.fenvidor.erhrth.phoneban.fragment;

import android.view.View;
import android.widget.ImageView;

import com.fenvidor.erhrth.phoneban.R;
import com.fenvidor.erhrth.phoneban.ViewIds;
import com.fenvidor.erhrth.phoneban.activity.FeedbackActivity;
import com.fenvidor.erhrth.phoneban.activity.PrivacyActivity;
import com.fenvidor.erhrth.phoneban.ui.SimpleFragment;

import kotlin.Pair;

import java.util.HashMap;

import org.jetbrains.anko.internals.AnkoInternals;

public final class MineFragment extends SimpleFragment {

    /**
     * Raw map from boxed view id to the view found under getView(); it is created lazily on first
     * lookup.
     */
    private HashMap viewCache;

    @Override protected int getLayoutResId() { return R.layout.activity_mine;}

    @Override protected void initViews() {
        super.initViews();
        ((ImageView) findViewCached(ViewIds.ivFeedback)).setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View v) { AnkoInternals.internalStartActivity(requireActivity(), FeedbackActivity.class, new Pair[0]); }
        });
        ((ImageView) findViewCached(ViewIds.ivPrivacyType1)).setOnClickListener(new View.OnClickListener() {
            // The two privacy buttons differ only in the integer passed to
            // PrivacyActivity.Companion.start: 1 here, 0 below.
            @Override public final void onClick(View v) {
                PrivacyActivity.Companion.start(MineFragment.this.requireContext(), 1);
            }
        });
        ((ImageView) findViewCached(ViewIds.ivPrivacyType0)).setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View v) {
                PrivacyActivity.Companion.start(MineFragment.this.requireContext(), 0);
            }
        });
    }

    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
    }

    /**
     * Same memoising lookup as in MainFragment: returns null when the fragment has no view,
     * otherwise finds the view once and serves it from the cache afterwards.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null)
            this.viewCache = new HashMap<>();
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null)
                return null;
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views here means the first lookup after the view is recreated resolves
        // against the new layout instead of the destroyed one.
        clearViewCache();
    }
}
