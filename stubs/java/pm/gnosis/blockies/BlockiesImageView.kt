// Stand-in for the Gnosis blockies view (not served by any registry): draws an address's identicon,
// an 8x8 left-right mirrored pattern in three colours derived from the lower-case address.
package pm.gnosis.blockies

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.ColorUtils

class BlockiesImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val paint = Paint()
    private var colors = IntArray(3)
    private var cells: IntArray? = null

    /** Null clears the image. */
    fun setAddress(address: String?) {
        cells = null
        if (address != null) {
            val seed = IntArray(4)
            address.lowercase().forEachIndexed { i, c -> seed[i % 4] = (seed[i % 4] shl 5) - seed[i % 4] + c.code }
            val random = { next(seed) }
            colors = intArrayOf(color(random), color(random), color(random))
            cells = IntArray(SIZE * SIZE).also { grid ->
                for (row in 0 until SIZE) {
                    val half = IntArray(SIZE / 2) { (random() * 2.3).toInt() }
                    for (col in 0 until SIZE) grid[row * SIZE + col] = if (col < SIZE / 2) half[col] else half[SIZE - 1 - col]
                }
            }
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val grid = cells ?: return super.onDraw(canvas)
        val cell = minOf(width, height) / SIZE.toFloat()
        // 0 is the background colour, 1 the main colour, 2 the spot colour.
        val fill = intArrayOf(colors[1], colors[0], colors[2])
        for (i in grid.indices) {
            paint.color = fill[grid[i]]
            val x = (i % SIZE) * cell
            val y = (i / SIZE) * cell
            canvas.drawRect(x, y, x + cell, y + cell, paint)
        }
    }

    private fun next(seed: IntArray): Double {
        val t = seed[0] xor (seed[0] shl 11)
        seed[0] = seed[1]; seed[1] = seed[2]; seed[2] = seed[3]
        seed[3] = seed[3] xor (seed[3] shr 19) xor t xor (t shr 8)
        return (seed[3].toLong() and 0xffffffffL).toDouble() / (1L shl 32)
    }

    private fun color(random: () -> Double): Int {
        val hue = (random() * 360).toFloat()
        val saturation = (random() * 0.6 + 0.4).toFloat()
        val lightness = ((random() + random() + random() + random()) * 0.25 * 0.5 + 0.1).toFloat()
        return ColorUtils.HSLToColor(floatArrayOf(hue, saturation, lightness))
    }

    private companion object {
        const val SIZE = 8
    }
}
