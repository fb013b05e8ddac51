/*
 * Maps Participant onto a Realm table: each managed object is this proxy bound to one row, and its
 * realmGet$/realmSet$ accessors read and write that row through ProxyState and the column indices
 * in ParticipantColumnInfo. Static methods turn JSON objects and streams into rows, copy or merge
 * unmanaged objects by the integer key id, write native columns directly in insert and
 * insertOrUpdate, and build depth-limited unmanaged copies. Linked objects go through the same
 * methods of their own proxy classes, sharing one cache map per operation. Each `new` of this
 * proxy here happens while BaseRealm.objectContext holds its row, which realm$injectObjectContext
 * then reads.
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

import it.dramenia.meetmeregme.models.Contact;
import it.dramenia.meetmeregme.models.Event;
import it.dramenia.meetmeregme.models.Param;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantCovid;
import it.dramenia.meetmeregme.models.ParticipantSession;
import it.dramenia.meetmeregme.models.ParticipantSessionTimes;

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
 * Subclasses Participant so a managed row can be returned wherever a Participant is expected, and
 * overrides every realmGet$/realmSet$ accessor so reads and writes reach the row instead of Java
 * fields. Implementing RealmObjectProxy exposes the ProxyState that the link and list setters of
 * other proxies use to read this object's row index when they point at it.
 */
