/*
 * Converts between six language codes and their native names; any unknown value maps to English.
 */
package app.wallet.util

fun String.getLanguageName(): String{
    return when (this) {
        "fr" -> "français"
        "zh" -> "中文"
        "hi" -> "हिन्दी"
        "vi" -> "Tiếng Việt"
        "ru" -> "русский"
        "tr" -> "Türk"
        else -> "English"
    }
}

/**
 * The inverse of getLanguageName for the six listed names; any other string gives "en".
 */
fun String.getLanguageCode(): String{
    return when (this) {
        "français" -> "fr"
        "中文" -> "zh"
        "हिन्दी" -> "hi"
        "Tiếng Việt" -> "vi"
        "русский" -> "ru"
        "Türk" -> "tr"
        else -> "en"
    }
}
