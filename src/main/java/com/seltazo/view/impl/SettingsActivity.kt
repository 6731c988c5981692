/*
 * Runs the settings screen. View-model LiveData drives the switches, section visibility, theme
 * label, banner and version footer, and user taps lead to confirmation dialogs that call back into
 * the view model. Click and check listeners are attached in onResume and removed in onPause. The
 * themeLabelIds array and selectedThemeIndex are shared by applyThemeName and the theme picker, so
 * a list position always maps to the same string resource id.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.core.VersionInfo
import app.reporting.ErrorReporter
import app.resources.ResourceIds
import datastate.ParameterFactory
import app.resources.StyleResources
import app.resources.ViewIds
import app.ui.binding.SettingsBinding
import app.util.ProviderRegistry
import app.util.ToastUtils
import app.viewmodel.SettingsViewModel
import app.viewmodel3.MapViewModelFactory

@SuppressLint("NonConstantResourceId")
class SettingsActivity : ViewModelActivity<SettingsViewModel, SettingsBinding>() {

    /**
     * Must be assigned before createViewModel runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory
    /**
     * The order here is the row order of the picker and the meaning of selectedThemeIndex. For
     * example, index 1 is the system default option.
     */
    private val themeLabelIds = intArrayOf(
        ResourceIds.themeOptionLight,
        ResourceIds.themeOptionSystemDefault,
        ResourceIds.themeOptionDark
    )
    /**
     * Can become -1 when applyThemeName gets an id that is not in themeLabelIds. The picker then
     * opens with no row checked.
     */
    private var selectedThemeIndex = 0
    /**
     * Kept across activity recreation through the saved-state bundle under
     * HAS_LOGGED_TRACK_SCREEN.
     */
    private var hasLoggedTrackScreen = false

    override fun createViewModel(): SettingsViewModel {
        return ViewModelProvider(this, viewModelProviderFactory).get(SettingsViewModel::class.java)
    }

    override fun observeViewModel() {
        // Null emissions are skipped by let, but a non-null value of another type throws
        // ClassCastException at the cast.
        viewModel.getUserDetails().observe(this, Observer { isUserLogged -> isUserLogged?.let { setSwitchChecked(it as Boolean) } })
        viewModel.getAppConfigLive().observe(this, Observer { permissionState -> permissionState?.let { setPermissionSectionVisible(it as Boolean) } })
        viewModel.getUserPreferences().observe(this, Observer { optInState -> optInState?.let { setMarketingChecked(it as Boolean) } })
        viewModel.getAppFlags().observe(this, Observer { sectionState -> sectionState?.let { setContentSectionVisible(it as Boolean) } })
        viewModel.getLocalPreferences().observe(this, Observer { preferenceId -> preferenceId?.let { applyThemeName(it as Int) } })

        // Unlike the observers above, a null emission here throws at the !! instead of being
        // skipped.
        viewModel.getPendingAction().observe(this, Observer {
            handleResource(it!! as ParameterFactory<*>) { hideBanner() }
        })

        viewModel.getLocationStatus().observe(this, Observer {
            handleResource(it!! as ParameterFactory<*>) { updateVersionLabel() }
        })

        // There is no null check here, so a null emission fails at the Boolean cast.
        viewModel.getAuthState().observe(this, Observer { isUserLoggedIn ->
            binding.headerRow.visibility = if (isUserLoggedIn as Boolean) View.VISIBLE else View.GONE
        })
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): SettingsBinding {
        return SettingsBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String {
        return "Settings"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        // The flag is restored only when the activity is recreated. A fresh launch keeps false.
        savedInstanceState?.let {
            hasLoggedTrackScreen = it.getBoolean(HAS_LOGGED_TRACK_SCREEN)
        }
    }

    override fun onResume() {
        super.onResume()
        // Listeners are attached only while resumed. LiveData values delivered during onStart set
        // the switches without calling back into the view model. While resumed, a programmatic
        // setSwitchChecked that changes the state does fire these listeners.
        binding.logoutButton.setOnClickListener { onLogoutClicked() }
        binding.deleteAccountButton.setOnClickListener { onDeleteAccountClicked() }
        binding.exportButton.setOnClickListener { onExportClicked() }
        binding.themeButton.setOnClickListener { onThemeClicked() }

        binding.notificationsSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onPrimarySwitchChanged(isChecked)
        }

        binding.marketingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onSecondarySwitchChanged(isChecked)
        }

        // openDevTools returns true, so the long click is consumed.
        binding.footer.setOnLongClickListener { openDevTools() }

        binding.infoButton.setOnClickListener { openInfoSheet() }
    }

    override fun onPause() {
        // Listeners are detached before super.onPause so nothing reacts to view changes outside
        // the resumed state.
        binding.logoutButton.setOnClickListener(null)
        binding.deleteAccountButton.setOnClickListener(null)
        binding.exportButton.setOnClickListener(null)
        binding.themeButton.setOnClickListener(null)

        binding.notificationsSwitch.setOnCheckedChangeListener(null)
        binding.marketingSwitch.setOnCheckedChangeListener(null)

        binding.footer.setOnLongClickListener(null)
        binding.infoButton.setOnClickListener(null)
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The flag is written before super saves the rest of the state.
        outState.putBoolean(HAS_LOGGED_TRACK_SCREEN, hasLoggedTrackScreen)
        super.onSaveInstanceState(outState)
    }

    private fun onPrimarySwitchChanged(isChecked: Boolean) {
        viewModel.setUserNotifications(isChecked)
    }

    private fun onSecondarySwitchChanged(isChecked: Boolean) {
        viewModel.setMarketingOptIn(isChecked)
    }

    private fun onLogoutClicked() {
        showLogoutDialog()
    }

    private fun onDeleteAccountClicked() {
        showDeleteAccountDialog()
    }

    private fun onExportClicked() {
        showExportDialog()
    }

    private fun onThemeClicked() {
        showThemePicker()
    }

    private fun openInfoSheet() {
        ProviderRegistry.provider.showInfoSheet(supportFragmentManager)
    }

    private fun openDevTools(): Boolean {
        val intent = Intent(this, DevToolsActivity::class.java)
        startActivity(intent)
        return true
    }

    /**
     * getString throws for an unknown resource id. The catch then logs it and shows a fixed
     * fallback label. The index is updated in both cases.
     */
    fun applyThemeName(currentTheme: Int) {
        try {
            val themeLabel = getString(currentTheme)
            binding.themeLabel.text = themeLabel
        } catch (e: Exception) {
            ErrorReporter.getInstance().logException(e)
            binding.themeLabel.text = "System default"
        }
        // indexOf returns -1 when currentTheme is not one of the three ids.
        selectedThemeIndex = themeLabelIds.indexOf(currentTheme)
    }

    fun hideBanner() {
        binding.bannerRow.visibility = View.GONE
    }

    fun updateVersionLabel() {
        binding.footer.text = VersionInfo.instance.getVersionName(this)
    }

    fun setSwitchChecked(isEnabled: Boolean) {
        binding.notificationsSwitch.isChecked = isEnabled
    }

    fun setPermissionSectionVisible(active: Boolean) {
        binding.permissionSection.visibility = if (active) View.VISIBLE else View.GONE
        // Both section setters finish here, so the detail row always reflects whichever section
        // changed last together with the other one's current state.
        updateDetailVisibility()
    }

    fun setMarketingChecked(isEnabled: Boolean) {
        binding.marketingSwitch.isChecked = isEnabled
    }

    fun setContentSectionVisible(active: Boolean) {
        binding.contentSection.visibility = if (active) View.VISIBLE else View.GONE
        updateDetailVisibility()
    }

    // The detail row is shown while at least one of the two sections is visible.
    private fun updateDetailVisibility() {
        // INVISIBLE counts as hidden too. For example, permission VISIBLE and content GONE keeps
        // the detail row visible.
        val isPrimaryHidden = binding.permissionSection.visibility != View.VISIBLE
        val isSecondaryHidden = binding.contentSection.visibility != View.VISIBLE
        binding.detailRow.visibility = if (isPrimaryHidden && isSecondaryHidden) View.GONE else View.VISIBLE
    }

    private fun showLogoutDialog() {
        AlertDialog.Builder(this, StyleResources.alertDialogTheme).apply {
            setTitle(ResourceIds.logoutDialogTitle)
            setMessage(ResourceIds.logoutDialogMessage)
            // The toast is shown right after calling signOut and does not wait for any result from
            // the view model.
            setPositiveButton(ResourceIds.confirmLabel) { _, _ ->
                viewModel.signOut()
                ToastUtils.showToast(this@SettingsActivity, ResourceIds.actionDoneMessage)
            }
            // The empty listener still shows a cancel button. Tapping it closes the dialog with no
            // further action.
            setNegativeButton(ResourceIds.cancelLabel) { _, _ -> }
        }.create().show()
    }

    private fun showDeleteAccountDialog() {
        AlertDialog.Builder(this, StyleResources.alertDialogTheme).apply {
            setTitle(ResourceIds.deleteAccountDialogTitle)
            setMessage(ResourceIds.deleteAccountDialogMessage)
            // Same flow as logout. Confirming calls deleteAccount and then shows the same
            // completion toast.
            setPositiveButton(ResourceIds.confirmLabel) { _, _ ->
                viewModel.deleteAccount()
                ToastUtils.showToast(this@SettingsActivity, ResourceIds.actionDoneMessage)
            }
            setNegativeButton(ResourceIds.cancelLabel) { _, _ -> }
        }.create().show()
    }

    private fun showExportDialog() {
        val builder = AlertDialog.Builder(this, StyleResources.alertDialogTheme)
        builder.setTitle(ResourceIds.exportDialogTitle)
        // Confirming calls clearLocalData and then shows a toast with the same exportAction string
        // as the button.
        builder.setPositiveButton(ResourceIds.exportAction) { _, _ ->
            viewModel.clearLocalData()
            ToastUtils.showToast(this@SettingsActivity, ResourceIds.exportAction)
        }
        builder.setNegativeButton(ResourceIds.cancelLabel) { _, _ -> }
        builder.create().show()
    }

    private fun showThemePicker() {
        val builder = AlertDialog.Builder(this, StyleResources.alertDialogTheme)
        builder.setTitle(ResourceIds.themeDialogTitle)
        // Tapping a row only moves selectedThemeIndex. Nothing is applied until OK is pressed.
        builder.setSingleChoiceItems(getThemeLabels(), selectedThemeIndex) { _, index ->
            selectedThemeIndex = index
        }
        // When a row is chosen, OK updates the label at once and passes the chosen resource id to
        // the view model.
        builder.setPositiveButton("OK") { dialog, _ ->
            if (selectedThemeIndex in themeLabelIds.indices) {
                // Reached only for indices 0 to 2. With -1, OK just closes the dialog.
                binding.themeLabel.setText(themeLabelIds[selectedThemeIndex])
                viewModel.setPreferenceId(themeLabelIds[selectedThemeIndex])
            }
            dialog.dismiss()
        }
        builder.create().show()
    }

    private fun getThemeLabels(): Array<CharSequence> {
        // Labels are built in themeLabelIds order, so the picker's row index equals the array
        // index used on OK.
        return Array(themeLabelIds.size) { index -> getString(themeLabelIds[index]) }
    }

    companion object {
        private const val HAS_LOGGED_TRACK_SCREEN = "HAS_LOGGED_TRACK_SCREEN"
    }
}
