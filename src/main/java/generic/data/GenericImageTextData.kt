/*
 * Row data for a checkable list item with an optional logo and two text lines; only isChecked is
 * mutable.
 */
package generic.data

import app.common.listitem.Logo
import app.common.listitem.TextSource

data class GenericImageTextData(
    val id : String,
    val logo : Logo? = null,
    val rowOneTextTitle : TextSource? = null,
    val rowTwoTextTitle : TextSource? = null,
    var isChecked : Boolean = false,
    val isPrimaryId : Boolean = false,
    val isCheckBoxVisible : Boolean = true,
)
