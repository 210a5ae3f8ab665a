/*
 * Lets an entity be flagged for eradication and asked about that flag.
 */
package FentaRen.furyborn.util;

public interface IEntityEradicator {
    void furyborn$markForEradication();
    boolean furyborn$isMarkedForEradication();
}
