/*
 * Drives a map screen where the driver picks a place, either by moving the map or by choosing from
 * address suggestions for text typed into a search field. Map positions and typed text are
 * debounced with short timers and then looked up through the interactor on the io scheduler, with
 * results delivered on the main thread. Both lookups set currentPlace, and onFinishSelect copies
 * it into the address model that goes back to the caller. The start address decides whether the
 * screen opens at stored coordinates, or at a default position followed by a request for the
 * device location. Pending work is disposed in onDestroy.
 */
package com.briritia.taxi10driver.screens.choose_place_screen

import android.text.TextUtils
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.briritia.taxi10driver.AppConstants
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.repositories.orders.models.place.Place
import com.briritia.taxi10driver.repositories.orders.models.place.PlacePrediction
import com.briritia.taxi10driver.screens.choose_place_screen.business.ChoosePlaceInteractorImpl
import com.briritia.taxi10driver.screens.choose_place_screen.models.AddressViewModel
import com.briritia.taxi10driver.utils.errors.ErrorInfo
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

@InjectViewState
class ChoosePlacePresenter(private val isInSaveMode: Boolean, startAddress: AddressViewModel?)
    : MvpPresenter<ChoosePlaceView>() {
    private val interactor = ChoosePlaceInteractorImpl()
    /**
     * Without a start address, an empty model is used, and its lat is compared against
     * Double.MIN_VALUE in onFirstViewAttach to detect that no coordinates exist.
     */
    private var addressViewModel: AddressViewModel = startAddress ?: AddressViewModel()
    private var locationInfoDisposable: Disposable? = null
    private var positionInfoDisposable: Disposable? = null
    private var currentLocation: LatLng? = null
    /**
     * Stays null until a position lookup or a chosen suggestion sets it, or after onClearTextClick
     * resets it; onFinishSelect refuses to finish while it is null.
     */
    private var currentPlace: Place? = null
    private var autocompleteRequestDisposable: Disposable? = null
    protected val compositeDisposable = CompositeDisposable()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setPlaceNameEnabled(isInSaveMode)
        val address = addressViewModel.address
        if (!TextUtils.isEmpty(address)) {
            viewState.showAddress(address)
        }
        // Double.MIN_VALUE serves as the "no coordinates" mark: the map opens at a default
        // position and then the device location is fetched. Otherwise it opens at the stored
        // point, and no address lookup is started.
        if (addressViewModel.lat == Double.MIN_VALUE) {
            viewState.moveToFirstLocation(AppConstants.MINSK_POSITION)
            moveToUserLocation()
        } else {
            currentLocation = LatLng(addressViewModel.lat, addressViewModel.lng)
            viewState.moveToFirstLocation(currentLocation)
        }
    }

    private fun selectPlace(place: Place, moveToPlace: Boolean) {
        currentPlace = place
        currentLocation = LatLng(place.lat, place.lng)
        if (moveToPlace) {
            viewState.moveToLocation(currentLocation)
            viewState.showPlaces(emptyList())
        }
    }

    fun moveToUserLocation() {
        compositeDisposable.add(interactor.getCurrentLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { tryToRequestInfoForPosition(it) }
                .subscribe({ onUserLocationLoaded(it) }, { showErrorMessage(it) }))
    }

    private fun onUserLocationLoaded(latLng: LatLng) {
        currentLocation = latLng
        viewState.moveToLocation(latLng)
    }

    private fun showErrorMessage(throwable: Throwable) {
        val errorInfo = ErrorInfo(throwable)
        viewState.showError(errorInfo)
    }

    /**
     * Debounces position lookups: each call disposes the previous 300 ms timer. Several positions
     * arriving within 300 ms therefore produce a single lookup for the last one.
     */
    internal fun tryToRequestInfoForPosition(latLng: LatLng) {
        locationInfoDisposable?.dispose()
        locationInfoDisposable = Single.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ -> requestInfoForPosition(latLng) }
    }

    private fun requestInfoForPosition(latLng: LatLng) {
        // A newer position drops the older lookup, so a late answer cannot overwrite the newer one.
        positionInfoDisposable?.dispose()
        positionInfoDisposable = interactor.getPlaceByLocation(latLng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onPositionInfoLoaded(it) }, { showErrorMessage(it) })
    }

    private fun onPositionInfoLoaded(place: Place) {
        currentPlace = place
        viewState.showAddress(place.shortAddress)
    }

    /**
     * Copies the full address, coordinates and id of the selected place into the held address
     * model and returns it. With no place selected, it shows an error and the screen stays open.
     */
    fun onFinishSelect() {
        val place = currentPlace
        if (place == null) {
            val errorInfo = ErrorInfo(R.string.position_not_selected)
            viewState.showError(errorInfo)
        } else {
            addressViewModel.address = place.fullAddress
            addressViewModel.lat = place.lat
            addressViewModel.lng = place.lng
            addressViewModel.placeId = place.id
            goToResultScreen(addressViewModel)
        }
    }

    private fun goToResultScreen(address: AddressViewModel) {
        viewState.goBackWithResult(address)
    }

    override fun onDestroy() {
        // Pending lookups must not hold the presenter or reach the view once the screen is gone.
        locationInfoDisposable?.dispose()
        positionInfoDisposable?.dispose()
        autocompleteRequestDisposable?.dispose()
        compositeDisposable.dispose()
    }


