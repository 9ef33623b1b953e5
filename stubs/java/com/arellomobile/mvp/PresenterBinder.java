// Stand-in for Moxy's PresenterBinder: the base of the $$PresentersBinder classes, listing the
// @InjectPresenter fields of one view class.
package com.arellomobile.mvp;

import com.arellomobile.mvp.presenter.PresenterField;

import java.util.List;

public abstract class PresenterBinder<PresentersContainer> {
    public abstract List<PresenterField<PresentersContainer>> getPresenterFields();
}
