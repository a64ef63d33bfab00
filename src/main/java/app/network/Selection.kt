/*
 * Two-valued selection state with class-based equality, where each companion factory returns a new
 * Single or Multiple. The named factories map screen states onto the two values: loaded, valid,
 * preview, enabled, ready and filled give Multiple, while idle, cleared, disabled and empty give
 * Single.
 */
package app.network

sealed class Selection {
    class Single : Selection() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int = javaClass.hashCode()
    }

    class Multiple : Selection() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int = javaClass.hashCode()
    }

    companion object {
        fun createSingle(): Selection = Single()
        fun createMultiple(): Selection = Multiple()

        /** The screen states the view models set: Multiple lets the action go, Single holds it. */
        fun loaded(): Selection = Multiple()
        /**
         * Because equality ignores which factory built a value, valid() equals loaded(), and a
         * consumer cannot tell them apart.
         */
        fun valid(): Selection = Multiple()
        fun preview(): Selection = Multiple()
        fun enabled(): Selection = Multiple()
        fun idle(): Selection = Single()
        fun cleared(): Selection = Single()
        fun disabled(): Selection = Single()
        fun ready(): Selection = Multiple()
        fun filled(): Selection = Multiple()
        fun empty(): Selection = Single()
    }
}
