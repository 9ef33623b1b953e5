/*
 * Records each call a presenter makes on the detailed-order view and forwards it to whatever views
 * are attached, so the screen can be brought back up to date after it detaches and attaches again.
 * Every interface method wraps its arguments in a small command object and hands it to the shared
 * mViewCommands queue through beforeApply. It then calls the same method on each view in mViews
 * and finally calls afterApply. The strategy class given to each command's constructor decides
 * what the queue keeps. OneExecutionStateStrategy keeps a command only until it has been delivered
 * once, AddToEndSingleStrategy keeps the newest command of a class for replay, and
 * AddToEndStrategy keeps every call. When no view is attached, a method returns right after
 * queuing, and MvpViewState replays the queue when a view attaches.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.briritia.taxi10driver.api.responses.TaximeterResponse;
import com.briritia.taxi10driver.directions.models.Route;
import com.briritia.taxi10driver.repositories.orders.models.Address;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.screens.detailedorderscreen.business.NavApp;
import com.briritia.taxi10driver.utils.errors.ErrorInfo;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Implements the view interface itself, so a presenter can call it as if it were the screen.
 * mViews and mViewCommands come from MvpViewState and are shared by every method below. Each
 * command class is an inner, non-static class, so each command instance also holds a reference to
 * this state object for as long as the queue keeps it.
 */
