// Stand-in for LaksaJ, the Zilliqa Java SDK (not served by any registry): a sent transaction.
package com.firestack.laksaj.transaction;

public class Transaction {
    private final String id;

    public Transaction(String id) { this.id = id; }

    public String getID() { return id; }
}
