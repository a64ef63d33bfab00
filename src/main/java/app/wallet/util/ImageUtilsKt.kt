/*
 * Fills ImageViews from URLs, resource ids, drawables or initials and sets their visibility to
 * match. Remote images load through Glide, and each function chooses its own fallback: a
 * placeholder, an initials drawable or hiding the view. setImageFromState reads a Logo, tries its
 * sources in a fixed order and delegates to these helpers.
 */
package app.wallet.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.common.listitem.Logo
import com.bumptech.glide.Glide
import com.rentenix.R
import drawable.InitialsDrawable
import java.util.Locale

// Round drawable showing the upper-cased initial, or "-" when there is none.
private fun createInitialsDrawable(context: Context, initial: String?): InitialsDrawable {
    // The initial is upper-cased with Locale.ROOT, so the result does not depend on the device
    // language.
    return InitialsDrawable.builder()
        .beginConfig()
        .width(40)
        .height(40)
        .borderWidth(1)
        .textColor(context.getColorCompat(R.color.accent))
        .endConfig()
        .build(
            (initial?.uppercase(Locale.ROOT))
                ?: "-", context.getColorCompat(R.color.windowBackgroundColor)
        )
}

/**
 * The same drawable is shown while loading and if the load fails.
 */
fun ImageView.loadImageWithPlaceholder(url: String?, placeholder: Drawable?) {
    showView()
    Glide.with(context)
        .load(url)
        .placeholder(placeholder)
        .error(placeholder)
        .into(this)
}

/**
 * When url is null, nothing changes: the current image and visibility stay as they are.
 */
fun ImageView.loadImage(url: String?) {
    if (url != null) {
        showView()
        Glide.with(context)
            .load(url)
            .into(this)
    }
}

fun ImageView.loadImageOrPlaceholder(url: String?) {
    showView()
    // Glide's into returns the target, so load is null only when url is null; a failed load does
    // not trigger the placeholder below.
    val load = url?.let {
        Glide.with(context)
            .load(url)
            .into(this)
    }

    if (load == null) {
        this.setImageResource(R.drawable.ic_circle_place_holder)
    }
}

/**
 * With a URL, a failed load shows the initials. Without a URL but with an initial, the initials
 * are shown directly. With neither, the view is hidden. The initials drawable is built in every
 * case.
 */
fun ImageView.loadImageOrInitials(url: String?, initial: String?) {
    val context = context
    val initialsDrawable = createInitialsDrawable(context, initial)
    showView()

    if (url != null) {
        Glide.with(context)
            .load(url)
            .error(initialsDrawable)
            .into(this)
    } else if (initial != null) {
        setImageDrawable(initialsDrawable)
    } else {
        this.hideView()
    }
}

fun ImageView.setImageFromState(itemLogo: Logo?) {
    val context = context
    val holder = context.getDrawableCompat(R.drawable.ic_circle_place_holder)

    // A null logo hides the view and returns before any image is set.
    itemLogo?.run {
        showView()
    } ?: kotlin.run {
        this.hideView()
        return
    }

    // setImageDrawable returns Unit, so each ?: fallback runs only when the value before it is
    // null. DefaultLogo tries the resource index, then resId, then the URL or initials, which can
    // hide the view.
    when (itemLogo) {
        is Logo.DrawableLogo -> itemLogo.drawable?.let { drawable ->
            setImageDrawable(drawable)
        } ?: setImageDrawable(holder)

        is Logo.DrawableResLogo -> itemLogo.resId?.let { resId ->
            setImageDrawable(context.getDrawableCompat(resId))
        } ?: setImageDrawable(holder)

        is Logo.DefaultLogo -> itemLogo.itemLogoConfig.let { itemLogoConfig ->
            itemLogoConfig?.resource?.let { resource ->
                setImageDrawable(context.getDrawableByIndex(resource))
            } ?: itemLogoConfig?.resId?.let { resId ->
                setImageDrawable(context.getDrawableCompat(resId))
            } ?: loadImageOrInitials(
                itemLogoConfig?.imageUrl,
                itemLogoConfig?.initial
            )
        }

        is Logo.DrawableOrInitialLogo -> {
            itemLogo.drawable?.let { drawable ->
                setImageDrawable(drawable)
            } ?: itemLogo.initial?.let { initial ->
                setImageDrawable(
                    createInitialsDrawable(
                        context,
                        initial
                    )
                )
            } ?: setImageDrawable(holder)
        }

        else -> {}
    }
}

/**
 * A null id hides the view; otherwise the view is shown with that drawable.
 */
fun ImageView.setDrawableResource(drawableRes: Int?) {
    if(drawableRes == null) {
        this.hideView()
    } else {
        this.showView()
        this.setImageDrawable(context.getDrawableCompat(drawableRes))
    }
}
