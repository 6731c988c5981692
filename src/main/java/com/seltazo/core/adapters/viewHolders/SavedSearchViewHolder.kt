/*
 * Presents one saved search as a card with its description, criteria details and push, email and
 * daily-or-instant alert toggles, plus taps that open its results, confirm deletion or open alert
 * settings. bind stores the model and context, fills the views, paints the toggles from the model
 * and then attaches the toggle listeners. Each toggle click changes savedSearch in place, calls
 * persistChanges and restyles the buttons itself. setLifecycleOwner registers the holder both with
 * the owner's lifecycle, so ON_DESTROY runs doCleanup, and with EventBus, so a SavedSearchHolder
 * event with the same id can overwrite the alert flags and repaint.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.core.AppSessionObserver
import app.resources.ColorRes
import app.resources.ResourceIds
import app.resources.ViewIds
import app.ui.binding.CardBinding
import app.util.DialogUtils
import app.util.ProviderRegistry
import app.util.SearchCriteriaManager
import app.util.ViewUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.seltazo.App
import com.seltazo.core.models.ISavedSearch
import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.isValidForUserAlert
import com.seltazo.view.impl.BaseActivity
import org.greenrobot.eventbus.Subscribe
import uc.Debouncer
import app.search4.SavedSearchHolder
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

class SavedSearchViewHolder(itemView: CardBinding) :
    BaseViewHolder<CardBinding>(itemView),
    PopupMenu.OnMenuItemClickListener {

    /**
     * Null until bind receives a SavedSearch; other ISavedSearch types are ignored, so the
     * previous search stays bound.
     */
    private var savedSearch: SavedSearch? = null
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null
    /**
     * Set by bind; the delete dialogs do nothing while it is null.
     */
    private var context: Context? = null
    /**
     * Used only by openSearch, so root taps go through the debouncer while toggle clicks act at
     * once.
     */
    private val debounce = Debouncer()

    /**
     * Exactly one of daily and instant is styled as selected; an unbound or non-daily search shows
     * instant.
     */
    private fun updateDailyInstantToggle() {
        if (savedSearch?.isSentDaily == true) {
            binding.firstSection.dailyInstantToggleGroup.check(ViewIds.dailyButton)
            styleSelectedButton(binding.firstSection.dailyInstantToggleGroup, ViewIds.dailyButton)
            styleUnselectedButton(binding.firstSection.dailyInstantToggleGroup, ViewIds.instantButton)
        } else {
            binding.firstSection.dailyInstantToggleGroup.check(ViewIds.instantButton)
            styleSelectedButton(binding.firstSection.dailyInstantToggleGroup, ViewIds.instantButton)
            styleUnselectedButton(binding.firstSection.dailyInstantToggleGroup, ViewIds.dailyButton)
        }
    }

    /**
     * When email is off only the styling changes; the group's checked state is not touched here.
     */
    private fun updateEmailToggle() {
        if (savedSearch?.emailEnabled == true) {
            binding.firstSection.emailToggleGroup.check(ViewIds.emailButton)
            styleSelectedButton(binding.firstSection.emailToggleGroup, ViewIds.emailButton)
        } else {
            styleUnselectedButton(binding.firstSection.emailToggleGroup, ViewIds.emailButton)
        }
    }

    /**
     * Called from bind before bindClicks, so the initial styling comes from the model and not from
     * a click.
     */
    private fun updateToggles() {
        updatePushToggle()
        updateEmailToggle()
        updateDailyInstantToggle()
    }

    private fun updatePushToggle() {
        if (savedSearch?.pushEnabled == true) {
            binding.firstSection.pushToggleGroup.check(ViewIds.pushButton)
            styleSelectedButton(binding.firstSection.pushToggleGroup, ViewIds.pushButton)
        } else {
            styleUnselectedButton(binding.firstSection.pushToggleGroup, ViewIds.pushButton)
        }
    }

    private fun refreshToggles() {
        updateToggles()
    }

    /**
     * Builds the criteria to open from a clone of the saved search, then sets alertId on the clone
     * separately.
     */
    private fun openSearch() {
        debounce.submit {
            savedSearch?.let {
                val searchCriteria = it.cloneCriteria(it.id)
                searchCriteria.alertId = it.alertId

                // Uses the view's own context rather than the context stored by bind.
                val context: Context = itemView.context
                ProviderRegistry.provider.openSearchResults(context, searchCriteria)
            }
        }
    }

    /**
     * Background and stroke get the same color, so the border blends into the fill; a button id
     * missing from the group is skipped.
     */
    private fun styleSelectedButton(toggleGroup: MaterialButtonToggleGroup, buttonId: Int) {
        val button = toggleGroup.findViewById(buttonId) as MaterialButton?

        button?.let {
            it.backgroundTintList =
                ContextCompat.getColorStateList(itemView.context, ColorRes.selectedButtonBackground)
            it.iconTint = ContextCompat.getColorStateList(itemView.context, ColorRes.selectedButtonContent)
            it.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.selectedButtonContent))
            it.strokeColor =
                ContextCompat.getColorStateList(itemView.context, ColorRes.selectedButtonBackground)
        }
    }

    /**
     * Unlike the selected style, background, icon, text and stroke each use their own color
     * resource.
     */
    private fun styleUnselectedButton(toggleGroup: MaterialButtonToggleGroup, buttonId: Int) {
        val button = toggleGroup.findViewById(buttonId) as MaterialButton?
        button?.let {
            it.backgroundTintList =
                ContextCompat.getColorStateList(itemView.context, ColorRes.unselectedButtonBackground)
            it.iconTint = ContextCompat.getColorStateList(itemView.context, ColorRes.unselectedButtonIcon)
            it.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.unselectedButtonText))
            it.strokeColor =
                ContextCompat.getColorStateList(itemView.context, ColorRes.unselectedButtonStroke)
        }
    }

    /**
     * Daily and instant exclude each other: each click sets isSentDaily and restyles both buttons.
     * bind calls this each time, replacing the listeners.
     */
    private fun bindDailyButton() {
        binding.firstSection.dailyInstantToggleGroup
            .findViewById<MaterialButton>(ViewIds.dailyButton)
            .setOnClickListener {
                savedSearch?.isSentDaily = true
                persistChanges()

                styleSelectedButton(binding.firstSection.dailyInstantToggleGroup, ViewIds.dailyButton)
                styleUnselectedButton(binding.firstSection.dailyInstantToggleGroup, ViewIds.instantButton)
            }
    }

    private fun bindEmailButton() {
        binding.firstSection.emailToggleGroup
            .findViewById<MaterialButton>(ViewIds.emailButton)
            .setOnClickListener {
                // With no search bound the click does nothing.
                val search: SearchCriteria = savedSearch ?: return@setOnClickListener

                // Flips the flag before restyling; example: emailEnabled true becomes false, so
                // the button gets the unselected style.
                search.emailEnabled = !search.emailEnabled
                persistChanges()

                if (search.emailEnabled) {
                    styleSelectedButton(binding.firstSection.emailToggleGroup, ViewIds.emailButton)
                } else {
                    styleUnselectedButton(binding.firstSection.emailToggleGroup, ViewIds.emailButton)
                }
            }
    }

    private fun bindInstantButton() {
        binding.firstSection.dailyInstantToggleGroup
            .findViewById<MaterialButton>(ViewIds.instantButton)
            .setOnClickListener {
                savedSearch?.isSentDaily = false
                persistChanges()

                styleSelectedButton(binding.firstSection.dailyInstantToggleGroup, ViewIds.instantButton)
                styleUnselectedButton(binding.firstSection.dailyInstantToggleGroup, ViewIds.dailyButton)
            }
    }

    private fun bindPushButton() {
        binding.firstSection.pushToggleGroup
            .findViewById<MaterialButton>(ViewIds.pushButton)
            .setOnClickListener {
                // Same pattern as email: no bound search means no change, otherwise pushEnabled
                // flips and the style follows the new value.
                val search: SearchCriteria = savedSearch ?: return@setOnClickListener

                search.pushEnabled = !search.pushEnabled
                persistChanges()

                if (search.pushEnabled) {
                    styleSelectedButton(binding.firstSection.pushToggleGroup, ViewIds.pushButton)
                } else {
                    styleUnselectedButton(binding.firstSection.pushToggleGroup, ViewIds.pushButton)
                }
            }
    }

    private fun bindClicks() {
        bindPushButton()
        bindEmailButton()
        bindDailyButton()
        bindInstantButton()
    }

    /**
     * Hands the changed saved search to the manager's removeAlert; the !! requires a search to be
     * bound.
     */
    private fun persistChanges() {
        SearchCriteriaManager.instance.removeAlert(savedSearch!!)
    }

    /**
     * Shows a dialog whose runnable deletes the bound search; with no stored context nothing is
     * shown.
     */
    private fun showDeleteDialog() {
        context?.let {
            DialogUtils.showRunnableDialog(
                it,
                it.getString(ResourceIds.deleteSavedSearchTitle),
                it.getString(ResourceIds.deleteSavedSearchMessage)
            ) {
                SearchCriteriaManager.instance.deleteSavedSearch(savedSearch)
            }
        }
    }

    /**
     * Uses the global App.activity instead of the stored context, and needs both it and a bound
     * search.
     */
    private fun showAlertDialog() {
        if (App.activity != null) {
            savedSearch?.let {
                ProviderRegistry.provider.showAlertSettings(App.activity!!, it)
            }
        }
    }

    /**
     * Runs on the owner's ON_DESTROY and undoes both registrations made in setLifecycleOwner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun doCleanup() {
        lifecycleOwnerRef?.let {
            it.get()?.let { lifecycleOwner ->
                lifecycleOwner.lifecycle?.removeObserver(this)
            }
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // An unusable activity makes the click unhandled, so no dialog is opened on it.
        if (itemView.context is BaseActivity<*> && (itemView.context as BaseActivity<*>).isActivityUnusable) {
            return false
        }

        return when {
            // Delete reports the click as handled even when no context is stored and no dialog
            // appears.
            item.itemId == ViewIds.deleteMenuItem -> {
                context?.let {
                    DialogUtils.showRunnableDialog(
                        it,
                        it.getString(ResourceIds.deleteSavedSearchTitle),
                        it.getString(ResourceIds.deleteSavedSearchMessage)
                    ) {
                        SearchCriteriaManager.instance.deleteSavedSearch(savedSearch)
                    }
                }
                true
            }
            else -> {
                val activity = App.activity
                val search: SavedSearch? = savedSearch
                // Alert settings need an activity and a bound search; any other item id returns
                // false.
                if (activity != null && search != null && item.itemId == ViewIds.alertSettingsMenuItem) {
                    ProviderRegistry.provider.showAlertSettings(activity, search)
                    true
                } else {
                    false
                }
            }
        }
    }

    // Restores the alert settings carried by the event for this saved search
    @Subscribe
    fun onSyncFailedEvent(holder: SavedSearchHolder) {
        val event: SavedSearch = holder.savedSearch
        // Events for other saved searches are ignored. With the default thread mode the toggles
        // repaint on the posting thread.
        if (savedSearch != null && event.id == savedSearch!!.id) {
            savedSearch!!.pushEnabled = event.pushEnabled
            savedSearch!!.emailEnabled = event.emailEnabled
            savedSearch!!.isSentDaily = event.isSentDaily
            refreshToggles()
        }
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        // A previous owner means the holder is already registered, so it unregisters from both
        // first; EventBus rejects a second registration.
        lifecycleOwnerRef?.let {
            it.get()?.lifecycle?.removeObserver(this)
            EventBus.getDefault().unregister(this)
        }

        lifecycleOwnerRef = WeakReference(lifecycleOwner)
        lifecycleOwnerRef?.let {
            it.get()?.let { owner ->
                owner.lifecycle?.addObserver(this)
            }
        }

        // Registered on every call, so EventBus events can arrive before bind sets savedSearch,
        // and are then ignored.
        EventBus.getDefault().register(this)
        // The nested criteria view gets the same owner.
        binding.secondSection.searchDetails.setLifecycleOwner(lifecycleOwner)
    }

    fun bind(model: ISavedSearch, context: Context) {
        // Non-SavedSearch models return before any field or view changes.
        if (model !is SavedSearch) return

        this.context = context
        savedSearch = model

        binding.description.text = savedSearch?.descriptionString
        binding.secondSection.searchDetails.bindSearchCriteria(savedSearch!!, false)

        // The alert section shows only when logged in, the model is valid for alerts and this is
        // the alert screen; all other cases hide it.
        if (AppSessionObserver.instance.sessionStore.isLoggedIn() && model.isValidForUserAlert) {
            binding.firstSection.alertView.visibility =
                if (ViewUtils.isAlertScreen(context)) View.VISIBLE else View.GONE
        } else {
            binding.firstSection.alertView.visibility = View.GONE
        }

        // The root opens the search, the title asks to delete it and the subtitle opens alert
        // settings.
        binding.root.setOnClickListener { openSearch() }
        binding.title.setOnClickListener { showDeleteDialog() }
        binding.subtitle.setOnClickListener { showAlertDialog() }

        updateToggles()
        bindClicks()
    }
}
