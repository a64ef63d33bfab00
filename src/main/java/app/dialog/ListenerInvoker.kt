/*
 * Calls every listener in the list, in list order, with the given dialog.
 */
package app.dialog

import app.dialogcore.ContentHost

fun MutableList<(ContentHost) -> Unit>.invokeAll(dialog: ContentHost) {
    forEach { it(dialog) }
}
