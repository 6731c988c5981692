/*
 * Builds a core Development from a REST DevelopmentResponse. apply first groups the gallery images
 * by plan id and tallies per-type counts from the property options. It then picks the price
 * bounds, preferring sale over rental, and assembles the Development, leaving plans, galleries,
 * facilities, contacts and units to private helpers. The plan-image grouping is passed into
 * toPlans so each plan gets only its own images, while the full image list builds the
 * development-level gallery. Several required fields are read with !!, so a missing development,
 * option list, price description, no-transfer flag, contact number list, number type or size type
 * throws a NullPointerException.
 */
package app.mapping

import app.collections.IntKeyedMap
import app.util.TextFormatter2
import ke.ThrowingFunction
import com.seltazo.core.models.ContactPerson
import com.seltazo.core.models.DevelopmentUnit
import com.seltazo.core.models.ImageGallery
import com.seltazo.core.models.Price
import com.seltazo.core.models.development.Development
import com.seltazo.core.models.development.DevelopmentFacilityCategory
import com.seltazo.core.models.development.DevelopmentPlan
import com.seltazo.core.restservice.model.DevelopmentContactModel
import com.seltazo.core.restservice.model.DevelopmentFacilityCategoryModel
import com.seltazo.core.restservice.model.DevelopmentGalleryImageModel
import com.seltazo.core.restservice.model.DevelopmentKnownPropertyType
import com.seltazo.core.restservice.model.DevelopmentPlanModel
import com.seltazo.core.restservice.model.DevelopmentPropertyType
import com.seltazo.core.restservice.model.DevelopmentResponse
import com.seltazo.core.restservice.model.DevelopmentUnitModel

/**
 * agencyId is not read from the response. It is copied unchanged into every Development this
 * instance builds.
 */
