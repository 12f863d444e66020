/*
 * Registers a Koin factory that creates a new SaveUserIsLoggedInUseCase per request, with one
 * injected dependency.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.profile.domain.SaveUserIsLoggedInUseCase
import org.koin.core.module.Module

val SaveUserIsLoggedInDefinition: Module.() -> Unit = {
    factory {
        SaveUserIsLoggedInUseCase(get())
    }
}
