// Stand-in for Mekanism 10.4 AutomationType: who is inserting or extracting.
package mekanism.api;

public enum AutomationType {
    EXTERNAL, INTERNAL, MANUAL
}
