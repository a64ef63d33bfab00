/*
 * Non-generic ApiResponse whose result is a String, usable as a concrete type.
 */
package harmony

class StringApiResponse : ApiResponse<String>()
