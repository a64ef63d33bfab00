package app.common.listitem

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemLogoConfig(
    val initial: String? = null,
    val resource: Int? = null,
    val imageUrl: String? = null,
    val resId: Int? = null
) : Parcelable {
    /** A logo loaded from an address, with the text shown until it loads. */
    constructor(resource: String?, placeholder: String?) : this(initial = placeholder, imageUrl = resource)

    companion object {
        /** A logo loaded from logoUrl, with initialText shown until it loads. */
        operator fun invoke(initialText: String?, logoUrl: String?) = ItemLogoConfig(initial = initialText, imageUrl = logoUrl)

        /** A logo loaded from an address. */
        fun Url(url: String?): Logo = Logo.DefaultLogo(ItemLogoConfig(imageUrl = url))

        /** A logo from its source, its initials shown until the image loads. */
        fun Initials(source: ItemLogoConfig): Logo = Logo.DefaultLogo(source)

        /** A logo from a drawable of the app. */
        fun Resource(resId: Int): Logo = Logo.DrawableResLogo(resId)
    }
}
