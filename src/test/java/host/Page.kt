package host

import com.rentenix.dapp.web3.Web3View
import org.json.JSONArray
import org.robolectric.Shadows.shadowOf
import java.util.WeakHashMap

/** The dapp page open on the screen in front: the web3 view shown there. */
private val Device.web3View: Web3View? get() = foreground?.window?.decorView?.let { views(it) }?.filterIsInstance<Web3View>()?.firstOrNull()

/** Each page's last request id and the last answer printed. */
private val asked = WeakHashMap<Web3View, Long>()
private val heard = WeakHashMap<Web3View, String>()

/**
 * The open page's script sends a web3 request, `method [params as JSON]` (as its window.ethereum.request
 * takes them): it calls the web3 view's bridge as the page's provider does.
 */
fun Device.page(request: String) {
    val view = web3View ?: error("no dapp page open")
    val bridge = shadowOf(view).getJavascriptInterface(Web3View.BRIDGE) as Web3View.Bridge
    val (method, rest) = Phone.target(request)
    val params = JSONArray(rest.ifEmpty { "[]" })
    val id = (asked[view] ?: 0) + 1
    asked[view] = id
    when (method) {
        "eth_requestAccounts", "eth_accounts" -> bridge.requestAccounts(id)
        "personal_sign" -> bridge.signPersonalMessage(id, params.getString(0))
        "eth_sendTransaction" -> params.getJSONObject(0).run { bridge.signTransaction(id, optString("to"), optString("value"), optString("gas"), optString("gasPrice"), optString("data", "0x")) }
        else -> error("the page's provider sends no $method")
    }
    settle()
}

/** What the app last sent the open page as an answer to a request (its script call), once. */
fun Device.pageGets(): String? = web3View?.let { view ->
    shadowOf(view).lastEvaluatedJavascript?.takeIf { it.startsWith("window.web3BridgeCallback") && heard.put(view, it) != it }
}
