/*
 * Shows the driver's screen for one assigned order, with the screen acting as the view that
 * DetailedOrderPresenter drives. onCreate reads the Order from the launching intent and hands it
 * to the presenter, then builds the map fragment, the bottom-sheet tabs and the click listeners.
 * Clicks, chip checks and list swipes go to presenter methods. The presenter calls back through
 * DetailedOrderView methods such as setupOrderConfirmedState or setupTripStartedState, and each of
 * these rebinds the single order action button to the handler for the next step. Map work runs
 * inside mapFragment.getMapAsync callbacks, and the marker and polyline fields are created on
 * first use and then updated in place.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.MvpFacade;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.briritia.taxi10driver.AppKt;
import com.briritia.taxi10driver.R;
import com.briritia.taxi10driver.api.responses.TaximeterResponse;
import com.briritia.taxi10driver.business.order.OrderStatus;
import com.briritia.taxi10driver.dagger.components.Components;
import com.briritia.taxi10driver.directions.models.Route;
import com.briritia.taxi10driver.preferences.account.AccountPreferences;
import com.briritia.taxi10driver.repositories.orders.models.Address;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.screens.choose_place_screen.ChoosePlaceActivity;
import com.briritia.taxi10driver.screens.choose_place_screen.models.AddressViewModel;
import com.briritia.taxi10driver.screens.detailedorderscreen.business.NavApp;
import com.briritia.taxi10driver.screens.detailedorderscreen.clientinfo.ClientInfoFragment;
import com.briritia.taxi10driver.screens.detailedorderscreen.models.RouteInfoMessage;
import com.briritia.taxi10driver.screens.detailedorderscreen.orderinfo.OrderInfoFragment;
import com.briritia.taxi10driver.screens.dialog.DialogActivity;
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivity;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view.OrdersOnOrderAdapter;
import com.briritia.taxi10driver.utils.AndroidUtils;
import com.briritia.taxi10driver.utils.MapUtils;
import com.briritia.taxi10driver.utils.dialogs.ConfirmDialogFragment;
import com.briritia.taxi10driver.utils.errors.ErrorInfo;
import com.briritia.taxi10driver.utils.extensions.ActivityExtensionsKt;
import com.briritia.taxi10driver.utils.listeners.compositeclick.CompositeMapClickListener;
import com.briritia.taxi10driver.utils.listeners.compositeclick.CompositeMapClickListenerImpl;
import com.briritia.taxi10driver.utils.views.WrapContentLinearLayoutManager;
import com.briritia.taxi10driver.utils.views.binders.BinderUtils;
import com.briritia.taxi10driver.utils.views.fragments.ScrollableMapFragment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Активити на которойй водитель обычно взаимодействует
 * с закрепленным за ним заказом.
 * Содержит: Карта с треком водителя и метками(обозначения точек),
 * фрагмент с информацией по заказу/клиенту и кнопками взаимодействия с заказом
 * (принять, прибыл, начать, завершить).
 */
public class DetailedOrderActivity extends MvpAppCompatActivity implements DetailedOrderView {
    /**
     * Intent key for the Serializable Order. newIntent writes it, and getOrder checks it first.
     */
    public static final String EXTRA_ORDER = "order";
    /**
     * getOrder reads this key only when EXTRA_ORDER yields null.
     */
    public static final String EXTRA_ORDER_ON_ORDER = "order_on_order";

    /**
     * Bundle key under which onSaveInstanceState stores the BottomSheetBehavior state for
     * restoreBottomSheetState to read.
     */
    private static final String EXTRA_BOTTOM_SHEET_STATE = "bottom_sheet_state";

    private static final String TAG = "DetailedOrderActivity";
    private static final int TAB_ORDER_INFO = 0;
    /**
     * Degrees the trace-location button is turned while tracing is on. The click handler rotates
     * by +45 and a map gesture rotates by -45, so the two must stay paired or the button drifts
     * off angle.
     */
    private static final float TRACE_LOCATION_BTN_ROTATION = 45f;

    /**
     * Boolean intent extra read by getCrutchAccepted. When it is true, onCreate passes an
     * accepted-order event to the presenter.
     */
    private static final String CRUTCH_ACCEPTED = "accepted";
    private static final String NEED_CONFIRME = "needConfirme";

    /**
     * Set by DetailedOrderActivity$$PresentersBinder.bind through direct field access, so it must
     * not become private or be renamed.
     */
    @InjectPresenter
    DetailedOrderPresenter presenter;

    private ScrollableMapFragment mapFragment;
    private RxPermissions rxPermissions;
    private BottomSheetBehavior bottomSheetBehavior;
    private FloatingActionButton orderActionButton;
    private View cancelOrderButton;
    private View zoomOutButton;
    private View zoomInButton;
    private FloatingActionButton traceLocationButton;
    private FloatingActionButton fabTripModeNormal;
    private FloatingActionButton fabTripStandingStatus;
    private FloatingActionButton fabTripModeIncluded;
    private View fabTripModeNormalTitle;
    private View fabTripModeIncludedTitle;
    private View fabTripStandingStatusTitle;
    private TextView tvOrderActionTitle;
    private TextView tvCancelOrderTitle;
    private ViewPager bottomSheetViewPager;
    private TabLayout bottomSheetTabLayout;
    /**
     * Created by updateDestinationMarker and set back to null by removeMarker, so null means no
     * destination marker is on the map.
     */
    private Marker destinationMarker;
    private View showBottomMenuFab;
    /**
     * Created by the first drawPolyline and set to null by removePolyline, which lets the next
     * drawPolyline add a fresh line.
     */
    private Polyline routePolyline;
    private TextView tvAddress;
    private OrderInfoFragment orderInfoFragment;
    private ClientInfoFragment clientInfoFragment;
    private Button btn_order_not_payed;
    private Button btn_payed_by_cash;
    private Button btn_try_pay_again;
    private View not_payed_order_controls;
    /**
     * The one listener given to the map by setMapOnClickListener. Other handlers, such as
     * collapsing the bottom sheet, are added to it instead of replacing it.
     */
    private CompositeMapClickListener mapCompositeClickListener;
    /**
     * Added on the first location update and afterwards animated to each new position.
     */
    private Marker driverMarker;
    private View rlConfirm;
    private TextView acceptOrderAddress;

