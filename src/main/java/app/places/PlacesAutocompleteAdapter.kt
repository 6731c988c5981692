/*
 * Feeds an autocomplete dropdown with place predictions from a PlacesClient. The Filter's
 * performFiltering calls queryPredictions, which blocks for up to 60 seconds on the prediction
 * task. publishResults then stores the list in predictions, which getItem and getCount read. The
 * client and coordinates must be set before filtering starts. A session token is created on the
 * first query and reused until resetSessionToken clears it.
 */
package app.places

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.seltazo.core.models.Coordinates

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import app.reporting.ErrorReporter

class PlacesAutocompleteAdapter(context: Context, resourceId: Int):
    ArrayAdapter<PlacesAutocompleteAdapter.Prediction>(context, resourceId), Filterable {


    private var predictions: ArrayList<Prediction>? = null

    var sessionToken: AutocompleteSessionToken? = null
        private set
    private var placesClient: PlacesClient? = null
    private var coordinates: Coordinates? = null

    fun setPlacesClient(client: PlacesClient?){
        placesClient = client
    }

    fun setCoordinates(coordinates: Coordinates?){
        this.coordinates = coordinates
    }

    fun resetSessionToken(){
        sessionToken = null
    }

    private fun queryPredictions(query: String): ArrayList<Prediction>? {

        // With no client set this returns null, so the filter results carry no values and
        // publishResults sets predictions to null.
        val placeClient = placesClient?: return null

        // The token is kept between calls, so successive queries share one session until
        // resetSessionToken nulls it.
        if(sessionToken == null){
            sessionToken = AutocompleteSessionToken.newInstance()
        }

        // Restrict predictions to one degree around the coordinates
        val bounds =
            RectangularBounds.newInstance(
                LatLng(
                    coordinates!!.toLatLng().latitude - 1,
                coordinates!!.toLatLng().longitude - 1
                ),
                LatLng(coordinates!!.toLatLng().latitude + 1,
                coordinates!!.toLatLng().longitude + 1))

        // The query is bounded by a box two degrees wide around the coordinates; latitude -33.9
        // and longitude 18.4 give corners (-34.9, 17.4) and (-32.9, 19.4).
        val request = FindAutocompletePredictionsRequest.builder()
            .setCountry("ZA")
            .setSessionToken(sessionToken)
            .setQuery(query)
            .setLocationRestriction(bounds)
            .build()


        val predictionTask = placeClient.findAutocompletePredictions(request)
        // The Filter calls performFiltering on a worker thread, so blocking here stays off the UI
        // thread. Failures, interrupts and timeouts are only logged, and control then falls
        // through to the isSuccessful check.
        try {
            Tasks.await(predictionTask, 60, TimeUnit.SECONDS)
        } catch (e: ExecutionException){
            e.printStackTrace()
            ErrorReporter.getInstance().logException(TAG, e)
        } catch (e: InterruptedException){
            e.printStackTrace()
            ErrorReporter.getInstance().logException(TAG, e)
        } catch (e: TimeoutException){
            e.printStackTrace()
            ErrorReporter.getInstance().logException(TAG, e)
        }

        val predictions = ArrayList<Prediction>()

        // A failed or unfinished task yields an empty list rather than null, so publishResults
        // sees a count of 0.
        if(predictionTask.isSuccessful){
            val findPredictionsResponse = predictionTask.result
            if(findPredictionsResponse != null){
                for(p in findPredictionsResponse.autocompletePredictions){
                    p.placeId
                    p.getPrimaryText(null).toString()
                    predictions.add(
                        Prediction(p.placeId, p.getFullText(null).toString())
                    )
                }
            }
        }

        return predictions
    }

    /**
     * ArrayAdapter takes each row's text from toString, so the dropdown shows the full prediction
     * text while placeId stays available to callers.
     */
    inner class Prediction(val placeId: String, private val description: String){
        override fun toString(): String {
            return description
        }
    }

    /**
     * Items come from predictions rather than ArrayAdapter's own storage, so items added to the
     * base adapter are not shown.
     */
    override fun getItem(position: Int): Prediction? {
        // Before the first results arrive, or past the end of the list, this returns null.
        return if(predictions != null && predictions!!.size > position)
            predictions!![position]
        else
            null
    }

    override fun getCount(): Int {
        return predictions?.size ?: 0
    }

    override fun getFilter(): Filter? {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filterResults = FilterResults()

                val result = queryPredictions(constraint.toString())

                if(result != null){
                    filterResults.values = result
                    filterResults.count = result.size
                }

                return filterResults
            }

            /**
             * The safe cast turns missing or non-list values into null, which getCount reports as
             * 0.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                @Suppress("UNCHECKED_CAST")
                predictions = results.values as? ArrayList<Prediction>
                // A non-empty result refreshes the list; zero results mark the data set invalid.
                if(results.count > 0){
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    companion object {
        private val TAG = PlacesAutocompleteAdapter::class.java.name
    }

}
