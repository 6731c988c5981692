/*
 * Application class that builds the dependency graph and sets up maps, lifecycle tracking, Realm
 * and push token registration at startup. It also records whether this run is a first launch, an
 * upgrade or a normal start. Its companion gives static access to the application context,
 * resources and the most recently registered activity. The resource helpers return zero, false or
 * empty defaults until onCreate has set the instance.
 */
package com.seltazo

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ProcessLifecycleOwner
import app.core.AppSessionObserver
import app.di.LifecycleTrackers
import app.inject.AppComponent
import app.inject.ViewInjectors
import app.preferences.AppPreferences
import app.reporting.ErrorReporter
import app.resources.ResourceIds
import app.search.migration.SearchRealmMigration
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.firebase.messaging.FirebaseMessaging
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import io.realm.Realm
import io.realm.RealmConfiguration
import androidx.multidex.MultiDexApplication
import dagger.android.HasAndroidInjector
import androidx.core.content.pm.PackageInfoCompat

class App : MultiDexApplication(), OnMapsSdkInitializedCallback, HasAndroidInjector {

    /**
     * Chosen once per process in recordVersionStatus from the stored last-run version code.
     */
    enum class AppStartStatus {
        FirstLaunch,
        NewVersion,
        Normal
    }

    @JvmField var injector: DispatchingAndroidInjector<Any>? = null
    private var appComponent: AppComponent? = null
    private val initializer: AppPreferences = AppPreferences()

    companion object {
        lateinit var instance: App
            private set
        private var currentActivity: AppCompatActivity? = null
        var startStatus: AppStartStatus = AppStartStatus.Normal
            private set

        val resources: Resources
            get() = appContext.getResources()

        val appContext: Context
            get() = instance

        fun getStringValue(i: Int): String {
            return if (::instance.isInitialized) resources.getString(i) else ""
        }

        fun getIntValue(i: Int): Int {
            return if (::instance.isInitialized) resources.getInteger(i) else 0
        }

        fun getDimension2(i: Int): Float {
            return if (::instance.isInitialized) resources.getDimension(i) else 0f
        }

        fun getBoolean2(i: Int): Boolean {
            return if (::instance.isInitialized) resources.getBoolean(i) else false
        }

        // Resolves references before reading, so a resource that points at another float value
        // yields that value.
        fun getFloatValue(i: Int): Float {
            return if (::instance.isInitialized) {
                val element = TypedValue()
                appContext.getResources().getValue(i, element, true)
                element.getFloat()
            } else 0f
        }

        // Throws if no activity has registered yet; callers that can run before that should use
        // currentActivityHolder.
        val activity: Activity
            get() = currentActivity!!

        val fragmentManager: FragmentManager?
            get() = if (currentActivity != null) currentActivity?.getSupportFragmentManager() else null

        // Null is ignored, so the last registered activity is kept rather than cleared.
        fun setCurrentActivity(d: AppCompatActivity?) {
            if (d != null) {
                currentActivity = d
            }
        }

        // The current activity, or the application before any activity has registered (a cold start
        // passes through the launcher trampoline, which does not register).
        val currentActivityHolder: Context get() = currentActivity ?: appContext
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return this.injector!!
    }

    /**
     * Throws if called before onCreate has built the component.
     */
    fun getComponent(): AppComponent {
        return appComponent!!
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    fun initDependencies() {
        registerPushToken()
    }

    private fun registerPushToken() {
        // Runs asynchronously. A failed task reports its exception, if there is one, and stores
        // nothing, while a successful one saves the token in preferences.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener { task ->
            if (!task.isSuccessful()) {
                val exception = task.getException()
                if (exception != null) {
                    ErrorReporter.getInstance().report(App::class.java.name, exception)
                }
                return@addOnCompleteListener
            }
            applicationContext.getString(ResourceIds.pushTokenFormat, task.getResult())
            AppPreferences().fCMToken = task.getResult()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The component is built and injected before instance is set, so code running during
        // injection still sees the companion helpers' default values.
        appComponent = ViewInjectors.builder()
                .application(this)
                ?.build()
        this.appComponent?.inject(this)
        instance = this
        MapsInitializer.initialize(
                applicationContext,
                MapsInitializer.Renderer.LATEST,
                this
        )
        LifecycleTrackers.getInstance().onStart(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Realm setup runs on its own thread but is joined at once, so onCreate still waits for
        // the default configuration before the version check and the session observer; an
        // interrupt while waiting is ignored.
        val initThread = Thread(Runnable { initRealm(this) })
        initThread.start()
        try {
            initThread.join()
        } catch (ignored: InterruptedException) {
        }
        recordVersionStatus()
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppSessionObserver.instance)
    }

    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> {}
            MapsInitializer.Renderer.LEGACY -> {}
        }
    }

    /**
     * Compares the stored version code with the installed one. A stored 0, which is also the
     * default when the key is absent, means FirstLaunch; 41 stored against 42 installed means
     * NewVersion; an equal or higher stored value means Normal. The current code is then saved so
     * the next start compares against it.
     */
    private fun recordVersionStatus() {
        try {
            val packageInfo = getPackageManager().getPackageInfo(getPackageName(), 128)
            val lastRunVersion: Int = (PreferenceStore.getPreference("lastRunVersionCode", 0, Integer.TYPE) as Number).toInt()
            val currentVersion = PackageInfoCompat.getLongVersionCode(packageInfo).toInt()
            startStatus = if (lastRunVersion == 0) {
                AppStartStatus.FirstLaunch
            } else if (lastRunVersion < currentVersion) {
                AppStartStatus.NewVersion
            } else {
                AppStartStatus.Normal
            }
            val prefs = PreferenceStore.getPreferences()
            val edit = prefs.edit()
            edit.putInt("lastRunVersionCode", currentVersion)
            edit.apply()
            StringBuilder().append("calcAppStartStatus: ").append(startStatus)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("Homefinder App", "Error reading versionCode")
        }

    }

    /**
     * Starts push token registration first. It then names the Realm file after the application
     * label and sets it as the default with schema version 13 and the search migration, so opening
     * a file at an older schema version runs the migration.
     */
    private fun initRealm(app: App) {
        app.initDependencies()
        Realm.init(appContext)
        val realmName = app.applicationInfo.loadLabel(app.getPackageManager()).toString() + ".realm"
        Realm.setDefaultConfiguration(
                RealmConfiguration.Builder()
                        .name(realmName)
                        .schemaVersion(13)
                        .migration(SearchRealmMigration())
                        .build()
        )
    }
}