class DevelopmentMapper(private var agencyId: Int) : ThrowingFunction<DevelopmentResponse, Development> {
  override fun apply(developmentModelResponse: DevelopmentResponse): Development {
    // Create a map of image arrays keyed by plan id
    val planGalleries = IntKeyedMap<ArrayList<DevelopmentGalleryImageModel>>()
    // with makes the development's properties bare names below, and the !! throws if the response
    // carries no development.
    with(developmentModelResponse.development!!) {
      // Only images with a plan id are grouped. Images without one still reach the development
      // gallery, which is built later from the full list.
      if (images != null && images!!.isNotEmpty()) {
        for (image in images!!) {
          if (image.planId != null) {
            // The map lookup is cast back to a list. A missing key gives null, so a new list is
            // created and stored once per plan id, and later images for that plan append to it.
            @Suppress("UNCHECKED_CAST")
            var planGallery: ArrayList<DevelopmentGalleryImageModel>? = planGalleries.get(image.planId!!) as ArrayList<DevelopmentGalleryImageModel>?
            if (planGallery == null) {
              planGallery = ArrayList()
              planGalleries.put(image.planId!!, planGallery)
            }
            planGallery.add(image)
          }
        }
      }

      // A count stays 0 for a type absent from the options. If a type appears twice, the later
      // entry overwrites the earlier count.
      var apartments = 0
      var houses = 0
      var land = 0
      var townhouses = 0
      // propertyOptions must be non-null. Each option destructures into a known type and a count,
      // and the count must be non-null for the four recognised types. Other types are ignored.
      for (propertyOption in propertyOptions!!) {
        val (first, second) = propertyOption
        if (DevelopmentKnownPropertyType.Apartment == first) {
          apartments = second!!
        } else if (DevelopmentKnownPropertyType.House == first) {
          houses = second!!
        } else if (DevelopmentKnownPropertyType.Plot == first) {
          land = second!!
        } else if (DevelopmentKnownPropertyType.TownHouse == first) {
          townhouses = second!!
        }
      }

      // Sale wins over rental: with a sale from 500000 and a rental from 5000 both set, price is
      // the sale value. Whichever amount is used, its description must also be set or the !!
      // throws. No amount gives Price.ZERO.
      val price = when {
        developmentSalePriceFrom != null -> {
          Price(developmentSalePriceFrom!!, developmentSalePriceFromDescription!!)
        }
        developmentRentalPriceFrom != null -> {
          Price(developmentRentalPriceFrom!!, developmentRentalPriceFromDescription!!)
        }
        else -> {
          Price.ZERO
        }
      }

      // The upper bound is chosen independently of the lower one. When only the rental upper bound
      // is set, price can be a sale price while priceTo is a rental price.
      val priceTo = when {
        developmentSalePriceTo != null -> {
          Price(developmentSalePriceTo!!, developmentSalePriceToDescription!!)
        }
        developmentRentalPriceTo != null -> {
          Price(developmentRentalPriceTo!!, developmentRentalPriceToDescription!!)
        }
        else -> {
          Price.ZERO
        }
      }

      // Missing or empty contacts, facilities, images and plans become null rather than empty
      // lists, and they are copied into an ArrayList because the helpers take ArrayList. salesUrl
      // is used unless TextFormatter2 reports it blank, otherwise rentalUrl. The agency id needs
      // this@DevelopmentMapper because plain this inside with is the development.
      return Development(
          apartments,
          this.city,
          this.cityId,
          if (!this.contacts.isNullOrEmpty()) toContactPersons(ArrayList(this.contacts!!)) else null,
          this.developmentDescription,
          this.developmentHeading,
          this.developerLogoUrl,
          this.developerName,
          if (!this.facilities.isNullOrEmpty()) toFacilityCategories(ArrayList(this.facilities!!)) else null,
          houses,
          this.id,
          if (!this.images.isNullOrEmpty()) toImageGallery(ArrayList(this.images!!)) else null,
          if (this.location != null) CoordinatesMapper().mapCoordinates(this.location!!) else null,
          this.listingNumber,
          this.developmentName,
          if (!this.plans.isNullOrEmpty()) toPlans(ArrayList(this.plans!!), planGalleries) else null,
          land,
          price,
          priceTo,
          this.developmentStreetAddress,
          this.suburb,
          this.suburbId,
          townhouses,
          if (!TextFormatter2.isBlankText(this.salesUrl)) this.salesUrl else this.rentalUrl,
          toDevelopmentUnits(this.developmentUnits),
          this.developmentPropertyType.toPropertyTypeCode(),
          this.noTransferCost!!,
          this@DevelopmentMapper.agencyId,
          ListingModelMapper.toDate(this.developmentListDate),
          this.developmentSubTypeDescription,
          developmentModelResponse.googleAnalytics?.let { GoogleAnalyticsMapper().apply(it) },
          this.youTubeVideoId
      )
    }
  }

  /**
   * Pairs each plan with the images grouped under its id. A plan with no grouped images looks up
   * null and still gets a gallery with no images. Null input yields an empty list.
   */
  private fun toPlans(developmentPlanModels: ArrayList<DevelopmentPlanModel>?, planGalleries: IntKeyedMap<ArrayList<DevelopmentGalleryImageModel>>, ): ArrayList<DevelopmentPlan> {
    val developmentPlans = ArrayList<DevelopmentPlan>()

    if (developmentPlanModels != null) {
      for (developmentPlanModel in developmentPlanModels) {
        @Suppress("UNCHECKED_CAST")
        val plan = toPlan(developmentPlanModel, planGalleries.get(developmentPlanModel.id) as ArrayList<DevelopmentGalleryImageModel>?)
        // toPlan returns null only for a null model, so only null entries are dropped here.
        if (plan != null) {
          developmentPlans.add(plan)
        }
      }
    }

    return developmentPlans
  }