@SuppressWarnings("all")
public class it_dramenia_meetmeregme_models_ParticipantRealmProxy extends Participant
    implements RealmObjectProxy, it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface {

    /**
     * Caches the position of each of the 24 Participant columns in the schema of the Realm in use,
     * so accessors and the bulk writers index columns directly instead of resolving names on every
     * call. A proxy receives an instance through the object context rather than building its own,
     * and the static methods fetch it from realm.getSchema().getColumnInfo(Participant.class).
     */
    static final class ParticipantColumnInfo extends ColumnInfo {
        /**
         * Each ...Index field holds the column position for the property of the same name. Link
         * columns (contact, event) and list columns (params and the three participant lists) are
         * stored exactly like scalar columns; only the accessors treat them differently.
         */
        long local_sortIndex;
        long local_companyIndex;
        long contact_idIndex;
        long confirmation_codeIndex;
        long event_idIndex;
        long contactIndex;
        long deletedIndex;
        long confirmation_closed_timeIndex;
        /**
         * Primary-key column. Every lookup in this class that decides between reusing an existing
         * row and creating a new one searches this column.
         */
        long idIndex;
        long registration_codeIndex;
        long eventIndex;
        long confirmation_hashIndex;
        long confirmation_timeIndex;
        long registration_timeIndex;
        long noteIndex;
        long offlineTimestamperIdIndex;
        long offlineDirectionIndex;
        long offlineSessionIdIndex;
        long paramsIndex;
        long parent_idIndex;
        long participantSessionsIndex;
        long participantSessionTimesIndex;
        long activeIndex;
        long participantCovidsIndex;

        /**
         * Builds the index set from the Participant object schema. super(24) sizes the base class
         * for exactly the 24 columns registered below; the same count appears in
         * createExpectedObjectSchemaInfo, and the two lists name the same properties.
         */
        ParticipantColumnInfo(OsSchemaInfo schemaInfo) {
            super(24);
            // Each addColumnDetails call below passes the same string as Java field name and as
            // stored column name, and returns the index kept in the matching field.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Participant");
            this.local_sortIndex = addColumnDetails("local_sort", "local_sort", objectSchemaInfo);
            this.local_companyIndex = addColumnDetails("local_company", "local_company", objectSchemaInfo);
            this.contact_idIndex = addColumnDetails("contact_id", "contact_id", objectSchemaInfo);
            this.confirmation_codeIndex = addColumnDetails("confirmation_code", "confirmation_code", objectSchemaInfo);
            this.event_idIndex = addColumnDetails("event_id", "event_id", objectSchemaInfo);
            this.contactIndex = addColumnDetails("contact", "contact", objectSchemaInfo);
            this.deletedIndex = addColumnDetails("deleted", "deleted", objectSchemaInfo);
            this.confirmation_closed_timeIndex = addColumnDetails("confirmation_closed_time", "confirmation_closed_time", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.registration_codeIndex = addColumnDetails("registration_code", "registration_code", objectSchemaInfo);
            this.eventIndex = addColumnDetails("event", "event", objectSchemaInfo);
            this.confirmation_hashIndex = addColumnDetails("confirmation_hash", "confirmation_hash", objectSchemaInfo);
            this.confirmation_timeIndex = addColumnDetails("confirmation_time", "confirmation_time", objectSchemaInfo);
            this.registration_timeIndex = addColumnDetails("registration_time", "registration_time", objectSchemaInfo);
            this.noteIndex = addColumnDetails("note", "note", objectSchemaInfo);
            this.offlineTimestamperIdIndex = addColumnDetails("offlineTimestamperId", "offlineTimestamperId", objectSchemaInfo);
            this.offlineDirectionIndex = addColumnDetails("offlineDirection", "offlineDirection", objectSchemaInfo);
            this.offlineSessionIdIndex = addColumnDetails("offlineSessionId", "offlineSessionId", objectSchemaInfo);
            this.paramsIndex = addColumnDetails("params", "params", objectSchemaInfo);
            this.parent_idIndex = addColumnDetails("parent_id", "parent_id", objectSchemaInfo);
            this.participantSessionsIndex = addColumnDetails("participantSessions", "participantSessions", objectSchemaInfo);
            this.participantSessionTimesIndex = addColumnDetails("participantSessionTimes", "participantSessionTimes", objectSchemaInfo);
            this.activeIndex = addColumnDetails("active", "active", objectSchemaInfo);
            this.participantCovidsIndex = addColumnDetails("participantCovids", "participantCovids", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class handles its own bookkeeping and the mutable flag, then
         * copy(src, this) moves the 24 index fields, which the base class does not know about.
         */
        ParticipantColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ParticipantColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ParticipantColumnInfo src = (ParticipantColumnInfo) rawSrc;
            final ParticipantColumnInfo dst = (ParticipantColumnInfo) rawDst;
            dst.local_sortIndex = src.local_sortIndex;
            dst.local_companyIndex = src.local_companyIndex;
            dst.contact_idIndex = src.contact_idIndex;
            dst.confirmation_codeIndex = src.confirmation_codeIndex;
            dst.event_idIndex = src.event_idIndex;
            dst.contactIndex = src.contactIndex;
            dst.deletedIndex = src.deletedIndex;
            dst.confirmation_closed_timeIndex = src.confirmation_closed_timeIndex;
            dst.idIndex = src.idIndex;
            dst.registration_codeIndex = src.registration_codeIndex;
            dst.eventIndex = src.eventIndex;
            dst.confirmation_hashIndex = src.confirmation_hashIndex;
            dst.confirmation_timeIndex = src.confirmation_timeIndex;
            dst.registration_timeIndex = src.registration_timeIndex;
            dst.noteIndex = src.noteIndex;
            dst.offlineTimestamperIdIndex = src.offlineTimestamperIdIndex;
            dst.offlineDirectionIndex = src.offlineDirectionIndex;
            dst.offlineSessionIdIndex = src.offlineSessionIdIndex;
            dst.paramsIndex = src.paramsIndex;
            dst.parent_idIndex = src.parent_idIndex;
            dst.participantSessionsIndex = src.participantSessionsIndex;
            dst.participantSessionTimesIndex = src.participantSessionTimesIndex;
            dst.activeIndex = src.activeIndex;
            dst.participantCovidsIndex = src.participantCovidsIndex;
        }
    }

    /**
     * Schema this proxy expects, built once when the class is loaded; getExpectedObjectSchemaInfo
     * returns this same instance to every caller.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for the Realm this object belongs to, taken by reference from the object
     * context in realm$injectObjectContext; every accessor reads its column position from here.
     */
    private ParticipantColumnInfo columnInfo;
    /**
     * Realm, row and construction flags for this object. It stays null until
     * realm$injectObjectContext runs, and every accessor dereferences it without a null check.
     */
    private ProxyState<Participant> proxyState;
    /**
     * Lazily created wrapper for the params list column, reused by later realmGet$params calls on
     * this proxy. The three list fields below follow the same pattern for their own columns.
     */
    private RealmList<Param> paramsRealmList;
    private RealmList<ParticipantSession> participantSessionsRealmList;
    private RealmList<ParticipantSessionTimes> participantSessionTimesRealmList;
    private RealmList<ParticipantCovid> participantCovidsRealmList;

    /**
     * proxyState must already be filled in by realm$injectObjectContext when this body runs, or
     * the call throws NullPointerException. After setConstructionFinished, the setters stop
     * treating writes as default values and take their normal validated path.
     */
    it_dramenia_meetmeregme_models_ParticipantRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local, so it must be set on the same thread that constructs the
        // proxy; a context left uncleared would bind the next proxy built on this thread to the
        // wrong row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ParticipantColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Participant>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads local_sort from the bound row on every call, so the value follows the Realm's current
     * state rather than a cached copy. checkIfValid runs first so a Realm that can no longer be
     * used fails here before any row access. A null column returns Java null.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$local_sort() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.local_sortIndex);
    }

    /**
     * Two paths: during construction the write is a default-value write and is dropped unless the
     * object context accepted defaults; once construction has finished it is a normal validated
     * write. In both paths null stores a database null rather than an empty string, which
     * local_sort permits because the schema does not mark it required.
     */
    @Override
    public void realmSet$local_sort(String value) {
        if (proxyState.isUnderConstruction()) {
            // Rows bound with acceptDefaultValue false (existing rows wrapped by copyOrUpdate and
            // createOrUpdateUsingJsonObject, and new rows created by copy) skip this write, so a
            // constructor-time value cannot overwrite stored data or data about to be copied in.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through the Table with the row index and a
            // trailing true, which flags it as a default value rather than an ordinary change.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.local_sortIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.local_sortIndex, row.getIndex(), value, true);
            return;
        }

        // Outside construction the Realm is checked first, so writing to an object whose Realm can
        // no longer be used fails before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.local_sortIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.local_sortIndex, value);
    }

    /**
     * Same row-backed read as local_sort, against local_company. The schema indexes this column,
     * which speeds equality queries on it but does not change what this getter returns.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$local_company() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.local_companyIndex);
    }

    /**
     * Same two-mode write as realmSet$local_sort, targeting local_companyIndex: a default-flagged
     * Table write while under construction (or nothing, if defaults are refused), and a validated
     * row write afterwards.
     */
    @Override
    public void realmSet$local_company(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.local_companyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.local_companyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.local_companyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.local_companyIndex, value);
    }

    /**
     * Integer columns are stored as 64-bit longs. The getter tests isNull first so an empty column
     * returns null rather than a number, then narrows to int; the setters in this class only ever
     * store int values, so a stored 42 comes back as Integer 42 unchanged.
     */
    @Override
    public Integer realmGet$contact_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.contact_idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.contact_idIndex);
    }

    /**
     * Writes value.intValue() as a long: realmSet$contact_id(7) stores 7, while
     * realmSet$contact_id(null) stores a database null instead of 0. The construction-time branch
     * obeys the same default-value rule as the string setters.
     */
    @Override
    public void realmSet$contact_id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contact_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.contact_idIndex, row.getIndex(), value.intValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contact_idIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.contact_idIndex, value.intValue());
    }

    /**
     * Reads the indexed confirmation_code string column; an empty column comes back as null.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$confirmation_code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.confirmation_codeIndex);
    }

    /**
     * Two-mode string write for confirmation_code: default-flagged Table write while under
     * construction (skipped if defaults are refused), validated row write afterwards; null clears
     * the column.
     */
    @Override
    public void realmSet$confirmation_code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.confirmation_codeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.confirmation_codeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.confirmation_codeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.confirmation_codeIndex, value);
    }

    /**
     * Nullable int read for event_id, using the same isNull-then-narrow steps as
     * realmGet$contact_id. This plain integer column is separate from the event link column; the
     * two are read and written independently.
     */
    @Override
    public Integer realmGet$event_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.event_idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.event_idIndex);
    }

    /**
     * Stores event_id as a long or a database null. It is independent of realmSet$event, so
     * setting one leaves the other as it was.
     */
    @Override
    public void realmSet$event_id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.event_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.event_idIndex, row.getIndex(), value.intValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.event_idIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.event_idIndex, value.intValue());
    }

    /**
     * A link column stores a row index in the Contact table, not an object. A null link returns
     * null; otherwise the Realm builds a managed Contact for that row with defaults refused and no
     * excluded fields. Nothing is cached on this proxy, so each call asks the Realm again.
     */
    @Override
    public Contact realmGet$contact() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.contactIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Contact.class, proxyState.getRow$realm().getLink(columnInfo.contactIndex), false, Collections.<String>emptyList());
    }

    /**
     * Links this row to a Contact. Under construction the write is skipped when defaults are
     * refused or when "contact" is among the excluded fields, which createOrUpdateUsingJsonObject
     * sets when its JSON carries a contact so that the JSON value is the only one written. An
     * unmanaged Contact is first copied into this Realm, because a link can only store the index
     * of an existing row.
     */
    @Override
    public void realmSet$contact(Contact value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("contact")) {
                return;
            }
            // copyToRealm is reached through the Realm subclass, hence the cast; a Contact that is
            // already managed is linked as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            // null removes the link; otherwise checkValidObject checks the target before its row
            // index is stored with the default flag set.
            if (value == null) {
                row.nullifyLink(columnInfo.contactIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.contactIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Outside construction there is no copyToRealm step: the value goes straight to
        // checkValidObject, and its own ProxyState supplies the row index, so the cast to
        // RealmObjectProxy requires a managed proxy.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.contactIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.contactIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Nullable int read for deleted; a stored 0 and a stored null stay distinct, returning 0 and
     * null respectively.
     */
    @Override
    public Integer realmGet$deleted() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.deletedIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.deletedIndex);
    }

    /**
     * Stores deleted as a long or a database null under the same two-mode rules as the other
     * integer setters; 0 is written as the number 0, not as null.
     */
    @Override
    public void realmSet$deleted(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deletedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.deletedIndex, row.getIndex(), value.intValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deletedIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.deletedIndex, value.intValue());
    }

    /**
     * Reads confirmation_closed_time as plain text; the column is neither indexed nor required,
     * and the text comes back exactly as it was written.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$confirmation_closed_time() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.confirmation_closed_timeIndex);
    }

    /**
     * Two-mode write of confirmation_closed_time; the value is stored as given, with no parsing or
     * checking of its content.
     */
    @Override
    public void realmSet$confirmation_closed_time(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.confirmation_closed_timeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.confirmation_closed_timeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.confirmation_closed_timeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.confirmation_closed_timeIndex, value);
    }

    /**
     * Reads the primary key. Because id is not a required property, a row may hold a null key, and
     * the lookups elsewhere in this class search for that case with findFirstNull.
     */
    @Override
    public Integer realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The key is fixed when the row is created (createObjectInternal and
     * OsObject.createRowWithPrimaryKey take it as an argument), so construction-time writes are
     * ignored and any later call throws, even when the value equals the current key.
     */
    @Override
    public void realmSet$id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Validity is checked before throwing so an unusable Realm reports that problem rather
        // than the key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Reads registration_code, one of the four indexed string columns.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$registration_code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.registration_codeIndex);
    }

    /**
     * Two-mode write of registration_code; null clears the column, which the schema permits.
     */
    @Override
    public void realmSet$registration_code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.registration_codeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.registration_codeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.registration_codeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.registration_codeIndex, value);
    }

    /**
     * Resolves the event link the same way as realmGet$contact: a null link gives null, otherwise
     * a managed Event for the stored row index is requested from the Realm on each call.
     */
    @Override
    public Event realmGet$event() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.eventIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Event.class, proxyState.getRow$realm().getLink(columnInfo.eventIndex), false, Collections.<String>emptyList());
    }

    /**
     * Mirror of realmSet$contact for the event link: construction-time writes honour the default
     * flag and the "event" exclusion, unmanaged Events are copied in first, and null clears the
     * link. Outside construction the Event must already be a managed proxy so that its row index
     * can be read.
     */
    @Override
    public void realmSet$event(Event value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("event")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.eventIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.eventIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.eventIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.eventIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Reads confirmation_hash as stored; the column is neither indexed nor required.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$confirmation_hash() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.confirmation_hashIndex);
    }

    /**
     * Writes confirmation_hash verbatim; nothing here computes or checks the value, it is only
     * stored or cleared.
     */
    @Override
    public void realmSet$confirmation_hash(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.confirmation_hashIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.confirmation_hashIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.confirmation_hashIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.confirmation_hashIndex, value);
    }

    /**
     * Reads confirmation_time as text from the row; no conversion to a date type takes place
     * anywhere in this class.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$confirmation_time() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.confirmation_timeIndex);
    }

    /**
     * Two-mode write of confirmation_time; the string is kept exactly as supplied, and null clears
     * it.
     */
    @Override
    public void realmSet$confirmation_time(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.confirmation_timeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.confirmation_timeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.confirmation_timeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.confirmation_timeIndex, value);
    }

    /**
     * Reads registration_time as text; like the other time columns it is a plain, unindexed
     * string.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$registration_time() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.registration_timeIndex);
    }

    /**
     * Two-mode write of registration_time following the same default-value and null rules as the
     * other string setters.
     */
    @Override
    public void realmSet$registration_time(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.registration_timeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.registration_timeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.registration_timeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.registration_timeIndex, value);
    }

    /**
     * Reads the free-text note column; any length of text the column accepts is returned whole.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$note() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.noteIndex);
    }

    /**
     * Two-mode write of note; null and the empty string are different stored values, and only null
     * clears the column.
     */
    @Override
    public void realmSet$note(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noteIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.noteIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noteIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.noteIndex, value);
    }

    /**
     * Nullable int read for offlineTimestamperId with the isNull check first, so an unset column
     * returns null rather than 0.
     */
    @Override
    public Integer realmGet$offlineTimestamperId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.offlineTimestamperIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.offlineTimestamperIdIndex);
    }

    /**
     * Stores offlineTimestamperId as a long or null under the two-mode rules; for example 0 is
     * kept as 0 and is not confused with an unset value.
     */
    @Override
    public void realmSet$offlineTimestamperId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.offlineTimestamperIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.offlineTimestamperIdIndex, row.getIndex(), value.intValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.offlineTimestamperIdIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.offlineTimestamperIdIndex, value.intValue());
    }

    /**
     * Nullable int read for offlineDirection; the meaning of its values is not interpreted
     * anywhere in this class.
     */
    @Override
    public Integer realmGet$offlineDirection() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.offlineDirectionIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.offlineDirectionIndex);
    }

    /**
     * Stores offlineDirection as a long or null; any int is accepted, with no range check here.
     */
    @Override
    public void realmSet$offlineDirection(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.offlineDirectionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.offlineDirectionIndex, row.getIndex(), value.intValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.offlineDirectionIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.offlineDirectionIndex, value.intValue());
    }

    /**
     * Nullable int read for offlineSessionId using the same isNull-then-narrow steps as the other
     * integer getters.
     */
    @Override
    public Integer realmGet$offlineSessionId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.offlineSessionIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.offlineSessionIdIndex);
    }

    /**
     * Stores offlineSessionId as a long or null under the same default-value and validity rules as
     * the other integer setters.
     */
    @Override
    public void realmSet$offlineSessionId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.offlineSessionIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.offlineSessionIdIndex, row.getIndex(), value.intValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.offlineSessionIdIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.offlineSessionIdIndex, value.intValue());
    }

    /**
     * Returns a RealmList wrapping the params list column of this row. It is built on the first
     * call and kept in paramsRealmList, so later calls return the same live list, and additions or
     * removals through it change the stored list directly. The validity check still runs on every
     * call, including cache hits.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<Param> realmGet$params() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (paramsRealmList != null) {
            return paramsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.paramsIndex);
            paramsRealmList = new RealmList<Param>(Param.class, osList, proxyState.getRealm$realm());
            return paramsRealmList;
        }
    }

    /**
     * Replaces the whole params list of this row. Under construction it is skipped when defaults
     * are refused or "params" is excluded; otherwise an unmanaged input list is rebuilt with each
     * unmanaged item copied into the Realm, keeping nulls and managed items as they are. Unlike
     * the scalar setters, the construction branch does not return: it falls through to the same
     * list write used afterwards.
     */
    @Override
    public void realmSet$params(RealmList<Param> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("params")) {
                return;
            }
            // A managed input list already refers to rows, so only an unmanaged list needs its
            // items converted.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Param> original = value;
                value = new RealmList<Param>();
                for (Param item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The target is the native list of this row's params column, the same stored list that a
        // cached paramsRealmList wraps.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.paramsIndex);
        // objects is recomputed in the else branch before it is used; with a null value it stays 0
        // and that branch returns after clearing.
        int objects = (value == null) ? 0 : value.size();
        // Worked example: an input of 3 Params against a stored list of 3 takes this branch and
        // overwrites positions 0, 1 and 2; an input of 2 against 3 takes the else branch, removes
        // all 3 and appends 2.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                Param linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // A null value stops right after removeAll, so passing null leaves an empty list
            // behind.
            osList.removeAll();
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                Param linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Nullable int read for parent_id; it is a plain integer column, with no link to another row
     * in the schema.
     */
    @Override
    public Integer realmGet$parent_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.parent_idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.parent_idIndex);
    }

    /**
     * Stores parent_id as a long or null; nothing here checks that a row with that number exists.
     */
    @Override
    public void realmSet$parent_id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parent_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.parent_idIndex, row.getIndex(), value.intValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parent_idIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.parent_idIndex, value.intValue());
    }

    /**
     * Same lazy, cached wrapper as realmGet$params, for the participantSessions column; the
     * wrapper lives in participantSessionsRealmList for the life of this proxy.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<ParticipantSession> realmGet$participantSessions() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (participantSessionsRealmList != null) {
            return participantSessionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.participantSessionsIndex);
            participantSessionsRealmList = new RealmList<ParticipantSession>(ParticipantSession.class, osList, proxyState.getRealm$realm());
            return participantSessionsRealmList;
        }
    }

    /**
     * Replaces the participantSessions list with the same steps as realmSet$params:
     * construction-time guards for defaults and the "participantSessions" exclusion, conversion of
     * an unmanaged input list, then either an in-place overwrite when sizes match or a
     * clear-and-append.
     */
    @Override
    public void realmSet$participantSessions(RealmList<ParticipantSession> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("participantSessions")) {
                return;
            }
            // Each unmanaged ParticipantSession is copied into the Realm one at a time; if a copy
            // fails part-way, the earlier copies have already been created.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ParticipantSession> original = value;
                value = new RealmList<ParticipantSession>();
                for (ParticipantSession item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.participantSessionsIndex);
        int objects = (value == null) ? 0 : value.size();
        // Example: a stored list of 0 sessions and an input of 0 match in size, so the loop runs
        // zero times and nothing changes; an input of 1 against 0 clears an already empty list and
        // appends 1.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                ParticipantSession linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                ParticipantSession linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Lazy, cached wrapper for the participantSessionTimes list column, kept in
     * participantSessionTimesRealmList after the first call.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<ParticipantSessionTimes> realmGet$participantSessionTimes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (participantSessionTimesRealmList != null) {
            return participantSessionTimesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.participantSessionTimesIndex);
            participantSessionTimesRealmList = new RealmList<ParticipantSessionTimes>(ParticipantSessionTimes.class, osList, proxyState.getRealm$realm());
            return participantSessionTimesRealmList;
        }
    }

    /**
     * Replaces the participantSessionTimes list: guards for defaults and the
     * "participantSessionTimes" exclusion under construction, conversion of unmanaged items, then
     * overwrite-in-place or clear-and-append depending on sizes.
     */
    @Override
    public void realmSet$participantSessionTimes(RealmList<ParticipantSessionTimes> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("participantSessionTimes")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ParticipantSessionTimes> original = value;
                value = new RealmList<ParticipantSessionTimes>();
                for (ParticipantSessionTimes item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.participantSessionTimesIndex);
        int objects = (value == null) ? 0 : value.size();
        // Example: 4 input items against 4 stored rows overwrite positions 0 to 3; 4 against 5
        // clear all 5 and append 4; a null input clears the list and returns.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                ParticipantSessionTimes linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                ParticipantSessionTimes linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Nullable int read for active; 0, 1 and null are all distinct results, and no boolean mapping
     * is applied here.
     */
    @Override
    public Integer realmGet$active() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.activeIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.activeIndex);
    }

    /**
     * Stores active as a long or null under the same two-mode rules as the other integer setters.
     */
    @Override
    public void realmSet$active(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.activeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.activeIndex, row.getIndex(), value.intValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.activeIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.activeIndex, value.intValue());
    }

    /**
     * Lazy, cached wrapper for the participantCovids list column, kept in
     * participantCovidsRealmList after the first call.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<ParticipantCovid> realmGet$participantCovids() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (participantCovidsRealmList != null) {
            return participantCovidsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.participantCovidsIndex);
            participantCovidsRealmList = new RealmList<ParticipantCovid>(ParticipantCovid.class, osList, proxyState.getRealm$realm());
            return participantCovidsRealmList;
        }
    }

    /**
     * Replaces the participantCovids list using the same construction guards ("participantCovids"
     * exclusion included), unmanaged-item conversion and size-dependent write as the other list
     * setters.
     */
    @Override
    public void realmSet$participantCovids(RealmList<ParticipantCovid> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("participantCovids")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ParticipantCovid> original = value;
                value = new RealmList<ParticipantCovid>();
                for (ParticipantCovid item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.participantCovidsIndex);
        int objects = (value == null) ? 0 : value.size();
        // Example: passing this proxy's own participantCovids list back in has equal sizes by
        // definition, so each position is rewritten with the row it already holds and the list
        // survives unchanged.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                ParticipantCovid linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                ParticipantCovid linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Describes the Participant class as this code expects to find it: 24 persisted properties and
     * 0 computed ones, in the same order as ParticipantColumnInfo. Every property listed here must
     * be one that ParticipantColumnInfo looks up by name, and the reverse.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Participant", 24, 0);
        // The three booleans after the type are primary key, indexed and required. local_sort,
        // local_company, confirmation_code and registration_code are indexed strings; none of the
        // 24 properties is required, so every scalar column may hold null.
        builder.addPersistedProperty("local_sort", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("local_company", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("contact_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("confirmation_code", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("event_id", RealmFieldType.INTEGER, false, false, false);
        // OBJECT link properties hold at most one row of the named class; LIST properties, such as
        // params below, hold an ordered sequence of rows.
        builder.addPersistedLinkProperty("contact", RealmFieldType.OBJECT, "Contact");
        builder.addPersistedProperty("deleted", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("confirmation_closed_time", RealmFieldType.STRING, false, false, false);
        // id is the only primary key and is indexed but not required, which is why the lookups in
        // this class handle a null key with findFirstNull.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, false);
        builder.addPersistedProperty("registration_code", RealmFieldType.STRING, false, true, false);
        builder.addPersistedLinkProperty("event", RealmFieldType.OBJECT, "Event");
        builder.addPersistedProperty("confirmation_hash", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("confirmation_time", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("registration_time", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("note", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("offlineTimestamperId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("offlineDirection", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("offlineSessionId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedLinkProperty("params", RealmFieldType.LIST, "Param");
        builder.addPersistedProperty("parent_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedLinkProperty("participantSessions", RealmFieldType.LIST, "ParticipantSession");
        builder.addPersistedLinkProperty("participantSessionTimes", RealmFieldType.LIST, "ParticipantSessionTimes");
        builder.addPersistedProperty("active", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedLinkProperty("participantCovids", RealmFieldType.LIST, "ParticipantCovid");
        return builder.build();
    }

    /**
     * Returns the instance built once at class load; callers share it rather than rebuilding the
     * schema description.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds the column index set from the schema of an opened Realm; the constructor looks each
     * of the 24 columns up by name.
     */
    public static ParticipantColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ParticipantColumnInfo(schemaInfo);
    }

    /**
     * Name of the model class in the schema, the same string used by
     * createExpectedObjectSchemaInfo and the ParticipantColumnInfo lookup.
     */
    public static String getSimpleClassName() {
        return "Participant";
    }

    /**
     * Exposes the stored class name as a constant field.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Participant";
    }

    /**
     * Writes one JSON object into the Participant table and returns the managed result. With
     * update true, an existing row with the same id is reused and only keys present in the JSON
     * change; otherwise, or when no row matches, a new row is created with that id. Nested objects
     * and arrays go to the linked proxies' own createOrUpdateUsingJsonObject with the same update
     * flag. Every step writes, so it must run inside a write transaction.
     */
    @SuppressWarnings("cast")
    public static Participant createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
        boolean update)
        throws JSONException {
        // Capacity 6 matches the six relationship keys (contact, event and the four lists) that
        // can be excluded below.
        final List<String> excludeFields = new ArrayList<String>(6);
        it_dramenia_meetmeregme_models_ParticipantRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Participant.class);
            ParticipantColumnInfo columnInfo = (ParticipantColumnInfo) realm.getSchema().getColumnInfo(Participant.class);
            // A JSON null id looks for the row whose key is null; any other value is read with
            // getLong and matched exactly.
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(columnInfo.idIndex);
            } else {
                rowIndex = table.findFirstLong(columnInfo.idIndex, json.getLong("id"));
            }
            // The thread-local context is filled only for the constructor, which reads it through
            // realm$injectObjectContext, and cleared in finally so a failure cannot leave a stale
            // row for the next proxy built on this thread. Defaults are refused (false), so
            // constructing the proxy cannot overwrite the stored values.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Participant.class), false, Collections.<String> emptyList());
                    obj = new it_dramenia_meetmeregme_models_ParticipantRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, or when update found no row with this id.
        if (obj == null) {
            // Relationships present in the JSON are listed so that construction skips their
            // default writes (the link and list setters return early for excluded names); their
            // values are written from the JSON right afterwards.
            if (json.has("contact")) {
                excludeFields.add("contact");
            }
            if (json.has("event")) {
                excludeFields.add("event");
            }
            if (json.has("params")) {
                excludeFields.add("params");
            }
            if (json.has("participantSessions")) {
                excludeFields.add("participantSessions");
            }
            if (json.has("participantSessionTimes")) {
                excludeFields.add("participantSessionTimes");
            }
            if (json.has("participantCovids")) {
                excludeFields.add("participantCovids");
            }
            // A JSON object without an id key cannot become a row here and is rejected with the
            // exception below.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit JSON null creates the row with a null key, which the
                    // non-required id column permits.
                    obj = (it_dramenia_meetmeregme_models_ParticipantRealmProxy) realm.createObjectInternal(Participant.class, null, true, excludeFields);
                } else {
                    // createObjectInternal takes the key as its second argument and accepts
                    // defaults (true), minus the excluded relationship fields.
                    obj = (it_dramenia_meetmeregme_models_ParticipantRealmProxy) realm.createObjectInternal(Participant.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here each key is applied only if present: a missing key leaves the column as it is
        // (on an update the old value survives), while an explicit JSON null clears it. The id key
        // is not applied again, since the key was fixed when the row was found or created.
        if (json.has("local_sort")) {
            if (json.isNull("local_sort")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$local_sort(null);
            } else {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$local_sort((String) json.getString("local_sort"));
            }
        }
        if (json.has("local_company")) {
            if (json.isNull("local_company")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$local_company(null);
            } else {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$local_company((String) json.getString("local_company"));
            }
        }
        // getInt converts numeric JSON values to int; a value it cannot convert throws
        // JSONException, and the fields handled above have already been written by then.
        if (json.has("contact_id")) {
            if (json.isNull("contact_id")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$contact_id(null);
            } else {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$contact_id((int) json.getInt("contact_id"));
            }
        }
        if (json.has("confirmation_code")) {
            if (json.isNull("confirmation_code")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$confirmation_code(null);
            } else {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$confirmation_code((String) json.getString("confirmation_code"));
            }
        }
        if (json.has("event_id")) {
            if (json.isNull("event_id")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$event_id(null);
            } else {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$event_id((int) json.getInt("event_id"));
            }
        }
        // A null contact clears the link; any other value must be a JSON object.
        if (json.has("contact")) {
            if (json.isNull("contact")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$contact(null);
            } else {
                // The nested contact is created or updated through the Contact proxy with the same
                // update flag, and the managed result is then linked.
                Contact contactObj = it_dramenia_meetmeregme_models_ContactRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("contact"), update);
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$contact(contactObj);
            }
        }
        if (json.has("deleted")) {
            if (json.isNull("deleted")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$deleted(null);
            } else {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$deleted((int) json.getInt("deleted"));
            }
        }
        if (json.has("confirmation_closed_time")) {
            if (json.isNull("confirmation_closed_time")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$confirmation_closed_time(null);
            } else {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$confirmation_closed_time((String) json.getString("confirmation_closed_time"));
            }
        }
        if (json.has("registration_code")) {
            if (json.isNull("registration_code")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$registration_code(null);
            } else {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$registration_code((String) json.getString("registration_code"));
            }
        }
        if (json.has("event")) {
            if (json.isNull("event")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$event(null);
            } else {
                // Same nested handling as contact, through the Event proxy.
                Event eventObj = it_dramenia_meetmeregme_models_EventRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("event"), update);
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$event(eventObj);
            }
        }
        if (json.has("confirmation_hash")) {
            if (json.isNull("confirmation_hash")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$confirmation_hash(null);
            } else {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$confirmation_hash((String) json.getString("confirmation_hash"));
            }
        }
        if (json.has("confirmation_time")) {
            if (json.isNull("confirmation_time")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$confirmation_time(null);
            } else {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$confirmation_time((String) json.getString("confirmation_time"));
            }
        }
        if (json.has("registration_time")) {
            if (json.isNull("registration_time")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$registration_time(null);
            } else {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$registration_time((String) json.getString("registration_time"));
            }
        }
        if (json.has("note")) {
            if (json.isNull("note")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$note(null);
            } else {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$note((String) json.getString("note"));
            }
        }
        if (json.has("offlineTimestamperId")) {
            if (json.isNull("offlineTimestamperId")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$offlineTimestamperId(null);
            } else {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$offlineTimestamperId((int) json.getInt("offlineTimestamperId"));
            }
        }
        if (json.has("offlineDirection")) {
            if (json.isNull("offlineDirection")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$offlineDirection(null);
            } else {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$offlineDirection((int) json.getInt("offlineDirection"));
            }
        }
        if (json.has("offlineSessionId")) {
            if (json.isNull("offlineSessionId")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$offlineSessionId(null);
            } else {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$offlineSessionId((int) json.getInt("offlineSessionId"));
            }
        }
        if (json.has("params")) {
            // A JSON null clears the list through the setter. Any other value must be an array
            // whose items replace the current contents: the list is cleared first, then each item
            // is created or updated through the Param proxy and appended in array order, so an
            // empty array leaves the list empty.
            if (json.isNull("params")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$params(null);
            } else {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmGet$params().clear();
                JSONArray array = json.getJSONArray("params");
                for (int i = 0; i < array.length(); i++) {
                    Param item = it_dramenia_meetmeregme_models_ParamRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmGet$params().add(item);
                }
            }
        }
        if (json.has("parent_id")) {
            if (json.isNull("parent_id")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$parent_id(null);
            } else {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$parent_id((int) json.getInt("parent_id"));
            }
        }
        if (json.has("participantSessions")) {
            if (json.isNull("participantSessions")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$participantSessions(null);
            } else {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmGet$participantSessions().clear();
                // Same replace-not-append handling as params, using the ParticipantSession proxy
                // for each array item.
                JSONArray array = json.getJSONArray("participantSessions");
                for (int i = 0; i < array.length(); i++) {
                    ParticipantSession item = it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmGet$participantSessions().add(item);
                }
            }
        }
        if (json.has("participantSessionTimes")) {
            if (json.isNull("participantSessionTimes")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$participantSessionTimes(null);
            } else {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmGet$participantSessionTimes().clear();
                // Same replace-not-append handling, using the ParticipantSessionTimes proxy for
                // each array item.
                JSONArray array = json.getJSONArray("participantSessionTimes");
                for (int i = 0; i < array.length(); i++) {
                    ParticipantSessionTimes item = it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmGet$participantSessionTimes().add(item);
                }
            }
        }
        if (json.has("active")) {
            if (json.isNull("active")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$active(null);
            } else {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$active((int) json.getInt("active"));
            }
        }
        if (json.has("participantCovids")) {
            if (json.isNull("participantCovids")) {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmSet$participantCovids(null);
            } else {
                ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmGet$participantCovids().clear();
                // Same replace-not-append handling, using the ParticipantCovid proxy for each
                // array item.
                JSONArray array = json.getJSONArray("participantCovids");
                for (int i = 0; i < array.length(); i++) {
                    ParticipantCovid item = it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj).realmGet$participantCovids().add(item);
                }
            }
        }
        // obj is always set by this point: either bound to an existing row or newly created,
        // because the remaining case threw above.
        return obj;
    }

    /**
     * Reads one Participant from a streaming JSON reader and stores it with copyToRealm, so it
     * always creates a new object and does not update an existing one. Unknown keys are skipped,
     * and a missing id key is rejected only after the whole object has been read.
     */
    @SuppressWarnings("cast")
    public static Participant createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Values are gathered in a plain unmanaged Participant, so the row can be created with its
        // key once the whole object has been read, wherever id appears in the stream.
        Participant obj = new Participant();
        it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface objProxy = (it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) obj;
        reader.beginObject();
        // Tracks whether an id key appeared at all; its value may still be null.
        boolean foundprimaryKeyInJson = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("local_sort")) {
                // The reader is peeked before reading so a JSON null can be consumed with
                // skipValue and stored as Java null instead of failing in nextString.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$local_sort((String) reader.nextString());
                } else {
                    // skipValue consumes the null token; without it the reader would still be
                    // positioned on the value and the next nextName call would fail.
                    reader.skipValue();
                    objProxy.realmSet$local_sort(null);
                }
            } else if (name.equals("local_company")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$local_company((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$local_company(null);
                }
            } else if (name.equals("contact_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt fails on non-integer numbers or non-numeric values, ending the whole
                    // parse with an exception.
                    objProxy.realmSet$contact_id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$contact_id(null);
                }
            } else if (name.equals("confirmation_code")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$confirmation_code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$confirmation_code(null);
                }
            } else if (name.equals("event_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$event_id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$event_id(null);
                }
            } else if (name.equals("contact")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$contact(null);
                } else {
                    // The nested object is parsed by the Contact proxy from the current reader
                    // position, which consumes it completely before the loop asks for the next
                    // name.
                    Contact contactObj = it_dramenia_meetmeregme_models_ContactRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$contact(contactObj);
                }
            } else if (name.equals("deleted")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$deleted((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$deleted(null);
                }
            } else if (name.equals("confirmation_closed_time")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$confirmation_closed_time((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$confirmation_closed_time(null);
                }
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // The key is set on the unmanaged Participant, not on this proxy, so the
                    // throwing id setter above is not involved; copyToRealm reads the key at the
                    // end.
                    objProxy.realmSet$id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // Counts as found for a null key too, which is a valid key value here.
                foundprimaryKeyInJson = true;
            } else if (name.equals("registration_code")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$registration_code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$registration_code(null);
                }
            } else if (name.equals("event")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$event(null);
                } else {
                    Event eventObj = it_dramenia_meetmeregme_models_EventRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$event(eventObj);
                }
            } else if (name.equals("confirmation_hash")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$confirmation_hash((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$confirmation_hash(null);
                }
            } else if (name.equals("confirmation_time")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$confirmation_time((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$confirmation_time(null);
                }
            } else if (name.equals("registration_time")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$registration_time((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$registration_time(null);
                }
            } else if (name.equals("note")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$note((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$note(null);
                }
            } else if (name.equals("offlineTimestamperId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$offlineTimestamperId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$offlineTimestamperId(null);
                }
            } else if (name.equals("offlineDirection")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$offlineDirection((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$offlineDirection(null);
                }
            } else if (name.equals("offlineSessionId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$offlineSessionId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$offlineSessionId(null);
                }
            } else if (name.equals("params")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$params(null);
                } else {
                    // A fresh unmanaged list is set first so the getter below returns it for
                    // appending; each array item is parsed by the Param proxy.
                    objProxy.realmSet$params(new RealmList<Param>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Param item = it_dramenia_meetmeregme_models_ParamRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$params().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("parent_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$parent_id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$parent_id(null);
                }
            } else if (name.equals("participantSessions")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$participantSessions(null);
                } else {
                    objProxy.realmSet$participantSessions(new RealmList<ParticipantSession>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ParticipantSession item = it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$participantSessions().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("participantSessionTimes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$participantSessionTimes(null);
                } else {
                    objProxy.realmSet$participantSessionTimes(new RealmList<ParticipantSessionTimes>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ParticipantSessionTimes item = it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$participantSessionTimes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("active")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$active((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$active(null);
                }
            } else if (name.equals("participantCovids")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$participantCovids(null);
                } else {
                    objProxy.realmSet$participantCovids(new RealmList<ParticipantCovid>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ParticipantCovid item = it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$participantCovids().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Keys that are not Participant properties are skipped together with their value,
                // whatever its shape.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so the reader has already moved past this object when the
        // exception is thrown.
        if (!foundprimaryKeyInJson) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The collected values become a managed object here; the unmanaged obj itself is not bound
        // to any row.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed Participant for the given object. An object already managed by this same
     * Realm file is returned as it is; otherwise, with update true and an existing row whose id
     * matches, that row is overwritten through update(); in every other case a new row is made by
     * copy(). The cache maps source objects to their managed counterparts for the whole operation,
     * so shared or circular references end up on one row.
     */
    public static Participant copyOrUpdate(Realm realm, Participant object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = ((RealmObjectProxy) object);
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // Managed objects are bound to the thread of their Realm, so one from a Realm on
                // another thread is rejected before any of its fields are read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this Realm, so there is nothing
                // to copy.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already handled earlier in this operation returns the managed object produced
        // then, which stops endless recursion through cycles.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Participant) cachedRealmObject;
        }

        it_dramenia_meetmeregme_models_ParticipantRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Participant.class);
            ParticipantColumnInfo columnInfo = (ParticipantColumnInfo) realm.getSchema().getColumnInfo(Participant.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            Number value = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$id();
            // A null key is matched against the row holding a null key, if any.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, value.longValue());
            }
            // No row with this key: fall back to copy, which creates one.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The existing row is wrapped with defaults refused, and the wrapper is cached
                // before update() runs so links that come back to this object resolve to it.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Participant.class), false, Collections.<String> emptyList());
                    realmObject = new it_dramenia_meetmeregme_models_ParticipantRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: update true and id 5 already stored updates row 5 in place; update false, or id
        // 5 absent, goes to copy and creates a row with key 5.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source id and copies every field into it. The new object is
     * put in the cache before any field is copied, so a link chain that returns to this source
     * resolves to the row being built. Links and list items are taken from the cache or sent to
     * their own proxy's copyOrUpdate with the same update flag.
     */
    public static Participant copy(Realm realm, Participant newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Participant) cachedRealmObject;
        }

        // Defaults are refused (false) so constructor-time values cannot mix with the values
        // copied below.
        Participant realmObject = realm.createObjectInternal(Participant.class, ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface realmObjectSource = (it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) newObject;
        it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface realmObjectCopy = (it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$local_sort(realmObjectSource.realmGet$local_sort());
        realmObjectCopy.realmSet$local_company(realmObjectSource.realmGet$local_company());
        realmObjectCopy.realmSet$contact_id(realmObjectSource.realmGet$contact_id());
        realmObjectCopy.realmSet$confirmation_code(realmObjectSource.realmGet$confirmation_code());
        realmObjectCopy.realmSet$event_id(realmObjectSource.realmGet$event_id());

        // A null contact leaves the link empty; otherwise the cached managed Contact is reused, or
        // one is produced by the Contact proxy.
        Contact contactObj = realmObjectSource.realmGet$contact();
        if (contactObj == null) {
            realmObjectCopy.realmSet$contact(null);
        } else {
            Contact cachecontact = (Contact) cache.get(contactObj);
            if (cachecontact != null) {
                realmObjectCopy.realmSet$contact(cachecontact);
            } else {
                realmObjectCopy.realmSet$contact(it_dramenia_meetmeregme_models_ContactRealmProxy.copyOrUpdate(realm, contactObj, update, cache));
            }
        }

        realmObjectCopy.realmSet$deleted(realmObjectSource.realmGet$deleted());
        realmObjectCopy.realmSet$confirmation_closed_time(realmObjectSource.realmGet$confirmation_closed_time());
        realmObjectCopy.realmSet$registration_code(realmObjectSource.realmGet$registration_code());

        Event eventObj = realmObjectSource.realmGet$event();
        if (eventObj == null) {
            realmObjectCopy.realmSet$event(null);
        } else {
            Event cacheevent = (Event) cache.get(eventObj);
            if (cacheevent != null) {
                realmObjectCopy.realmSet$event(cacheevent);
            } else {
                realmObjectCopy.realmSet$event(it_dramenia_meetmeregme_models_EventRealmProxy.copyOrUpdate(realm, eventObj, update, cache));
            }
        }

        realmObjectCopy.realmSet$confirmation_hash(realmObjectSource.realmGet$confirmation_hash());
        realmObjectCopy.realmSet$confirmation_time(realmObjectSource.realmGet$confirmation_time());
        realmObjectCopy.realmSet$registration_time(realmObjectSource.realmGet$registration_time());
        realmObjectCopy.realmSet$note(realmObjectSource.realmGet$note());
        realmObjectCopy.realmSet$offlineTimestamperId(realmObjectSource.realmGet$offlineTimestamperId());
        realmObjectCopy.realmSet$offlineDirection(realmObjectSource.realmGet$offlineDirection());
        realmObjectCopy.realmSet$offlineSessionId(realmObjectSource.realmGet$offlineSessionId());

        // A null source list leaves the new row's list as created; otherwise the target is cleared
        // and filled in source order, each item from the cache or the Param proxy.
        RealmList<Param> paramsList = realmObjectSource.realmGet$params();
        if (paramsList != null) {
            RealmList<Param> paramsRealmList = realmObjectCopy.realmGet$params();
            paramsRealmList.clear();
            for (int i = 0; i < paramsList.size(); i++) {
                Param paramsItem = paramsList.get(i);
                Param cacheparams = (Param) cache.get(paramsItem);
                if (cacheparams != null) {
                    paramsRealmList.add(cacheparams);
                } else {
                    paramsRealmList.add(it_dramenia_meetmeregme_models_ParamRealmProxy.copyOrUpdate(realm, paramsItem, update, cache));
                }
            }
        }

        realmObjectCopy.realmSet$parent_id(realmObjectSource.realmGet$parent_id());

        RealmList<ParticipantSession> participantSessionsList = realmObjectSource.realmGet$participantSessions();
        if (participantSessionsList != null) {
            RealmList<ParticipantSession> participantSessionsRealmList = realmObjectCopy.realmGet$participantSessions();
            participantSessionsRealmList.clear();
            for (int i = 0; i < participantSessionsList.size(); i++) {
                ParticipantSession participantSessionsItem = participantSessionsList.get(i);
                ParticipantSession cacheparticipantSessions = (ParticipantSession) cache.get(participantSessionsItem);
                if (cacheparticipantSessions != null) {
                    participantSessionsRealmList.add(cacheparticipantSessions);
                } else {
                    participantSessionsRealmList.add(it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.copyOrUpdate(realm, participantSessionsItem, update, cache));
                }
            }
        }

        RealmList<ParticipantSessionTimes> participantSessionTimesList = realmObjectSource.realmGet$participantSessionTimes();
        if (participantSessionTimesList != null) {
            RealmList<ParticipantSessionTimes> participantSessionTimesRealmList = realmObjectCopy.realmGet$participantSessionTimes();
            participantSessionTimesRealmList.clear();
            for (int i = 0; i < participantSessionTimesList.size(); i++) {
                ParticipantSessionTimes participantSessionTimesItem = participantSessionTimesList.get(i);
                ParticipantSessionTimes cacheparticipantSessionTimes = (ParticipantSessionTimes) cache.get(participantSessionTimesItem);
                if (cacheparticipantSessionTimes != null) {
                    participantSessionTimesRealmList.add(cacheparticipantSessionTimes);
                } else {
                    participantSessionTimesRealmList.add(it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.copyOrUpdate(realm, participantSessionTimesItem, update, cache));
                }
            }
        }

        realmObjectCopy.realmSet$active(realmObjectSource.realmGet$active());

        RealmList<ParticipantCovid> participantCovidsList = realmObjectSource.realmGet$participantCovids();
        if (participantCovidsList != null) {
            RealmList<ParticipantCovid> participantCovidsRealmList = realmObjectCopy.realmGet$participantCovids();
            participantCovidsRealmList.clear();
            for (int i = 0; i < participantCovidsList.size(); i++) {
                ParticipantCovid participantCovidsItem = participantCovidsList.get(i);
                ParticipantCovid cacheparticipantCovids = (ParticipantCovid) cache.get(participantCovidsItem);
                if (cacheparticipantCovids != null) {
                    participantCovidsRealmList.add(cacheparticipantCovids);
                } else {
                    participantCovidsRealmList.add(it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.copyOrUpdate(realm, participantCovidsItem, update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Writes one object straight into the native table and returns its row index, without building
     * proxies. An object already managed by this Realm file returns its own index with nothing
     * written. A key that already exists makes throwDuplicatePrimaryKeyException throw before any
     * field is written. Links and list items are inserted recursively, and the cache maps each
     * object to its row index so shared objects are inserted once.
     */
    public static long insert(Realm realm, Participant object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Participant.class);
        // The native table pointer is fetched once and reused for every column write below.
        long tableNativePtr = table.getNativePtr();
        ParticipantColumnInfo columnInfo = (ParticipantColumnInfo) realm.getSchema().getColumnInfo(Participant.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        // The key is read through the proxy interface, so an unmanaged Participant and a proxy
        // from another Realm are handled alike.
        Object primaryKeyValue = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$id());
        }
        // Example: inserting id 9 into a table without id 9 creates the row; inserting id 9 a
        // second time reaches throwDuplicatePrimaryKeyException.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the links and lists are written, so an object reachable again through them
        // maps to this row instead of being inserted twice.
        cache.put(object, rowIndex);
        java.lang.String realmGet$local_sort = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$local_sort();
        // The row is new, so null values are simply not written; the trailing false marks every
        // write as an ordinary value, not a default.
        if (realmGet$local_sort != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.local_sortIndex, rowIndex, realmGet$local_sort, false);
        }
        java.lang.String realmGet$local_company = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$local_company();
        if (realmGet$local_company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.local_companyIndex, rowIndex, realmGet$local_company, false);
        }
        Integer realmGet$contact_id = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$contact_id();
        if (realmGet$contact_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.contact_idIndex, rowIndex, realmGet$contact_id, false);
        }
        java.lang.String realmGet$confirmation_code = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$confirmation_code();
        if (realmGet$confirmation_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.confirmation_codeIndex, rowIndex, realmGet$confirmation_code, false);
        }
        Integer realmGet$event_id = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$event_id();
        if (realmGet$event_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.event_idIndex, rowIndex, realmGet$event_id, false);
        }

        // The linked Contact is inserted first if it has no row index yet, then its index is
        // stored in the link column.
        Contact contactObj = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$contact();
        if (contactObj != null) {
            Long cachecontact = cache.get(contactObj);
            if (cachecontact == null) {
                cachecontact = it_dramenia_meetmeregme_models_ContactRealmProxy.insert(realm, contactObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.contactIndex, rowIndex, cachecontact, false);
        }

        Integer realmGet$deleted = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$deleted();
        if (realmGet$deleted != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.deletedIndex, rowIndex, realmGet$deleted, false);
        }
        java.lang.String realmGet$confirmation_closed_time = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$confirmation_closed_time();
        if (realmGet$confirmation_closed_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.confirmation_closed_timeIndex, rowIndex, realmGet$confirmation_closed_time, false);
        }
        java.lang.String realmGet$registration_code = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$registration_code();
        if (realmGet$registration_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.registration_codeIndex, rowIndex, realmGet$registration_code, false);
        }

        Event eventObj = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$event();
        if (eventObj != null) {
            Long cacheevent = cache.get(eventObj);
            if (cacheevent == null) {
                cacheevent = it_dramenia_meetmeregme_models_EventRealmProxy.insert(realm, eventObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.eventIndex, rowIndex, cacheevent, false);
        }

        java.lang.String realmGet$confirmation_hash = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$confirmation_hash();
        if (realmGet$confirmation_hash != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.confirmation_hashIndex, rowIndex, realmGet$confirmation_hash, false);
        }
        java.lang.String realmGet$confirmation_time = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$confirmation_time();
        if (realmGet$confirmation_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.confirmation_timeIndex, rowIndex, realmGet$confirmation_time, false);
        }
        java.lang.String realmGet$registration_time = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$registration_time();
        if (realmGet$registration_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.registration_timeIndex, rowIndex, realmGet$registration_time, false);
        }
        java.lang.String realmGet$note = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$note();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
        }
        Integer realmGet$offlineTimestamperId = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$offlineTimestamperId();
        if (realmGet$offlineTimestamperId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.offlineTimestamperIdIndex, rowIndex, realmGet$offlineTimestamperId, false);
        }
        Integer realmGet$offlineDirection = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$offlineDirection();
        if (realmGet$offlineDirection != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.offlineDirectionIndex, rowIndex, realmGet$offlineDirection, false);
        }
        Integer realmGet$offlineSessionId = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$offlineSessionId();
        if (realmGet$offlineSessionId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.offlineSessionIdIndex, rowIndex, realmGet$offlineSessionId, false);
        }

        // A null list writes nothing. Otherwise each item's row index comes from the cache or from
        // inserting it through the Param proxy, and is appended in source order.
        RealmList<Param> paramsList = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$params();
        if (paramsList != null) {
            OsList paramsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.paramsIndex);
            for (Param paramsItem : paramsList) {
                Long cacheItemIndexparams = cache.get(paramsItem);
                if (cacheItemIndexparams == null) {
                    cacheItemIndexparams = it_dramenia_meetmeregme_models_ParamRealmProxy.insert(realm, paramsItem, cache);
                }
                paramsOsList.addRow(cacheItemIndexparams);
            }
        }

        Integer realmGet$parent_id = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$parent_id();
        if (realmGet$parent_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.parent_idIndex, rowIndex, realmGet$parent_id, false);
        }

        RealmList<ParticipantSession> participantSessionsList = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$participantSessions();
        if (participantSessionsList != null) {
            OsList participantSessionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.participantSessionsIndex);
            for (ParticipantSession participantSessionsItem : participantSessionsList) {
                Long cacheItemIndexparticipantSessions = cache.get(participantSessionsItem);
                if (cacheItemIndexparticipantSessions == null) {
                    cacheItemIndexparticipantSessions = it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.insert(realm, participantSessionsItem, cache);
                }
                participantSessionsOsList.addRow(cacheItemIndexparticipantSessions);
            }
        }

        RealmList<ParticipantSessionTimes> participantSessionTimesList = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$participantSessionTimes();
        if (participantSessionTimesList != null) {
            OsList participantSessionTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.participantSessionTimesIndex);
            for (ParticipantSessionTimes participantSessionTimesItem : participantSessionTimesList) {
                Long cacheItemIndexparticipantSessionTimes = cache.get(participantSessionTimesItem);
                if (cacheItemIndexparticipantSessionTimes == null) {
                    cacheItemIndexparticipantSessionTimes = it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.insert(realm, participantSessionTimesItem, cache);
                }
                participantSessionTimesOsList.addRow(cacheItemIndexparticipantSessionTimes);
            }
        }

        Integer realmGet$active = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$active();
        if (realmGet$active != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.activeIndex, rowIndex, realmGet$active, false);
        }

        RealmList<ParticipantCovid> participantCovidsList = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$participantCovids();
        if (participantCovidsList != null) {
            OsList participantCovidsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.participantCovidsIndex);
            for (ParticipantCovid participantCovidsItem : participantCovidsList) {
                Long cacheItemIndexparticipantCovids = cache.get(participantCovidsItem);
                if (cacheItemIndexparticipantCovids == null) {
                    cacheItemIndexparticipantCovids = it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.insert(realm, participantCovidsItem, cache);
                }
                participantCovidsOsList.addRow(cacheItemIndexparticipantCovids);
            }
        }

        // The returned index is the same value stored in the cache for this object.
        return rowIndex;
    }

    /**
     * Bulk form of insert: table, pointer and column info are fetched once for the whole iterator,
     * and each element goes through the same steps as the single-object insert. Elements already
     * present in the cache are skipped, and a duplicate key throws part-way, leaving the earlier
     * elements written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Participant.class);
        long tableNativePtr = table.getNativePtr();
        ParticipantColumnInfo columnInfo = (ParticipantColumnInfo) realm.getSchema().getColumnInfo(Participant.class);
        long pkColumnIndex = columnInfo.idIndex;
        Participant object = null;
        while (objects.hasNext()) {
            object = (Participant) objects.next();
            // Skipping cached objects means an element that appeared earlier in the iterator, or
            // was reached as a link of an earlier one, is not inserted again.
            if(!cache.containsKey(object)) {
                // Managed objects of this Realm file are only recorded with their existing row
                // index and nothing is written for them.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$id());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                java.lang.String realmGet$local_sort = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$local_sort();
                if (realmGet$local_sort != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.local_sortIndex, rowIndex, realmGet$local_sort, false);
                }
                java.lang.String realmGet$local_company = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$local_company();
                if (realmGet$local_company != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.local_companyIndex, rowIndex, realmGet$local_company, false);
                }
                Integer realmGet$contact_id = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$contact_id();
                if (realmGet$contact_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.contact_idIndex, rowIndex, realmGet$contact_id, false);
                }
                java.lang.String realmGet$confirmation_code = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$confirmation_code();
                if (realmGet$confirmation_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.confirmation_codeIndex, rowIndex, realmGet$confirmation_code, false);
                }
                Integer realmGet$event_id = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$event_id();
                if (realmGet$event_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.event_idIndex, rowIndex, realmGet$event_id, false);
                }

                Contact contactObj = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$contact();
                if (contactObj != null) {
                    Long cachecontact = cache.get(contactObj);
                    if (cachecontact == null) {
                        cachecontact = it_dramenia_meetmeregme_models_ContactRealmProxy.insert(realm, contactObj, cache);
                    }
                    // Links go through Table.setLink here instead of the static native call used
                    // by the single-object insert; both store the linked row index with the
                    // default flag off.
                    table.setLink(columnInfo.contactIndex, rowIndex, cachecontact, false);
                }

                Integer realmGet$deleted = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$deleted();
                if (realmGet$deleted != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.deletedIndex, rowIndex, realmGet$deleted, false);
                }
                java.lang.String realmGet$confirmation_closed_time = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$confirmation_closed_time();
                if (realmGet$confirmation_closed_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.confirmation_closed_timeIndex, rowIndex, realmGet$confirmation_closed_time, false);
                }
                java.lang.String realmGet$registration_code = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$registration_code();
                if (realmGet$registration_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.registration_codeIndex, rowIndex, realmGet$registration_code, false);
                }

                Event eventObj = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$event();
                if (eventObj != null) {
                    Long cacheevent = cache.get(eventObj);
                    if (cacheevent == null) {
                        cacheevent = it_dramenia_meetmeregme_models_EventRealmProxy.insert(realm, eventObj, cache);
                    }
                    table.setLink(columnInfo.eventIndex, rowIndex, cacheevent, false);
                }

                java.lang.String realmGet$confirmation_hash = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$confirmation_hash();
                if (realmGet$confirmation_hash != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.confirmation_hashIndex, rowIndex, realmGet$confirmation_hash, false);
                }
                java.lang.String realmGet$confirmation_time = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$confirmation_time();
                if (realmGet$confirmation_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.confirmation_timeIndex, rowIndex, realmGet$confirmation_time, false);
                }
                java.lang.String realmGet$registration_time = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$registration_time();
                if (realmGet$registration_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.registration_timeIndex, rowIndex, realmGet$registration_time, false);
                }
                java.lang.String realmGet$note = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$note();
                if (realmGet$note != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
                }
                Integer realmGet$offlineTimestamperId = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$offlineTimestamperId();
                if (realmGet$offlineTimestamperId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.offlineTimestamperIdIndex, rowIndex, realmGet$offlineTimestamperId, false);
                }
                Integer realmGet$offlineDirection = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$offlineDirection();
                if (realmGet$offlineDirection != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.offlineDirectionIndex, rowIndex, realmGet$offlineDirection, false);
                }
                Integer realmGet$offlineSessionId = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$offlineSessionId();
                if (realmGet$offlineSessionId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.offlineSessionIdIndex, rowIndex, realmGet$offlineSessionId, false);
                }

                RealmList<Param> paramsList = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$params();
                if (paramsList != null) {
                    OsList paramsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.paramsIndex);
                    for (Param paramsItem : paramsList) {
                        Long cacheItemIndexparams = cache.get(paramsItem);
                        if (cacheItemIndexparams == null) {
                            cacheItemIndexparams = it_dramenia_meetmeregme_models_ParamRealmProxy.insert(realm, paramsItem, cache);
                        }
                        paramsOsList.addRow(cacheItemIndexparams);
                    }
                }

                Integer realmGet$parent_id = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$parent_id();
                if (realmGet$parent_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.parent_idIndex, rowIndex, realmGet$parent_id, false);
                }

                RealmList<ParticipantSession> participantSessionsList = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$participantSessions();
                if (participantSessionsList != null) {
                    OsList participantSessionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.participantSessionsIndex);
                    for (ParticipantSession participantSessionsItem : participantSessionsList) {
                        Long cacheItemIndexparticipantSessions = cache.get(participantSessionsItem);
                        if (cacheItemIndexparticipantSessions == null) {
                            cacheItemIndexparticipantSessions = it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.insert(realm, participantSessionsItem, cache);
                        }
                        participantSessionsOsList.addRow(cacheItemIndexparticipantSessions);
                    }
                }

                RealmList<ParticipantSessionTimes> participantSessionTimesList = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$participantSessionTimes();
                if (participantSessionTimesList != null) {
                    OsList participantSessionTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.participantSessionTimesIndex);
                    for (ParticipantSessionTimes participantSessionTimesItem : participantSessionTimesList) {
                        Long cacheItemIndexparticipantSessionTimes = cache.get(participantSessionTimesItem);
                        if (cacheItemIndexparticipantSessionTimes == null) {
                            cacheItemIndexparticipantSessionTimes = it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.insert(realm, participantSessionTimesItem, cache);
                        }
                        participantSessionTimesOsList.addRow(cacheItemIndexparticipantSessionTimes);
                    }
                }

                Integer realmGet$active = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$active();
                if (realmGet$active != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.activeIndex, rowIndex, realmGet$active, false);
                }

                RealmList<ParticipantCovid> participantCovidsList = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$participantCovids();
                if (participantCovidsList != null) {
                    OsList participantCovidsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.participantCovidsIndex);
                    for (ParticipantCovid participantCovidsItem : participantCovidsList) {
                        Long cacheItemIndexparticipantCovids = cache.get(participantCovidsItem);
                        if (cacheItemIndexparticipantCovids == null) {
                            cacheItemIndexparticipantCovids = it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.insert(realm, participantCovidsItem, cache);
                        }
                        participantCovidsOsList.addRow(cacheItemIndexparticipantCovids);
                    }
                }

            }
        }
    }

    /**
     * Like insert, but an existing key reuses its row instead of throwing, so every column is
     * written: values where the source has them, nulls or cleared links where it does not. Lists
     * are rewritten in place when sizes match and cleared and refilled otherwise. Linked objects
     * are written through their own proxy's insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, Participant object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Participant.class);
        long tableNativePtr = table.getNativePtr();
        ParticipantColumnInfo columnInfo = (ParticipantColumnInfo) realm.getSchema().getColumnInfo(Participant.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$id());
        }
        // No row with this key yet: one is created; otherwise the existing row index from the
        // lookup is kept.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$id());
        }
        // Cached before the related objects are written, so a cycle leading back here stops at
        // this row.
        cache.put(object, rowIndex);
        java.lang.String realmGet$local_sort = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$local_sort();
        if (realmGet$local_sort != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.local_sortIndex, rowIndex, realmGet$local_sort, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.local_sortIndex, rowIndex, false);
        }
        java.lang.String realmGet$local_company = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$local_company();
        if (realmGet$local_company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.local_companyIndex, rowIndex, realmGet$local_company, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.local_companyIndex, rowIndex, false);
        }
        Integer realmGet$contact_id = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$contact_id();
        if (realmGet$contact_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.contact_idIndex, rowIndex, realmGet$contact_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contact_idIndex, rowIndex, false);
        }
        java.lang.String realmGet$confirmation_code = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$confirmation_code();
        if (realmGet$confirmation_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.confirmation_codeIndex, rowIndex, realmGet$confirmation_code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.confirmation_codeIndex, rowIndex, false);
        }
        Integer realmGet$event_id = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$event_id();
        if (realmGet$event_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.event_idIndex, rowIndex, realmGet$event_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.event_idIndex, rowIndex, false);
        }

        Contact contactObj = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$contact();
        if (contactObj != null) {
            Long cachecontact = cache.get(contactObj);
            if (cachecontact == null) {
                cachecontact = it_dramenia_meetmeregme_models_ContactRealmProxy.insertOrUpdate(realm, contactObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.contactIndex, rowIndex, cachecontact, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.contactIndex, rowIndex);
        }

        Integer realmGet$deleted = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$deleted();
        if (realmGet$deleted != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.deletedIndex, rowIndex, realmGet$deleted, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deletedIndex, rowIndex, false);
        }
        java.lang.String realmGet$confirmation_closed_time = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$confirmation_closed_time();
        if (realmGet$confirmation_closed_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.confirmation_closed_timeIndex, rowIndex, realmGet$confirmation_closed_time, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.confirmation_closed_timeIndex, rowIndex, false);
        }
        java.lang.String realmGet$registration_code = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$registration_code();
        if (realmGet$registration_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.registration_codeIndex, rowIndex, realmGet$registration_code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.registration_codeIndex, rowIndex, false);
        }

        Event eventObj = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$event();
        if (eventObj != null) {
            Long cacheevent = cache.get(eventObj);
            if (cacheevent == null) {
                cacheevent = it_dramenia_meetmeregme_models_EventRealmProxy.insertOrUpdate(realm, eventObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.eventIndex, rowIndex, cacheevent, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.eventIndex, rowIndex);
        }

        java.lang.String realmGet$confirmation_hash = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$confirmation_hash();
        if (realmGet$confirmation_hash != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.confirmation_hashIndex, rowIndex, realmGet$confirmation_hash, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.confirmation_hashIndex, rowIndex, false);
        }
        java.lang.String realmGet$confirmation_time = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$confirmation_time();
        if (realmGet$confirmation_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.confirmation_timeIndex, rowIndex, realmGet$confirmation_time, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.confirmation_timeIndex, rowIndex, false);
        }
        java.lang.String realmGet$registration_time = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$registration_time();
        if (realmGet$registration_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.registration_timeIndex, rowIndex, realmGet$registration_time, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.registration_timeIndex, rowIndex, false);
        }
        java.lang.String realmGet$note = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$note();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noteIndex, rowIndex, false);
        }
        Integer realmGet$offlineTimestamperId = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$offlineTimestamperId();
        if (realmGet$offlineTimestamperId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.offlineTimestamperIdIndex, rowIndex, realmGet$offlineTimestamperId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.offlineTimestamperIdIndex, rowIndex, false);
        }
        Integer realmGet$offlineDirection = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$offlineDirection();
        if (realmGet$offlineDirection != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.offlineDirectionIndex, rowIndex, realmGet$offlineDirection, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.offlineDirectionIndex, rowIndex, false);
        }
        Integer realmGet$offlineSessionId = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$offlineSessionId();
        if (realmGet$offlineSessionId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.offlineSessionIdIndex, rowIndex, realmGet$offlineSessionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.offlineSessionIdIndex, rowIndex, false);
        }

        // The native list for params is opened before the source list is read, so its current size
        // can be compared.
        OsList paramsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.paramsIndex);
        RealmList<Param> paramsList = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$params();
        // Cache lookups here return row indices (Long), not managed objects as in the copy path.
        // Example: 2 source items and 2 stored entries overwrite positions 0 and 1; a null source
        // list goes to the else branch and only clears.
        if (paramsList != null && paramsList.size() == paramsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = paramsList.size();
            for (int i = 0; i < objects; i++) {
                Param paramsItem = paramsList.get(i);
                Long cacheItemIndexparams = cache.get(paramsItem);
                if (cacheItemIndexparams == null) {
                    cacheItemIndexparams = it_dramenia_meetmeregme_models_ParamRealmProxy.insertOrUpdate(realm, paramsItem, cache);
                }
                paramsOsList.setRow(i, cacheItemIndexparams);
            }
        } else {
            // Clearing happens even when the source list is null, so a null list on the source
            // ends as an empty stored list.
            paramsOsList.removeAll();
            if (paramsList != null) {
                for (Param paramsItem : paramsList) {
                    Long cacheItemIndexparams = cache.get(paramsItem);
                    if (cacheItemIndexparams == null) {
                        cacheItemIndexparams = it_dramenia_meetmeregme_models_ParamRealmProxy.insertOrUpdate(realm, paramsItem, cache);
                    }
                    paramsOsList.addRow(cacheItemIndexparams);
                }
            }
        }

        // parent_id is written between the lists in the same order as the schema lists the
        // properties; the order has no effect on the result.
        Integer realmGet$parent_id = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$parent_id();
        if (realmGet$parent_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.parent_idIndex, rowIndex, realmGet$parent_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parent_idIndex, rowIndex, false);
        }

        OsList participantSessionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.participantSessionsIndex);
        RealmList<ParticipantSession> participantSessionsList = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$participantSessions();
        if (participantSessionsList != null && participantSessionsList.size() == participantSessionsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = participantSessionsList.size();
            for (int i = 0; i < objects; i++) {
                ParticipantSession participantSessionsItem = participantSessionsList.get(i);
                Long cacheItemIndexparticipantSessions = cache.get(participantSessionsItem);
                if (cacheItemIndexparticipantSessions == null) {
                    cacheItemIndexparticipantSessions = it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.insertOrUpdate(realm, participantSessionsItem, cache);
                }
                participantSessionsOsList.setRow(i, cacheItemIndexparticipantSessions);
            }
        } else {
            participantSessionsOsList.removeAll();
            if (participantSessionsList != null) {
                for (ParticipantSession participantSessionsItem : participantSessionsList) {
                    Long cacheItemIndexparticipantSessions = cache.get(participantSessionsItem);
                    if (cacheItemIndexparticipantSessions == null) {
                        cacheItemIndexparticipantSessions = it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.insertOrUpdate(realm, participantSessionsItem, cache);
                    }
                    participantSessionsOsList.addRow(cacheItemIndexparticipantSessions);
                }
            }
        }

        OsList participantSessionTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.participantSessionTimesIndex);
        RealmList<ParticipantSessionTimes> participantSessionTimesList = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$participantSessionTimes();
        if (participantSessionTimesList != null && participantSessionTimesList.size() == participantSessionTimesOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = participantSessionTimesList.size();
            for (int i = 0; i < objects; i++) {
                ParticipantSessionTimes participantSessionTimesItem = participantSessionTimesList.get(i);
                Long cacheItemIndexparticipantSessionTimes = cache.get(participantSessionTimesItem);
                if (cacheItemIndexparticipantSessionTimes == null) {
                    cacheItemIndexparticipantSessionTimes = it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.insertOrUpdate(realm, participantSessionTimesItem, cache);
                }
                participantSessionTimesOsList.setRow(i, cacheItemIndexparticipantSessionTimes);
            }
        } else {
            participantSessionTimesOsList.removeAll();
            if (participantSessionTimesList != null) {
                for (ParticipantSessionTimes participantSessionTimesItem : participantSessionTimesList) {
                    Long cacheItemIndexparticipantSessionTimes = cache.get(participantSessionTimesItem);
                    if (cacheItemIndexparticipantSessionTimes == null) {
                        cacheItemIndexparticipantSessionTimes = it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.insertOrUpdate(realm, participantSessionTimesItem, cache);
                    }
                    participantSessionTimesOsList.addRow(cacheItemIndexparticipantSessionTimes);
                }
            }
        }

        Integer realmGet$active = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$active();
        if (realmGet$active != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.activeIndex, rowIndex, realmGet$active, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activeIndex, rowIndex, false);
        }

        OsList participantCovidsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.participantCovidsIndex);
        RealmList<ParticipantCovid> participantCovidsList = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$participantCovids();
        if (participantCovidsList != null && participantCovidsList.size() == participantCovidsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = participantCovidsList.size();
            for (int i = 0; i < objects; i++) {
                ParticipantCovid participantCovidsItem = participantCovidsList.get(i);
                Long cacheItemIndexparticipantCovids = cache.get(participantCovidsItem);
                if (cacheItemIndexparticipantCovids == null) {
                    cacheItemIndexparticipantCovids = it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.insertOrUpdate(realm, participantCovidsItem, cache);
                }
                participantCovidsOsList.setRow(i, cacheItemIndexparticipantCovids);
            }
        } else {
            participantCovidsOsList.removeAll();
            if (participantCovidsList != null) {
                for (ParticipantCovid participantCovidsItem : participantCovidsList) {
                    Long cacheItemIndexparticipantCovids = cache.get(participantCovidsItem);
                    if (cacheItemIndexparticipantCovids == null) {
                        cacheItemIndexparticipantCovids = it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.insertOrUpdate(realm, participantCovidsItem, cache);
                    }
                    participantCovidsOsList.addRow(cacheItemIndexparticipantCovids);
                }
            }
        }

        // The returned index is the row that was reused or created for this key.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: shared lookups happen once, cached elements are skipped,
     * managed objects of this Realm are only recorded, and every other element overwrites or
     * creates its row exactly as the single-object form does.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Participant.class);
        long tableNativePtr = table.getNativePtr();
        ParticipantColumnInfo columnInfo = (ParticipantColumnInfo) realm.getSchema().getColumnInfo(Participant.class);
        long pkColumnIndex = columnInfo.idIndex;
        Participant object = null;
        while (objects.hasNext()) {
            object = (Participant) objects.next();
            // An element reached earlier, directly or through a link, is not written a second
            // time.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$id());
                }
                // An existing key is not an error here; that row is overwritten field by field
                // below.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                java.lang.String realmGet$local_sort = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$local_sort();
                if (realmGet$local_sort != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.local_sortIndex, rowIndex, realmGet$local_sort, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.local_sortIndex, rowIndex, false);
                }
                java.lang.String realmGet$local_company = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$local_company();
                if (realmGet$local_company != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.local_companyIndex, rowIndex, realmGet$local_company, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.local_companyIndex, rowIndex, false);
                }
                Integer realmGet$contact_id = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$contact_id();
                if (realmGet$contact_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.contact_idIndex, rowIndex, realmGet$contact_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contact_idIndex, rowIndex, false);
                }
                java.lang.String realmGet$confirmation_code = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$confirmation_code();
                if (realmGet$confirmation_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.confirmation_codeIndex, rowIndex, realmGet$confirmation_code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.confirmation_codeIndex, rowIndex, false);
                }
                Integer realmGet$event_id = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$event_id();
                if (realmGet$event_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.event_idIndex, rowIndex, realmGet$event_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.event_idIndex, rowIndex, false);
                }

                Contact contactObj = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$contact();
                if (contactObj != null) {
                    Long cachecontact = cache.get(contactObj);
                    if (cachecontact == null) {
                        cachecontact = it_dramenia_meetmeregme_models_ContactRealmProxy.insertOrUpdate(realm, contactObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.contactIndex, rowIndex, cachecontact, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.contactIndex, rowIndex);
                }

                Integer realmGet$deleted = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$deleted();
                if (realmGet$deleted != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.deletedIndex, rowIndex, realmGet$deleted, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deletedIndex, rowIndex, false);
                }
                java.lang.String realmGet$confirmation_closed_time = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$confirmation_closed_time();
                if (realmGet$confirmation_closed_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.confirmation_closed_timeIndex, rowIndex, realmGet$confirmation_closed_time, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.confirmation_closed_timeIndex, rowIndex, false);
                }
                java.lang.String realmGet$registration_code = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$registration_code();
                if (realmGet$registration_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.registration_codeIndex, rowIndex, realmGet$registration_code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.registration_codeIndex, rowIndex, false);
                }

                Event eventObj = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$event();
                if (eventObj != null) {
                    Long cacheevent = cache.get(eventObj);
                    if (cacheevent == null) {
                        cacheevent = it_dramenia_meetmeregme_models_EventRealmProxy.insertOrUpdate(realm, eventObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.eventIndex, rowIndex, cacheevent, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.eventIndex, rowIndex);
                }

                java.lang.String realmGet$confirmation_hash = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$confirmation_hash();
                if (realmGet$confirmation_hash != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.confirmation_hashIndex, rowIndex, realmGet$confirmation_hash, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.confirmation_hashIndex, rowIndex, false);
                }
                java.lang.String realmGet$confirmation_time = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$confirmation_time();
                if (realmGet$confirmation_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.confirmation_timeIndex, rowIndex, realmGet$confirmation_time, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.confirmation_timeIndex, rowIndex, false);
                }
                java.lang.String realmGet$registration_time = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$registration_time();
                if (realmGet$registration_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.registration_timeIndex, rowIndex, realmGet$registration_time, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.registration_timeIndex, rowIndex, false);
                }
                java.lang.String realmGet$note = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$note();
                if (realmGet$note != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.noteIndex, rowIndex, false);
                }
                Integer realmGet$offlineTimestamperId = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$offlineTimestamperId();
                if (realmGet$offlineTimestamperId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.offlineTimestamperIdIndex, rowIndex, realmGet$offlineTimestamperId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.offlineTimestamperIdIndex, rowIndex, false);
                }
                Integer realmGet$offlineDirection = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$offlineDirection();
                if (realmGet$offlineDirection != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.offlineDirectionIndex, rowIndex, realmGet$offlineDirection, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.offlineDirectionIndex, rowIndex, false);
                }
                Integer realmGet$offlineSessionId = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$offlineSessionId();
                if (realmGet$offlineSessionId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.offlineSessionIdIndex, rowIndex, realmGet$offlineSessionId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.offlineSessionIdIndex, rowIndex, false);
                }

                OsList paramsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.paramsIndex);
                RealmList<Param> paramsList = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$params();
                // objectsCount is named differently from the iterator parameter objects, which is
                // still in use by the enclosing loop.
                if (paramsList != null && paramsList.size() == paramsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectsCount = paramsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Param paramsItem = paramsList.get(i);
                        Long cacheItemIndexparams = cache.get(paramsItem);
                        if (cacheItemIndexparams == null) {
                            cacheItemIndexparams = it_dramenia_meetmeregme_models_ParamRealmProxy.insertOrUpdate(realm, paramsItem, cache);
                        }
                        paramsOsList.setRow(i, cacheItemIndexparams);
                    }
                } else {
                    paramsOsList.removeAll();
                    if (paramsList != null) {
                        for (Param paramsItem : paramsList) {
                            Long cacheItemIndexparams = cache.get(paramsItem);
                            if (cacheItemIndexparams == null) {
                                cacheItemIndexparams = it_dramenia_meetmeregme_models_ParamRealmProxy.insertOrUpdate(realm, paramsItem, cache);
                            }
                            paramsOsList.addRow(cacheItemIndexparams);
                        }
                    }
                }

                Integer realmGet$parent_id = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$parent_id();
                if (realmGet$parent_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.parent_idIndex, rowIndex, realmGet$parent_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.parent_idIndex, rowIndex, false);
                }

                OsList participantSessionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.participantSessionsIndex);
                RealmList<ParticipantSession> participantSessionsList = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$participantSessions();
                if (participantSessionsList != null && participantSessionsList.size() == participantSessionsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectsCount = participantSessionsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        ParticipantSession participantSessionsItem = participantSessionsList.get(i);
                        Long cacheItemIndexparticipantSessions = cache.get(participantSessionsItem);
                        if (cacheItemIndexparticipantSessions == null) {
                            cacheItemIndexparticipantSessions = it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.insertOrUpdate(realm, participantSessionsItem, cache);
                        }
                        participantSessionsOsList.setRow(i, cacheItemIndexparticipantSessions);
                    }
                } else {
                    participantSessionsOsList.removeAll();
                    if (participantSessionsList != null) {
                        for (ParticipantSession participantSessionsItem : participantSessionsList) {
                            Long cacheItemIndexparticipantSessions = cache.get(participantSessionsItem);
                            if (cacheItemIndexparticipantSessions == null) {
                                cacheItemIndexparticipantSessions = it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.insertOrUpdate(realm, participantSessionsItem, cache);
                            }
                            participantSessionsOsList.addRow(cacheItemIndexparticipantSessions);
                        }
                    }
                }

                OsList participantSessionTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.participantSessionTimesIndex);
                RealmList<ParticipantSessionTimes> participantSessionTimesList = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$participantSessionTimes();
                if (participantSessionTimesList != null && participantSessionTimesList.size() == participantSessionTimesOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectsCount = participantSessionTimesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        ParticipantSessionTimes participantSessionTimesItem = participantSessionTimesList.get(i);
                        Long cacheItemIndexparticipantSessionTimes = cache.get(participantSessionTimesItem);
                        if (cacheItemIndexparticipantSessionTimes == null) {
                            cacheItemIndexparticipantSessionTimes = it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.insertOrUpdate(realm, participantSessionTimesItem, cache);
                        }
                        participantSessionTimesOsList.setRow(i, cacheItemIndexparticipantSessionTimes);
                    }
                } else {
                    participantSessionTimesOsList.removeAll();
                    if (participantSessionTimesList != null) {
                        for (ParticipantSessionTimes participantSessionTimesItem : participantSessionTimesList) {
                            Long cacheItemIndexparticipantSessionTimes = cache.get(participantSessionTimesItem);
                            if (cacheItemIndexparticipantSessionTimes == null) {
                                cacheItemIndexparticipantSessionTimes = it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.insertOrUpdate(realm, participantSessionTimesItem, cache);
                            }
                            participantSessionTimesOsList.addRow(cacheItemIndexparticipantSessionTimes);
                        }
                    }
                }

                Integer realmGet$active = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$active();
                if (realmGet$active != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.activeIndex, rowIndex, realmGet$active, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.activeIndex, rowIndex, false);
                }

                OsList participantCovidsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.participantCovidsIndex);
                RealmList<ParticipantCovid> participantCovidsList = ((it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) object).realmGet$participantCovids();
                if (participantCovidsList != null && participantCovidsList.size() == participantCovidsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectsCount = participantCovidsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        ParticipantCovid participantCovidsItem = participantCovidsList.get(i);
                        Long cacheItemIndexparticipantCovids = cache.get(participantCovidsItem);
                        if (cacheItemIndexparticipantCovids == null) {
                            cacheItemIndexparticipantCovids = it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.insertOrUpdate(realm, participantCovidsItem, cache);
                        }
                        participantCovidsOsList.setRow(i, cacheItemIndexparticipantCovids);
                    }
                } else {
                    participantCovidsOsList.removeAll();
                    if (participantCovidsList != null) {
                        for (ParticipantCovid participantCovidsItem : participantCovidsList) {
                            Long cacheItemIndexparticipantCovids = cache.get(participantCovidsItem);
                            if (cacheItemIndexparticipantCovids == null) {
                                cacheItemIndexparticipantCovids = it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.insertOrUpdate(realm, participantCovidsItem, cache);
                            }
                            participantCovidsOsList.addRow(cacheItemIndexparticipantCovids);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged Participant from a managed one, following links and lists down to
     * maxDepth. The cache records, for each managed object, the unmanaged copy and the smallest
     * depth it was reached at, so a shared object yields one copy. Example with maxDepth 1: the
     * root at depth 0 copies its lists with items at depth 1; those items' own lists become null,
     * and links they would follow at depth 2 return null.
     */
    public static Participant createDetachedCopy(Participant realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond the depth limit, or for a null source, the caller gets null, which is how links
        // past maxDepth end up empty.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Participant unmanagedObject;
        // First visit: the new copy is cached with its depth before any field is filled, so cycles
        // back to this object find it.
        if (cachedObject == null) {
            unmanagedObject = new Participant();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at the same or a shallower depth, so that copy already reaches at
                // least as far and is reused.
                return (Participant)cachedObject.object;
            }
            // Previously reached deeper than now: the same copy is refilled from this shallower
            // depth so it can follow more levels, and the recorded depth is lowered.
            unmanagedObject = (Participant)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface unmanagedCopy = (it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) unmanagedObject;
        it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface realmSource = (it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$local_sort(realmSource.realmGet$local_sort());
        unmanagedCopy.realmSet$local_company(realmSource.realmGet$local_company());
        unmanagedCopy.realmSet$contact_id(realmSource.realmGet$contact_id());
        unmanagedCopy.realmSet$confirmation_code(realmSource.realmGet$confirmation_code());
        unmanagedCopy.realmSet$event_id(realmSource.realmGet$event_id());

        // Deep copy of contact
        unmanagedCopy.realmSet$contact(it_dramenia_meetmeregme_models_ContactRealmProxy.createDetachedCopy(realmSource.realmGet$contact(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$deleted(realmSource.realmGet$deleted());
        unmanagedCopy.realmSet$confirmation_closed_time(realmSource.realmGet$confirmation_closed_time());
        // The key is set on the unmanaged Participant, not on a proxy, so the throwing id setter
        // is not involved.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$registration_code(realmSource.realmGet$registration_code());

        // Deep copy of event
        unmanagedCopy.realmSet$event(it_dramenia_meetmeregme_models_EventRealmProxy.createDetachedCopy(realmSource.realmGet$event(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$confirmation_hash(realmSource.realmGet$confirmation_hash());
        unmanagedCopy.realmSet$confirmation_time(realmSource.realmGet$confirmation_time());
        unmanagedCopy.realmSet$registration_time(realmSource.realmGet$registration_time());
        unmanagedCopy.realmSet$note(realmSource.realmGet$note());
        unmanagedCopy.realmSet$offlineTimestamperId(realmSource.realmGet$offlineTimestamperId());
        unmanagedCopy.realmSet$offlineDirection(realmSource.realmGet$offlineDirection());
        unmanagedCopy.realmSet$offlineSessionId(realmSource.realmGet$offlineSessionId());

        // Deep copy of params
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than to an empty list, so a
            // detached copy shows null where the limit cut it off.
            unmanagedCopy.realmSet$params(null);
        } else {
            // Below the limit a new unmanaged list is attached first and filled in source order,
            // each item detached one level deeper through the Param proxy.
            RealmList<Param> managedparamsList = realmSource.realmGet$params();
            RealmList<Param> unmanagedparamsList = new RealmList<Param>();
            unmanagedCopy.realmSet$params(unmanagedparamsList);
            int nextDepth = currentDepth + 1;
            int size = managedparamsList.size();
            for (int i = 0; i < size; i++) {
                Param item = it_dramenia_meetmeregme_models_ParamRealmProxy.createDetachedCopy(managedparamsList.get(i), nextDepth, maxDepth, cache);
                unmanagedparamsList.add(item);
            }
        }
        unmanagedCopy.realmSet$parent_id(realmSource.realmGet$parent_id());

        // Deep copy of participantSessions
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$participantSessions(null);
        } else {
            RealmList<ParticipantSession> managedparticipantSessionsList = realmSource.realmGet$participantSessions();
            RealmList<ParticipantSession> unmanagedparticipantSessionsList = new RealmList<ParticipantSession>();
            unmanagedCopy.realmSet$participantSessions(unmanagedparticipantSessionsList);
            int nextDepth = currentDepth + 1;
            int size = managedparticipantSessionsList.size();
            for (int i = 0; i < size; i++) {
                ParticipantSession item = it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.createDetachedCopy(managedparticipantSessionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedparticipantSessionsList.add(item);
            }
        }

        // Deep copy of participantSessionTimes
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$participantSessionTimes(null);
        } else {
            RealmList<ParticipantSessionTimes> managedparticipantSessionTimesList = realmSource.realmGet$participantSessionTimes();
            RealmList<ParticipantSessionTimes> unmanagedparticipantSessionTimesList = new RealmList<ParticipantSessionTimes>();
            unmanagedCopy.realmSet$participantSessionTimes(unmanagedparticipantSessionTimesList);
            int nextDepth = currentDepth + 1;
            int size = managedparticipantSessionTimesList.size();
            for (int i = 0; i < size; i++) {
                ParticipantSessionTimes item = it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.createDetachedCopy(managedparticipantSessionTimesList.get(i), nextDepth, maxDepth, cache);
                unmanagedparticipantSessionTimesList.add(item);
            }
        }
        unmanagedCopy.realmSet$active(realmSource.realmGet$active());

        // Deep copy of participantCovids
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$participantCovids(null);
        } else {
            RealmList<ParticipantCovid> managedparticipantCovidsList = realmSource.realmGet$participantCovids();
            RealmList<ParticipantCovid> unmanagedparticipantCovidsList = new RealmList<ParticipantCovid>();
            unmanagedCopy.realmSet$participantCovids(unmanagedparticipantCovidsList);
            int nextDepth = currentDepth + 1;
            int size = managedparticipantCovidsList.size();
            for (int i = 0; i < size; i++) {
                ParticipantCovid item = it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.createDetachedCopy(managedparticipantCovidsList.get(i), nextDepth, maxDepth, cache);
                unmanagedparticipantCovidsList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the managed realmObject with the values of newObject, nulls
     * included, except the primary key, which already matches. Links and list items are taken from
     * the cache or produced by their proxy's copyOrUpdate with update true, so nested objects are
     * merged by key as well. Returns realmObject itself.
     */
    static Participant update(Realm realm, Participant realmObject, Participant newObject, Map<RealmModel, RealmObjectProxy> cache) {
        it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface realmObjectTarget = (it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) realmObject;
        it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface realmObjectSource = (it_dramenia_meetmeregme_models_ParticipantRealmProxyInterface) newObject;
        // Unlike createOrUpdateUsingJsonObject, a null here is written as null, so fields missing
        // from newObject are cleared.
        realmObjectTarget.realmSet$local_sort(realmObjectSource.realmGet$local_sort());
        realmObjectTarget.realmSet$local_company(realmObjectSource.realmGet$local_company());
        realmObjectTarget.realmSet$contact_id(realmObjectSource.realmGet$contact_id());
        realmObjectTarget.realmSet$confirmation_code(realmObjectSource.realmGet$confirmation_code());
        realmObjectTarget.realmSet$event_id(realmObjectSource.realmGet$event_id());
        Contact contactObj = realmObjectSource.realmGet$contact();
        if (contactObj == null) {
            realmObjectTarget.realmSet$contact(null);
        } else {
            Contact cachecontact = (Contact) cache.get(contactObj);
            if (cachecontact != null) {
                realmObjectTarget.realmSet$contact(cachecontact);
            } else {
                // Nested contacts are always merged with update true, whatever flag the outer call
                // started with.
                realmObjectTarget.realmSet$contact(it_dramenia_meetmeregme_models_ContactRealmProxy.copyOrUpdate(realm, contactObj, true, cache));
            }
        }
        realmObjectTarget.realmSet$deleted(realmObjectSource.realmGet$deleted());
        realmObjectTarget.realmSet$confirmation_closed_time(realmObjectSource.realmGet$confirmation_closed_time());
        realmObjectTarget.realmSet$registration_code(realmObjectSource.realmGet$registration_code());
        Event eventObj = realmObjectSource.realmGet$event();
        if (eventObj == null) {
            realmObjectTarget.realmSet$event(null);
        } else {
            Event cacheevent = (Event) cache.get(eventObj);
            if (cacheevent != null) {
                realmObjectTarget.realmSet$event(cacheevent);
            } else {
                realmObjectTarget.realmSet$event(it_dramenia_meetmeregme_models_EventRealmProxy.copyOrUpdate(realm, eventObj, true, cache));
            }
        }
        realmObjectTarget.realmSet$confirmation_hash(realmObjectSource.realmGet$confirmation_hash());
        realmObjectTarget.realmSet$confirmation_time(realmObjectSource.realmGet$confirmation_time());
        realmObjectTarget.realmSet$registration_time(realmObjectSource.realmGet$registration_time());
        realmObjectTarget.realmSet$note(realmObjectSource.realmGet$note());
        realmObjectTarget.realmSet$offlineTimestamperId(realmObjectSource.realmGet$offlineTimestamperId());
        realmObjectTarget.realmSet$offlineDirection(realmObjectSource.realmGet$offlineDirection());
        realmObjectTarget.realmSet$offlineSessionId(realmObjectSource.realmGet$offlineSessionId());
        RealmList<Param> paramsList = realmObjectSource.realmGet$params();
        RealmList<Param> paramsRealmList = realmObjectTarget.realmGet$params();
        // Example: 3 new params against 3 stored rewrite positions 0 to 2 with set; 1 against 3
        // clear the list and add 1; a null list on newObject clears the stored list.
        if (paramsList != null && paramsList.size() == paramsRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = paramsList.size();
            for (int i = 0; i < objects; i++) {
                Param paramsItem = paramsList.get(i);
                Param cacheparams = (Param) cache.get(paramsItem);
                if (cacheparams != null) {
                    paramsRealmList.set(i, cacheparams);
                } else {
                    paramsRealmList.set(i, it_dramenia_meetmeregme_models_ParamRealmProxy.copyOrUpdate(realm, paramsItem, true, cache));
                }
            }
        } else {
            // Clearing here also covers the case where newObject's list is null, leaving the
            // stored list empty.
            paramsRealmList.clear();
            if (paramsList != null) {
                for (int i = 0; i < paramsList.size(); i++) {
                    Param paramsItem = paramsList.get(i);
                    Param cacheparams = (Param) cache.get(paramsItem);
                    if (cacheparams != null) {
                        paramsRealmList.add(cacheparams);
                    } else {
                        paramsRealmList.add(it_dramenia_meetmeregme_models_ParamRealmProxy.copyOrUpdate(realm, paramsItem, true, cache));
                    }
                }
            }
        }
        realmObjectTarget.realmSet$parent_id(realmObjectSource.realmGet$parent_id());
        RealmList<ParticipantSession> participantSessionsList = realmObjectSource.realmGet$participantSessions();
        RealmList<ParticipantSession> participantSessionsRealmList = realmObjectTarget.realmGet$participantSessions();
        if (participantSessionsList != null && participantSessionsList.size() == participantSessionsRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = participantSessionsList.size();
            for (int i = 0; i < objects; i++) {
                ParticipantSession participantSessionsItem = participantSessionsList.get(i);
                ParticipantSession cacheparticipantSessions = (ParticipantSession) cache.get(participantSessionsItem);
                if (cacheparticipantSessions != null) {
                    participantSessionsRealmList.set(i, cacheparticipantSessions);
                } else {
                    participantSessionsRealmList.set(i, it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.copyOrUpdate(realm, participantSessionsItem, true, cache));
                }
            }
        } else {
            participantSessionsRealmList.clear();
            if (participantSessionsList != null) {
                for (int i = 0; i < participantSessionsList.size(); i++) {
                    ParticipantSession participantSessionsItem = participantSessionsList.get(i);
                    ParticipantSession cacheparticipantSessions = (ParticipantSession) cache.get(participantSessionsItem);
                    if (cacheparticipantSessions != null) {
                        participantSessionsRealmList.add(cacheparticipantSessions);
                    } else {
                        participantSessionsRealmList.add(it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.copyOrUpdate(realm, participantSessionsItem, true, cache));
                    }
                }
            }
        }
        RealmList<ParticipantSessionTimes> participantSessionTimesList = realmObjectSource.realmGet$participantSessionTimes();
        RealmList<ParticipantSessionTimes> participantSessionTimesRealmList = realmObjectTarget.realmGet$participantSessionTimes();
        if (participantSessionTimesList != null && participantSessionTimesList.size() == participantSessionTimesRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = participantSessionTimesList.size();
            for (int i = 0; i < objects; i++) {
                ParticipantSessionTimes participantSessionTimesItem = participantSessionTimesList.get(i);
                ParticipantSessionTimes cacheparticipantSessionTimes = (ParticipantSessionTimes) cache.get(participantSessionTimesItem);
                if (cacheparticipantSessionTimes != null) {
                    participantSessionTimesRealmList.set(i, cacheparticipantSessionTimes);
                } else {
                    participantSessionTimesRealmList.set(i, it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.copyOrUpdate(realm, participantSessionTimesItem, true, cache));
                }
            }
        } else {
            participantSessionTimesRealmList.clear();
            if (participantSessionTimesList != null) {
                for (int i = 0; i < participantSessionTimesList.size(); i++) {
                    ParticipantSessionTimes participantSessionTimesItem = participantSessionTimesList.get(i);
                    ParticipantSessionTimes cacheparticipantSessionTimes = (ParticipantSessionTimes) cache.get(participantSessionTimesItem);
                    if (cacheparticipantSessionTimes != null) {
                        participantSessionTimesRealmList.add(cacheparticipantSessionTimes);
                    } else {
                        participantSessionTimesRealmList.add(it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.copyOrUpdate(realm, participantSessionTimesItem, true, cache));
                    }
                }
            }
        }
        realmObjectTarget.realmSet$active(realmObjectSource.realmGet$active());
        RealmList<ParticipantCovid> participantCovidsList = realmObjectSource.realmGet$participantCovids();
        RealmList<ParticipantCovid> participantCovidsRealmList = realmObjectTarget.realmGet$participantCovids();
        if (participantCovidsList != null && participantCovidsList.size() == participantCovidsRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = participantCovidsList.size();
            for (int i = 0; i < objects; i++) {
                ParticipantCovid participantCovidsItem = participantCovidsList.get(i);
                ParticipantCovid cacheparticipantCovids = (ParticipantCovid) cache.get(participantCovidsItem);
                if (cacheparticipantCovids != null) {
                    participantCovidsRealmList.set(i, cacheparticipantCovids);
                } else {
                    participantCovidsRealmList.set(i, it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.copyOrUpdate(realm, participantCovidsItem, true, cache));
                }
            }
        } else {
            participantCovidsRealmList.clear();
            if (participantCovidsList != null) {
                for (int i = 0; i < participantCovidsList.size(); i++) {
                    ParticipantCovid participantCovidsItem = participantCovidsList.get(i);
                    ParticipantCovid cacheparticipantCovids = (ParticipantCovid) cache.get(participantCovidsItem);
                    if (cacheparticipantCovids != null) {
                        participantCovidsRealmList.add(cacheparticipantCovids);
                    } else {
                        participantCovidsRealmList.add(it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.copyOrUpdate(realm, participantCovidsItem, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds a debug string from the current row values. Links show only the class name or "null",
     * and lists show only their size, e.g. {params:RealmList<Param>[2]}, so related objects are
     * never walked.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object whose row or Realm is no longer valid is reported as "Invalid object" instead
        // of failing inside the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Participant = proxy[");
        stringBuilder.append("{local_sort:");
        stringBuilder.append(realmGet$local_sort() != null ? realmGet$local_sort() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{local_company:");
        stringBuilder.append(realmGet$local_company() != null ? realmGet$local_company() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contact_id:");
        stringBuilder.append(realmGet$contact_id() != null ? realmGet$contact_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmation_code:");
        stringBuilder.append(realmGet$confirmation_code() != null ? realmGet$confirmation_code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{event_id:");
        stringBuilder.append(realmGet$event_id() != null ? realmGet$event_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contact:");
        stringBuilder.append(realmGet$contact() != null ? "Contact" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deleted:");
        stringBuilder.append(realmGet$deleted() != null ? realmGet$deleted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmation_closed_time:");
        stringBuilder.append(realmGet$confirmation_closed_time() != null ? realmGet$confirmation_closed_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{registration_code:");
        stringBuilder.append(realmGet$registration_code() != null ? realmGet$registration_code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{event:");
        stringBuilder.append(realmGet$event() != null ? "Event" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmation_hash:");
        stringBuilder.append(realmGet$confirmation_hash() != null ? realmGet$confirmation_hash() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmation_time:");
        stringBuilder.append(realmGet$confirmation_time() != null ? realmGet$confirmation_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{registration_time:");
        stringBuilder.append(realmGet$registration_time() != null ? realmGet$registration_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{note:");
        stringBuilder.append(realmGet$note() != null ? realmGet$note() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{offlineTimestamperId:");
        stringBuilder.append(realmGet$offlineTimestamperId() != null ? realmGet$offlineTimestamperId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{offlineDirection:");
        stringBuilder.append(realmGet$offlineDirection() != null ? realmGet$offlineDirection() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{offlineSessionId:");
        stringBuilder.append(realmGet$offlineSessionId() != null ? realmGet$offlineSessionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{params:");
        stringBuilder.append("RealmList<Param>[").append(realmGet$params().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parent_id:");
        stringBuilder.append(realmGet$parent_id() != null ? realmGet$parent_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{participantSessions:");
        stringBuilder.append("RealmList<ParticipantSession>[").append(realmGet$participantSessions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{participantSessionTimes:");
        stringBuilder.append("RealmList<ParticipantSessionTimes>[").append(realmGet$participantSessionTimes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{active:");
        stringBuilder.append(realmGet$active() != null ? realmGet$active() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{participantCovids:");
        stringBuilder.append("RealmList<ParticipantCovid>[").append(realmGet$participantCovids().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other proxies and Realm code access to this object's realm and row; the link and list
     * setters read the row index through it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row, not its field values: Realm file path, table name and row
     * index. For example, row index 5 contributes (int)(5 ^ 0) = 5, and an index of 2^32 + 1 folds
     * to (int)((2^32 + 1) ^ 1) = 0. Two proxies for the same row get the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point at the same row of the same
     * table in the same Realm file; field values are not compared, so a managed proxy never equals
     * an unmanaged Participant.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() comparison rather than instanceof, so a plain Participant or another subclass
        // is never equal to this proxy.
        if (o == null || getClass() != o.getClass()) return false;

        it_dramenia_meetmeregme_models_ParticipantRealmProxy aParticipant = (it_dramenia_meetmeregme_models_ParticipantRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aParticipant.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aParticipant.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after the path and table name checks have passed.
        if (proxyState.getRow$realm().getIndex() != aParticipant.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
