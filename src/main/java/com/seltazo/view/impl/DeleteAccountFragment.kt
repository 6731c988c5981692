/*
 * Lets the user confirm account deletion. onAttach requires the host context to implement
 * AccountBaseFragment.ActionListener and throws otherwise. A button tap forwards through
 * listenerRef to that listener's onSave. While resumed, the fragment listens on the default
 * EventBus: any AnalyticsPageUrl event opens the contact screen, which is how taps on the linked
 * text are expected to arrive.
 */
package com.seltazo.view.impl

import app.search4.PageUrl as AnalyticsPageUrl
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.TextButtonBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util.ClickableLinkMovement
import app.util.ProviderRegistry

/**
 * Shows linked text and a button that confirms the deletion of the account to the host listener.
 */
@SuppressLint("NonConstantResourceId")
class DeleteAccountFragment : AccountBaseFragment<TextButtonBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a link movement method, clickable spans in the text would not react to taps.
        binding!!.text.movementMethod = ClickableLinkMovement.getInstance()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TextButtonBinding {
        return TextButtonBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        binding!!.button.setOnClickListener { view: View? -> onCloseClicked() }
        // Registered and unregistered together with the click listener, so both events and taps
        // are handled only between onResume and onPause.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        binding!!.button.setOnClickListener(null)
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    private fun onCloseClicked() {
        notifyCloseListener()
    }

    private fun notifyCloseListener() {
        // The listener is cleared first, so repeated taps ask for the deletion (onSave) at most once
        // until the next onResume.
        binding!!.button.setOnClickListener(null)
        // Either the reference or its target may be null, and then the tap does nothing beyond
        // clearing the click listener.
        val reference = listenerRef
        if (reference != null) {
            val listener = reference.get()
            listener?.onSave()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing at attach time surfaces a host that cannot receive onSave before any tap
        // happens.
        if (context is AccountBaseFragment.ActionListener) {
            setListener(context)
        } else {
            throw RuntimeException("Context must implement IProfileListener")
        }
    }

    /**
     * Runs for every AnalyticsPageUrl posted on the default bus while resumed; the event's
     * contents are not read.
     */
    @Subscribe
    fun onContactUsClicked(event: AnalyticsPageUrl) {
        ProviderRegistry.provider.openContact(requireContext())
    }

    override fun getScreenName(): String = "DeleteAccount"
}
