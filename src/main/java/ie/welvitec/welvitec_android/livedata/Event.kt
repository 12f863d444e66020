/*
 * Value wrapper with a one-way consumed flag; peek ignores the flag.
 */
package ie.welvitec.welvitec_android.livedata

class Event<T>(private val content: T) {
    var consumed = false
        private set

    fun consume() {
        consumed = true
    }

    fun peek(): T = content
}

fun <T> T.toEvent() = Event(this)
