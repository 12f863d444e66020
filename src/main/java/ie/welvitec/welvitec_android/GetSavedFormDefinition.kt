/*
 * Registers a Koin factory that creates a new GetSavedFormUseCase per request, with one injected
 * dependency.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.GetSavedFormUseCase
import org.koin.core.module.Module

val GetSavedFormDefinition: Module.() -> Unit = {
    factory {
        GetSavedFormUseCase(get())
    }
}