    private RecyclerView rvOrderOnOrder;

    /**
     * onCreateOptionsMenu reads this to show or hide the loading item. It changes through
     * toggleToolbarProgressItemVisibility, which also invalidates the menu so the new value is
     * applied.
     */
    private boolean toolbarProgressVisibility;
    /**
     * Non-null only while a progress dialog is showing. changeProgressDialogVisibility creates it,
     * and hideProgressDialog dismisses it and clears the field.
     */
    private ProgressDialog progressDialog;
    private OrdersOnOrderAdapter ordersAdapter;
    /**
     * Shared by every swipe draw in initSwipe; its color is set again before each background fill.
     */
    private Paint paint = new Paint();

    private View txNotPayedOrderInfo;
    private Chip cpCustomArrivalTimeMiddle;
    private Chip cpCustomArrivalTimeLong;
    private Chip cpCustomArrivalTimeShort;
    private Chip cpCustomArrivalTimeSmall;
    private Chip cpCustomArrivalTimeXLong;
    private Chip cpCustomArrivalTimeXXLong;

    @Inject
    AccountPreferences accountPreferences;


    /**
     * Called by the binder when a presenter is needed. Any presenter stored under the tag
     * "DetailedOrderPresenter" is finished and removed from the store. Every
     * DetailedOrderPresenter reported by the presenters counter is also finished. Only then is a
     * new presenter returned, so one left over from an earlier instance of this screen is not
     * reused.
     */
    @ProvidePresenter
    DetailedOrderPresenter providePresenter(){
        MvpFacade.getInstance().getPresenterStore().logPresenters();
        DetailedOrderPresenter presenter= (DetailedOrderPresenter) MvpFacade.getInstance().getPresenterStore().get("DetailedOrderPresenter");

        if (presenter!=null){
            presenter.finishPresenter();
            MvpFacade.getInstance().getPresenterStore().remove("DetailedOrderPresenter");
        }

        // Covers instances that the counter reports under the empty tag, which the lookup by name
        // above may not have found.
        for (MvpPresenter presenterTmp: MvpFacade.getInstance().getPresentersCounter().getAll("")) {
            if (presenterTmp instanceof DetailedOrderPresenter) {
                ((DetailedOrderPresenter)presenterTmp).finishPresenter();
            }
        }
        return new DetailedOrderPresenter();
    }

    /**
     * Builds the launch intent with the order under EXTRA_ORDER. NEW_TASK allows launching from a
     * non-activity context. CLEAR_TOP closes activities above an existing instance of this screen
     * in the task.
     */
    public static Intent newIntent(Context context, Order order) {
        Timber.d("newIntent2 order = "+ order.getOrderId());
        Intent intent = new Intent(context, DetailedOrderActivity.class);
        intent.putExtra(EXTRA_ORDER, order);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Returns the CRUTCH_ACCEPTED extra and then writes false into the current intent, so a second
     * call in the same instance returns false and the accepted event is not fired twice.
     */
    private  boolean getCrutchAccepted(){
        boolean result = getIntent().getBooleanExtra(CRUTCH_ACCEPTED,false);
        getIntent().putExtra(CRUTCH_ACCEPTED,false);
        return result;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-open progress dialog so it is not left attached to the destroyed
        // window.
        super.onDestroy();
        hideProgressDialog();
        Timber.d("onDestroy hash = "+hashCode());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before accountPreferences is used; setupGoogleMap and initOrdersOnOrderAdapter
        // both read it.
        Components.appComponent.inject(this);
        setContentView(R.layout.activity_detailed_order);

        // The hardware volume keys then adjust the alarm stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_ALARM);

        Log.i(TAG,"onCreate");
        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        rxPermissions = new RxPermissions(this);
        mapCompositeClickListener = new CompositeMapClickListenerImpl();
        showBottomMenuFab = findViewById(R.id.fab_show_bottom_menu_activity_detailed_order);
        bottomSheetTabLayout = findViewById(R.id.bottom_sheet_tab_layout);
        rvOrderOnOrder = findViewById(R.id.rvOrderOnOrder);

        bottomSheetViewPager = findViewById(R.id.view_pager_detailed_order_activity);
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_shit_detailed_order_activity));
        zoomInButton = findViewById(R.id.fab_zoom_in_detailed_order_fragment);
        zoomOutButton = findViewById(R.id.fab_zoom_out_detailed_order_fragment);
        traceLocationButton = findViewById(R.id.fab_trace_driver_location_detailed_order_fragment);
        cancelOrderButton = findViewById(R.id.fab_cancel_order_detailed_order_activity);
        orderActionButton = findViewById(R.id.fab_order_action_detailed_order_activity);

        fabTripModeNormal = findViewById(R.id.fab_trip_mode_normal);
        fabTripStandingStatus = findViewById(R.id.fab_trip_standing_status);
        fabTripModeIncluded = findViewById(R.id.fab_trip_mode_included);
        fabTripModeNormalTitle = findViewById(R.id.fab_trip_mode_normal_title);
        fabTripStandingStatusTitle = findViewById(R.id.fab_trip_standing_status_title);
        fabTripModeIncludedTitle = findViewById(R.id.fab_trip_mode_included_title);
        tvOrderActionTitle = findViewById(R.id.fab_order_action_detailed_order_activity_title);
        tvCancelOrderTitle = findViewById(R.id.fab_cancel_order_detailed_order_activity_title);
        tvAddress = findViewById(R.id.addressTextView);
        rlConfirm = findViewById(R.id.rl_confirm);
        acceptOrderAddress = findViewById(R.id.acceptOrderAddress);

        not_payed_order_controls = findViewById(R.id.not_payed_order_controls);
        txNotPayedOrderInfo = findViewById(R.id.txNotPayedOrderInfo);
        btn_order_not_payed = findViewById(R.id.btn_order_not_payed);
        btn_payed_by_cash = findViewById(R.id.btn_payed_by_cash);
        btn_try_pay_again = findViewById(R.id.btn_try_pay_again);

