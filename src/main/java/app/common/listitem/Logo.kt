/*
 * Sealed, so an exhaustive when covers four kinds: a config, a drawable, a resource id, or a
 * drawable with initial.
 */
package app.common.listitem

sealed class Logo {
    data class DefaultLogo(val itemLogoConfig: ItemLogoConfig?) : Logo()
    data class DrawableLogo(val drawable: android.graphics.drawable.Drawable?) : Logo()
    data class DrawableResLogo(val resId: Int?) : Logo()
    data class DrawableOrInitialLogo(
        val drawable: android.graphics.drawable.Drawable?,
        val initial: String?
    ) : Logo()
}
