/*
 * Records each call the presenter makes on the orders screen's view as a command object and
 * forwards it to every attached view. Each public method builds its matching inner command and
 * passes it to mViewCommands.beforeApply so the library's state strategy can store it. If at least
 * one view is attached, the method then calls the same method on each view in mViews and ends with
 * afterApply. When no view is attached it returns right after beforeApply, and the stored
 * command's apply method later replays the call on a view that attaches. Every command uses
 * OneExecutionStateStrategy except the content-state one, which uses the tagged
 * ReplaceByTagStrategy.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.briritia.taxi10driver.models.CancelReason;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.utils.errors.ErrorInfo;
import com.briritia.taxi10driver.utils.moxystrategies.ReplaceByTagStrategy;

import java.util.Iterator;

/**
 * Implementing AcceptOrdersView lets a presenter hold this object in place of a real view; mViews
 * and mViewCommands are inherited from MvpViewState.
 */
public class AcceptOrdersView$$State extends MvpViewState<AcceptOrdersView> implements AcceptOrdersView {

    public void showContentViewState(Order lastOrder) {
        // The command keeps the reference passed as lastOrder, so a replay hands the same Order
        // object to the view.
        ShowContentViewStateCommand showContentViewStateCommand
                = new ShowContentViewStateCommand(lastOrder);
        // beforeApply runs before the view check so the command is recorded even while the screen
        // is detached; moving it below the early return would silently drop calls made with no
        // view attached.
        this.mViewCommands.beforeApply(showContentViewStateCommand);

        // With no attached view there is nobody to call now, so the recorded command is left for
        // replay.
        if (this.hasNotView()) {
            return;
        } else {
            Iterator<AcceptOrdersView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                AcceptOrdersView view = iterator.next();
                view.showContentViewState(lastOrder);
            }

            // afterApply lets the tagged strategy react once all attached views have shown the
            // content state; the early return above skips it.
            this.mViewCommands.afterApply(showContentViewStateCommand);
        }
    }

    public void onOrderCanceled() {
        OnOrderCanceledCommand onOrderCanceledCommand = new OnOrderCanceledCommand();
        this.mViewCommands.beforeApply(onOrderCanceledCommand);
        // Returning here skips afterApply, so under OneExecutionStateStrategy the command stays
        // queued and is delivered once to the next view that attaches.
        if (this.hasNotView()) {
            return;
        }
        Iterator<AcceptOrdersView> iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            AcceptOrdersView view = iterator.next();
            view.onOrderCanceled();
        }

        // For one-execution commands afterApply removes the command from the stored queue, so a
        // view attached later does not receive it again.
        this.mViewCommands.afterApply(onOrderCanceledCommand);
    }

    public void showReconnectingToolbarTitle() {
        ShowReconnectingToolbarTitleCommand showReconnectingToolbarTitleCommand = new ShowReconnectingToolbarTitleCommand();
        this.mViewCommands.beforeApply(showReconnectingToolbarTitleCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<AcceptOrdersView> iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            AcceptOrdersView view = iterator.next();
            view.showReconnectingToolbarTitle();
        }

        this.mViewCommands.afterApply(showReconnectingToolbarTitleCommand);
    }

    public void showReconnectToolbarTitle() {

        ShowReconnectToolbarTitleCommand showReconnectToolbarTitleCommand = new ShowReconnectToolbarTitleCommand();
        this.mViewCommands.beforeApply(showReconnectToolbarTitleCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<AcceptOrdersView> iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            AcceptOrdersView view = iterator.next();
            view.showReconnectToolbarTitle();
        }

        this.mViewCommands.afterApply(showReconnectToolbarTitleCommand);
    }

    public void requestLocationPermission() {
        RequestLocationPermissionCommand requestLocationPermissionCommand = new RequestLocationPermissionCommand();
        this.mViewCommands.beforeApply(requestLocationPermissionCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<AcceptOrdersView> iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            AcceptOrdersView view = iterator.next();
            view.requestLocationPermission();
        }

        this.mViewCommands.afterApply(requestLocationPermissionCommand);
    }

    public void showErrorMessage(ErrorInfo errorInfo) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(errorInfo);
        mViewCommands.beforeApply(showErrorMessageCommand);

        // The same record, check, forward, then afterApply sequence repeats in every remaining
        // method, differing only in the command type and arguments.
        if (hasNotView()) {
            return;
        } else {
            Iterator<AcceptOrdersView> iterator = mViews.iterator();
            while (iterator.hasNext()) {
                AcceptOrdersView view = iterator.next();
                view.showErrorMessage(errorInfo);
            }
            mViewCommands.afterApply(showErrorMessageCommand);
        }
    }

    /**
     * The int overload gets its own command class, ShowErrorMessage1Command, so a replay calls the
     * int variant rather than the ErrorInfo one.
     */
    public void showErrorMessage(int message) {
        ShowErrorMessage1Command showErrorMessageCommand = new ShowErrorMessage1Command(message);
        mViewCommands.beforeApply(showErrorMessageCommand);

        if (hasNotView()) {
            return;
        } else {
            Iterator<AcceptOrdersView> iterator = mViews.iterator();
            while (iterator.hasNext()) {
                AcceptOrdersView view = iterator.next();
                view.showErrorMessage(message);
            }
            mViewCommands.afterApply(showErrorMessageCommand);
        }
    }

    public void goToOrderScreen(Order order, boolean isByOffer) {
        // isByOffer is stored in the command's accepted field, so a replay passes the same flag
        // back as the second argument.
        GoToOrderScreenCommand goToOrderScreenCommand = new GoToOrderScreenCommand(order, isByOffer);
        mViewCommands.beforeApply(goToOrderScreenCommand);

        if (hasNotView()) {
            return;
        } else {
            Iterator<AcceptOrdersView> iterator = mViews.iterator();
            while (iterator.hasNext()) {
                AcceptOrdersView view = iterator.next();
                view.goToOrderScreen(order, isByOffer);
            }
            mViewCommands.afterApply(goToOrderScreenCommand);
        }
    }

    public void showOrderHasCanceledMessage(CancelReason cancelReason) {
        ShowOrderHasCanceledMessageCommand showOrderHasCanceledMessageCommand = new ShowOrderHasCanceledMessageCommand(cancelReason);
        mViewCommands.beforeApply(showOrderHasCanceledMessageCommand);

        if (hasNotView()) {
            return;
        } else {
            Iterator<AcceptOrdersView> iterator = mViews.iterator();
            while (iterator.hasNext()) {
                AcceptOrdersView view = iterator.next();
                view.showOrderHasCanceledMessage(cancelReason);
            }
            mViewCommands.afterApply(showOrderHasCanceledMessageCommand);
        }
    }

    /**
     * Called while detached, this queues a single finish that the next attached view receives once
     * on replay.
     */
    public void finishView() {
        FinishViewCommand finishViewCommand = new FinishViewCommand();
        mViewCommands.beforeApply(finishViewCommand);

        if (hasNotView()) {
            return;
        } else {
            Iterator<AcceptOrdersView> iterator = mViews.iterator();
            while (iterator.hasNext()) {
                AcceptOrdersView view = iterator.next();
                view.finishView();
            }
            mViewCommands.afterApply(finishViewCommand);
        }
    }

    public void showAcceptedOrder(Order order) {
        ShowAcceptedOrderCommand showAcceptedOrderCommand = new ShowAcceptedOrderCommand(order);
        mViewCommands.beforeApply(showAcceptedOrderCommand);

        if (hasNotView()) {
            return;
        } else {
            Iterator<AcceptOrdersView> iterator = mViews.iterator();
            while (iterator.hasNext()) {
                AcceptOrdersView view = iterator.next();
                view.showAcceptedOrder(order);
            }
            mViewCommands.afterApply(showAcceptedOrderCommand);
        }
    }

    /**
     * Both values queue in call order: calling with true and then false while detached leaves two
     * commands, and on attach the view first shows and then hides the progress before each command
     * is removed.
     */
    public void changeProgressVisibility(boolean visible) {
        ChangeProgressVisibilityCommand changeProgressVisibilityCommand = new ChangeProgressVisibilityCommand(visible);
        mViewCommands.beforeApply(changeProgressVisibilityCommand);

        if (hasNotView()) {
            return;
        } else {
            Iterator<AcceptOrdersView> iterator = mViews.iterator();
            while (iterator.hasNext()) {
                AcceptOrdersView view = iterator.next();
                view.changeProgressVisibility(visible);
            }
            mViewCommands.afterApply(changeProgressVisibilityCommand);
        }
    }

    /**
     * The only command built with ReplaceByTagStrategy; it carries the order shown as the content
     * state.
     */
    public class ShowContentViewStateCommand extends ViewCommand<AcceptOrdersView> {
        public final Order order;

        ShowContentViewStateCommand( Order order) {
            // The tag and strategy here match the @StateStrategyType annotation on
            // AcceptOrdersView.showContentViewState; changing one without the other makes replays
            // follow a different strategy than the interface declares.
            super("replace_strategy_tag", ReplaceByTagStrategy.class);

            this.order = order;
        }

        /**
         * apply is what the library calls when replaying stored commands; it repeats the
         * forwarding the outer method does for views already attached.
         */
        public void apply(AcceptOrdersView view) {
            view.showContentViewState(order);
        }
    }

    public class OnOrderCanceledCommand extends ViewCommand<AcceptOrdersView> {
        OnOrderCanceledCommand() {
            // Each one-execution command passes its method name as the tag, here onOrderCanceled.
            super("onOrderCanceled", OneExecutionStateStrategy.class);
        }

        public void apply(AcceptOrdersView view) {
            view.onOrderCanceled();
        }
    }

    public class ShowReconnectingToolbarTitleCommand extends ViewCommand<AcceptOrdersView> {
        ShowReconnectingToolbarTitleCommand() {
            super("showReconnectingToolbarTitle", OneExecutionStateStrategy.class);
        }

        public void apply(AcceptOrdersView view) {
            view.showReconnectingToolbarTitle();

        }
    }

    public class ShowReconnectToolbarTitleCommand extends ViewCommand<AcceptOrdersView> {
        ShowReconnectToolbarTitleCommand() {
            super("showReconnectToolbarTitle", OneExecutionStateStrategy.class);
        }

        public void apply(AcceptOrdersView view) {
            view.showReconnectToolbarTitle();

        }
    }


    /**
     * Queued like the others, so a permission request made while detached is raised once when a
     * view attaches.
     */
    public class RequestLocationPermissionCommand extends ViewCommand<AcceptOrdersView> {
        RequestLocationPermissionCommand() {
            super("requestLocationPermission", OneExecutionStateStrategy.class);
        }

        public void apply(AcceptOrdersView view) {
            view.requestLocationPermission();
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<AcceptOrdersView> {
        /**
         * Holds the ErrorInfo reference given to showErrorMessage until the command is applied.
         */
        public final ErrorInfo errorInfo;

        ShowErrorMessageCommand(ErrorInfo errorInfo) {
            super("showErrorMessage", OneExecutionStateStrategy.class);

            this.errorInfo = errorInfo;
        }

        public void apply(AcceptOrdersView view) {
            view.showErrorMessage(errorInfo);
        }
    }

    /**
     * Keeps the int passed as message in resId and uses the same tag, showErrorMessage, as the
     * ErrorInfo variant.
     */
    public class ShowErrorMessage1Command extends ViewCommand<AcceptOrdersView> {
        public final int resId;

        ShowErrorMessage1Command(int resId) {
            super("showErrorMessage", OneExecutionStateStrategy.class);

            this.resId = resId;
        }

        public void apply(AcceptOrdersView view) {
            view.showErrorMessage(resId);
        }
    }

    public class GoToOrderScreenCommand extends ViewCommand<AcceptOrdersView> {
        public final Order order;
        /**
         * accepted holds the value the outer method received as isByOffer; apply passes it back in
         * that position.
         */
        public final boolean accepted;

        GoToOrderScreenCommand(Order order, boolean accepted) {
            super("goToOrderScreen", OneExecutionStateStrategy.class);

            this.order = order;
            this.accepted = accepted;
        }

        public void apply(AcceptOrdersView view) {
            view.goToOrderScreen(order, accepted);
        }
    }

    /**
     * Holds the cancel reason so a replay shows the same reason that was passed in.
     */
    public class ShowOrderHasCanceledMessageCommand extends ViewCommand<AcceptOrdersView> {
        public final CancelReason cancelReason;

        ShowOrderHasCanceledMessageCommand(CancelReason cancelReason) {
            super("showOrderHasCanceledMessage", OneExecutionStateStrategy.class);

            this.cancelReason = cancelReason;
        }

        public void apply(AcceptOrdersView view) {
            view.showOrderHasCanceledMessage(cancelReason);
        }
    }

    public class FinishViewCommand extends ViewCommand<AcceptOrdersView> {
        FinishViewCommand() {
            super("finishView", OneExecutionStateStrategy.class);
        }

        public void apply(AcceptOrdersView view) {
            view.finishView();
        }
    }

    /**
     * Holds the accepted Order reference until the view applies the command.
     */
    public class ShowAcceptedOrderCommand extends ViewCommand<AcceptOrdersView> {
        public final Order order;

        ShowAcceptedOrderCommand(Order order) {
            super("showAcceptedOrder", OneExecutionStateStrategy.class);

            this.order = order;
        }

        public void apply(AcceptOrdersView view) {
            view.showAcceptedOrder(order);
        }
    }

    public class ChangeProgressVisibilityCommand extends ViewCommand<AcceptOrdersView> {
        /**
         * The stored flag is the exact argument given, so each queued command replays its own true
         * or false.
         */
        public final boolean visible;

        ChangeProgressVisibilityCommand(boolean visible) {
            super("changeProgressVisibility", OneExecutionStateStrategy.class);

            this.visible = visible;
        }

        public void apply(AcceptOrdersView view) {
            view.changeProgressVisibility(visible);
        }
    }
}
