package model

import app.common.listitem.ItemLogoConfig
import app.common.listitem.ItemTextConfig

typealias LogoSource = ItemLogoConfig

/** One row of the review screen's details: an optional logo and its text. */
data class ReviewRow(val logo: LogoSource? = null, val texts: ItemTextConfig)
