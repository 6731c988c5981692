/*
 * Hosts the account screens in one container, swapping in the fragment for each step and setting
 * matching title and subtitle texts, and forwards every fragment action (reset, dismiss, save,
 * cancel, profile update, password change) to AccountViewModel. Results come back through LiveData
 * observers registered in observeViewModel. Most of them pass the value to handleResource with a
 * callback that shows a toast, toggles between content and progress bar, or logs out. One observer
 * opens the edit-profile fragment. The factory field must be set before createViewModel runs, and
 * a logged-out bus event shows a toast and navigates back.
 */
package com.seltazo.view.impl

import app.auth.AccountViewModel
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import app.result.AccountManager
import com.seltazo.core.models.user.UserDetails
import app.ui.binding.AppBarScreenBinding
import app.search4.AccountLoggedOutEvent
import app.viewmodel3.MapViewModelFactory
import com.seltazo.R
import org.greenrobot.eventbus.Subscribe
import app.util.ToastUtils
import com.seltazo.view.impl.UpdateProfileFragment as EditProfileFragment

@SuppressLint("NonConstantResourceId")
open class ProfileActivity : ViewModelActivity<AccountViewModel, AppBarScreenBinding>(), AccountBaseFragment.ActionListener {

	/**
	 * Being lateinit, this must be assigned before createViewModel reads it, otherwise that read
	 * throws UninitializedPropertyAccessException.
	 */
	lateinit var viewModelProviderFactory: MapViewModelFactory

	/**
	 * Restores the default account header and asks the view model to reload the account;
	 * ensureDefaultFragment calls this when the container holds nothing.
	 */
	override fun onReset() {
		binding.txtSubtitle.text = getString(R.string.account_subtitle)
		binding.title.text = getString(R.string.account_title)
		viewModel.loadAccount()
	}

	/**
	 * Switches the header to the delete-account texts and replaces the container content with
	 * DeleteAccountFragment.
	 */
	override fun onDismiss() {
		binding.txtSubtitle.text = getString(R.string.title_profile)
		binding.title.text = getString(R.string.deleteAccountDialogTitle)
		showFragment(DeleteAccountFragment(), DeleteAccountFragment::class.java.name)

	}

	/**
	 * Only requests the deletion; its outcome reaches the activity through the observers
	 * registered in observeViewModel.
	 */
	override fun onSave() {
		viewModel.deleteAccount()
	}

	/**
	 * Switches the header to the password texts and replaces the container content with
	 * UpdatePasswordFragment.
	 */
	override fun onCancel() {
		binding.txtSubtitle.text = getString(R.string.edit_profile)
		binding.title.text = getString(R.string.update_password)
		showFragment(UpdatePasswordFragment(), UpdatePasswordFragment::class.java.name)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The toolbar becomes the action bar but its own title is hidden, so the title and
		// subtitle views in the binding are the only visible heading.
		setSupportActionBar(binding.toolbar)

		if (supportActionBar != null) {
			supportActionBar!!.setDisplayShowTitleEnabled(false)
		}
	}

	/**
	 * The getUpdatePasswordLoading observer calls this with the posted value, which is passed to
	 * the fragment through newInstance.
	 */
	fun showEditProfileFragment(userDetails: UserDetails) {
		showFragment(EditProfileFragment.newInstance(userDetails), EditProfileFragment::class.java.name)
	}

	override fun onUserUpdated(mUserDetails: UserDetails) {
		viewModel.updateProfile(mUserDetails)
	}

	override fun onPasswordChange(currentPassword: String, newPassword: String, repeatNewPassword: String) {
		viewModel.updatePassword(currentPassword, newPassword, repeatNewPassword)
	}

	/**
	 * Replaces whatever is in R.id.container and tags the fragment with its class name. Nothing
	 * happens while the activity is finishing or isActivityUnusable is true. commit() schedules
	 * the change rather than running it at once.
	 */
	private fun showFragment(fragment: AccountBaseFragment<*>, name: String) {
		val isNotDeadActivity = !isFinishing && !isActivityUnusable
		if (isNotDeadActivity) {
			val transaction = supportFragmentManager.beginTransaction()
			transaction.replace(R.id.container, fragment, name)
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
			transaction.commit()
		}
	}

	/**
	 * Acts only when the container is empty, so a fragment already there, such as one restored by
	 * the fragment manager, is left in place.
	 */
	fun ensureDefaultFragment() {
		val findFragmentById = supportFragmentManager.findFragmentById(R.id.container)
		if (findFragmentById == null) {
			onReset()
		}
	}

	override fun observeViewModel() {
		// Each observer is tied to this activity's lifecycle; state!! throws if a null value is
		// ever posted.
		viewModel.getResetState().observe(this) { state -> handleResource(state!!) { ensureDefaultFragment() } }
		viewModel.getDeleteAccountResult().observe(this) { state -> handleResource(state!!) { showDeleteError() } }
		viewModel.getUpdateDetailsSuccess().observe(this) { state -> handleResource(state!!) { showPasswordError() } }
		viewModel.getProfileLoading().observe(this) { state -> handleResource(state!!) { showLogoutError() } }
		// Null messages are ignored; any other text is shown as a toast.
		viewModel.getUpdatePasswordError().observe(this) { message: String? ->
			if (message != null) {
				showMessage(message)
			}
		}
		// The posted value is cast, so anything other than UserDetails throws ClassCastException
		// here.
		viewModel.getUpdatePasswordLoading().observe(this) { userDetails: Any? -> showEditProfileFragment(userDetails as UserDetails) }
		viewModel.getUpdateDetailsLoading().observe(this) { state -> handleResource(state!!) { showLoadingContent() } }
		viewModel.getDeleteAccountLoading().observe(this) { state -> handleResource(state!!) { showEditContent() } }
		viewModel.getUpdateDetailsError().observe(this) { state -> handleResource(state!!) { clearSession() } }
	}

	override fun createViewModel(): AccountViewModel =
		ViewModelProvider(this, viewModelProviderFactory).get(AccountViewModel::class.java)

	override fun inflateBinding(inflater: LayoutInflater): AppBarScreenBinding  =
		AppBarScreenBinding.inflate(inflater)

	/**
	 * EventBus delivers AccountLoggedOutEvent here only while this object is registered with the
	 * bus.
	 */
	@Subscribe
	fun userLoggedOut(event: AccountLoggedOutEvent?){
		ToastUtils.showToast(this,R.string.logged_out)
		onBackPressed()
	}

	/**
	 * Hides the fragment container behind the progress bar; showEditContent reverses both
	 * visibilities.
	 */
	fun showLoadingContent() = run {
		binding.container.visibility = View.GONE
		binding.progressBar.visibility = View.VISIBLE
	}

	fun showEditContent() {
		binding.container.visibility = View.VISIBLE
		binding.progressBar.visibility = View.GONE
	}

	fun showMessage(message: String) {
		ToastUtils.showToast(this, message)
	}

	fun showDeleteError() {
		ToastUtils.showToast(this,getString(R.string.delete_account_error))
	}

	fun showPasswordError() {
		ToastUtils.showToast(this,getString(R.string.update_password_error))
	}

	fun showLogoutError() {
		ToastUtils.showToast(this, getString(R.string.logout_error))
	}

	/**
	 * Runs as the callback of the getUpdateDetailsError observer.
	 */
	fun clearSession() {
		AccountManager.logout()
	}

	companion object {

		/**
		 * Starts the activity with a plain intent and no extras; all screen data comes from the
		 * view model.
		 */
		fun start(context: Context) {
			val intent = Intent(context, ProfileActivity::class.java)
			context.startActivity(intent)
		}
	}



}
