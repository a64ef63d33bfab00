/*
 * Two-state mode value whose subclasses carry no data and compare equal by class alone, so any two
 * Automatic instances are equal; the companion maps success() to Automatic and error() to Manual.
 */
package app.network

sealed class Mode {
    class Automatic : Mode() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int = javaClass.hashCode()
    }

    class Manual : Mode() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int = javaClass.hashCode()
    }

    companion object {
        fun success(): Mode = Automatic()
        fun error(): Mode = Manual()
    }

}
