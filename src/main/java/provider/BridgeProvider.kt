package provider

import androidx.annotation.DrawableRes
import com.rentenix.R

/**
 * The bridge aggregators a transfer can be routed through, by the id the backend takes (the value
 * of the chain's bridge provider). The partner bridge comes in two versions under one id.
 */
enum class BridgeProvider(val id: String, @DrawableRes val logoRes: Int) {
    PartnerBridge("xy", R.drawable.ic_exchange_xy),
    PartnerBridgeV2("xy", R.drawable.ic_exchange_xy),
    LiFi("lifi", R.drawable.ic_lifi),
    Router("router", R.drawable.ic_bridge_router_32_dp),
    Socket("socket", R.drawable.ic_socket_bridge),
    DeBridge("debridge", R.drawable.ic_debridge),
    Rango("rango", R.drawable.ic_rango_bridge);

    companion object {
        fun fromId(id: String): BridgeProvider? = entries.firstOrNull { it.id == id }
    }
}