public class DetailedOrderView$$State
	extends MvpViewState<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	implements com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView
{


	/**
	 * Camera jump to a point. Being one-shot, a call made while no view is attached is queued and
	 * runs once on the next attached view, then is dropped rather than repeated on each later
	 * attach.
	 */
	@Override
	public void moveToLocation(LatLng cameraUpdate)
	{
		MoveToLocationCommand moveToLocationCommand
			= new MoveToLocationCommand(cameraUpdate);
		// beforeApply has to run before the early return below. It is the step that lets the
		// strategy put the command into the queue, so a call made with no view attached is still
		// recorded.
		mViewCommands.beforeApply(moveToLocationCommand);

		// With no view attached, the command stays queued and no view method runs. afterApply is
		// skipped here, so a one-shot command is still pending when the next view attaches.
		if (hasNotView()) {
			return;
		}

		// If several views are attached, each one receives the same call, in the order mViews
		// yields them.
		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.moveToLocation(cameraUpdate);
		}

		// Runs only after every attached view got the call. For this one-shot command it takes the
		// command back out of the queue, so a later attach does not repeat the camera jump.
		mViewCommands.afterApply(moveToLocationCommand);
	}

	/**
	 * Queue entry for moveToLocation. The field keeps the argument so that apply can repeat the
	 * exact call when the queue is replayed.
	 */
	public class MoveToLocationCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		public final LatLng cameraUpdate;

		MoveToLocationCommand(LatLng cameraUpdate)
		{
			// The tag is the method name. With OneExecutionStateStrategy the queue holds the
			// command only until it has been applied once.
			super("moveToLocation", OneExecutionStateStrategy.class);
			this.cameraUpdate = cameraUpdate;
		}

		/**
		 * Called when the queue replays pending commands to a newly attached view, as opposed to
		 * the direct forwarding done by the outer method.
		 */
		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.moveToLocation(cameraUpdate);
		}
	}

	/**
	 * Same one-shot flow as moveToLocation with the same LatLng argument; the two differ only in
	 * which view method is finally called.
	 */
	@Override
	public void moveToLocationWithZoom(LatLng cameraUpdate)
	{
		MoveToLocationWithZoomCommand moveToLocationWithZoomCommand
			= new MoveToLocationWithZoomCommand(cameraUpdate);
		mViewCommands.beforeApply(moveToLocationWithZoomCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.moveToLocationWithZoom(cameraUpdate);
		}

		mViewCommands.afterApply(moveToLocationWithZoomCommand);
	}

	public class MoveToLocationWithZoomCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		public final LatLng cameraUpdate;

		MoveToLocationWithZoomCommand(LatLng cameraUpdate)
		{
			// A separate tag and command class from moveToLocation. If both a plain move and a
			// zoomed move are called while detached, both stay queued and replay in call order.
			super("moveToLocationWithZoom", OneExecutionStateStrategy.class);
			this.cameraUpdate = cameraUpdate;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.moveToLocationWithZoom(cameraUpdate);
		}
	}

	/**
	 * Animated camera move. The argument is stored in a field named latLng rather than
	 * cameraUpdate, but it is the same value passed through unchanged.
	 */
	@Override
	public void animateCameraMove(LatLng cameraUpdate)
	{
		AnimateCameraMoveCommand animateCameraMoveCommand
			= new AnimateCameraMoveCommand(cameraUpdate);
		mViewCommands.beforeApply(animateCameraMoveCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.animateCameraMove(cameraUpdate);
		}

		mViewCommands.afterApply(animateCameraMoveCommand);
	}

	public class AnimateCameraMoveCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		public final LatLng latLng;

		AnimateCameraMoveCommand(LatLng latLng)
		{
			// One-shot like the other camera commands, so an animation requested while detached
			// plays once on the next attach and never again after that.
			super("animateCameraMove", OneExecutionStateStrategy.class);
			this.latLng = latLng;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.animateCameraMove(latLng);
		}
	}

	/**
	 * Error events are one-shot. An error raised while detached is delivered once when a view
	 * attaches, and a second attach does not deliver it again. Compare showErrorMessage further
	 * down, whose calls are all kept in the queue.
	 */
	@Override
	public void onError(ErrorInfo errorInfo)
	{
		OnErrorCommand onErrorCommand
			= new OnErrorCommand(errorInfo);
		mViewCommands.beforeApply(onErrorCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.onError(errorInfo);
		}

		mViewCommands.afterApply(onErrorCommand);
	}

	public class OnErrorCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		public final ErrorInfo errorInfo;

		OnErrorCommand(ErrorInfo errorInfo)
		{
			super("onError", OneExecutionStateStrategy.class);
			this.errorInfo = errorInfo;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.onError(errorInfo);
		}
	}

	/**
	 * The reconnect and reconnecting titles are separate one-shot commands. If both are called
	 * while detached, both stay queued, and on attach the view gets them in call order, so
	 * whichever was called later runs last.
	 */
	@Override
	public void showReconnectToolbarTitle()
	{
		ShowReconnectToolbarTitleCommand showReconnectToolbarTitleCommand
			= new ShowReconnectToolbarTitleCommand();
		mViewCommands.beforeApply(showReconnectToolbarTitleCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.showReconnectToolbarTitle();
		}

		mViewCommands.afterApply(showReconnectToolbarTitleCommand);
	}

	public class ShowReconnectToolbarTitleCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{

		ShowReconnectToolbarTitleCommand()
		{
			// Queued until delivered once; after that a new attach will not restore this title
			// unless the presenter calls it again.
			super("showReconnectToolbarTitle", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.showReconnectToolbarTitle();
		}
	}

	@Override
	public void showReconnectingToolbarTitle()
	{
		ShowReconnectingToolbarTitleCommand showReconnectingToolbarTitleCommand
			= new ShowReconnectingToolbarTitleCommand();
		mViewCommands.beforeApply(showReconnectingToolbarTitleCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.showReconnectingToolbarTitle();
		}

		mViewCommands.afterApply(showReconnectingToolbarTitleCommand);
	}

	public class ShowReconnectingToolbarTitleCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{

		ShowReconnectingToolbarTitleCommand()
		{
			super("showReconnectingToolbarTitle", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.showReconnectingToolbarTitle();
		}
	}

	/**
	 * One-shot commands are never collapsed. For example, five location updates made while
	 * detached are all queued, and a view that attaches receives five showDriversCurrentLocation
	 * calls in order.
	 */
	@Override
	public void showDriversCurrentLocation(LatLng latLng)
	{
		ShowDriversCurrentLocationCommand showDriversCurrentLocationCommand
			= new ShowDriversCurrentLocationCommand(latLng);
		mViewCommands.beforeApply(showDriversCurrentLocationCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.showDriversCurrentLocation(latLng);
		}

		mViewCommands.afterApply(showDriversCurrentLocationCommand);
	}

	public class ShowDriversCurrentLocationCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		public final LatLng latLng;

		ShowDriversCurrentLocationCommand(LatLng latLng)
		{
			super("showDriversCurrentLocation", OneExecutionStateStrategy.class);
			this.latLng = latLng;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.showDriversCurrentLocation(latLng);
		}
	}

	/**
	 * The parameter is named route but is a single LatLng. The command stores it as latLng and
	 * passes it on unchanged.
	 */
	@Override
	public void showCurrentDestinationPoint(LatLng route)
	{
		ShowCurrentDestinationPointCommand showCurrentDestinationPointCommand
			= new ShowCurrentDestinationPointCommand(route);
		mViewCommands.beforeApply(showCurrentDestinationPointCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.showCurrentDestinationPoint(route);
		}

		mViewCommands.afterApply(showCurrentDestinationPointCommand);
	}

	public class ShowCurrentDestinationPointCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		public final LatLng latLng;

		ShowCurrentDestinationPointCommand(LatLng latLng)
		{
			super("showCurrentDestinationPoint", OneExecutionStateStrategy.class);
			this.latLng = latLng;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.showCurrentDestinationPoint(latLng);
		}
	}

	/**
	 * Cancellation notice, delivered once. If it is issued while detached, it waits in the queue
	 * for the next attached view.
	 */
	@Override
	public void onOrderCanceled()
	{
		OnOrderCanceledCommand onOrderCanceledCommand
			= new OnOrderCanceledCommand();
		mViewCommands.beforeApply(onOrderCanceledCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.onOrderCanceled();
		}

		mViewCommands.afterApply(onOrderCanceledCommand);
	}

	public class OnOrderCanceledCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{

		OnOrderCanceledCommand()
		{
			super("onOrderCanceled", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.onOrderCanceled();
		}
	}

	/**
	 * The setup…State calls are all one-shot commands with distinct tags, so none replaces another
	 * in the queue. For example, a view attached after setupOrderAcceptedState and then
	 * setupTripStartedState were called while detached receives both, in that order, not only the
	 * latest.
	 */
	@Override
	public void setupNewOrderState()
	{
		SetupNewOrderStateCommand setupNewOrderStateCommand
			= new SetupNewOrderStateCommand();
		mViewCommands.beforeApply(setupNewOrderStateCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.setupNewOrderState();
		}

		mViewCommands.afterApply(setupNewOrderStateCommand);
	}

	public class SetupNewOrderStateCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{

		SetupNewOrderStateCommand()
		{
			// Removed from the queue once applied, so after a later attach the presenter must call
			// this again if the new-order state has to be shown.
			super("setupNewOrderState", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.setupNewOrderState();
		}
	}

	@Override
	public void setupOrderAcceptedState()
	{
		SetupOrderAcceptedStateCommand setupOrderAcceptedStateCommand
			= new SetupOrderAcceptedStateCommand();
		mViewCommands.beforeApply(setupOrderAcceptedStateCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.setupOrderAcceptedState();
		}

		mViewCommands.afterApply(setupOrderAcceptedStateCommand);
	}

	public class SetupOrderAcceptedStateCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{

		SetupOrderAcceptedStateCommand()
		{
			// Delivered once. A view that attaches after this was applied is not given the
			// accepted state again by the queue.
			super("setupOrderAcceptedState", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.setupOrderAcceptedState();
		}
	}

	@Override
	public void setupOrderConfirmedState()
	{
		SetupOrderConfirmedStateCommand setupOrderConfirmedStateCommand
			= new SetupOrderConfirmedStateCommand();
		mViewCommands.beforeApply(setupOrderConfirmedStateCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.setupOrderConfirmedState();
		}

		mViewCommands.afterApply(setupOrderConfirmedStateCommand);
	}

	public class SetupOrderConfirmedStateCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{

		SetupOrderConfirmedStateCommand()
		{
			// Like the other state setups, this survives in the queue only until its first
			// delivery.
			super("setupOrderConfirmedState", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.setupOrderConfirmedState();
		}
	}

	@Override
	public void setupArrivedToOrderState()
	{
		SetupArrivedToOrderStateCommand setupArrivedToOrderStateCommand
			= new SetupArrivedToOrderStateCommand();
		mViewCommands.beforeApply(setupArrivedToOrderStateCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.setupArrivedToOrderState();
		}

		mViewCommands.afterApply(setupArrivedToOrderStateCommand);
	}

	public class SetupArrivedToOrderStateCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{

		SetupArrivedToOrderStateCommand()
		{
			// One-shot, so when several state setups were queued while detached, this one runs in
			// its call-order position among them.
			super("setupArrivedToOrderState", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.setupArrivedToOrderState();
		}
	}

	@Override
	public void setupTripStartedState()
	{
		SetupTripStartedStateCommand setupTripStartedStateCommand
			= new SetupTripStartedStateCommand();
		mViewCommands.beforeApply(setupTripStartedStateCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.setupTripStartedState();
		}

		mViewCommands.afterApply(setupTripStartedStateCommand);
	}

	public class SetupTripStartedStateCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{

		SetupTripStartedStateCommand()
		{
			// Removed from the queue after one delivery; later attaches do not re-run it.
			super("setupTripStartedState", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.setupTripStartedState();
		}
	}

	@Override
	public void setupAnotherOrderState()
	{
		SetupAnotherOrderStateCommand setupAnotherOrderStateCommand
			= new SetupAnotherOrderStateCommand();
		mViewCommands.beforeApply(setupAnotherOrderStateCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.setupAnotherOrderState();
		}

		mViewCommands.afterApply(setupAnotherOrderStateCommand);
	}

	public class SetupAnotherOrderStateCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{

		SetupAnotherOrderStateCommand()
		{
			// Same one-shot handling as the other state setups; its tag differs, so it never
			// displaces them.
			super("setupAnotherOrderState", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.setupAnotherOrderState();
		}
	}

	/**
	 * The TaximeterResponse is held in the command by reference until delivery, so a view that
	 * attaches later sees the object's contents as they are at that time.
	 */
	@Override
	public void onSuccessfulOrderEnded(TaximeterResponse taximeterResponse)
	{
		OnSuccessfulOrderEndedCommand onSuccessfulOrderEndedCommand
			= new OnSuccessfulOrderEndedCommand(taximeterResponse);
		mViewCommands.beforeApply(onSuccessfulOrderEndedCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.onSuccessfulOrderEnded(taximeterResponse);
		}

		mViewCommands.afterApply(onSuccessfulOrderEndedCommand);
	}

	public class OnSuccessfulOrderEndedCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		public final TaximeterResponse response;

		OnSuccessfulOrderEndedCommand(TaximeterResponse response)
		{
			super("onSuccessfulOrderEnded", OneExecutionStateStrategy.class);
			this.response = response;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.onSuccessfulOrderEnded(response);
		}
	}

	/**
	 * A one-shot boolean. For example, true and then false called while detached are both queued,
	 * and on attach the view receives true and then false.
	 */
	@Override
	public void toggleToolbarProgressItemVisibility(boolean visibility)
	{
		ToggleToolbarProgressItemVisibilityCommand toggleToolbarProgressItemVisibilityCommand
			= new ToggleToolbarProgressItemVisibilityCommand(visibility);
		mViewCommands.beforeApply(toggleToolbarProgressItemVisibilityCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.toggleToolbarProgressItemVisibility(visibility);
		}

		mViewCommands.afterApply(toggleToolbarProgressItemVisibilityCommand);
	}

	public class ToggleToolbarProgressItemVisibilityCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		public final boolean visibility;

		ToggleToolbarProgressItemVisibilityCommand(boolean visibility)
		{
			super("toggleToolbarProgressItemVisibility", OneExecutionStateStrategy.class);
			this.visibility = visibility;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.toggleToolbarProgressItemVisibility(visibility);
		}
	}

	/**
	 * The command keeps the same List instance that was passed in. If that list is changed after
	 * this call but before a view attaches, the replay draws the changed list.
	 */
	@Override
	public void drawPolyline(List<LatLng> route)
	{
		DrawPolylineCommand drawPolylineCommand
			= new DrawPolylineCommand(route);
		mViewCommands.beforeApply(drawPolylineCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.drawPolyline(route);
		}

		mViewCommands.afterApply(drawPolylineCommand);
	}

	public class DrawPolylineCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		/**
		 * Named points, but it holds the same list passed in as route.
		 */
		public final List<LatLng> points;

		DrawPolylineCommand(List<LatLng> points)
		{
			super("drawPolyline", OneExecutionStateStrategy.class);
			this.points = points;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.drawPolyline(points);
		}
	}

	/**
	 * The queue keeps calls in order, so drawPolyline followed by removePolyline while detached
	 * replays as draw and then remove.
	 */
	@Override
	public void removePolyline()
	{
		RemovePolylineCommand removePolylineCommand
			= new RemovePolylineCommand();
		mViewCommands.beforeApply(removePolylineCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.removePolyline();
		}

		mViewCommands.afterApply(removePolylineCommand);
	}

	public class RemovePolylineCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{

		RemovePolylineCommand()
		{
			super("removePolyline", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.removePolyline();
		}
	}

	/**
	 * Parameterless one-shot command, queued while detached and delivered once.
	 */
	@Override
	public void removeMarker()
	{
		RemoveMarkerCommand removeMarkerCommand
			= new RemoveMarkerCommand();
		mViewCommands.beforeApply(removeMarkerCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.removeMarker();
		}

		mViewCommands.afterApply(removeMarkerCommand);
	}

	public class RemoveMarkerCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{

		RemoveMarkerCommand()
		{
			super("removeMarker", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.removeMarker();
		}
	}

	/**
	 * The Route object is kept by reference until it is delivered once.
	 */
	@Override
	public void postRouteInfo(Route route)
	{
		PostRouteInfoCommand postRouteInfoCommand
			= new PostRouteInfoCommand(route);
		mViewCommands.beforeApply(postRouteInfoCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.postRouteInfo(route);
		}

		mViewCommands.afterApply(postRouteInfoCommand);
	}

	public class PostRouteInfoCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		public final Route route;

		PostRouteInfoCommand(Route route)
		{
			super("postRouteInfo", OneExecutionStateStrategy.class);
			this.route = route;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.postRouteInfo(route);
		}
	}

	@Override
	public void setNeedConfirmState(boolean needConfirm)
	{
		SetNeedConfirmStateCommand setNeedConfirmStateCommand
			= new SetNeedConfirmStateCommand(needConfirm);
		mViewCommands.beforeApply(setNeedConfirmStateCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.setNeedConfirmState(needConfirm);
		}

		// For AddToEndStrategy afterApply leaves the queue unchanged, so this command stays there
		// after it has been delivered.
		mViewCommands.afterApply(setNeedConfirmStateCommand);
	}

	public class SetNeedConfirmStateCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		public final boolean needConfirm;

		SetNeedConfirmStateCommand(boolean needConfirm)
		{
			// Unlike most commands here, this one is not one-shot. For example, calls with true
			// and then false keep both, and every attach replays true and then false.
			super("setNeedConfirmState", AddToEndStrategy.class);
			this.needConfirm = needConfirm;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.setNeedConfirmState(needConfirm);
		}
	}

	/**
	 * AddToEndSingleStrategy removes any earlier queued ShowNormalTripModeCommand, appends this
	 * one, and keeps it after delivery. For example, true and then false leave a single command
	 * holding false, and every later attach re-applies false.
	 */
	@Override
	public void showNormalTripMode(boolean show)
	{
		ShowNormalTripModeCommand showNormalTripModeCommand
			= new ShowNormalTripModeCommand(show);
		mViewCommands.beforeApply(showNormalTripModeCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.showNormalTripMode(show);
		}

		mViewCommands.afterApply(showNormalTripModeCommand);
	}

	public class ShowNormalTripModeCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		public final boolean enabled;

		ShowNormalTripModeCommand(boolean enabled)
		{
			super("showNormalTripMode", AddToEndSingleStrategy.class);
			this.enabled = enabled;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.showNormalTripMode(enabled);
		}
	}

	/**
	 * Matching is by command class, so this does not replace a pending normal or included
	 * trip-mode command. All three can be queued at once, and they replay in the order of their
	 * latest calls.
	 */
	@Override
	public void showStandingTripMode(boolean show)
	{
		ShowStandingTripModeCommand showStandingTripModeCommand
			= new ShowStandingTripModeCommand(show);
		mViewCommands.beforeApply(showStandingTripModeCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.showStandingTripMode(show);
		}

		mViewCommands.afterApply(showStandingTripModeCommand);
	}

	public class ShowStandingTripModeCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		public final boolean enabled;

		ShowStandingTripModeCommand(boolean enabled)
		{
			super("showStandingTripMode", AddToEndSingleStrategy.class);
			this.enabled = enabled;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.showStandingTripMode(enabled);
		}
	}

	/**
	 * Keeps only the latest value, which is re-applied each time a view attaches.
	 */
	@Override
	public void showIncludedTripMode(boolean show)
	{
		ShowIncludedTripModeCommand showIncludedTripModeCommand
			= new ShowIncludedTripModeCommand(show);
		mViewCommands.beforeApply(showIncludedTripModeCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.showIncludedTripMode(show);
		}

		mViewCommands.afterApply(showIncludedTripModeCommand);
	}

	public class ShowIncludedTripModeCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		public final boolean enabled;

		ShowIncludedTripModeCommand(boolean enabled)
		{
			super("showIncludedTripMode", AddToEndSingleStrategy.class);
			this.enabled = enabled;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.showIncludedTripMode(enabled);
		}
	}

	/**
	 * One-shot: a close requested while detached runs once when a view next attaches.
	 */
	@Override
	public void closeScreen()
	{
		CloseScreenCommand closeScreenCommand
			= new CloseScreenCommand();
		mViewCommands.beforeApply(closeScreenCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.closeScreen();
		}

		mViewCommands.afterApply(closeScreenCommand);
	}

	public class CloseScreenCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{

		CloseScreenCommand()
		{
			super("closeScreen", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.closeScreen();
		}
	}

	/**
	 * Queued until delivered once, like closeScreen, but it calls a separate view method.
	 */
	@Override
	public void exitScreenOrderCancel()
	{
		ExitScreenOrderCancelCommand exitScreenOrderCancelCommand
			= new ExitScreenOrderCancelCommand();
		mViewCommands.beforeApply(exitScreenOrderCancelCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.exitScreenOrderCancel();
		}

		mViewCommands.afterApply(exitScreenOrderCancelCommand);
	}

	public class ExitScreenOrderCancelCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{

		ExitScreenOrderCancelCommand()
		{
			super("exitScreenOrderCancel", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.exitScreenOrderCancel();
		}
	}

	/**
	 * Both arguments are kept for replay. A navigation request made while detached is sent once to
	 * the next attached view.
	 */
	@Override
	public void openNavApp(Address address, NavApp navAppDef)
	{
		OpenNavAppCommand openNavAppCommand
			= new OpenNavAppCommand(address, navAppDef);
		mViewCommands.beforeApply(openNavAppCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.openNavApp(address, navAppDef);
		}

		mViewCommands.afterApply(openNavAppCommand);
	}

	public class OpenNavAppCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		public final Address address;

		public final NavApp navAppDef;

		OpenNavAppCommand(Address address, NavApp navAppDef)
		{
			super("openNavApp", OneExecutionStateStrategy.class);
			this.address = address;
			this.navAppDef = navAppDef;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.openNavApp(address, navAppDef);
		}
	}

	/**
	 * One-shot, so the chooser is opened at most once per call, even across several attaches.
	 */
	@Override
	public void openChoosePlaceScreen()
	{
		OpenChoosePlaceScreenCommand openChoosePlaceScreenCommand
			= new OpenChoosePlaceScreenCommand();
		mViewCommands.beforeApply(openChoosePlaceScreenCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.openChoosePlaceScreen();
		}

		mViewCommands.afterApply(openChoosePlaceScreenCommand);
	}

	public class OpenChoosePlaceScreenCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{

		OpenChoosePlaceScreenCommand()
		{
			super("openChoosePlaceScreen", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.openChoosePlaceScreen();
		}
	}

	/**
	 * Only the latest address survives in the queue, and it is re-applied on every attach, so a
	 * rebuilt view receives the most recent address.
	 */
	@Override
	public void updateAddress(Address address)
	{
		UpdateAddressCommand updateAddressCommand
			= new UpdateAddressCommand(address);
		mViewCommands.beforeApply(updateAddressCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.updateAddress(address);
		}

		mViewCommands.afterApply(updateAddressCommand);
	}

	public class UpdateAddressCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		/**
		 * Named currentAddress, but it holds the address argument unchanged.
		 */
		public final Address currentAddress;

		UpdateAddressCommand(Address currentAddress)
		{
			super("updateAddress", AddToEndSingleStrategy.class);
			this.currentAddress = currentAddress;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.updateAddress(currentAddress);
		}
	}

	/**
	 * Distance and time travel in one command, so each replacement swaps the pair together. For
	 * example, calls with (1200, 300) and then (800, 180) leave only (800, 180) queued for replay.
	 */
	@Override
	public void showTripInfo(float distToEnd, float timeToEnd)
	{
		ShowTripInfoCommand showTripInfoCommand
			= new ShowTripInfoCommand(distToEnd, timeToEnd);
		mViewCommands.beforeApply(showTripInfoCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.showTripInfo(distToEnd, timeToEnd);
		}

		mViewCommands.afterApply(showTripInfoCommand);
	}

	public class ShowTripInfoCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		public final float distance;

		public final float time;

		ShowTripInfoCommand(float distance, float time)
		{
			super("showTripInfo", AddToEndSingleStrategy.class);
			this.distance = distance;
			this.time = time;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.showTripInfo(distance, time);
		}
	}

	/**
	 * One-shot, so once this call has been delivered, a later attach is not told the dialog's
	 * visibility again.
	 */
	@Override
	public void changeProgressDialogVisibility(boolean visibility)
	{
		ChangeProgressDialogVisibilityCommand changeProgressDialogVisibilityCommand
			= new ChangeProgressDialogVisibilityCommand(visibility);
		mViewCommands.beforeApply(changeProgressDialogVisibilityCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.changeProgressDialogVisibility(visibility);
		}

		mViewCommands.afterApply(changeProgressDialogVisibilityCommand);
	}

	public class ChangeProgressDialogVisibilityCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		public final boolean visible;

		ChangeProgressDialogVisibilityCommand(boolean visible)
		{
			super("changeProgressDialogVisibility", OneExecutionStateStrategy.class);
			this.visible = visible;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.changeProgressDialogVisibility(visible);
		}
	}

	/**
	 * Queued until delivered once. A true and a false made while detached both reach the next
	 * view, in call order.
	 */
	@Override
	public void changeErrorPaymentControlsVisibility(boolean visibility)
	{
		ChangeErrorPaymentControlsVisibilityCommand changeErrorPaymentControlsVisibilityCommand
			= new ChangeErrorPaymentControlsVisibilityCommand(visibility);
		mViewCommands.beforeApply(changeErrorPaymentControlsVisibilityCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.changeErrorPaymentControlsVisibility(visibility);
		}

		mViewCommands.afterApply(changeErrorPaymentControlsVisibilityCommand);
	}

	public class ChangeErrorPaymentControlsVisibilityCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		public final boolean visible;

		ChangeErrorPaymentControlsVisibilityCommand(boolean visible)
		{
			super("changeErrorPaymentControlsVisibility", OneExecutionStateStrategy.class);
			this.visible = visible;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.changeErrorPaymentControlsVisibility(visible);
		}
	}

	/**
	 * The order list is kept by reference until delivery, so changes to it before a view attaches
	 * show up in what the view gets.
	 */
	@Override
	public void showNewOrderOnOrders(List<Order> ordersOnOrderList)
	{
		ShowNewOrderOnOrdersCommand showNewOrderOnOrdersCommand
			= new ShowNewOrderOnOrdersCommand(ordersOnOrderList);
		mViewCommands.beforeApply(showNewOrderOnOrdersCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.showNewOrderOnOrders(ordersOnOrderList);
		}

		mViewCommands.afterApply(showNewOrderOnOrdersCommand);
	}

	public class ShowNewOrderOnOrdersCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		public final List<Order> ordersOnOrderList;

		ShowNewOrderOnOrdersCommand(List<Order> ordersOnOrderList)
		{
			super("showNewOrderOnOrders", OneExecutionStateStrategy.class);
			this.ordersOnOrderList = ordersOnOrderList;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.showNewOrderOnOrders(ordersOnOrderList);
		}
	}

	/**
	 * Unlike onError, this uses AddToEndStrategy. Each message is appended and never removed, so
	 * after three errors every attach replays all three in order.
	 */
	@Override
	public void showErrorMessage(ErrorInfo errorInfo)
	{
		ShowErrorMessageCommand showErrorMessageCommand
			= new ShowErrorMessageCommand(errorInfo);
		mViewCommands.beforeApply(showErrorMessageCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.showErrorMessage(errorInfo);
		}

		mViewCommands.afterApply(showErrorMessageCommand);
	}

	public class ShowErrorMessageCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		public final ErrorInfo errorInfo;

		ShowErrorMessageCommand(ErrorInfo errorInfo)
		{
			super("showErrorMessage", AddToEndStrategy.class);
			this.errorInfo = errorInfo;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.showErrorMessage(errorInfo);
		}
	}

	/**
	 * The int is kept as messageStrId and passed through as is. It is shown once, on the next
	 * attached view if called while detached.
	 */
	@Override
	public void showMessage(int message)
	{
		ShowMessageCommand showMessageCommand
			= new ShowMessageCommand(message);
		mViewCommands.beforeApply(showMessageCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.showMessage(message);
		}

		mViewCommands.afterApply(showMessageCommand);
	}

	public class ShowMessageCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		public final int messageStrId;

		ShowMessageCommand(int messageStrId)
		{
			super("showMessage", OneExecutionStateStrategy.class);
			this.messageStrId = messageStrId;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.showMessage(messageStrId);
		}
	}

	/**
	 * One-shot, while setNeedConfirmState is kept in full. After a later attach the view receives
	 * the need-confirm flag again but not this order info.
	 */
	@Override
	public void setNeedConfirmOrderInfo(Order order)
	{
		SetNeedConfirmOrderInfoCommand setNeedConfirmOrderInfoCommand
			= new SetNeedConfirmOrderInfoCommand(order);
		mViewCommands.beforeApply(setNeedConfirmOrderInfoCommand);

		if (hasNotView()) {
			return;
		}

		for (com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView view : mViews) {
			view.setNeedConfirmOrderInfo(order);
		}

		mViewCommands.afterApply(setNeedConfirmOrderInfoCommand);
	}

	public class SetNeedConfirmOrderInfoCommand
		extends ViewCommand<com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView>
	{
		public final Order order;

		SetNeedConfirmOrderInfoCommand(Order order)
		{
			super("setNeedConfirmOrderInfo", OneExecutionStateStrategy.class);
			this.order = order;
		}

		@Override
		public void apply(com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderView mvpView)
		{
			mvpView.setNeedConfirmOrderInfo(order);
		}
	}

}
