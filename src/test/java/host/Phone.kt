package host

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Runs the app in Robolectric the way a phone does and plays a user's steps, one a line, from the
 * file named as the first argument (or standard input):
 *   tap <id name or text> | type <id name> <text> | back | home | launch | wait [seconds] | shot <file.png>
 * Lines starting with # are skipped. After each step it prints what the screen shows.
 */
object Phone {

    /** The stand-ins from stubs/ that run beside the app: each is started before it and closed after it. */
    val standIns: List<() -> AutoCloseable> = listOf()

    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        // the session runs in Robolectric's own class loader: the steps reach it as a system property
        val lines = args.firstOrNull()?.takeIf { it != "-" }?.let { File(it).readLines() } ?: generateSequence(::readLine).toList()
        System.setProperty(STEPS, lines.joinToString("\n"))
        val running = standIns.map { it() }
        val result = try { JUnitCore().run(PhoneSession::class.java) } finally { running.forEach { it.close() } }
        result.failures.forEach { println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }

    const val STEPS = "phone.steps"

    val steps: List<String>
        get() = System.getProperty(STEPS, "").lines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
}

/** The session in Robolectric's sandbox; not named like a test, so surefire leaves it alone. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneSession {

    @Test
    fun run() {
        val device = Device()
        device.launch()
        println("> launch")
        print(device.describe())
        for (step in Phone.steps) {
            val (verb, rest) = step.split(Regex("\\s+"), 2).let { it[0] to it.getOrElse(1) { "" } }
            println("> $step")
            runCatching { when (verb) {
                "tap" -> device.tap(rest)
                "type" -> rest.split(Regex("\\s+"), 2).let { device.type(it[0], it.getOrElse(1) { "" }) }
                "back" -> device.back()
                "home" -> device.home()
                "launch" -> device.launch()
                "wait" -> device.settle(Duration.ofSeconds(rest.toLongOrNull() ?: 2))
                "shot" -> device.screenshot(File(rest)).also { println("  (wrote $rest)") }
                else -> error("unknown step: $step")
            } }.onFailure { println("  ! ${it.message}") }
            print(device.describe())
        }
    }
}
