/*
 * Holds direct, typed references to the views of the activity_detailed_order layout, so callers
 * skip repeated findViewById calls. Both inflate paths inflate that layout and pass its top view
 * to bind. bind looks up each listed id under that view, stops at the first required id that is
 * absent and throws, and otherwise hands every found view to the private constructor. All fields
 * are final and set once, so a binding stays tied to the one view tree it was built from. The top
 * view must be a CoordinatorLayout, because bind casts it to that type.
 */
package com.briritia.taxi10driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briritia.taxi10driver.R;
import com.briritia.taxi10driver.utils.views.NotScrollableViewPager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * ViewBinding asks only for getRoot; every other member here is specific to this one layout.
 */
public final class ActivityDetailedOrderBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot, which returns it
   * already typed as CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView acceptOrderAddress;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TabLayout bottomSheetTabLayout;

  @NonNull
  public final LinearLayout bottomShitDetailedOrderActivity;

  @NonNull
  public final ImageView btnNavigation;

  @NonNull
  public final MaterialButton btnOrderNotPayed;

  @NonNull
  public final MaterialButton btnPayedByCash;

  @NonNull
  public final MaterialButton btnTryPayAgain;

  /**
   * bind looks up each of the six cpCustomArrivalTime chips separately and treats each as
   * required, so the layout must define all six ids or binding throws.
   */
  @NonNull
  public final Chip cpCustomArrivalTimeLong;

  @NonNull
  public final Chip cpCustomArrivalTimeMiddle;

  @NonNull
  public final Chip cpCustomArrivalTimeShort;

  @NonNull
  public final Chip cpCustomArrivalTimeSmall;

  @NonNull
  public final Chip cpCustomArrivalTimeXLong;

  @NonNull
  public final Chip cpCustomArrivalTimeXXLong;

  @NonNull
  public final TextView customTimeTitle;

  /**
   * Each FloatingActionButton field has a TextView partner whose name adds Title, except the trace
   * and the two zoom buttons. bind requires every one of them, buttons and titles alike.
   */
  @NonNull
  public final FloatingActionButton fabCancelOrderDetailedOrderActivity;

  @NonNull
  public final TextView fabCancelOrderDetailedOrderActivityTitle;

  @NonNull
  public final FloatingActionButton fabOrderActionDetailedOrderActivity;

  @NonNull
  public final TextView fabOrderActionDetailedOrderActivityTitle;

  @NonNull
  public final FloatingActionButton fabShowBottomMenuActivityDetailedOrder;

  @NonNull
  public final TextView fabShowBottomMenuActivityDetailedOrderTitle;

  /**
   * Required like the other buttons but has no matching Title TextView, the same as the zoom-in
   * and zoom-out buttons below.
   */
  @NonNull
  public final FloatingActionButton fabTraceDriverLocationDetailedOrderFragment;
  @NonNull
  public final FloatingActionButton fabTripModeIncluded;

  @NonNull
  public final TextView fabTripModeIncludedTitle;

  @NonNull
  public final FloatingActionButton fabTripModeNormal;

  @NonNull
  public final TextView fabTripModeNormalTitle;

  @NonNull
  public final FloatingActionButton fabTripStandingStatus;

  @NonNull
  public final TextView fabTripStandingStatusTitle;

  @NonNull
  public final FloatingActionButton fabZoomInDetailedOrderFragment;

  @NonNull
  public final FloatingActionButton fabZoomOutDetailedOrderFragment;

  @NonNull
  public final HorizontalScrollView hvCustomTime;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final LinearLayout notPayedOrderControls;

  @NonNull
  public final RelativeLayout rlConfirm;

  @NonNull
  public final ChipGroup routesChipsGroup;

  @Nullable
  public final RecyclerView rvOrderOnOrder;

  @NonNull
  public final Toolbar toolbarDetailedOrderActivity;

  @NonNull
  public final AppCompatTextView txNotPayedOrderInfo;

  /**
   * Typed as the app's NotScrollableViewPager, so the view under this id must be of that class.
   * bind's lookup infers its result type from this, and a view of another class fails with
   * ClassCastException.
   */
  @NonNull
  public final NotScrollableViewPager viewPagerDetailedOrderActivity;

  /**
   * Private, so instances come only from bind, which has already checked every required view for
   * null. The constructor itself only stores references and checks nothing.
   */
  private ActivityDetailedOrderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView acceptOrderAddress, @NonNull LinearLayout addressLayout,
      @NonNull TextView addressTextView, @NonNull TabLayout bottomSheetTabLayout,
      @NonNull LinearLayout bottomShitDetailedOrderActivity, @NonNull ImageView btnNavigation,
      @NonNull MaterialButton btnOrderNotPayed, @NonNull MaterialButton btnPayedByCash,
      @NonNull MaterialButton btnTryPayAgain, @NonNull Chip cpCustomArrivalTimeLong,
      @NonNull Chip cpCustomArrivalTimeMiddle, @NonNull Chip cpCustomArrivalTimeShort,
      @NonNull Chip cpCustomArrivalTimeSmall, @NonNull Chip cpCustomArrivalTimeXLong,
      @NonNull Chip cpCustomArrivalTimeXXLong, @NonNull TextView customTimeTitle,
      @NonNull FloatingActionButton fabCancelOrderDetailedOrderActivity,
      @NonNull TextView fabCancelOrderDetailedOrderActivityTitle,
      @NonNull FloatingActionButton fabOrderActionDetailedOrderActivity,
      @NonNull TextView fabOrderActionDetailedOrderActivityTitle,
      @NonNull FloatingActionButton fabShowBottomMenuActivityDetailedOrder,
      @NonNull TextView fabShowBottomMenuActivityDetailedOrderTitle,
      @NonNull FloatingActionButton fabTraceDriverLocationDetailedOrderFragment,
      @NonNull FloatingActionButton fabTripModeIncluded,
      @NonNull TextView fabTripModeIncludedTitle, @NonNull FloatingActionButton fabTripModeNormal,
      @NonNull TextView fabTripModeNormalTitle, @NonNull FloatingActionButton fabTripStandingStatus,
      @NonNull TextView fabTripStandingStatusTitle,
      @NonNull FloatingActionButton fabZoomInDetailedOrderFragment,
      @NonNull FloatingActionButton fabZoomOutDetailedOrderFragment,
      @NonNull HorizontalScrollView hvCustomTime, @NonNull FrameLayout mapContainer,
      @NonNull LinearLayout notPayedOrderControls, @NonNull RelativeLayout rlConfirm,
      @NonNull ChipGroup routesChipsGroup, @Nullable RecyclerView rvOrderOnOrder,
      @NonNull Toolbar toolbarDetailedOrderActivity,
      @NonNull AppCompatTextView txNotPayedOrderInfo,
      @NonNull NotScrollableViewPager viewPagerDetailedOrderActivity) {
    this.rootView = rootView;
    this.acceptOrderAddress = acceptOrderAddress;
    this.addressLayout = addressLayout;
    this.addressTextView = addressTextView;
    this.bottomSheetTabLayout = bottomSheetTabLayout;
    this.bottomShitDetailedOrderActivity = bottomShitDetailedOrderActivity;
    this.btnNavigation = btnNavigation;
    this.btnOrderNotPayed = btnOrderNotPayed;
    this.btnPayedByCash = btnPayedByCash;
    this.btnTryPayAgain = btnTryPayAgain;
    this.cpCustomArrivalTimeLong = cpCustomArrivalTimeLong;
    this.cpCustomArrivalTimeMiddle = cpCustomArrivalTimeMiddle;
    this.cpCustomArrivalTimeShort = cpCustomArrivalTimeShort;
    this.cpCustomArrivalTimeSmall = cpCustomArrivalTimeSmall;
    this.cpCustomArrivalTimeXLong = cpCustomArrivalTimeXLong;
    this.cpCustomArrivalTimeXXLong = cpCustomArrivalTimeXXLong;
    this.customTimeTitle = customTimeTitle;
    this.fabCancelOrderDetailedOrderActivity = fabCancelOrderDetailedOrderActivity;
    this.fabCancelOrderDetailedOrderActivityTitle = fabCancelOrderDetailedOrderActivityTitle;
    this.fabOrderActionDetailedOrderActivity = fabOrderActionDetailedOrderActivity;
    this.fabOrderActionDetailedOrderActivityTitle = fabOrderActionDetailedOrderActivityTitle;
    this.fabShowBottomMenuActivityDetailedOrder = fabShowBottomMenuActivityDetailedOrder;
    this.fabShowBottomMenuActivityDetailedOrderTitle = fabShowBottomMenuActivityDetailedOrderTitle;
    this.fabTraceDriverLocationDetailedOrderFragment = fabTraceDriverLocationDetailedOrderFragment;
    this.fabTripModeIncluded = fabTripModeIncluded;
    this.fabTripModeIncludedTitle = fabTripModeIncludedTitle;
    this.fabTripModeNormal = fabTripModeNormal;
    this.fabTripModeNormalTitle = fabTripModeNormalTitle;
    this.fabTripStandingStatus = fabTripStandingStatus;
    this.fabTripStandingStatusTitle = fabTripStandingStatusTitle;
    this.fabZoomInDetailedOrderFragment = fabZoomInDetailedOrderFragment;
    this.fabZoomOutDetailedOrderFragment = fabZoomOutDetailedOrderFragment;
    this.hvCustomTime = hvCustomTime;
    this.mapContainer = mapContainer;
    this.notPayedOrderControls = notPayedOrderControls;
    this.rlConfirm = rlConfirm;
    this.routesChipsGroup = routesChipsGroup;
    // May store null, matching the unchecked optional lookup in bind.
    this.rvOrderOnOrder = rvOrderOnOrder;
    this.toolbarDetailedOrderActivity = toolbarDetailedOrderActivity;
    this.txNotPayedOrderInfo = txNotPayedOrderInfo;
    this.viewPagerDetailedOrderActivity = viewPagerDetailedOrderActivity;
  }

  /**
   * Returns the same view that was passed to bind, not a copy and not any parent it was attached
   * to.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no LayoutParams from a container and is not
   * attached anywhere; the caller adds it, for example through setContentView.
   */
  @NonNull
  public static ActivityDetailedOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ActivityDetailedOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent then only supplies
    // LayoutParams for the root, and inflate returns the layout's own root rather than the parent.
    // That is the view bind needs, so attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_detailed_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when a required view is missing the exception is thrown
    // with the root already added to the parent.
    return bind(root);
  }

  /**
   * Finds every listed view under rootView and returns a binding only when all required ones
   * exist. Otherwise it throws a NullPointerException that names the first missing id, resolved
   * through the view's resources. The view tree is not changed; only references are collected.
   */
  @NonNull
  public static ActivityDetailedOrderBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump past the final return straight to the throw
    // below, with id still holding the id that failed. Control can leave the block only by that
    // break, because the block's last statement returns.
    missingId: {
      // Lookups run in this fixed order, and only the first missing id is reported. For example,
      // if both addressLayout and map_container are absent, id is R.id.addressLayout when the
      // block exits, and the message names only that one.
      id = R.id.acceptOrderAddress;
      // The result type is inferred from the variable, so a view of a different class under this
      // id fails with ClassCastException at this assignment rather than coming back as null.
      TextView acceptOrderAddress = ViewBindings.findChildViewById(rootView, id);
      if (acceptOrderAddress == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      // From here on, several field names differ from their ids, such as bottomSheetTabLayout for
      // bottom_sheet_tab_layout. The message reports the id's resource name, not the field name.
      id = R.id.bottom_sheet_tab_layout;
      TabLayout bottomSheetTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTabLayout == null) {
        break missingId;
      }

      id = R.id.bottom_shit_detailed_order_activity;
      LinearLayout bottomShitDetailedOrderActivity = ViewBindings.findChildViewById(rootView, id);
      if (bottomShitDetailedOrderActivity == null) {
        break missingId;
      }

      id = R.id.btnNavigation;
      ImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.btn_order_not_payed;
      MaterialButton btnOrderNotPayed = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderNotPayed == null) {
        break missingId;
      }

      id = R.id.btn_payed_by_cash;
      MaterialButton btnPayedByCash = ViewBindings.findChildViewById(rootView, id);
      if (btnPayedByCash == null) {
        break missingId;
      }

      id = R.id.btn_try_pay_again;
      MaterialButton btnTryPayAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryPayAgain == null) {
        break missingId;
      }

      // The six chip ids are checked one by one like every other required view; none is grouped or
      // optional.
      id = R.id.cpCustomArrivalTimeLong;
      Chip cpCustomArrivalTimeLong = ViewBindings.findChildViewById(rootView, id);
      if (cpCustomArrivalTimeLong == null) {
        break missingId;
      }

      id = R.id.cpCustomArrivalTimeMiddle;
      Chip cpCustomArrivalTimeMiddle = ViewBindings.findChildViewById(rootView, id);
      if (cpCustomArrivalTimeMiddle == null) {
        break missingId;
      }

      id = R.id.cpCustomArrivalTimeShort;
      Chip cpCustomArrivalTimeShort = ViewBindings.findChildViewById(rootView, id);
      if (cpCustomArrivalTimeShort == null) {
        break missingId;
      }

      id = R.id.cpCustomArrivalTimeSmall;
      Chip cpCustomArrivalTimeSmall = ViewBindings.findChildViewById(rootView, id);
      if (cpCustomArrivalTimeSmall == null) {
        break missingId;
      }

      id = R.id.cpCustomArrivalTimeXLong;
      Chip cpCustomArrivalTimeXLong = ViewBindings.findChildViewById(rootView, id);
      if (cpCustomArrivalTimeXLong == null) {
        break missingId;
      }

      id = R.id.cpCustomArrivalTimeXXLong;
      Chip cpCustomArrivalTimeXXLong = ViewBindings.findChildViewById(rootView, id);
      if (cpCustomArrivalTimeXXLong == null) {
        break missingId;
      }

      id = R.id.customTimeTitle;
      TextView customTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTimeTitle == null) {
        break missingId;
      }

      // Each button id is checked just before its _title id, so a missing button is reported
      // before its title is looked at.
      id = R.id.fab_cancel_order_detailed_order_activity;
      FloatingActionButton fabCancelOrderDetailedOrderActivity = ViewBindings.findChildViewById(rootView, id);
      if (fabCancelOrderDetailedOrderActivity == null) {
        break missingId;
      }

      id = R.id.fab_cancel_order_detailed_order_activity_title;
      TextView fabCancelOrderDetailedOrderActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (fabCancelOrderDetailedOrderActivityTitle == null) {
        break missingId;
      }

      id = R.id.fab_order_action_detailed_order_activity;
      FloatingActionButton fabOrderActionDetailedOrderActivity = ViewBindings.findChildViewById(rootView, id);
      if (fabOrderActionDetailedOrderActivity == null) {
        break missingId;
      }

      id = R.id.fab_order_action_detailed_order_activity_title;
      TextView fabOrderActionDetailedOrderActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (fabOrderActionDetailedOrderActivityTitle == null) {
        break missingId;
      }

      id = R.id.fab_show_bottom_menu_activity_detailed_order;
      FloatingActionButton fabShowBottomMenuActivityDetailedOrder = ViewBindings.findChildViewById(rootView, id);
      if (fabShowBottomMenuActivityDetailedOrder == null) {
        break missingId;
      }

      id = R.id.fab_show_bottom_menu_activity_detailed_order_title;
      TextView fabShowBottomMenuActivityDetailedOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (fabShowBottomMenuActivityDetailedOrderTitle == null) {
        break missingId;
      }

      // The trace button is followed directly by the trip-mode button, with no title lookup
      // between them.
      id = R.id.fab_trace_driver_location_detailed_order_fragment;
      FloatingActionButton fabTraceDriverLocationDetailedOrderFragment = ViewBindings.findChildViewById(rootView, id);
      if (fabTraceDriverLocationDetailedOrderFragment == null) {
        break missingId;
      }

      id = R.id.fab_trip_mode_included;
      FloatingActionButton fabTripModeIncluded = ViewBindings.findChildViewById(rootView, id);
      if (fabTripModeIncluded == null) {
        break missingId;
      }

      id = R.id.fab_trip_mode_included_title;
      TextView fabTripModeIncludedTitle = ViewBindings.findChildViewById(rootView, id);
      if (fabTripModeIncludedTitle == null) {
        break missingId;
      }

      id = R.id.fab_trip_mode_normal;
      FloatingActionButton fabTripModeNormal = ViewBindings.findChildViewById(rootView, id);
      if (fabTripModeNormal == null) {
        break missingId;
      }

      id = R.id.fab_trip_mode_normal_title;
      TextView fabTripModeNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (fabTripModeNormalTitle == null) {
        break missingId;
      }

      id = R.id.fab_trip_standing_status;
      FloatingActionButton fabTripStandingStatus = ViewBindings.findChildViewById(rootView, id);
      if (fabTripStandingStatus == null) {
        break missingId;
      }

      id = R.id.fab_trip_standing_status_title;
      TextView fabTripStandingStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (fabTripStandingStatusTitle == null) {
        break missingId;
      }

      id = R.id.fab_zoom_in_detailed_order_fragment;
      FloatingActionButton fabZoomInDetailedOrderFragment = ViewBindings.findChildViewById(rootView, id);
      if (fabZoomInDetailedOrderFragment == null) {
        break missingId;
      }

      id = R.id.fab_zoom_out_detailed_order_fragment;
      FloatingActionButton fabZoomOutDetailedOrderFragment = ViewBindings.findChildViewById(rootView, id);
      if (fabZoomOutDetailedOrderFragment == null) {
        break missingId;
      }

      // hvCustomTime is required here even though the chips checked earlier are looked up
      // independently of it, directly under rootView.
      id = R.id.hvCustomTime;
      HorizontalScrollView hvCustomTime = ViewBindings.findChildViewById(rootView, id);
      if (hvCustomTime == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.not_payed_order_controls;
      LinearLayout notPayedOrderControls = ViewBindings.findChildViewById(rootView, id);
      if (notPayedOrderControls == null) {
        break missingId;
      }

      id = R.id.rl_confirm;
      RelativeLayout rlConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rlConfirm == null) {
        break missingId;
      }

      id = R.id.routesChipsGroup;
      ChipGroup routesChipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (routesChipsGroup == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      RecyclerView rvOrderOnOrder = ViewBindings.findChildViewById(rootView, R.id.rvOrderOnOrder);

      // The optional lookup above leaves id untouched. That does no harm because its result is
      // never checked, and this assignment resets id before the next required lookup.
      id = R.id.toolbar_detailed_order_activity;
      Toolbar toolbarDetailedOrderActivity = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDetailedOrderActivity == null) {
        break missingId;
      }

      id = R.id.txNotPayedOrderInfo;
      AppCompatTextView txNotPayedOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (txNotPayedOrderInfo == null) {
        break missingId;
      }

      // The last required lookup. If it succeeds, every non-null field of the binding has been
      // found.
      id = R.id.view_pager_detailed_order_activity;
      NotScrollableViewPager viewPagerDetailedOrderActivity = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerDetailedOrderActivity == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The cast still throws
      // ClassCastException if the layout's top view is not a CoordinatorLayout, even though all
      // child views were found.
      return new ActivityDetailedOrderBinding((CoordinatorLayout) rootView, acceptOrderAddress,
          addressLayout, addressTextView, bottomSheetTabLayout, bottomShitDetailedOrderActivity,
          btnNavigation, btnOrderNotPayed, btnPayedByCash, btnTryPayAgain,
          cpCustomArrivalTimeLong, cpCustomArrivalTimeMiddle, cpCustomArrivalTimeShort,
          cpCustomArrivalTimeSmall, cpCustomArrivalTimeXLong, cpCustomArrivalTimeXXLong,
          customTimeTitle, fabCancelOrderDetailedOrderActivity,
          fabCancelOrderDetailedOrderActivityTitle, fabOrderActionDetailedOrderActivity,
          fabOrderActionDetailedOrderActivityTitle, fabShowBottomMenuActivityDetailedOrder,
          fabShowBottomMenuActivityDetailedOrderTitle,
          fabTraceDriverLocationDetailedOrderFragment, fabTripModeIncluded,
          fabTripModeIncludedTitle, fabTripModeNormal, fabTripModeNormalTitle,
          fabTripStandingStatus, fabTripStandingStatusTitle, fabZoomInDetailedOrderFragment,
          fabZoomOutDetailedOrderFragment, hvCustomTime, mapContainer, notPayedOrderControls,
          rlConfirm, routesChipsGroup, rvOrderOnOrder, toolbarDetailedOrderActivity,
          txNotPayedOrderInfo, viewPagerDetailedOrderActivity);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // For example, a missing toolbar gives a name ending in id/toolbar_detailed_order_activity.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
