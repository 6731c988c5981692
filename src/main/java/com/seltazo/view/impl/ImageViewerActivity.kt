/*
 * Runs a full-screen viewer for an ImageGallery, switching between a single-image pager and a grid
 * of all images. launchGallery opens it on the grid, and launchImage opens it on one index and
 * hides the controls when the gallery has one image. onCreate applies the intent first, then lets
 * any saved state override which view is shown. Listeners are attached in onResume and detached in
 * onPause. A tap on an image toggles low-profile mode, which hides the action bar and counter,
 * while an IndexHolder event moves from the grid to the pager. Back and the home button both
 * finish with the pager's current index as the result.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import com.seltazo.component.imagePager.ImagePagerView
import com.seltazo.core.models.ImageGallery
import app.ui.binding.ScreenBinding
import app.index.IndexHolder
import app.resources.ResourceIds
import app.resources.ViewIds
import org.greenrobot.eventbus.Subscribe
import app.util.NetworkUtils
import app.util.TextFormatter2

@SuppressLint("NonConstantResourceId")
class ImageViewerActivity: BaseActivity<ScreenBinding>(), View.OnSystemUiVisibilityChangeListener,
                           ImagePagerView.OnImageChangedListener, ImagePagerView.OnImageClickedListener {

    /**
     * Stays null unless the intent carries the id extra; returnResult echoes it back as resultId.
     */
    private var imageId: Int? = null

    /**
     * Cached by updateTitle and cleared in onDestroy; onGalleryClickEvent shows it through this
     * cache.
     */
    private var actionBar: ActionBar? = null

    /**
     * Filled from the gallery extra and read for images, names and captions throughout.
     */
    lateinit var mModel: ImageGallery

    override fun onCreate(state: Bundle?) {
        // Requested before super.onCreate, because window features must be requested before
        // content is added.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        super.onCreate(state)

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setSupportActionBar(findViewById(ViewIds.toolbar))

        binding.pagerBinding.imagePager.setZoomable(true)

        val intent = intent
        if (intent != null) {
            if (intent.hasExtra("ImageViewerActivity.id")) {
                // The -1 default only applies when the extra exists but cannot be read as an int.
                imageId = intent.getIntExtra("ImageViewerActivity.id", -1)
            }
            if (intent.getParcelableExtra<ImageGallery?>("ImageViewerActivity.gallery") != null) {
                mModel = intent.getParcelableExtra("ImageViewerActivity.gallery")!!
            }

            // The pager and the grid get the same image list.
            binding.pagerBinding.imagePager.setImages(mModel.images)
            binding.headerBinding.imageGridView.setImages(mModel.images)

            if (!NetworkUtils.isNetworkAvailable(this)) {
                val connectionDialog = ServiceConnectionDialog(this)
                // The dialog's positive button only cancels it.
                connectionDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.ok)
                ) { noConnectiondialog, _ -> noConnectiondialog.cancel() }
                connectionDialog.show()
            }

            // launchGallery sets no start index, so the pager starts at 0 there.
            val startIndex = getIntent().getIntExtra("ImageViewerActivity.startIndex", 0)
            binding.pagerBinding.imagePager.showImage(startIndex)

            val images = mModel.images
            // Without images neither branch runs, and visibility stays as laid out.
            if (images != null && images.isNotEmpty()) {
                // Gallery start shows the loading grid and hides the pager, with the name alone as
                // title. Otherwise the pager is shown with the caption of the start image;
                // startIndex 2 gives the caption of images[2].
                if (intent.getBooleanExtra("ImageViewerActivity.startOnGallery", false)) {
                    binding.pagerBinding.controlsLayout.visibility = View.GONE
                    binding.headerBinding.imageGridView.showLoading()
                    binding.pagerBinding.imagePager.visibility = View.GONE
                    updateTitle(mModel.name, null)
                } else {
                    binding.headerBinding.imageGridView.hideLoading()
                    binding.pagerBinding.imagePager.visibility = View.VISIBLE
                    binding.pagerBinding.controlsLayout.visibility = View.VISIBLE
                    updateTitle(mModel.name, images[startIndex]?.caption)
                }
            }

            // Applied after either branch, so it wins over the controls being shown above.
            if (getIntent().getBooleanExtra("ImageViewerActivity.hideGallery", false)) {
                binding.pagerBinding.controlsLayout.visibility = View.GONE
            }
        }

        // Runs after the intent handling and overrides it. If the grid was showing at save time,
        // showingImage is false and the grid comes back.
        if (state != null) {
            val showingImage = state.getBoolean("ImageViewerActivity.showingImage", false)
            val startIndex = state.getInt("ImageViewerActivity.startIndex", 0)
            if (showingImage) {
                binding.headerBinding.imageGridView.hideLoading()
                binding.pagerBinding.imagePager.visibility = View.VISIBLE
                // Controls return only if they were not hidden when the state was saved.
                if (!state.getBoolean("ImageViewerActivity.hideGallery", false)) {
                    binding.pagerBinding.controlsLayout.visibility = View.VISIBLE
                }
                // This startIndex is the pager's currentIndex at save time, not the launch index.
                updateTitle(mModel.name, mModel.images?.get(startIndex)?.caption)
            } else {
                binding.headerBinding.imageGridView.showLoading()
                binding.pagerBinding.imagePager.visibility = View.GONE
                binding.pagerBinding.controlsLayout.visibility = View.GONE
                updateTitle(mModel.name, null)
            }
        }
    }

    override fun onDestroy() {
        actionBar = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        binding.pagerBinding.imagePager.setOnSystemUiVisibilityChangeListener(this)
        binding.pagerBinding.imagePager.setOnImageChangedListener(this)
        binding.pagerBinding.imagePager.setOnImageClickedListener(this)

        // The toolbar is set again each time the activity resumes.
        setSupportActionBar(findViewById(ViewIds.toolbar))

        // Tapping the controls switches to the grid.
        binding.pagerBinding.controlsLayout.setOnClickListener { showGalleryOnly() }
    }

    override fun inflateBinding(inflater: LayoutInflater): ScreenBinding {
        return ScreenBinding.inflate(inflater)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These three values are read back by onCreate on restore.
        outState.putBoolean(
            "ImageViewerActivity.showingImage",
            (binding.pagerBinding.imagePager.visibility == View.VISIBLE)
        )
        outState.putBoolean(
            "ImageViewerActivity.hideGallery",
            (binding.pagerBinding.controlsLayout.visibility == View.GONE)
        )
        outState.putInt("ImageViewerActivity.startIndex", binding.pagerBinding.imagePager.currentIndex)
        super.onSaveInstanceState(outState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button returns the same result as back.
        if (item.itemId == android.R.id.home) {
            returnResult()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSystemUiVisibilityChange(visibility: Int) {
        val actionBar = supportActionBar
        if (actionBar != null) {
            // The low-profile bit hides the action bar and image counter, and clearing it shows
            // both again. onImageClicked flips this bit.
            if ((visibility and View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0) {
                actionBar.hide()
                binding.pagerBinding.imagePager.setCounterVisible(false)
            } else {
                actionBar.show()
                binding.pagerBinding.imagePager.setCounterVisible(true)
            }
        }
    }

    override fun onContentReady() {
        // Lets the orientation follow the sensor once content is ready.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun onPause() {
        super.onPause()

        binding.pagerBinding.imagePager.setOnSystemUiVisibilityChangeListener(null)
        binding.pagerBinding.imagePager.setOnImageChangedListener(null)
        binding.pagerBinding.imagePager.setOnImageClickedListener(null)

        binding.pagerBinding.controlsLayout.setOnClickListener(null)
    }

    // An image has been clicked, so toggle the low-profile system UI mode
    override fun onImageClicked() {
        // Setting 0 clears every system UI flag; otherwise only low profile is set. Either change
        // reaches onSystemUiVisibilityChange through the listener attached in onResume.
        if ((binding.pagerBinding.imagePager.systemUiVisibility and View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0) {
          binding.pagerBinding.imagePager.setSystemUiVisibility(0)
        } else {
          binding.pagerBinding.imagePager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE)
        }
    }

    override fun onBackPressed() {
        // The result is set and finish called before the default back handling runs.
        returnResult()
        super.onBackPressed()
    }

    private fun returnResult() {
        val returnIntent = Intent()
        // The result index always comes from the pager's current position, even while the grid is
        // showing.
        returnIntent.putExtra("ImageViewerActivity.resultIndex", binding.pagerBinding.imagePager.currentIndex)
        if (imageId != null) {
            returnIntent.putExtra("ImageViewerActivity.resultId", imageId as Int)
        }
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    override fun onImageChanged(position: Int) {
        // The title follows the pager, using the caption at the new position.
        updateTitle(mModel.name, mModel.images?.get(position)?.caption)
    }

    // Show the gallery view only
    fun showGalleryOnly() {
        // Puts the screen in the same state as the gallery-start branch of onCreate.
        binding.headerBinding.imageGridView.showLoading()
        binding.pagerBinding.imagePager.visibility = View.GONE
        binding.pagerBinding.controlsLayout.visibility = View.GONE
        updateTitle(mModel.name, null)
    }

    // update the action bar title
    private fun updateTitle(title: String?, subtitle: String?) {
        // Refreshes the cached action bar that onGalleryClickEvent uses.
        actionBar = supportActionBar
        if (actionBar != null) {
            // With title A and subtitle B the result is "A - B". Title A alone gives "A", subtitle
            // B alone gives "B", and both blank give "".
            var formattedTitle = subtitle
            if (!TextFormatter2.isBlankText(title)) {
                formattedTitle = "$title"

                formattedTitle += if (!TextFormatter2.isBlankText(subtitle)) {
                    " - $subtitle"
                } else {
                    ""
                }
            } else if (TextFormatter2.isBlankText(subtitle)) {
                formattedTitle = ""
            }

            actionBar?.setTitle(formattedTitle)
        }
    }

    override fun getScreenName(): String = "ImageViewer"

    /**
     * Opens the chosen grid image in the pager, restores the controls and title, and unlocks
     * orientation.
     */
    @Subscribe fun onGalleryClickEvent(event: IndexHolder) {
        binding.pagerBinding.imagePager.showImage(event.index)
        binding.pagerBinding.imagePager.visibility = View.VISIBLE
        updateTitle(mModel.name, mModel.images?.get(event.index)?.caption)
        binding.headerBinding.imageGridView.hideLoading()
        binding.pagerBinding.controlsLayout.visibility = View.VISIBLE
        // Uses the cached bar, so nothing is shown if updateTitle found none.
        actionBar?.show()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    companion object {

        fun launchGallery(
            context: Fragment,
            gallery: ImageGallery?,
            requestCode: Int
        ) {
            // No start index or hideGallery extra is set, so onCreate uses 0 and false.
            val intent = Intent(context.context, ImageViewerActivity::class.java)
            intent.putExtra("ImageViewerActivity.gallery", gallery)
            intent.putExtra("ImageViewerActivity.startOnGallery", true)
            context.startActivityForResult(intent, requestCode)
        }

        fun launchImage(
            context: Fragment,
            gallery: ImageGallery?,
            index: Int,
            requestCode: Int
        ) {
            val intent = Intent(context.context, ImageViewerActivity::class.java)
            intent.putExtra("ImageViewerActivity.gallery", gallery)
            intent.putExtra("ImageViewerActivity.startIndex", index)
            // True only for exactly one image. One image gives true, three give false, and a null
            // gallery or image list gives false.
            intent.putExtra("ImageViewerActivity.hideGallery", (gallery?.images != null && gallery.images?.size == 1))
            context.startActivityForResult(intent, requestCode)
        }
    }
}
