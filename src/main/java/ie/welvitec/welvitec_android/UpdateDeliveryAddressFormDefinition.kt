/*
 * Registers a Koin factory that builds a new UpdateDeliveryAddressFormUseCase per request, with
 * its two arguments resolved by type.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.UpdateDeliveryAddressFormUseCase
import org.koin.core.module.Module

val UpdateDeliveryAddressFormDefinition: Module.() -> Unit = {
    factory {
        UpdateDeliveryAddressFormUseCase(
            get(),
            get(),
        )
    }
}
