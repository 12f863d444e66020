/*
 * Supplies a menu screen with two observable values: whether calorie information should be shown,
 * and the delivery address parameters for an address. Each public method runs one use case and
 * writes its result into a private MutableLiveData, which observers read through a read-only
 * LiveData getter. The calorie check runs at once on the calling thread, while the address lookup
 * runs in viewModelScope.
 */
package ie.welvitec.welvitec_android.features.menu.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ie.welvitec.welvitec_android.common.BaseViewModel
import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.GetDeliveryAddressParametersUseCase
import ie.welvitec.welvitec_android.features.deliveryaddress.domain.model.DeliveryAddressDto
import ie.welvitec.welvitec_android.features.menu.domain.usecases.ShouldDisplayCaloriesInformationUseCase
import ie.welvitec.welvitec_android.model.AppSettings
import kotlinx.coroutines.launch

class MenuViewModel(
    private val shouldDisplayCaloriesInformationUseCase: ShouldDisplayCaloriesInformationUseCase,
    private val getDeliveryAddressParametersUseCase: GetDeliveryAddressParametersUseCase,
    appSettings: AppSettings
): BaseViewModel(appSettings) {

    //region Displays Calories Information Live Data
    private val _shouldDisplayCaloriesInformation: MutableLiveData<Boolean> = MutableLiveData()
    val shouldDisplayCaloriesInformation: LiveData<Boolean> get() = _shouldDisplayCaloriesInformation
    //endregion

    //region Get Delivery Address Parameters Live Data
    private val _onGetDeliveryAddressParametersSuccess: MutableLiveData<Pair<String, Int>?> =
        MutableLiveData()
    val onGetDeliveryAddressParametersSuccess: LiveData<Pair<String, Int>?> get() = _onGetDeliveryAddressParametersSuccess

    //endregion

    fun checkShouldDisplayCaloriesInformation() {
        // Setting value needs the main thread, and each call notifies active observers again, even
        // if the result is unchanged.
        _shouldDisplayCaloriesInformation.value =
            shouldDisplayCaloriesInformationUseCase()
    }

    fun getDeliveryAddressParameters(address: DeliveryAddressDto?){
        // viewModelScope runs on the main dispatcher, so the value assignment is allowed and the
        // work stops when the view model is cleared. A null address is passed on unchanged, and a
        // null result is emitted to observers.
        viewModelScope.launch {
            _onGetDeliveryAddressParametersSuccess.value =
                getDeliveryAddressParametersUseCase(address)
        }
    }

}
