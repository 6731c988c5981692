/*
 * Shows a row with an image loaded from the web host plus the image path, and label and value
 * texts. With alwaysShow the value appears and the label gets a trailing colon; otherwise the
 * value view is removed from the layout.
 */
package app.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.preferences.AppPreferences
import app.ui.binding.ImageTextRowBinding

class ImageLabelView(context : Context?) : BaseBindingLinearLayout<ImageTextRowBinding>(context) {

	init {
		binding = ImageTextRowBinding.inflate(LayoutInflater.from(context), this, true)
	}

	fun bindImage(imagePath : String, label : String?, value : String?, alwaysShow : Boolean){
		binding.image.setImageUrl(AppPreferences().getWebHost() + imagePath)
		binding.subtitleText.text = label
		if(alwaysShow){
			// Turns a label such as "Bedrooms" into "Bedrooms:"; a null label yields just ":".
			binding.subtitleText.text = binding.subtitleText.text.toString() + ":"
			binding.titleText.text = value
			binding.titleText.visibility = View.VISIBLE
		} else {
			binding.titleText.visibility = View.GONE
		}
	}
}
