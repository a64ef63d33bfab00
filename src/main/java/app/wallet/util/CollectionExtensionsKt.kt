package app.wallet.util

import app.listadapter.ItemAdapter
import app.ui.list.ListItem

/**
 * Items are mapped and added one at a time, in list order. An empty list does nothing.
 */
fun <T> ItemAdapter.addAllMapped(items: List<T>, map: (T) -> ListItem<*>) {
  items.forEach {
    this.add(map(it))
  }
}
