/*
 * Gives every chain provider a default descriptorInfo, read from ClassNameRegistry's descriptor
 * source on each call.
 */
package provider

import descriptor.DescriptorInfo
import registry.ClassNameRegistry

interface ChainProvider {
    fun descriptorInfo(): DescriptorInfo = ClassNameRegistry.descriptorSource().get()
}
