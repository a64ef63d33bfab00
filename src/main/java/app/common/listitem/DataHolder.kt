/*
 * Wraps one immutable string value in a class of its own.
 */
package app.common.listitem

class DataHolder(val data: String)
