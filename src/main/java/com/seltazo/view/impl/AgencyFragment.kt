/*
 * Shows an agency's name, image and "about" text, with the text collapsed to a set number of lines
 * and a button that expands or collapses it. newInstance puts the agency id into the arguments,
 * and onCreate reads it back. The base class starts the initial load, and a retry event calls
 * loadAgency with the same id. Each agency emitted on agencyLiveData goes through bindAgency,
 * which fills the views and then, once the text has been laid out, decides whether the toggle
 * button is needed. The button's click listener exists only while the fragment is resumed.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.resources.IntResource
import app.resources.ResourceIds
import app.ui.binding.CustomImageCardBinding
import app.viewmodel3.MapViewModelFactory
import com.seltazo.App
import com.seltazo.core.models.agency.Agency
import factory.AgencyViewModel
import javax.inject.Inject

@SuppressLint("NonConstantResourceId")
class AgencyFragment : BaseViewModelFragment<AgencyViewModel, CustomImageCardBinding>() {

  @Inject
  lateinit var viewModelProviderFactory: MapViewModelFactory

  /**
   * True while the about text is expanded; only setShowMore writes it, and toggleShowMore flips
   * it.
   */
  private var isShowingMore = false

  /**
   * Stays 0 when the fragment has no arguments or the key is absent.
   */
  private var agencyId = 0
  private var agencyName: String? = null
  /**
   * Read once, when the fragment is constructed; it serves both as the collapsed maxLines and as
   * the threshold for showing the toggle button.
   */
  private var collapsedLineCount = App.getIntValue(IntResource.collapsedLines)

  /**
   * Empty until bindAgency has stored a non-null name.
   */
  override fun getTrackingLabel(): String = agencyName ?: ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val args = arguments
    // Both a null bundle and a missing key yield 0, because getInt defaults to 0.
    agencyId = args?.getInt(AGENCY_EXTRA_ID) ?: 0

    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    // Removes every item already in the menu, so this screen shows no options even though
    // setHasOptionsMenu(true) sends the callback here.
    menu.clear()
  }

  private fun loadAgency() {
    viewModel.loadAgency(agencyId)
  }

  private fun bindAgency(agency: Agency) {
    agencyName = agency.name

    requireActivity().setTitle(agencyName)

    binding.captionText.text = "About $agencyName"

    binding.imageView.loadImage(agency.agencyImageUrl)

    binding.titleText.text = agency.aboutUs

    // lineCount is only known after the new text has been laid out, so the check is posted rather
    // than run inline. With collapsedLineCount 4, a 6-line text keeps the button and a 3-line text
    // hides it. Either way the text then starts collapsed.
    binding.titleText.post {
      binding.actionButton.visibility = if (binding.titleText.lineCount <= collapsedLineCount) View.GONE else View.VISIBLE
      setShowMore(false)
    }
  }

  private fun setShowMore(showMore: Boolean) {
    if (showMore) {
      binding.actionButton.setText(ResourceIds.showLessLabel)
      // Integer.MAX_VALUE removes the line limit, so the full text is shown.
      binding.titleText.maxLines = Integer.MAX_VALUE
      binding.titleText.ellipsize = null
    } else {
      binding.actionButton.setText(ResourceIds.showMoreLabel)
      binding.titleText.maxLines = collapsedLineCount
      binding.titleText.ellipsize = TextUtils.TruncateAt.END
    }

    isShowingMore = showMore
  }

  private fun toggleShowMore() {
    setShowMore(!isShowingMore)
  }

  override fun observeViewModel() {
    viewModel.loadedLiveData.observe(this, Observer { showLoading() })
    viewModel.retryLiveData.observe(this, Observer { loadAgency() })

    // Observers are tied to the fragment's own lifecycle because they are registered from
    // onCreate, before any view exists.
    viewModel.agencyLiveData.observe(this, Observer { agency -> bindAgency(agency!!) })
  }

  override fun showLoading() {
  }

  override fun createViewModel(): AgencyViewModel {
    return ViewModelProvider(
      this,
      viewModelProviderFactory
    ).get(AgencyViewModel::class.java)
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CustomImageCardBinding {
    return CustomImageCardBinding.inflate(inflater, container, false)
  }

  override fun onPause() {
    super.onPause()

    // Clearing the listener means taps after onPause cannot toggle the text; onResume attaches it
    // again.
    binding.actionButton.setOnClickListener(null)
  }

  override fun onResume() {
    super.onResume()

    binding.actionButton.setOnClickListener { toggleShowMore() }
  }

  companion object {

    private const val AGENCY_EXTRA_ID = "AGENCY_ID"

    /**
     * Creates the fragment with the agency id stored under AGENCY_EXTRA_ID, which onCreate later
     * reads.
     */
    fun newInstance(agencyId: Int): AgencyFragment {
      val fragment = AgencyFragment()
      val args = Bundle()
      args.putInt(AGENCY_EXTRA_ID, agencyId)
      fragment.arguments = args

      return fragment
    }
  }
}
