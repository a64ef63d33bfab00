package app.pin

import android.os.Looper
import host.AndroidKeyStoreStandIn
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The PIN is set by entering it twice and then checked against its stored hash.
 */
@RunWith(RobolectricTestRunner::class)
class PinRulesTest {

    @Before
    fun device() = AndroidKeyStoreStandIn.install()

    /**
     * The single constructor argument is resolved from the running Koin graph by its type.
     */
    private fun viewModel() = PinViewModel(GlobalContext.get().get())

    /**
     * Submitting, draining the looper and then reading state is needed because the state is only
     * set once the queued work has run.
     */
    private fun PinViewModel.enter(step: Int, pin: String): PinState {
        submitPin(step, pin)
        shadowOf(Looper.getMainLooper()).idle()
        return state.value!!
    }

    @Test
    fun aConfirmationThatDiffersIsRefusedAndTheFirstEntryStays() {
        val pin = viewModel()
        assertEquals(PinState.Confirming, pin.enter(2, "123456"))
        // A second entry that differs gives Invalid.
        assertEquals(PinState.Invalid, pin.enter(2, "654321"))
        // A later matching entry still yields Created, so the first entry survived the mismatch.
        assertEquals(PinState.Created("123456"), pin.enter(2, "123456"))
    }

    @Test
    fun onlyTheStoredPinIsVerified() {
        // Two matching step-2 entries store the PIN. New view models then verify against it, so
        // the stored value outlives the instance that set it.
        viewModel().run { enter(2, "246810"); enter(2, "246810") }
        assertEquals(PinState.Invalid, viewModel().enter(1, "246811"))
        assertEquals(PinState.Verified("246810"), viewModel().enter(1, "246810"))
    }
}
