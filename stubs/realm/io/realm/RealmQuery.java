// Stand-in for Realm's RealmQuery: part of an in-memory replacement for Realm so the app runs on
// the JVM. Conditions are kept as predicates over the model objects and run in memory.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * A query over the rows of a class, a RealmList or a RealmResults.
 *
 * Rules, as in Realm: conditions are ANDed; or() puts OR between the conditions before and after
 * it, with AND binding tighter (a.or().b.c is a OR (b AND c)); an or() with nothing before it in
 * its group is a no-op; an empty group matches everything. A field may be a dotted path through
 * links and lists ("contact.name", "participantSessions.session_id"): a null link gives a null
 * value, and a list matches when any element does. An unknown field, or a value type that does
 * not fit the field, throws IllegalArgumentException. Sorting puts nulls first when ascending and
 * compares strings ignoring case first (then by case, so "Anna" comes before "anna").
 */
public class RealmQuery<E> {

    /** A group: OR of branches, each an AND of conditions. */
    private static final class Group implements Predicate<Object> {
        final List<List<Predicate<Object>>> branches = new ArrayList<>();

        Group() {
            branches.add(new ArrayList<>());
        }

        void add(Predicate<Object> condition) {
            branches.get(branches.size() - 1).add(condition);
        }

        void or() {
            if (!branches.get(branches.size() - 1).isEmpty())
                branches.add(new ArrayList<>());
        }

        Group copy() {
            Group g = new Group();
            g.branches.clear();
            for (List<Predicate<Object>> branch : branches)
                g.branches.add(new ArrayList<>(branch));
            return g;
        }

        @Override
        public boolean test(Object o) {
            boolean any = false;
            for (List<Predicate<Object>> branch : branches) {
                if (branch.isEmpty())
                    continue;
                any = true;
                if (branch.stream().allMatch(c -> c.test(o)))
                    return true;
            }
            return !any;
        }
    }

    private static final Class<?>[] STRING = {String.class};
    private static final Class<?>[] INTEGER = {Integer.class, Long.class, Short.class, Byte.class};
    private static final Class<?>[] ANY = {};

    private final Store store;
    private final Class<E> clazz;
    private final Supplier<List<E>> source;
    private final boolean cacheable;
    private final Deque<Group> groups = new ArrayDeque<>();
    private String[][] sortPaths;
    private Sort[] sortOrders;

    /**
     * @param clazz     the class of the rows, or null when unknown (an empty RealmList): then
     *                  field names are checked only against the rows met
     * @param cacheable whether the source changes only when the store's version does
     */
    RealmQuery(Store store, Class<E> clazz, Supplier<List<E>> source, boolean cacheable) {
        this.store = store;
        this.clazz = clazz;
        this.source = source;
        this.cacheable = cacheable;
        groups.push(new Group());
    }

