/*
 * Runs two requests for the restaurant screen: a reactive refresh of the restaurant list and a
 * coroutine lookup of delivery address parameters. The refresh returns nothing to the view, while
 * the lookup's result reaches it through a LiveData pair.
 */
package ie.welvitec.welvitec_android.features.restaurants.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.uber.autodispose.AutoDispose

import ie.welvitec.welvitec_android.common.BaseViewModel
import ie.welvitec.welvitec_android.common.network.SchedulerProvider
import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.GetDeliveryAddressParametersUseCase
import ie.welvitec.welvitec_android.features.deliveryaddress.domain.model.DeliveryAddressDto
import ie.welvitec.welvitec_android.features.restaurants.usecases.UpdateRestaurantListUseCase
import ie.welvitec.welvitec_android.model.AppSettings

import kotlinx.coroutines.launch

class RestaurantViewModel(
    private val updateRestaurantListUseCase: UpdateRestaurantListUseCase,
    private val getDeliveryAddressParametersUseCase: GetDeliveryAddressParametersUseCase,
    private val schedulerProvider: SchedulerProvider,
    appSettings: AppSettings
) : BaseViewModel(appSettings) {

    // Holds the latest result of the delivery address parameters lookup
    private val _onGetDeliveryAddressParametersSuccess = MutableLiveData<Pair<String, Int>>()
    /**
     * Observers get only this read-only view, so only this class can set new pairs.
     */
    val onGetDeliveryAddressParametersSuccess: LiveData<Pair<String, Int>>
        get() = _onGetDeliveryAddressParametersSuccess

    /**
     * Work runs on the io scheduler and results arrive on the ui scheduler; the success callback
     * is empty and errors go to this view model as the handler.
     */
    fun updateRestaurantsList() {
        updateRestaurantListUseCase
            .invoke()
            .observeOn(schedulerProvider.ui())
            .doOnError { }
            .subscribeOn(schedulerProvider.io())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ }, this)
    }

    fun getDeliveryAddressParameters(address: DeliveryAddressDto) {
        // viewModelScope runs on the main thread, so setting value directly is allowed; each call
        // replaces the previous pair.
        viewModelScope.launch {
            _onGetDeliveryAddressParametersSuccess.value = getDeliveryAddressParametersUseCase.invoke(address)
        }
    }

}
