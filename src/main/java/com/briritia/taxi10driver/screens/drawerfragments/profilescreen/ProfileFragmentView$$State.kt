/*
 * Buffers and forwards every ProfileFragmentView call for Moxy. Each method wraps its arguments in
 * a ViewCommand and hands it to mViewCommands, so the command's strategy can queue it. It then
 * applies the call directly to each attached view and lets the strategy prune the queue. Moxy
 * replays commands that are still queued when a view attaches again, so a recreated screen gets
 * back its profile, its avatar and its loading, error or content state. Each command's strategy
 * class and tag match the @StateStrategyType on the corresponding interface method.
 */
package com.briritia.taxi10driver.screens.drawerfragments.profilescreen

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.briritia.taxi10driver.api.responses.DriverOrdersStatisticsResponse
import com.briritia.taxi10driver.repositories.driver.models.DriverModel
import com.briritia.taxi10driver.utils.moxystrategies.ReplaceByTagStrategy

class `ProfileFragmentView$$State` : MvpViewState<ProfileFragmentView>(), ProfileFragmentView {

    override fun setupDriverProfile(model: DriverModel) {
        val command = SetupDriverProfileCommand(model)
        // beforeApply runs even with no view attached, so the command is stored for replay. Under
        // AddToEndSingleStrategy, an earlier setupDriverProfile command is removed first, so only
        // the latest model is kept.
        mViewCommands.beforeApply(command)

        // Returning here skips afterApply, so the queued command waits for the next view that
        // attaches.
        if (hasNotView()) return

        for (view in mViews) {
            view.setupDriverProfile(model)
        }

        // afterApply runs only after every view has received the call; strategies that drop
        // commands once they have executed do so here.
        mViewCommands.afterApply(command)
    }

    override fun setupDriverProfileAvatar(avatar: String) {
        val command = SetupDriverProfileAvatarCommand(avatar)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setupDriverProfileAvatar(avatar)
        }

        mViewCommands.afterApply(command)
    }

    override fun setErrorViewDescription(id: Int) {
        // Under AddToEndSingleStrategy only the last message is kept, and the presenter sets it
        // before showErrorState, so replay delivers it first.
        val command = SetErrorViewDescriptionCommand(id)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setErrorViewDescription(id)
        }

        mViewCommands.afterApply(command)
    }

    override fun showLoadingState() {
        // The loading, error and content commands all carry replace_strategy_tag, so
        // ReplaceByTagStrategy receives them under one tag.
        val command = ShowLoadingStateCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showLoadingState()
        }

        mViewCommands.afterApply(command)
    }

    override fun showErrorState() {
        val command = ShowErrorStateCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorState()
        }

        mViewCommands.afterApply(command)
    }

    override fun showContentState() {
        val command = ShowContentStateCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showContentState()
        }

        mViewCommands.afterApply(command)
    }

    override fun onTripFeatureSelectionChanged(position: Int) {
        // Under OneExecutionStateStrategy this stays queued only until a view applies it. With no
        // view attached, it is kept and runs once on the next attach.
        val command = OnTripFeatureSelectionChangedCommand(position)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.onTripFeatureSelectionChanged(position)
        }

        mViewCommands.afterApply(command)
    }

    override fun setDriverStatictics(response: DriverOrdersStatisticsResponse) {
        // This is also one-shot: a view recreated after delivery does not receive the statistics
        // again.
        val command = SetDriverStaticticsCommand(response)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setDriverStatictics(response)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each command class holds its arguments, so the view state can apply it again when it replays
     * the queue.
     */
    inner class SetupDriverProfileCommand(val driverModel: DriverModel) :
        ViewCommand<ProfileFragmentView>(
            "setupDriverProfile",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: ProfileFragmentView) =
            view.setupDriverProfile(driverModel)
    }

    inner class SetupDriverProfileAvatarCommand(val avatar: String) :
        ViewCommand<ProfileFragmentView>(
            "setupDriverProfileAvatar",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: ProfileFragmentView) =
            view.setupDriverProfileAvatar(avatar)
    }

    inner class SetErrorViewDescriptionCommand(val id: Int) :
        ViewCommand<ProfileFragmentView>(
            "setErrorViewDescription",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: ProfileFragmentView) =
            view.setErrorViewDescription(id)
    }

    inner class ShowLoadingStateCommand :
        ViewCommand<ProfileFragmentView>("replace_strategy_tag", ReplaceByTagStrategy::class.java) {
        override fun apply(view: ProfileFragmentView) {
            view.showLoadingState()
        }
    }

    inner class ShowErrorStateCommand :
        ViewCommand<ProfileFragmentView>("replace_strategy_tag", ReplaceByTagStrategy::class.java) {
        override fun apply(view: ProfileFragmentView) {
            view.showErrorState()
        }
    }

    inner class ShowContentStateCommand :
        ViewCommand<ProfileFragmentView>("replace_strategy_tag", ReplaceByTagStrategy::class.java) {
        override fun apply(view: ProfileFragmentView) {
            view.showContentState()
        }
    }

    inner class OnTripFeatureSelectionChangedCommand(val position: Int) :
        ViewCommand<ProfileFragmentView>(
            "onTripFeatureSelectionChanged",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: ProfileFragmentView) =
            view.onTripFeatureSelectionChanged(position)
    }

    inner class SetDriverStaticticsCommand(val response: DriverOrdersStatisticsResponse) :
        ViewCommand<ProfileFragmentView>(
            "setDriverStatictics",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: ProfileFragmentView) =
            view.setDriverStatictics(response)
    }
}
