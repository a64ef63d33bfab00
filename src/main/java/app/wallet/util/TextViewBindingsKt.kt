package app.wallet.util

import android.widget.TextView
import app.common.listitem.FontSizeMapper
import app.common.listitem.TextSource
import app.common.listitem.TextSource.ConfigContent
import app.common.listitem.TextSource.CustomText
import app.common.listitem.TextSource.DefaultText
import app.common.listitem.TextSource.PrimaryColorSpan
import app.common.listitem.TextSource.SecondaryColorSpan
import app.common.listitem.TextSource.SpannableContent
import app.common.listitem.toFontResource
import com.rentenix.R

/**
 * A null source hides the view. Any non-null source shows it first, then the branch sets the text.
 */
fun TextView.bindState(textSource: TextSource?) {
  textSource?.let { source ->
    showView(this)
    // A ConfigContent with a null itemTextConfig leaves the view visible with its previous text
    // and style.
    when (source) {
      is DefaultText -> {
        isSingleLine = source.isSingleLine
        text = source.text
      }
      is SecondaryColorSpan -> {
        // Both span variants take their base color from key "222" and pass primaryTextColor to the
        // helper. They differ only in which helper colors the pair.
        setTextColor(getColorByKey(context, "222"))
        text = coloredPairSecondSpan(
          Pair(source.primaryText, source.secondaryText),
          getColor(context, R.color.primaryTextColor),
          source.isAddSpace
        )
      }
      is PrimaryColorSpan -> {
        setTextColor(getColorByKey(context, "222"))
        text = coloredPairFirstSpan(
          Pair(source.primaryText, source.secondaryText),
          getColor(context, R.color.primaryTextColor),
          source.isAddSpace
        )
      }
      is CustomText -> {
        isSingleLine = source.isSingleLine
        text = buildSpannable(source.spannableTexts, context)
        textSize = FontSizeMapper.toFontSize(source.textSize)
        // A font that fails to load gives a null typeface here.
        typeface = TypefaceLoader.loadTypeface(
          context, toFontResource(source.textFont)
        )
      }
      is SpannableContent -> text = source.spannableString
      is ConfigContent -> source.itemTextConfig?.let { config ->
        isSingleLine = config.isSingleLine
        text = buildSpannable(config.spannableTexts, context)
        textSize = FontSizeMapper.toFontSize(config.textSize)
        typeface = TypefaceLoader.loadTypeface(
          context, toFontResource(config.textFont)
        )
      }
    }
  } ?: run {
    hideView(this)
  }
}


/**
 * Only null hides the view. An empty string still shows it with no text.
 */
fun TextView.bindText(s: String?) {
  s?.let {
    showView(this)
    text = it
  } ?: run {
    hideView(this)
  }
}

/**
 * Unlike bindText, an empty string hides the view.
 */
fun TextView.bindTextIfValid(s: String?) {
  if (s.isNotEmpty()) {
    showView(this)
    text = s
  } else {
    hideView(this)
  }

}
