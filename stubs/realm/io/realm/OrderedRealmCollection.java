// Stand-in for Realm's OrderedRealmCollection: part of an in-memory replacement for Realm so the
// app runs on the JVM. RealmResults and RealmList are both one.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
