/*
 * Declares what the presenter can tell the profile screen. Through @StateStrategyType it also sets
 * how Moxy keeps each call for views that attach later. Profile, avatar and error text keep only
 * their latest call. The loading, error and content states share one tag handled by
 * ReplaceByTagStrategy. Selection changes and statistics are delivered once.
 */
package com.briritia.taxi10driver.screens.drawerfragments.profilescreen

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.briritia.taxi10driver.api.responses.DriverOrdersStatisticsResponse
import com.briritia.taxi10driver.repositories.driver.models.DriverModel
import com.briritia.taxi10driver.utils.moxystrategies.ReplaceByTagStrategy

interface ProfileFragmentView : MvpView {

    /**
     * Latest model only: a later call replaces the earlier one in the replay queue.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupDriverProfile(driverModel: DriverModel)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupDriverProfileAvatar(avatar: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setErrorViewDescription(id: Int)

    @StateStrategyType(tag = "replace_strategy_tag", value = ReplaceByTagStrategy::class)
    fun showLoadingState()

    @StateStrategyType(tag = "replace_strategy_tag", value = ReplaceByTagStrategy::class)
    fun showErrorState()

    @StateStrategyType(tag = "replace_strategy_tag", value = ReplaceByTagStrategy::class)
    fun showContentState()

    /**
     * Delivered once, so a recreated view gets no replay of earlier selection changes.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onTripFeatureSelectionChanged(position: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setDriverStatictics(response: DriverOrdersStatisticsResponse)
}
