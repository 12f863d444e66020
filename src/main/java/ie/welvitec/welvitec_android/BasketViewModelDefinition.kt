/*
 * Creates a BasketViewModel by resolving seventeen of its arguments from the Koin scope passed in,
 * with AppSettings taken from AppSettings.getInstance() instead. The definition object holds no
 * state, so one instance serves every resolution. Each call to invoke constructs a new view model
 * from whatever the scope returns at that moment.
 */
package ie.welvitec.welvitec_android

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
import ie.welvitec.welvitec_android.features.basket.view.BasketViewModel
import ie.welvitec.welvitec_android.features.restaurants.usecases.UpdateRestaurantListUseCase
import ie.welvitec.welvitec_android.model.AppSettings

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Declared as an object because it needs nothing beyond the scope, unlike the definitions that
 * take a di constructor argument.
 */
object BasketViewModelDefinition: (Scope, DefinitionParameters) -> BasketViewModel {
	/**
	 * The parameters argument is never read, so values supplied at injection time do not change
	 * the result.
	 */
	override fun invoke(
		scope: Scope,
		parameters: DefinitionParameters,
	): BasketViewModel {
		// Each scope.get throws if its type has no binding in the scope. Because arguments are
		// evaluated top to bottom, the first missing type ends the call and no view model is
		// built. The appSettings argument does not go through the scope, so rebinding AppSettings
		// in a Koin module would not reach this view model.
		return BasketViewModel(
			getTotalBasketPriceUseCase = scope.get<GetTotalBasketPriceUseCase>(),
			calculateTipUseCase = scope.get<CalculateTipUseCase>(),
			getTipableTotalBasketUseCase = scope.get<GetTipableTotalBasketUseCase>(),
			updateAccountDetailsUseCase = scope.get<UpdateAccountDetailsUseCase>(),
			checkCurrentMenuVersionUseCase = scope.get<CheckCurrentMenuVersionUseCase>(),
			getPaymentAccountUseCase = scope.get<GetPaymentAccountUseCase>(),
			getCurrentRestaurantDetailsUseCase = scope.get<GetCurrentRestaurantDetailsUseCase>(),
			agreeOldEnoughToHaveAlcoholUseCase = scope.get<AgreeOldEnoughToHaveAlcoholUseCase>(),
			createOrderUseCase = scope.get<CreateOrderUseCase>(),
			applyVoucherUseCase = scope.get<ApplyVoucherUseCase>(),
			isChefNotesAllowedUseCase = scope.get<IsChefNotesAllowedUseCase>(),
			getChefNotesHintUseCase = scope.get<GetChefNotesHintUseCase>(),
			schedulerProvider = scope.get<SchedulerProvider>(),
			getPreOrderTimeSlotsUseCase = scope.get<GetPreOrderTimeSlotsUseCase>(),
			updateRestaurantListUseCase = scope.get<UpdateRestaurantListUseCase>(),
			getShowPreOrderTimesSelectorUseCase = scope.get<GetShowPreOrderTimesSelectorUseCase>(),
			getDeliveryAddressParametersUseCase = scope.get<GetDeliveryAddressParametersUseCase>(),
			appSettings = AppSettings.getInstance()
		)
	}

}
