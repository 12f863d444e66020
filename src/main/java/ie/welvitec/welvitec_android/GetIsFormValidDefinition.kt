/*
 * Registers a Koin factory that builds a new, dependency-free GetIsFormValidUseCase on every
 * request.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.GetIsFormValidUseCase
import org.koin.core.module.Module

val GetIsFormValidDefinition: Module.() -> Unit = {
    factory { GetIsFormValidUseCase() }
}
