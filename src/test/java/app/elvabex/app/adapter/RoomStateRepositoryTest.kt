/*
 * Tests RoomStateRepository against a DAO from EditStateDatabaseTestSupport, checking the calls
 * the repository exposes by URI. It covers saving and loading, deletion, removing rows by age, and
 * reading stored text that cannot be parsed. It also runs a full save and restore through
 * EditEngine and the load and save use cases. EditStateDatabaseTestSupport.reset() is called after
 * every test.
 */
package app.elvabex.app.adapter

import app.elvabex.app.domain.database.EditStateDatabaseTestSupport
import app.elvabex.app.domain.database.EditStateEntity
import app.elvabex.shared.domain.model.EditParameters
import app.elvabex.shared.domain.model.LightParams
import app.elvabex.shared.domain.model.VignetteParams
import app.elvabex.shared.engine.EditEngine
import app.elvabex.shared.usecase.LoadEditStateUseCase
import app.elvabex.shared.usecase.SaveEditStateUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoomStateRepositoryTest {
    private val dao = EditStateDatabaseTestSupport.open(RuntimeEnvironment.getApplication()).editStateDao()
    private val repository = RoomStateRepository(dao)
    /**
     * The two parameter sets set different, non-default fields. If a load returned the other URI's
     * parameters or the defaults, the equality checks would fail.
     */
    private val first = EditParameters(light = LightParams(exposure = 0.7f), isRaw = true)
    private val second = EditParameters(vignette = VignetteParams(amount = -30f), denoiseIso = 6400)

    @After
    fun forgetInstance() = EditStateDatabaseTestSupport.reset()

    @Test
    fun savesLoadsDeletesAndCleansOldStates() = runBlocking {
        // Both URIs are saved before either is loaded, which shows that state is kept per URI
        // rather than as a single last-saved value.
        repository.save("content://media/1", first)
        repository.save("content://media/2", second)
        assertEquals(first, repository.load("content://media/1"))
        assertEquals(second, repository.load("content://media/2"))

        repository.delete("content://media/1")
        assertNull(repository.load("content://media/1"))

        // 40 days is 40 × 86,400,000 = 3,456,000,000 ms. That is above Int's maximum of
        // 2,147,483,647, so the L suffix keeps the product in Long arithmetic.
        val fortyDaysAgo = System.currentTimeMillis() - 40L * 24 * 60 * 60 * 1000
        // Both long fields get the same old time, so the row counts as old whichever field the
        // cleanup compares.
        dao.insertOrUpdate(EditStateEntity("content://media/3", null, null, fortyDaysAgo, "{}", fortyDaysAgo))
        // The 30-day cutoff falls between the 40-day-old row and the one saved moments ago. Only
        // /3 should go, and /2 must survive.
        repository.cleanOlderThan(30)
        assertNull(dao.getByUri("content://media/3"))
        assertEquals(second, repository.load("content://media/2"))

        // A stored text that is no EditParameters JSON reads as nothing stored.
        dao.insertOrUpdate(EditStateEntity("content://media/4", null, null, 0L, "{\"light\": [1,", 0L))
        assertNull(repository.load("content://media/4"))
    }

    @Test
    fun editEngineSavesAndRestoresThroughTheUseCases() = runBlocking {
        // The engine that saves and the engine that loads are separate instances sharing one
        // repository, so matching parameters can only have come through storage.
        val editing = EditEngine(LoadEditStateUseCase(repository), SaveEditStateUseCase(repository))
        editing.applyChange { it.copy(light = LightParams(contrast = 12f), starReductionBlur = 0.4f) }
        editing.saveState("content://media/9")

        val reopened = EditEngine(LoadEditStateUseCase(repository), SaveEditStateUseCase(repository))
        reopened.loadState("content://media/9")
        assertEquals(editing.currentParams, reopened.currentParams)
        // A URI with nothing stored resets the engine to default EditParameters. It does not keep
        // the parameters loaded just before.
        reopened.loadState("content://media/unknown")
        assertEquals(EditParameters(), reopened.currentParams)
    }
}
