/*
 * Hosts the startup screen behind a progress overlay and decides where the app goes once loading
 * finishes. onCreate records the launch intent's action, data, referrer and any extras, and
 * onStart records whether the Play services check passes. The view model's four load results drive
 * the flow: the first calls routeToNextScreen, the second and third change the message text, and
 * the fourth calls handleInitialized. handleInitialized then sends the user to a deep link, a
 * notification target or the home screen. A long press on the overlay can open developer tools,
 * but only while the activity is resumed.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ProgressOverlayBinding
import com.seltazo.App
import app.config.RemoteConfigImpl
import app.viewmodel3.MapViewModelFactory
import model.Resource
import app.service.NotificationService
import reporting.ErrorReporter
import app.resources.BooleanIds
import app.resources.ResourceIds
import app.resources.StyleResources
import app.routing.UrlRouter
import app.util.ApplicationExpiryManager
import app.util.DialogUtils
import app.util.ProviderRegistry
import app.util.SearchCriteriaManager
import app.util.AppUtils.checkPlayServices
import app.util.TextFormatter2.isBlankText
import viewmodel.LauncherViewModel
import java.lang.ref.WeakReference

@SuppressLint("NonConstantResourceId")
open class LauncherActivity : ViewModelActivity<LauncherViewModel, ProgressOverlayBinding>() {

    /**
     * Set on every onStart from checkPlayServices; when false, handleInitialized shows the
     * unavailable text and does not route anywhere.
     */
    private var isAuthenticated = false
    /**
     * Copied once from the launch intent in onCreate; together with action it decides whether
     * handleLaunchIntent treats the launch as a deep link.
     */
    private var dataString: String? = null
    private var action: String? = null
    /**
     * Must be assigned before createViewModel runs, or reading this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory

    private var referrer: Uri? = null

    /**
     * Becomes true once request code 101 comes back, and from then on onResume skips
     * viewModel.refresh; nothing in this class sets it back to false.
     */
    private var returnedFromSettings: Boolean = false



    /**
     * Built in onCreate whenever the launch intent carries any non-empty extras, even if the
     * listing and notification keys are absent.
     */
    private var pendingIntent: Intent? = null

    /**
     * Checks in priority order: deep link, then pending notification intent, then home screen. For
     * example, an ACTION_VIEW launch with data goes to UrlRouter, but the same intent reopened
     * from recents goes on to pendingIntent or home, so the link is not replayed.
     */
    private fun handleLaunchIntent() {
        val launchedFromHistory =
            intent != null && intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0
        if (!isBlankText(dataString) && action != Intent.ACTION_MAIN && !launchedFromHistory) {
            dataString?.let {
                UrlRouter.handleUrl(it, referrer)
            }
        } else if (pendingIntent != null) {
            startActivity(pendingIntent)
        } else {
            ProviderRegistry.provider.openHomeScreen(this)
        }
    }

    /**
     * Its result is the long-click result, so the click is consumed only when the dev-tools
     * boolean resource is on.
     */
    private fun openDevToolsIfEnabled(): Boolean {
        return if (resources.getBoolean(BooleanIds.devToolsEnabled)) {
            startActivity(Intent(this, DevToolsActivity::class.java))
            true
        } else false
    }

    /**
     * The dialog's single button calls finishAffinity, which closes this activity and every
     * activity below it in the same task.
     */
    fun showError(message: String) {
        val alert =
            AlertDialog.Builder(this, StyleResources.alertDialogTheme)
                .setTitle("ERROR")
                .setMessage(ResourceIds.errorDialogMessage)
                .setPositiveButton(ResourceIds.errorDialogButton) { d, i ->
                    finishAffinity()
                }
        alert.create().show()
    }

    override fun inflateBinding(inflater: LayoutInflater): ProgressOverlayBinding {
        return ProgressOverlayBinding.inflate(inflater)
    }

    override fun createViewModel(): LauncherViewModel {
        // Going through ViewModelProvider with the injected factory returns the same
        // LauncherViewModel instance across configuration changes.
        return ViewModelProvider(this, viewModelProviderFactory).get(LauncherViewModel::class.java)
    }

    /**
     * Runs after the first load result. On a new-version start, prepareNewVersion is called before
     * the expiry check, so it happens even if the app turns out to be expired.
     */
    fun routeToNextScreen() {
        val isNewVersion = App.startStatus == App.AppStartStatus.NewVersion

        if (isNewVersion) {
            viewModel.prepareNewVersion()
        }

        try {
            val expiryInfo = ApplicationExpiryManager.getInstance().getExpiredInfo()

            if (expiryInfo == null || !expiryInfo.isExpired) {

                // This check is separate from the one below, so startInitialLoad and load may both
                // run in the same pass.
                if (RemoteConfigImpl.getInstance().isSetupDone) {
                    viewModel.startInitialLoad(WeakReference(this))
                }
                // Reloads with argument 0 when loading is incomplete or the version is new. If
                // loading is complete and the version is unchanged, it goes straight to
                // handleInitialized.
                if (!viewModel.isLoadComplete || isNewVersion) {
                    viewModel.load(WeakReference(this), 0)
                } else {
                    handleInitialized()
                }
            } else {
                ProviderRegistry.provider.showExpiredScreen(this)
            }
        } catch (e: RuntimeException) {
            ErrorReporter.instance.logException(e)
            DialogUtils.showWarningDialog(this)
        }
    }

    fun showPreparingText() {
        // runOnUiThread lets view-model callbacks on any thread update the text; on the main
        // thread the text is set at once.
        runOnUiThread {
            binding.messageText.setText(ResourceIds.preparingText)
        }
    }

    fun showWaitingText() {
        runOnUiThread {
            binding.messageText.setText(ResourceIds.waitingText)
        }
    }

    fun handleInitialized() {
        if (!isAuthenticated) {
            binding.messageText.text = baseContext.getString(ResourceIds.unavailableText, getString(ResourceIds.unavailableTextArgument))
        } else {
            // Clears user alerts only on the authenticated path, just before routing.
            SearchCriteriaManager.instance.clearUserAlerts()
            handleLaunchIntent()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 101 is handled here; every other result goes to the superclass.
        if (requestCode == 101) {
            returnedFromSettings = true
            ProviderRegistry.provider.onSettingsReturned(this)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Intent fields are read only here; onNewIntent just calls super, so a later intent does
        // not change them.
        intent?.apply {
            this@LauncherActivity.action = this.action
            this@LauncherActivity.dataString = this.dataString
            referrer = this.getParcelableExtra(Intent.EXTRA_REFERRER)

            // Each notification key may be missing, in which case buildIntent receives null for
            // it.
            if (extras != null && !extras.isEmpty) {
                pendingIntent = NotificationService.buildIntent(
                    this@LauncherActivity,
                    this.extras?.getString("listingId"),
                    this.extras?.getString("listingUrl"),
                    this.extras?.getString("notificationId")
                )
            }
        }
        ErrorReporter.instance.initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onPause() {
        // The listener is removed while paused and added back in onResume, so the dev-tools
        // gesture works only while the screen is in the foreground.
        binding.overlayFrame.setOnLongClickListener(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!returnedFromSettings) {
            viewModel.refresh()
        }
        binding.overlayFrame.setOnLongClickListener(::onLogoLongClick)
    }

    override fun onStart() {
        super.onStart()
        RemoteConfigImpl.getInstance()
        // Re-checked on every start, so returning from another screen updates isAuthenticated
        // before any later handleInitialized call.
        val res = checkPlayServices(this)
        isAuthenticated = res
    }

    override fun onStop() {
        super.onStop()
    }

    override fun observeViewModel() {
        // Maps each view-model stream to its handler; the four load results map in order to
        // routing, preparing text, waiting text and initialization.
        viewModel.errorMessage.observe(this,::showErrorFromViewModel)
        viewModel.firstLoadResult.observe(this,::observeFirstLoadResult)
        viewModel.secondLoadResult.observe(this,::observeSecondLoadResult)
        viewModel.thirdLoadResult.observe(this,::observeThirdLoadResult)
        viewModel.fourthLoadResult.observe(this,::observeFourthLoadResult)
    }

    private fun onLogoLongClick(view: View): Boolean {
        return openDevToolsIfEnabled()
    }

    private fun showErrorFromViewModel(
        message: String,
    ) {
        showError(message)
    }

    private fun observeFirstLoadResult(
        resource: Resource<Boolean>?,
    ) {
        // The !! assertion means a null value emitted on this LiveData throws
        // NullPointerException.
        handleResource(resource!!, ::routeAfterFirstLoad)
    }

    /**
     * The Boolean payload is ignored, so any result delivered to this callback leads to
     * routeToNextScreen.
     */
    private fun routeAfterFirstLoad(b: Boolean) {
        routeToNextScreen()
    }

    private fun observeSecondLoadResult(
        resource: Resource<Boolean>?,
    ) {
        handleResource(resource!!, ::showPreparingAfterSecondLoad)
    }

    private fun showPreparingAfterSecondLoad(b: Boolean) {
        showPreparingText()
    }

    private fun observeThirdLoadResult(
        resource: Resource<Boolean>?,
    ) {
        handleResource(resource!!, ::showWaitingAfterThirdLoad)
    }

    private fun showWaitingAfterThirdLoad(b: Boolean) {
        showWaitingText()
    }

    private fun observeFourthLoadResult(
        resource: Resource<Boolean>?,
    ) {
        handleResource(resource!!, ::handleInitializedAfterFourth)
    }

    private fun handleInitializedAfterFourth(b: Boolean) {
        handleInitialized()
    }

    companion object {
        private val TAG = javaClass.simpleName
    }
}
