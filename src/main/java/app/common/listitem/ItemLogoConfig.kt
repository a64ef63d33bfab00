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
}
