/*
 * Holds the fields of one parsed ethereum payment URI as an immutable value: contract address,
 * chain id, function name, and an optional recipient and amount. Getters expose everything except
 * chainId, which only equals, hashCode and toString read, each using all five fields.
 */
package eip681

class Eip681Data(
    private val contractAddress: String,
    private val chainId: Int,
    private val functionName: String,
    private val address: String?,
    private val amount: String?
) {

    fun getContractAddress(): String {
        return contractAddress
    }

    fun isTransfer(): Boolean {
        // Compares ignoring case, so "Transfer" or "TRANSFER" also count as a transfer.
        return functionName.equals("transfer", true)
    }

    fun getAddress(): String? {
        return address
    }

    fun getAmount(): String? {
        return amount
    }

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Eip681Data) return false

		if (contractAddress != other.contractAddress) return false
		if (chainId != other.chainId) return false
		if (functionName != other.functionName) return false
		if (address != other.address) return false
		if (amount != other.amount) return false

		return true
	}

	override fun hashCode(): Int {
		var result = contractAddress.hashCode()
		result = 31 * result + chainId
		result = 31 * result + functionName.hashCode()
		result = 31 * result + (address?.hashCode() ?: 0)
		result = 31 * result + (amount?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "EIP681Data(contractAddress=$contractAddress, chainId=$chainId, functionName=$functionName, address=$address, amount=$amount)"
	}
}
