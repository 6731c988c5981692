// Not a test: the README's start command. It starts the app in Robolectric (which stands in for the
// device) as its launcher would, against the stand-in API server on this machine, follows it to the
// first screen it settles on, prints that screen's class and title and saves a picture of it as
// target/start-screen.png. AppRunner plays the launcher and the system's job scheduler.
package stubs.server

import android.app.Activity
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import com.seltazo.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartApp {

    @Test
    fun start() {
        StandInApiServer().start(0).use { server ->
            AppRunner.pointAt(server)
            val screen = AppRunner.launch()
            println("Screen: ${screen.javaClass.name}, title: ${screen.title}")
            val picture = File("target/start-screen.png")
            AppRunner.savePicture(screen, picture)
            println("Picture: ${picture.absolutePath}")
        }
    }
}

object AppRunner {

    /** The server the app was pointed at; its answers count as the app still being busy. */
    private var server: StandInApiServer? = null

    /** The app's activities, oldest first, as the system's back stack holds them. */
    private val stack = mutableListOf<ActivityController<out Activity>>()

    /** Screens started for a result: the screen that asked and the intent it sent, to hand the result back. */
    private val resultCallers = HashMap<ActivityController<out Activity>, Pair<ActivityController<out Activity>, Intent>>()

    /**
     * Intents the app started that leave it (dialer, browser, share chooser, store, e-mail,
     * calendar, sign-in): recorded here, oldest first, and not started, so that a run goes on.
     */
    val externalIntents = mutableListOf<Intent>()

    /**
     * Sets the app's own host setting (SearchService.environment 3 with SearchService.host) to the
     * server before the app's process starts, as a device keeps it from an earlier run: the app reads
     * it when App.onCreate builds its services. Callers run under @LazyApplication(ON), so the app
     * is not created yet; Robolectric gives it the data directory "<package>-dataDir".
     */
    fun pointAt(server: StandInApiServer) {
        this.server = server
        val packageName = R::class.java.`package`!!.name
        val prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists("$packageName-dataDir")
            .resolve("shared_prefs").toFile()
        prefs.mkdirs()
        File(prefs, "${packageName}_preferences.xml").writeText(
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n" +
                "    <int name=\"SearchService.environment\" value=\"3\" />\n" +
                "    <string name=\"SearchService.host\">${server.host()}</string>\n</map>\n")
    }

    /** Starts the app from its launcher entry and follows it (see [settle]). */
    fun launch(): Activity {
        stack.clear()
        resultCallers.clear()
        externalIntents.clear()
        val app = RuntimeEnvironment.getApplication()
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return settle()
    }

