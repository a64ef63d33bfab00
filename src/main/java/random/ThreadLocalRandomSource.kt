/*
 * Backs PlatformRandom with the calling thread's ThreadLocalRandom, looked up anew on every call.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import randombase.PlatformRandom

class ThreadLocalRandomSource : PlatformRandom() {
    /**
     * Upper bound is exclusive.
     */
    override fun nextInt2(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