  /**
   * Prices follow the same purchase-over-rental rule as the development, with each bound picked on
   * its own, and each used amount requires its description. Bathrooms, bedrooms and garages
   * default to 0 when absent, while floors, the name and the sizes pass through as given, null
   * included.
   */
  private fun toPlan(developmentPlanModel: DevelopmentPlanModel?, developmentGalleryImageModels: ArrayList<DevelopmentGalleryImageModel>?): DevelopmentPlan? {
    if (developmentPlanModel != null) {
      val priceFrom = if (developmentPlanModel.purchasePriceFrom != null) {
        val priceFromAmount: Double = developmentPlanModel.purchasePriceFrom!!
        val priceFromDescription: String = developmentPlanModel.purchasePriceFromDescription!!
        Price(priceFromAmount, priceFromDescription)
      } else if (developmentPlanModel.rentalPriceFrom != null) {
        val priceFromAmount: Double = developmentPlanModel.rentalPriceFrom!!
        val priceFromDescription: String = developmentPlanModel.rentalPriceFromDescription!!
        Price(priceFromAmount, priceFromDescription)
      } else {
        Price.ZERO
      }

      val priceTo = if (developmentPlanModel.purchasePriceTo != null) {
        val priceToAmount: Double = developmentPlanModel.purchasePriceTo!!
        val priceToDescription: String = developmentPlanModel.purchasePriceToDescription!!
        Price(priceToAmount, priceToDescription)
      } else if (developmentPlanModel.rentalPriceTo != null) {
        val priceToAmount: Double = developmentPlanModel.rentalPriceTo!!
        val priceToDescription: String = developmentPlanModel.rentalPriceToDescription!!
        Price(priceToAmount, priceToDescription)
      } else {
        Price.ZERO
      }

      // Converted to Float, so an absent value becomes 0F.
      val bathrooms = if (developmentPlanModel.numberBathrooms != null) {
        developmentPlanModel.numberBathrooms!!.toFloat()
      } else {
        0F
      }

      val bedrooms = developmentPlanModel.numberBedrooms ?: 0

      val description = developmentPlanModel.description
      val floors = developmentPlanModel.numberFloors
      val garages = developmentPlanModel.numberGarages ?: 0
      val id = developmentPlanModel.id
      // toImageGallery never returns null, so a plan always carries a gallery even without images.
      val imageGallery: ImageGallery? = this.toImageGallery(developmentGalleryImageModels)
      val name = developmentPlanModel.name
      val planSizeFrom = developmentPlanModel.planSizeFrom
      val planSizeTo = developmentPlanModel.planSizeTo
      val plotSizeFrom = developmentPlanModel.plotSizeFrom
      val plotSizeTo = developmentPlanModel.plotSizeTo
      val propertyType = developmentPlanModel.propertyType

      return DevelopmentPlan(bathrooms, bedrooms, description, floors, garages, id, imageGallery, name, planSizeFrom, planSizeTo, plotSizeFrom, plotSizeTo, priceFrom, priceTo, propertyType)
    } else {
      return null
    }
  }

  /**
   * Always returns a new gallery, and null or empty input adds no images. Each model is
   * destructured by position: its second, fourth and fifth components are taken as the full,
   * desktop and thumbnail URLs. Reordering the model's properties would shift these values without
   * any compile error.
   */
  private fun toImageGallery(developmentGalleryImageModels: ArrayList<DevelopmentGalleryImageModel>?): ImageGallery {
    val imageGallery = ImageGallery("", null)

    // Convert data layer model to model required by application
    if (developmentGalleryImageModels != null && developmentGalleryImageModels.size > 0) {
      for ((_, fullImageUrl, _, desktopImageUrl, thumbnailImageUrl) in developmentGalleryImageModels) {
        // The fourth addImage argument is always null here.
        imageGallery.addImage(fullImageUrl, desktopImageUrl, thumbnailImageUrl, null)
      }
    }

    return imageGallery
  }

  /**
   * Null input gives an empty list, and null entries are skipped.
   */
  private fun toFacilityCategories(facilityCategoryModels: ArrayList<DevelopmentFacilityCategoryModel>?): ArrayList<DevelopmentFacilityCategory> {

    val facilityCategories = ArrayList<DevelopmentFacilityCategory>()

    if (facilityCategoryModels != null) {
      for (facilityCategory in facilityCategoryModels) {
        val developmentFacilityCategory = toFacilityCategory(facilityCategory)
        if (developmentFacilityCategory != null) {
          facilityCategories.add(developmentFacilityCategory)
        }
      }
    }

    return facilityCategories
  }

