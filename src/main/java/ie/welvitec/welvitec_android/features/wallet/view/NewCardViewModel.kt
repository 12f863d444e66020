/*
 * Holds the payment account and account details use cases plus a SchedulerProvider, and forwards
 * appSettings to BaseViewModel; BasketViewModel takes the same two use case types.
 */
package ie.welvitec.welvitec_android.features.wallet.view

import ie.welvitec.welvitec_android.common.BaseViewModel
import ie.welvitec.welvitec_android.common.network.SchedulerProvider
import ie.welvitec.welvitec_android.features.basket.domain.usecases.GetPaymentAccountUseCase
import ie.welvitec.welvitec_android.features.basket.domain.usecases.UpdateAccountDetailsUseCase
import ie.welvitec.welvitec_android.model.AppSettings

class NewCardViewModel(
    private val getPaymentAccountUseCase: GetPaymentAccountUseCase,
    private val updateAccountDetailsUseCase: UpdateAccountDetailsUseCase,
    private val schedulerProvider: SchedulerProvider,
    appSettings: AppSettings
) : BaseViewModel(appSettings)
