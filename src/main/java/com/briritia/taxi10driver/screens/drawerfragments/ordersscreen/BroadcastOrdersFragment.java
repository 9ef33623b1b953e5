/*
 * Shows broadcast orders as a swipeable list under a map that marks the driver and other taxis,
 * and serves as the OrdersView that OrdersPresenter drives. The presenter is built in
 * providePresenter with the RxPermissions made in onCreate, and the adapter shows the list from
 * presenter.getOrderList(). The presenter calls back into the view methods to switch between
 * loading, content, empty and error states, to refresh the adapter, and to move markers and the
 * camera. The map lives in a child ScrollableMapFragment that onViewCreated adds before
 * setupViews, and every map change waits for getMapAsync. Between onStart and onStop the fragment,
 * rather than the presenter, is registered on the default EventBus and relays online-status
 * messages to it.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.briritia.taxi10driver.R;
import com.briritia.taxi10driver.business.order.OrderStatus;
import com.briritia.taxi10driver.dagger.components.Components;
import com.briritia.taxi10driver.models.CancelReason;
import com.briritia.taxi10driver.preferences.account.AccountPreferences;
import com.briritia.taxi10driver.repositories.driver.models.TaxiPostion;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderActivity;
import com.briritia.taxi10driver.screens.drawerfragments.OnlineStatusChangedMessage;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view.BaseOrderView;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view.OrdersAdapter;
import com.briritia.taxi10driver.utils.MapUtils;
import com.briritia.taxi10driver.utils.errors.ErrorInfo;
import com.briritia.taxi10driver.utils.views.WrapContentLinearLayoutManager;
import com.briritia.taxi10driver.utils.views.binders.ProgressViewBinder;
import com.briritia.taxi10driver.utils.views.fragments.ScrollableMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class BroadcastOrdersFragment extends MvpAppCompatFragment implements OrdersView {

    public static BroadcastOrdersFragment newInstance() {
        return new BroadcastOrdersFragment();
    }

    private static final String TAG = "OrdersFragment";
    /**
     * Zoom used when the map is first set up and by moveToLocationWithZoom.
     */
    private static float DEFAULT_MAP_ZOOM = 11f;

    private static final String ARG_IS_BROADCAST_ORDERS = "isBroadcastOrders";

    /**
     * Moxy fills this through the presenter binder, using the instance returned by
     * providePresenter.
     */
    @InjectPresenter
    OrdersPresenter presenter;

    /**
     * Moxy calls this when it needs a new presenter. It passes the application context and two
     * flags set to true.
     */
    @ProvidePresenter
    OrdersPresenter providePresenter() {
        return new OrdersPresenter(getActivity().getApplicationContext(), rxPermissions, true, true);
    }

    @Inject
    AccountPreferences accountPreferences;

    private RecyclerView recyclerView;
    BaseOrderView baseOrderView;

    /**
     * Taxi markers now on the map; addMarkersToMap replaces the whole set on each update.
     */
    List<Marker> currentGpsMarks = new ArrayList<>();
    /**
     * Created on the first location update, then moved by animation.
     */
    private Marker driverMarker;
    /**
     * Scaled taxi icons, cached once created; they stay null while no live activity exists to
     * decode them.
     */
    private BitmapDescriptor mBitmapFreeTaxi, mBitmapTaxiWithOrder;
    protected int markerTaxiWidth;
    protected int markerTaxiHeight;

    /**
     * Wall-clock time of the last forced refresh. It starts at zero, so the first forced refresh
     * always passes the one-minute check.
     */
    private long lastRefreshTime;

    private ActionBar actionBar;
    private RxPermissions rxPermissions;

    private ProgressViewBinder progressViewBinder;

    private Paint swipePaint = new Paint();
    private ScrollableMapFragment mapFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Before super.onCreate, where the Moxy delegate creates the presenter that
        // providePresenter hands this field to.
        rxPermissions = new RxPermissions(requireActivity());
        super.onCreate(savedInstanceState);
        // Has to run before onViewCreated, because setupGoogleMap and setupRecyclerViews read
        // accountPreferences.
        Components.appComponent.inject(this);
        // Pixel size that createBitmapDescriptor scales every taxi icon to.
        markerTaxiWidth = getResources().getDimensionPixelSize(R.dimen.marker_taxi_width);
        markerTaxiHeight = getResources().getDimensionPixelSize(R.dimen.marker_taxi_height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the host's support action bar for the reconnect titles; the cast requires an
        // AppCompatActivity host.
        getToolbar();
        // Without this call, onCreateOptionsMenu is never called and the refresh item never
        // appears.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_broadcast_orders, container, false);
    }

    private void getToolbar() {
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /**
     * Reuses a map fragment already in the container, such as one the child fragment manager
     * restored, or else makes a new one, then commits a replace. mapFragment is assigned at once,
     * even though the commit runs later, so getMapAsync can be called on it right away.
     */
    private void startMapFragmentIfNeed() {
        Log.i(TAG, "startMapFragmentIfNeed");
        FragmentActivity activity = getActivity();

        if (activity != null && !activity.isFinishing()) {

            mapFragment = (ScrollableMapFragment) getChildFragmentManager().findFragmentById(R.id.map_container_broadcast);
            if (mapFragment == null) {
                mapFragment = new ScrollableMapFragment();
            }

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.map_container_broadcast, mapFragment, "broadcast_map");
            fragmentTransaction.commit();
        }
    }

    private void setupGoogleMap(){
        Log.i(TAG, "setupGoogleMap");
        // The callback can arrive after the fragment has left its activity, hence the check.
        mapFragment.getMapAsync(googleMap -> {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {

                if (accountPreferences.isDarkMode()) {
                    // A failure to load the style is only logged, and the map keeps its default
                    // look.
                    try {

                        googleMap.setMapStyle(
                                MapStyleOptions.loadRawResourceStyle(
                                        activity, R.raw.map_style_dark_mode));
                    } catch (Throwable e) {
                        Log.e(TAG, "Can't find style. Error: ", e);
                    }
                }

                // Left and bottom padding move the map's own logo and controls inward by these
                // dimensions.
                googleMap.setPadding(
                        getResources().getDimensionPixelSize(R.dimen.google_logo_left_padding),
                        0, 0,
                        getResources().getDimensionPixelSize(R.dimen.google_logo_bottom_padding));

                googleMap.getUiSettings().setZoomControlsEnabled(true);
                googleMap.animateCamera(CameraUpdateFactory.zoomTo(DEFAULT_MAP_ZOOM));
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressViewBinder = new ProgressViewBinder(view);
        // Try again runs a non-forced load, which skips the one-minute limit.
        progressViewBinder.setTryAgainButtonOnClickListener(v -> requestOrders(false));
        // Must come before setupViews and showCurrentLocation, which call getMapAsync on
        // mapFragment.
        startMapFragmentIfNeed();
        // Needs presenter and progressViewBinder, both set by this point.
        baseOrderView = new BaseOrderView(getActivity(), presenter, rxPermissions, progressViewBinder);
        findViews(view);
        setupViews();

        showCurrentLocation();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.orders_list_menu, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu refresh is forced, so requestOrders applies its one-minute limit to it.
        if (item.getItemId() == R.id.refresh_orders_list) {
            requestOrders(true);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void animateLayoutChanges() {
    }

    private void findViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    private void setupViews() {
        setupGoogleMap();
        setupRecyclerViews();
    }


    private void showCurrentLocation() {
        Log.i(TAG, "showCurrentLocation");
        mapFragment.getMapAsync(googleMap -> {
        });
    }

    @Override
    public void updateDriverLocation(LatLng latLng) {
        Log.i(TAG, "updateDriverLocation");
        mapFragment.getMapAsync(googleMap -> {
            updateDriverMarker(googleMap, latLng);
        });
    }

    /**
     * The first call adds the marker at latLng; later calls animate it to the new point over 1000
     * ms.
     */
    private void updateDriverMarker(GoogleMap googleMap, LatLng latLng) {
        if (driverMarker == null) {
            driverMarker = googleMap.addMarker(createNewMarkerOptions(latLng, R.drawable.ic_label_2));
        } else
            MapUtils.animateMarker(googleMap, driverMarker, latLng, false, 1000);
    }

    /**
     * If createBitmapDescriptor returned null, the field stays null and the next call tries again.
     */
    private BitmapDescriptor getBitmapFreeTaxi() {
        if (mBitmapFreeTaxi == null) {
            mBitmapFreeTaxi = createBitmapDescriptor(R.drawable.ic_taxi_marker_free,
                    markerTaxiWidth, markerTaxiHeight);
        }

        return mBitmapFreeTaxi;
    }

    private BitmapDescriptor getBitmapTaxiWithOrder() {
        if (mBitmapTaxiWithOrder == null) {
            mBitmapTaxiWithOrder = createBitmapDescriptor(R.drawable.ic_taxi_marker_busy,
                    markerTaxiWidth, markerTaxiHeight);
        }

        return mBitmapTaxiWithOrder;
    }

    /**
     * Decodes the drawable at its own size and scales it to width by height without filtering.
     * Returns null when the activity is gone or finishing.
     */
    private BitmapDescriptor createBitmapDescriptor(int icon, int width, int height) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) return null;

        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), icon);

        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    public void updateTaxiLocationOnMap(List<TaxiPostion> taxiPostions) {
        // A null list returns before the map is touched, so the taxi markers already drawn stay
        // on the map. An empty one clears them.
        if (taxiPostions == null) return;

        mapFragment.getMapAsync(googleMap -> {
            addMarkersToMap(googleMap, taxiPostions);
        });
    }

    /**
     * Removal comes before the null and empty check, so each call leaves only the markers for the
     * given list.
     */
    private void addMarkersToMap(GoogleMap googleMap, List<TaxiPostion> taxiPostions) {
        for (Marker currentMark : currentGpsMarks) currentMark.remove();
        currentGpsMarks.clear();

        if (taxiPostions == null || taxiPostions.size() == 0) return;

        for (TaxiPostion taxiPostion : taxiPostions) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(taxiPostion.getLocation().getLatitude(),
                    taxiPostion.getLocation().getLongitude()));

            // An IDLE status gets the free icon; any other status, null included, gets the busy
            // icon.
            BitmapDescriptor bitmapDescriptor = taxiPostion.getOrderStatus() == OrderStatus.IDLE ?
                    getBitmapFreeTaxi() : getBitmapTaxiWithOrder();

            markerOptions.icon(bitmapDescriptor);
            // The driver's personal id becomes the marker title.
            markerOptions.title(taxiPostion.getDriverPersonalId());
            currentGpsMarks.add(googleMap.addMarker(markerOptions));
        }
    }

    private MarkerOptions createNewMarkerOptions(LatLng latLng, int iconId) {
        MarkerOptions options = new MarkerOptions();

        options.icon(BitmapDescriptorFactory.fromResource(iconId));
        options.position(latLng);
        return options;
    }


    @Override
    public void moveToLocation(LatLng latLng) {
        Timber.i("moveToLocation");
        // Keeps the zoom the camera has at the moment the callback runs.
        mapFragment.getMapAsync(googleMap -> {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, googleMap.getCameraPosition().zoom));
        });
    }

    @Override
    public void moveToLocationWithZoom(LatLng latLng) {
        Timber.i("moveToLocationWithZoom");
        mapFragment.getMapAsync(googleMap -> {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_MAP_ZOOM));
        });
    }

    private void setupRecyclerViews() {
        // Built over presenter.getOrderList(). The view shows changes through notifyDataSetChanged
        // in onDataLoaded, onOrderAdded, onOrderCanceled and onResume.
        OrdersAdapter ordersAdapter = new OrdersAdapter(presenter.getOrderList(),
                accountPreferences.isShowUserName(), accountPreferences.isShowSecondPoint());

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        recyclerView.setAdapter(ordersAdapter);

        initSwipe();
    }

    private void initSwipe() {
        // No drag directions. Left and right swipes are the defaults, narrowed per row by
        // getMovementFlags.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(
                0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Rows cannot be reordered.
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                // The presenter decides per row which swipe directions are allowed; a result of 0
                // disables swiping for that row.
                int swipeDirections = presenter.getSwipeDirections(viewHolder.getAdapterPosition());

                return makeMovementFlags(0, swipeDirections);
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return super.isItemViewSwipeEnabled();
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // Hands the row's adapter position to the presenter handler for that direction;
                // nothing here removes the row.
                if (direction == ItemTouchHelper.LEFT) {
                    presenter.onOrderSwipedLeft(viewHolder.getAdapterPosition());
                } else if (direction == ItemTouchHelper.RIGHT) {
                    presenter.onOrderSwipedRight(viewHolder.getAdapterPosition());
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // Paints a background only while swiping; other states are left to the base class.
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    View itemView = viewHolder.itemView;
                    // The icon side is a third of the row height. For example, a 90 px row gets a
                    // 30 px square icon, inset 30 px from the top, the bottom and the row's edge.
                    float height = itemView.getBottom() - itemView.getTop();
                    float width = height / 3;

                    // A positive dX is a right swipe: the background spans from the row's left
                    // edge to x = dX, with the accept icon near the left. Otherwise it is a left
                    // swipe, with the background from right + dX to the right edge and the delete
                    // icon near the right. At dX == 0 the else branch draws a zero-width
                    // background but still draws the icon.
                    if (dX > 0) {
                        swipePaint.setColor(Color.parseColor("#42f45f"));
                        RectF background = new RectF(itemView.getLeft(), itemView.getTop(), dX, itemView.getBottom());
                        c.drawRect(background, swipePaint);
                        // The icon is decoded from resources on every frame of the swipe.
                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_accept);
                        RectF icon_dest = new RectF(itemView.getLeft() + width, itemView.getTop() + width, itemView.getLeft() + 2f * width, itemView.getBottom() - width);
                        c.drawBitmap(icon, null, icon_dest, swipePaint);
                    } else {
                        swipePaint.setColor(Color.parseColor("#f74c18"));
                        RectF background = new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                        c.drawRect(background, swipePaint);
                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete);
                        RectF icon_dest = new RectF(itemView.getRight() - 2f * width, itemView.getTop() + width, itemView.getRight() - width, itemView.getBottom() - width);
                        c.drawBitmap(icon, null, icon_dest, swipePaint);
                    }
                }

                // The base class still shifts the row by dX, over the background painted beneath
                // it.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };

        new ItemTouchHelper(simpleItemTouchCallback).attachToRecyclerView(recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws the whole list each time the fragment returns to the foreground.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestOrders(boolean force) {
        // Only forced refreshes are limited. With lastRefreshTime at 100000, a forced call at
        // 130000 gives 30000 < 60000 and returns without loading; a call at 160000 loads and
        // stores the new time. Non-forced calls always load and leave lastRefreshTime unchanged.
        if (force) {
            long currentTimeMillis = System.currentTimeMillis();

            if (currentTimeMillis - lastRefreshTime < 60000) {
                return;
            }
        }

        presenter.loadActiveOrders(force);

        // Stores the time the load was started, not the time it finished.
        if (force) lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void showErrorMessage(ErrorInfo errorInfo) {
        baseOrderView.showErrorMessage(errorInfo);
    }

    @Override
    public void goToOrderScreen(Order order, boolean isNeedCloseCurrentActivity) {
        getActivity().startActivity(AcceptOrderActivity.newIntent(getActivity(), order));
    }

    @Override
    public void showErrorViewState(ErrorInfo errorInfo) {
        animateLayoutChanges();

        recyclerView.setVisibility(View.GONE);
        baseOrderView.showErrorViewState(errorInfo);
    }

    @Override
    public void showLoadingViewState(boolean needClear) {
        // While the list has rows, a reload keeps them visible and shows no loader; only an empty
        // list is swapped for the loading state.
        if (recyclerView.getAdapter().getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            baseOrderView.showLoadingViewState(needClear);
        }
    }

    @Override
    public void showContentViewState() {
        animateLayoutChanges();

        recyclerView.setVisibility(View.VISIBLE);
        baseOrderView.showContentViewState();
    }

    @Override
    public void showEmptyViewState() {
        animateLayoutChanges();

        recyclerView.setVisibility(View.GONE);
        // Sets the empty-list message before baseOrderView switches state.
        progressViewBinder.showMessage(getString(R.string.no_orders_message), false);
        baseOrderView.showEmptyViewState();
    }

    @Override
    public void onOrderAdded(int index) {
        // Refreshes the whole adapter rather than the single index, then lets baseOrderView handle
        // the index.
        recyclerView.getAdapter().notifyDataSetChanged();
        baseOrderView.onOrderAdded(index);
    }

    @Override
    public void onOrderCanceled(int index) {
        // baseOrderView handles the cancel first, then the adapter is refreshed.
        baseOrderView.onOrderCanceled(index);

        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showReconnectingToolbarTitle() {
        // actionBar is set in onCreateView, so this needs the view to have been created.
        actionBar.setTitle(R.string.reconnecting);
    }

    @Override
    public void showReconnectToolbarTitle() {
        actionBar.setTitle(R.string.fragment_orders_toolbar_title);
    }

    @Override
    public void onDataLoaded() {
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();

        // While started, the fragment takes over the EventBus subscription from the presenter and
        // relays status messages through onOnlineStatusChanged. onStop reverses this, so the
        // presenter receives events while the fragment is stopped.
        EventBus.getDefault().unregister(presenter);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().register(presenter);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The marker belongs to this view's map; a view created again gets a new map.
        driverMarker = null;
    }

    @Override
    public void showCancelMessage(CancelReason cancelReason) {
        baseOrderView.showCancelMessage(cancelReason);
    }

    @Override
    public void showActiveOrderNotification(Order order) {
        baseOrderView.showActiveOrderNotification(order);
    }

    @Override
    public void goToDetailedOrderScreen(Order order) {
        startActivity(DetailedOrderActivity.newIntent(getActivity(), order));
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnlineStatusChanged(OnlineStatusChangedMessage onlineStatusChangedMessage) {
        Log.e("PFC", " FRAGMENT onOnlineStatusChanged");
        presenter.onOnlineStatusChanged(onlineStatusChangedMessage);
    }

}
