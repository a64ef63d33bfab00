package app.common.listitem

/**
 * Every variant's payload is nullable, so a Logo may hold no image.
 */
sealed class Logo {
    data class Default(val itemLogoConfig: ItemLogoConfig?) : Logo()
    data class Drawable(val drawable: android.graphics.drawable.Drawable?) : Logo()
    data class DrawableRes(val resId: Int?) : Logo()
    data class DrawableOrInitial(
        val drawable: android.graphics.drawable.Drawable?,
        val initial: String?
    ) : Logo()
}
