/*
 * Routes user actions to screens, dialogs and web pages: each method builds an Intent for an
 * in-app activity, shows a dialog fragment on a given FragmentManager, or opens a URL, most of
 * them built from a string resource and the web host in AppPreferences, through
 * UrlUtils.openInBrowser or WebViewActivity.open. The filter-dialog entry points all funnel into
 * showFilterDialogOptions, which packs their flags and the criteria into the fragment's arguments.
 * Prompt views go through showPopupView, which wraps each in an AlertDialog with a listener that
 * dismisses it on feedback. Browse launches use request code 101 with a scale-up animation, so the
 * calling fragment receives the result.
 */
package app.util

import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.textfield.TextInputLayout
import com.seltazo.App
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.view.impl.AuthenticationActivity
import com.seltazo.view.impl.BrowseActivity
import com.seltazo.view.impl.ConfirmationDialog
import com.seltazo.view.impl.AppRatingDialog
import com.seltazo.view.impl.EnjoyAppPromptView
import com.seltazo.view.impl.FilterDialogFragment
import com.seltazo.view.impl.LoginPromptFragment
import com.seltazo.view.impl.NegativeFeedbackView
import com.seltazo.view.impl.PhoneMapActivity
import com.seltazo.view.impl.PhoneSearchResultsActivity
import com.seltazo.view.impl.PromptView
import com.seltazo.view.impl.SavedSearchesDialogFragment
import com.seltazo.view.impl.SearchCriteriaView
import com.seltazo.view.impl.SettingsActivity
import com.seltazo.view.impl.UpgradeActivity
import com.seltazo.view.impl.WebReferenceSearchActivity
import com.seltazo.view.impl.WebViewActivity
import com.seltazo.view.impl.YouTubeWebViewActivity
import com.seltazo.view.impl.result.ContactUsFragment

import androidx.core.content.ContextCompat
import app.config.RemoteConfigImpl
import app.core.NotificationRuleManager
import app.preferences.AppPreferences
import app.resources.ColorRes
import app.resources.ResourceIds
import app.resources.StyleResources
import app.resources.ViewIds
import app.util.TextFormatter2.isBlankText

/**
 * Holds no state of its own; each call reads preferences or remote config fresh, creating a new
 * AppPreferences object every time a host-based URL is built.
 */
abstract class NavigationHelper {

    /**
     * Marks the view as a popup and hooks its feedback listener to the dialog, so any feedback
     * from the view closes it; the listener is attached after create() because it needs the dialog
     * instance.
     */
    private fun showPopupView(context: Context, popupView: PromptView) {
        val builder = AlertDialog.Builder(context, StyleResources.dialogTheme)
        popupView.isPopup = true
        builder.setView(popupView)

        val dialog = builder.create()
        popupView.feedbackListener = DialogDismissListener(dialog)
        dialog.show()
    }

    /**
     * Formats the saved-search resource with the current web host and opens the result through
     * UrlUtils; the other show...Message methods follow this pattern with their own resource.
     */
    fun showSearchSavedMessage(context: Context) {
        UrlUtils.openInBrowser(
            context,
            context.getString(ResourceIds.searchSavedUrl, AppPreferences().getWebHost())
        )
    }

    fun showAgentMessage(context: Context) {
        UrlUtils.openInBrowser(
            context,
            context.getString(ResourceIds.agentUrl, AppPreferences().getWebHost())
        )
    }

    fun showContactMessage(context: Context) {
        UrlUtils.openInBrowser(
            context,
            context.getString(ResourceIds.contactUrl, AppPreferences().getWebHost())
        )
    }

    /**
     * Passes the criteria's polygon state as hideAreaSelect, so a search drawn as a polygon hides
     * area selection; developments, popup mode and clearing stay off.
     */
    fun showFilterDialog(
        fragmentManager: FragmentManager,
        searchCriteria: SearchCriteria
    ) {
        showFilterDialogOptions(
            fragmentManager,
            searchCriteria,
            false,
            false,
            searchCriteria.hasSearchPolygon(),
            false
        )
    }

    /**
     * Shows the saved-searches dialog fragment under the tag "dialog", the same tag every dialog
     * fragment here uses.
     */
    fun showLocationDialog(fragmentManager: FragmentManager) {
        SavedSearchesDialogFragment().show(fragmentManager, "dialog")
    }

    fun showPriceMessage(context: Context) {
        UrlUtils.openInBrowser(
            context,
            context.getString(ResourceIds.priceUrl, AppPreferences().getWebHost())
        )
    }