    /**
     * Starts the app from its launcher entry with what a notification or a link hands it (extras,
     * data), as the system does, and follows it (see [settle]).
     */
    fun launch(configure: (Intent) -> Unit): Activity {
        stack.clear()
        externalIntents.clear()
        val app = RuntimeEnvironment.getApplication()
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.also(configure))
        return settle()
    }

    /** The screen on top: the newest activity that is not finishing. */
    val current: Activity
        get() = stack.last { !it.get().isFinishing }.get()

    /**
     * Clicks a view as the user does and follows the app until it settles; returns the screen on
     * top. Clicks that pass through a Debouncer fire because the main looper's clock moves on.
     */
    fun click(view: View, quietMillis: Long = 1500): Activity {
        check(view.isShown) { "${view.javaClass.simpleName} ${idName(view)} is not shown" }
        check(view.isEnabled) { "${view.javaClass.simpleName} ${idName(view)} is not enabled" }
        view.performClick()
        return settle(quietMillis = quietMillis)
    }

    /** Presses the system back button on the screen on top and follows the app. */
    fun back(quietMillis: Long = 1500): Activity {
        current.onBackPressed()
        return settle(quietMillis = quietMillis)
    }

    /** The id's resource name, for messages. */
    fun idName(view: View): String =
        if (view.id == View.NO_ID) "(no id)" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("#${view.id}")

    /**
     * Runs the main looper, its clock moving on with real time as on a device, and the scheduled
     * jobs, starting each activity that the app starts (intents that leave the app are recorded in
     * [externalIntents]) and closing each one that finishes, until for [quietMillis] nothing new
     * has started, no job has run and the server has answered nothing; returns the screen on top
     * (or the last one, when every screen has closed).
     */
    fun settle(current: Activity? = null, quietMillis: Long = 6000, timeoutMillis: Long = 60000): Activity {
        val app = RuntimeEnvironment.getApplication()
        var last = current ?: stack.lastOrNull()?.get()
        val end = System.currentTimeMillis() + timeoutMillis
        var quietSince = System.currentTimeMillis()
        var quietLoops = 0  // the app's clock moves 50 ms a loop: quiet on both clocks, however slow the machine
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            quietLoops++
            var changed = runScheduledJobs(app)
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                changed = true
                if (isOwn(app, next)) start(next) else externalIntents.add(next)
            }
            stack.lastOrNull()?.let { last = it.get() }
            changed = closeFinished() || changed
            stack.lastOrNull()?.let { last = it.get() }
            if (changed) {
                quietSince = System.currentTimeMillis()
                quietLoops = 0
            }
            quietSince = maxOf(quietSince, server?.lastAnswerMillis() ?: 0)
            if (System.currentTimeMillis() - quietSince > quietMillis && quietLoops * 50 > quietMillis) {
                break
            }
            Thread.sleep(50)
        }
        return last!!
    }

    private fun isOwn(app: Context, intent: Intent): Boolean {
        val component = intent.component ?: intent.resolveActivity(app.packageManager)
        return component != null && component.packageName == app.packageName
    }

    /**
     * Starts an activity of the app over the one on top, which pauses and stops as on a device.
     * The task flags the app uses act as the system's: CLEAR_TASK closes every screen; CLEAR_TOP
     * closes the screens above an existing one of the class (and that one too, unless SINGLE_TOP
     * hands it the intent); REORDER_TO_FRONT and SINGLE_TOP hand an existing one the intent.
     */
    private fun start(intent: Intent) {
        val app = RuntimeEnvironment.getApplication()
        val component = intent.component ?: intent.resolveActivity(app.packageManager)
        intent.setComponent(component)
        val flags = intent.flags
        val live = stack.filter { !it.get().isFinishing }
        val existing = live.lastOrNull { it.get().javaClass.name == component.className }
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            live.forEach { it.get().finish() }
        } else if (existing != null && flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            live.subList(live.indexOf(existing) + 1, live.size).forEach { it.get().finish() }
            if (flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) return bringBack(existing, intent)
            existing.get().finish()
        } else if (existing != null && (flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0 ||
                (flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 && existing === live.last()))) {
            return bringBack(existing, intent)
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        val below = stack.lastOrNull()?.takeIf { !it.get().isFinishing }
        below?.pause()
        val asked = below?.let { shadowOf(it.get()).nextStartedActivityForResult }
        stack.add(Robolectric.buildActivity(type, intent).setup())
        if (below != null && asked != null && asked.intent.filterEquals(intent)) resultCallers[stack.last()] = below to asked.intent
        below?.saveInstanceState(Bundle())?.stop()
        // A screen declared noHistory (the splash) closes once another covers it.
        val info = below?.let { app.packageManager.getActivityInfo(it.get().componentName, 0) }
        if (info != null && info.flags and ActivityInfo.FLAG_NO_HISTORY != 0) below.get().finish()
    }

    /** An existing activity comes to the top and receives the intent (onNewIntent). */
    private fun bringBack(existing: ActivityController<out Activity>, intent: Intent) {
        val top = stack.last()
        if (existing === top) {
            existing.pause().newIntent(intent).resume()
            return
        }
        top.pause()
        stack.remove(existing)
        stack.add(existing)
        existing.newIntent(intent).restart().resume()
        if (!top.get().isFinishing) top.stop()
    }

    /** Destroys the activities that finished; the one that comes back on top resumes. */
    private fun closeFinished(): Boolean {
        val finished = stack.filter { it.get().isFinishing }
        if (finished.isEmpty()) return false
        val wasOnTop = stack.last()
        for (controller in finished) {
            val activity = controller.get()
            if (!activity.isDestroyed) {
                if (controller === wasOnTop) controller.pause()
                controller.stop().destroy()
            }
            stack.remove(controller)
            // A screen started for a result hands it to the screen that asked, as the system does.
            resultCallers.remove(controller)?.let { (caller, request) ->
                if (!caller.get().isFinishing) shadowOf(caller.get()).receiveResult(request, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
            }
        }
        val top = stack.lastOrNull()
        if (top != null && top !== wasOnTop) top.restart().resume()
        return true
    }

    /** The system's part: each scheduled job runs once in a new instance of its service. */
    private fun runScheduledJobs(app: Context): Boolean {
        val scheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val jobs = scheduler.allPendingJobs
        for (job in jobs) {
            scheduler.cancel(job.id)
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(job.service.className) as Class<JobService>
            Robolectric.buildService(type).create().get().onStartJob(parameters(job.id, job.extras))
        }
        return jobs.isNotEmpty()
    }

    /** JobParameters has no public constructor; the system fills it, so this does the same. */
    private fun parameters(jobId: Int, extras: PersistableBundle): JobParameters {
        val constructor = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!
        constructor.isAccessible = true
        val types = constructor.parameterTypes
        val firstInt = types.indexOf(Int::class.javaPrimitiveType)
        val values = types.mapIndexed { i, type ->
            when {
                i == firstInt -> jobId
                type == Int::class.javaPrimitiveType -> 0
                type == Boolean::class.javaPrimitiveType -> false
                type == PersistableBundle::class.java -> extras
                else -> null
            }
        }
        return constructor.newInstance(*values.toTypedArray()) as JobParameters
    }

    fun savePicture(activity: Activity, file: File) {
        val root: View = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