  private fun toFacilityCategory(facilityCategoryModel: DevelopmentFacilityCategoryModel?): DevelopmentFacilityCategory? {

    if (facilityCategoryModel != null) {
      val categoryName = facilityCategoryModel.categoryName
      val facilities: ArrayList<String>
      val facilitiesModels = facilityCategoryModel.facilities
      // The facility strings are copied into a new list, so the category does not share the
      // model's list. Null or empty input becomes a fresh empty list.
      if (facilitiesModels != null && facilitiesModels.isNotEmpty()) {
        facilities = ArrayList(facilitiesModels)
      } else {
        facilities = ArrayList()
      }

      return DevelopmentFacilityCategory(categoryName, facilities)
    }

    return null
  }

  @Suppress("SameParameterValue")
  private fun toContactPersons(developmentContactModels: ArrayList<DevelopmentContactModel>?): ArrayList<ContactPerson> {

    val contactPersons = ArrayList<ContactPerson>()

    if (developmentContactModels != null) {
      for (contactModel in developmentContactModels) {
        val contactPerson: ContactPerson? = toContactPerson(contactModel)
        if (contactPerson != null) {
          contactPersons.add(contactPerson)
        }
      }
    }

    return contactPersons
  }

  private fun toContactPerson(developmentContactModel: DevelopmentContactModel?): ContactPerson? {
    if (developmentContactModel != null) {
      // contactNumber must be non-null or the !! throws. The last four constructor arguments are
      // fixed as null, false, null and null for every development contact.
      return ContactPerson(
          developmentContactModel.id,
          developmentContactModel.name,
          developmentContactModel.email,
          toContactNumbers(developmentContactModel.contactNumber!!),
          null, false, null, null
      )
    }

    return null
  }

  /**
   * Every element is converted without null filtering. A null list gives an empty list.
   */
  private fun toContactNumbers(contactNumberModels: List<com.seltazo.core.restservice.model.ContactNumber>?): ArrayList<com.seltazo.core.models.ContactNumber> {

    val contactNumbers = ArrayList<com.seltazo.core.models.ContactNumber>()

    if (contactNumberModels != null) {
      for (contactNumberModel in contactNumberModels) {
        val contactNumber = toContactNumber(contactNumberModel)
        contactNumbers.add(contactNumber)
      }
    }

    return contactNumbers
  }

  /**
   * numberType must be non-null. Its value is passed to ContactResultConverter to get the core
   * type code.
   */
  private fun toContactNumber(contactNumberModel: com.seltazo.core.restservice.model.ContactNumber): com.seltazo.core.models.ContactNumber {
    return com.seltazo.core.models.ContactNumber(
        contactNumberModel.internationalNumber,
        contactNumberModel.displayNumber,
        ContactResultConverter.toNumberTypeCode(contactNumberModel.numberType!!.value)
    )
  }

  /**
   * Called from apply without a null check, so a missing unit list gives an empty list rather than
   * null, unlike the other collections. Each unit's sizeType must be non-null, and its value and
   * propertySize go to ListingModelMapper.toMeasurement.
   */
  private fun toDevelopmentUnits(developmentUnitModels: List<DevelopmentUnitModel>?): List<DevelopmentUnit> {

    val developmentUnits = ArrayList<DevelopmentUnit>()

    if (developmentUnitModels != null) {
      for (developmentUnitModel in developmentUnitModels) {
        developmentUnits.add(DevelopmentUnit(
            developmentUnitModel.price,
            developmentUnitModel.bedrooms,
            developmentUnitModel.bathrooms,
            developmentUnitModel.parkingSpaces,
            developmentUnitModel.listingNumber,
            ListingModelMapper.toMeasurement(developmentUnitModel.propertySize, developmentUnitModel.sizeType!!.value)
        ))
      }
    }

    return developmentUnits
  }

  /**
   * Commercial maps to 0 and Residential to 1. Declared on a nullable receiver so apply can call
   * it on a missing type. As a member extension, it is usable only where a DevelopmentMapper is
   * the receiver in scope.
   */
  fun DevelopmentPropertyType?.toPropertyTypeCode(): Int {
    return if (this == null) {
      2 // Missing or unmapped types fall back to 2
    } else {
      when (this) {
        DevelopmentPropertyType.Commercial -> {
          0
        }
        DevelopmentPropertyType.Residential -> {
          1
        }
        else -> {
          2
        }
      }
    }
  }
}
