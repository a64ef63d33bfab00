/*
 * A chart marker that reads a highlighted entry's x value as epoch milliseconds. It shows that
 * value as a header and as an HH:mm:ss subheader in the given time zone. refreshContent fills the
 * texts before the base class measures the view. draw then places the marker horizontally and
 * moves it left when it is near the right edge.
 */
package app.ui.state

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import app.ui.binding.ViewCustomMarkerBinding
import app.wallet.util.floatOrZero
import app.wallet.util.floatToPlainString
import app.wallet.util.formatMillisInZone
import app.wallet.util.getScreenWidth
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.rentenix.R
import java.util.TimeZone

class CustomMarkerView(
  context: Context,
  val timeZone: TimeZone,
) : MarkerView(context, R.layout.view_custom_marker) {

  /**
   * Inflated without a parent and attached in init, so its views exist before refreshContent
   * writes to them.
   */
  val customMarkerViewBinding = ViewCustomMarkerBinding.inflate(LayoutInflater.from(context))

  init {
    addView(customMarkerViewBinding.root)
  }

  override fun draw(canvas: Canvas, posX: Float, posY: Float) {
    val offset = getOffset()
    var finalPosX = posX + (offset?.x).floatOrZero()
    val screenWidth = getScreenWidth(context)
    // Flip the marker to the left of the point when it would run past the right screen edge
    if (screenWidth - posX.toInt() - width < width) {
      finalPosX -= width
    }
    canvas.translate(finalPosX, 0f)
    // The one-argument draw is the View overload, so this call is not recursive.
    draw(canvas)
    // Undoes the translation so later drawing on the shared canvas is not offset.
    canvas.translate(-finalPosX, -0f)
  }

  override fun refreshContent(entry: Entry, highlight: Highlight) {
    // Converts x to plain-string form before it is parsed as milliseconds.
    val entryMillis = entry.x.floatToPlainString()
    val headerText = formatMillisInZone(entryMillis, timeZone = timeZone)
    val subHeaderText = formatMillisInZone(entryMillis, "HH:mm:ss", timeZone)
    customMarkerViewBinding.headerText.text = headerText
    customMarkerViewBinding.subHeaderText.text = context.getString(R.string.bracket_text_bracket, subHeaderText)
    // Called last so the base class measures the view with the new text.
    super.refreshContent(entry, highlight)
  }
}
