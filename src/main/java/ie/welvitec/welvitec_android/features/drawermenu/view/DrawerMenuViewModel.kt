/*
 * Adds nothing to BaseViewModel; its constructor just forwards appSettings to it.
 */
package ie.welvitec.welvitec_android.features.drawermenu.view

import ie.welvitec.welvitec_android.common.BaseViewModel
import ie.welvitec.welvitec_android.model.AppSettings

class DrawerMenuViewModel(appSettings: AppSettings) : BaseViewModel(appSettings)
