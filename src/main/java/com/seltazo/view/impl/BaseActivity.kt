/*
 * Provides a shared base for screens that inflate a view binding, keep the navigation bar
 * selection in step, show dialogs and a progress dialog, and turn EventBus events such as errors,
 * logout and saved-search changes into messages for the user. Lifecycle callbacks drive shared
 * flags: onSaveInstanceState sets stateSaved and onResume clears it. isActivityUnusable combines
 * that flag with the finishing and destroyed states to block touch dispatch and fragment commits.
 * The activity registers on the default EventBus in onStart and unregisters in onStop, so its
 * subscriber methods only fire while it is started. Keys sent to the crash reporter are remembered
 * in trackedKeys, saved across recreation, and blanked again in onDestroy.
 */
package com.seltazo.view.impl

import android.app.ProgressDialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import app.core.NotificationRuleManager

import app.error.ErrorType

import com.seltazo.App
import com.seltazo.PreferenceStore
import com.seltazo.component.navigationbar.NavigationBarView
import com.seltazo.component.navigationbar.P24BottomNavigationBar
import com.seltazo.core.exceptions.ServiceConnectionException
import com.seltazo.core.exceptions.ServiceException

import app.config.RemoteConfigImpl

import androidx.viewbinding.ViewBinding

import com.google.gson.Gson

import app.service.PermissionManager

import app.preferences.AndroidEmailStore

import app.di.AnalyticsTrackers
import app.di.LifecycleTrackers

import app.util.DeviceUtils
import app.util.DialogUtils
import app.util.ProviderRegistry
import app.util.ViewUtils

import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import ub.CrashReporter
import ub.ErrorReporter

import app.search4.AccountLoggedOutEvent
import app.search4.ErrorResult
import app.search4.SavedSearchSyncPlan

import app.resources.ResourceIds
import app.resources.StyleResources
import app.resources.ViewIds

