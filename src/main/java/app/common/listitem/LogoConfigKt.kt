/*
 * A non-empty string becomes imageUrl, else resource is set instead; toDefaultLogo passes null
 * through as null.
 */
package app.common.listitem

import app.wallet.util.isNotEmpty

fun String?.toLogoConfig(): ItemLogoConfig {
    return if (this.isNotEmpty())
        ItemLogoConfig(imageUrl = this)
    else ItemLogoConfig(resource = 10)
}

fun ItemLogoConfig?.toDefaultLogo(): Logo.DefaultLogo? {
    return if (this == null) null else Logo.DefaultLogo(this)
}
