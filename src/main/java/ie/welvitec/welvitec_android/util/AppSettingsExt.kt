package ie.welvitec.welvitec_android.util

import ie.welvitec.welvitec_android.DI
import ie.welvitec.welvitec_android.model.AppSettings
import org.koin.core.scope.Scope

fun Scope.appSettings(): DI = get()

fun DI.appSettings(): AppSettings = getAppSettings()
