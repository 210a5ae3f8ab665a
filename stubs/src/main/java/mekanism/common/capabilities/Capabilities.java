// Stand-in for Mekanism 10.4 Capabilities: Mekanism's Forge capabilities that furyborn offers.
package mekanism.common.capabilities;

import mekanism.api.chemical.gas.IGasHandler;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class Capabilities {
    public static final Capability<IGasHandler> GAS_HANDLER = CapabilityManager.get(new CapabilityToken<>() {});
}
