// Stand-in for Mekanism 10.4 Action: whether a handler call really changes contents.
package mekanism.api;

public enum Action {
    EXECUTE, SIMULATE;

    public boolean execute() {
        return this == EXECUTE;
    }
}
