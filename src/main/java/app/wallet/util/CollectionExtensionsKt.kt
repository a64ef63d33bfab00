package app.wallet.util

import xd.a_2
import xd.c_2

/**
 * Items are mapped and handed to W one at a time, in list order. An empty list does nothing.
 */
fun <T> c_2.addAllMapped(items: List<T>, map: (T) -> a_2<*>) {
  items.forEach {
    this.W(map(it))
  }
}