    /**
     * Null criteria leave the criteria extra out, while the area name extra is always set, here to
     * an empty string. The scale-up animation starts from the fragment's whole view, so
     * requireView() throws if the fragment has no view yet.
     */
    fun openBrowseForResult(context: Context, searchCriteria: SearchCriteria?, fragment: Fragment) {
        val intent = Intent(context, BrowseActivity::class.java)
        if (searchCriteria != null) intent.putExtra(
            "SearchCriteria",
            searchCriteria
        )
        intent.putExtra("SELECTED_AREA_NAME_KEY", "")
        val options =
            ActivityOptionsCompat.makeScaleUpAnimation(fragment.requireView(), 0, 0, fragment.requireView().width, fragment.requireView().height)
        fragment.startActivityForResult(intent, 101, options.toBundle())
    }

    /**
     * The id travels under the "YouTubeWebViewActivity.VideoId" extra key for the player activity
     * to read.
     */
    fun openVideo(context: Context, videoId: String) {
        val intent = Intent(context, YouTubeWebViewActivity::class.java)
        intent.putExtra("YouTubeWebViewActivity.VideoId", videoId)
        context.startActivity(intent)
    }

    /**
     * Hands str to UrlUtils.openInBrowser as the address to open; showStatusToast and
     * showInfoToast do exactly the same, and a null str is passed through unchanged.
     */
    fun showTextToast(context: Context, str: String?) {
        UrlUtils.openInBrowser(
            context,
            str
        )
    }

