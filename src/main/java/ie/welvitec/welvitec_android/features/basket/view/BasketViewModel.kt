/*
 * Holds seventeen injected collaborators as private read-only fields and passes appSettings, which
 * is not kept as a property, to BaseViewModel's constructor. The class declares no methods of its
 * own, so everything beyond construction comes from BaseViewModel. Most fields are basket use
 * cases from this feature. schedulerProvider supplies the io and ui schedulers used for Rx work.
 * When updateRestaurantListUseCase is invoked, it fetches restaurants for the current location and
 * order type and writes the list into appSettings.restaurants.
 */
package ie.welvitec.welvitec_android.features.basket.view

import ie.welvitec.welvitec_android.common.BaseViewModel
import ie.welvitec.welvitec_android.common.network.SchedulerProvider
import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.GetDeliveryAddressParametersUseCase
import ie.welvitec.welvitec_android.features.basket.domain.usecases.AgreeOldEnoughToHaveAlcoholUseCase
import ie.welvitec.welvitec_android.features.basket.domain.usecases.ApplyVoucherUseCase
import ie.welvitec.welvitec_android.features.basket.domain.usecases.CalculateTipUseCase
import ie.welvitec.welvitec_android.features.basket.domain.usecases.CheckCurrentMenuVersionUseCase
import ie.welvitec.welvitec_android.features.basket.domain.usecases.CreateOrderUseCase
import ie.welvitec.welvitec_android.features.basket.domain.usecases.GetChefNotesHintUseCase
import ie.welvitec.welvitec_android.features.basket.domain.usecases.GetCurrentRestaurantDetailsUseCase
import ie.welvitec.welvitec_android.features.basket.domain.usecases.GetPaymentAccountUseCase
import ie.welvitec.welvitec_android.features.basket.domain.usecases.GetPreOrderTimeSlotsUseCase
import ie.welvitec.welvitec_android.features.basket.domain.usecases.GetShowPreOrderTimesSelectorUseCase
import ie.welvitec.welvitec_android.features.basket.domain.usecases.GetTipableTotalBasketUseCase
import ie.welvitec.welvitec_android.features.basket.domain.usecases.GetTotalBasketPriceUseCase
import ie.welvitec.welvitec_android.features.basket.domain.usecases.IsChefNotesAllowedUseCase
import ie.welvitec.welvitec_android.features.basket.domain.usecases.UpdateAccountDetailsUseCase
import ie.welvitec.welvitec_android.features.restaurants.usecases.UpdateRestaurantListUseCase
import ie.welvitec.welvitec_android.model.AppSettings

/**
 * Positional callers and dependency definitions must follow this exact order of eighteen
 * arguments. schedulerProvider sits thirteenth, between the chef notes hint and pre-order time
 * slot use cases, and appSettings comes last. Every parameter has a distinct type, so two
 * arguments cannot be swapped without a type error.
 */
class BasketViewModel(
    private val getTotalBasketPriceUseCase: GetTotalBasketPriceUseCase,
    private val calculateTipUseCase: CalculateTipUseCase,
    private val getTipableTotalBasketUseCase: GetTipableTotalBasketUseCase,
    private val updateAccountDetailsUseCase: UpdateAccountDetailsUseCase,
    private val checkCurrentMenuVersionUseCase: CheckCurrentMenuVersionUseCase,
    private val getPaymentAccountUseCase: GetPaymentAccountUseCase,
    private val getCurrentRestaurantDetailsUseCase: GetCurrentRestaurantDetailsUseCase,
    private val agreeOldEnoughToHaveAlcoholUseCase: AgreeOldEnoughToHaveAlcoholUseCase,
    private val createOrderUseCase: CreateOrderUseCase,
    private val applyVoucherUseCase: ApplyVoucherUseCase,
    private val isChefNotesAllowedUseCase: IsChefNotesAllowedUseCase,
    private val getChefNotesHintUseCase: GetChefNotesHintUseCase,
    private val schedulerProvider: SchedulerProvider,
    private val getPreOrderTimeSlotsUseCase: GetPreOrderTimeSlotsUseCase,
    private val updateRestaurantListUseCase: UpdateRestaurantListUseCase,
    private val getShowPreOrderTimesSelectorUseCase: GetShowPreOrderTimesSelectorUseCase,
    private val getDeliveryAddressParametersUseCase: GetDeliveryAddressParametersUseCase,
    appSettings: AppSettings
) : BaseViewModel(appSettings)
