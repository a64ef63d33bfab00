package torrenix.data

import com.firestack.laksaj.utils.Bech32

// Converted from the bech32 form to the hex address form.
val zilAddress =  Bech32.fromBech32Address("zil15lr86jwg937urdeayvtypvhy6pnp6d7p8n5z09")
