package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Inflates every view binding of app.ui.binding that has a static inflate, so each finds its views. */
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    // Bindings left out of this check, each with the view class it needs that is still out of the build.
    private val skipped = setOf(
        // Its layout is shared with MainAppBarBinding2, which includes a com.seltazo.view.impl.TabMapToolbar.
        "MainAppBarBinding",
    )

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.seltazo.R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val dirs = javaClass.classLoader!!.getResources("app/ui/binding").toList().map { File(it.toURI()) }
        val names = dirs.flatMap { it.list()!!.toList() }.filter { it.endsWith("Binding.class") || it.contains("Binding[0-9]".toRegex()) }
            .filter { '$' !in it && !it.startsWith("BindingInflateTest") }.map { it.removeSuffix(".class") }.distinct().sorted()
        val failures = mutableListOf<String>()
        var inflated = 0
        for (name in names) {
            if (name in skipped) continue
            val cls = Class.forName("app.ui.binding.$name")
            val one = cls.methods.firstOrNull { it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
            val three = cls.methods.firstOrNull { it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)) }
            try {
                val binding = when {
                    one != null -> one.invoke(null, inflater)
                    three != null -> three.invoke(null, inflater, null, false)
                    else -> continue
                }
                if (binding == null) failures += "$name: inflate returned null" else inflated++
            } catch (e: InvocationTargetException) {
                failures += "$name: ${e.targetException}"
            }
        }
        if (failures.isNotEmpty()) fail("${failures.size} bindings failed to inflate:\n" + failures.joinToString("\n"))
        assertTrue("no binding was inflated", inflated > 0)
    }
}
