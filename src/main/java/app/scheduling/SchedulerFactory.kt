package app.scheduling

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The Rx schedulers the app subscribes and observes on: io work on the io pool, results on the
 * Android main thread, CPU work on the computation pool. Each scheduler is reachable under the
 * names callers use for it. Instances hold no state, so the shared one serves every caller; create
 * makes a separate one for callers that pass their own in.
 */
class SchedulerFactory : DispatcherProvider {

    fun io(): Scheduler = Schedulers.io()

    override fun ioDispatcher(): Scheduler = io()

    fun backgroundScheduler(): Scheduler = io()

    fun main(): Scheduler = AndroidSchedulers.mainThread()

    override fun mainDispatcher(): Scheduler = main()

    fun uiScheduler(): Scheduler = main()

    fun androidSchedulerLooperMainThread(): Scheduler = main()

    /**
     * The computation pool, for work that keeps a thread busy.
     */
    fun worker(): Scheduler = Schedulers.computation()

    companion object SchedulerProvidersCompanion {

        private val shared = SchedulerFactory()

        @get:JvmName("instance")
        @JvmStatic
        val instance: SchedulerFactory
            get() = shared

        @get:JvmName("providers")
        @JvmStatic
        val providers: SchedulerFactory
            get() = shared

        @get:JvmName("schedulers")
        @JvmStatic
        val schedulers: SchedulerFactory
            get() = shared

        @JvmStatic
        fun get(): SchedulerFactory = shared

        @JvmStatic
        fun getInstance(): SchedulerFactory = shared

        @JvmStatic
        fun getProvider(): SchedulerFactory = shared

        @JvmStatic
        fun getSchedulers(): SchedulerFactory = shared

        @JvmStatic
        fun provide(): SchedulerFactory = shared

        @JvmStatic
        fun create(): SchedulerFactory = SchedulerFactory()

        @JvmStatic
        fun createSchedulers(): SchedulerFactory = SchedulerFactory()
    }

    /**
     * For callers that name the companion SchedulerFactory.Companion.
     */
    object Companion {
        @JvmStatic
        fun getInstance(): SchedulerFactory = shared
    }
}
