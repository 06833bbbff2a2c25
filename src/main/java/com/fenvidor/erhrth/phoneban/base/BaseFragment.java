/*
 * Adds view binding and hooks driven by onResume on top of RootFragment.
 */
package com.fenvidor.erhrth.phoneban.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvidor.erhrth.phoneban.core.RootFragment;

/**
 * Binds the subclass's views before initViews. onLazyLoad runs on the first resume, onVisible on
 * every resume.
 */
public abstract class BaseFragment extends RootFragment {

    /**
     * Released in onDestroyView after the superclass runs, so a recreated view is bound again.
     */
    private Unbinder unbinder;
    /**
     * Lives on the fragment instance, not on the view, so onLazyLoad stays skipped when only the
     * view is recreated.
     */
    private boolean loaded;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            onLazyLoad();
        }
        onVisible();
    }

    protected void onLazyLoad() {
    }

    protected void onVisible() {
    }

    /**
     * Forwards straight to runPendingAction, whose default does nothing.
     */
    protected void requestPendingAction() {
        runPendingAction();
    }

    protected void runPendingAction() {
    }
}
