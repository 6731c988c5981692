/*
 * Spreads one ListingNotAvailable over image URL, type-with-suburb, price and suburb streams for a
 * summary view. setModel must run before onEnter, because mModel is lateinit and reading it
 * earlier throws UninitializedPropertyAccessException. Each onEnter republishes the values from
 * the stored model.
 */
package app.listing2

import androidx.lifecycle.MutableLiveData
import app.util.DeviceUtils
import app.util.TextFormatter2
import app.viewmodel.BaseViewModel
import com.seltazo.core.models.listing.ListingNotAvailable
import java.util.Locale

class ListingSummaryViewModel : BaseViewModel() {

    private val imageUrlLiveData = MutableLiveData<String?>()
    private val propertyTypeLiveData = MutableLiveData<Pair<String?, String?>>()
    private val priceLiveData = MutableLiveData<String?>()
    private val suburbLiveData = MutableLiveData<String?>()

    private lateinit var mModel: ListingNotAvailable

    override fun onEnter() {
        populateSummary(mModel)
    }

    private fun populateSummary(propertiesInArea: ListingNotAvailable) {
        imageUrlLiveData.setValue(propertiesInArea.imageUrl)

        val propertyType = propertiesInArea.propertyType
        // The pair is posted only for a non-blank short description, lowercased with the default
        // locale; otherwise propertyTypeLiveData keeps any earlier value.
        if (propertyType != null) {
            val typeDescription = propertyType.shortDescription
            if (!TextFormatter2.isBlankText(typeDescription)) {
                val typeDescriptionLowercase = typeDescription!!.toLowerCase(Locale.getDefault())
                propertyTypeLiveData.setValue(Pair(typeDescriptionLowercase,
                        propertiesInArea.suburb))
            }
        }
        priceLiveData.setValue(propertiesInArea.priceString)
        // Suburb alone is posted only on phone layouts when the area has properties; mModel here
        // is the same object onEnter passed in.
        if (mModel.hasPropertiesInArea() && DeviceUtils.isPhoneLayoutEnabled()) {
            suburbLiveData.setValue(propertiesInArea.suburb)
        }
    }

    fun getImageUrlLiveData(): MutableLiveData<String?> {
        return imageUrlLiveData
    }

    fun getPropertyTypeLiveData(): MutableLiveData<Pair<String?, String?>> {
        return propertyTypeLiveData
    }

    fun getPriceLiveData(): MutableLiveData<String?> {
        return priceLiveData
    }

    fun getSuburbLiveData(): MutableLiveData<String?> {
        return suburbLiveData
    }

    fun setModel(mModel: ListingNotAvailable) {
        this.mModel = mModel
    }
}
