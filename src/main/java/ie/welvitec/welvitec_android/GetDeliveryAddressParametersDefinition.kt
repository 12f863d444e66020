package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.GetDeliveryAddressParametersUseCase
import org.koin.core.module.Module

// App settings come from the owning DI instance, not from the Koin graph
val DI.GetDeliveryAddressParametersDefinition: Module.() -> Unit
    get() = {
        factory {
            // appSettings is read from this DI receiver when Koin runs the factory, while the
            // remaining arguments come from the graph.
            GetDeliveryAddressParametersUseCase(
                appSettings,
                get(),
                get(),
            )
        }
    }
