package widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image.ImageLoader

/**
 * Written from its caller (ListingFragment2): one key feature of a listing in a row, its icon
 * loaded from the icon address, then its quantity and, unless the feature is icon-only, its label.
 */
class KeyFeatureView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val iconView = ImageView(context)
    private val quantityText = TextView(context)
    private val labelText = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(iconView)
        addView(quantityText)
        addView(labelText)
        quantityText.setPaddingRelative(0, 0, (4 * resources.displayMetrics.density).toInt(), 0)
    }

    fun bind(icon: String, label: String?, quantity: String?, showLabel: Boolean) {
        ImageLoader.loadUrl(context, iconView, icon, null)
        quantityText.text = quantity
        quantityText.visibility = if (quantity.isNullOrEmpty()) GONE else VISIBLE
        labelText.text = label
        labelText.visibility = if (showLabel) VISIBLE else GONE
    }
}
