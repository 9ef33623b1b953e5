// Stand-in for Moxy's PresenterField: one @InjectPresenter field of a view, as a $$PresentersBinder
// describes it. providePresenter builds the presenter, bind writes it into the view.
// presenterId null: the presenter belongs to one view instance (kept across its recreation);
// non-null: the presenter is stored under that id and shared by every view that names it.
package com.arellomobile.mvp.presenter;

import com.arellomobile.mvp.MvpPresenter;

public abstract class PresenterField<PresentersContainer> {
    protected final String tag;
    protected final String presenterId;
    protected final Class<? extends MvpPresenter<?>> presenterClass;

    public PresenterField(String tag, String presenterId, Class<? extends MvpPresenter<?>> presenterClass) {
        this.tag = tag;
        this.presenterId = presenterId;
        this.presenterClass = presenterClass;
    }

    public abstract void bind(PresentersContainer container, MvpPresenter presenter);

    public abstract MvpPresenter<?> providePresenter(PresentersContainer delegated);

    public String getTag() {
        return tag;
    }

    public String getPresenterId() {
        return presenterId;
    }
}