        // The three unpaid-order buttons only forward to the presenter.
        // changeErrorPaymentControlsVisibility shows or hides their container.
        btn_order_not_payed.setOnClickListener((v)-> {presenter.onOrderNotPayedClicked();});
        btn_payed_by_cash.setOnClickListener((v)-> {presenter.onOrderPayedByCashClicked();});
        btn_try_pay_again.setOnClickListener((v)-> {presenter.onOrderTryPayAgain();});
        // Tapping the unpaid-order info text expands the bottom sheet so the details become
        // visible.
        txNotPayedOrderInfo.setOnClickListener((v)-> {bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);});

        fabTripModeNormal.setOnClickListener((v)-> {presenter.onTripModeNormalClicked();});
        fabTripModeIncluded.setOnClickListener((v)-> {presenter.onTripModeIncludedClicked();});
        // showStandingTripMode keeps the button's selected flag equal to the presenter's standing
        // state, so !isSelected() is the requested new state.
        fabTripStandingStatus.setOnClickListener((v)-> {presenter.onTripStandingStatusClicked(!v.isSelected());});
        cpCustomArrivalTimeXXLong = findViewById(R.id.cpCustomArrivalTimeXXLong);
        cpCustomArrivalTimeXLong=findViewById(R.id.cpCustomArrivalTimeXLong);
        cpCustomArrivalTimeLong=findViewById(R.id.cpCustomArrivalTimeLong);
        cpCustomArrivalTimeMiddle=findViewById(R.id.cpCustomArrivalTimeMiddle);
        cpCustomArrivalTimeShort=findViewById(R.id.cpCustomArrivalTimeShort);
        cpCustomArrivalTimeSmall=findViewById(R.id.cpCustomArrivalTimeSmall);

        // All six chips share customArrivingTimeListener, which maps the checked chip's id to a
        // CustomArrivalTime.
        cpCustomArrivalTimeSmall.setOnCheckedChangeListener(customArrivingTimeListener);
        cpCustomArrivalTimeShort.setOnCheckedChangeListener(customArrivingTimeListener);
        cpCustomArrivalTimeMiddle.setOnCheckedChangeListener(customArrivingTimeListener);
        cpCustomArrivalTimeLong.setOnCheckedChangeListener(customArrivingTimeListener);
        cpCustomArrivalTimeXLong.setOnCheckedChangeListener(customArrivingTimeListener);
        cpCustomArrivalTimeXXLong.setOnCheckedChangeListener(customArrivingTimeListener);

        findViewById(R.id.btnNavigation).setOnClickListener((v)-> { presenter.navigation(); });
        findViewById(R.id.addressLayout).setOnClickListener((v)-> { presenter.openChoosePlaceScreen();});

        // The order of these steps matters. getOrder must give the presenter its order before
        // setupViews builds the tab fragments from presenter.getOrder(). startMapFragmentIfNeed
        // must set mapFragment before setupViews and showCurrentLocation call getMapAsync on it.
        getOrder();
        startMapFragmentIfNeed();
        setupViews();
        showCurrentLocation();
        // Runs after setupViews, because it uses bottomSheetBehavior and traceLocationButton,
        // which are already looked up by then.
        restoreViewsState(savedInstanceState);

        // Only when the launching intent carried CRUTCH_ACCEPTED=true does the presenter get
        // onOrderAcceptedEvent, with null as the event.
        if (getCrutchAccepted()){
            presenter.onOrderAcceptedEvent(null);
        }

        // The list starts empty and is filled later through showNewOrderOnOrders.
        initOrdersOnOrderAdapter();
        Timber.d("onCreate end");
    }

    /**
     * Only checking a chip passes that chip's CustomArrivalTime to onOrderApproveClicked; unchecking
     * one does nothing.
     */
    private CompoundButton.OnCheckedChangeListener customArrivingTimeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!isChecked) return;
            // Ids that match none of the six chips are ignored.
            switch (buttonView.getId()){
                case R.id.cpCustomArrivalTimeXXLong: {
                    presenter.onOrderApproveClicked(CustomArrivalTime.XXLONG);
                    break;
                }
                case R.id.cpCustomArrivalTimeXLong: {
                    presenter.onOrderApproveClicked(CustomArrivalTime.XLONG);
                    break;
                }
                case R.id.cpCustomArrivalTimeLong: {
                    presenter.onOrderApproveClicked(CustomArrivalTime.LONG);
                    break;
                }
                case R.id.cpCustomArrivalTimeMiddle: {
                    presenter.onOrderApproveClicked(CustomArrivalTime.MIDDLE);
                    break;
                }
                case R.id.cpCustomArrivalTimeShort: {
                    presenter.onOrderApproveClicked(CustomArrivalTime.SHORT);
                    break;
                }
                case R.id.cpCustomArrivalTimeSmall: {
                    presenter.onOrderApproveClicked(CustomArrivalTime.SMALL);
                    break;
                }
            }
        }
    } ;

    private void initOrdersOnOrderAdapter() {
        // The two preference flags are read here once and passed in as plain booleans, so the
        // adapter gets their values as of screen creation.
        ordersAdapter = new OrdersOnOrderAdapter(new ArrayList<>(), accountPreferences.isShowUserName(), accountPreferences.isShowSecondPoint());
        rvOrderOnOrder.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvOrderOnOrder.setAdapter(ordersAdapter);
        initSwipe();
    }

    /**
     * Attaches swipe handling to the order-on-order list: rows cannot be dragged, and the
     * presenter decides which swipe directions each row allows.
     */
    private void initSwipe() {

        // LEFT|RIGHT here is only a default; getMovementFlags below replaces it row by row.
        ItemTouchHelper.SimpleCallback simpleCallback =new ItemTouchHelper.SimpleCallback(0,ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)  {
                // Returning false rejects every drag-and-drop reorder.
                return false;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Asks the presenter which swipe directions are allowed at this adapter position.
                // A result of 0 means the row cannot be swiped.
                return makeMovementFlags(0, presenter.getSwipeDirections(viewHolder.getAdapterPosition()));
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return super.isItemViewSwipeEnabled();
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // A right swipe goes to onOrderSwipedRight and a left swipe to onOrderSwipedLeft;
                // any other direction value is ignored.
                if (direction == ItemTouchHelper.LEFT){
                    presenter.onOrderSwipedLeft(viewHolder.getAdapterPosition());
                }else if (direction == ItemTouchHelper.RIGHT){
                    presenter.onOrderSwipedRight(viewHolder.getAdapterPosition());
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                // Paints behind the row only while it is being swiped; super then translates the
                // row itself by dX.
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE){
                    View itemView = viewHolder.itemView;
                    // The icon's side is one third of the row height, and it is inset by that same
                    // amount from the top, bottom and leading edge. For example, a 90 px row gets
                    // a 30 px icon placed 30 px from the top, the bottom and the side.
                    float with = ((float)itemView.getBottom() - itemView.getTop())/3;
                    // Positive dX is a right swipe: a strip from the row's left edge is filled and
                    // ic_accept is drawn at the left.
                    if (dX> 0){
                        paint.setColor(Color.parseColor("#42f45f"));
                        RectF background = new RectF(itemView.getLeft(), itemView.getTop(), dX, itemView.getBottom());
                        c.drawRect(background, paint);

                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_accept);
                        RectF bitmapRect = new RectF(itemView.getLeft()+with, itemView.getTop()+with, itemView.getLeft()+with+with, itemView.getBottom()-with);
                        c.drawBitmap(bitmap,null,bitmapRect,paint);

                    }else {
                        // With dX zero or negative, the strip runs from getRight()+dX to the right
                        // edge, so it widens as the row moves left, and ic_delete is drawn at the
                        // right. At dX = 0 the strip has zero width.
                        paint.setColor(Color.parseColor("#f74c18"));
                        RectF background = new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                        c.drawRect(background, paint);

                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete);
                        RectF bitmapRect = new RectF(itemView.getRight()-with-with, itemView.getTop()+with, itemView.getRight()-with, itemView.getBottom()-with);
                        c.drawBitmap(bitmap,null,bitmapRect,paint);
                    }
                }

                // The super call applies the translation that visibly moves the row.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(rvOrderOnOrder);
    }

    @Override
    public void openChoosePlaceScreen() {
        Timber.i("openChoosePlaceScreen");
        // Request code 53 is what onActivityResult checks to recognise the picker's result.
        startActivityForResult(new Intent(this, ChoosePlaceActivity.class), 53);
    }


    @Override
    public void setNeedConfirmState(boolean state) {
        Timber.i("setNeedConfirmState");
        // INVISIBLE rather than GONE keeps the confirm block's space in the layout when it is
        // hidden.
        rlConfirm.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setNeedConfirmOrderInfo(Order order) {
        // Shows the pickup address of the order waiting for confirmation; the order and its from
        // address must be non-null.
        acceptOrderAddress.setText(order.getFrom().getAddress());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.i("onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 53 is handled. The picked AddressViewModel arrives in the
        // "address" extra, is sent to the presenter as the new goal, and is shown in tvAddress.
        if ((resultCode== Activity.RESULT_OK) && (requestCode == 53)) {
            AddressViewModel address = (AddressViewModel)data.getSerializableExtra("address");
            presenter.updateGoalAddress(address);
            tvAddress.setText(address.getAddress());
        }
    }

    @Override
    public void showNormalTripMode(boolean isActive) {
        Log.i(TAG, "showNormalTripMode");

        if (isActive) {

            int color = AndroidUtils.getColorFromAttr(this, R.attr.colorPrimary);
            int colorImage = AndroidUtils.getColorFromAttr(this,android.R.attr.textColorPrimary);
            fabTripModeNormal.setColorFilter(colorImage);
            fabTripModeNormal.setBackgroundTintList(ColorStateList.valueOf(color));
        } else {
            fabTripModeNormal.setColorFilter(0);
            fabTripModeNormal.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        }
        fabTripModeNormal.setEnabled(!isActive);
    }

    @Override
    public void showIncludedTripMode(boolean isActive) {
        Timber.i("showIncludedTripMode");

        if (isActive) {
            int colorImage = AndroidUtils.getColorFromAttr(this,android.R.attr.textColorPrimary);
            int color = AndroidUtils.getColorFromAttr(this, R.attr.colorPrimary);
            fabTripModeIncluded.setColorFilter(colorImage);
            fabTripModeIncluded.setBackgroundTintList(ColorStateList.valueOf(color));
        } else {
            fabTripModeIncluded.setColorFilter(0);
            fabTripModeIncluded.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        }
        fabTripModeIncluded.setEnabled(!isActive);
    }

    @Override
    public void showStandingTripMode(boolean isActive) {
        Timber.i("showStandingTripMode");

        if (isActive) {

            int colorImage = AndroidUtils.getColorFromAttr(this,android.R.attr.textColorPrimary);
            int color = AndroidUtils.getColorFromAttr(this, R.attr.colorPrimary);
            fabTripStandingStatus.setColorFilter(colorImage);
            fabTripStandingStatus.setBackgroundTintList(ColorStateList.valueOf(color));
        } else {
            fabTripStandingStatus.setColorFilter(0);
            fabTripStandingStatus.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        }
        fabTripStandingStatus.setSelected(isActive);
    }

    @Override
    public void closeScreen() {
        Log.i(TAG,"closeScreen");
        try {
            finish();
        }catch (Throwable ex){

        }
    }

    /**
     * Reuses the map fragment that the FragmentManager restores after recreation. A new one is
     * added only when none is found, so a second map is not stacked on top.
     */
    private void startMapFragmentIfNeed() {
        Timber.i("startMapFragmentIfNeed");
        mapFragment = (ScrollableMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_container);
        if (mapFragment == null) {
            mapFragment = new ScrollableMapFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.map_container, mapFragment);
            transaction.commit();
        }
    }
    private void getOrder() {
        // EXTRA_ORDER takes precedence. The log call dereferences the result, so the intent must
        // carry an Order under one of the two keys.
        Order order = (Order) getIntent().getSerializableExtra(EXTRA_ORDER);
        // TaxiService's alert for an order offered during a trip carries it under this key only.
        if (order == null) order = (Order) getIntent().getSerializableExtra(EXTRA_ORDER_ON_ORDER);
        Timber.i( "getOrder: orderId = "+order.getOrderId());
        presenter.setOrder(order);
    }

    /**
     * Nastraivaem vse view
     */
    private void setupViews() {
        Timber.i("setupViews");
        setupGoogleMap();
        setupActionBar();
        addBottomSheetTabs();
        setupDefaultViewsClickListeners();
    }

    /**
     * Falls back to STATE_COLLAPSED when the bundle holds no saved sheet state.
     */
    private void restoreBottomSheetState(Bundle savedInstanceState) {
        Timber.i("restoreBottomSheetState");
        int oldState = savedInstanceState.getInt(EXTRA_BOTTOM_SHEET_STATE,
                BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setState(oldState);
    }

    /**
     * Style, padding and listeners are applied inside the async callback, so they take effect only
     * once the GoogleMap is ready.
     */
    private void setupGoogleMap() {
        Timber.i("setupGoogleMap");
        mapFragment.getMapAsync(googleMap -> {
            // The dark style is loaded only when the account preference enables it. A missing
            // style resource is logged, and the map keeps its default style.
            if (accountPreferences.isDarkMode()) {
                try {
                    // Customise the styling of the base map using a JSON object defined
                    // in a raw resource file.
                    googleMap.setMapStyle(
                            MapStyleOptions.loadRawResourceStyle(
                                    this, R.raw.map_style_dark_mode));

                } catch (Resources.NotFoundException e) {
                    Log.e(TAG, "Can't find style. Error: ", e);
                }
            }


            // Shifts the map's logo and built-in UI inward by the google_logo_* dimensions on the
            // left and bottom; top and right stay at 0.
            googleMap.setPadding(getResources().getDimensionPixelSize(R.dimen.google_logo_left_padding),
                    0,
                    0,
                    getResources().getDimensionPixelSize(R.dimen.google_logo_bottom_padding));

            // Handing clicks to the composite listener lets several handlers react to the same
            // tap.
            googleMap.setOnMapClickListener(mapCompositeClickListener);
            // Camera moves reach onMapCameraMoveListener, which ends location tracing when the
            // user drags the map.
            googleMap.setOnCameraMoveStartedListener(this::onMapCameraMoveListener);
        });
    }

    /**
     * Only a user gesture cancels tracing. Camera moves made through the API, such as
     * moveToLocation or animateCameraMove, report other reasons and leave tracing on. The button
     * then gets the plain icon and turns back by -45°, which undoes
     * onTraceDriversLocationButtonClick.
     */
    private void onMapCameraMoveListener(int reason) {
        Timber.i("onMapCameraMoveListener");
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            if (presenter.getTraceDriversLocation()) {
                presenter.stopTracingDriversLocation();
                traceLocationButton.setImageResource(R.drawable.ic_navigation);
                traceLocationButton.animate().rotationBy(-TRACE_LOCATION_BTN_ROTATION).start();
            }
        }
    }

    /**
     * Uses the layout toolbar as the action bar with a back icon; onOptionsItemSelected routes its
     * home item to onBackPressed.
     */
    private void setupActionBar() {
        Timber.i("setupActionBar");
        Toolbar toolbar = findViewById(R.id.toolbar_detailed_order_activity);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void addBottomSheetTabs() {
        Timber.i("addBottomSheetTabs");
        // Both fragments are built once from the presenter's current order and kept in fields,
        // because the state-setup methods call them directly. The adapter's suppliers return these
        // same instances.
        orderInfoFragment = OrderInfoFragment.Companion.newInstance(presenter.getOrder());
        clientInfoFragment = ClientInfoFragment.Companion.newInstance(presenter.getOrder());
        BottomSheetAdapter adapter = new BottomSheetAdapter(getSupportFragmentManager());
        adapter.addTab(getString(R.string.tab_client_info), () -> clientInfoFragment);
        adapter.addTab(getString(R.string.tab_trip_info), () -> orderInfoFragment);
        bottomSheetViewPager.setAdapter(adapter);
        // Tab titles come from the adapter through setupWithViewPager.
        bottomSheetTabLayout.setupWithViewPager(bottomSheetViewPager);
    }

    /**
     * Nastraivaem knop'ki dliya upravleniya mapoy
     */
    private void setupDefaultViewsClickListeners() {
        Timber.i("setupDefaultViewsClickListeners");
        setupZoomButtonsClickListeners();
        setShowBottomMenuFabClickListener();
        setupMapClickListener();
    }

    private void showCurrentLocation() {
        Timber.i("showCurrentLocation");
        // Once the map is ready, asks for fine location. Only when it is granted does the trace
        // button become visible and clickable and the presenter start location tracking. A denial
        // is filtered out and nothing happens.
        mapFragment.getMapAsync(googleMap ->
                rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .filter(isGrunted -> isGrunted)
                        .subscribe(isGrunted -> {
                            setupTraceDriversLocationButton();
                            presenter.startDriverLocationTracking();
                        })
        );
    }

    private void setupZoomButtonsClickListeners() {
        Timber.i("setupZoomButtonsClickListeners");
        // Each press animates the camera one zoom level in or out. The map is fetched
        // asynchronously on every click.
        zoomInButton.setOnClickListener(v -> mapFragment.getMapAsync(g ->
                g.animateCamera(CameraUpdateFactory.zoomBy(1f))));
        zoomOutButton.setOnClickListener(v -> mapFragment.getMapAsync(g ->
                g.animateCamera(CameraUpdateFactory.zoomBy(-1f))));
    }

    private void setShowBottomMenuFabClickListener() {
        Timber.i("onShowBottomMenuFabClick");
        showBottomMenuFab.setOnClickListener(
                v -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));
    }

    private void setupMapClickListener() {
        Timber.i("setupMapClickListener");
        // Registered inside getMapAsync, so a tap on the map collapses the bottom sheet only after
        // the map is ready.
        mapFragment.getMapAsync(googleMap -> {
            mapCompositeClickListener.addListener(latLng -> hideBottomSheet());
        });
    }

    /**
     * The bottom sheet is restored only from a saved bundle. The trace button is always set from
     * the presenter's tracing flag, whether or not a bundle exists.
     */
    private void restoreViewsState(Bundle savedInstanceState) {
        Timber.i("restoreViewsState is null - "+(savedInstanceState == null));
        if (savedInstanceState != null) {
            restoreBottomSheetState(savedInstanceState);
        }
        restoreTraceDriversLocationButtonState();
    }

    /**
     * Applies the tracing look (colored icon, turned 45°) without animation. When tracing is off,
     * the button keeps its layout defaults.
     */
    private void restoreTraceDriversLocationButtonState() {
        Timber.i("restoreTraceDriversLocationButtonState");
        if (presenter.getTraceDriversLocation()) {
            traceLocationButton.setImageResource(R.drawable.ic_navigation_color_primary);
            traceLocationButton.setRotation(TRACE_LOCATION_BTN_ROTATION);
        }
    }

    private void setupTraceDriversLocationButton() {
        Timber.i("setupTraceDriversLocationButton");
        traceLocationButton.setVisibility(View.VISIBLE);
        traceLocationButton.setOnClickListener(this::onTraceDriversLocationButtonClick);
    }

    /**
     * Only turns tracing on; a click while tracing does nothing. Tracing is turned off only by a
     * map gesture in onMapCameraMoveListener.
     */
    private void onTraceDriversLocationButtonClick(View v) {
        Log.i(TAG,"onTraceDriversLocationButtonClick");
        boolean isTracing = presenter.getTraceDriversLocation();
        if (!isTracing) {
            presenter.startTracingDriversLocation();
            traceLocationButton.setImageResource(R.drawable.ic_navigation_color_primary);
            traceLocationButton.animate().rotationBy(TRACE_LOCATION_BTN_ROTATION).start();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Timber.i("onOptionsItemSelected");
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home item behaves like back, which on this screen only collapses an
            // expanded bottom sheet.
            onBackPressed();
            return true;
        } return super.onOptionsItemSelected(item);
    }

    @Override
    public void moveToLocation(LatLng latLng) {
        Timber.i("moveToLocation");
        mapFragment.getMapAsync(googleMap -> {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
            googleMap.moveCamera(cameraUpdate);
        });
    }

    @Override
    public void moveToLocationWithZoom(LatLng latLng) {
        Timber.i("moveToLocationWithZoom");
        mapFragment.getMapAsync(googleMap -> {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 12f);
            googleMap.moveCamera(cameraUpdate);
        });
    }

    @Override
    public void animateCameraMove(LatLng latLng) {
        Timber.i("onCreate");
        mapFragment.getMapAsync(googleMap -> {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
            googleMap.animateCamera(cameraUpdate);
        });
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Timber.i("onError");
        ActivityExtensionsKt.showLongToast(this, errorInfo.getMessage(this));
        orderActionButton.setEnabled(true);
    }

    @Override
    public void showReconnectToolbarTitle() {
        setToolbarTitle(R.string.fragment_orders_toolbar_title);
    }

    @Override
    public void showReconnectingToolbarTitle() {
        setToolbarTitle(R.string.reconnecting);
    }

    /**
     * Does nothing when no action bar has been set.
     */
    private void setToolbarTitle(int title){
        Timber.i("setToolbarTitle");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public void showDriversCurrentLocation(LatLng latLng) {
        Timber.i("showDriversCurrentLocation");
        mapFragment.getMapAsync(mapHandler -> updateDriverMarker(mapHandler, latLng));
    }

    /**
     * The first position adds the driver marker with ic_label_2. Later positions animate the
     * existing marker over 1000 ms through MapUtils.animateMarker.
     */
    private void updateDriverMarker(GoogleMap mapHandler, LatLng latLng) {
        if (driverMarker == null) {
            MarkerOptions options = createNewMarkerOptions(latLng, R.drawable.ic_label_2);
            driverMarker = mapHandler.addMarker(options);
        } else {
            MapUtils.animateMarker(mapHandler, driverMarker, latLng, false, 1000);
        }
    }

    @Override
    public void showCurrentDestinationPoint(LatLng latLng) {
        mapFragment.getMapAsync(mapHandler -> updateDestinationMarker(mapHandler, latLng));
    }

    /**
     * The first point adds the destination marker with ic_label_1; later points only move it.
     * After removeMarker clears the field, the next point adds a new marker.
     */
    private void updateDestinationMarker(GoogleMap mapHandler, LatLng latLng) {
        if (destinationMarker == null) {
            MarkerOptions options = createNewMarkerOptions(latLng, R.drawable.ic_label_1);
            destinationMarker = mapHandler.addMarker(options);
        } else {
            destinationMarker.setPosition(latLng);
        }
    }

    private MarkerOptions createNewMarkerOptions(LatLng latLng, int iconResId) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(iconResId));
        markerOptions.position(latLng);
        return markerOptions;
    }

    @Override
    public void onOrderCanceled() {
        Timber.i("onOrderCanceled");
        finish();
    }

    @Override
    public void setupNewOrderState() {
        Timber.i("setupNewOrderState");
        orderActionButton.setImageResource(R.drawable.ic_confirm);
        orderActionButton.setOnClickListener(this::onOrderAcceptClick);
        orderActionButton.setVisibility(View.VISIBLE);
        tvOrderActionTitle.setText(R.string.accept);
        tvOrderActionTitle.setVisibility(View.VISIBLE);
        setDriverControlButtonsVisible(false);
        clientInfoFragment.newOrder();
    }

    private void setDriverControlButtonsVisible(boolean isVisible) {
        Timber.i("setDriverControlButtonsVisible");
        // GONE removes the three trip-mode buttons and their titles from the layout entirely,
        // rather than leaving blank space.
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        fabTripModeNormal.setVisibility(visibility);
        fabTripModeIncluded.setVisibility(visibility);
        fabTripStandingStatus.setVisibility(visibility);
        fabTripModeNormalTitle.setVisibility(visibility);
        fabTripStandingStatusTitle.setVisibility(visibility);
        fabTripModeIncludedTitle.setVisibility(visibility);
    }

    /**
     * Accepting requires fine location permission. If it is refused, nothing happens and the
     * button stays enabled. If it is granted, the button is disabled until a later state method or
     * onError enables it again.
     */
    private void onOrderAcceptClick(View v) {
        Timber.i("acceptOrder");
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .filter(granted -> granted)
                .subscribe(granted -> {
                    orderActionButton.setEnabled(false);

                    presenter.acceptOrder();
                });
    }

    private void showCancelOrderDialog() {
        Timber.i("showCancelOrderDialog");
        String title = getString(R.string.detailed_order_activity_cancel_order_title);
        String message = getString(R.string.detailed_order_activity_cancel_order_message);
        DialogFragment dialogFragment = ConfirmDialogFragment.Companion.newInstance(title, message, null);

        dialogFragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public void setupOrderConfirmedState() {
        Timber.i("setupOrderConfirmedState");
        cancelOrderButton.setVisibility(View.GONE);
        tvCancelOrderTitle.setVisibility(View.GONE);
        orderActionButton.setEnabled(true);

        orderActionButton.setVisibility(View.VISIBLE);
        orderActionButton.setImageResource(R.drawable.ic_arrived);
        tvOrderActionTitle.setText(R.string.arrived);
        tvOrderActionTitle.setVisibility(View.VISIBLE);
        orderActionButton.setOnClickListener(this::onOrderArrivedClick);

        setNeedConfirmState(false);
        setDriverControlButtonsVisible(false);

        clientInfoFragment.orderStatusChanged(OrderStatus.CONFIRMED);
    }

    @Override
    public void setupArrivedToOrderState() {
        Timber.i("setupArrivedToOrderState");
        cancelOrderButton.setVisibility(View.GONE);
        tvCancelOrderTitle.setVisibility(View.GONE);
        orderActionButton.setEnabled(true);

        orderActionButton.setVisibility(View.VISIBLE);
        orderActionButton.setImageResource(R.drawable.ic_start_trip);
        tvOrderActionTitle.setText(R.string.board);
        tvOrderActionTitle.setVisibility(View.VISIBLE);
        orderActionButton.setOnClickListener(this::onOrderStartClick);

        setNeedConfirmState(false);
        setDriverControlButtonsVisible(false);

        clientInfoFragment.orderStatusChanged(OrderStatus.ARRIVED);
    }

    /**
     * Same location-permission gate as onOrderAcceptClick, then reports arrival to the presenter.
     */
    private void onOrderArrivedClick(View v) {

        Timber.i("arrivedOrder");
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .filter(granted -> granted)
                .subscribe(granted -> {
                            orderActionButton.setEnabled(false);
                            presenter.arrivedOrder();
                        }
                );
    }

    @Override
    public void setupOrderAcceptedState() {
        Timber.i("setupOrderAcceptedState");
        cancelOrderButton.setVisibility(View.GONE);
        tvCancelOrderTitle.setVisibility(View.GONE);
        orderActionButton.setEnabled(true);

        orderActionButton.setVisibility(View.GONE);
        orderActionButton.setImageResource(R.drawable.ic_start_trip);
        tvOrderActionTitle.setText(R.string.board);
        tvOrderActionTitle.setVisibility(View.GONE);
        orderActionButton.setOnClickListener(this::onOrderStartClick);

        setDriverControlButtonsVisible(false);

        clientInfoFragment.orderStatusChanged(OrderStatus.ACCEPTED);
    }

    /**
     * Same location-permission gate as the other steps, then asks the presenter to start the trip.
     */
    private void onOrderStartClick(View v) {
        Timber.i("startOrder");
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .filter(granted -> granted)
                .subscribe(granted -> {
                    orderActionButton.setEnabled(false);

                    presenter.startOrder();
                });
    }

    @Override
    public void changeErrorPaymentControlsVisibility(boolean show) {
        // Shows or removes the container of the three unpaid-order buttons wired in onCreate.
        not_payed_order_controls.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupTripStartedState() {
        Timber.i("setupTripStartedState");
        cancelOrderButton.setVisibility(View.GONE);
        tvCancelOrderTitle.setVisibility(View.GONE);
        orderActionButton.setEnabled(true);

        orderActionButton.setImageResource(R.drawable.ic_end_trip);
        orderActionButton.setVisibility(View.VISIBLE);
        tvOrderActionTitle.setText(R.string.ended);

        tvOrderActionTitle.setVisibility(View.VISIBLE);
        orderActionButton.setOnClickListener(v -> presenter.endOrder());
        setDriverControlButtonsVisible(true);
        setNeedConfirmState(false);
        orderInfoFragment.showDestinationAddress();

        clientInfoFragment.orderStatusChanged(OrderStatus.STARTED);
    }

    @Override
    public void setupAnotherOrderState() {
        Timber.i("setupAnotherOrderState");
        cancelOrderButton.setVisibility(View.GONE);
        tvCancelOrderTitle.setVisibility(View.GONE);
        orderActionButton.setVisibility(View.GONE);
    }


    @Override
    public void onSuccessfulOrderEnded(TaximeterResponse taximeterResponse) {
        setNeedConfirmState(false);
        setDriverControlButtonsVisible(false);
        Timber.i("onSuccessfulOrderEnded");
        DialogActivity.showCheckDialog(this, taximeterResponse);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showNewOrderOnOrders(List<Order> listOrders) {
        // Passes the presenter's list to the adapter behind rvOrderOnOrder.
        ordersAdapter.setOrders(listOrders);
    }

    @Override
    public void showErrorMessage(ErrorInfo errorInfo) {
        Toast.makeText(this,errorInfo.getMessage(this), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(int resId) {
        Toast.makeText(this,resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toggleToolbarProgressItemVisibility(boolean shouldShow) {
        Timber.i("toggleToolbarProgressItemVisibility");
        toolbarProgressVisibility = shouldShow;
        invalidateOptionsMenu();
    }

    @Override
    public void drawPolyline(List<LatLng> points) {
        // The first call adds the green route line. Later calls replace the points and color of
        // that same Polyline, so repeated calls keep a single route line.
        mapFragment.getMapAsync(mapHandler -> {
            int color = ContextCompat.getColor(this, R.color.green);
            if (routePolyline == null) {
                PolylineOptions polylineOptions = new PolylineOptions()
                        .addAll(points)
                        .color(color);
                routePolyline = mapHandler.addPolyline(polylineOptions);
            } else {
                routePolyline.setPoints(points);
                routePolyline.setColor(color);
            }
        });
    }

    @Override
    public void removePolyline() {
        // The field is cleared after remove(), so the next drawPolyline adds a new line.
        if (routePolyline != null) {
            routePolyline.remove();
            routePolyline = null;
        }
    }

    @Override
    public void removeMarker() {
        if (destinationMarker != null) {
            destinationMarker.remove();
            destinationMarker = null;
        }
    }

    @Override
    public void postRouteInfo(Route route) {
        Timber.i("postRouteInfo");
        // Sends the route over the default EventBus to subscribers of RouteInfoMessage.
        EventBus.getDefault().post(new RouteInfoMessage(route));
    }

    @Override
    public void onBackPressed() {
        Timber.i("onBackPressed");

        if (hideBottomSheet()) {
            return;
        } else {
            ActivityExtensionsKt.showLongToast(this, "Заказ еще не окончен.");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detailed_order_activity_menu, menu);
        // The loading item's visibility is taken from toolbarProgressVisibility each time the menu
        // is rebuilt.
        menu.findItem(R.id.loading_progress_menu_item).setVisible(toolbarProgressVisibility);
        return true;
    }

    /**
     * Returns true only when it actually collapsed an expanded sheet, which lets onBackPressed
     * tell whether the press was used up. Any other state returns false and leaves the sheet
     * alone.
     */
    private boolean hideBottomSheet() {
        Timber.i("hideBottomSheet");

        boolean bottomSheetVisible = bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
        if (bottomSheetVisible) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.e("onSaveInstanceState!!!!1");
        // restoreBottomSheetState reads this value back in onCreate when the activity is
        // recreated.
        outState.putInt(EXTRA_BOTTOM_SHEET_STATE, bottomSheetBehavior.getState());
    }

    @Override
    public void exitScreenOrderCancel() {
        Log.i(TAG,"exitScreenOrderCancel");
        Toast.makeText(this, "Заказ отменен", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(this.getApplicationContext(), DrawerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void updateAddress(Address address) {
        // A null address clears the field.
        if (address!=null){
            Timber.i("updateAddress = "+address.toString());
            // When an entrance number is present, it is appended with the abbreviation "под."; for
            // example, address "Main 1" with entrance 3 shows "Main 1 (3 под.)".
            if (address.getEntranceNum() != null) {
                tvAddress.setText(address.getAddress()+ " ("+address.getEntranceNum() + " под.)");
            } else {
                tvAddress.setText(address.getAddress());
            }
        }else {
            Timber.i("updateAddress = 'null'");
            tvAddress.setText("");
        }

    }

    @Override
    public void showTripInfo(float distance, float time) {
        Timber.i("showTripInfo");

        // A distance of exactly 0 hides the whole info block. Otherwise both values are cast to
        // int before binding, so 1523.7 becomes 1523.
        if (distance==0){
            findViewById(R.id.tripInfoLayout).setVisibility(View.GONE);
        }else {
            BinderUtils.bindDistance((int) distance, findViewById(R.id.tripInfoDistance));
            BinderUtils.bindTime((int) time, findViewById(R.id.tripInfoTime));
            findViewById(R.id.tripInfoLayout).setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void openNavApp(Address address, NavApp navApp){
        Timber.i("openNavApp");
        if (address!=null) {
            // The given navApp is launched only when its intent resolves on this device. A null
            // navApp, or one that is not installed, falls through to auto-detection below.
            if (navApp!=null && AppKt.isIntentAvailable(this, navApp.getIntent(address.getLat(), address.getLng()))){
                startActivity(navApp.getIntent(address.getLat(), address.getLng()));
            }else {
                // Collects whichever of YANDEX and WAZE can handle the coordinates. One match is
                // launched directly, and no match gives a toast saying no supported apps are
                // installed.
                List<NavApp> installedApps = new ArrayList<>();
                if (AppKt.isIntentAvailable(this, NavApp.YANDEX.getIntent(address.getLat(), address.getLng())))
                    installedApps.add(NavApp.YANDEX);
                if (AppKt.isIntentAvailable(this, NavApp.WAZE.getIntent(address.getLat(), address.getLng())))
                    installedApps.add(NavApp.WAZE);
                if (installedApps.size() == 1)
                    startActivity(installedApps.get(0).getIntent(address.getLat(), address.getLng()));
                // With more than one match, a dialog lists their titles. The chosen app is saved
                // as the default through the presenter and launched.
                if (installedApps.size()>1){
                    CharSequence[] titles = new CharSequence[installedApps.size()];
                    for (int i=0; i<installedApps.size(); i++) titles[i] = installedApps.get(i).getTitle();
                    new AlertDialog.Builder(this)
                            .setItems(titles, ((dialog, which) -> {
                                presenter.saveNavAppDefault(installedApps.get(which));
                                startActivity(installedApps.get(which).getIntent(address.getLat(), address.getLng()));
                            }))
                            .show();
                }
                if (installedApps.size()==0){
                    Toast.makeText(this, "Отсутствуют поддерживаемые приложения на устройстве", Toast.LENGTH_SHORT).show();
                }
            }
        }else {
            // Without an address there is nothing to navigate to, so a toast says no address is
            // chosen.
            Toast.makeText(this, "Адрес не выбран", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void changeProgressDialogVisibility(boolean enable) {
        // Enabling while a dialog already exists does nothing, so repeated calls show only one
        // dialog. The dialog is indeterminate and cannot be cancelled by the user, so it stays
        // until a disable call or onDestroy.
        if (enable) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(DetailedOrderActivity.this);
                progressDialog.setTitle(R.string.dlg_fetch_info);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        } else
            hideProgressDialog();
    }

    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field lets the next enable call create and show a new dialog.
            progressDialog = null;
        }
    }
}
