package app.presenter

import io.reactivex.observers.DisposableObserver

/**
 * The Rx observer the app's presenters build on: each value is handed to setResult, and completion
 * to trackAnalytics. Errors are left to the subclass.
 */
abstract class BasePresenter : DisposableObserver<Any>() {

    abstract fun setResult(t: Any)

    abstract fun trackAnalytics()

    override fun onNext(t: Any) {
        setResult(t)
    }

    override fun onComplete() {
        trackAnalytics()
    }
}
