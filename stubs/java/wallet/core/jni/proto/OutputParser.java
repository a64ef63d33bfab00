// Stand-in for Trust Wallet Core (not served by any registry): what SigningOutput.parser() hands to
// AnySigner.sign, naming the output type the caller expects.
package wallet.core.jni.proto;

public final class OutputParser<T> {
    private final Class<T> type;

    OutputParser(Class<T> type) { this.type = type; }

    public T cast(Object output) { return type.cast(output); }
}
