/*
 * Base for the app's view models: it holds the scheduler provider used by subclasses, a loading
 * flag published through LiveData, a collection of Refreshable observers and a list of Rx
 * disposables. Clearing the ViewModel notifies the observer collection and then disposes each
 * stored disposable.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.Refreshable
import app.lifecycle.WeakObserverCollection
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import io.reactivex.disposables.Disposable

open class BaseViewModel(val schedulerProvider: DispatcherProvider = SchedulerFactory.instance) : ViewModel() {

	private val compositeDisposable = WeakObserverCollection()
	private val subscriptions = arrayListOf<Disposable>()

	private val loadingLiveData = MutableLiveData<Boolean>()

	private var firstLoad = true

	@JvmName("baseLoadingLiveData") fun getLoadingLiveData() = loadingLiveData

	open fun onEnter() {}

	/**
	 * firstLoad starts true and flips here, so overrides must call super for isFirstLoad to return
	 * false afterwards.
	 */
	open fun loadInitialData() {
		firstLoad = false
	}

	open fun onExit() {}

	private fun disposeSubscriptions() = compositeDisposable.notifyObservers()

	protected fun addSubscription(disposable: Disposable) {
		subscriptions.add(disposable)
	}

	protected fun addObserver(observer: Refreshable) {
		compositeDisposable.addObserver(observer)
	}

	protected fun isFirstLoad() = firstLoad

	/**
	 * Creates the observer and registers it with the collection that onCleared notifies. It
	 * returns the observer so it can go straight into subscribe.
	 */
	protected fun subscribeObserver(createObserver: () -> Refreshable) =
			createObserver().also { addObserver(it) }

	fun setLoading(loading: Boolean) {
		loadingLiveData.setValue(loading)
	}

	override fun onCleared() {
		disposeSubscriptions()
		subscriptions.forEach { it.dispose() }
	}
}
