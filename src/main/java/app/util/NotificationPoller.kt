package app.util

import app.core.AppSessionObserver
import app.scheduling.SchedulerFactory
import app.search.NotificationRepository
import app.search.NotificationService
import app.lifecycle.ErrorHandlingPresenter
import app.search4.UpdatedCountEvent
import org.greenrobot.eventbus.EventBus
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class NotificationPoller private constructor() {
    private val timer: Timer = Timer()
    private var pollIntervalMillis: Long = 0
    private var minPollGapMillis: Long = 0
    private var notificationTag = "P24Notifications"
    private var maxItems = 20
    private var lastPollTime: Date? = null
    private val notificationRepository: NotificationRepository = NotificationService()

    init {
        val tempPollInterval = 5
        val tempMinPollInterval = 2
        // Defaults give a minimum gap of 2 minutes (120000 ms) between polls.
        setPollIntervalMinutes(tempPollInterval)
        setMinPollGapMinutes(tempMinPollInterval)
        // The timer polls once every interval; forcePoll polls in between.
        timer.schedule(object : TimerTask() {
            override fun run() {
                pollIfDue(false)
            }
        }, pollIntervalMillis, pollIntervalMillis)
    }

    fun forcePoll() {
        pollIfDue(true)
    }

    fun clearUnreadCount() {
        setUnreadCount(0)
    }

    private fun pollIfDue(forcePoll: Boolean) {
        val isTooSoon: Boolean = isPollTooSoon()
        // A poll needs the gap to have passed, a logged-in session and no unread notifications.
        // forcePoll only changes the log text.
        val pollAllowed: Boolean = !isTooSoon && isLoggedIn() && (unreadCount <= 0)
        logDebug(buildPollReason(forcePoll, pollAllowed))
        if (!pollAllowed) {
            if (isTooSoon) {
                // Resetting the same count still posts an UpdatedCountEvent, so listeners get the
                // cached value.
                setUnreadCount(unreadCount)
            }
            return
        }
        fetchNotifications()
    }

    private fun fetchNotifications() {
        // The time is taken before the request, so the gap also applies after a failed request.
        lastPollTime = Date()
        val schedulers: SchedulerFactory = SchedulerFactory.Companion.getInstance()
        notificationRepository.getUnreadCount()
            .subscribeOn(schedulers.backgroundScheduler()).observeOn(schedulers.main())
            .subscribe(
                PollTask()
            )
    }

    private fun buildPollReason(forcePoll: Boolean, isOK: Boolean): String {
        return String.format(
            "Notification Polling... - Reason =%s,Result=%s",
            if (forcePoll) "Forced" else "Timer",
            if (!isOK) "Cancelled Poll to close to last poll so not checking" else ""
        )
    }

    private fun isPollTooSoon(): Boolean {
        // With no earlier poll, a poll is never too soon.
        val lastPollTime: Long = lastPollTime?.getTime() ?: return false
        val now: Long = Date().getTime()
        // With the 2-minute gap, a poll 90 s after the last one is skipped (90000 < 120000).
        return (now - lastPollTime) < minPollGapMillis
    }

    fun isLoggedIn(): Boolean =
        AppSessionObserver.instance.getSessionStore().isLoggedIn()

    fun logDebug(message: String?) {
        // Debug output is disabled; only the null check remains
        message!!
    }

    fun setPollIntervalMinutes(pollIntervalMinutes: Int) {
        pollIntervalMillis = TimeUnit.MINUTES.toMillis(pollIntervalMinutes.toLong())
    }

    fun setUnreadCount(count: Int) {
        unreadCount = count
        EventBus.getDefault().post(UpdatedCountEvent(count))
    }

    fun setMinPollGapMinutes(minPollGapMinutes: Int) {
        minPollGapMillis = TimeUnit.MINUTES.toMillis(minPollGapMinutes.toLong())
    }


    private inner class PollTask : ErrorHandlingPresenter() {
        public override fun onFinished() {
            if (getResult() != null) {
                logDebug("Polled for notification - " + getResult())
                // A null result leaves the unread count unchanged.
                setUnreadCount((getResult() as Number).toInt())
            }
        }

        /**
         * Errors are ignored, the count stays unchanged, and the next poll still waits out the
         * gap.
         */
        public override fun onError(e: Throwable) {
        }
    }

    companion object {
        private val lazyInstance: Lazy<NotificationPoller?> =
            lazy {
                createInstance()
            }
        private var unreadCount = 0

        @get:Synchronized
        val instance: NotificationPoller?
            get() = lazyInstance.value

        @JvmStatic @JvmName("instanceOf") fun getInstance(): NotificationPoller = lazyInstance.value as NotificationPoller

        private fun createInstance(): NotificationPoller {
            return NotificationPoller()
        }
    }
}