    fun openReferenceSearch(context: Context) {
        val intent = Intent(context, WebReferenceSearchActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Uses the activity's support fragment manager when the context is an AppCompatActivity,
     * otherwise App.fragmentManager; if that is null too, nothing is shown.
     */
    fun showOptionsDialog(context: Context) {
        val manager = (context as? AppCompatActivity)?.supportFragmentManager ?: App.fragmentManager
        manager?.let { ContactUsFragment.createInstance().show(it, "dialog") }
    }

    /**
     * NEW_TASK lets a non-activity context start the screen; REORDER_TO_FRONT brings an existing
     * UpgradeActivity forward rather than stacking another copy.
     */
    fun openUpgrade(context: Context) {
        val intent = Intent(context, UpgradeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Opens the propertyTrendUrl value from RemoteConfigImpl instead of a host-formatted resource.
     */
    fun showShareMessage(context: Context) {
        UrlUtils.openInBrowser(
            context,
            RemoteConfigImpl.getInstance().propertyTrendUrl
        )
    }

    fun showStatusToast(context: Context, str: String?) {
        UrlUtils.openInBrowser(
            context,
            str
        )
    }

    /**
     * Both branches use the same document URL: with private listings enabled in remote config the
     * file is downloaded under the documentFileName resource, otherwise it is shown in
     * WebViewActivity.
     */
    fun openRatingOrWeb(context: Context) {
        if (RemoteConfigImpl.getInstance().isPrivateListingEnabled) {
            IntentHelper.downloadFile(context, context.getString(ResourceIds.documentUrl, AppPreferences().getWebHost()),context.getString(ResourceIds.documentFileName))
        } else {
            WebViewActivity.open(context, context.getString(ResourceIds.documentUrl, AppPreferences().getWebHost()))
        }
    }

    /**
     * Lets the user name a search in searchView; view is hidden only after a successful save.
     */
    fun showTitleDialog(
        context: Context,
        searchCriteria: SearchCriteria,
        searchView: SearchCriteriaView,
        view:View
    ) {
        // Both buttons get null listeners here; the positive one's real handler is attached in
        // styleDialogButtons.
        val dialog = AlertDialog.Builder(context, StyleResources.dialogTheme)
            .setView(searchView)
            .setTitle(null)
            .setPositiveButton(ResourceIds.confirmButton, null)
            .setNegativeButton(ResourceIds.cancelButton, null)
            .create()

        // The positive button is wired once shown so an empty title keeps the dialog open.
        dialog.setOnShowListener { di ->
            styleDialogButtons(dialog, context, searchView,searchCriteria,view,di)
        }

        // Showing the dialog fires the show listener, which is the first point where its buttons
        // exist.
        dialog.show()
    }

    /**
     * Colors both buttons, then replaces only the positive button's click handling; the negative
     * button keeps the dialog's default close behavior.
     */
    private fun styleDialogButtons(
        dialog: AlertDialog,
        context: Context,
        searchView: SearchCriteriaView,
        searchCriteria: SearchCriteria,
        view: View,
        di: DialogInterface?
    ) {
        val btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        btnPositive.setTextColor(ContextCompat.getColor(context, ColorRes.dialogButtonText))

        val btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        btnNegative.setTextColor(ContextCompat.getColor(context,ColorRes.dialogButtonText))

        btnPositive.setOnClickListener {
            // A blank title sets an error message on the title TextInputLayout and moves focus
            // there, and the dialog stays open for another try.
            if (searchView.getSearchTitle().isBlankText()) {
                val error = searchView.findViewById<TextInputLayout>(ViewIds.searchTitleLayout)
                error.error = context.resources.getString(ResourceIds.searchTitleError)
                error.isErrorEnabled = true
                error.requestFocus()
            } else {
                // The title is copied into the criteria before saving so the stored search carries
                // it; the given view is then hidden and the dialog closed.
                searchCriteria.searchTitle = searchView.getSearchTitle()
                SearchCriteriaManager.instance.saveSearch(searchCriteria)

                view.visibility = View.GONE

                dialog.dismiss()
            }
        }
    }

    fun openWebPage(context: Context) {
        WebViewActivity.open(context, context.getString(ResourceIds.webPageUrl, AppPreferences().getWebHost()))
    }

    /**
     * Passes str to LoginPromptFragment.newInstance and shows the fragment with tag "dialog".
     */
    fun showInfoDialog(fragmentManager: FragmentManager, str: String?) {
        LoginPromptFragment.newInstance(str).show(fragmentManager, "dialog")
    }

    /**
     * Records the rating event and sets the alert-update preference to true before the
     * confirmation view is shown as a popup.
     */
    fun showRatingPrompt(context: Context) {
        NotificationRuleManager.instance.onRatingEvent("user_rating_alert_popup_displayed_android_app")
        val confirmationView = ConfirmationDialog(context)
        AppPreferences().setAlertUpdateNotification(true)
        showPopupView(context, confirmationView)
    }

    /**
     * Forwards its three flags unchanged and never asks the dialog to clear the criteria.
     */
    fun showFilterDialogWithOptions(
        fragmentManager: FragmentManager,
        searchCriteria: SearchCriteria,
        includeDevelopments: Boolean,
        isPopup: Boolean,
        hideAreaSelect: Boolean
    ) {
        showFilterDialogOptions(
            fragmentManager,
            searchCriteria,
            includeDevelopments,
            isPopup,
            hideAreaSelect,
            false
        )
    }

    /**
     * Logs its own rating event name, then shows the prompt view built with false as its second
     * argument.
     */
    fun showEnjoyAppPrompt(context: Context) {
        NotificationRuleManager.instance
            .onRatingEvent("user_rating_popup_displayed_android_app")
        showPopupView(context, EnjoyAppPromptView(context, false))
    }

    fun showErrorMessage(context: Context) {
        UrlUtils.openInBrowser(
            context,
            context.getString(ResourceIds.errorUrl, AppPreferences().getWebHost())
        )
    }

    /**
     * The only wrapper that passes clearSearchCriteria as true; developments and area hiding stay
     * off.
     */
    fun showFilterDialogPopup(
        fragmentManager: FragmentManager,
        searchCriteria: SearchCriteria,
        isPopup: Boolean
    ) {
        showFilterDialogOptions(
            fragmentManager,
            searchCriteria,
            false,
            isPopup,
            false,
            true
        )
    }

    fun showNegativeFeedbackPopup(context: Context) {
        showPopupView(context, NegativeFeedbackView(context))
    }

    fun showWarningMessage(context: Context) {
        UrlUtils.openInBrowser(
            context,
            context.getString(ResourceIds.warningUrl, AppPreferences().getWebHost())
        )
    }

    fun showAppRatingPopup(context: Context) {
        showPopupView(context, AppRatingDialog(context))
    }

    fun showLimitMessage(context: Context) {
        UrlUtils.openInBrowser(
            context,
            context.getString(ResourceIds.limitUrl, AppPreferences().getWebHost())
        )
    }

    /**
     * With an area, its id, type and name are added as three extras. The animation grows from
     * fromView's bounds, and the result returns to the fragment with request code 101, as in
     * openBrowseForResult.
     */
    fun openBrowseWithArea(
        context: Context,
        searchCriteria: SearchCriteria,
        area: SearchArea?,
        fromView: View,
        fragment: Fragment
    ) {
        val intent = Intent(context, BrowseActivity::class.java)
        intent.putExtra("SearchCriteria", searchCriteria)
        // Without an area the intent carries only the search criteria.
        if (area != null) {
            intent.putExtra("SELECTED_AREA_ID_KEY", area.areaId)
            intent.putExtra("SELECTED_AREA_SUGGESTION_TYPE_KEY", area.areaType)
            intent.putExtra("SELECTED_AREA_NAME_KEY", area.areaName)
        }
        val options =
            ActivityOptionsCompat.makeScaleUpAnimation(fromView, 0, 0, fromView.width, fromView.height)
        fragment.startActivityForResult(intent, 101, options.toBundle())
    }

    /**
     * Unless excludeFromRecents is set, the search is recorded as recent, with true as the second
     * argument, before the results screen starts.
     */
    fun openSearchResults(context: Context, searchCriteria: SearchCriteria) {
        if (!searchCriteria.excludeFromRecents) {
            SearchCriteriaManager.instance.recordRecentSearch(searchCriteria, true)
        }
        val intent = Intent(context, PhoneSearchResultsActivity::class.java)
        intent.putExtra("SearchCriteria", searchCriteria)
        context.startActivity(intent)
    }

    /**
     * Builds the intent but leaves starting it to AuthenticationActivity.launch.
     */
    fun openAuthentication(context: Context) {
        val intent = Intent(context, AuthenticationActivity::class.java)
        AuthenticationActivity.launch(context, intent)
    }

    fun showHelpMessage(context: Context) {
        UrlUtils.openInBrowser(
            context,
            context.getString(ResourceIds.helpUrl, AppPreferences().getWebHost())
        )
    }

    fun showInfoToast(context: Context, str: String?) {
        UrlUtils.openInBrowser(
            context,
            str
        )
    }

    fun showAboutMessage(context: Context) {
        UrlUtils.openInBrowser(
            context,
            context.getString(ResourceIds.aboutUrl, AppPreferences().getWebHost())
        )
    }

    fun openPlayStore(context: Context) {
        val uri = Uri.parse("market://details?id=${context.packageName}")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show()
        }
    }

    fun openSettings(context: Context) {
        val intent = Intent(context, SettingsActivity::class.java)
        context.startActivity(intent)
    }

    fun showNewsMessage(context: Context) {
        UrlUtils.openInBrowser(
            context,
            context.getString(ResourceIds.newsUrl, AppPreferences().getWebHost())
        )
    }

    /**
     * Checks resolveActivity before launching rather than catching an exception; the package name
     * comes from App.currentActivityHolder, not from the context. NEW_TASK lets a non-activity
     * context start it.
     */
    fun openPlayStoreOrPrompt(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.parse("market://details?id=${App.currentActivityHolder.packageName}")
        }

        if (intent.resolveActivity(context.packageManager) == null) {
            ToastUtils.showToast(context, "Do you have the Play Store installed?")
        } else {
            context.startActivity(intent)
        }
    }

    /**
     * Passing 0 for both animation resources to makeCustomAnimation starts the map with no enter
     * or exit animation.
     */
    fun openPhoneMap(context: Context) {
        context.startActivity(
            Intent(context, PhoneMapActivity::class.java),
            ActivityOptions.makeCustomAnimation(context, 0, 0).toBundle()
        )
    }

    fun openInfoPage(context: Context) {
        WebViewActivity.open(context, context.getString(ResourceIds.infoPageUrl, AppPreferences().getWebHost()))
    }

    fun openAdvicePage(context: Context) {
        WebViewActivity.open(context, context.getString(ResourceIds.advicePageUrl, AppPreferences().getWebHost()))
    }

    /**
     * Each flag is stored under a "FilterDialogFragment."-prefixed key and the criteria as a
     * Parcelable under "SearchCriteria", so the fragment reads them from its arguments. Example:
     * showFilterDialogPopup(fm, c, true) yields INCLUDE_DEVELOPMENTS false, AS_POPUP true,
     * HIDE_AREA_SELECT false and CLEAR_SEARCH_CRITERIA true.
     */
    fun showFilterDialogOptions(
        fragmentManager: FragmentManager,
        searchCriteria: SearchCriteria,
        includeDevelopments: Boolean,
        isPopup: Boolean,
        hideAreaSelect: Boolean,
        clearSearchCriteria: Boolean
    ) {
        val dialog = FilterDialogFragment()
        val args = Bundle()
        args.putBoolean("FilterDialogFragment.INCLUDE_DEVELOPMENTS", includeDevelopments)
        args.putBoolean("FilterDialogFragment.AS_POPUP", isPopup)
        args.putBoolean("FilterDialogFragment.HIDE_AREA_SELECT", hideAreaSelect)
        args.putBoolean("FilterDialogFragment.CLEAR_SEARCH_CRITERIA", clearSearchCriteria)
        args.putParcelable("SearchCriteria", searchCriteria)
        dialog.arguments = args
        dialog.show(fragmentManager, "dialog")
    }

    fun showTipsMessage(context: Context) {
        UrlUtils.openInBrowser(
            context,
            context.getString(ResourceIds.tipsUrl, AppPreferences().getWebHost())
        )
    }

    fun showPolicyMessage(context: Context) {
        UrlUtils.openInBrowser(
            context,
            context.getString(ResourceIds.policyUrl, AppPreferences().getWebHost())
        )
    }

    /**
     * Closes the wrapped dialog whenever its PromptView reports feedback; showPopupView creates
     * one listener per popup.
     */
    class DialogDismissListener(private val dialog: AlertDialog) : PromptView.FeedbackListener {
        override fun onFeedback() {
            dialog.dismiss()
        }
    }
}
