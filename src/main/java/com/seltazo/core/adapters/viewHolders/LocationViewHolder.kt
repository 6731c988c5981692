/*
 * Drives one travel-time destination row: a text field with place autocomplete, an icon shown only
 * on the first row, and a clear button that reports the current location to the listener. Picking
 * a suggestion fetches that place's ID, name and coordinates under the adapter's session token. It
 * then writes the name and coordinates into the bound TravelTimeLocation, puts the name in the
 * field and posts a SavedSearchChange Updated event on the default EventBus. bind must run before
 * a pick, or there is no location to update. setListener supplies both the clear-button callback
 * and the destination view's visibility answer.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.view.View
import app.places.PlacesAutocompleteAdapter
import app.ui.binding.TravelTimeDestinationBinding
import app.config.RemoteConfigImpl
import app.search4.SavedSearchChange
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.seltazo.component.view.TravelTimeDestinationView
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.travelTime.TravelTimeLocation
import org.greenrobot.eventbus.EventBus
import logging.ErrorReporter

/**
 * Not a RecyclerView holder: it wraps a binding directly and owns a PlacesClient created in init.
 */
class LocationViewHolder(context: Context, private val binding: TravelTimeDestinationBinding, coordinate: Coordinates?) {

    interface LocationActionListener {
        fun onLocationConfirmed(location: TravelTimeLocation?)

        fun isVisible(): Boolean
    }

    /**
     * Used as the tag when fetch failures are logged.
     */
    private val tag: String = LocationViewHolder::class.java.name
    private val adapter: PlacesAutocompleteAdapter = PlacesAutocompleteAdapter(context, android.R.layout.simple_list_item_1)
    private var travelTimeLocation: TravelTimeLocation? = null
    private val placesClient: PlacesClient

    private var listener: LocationActionListener? = null

    /**
     * The starting coordinates are handed to the adapter before any search.
     */
    init {
        adapter.setCoordinates(coordinate)
        // Places must be initialized before createClient. The one client is shared with the
        // adapter for autocomplete and reused by fetchPlace.
        Places.initialize(context, RemoteConfigImpl.getInstance().googleApiId)
        placesClient = Places.createClient(context)
        adapter.setPlacesClient(placesClient)
    }

    fun bind(travelTimeLocation: TravelTimeLocation, isFirstItem: Boolean) {
        this.travelTimeLocation = travelTimeLocation
        // Shows the stored name; the location itself changes only after a suggestion is picked and
        // fetched.
        binding.textInput.setText(travelTimeLocation.name)

        binding.textInput.setAdapter(adapter)
        // Only the chosen suggestion's placeId is used; a null item at that position is ignored.
        binding.textInput.setOnItemClickListener { _, _, position, _ ->
            adapter.getItem(position)?.let { place ->
                fetchPlace(place.placeId)
            }
        }

        // INVISIBLE rather than GONE keeps the icon's space, so later rows stay aligned with the
        // first.
        binding.iconView.visibility = if (isFirstItem) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        // The clear button does not empty the field here; it only passes the current location to
        // the listener.
        binding.clearButton.setOnClickListener {
            confirmLocation()
        }
    }

    private fun confirmLocation() {
        listener?.onLocationConfirmed(travelTimeLocation)
    }

    private fun fetchPlace(placeId: String) {
        // Specify the fields to return.
        val placeFields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)

        // Construct a request object, passing the place ID and fields.
        val request = FetchPlaceRequest.builder(placeId, placeFields).setSessionToken(adapter.sessionToken).build()


        placesClient.fetchPlace(request).addOnSuccessListener { response ->
            val place = response.place
            // A place without coordinates is stored as latitude 0.0, longitude 0.0.
            setLocationDetails(place.name, place.latLng?.latitude ?: 0.0, place.latLng?.longitude ?: 0.0)
            // The token is reset only after a successful fetch; after a failure the adapter keeps
            // its current token.
            adapter.resetSessionToken()

        }.addOnFailureListener { exception ->
            exception.let {
                // On failure the exception is only logged; the location, field and event bus are
                // untouched.
                ErrorReporter.getInstance().logException(tag, it)
            }
        }
    }

    private fun setLocationDetails(name: String?, lat: Double, lng: Double) {
        // If bind has not run, travelTimeLocation is null, so only the field and the event are
        // updated.
        travelTimeLocation?.name = name
        travelTimeLocation?.location = Coordinates(lat, lng)
        // The false flag keeps the AutoCompleteTextView from filtering again on the name it was
        // just given.
        binding.textInput.setText(name, false)
        EventBus.getDefault().post(SavedSearchChange(SavedSearchChange.ChangeStatus.Updated))
    }

    fun setListener(listener: LocationActionListener?) {
        this.listener = listener
        // The provider reads the listener field on every query, so a later setListener takes
        // effect at once. With no listener it reports visible.
        binding.destinationView.setTravelTimeDestinationViewListener(object : TravelTimeDestinationView.VisibilityProvider{
            override val isVisible: Boolean get() {
                return this@LocationViewHolder.listener?.isVisible() ?: true
            }
        })
    }


}
