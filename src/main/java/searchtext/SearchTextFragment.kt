/*
 * Reuses the ForgotPasswordFragment screen as a text entry with its own label. On submit, the
 * typed text is passed on only if isEmailValid accepts it.
 */
package searchtext

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.ResourceIds
import app.ui.binding.InputImageBinding
import com.seltazo.App
import com.seltazo.view.impl.ForgotPasswordFragment

class SearchTextFragment: ForgotPasswordFragment() {

    override fun submitEmail() {
       val emailId = getInputView().text
        if (isEmailValid(emailId)) {
          notifyEmailEntered(emailId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        (binding as InputImageBinding).label.setText(App.getStringValue(ResourceIds.searchTextLabel))
        return rootView
    }

}
