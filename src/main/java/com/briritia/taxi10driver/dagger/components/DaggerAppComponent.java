/*
 * Builds the application's object graph and fills the injected fields of its screens, presenters,
 * interactors, repositories, services and receivers. A caller gets a Builder, supplies the API and
 * data modules (the business module is optional), and build() hands all three to a private
 * implementation that wires every binding once, in its constructor. Most dependencies sit behind
 * caching providers, so the first request creates the object and every later request in the same
 * component gets that same instance. A few are produced by calling a module method at each
 * injection instead. Each public inject overload forwards to a private helper that sets that
 * target's fields through its members injector, drawing values from the shared providers.
 */
package com.briritia.taxi10driver.dagger.components;

import com.briritia.taxi10driver.App;
import com.briritia.taxi10driver.App_MembersInjector;
import com.briritia.taxi10driver.api.CancelApi;
import com.briritia.taxi10driver.api.DirectionsApi;
import com.briritia.taxi10driver.api.DriverApi;
import com.briritia.taxi10driver.api.NotificationsApi;
import com.briritia.taxi10driver.api.OrdersApi;
import com.briritia.taxi10driver.api.PhoneApi;
import com.briritia.taxi10driver.api.PlacesApi;
import com.briritia.taxi10driver.api.SecurityApi;
import com.briritia.taxi10driver.business.draweractivityinteractor.DrawerActivityInteractorImpl;
import com.briritia.taxi10driver.business.draweractivityinteractor.DrawerActivityInteractorImpl_MembersInjector;
import com.briritia.taxi10driver.business.login.LoginActivityInteractor;
import com.briritia.taxi10driver.business.login.LoginActivityInteractor_MembersInjector;
import com.briritia.taxi10driver.business.orderinfo.OrderInfoInteractorImpl;
import com.briritia.taxi10driver.business.orderinfo.OrderInfoInteractorImpl_MembersInjector;
import com.briritia.taxi10driver.business.ordershistory.OrdersHistoryInteractorImpl;
import com.briritia.taxi10driver.business.ordershistory.OrdersHistoryInteractorImpl_MembersInjector;
import com.briritia.taxi10driver.business.profile.ProfileInteractorImpl;
import com.briritia.taxi10driver.business.profile.ProfileInteractorImpl_MembersInjector;
import com.briritia.taxi10driver.dagger.modules.ApiModule;
import com.briritia.taxi10driver.dagger.modules.ApiModule_ProvideCancelApiFactory;
import com.briritia.taxi10driver.dagger.modules.ApiModule_ProvideDirectionApiFactory;
import com.briritia.taxi10driver.dagger.modules.ApiModule_ProvideDriverApiFactory;
import com.briritia.taxi10driver.dagger.modules.ApiModule_ProvideNotificationApiFactory;
import com.briritia.taxi10driver.dagger.modules.ApiModule_ProvideOrdersApiFactory;
import com.briritia.taxi10driver.dagger.modules.ApiModule_ProvidePhoneApiFactory;
import com.briritia.taxi10driver.dagger.modules.ApiModule_ProvidePlacesApiFactory;
import com.briritia.taxi10driver.dagger.modules.ApiModule_ProvideRetrofitFactory;
import com.briritia.taxi10driver.dagger.modules.ApiModule_ProvideServiceApiFactory;
import com.briritia.taxi10driver.dagger.modules.ApiModule_ProvideSocketFactory;
import com.briritia.taxi10driver.dagger.modules.ApiModule_ProvideSoundServiceFactory;
import com.briritia.taxi10driver.dagger.modules.BusinessModule;
import com.briritia.taxi10driver.dagger.modules.BusinessModule_ProvideDetailedOrdersInteractorFactory;
import com.briritia.taxi10driver.dagger.modules.BusinessModule_ProvideOrdersInteractorFactory;
import com.briritia.taxi10driver.dagger.modules.DataModule;
import com.briritia.taxi10driver.dagger.modules.DataModule_ProvideAccountPreferencesFactory;
import com.briritia.taxi10driver.dagger.modules.DataModule_ProvideCancelApiRepositoryFactory;
import com.briritia.taxi10driver.dagger.modules.DataModule_ProvideDatabaseHelperFactory;
import com.briritia.taxi10driver.dagger.modules.DataModule_ProvideDatabaseRepositoryImplFactory;
import com.briritia.taxi10driver.dagger.modules.DataModule_ProvideDirectionsRepositoryFactory;
import com.briritia.taxi10driver.dagger.modules.DataModule_ProvideDriverApiRepositoryFactory;
import com.briritia.taxi10driver.dagger.modules.DataModule_ProvideDriverStatusFactory;
import com.briritia.taxi10driver.dagger.modules.DataModule_ProvideFcmRepositoryFactory;
import com.briritia.taxi10driver.dagger.modules.DataModule_ProvideLocationRepositoryFactory;
import com.briritia.taxi10driver.dagger.modules.DataModule_ProvideNotificationRepositoryFactory;
import com.briritia.taxi10driver.dagger.modules.DataModule_ProvideOrdersRepositoryFactory;
import com.briritia.taxi10driver.dagger.modules.DataModule_ProvidePhonesApiRepositoryFactory;
import com.briritia.taxi10driver.dagger.modules.DataModule_ProvidePlaceRepositoryFactory;
import com.briritia.taxi10driver.dagger.modules.DataModule_ProvideSecurityRepositoryFactory;
import com.briritia.taxi10driver.fcm.FcmRepository;
import com.briritia.taxi10driver.preferences.account.AccountPreferences;
import com.briritia.taxi10driver.receivers.TimeChangedReceiver;
import com.briritia.taxi10driver.receivers.TimeChangedReceiver_MembersInjector;
import com.briritia.taxi10driver.repositories.cancel.CancelApiRepository;
import com.briritia.taxi10driver.repositories.cancel.CancelApiRepositoryImpl;
import com.briritia.taxi10driver.repositories.cancel.CancelApiRepositoryImpl_MembersInjector;
import com.briritia.taxi10driver.repositories.database.DatabaseHelper;
import com.briritia.taxi10driver.repositories.database.DatabaseRepository;
import com.briritia.taxi10driver.repositories.database.DatabaseRepositoryImpl;
import com.briritia.taxi10driver.repositories.database.DatabaseRepositoryImpl_MembersInjector;
import com.briritia.taxi10driver.repositories.directions.DirectionsRepository;
import com.briritia.taxi10driver.repositories.driver.DriverApiRepository;
import com.briritia.taxi10driver.repositories.driver.DriverApiRepositoryImpl;
import com.briritia.taxi10driver.repositories.driver.DriverApiRepositoryImpl_MembersInjector;
import com.briritia.taxi10driver.repositories.notifications.NotificationRepository;
import com.briritia.taxi10driver.repositories.notifications.NotificationRepositoryImpl;
import com.briritia.taxi10driver.repositories.notifications.NotificationRepositoryImpl_MembersInjector;
import com.briritia.taxi10driver.repositories.orders.OrdersRepository;
import com.briritia.taxi10driver.repositories.orders.OrdersRepositoryImpl;
import com.briritia.taxi10driver.repositories.orders.OrdersRepositoryImpl_MembersInjector;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.repositories.phones.PhoneApiRepositoryImpl;
import com.briritia.taxi10driver.repositories.phones.PhoneApiRepositoryImpl_MembersInjector;
import com.briritia.taxi10driver.repositories.phones.PhonesApiRepository;
import com.briritia.taxi10driver.repositories.place.PlaceRepositoryImpl;
import com.briritia.taxi10driver.repositories.place.PlaceRepositoryImpl_MembersInjector;
import com.briritia.taxi10driver.repositories.security.SecurityApiRepository;
import com.briritia.taxi10driver.repositories.security.SecurityRepositoryImpl;
import com.briritia.taxi10driver.repositories.security.SecurityRepositoryImpl_MembersInjector;
import com.briritia.taxi10driver.retrofit.interceptors.HeaderInterceptor;
import com.briritia.taxi10driver.retrofit.interceptors.HeaderInterceptor_MembersInjector;
import com.briritia.taxi10driver.screens.activeorderscreen.mapscreen.MapFragment;
import com.briritia.taxi10driver.screens.activeorderscreen.mapscreen.MapFragment_MembersInjector;
import com.briritia.taxi10driver.screens.choose_place_screen.ChoosePlaceActivity;
import com.briritia.taxi10driver.screens.choose_place_screen.business.ChoosePlaceInteractorImpl;
import com.briritia.taxi10driver.screens.choose_place_screen.business.ChoosePlaceInteractorImpl_MembersInjector;
import com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderActivity;
import com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderActivity_MembersInjector;
import com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderPresenter;
import com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderPresenter_MembersInjector;
import com.briritia.taxi10driver.screens.detailedorderscreen.business.DetailedOrderInteractorImpl;
import com.briritia.taxi10driver.screens.detailedorderscreen.business.DetailedOrderInteractorImpl_MembersInjector;
import com.briritia.taxi10driver.screens.detailedorderscreen.clientinfo.CancelOrderDialogFragment;
import com.briritia.taxi10driver.screens.detailedorderscreen.clientinfo.CancelOrderDialogFragment_MembersInjector;
import com.briritia.taxi10driver.screens.detailedorderscreen.clientinfo.ClientInfoPresenter;
import com.briritia.taxi10driver.screens.detailedorderscreen.clientinfo.ClientInfoPresenter_MembersInjector;
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivity;
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivityPresenter;
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivityPresenter_MembersInjector;
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivity_MembersInjector;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.AcceptOrderPresenter;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.AcceptOrderPresenter_MembersInjector;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.BroadcastOrdersFragment;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.BroadcastOrdersFragment_MembersInjector;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.OrdersFragment;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.OrdersFragment_MembersInjector;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.OrdersPresenter;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.OrdersPresenter_MembersInjector;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.business.OrdersInteractorImpl;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.business.OrdersInteractorImpl_MembersInjector;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view.BaseOrderView;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view.BaseOrderView_MembersInjector;
import com.briritia.taxi10driver.screens.feedback.FeedbackPresenter;
import com.briritia.taxi10driver.screens.feedback.FeedbackPresenter_MembersInjector;
import com.briritia.taxi10driver.screens.notifications.NotificationPresenter;
import com.briritia.taxi10driver.screens.notifications.NotificationPresenter_MembersInjector;
import com.briritia.taxi10driver.services.TaxiService;
import com.briritia.taxi10driver.services.TaxiService_MembersInjector;
import com.briritia.taxi10driver.services.notifications.MessagingService;
import com.briritia.taxi10driver.services.notifications.MessagingService_MembersInjector;
import com.briritia.taxi10driver.utils.sound.SoundRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holds no state of its own. The private constructor leaves builder() as the only entry point, and
 * each call to it yields a fresh Builder.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {}

  /**
   * Returns a new, empty Builder. Nothing is constructed and no module is touched until build() is
   * called on it.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the three modules before the component exists. Setters may be called in any order and
   * more than once, and the last value wins. build() may also be called repeatedly: each call
   * makes a separate component with its own provider caches, but all of them share the module
   * objects the builder currently holds.
   */
  public static final class Builder {
    private ApiModule apiModule;

    private DataModule dataModule;

    private BusinessModule businessModule;

    private Builder() {}

    public Builder apiModule(ApiModule apiModule) {
      // checkNotNull throws a NullPointerException at once for a null argument, so a bad module is
      // caught at the setter rather than when a dependency is first requested.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      // Same null check as the API module setter. The data module is kept by the component
      // afterwards, because several bindings call it directly at injection time.
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder businessModule(BusinessModule businessModule) {
      // Optional; if never called, build() supplies a default instance.
      this.businessModule = Preconditions.checkNotNull(businessModule);
      return this;
    }

    /**
     * Validates the modules, fills in the default business module, then constructs the component.
     * All provider wiring happens inside that constructor, so the returned AppComponent is ready
     * for inject calls immediately.
     */
    public AppComponent build() {
      // Both the API and data modules are mandatory. If either setter was never called, build()
      // throws an IllegalStateException before any part of the graph is built.
      Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
      Preconditions.checkBuilderRequirement(dataModule, DataModule.class);
      // The business module is the only optional one. When it is absent, it is created with its
      // no-argument constructor and stored back into the builder field, so a second build() on the
      // same builder reuses that same BusinessModule.
      if (businessModule == null) {
        this.businessModule = new BusinessModule();
      }
      return new AppComponentImpl(apiModule, dataModule, businessModule);
    }
  }

  /**
   * The component itself. Every Provider field is assigned exactly once, in initialize(), and
   * never reassigned afterwards. The data and business modules are stored because some bindings
   * call their methods directly each time a target is injected. The API module is not stored:
   * every binding it offers is captured inside a provider during initialize().
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    /**
     * One AccountPreferences object for the whole component. It goes to the app, the login and
     * drawer code, the header interceptor, the socket factory and each screen that asks for
     * preferences.
     */
    private Provider<AccountPreferences> provideAccountPreferencesProvider;

    private Provider<DriverApiRepository> provideDriverApiRepositoryProvider;

    private Provider<NotificationRepository> provideNotificationRepositoryProvider;

    /**
     * A single Retrofit object backs all eight API providers below. Every API interface handed out
     * by this component is created from this same instance.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<SecurityApi> provideServiceApiProvider;

    private Provider<SecurityApiRepository> provideSecurityRepositoryProvider;

    /**
     * One Order object serves as shared driver-status state. The drawer interactor, orders
     * interactor, accept-order presenter, detailed-order interactor and order-info interactor all
     * receive this same instance, so a change made through any one of them is visible to the
     * others.
     */
    private Provider<Order> provideDriverStatusProvider;

    private Provider<DriverApi> provideDriverApiProvider;

    private Provider<OrdersApi> provideOrdersApiProvider;

    private Provider<CancelApi> provideCancelApiProvider;

    /**
     * Cached, so every DatabaseRepositoryImpl injected by this component works against the same
     * DatabaseHelper.
     */
    private Provider<DatabaseHelper> provideDatabaseHelperProvider;

    private Provider<PhoneApi> providePhoneApiProvider;

    private Provider<NotificationsApi> provideNotificationApiProvider;

    private Provider<DatabaseRepository> provideDatabaseRepositoryImplProvider;

    /**
     * The socket factory takes the account-preferences provider. The resulting socket is shared by
     * OrdersRepositoryImpl and TaxiService.
     */
    private Provider<Socket> provideSocketProvider;

    private Provider<OrdersRepository> provideOrdersRepositoryProvider;

    private Provider<DirectionsApi> provideDirectionApiProvider;

    /**
     * Shared by both order presenters, the detailed-order presenter, BaseOrderView and
     * TaxiService.
     */
    private Provider<SoundRepository> provideSoundServiceProvider;

    private Provider<PhonesApiRepository> providePhonesApiRepositoryProvider;

    private Provider<CancelApiRepository> provideCancelApiRepositoryProvider;

    private final BusinessModule businessModule;

    private Provider<PlacesApi> providePlacesApiProvider;

    private final DataModule dataModule;

    /**
     * Stores the data and business modules before initialize() runs. The providers created there
     * only capture factories, so no dependency is actually built until its first get().
     */
    private AppComponentImpl(ApiModule apiModuleParam, DataModule dataModuleParam,
        BusinessModule businessModuleParam) {
      this.dataModule = dataModuleParam;
      this.businessModule = businessModuleParam;
      initialize(apiModuleParam, dataModuleParam, businessModuleParam);

    }

    /**
     * Not cached. Every call asks the data module again, passing the current AccountPreferences
     * and NotificationRepository singletons. The app, the drawer interactor and the messaging
     * service each trigger their own call. Whether they end up holding the same object depends on
     * what the module returns.
     */
    private FcmRepository fcmRepository() {
      return DataModule_ProvideFcmRepositoryFactory.provideFcmRepository(dataModule, provideAccountPreferencesProvider.get(), provideNotificationRepositoryProvider.get());
    }

    /**
     * Follows the same uncached pattern as fcmRepository(): called once per injection of the
     * orders interactor and of the detailed-order interactor. Each call wraps the cached
     * DirectionsApi.
     */
    private DirectionsRepository directionsRepository() {
      return DataModule_ProvideDirectionsRepositoryFactory.provideDirectionsRepository(dataModule, provideDirectionApiProvider.get());
    }

    /**
     * Wraps each scoped binding in DoubleCheck.provider. That wrapper builds the value lazily on
     * the first get() and returns the cached instance from then on, using locking so that
     * concurrent first calls still observe a single object.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApiModule apiModuleParam, final DataModule dataModuleParam,
        final BusinessModule businessModuleParam) {
      // Preferences come first because the socket factory further down captures this provider
      // field. If the field were still null at that point, the socket factory would be given null.
      this.provideAccountPreferencesProvider = DoubleCheck.provider(DataModule_ProvideAccountPreferencesFactory.create(dataModuleParam));
      this.provideDriverApiRepositoryProvider = DoubleCheck.provider(DataModule_ProvideDriverApiRepositoryFactory.create(dataModuleParam));
      this.provideNotificationRepositoryProvider = DoubleCheck.provider(DataModule_ProvideNotificationRepositoryFactory.create(dataModuleParam));
      // Retrofit must be assigned before any API provider, because those factories capture this
      // field's value at the moment they are created. Moving this assignment later would hand them
      // a null provider.
      this.provideRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitFactory.create(apiModuleParam));
      // Builds the SecurityApi from the shared Retrofit. Only SecurityRepositoryImpl receives it.
      this.provideServiceApiProvider = DoubleCheck.provider(ApiModule_ProvideServiceApiFactory.create(apiModuleParam, provideRetrofitProvider));
      this.provideSecurityRepositoryProvider = DoubleCheck.provider(DataModule_ProvideSecurityRepositoryFactory.create(dataModuleParam));
      // The shared Order binding comes from the data module alone and depends on no other
      // provider.
      this.provideDriverStatusProvider = DoubleCheck.provider(DataModule_ProvideDriverStatusFactory.create(dataModuleParam));
      this.provideDriverApiProvider = DoubleCheck.provider(ApiModule_ProvideDriverApiFactory.create(apiModuleParam, provideRetrofitProvider));
      this.provideOrdersApiProvider = DoubleCheck.provider(ApiModule_ProvideOrdersApiFactory.create(apiModuleParam, provideRetrofitProvider));
      this.provideCancelApiProvider = DoubleCheck.provider(ApiModule_ProvideCancelApiFactory.create(apiModuleParam, provideRetrofitProvider));
      this.provideDatabaseHelperProvider = DoubleCheck.provider(DataModule_ProvideDatabaseHelperFactory.create(dataModuleParam));
      this.providePhoneApiProvider = DoubleCheck.provider(ApiModule_ProvidePhoneApiFactory.create(apiModuleParam, provideRetrofitProvider));
      this.provideNotificationApiProvider = DoubleCheck.provider(ApiModule_ProvideNotificationApiFactory.create(apiModuleParam, provideRetrofitProvider));
      this.provideDatabaseRepositoryImplProvider = DoubleCheck.provider(DataModule_ProvideDatabaseRepositoryImplFactory.create(dataModuleParam));
      // The only factory that takes the preferences provider rather than the module alone, which
      // ties the socket to the cached AccountPreferences.
      this.provideSocketProvider = DoubleCheck.provider(ApiModule_ProvideSocketFactory.create(apiModuleParam, provideAccountPreferencesProvider));
      this.provideOrdersRepositoryProvider = DoubleCheck.provider(DataModule_ProvideOrdersRepositoryFactory.create(dataModuleParam));
      this.provideDirectionApiProvider = DoubleCheck.provider(ApiModule_ProvideDirectionApiFactory.create(apiModuleParam, provideRetrofitProvider));
      // Comes from the API module although it produces a SoundRepository. Unlike the API
      // interfaces, it takes no Retrofit.
      this.provideSoundServiceProvider = DoubleCheck.provider(ApiModule_ProvideSoundServiceFactory.create(apiModuleParam));
      this.providePhonesApiRepositoryProvider = DoubleCheck.provider(DataModule_ProvidePhonesApiRepositoryFactory.create(dataModuleParam));
      this.provideCancelApiRepositoryProvider = DoubleCheck.provider(DataModule_ProvideCancelApiRepositoryFactory.create(dataModuleParam));
      // The last of the eight Retrofit-based API providers. Only PlaceRepositoryImpl receives it.
      this.providePlacesApiProvider = DoubleCheck.provider(ApiModule_ProvidePlacesApiFactory.create(apiModuleParam, provideRetrofitProvider));
    }

    /**
     * Each overload fills the fields of an object that already exists. The helper returns that
     * object, but the overload discards the return value.
     */
    @Override
    public void inject(App app) {
      injectApp(app);
    }

    @Override
    public void inject(NotificationRepository notificationRepository) {

    }

    @Override
    public void inject(BroadcastOrdersFragment broadcastOrdersFragment) {
      injectBroadcastOrdersFragment(broadcastOrdersFragment);
    }

    @Override
    public void inject(SecurityRepositoryImpl securityRepositoryImpl) {
      injectSecurityRepositoryImpl(securityRepositoryImpl);
    }

    @Override
    public void inject(LoginActivityInteractor loginActivityInteractor) {
      injectLoginActivityInteractor(loginActivityInteractor);
    }

    @Override
    public void inject(HeaderInterceptor headerInterceptor) {
      injectHeaderInterceptor(headerInterceptor);
    }

    @Override
    public void inject(DrawerActivityInteractorImpl drawerActivityInteractorImpl) {
      injectDrawerActivityInteractorImpl(drawerActivityInteractorImpl);
    }

    @Override
    public void inject(DriverApiRepositoryImpl driverApiRepositoryImpl) {
      injectDriverApiRepositoryImpl(driverApiRepositoryImpl);
    }

    @Override
    public void inject(CancelApiRepositoryImpl cancelApiRepositoryImpl) {
      injectCancelApiRepositoryImpl(cancelApiRepositoryImpl);
    }

    @Override
    public void inject(ProfileInteractorImpl profileInteractorImpl) {
      injectProfileInteractorImpl(profileInteractorImpl);
    }

    @Override
    public void inject(DatabaseRepositoryImpl databaseRepositoryImpl) {
      injectDatabaseRepositoryImpl(databaseRepositoryImpl);
    }

    @Override
    public void inject(PhoneApiRepositoryImpl phoneApiRepositoryImpl) {
      injectPhoneApiRepositoryImpl(phoneApiRepositoryImpl);
    }

    @Override
    public void inject(NotificationRepositoryImpl notificationRepositoryImpl) {
      injectNotificationRepositoryImpl(notificationRepositoryImpl);
    }

    @Override
    public void inject(OrdersRepositoryImpl ordersRepositoryImpl) {
      injectOrdersRepositoryImpl(ordersRepositoryImpl);
    }

    @Override
    public void inject(OrdersInteractorImpl ordersInteractorImpl) {
      injectOrdersInteractorImpl(ordersInteractorImpl);
    }

    @Override
    public void inject(OrdersPresenter ordersPresenter) {
      injectOrdersPresenter(ordersPresenter);
    }

    @Override
    public void inject(AcceptOrderPresenter acceptOrderPresenter) {
      injectAcceptOrderPresenter(acceptOrderPresenter);
    }

    @Override
    public void inject(DetailedOrderPresenter detailedOrderPresenter) {
      injectDetailedOrderPresenter(detailedOrderPresenter);
    }

    @Override
    public void inject(NotificationPresenter notificationPresenter) {
      injectNotificationPresenter(notificationPresenter);
    }

    @Override
    public void inject(ClientInfoPresenter clientInfoPresenter) {
      injectClientInfoPresenter(clientInfoPresenter);
    }

    @Override
    public void inject(FeedbackPresenter feedbackPresenter) {
      injectFeedbackPresenter(feedbackPresenter);
    }

    @Override
    public void inject(ChoosePlaceInteractorImpl choosePlaceInteractorImpl) {
      injectChoosePlaceInteractorImpl(choosePlaceInteractorImpl);
    }

    @Override
    public void inject(DetailedOrderInteractorImpl detailedOrderInteractorImpl) {
      injectDetailedOrderInteractorImpl(detailedOrderInteractorImpl);
    }

    @Override
    public void inject(OrdersHistoryInteractorImpl ordersHistoryInteractorImpl) {
      injectOrdersHistoryInteractorImpl(ordersHistoryInteractorImpl);
    }

    @Override
    public void inject(TaxiService taxiService) {
      injectTaxiService(taxiService);
    }

    @Override
    public void inject(TimeChangedReceiver timeChangedReceiver) {
      injectTimeChangedReceiver(timeChangedReceiver);
    }

    @Override
    public void inject(OrderInfoInteractorImpl orderInfoInteractorImpl) {
      injectOrderInfoInteractorImpl(orderInfoInteractorImpl);
    }

    @Override
    public void inject(CancelOrderDialogFragment cancelOrderDialogFragment) {
      injectCancelOrderDialogFragment(cancelOrderDialogFragment);
    }

    @Override
    public void inject(MessagingService messagingService) {
      injectMessagingService(messagingService);
    }

    @Override
    public void inject(DrawerActivityPresenter drawerActivityPresenter) {
      injectDrawerActivityPresenter(drawerActivityPresenter);
    }

    @Override
    public void inject(ChoosePlaceActivity choosePlaceActivity) {

    }

    @Override
    public void inject(DrawerActivity drawerActivity) {
      injectDrawerActivity(drawerActivity);
    }

    @Override
    public void inject(BaseOrderView baseOrderView) {
      injectBaseOrderView(baseOrderView);
    }

    @Override
    public void inject(OrdersFragment ordersFragment) {
      injectOrdersFragment(ordersFragment);
    }

    @Override
    public void inject(DetailedOrderActivity detailedOrderActivity) {
      injectDetailedOrderActivity(detailedOrderActivity);
    }

    @Override
    public void inject(MapFragment mapFragment) {
      injectMapFragment(mapFragment);
    }

    @Override
    public void inject(PlaceRepositoryImpl placeRepositoryImpl) {
      injectPlaceRepositoryImpl(placeRepositoryImpl);
    }

    /**
     * Fields are set in order: preferences, driver API repository, then FCM repository. The first
     * get() on each provider creates and caches the object, and later targets receive that same
     * object. For example, if App is injected first, AccountPreferences is built here, and a later
     * injectDrawerActivity receives this very instance.
     */
    private App injectApp(App instance) {
      App_MembersInjector.injectAccountPreferences(instance, provideAccountPreferencesProvider.get());
      App_MembersInjector.injectDriverApiRepository(instance, provideDriverApiRepositoryProvider.get());
      App_MembersInjector.injectFcmRepository(instance, fcmRepository());
      return instance;
    }

    /**
     * Needs only the cached preferences.
     */
    private BroadcastOrdersFragment injectBroadcastOrdersFragment(
        BroadcastOrdersFragment instance) {
      BroadcastOrdersFragment_MembersInjector.injectAccountPreferences(instance, provideAccountPreferencesProvider.get());
      return instance;
    }

    /**
     * Receives the SecurityApi built from the shared Retrofit through the provider named
     * provideServiceApi.
     */
    private SecurityRepositoryImpl injectSecurityRepositoryImpl(SecurityRepositoryImpl instance) {
      SecurityRepositoryImpl_MembersInjector.injectSecurityApi(instance, provideServiceApiProvider.get());
      return instance;
    }

    /**
     * The security repository and the preferences are both cached, so login code and other
     * consumers of these bindings work on the same objects.
     */
    private LoginActivityInteractor injectLoginActivityInteractor(LoginActivityInteractor instance) {
      LoginActivityInteractor_MembersInjector.injectSecurityRepository(instance, provideSecurityRepositoryProvider.get());
      LoginActivityInteractor_MembersInjector.injectAccountPreferences(instance, provideAccountPreferencesProvider.get());
      return instance;
    }

    /**
     * The interceptor reads the same AccountPreferences object that the login interactor is given,
     * so both operate on one shared instance.
     */
    private HeaderInterceptor injectHeaderInterceptor(HeaderInterceptor instance) {
      HeaderInterceptor_MembersInjector.injectAccountPreferences(instance, provideAccountPreferencesProvider.get());
      return instance;
    }

    /**
     * Five fields. The driver API repository, preferences, shared Order and notification
     * repository are singletons. The FCM repository comes from a fresh data-module call made here.
     */
    private DrawerActivityInteractorImpl injectDrawerActivityInteractorImpl(
        DrawerActivityInteractorImpl instance) {
      DrawerActivityInteractorImpl_MembersInjector.injectDriverApiRepository(instance, provideDriverApiRepositoryProvider.get());
      DrawerActivityInteractorImpl_MembersInjector.injectAccountPreferences(instance, provideAccountPreferencesProvider.get());
      DrawerActivityInteractorImpl_MembersInjector.injectDriverStatus(instance, provideDriverStatusProvider.get());
      DrawerActivityInteractorImpl_MembersInjector.injectRepository(instance, provideNotificationRepositoryProvider.get());
      DrawerActivityInteractorImpl_MembersInjector.injectFcmRepository(instance, fcmRepository());
      return instance;
    }

    /**
     * Both APIs come from cached providers, so this repository uses the same OrdersApi instance as
     * OrdersRepositoryImpl.
     */
    private DriverApiRepositoryImpl injectDriverApiRepositoryImpl(DriverApiRepositoryImpl instance) {
      DriverApiRepositoryImpl_MembersInjector.injectDriverApi(instance, provideDriverApiProvider.get());
      DriverApiRepositoryImpl_MembersInjector.injectOrdersApi(instance, provideOrdersApiProvider.get());
      return instance;
    }

    /**
     * Gets the CancelApi created from the shared Retrofit.
     */
    private CancelApiRepositoryImpl injectCancelApiRepositoryImpl(CancelApiRepositoryImpl instance) {
      CancelApiRepositoryImpl_MembersInjector.injectCancelApi(instance, provideCancelApiProvider.get());
      return instance;
    }

    /**
     * Receives the cached DriverApiRepository, the same one given to App, the history interactor
     * and TaxiService.
     */
    private ProfileInteractorImpl injectProfileInteractorImpl(ProfileInteractorImpl instance) {
      ProfileInteractorImpl_MembersInjector.injectDriverRepository(instance, provideDriverApiRepositoryProvider.get());
      return instance;
    }

    /**
     * Hands over the single cached DatabaseHelper.
     */
    private DatabaseRepositoryImpl injectDatabaseRepositoryImpl(DatabaseRepositoryImpl instance) {
      DatabaseRepositoryImpl_MembersInjector.injectDatabase(instance, provideDatabaseHelperProvider.get());
      return instance;
    }

    /**
     * Gets the PhoneApi created from the shared Retrofit.
     */
    private PhoneApiRepositoryImpl injectPhoneApiRepositoryImpl(PhoneApiRepositoryImpl instance) {
      PhoneApiRepositoryImpl_MembersInjector.injectPhoneApi(instance, providePhoneApiProvider.get());
      return instance;
    }

    /**
     * Gets the NotificationsApi created from the shared Retrofit.
     */
    private NotificationRepositoryImpl injectNotificationRepositoryImpl(
        NotificationRepositoryImpl instance) {
      NotificationRepositoryImpl_MembersInjector.injectApi(instance, provideNotificationApiProvider.get());
      return instance;
    }

    /**
     * Pulls three singletons: the orders API, the database repository and the socket. The socket
     * is the same instance TaxiService receives, so both talk over one connection object.
     */
    private OrdersRepositoryImpl injectOrdersRepositoryImpl(OrdersRepositoryImpl instance) {
      OrdersRepositoryImpl_MembersInjector.injectOrdersApi(instance, provideOrdersApiProvider.get());
      OrdersRepositoryImpl_MembersInjector.injectDatabaseRepository(instance, provideDatabaseRepositoryImplProvider.get());
      OrdersRepositoryImpl_MembersInjector.injectSocket(instance, provideSocketProvider.get());
      return instance;
    }

    /**
     * Mixes cached and uncached values. The orders repository, driver API repository and shared
     * Order are singletons. The location repository and directions repository come from module
     * calls made right here, once per injection.
     */
    private OrdersInteractorImpl injectOrdersInteractorImpl(OrdersInteractorImpl instance) {
      OrdersInteractorImpl_MembersInjector.injectOrdersRepository(instance, provideOrdersRepositoryProvider.get());
      OrdersInteractorImpl_MembersInjector.injectLocationRepository(instance, DataModule_ProvideLocationRepositoryFactory.provideLocationRepository(dataModule));
      OrdersInteractorImpl_MembersInjector.injectDirectionsRepository(instance, directionsRepository());
      OrdersInteractorImpl_MembersInjector.injectDriverApiRepository(instance, provideDriverApiRepositoryProvider.get());
      OrdersInteractorImpl_MembersInjector.injectOrder(instance, provideDriverStatusProvider.get());
      return instance;
    }

    /**
     * The sound repository is shared, but the interactor is requested from the business module on
     * every injection. OrdersPresenter and AcceptOrderPresenter therefore each make their own
     * provideOrdersInteractor call.
     */
    private OrdersPresenter injectOrdersPresenter(OrdersPresenter instance) {
      OrdersPresenter_MembersInjector.injectSoundRepository(instance, provideSoundServiceProvider.get());
      OrdersPresenter_MembersInjector.injectInteractor(instance, BusinessModule_ProvideOrdersInteractorFactory.provideOrdersInteractor(businessModule));
      return instance;
    }

    /**
     * Gets the shared Order under the current-order-status field. It is the same object the orders
     * interactor receives as its order.
     */
    private AcceptOrderPresenter injectAcceptOrderPresenter(AcceptOrderPresenter instance) {
      AcceptOrderPresenter_MembersInjector.injectCurrentOrderStatus(instance, provideDriverStatusProvider.get());
      AcceptOrderPresenter_MembersInjector.injectSoundRepository(instance, provideSoundServiceProvider.get());
      AcceptOrderPresenter_MembersInjector.injectInteractor(instance, BusinessModule_ProvideOrdersInteractorFactory.provideOrdersInteractor(businessModule));
      return instance;
    }

    /**
     * Uses a different business-module method from the two order presenters, and calls it anew on
     * each injection.
     */
    private DetailedOrderPresenter injectDetailedOrderPresenter(DetailedOrderPresenter instance) {
      DetailedOrderPresenter_MembersInjector.injectInteractor(instance, BusinessModule_ProvideDetailedOrdersInteractorFactory.provideDetailedOrdersInteractor(businessModule));
      DetailedOrderPresenter_MembersInjector.injectSoundRepository(instance, provideSoundServiceProvider.get());
      return instance;
    }

    /**
     * Shares the cached NotificationRepository with the drawer interactor and the FCM repository
     * factory.
     */
    private NotificationPresenter injectNotificationPresenter(NotificationPresenter instance) {
      NotificationPresenter_MembersInjector.injectRepository(instance, provideNotificationRepositoryProvider.get());
      return instance;
    }

    /**
     * The field set through injectOrdersApi receives the cached OrdersRepository.
     */
    private ClientInfoPresenter injectClientInfoPresenter(ClientInfoPresenter instance) {
      ClientInfoPresenter_MembersInjector.injectOrdersApi(instance, provideOrdersRepositoryProvider.get());
      return instance;
    }

    /**
     * Both repositories are cached. The phones repository is used only here.
     */
    private FeedbackPresenter injectFeedbackPresenter(FeedbackPresenter instance) {
      FeedbackPresenter_MembersInjector.injectRepository(instance, provideDriverApiRepositoryProvider.get());
      FeedbackPresenter_MembersInjector.injectPhonesRepository(instance, providePhonesApiRepositoryProvider.get());
      return instance;
    }

    /**
     * Both repositories come from data-module calls made at this point, not from cached providers.
     */
    private ChoosePlaceInteractorImpl injectChoosePlaceInteractorImpl(
        ChoosePlaceInteractorImpl instance) {
      ChoosePlaceInteractorImpl_MembersInjector.injectLocationRepository(instance, DataModule_ProvideLocationRepositoryFactory.provideLocationRepository(dataModule));
      ChoosePlaceInteractorImpl_MembersInjector.injectPlaceRepository(instance, DataModule_ProvidePlaceRepositoryFactory.providePlaceRepository(dataModule));
      return instance;
    }

    /**
     * Six fields. The location and directions repositories are fresh module calls, while
     * preferences, orders repository, shared Order and driver API repository are singletons.
     */
    private DetailedOrderInteractorImpl injectDetailedOrderInteractorImpl(
        DetailedOrderInteractorImpl instance) {
      DetailedOrderInteractorImpl_MembersInjector.injectLocationRepository(instance, DataModule_ProvideLocationRepositoryFactory.provideLocationRepository(dataModule));
      DetailedOrderInteractorImpl_MembersInjector.injectPreferences(instance, provideAccountPreferencesProvider.get());
      DetailedOrderInteractorImpl_MembersInjector.injectDirectionsRepository(instance, directionsRepository());
      DetailedOrderInteractorImpl_MembersInjector.injectOrdersRepository(instance, provideOrdersRepositoryProvider.get());
      DetailedOrderInteractorImpl_MembersInjector.injectCurrentOrderStatus(instance, provideDriverStatusProvider.get());
      DetailedOrderInteractorImpl_MembersInjector.injectDriverApiRepository(instance, provideDriverApiRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives the cached DriverApiRepository.
     */
    private OrdersHistoryInteractorImpl injectOrdersHistoryInteractorImpl(
        OrdersHistoryInteractorImpl instance) {
      OrdersHistoryInteractorImpl_MembersInjector.injectDriverRepository(instance, provideDriverApiRepositoryProvider.get());
      return instance;
    }

    /**
     * Six fields. Everything here is cached except the location repository, which comes from its
     * own data-module call.
     */
    private TaxiService injectTaxiService(TaxiService instance) {
      TaxiService_MembersInjector.injectAccountPreferences(instance, provideAccountPreferencesProvider.get());
      TaxiService_MembersInjector.injectSocket(instance, provideSocketProvider.get());
      TaxiService_MembersInjector.injectOrdersRep(instance, provideOrdersRepositoryProvider.get());
      TaxiService_MembersInjector.injectDriverApiRepository(instance, provideDriverApiRepositoryProvider.get());
      TaxiService_MembersInjector.injectLocationRep(instance, DataModule_ProvideLocationRepositoryFactory.provideLocationRepository(dataModule));
      TaxiService_MembersInjector.injectSoundRepository(instance, provideSoundServiceProvider.get());
      return instance;
    }

    /**
     * Receives the same cached DriverApiRepository as App and TaxiService.
     */
    private TimeChangedReceiver injectTimeChangedReceiver(TimeChangedReceiver instance) {
      TimeChangedReceiver_MembersInjector.injectDriverApiRepository(instance, provideDriverApiRepositoryProvider.get());
      return instance;
    }

    /**
     * Gets the shared Order as its current order, alongside the cached orders repository.
     */
    private OrderInfoInteractorImpl injectOrderInfoInteractorImpl(OrderInfoInteractorImpl instance) {
      OrderInfoInteractorImpl_MembersInjector.injectOrdersRep(instance, provideOrdersRepositoryProvider.get());
      OrderInfoInteractorImpl_MembersInjector.injectCurrentOrder(instance, provideDriverStatusProvider.get());
      return instance;
    }

    /**
     * The field set through injectCancelApi receives the cached CancelApiRepository.
     */
    private CancelOrderDialogFragment injectCancelOrderDialogFragment(
        CancelOrderDialogFragment instance) {
      CancelOrderDialogFragment_MembersInjector.injectCancelApi(instance, provideCancelApiRepositoryProvider.get());
      return instance;
    }

    /**
     * Calls fcmRepository() again, so this service's FCM repository comes from its own module call
     * rather than the one given to App.
     */
    private MessagingService injectMessagingService(MessagingService instance) {
      MessagingService_MembersInjector.injectFcmRepository(instance, fcmRepository());
      MessagingService_MembersInjector.injectOrdersRepository(instance, provideOrdersRepositoryProvider.get());
      return instance;
    }

    /**
     * Needs only the cached preferences.
     */
    private DrawerActivityPresenter injectDrawerActivityPresenter(
        DrawerActivityPresenter instance) {
      DrawerActivityPresenter_MembersInjector.injectAccountPreferences(instance, provideAccountPreferencesProvider.get());
      return instance;
    }

    private DrawerActivity injectDrawerActivity(DrawerActivity instance) {
      DrawerActivity_MembersInjector.injectAccountPreferences(instance, provideAccountPreferencesProvider.get());
      return instance;
    }

    /**
     * Each order view that is injected gets the same cached SoundRepository.
     */
    private BaseOrderView injectBaseOrderView(BaseOrderView instance) {
      BaseOrderView_MembersInjector.injectSoundRepository(instance, provideSoundServiceProvider.get());
      return instance;
    }

    /**
     * Needs only the cached preferences.
     */
    private OrdersFragment injectOrdersFragment(OrdersFragment instance) {
      OrdersFragment_MembersInjector.injectAccountPreferences(instance, provideAccountPreferencesProvider.get());
      return instance;
    }

    /**
     * Needs only the cached preferences.
     */
    private DetailedOrderActivity injectDetailedOrderActivity(DetailedOrderActivity instance) {
      DetailedOrderActivity_MembersInjector.injectAccountPreferences(instance, provideAccountPreferencesProvider.get());
      return instance;
    }

    /**
     * Needs only the cached preferences.
     */
    private MapFragment injectMapFragment(MapFragment instance) {
      MapFragment_MembersInjector.injectAccountPreferences(instance, provideAccountPreferencesProvider.get());
      return instance;
    }

    /**
     * The PlacesApi singleton comes from the shared Retrofit. The location repository comes from a
     * fresh data-module call, as it does for every other target that asks for location.
     */
    private PlaceRepositoryImpl injectPlaceRepositoryImpl(PlaceRepositoryImpl instance) {
      PlaceRepositoryImpl_MembersInjector.injectPlacesApi(instance, providePlacesApiProvider.get());
      PlaceRepositoryImpl_MembersInjector.injectLocationRepository(instance, DataModule_ProvideLocationRepositoryFactory.provideLocationRepository(dataModule));
      return instance;
    }
  }
}
