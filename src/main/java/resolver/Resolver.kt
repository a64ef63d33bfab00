/*
 * Declares one operation that yields an AddressResolution without arguments.
 */
package resolver

public interface Resolver {

	public fun resolve(): AddressResolution
}
