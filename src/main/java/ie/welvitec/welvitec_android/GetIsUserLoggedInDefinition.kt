/*
 * Registers a Koin factory that builds a new GetIsUserLoggedInUseCase per request from two
 * dependencies resolved from the graph.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.profile.domain.GetIsUserLoggedInUseCase
import org.koin.core.module.Module

val GetIsUserLoggedInDefinition: Module.() -> Unit = {
    factory {
        GetIsUserLoggedInUseCase(get(), get())
    }
}
