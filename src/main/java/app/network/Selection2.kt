package app.network

/**
 * Both variants are stateless, so equality is by subclass only.
 */
sealed class Selection2 {
    class Single : Selection2() {
        /**
         * Any two Single instances are equal and share one hash, so the factory can return a fresh
         * object on every call.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int = javaClass.hashCode()
    }

    class Multiple : Selection2() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int = javaClass.hashCode()
    }

    companion object {
        fun createSingle(): Selection2 = Single()
        fun createMultiple(): Selection2 = Multiple()

        /** The screen states the view models set: Multiple lets the action go, Single holds it. */
        fun loaded(): Selection2 = Multiple()
        fun valid(): Selection2 = Multiple()
        fun preview(): Selection2 = Multiple()
        fun enabled(): Selection2 = Multiple()
        fun idle(): Selection2 = Single()
        fun cleared(): Selection2 = Single()
        fun disabled(): Selection2 = Single()
        fun ready(): Selection2 = Multiple()
        fun filled(): Selection2 = Multiple()
        fun empty(): Selection2 = Single()
    }
}
