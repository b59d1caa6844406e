/*
 * Runtime-retained annotation for types and fields that names a class and carries a nullSafe flag,
 * true by default.
 */
package c.d.d.z;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface a_2
{
	Class<?> value();
	boolean nullSafe() default true;
}
