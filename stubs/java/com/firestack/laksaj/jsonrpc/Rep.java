// Stand-in for LaksaJ, the Zilliqa Java SDK (not served by any registry): a JSON-RPC answer.
package com.firestack.laksaj.jsonrpc;

public class Rep<T> {
    private final T result;

    Rep(T result) { this.result = result; }

    public T getResult() { return result; }
}
