/*
 * Shows a closeable panel listing the properties grouped under one map pin. newInstance turns the
 * pin into Gson JSON and stores it in the arguments along with the identifier count and the
 * adapter's inputs. setArguments parses the pin back through ListingMapPinDeserializer, which
 * picks the concrete class from a "type" field. onCreateView restores saved state, builds a title
 * from the property count, and fills the RecyclerView with one blank placeholder row per
 * identifier. View-model observers then swap in the real listings, toggle the progress bar, or
 * close the panel through the close listener.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MapResultsAdapter
import ui.CloseableFragment
import app.errors.ErrorReporter
import app.map2.GroupListingInfoWindowViewModel
import app.pages.PageDetails2
import app.resources.DrawableRes
import app.resources.ResourceIds
import app.ui.binding.RecyclerLoadingBinding
import androidx.core.content.ContextCompat
import app.viewmodel3.MapViewModelFactory
import com.seltazo.App
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.map.DevelopmentMapPinDetail
import com.seltazo.core.models.map.IListingMapPin
import com.seltazo.core.models.map.ListingMapInfoWindowDetail
import com.seltazo.core.models.map.MapInfoWindowDetail
import com.seltazo.core.models.map.ListingMapPin
import com.seltazo.core.models.map.ListingMapPinCluster
import com.seltazo.core.models.map.ListingMapPinDetail
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import com.google.gson.Gson

@SuppressLint("NonConstantResourceId")
class GroupListingInfoFragment : BaseViewModelFragment<GroupListingInfoWindowViewModel, RecyclerLoadingBinding>(), CloseableFragment {

    /**
     * Created in setupListingsView and replaced each time the view is rebuilt.
     */
    private var listingAdapter: MapResultsAdapter? = null
    /**
     * Kept across view rebuilds, so a recreated RecyclerView gets the same manager instead of a
     * new one.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var closeListener: CloseableFragment.CloseListener? = null

    /**
     * Set from the arguments or from saved state, and used only to format the title.
     */
    private var propertyCount: Int = 0
    /**
     * Must be assigned before createViewModel runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory

    private var title: String? = null
    /**
     * Parsed in setArguments or restored from saved state; getMapPin requires it to be non-null.
     */
    private var mapPin: IListingMapPin? = null
    /**
     * The last list passed to setListings, kept only so onSaveInstanceState can save it.
     */
    private var listings: List<Parcelable>? = null

    /**
     * Returns one empty detail per pin identifier, so a pin with 3 identifiers gives 3 blank rows;
     * a null pin or null identifiers gives an empty list.
     */
    private fun buildPlaceholderListings(): ArrayList<ListingMapInfoWindowDetail> {

        val placeholderListings = ArrayList<ListingMapInfoWindowDetail>()

        val identifiers = mapPin?.let{  it.identifiers }

        identifiers?.let {
            for(i in it.indices){
                placeholderListings.add(ListingMapInfoWindowDetail())
            }
        }

        return placeholderListings
    }

    private fun setupListingsView() {

        // Both keys are written by newInstance; the !! throws if the fragment was given arguments
        // without them.
        val searchCriteria = requireArguments().getParcelable<SearchCriteria>("SearchCriteria")!!
        val pageDetails = requireArguments().getParcelable<PageDetails2>("PageDetails")!!

        this.listingAdapter = MapResultsAdapter(requireContext(), searchCriteria, pageDetails)

        binding.recyclerView.adapter = listingAdapter

        if (this.layoutManager != null) {
            binding.recyclerView.layoutManager = layoutManager
        } else {
            this.layoutManager = LinearLayoutManager(context).also {
                binding.recyclerView.layoutManager = it
            }
        }

        // With a cache size of 0, rows that scroll off are rebound when they come back instead of
        // being reused as they were.
        binding.recyclerView.setItemViewCacheSize(0)

        // The placeholders fill the list until groupListings delivers the real rows through
        // setListings.
        listingAdapter?.updateItems(buildPlaceholderListings())

        // This local count of the pin's identifiers is separate from the propertyCount field that
        // is used for the title.
        val propertyCount = mapPin?.let{
            if(it.identifiers != null){
                it.identifiers.size
            } else {
                0
            }
        } ?: 0

        // With two or fewer rows the content wraps its height; with 3 or more it keeps the
        // layout's own height. Assigning the params back makes the view apply the change.
        if(propertyCount <= 2){
            binding.contentLayout.layoutParams?.apply {
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }?.also {
                binding.contentLayout.layoutParams = it
            }
        }

        binding.titleText.text = title
        setCloseIcon()
    }

    private fun setCloseIcon() {
        binding.imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableRes.closeIcon))
    }

    override fun observeViewModel() {

        // The cast is unchecked, so a wrong element type only fails later, inside the adapter.
        viewModel.groupListings.observe(this) {
            setListings(it as List<Parcelable>?)
        }

        viewModel.loaded.observe(this) {
            // The next three streams each pass an action to handleResource: load shows the
            // progress bar, completion hides it, and error closes the panel.
            handleResource(it) { showPanel() }
        }

        viewModel.complete.observe(this){
            handleResource(it) { hidePanel() }
        }

        viewModel.error.observe(this){
            handleResource(it) { dismiss() }
        }

        viewModel.dismissed.observe(this){
            // The Bundle goes through the overridden setArguments, which parses the pin and the
            // count again.
            arguments = it
        }

        viewModel.pins.observe(this){
            // The emitted value is a function that is called with the current pin; getMapPin
            // throws if no pin has been parsed.
            it(getMapPin())
        }
    }

    override fun createViewModel(): GroupListingInfoWindowViewModel {
        return ViewModelProvider(this, viewModelProviderFactory).get(
            GroupListingInfoWindowViewModel::class.java
        )
    }

    override fun setCloseListener(closeListener: CloseableFragment.CloseListener) {
        this.closeListener = closeListener
    }

    fun onCloseClick() {
        if (this.closeListener != null) {
            closeListener?.onClose()
        }
    }

    fun setListings(listings: List<Parcelable>?) {
        this.listings = listings
        // The adapter expects MapInfoWindowDetail elements, so callers must supply those even
        // though the parameter type is wider.
        listingAdapter?.updateItems(listings as List<MapInfoWindowDetail>?)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerLoadingBinding {
        return RecyclerLoadingBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Values restored from saved state replace the pin parsed from the arguments.
        if (savedInstanceState != null) {
            this.listings = savedInstanceState.getParcelableArrayList("ListingsInstanceSate")
            this.mapPin = savedInstanceState.getParcelable(LISTING_MAP_PIN)
        }

        // onSaveInstanceState writes the count only when a title existed, so the count is read
        // back here only when the title is still unset.
        if (title == null && savedInstanceState!= null) {
            propertyCount = savedInstanceState.getInt(PROPERTY_COUNT)
        }

        // The title is the count resource formatted with propertyCount; for example, 5 fills the
        // resource's placeholder with 5.
        if (title == null) {
            title = App.currentActivityHolder.getString(
                ResourceIds.propertyCountTitle, propertyCount)
        }

        setupListingsView()

        return view
    }

    override fun onPause() {
        // The listener is removed here and set again in onResume, so the close icon only reacts
        // while the fragment is resumed.
        binding.imageView.setOnClickListener(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        binding.imageView.setOnClickListener { onCloseClick() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        listings?.let{
            // A Bundle stores only ArrayList, so the list is copied into one.
            outState.putParcelableArrayList(
                "ListingsInstanceSate", ArrayList(it))
        }
        mapPin?.let {
            outState.putParcelable(LISTING_MAP_PIN, it)
        }
        title?.let {
            outState.putInt(PROPERTY_COUNT, propertyCount)
        }
    }

    override fun setArguments(args: Bundle?) {

        // Registering the custom deserializer lets a ListingMapPin field be parsed into its
        // concrete subclass.
        val gson : Gson = GsonBuilder()
            .registerTypeAdapter(ListingMapPin::class.java, ListingMapPinDeserializer())
            .create()

        // A null Bundle is ignored entirely, so the current pin and the stored arguments stay as
        // they were.
        args?.let {
            // A null pin given to newInstance becomes the JSON text null, which parses back to a
            // null mapPin.
            mapPin = gson.fromJson(
                it.getString(LISTING_MAP_PIN), ListingMapPin::class.java
            )
            propertyCount = it.getInt(PROPERTY_COUNT)
            super.setArguments(args)
        }
    }

    /**
     * Chooses the concrete pin class from the "type" value, compared with each class's fully
     * qualified name. Clusters are parsed with this deserializer registered again, and the other
     * two with a plain Gson(). An unknown type is logged and yields null.
     */
    private inner class ListingMapPinDeserializer : JsonDeserializer<ListingMapPin> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ListingMapPin? {

            // The JSON must carry a string "type" field; if it is missing, this line throws.
            val markerType = json.asJsonObject.get("type").asString
            var customPin: ListingMapPin? = null

            if (markerType == ListingMapPinDetail::class.java.name) {

                // A plain Gson has no custom adapters, so these leaf types are parsed by their
                // fields alone.
                val gson: Gson = Gson()

                customPin = gson.fromJson(
                    json.toString(),
                    ListingMapPinDetail::class.java
                ) as ListingMapPin

            } else if (markerType == DevelopmentMapPinDetail::class.java.name) {

                val gson: Gson = Gson()

                customPin = gson.fromJson(
                    json.toString(),
                    DevelopmentMapPinDetail::class.java
                ) as ListingMapPin

            } else if (markerType == ListingMapPinCluster::class.java.name) {

                // Registering this deserializer again means any ListingMapPin-typed fields inside
                // the cluster are also resolved by type.
                val gson: Gson = GsonBuilder()
                    .registerTypeAdapter(ListingMapPin::class.java, ListingMapPinDeserializer())
                    .create()

                customPin = gson.fromJson(
                    json.toString(),
                    ListingMapPinCluster::class.java
                ) as ListingMapPin

            } else {
                // An unrecognised type is logged, and the method returns null.
                ErrorReporter.getInstance().logException(
                    GroupListingInfoFragment::class.java.name,
                    Exception("No JsonDeserializer registered for " + markerType)
                )
            }

            return customPin
        }
    }

    override fun getScreenName(): String {
        return "GroupListingInfo"
    }

    companion object {

        private const val LISTING_MAP_PIN = "GroupListingInfoWindowFragment.LISTING_MAP_PIN"
        private const val PROPERTY_COUNT = "PropertyCount"

        /**
         * Creates an instance of the Fragment
         *
         * @param pin              The map pin to show
         * @param identifiers      The listing identifiers contained within the pin
         * @param searchCriteria   Search criteria passed to the results adapter
         * @param pageDetails      Page details passed to the results adapter
         * @return fragment with args initialized
         */
        fun newInstance(
            pin: IListingMapPin?,
            identifiers: ArrayList<String>,
            searchCriteria: SearchCriteria,
            pageDetails: PageDetails2
        ): GroupListingInfoFragment {

            val fragment = GroupListingInfoFragment()
            val args = Bundle()

            // The round trip only works if the pin's JSON includes a "type" field that matches one
            // of the class names in the deserializer.
            args.putString(
                LISTING_MAP_PIN, Gson().toJson(pin)
            )
            // Only the identifier count is stored; the placeholder rows come from the pin's own
            // identifiers.
            args.putInt(PROPERTY_COUNT, identifiers.size)
            args.putParcelable("SearchCriteria", searchCriteria)
            args.putParcelable("PageDetails", pageDetails)

            // This assignment goes through the overridden setArguments, so the pin is parsed right
            // away.
            fragment.arguments = args

            return fragment
        }
    }

    fun showPanel() {
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hidePanel() {
        binding.progressBar.visibility = View.GONE
    }

    fun dismiss(){
        // Does nothing if no close listener has been set.
        closeListener?.onClose()
    }

    fun getMapPin(): IListingMapPin {
        // Throws NullPointerException if no pin has been parsed or restored.
        return mapPin!!
    }
}
