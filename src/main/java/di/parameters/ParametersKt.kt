/*
 * Each call gets a new empty list from the default argument, so holders never share values.
 */
package di.parameters

fun emptyParameters(): DefinitionParameters = DefinitionParameters()
