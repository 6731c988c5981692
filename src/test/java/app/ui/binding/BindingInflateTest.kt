/*
 * Lists the class files under app/ui/binding on the test classpath and calls each ViewBinding's
 * static inflate on a Host activity that is set up first. Failures are collected into one message,
 * so a single run reports every broken layout instead of stopping at the first.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewbinding.ViewBinding
import app.common.PageChangeHost
import com.seltazo.App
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

    // Views look up the screen that hosts them: App's current activity, and its criteria as a results screen.
    // A fragment that a layout embeds is its own binding's: here it stands as a fragment with an empty view.
    class Host : AppCompatActivity(), PageChangeHost {
        /**
         * Views that ask their page host for criteria get fresh empty ones.
         */
        override fun getSearchCriteria() = SearchCriteria()
        override fun onCreate(savedInstanceState: Bundle?) {
            // The factory must be set before super.onCreate, since fragments can be instantiated
            // during it; every fragment class a layout names becomes a Stand.
            supportFragmentManager.fragmentFactory = object : FragmentFactory() {
                override fun instantiate(classLoader: ClassLoader, className: String) = Stand()
            }
            super.onCreate(savedInstanceState)
        }
    }

    class Stand : Fragment() {
        /**
         * An empty view keeps the embedded fragment's own layout out of this binding's check.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = View(inflater.context)
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = Robolectric.buildActivity(Host::class.java).setup().get()
        // Registered so that views looking up App's current activity find Host.
        App.setCurrentActivity(context)
        val inflater = LayoutInflater.from(context)
        // getResources can return several directories, such as separate output folders, and all of
        // them are scanned; File(toURI) works only for directories, not jar entries.
        val dirs = javaClass.classLoader!!.getResources("app/ui/binding").toList().map { File(it.toURI()) }
        // Dropping names with '$' skips nested classes; distinct removes duplicates across
        // directories, and sorted keeps the report order stable.
        val names = dirs.flatMap { it.list()!!.toList() }.filter { it.endsWith(".class") && '$' !in it }
            .map { it.removeSuffix(".class") }.distinct().sorted()
        val failures = mutableListOf<String>()
        var inflated = 0
        for (name in names) {
            val cls = Class.forName("app.ui.binding.$name")
            if (!ViewBinding::class.java.isAssignableFrom(cls)) continue
            val one = cls.methods.firstOrNull { it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
            val three = cls.methods.firstOrNull { it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)) }
            try {
                val binding = when {
                    one != null -> one.invoke(null, inflater)
                    // Without a parent the three-argument form must not attach; a class with
                    // neither signature is skipped without counting.
                    three != null -> three.invoke(null, inflater, null, false)
                    else -> continue
                }
                // Fragments the layout added are removed at once with commitNow, so the next
                // binding starts with an empty manager.
                if (binding == null) failures += "$name: inflate returned null" else inflated++
                context.supportFragmentManager.run { fragments.forEach { beginTransaction().remove(it).commitNow() } }
            } catch (e: InvocationTargetException) {
                // Reflection wraps what inflate throws; the report gives its message and the
                // deepest cause in its chain, while other exceptions end the test at once.
                failures += "$name: ${e.targetException.message}; cause: ${generateSequence(e.targetException) { it.cause }.last()}"
            }
        }
        // With 2 failures and 40 successes, for example, the message reads "2 of 42 bindings
        // failed to inflate".
        if (failures.isNotEmpty()) fail("${failures.size} of ${failures.size + inflated} bindings failed to inflate:\n" + failures.joinToString("\n"))
        // Keeps an empty scan from passing with nothing checked.
        assertTrue("no binding was inflated", inflated > 0)
    }
}
