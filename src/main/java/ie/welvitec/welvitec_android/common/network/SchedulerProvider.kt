/*
 * Supplies the Android main-thread and RxJava IO schedulers; the class is open, so a subclass can
 * hand out other schedulers.
 */
package ie.welvitec.welvitec_android.common.network

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class SchedulerProvider {
    fun ui(): Scheduler = AndroidSchedulers.mainThread()
    fun io(): Scheduler = Schedulers.io()
}
