package app.wallet.util

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

class TypefaceLoader {
  companion object {
    /**
     * Returns null instead of throwing when the font cannot be loaded.
     */
    fun loadTypeface(context: Context, id: Int): Typeface? {
      var typeface: Typeface? = null
      try {
        typeface = ResourcesCompat.getFont(context, id)
      } catch (e: Exception) {
        // a font that cannot be loaded leaves the result null
      }
      return typeface
    }
  }
}
