/*
 * Maps each Moxy view class to the binders that fill its presenter fields, and each presenter
 * class to the provider that makes its view state. Two static HashMaps hold these entries, and the
 * static block fills them once, when the class is first initialised. After that the maps are only
 * read. getPresenterBinders and getViewState are plain lookups by the exact Class object passed
 * in, so a subclass of a registered class finds nothing unless it has its own entry. JVM class
 * initialisation completes the static block before any thread can call either lookup, so no reader
 * sees a half-filled map.
 */
package com.arellomobile.mvp;

import com.briritia.taxi10driver.screens.choose_place_screen.ChoosePlaceActivity$$PresentersBinder;
import com.briritia.taxi10driver.screens.choose_place_screen.ChoosePlaceActivity;
import com.briritia.taxi10driver.screens.choose_place_screen.ChoosePlacePresenter$$ViewStateProvider;
import com.briritia.taxi10driver.screens.choose_place_screen.ChoosePlacePresenter;
import com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderActivity$$PresentersBinder;
import com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderActivity;
import com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderPresenter$$ViewStateProvider;
import com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderPresenter;
import com.briritia.taxi10driver.screens.detailedorderscreen.clientinfo.ClientInfoFragment$$PresentersBinder;
import com.briritia.taxi10driver.screens.detailedorderscreen.clientinfo.ClientInfoFragment;
import com.briritia.taxi10driver.screens.detailedorderscreen.clientinfo.ClientInfoPresenter$$ViewStateProvider;
import com.briritia.taxi10driver.screens.detailedorderscreen.clientinfo.ClientInfoPresenter;
import com.briritia.taxi10driver.screens.detailedorderscreen.orderinfo.OrderInfoFragment$$PresentersBinder;
import com.briritia.taxi10driver.screens.detailedorderscreen.orderinfo.OrderInfoFragment;
import com.briritia.taxi10driver.screens.detailedorderscreen.orderinfo.OrderInfoPresenter$$ViewStateProvider;
import com.briritia.taxi10driver.screens.detailedorderscreen.orderinfo.OrderInfoPresenter;
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivity$$PresentersBinder;
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivity;
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivityPresenter$$ViewStateProvider;
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivityPresenter;
import com.briritia.taxi10driver.screens.drawerfragments.ordershistoryscreen.OrdersHistoryFragment$$PresentersBinder;
import com.briritia.taxi10driver.screens.drawerfragments.ordershistoryscreen.OrdersHistoryFragment;
import com.briritia.taxi10driver.screens.drawerfragments.ordershistoryscreen.OrdersHistoryPresenter$$ViewStateProvider;
import com.briritia.taxi10driver.screens.drawerfragments.ordershistoryscreen.OrdersHistoryPresenter;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.AcceptOrderActivity$$PresentersBinder;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.AcceptOrderActivity;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.AcceptOrderPresenter$$ViewStateProvider;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.AcceptOrderPresenter;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.BroadcastOrdersFragment$$PresentersBinder;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.BroadcastOrdersFragment;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.OrdersFragment$$PresentersBinder;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.OrdersFragment;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.OrdersPresenter$$ViewStateProvider;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.OrdersPresenter;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view.AcceptOrderDialogFragment$$PresentersBinder;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view.AcceptOrderDialogFragment;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view.AcceptOrdersFragment$$PresentersBinder;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view.AcceptOrdersFragment;
import com.briritia.taxi10driver.screens.drawerfragments.profilescreen.ProfileFragment$$PresentersBinder;
import com.briritia.taxi10driver.screens.drawerfragments.profilescreen.ProfileFragment;
import com.briritia.taxi10driver.screens.drawerfragments.profilescreen.ProfileFragmentPresenter$$ViewStateProvider;
import com.briritia.taxi10driver.screens.drawerfragments.profilescreen.ProfileFragmentPresenter;
import com.briritia.taxi10driver.screens.feedback.FeedbackActivity$$PresentersBinder;
import com.briritia.taxi10driver.screens.feedback.FeedbackActivity;
import com.briritia.taxi10driver.screens.feedback.FeedbackFragment$$PresentersBinder;
import com.briritia.taxi10driver.screens.feedback.FeedbackFragment;
import com.briritia.taxi10driver.screens.feedback.FeedbackPresenter$$ViewStateProvider;
import com.briritia.taxi10driver.screens.feedback.FeedbackPresenter;
import com.briritia.taxi10driver.screens.loginscreen.LoginActivity$$PresentersBinder;
import com.briritia.taxi10driver.screens.loginscreen.LoginActivity;
import com.briritia.taxi10driver.screens.loginscreen.LoginActivityPresenter$$ViewStateProvider;
import com.briritia.taxi10driver.screens.loginscreen.LoginActivityPresenter;
import com.briritia.taxi10driver.screens.notifications.NotificationActivity$$PresentersBinder;
import com.briritia.taxi10driver.screens.notifications.NotificationActivity;
import com.briritia.taxi10driver.screens.notifications.NotificationPresenter$$ViewStateProvider;
import com.briritia.taxi10driver.screens.notifications.NotificationPresenter;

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

    /**
     * Keyed by view class, and each value is a one-element list from Collections.singletonList,
     * which is immutable, so a caller that adds or removes binders gets
     * UnsupportedOperationException. A view needing two binder classes would need both in one list
     * under its key, because a second put for the same key replaces the first.
     */
    private static final Map<Class<?>, List<PresenterBinder<?>>> PRESENTER_BINDERS = new HashMap<>();
    /**
     * Keyed by presenter class, with one provider instance per class, created eagerly in the
     * static block. getViewState returns that same shared provider on every call. A fresh view
     * state arises only when the provider builds one, as
     * DrawerActivityPresenter$$ViewStateProvider does with a new DrawerActivityView$$State on each
     * call.
     */
    private static final Map<Class<?>, ViewStateProvider> VIEW_STATE_PROVIDERS = new HashMap<>();

    static {
        // Registration: when a Moxy screen enters the build, add its two lines here, e.g.
        //   PRESENTER_BINDERS.put(LoginActivity.class, Collections.singletonList(new LoginActivity$$PresentersBinder()));
        //   VIEW_STATE_PROVIDERS.put(LoginActivityPresenter.class, new LoginActivityPresenter$$ViewStateProvider());
        // One PRESENTER_BINDERS line per view class, one VIEW_STATE_PROVIDERS line per presenter
        // class (with or without @InjectViewState); a presenter shared by several views is
        // registered once.

        // Sign-in, drawer, profile, orders history, feedback, notifications
        PRESENTER_BINDERS.put(LoginActivity.class, Collections.singletonList(new LoginActivity$$PresentersBinder()));
        // Every key put in this block is a distinct class, so no entry overwrites another. If a
        // class were registered twice, HashMap.put would silently keep only the later line.
        PRESENTER_BINDERS.put(DrawerActivity.class, Collections.singletonList(new DrawerActivity$$PresentersBinder()));
        PRESENTER_BINDERS.put(NotificationActivity.class, Collections.singletonList(new NotificationActivity$$PresentersBinder()));
        // FeedbackActivity and FeedbackFragment each need their own binder line because lookup is
        // by exact class; only one FeedbackPresenter provider line appears below.
        PRESENTER_BINDERS.put(FeedbackActivity.class, Collections.singletonList(new FeedbackActivity$$PresentersBinder()));
        PRESENTER_BINDERS.put(FeedbackFragment.class, Collections.singletonList(new FeedbackFragment$$PresentersBinder()));
        PRESENTER_BINDERS.put(ProfileFragment.class, Collections.singletonList(new ProfileFragment$$PresentersBinder()));
        PRESENTER_BINDERS.put(OrdersHistoryFragment.class, Collections.singletonList(new OrdersHistoryFragment$$PresentersBinder()));
        VIEW_STATE_PROVIDERS.put(LoginActivityPresenter.class, new LoginActivityPresenter$$ViewStateProvider());
        VIEW_STATE_PROVIDERS.put(DrawerActivityPresenter.class, new DrawerActivityPresenter$$ViewStateProvider());
        VIEW_STATE_PROVIDERS.put(NotificationPresenter.class, new NotificationPresenter$$ViewStateProvider());
        VIEW_STATE_PROVIDERS.put(FeedbackPresenter.class, new FeedbackPresenter$$ViewStateProvider());
        VIEW_STATE_PROVIDERS.put(ProfileFragmentPresenter.class, new ProfileFragmentPresenter$$ViewStateProvider());
        VIEW_STATE_PROVIDERS.put(OrdersHistoryPresenter.class, new OrdersHistoryPresenter$$ViewStateProvider());

        // Orders list, accept, choose place
        PRESENTER_BINDERS.put(OrdersFragment.class, Collections.singletonList(new OrdersFragment$$PresentersBinder()));
        PRESENTER_BINDERS.put(BroadcastOrdersFragment.class, Collections.singletonList(new BroadcastOrdersFragment$$PresentersBinder()));
        PRESENTER_BINDERS.put(AcceptOrdersFragment.class, Collections.singletonList(new AcceptOrdersFragment$$PresentersBinder()));
        PRESENTER_BINDERS.put(AcceptOrderDialogFragment.class, Collections.singletonList(new AcceptOrderDialogFragment$$PresentersBinder()));
        PRESENTER_BINDERS.put(AcceptOrderActivity.class, Collections.singletonList(new AcceptOrderActivity$$PresentersBinder()));
        PRESENTER_BINDERS.put(ChoosePlaceActivity.class, Collections.singletonList(new ChoosePlaceActivity$$PresentersBinder()));
        VIEW_STATE_PROVIDERS.put(OrdersPresenter.class, new OrdersPresenter$$ViewStateProvider());
        VIEW_STATE_PROVIDERS.put(AcceptOrderPresenter.class, new AcceptOrderPresenter$$ViewStateProvider());
        VIEW_STATE_PROVIDERS.put(ChoosePlacePresenter.class, new ChoosePlacePresenter$$ViewStateProvider());

        // Active order
        VIEW_STATE_PROVIDERS.put(OrderInfoPresenter.class, new OrderInfoPresenter$$ViewStateProvider());
        // The provider line just above comes before the binders of this group, which is harmless:
        // neither map is read until the whole static block has run, so the order of puts within it
        // does not matter.
        PRESENTER_BINDERS.put(DetailedOrderActivity.class, Collections.singletonList(new DetailedOrderActivity$$PresentersBinder()));
        PRESENTER_BINDERS.put(ClientInfoFragment.class, Collections.singletonList(new ClientInfoFragment$$PresentersBinder()));
        PRESENTER_BINDERS.put(OrderInfoFragment.class, Collections.singletonList(new OrderInfoFragment$$PresentersBinder()));
        VIEW_STATE_PROVIDERS.put(DetailedOrderPresenter.class, new DetailedOrderPresenter$$ViewStateProvider());
        VIEW_STATE_PROVIDERS.put(ClientInfoPresenter.class, new ClientInfoPresenter$$ViewStateProvider());
    }

    /**
     * The constructor is private, so no instances exist; every member is static and the maps are
     * filled by the static block, not here.
     */
    private MoxyReflector() {
    }

    /**
     * Returns the registered list itself rather than a copy, so every caller shares the one
     * immutable list for a view class. For example, LoginActivity.class yields a single
     * LoginActivity$$PresentersBinder, while an unregistered class, or null, yields an empty list,
     * and the caller then binds nothing.
     */
    public static List<PresenterBinder<?>> getPresenterBinders(Class<?> viewClass) {
        // A single hash lookup keyed by Class, which compares by identity, so the same class
        // loaded by another class loader would not match.
        List<PresenterBinder<?>> binders = PRESENTER_BINDERS.get(viewClass);
        // Collections.emptyList is a shared immutable instance. The explicit type argument makes
        // it List<PresenterBinder<?>> so that both branches of the conditional have the same type.
        return binders != null ? binders : Collections.<PresenterBinder<?>>emptyList();
    }

    /**
     * Unlike getPresenterBinders, this has no fallback, so an unknown or null presenter class
     * yields null and the caller must handle that. For example, ChoosePlacePresenter.class returns
     * the one ChoosePlacePresenter$$ViewStateProvider built in the static block.
     */
    public static ViewStateProvider getViewState(Class<?> presenterClass) {
        return VIEW_STATE_PROVIDERS.get(presenterClass);
    }
}
