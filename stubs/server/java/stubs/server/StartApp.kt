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
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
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
import java.io.File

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
        val app = RuntimeEnvironment.getApplication()
        return settle(start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!))
    }

    /**
     * Runs the main looper and the scheduled jobs, starting each activity that [current] or a later
     * one starts, until for [quietMillis] nothing new has started, no job has run and the server has
     * answered nothing; returns the last activity.
     */
    fun settle(current: Activity, quietMillis: Long = 6000, timeoutMillis: Long = 60000): Activity {
        val app = RuntimeEnvironment.getApplication()
        var last = current
        val end = System.currentTimeMillis() + timeoutMillis
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val ran = runScheduledJobs(app)
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                last = start(next)
            }
            if (next != null || ran) {
                quietSince = System.currentTimeMillis()
            }
            quietSince = maxOf(quietSince, server?.lastAnswerMillis() ?: 0)
            if (System.currentTimeMillis() - quietSince > quietMillis) {
                break
            }
            Thread.sleep(50)
        }
        return last
    }

    private fun start(intent: Intent): Activity {
        val app = RuntimeEnvironment.getApplication()
        val component = intent.component ?: intent.resolveActivity(app.packageManager)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent.setComponent(component)).setup().get()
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
