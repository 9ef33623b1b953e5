package com.arellomobile.mvp;

import com.briritia.taxi10driver.screens.detailedorderscreen.orderinfo.OrderInfoPresenter;
import com.briritia.taxi10driver.screens.detailedorderscreen.orderinfo.OrderInfoPresenter$$ViewStateProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's Moxy registry, written by hand (no annotation processor runs): which
 * $$PresentersBinder fills the presenters of each view class, and which $$ViewStateProvider gives
 * each presenter class its view state. A view class missing here gets no presenters; a presenter
 * class missing here gets a null view state.
 */
public final class MoxyReflector {

    private static final Map<Class<?>, List<PresenterBinder<?>>> PRESENTER_BINDERS = new HashMap<>();
    private static final Map<Class<?>, ViewStateProvider> VIEW_STATE_PROVIDERS = new HashMap<>();

    static {
        // Registration: when a Moxy screen enters the build, add its two lines here, e.g.
        //   PRESENTER_BINDERS.put(LoginActivity.class, Collections.singletonList(new LoginActivity$$PresentersBinder()));
        //   VIEW_STATE_PROVIDERS.put(LoginActivityPresenter.class, new LoginActivityPresenter$$ViewStateProvider());
        // One PRESENTER_BINDERS line per view class, one VIEW_STATE_PROVIDERS line per presenter
        // class (with or without @InjectViewState); a presenter shared by several views is
        // registered once.

        // Sign-in, drawer, profile, orders history, feedback, notifications

        // Orders list, accept, choose place

        // Active order
        VIEW_STATE_PROVIDERS.put(OrderInfoPresenter.class, new OrderInfoPresenter$$ViewStateProvider());
    }

    private MoxyReflector() {
    }

    public static List<PresenterBinder<?>> getPresenterBinders(Class<?> viewClass) {
        List<PresenterBinder<?>> binders = PRESENTER_BINDERS.get(viewClass);
        return binders != null ? binders : Collections.<PresenterBinder<?>>emptyList();
    }

    public static ViewStateProvider getViewState(Class<?> presenterClass) {
        return VIEW_STATE_PROVIDERS.get(presenterClass);
    }
}
