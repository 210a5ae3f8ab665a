/*
 * Declares the furyborn gas register GASES and registers one gas through it, vapor, with an
 * integer argument and an empty attribute array; VAPOR is its registry handle.
 */
package FentaRen.furyborn.registry;

import mekanism.api.chemical.attribute.ChemicalAttribute;
import mekanism.api.chemical.gas.Gas;
import mekanism.common.registration.impl.GasDeferredRegister;
import mekanism.common.registration.impl.GasRegistryObject;

public class FuryBornGases {
    public static final GasDeferredRegister GASES = new GasDeferredRegister("furyborn");

    public static final GasRegistryObject<Gas> VAPOR = GASES.register("vapor",
        0xC7F7FF, new ChemicalAttribute[0]);
}
