/*
 * Documented runtime annotation for fields and methods that gives one primary name plus optional
 * alternate names, which stay empty unless set.
 */
package c.d.d.z;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface b_2
{
    String value(); // Primary name.
    String[] alternate() default {}; // Secondary names.
}
