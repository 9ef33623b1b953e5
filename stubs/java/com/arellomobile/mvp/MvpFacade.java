// Stand-in for Moxy's MvpFacade: the process-wide holder of the presenter store and the presenter
// counter that the Mvp* activities and fragments use to keep presenters across recreation.
package com.arellomobile.mvp;

public final class MvpFacade {
    private static final MvpFacade sInstance = new MvpFacade();

    private final PresenterStore mPresenterStore = new PresenterStore();
    private final PresentersCounter mPresentersCounter = new PresentersCounter();

    private MvpFacade() {
    }

    public static MvpFacade getInstance() {
        return sInstance;
    }

    public PresenterStore getPresenterStore() {
        return mPresenterStore;
    }

    public PresentersCounter getPresentersCounter() {
        return mPresentersCounter;
    }
}
