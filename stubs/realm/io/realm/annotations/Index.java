// Stand-in for Realm's @Index: part of an in-memory replacement for Realm so the app runs on the
// JVM. The in-memory store scans rows, so the mark changes nothing.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Index {
}
