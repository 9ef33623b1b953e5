/*
 * Shows the driver's list of orders above a Google map, and carries out the OrdersView calls that
 * the presenter makes. The presenter switches the screen between loading, content, empty and error
 * states, moves the camera, places the driver marker and the other taxis' markers, and asks for
 * location permissions. User actions go back to the presenter: accept and decline taps, row
 * swipes, the refresh menu item and the try-again button. onCreate must run first, because it
 * creates the rxPermissions that providePresenter needs and reads the marker sizes. All map work
 * waits for the child ScrollableMapFragment's getMapAsync callback. Between onStart and onStop
 * this fragment holds the EventBus registration and forwards online-status events; at other times
 * the presenter holds it.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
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
import com.briritia.taxi10driver.utils.GpsUtils;
import com.briritia.taxi10driver.utils.MapUtils;
import com.briritia.taxi10driver.utils.errors.ErrorInfo;
import com.briritia.taxi10driver.utils.listeners.OnItemClickListener;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@SuppressWarnings({"ResultOfMethodCallIgnored", "ConstantConditions"})
public class OrdersFragment extends MvpAppCompatFragment implements OrdersView {
    private static final String TAG = "OrdersFragment";

    // Zoom used for the first camera animation and by moveToLocationWithZoom; moveToLocation keeps
    // the current zoom instead.
    private static float DEFAULT_MAP_ZOOM = 11;

    // Filled by Components.appComponent.inject in onCreate; read for dark mode and for the
    // adapter's display flags.
    @Inject
    AccountPreferences accountPreferences;

    // Assigned through the generated presenter binder from the instance that providePresenter
    // returns.
    @InjectPresenter
    OrdersPresenter presenter;

    // Created in onViewCreated; the view-state, error, cancel and notification calls are passed on
    // to it.
    BaseOrderView baseOrderView;

    private RecyclerView recyclerView;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private ProgressViewBinder progressViewBinder;
    private RxPermissions rxPermissions;
    private ActionBar actionBar;
    // Wall-clock time of the last manual refresh that got through. It starts at 0, so the first
    // manual refresh always passes the 60-second check.
    private long lastRefreshTime;
    // Kept so that a new request, or onDestroyView, can dismiss a dialog that is still showing.
    private AlertDialog dialogRequestPermissionsAndroidR;

    // Added on the first driver location update and moved on later ones; cleared in onDestroyView.
    private Marker driverMarker;
    private ScrollableMapFragment mapFragment;

    // Markers for the other taxis; they are removed and rebuilt on every taxi position update.
    List<Marker> currentGpsMarks = new ArrayList<>();

    // Shared by every onChildDraw frame; its colour is set again before each draw.
    private Paint paint = new Paint();

    public static OrdersFragment newInstance() {
        return new OrdersFragment();
    }

    @ProvidePresenter
    OrdersPresenter providePresenter() {
        // Uses the application context and the rxPermissions field, so rxPermissions must already
        // exist when the presenter is created.
        return new OrdersPresenter(getActivity().getApplicationContext(), rxPermissions, true, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, where the MVP delegate creates the presenter through
        // providePresenter, which passes this object on.
        rxPermissions = new RxPermissions(requireActivity());
        super.onCreate(savedInstanceState);
        Components.appComponent.inject(this);

        // The lazy taxi icon getters scale their bitmaps to these pixel sizes, so the sizes must
        // be read before any taxi marker is drawn.
        markerTaxiWidth = getResources().getDimensionPixelSize(R.dimen.marker_taxi_width);
        markerTaxiHeight = getResources().getDimensionPixelSize(R.dimen.marker_taxi_height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getToolbar();
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_orders, container, false);
    }

    private void getToolbar() {
        // The cast assumes an AppCompatActivity host; the cached bar is later used for the
        // reconnecting and normal titles.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    private void startMapFragmentIfNeed() {
        Log.i(TAG, "startMapFragmentIfNeed");

        // Reuses a map fragment the child manager already holds under map_container, such as one
        // restored after recreation; otherwise a new one is made below.
        mapFragment = (ScrollableMapFragment) getChildFragmentManager().findFragmentById(R.id.map_container);

        if(mapFragment == null) {
            mapFragment = new ScrollableMapFragment();

        }

        // mapFragment is assigned before this check, so the field is set even when no transaction
        // is committed.
        FragmentActivity activity = getActivity();
        if(activity == null){
            return;
        }
        if(activity.isFinishing()){
            return;
        }

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.map_container, mapFragment);
        fragmentTransaction.commit();
    }

    private void setupGoogleMap(){
        Log.i(TAG, "setupGoogleMap");
        // The callback can arrive after the activity is gone or finishing, so the activity is
        // checked again inside it.
        mapFragment.getMapAsync(googleMap -> {
            Activity activity = getActivity();
            if(activity == null || activity.isFinishing()){
                return;
            }

            if(accountPreferences.isDarkMode()) {

                // Throwable is caught so that a missing or invalid style resource only logs, and
                // the map keeps its default style.
                try {
                    googleMap.setMapStyle(
                            MapStyleOptions.loadRawResourceStyle(activity, R.raw.map_style_dark_mode));

                } catch (Throwable e) {
                    Log.e(TAG, "Can't find style. Error: ", e);
                }
            }

            // The left and bottom padding move the map's logo and controls in from the edges by
            // the two dimension values.
            googleMap.setPadding(getResources().getDimensionPixelSize(R.dimen.google_logo_left_padding), 0, 0,
                                getResources().getDimensionPixelSize(R.dimen.google_logo_bottom_padding));

            googleMap.getUiSettings().setZoomControlsEnabled(true);
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(DEFAULT_MAP_ZOOM));
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built first, because both the try-again listener and baseOrderView use it.
        progressViewBinder = new ProgressViewBinder(view);
        // The try-again button asks for a non-manual load, so the 60-second throttle in
        // requestOrders does not apply to it.
        progressViewBinder.setTryAgainButtonOnClickListener(v -> requestOrders(false));

        // Must come before setupViews, which calls mapFragment.getMapAsync through setupGoogleMap.
        startMapFragmentIfNeed();
        baseOrderView = new BaseOrderView(getActivity(), presenter, rxPermissions, progressViewBinder);
        // findViews must come before setupViews, because setupRecyclerViews uses recyclerView.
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
        if(item.getItemId() == R.id.refresh_orders_list){
            // The menu refresh counts as manual, so at most one request gets through per 60
            // seconds.
            requestOrders(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void findViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    private void setupViews() {
        setupGoogleMap();

        setupRecyclerViews();
    }

    private void showCurrentLocation(){
        Log.i(TAG, "showCurrentLocation");
        if (isPublicBroadcastOrders()) {
            return;
        }
        mapFragment.getMapAsync(googleMap -> {
        });
    }

    private void animateLayoutChanges() {
    }


    @Override
    public void updateDriverLocation(LatLng location) {
        Log.i(TAG, "updateDriverLocation");
        // The marker change waits for the map to be ready.
        mapFragment.getMapAsync(googleMap -> updateDriverMarker(googleMap, location));
    }

    // The first call adds a marker with the ic_label_2 drawable at the location. Later calls pass
    // the existing marker and the new position to MapUtils.animateMarker instead of adding
    // another.
    private void updateDriverMarker(GoogleMap googleMap, LatLng driverLocation){
        if(driverMarker == null){
            driverMarker = googleMap.addMarker(createNewMarkerOptions(driverLocation, R.drawable.ic_label_2));
        } else {
            MapUtils.animateMarker(googleMap, driverMarker, driverLocation, false, 1000);
        }
    }

    // Pixel sizes from dimension resources, set in onCreate and used to scale both taxi icons.
    protected int markerTaxiWidth;
    protected int markerTaxiHeight;

    // Built lazily and cached, so each icon is decoded and scaled once per fragment instance.
    private BitmapDescriptor mBitmapFreeTaxi;
    private BitmapDescriptor mBitmapTaxiWithOrder;

    private BitmapDescriptor getBitmapFreeTaxi() {
        // A null result from createBitmapDescriptor is not kept as a value, so the next call tries
        // to build it again.
        if (mBitmapFreeTaxi == null) {
            mBitmapFreeTaxi = createBitmapDescriptor(R.drawable.ic_taxi_marker_free, markerTaxiWidth, markerTaxiHeight);
        }
        return mBitmapFreeTaxi;
    }

    private BitmapDescriptor getBitmapTaxiWithOrder() {
        if (mBitmapTaxiWithOrder == null) {
            mBitmapTaxiWithOrder = createBitmapDescriptor(R.drawable.ic_taxi_marker_busy, markerTaxiWidth, markerTaxiHeight);
        }
        return mBitmapTaxiWithOrder;
    }

    // Decodes the drawable, then scales it to exactly width by height, so the aspect ratio is not
    // kept; filter false skips bilinear filtering. Returns null when there is no live activity.
    private BitmapDescriptor createBitmapDescriptor(int drawableRes, int markerTaxiWidth, int markerTaxiHeight) {
        Activity activity = getActivity();
        if(activity == null || activity.isFinishing()) return null;
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), drawableRes);
        Bitmap updatedBitmap = Bitmap.createScaledBitmap(bitmap, markerTaxiWidth, markerTaxiHeight, false);
        return BitmapDescriptorFactory.fromBitmap(updatedBitmap);
    }

    @Override
    public void updateTaxiLocationOnMap(List<TaxiPostion> taxiPositions) {
        // A null list returns here, so the taxi markers already on the map stay where they are. An
        // empty one clears them.
        if (taxiPositions == null) {
            return;
        }
        // isPublicBroadcastOrders returns false in this class, so the call goes on unless a
        // subclass overrides it.
        if (isPublicBroadcastOrders()) {
            return;
        }
        mapFragment.getMapAsync(googleMap -> addMarkersToMap(googleMap, taxiPositions));
    }

    @Override
    public void requestLocationPermission() {
        Timber.i("requestLocationPermission");
        // The result reaches the presenter on the main thread. An error is swallowed, and then the
        // presenter gets no callback. The subscription sits in compositeDisposable, which
        // onDestroyView clears.
        compositeDisposable.add(rxPermissions.request(GpsUtils.getLocationPermissions())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> presenter.onLocationPermissionGrantResult(granted), throwable -> { }));
    }

    @Override
    public void requestLocationPermissionAndroidR() {
        Timber.i("requestLocationPermissionAndroidR");

        // Dismisses a dialog that is already showing, so repeated calls never stack two of them.
        if (dialogRequestPermissionsAndroidR != null) {
            dialogRequestPermissionsAndroidR.dismiss();
        }

        // The dialog cannot be cancelled and has only a positive button. Tapping it requests
        // GpsUtils' Android R permission set and passes the result to the presenter on the main
        // thread.
        dialogRequestPermissionsAndroidR = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.background_location_permission_title)
                .setMessage(R.string.background_location_permission_message)
                .setPositiveButton(R.string.open_settings, (dialog, which) -> {
                    compositeDisposable.add(rxPermissions.request(GpsUtils.getLocationPermissionsAndroidR())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(granted -> presenter.onLocationPermissionAndroidRGrantResult(granted), throwable -> {
                            }));
                })
                .setCancelable(false)
                .create();

        dialogRequestPermissionsAndroidR.show();
    }

    @Override
    public void showWhyNeedLocationPermissionDialog() {
        Timber.i("showWhyNeedLocationPermissionDialog");
        // Not kept in a field, so onDestroyView does not dismiss it. Tapping OK closes it and
        // tells the presenter the explanation was closed.
        new AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.location_permission_explanation_title))
                .setMessage(R.string.location_permission_explanation_message)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    presenter.onLocationPermissionExplanationClosed();
                })
                .setCancelable(false)
                .show();
    }

    // Clears the old taxi markers before the empty check, so an empty list leaves none.
    private void addMarkersToMap(GoogleMap googleMap, List<TaxiPostion> taxiList) {

        for (Marker mark : currentGpsMarks) {
            mark.remove();
        }
        currentGpsMarks.clear();

        if (taxiList == null || taxiList.size() == 0)
            return;

        for (TaxiPostion taxiPostion : taxiList) {

            MarkerOptions marker = new MarkerOptions();
            // Copies the position's latitude and longitude into a map LatLng.
            marker.position(new LatLng(taxiPostion.getLocation().getLatitude(), taxiPostion.getLocation().getLongitude()));
            // Only OrderStatus.IDLE gets the free-taxi icon; every other status, including null,
            // gets the busy icon.
            marker.icon(taxiPostion.getOrderStatus() == OrderStatus.IDLE ? getBitmapFreeTaxi() : getBitmapTaxiWithOrder());
            marker.title(taxiPostion.getDriverPersonalId());
            // The returned marker is stored so that the next update can remove it.
            currentGpsMarks.add(googleMap.addMarker(marker));
        }
    }

    private MarkerOptions createNewMarkerOptions(LatLng position, int drawableRes) {
        MarkerOptions markerOptions = new MarkerOptions();
        // Uses the drawable at its own size, unlike the taxi icons, which are scaled to the marker
        // dimensions.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(drawableRes));
        return markerOptions.position(position);
    }

    @Override
    public void moveToLocation(LatLng location) {
        Timber.i("moveToLocation");
        if (isPublicBroadcastOrders()) {
            return;
        }
        // The zoom is read inside the callback, so the camera jumps to the location at whatever
        // zoom the map has then, without animation.
        mapFragment.getMapAsync(googleMap -> googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, googleMap.getCameraPosition().zoom)));
    }

    @Override
    public void moveToLocationWithZoom(LatLng location) {
        Timber.i("moveToLocationWithZoom");
        if (isPublicBroadcastOrders()) {
            return;
        }
        mapFragment.getMapAsync(googleMap -> {
            // Unlike moveToLocation, this resets the zoom to DEFAULT_MAP_ZOOM.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, DEFAULT_MAP_ZOOM));
        });
    }

    public boolean isPublicBroadcastOrders() {
        // Every map method that checks this goes ahead while it returns false; a subclass can
        // override it to skip them.
        return false;
    }

    private void setupRecyclerViews() {

        // The name and second-point flags are read once here, so a later preference change shows
        // only in a newly created view.
        OrdersAdapter adapter = new OrdersAdapter(presenter.getOrderList(), accountPreferences.isShowUserName(), accountPreferences.isShowSecondPoint());
        adapter.setOnOrderAcceptClickListener(new OnItemClickListener<Order>() {
            @Override
            public void onItemClick(Order event) {
                presenter.onOrderAcceptClicked(event);
            }
        });
        adapter.setOnOrderDeclineClickListener(presenter::onDeclineOrderButtonClicked);

        // The adapter is set after the layout manager; initSwipe then attaches swipe handling to
        // this same recyclerView.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        initSwipe();
    }

    private void initSwipe(){
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback =
                new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {

                    @Override
                    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                        // Dragging is off (0). The swipe directions for each row come from the
                        // presenter, based on that row's adapter position, so different rows can
                        // allow different swipes.
                        return makeMovementFlags(0, presenter.getSwipeDirections(viewHolder.getAdapterPosition()));
                    }

                    @Override
                    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                        // Returns false, so rows are never reordered by dragging.
                        return false;
                    }

                    @Override
                    public boolean isItemViewSwipeEnabled() {
                        return super.isItemViewSwipeEnabled();
                    }


                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                        // The position is read when the swipe ends and passed to the presenter,
                        // which decides what a left or right swipe does to that order.
                        if (swipeDir == ItemTouchHelper.LEFT) {
                            presenter.onOrderSwipedLeft(viewHolder.getAdapterPosition());
                        } else if (swipeDir == ItemTouchHelper.RIGHT) {
                            presenter.onOrderSwipedRight(viewHolder.getAdapterPosition());
                        }
                    }

                    @Override
                    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                                            RecyclerView.ViewHolder viewHolder,
                                            float dX, float dY, int actionState, boolean isCurrentlyActive) {

                        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                            View itemView = viewHolder.itemView;
                            // d is a third of the row height and sizes the icon. For a 150 px row,
                            // d is 50: the icon box runs from 50 to 100 px in from the edge and
                            // from 50 to 100 px below the top, a square of side d centred
                            // vertically.
                            float d = (itemView.getBottom() - (float) itemView.getTop()) / 3;

                            // A positive dX is a right swipe. dX of 0 or less takes the left
                            // branch.
                            if(dX > 0){
                                paint.setColor(Color.parseColor("#42f45f"));
                                // The background spans from the row's left edge to x = dX, the
                                // strip the moving row leaves uncovered.
                                RectF background = new RectF(itemView.getLeft(), itemView.getTop(), dX, itemView.getBottom());
                                c.drawRect(background, paint);
                                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_accept);
                                RectF icon_dest = new RectF(itemView.getLeft()  + d, itemView.getTop() + d, itemView.getLeft() + 2* d, itemView.getBottom() - d);
                                c.drawBitmap(icon, null, icon_dest, paint);
                            } else {
                                paint.setColor(Color.parseColor("#f74c18"));
                                // For a left swipe dX is negative, so the strip runs from right +
                                // dX to the right edge.
                                RectF background = new RectF(itemView.getRight()+ dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                                c.drawRect(background,paint);
                                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete);
                                RectF icon_dest = new RectF(itemView.getRight() - 2 * d, itemView.getTop() + d, itemView.getRight() - d, itemView.getBottom() - d);
                                c.drawBitmap(icon, null, icon_dest, paint);
                            }
                        }
                        // The base class applies the dX and dY offset to the row, which moves it
                        // and uncovers the area painted above.
                        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                    }
                };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row from the current order list each time the fragment resumes.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    // A manual refresh is ignored if the last manual one that got through was under 60000 ms ago.
    // For example, with one at t=0, a tap at 30 s is ignored and a tap at 61 s loads. Non-manual
    // loads skip the check and leave the timestamp alone.
    @Override
    public void requestOrders(boolean manualRefresh){
        if(manualRefresh){
            long currentTime = System.currentTimeMillis();
            long deltaLastRefresh = currentTime - lastRefreshTime;
            if(deltaLastRefresh < 60000){
                return;
            }
        }
        presenter.loadActiveOrders(manualRefresh);

        if(manualRefresh){
            // The timestamp is taken after loadActiveOrders is called, whatever that load's
            // outcome.
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    @Override
    public void showErrorMessage(ErrorInfo errorInfo) {
        baseOrderView.showErrorMessage(errorInfo);
    }

    @Override
    public void goToOrderScreen(Order order, boolean fastMove) {
        // Starts AcceptOrderActivity from the host activity with an intent built from the order.
        getActivity().startActivity(AcceptOrderActivity.newIntent(getActivity(), order));
    }

    @Override
    public void showErrorViewState(ErrorInfo errorInfo) {
        animateLayoutChanges();
        recyclerView.setVisibility(View.GONE);
        baseOrderView.showErrorViewState(errorInfo);
    }

    @Override
    public void showLoadingViewState(boolean hasData) {
        RecyclerView.Adapter orderAdapter = recyclerView.getAdapter();

        // Only an empty list switches to the loading view, so a reload with rows present keeps
        // them on screen.
        if(orderAdapter.getItemCount() == 0){
            recyclerView.setVisibility(View.GONE);
            baseOrderView.showLoadingViewState(hasData);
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
        baseOrderView.showEmptyViewState();
        // Runs after baseOrderView changes state, so the no-orders text set here is the message
        // left on screen.
        progressViewBinder.showMessage(getString(R.string.no_orders_message), false);
    }

    @Override
    public void onOrderAdded(int position) {
        // Rebinds the whole list before baseOrderView gets the new position; onOrderCanceled does
        // these two steps in the reverse order.
        recyclerView.getAdapter().notifyDataSetChanged();
        baseOrderView.onOrderAdded(position);
    }

    @Override
    public void onOrderCanceled(int position) {
        baseOrderView.onOrderCanceled(position);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showReconnectingToolbarTitle() {
        // actionBar was cached in onCreateView; these two methods swap the title between
        // reconnecting and the normal orders title.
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
        // While visible, the fragment receives bus events instead of the presenter
        EventBus.getDefault().unregister(presenter);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hands the registration back to the presenter, so online-status events keep reaching it
        // while the fragment is not visible.
        EventBus.getDefault().register(presenter);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showCancelMessage(CancelReason reason) {
        baseOrderView.showCancelMessage(reason);
    }

    @Override
    public void showActiveOrderNotification(Order order) {
        baseOrderView.showActiveOrderNotification(order);
    }




    @Override
    public void goToDetailedOrderScreen(Order order) {
        startActivity(DetailedOrderActivity.newIntent(getActivity(), order));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnlineStatusChanged(OnlineStatusChangedMessage message) {
        presenter.onOnlineStatusChanged(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared, not disposed, so the requests of a view created again on this same fragment
        // still deliver.
        compositeDisposable.clear();
        // The field keeps the dismissed dialog; a later request dismisses it again before building
        // a new one.
        if (dialogRequestPermissionsAndroidR != null) {
            dialogRequestPermissionsAndroidR.dismiss();
        }
        // The marker belongs to this view's map; a view created again gets a new map.
        driverMarker = null;
    }
}