    // ---- conditions ----

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return add(fieldName, STRING, v -> sameString(v, value, casing));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, INTEGER, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, INTEGER, v -> !same(v, value));
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(fieldName, STRING, v -> v != null && fold(v, casing).contains(fold(value, casing)));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return add(fieldName, STRING, v -> v != null && v.toString().startsWith(value));
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return add(fieldName, INTEGER, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return add(fieldName, INTEGER, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, ANY, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, ANY, v -> v != null);
    }

    /** A string or a list with something in it. */
    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(fieldName, ANY, v -> v instanceof String && !((String) v).isEmpty() || v instanceof List && !((List<?>) v).isEmpty());
    }

    public RealmQuery<E> or() {
        groups.peek().or();
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        Group group = groups.pop();
        groups.peek().add(group);
        return this;
    }

    // ---- sorting ----

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        sortPaths = new String[fieldNames.length][];
        for (int i = 0; i < fieldNames.length; i++)
            sortPaths[i] = check(fieldNames[i], ANY);
        this.sortOrders = sortOrders;
        return this;
    }

    // ---- results ----

    /** Live results: they run this query again whenever the store has changed. */
    public RealmResults<E> findAll() {
        Predicate<Object> where = groups.peekLast().copy();
        Comparator<Object> order = order();
        Supplier<List<E>> rows = source;
        return new RealmResults<>(store, clazz, () -> select(rows.get(), where, order), cacheable);
    }

    /** The first match, or null when there is none. */
    public E findFirst() {
        List<E> found = select(source.get(), groups.peekLast(), order());
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return select(source.get(), groups.peekLast(), null).size();
    }

    // ---- evaluation ----

    private static <E> List<E> select(List<E> rows, Predicate<Object> where, Comparator<Object> order) {
        List<E> found = new ArrayList<>();
        for (E o : rows)
            if (where.test(o))
                found.add(o);
        if (order != null)
            found.sort(order);
        return found;
    }

    private Comparator<Object> order() {
        if (sortPaths == null)
            return null;
        Comparator<Object> order = null;
        for (int i = 0; i < sortPaths.length; i++) {
            String[] path = sortPaths[i];
            Comparator<Object> one = (a, b) -> compare(first(a, path), first(b, path));
            if (sortOrders[i] == Sort.DESCENDING)
                one = one.reversed();
            order = order == null ? one : order.thenComparing(one);
        }
        return order;
    }

    private RealmQuery<E> add(String fieldName, Class<?>[] kinds, Predicate<Object> test) {
        String[] path = check(fieldName, kinds);
        groups.peek().add(o -> {
            for (Object v : values(o, path))
                if (test.test(v))
                    return true;
            return false;
        });
        return this;
    }

    /**
     * Checks a field path against the model classes, as Realm rejects an unknown field or a value
     * of another type; returns the path split at the dots.
     */
    private String[] check(String fieldName, Class<?>[] kinds) {
        String[] path = fieldName.split("\\.");
        if (clazz == null)
            return path;
        Class<?> type = clazz;
        Field f = null;
        for (String name : path) {
            f = type == null ? null : ModelInfo.of(type).field(name);
            if (f == null)
                throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + clazz.getSimpleName());
            type = RealmList.class.isAssignableFrom(f.getType()) ? ModelInfo.elementType(f)
                    : RealmModel.class.isAssignableFrom(f.getType()) ? f.getType() : null;
        }
        Class<?> fieldType = ModelInfo.boxed(f.getType());
        if (kinds.length > 0 && !Arrays.asList(kinds).contains(fieldType))
            throw new IllegalArgumentException("Field '" + fieldName + "' is a " + fieldType.getSimpleName() + " and does not take this value");
        return path;
    }

    /** The values at the end of a path; lists on the way are expanded, a null link gives null. */
    private static List<Object> values(Object o, String[] path) {
        List<Object> now = Collections.singletonList(o);
        for (int i = 0; i < path.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object x : now) {
                Object v = x == null ? null : ModelInfo.of(x.getClass()).get(x, path[i]);
                if (v instanceof List && i < path.length - 1)
                    next.addAll((List<?>) v);
                else
                    next.add(v);
            }
            now = next;
        }
        return now;
    }

    private static Object first(Object o, String[] path) {
        List<Object> v = values(o, path);
        return v.isEmpty() ? null : v.get(0);
    }

    private static String fold(Object s, Case casing) {
        return casing == Case.INSENSITIVE ? s.toString().toLowerCase(Locale.ROOT) : s.toString();
    }

    private static boolean sameString(Object v, String value, Case casing) {
        if (v == null || value == null)
            return v == value;
        return casing == Case.INSENSITIVE ? ((String) v).equalsIgnoreCase(value) : v.equals(value);
    }

    /** Equality where null equals only null and numbers compare by value (an Integer 5 equals 5L). */
    private static boolean same(Object v, Object value) {
        if (v == null || value == null)
            return v == value;
        if (v instanceof Number && value instanceof Number)
            return compare(v, value) == 0;
        return v.equals(value);
    }

    /** Sort order: null first, numbers by value, strings ignoring case first, then by case. */
    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null)
            return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            Number x = (Number) a;
            Number y = (Number) b;
            boolean floating = x instanceof Double || x instanceof Float || y instanceof Double || y instanceof Float;
            return floating ? Double.compare(x.doubleValue(), y.doubleValue()) : Long.compare(x.longValue(), y.longValue());
        }
        if (a instanceof String && b instanceof String) {
            int c = String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b);
            return c != 0 ? c : ((String) a).compareTo((String) b);
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
