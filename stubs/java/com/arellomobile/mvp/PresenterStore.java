// Stand-in for Moxy's PresenterStore: the live presenters by key (the view instance's delegate
// tag plus the field tag, or the field's presenterId).
package com.arellomobile.mvp;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class PresenterStore {
    private final Map<String, MvpPresenter<?>> mPresenters = new LinkedHashMap<>();

    void add(String key, MvpPresenter<?> presenter) {
        mPresenters.put(key, presenter);
    }

    public MvpPresenter<?> get(String key) {
        return mPresenters.get(key);
    }

    public MvpPresenter<?> remove(String key) {
        return mPresenters.remove(key);
    }

    public void logPresenters() {
        for (Map.Entry<String, MvpPresenter<?>> entry : mPresenters.entrySet()) {
            Log.d("PresenterStore", entry.getKey() + " -> " + entry.getValue());
        }
    }
}
