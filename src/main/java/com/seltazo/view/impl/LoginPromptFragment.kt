/*
 * Shows a login prompt dialog with a message, a toolbar close button, and two views that open the
 * forgot-password and support screens. It listens on the default EventBus from onStart until
 * onDestroy and dismisses itself when a login or forgot-password event arrives. On phone layouts
 * it uses the full-screen style.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.seltazo.R
import app.ui.binding.ToolbarBinding
import app.search4.ForgotPasswordEvent
import app.search4.UserLoggedInEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util.DeviceUtils
import app.util.ProviderRegistry
import app.util.ServiceLocator

@SuppressLint("NonConstantResourceId")
class LoginPromptFragment : BaseBindingDialogFragment<ToolbarBinding>() {
    private var message: String? = null

    private val navigationClickListener = View.OnClickListener { dismiss() }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ToolbarBinding
        = ToolbarBinding.inflate(
        inflater,
        container, false
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if it is called here, before the dialog is created.
        if (DeviceUtils.isPhoneLayoutEnabled()) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeFullscreen)
        }
        if (arguments != null) {
            // If the arguments or the key are missing, the message stays null and the text view
            // shows nothing.
            message = arguments!!.getString("text")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)
        // The binding exists only after super.onCreateView returns, so the views are filled in
        // after that call.
        binding2.textView.text = message
        binding2.toolbar.setNavigationOnClickListener(navigationClickListener)
        return result
    }

    override fun onDestroy() {
        // Unregistering here rather than in onStop keeps events arriving while another screen is
        // on top.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Click listeners are attached in onResume and removed here, so these views react only
        // while the dialog is resumed.
        binding2.button.setOnClickListener(null)
        binding2.textView2.setOnClickListener(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding2.button.setOnClickListener {
            openForgotPassword()
        }
        binding2.textView2.setOnClickListener {
            openSupportScreen()
        }
    }

    override fun onStart() {
        super.onStart()

        // The check stops a second onStart from registering again, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Either a login or a forgot-password submission closes the prompt. Both arrive while the
     * screen they were sent from is on top and this one is stopped with its state saved.
     */
    @Subscribe
    fun userLoggedIn(event: UserLoggedInEvent?) {
        // A plain dismiss would throw once state has been saved, so the state-loss variant is
        // used.
        dismissAllowingStateLoss()
    }

    @Subscribe
    fun forgotPasswordSubmitted(event: ForgotPasswordEvent?) {
        dismissAllowingStateLoss()
    }

    private fun openSupportScreen() {
        // The intent comes from the registered provider. context is non-null here because
        // requireContext has just succeeded.
        val intent = ServiceLocator.getProvider().createSupportIntent(requireContext())
        context?.startActivity(intent)
    }

    private fun openForgotPassword() {
        ProviderRegistry.provider.openForgotPassword(requireContext())
    }

    companion object {
        fun newInstance(text: String?): LoginPromptFragment {
            val frag = LoginPromptFragment()
            val args = Bundle()
            args.putString("text", text)
            frag.arguments = args
            return frag
        }
    }
}
