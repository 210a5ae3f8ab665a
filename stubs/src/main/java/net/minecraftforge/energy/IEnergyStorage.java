// Stand-in for Forge IEnergyStorage: energy (FE) offered through the ENERGY capability.
package net.minecraftforge.energy;

public interface IEnergyStorage {
    int receiveEnergy(int maxReceive, boolean simulate);

    int extractEnergy(int maxExtract, boolean simulate);

    int getEnergyStored();
}
