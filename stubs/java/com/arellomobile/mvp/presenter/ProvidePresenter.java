// Stand-in for Moxy's @ProvidePresenter: marks the view method that builds its presenter; the
// $$PresentersBinder calls it from PresenterField.providePresenter.
package com.arellomobile.mvp.presenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface ProvidePresenter {
}
