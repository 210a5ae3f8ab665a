// Stand-in for Mekanism 10.4 IContentsListener: told when a tank or container changes.
package mekanism.api;

@FunctionalInterface
public interface IContentsListener {
    void onContentsChanged();
}
