/*
 * Drives the driver profile screen. On first attach it requests the profile and the order
 * statistics on the io scheduler and passes results to the view state on the main thread. The trip
 * feature list is built from two resource arrays and then marked selected from the ids in the
 * loaded profile. The view toggles items by position, and when asked, the presenter sends the
 * selected ids back only if they differ from the ids that were loaded. tripFeatures and
 * loadedTripFeaturesIds are shared between these steps, so loadTripFeatures must run before the
 * profile arrives for selections to appear.
 */
package com.briritia.taxi10driver.screens.drawerfragments.profilescreen

import android.content.Context
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.api.responses.DriverOrdersStatisticsResponse
import com.briritia.taxi10driver.business.profile.ProfileInteractor
import com.briritia.taxi10driver.business.profile.ProfileInteractorImpl
import com.briritia.taxi10driver.repositories.driver.models.DriverModel
import com.briritia.taxi10driver.repositories.driver.models.TripFeature
import com.briritia.taxi10driver.screens.drawerfragments.profilescreen.models.TripFeatureViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import timber.log.Timber

@InjectViewState
class ProfileFragmentPresenter : MvpPresenter<ProfileFragmentView>() {

    private val interactor: ProfileInteractor = ProfileInteractorImpl()
    /**
     * Positions in this list are the positions the view passes to selectTripFeature and receives
     * in onTripFeatureSelectionChanged.
     */
    val tripFeatures: MutableList<TripFeatureViewModel> = ArrayList()
    /**
     * Ids taken from the loaded profile, in server order; updateTripFeaturesIfNeed compares the
     * current selection against them.
     */
    val loadedTripFeaturesIds: MutableList<Long> = ArrayList()
    private var isTripFeatureLoaded = false

    override fun onFirstViewAttach() {
        requestProfileData()
        requestDriverOrdersStatistics()
    }

    fun loadTripFeatures(context: Context) {
        // The flag makes repeated calls no-ops, so the list is built once per presenter even if
        // the view calls this each time it is created.
        if (!isTripFeatureLoaded) {
            isTripFeatureLoaded = true
            val features = context.resources.getStringArray(R.array.trip_features_string)
            val ids = context.resources.getIntArray(R.array.trip_features_id)
            // Ids and labels are paired by index; zip stops at the shorter array, so extra entries
            // in either resource are dropped. Every item starts unselected.
            tripFeatures.addAll(ids.zip(features).map { TripFeatureViewModel(TripFeature(it.first.toLong(), it.second), false) })
        }
    }

    fun requestProfileData() {
        // Loading is shown before the request, so a retry from the error state switches the screen
        // back to loading.
        viewState.showLoadingState()
        makeProfileRequest()
    }

    private fun requestDriverOrdersStatistics() {
        Timber.i("requestDriverOrdersStatistics")
        interactor.getDriverOrdersStatistics()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onSuccessfulRequestOrdersStatisitcs) { e -> Timber.w(e, "requestDriverOrdersStatistics fail") }
    }

    private fun onSuccessfulRequestOrdersStatisitcs(response: DriverOrdersStatisticsResponse) {
        viewState.setDriverStatictics(response)
    }

    private fun makeProfileRequest() {
        interactor.getProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onSuccessfulProfileRequest, this::onProfileRequestFailed)
    }

    private fun onSuccessfulProfileRequest(driverModel: DriverModel) {
        // Selections are applied before the profile is set and the content state is shown.
        setupTripFeatures(driverModel.tripFeatures)
        viewState.setupDriverProfile(driverModel)
        viewState.setupDriverProfileAvatar(driverModel.normalAvatar)
        viewState.showContentState()
    }

    private fun setupTripFeatures(loadedTripFeatures: List<TripFeature>) {
        loadedTripFeaturesIds.addAll(loadedTripFeatures.map { it.id })
        // A loaded id with no match in tripFeatures is still recorded in loadedTripFeaturesIds but
        // selects nothing. For each loaded feature, the whole list is scanned and every selected
        // position is reported to the view.
        loadedTripFeatures.forEach { loadedTripFeature ->
            tripFeatures.filter { it.tripFeature.id == loadedTripFeature.id }
                .forEach { it.isSelected = true }
            tripFeatures.forEachIndexed { pos, tripFeatureViewModel ->
                if (tripFeatureViewModel.isSelected) viewState.onTripFeatureSelectionChanged(pos)
            }
        }
    }

    private fun onProfileRequestFailed(exception: Throwable) {
        // Only timeouts and unresolved hosts get the connection message. Any other error shows the
        // error state with whatever description the view already holds.
        if (exception is SocketTimeoutException || exception is UnknownHostException) {
            viewState.setErrorViewDescription(R.string.profile_fragment_internet_connection_error)
        }

        viewState.showErrorState()
    }

    fun selectTripFeature(pos: Int, selected: Boolean) {
        // Throws IndexOutOfBoundsException if pos is outside tripFeatures. No request is sent
        // here; updateTripFeaturesIfNeed does that.
        tripFeatures[pos].isSelected = selected
    }

    fun updateTripFeaturesIfNeed() {
        // Ids are collected in tripFeatures order. For example, loaded [2] with selected [2, 5]
        // sends [2, 5], and clearing every item sends null rather than an empty list.
        val selectedList = tripFeatures.filter { it.isSelected }.map { it.tripFeature.id }
        if (selectedList != loadedTripFeaturesIds) {
            makeUpdateTripFeatureRequest(if (selectedList.isEmpty()) null else selectedList)
        }
    }

    private fun makeUpdateTripFeatureRequest(selectedTripFeatures: List<Long>?) {
        interactor.updateTripFeatures(selectedTripFeatures)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {})
    }
}
