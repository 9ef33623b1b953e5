// Stand-in for Moxy's MvpPresenter: keeps the attached views and the view state that
// MoxyReflector's ViewStateProvider gives for this presenter class, and calls onFirstViewAttach
// once, when the first view attaches.
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.MvpViewState;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class MvpPresenter<View extends MvpView> {
    private boolean mFirstLaunch = true;
    private final Set<View> mViews = new LinkedHashSet<>();
    private final MvpViewState<View> mViewState;

    @SuppressWarnings("unchecked")
    public MvpPresenter() {
        ViewStateProvider provider = MoxyReflector.getViewState(getClass());
        mViewState = provider == null ? null : (MvpViewState<View>) provider.getViewState();
    }

    public void attachView(View view) {
        if (mViewState != null) {
            mViewState.attachView(view);
        }
        mViews.add(view);
        if (mFirstLaunch) {
            mFirstLaunch = false;
            onFirstViewAttach();
        }
    }

    public void detachView(View view) {
        if (mViewState != null) {
            mViewState.detachView(view);
        }
        mViews.remove(view);
    }

    public Set<View> getAttachedViews() {
        return mViews;
    }

    /** The view state, which records each call and forwards it to the attached views. */
    @SuppressWarnings("unchecked")
    public View getViewState() {
        return (View) mViewState;
    }

    protected void onFirstViewAttach() {
    }

    public void onDestroy() {
    }
}
