// Stand-in for Moxy's @InjectPresenter: marks a view's presenter field. The field is filled by
// the view's $$PresentersBinder, which MoxyReflector lists for the view class.
package com.arellomobile.mvp.presenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface InjectPresenter {
}
