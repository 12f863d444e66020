/*
 * Base for view models: it acts as an AutoDispose scope that completes in onCleared, and as an
 * RxJava error consumer that logs each throwable and posts it to the error LiveData.
 */
package ie.welvitec.welvitec_android.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.uber.autodispose.ScopeProvider
import ie.welvitec.welvitec_android.model.AppSettings
import io.reactivex.CompletableSource
import io.reactivex.functions.Consumer
import io.reactivex.subjects.CompletableSubject
import timber.log.Timber

open class BaseViewModel(appSettings: AppSettings) : ViewModel(), ScopeProvider, Consumer<Throwable> {

    private val cleared = CompletableSubject.create()
    private val _error = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> get() = _error

    override fun accept(t: Throwable) {
        Timber.e(t)
        // postValue works from any thread; several posts before the main thread runs deliver only
        // the last one.
        _error.postValue(t)
    }

    override fun requestScope(): CompletableSource = cleared

    override fun onCleared() = cleared.onComplete()
}
