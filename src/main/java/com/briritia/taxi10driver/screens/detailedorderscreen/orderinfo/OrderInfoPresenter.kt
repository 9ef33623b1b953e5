package com.briritia.taxi10driver.screens.detailedorderscreen.orderinfo

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.briritia.taxi10driver.MILLIS_PER_SEC
import com.briritia.taxi10driver.SEC_PER_MIN
import com.briritia.taxi10driver.business.orderinfo.OrderInfoInteractor
import com.briritia.taxi10driver.repositories.orders.models.Order
import com.briritia.taxi10driver.utils.Timer
import com.briritia.taxi10driver.utils.errors.ErrorInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

@InjectViewState
class OrderInfoPresenter(private val interactor: OrderInfoInteractor, private val order: Order) :
    MvpPresenter<OrderInfoView>() {

    val timer by lazy {
        Timer()
    }

    private val disposables = CompositeDisposable()

    fun newOrderOnOrder(order: Order) {

    }

    /**
     * Local copy of the stand status. It starts false and takes the server's answer after a
     * successful changeDriverStandStatus call.
     */
    var isDriverStanding = false


    fun startTimer() {
        timer.startTimer(TIMER_UPDATE_DELAY)
        timer.timerUpdateCallback = { totalTime -> onTimerUpdate(totalTime) }
    }

    // totalTime is in milliseconds; the view gets whole minutes and remaining seconds
    private fun onTimerUpdate(totalTime: Long) {
        // For example, 125_400 gives 125 s, shown as 2 min 5 s. Leftover milliseconds are dropped.
        with(totalTime / MILLIS_PER_SEC) {
            viewState.updateTotalTripTime(this / SEC_PER_MIN, this % SEC_PER_MIN)
        }
    }

    fun isTripStarted(): Boolean {
        return interactor.isTripStarted()
    }

    companion object {
        private const val TIMER_UPDATE_DELAY = 100L
    }

    fun changeDriverStandStatus() {

        // Sends the opposite of the local flag. The flag takes the server's answer only on
        // success, so an error leaves it as it was.
        disposables.add(interactor.changeDriverStandStatus(order, !isDriverStanding)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    isDriverStanding = it
                    viewState.onSuccessfulChangeDriverStandingStatus(isDriverStanding)
                },
                {
                    viewState.onChangeDriverStandingStatusError(ErrorInfo(it))
                }
            ))
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.stopTimer()
        disposables.dispose()
    }
}
