/*
 * Property delegate that stores one value and lets subclasses veto or react to each assignment.
 */
package property

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) : DelegateProperty<Any?, V> {
    private var value: V = initialValue

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // When beforeChange returns false the assignment is dropped and afterChange never runs;
        // otherwise afterChange receives both the old and the new value.
        if (!beforeChange(property, oldValue, value)) return
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}

    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V) = true
}
