// Stand-in for Mekanism 10.4 ChemicalAttribute: an attribute a gas is registered with.
package mekanism.api.chemical.attribute;

public abstract class ChemicalAttribute {
}
