// Stand-in for Moxy's PresentersCounter: which view instances (by delegate tag) hold each
// presenter, so a presenter is destroyed when the last one lets go of it.
package com.arellomobile.mvp;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class PresentersCounter {
    private final Map<MvpPresenter<?>, Set<String>> mDelegateTags = new IdentityHashMap<>();

    void injectPresenter(MvpPresenter<?> presenter, String delegateTag) {
        Set<String> tags = mDelegateTags.get(presenter);
        if (tags == null) {
            tags = new HashSet<>();
            mDelegateTags.put(presenter, tags);
        }
        tags.add(delegateTag);
    }

    /** Returns true when no view instance holds the presenter any more. */
    boolean rejectPresenter(MvpPresenter<?> presenter, String delegateTag) {
        Set<String> tags = mDelegateTags.get(presenter);
        if (tags != null) {
            tags.remove(delegateTag);
            if (!tags.isEmpty()) {
                return false;
            }
            mDelegateTags.remove(presenter);
        }
        return true;
    }

    /** The presenters held by the view instance with this delegate tag. */
    public Set<MvpPresenter<?>> getAll(String delegateTag) {
        Set<MvpPresenter<?>> presenters = new LinkedHashSet<>();
        for (Map.Entry<MvpPresenter<?>, Set<String>> entry : mDelegateTags.entrySet()) {
            if (entry.getValue().contains(delegateTag)) {
                presenters.add(entry.getKey());
            }
        }
        return presenters;
    }
}
