package app.wallet.util

import android.webkit.URLUtil

fun String.isAboutBlank(): Boolean = this == "about:blank"

fun String.isValidUrl(): Boolean {
  return URLUtil.isValidUrl(this)
}

fun String.toGoogleSearchUrl() =
  "https://www.google.com/search?q=" + this

fun String.withHttpsScheme(): String {
  return if (!isValidUrl()) {
    "https://" + this
  } else {
    this
  }
}
