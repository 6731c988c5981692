package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.common.PageChangeHost
import com.seltazo.App
import com.seltazo.component.tokenAutoComplete.TokenAutoCompleteConfig
import com.seltazo.core.models.map.IListingMapPin
import com.seltazo.view.impl.AutoCompleteFragment
import com.seltazo.view.impl.map.MapSearchFragment2
import com.seltazo.core.models.SearchCriteria
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Calls the static inflate of every binding class in app.ui.binding (inflate(LayoutInflater), else
 * inflate(LayoutInflater, null, false)), so each finds its views in its layout with their types.
 */
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    // Views look up the screen that hosts them: App's current activity, and its criteria as a results screen;
    // the fragments that layouts embed (area autocomplete, map) look up their listeners on it.
    class Host : AppCompatActivity(), PageChangeHost, AutoCompleteFragment.AutoCompleteInteractionListener,
        MapSearchFragment2.IMapFragmentListener {
        override fun getSearchCriteria() = SearchCriteria()
        override val searchType2 = 1
        override fun onSearchAreasChanged(changeType: Int, searchAreas: List<*>) {}
        override fun onDeveloperSummariesChanged(changeType: Int, developerSummaries: List<*>) {}
        override fun onDevelopmentSummariesChanged(changeType: Int, developmentSummaries: List<*>) {}
        override val autoCompleteState = TokenAutoCompleteConfig().setSearchCriteria(SearchCriteria())
        override fun getDefaultMode() = 0
        override fun onMapPinClicked(mapPin: IListingMapPin?) = false
        override val isMapEnabled = true
        override fun onCameraIdle() {}
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        val dirs = javaClass.classLoader!!.getResources("app/ui/binding").toList().map { File(it.toURI()) }
        val names = dirs.flatMap { it.list()!!.toList() }.filter { it.endsWith(".class") && '$' !in it }
            .map { it.removeSuffix(".class") }.distinct().sorted()
        val failures = mutableListOf<String>()
        var inflated = 0
        for (name in names) {
            val cls = Class.forName("app.ui.binding.$name")
            if (!ViewBinding::class.java.isAssignableFrom(cls)) continue
            val one = cls.methods.firstOrNull { it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
            val three = cls.methods.firstOrNull { it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)) }
            // A screen of its own for each layout: the fragments a layout embeds stay with their screen.
            val context = Robolectric.buildActivity(Host::class.java).setup().get()
            App.setCurrentActivity(context)
            val inflater = LayoutInflater.from(context)
            try {
                val binding = when {
                    one != null -> one.invoke(null, inflater)
                    three != null -> three.invoke(null, inflater, null, false)
                    else -> continue
                }
                if (binding == null) failures += "$name: inflate returned null" else inflated++
            } catch (e: InvocationTargetException) {
                failures += "$name: ${e.targetException.message}; cause: ${generateSequence(e.targetException) { it.cause }.last()}"
            }
        }
        if (failures.isNotEmpty()) fail("${failures.size} of ${failures.size + inflated} bindings failed to inflate:\n" + failures.joinToString("\n"))
        assertTrue("no binding was inflated", inflated > 0)
    }
}
