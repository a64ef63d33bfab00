package app.common.listitem

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemLogoConfig(
    val initial: String? = null,
    val resource: Int? = null,
    val imageUrl: String? = null,
    val resId: Int? = null
) : Parcelable
