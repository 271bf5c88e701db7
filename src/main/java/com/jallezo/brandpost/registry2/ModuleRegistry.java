/*
 * Annotation that attaches a list of module names to a type; kept in class files, not visible at
 * runtime.
 */
package com.jallezo.brandpost.registry2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ModuleRegistry {
  String[] modules() default {};
}
