/*
 * Forwards a named event and its optional parameter map unchanged to the tracker.
 */
package ie.welvitec.welvitec_android.util

import android.content.Context
import ie.welvitec.analytics.Tracker

class WelvitecTrackerWrapper(private val context: Context, private val tracker: Tracker) {
    fun logEvent(name: String, params: Map<String, String>?) = tracker.track(name, params)
}
