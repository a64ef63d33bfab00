package app.wallet.util

import app.common.listitem.Logo
import app.common.listitem.TextSource
import com.rentenix.features.generic.presentation.customview.GenericListItemView

/*
 * A list row's image and texts set as properties. The row keeps only what it shows, so reading one
 * back gives null.
 */

var GenericListItemView.primaryImageSource: Logo?
    get() = null
    set(value) = setPrimaryImage(value)

var GenericListItemView.titleTextSource: TextSource?
    get() = null
    set(value) = setTitleText(value)

var GenericListItemView.extraTextSource: TextSource?
    get() = null
    set(value) = setExtraText(value)
