// Stand-in for Realm's @Ignore: part of an in-memory replacement for Realm so the app runs on the
// JVM. A field marked with it is not stored, copied or read from JSON by the stand-in store.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
