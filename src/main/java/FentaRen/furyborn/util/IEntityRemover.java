/*
 * Declares a single hook, furyborn$forceRemoveFromWorld, for implementing entities.
 */
package FentaRen.furyborn.util;

public interface IEntityRemover {
    void furyborn$forceRemoveFromWorld();
}
