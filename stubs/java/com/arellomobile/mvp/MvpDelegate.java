// Part of the Moxy stand-in (not called by the app): ties the presenters of one view instance
// (activity or fragment) to its life. onCreate takes each presenter from the store, or builds it
// with the view's PresentersBinder fields (providePresenter) and stores it, then binds it into
// the view; onAttach/onDetach attach and detach the view; onDestroy lets the presenters go and
// destroys those no other view instance holds. The delegate tag saved in the instance state
// lets a recreated view find its presenters again.
package com.arellomobile.mvp;

import android.os.Bundle;

import com.arellomobile.mvp.presenter.PresenterField;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class MvpDelegate<Delegated> {
    private static final String KEY_TAG = "com.arellomobile.mvp.MvpDelegate.tag";

    private final Delegated mDelegated;
    private final Map<String, MvpPresenter<?>> mPresenters = new LinkedHashMap<>();
    private String mDelegateTag;
    private boolean mAttached;

    MvpDelegate(Delegated delegated) {
        mDelegated = delegated;
    }

    @SuppressWarnings("unchecked")
    void onCreate(Bundle savedState) {
        mDelegateTag = savedState == null ? null : savedState.getString(KEY_TAG);
        if (mDelegateTag == null) {
            mDelegateTag = mDelegated.getClass().getName() + "$" + UUID.randomUUID();
        }
        MvpFacade facade = MvpFacade.getInstance();
        for (PresenterBinder<?> binder : MoxyReflector.getPresenterBinders(mDelegated.getClass())) {
            for (PresenterField<Delegated> field : ((PresenterBinder<Delegated>) binder).getPresenterFields()) {
                String key = field.getPresenterId() != null ? field.getPresenterId() : mDelegateTag + "$" + field.getTag();
                MvpPresenter<?> presenter = facade.getPresenterStore().get(key);
                if (presenter == null) {
                    presenter = field.providePresenter(mDelegated);
                    facade.getPresenterStore().add(key, presenter);
                }
                facade.getPresentersCounter().injectPresenter(presenter, mDelegateTag);
                field.bind(mDelegated, presenter);
                mPresenters.put(key, presenter);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void onAttach() {
        if (mAttached) {
            return;
        }
        mAttached = true;
        for (MvpPresenter presenter : mPresenters.values()) {
            presenter.attachView((MvpView) mDelegated);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void onDetach() {
        if (!mAttached) {
            return;
        }
        mAttached = false;
        for (MvpPresenter presenter : mPresenters.values()) {
            presenter.detachView((MvpView) mDelegated);
        }
    }

    void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_TAG, mDelegateTag);
    }

    void onDestroy() {
        onDetach();
        MvpFacade facade = MvpFacade.getInstance();
        for (Map.Entry<String, MvpPresenter<?>> entry : mPresenters.entrySet()) {
            if (facade.getPresentersCounter().rejectPresenter(entry.getValue(), mDelegateTag)) {
                facade.getPresenterStore().remove(entry.getKey());
                entry.getValue().onDestroy();
            }
        }
        mPresenters.clear();
    }
}
