/*
 * Declares an annotation kept at runtime and placed on types, naming a prefix and a build method
 * name, with the defaults "with" and "build".
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BuilderOptions {
    String withPrefix() default "with";

    String buildMethod() default "build";
}
