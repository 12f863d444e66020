/*
 * Registers a Koin factory that builds SubmitDeliveryAddressFormUseCase; as a factory, it shares
 * no instance between callers.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.SubmitDeliveryAddressFormUseCase
import org.koin.core.module.Module

val SubmitDeliveryAddressFormDefinition: Module.() -> Unit = {
    factory {
        SubmitDeliveryAddressFormUseCase(
            get(),
            get(),
        )
    }
}
