// Stand-in for Mekanism 10.4 @ParametersAreNotNullByDefault: a marker only.
package mekanism.api.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ParametersAreNotNullByDefault {
}
