/*
 * Checks the amount, parsing, error-code and view helpers from this package. Each assertion pins
 * one input to its exact output, including rounding, null and zero cases. Robolectric supplies the
 * View and the resources for the message ids.
 */
package app.wallet.util

import android.app.Application
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import com.rentenix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AmountRulesTest {

    @Test
    fun currencyTruncatesToCentsAndShowsTheMinimum() {
        // 12.349 becomes 12.34, so the amount is cut off at cents rather than rounded up to 12.35.
        assertEquals("$12.34", BigDecimal("12.349").formatCurrencyWithMinimum())
        // Any positive amount below one cent is shown as "< $0.01" instead of "$0.00".
        assertEquals("< $0.01", BigDecimal("0.004").formatCurrencyWithMinimum())
        // A custom symbol can be passed, and the minus sign goes before it. -1.239 is cut off to
        // -1.23.
        assertEquals("-€1.23", BigDecimal("-1.239").formatCurrencyWithMinimum("€"))
        // A null amount formats as "$0".
        assertEquals("$0", (null as BigDecimal?).formatCurrencyWithMinimum())
    }

    @Test
    fun parseOrZeroAndSafeDivideNeverThrow() {
        // A comma is not taken as a decimal separator, so "12,5" gives zero instead of throwing.
        assertEquals(zero, "12,5".parseOrZero())
        assertEquals(BigDecimal("2.5"), "2.5".parseOrZero())
        // A zero divisor with scale 3 still counts as zero, and the result is zero rather than an
        // ArithmeticException.
        assertEquals(zero, BigDecimal.ONE.safeDivide(BigDecimal("0.000")))
        // The quotient is kept to six decimal places: 1 / 3 gives 0.333333.
        assertEquals(BigDecimal("0.333333"), BigDecimal.ONE.safeDivide(BigDecimal(3)))
    }

    @Test
    fun errorCodesMapToMessages() {
        assertEquals(R.string.error_insufficient_balance, getErrorMessageRes(1201))
        assertEquals(R.string.error_code_no_internet, getErrorMessageRes(1200))
        // An unknown code such as 4242 falls back to the generic message.
        assertEquals(R.string.error_code_generic, getErrorMessageRes(4242))
        assertTrue(1200.isNoInternetError())
        // Code 0 does not count as a failure.
        assertFalse(0.isFailure())
    }

    @Test
    fun enabledOrDisabledFollowsItsFlag() {
        val view = View(RuntimeEnvironment.getApplication())
        view.setEnabledOrDisabled(false)
        assertFalse(view.isEnabled)
        view.setEnabledOrDisabled(true)
        assertTrue(view.isEnabled)
        // Enabling the view also brings its alpha back to 1.
        assertEquals(1f, view.alpha)
    }
}