/**
 * Empty text sends no request, so the suggestion list shown is left unchanged.
 */
fun onAddressTextChanged(text: CharSequence) {
    if (!TextUtils.isEmpty(text)) {
        val normalizedQuery = normalizeSearchQuery(text.toString())
        tryToRequestAutocompleteAddresses(normalizedQuery)
    }
}

/**
 * Same debounce as for positions but with 250 ms: every keystroke cancels the pending timer, so
 * only text that is left unchanged for 250 ms reaches doRequestAutocomplete.
 */
private fun tryToRequestAutocompleteAddresses(text: String) {
    Timber.d("tryToRequestAutocompleteAddresses")
    autocompleteRequestDisposable?.dispose()
    autocompleteRequestDisposable = Single.timer(250, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ doRequestAutocomplete(text) })
}

private fun doRequestAutocomplete(text: String) {
    Timber.d("doRequestAutocomplete")
    // These requests are kept only in compositeDisposable, so a newer query does not cancel one
    // already in flight. They are all disposed together in onDestroy.
    val disposable = interactor.getAutoCompletePredictions(text)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ requestAutocompleteSuccess(it) }, { requestAutocompleteFailed(it) })
    compositeDisposable.add(disposable)
}

private fun requestAutocompleteSuccess(predications: List<PlacePrediction>) {
    Timber.d("requestAutocompleteSuccess")
    // Each prediction is wrapped for the view; an empty result list clears the suggestions shown.
    val result = mutableListOf<SelectAddressPredication>();
    predications.forEach { placePrediction -> result.add(SelectAddressPlacePrediction(placePrediction)) }
    viewState.showPlaces(result)
}

private fun requestAutocompleteFailed(throwable: Throwable) {
    // Failures are only logged; the view gets no error and keeps the previous suggestions.
    Timber.d(throwable, "requestAutocompleteFailed")
}

fun onClearTextClick() {
    // Clearing both fields means onFinishSelect reports position_not_selected until a new lookup
    // or suggestion sets a place.
    currentPlace = null
    currentLocation = null
    viewState.clearAddressText()
}

fun onPlacePredicationSelected(place: SelectAddressPlacePrediction) {
    Timber.i("onPlacePredicationSelected")
    val disposable = interactor.requestPlaceByPredictionId(place.predictionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ placeInfoLoaded(it) }, { placeInfoLoadedFail(it) })
    compositeDisposable.add(disposable)
}

