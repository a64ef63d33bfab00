/*
 * A concrete String subtype lets Gson resolve the result type at runtime.
 */
package com.rentenix.chain.generic.data

class RawTxStringResponse : RawTxResponse<String>()
