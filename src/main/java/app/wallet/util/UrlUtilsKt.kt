/*
 * String helpers for URL checks, web-search URLs and adding a default https scheme.
 */
package app.wallet.util

import android.webkit.URLUtil
import java.net.URLEncoder

fun String.isAboutBlank(): Boolean = this == "about:blank"

fun String.isValidUrl(): Boolean {
  return URLUtil.isValidUrl(this)
}

/**
 * URLEncoder uses form encoding, so spaces become "+".
 */
fun String.toGoogleSearchUrl() =
  "https://www.google.com/search?q=" + URLEncoder.encode(this, "UTF-8")

/**
 * Any input that isValidUrl rejects gets the prefix; the result is not checked again.
 */
fun String.withHttpsScheme(): String {
  return if (!isValidUrl()) {
    "https://" + this
  } else {
    this
  }
}