import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {
    private var stopped = false
    /**
     * True between onSaveInstanceState and the next onResume; while it is true, isActivityUnusable
     * blocks touches and fragment commits, because fragment transactions committed after state is
     * saved throw.
     */
    private var stateSaved = false
    private var bottomNavigationBar: P24BottomNavigationBar? = null
    private var navigationBar: NavigationBarView? = null
    private var progressDialog: ProgressDialog? = null
    protected lateinit var binding: B
    /**
     * Holds every crash-reporter key set through trackValue. It is null until onCreate, and after
     * recreation it is null if the bundle lacked the entry; keys are then no longer recorded.
     */
    private var trackedKeys: HashSet<String>? = null
    /**
     * Created in onCreate; putTrackedValue turns values into JSON with it.
     */
    private var valueSerializer: Gson? = null
    /**
     * Drained and run in insertion order by onDestroy; the synchronized wrapper guards the list
     * itself if it is touched from more than one thread.
     */
    private val pendingActions: MutableList<Runnable> = Collections.synchronizedList(ArrayList())


    /**
     * Looks up the shared navigation view and selects this screen's entry. The two type checks are
     * separate, so a view of both types gets both selections, and a missing view leaves both
     * fields as they were.
     */
    private fun bindNavigationViews() {
        val navigationBarView = findViewById<View>(ViewIds.navigationBar)
        if (navigationBarView is P24BottomNavigationBar) {
            bottomNavigationBar = navigationBarView.also {
                it.selectItem(getBottomNavigationItemId())
            }
        }
        if (navigationBarView is NavigationBarView) {
            navigationBar = navigationBarView.also {
                it.setSelectedItem(navigationItemIndex)
            }
        }
    }

    /**
     * Subclasses override this to choose the bottom-bar item; the default -1 is passed to
     * selectItem unchanged.
     */
    protected open fun getBottomNavigationItemId(): Int = -1

    /**
     * Passed to setSelectedItem; screens that don't override it select index 1.
     */
    protected open val navigationItemIndex: Int
        get() = 1

    /**
     * Lets callers check whether onCreate has inflated binding yet, since reading a lateinit
     * property before assignment throws.
     */
    protected fun hasBinding(): Boolean = ::binding.isInitialized

    protected fun getStateSaved(): Boolean = stateSaved

    protected fun setStateSaved(stateSaved: Boolean) {
        this.stateSaved = stateSaved
    }

    /**
     * Called once from onCreate, after super.onCreate; the root of the returned binding becomes
     * the content view.
     */
    abstract fun inflateBinding(layoutInflater: LayoutInflater): B

    /**
     * Shows a one-time alert queued in preferences under ALERT_TITLE and ALERT_MESSAGE. Both must
     * be non-empty and the screen must not be LauncherActivity. The keys are emptied before the
     * dialog shows, so a later onStart in any activity won't show it again.
     */
    private fun showAlertIfPending() {
        val title = PreferenceStore.getPreference("ALERT_TITLE", "", String::class.java) as String?
        val message = PreferenceStore.getPreference("ALERT_MESSAGE", "", String::class.java) as String?
        if (this !is LauncherActivity && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
            // Clear the pending alert so it is shown only once
            val titleEditor = PreferenceStore.getPreferences().edit()
            titleEditor.putString("ALERT_TITLE", "")
            titleEditor.apply()
            val messageEditor = PreferenceStore.getPreferences().edit()
            messageEditor.putString("ALERT_MESSAGE", "")
            messageEditor.apply()
            val dialog = AlertDialog.Builder(this, StyleResources.alertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton("Ok", null)
                .show()
            ViewUtils.wrapDialogContent(dialog)
        }
    }

    private var paused = false
    /**
     * The default "Unspecified" is the value trackScreenView skips, so screens that don't override
     * this send no screen view.
     */
    open fun getScreenName(): String = "Unspecified"

    /**
     * No thread mode is given, so this runs on the posting thread. Unless finishing, it reports
     * the exception as shown to the user, lets a ServiceException handle itself, and routes any
     * other throwable to a typed error dialog.
     */
    @Subscribe
    fun onExceptionEvent(event: ErrorResult) {
        if (!isFinishing) {
            val err = Exception(String.format("Exception '%s' displayed to user", event.exception.message))
            ErrorReporter.getInstance().reportDisplayedException(err, this::class.java.name, this)

            when (val e = event.exception) {
                is ServiceException -> e.handleError(this)
                else -> {
                    DialogUtils.showErrorByType(
                        this,
                        e.message,
                        ErrorType.fromThrowable(e)
                    )
                }
            }
        }
        // Runs even while finishing, so an open progress dialog is cancelled whenever an error
        // arrives.
        if (progressDialog != null && progressDialog?.isShowing == true) {
            progressDialog?.cancel()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Hide the keyboard when touching outside the focused text field
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = getCurrentFocus()
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                // Raw coordinates are screen-based, like the global visible rect, so the test
                // holds whichever view received the touch.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    val imm = getSystemService("input_method") as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        // While the activity is unusable the event is swallowed and false is returned. An
        // exception thrown during dispatch is recorded and also becomes false instead of crashing.
        if (!isActivityUnusable) {
            try {
                return super.dispatchTouchEvent(ev)
            } catch (ex: Exception) {
                ErrorReporter.getInstance().recordException(ex)
                return false
            }
        }
        return false
    }

    protected fun popBackStackToTag(tag: String?) {
        supportFragmentManager.popBackStack(tag, 1)
    }

    protected fun findFragmentByTag(tag: String?): Any? {
        return supportFragmentManager.findFragmentByTag(tag)
    }

    /**
     * An action of 1 adds and 2 replaces; any other value commits a transaction with no add or
     * replace, apart from the optional back-stack entry. Nothing happens while finishing or
     * unusable, which avoids a commit after state was saved.
     */
    protected fun commitFragment(frameId: Int, fragment: Fragment, action: Int, tag: String?, addToBackStack: Boolean) {
        if (!this.isFinishing && !this.isActivityUnusable) {
            val ft = supportFragmentManager.beginTransaction()
            if (action == 1) {
                ft.add(frameId, fragment, tag)
            } else if (action == 2) {
                ft.replace(frameId, fragment, tag)
            }
            if (addToBackStack) {
                ft.addToBackStack(tag)
            }
            ft.commit()
        }
    }

    /**
     * Subclasses return true to keep onCreate from requesting an orientation on wide screens.
     */
    protected open fun isOrientationLocked(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The key set and Gson are created first, so trackValue and putTrackedValue have them from
        // the start of creation.
        trackedKeys = HashSet()
        valueSerializer = Gson()
        // Orientation is requested only when the phone layout is off, the smallest width is
        // exactly 600 dp, and the subclass doesn't lock orientation. A width of 599 or 720 leaves
        // orientation alone.
        if (!DeviceUtils.isPhoneLayoutEnabled() && DeviceUtils.smallestScreenWidthDp == 600 && !this.isOrientationLocked()) {
            this.requestedOrientation = 0
        }
        super.onCreate(savedInstanceState)
        val inflater = getLayoutInflater()
        // Inflated only after super.onCreate; hasBinding stays false until this line has run.
        binding = inflateBinding(inflater)
        setContentView(binding.getRoot())
        // onStart sets this again, so an activity that returns to the foreground becomes current
        // once more.
        App.setCurrentActivity(this)
        ServiceConnectionException.dismissDialogSafely()
        configureSoftInput()
        if (savedInstanceState != null) {
            // Restore the tracked keys after recreation
            trackedKeys = savedInstanceState.getSerializable(CRASHLYTICS_EXCEPTION) as HashSet<String>?
        }
    }

    fun configureSoftInput() {
        window.setSoftInputMode(49)
    }

    /**
     * True once state is saved, while finishing, or after destruction; the stateSaved part clears
     * in onResume.
     */
    val isActivityUnusable: Boolean
        get() = stateSaved || isFinishing || isDestroyed

    /**
     * Delivered on the main thread. It prompts for notification settings only when the plan has
     * changes, a notification rule is active, and that rule's display type is 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSavedSearchesUpdated(syncPlan: SavedSearchSyncPlan) {
        if (!isFinishing && syncPlan.hasChanges()) {
            val notificationManager = NotificationRuleManager.instance
            if (notificationManager.hasActiveRule(this)) {
                if (notificationManager.getDisplayType(this) == 4) {
                    ProviderRegistry.provider.promptNotificationSettings(this)
                }
            }
        }
    }

    /**
     * Resets the lifecycle flags, rebinds navigation and sends a screen view on every resume, not
     * only on creation. bindNavigationViews also runs in onStart, so a normal start selects the
     * item twice.
     */
    override fun onResume() {
        super.onResume()
        val androidEmailStore = AndroidEmailStore()
        RemoteConfigImpl.getInstance().setVariant(androidEmailStore.getDarkMode())
        LifecycleTrackers.getInstance().onResume(this)
        bindNavigationViews()
        paused = false
        stopped = false
        stateSaved = false
        trackScreenView(getScreenName())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item gets default handling; the matching item acts like the back key and is
        // reported as handled.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item)
        }
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // The first visible fragment that handles the back press consumes it
        var isScreenTrackingEnabled = false
        for (fragment in supportFragmentManager.fragments) {
            if (fragment !is BaseBindingFragment<*>) continue
            if (fragment.isDetached() || !fragment.isVisible()) continue
            isScreenTrackingEnabled = fragment.isScreenTrackingEnabled()
            if (isScreenTrackingEnabled) break
        }
        if (!isScreenTrackingEnabled) {
            super.onBackPressed()
        }
    }

    /**
     * Called from onStart before super.onStart; on the phone layout it requests orientation 1 on
     * every start unless a subclass overrides it.
     */
    open fun onContentReady() {
        if (DeviceUtils.isPhoneLayoutEnabled()) {
            this.requestedOrientation = 1
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
        LifecycleTrackers.getInstance().onPause(this)
    }

    override fun onStart() {
        AnalyticsTrackers.instance
        onContentReady()
        App.setCurrentActivity(this)
        bindNavigationViews()
        showAlertIfPending()
        // EventBus throws when an object is registered twice, so the check keeps registration to
        // one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Records the running activity class under CurrentActivity for crash reports; onDestroy
        // clears the key again.
        trackValue(KEY_TOP_SCREEN, this::class.java.name)
        super.onStart()
    }

    override fun onStop() {
        stopped = true
        // Pairs with the registration in onStart, so subscriber methods get no events while the
        // activity is stopped.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.getInstance().handlePermissionResult(this, requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        // Dismisses the progress dialog before the window goes, blanks the crash keys, then runs
        // queued actions in insertion order. Actions added during draining also run, because the
        // loop checks the size again.
        dismissProgress()
        clearTrackedValues()
        while (pendingActions.size > 0) {
            pendingActions.removeAt(0).run()
        }
        super.onDestroy()
    }

    protected open fun dismissProgress() {
        if (progressDialog != null) {
            progressDialog?.dismiss()
        }
        progressDialog = null
    }

    @Subscribe
    fun onLogOutEvent(logoutEvent: AccountLoggedOutEvent) {
        showLoggedOutToast()
    }

    private fun showLoggedOutToast() {
        Toast.makeText(this, this.getString(ResourceIds.loggedOutMessage), 0).show()
    }

    /**
     * Each dialog helper does nothing while finishing; the empty button listener only lets the
     * button close the dialog.
     */
    protected fun showMessageDialog(title: String?, message: String?) {
        if (!isFinishing) {
            AlertDialog.Builder(this, StyleResources.alertDialogTheme).setTitle(title).setMessage(message).setPositiveButton(ResourceIds.positiveButtonLabel) {
                    _, _ ->
            }.create().show()
        }
    }

    protected fun showConfirmDialog(title: String?, message: String?, onConfirmListener: DialogInterface.OnClickListener) {
        if (!isFinishing) {
            AlertDialog.Builder(this, StyleResources.alertDialogTheme).setTitle(title).setMessage(message).setPositiveButton(ResourceIds.positiveButtonLabel, onConfirmListener).create().show()
        }
    }

    protected fun showAlertDialog(title: Int, message: Int) {
        if (!isFinishing) {
            AlertDialog.Builder(this, StyleResources.alertDialogTheme).setTitle(title).setMessage(message).setPositiveButton(ResourceIds.positiveButtonLabel) {
                _, _ -> }.create().show()
        }
    }

    /**
     * Keeps at most one progress dialog: a call while one is showing is ignored, even with
     * different text. The dialog is indeterminate and can't be cancelled by the user, so it stays
     * until dismissProgress or an error event.
     */
    protected fun showProgress(title: String?, message: String?) {
        if (progressDialog != null && progressDialog?.isShowing == true) {
            return
        }
        progressDialog = ProgressDialog.show(this, title, message, true, false)
    }

    /**
     * The title is passed through as given, including the default null.
     */
    fun trackScreenView(screenName: String, title: Int? = null) {
        if (screenName != "Unspecified") {
            val tracker = AnalyticsTrackers.instance
            tracker.trackScreenView(screenName, title)
        }
    }

    /**
     * A null value returns early, so it never clears a key. Otherwise the value goes out as JSON,
     * for example a list of 1 and 2 as [1,2]. Before onCreate the serializer is null, so the key
     * is set to null.
     */
    fun putTrackedValue(key: String?, value: Any?) {
        if (value == null) return
        trackValue(key, valueSerializer?.toJson(value))
    }

    fun trackValue(key: String?, value: String?) {
        // Forward the value to the crash reporter
        if (key != null) {
            CrashReporter.getInstance().setCustomKey(key, value)
        }
        // The key is remembered even when the value is null, so clearTrackedValues and
        // onSaveInstanceState see every key used.
        key?.let { trackedKeys?.add(it) }
    }

    /**
     * Sets each remembered key to null in the crash reporter, then empties the set. trackValue
     * adds back the key it is blanking, which leaves the set unchanged.
     */
    fun clearTrackedValues() {
        val iterator = trackedKeys?.iterator()
        while (iterator != null && iterator.hasNext()) {
            trackValue(iterator.next(), null)
        }
        trackedKeys?.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved before stateSaved flips; onCreate reads it back under the same key after
        // recreation.
        outState.putSerializable(CRASHLYTICS_EXCEPTION, trackedKeys)
        stateSaved = true
    }

    companion object {
        /**
         * Bundle key for trackedKeys, not a crash-reporter key.
         */
        private const val CRASHLYTICS_EXCEPTION = "CRASHLYTICS_VARS"
        private const val KEY_TOP_SCREEN = "CurrentActivity"
    }
}
