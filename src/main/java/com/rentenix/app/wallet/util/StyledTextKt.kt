package com.rentenix.app.wallet.util

import android.content.Context
import app.common.listitem.SpannableText
import app.wallet.util.createTextParts

/** A line of text in the given colour key, as the staking lists head their rows. */
fun createStyledText(context: Context, fullText: String, textColor: String, isLink: Boolean = false): List<SpannableText> =
    context.createTextParts(fullText, textColor)
