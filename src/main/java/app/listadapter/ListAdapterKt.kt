/*
 * Gets the adapter of a MaterialDialog's content list, or null without one.
 */
package app.listadapter

import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog

fun MaterialDialog.getListAdapter(): RecyclerView.Adapter<*>? = view.contentLayout.recyclerView?.getAdapter()
