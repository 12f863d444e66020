/*
 * Registers a Koin factory that creates a new GetUserDetailsExistsUseCase per request, with one
 * injected dependency.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.main.domain.usecases.GetUserDetailsExistsUseCase
import org.koin.core.module.Module

val GetUserDetailsExistsDefinition: Module.() -> Unit = {
    factory {
        GetUserDetailsExistsUseCase(get())
    }
}
