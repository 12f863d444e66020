/*
 * Registers a Koin factory for IsAddressInternationalizationEnabledUseCase with one dependency
 * resolved by type.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.IsAddressInternationalizationEnabledUseCase
import org.koin.core.module.Module

/**
 * This is a function, not a property, so callers must invoke it to obtain the module lambda.
 */
fun IsAddressInternationalizationEnabledDefinition(): Module.() -> Unit = {
    factory {
        IsAddressInternationalizationEnabledUseCase(
            get(),
        )
    }
}
