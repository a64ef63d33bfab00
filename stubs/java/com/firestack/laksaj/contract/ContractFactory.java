// Stand-in for LaksaJ, the Zilliqa Java SDK (not served by any registry): binds contracts to a
// provider and a signing wallet.
package com.firestack.laksaj.contract;

import com.firestack.laksaj.account.Wallet;
import com.firestack.laksaj.jsonrpc.HttpProvider;

public class ContractFactory {
    final HttpProvider provider;
    final Wallet signer;

    private ContractFactory(HttpProvider provider, Wallet signer) {
        this.provider = provider;
        this.signer = signer;
    }

    public static Builder builder() { return new Builder(); }

    /** The deployed contract at the address (the code, init and abi are those of a deployment). */
    public Contract atContract(String address, String code, Value[] init, String abi) {
        return new Contract(this, address);
    }

    public static class Builder {
        private HttpProvider provider;
        private Wallet signer;

        public Builder provider(HttpProvider provider) { this.provider = provider; return this; }
        public Builder signer(Wallet signer) { this.signer = signer; return this; }
        public ContractFactory build() { return new ContractFactory(provider, signer); }
    }
}
