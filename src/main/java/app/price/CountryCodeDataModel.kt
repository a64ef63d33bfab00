package app.price

import com.google.gson.annotations.SerializedName

/**
 * The data class represents the data for localization as deserialized with Gson,
 * one value per language code
 */
data class CountryCodeDataModel(
    @SerializedName("ar")
    var ar: String,

    @SerializedName("de")
    var de: String,

    @SerializedName("en")
    var en: String,

    @SerializedName("es")
    var es: String,

    @SerializedName("fr")
    var fr: String,

    @SerializedName("hu")
    var hu: String,

    @SerializedName("id")
    var id: String,

    @SerializedName("it")
    var it: String,

    @SerializedName("ja")
    var ja: String,

    @SerializedName("ko")
    var ko: String,

    @SerializedName("nl")
    var nl: String,

    @SerializedName("pl")
    var pl: String,

    @SerializedName("pt")
    var pt: String,

    @SerializedName("ro")
    var ro: String,

    @SerializedName("ru")
    var ru: String,

    @SerializedName("sv")
    var sv: String,

    @SerializedName("th")
    var th: String,

    @SerializedName("tr")
    var tr: String,

    @SerializedName("vi")
    var vi: String,

    @SerializedName("zh")
    var zh: String,

    @SerializedName("zh-tw")
    var `zh-tw`: String
)
