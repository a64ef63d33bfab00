// Stand-in for a text-drawable library: a round drawable that shows a short text (initials) on a colour.
package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.min

class InitialsDrawable private constructor(builder: Builder, private val text: String, color: Int) : Drawable() {
    private val width = builder.width
    private val height = builder.height
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val border = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = builder.borderWidth.toFloat()
        this.color = builder.textColor
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = builder.textColor
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val radius = min(bounds.width(), bounds.height()) / 2f
        val x = bounds.exactCenterX()
        val y = bounds.exactCenterY()
        canvas.drawCircle(x, y, radius, fill)
        if (border.strokeWidth > 0) canvas.drawCircle(x, y, radius - border.strokeWidth / 2, border)
        textPaint.textSize = radius
        canvas.drawText(text, x, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }

    override fun getIntrinsicWidth() = width

    override fun getIntrinsicHeight() = height

    override fun setAlpha(alpha: Int) {
        fill.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fill.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    class Builder {
        internal var width = -1
        internal var height = -1
        internal var borderWidth = 0
        internal var textColor = 0xFFFFFFFF.toInt()

        fun beginConfig() = this
        fun width(width: Int) = apply { this.width = width }
        fun height(height: Int) = apply { this.height = height }
        fun borderWidth(borderWidth: Int) = apply { this.borderWidth = borderWidth }
        fun textColor(textColor: Int) = apply { this.textColor = textColor }
        fun endConfig() = this
        fun build(text: String, color: Int) = InitialsDrawable(this, text, color)
    }

    companion object {
        fun builder() = Builder()
    }
}
