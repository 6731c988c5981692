/*
 * Shows the saved searches list in a dialog whose toolbar navigation button closes it and whose
 * action button opens a new search. The list is added as a child fragment once and reused after
 * recreation. Click listeners are set in onResume and removed in onPause. Every dismissal is
 * posted on the EventBus.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.seltazo.App
import com.seltazo.core.models.SearchCriteria
import com.seltazo.view.impl.savedScreen.SavedSearchesFragment

import app.util.DeviceUtils
import app.util.ProviderRegistry

import app.ui.binding.ButtonToolbarBinding

import org.greenrobot.eventbus.EventBus

import app.search4.SavedSearchesDialogDismissedEvent

import app.resources.StyleResources
import app.resources.ViewIds

@SuppressLint("NonConstantResourceId")
class SavedSearchesDialogFragment : BaseBindingDialogFragment<ButtonToolbarBinding>() {
    private var savedScreenFragment: SavedSearchesFragment? = null
    /**
     * Does nothing when the dialog no longer exists.
     */
    private val navigationClickListener = View.OnClickListener { view: View? ->
        val dialog = this.dialog ?: return@OnClickListener
        dialog.dismiss()
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): ButtonToolbarBinding {
        val binding = ButtonToolbarBinding.inflate(getLayoutInflater(), viewGroup, false)
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme depends on the host: TabAlertsActivity gets the alert dialog theme, and any
        // other host gets the general dialog theme.
        if (getContext() is TabAlertsActivity) {
            this.setStyle(0, StyleResources.alertDialogTheme)
        } else {
            this.setStyle(0, StyleResources.dialogTheme)
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val view = super.onCreateView(layoutInflater, viewGroup, bundle)
        val fragmentManager = this.getChildFragmentManager()
        // After recreation the child manager already holds the fragment; reusing it keeps a second
        // copy out of the container.
        val savedFragment = fragmentManager.findFragmentById(ViewIds.savedSearchesContainer)
        if (savedFragment is SavedSearchesFragment) {
            savedScreenFragment = savedFragment
        }
        if (savedScreenFragment == null) {
            savedScreenFragment = SavedSearchesFragment.newInstance()
            val transaction = this.getChildFragmentManager().beginTransaction()
            transaction.add(ViewIds.savedSearchesContainer, savedScreenFragment as Fragment)
            transaction.commit()
        }
        return view
    }

    fun performSearch() {
        // Does nothing when the app has no current fragment manager; otherwise it opens a search
        // with SearchCriteria(1), and the last argument is true whenever the phone layout is off.
        val fragmentManager: FragmentManager? = App.fragmentManager
        if (fragmentManager != null) {
            val searchCriteria = SearchCriteria(1)
            ProviderRegistry.provider.openSearch(fragmentManager, searchCriteria, !DeviceUtils.isPhoneLayoutEnabled())
        }
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        // Posted before super.onDismiss, so subscribers hear of every dismissal, including one
        // from the toolbar button.
        EventBus.getDefault().post(SavedSearchesDialogDismissedEvent())
        super.onDismiss(dialogInterface)
    }

    override fun onPause() {
        super.onPause()
        // Listeners are cleared while paused so clicks can't act on a paused fragment; onResume
        // sets them again.
        binding2.toolbar.setNavigationOnClickListener(null)
        binding2.actionButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding2.toolbar.setNavigationOnClickListener(navigationClickListener)
        binding2.actionButton.setOnClickListener(View.OnClickListener { view: View? -> performSearch() })
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)
        // Window features must be requested before the dialog's content is set, so this happens
        // right after creation.
        dialog.requestWindowFeature(1)
        return dialog
    }

}