private fun placeInfoLoadedFail(throwable: Throwable) {
    Timber.i(throwable, "placeInfoLoadedFail")
    showErrorMessage(throwable)
}

private fun placeInfoLoaded(place: Place) {
    Timber.i("placeInfoLoaded: %s", place)
    selectPlace(place, true)
}

// Separates building numbers glued to words at the start or end and moves number-only tokens to the front
private fun normalizeSearchQuery(query: String): String {
    var queryUsed = query
    val chars = queryUsed.toCharArray()
    var queryWithNormalizedTop: String? = null
    // Skips leading building-number characters. The first other character gets a space inserted
    // before it, but only when it is not at index 0 and is not a space or a dash. The loop then
    // always stops.
    for (i in chars.indices) {
        var normalizedTop = false
        if (buildingNumberCharacters.contains(chars[i])) {
            continue
        }
        when (chars[i]) {
            ' ', '-' -> {
            }
            else -> if (i > 0) {
                normalizedTop = true
            }
        }
        if (normalizedTop) {
            queryWithNormalizedTop = queryUsed.substring(0, i) + ' ' + queryUsed.substring(i, chars.size)
            Timber.v("normalizeSearchQuery: queryWithNormalizedTop = %s", queryWithNormalizedTop)
        }
        break
    }
    if (queryWithNormalizedTop == null) {
        queryWithNormalizedTop = queryUsed
    }
    val chars2 = queryWithNormalizedTop.toCharArray()
    var queryWithNormalizedEnd: String? = null
    // Mirror of the first pass scanning from the end. It stops at index 1, and a space is inserted
    // only when at least one building-number character follows the stop point.
    for (i in chars2.size - 1 downTo 1) {
        var normalizedEnd = false
        if (buildingNumberCharacters.contains(chars2[i])) {
            continue
        }
        when (chars2[i]) {
            ' ', '-' -> {
            }
            else -> if (i < chars2.size - 1) {
                normalizedEnd = true
            }
        }
        if (normalizedEnd) {
            queryWithNormalizedEnd = queryWithNormalizedTop.substring(0, i + 1) + ' ' + queryWithNormalizedTop.substring(i + 1, chars2.size)
            Timber.v("normalizeSearchQuery: queryWithNormalizedEnd = %s", queryWithNormalizedEnd)
        }
        break
    }
    if (queryWithNormalizedEnd != null) {
        queryWithNormalizedTop = queryWithNormalizedEnd
    }
    queryUsed = queryWithNormalizedTop
    val tokens = queryUsed.split(' ')
    // A single token, such as a number alone or a word alone, is returned without reordering.
    if (tokens.size < 2) {
        Timber.v("normalizeSearchQuery: in = %s, out = %s", query, queryUsed)
        return queryUsed
    }
    val builder = StringBuilder()
    val unknownTokens = mutableListOf<String>()
    // Building-number tokens go first and other tokens follow, each group keeping its original
    // order. An empty token from doubled spaces counts as a building number, because all() is true
    // for an empty string.
    for (token in tokens) {
        if (isBuildingNumber(token)) {
            if (builder.isNotEmpty()) {
                builder.append(' ')
            }
            builder.append(token)
        } else {
            unknownTokens.add(token)
        }
    }
    for (token in unknownTokens) {
        if (builder.isNotEmpty()) {
            builder.append(' ')
        }
        builder.append(token)
    }
    queryUsed = builder.toString()
    Timber.v("normalizeSearchQuery: in = %s, out = %s", query, queryUsed)
    return queryUsed
}

private fun isBuildingNumber(token: String): Boolean {
    return token.all { buildingNumberCharacters.contains(it, true) }
}

companion object {

    /**
     * A token made only of digits and '/' counts as a building number in isBuildingNumber and in
     * both edge passes of normalizeSearchQuery.
     */
    val buildingNumberCharacters = "1234567890/"
}
}
