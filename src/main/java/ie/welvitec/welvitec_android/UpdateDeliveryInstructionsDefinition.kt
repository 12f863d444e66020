/*
 * Registers a Koin factory that builds a new UpdateDeliveryInstructionsUseCase per request, with
 * two dependencies resolved from the Koin graph.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.UpdateDeliveryInstructionsUseCase
import org.koin.core.module.Module

val UpdateDeliveryInstructionsDefinition: Module.() -> Unit = {
    factory {
        UpdateDeliveryInstructionsUseCase(
            get(),
            get(),
        )
    }
}
