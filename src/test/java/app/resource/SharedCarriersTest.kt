package app.resource

import app.search4.ActionCallback
import app.search4.FavouriteUpdatedEvent
import app.search4.SavedSearchesDialogDismissedEvent
import app.search4.SavedSearchesDismissedEvent
import app.util.CollectionUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SharedCarriersTest {

    @Test
    fun resourceIsHandledOnceAndStatesReportThemselves() {
        val event = Resource.success("a")
        assertTrue(event.isHandled)
        assertFalse(event.isHandled)
        assertEquals("a", event.peekContent())

        val error = ParameterFactory.error<String>(IllegalStateException("boom"))
        assertTrue(error.isError)
        assertEquals("boom", error.message)
        assertTrue(UiEvent.loading().isLoading)
        assertEquals(Status.SUCCESS, ParameterFactory.factory.create(3).status)
    }

    @Test
    fun eventsAndHelpersBehaveAsCallersReadThem() {
        assertTrue(FavouriteUpdatedEvent("1", null, true, fromLogin = true).isSilent())
        assertFalse(FavouriteUpdatedEvent("1", null, true).requiresReload())
        assertTrue(CollectionUtils.isNullOrEmpty(null as List<String>?))
        assertFalse(CollectionUtils.isEmpty(listOf(1)))

        val steps = ArrayList<String>()
        val callback = object : ActionCallback {
            override fun onConfirm() { steps.add("work") }
            override fun onPostExecute() { steps.add("done") }
        }
        callback.doWork()
        callback.onSuccess()
        assertEquals(listOf("work", "done"), steps)
    }

    class DismissListener {
        var count = 0

        @Subscribe
        fun onDismissed(event: SavedSearchesDismissedEvent) {
            count++
        }
    }

    @Test
    fun dialogDismissalReachesSavedSearchesDismissedSubscribers() {
        val bus = EventBus.builder().build()
        val listener = DismissListener()
        bus.register(listener)
        bus.post(SavedSearchesDialogDismissedEvent())
        assertEquals(1, listener.count)
    }
}
