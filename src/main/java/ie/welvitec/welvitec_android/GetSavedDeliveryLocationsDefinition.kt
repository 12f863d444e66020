/*
 * Registers a Koin factory whose three get() calls resolve the constructor arguments by type each
 * time the use case is requested.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.GetSavedDeliveryLocationsUseCase
import org.koin.core.module.Module

val GetSavedDeliveryLocationsDefinition: Module.() -> Unit = {
    factory {
        GetSavedDeliveryLocationsUseCase(get(), get(), get())
    }
}
