// Stand-in for Realm's @PrimaryKey: part of an in-memory replacement for Realm so the app runs on
// the JVM. The stand-in store reads it at run time to find a model's key field.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
