package app.network

/**
 * Both variants are stateless, so equality is by subclass only.
 */
internal sealed class Selection2 {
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
    }
}
