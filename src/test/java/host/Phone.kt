package host

import android.hardware.biometrics.BiometricManager
import backend.WalletBackend
import com.rentenix.features.walletconnectapps.BridgeServer
import com.squareup.moshi.Moshi
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Result
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.annotation.GraphicsMode
import relay.RelayServer
import java.io.File
import java.time.Duration

/**
 * Runs the app in Robolectric the way a phone does and plays a user's steps, one a line, from the
 * file named as the first argument (or standard input):
 *   tap <id name or text> | type <id name, "hint" or "label"> <text> | scroll [up] | back | home | launch | close | open <uri> |
 *   scan <text> | allow | deny | unlock | push <message JSON> | notification | config <key> <value> | page <method> [params JSON] |
 *   wait [seconds] | shot <file.png>
 * Lines starting with # are skipped. After each step it prints what the screen shows.
 */
object Phone {

    /** The stand-ins from stubs/ that run beside the app: each is started before it and closed after it. */
    val standIns: List<() -> AutoCloseable> = listOf(
        // the WalletConnect v1 bridge the dapp script (stubs/backend/src/dapp) and the app meet on
        {
            BridgeServer(Moshi.Builder().build(), System.getProperty("wc.bridge.port", "5001").toInt()).start().also {
                // a wallet app (the wallet-app script) is reached through it too
                System.setProperty("app.url.walletconnect.bridge", it.url)
            }
        },
        // the WalletConnect v2 relay the v2 dapp script and the app's Sign client meet on
        {
            RelayServer(Moshi.Builder().build(), System.getProperty("wc.relay.port", "5002").toInt()).start().also {
                System.setProperty("app.url.walletconnect.relay", it.url.replace("http", "ws"))
            }
        },
        // on a known port, where the wallet-app script sends the transactions it signs
        { backend(System.getProperty("backend.port", "5003").toInt()) },
    )

    /**
     * The wallet back end and the chain APIs (stubs/backend) on [port] (0: a free one). Each base-URL setting of
     * the app points at it, the way the stand-in expects (https://host/path becomes
     * http://127.0.0.1:port/host/path), so no call leaves this machine; what it does not serve is
     * answered with a 404.
     */
    fun backend(port: Int = 0): AutoCloseable {
        val backend = WalletBackend.start(port, File("stubs/backend/data.json")).also { running = it }
        URLS.forEach { (name, url) -> System.setProperty(name, backend.baseUrl + url.substringAfter("://")) }
        return AutoCloseable { backend.stop() }
    }

    /** The stand-in the last backend() call started: a test moves its clock (the age of a stake) through its state. */
    lateinit var running: WalletBackend

    /** The app's base-URL settings and the URLs the code names for them. */
    private val URLS = mapOf(
        "app.url.backend" to "https://api.wallet.example/v1/",
        "app.url.backend.v2" to "https://v2.wallet-backend.example/v2/",
        "app.url.solana" to "https://api.mainnet-beta.solana.com/",
        "app.url.stake" to "https://api.wallet-backend.example/v1/",
        "app.url.covalent" to "https://api.covalenthq.com/v1/",
        "app.url.torrenix" to "https://api.torrenix.com/",
        "app.url.peldedex" to "https://node.algoexplorerapi.io/v2/",
        "app.url.tenderly" to "https://api.tenderly.co/api/v1/account/example-account/project/android/",
        "app.url.calrilio" to "https://api.calrilio.com/",
        "app.url.bepswap" to "https://midgard.bepswap.com/v1/",
        "app.url.binance" to "https://dex.binance.org",
        "app.url.dorsatec" to "https://mainnet-node.madfish.solutions/",
        "app.url.service" to "https://api.service.example/",
        "app.url.viewblock" to "https://api.viewblock.io/",
        "app.url.terra" to "https://lcd.terra.dev/",
        "app.url.segment.api" to "https://api.segment.io/",
        "app.url.segment.cdn" to "https://cdn-settings.segment.com/",
    )

    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        // the session runs in Robolectric's own class loader: a file's steps reach it as a system property;
        // without one it reads standard input a step at a time, after the screen before it has been printed
        args.firstOrNull()?.takeIf { it != "-" }?.let { System.setProperty(STEPS, File(it).readText()) }
        val running = standIns.map { it() }
        Phone.running.state.showEvents = true // the analytics events the app sends, printed as the stand-in gets them
        // The session runs in a thread group of its own, as do the threads the app starts from it (its coroutines,
        // executors): an exception none of them catches is printed, as a phone tells of the app's crash (the plugin's
        // group only logs it, which -q hides)
        val phone = object : ThreadGroup("phone") {
            override fun uncaughtException(thread: Thread, e: Throwable) = println("  [crash] ${thread.name}: $e")
        }
        lateinit var result: Result
        try { Thread(phone) { result = JUnitCore().run(PhoneSession::class.java) }.apply { start() }.join() } finally { running.forEach { it.close() } }
        result.failures.forEach { println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }

    const val STEPS = "phone.steps"

    /** A step's target and the rest: a target holding spaces (a whole hint or text) is written in double quotes. */
    fun target(rest: String): Pair<String, String> =
        Regex("\"([^\"]*)\"\\s*(.*)").matchEntire(rest)?.destructured?.let { (target, text) -> target to text }
            ?: rest.split(Regex("\\s+"), 2).let { it[0] to it.getOrElse(1) { "" } }

    val steps: Sequence<String>
        get() = (System.getProperty(STEPS)?.lineSequence() ?: generateSequence(::readLine)).map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
}

/** The session in Robolectric's sandbox; not named like a test, so surefire leaves it alone. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneSession {

    @Test
    fun run() {
        val device = Device()
        // the phone has a screen lock (biometrics or a device PIN) that the unlock step passes
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        device.launch()
        println("> launch")
        print(device.describe())
        System.out.flush()
        for (step in Phone.steps) {
            val (verb, rest) = step.split(Regex("\\s+"), 2).let { it[0] to it.getOrElse(1) { "" } }
            println("> $step")
            runCatching { when (verb) {
                "tap" -> device.tap(rest.removeSurrounding("\""))
                "type" -> Phone.target(rest).let { device.type(it.first, it.second) }
                "scroll" -> if (!device.scroll(up = rest == "up")) error("nothing scrolls ${rest.ifEmpty { "down" }}")
                "back" -> device.back()
                "home" -> device.home()
                "launch" -> device.launch()
                "open" -> device.open(rest)
                "close" -> device.close()
                "scan" -> device.scan(rest)
                "install" -> device.install(rest)
                "allow", "deny" -> device.answer(verb == "allow")
                "push" -> JSONObject(rest).let { message ->
                    val data = message.optJSONObject("data") ?: JSONObject()
                    val notification = message.optJSONObject("notification")
                    // each data value reaches the app as a string, as Firebase sends it (an object as its JSON text)
                    device.push(data.keys().asSequence().associateWith { data.get(it).toString() }, notification?.optString("title"), notification?.optString("body"))
                }
                "notification" -> device.openNotification()
                "unlock" -> device.unlock()
                "config" -> Phone.target(rest).let { device.remoteConfig(it.first, it.second) }
                "page" -> device.page(rest)
                "wait" -> device.settle(Duration.ofSeconds(rest.toLongOrNull() ?: 2))
                "shot" -> device.screenshot(File(rest)).also { println("  (wrote $rest)") }
                else -> error("unknown step: $step")
            } }.onFailure { println("  ! ${it.message}") }
            print(device.describe())
            System.out.flush()
        }
    }
}
