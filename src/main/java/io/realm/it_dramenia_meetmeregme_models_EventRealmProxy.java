/*
 * Binds the Event model to a Realm row: each realmGet$/realmSet$ accessor reads or writes one
 * column of the row held in proxyState, through column indexes kept in EventColumnInfo, and
 * register_fields holds links to RegisterQueryField rows. Static helpers bring data in from JSON,
 * from unmanaged Event objects, or through direct native table writes, and createDetachedCopy
 * copies managed data back out. A proxy gets its Realm, row and column info from the thread-local
 * BaseRealm.objectContext, which callers set just before construction and clear afterwards. The
 * nullable integer id is the primary key and is fixed once the row exists.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Event so a managed instance can be used wherever an Event is expected, with its
 * realmGet$/realmSet$ methods going to the bound row instead of Java fields. The static helpers
 * cast plain Event objects to it_dramenia_meetmeregme_models_EventRealmProxyInterface, so they
 * rely on Event implementing that interface too. An instance is usable only after
 * realm$injectObjectContext has filled proxyState and columnInfo.
 */
@SuppressWarnings("all")
public class it_dramenia_meetmeregme_models_EventRealmProxy extends it.dramenia.meetmeregme.models.Event
    implements RealmObjectProxy, it_dramenia_meetmeregme_models_EventRealmProxyInterface {

    /**
     * Holds one column index per persisted Event property, so accessors never look a column up by
     * name while running. There are 30 of them, 29 plain properties plus the register_fields link
     * list, and 30 is also the count passed to super. Adding a property means adding a field here,
     * an addColumnDetails call, a line in copy(src, dst) and a builder entry in
     * createExpectedObjectSchemaInfo.
     */
    static final class EventColumnInfo extends ColumnInfo {
        /**
         * Every index field is a column index into the Event table. It is set once by the schema
         * constructor or copied over by copy(src, dst), and read by every accessor and static
         * helper of the proxy.
         */
        long register_participantIndex;
        long max_allowedIndex;
        long cityIndex;
        long idIndex;
        long end_dateIndex;
        long max_delegations_numberIndex;
        long updatedIndex;
        long descriptionIndex;
        long nameIndex;
        long organizer_companyIndex;
        long creation_timeIndex;
        long contact_form_idIndex;
        long placeIndex;
        long use_creditsIndex;
        long parent_idIndex;
        long register_fieldsIndex;
        long credits_typeIndex;
        long deletedIndex;
        long auto_subscribeIndex;
        long default_listIndex;
        long addressIndex;
        long credits_noIndex;
        long hall_idIndex;
        long activeIndex;
        long mailing_idIndex;
        long start_dateIndex;
        long organizer_execuiteIndex;
        long customer_idIndex;
        long highlight_not_registered_participantsIndex;
        long organizer_managerIndex;

        /**
         * Resolves each column index from the schema's "Event" object info. addColumnDetails takes
         * the Java field name and the stored column name, which are the same string for every
         * property here, and returns the index that is stored in the matching field.
         */
        EventColumnInfo(OsSchemaInfo schemaInfo) {
            super(30);
            // The class name looked up here is the same "Event" string used by
            // createExpectedObjectSchemaInfo, getSimpleClassName and ClassNameHelper. All four
            // must name one table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Event");
            this.register_participantIndex = addColumnDetails("register_participant", "register_participant", objectSchemaInfo);
            this.max_allowedIndex = addColumnDetails("max_allowed", "max_allowed", objectSchemaInfo);
            this.cityIndex = addColumnDetails("city", "city", objectSchemaInfo);
            // idIndex is the primary-key column. createOrUpdateUsingJsonObject, copyOrUpdate,
            // insert and insertOrUpdate all search it to decide between reusing a row and creating
            // one.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.end_dateIndex = addColumnDetails("end_date", "end_date", objectSchemaInfo);
            this.max_delegations_numberIndex = addColumnDetails("max_delegations_number", "max_delegations_number", objectSchemaInfo);
            this.updatedIndex = addColumnDetails("updated", "updated", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.organizer_companyIndex = addColumnDetails("organizer_company", "organizer_company", objectSchemaInfo);
            this.creation_timeIndex = addColumnDetails("creation_time", "creation_time", objectSchemaInfo);
            this.contact_form_idIndex = addColumnDetails("contact_form_id", "contact_form_id", objectSchemaInfo);
            this.placeIndex = addColumnDetails("place", "place", objectSchemaInfo);
            this.use_creditsIndex = addColumnDetails("use_credits", "use_credits", objectSchemaInfo);
            this.parent_idIndex = addColumnDetails("parent_id", "parent_id", objectSchemaInfo);
            // register_fieldsIndex locates a link-list column rather than a value. getModelList
            // and new OsList take it to reach the list of RegisterQueryField row links.
            this.register_fieldsIndex = addColumnDetails("register_fields", "register_fields", objectSchemaInfo);
            this.credits_typeIndex = addColumnDetails("credits_type", "credits_type", objectSchemaInfo);
            this.deletedIndex = addColumnDetails("deleted", "deleted", objectSchemaInfo);
            this.auto_subscribeIndex = addColumnDetails("auto_subscribe", "auto_subscribe", objectSchemaInfo);
            this.default_listIndex = addColumnDetails("default_list", "default_list", objectSchemaInfo);
            this.addressIndex = addColumnDetails("address", "address", objectSchemaInfo);
            this.credits_noIndex = addColumnDetails("credits_no", "credits_no", objectSchemaInfo);
            this.hall_idIndex = addColumnDetails("hall_id", "hall_id", objectSchemaInfo);
            this.activeIndex = addColumnDetails("active", "active", objectSchemaInfo);
            this.mailing_idIndex = addColumnDetails("mailing_id", "mailing_id", objectSchemaInfo);
            this.start_dateIndex = addColumnDetails("start_date", "start_date", objectSchemaInfo);
            this.organizer_execuiteIndex = addColumnDetails("organizer_execuite", "organizer_execuite", objectSchemaInfo);
            this.customer_idIndex = addColumnDetails("customer_id", "customer_id", objectSchemaInfo);
            this.highlight_not_registered_participantsIndex = addColumnDetails("highlight_not_registered_participants", "highlight_not_registered_participants", objectSchemaInfo);
            this.organizer_managerIndex = addColumnDetails("organizer_manager", "organizer_manager", objectSchemaInfo);
        }

        /**
         * Builds a snapshot of another column-info object. super records whether the snapshot is
         * mutable, and copy(src, this) then takes over all 30 indexes. src must be an
         * EventColumnInfo, because copy casts it.
         */
        EventColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class clone this info as a mutable or immutable copy. The result holds the
         * same indexes this object has at the time of the call, and later changes to either object
         * do not reach the other.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new EventColumnInfo(this, mutable);
        }

        /**
         * Transfers all 30 indexes field by field. Both arguments are cast, so column info of
         * another model class causes a ClassCastException here. An index field that is added above
         * but not copied here stays at the long default of 0 in every copy, which silently points
         * it at the first column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final EventColumnInfo src = (EventColumnInfo) rawSrc;
            final EventColumnInfo dst = (EventColumnInfo) rawDst;
            dst.register_participantIndex = src.register_participantIndex;
            dst.max_allowedIndex = src.max_allowedIndex;
            dst.cityIndex = src.cityIndex;
            dst.idIndex = src.idIndex;
            dst.end_dateIndex = src.end_dateIndex;
            dst.max_delegations_numberIndex = src.max_delegations_numberIndex;
            dst.updatedIndex = src.updatedIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.nameIndex = src.nameIndex;
            dst.organizer_companyIndex = src.organizer_companyIndex;
            dst.creation_timeIndex = src.creation_timeIndex;
            dst.contact_form_idIndex = src.contact_form_idIndex;
            dst.placeIndex = src.placeIndex;
            dst.use_creditsIndex = src.use_creditsIndex;
            dst.parent_idIndex = src.parent_idIndex;
            dst.register_fieldsIndex = src.register_fieldsIndex;
            dst.credits_typeIndex = src.credits_typeIndex;
            dst.deletedIndex = src.deletedIndex;
            dst.auto_subscribeIndex = src.auto_subscribeIndex;
            dst.default_listIndex = src.default_listIndex;
            dst.addressIndex = src.addressIndex;
            dst.credits_noIndex = src.credits_noIndex;
            dst.hall_idIndex = src.hall_idIndex;
            dst.activeIndex = src.activeIndex;
            dst.mailing_idIndex = src.mailing_idIndex;
            dst.start_dateIndex = src.start_dateIndex;
            dst.organizer_execuiteIndex = src.organizer_execuiteIndex;
            dst.customer_idIndex = src.customer_idIndex;
            dst.highlight_not_registered_participantsIndex = src.highlight_not_registered_participantsIndex;
            dst.organizer_managerIndex = src.organizer_managerIndex;
        }
    }

    /**
     * Schema layout this proxy expects. It is built once when the class is initialised, shared by
     * all instances, and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for this instance, taken from the object context when the proxy is bound.
     * Every accessor reads its column position from here instead of from a static copy.
     */
    private EventColumnInfo columnInfo;
    /**
     * Realm, row, default-value flag and excluded field names for this instance. It stays null
     * until realm$injectObjectContext runs, and a non-null value is what that method checks to
     * avoid binding twice.
     */
    private ProxyState<it.dramenia.meetmeregme.models.Event> proxyState;
    /**
     * Lazily created wrapper for the register_fields link list. It is kept so that repeated reads
     * return the same RealmList instance instead of building a new one on each call.
     */
    private RealmList<it.dramenia.meetmeregme.models.RegisterQueryField> register_fieldsRealmList;

    /**
     * Marks construction as finished, which moves every setter from the default-value path to the
     * normal write path. proxyState is assigned only in realm$injectObjectContext, so that method
     * must already have run when this body executes; otherwise this call throws
     * NullPointerException.
     */
    it_dramenia_meetmeregme_models_EventRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy to the Realm, row, column info, default-value flag and excluded field names
     * held in the thread-local object context. The callers in this file set that context just
     * before `new` and clear it in a finally block, so the values are present only while the proxy
     * is being constructed. The early return makes a second call a no-op and keeps the first
     * binding.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // objectContext is kept per thread, so the context read here is the one the constructing
        // thread set, not one set by another thread at the same time.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (EventColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<it.dramenia.meetmeregme.models.Event>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag decides whether setter calls made during construction are stored
        // or dropped. copy and the update lookups pass false; createOrUpdateUsingJsonObject's
        // create path passes true.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Excluded field names are consulted only by realmSet$register_fields, which skips its
        // construction-time write for any name in this list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the register_participant string column of the bound row, giving null for a null cell.
     * checkIfValid runs first, so a closed Realm or a call from another thread fails before the
     * row is touched.
     */
    @SuppressWarnings("cast")
    public String realmGet$register_participant() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.register_participantIndex);
    }

    /**
     * Has two write paths. While the proxy is under construction, the value is stored only if the
     * context accepts defaults, and it goes through the table with a final true flag that marks it
     * as a default value. After construction it goes through the Row. In both paths null clears
     * the cell, since the column is not required. Example: during copy, which passes
     * acceptDefaultValue false, any value assigned here is dropped; afterwards
     * realmSet$register_participant("x") stores "x".
     */
    @SuppressWarnings("cast")
    public void realmSet$register_participant(String value) {
        if (proxyState.isUnderConstruction()) {
            // With defaults rejected, the call leaves the cell untouched instead of storing null,
            // so the value that counts is the one written after construction.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The table-level setter takes the row index and the default-value flag explicitly, so
            // the row object is needed only for its table and index.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.register_participantIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.register_participantIndex, row.getIndex(), value, true);
            }
            // Returning here skips checkIfValid and the Row write below, so each construction-time
            // value is written once, on the default path.
            return;
        }
        // From here on the proxy is fully built; the validity check guards the Row write below
        // against a closed Realm or a call from another thread.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.register_participantIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.register_participantIndex, value);
        }
    }

    /**
     * Returns null when the max_allowed cell is null and otherwise narrows the stored long to int.
     * The narrowing keeps the low 32 bits, so a stored 3000000000 would read back as -1294967296.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$max_allowed() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.max_allowedIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.max_allowedIndex);
    }

    /**
     * Uses the same two-path scheme as the string setters, but stores the Integer widened to long:
     * 25 is written as 25L, and null clears the cell.
     */
    @SuppressWarnings("cast")
    public void realmSet$max_allowed(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.max_allowedIndex, row.getIndex(), true);
            } else {
                // The explicit (long) cast unboxes the Integer first, so a null value cannot reach
                // this line; the null check above sends null to setNull instead.
                row.getTable().setLong(columnInfo.max_allowedIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.max_allowedIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.max_allowedIndex, (long) value);
        }
    }

    /**
     * Reads the city column exactly as stored. There is no conversion on the way out, and a null
     * cell comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$city() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityIndex);
    }

    /**
     * After construction it writes city through the Row. A null argument clears the cell rather
     * than storing text, because the expected schema declares the column not required.
     */
    @SuppressWarnings("cast")
    public void realmSet$city(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cityIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.cityIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cityIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.cityIndex, value);
        }
    }

    /**
     * Returns the primary key, which may be null because the schema declares the column not
     * required. copyOrUpdate, insert and insertOrUpdate read this value to find an existing row,
     * using findFirstNull when it is null.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Refuses any change to the key. Under construction the call returns quietly, because the key
     * is passed to createObjectInternal instead. On a constructed proxy it always ends in a
     * RealmException, even when value equals the current key, so replacing an id means creating a
     * new object.
     */
    public void realmSet$id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is the primary key. Check that its value is not being modified.
        proxyState.getRealm$realm().checkIfValid();
        // checkIfValid runs before the throw, so on a closed Realm or from another thread that
        // check's failure is what the caller sees rather than this RealmException.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns end_date as text. The expected schema types it as STRING, so no date parsing or
     * checking happens when it is read.
     */
    @SuppressWarnings("cast")
    public String realmGet$end_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.end_dateIndex);
    }

    /**
     * Stores whatever text it is given, unchanged. Any format rule is left to callers, because
     * this setter accepts every string as well as null.
     */
    @SuppressWarnings("cast")
    public void realmSet$end_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.end_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.end_dateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.end_dateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.end_dateIndex, value);
        }
    }

    /**
     * Reads the integer column like max_allowed: isNull decides between null and a value narrowed
     * from the stored long.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$max_delegations_number() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.max_delegations_numberIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.max_delegations_numberIndex);
    }

    /**
     * Takes a boxed Integer so callers can pass null to clear the column. A primitive argument
     * autoboxes, for example 10 is stored as 10L.
     */
    @SuppressWarnings("cast")
    public void realmSet$max_delegations_number(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.max_delegations_numberIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.max_delegations_numberIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.max_delegations_numberIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.max_delegations_numberIndex, (long) value);
        }
    }

    /**
     * Reads updated as plain text; like every string column here it is nullable and returned
     * without conversion.
     */
    @SuppressWarnings("cast")
    public String realmGet$updated() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.updatedIndex);
    }

    /**
     * Writes updated. Inside createOrUpdateUsingJsonObject it runs only when the JSON has the
     * "updated" key, so a JSON object without that key leaves the stored value as it was.
     */
    @SuppressWarnings("cast")
    public void realmSet$updated(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.updatedIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.updatedIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.updatedIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.updatedIndex, value);
        }
    }

    /**
     * Returns the description string column of the bound row, null when unset.
     */
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    /**
     * Writes description. With update true, copyOrUpdate reaches this setter through update(), so
     * a null description in the source object clears the stored one.
     */
    @SuppressWarnings("cast")
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
        }
    }

    /**
     * Reads the name column. toString prints it as {name:value}, and as {name:null} when the cell
     * is null.
     */
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Writes name. Each call after construction goes straight to the row, so within a write
     * transaction the new value can be read back at once through realmGet$name.
     */
    @SuppressWarnings("cast")
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    /**
     * Reads organizer_company as stored text.
     */
    @SuppressWarnings("cast")
    public String realmGet$organizer_company() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizer_companyIndex);
    }

    /**
     * Writes organizer_company through the same default-aware path. When copy builds a new row it
     * calls this setter after construction has finished, so the value is really written.
     */
    @SuppressWarnings("cast")
    public void realmSet$organizer_company(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.organizer_companyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.organizer_companyIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organizer_companyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.organizer_companyIndex, value);
        }
    }

    /**
     * Returns creation_time as text. The column is a STRING, not a date type, so its ordering and
     * format are whatever the stored strings hold.
     */
    @SuppressWarnings("cast")
    public String realmGet$creation_time() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.creation_timeIndex);
    }

    /**
     * Writes creation_time. Both JSON parsers pass the raw string through, and a JSON null stores
     * null.
     */
    @SuppressWarnings("cast")
    public void realmSet$creation_time(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.creation_timeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.creation_timeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.creation_timeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.creation_timeIndex, value);
        }
    }

    /**
     * Reads contact_form_id, giving null for a null cell or the stored long narrowed to int.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$contact_form_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.contact_form_idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.contact_form_idIndex);
    }

    /**
     * Writes contact_form_id. In createOrUpdateUsingJsonObject the value comes from json.getInt,
     * so a JSON number such as 7.9 arrives here as 7.
     */
    @SuppressWarnings("cast")
    public void realmSet$contact_form_id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contact_form_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.contact_form_idIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contact_form_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.contact_form_idIndex, (long) value);
        }
    }

    /**
     * Reads the place string column.
     */
    @SuppressWarnings("cast")
    public String realmGet$place() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.placeIndex);
    }

    /**
     * Writes place. During construction with defaults accepted, the write carries the default
     * flag; otherwise it is an ordinary Row write.
     */
    @SuppressWarnings("cast")
    public void realmSet$place(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.placeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.placeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.placeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.placeIndex, value);
        }
    }

    /**
     * Reads use_credits as a nullable integer narrowed from the stored long.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$use_credits() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.use_creditsIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.use_creditsIndex);
    }

    /**
     * Writes use_credits. Passing null is the only way to clear it, because every non-null Integer
     * becomes a long value in the column.
     */
    @SuppressWarnings("cast")
    public void realmSet$use_credits(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.use_creditsIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.use_creditsIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.use_creditsIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.use_creditsIndex, (long) value);
        }
    }

    /**
     * Reads parent_id, a nullable integer. It is a plain column, not a link, so no object is
     * resolved from it.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$parent_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.parent_idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.parent_idIndex);
    }

    /**
     * Writes parent_id as a long. Nothing here checks that another row with this value exists.
     */
    @SuppressWarnings("cast")
    public void realmSet$parent_id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parent_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.parent_idIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parent_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.parent_idIndex, (long) value);
        }
    }

    /**
     * Returns a live RealmList over the register_fields link column. The first call wraps the
     * row's OsList and caches the wrapper, and later calls return that same instance.
     * createOrUpdateUsingJsonObject relies on this when it clears the list and then adds items
     * through separate calls.
     */
    @SuppressWarnings("cast")
    public RealmList<it.dramenia.meetmeregme.models.RegisterQueryField> realmGet$register_fields() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (register_fieldsRealmList != null) {
            return register_fieldsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.register_fieldsIndex);
            register_fieldsRealmList = new RealmList<it.dramenia.meetmeregme.models.RegisterQueryField>(it.dramenia.meetmeregme.models.RegisterQueryField.class, osList, proxyState.getRealm$realm());
            return register_fieldsRealmList;
        }
    }

    /**
     * Replaces all links in register_fields with the given list. Under construction it may skip
     * the write or first move unmanaged items into the Realm. Unlike the scalar setters, that
     * branch does not return, so both paths end in the same link-writing code below. A null value
     * leaves the list empty rather than absent.
     */
    public void realmSet$register_fields(RealmList<it.dramenia.meetmeregme.models.RegisterQueryField> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // excludeFields holds names a caller fills in itself afterwards.
            // createOrUpdateUsingJsonObject adds register_fields when its JSON has that key, so no
            // construction-time list gets stored first.
            if (proxyState.getExcludeFields$realm().contains("register_fields")) {
                return;
            }
            // An unmanaged list cannot be linked as it is, so it is rebuilt. Null entries and
            // objects already managed are kept as they are, and every other item is copied in with
            // copyToRealm. Example: [managed A, unmanaged B] becomes [A, managed copy of B].
            if (value != null && !value.isManaged()) {
                // The cast to Realm assumes the construction context belongs to a Realm and not to
                // another BaseRealm subclass, since copyToRealm is needed below.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<it.dramenia.meetmeregme.models.RegisterQueryField> original = value;
                value = new RealmList<it.dramenia.meetmeregme.models.RegisterQueryField>();
                for (it.dramenia.meetmeregme.models.RegisterQueryField item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // This is the path every call takes once past construction handling. modelList is the
        // row's native link list, read fresh here rather than taken from the cached RealmList.
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.register_fieldsIndex);
        int objects;
        // Equal lengths reuse the existing slots: the row index of element i replaces slot i.
        // Example: 3 stored links and a new list of 3 give three setRow calls and no removal.
        if (value != null && value.size() == modelList.size()) {
            // For lists of equal lengths, set each element directly.
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element is checked before its row index is read. If a check fails partway
                // through, the slots before i have already been rewritten.
                proxyState.checkValidObject(linkedObject);
                // The link stores only the target's row index, taken from the element's own
                // proxyState; the element's Java object is not kept.
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Any other length, or a null value, first empties the list. A null value stops right
            // after this, so the result is zero links. Example: 3 stored and 1 given gives
            // removeAll and then one addRow.
            modelList.removeAll();
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Reads credits_type as stored text.
     */
    @SuppressWarnings("cast")
    public String realmGet$credits_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.credits_typeIndex);
    }

    /**
     * Writes credits_type. It is a free string column, so any value, including null, is accepted.
     */
    @SuppressWarnings("cast")
    public void realmSet$credits_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.credits_typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.credits_typeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.credits_typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.credits_typeIndex, value);
        }
    }

    /**
     * Reads deleted as a nullable integer narrowed from the stored long. The column holds numbers,
     * not booleans, so callers compare values themselves.
     */
    public Integer realmGet$deleted() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.deletedIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.deletedIndex);
    }

    /**
     * Writes deleted as a long. JSON input sets it only when the key is present, and a JSON null
     * stores null.
     */
    public void realmSet$deleted(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deletedIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.deletedIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deletedIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.deletedIndex, (long) value);
        }
    }

    /**
     * Reads auto_subscribe, null for a null cell.
     */
    public Integer realmGet$auto_subscribe() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.auto_subscribeIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.auto_subscribeIndex);
    }

    /**
     * Writes auto_subscribe. insertOrUpdate writes this column through native calls without using
     * this setter, so logic added here would not run on that path.
     */
    public void realmSet$auto_subscribe(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.auto_subscribeIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.auto_subscribeIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.auto_subscribeIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.auto_subscribeIndex, (long) value);
        }
    }

    /**
     * Reads default_list as a nullable integer.
     */
    public Integer realmGet$default_list() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.default_listIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.default_listIndex);
    }

    /**
     * Writes default_list. With copy the value comes from the source object after construction, so
     * a default assigned during construction is not kept.
     */
    public void realmSet$default_list(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.default_listIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.default_listIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.default_listIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.default_listIndex, (long) value);
        }
    }

    /**
     * Reads address as stored text.
     */
    @SuppressWarnings("cast")
    public String realmGet$address() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.addressIndex);
    }

    /**
     * Writes address. JsonReader input arrives through nextString, which also accepts an unquoted
     * number and returns it as text.
     */
    @SuppressWarnings("cast")
    public void realmSet$address(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addressIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.addressIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addressIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.addressIndex, value);
        }
    }

    /**
     * Reads credits_no, narrowing the stored long to int.
     */
    public Integer realmGet$credits_no() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.credits_noIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.credits_noIndex);
    }

    /**
     * Writes credits_no. During construction with defaults accepted the write is flagged as a
     * default; otherwise it goes through the Row.
     */
    public void realmSet$credits_no(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.credits_noIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.credits_noIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.credits_noIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.credits_noIndex, (long) value);
        }
    }

    /**
     * Reads hall_id. It is a plain integer column, not a link, so no hall object is looked up.
     */
    public Integer realmGet$hall_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.hall_idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.hall_idIndex);
    }

    /**
     * Writes hall_id. Nothing here checks that a row with this value exists.
     */
    public void realmSet$hall_id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hall_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.hall_idIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hall_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.hall_idIndex, (long) value);
        }
    }

    /**
     * Reads active as a nullable integer rather than a boolean.
     */
    public Integer realmGet$active() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.activeIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.activeIndex);
    }

    /**
     * Writes active. A JSON true would not parse as an int in either parser, so JSON input must
     * supply a number or null.
     */
    public void realmSet$active(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.activeIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.activeIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.activeIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.activeIndex, (long) value);
        }
    }

    /**
     * Reads mailing_id as a nullable integer.
     */
    public Integer realmGet$mailing_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.mailing_idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.mailing_idIndex);
    }

    /**
     * Writes mailing_id as a long, or null when the argument is null.
     */
    public void realmSet$mailing_id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mailing_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.mailing_idIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mailing_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.mailing_idIndex, (long) value);
        }
    }

    /**
     * Returns start_date as text; like end_date, no date handling happens in this proxy.
     */
    @SuppressWarnings("cast")
    public String realmGet$start_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.start_dateIndex);
    }

    /**
     * Writes start_date unchanged. Comparing it with end_date is left to callers.
     */
    @SuppressWarnings("cast")
    public void realmSet$start_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.start_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.start_dateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.start_dateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.start_dateIndex, value);
        }
    }

    /**
     * Reads the organizer_execuite column under that exact name; the schema, JSON key and toString
     * label all use the same spelling, so renaming one of them breaks the match with the others.
     */
    @SuppressWarnings("cast")
    public String realmGet$organizer_execuite() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizer_execuiteIndex);
    }

    /**
     * Writes organizer_execuite. createOrUpdateUsingJsonObject reads it from the JSON key
     * "organizer_execuite", spelled the same way.
     */
    @SuppressWarnings("cast")
    public void realmSet$organizer_execuite(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.organizer_execuiteIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.organizer_execuiteIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organizer_execuiteIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.organizer_execuiteIndex, value);
        }
    }

    /**
     * Reads customer_id, null for a null cell, otherwise narrowed to int.
     */
    public Integer realmGet$customer_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.customer_idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.customer_idIndex);
    }

    /**
     * Writes customer_id. In insert, a null customer_id is not written at all, whereas
     * insertOrUpdate explicitly writes null.
     */
    public void realmSet$customer_id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.customer_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.customer_idIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customer_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.customer_idIndex, (long) value);
        }
    }

    /**
     * Reads highlight_not_registered_participants as a nullable integer.
     */
    public Integer realmGet$highlight_not_registered_participants() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.highlight_not_registered_participantsIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.highlight_not_registered_participantsIndex);
    }

    /**
     * Writes highlight_not_registered_participants as a long, or null when the argument is null.
     */
    public void realmSet$highlight_not_registered_participants(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.highlight_not_registered_participantsIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.highlight_not_registered_participantsIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.highlight_not_registered_participantsIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.highlight_not_registered_participantsIndex, (long) value);
        }
    }

    public String realmGet$organizer_manager() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizer_managerIndex);
    }

    /**
     * Writes organizer_manager through the same construction-aware path as every other string
     * setter.
     */
    public void realmSet$organizer_manager(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.organizer_managerIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.organizer_managerIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organizer_managerIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.organizer_managerIndex, value);
        }
    }

    /**
     * Describes the table this proxy expects: class "Event" with 30 persisted properties and 0
     * computed ones. The three flags of addPersistedProperty are primary key, indexed and
     * required. Only id sets the first two, and no property is required, so every column, the key
     * included, accepts null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Event", 30, 0);
        builder.addPersistedProperty("register_participant", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("max_allowed", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("city", RealmFieldType.STRING, false, false, false);
        // id is both primary key and indexed, which is what allows findFirstLong and findFirstNull
        // on this column to locate a row by key.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, false);
        builder.addPersistedProperty("end_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("max_delegations_number", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("updated", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("organizer_company", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("creation_time", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("contact_form_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("place", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("use_credits", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("parent_id", RealmFieldType.INTEGER, false, false, false);
        // register_fields is a LIST link whose target class is named "RegisterQueryField". It
        // carries no nullability flags because it holds links, not values.
        builder.addPersistedLinkProperty("register_fields", RealmFieldType.LIST, "RegisterQueryField");
        builder.addPersistedProperty("credits_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("deleted", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("auto_subscribe", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("default_list", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("address", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("credits_no", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("hall_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("active", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("mailing_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("start_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("organizer_execuite", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("customer_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("highlight_not_registered_participants", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("organizer_manager", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single schema object built when the class was initialised; callers receive the
     * same instance every time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info from the schema of an open Realm; each call resolves all 30 indexes
     * again.
     */
    public static EventColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EventColumnInfo(schemaInfo);
    }

    /**
     * The table's class name, the same "Event" string used by the schema builder and
     * ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "Event";
    }

    /**
     * Exposes the internal class name as a compile-time constant, equal to getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Event";
    }

    /**
     * Creates or updates a managed Event from a JSONObject and returns it. With update true it
     * first looks for the row whose id equals the JSON id and binds a proxy to it; otherwise a new
     * row is created with the JSON id. Only keys present in the JSON are written, so absent keys
     * leave existing values alone, and nested register_fields objects use the same update flag. A
     * new row without an id key raises IllegalArgumentException.
     */
    @SuppressWarnings("cast")
    public static it.dramenia.meetmeregme.models.Event createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Sized for one name because register_fields is the only field that is ever excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        it.dramenia.meetmeregme.models.Event obj = null;
        if (update) {
            Table table = realm.getTable(it.dramenia.meetmeregme.models.Event.class);
            EventColumnInfo columnInfo = (EventColumnInfo) realm.getSchema().getColumnInfo(it.dramenia.meetmeregme.models.Event.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for an explicit null and for a missing key, so an
            // update without "id" searches for the row whose key is null. Example: {"name":"A"}
            // with update true updates a row with a null id if there is one, and otherwise ends in
            // the missing-key exception below.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                // getLong accepts a number or a numeric string. A non-numeric id throws
                // JSONException before anything is written.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is set just before the proxy is constructed and cleared in
                    // finally even if construction throws, so no later construction on this thread
                    // sees this row. The false flag means setter calls made while the proxy is
                    // built are ignored rather than overwriting the existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(it.dramenia.meetmeregme.models.Event.class), false, Collections.<String> emptyList());
                    obj = new io.realm.it_dramenia_meetmeregme_models_EventRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, or when the lookup found no matching row.
        if (obj == null) {
            // The JSON will supply the list itself below, so the construction-time list is skipped
            // rather than written and then replaced.
            if (json.has("register_fields")) {
                excludeFields.add("register_fields");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit JSON null key creates a row with a null primary key.
                    // createObjectInternal is told to accept default values, unlike copy.
                    obj = (io.realm.it_dramenia_meetmeregme_models_EventRealmProxy) realm.createObjectInternal(it.dramenia.meetmeregme.models.Event.class, null, true, excludeFields);
                } else {
                    // getInt narrows the id to int here, while the update lookup above used
                    // getLong, so an id outside the int range is matched by one and truncated by
                    // the other.
                    obj = (io.realm.it_dramenia_meetmeregme_models_EventRealmProxy) realm.createObjectInternal(it.dramenia.meetmeregme.models.Event.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here on each present key overwrites one column, and a JSON null writes null. Keys
        // not handled below, unknown ones included, are ignored, and id is never set here because
        // the row already carries it.
        final it_dramenia_meetmeregme_models_EventRealmProxyInterface objProxy = (it_dramenia_meetmeregme_models_EventRealmProxyInterface) obj;
        if (json.has("register_participant")) {
            if (json.isNull("register_participant")) {
                objProxy.realmSet$register_participant(null);
            } else {
                // getString returns the value as text. The cast is redundant because the method
                // already returns a String.
                objProxy.realmSet$register_participant((String) json.getString("register_participant"));
            }
        }
        if (json.has("max_allowed")) {
            if (json.isNull("max_allowed")) {
                objProxy.realmSet$max_allowed(null);
            } else {
                // getInt coerces a JSON double such as 4.9 to 4 and parses a numeric string such
                // as "4". Any other value throws JSONException, leaving earlier fields already
                // written.
                objProxy.realmSet$max_allowed((int) json.getInt("max_allowed"));
            }
        }
        if (json.has("city")) {
            if (json.isNull("city")) {
                objProxy.realmSet$city(null);
            } else {
                objProxy.realmSet$city((String) json.getString("city"));
            }
        }
        if (json.has("end_date")) {
            if (json.isNull("end_date")) {
                objProxy.realmSet$end_date(null);
            } else {
                objProxy.realmSet$end_date((String) json.getString("end_date"));
            }
        }
        if (json.has("max_delegations_number")) {
            if (json.isNull("max_delegations_number")) {
                objProxy.realmSet$max_delegations_number(null);
            } else {
                objProxy.realmSet$max_delegations_number((int) json.getInt("max_delegations_number"));
            }
        }
        if (json.has("updated")) {
            if (json.isNull("updated")) {
                objProxy.realmSet$updated(null);
            } else {
                objProxy.realmSet$updated((String) json.getString("updated"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                objProxy.realmSet$description(null);
            } else {
                objProxy.realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("organizer_company")) {
            if (json.isNull("organizer_company")) {
                objProxy.realmSet$organizer_company(null);
            } else {
                objProxy.realmSet$organizer_company((String) json.getString("organizer_company"));
            }
        }
        if (json.has("creation_time")) {
            if (json.isNull("creation_time")) {
                objProxy.realmSet$creation_time(null);
            } else {
                objProxy.realmSet$creation_time((String) json.getString("creation_time"));
            }
        }
        if (json.has("contact_form_id")) {
            if (json.isNull("contact_form_id")) {
                objProxy.realmSet$contact_form_id(null);
            } else {
                objProxy.realmSet$contact_form_id((int) json.getInt("contact_form_id"));
            }
        }
        if (json.has("place")) {
            if (json.isNull("place")) {
                objProxy.realmSet$place(null);
            } else {
                objProxy.realmSet$place((String) json.getString("place"));
            }
        }
        if (json.has("use_credits")) {
            if (json.isNull("use_credits")) {
                objProxy.realmSet$use_credits(null);
            } else {
                objProxy.realmSet$use_credits((int) json.getInt("use_credits"));
            }
        }
        if (json.has("parent_id")) {
            if (json.isNull("parent_id")) {
                objProxy.realmSet$parent_id(null);
            } else {
                objProxy.realmSet$parent_id((int) json.getInt("parent_id"));
            }
        }
        // A JSON null stores an empty link list through the setter. An array first clears the
        // existing links and then appends one object per element, each created or updated by the
        // RegisterQueryField proxy with the same update flag. Example: an array of two objects
        // leaves exactly two links, whatever the list held before.
        if (json.has("register_fields")) {
            if (json.isNull("register_fields")) {
                objProxy.realmSet$register_fields(null);
            } else {
                objProxy.realmGet$register_fields().clear();
                JSONArray array = json.getJSONArray("register_fields");
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws JSONException if an array element is not an object,
                    // such as a bare number or null.
                    JSONObject item = array.getJSONObject(i);
                    it.dramenia.meetmeregme.models.RegisterQueryField registerQueryFieldObj = it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    // The getter returns the cached list, so each add lands in the list that was
                    // just cleared.
                    objProxy.realmGet$register_fields().add(registerQueryFieldObj);
                }
            }
        }
        if (json.has("credits_type")) {
            if (json.isNull("credits_type")) {
                objProxy.realmSet$credits_type(null);
            } else {
                objProxy.realmSet$credits_type((String) json.getString("credits_type"));
            }
        }
        if (json.has("deleted")) {
            if (json.isNull("deleted")) {
                objProxy.realmSet$deleted(null);
            } else {
                // Same null-or-int pattern as the other integer keys; a missing key means this
                // column keeps its current value on an updated row.
                objProxy.realmSet$deleted((int) json.getInt("deleted"));
            }
        }
        if (json.has("auto_subscribe")) {
            if (json.isNull("auto_subscribe")) {
                objProxy.realmSet$auto_subscribe(null);
            } else {
                objProxy.realmSet$auto_subscribe((int) json.getInt("auto_subscribe"));
            }
        }
        if (json.has("default_list")) {
            if (json.isNull("default_list")) {
                objProxy.realmSet$default_list(null);
            } else {
                objProxy.realmSet$default_list((int) json.getInt("default_list"));
            }
        }
        if (json.has("address")) {
            if (json.isNull("address")) {
                objProxy.realmSet$address(null);
            } else {
                objProxy.realmSet$address((String) json.getString("address"));
            }
        }
        if (json.has("credits_no")) {
            if (json.isNull("credits_no")) {
                objProxy.realmSet$credits_no(null);
            } else {
                objProxy.realmSet$credits_no((int) json.getInt("credits_no"));
            }
        }
        if (json.has("hall_id")) {
            if (json.isNull("hall_id")) {
                objProxy.realmSet$hall_id(null);
            } else {
                objProxy.realmSet$hall_id((int) json.getInt("hall_id"));
            }
        }
        if (json.has("active")) {
            if (json.isNull("active")) {
                objProxy.realmSet$active(null);
            } else {
                objProxy.realmSet$active((int) json.getInt("active"));
            }
        }
        if (json.has("mailing_id")) {
            if (json.isNull("mailing_id")) {
                objProxy.realmSet$mailing_id(null);
            } else {
                objProxy.realmSet$mailing_id((int) json.getInt("mailing_id"));
            }
        }
        if (json.has("start_date")) {
            if (json.isNull("start_date")) {
                objProxy.realmSet$start_date(null);
            } else {
                objProxy.realmSet$start_date((String) json.getString("start_date"));
            }
        }
        if (json.has("organizer_execuite")) {
            if (json.isNull("organizer_execuite")) {
                objProxy.realmSet$organizer_execuite(null);
            } else {
                objProxy.realmSet$organizer_execuite((String) json.getString("organizer_execuite"));
            }
        }
        if (json.has("customer_id")) {
            if (json.isNull("customer_id")) {
                objProxy.realmSet$customer_id(null);
            } else {
                objProxy.realmSet$customer_id((int) json.getInt("customer_id"));
            }
        }
        if (json.has("highlight_not_registered_participants")) {
            if (json.isNull("highlight_not_registered_participants")) {
                objProxy.realmSet$highlight_not_registered_participants(null);
            } else {
                objProxy.realmSet$highlight_not_registered_participants((int) json.getInt("highlight_not_registered_participants"));
            }
        }
        if (json.has("organizer_manager")) {
            if (json.isNull("organizer_manager")) {
                objProxy.realmSet$organizer_manager(null);
            } else {
                objProxy.realmSet$organizer_manager((String) json.getString("organizer_manager"));
            }
        }
        // The returned object is the bound proxy in both the update and the create case, so
        // callers always get a managed Event.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged Event, then copies it into the Realm with
     * copyToRealm and returns the managed result. Unlike the JSONObject variant there is no update
     * path, and the id key is checked only after the whole object has been read. Unknown keys are
     * skipped.
     */
    @SuppressWarnings("cast")
    public static it.dramenia.meetmeregme.models.Event createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // obj is a plain Event, not this proxy class, so the setter calls below go to the model's
        // own accessors rather than to a row.
        final it.dramenia.meetmeregme.models.Event obj = new it.dramenia.meetmeregme.models.Event();
        final it_dramenia_meetmeregme_models_EventRealmProxyInterface objProxy = (it_dramenia_meetmeregme_models_EventRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("register_participant")) {
                // peek separates a JSON null, which must be consumed with skipValue before the
                // setter is given null; reading a null token with nextString would throw
                // IllegalStateException.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$register_participant((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$register_participant(null);
                }
            } else if (name.equals("max_allowed")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt throws NumberFormatException for a value that is not exactly an int,
                    // such as 4.5, so the stream fails at that field.
                    objProxy.realmSet$max_allowed((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$max_allowed(null);
                }
            } else if (name.equals("city")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$city((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$city(null);
                }
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // This is the model's own id setter, so setting the key here is allowed,
                    // unlike on a managed proxy.
                    objProxy.realmSet$id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // The flag is set even for a null id, so {"id":null} passes the check below and a
                // row with a null key is created.
                jsonHasPrimaryKey = true;
            } else if (name.equals("end_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$end_date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$end_date(null);
                }
            } else if (name.equals("max_delegations_number")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$max_delegations_number((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$max_delegations_number(null);
                }
            } else if (name.equals("updated")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$updated((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$updated(null);
                }
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$description((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$description(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("organizer_company")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$organizer_company((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$organizer_company(null);
                }
            } else if (name.equals("creation_time")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$creation_time((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$creation_time(null);
                }
            } else if (name.equals("contact_form_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$contact_form_id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$contact_form_id(null);
                }
            } else if (name.equals("place")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$place((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$place(null);
                }
            } else if (name.equals("use_credits")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$use_credits((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$use_credits(null);
                }
            } else if (name.equals("parent_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$parent_id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$parent_id(null);
                }
            } else if (name.equals("register_fields")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$register_fields(null);
                } else {
                    // A fresh unmanaged RealmList is set first so the parsed items have a list to
                    // be appended to. A repeated "register_fields" key therefore replaces the
                    // earlier list instead of extending it.
                    objProxy.realmSet$register_fields(new RealmList<it.dramenia.meetmeregme.models.RegisterQueryField>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each call reads exactly one object from the array and returns it. The
                        // reader is shared, so nested parsing advances the same stream position.
                        it.dramenia.meetmeregme.models.RegisterQueryField item = it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$register_fields().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("credits_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$credits_type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$credits_type(null);
                }
            } else if (name.equals("deleted")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$deleted((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$deleted(null);
                }
            } else if (name.equals("auto_subscribe")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$auto_subscribe((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$auto_subscribe(null);
                }
            } else if (name.equals("default_list")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$default_list((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$default_list(null);
                }
            } else if (name.equals("address")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$address((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$address(null);
                }
            } else if (name.equals("credits_no")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$credits_no((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$credits_no(null);
                }
            } else if (name.equals("hall_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$hall_id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$hall_id(null);
                }
            } else if (name.equals("active")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$active((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$active(null);
                }
            } else if (name.equals("mailing_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mailing_id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mailing_id(null);
                }
            } else if (name.equals("start_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$start_date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$start_date(null);
                }
            } else if (name.equals("organizer_execuite")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$organizer_execuite((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$organizer_execuite(null);
                }
            } else if (name.equals("customer_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$customer_id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$customer_id(null);
                }
            } else if (name.equals("highlight_not_registered_participants")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$highlight_not_registered_participants((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$highlight_not_registered_participants(null);
                }
            } else if (name.equals("organizer_manager")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$organizer_manager((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$organizer_manager(null);
                }
            } else {
                // Unrecognised keys are skipped whole, nested objects and arrays included, so
                // extra JSON properties do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, so a missing id is reported even when
        // it would otherwise have come last; nothing is written to the Realm in that case.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Only here does the data reach the Realm; everything read before lives in the unmanaged
        // obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Turns any Event into a managed one in this Realm. A proxy bound to a Realm on another thread
     * is refused, and one bound to a Realm with the same path is returned unchanged. Otherwise the
     * cache, shared across one whole copy, makes sure each source object is copied once. With
     * update true, a row with the same id is reused and refreshed through update; with no match,
     * or with update false, copy creates a new row.
     */
    public static it.dramenia.meetmeregme.models.Event copyOrUpdate(Realm realm, it.dramenia.meetmeregme.models.Event object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // A proxy whose proxyState holds no Realm is handled like an unmanaged object and
            // copied.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the same Realm file, so no copy is needed. A different path
                // on the same thread falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object met earlier in the same copy gets the managed object created for it
        // then, which also ends cycles in the object graph.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (it.dramenia.meetmeregme.models.Event) cachedRealmObject;
        }
        it.dramenia.meetmeregme.models.Event realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(it.dramenia.meetmeregme.models.Event.class);
            EventColumnInfo columnInfo = (EventColumnInfo) realm.getSchema().getColumnInfo(it.dramenia.meetmeregme.models.Event.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Example: source id 7 leads to findFirstLong(pk, 7). If row 12 holds id 7, a proxy is
            // bound to row 12 and update copies the fields over; if no row matches, canUpdate
            // becomes false and copy creates a new row with id 7.
            Number value = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, value.longValue());
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(it.dramenia.meetmeregme.models.Event.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.it_dramenia_meetmeregme_models_EventRealmProxy();
                    // The proxy is cached before update runs, so a nested reference back to this
                    // source object resolves to this row instead of starting another copy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // update is used only when a matching row was found; copy receives the original flag so
        // nested list items can still be updated.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's id and copies every other field onto it.
     * acceptDefaultValue false makes setter calls during the new proxy's construction do nothing,
     * so only the source's values end up stored. Returns the cached result if the source was
     * already copied in this run.
     */
    public static it.dramenia.meetmeregme.models.Event copy(Realm realm, it.dramenia.meetmeregme.models.Event newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (it.dramenia.meetmeregme.models.Event) cachedRealmObject;
        }
        // default values are rejected for the new object.
        it.dramenia.meetmeregme.models.Event realmObject = realm.createObjectInternal(it.dramenia.meetmeregme.models.Event.class, ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // Cached before any field is copied, so if a list item leads back to this source object,
        // the lookup returns this new row instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        it_dramenia_meetmeregme_models_EventRealmProxyInterface realmObjectSource = (it_dramenia_meetmeregme_models_EventRealmProxyInterface) newObject;
        it_dramenia_meetmeregme_models_EventRealmProxyInterface realmObjectCopy = (it_dramenia_meetmeregme_models_EventRealmProxyInterface) realmObject;

        // By now construction has finished, so these setters take the normal Row write path.
        realmObjectCopy.realmSet$register_participant(realmObjectSource.realmGet$register_participant());
        realmObjectCopy.realmSet$max_allowed(realmObjectSource.realmGet$max_allowed());
        realmObjectCopy.realmSet$city(realmObjectSource.realmGet$city());
        realmObjectCopy.realmSet$end_date(realmObjectSource.realmGet$end_date());
        realmObjectCopy.realmSet$max_delegations_number(realmObjectSource.realmGet$max_delegations_number());
        realmObjectCopy.realmSet$updated(realmObjectSource.realmGet$updated());
        realmObjectCopy.realmSet$description(realmObjectSource.realmGet$description());
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$organizer_company(realmObjectSource.realmGet$organizer_company());
        realmObjectCopy.realmSet$creation_time(realmObjectSource.realmGet$creation_time());
        realmObjectCopy.realmSet$contact_form_id(realmObjectSource.realmGet$contact_form_id());
        realmObjectCopy.realmSet$place(realmObjectSource.realmGet$place());
        realmObjectCopy.realmSet$use_credits(realmObjectSource.realmGet$use_credits());
        realmObjectCopy.realmSet$parent_id(realmObjectSource.realmGet$parent_id());

        // A null source list leaves the new row's list as construction left it. Otherwise the
        // target list is cleared and each element is taken from the cache or copied with
        // copyOrUpdate using the same update flag, keeping element order.
        RealmList<it.dramenia.meetmeregme.models.RegisterQueryField> registerFieldsList = realmObjectSource.realmGet$register_fields();
        if (registerFieldsList != null) {
            RealmList<it.dramenia.meetmeregme.models.RegisterQueryField> registerFieldsRealmList = realmObjectCopy.realmGet$register_fields();
            registerFieldsRealmList.clear();
            for (int i = 0; i < registerFieldsList.size(); i++) {
                it.dramenia.meetmeregme.models.RegisterQueryField item = registerFieldsList.get(i);
                it.dramenia.meetmeregme.models.RegisterQueryField cacheregister_fields = (it.dramenia.meetmeregme.models.RegisterQueryField) cache.get(item);
                if (cacheregister_fields != null) {
                    registerFieldsRealmList.add(cacheregister_fields);
                } else {
                    registerFieldsRealmList.add(it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }
        realmObjectCopy.realmSet$credits_type(realmObjectSource.realmGet$credits_type());
        realmObjectCopy.realmSet$deleted(realmObjectSource.realmGet$deleted());
        realmObjectCopy.realmSet$auto_subscribe(realmObjectSource.realmGet$auto_subscribe());
        realmObjectCopy.realmSet$default_list(realmObjectSource.realmGet$default_list());
        realmObjectCopy.realmSet$address(realmObjectSource.realmGet$address());
        realmObjectCopy.realmSet$credits_no(realmObjectSource.realmGet$credits_no());
        realmObjectCopy.realmSet$hall_id(realmObjectSource.realmGet$hall_id());
        realmObjectCopy.realmSet$active(realmObjectSource.realmGet$active());
        realmObjectCopy.realmSet$mailing_id(realmObjectSource.realmGet$mailing_id());
        realmObjectCopy.realmSet$start_date(realmObjectSource.realmGet$start_date());
        realmObjectCopy.realmSet$organizer_execuite(realmObjectSource.realmGet$organizer_execuite());
        realmObjectCopy.realmSet$customer_id(realmObjectSource.realmGet$customer_id());
        realmObjectCopy.realmSet$highlight_not_registered_participants(realmObjectSource.realmGet$highlight_not_registered_participants());
        realmObjectCopy.realmSet$organizer_manager(realmObjectSource.realmGet$organizer_manager());
        return realmObject;
    }

    /**
     * Writes an unmanaged Event as a new row through native table calls and returns its row index
     * without creating a proxy. An object already managed by a Realm with the same path just
     * returns its current row index. An existing row with the same id goes to
     * throwDuplicatePrimaryKeyException. Null fields are not written, and list items are inserted
     * unless the cache already maps them to a row.
     */
    public static long insert(Realm realm, it.dramenia.meetmeregme.models.Event object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(it.dramenia.meetmeregme.models.Event.class);
        // The native pointer is fetched once and reused for every set call below.
        long tableNativePtr = table.getNativePtr();
        EventColumnInfo columnInfo = (EventColumnInfo) realm.getSchema().getColumnInfo(it.dramenia.meetmeregme.models.Event.class);
        long pkColumnIndex = columnInfo.idIndex;
        Object primaryKeyValue = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // Example: a null id searches with nativeFindFirstNull; id 42 searches with
        // nativeFindFirstInt, the Integer unboxed to 42.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created together with its key, so the key column is never written
            // separately.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex,((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$id());
        } else {
            // This branch runs before any field of the object is written, so this method does not
            // change the existing row's values.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The mapping is recorded before the list is walked, so later lookups in the same cache,
        // nested inserts included, reuse this row index.
        cache.put(object, rowIndex);
        String realmGet$register_participant = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$register_participant();
        if (realmGet$register_participant != null) {
            // The final false marks the write as not a default value. Null values are skipped,
            // leaving the column as the new row was created.
            Table.nativeSetString(tableNativePtr, columnInfo.register_participantIndex, rowIndex, realmGet$register_participant, false);
        }
        Number realmGet$max_allowed = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$max_allowed();
        if (realmGet$max_allowed != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.max_allowedIndex, rowIndex, realmGet$max_allowed.longValue(), false);
        }
        String realmGet$city = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
        }
        String realmGet$end_date = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$end_date();
        if (realmGet$end_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.end_dateIndex, rowIndex, realmGet$end_date, false);
        }
        Number realmGet$max_delegations_number = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$max_delegations_number();
        if (realmGet$max_delegations_number != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.max_delegations_numberIndex, rowIndex, realmGet$max_delegations_number.longValue(), false);
        }
        String realmGet$updated = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$updated();
        if (realmGet$updated != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updatedIndex, rowIndex, realmGet$updated, false);
        }
        String realmGet$description = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$name = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$organizer_company = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$organizer_company();
        if (realmGet$organizer_company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizer_companyIndex, rowIndex, realmGet$organizer_company, false);
        }
        String realmGet$creation_time = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$creation_time();
        if (realmGet$creation_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creation_timeIndex, rowIndex, realmGet$creation_time, false);
        }
        Number realmGet$contact_form_id = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$contact_form_id();
        if (realmGet$contact_form_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.contact_form_idIndex, rowIndex, realmGet$contact_form_id.longValue(), false);
        }
        String realmGet$place = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$place();
        if (realmGet$place != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.placeIndex, rowIndex, realmGet$place, false);
        }
        Number realmGet$use_credits = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$use_credits();
        if (realmGet$use_credits != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.use_creditsIndex, rowIndex, realmGet$use_credits.longValue(), false);
        }
        Number realmGet$parent_id = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$parent_id();
        if (realmGet$parent_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.parent_idIndex, rowIndex, realmGet$parent_id.longValue(), false);
        }

        RealmList<it.dramenia.meetmeregme.models.RegisterQueryField> registerFieldsList = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$register_fields();
        if (registerFieldsList != null) {
            // OsList wraps the new row's link column. Each item's row index is appended in source
            // order, and an item already in the cache is linked to its existing row instead of
            // being inserted again. Example: [A, A] inserts A once and appends its row index
            // twice.
            OsList registerFieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.register_fieldsIndex);
            for (it.dramenia.meetmeregme.models.RegisterQueryField registerFieldsItem : registerFieldsList) {
                Long cacheItemIndexregister_fields = cache.get(registerFieldsItem);
                if (cacheItemIndexregister_fields == null) {
                    cacheItemIndexregister_fields = it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.insert(realm, registerFieldsItem, cache);
                }
                registerFieldsOsList.addRow(cacheItemIndexregister_fields);
            }
        }
        String realmGet$credits_type = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$credits_type();
        if (realmGet$credits_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.credits_typeIndex, rowIndex, realmGet$credits_type, false);
        }
        Number realmGet$deleted = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$deleted();
        if (realmGet$deleted != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.deletedIndex, rowIndex, realmGet$deleted.longValue(), false);
        }
        Number realmGet$auto_subscribe = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$auto_subscribe();
        if (realmGet$auto_subscribe != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.auto_subscribeIndex, rowIndex, realmGet$auto_subscribe.longValue(), false);
        }
        Number realmGet$default_list = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$default_list();
        if (realmGet$default_list != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.default_listIndex, rowIndex, realmGet$default_list.longValue(), false);
        }
        String realmGet$address = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        }
        Number realmGet$credits_no = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$credits_no();
        if (realmGet$credits_no != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.credits_noIndex, rowIndex, realmGet$credits_no.longValue(), false);
        }
        Number realmGet$hall_id = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$hall_id();
        if (realmGet$hall_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.hall_idIndex, rowIndex, realmGet$hall_id.longValue(), false);
        }
        Number realmGet$active = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$active();
        if (realmGet$active != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.activeIndex, rowIndex, realmGet$active.longValue(), false);
        }
        Number realmGet$mailing_id = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$mailing_id();
        if (realmGet$mailing_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.mailing_idIndex, rowIndex, realmGet$mailing_id.longValue(), false);
        }
        String realmGet$start_date = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$start_date();
        if (realmGet$start_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.start_dateIndex, rowIndex, realmGet$start_date, false);
        }
        String realmGet$organizer_execuite = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$organizer_execuite();
        if (realmGet$organizer_execuite != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizer_execuiteIndex, rowIndex, realmGet$organizer_execuite, false);
        }
        Number realmGet$customer_id = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$customer_id();
        if (realmGet$customer_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.customer_idIndex, rowIndex, realmGet$customer_id.longValue(), false);
        }
        Number realmGet$highlight_not_registered_participants = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$highlight_not_registered_participants();
        if (realmGet$highlight_not_registered_participants != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.highlight_not_registered_participantsIndex, rowIndex, realmGet$highlight_not_registered_participants.longValue(), false);
        }
        String realmGet$organizer_manager = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$organizer_manager();
        if (realmGet$organizer_manager != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizer_managerIndex, rowIndex, realmGet$organizer_manager, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are resolved once for the
     * whole iteration. Objects already in the cache are skipped entirely, which also drops
     * repeated entries in the iterator, and managed objects of the same Realm are recorded with
     * their row index and skipped. Each remaining object follows the single-object steps,
     * including the duplicate-id failure.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(it.dramenia.meetmeregme.models.Event.class);
        long tableNativePtr = table.getNativePtr();
        EventColumnInfo columnInfo = (EventColumnInfo) realm.getSchema().getColumnInfo(it.dramenia.meetmeregme.models.Event.class);
        long pkColumnIndex = columnInfo.idIndex;
        it.dramenia.meetmeregme.models.Event object = null;
        while (objects.hasNext()) {
            // The cast assumes the iterator yields only Event objects; any other model type throws
            // ClassCastException here.
            object = (it.dramenia.meetmeregme.models.Event) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    // continue moves to the next object without writing anything for a managed
                    // object.
                    continue;
                }
                Object primaryKeyValue = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex,((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$id());
                } else {
                    // A duplicate id stops the whole loop here; objects inserted earlier in the
                    // loop stay written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$register_participant = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$register_participant();
                if (realmGet$register_participant != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.register_participantIndex, rowIndex, realmGet$register_participant, false);
                }
                Number realmGet$max_allowed = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$max_allowed();
                if (realmGet$max_allowed != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.max_allowedIndex, rowIndex, realmGet$max_allowed.longValue(), false);
                }
                String realmGet$city = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$city();
                if (realmGet$city != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
                }
                String realmGet$end_date = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$end_date();
                if (realmGet$end_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.end_dateIndex, rowIndex, realmGet$end_date, false);
                }
                Number realmGet$max_delegations_number = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$max_delegations_number();
                if (realmGet$max_delegations_number != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.max_delegations_numberIndex, rowIndex, realmGet$max_delegations_number.longValue(), false);
                }
                String realmGet$updated = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$updated();
                if (realmGet$updated != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.updatedIndex, rowIndex, realmGet$updated, false);
                }
                String realmGet$description = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                }
                String realmGet$name = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$organizer_company = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$organizer_company();
                if (realmGet$organizer_company != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizer_companyIndex, rowIndex, realmGet$organizer_company, false);
                }
                String realmGet$creation_time = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$creation_time();
                if (realmGet$creation_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creation_timeIndex, rowIndex, realmGet$creation_time, false);
                }
                Number realmGet$contact_form_id = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$contact_form_id();
                if (realmGet$contact_form_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.contact_form_idIndex, rowIndex, realmGet$contact_form_id.longValue(), false);
                }
                String realmGet$place = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$place();
                if (realmGet$place != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.placeIndex, rowIndex, realmGet$place, false);
                }
                Number realmGet$use_credits = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$use_credits();
                if (realmGet$use_credits != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.use_creditsIndex, rowIndex, realmGet$use_credits.longValue(), false);
                }
                Number realmGet$parent_id = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$parent_id();
                if (realmGet$parent_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.parent_idIndex, rowIndex, realmGet$parent_id.longValue(), false);
                }
                RealmList<it.dramenia.meetmeregme.models.RegisterQueryField> registerFieldsList = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$register_fields();
                if (registerFieldsList != null) {
                    // Links are appended to the list of the row just created, so the list starts
                    // out as the new row holds it.
                    OsList registerFieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.register_fieldsIndex);
                    for (it.dramenia.meetmeregme.models.RegisterQueryField registerFieldsItem : registerFieldsList) {
                        Long cacheItemIndexregister_fields = cache.get(registerFieldsItem);
                        if (cacheItemIndexregister_fields == null) {
                            cacheItemIndexregister_fields = it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.insert(realm, registerFieldsItem, cache);
                        }
                        registerFieldsOsList.addRow(cacheItemIndexregister_fields);
                    }
                }
                String realmGet$credits_type = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$credits_type();
                if (realmGet$credits_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.credits_typeIndex, rowIndex, realmGet$credits_type, false);
                }
                Number realmGet$deleted = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$deleted();
                if (realmGet$deleted != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.deletedIndex, rowIndex, realmGet$deleted.longValue(), false);
                }
                Number realmGet$auto_subscribe = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$auto_subscribe();
                if (realmGet$auto_subscribe != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.auto_subscribeIndex, rowIndex, realmGet$auto_subscribe.longValue(), false);
                }
                Number realmGet$default_list = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$default_list();
                if (realmGet$default_list != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.default_listIndex, rowIndex, realmGet$default_list.longValue(), false);
                }
                String realmGet$address = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
                }
                Number realmGet$credits_no = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$credits_no();
                if (realmGet$credits_no != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.credits_noIndex, rowIndex, realmGet$credits_no.longValue(), false);
                }
                Number realmGet$hall_id = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$hall_id();
                if (realmGet$hall_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.hall_idIndex, rowIndex, realmGet$hall_id.longValue(), false);
                }
                Number realmGet$active = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$active();
                if (realmGet$active != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.activeIndex, rowIndex, realmGet$active.longValue(), false);
                }
                Number realmGet$mailing_id = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$mailing_id();
                if (realmGet$mailing_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.mailing_idIndex, rowIndex, realmGet$mailing_id.longValue(), false);
                }
                String realmGet$start_date = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$start_date();
                if (realmGet$start_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.start_dateIndex, rowIndex, realmGet$start_date, false);
                }
                String realmGet$organizer_execuite = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$organizer_execuite();
                if (realmGet$organizer_execuite != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizer_execuiteIndex, rowIndex, realmGet$organizer_execuite, false);
                }
                Number realmGet$customer_id = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$customer_id();
                if (realmGet$customer_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.customer_idIndex, rowIndex, realmGet$customer_id.longValue(), false);
                }
                Number realmGet$highlight_not_registered_participants = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$highlight_not_registered_participants();
                if (realmGet$highlight_not_registered_participants != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.highlight_not_registered_participantsIndex, rowIndex, realmGet$highlight_not_registered_participants.longValue(), false);
                }
                String realmGet$organizer_manager = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$organizer_manager();
                if (realmGet$organizer_manager != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizer_managerIndex, rowIndex, realmGet$organizer_manager, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is overwritten rather than rejected, and
     * every column is written: a null field becomes nativeSetNull instead of being skipped,
     * because the row may still hold older values. Nested items go through RegisterQueryField's
     * insertOrUpdate, so they are overwritten too.
     */
    public static long insertOrUpdate(Realm realm, it.dramenia.meetmeregme.models.Event object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(it.dramenia.meetmeregme.models.Event.class);
        long tableNativePtr = table.getNativePtr();
        EventColumnInfo columnInfo = (EventColumnInfo) realm.getSchema().getColumnInfo(it.dramenia.meetmeregme.models.Event.class);
        long pkColumnIndex = columnInfo.idIndex;
        Object primaryKeyValue = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing row leads to creation; a found row is reused as it is, with no duplicate
        // error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex,((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$register_participant = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$register_participant();
        if (realmGet$register_participant != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.register_participantIndex, rowIndex, realmGet$register_participant, false);
        } else {
            // Example: an existing row has city "Rome" and the object's city is null; this branch
            // clears the cell, whereas insert would have skipped it.
            Table.nativeSetNull(tableNativePtr, columnInfo.register_participantIndex, rowIndex, false);
        }
        Number realmGet$max_allowed = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$max_allowed();
        if (realmGet$max_allowed != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.max_allowedIndex, rowIndex, realmGet$max_allowed.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.max_allowedIndex, rowIndex, false);
        }
        String realmGet$city = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex, false);
        }
        String realmGet$end_date = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$end_date();
        if (realmGet$end_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.end_dateIndex, rowIndex, realmGet$end_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.end_dateIndex, rowIndex, false);
        }
        Number realmGet$max_delegations_number = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$max_delegations_number();
        if (realmGet$max_delegations_number != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.max_delegations_numberIndex, rowIndex, realmGet$max_delegations_number.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.max_delegations_numberIndex, rowIndex, false);
        }
        String realmGet$updated = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$updated();
        if (realmGet$updated != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updatedIndex, rowIndex, realmGet$updated, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updatedIndex, rowIndex, false);
        }
        String realmGet$description = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$name = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$organizer_company = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$organizer_company();
        if (realmGet$organizer_company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizer_companyIndex, rowIndex, realmGet$organizer_company, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.organizer_companyIndex, rowIndex, false);
        }
        String realmGet$creation_time = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$creation_time();
        if (realmGet$creation_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creation_timeIndex, rowIndex, realmGet$creation_time, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.creation_timeIndex, rowIndex, false);
        }
        Number realmGet$contact_form_id = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$contact_form_id();
        if (realmGet$contact_form_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.contact_form_idIndex, rowIndex, realmGet$contact_form_id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contact_form_idIndex, rowIndex, false);
        }
        String realmGet$place = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$place();
        if (realmGet$place != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.placeIndex, rowIndex, realmGet$place, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.placeIndex, rowIndex, false);
        }
        Number realmGet$use_credits = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$use_credits();
        if (realmGet$use_credits != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.use_creditsIndex, rowIndex, realmGet$use_credits.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.use_creditsIndex, rowIndex, false);
        }
        Number realmGet$parent_id = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$parent_id();
        if (realmGet$parent_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.parent_idIndex, rowIndex, realmGet$parent_id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parent_idIndex, rowIndex, false);
        }
        // The list handling mirrors realmSet$register_fields: the same length overwrites slot by
        // slot, and any other length removes all links and appends again. Example: 3 stored and 3
        // given gives setRow for i = 0, 1, 2; 3 stored and 1 given gives removeAll and one addRow;
        // null gives removeAll only.
        OsList register_fieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.register_fieldsIndex);
        RealmList<it.dramenia.meetmeregme.models.RegisterQueryField> registerFieldsList = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$register_fields();
        if (registerFieldsList != null && registerFieldsList.size() == register_fieldsOsList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = registerFieldsList.size();
            for (int i = 0; i < objects; i++) {
                it.dramenia.meetmeregme.models.RegisterQueryField registerFieldsItem = registerFieldsList.get(i);
                // A cached item reuses the row index already assigned during this call, so an item
                // listed twice is written once.
                Long cacheItemIndexregister_fields = cache.get(registerFieldsItem);
                if (cacheItemIndexregister_fields == null) {
                    cacheItemIndexregister_fields = it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.insertOrUpdate(realm, registerFieldsItem, cache);
                }
                register_fieldsOsList.setRow(i, cacheItemIndexregister_fields);
            }
        } else {
            // Otherwise, delete the existing list and recreate it.
            register_fieldsOsList.removeAll();
            if (registerFieldsList != null) {
                for (it.dramenia.meetmeregme.models.RegisterQueryField registerFieldsItem : registerFieldsList) {
                    Long cacheItemIndexregister_fields = cache.get(registerFieldsItem);
                    if (cacheItemIndexregister_fields == null) {
                        cacheItemIndexregister_fields = it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.insertOrUpdate(realm, registerFieldsItem, cache);
                    }
                    register_fieldsOsList.addRow(cacheItemIndexregister_fields);
                }
            }
        }
        String realmGet$credits_type = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$credits_type();
        if (realmGet$credits_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.credits_typeIndex, rowIndex, realmGet$credits_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.credits_typeIndex, rowIndex, false);
        }
        Number realmGet$deleted = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$deleted();
        if (realmGet$deleted != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.deletedIndex, rowIndex, realmGet$deleted.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deletedIndex, rowIndex, false);
        }
        Number realmGet$auto_subscribe = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$auto_subscribe();
        if (realmGet$auto_subscribe != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.auto_subscribeIndex, rowIndex, realmGet$auto_subscribe.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.auto_subscribeIndex, rowIndex, false);
        }
        Number realmGet$default_list = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$default_list();
        if (realmGet$default_list != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.default_listIndex, rowIndex, realmGet$default_list.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.default_listIndex, rowIndex, false);
        }
        String realmGet$address = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
        }
        Number realmGet$credits_no = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$credits_no();
        if (realmGet$credits_no != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.credits_noIndex, rowIndex, realmGet$credits_no.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.credits_noIndex, rowIndex, false);
        }
        Number realmGet$hall_id = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$hall_id();
        if (realmGet$hall_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.hall_idIndex, rowIndex, realmGet$hall_id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hall_idIndex, rowIndex, false);
        }
        Number realmGet$active = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$active();
        if (realmGet$active != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.activeIndex, rowIndex, realmGet$active.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activeIndex, rowIndex, false);
        }
        Number realmGet$mailing_id = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$mailing_id();
        if (realmGet$mailing_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.mailing_idIndex, rowIndex, realmGet$mailing_id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mailing_idIndex, rowIndex, false);
        }
        String realmGet$start_date = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$start_date();
        if (realmGet$start_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.start_dateIndex, rowIndex, realmGet$start_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.start_dateIndex, rowIndex, false);
        }
        String realmGet$organizer_execuite = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$organizer_execuite();
        if (realmGet$organizer_execuite != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizer_execuiteIndex, rowIndex, realmGet$organizer_execuite, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.organizer_execuiteIndex, rowIndex, false);
        }
        Number realmGet$customer_id = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$customer_id();
        if (realmGet$customer_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.customer_idIndex, rowIndex, realmGet$customer_id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customer_idIndex, rowIndex, false);
        }
        Number realmGet$highlight_not_registered_participants = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$highlight_not_registered_participants();
        if (realmGet$highlight_not_registered_participants != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.highlight_not_registered_participantsIndex, rowIndex, realmGet$highlight_not_registered_participants.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.highlight_not_registered_participantsIndex, rowIndex, false);
        }
        String realmGet$organizer_manager = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$organizer_manager();
        if (realmGet$organizer_manager != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizer_managerIndex, rowIndex, realmGet$organizer_manager, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.organizer_managerIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. The table and column info are resolved once; objects already in
     * the cache are skipped, and managed objects of the same Realm are recorded with their row
     * index. Each other object creates or overwrites the row with its id, writing null for every
     * null field.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(it.dramenia.meetmeregme.models.Event.class);
        long tableNativePtr = table.getNativePtr();
        EventColumnInfo columnInfo = (EventColumnInfo) realm.getSchema().getColumnInfo(it.dramenia.meetmeregme.models.Event.class);
        long pkColumnIndex = columnInfo.idIndex;
        it.dramenia.meetmeregme.models.Event object = null;
        while (objects.hasNext()) {
            object = (it.dramenia.meetmeregme.models.Event) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Object primaryKeyValue = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex,((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$id());
                }
                // Recorded before the fields and list are written, so a list item reached again
                // later maps to this row.
                cache.put(object, rowIndex);
                String realmGet$register_participant = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$register_participant();
                if (realmGet$register_participant != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.register_participantIndex, rowIndex, realmGet$register_participant, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.register_participantIndex, rowIndex, false);
                }
                Number realmGet$max_allowed = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$max_allowed();
                if (realmGet$max_allowed != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.max_allowedIndex, rowIndex, realmGet$max_allowed.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.max_allowedIndex, rowIndex, false);
                }
                String realmGet$city = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$city();
                if (realmGet$city != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex, false);
                }
                String realmGet$end_date = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$end_date();
                if (realmGet$end_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.end_dateIndex, rowIndex, realmGet$end_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.end_dateIndex, rowIndex, false);
                }
                Number realmGet$max_delegations_number = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$max_delegations_number();
                if (realmGet$max_delegations_number != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.max_delegations_numberIndex, rowIndex, realmGet$max_delegations_number.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.max_delegations_numberIndex, rowIndex, false);
                }
                String realmGet$updated = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$updated();
                if (realmGet$updated != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.updatedIndex, rowIndex, realmGet$updated, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.updatedIndex, rowIndex, false);
                }
                String realmGet$description = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                String realmGet$name = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$organizer_company = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$organizer_company();
                if (realmGet$organizer_company != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizer_companyIndex, rowIndex, realmGet$organizer_company, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.organizer_companyIndex, rowIndex, false);
                }
                String realmGet$creation_time = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$creation_time();
                if (realmGet$creation_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creation_timeIndex, rowIndex, realmGet$creation_time, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.creation_timeIndex, rowIndex, false);
                }
                Number realmGet$contact_form_id = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$contact_form_id();
                if (realmGet$contact_form_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.contact_form_idIndex, rowIndex, realmGet$contact_form_id.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contact_form_idIndex, rowIndex, false);
                }
                String realmGet$place = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$place();
                if (realmGet$place != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.placeIndex, rowIndex, realmGet$place, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.placeIndex, rowIndex, false);
                }
                Number realmGet$use_credits = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$use_credits();
                if (realmGet$use_credits != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.use_creditsIndex, rowIndex, realmGet$use_credits.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.use_creditsIndex, rowIndex, false);
                }
                Number realmGet$parent_id = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$parent_id();
                if (realmGet$parent_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.parent_idIndex, rowIndex, realmGet$parent_id.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.parent_idIndex, rowIndex, false);
                }
                OsList register_fieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.register_fieldsIndex);
                RealmList<it.dramenia.meetmeregme.models.RegisterQueryField> registerFieldsList = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$register_fields();
                // objectsize is used here because the name objects already holds the iterator
                // parameter.
                if (registerFieldsList != null && registerFieldsList.size() == register_fieldsOsList.size()) {
                    // For lists of equal lengths, set each element directly.
                    int objectsize = registerFieldsList.size();
                    for (int i = 0; i < objectsize; i++) {
                        it.dramenia.meetmeregme.models.RegisterQueryField registerFieldsItem = registerFieldsList.get(i);
                        Long cacheItemIndexregister_fields = cache.get(registerFieldsItem);
                        if (cacheItemIndexregister_fields == null) {
                            cacheItemIndexregister_fields = it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.insertOrUpdate(realm, registerFieldsItem, cache);
                        }
                        register_fieldsOsList.setRow(i, cacheItemIndexregister_fields);
                    }
                } else {
                    // Otherwise, delete the existing list and recreate it.
                    register_fieldsOsList.removeAll();
                    if (registerFieldsList != null) {
                        for (it.dramenia.meetmeregme.models.RegisterQueryField registerFieldsItem : registerFieldsList) {
                            Long cacheItemIndexregister_fields = cache.get(registerFieldsItem);
                            if (cacheItemIndexregister_fields == null) {
                                cacheItemIndexregister_fields = it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.insertOrUpdate(realm, registerFieldsItem, cache);
                            }
                            register_fieldsOsList.addRow(cacheItemIndexregister_fields);
                        }
                    }
                }
                String realmGet$credits_type = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$credits_type();
                if (realmGet$credits_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.credits_typeIndex, rowIndex, realmGet$credits_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.credits_typeIndex, rowIndex, false);
                }
                Number realmGet$deleted = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$deleted();
                if (realmGet$deleted != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.deletedIndex, rowIndex, realmGet$deleted.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deletedIndex, rowIndex, false);
                }
                Number realmGet$auto_subscribe = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$auto_subscribe();
                if (realmGet$auto_subscribe != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.auto_subscribeIndex, rowIndex, realmGet$auto_subscribe.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.auto_subscribeIndex, rowIndex, false);
                }
                Number realmGet$default_list = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$default_list();
                if (realmGet$default_list != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.default_listIndex, rowIndex, realmGet$default_list.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.default_listIndex, rowIndex, false);
                }
                String realmGet$address = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
                }
                Number realmGet$credits_no = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$credits_no();
                if (realmGet$credits_no != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.credits_noIndex, rowIndex, realmGet$credits_no.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.credits_noIndex, rowIndex, false);
                }
                Number realmGet$hall_id = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$hall_id();
                if (realmGet$hall_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.hall_idIndex, rowIndex, realmGet$hall_id.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hall_idIndex, rowIndex, false);
                }
                Number realmGet$active = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$active();
                if (realmGet$active != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.activeIndex, rowIndex, realmGet$active.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.activeIndex, rowIndex, false);
                }
                Number realmGet$mailing_id = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$mailing_id();
                if (realmGet$mailing_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.mailing_idIndex, rowIndex, realmGet$mailing_id.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mailing_idIndex, rowIndex, false);
                }
                String realmGet$start_date = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$start_date();
                if (realmGet$start_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.start_dateIndex, rowIndex, realmGet$start_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.start_dateIndex, rowIndex, false);
                }
                String realmGet$organizer_execuite = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$organizer_execuite();
                if (realmGet$organizer_execuite != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizer_execuiteIndex, rowIndex, realmGet$organizer_execuite, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.organizer_execuiteIndex, rowIndex, false);
                }
                Number realmGet$customer_id = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$customer_id();
                if (realmGet$customer_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.customer_idIndex, rowIndex, realmGet$customer_id.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.customer_idIndex, rowIndex, false);
                }
                Number realmGet$highlight_not_registered_participants = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$highlight_not_registered_participants();
                if (realmGet$highlight_not_registered_participants != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.highlight_not_registered_participantsIndex, rowIndex, realmGet$highlight_not_registered_participants.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.highlight_not_registered_participantsIndex, rowIndex, false);
                }
                String realmGet$organizer_manager = ((it_dramenia_meetmeregme_models_EventRealmProxyInterface) object).realmGet$organizer_manager();
                if (realmGet$organizer_manager != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizer_managerIndex, rowIndex, realmGet$organizer_manager, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.organizer_managerIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed Event into a plain Event, following register_fields down to maxDepth
     * levels. Returns null for a null input or when currentDepth exceeds maxDepth. The cache maps
     * each managed object to its copy and the shallowest depth it was copied at, so shared or
     * cyclic references resolve to the same copy.
     */
    public static it.dramenia.meetmeregme.models.Event createDetachedCopy(it.dramenia.meetmeregme.models.Event realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        it.dramenia.meetmeregme.models.Event unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new it.dramenia.meetmeregme.models.Event();
            // The copy is cached before its fields are filled, so a cycle that leads back to this
            // object returns the copy in progress.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (it.dramenia.meetmeregme.models.Event) cachedObject.object;
            }
            unmanagedObject = (it.dramenia.meetmeregme.models.Event) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Reading goes through the managed proxy's getters, and writing goes through the plain
        // Event's setters.
        it_dramenia_meetmeregme_models_EventRealmProxyInterface unmanagedCopy = (it_dramenia_meetmeregme_models_EventRealmProxyInterface) unmanagedObject;
        it_dramenia_meetmeregme_models_EventRealmProxyInterface realmSource = (it_dramenia_meetmeregme_models_EventRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$register_participant(realmSource.realmGet$register_participant());
        unmanagedCopy.realmSet$max_allowed(realmSource.realmGet$max_allowed());
        unmanagedCopy.realmSet$city(realmSource.realmGet$city());
        // unmanagedObject is a plain Event, so this is the model's own setter and not this
        // proxy's, which would throw for a key change.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$end_date(realmSource.realmGet$end_date());
        unmanagedCopy.realmSet$max_delegations_number(realmSource.realmGet$max_delegations_number());
        unmanagedCopy.realmSet$updated(realmSource.realmGet$updated());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$organizer_company(realmSource.realmGet$organizer_company());
        unmanagedCopy.realmSet$creation_time(realmSource.realmGet$creation_time());
        unmanagedCopy.realmSet$contact_form_id(realmSource.realmGet$contact_form_id());
        unmanagedCopy.realmSet$place(realmSource.realmGet$place());
        unmanagedCopy.realmSet$use_credits(realmSource.realmGet$use_credits());
        unmanagedCopy.realmSet$parent_id(realmSource.realmGet$parent_id());

        // Deep copy of register_fields
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than empty, so callers see null
            // where the depth limit cut it off. Example: maxDepth 0 copies scalars only; maxDepth
            // 1 also copies list items, whose own lists stop at depth 1.
            unmanagedCopy.realmSet$register_fields(null);
        } else {
            RealmList<it.dramenia.meetmeregme.models.RegisterQueryField> managedregister_fieldsList = realmSource.realmGet$register_fields();
            RealmList<it.dramenia.meetmeregme.models.RegisterQueryField> unmanagedregister_fieldsList = new RealmList<it.dramenia.meetmeregme.models.RegisterQueryField>();
            unmanagedCopy.realmSet$register_fields(unmanagedregister_fieldsList);
            int nextDepth = currentDepth + 1;
            int size = managedregister_fieldsList.size();
            for (int i = 0; i < size; i++) {
                // Each item is copied one level deeper, and items met before are reused through
                // the shared cache.
                it.dramenia.meetmeregme.models.RegisterQueryField item = it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.createDetachedCopy(managedregister_fieldsList.get(i), nextDepth, maxDepth, cache);
                unmanagedregister_fieldsList.add(item);
            }
        }
        unmanagedCopy.realmSet$credits_type(realmSource.realmGet$credits_type());
        unmanagedCopy.realmSet$deleted(realmSource.realmGet$deleted());
        unmanagedCopy.realmSet$auto_subscribe(realmSource.realmGet$auto_subscribe());
        unmanagedCopy.realmSet$default_list(realmSource.realmGet$default_list());
        unmanagedCopy.realmSet$address(realmSource.realmGet$address());
        unmanagedCopy.realmSet$credits_no(realmSource.realmGet$credits_no());
        unmanagedCopy.realmSet$hall_id(realmSource.realmGet$hall_id());
        unmanagedCopy.realmSet$active(realmSource.realmGet$active());
        unmanagedCopy.realmSet$mailing_id(realmSource.realmGet$mailing_id());
        unmanagedCopy.realmSet$start_date(realmSource.realmGet$start_date());
        unmanagedCopy.realmSet$organizer_execuite(realmSource.realmGet$organizer_execuite());
        unmanagedCopy.realmSet$customer_id(realmSource.realmGet$customer_id());
        unmanagedCopy.realmSet$highlight_not_registered_participants(realmSource.realmGet$highlight_not_registered_participants());
        unmanagedCopy.realmSet$organizer_manager(realmSource.realmGet$organizer_manager());

        return unmanagedObject;
    }

    /**
     * Copies every field except id from newObject onto the managed realmObject and returns
     * realmObject. copyOrUpdate calls it once a row with a matching id has been found. A null
     * source list clears the target list, and nested items use copyOrUpdate with update true, so
     * matching RegisterQueryField rows are refreshed as well.
     */
    static it.dramenia.meetmeregme.models.Event update(Realm realm, it.dramenia.meetmeregme.models.Event realmObject, it.dramenia.meetmeregme.models.Event newObject, Map<RealmModel, RealmObjectProxy> cache) {
        it_dramenia_meetmeregme_models_EventRealmProxyInterface realmObjectTarget = (it_dramenia_meetmeregme_models_EventRealmProxyInterface) realmObject;
        it_dramenia_meetmeregme_models_EventRealmProxyInterface realmObjectSource = (it_dramenia_meetmeregme_models_EventRealmProxyInterface) newObject;
        // Each setter here runs on a fully constructed proxy, so it writes through the Row; id is
        // left out because its setter always throws.
        realmObjectTarget.realmSet$register_participant(realmObjectSource.realmGet$register_participant());
        realmObjectTarget.realmSet$max_allowed(realmObjectSource.realmGet$max_allowed());
        realmObjectTarget.realmSet$city(realmObjectSource.realmGet$city());
        realmObjectTarget.realmSet$end_date(realmObjectSource.realmGet$end_date());
        realmObjectTarget.realmSet$max_delegations_number(realmObjectSource.realmGet$max_delegations_number());
        realmObjectTarget.realmSet$updated(realmObjectSource.realmGet$updated());
        realmObjectTarget.realmSet$description(realmObjectSource.realmGet$description());
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$organizer_company(realmObjectSource.realmGet$organizer_company());
        realmObjectTarget.realmSet$creation_time(realmObjectSource.realmGet$creation_time());
        realmObjectTarget.realmSet$contact_form_id(realmObjectSource.realmGet$contact_form_id());
        realmObjectTarget.realmSet$place(realmObjectSource.realmGet$place());
        realmObjectTarget.realmSet$use_credits(realmObjectSource.realmGet$use_credits());
        realmObjectTarget.realmSet$parent_id(realmObjectSource.realmGet$parent_id());
        RealmList<it.dramenia.meetmeregme.models.RegisterQueryField> register_fieldsList = realmObjectSource.realmGet$register_fields();
        RealmList<it.dramenia.meetmeregme.models.RegisterQueryField> register_fieldsRealmList = realmObjectTarget.realmGet$register_fields();
        int objects = -1;
        // Equal sizes reuse the slots with set(i, ...), keeping the list's length; the cache
        // returns objects already copied during this run.
        if (register_fieldsList != null && register_fieldsList.size() == register_fieldsRealmList.size()) {
            // For lists of equal lengths, set each element directly.
            objects = register_fieldsList.size();
            for (int i = 0; i < objects; i++) {
                it.dramenia.meetmeregme.models.RegisterQueryField register_fieldsItem = register_fieldsList.get(i);
                it.dramenia.meetmeregme.models.RegisterQueryField cacheregister_fields = (it.dramenia.meetmeregme.models.RegisterQueryField) cache.get(register_fieldsItem);
                if (cacheregister_fields != null) {
                    register_fieldsRealmList.set(i, cacheregister_fields);
                } else {
                    register_fieldsRealmList.set(i, it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.copyOrUpdate(realm, register_fieldsItem, true, cache));
                }
            }
        } else {
            // Otherwise, delete the existing list and recreate it.
            register_fieldsRealmList.clear();
            if (register_fieldsList != null) {
                for (int i = 0; i < register_fieldsList.size(); i++) {
                    it.dramenia.meetmeregme.models.RegisterQueryField register_fieldsItem = register_fieldsList.get(i);
                    it.dramenia.meetmeregme.models.RegisterQueryField cacheregister_fields = (it.dramenia.meetmeregme.models.RegisterQueryField) cache.get(register_fieldsItem);
                    if (cacheregister_fields != null) {
                        register_fieldsRealmList.add(cacheregister_fields);
                    } else {
                        register_fieldsRealmList.add(it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.copyOrUpdate(realm, register_fieldsItem, true, cache));
                    }
                }
            }
        }
        realmObjectTarget.realmSet$credits_type(realmObjectSource.realmGet$credits_type());
        realmObjectTarget.realmSet$deleted(realmObjectSource.realmGet$deleted());
        realmObjectTarget.realmSet$auto_subscribe(realmObjectSource.realmGet$auto_subscribe());
        realmObjectTarget.realmSet$default_list(realmObjectSource.realmGet$default_list());
        realmObjectTarget.realmSet$address(realmObjectSource.realmGet$address());
        realmObjectTarget.realmSet$credits_no(realmObjectSource.realmGet$credits_no());
        realmObjectTarget.realmSet$hall_id(realmObjectSource.realmGet$hall_id());
        realmObjectTarget.realmSet$active(realmObjectSource.realmGet$active());
        realmObjectTarget.realmSet$mailing_id(realmObjectSource.realmGet$mailing_id());
        realmObjectTarget.realmSet$start_date(realmObjectSource.realmGet$start_date());
        realmObjectTarget.realmSet$organizer_execuite(realmObjectSource.realmGet$organizer_execuite());
        realmObjectTarget.realmSet$customer_id(realmObjectSource.realmGet$customer_id());
        realmObjectTarget.realmSet$highlight_not_registered_participants(realmObjectSource.realmGet$highlight_not_registered_participants());
        realmObjectTarget.realmSet$organizer_manager(realmObjectSource.realmGet$organizer_manager());
        return realmObject;
    }

    /**
     * Renders the object as "Event = proxy[" followed by {field:value} pairs joined by commas and
     * a closing "]", with "null" for null cells and only the element count for register_fields.
     * Example: {register_participant:null},{max_allowed:5},... and
     * {register_fields:RealmList<RegisterQueryField>[2]}. A deleted or closed object gives
     * "Invalid object" instead.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Event = proxy[");
        stringBuilder.append("{register_participant:");
        // Each non-null value is read twice, once for the check and once for appending, so each
        // field costs two row reads.
        stringBuilder.append(realmGet$register_participant() != null ? realmGet$register_participant() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{max_allowed:");
        stringBuilder.append(realmGet$max_allowed() != null ? realmGet$max_allowed() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city:");
        stringBuilder.append(realmGet$city() != null ? realmGet$city() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{end_date:");
        stringBuilder.append(realmGet$end_date() != null ? realmGet$end_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{max_delegations_number:");
        stringBuilder.append(realmGet$max_delegations_number() != null ? realmGet$max_delegations_number() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updated:");
        stringBuilder.append(realmGet$updated() != null ? realmGet$updated() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{organizer_company:");
        stringBuilder.append(realmGet$organizer_company() != null ? realmGet$organizer_company() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creation_time:");
        stringBuilder.append(realmGet$creation_time() != null ? realmGet$creation_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contact_form_id:");
        stringBuilder.append(realmGet$contact_form_id() != null ? realmGet$contact_form_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{place:");
        stringBuilder.append(realmGet$place() != null ? realmGet$place() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{use_credits:");
        stringBuilder.append(realmGet$use_credits() != null ? realmGet$use_credits() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parent_id:");
        stringBuilder.append(realmGet$parent_id() != null ? realmGet$parent_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{register_fields:");
        // Only the size is printed, so the list's elements are not rendered and no nested objects
        // are visited.
        stringBuilder.append("RealmList<RegisterQueryField>[").append(realmGet$register_fields().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{credits_type:");
        stringBuilder.append(realmGet$credits_type() != null ? realmGet$credits_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deleted:");
        stringBuilder.append(realmGet$deleted() != null ? realmGet$deleted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{auto_subscribe:");
        stringBuilder.append(realmGet$auto_subscribe() != null ? realmGet$auto_subscribe() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{default_list:");
        stringBuilder.append(realmGet$default_list() != null ? realmGet$default_list() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{credits_no:");
        stringBuilder.append(realmGet$credits_no() != null ? realmGet$credits_no() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hall_id:");
        stringBuilder.append(realmGet$hall_id() != null ? realmGet$hall_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{active:");
        stringBuilder.append(realmGet$active() != null ? realmGet$active() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mailing_id:");
        stringBuilder.append(realmGet$mailing_id() != null ? realmGet$mailing_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{start_date:");
        stringBuilder.append(realmGet$start_date() != null ? realmGet$start_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{organizer_execuite:");
        stringBuilder.append(realmGet$organizer_execuite() != null ? realmGet$organizer_execuite() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer_id:");
        stringBuilder.append(realmGet$customer_id() != null ? realmGet$customer_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{highlight_not_registered_participants:");
        stringBuilder.append(realmGet$highlight_not_registered_participants() != null ? realmGet$highlight_not_registered_participants() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{organizer_manager:");
        stringBuilder.append(realmGet$organizer_manager() != null ? realmGet$organizer_manager() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding the static helpers use, for example to compare Realm paths or to read
     * the row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and row index, the same three values equals compares, so
     * equal proxies hash alike. Example: if path and table name were null and the row index were
     * 5, the result would be ((17*31 + 0)*31 + 0)*31 + 5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its two halves; for indexes below 2^32
        // this is just the index itself.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of this exact class and point at the same row index of
     * the same-named table in a Realm with the same path; field values are not compared. Two
     * proxies for the same row opened on different threads therefore compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a plain unmanaged Event is never equal to a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        it_dramenia_meetmeregme_models_EventRealmProxy aEvent = (it_dramenia_meetmeregme_models_EventRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aEvent.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths count as equal, and one null path makes
        // the objects unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aEvent.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, so two proxies with equal paths and table names differ
        // only by row.
        if (proxyState.getRow$realm().getIndex() != aEvent.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
