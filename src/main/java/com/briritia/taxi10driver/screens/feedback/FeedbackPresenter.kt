/*
 * Loads the support phone list as soon as the presenter is built, and sends driver feedback on
 * request, reporting each outcome through the view state. Both flows start a coroutine on the main
 * thread and run the repository call on the IO dispatcher. Any Exception from that call is wrapped
 * into a Result, and the code branches on success or failure back on the main thread.
 */
package com.briritia.taxi10driver.screens.feedback

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.repositories.driver.DriverApiRepository
import com.briritia.taxi10driver.repositories.phones.PhonesApiRepository
import com.github.kittinunf.result.Result
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@InjectViewState
class FeedbackPresenter : MvpPresenter<FeedbackView>() {

    @Inject
    lateinit var repository: DriverApiRepository

    @Inject
    lateinit var phonesRepository: PhonesApiRepository

    init {
        // Injection has to happen before the coroutine below reads phonesRepository, or the
        // lateinit property would throw.
        Components.appComponent.inject(this)
        GlobalScope.launch(Dispatchers.Main) {
            val result = async(Dispatchers.IO) {
                Result.of<_, Exception> {
                    phonesRepository.getPhones()
                }
            }.await()
            when (result) {
                is Result.Success -> viewState.showPhones(result.value)
                is Result.Failure -> viewState.showMessage("Не удалось загрузить телефоны")
            }
        }
    }

    fun sendFeedback(message: String) {
        // Empty text and text made only of whitespace are rejected here and never reach the
        // repository.
        if (message.isBlank())
            viewState.showMessage("Введите сообщение")
        else {
            GlobalScope.launch(Dispatchers.Main) {
                val result = async(Dispatchers.IO) {
                    Result.of<_, Exception> {
                        repository.sendFeedback(message)
                    }
                }.await()

                // A Success that carries false shows the same message as a thrown exception, so
                // the user sees one failure text for both cases.
                when (result) {
                    is Result.Success -> if (result.value) viewState.successSending()
                            else viewState.showMessage("Не удалось отправить сообщение")
                    is Result.Failure -> {
                        result.error.printStackTrace()
                        viewState.showMessage("Не удалось отправить сообщение")
                    }
                }
            }
        }
    }

}
