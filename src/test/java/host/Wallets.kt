package host

import app.chain2.Chain
import app.common.listitem.DataHolder
import app.wallet.WalletRepository
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import security.pin.PinRepository
import wallet.WalletGateway
import java.time.Duration
import java.util.concurrent.Future

/**
 * The set-up the screen tests share: the backend stand-in running, a device, the PIN saved and the
 * stand-in's wallet recovered from its phrase on the app's Koin graph. Closed after each test.
 */
class Wallets(chain: Chain, select: Chain? = null) : AutoCloseable {

    private val backend = Phone.backend()
    val device = Device()

    init {
        recover(chain, select = select)
        runBlocking { GlobalContext.get().get<PinRepository>().savePin(PIN) }
    }

    /** Recovers the phrase's wallet for [chain] as wallet [name] (key [key]); with [select], its account on that chain is the selected one. */
    fun recover(chain: Chain, name: String = "Main", key: String = "1", select: Chain? = null) {
        runBlocking {
            GlobalContext.get().get<WalletGateway>().recoverWallet(DataHolder(PHRASE), name, PIN, chain, key)
            if (select != null) GlobalContext.get().get<WalletRepository>().run { selectWallet(getWalletForChain(select)!!) }
        }
    }

    override fun close() {
        device.close()
        backend.close()
    }

    companion object {
        const val PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        const val PIN = "123456"
    }
}

/** Confirms the review with the PIN and lets [wait] pass; the screen as it then shows. */
fun Device.confirm(wait: Duration = Duration.ofSeconds(2), button: String = "actionConfirm"): String {
    // the button turns on once the review has priced the transaction
    repeat(60) { if (!isEnabled(button)) settle(Duration.ofMillis(500)) }
    check(isEnabled(button)) { "$button stays disabled\n${describe()}" }
    tap(button)
    type("editTextPinField", Wallets.PIN)
    settle(wait)
    return describe()
}

/** From Add a wallet, imports the Ethereum private key 0x…01 (address 0x7E5F…5Bdf) past the PIN, to the wallet's naming. */
fun Device.importSecondKey() {
    tap("importWalletView")
    tap("Ethereum compatible wallets")
    tap("Private key")
    type("editTextHelper", "0x" + "0".repeat(63) + "1")
    tap("actionMenuButton")
    type("editTextPinField", Wallets.PIN)
    look()
}

/** Starts the app from its launcher into home, past the new-chains notice a recovered wallet may get; the screen as it then shows. */
fun Device.launchHome(): String {
    launch()
    if (foreground?.javaClass?.simpleName == "InAppNotificationActivity") tap("Dismiss")
    return look()
}

/** The screen once it shows [text] (an outside party's messages come in their own time). */
fun Device.awaiting(text: String): String {
    repeat(60) { look().let { if (it.contains(text)) return it } }
    error("never shown: $text\n${describe()}")
}

/** What an outside party waited for, once the app has sent it (the screens run while it waits). */
fun <T> Device.answered(call: Future<T>): T {
    repeat(40) { if (call.isDone) return call.get(); settle(Duration.ofMillis(500)) }
    error("nothing reached the other side")
}
