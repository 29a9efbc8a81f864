package app.random

import T7.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

// Random backed by the calling thread's ThreadLocalRandom
class ThreadLocalRandomSource : a_2() {
    /**
     * Each call returns the current thread's instance, so this source is never shared across
     * threads.
     */
    override fun d(): Random = ThreadLocalRandom.current()
    override fun c(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
}
