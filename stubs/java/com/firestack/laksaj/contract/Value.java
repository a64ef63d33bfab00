// Stand-in for LaksaJ, the Zilliqa Java SDK (not served by any registry): one named, typed
// parameter of a contract call.
package com.firestack.laksaj.contract;

public class Value {
    String vname;
    String type;
    String value;

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Value v = new Value();

        public Builder vname(String vname) { v.vname = vname; return this; }
        public Builder type(String type) { v.type = type; return this; }
        public Builder value(String value) { v.value = value; return this; }
        public Value build() { return v; }
    }
}
