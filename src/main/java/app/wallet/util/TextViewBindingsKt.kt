/*
 * Binds nullable text models to a TextView and shows or hides the view from the model's presence.
 * For bindState, each TextSource variant sets its own mix of text, single-line mode, text size and
 * typeface. The color-span variants set a base color and color one half of the text pair.
 * Typefaces come from TypefaceLoader, which can return null when a font fails to load.
 */
package app.wallet.util

import android.widget.TextView
import app.common.listitem.toFontSize
import app.common.listitem.TextSource
import app.common.listitem.TextSource.ConfigContent
import app.common.listitem.TextSource.CustomText
import app.common.listitem.TextSource.DefaultText
import app.common.listitem.TextSource.PrimaryColorSpan
import app.common.listitem.TextSource.SecondaryColorSpan
import app.common.listitem.TextSource.SpannableContent
import app.common.listitem.toFontResource
import com.rentenix.R

fun TextView.bindState(textSource: TextSource?) {
  textSource?.let { source ->
    showView()
    when (source) {
      is DefaultText -> {
        isSingleLine = source.singleLine
        text = source.text
      }
      is SecondaryColorSpan -> {
        // The base color comes from a key lookup, and the primary text color is passed only to the
        // span helper.
        setTextColor(context.getColorByKey("222"))
        text = Pair(source.primaryText, source.secondaryText).coloredPairSecondSpan(
          context.getColorCompat(R.color.primaryTextColor),
          source.addSpace
        )
      }
      is PrimaryColorSpan -> {
        setTextColor(context.getColorByKey("222"))
        text = Pair(source.primaryText, source.secondaryText).coloredPairFirstSpan(
          context.getColorCompat(R.color.primaryTextColor),
          source.addSpace
        )
      }
      is CustomText -> {
        isSingleLine = source.singleLine
        text = source.spannableTexts.buildSpannable(context)
        textSize = source.textSize.toFontSize()
        typeface = TypefaceLoader.loadTypeface(
          context, source.textFont.toFontResource()
        )
      }
      is SpannableContent -> text = source.spannableString
      is ConfigContent -> source.itemTextConfig?.let { config ->
        isSingleLine = config.singleLine
        text = config.spannableTexts.buildSpannable(context)
        textSize = config.textSize.toFontSize()
        typeface = TypefaceLoader.loadTypeface(
          context, config.textFont.toFontResource()
        )
      }
    }
    // Makes the let block return a non-null value, so the hiding branch runs only when textSource
    // itself is null.
    Unit
  } ?: run {
    hideView()
  }
}


fun TextView.bindText(s: String?) {
  // An empty string still shows the view, with no text.
  s?.let {
    showView()
    text = it
  } ?: run {
    hideView()
  }
}

fun TextView.bindTextIfValid(s: String?) {
  // Unlike bindText, empty input hides the view here as well.
  if (s.isNotEmpty()) {
    showView()
    text = s
  } else {
    hideView()
  }

}
