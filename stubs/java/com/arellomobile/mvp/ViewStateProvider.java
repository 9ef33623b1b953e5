// Stand-in for Moxy's ViewStateProvider: the base of the $$ViewStateProvider classes, which hand
// each new presenter a fresh command-recording view state.
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.MvpViewState;

public abstract class ViewStateProvider {
    public abstract MvpViewState<? extends MvpView> getViewState();
}
