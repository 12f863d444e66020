/*
 * Registers a Koin factory that creates a new SaveUserIsLoggedOutUseCase per request, with one
 * injected dependency.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.profile.domain.SaveUserIsLoggedOutUseCase
import org.koin.core.module.Module

val SaveUserIsLoggedOutDefinition: Module.() -> Unit = {
    factory {
        SaveUserIsLoggedOutUseCase(get())
    }
}
