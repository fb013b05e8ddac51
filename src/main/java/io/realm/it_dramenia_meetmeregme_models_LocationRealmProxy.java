/*
 * Maps the Location model onto one native table row that has 25 columns: 24 scalar columns plus
 * sessions, a list of links to Session rows, with id as a nullable integer primary key. A managed
 * instance gets its ProxyState, and through it its realm and row, from realm$injectObjectContext,
 * which reads the shared object context that the static helpers fill just before they construct a
 * proxy. Accessors reach the row through the column indexes cached in LocationColumnInfo, and
 * setters behave differently while the object is still under construction. The static helpers move
 * data in and out of the table: JSON objects and streams, copy/copyOrUpdate/update for object
 * graphs, insert/insertOrUpdate for native writes keyed by row index, and createDetachedCopy for
 * unmanaged snapshots. Session links go through the Session proxy's matching helper, and a
 * per-call cache map makes a source object that is reached twice resolve to one row.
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
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import it.dramenia.meetmeregme.models.Location;
import it.dramenia.meetmeregme.models.Session;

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
 * Subclass of Location whose accessors read and write a native row instead of Java fields. It
 * implements RealmObjectProxy so that framework code can reach its proxyState. It also implements
 * the Location proxy interface, whose realmGet$/realmSet$ accessors the static helpers below call
 * through casts on both managed proxies and plain unmanaged Location objects.
 */
public class it_dramenia_meetmeregme_models_LocationRealmProxy extends Location
    implements RealmObjectProxy, it_dramenia_meetmeregme_models_LocationRealmProxyInterface {

    /**
     * Holds the native column index of each of the 25 Location properties, resolved by name from a
     * schema. A proxy reads every cell through one of these indexes, so an instance is tied to the
     * schema it was built from. copy(boolean) and the two-argument constructor produce independent
     * copies of the same indexes, with the mutable flag passed on to the base class.
     */
    static final class LocationColumnInfo extends ColumnInfo {
        /**
         * Column of the primary key. createOrUpdateUsingJsonObject, copyOrUpdate, insert and
         * insertOrUpdate copy it into pkColumnIndex for their lookup by id.
         */
        long idIndex;
        long nameIndex;
        long hall_idIndex;
        long activeIndex;
        long event_idIndex;
        long deletedIndex;
        long customer_idIndex;
        /**
         * Column holding the link list to Session rows. It is read through getModelList or wrapped
         * in a new OsList, never through the scalar getLong/getString calls that the other indexes
         * use.
         */
        long sessionsIndex;
        long canvasIndex;
        long leaflet_info_groupIndex;
        /**
         * Column of the only DOUBLE property. Its accessors use getDouble/setDouble, and the JSON
         * readers fill it with getDouble or nextDouble.
         */
        long scaleIndex;
        long type_unnumberedIndex;
        long capacity_labelIndex;
        long drag_drop_success_unnumberedIndex;
        long message_operation_not_allowedIndex;
        long button_show_participant_list_labelIndex;
        long show_participant_nameIndex;
        long label_success_titleIndex;
        long lable_error_titleIndex;
        long drag_drop_successIndex;
        long generic_error_drag_dropIndex;
        long label_locationIndex;
        long label_blockIndex;
        long type_allIndex;
        long label_participantIndex;

        /**
         * Resolves each index by looking up the "Location" object schema and calling
         * addColumnDetails once per property. The first argument is the Java field name and the
         * second is the column name, and these are identical for every property here. The 25
         * passed to super matches the number of properties registered below and in
         * createExpectedObjectSchemaInfo, so adding a property means changing both counts, this
         * list, and the copy method.
         */
        LocationColumnInfo(OsSchemaInfo schemaInfo) {
            super(25);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Location");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.hall_idIndex = addColumnDetails("hall_id", "hall_id", objectSchemaInfo);
            this.activeIndex = addColumnDetails("active", "active", objectSchemaInfo);
            this.event_idIndex = addColumnDetails("event_id", "event_id", objectSchemaInfo);
            this.deletedIndex = addColumnDetails("deleted", "deleted", objectSchemaInfo);
            this.customer_idIndex = addColumnDetails("customer_id", "customer_id", objectSchemaInfo);
            this.sessionsIndex = addColumnDetails("sessions", "sessions", objectSchemaInfo);
            this.canvasIndex = addColumnDetails("canvas", "canvas", objectSchemaInfo);
            this.leaflet_info_groupIndex = addColumnDetails("leaflet_info_group", "leaflet_info_group", objectSchemaInfo);
            this.scaleIndex = addColumnDetails("scale", "scale", objectSchemaInfo);
            this.type_unnumberedIndex = addColumnDetails("type_unnumbered", "type_unnumbered", objectSchemaInfo);
            this.capacity_labelIndex = addColumnDetails("capacity_label", "capacity_label", objectSchemaInfo);
            this.drag_drop_success_unnumberedIndex = addColumnDetails("drag_drop_success_unnumbered", "drag_drop_success_unnumbered", objectSchemaInfo);
            this.message_operation_not_allowedIndex = addColumnDetails("message_operation_not_allowed", "message_operation_not_allowed", objectSchemaInfo);
            this.button_show_participant_list_labelIndex = addColumnDetails("button_show_participant_list_label", "button_show_participant_list_label", objectSchemaInfo);
            this.show_participant_nameIndex = addColumnDetails("show_participant_name", "show_participant_name", objectSchemaInfo);
            this.label_success_titleIndex = addColumnDetails("label_success_title", "label_success_title", objectSchemaInfo);
            this.lable_error_titleIndex = addColumnDetails("lable_error_title", "lable_error_title", objectSchemaInfo);
            this.drag_drop_successIndex = addColumnDetails("drag_drop_success", "drag_drop_success", objectSchemaInfo);
            this.generic_error_drag_dropIndex = addColumnDetails("generic_error_drag_drop", "generic_error_drag_drop", objectSchemaInfo);
            this.label_locationIndex = addColumnDetails("label_location", "label_location", objectSchemaInfo);
            this.label_blockIndex = addColumnDetails("label_block", "label_block", objectSchemaInfo);
            this.type_allIndex = addColumnDetails("type_all", "type_all", objectSchemaInfo);
            this.label_participantIndex = addColumnDetails("label_participant", "label_participant", objectSchemaInfo);
        }

        /**
         * Builds a copy of src. The base constructor handles the shared ColumnInfo state and the
         * mutable flag, and then copy(src, this) transfers the 25 index fields that the base class
         * does not know about.
         */
        LocationColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class obtain a copy of the concrete subtype without knowing its fields;
         * the result is built from this instance through the copy constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new LocationColumnInfo(this, mutable);
        }

        /**
         * Both casts require LocationColumnInfo arguments; any other ColumnInfo subtype fails with
         * a ClassCastException. A field that is left out of the assignments below keeps Java's
         * default of 0 in a fresh copy, so it would silently point at column index 0 instead of
         * its own column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final LocationColumnInfo src = (LocationColumnInfo) rawSrc;
            final LocationColumnInfo dst = (LocationColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.hall_idIndex = src.hall_idIndex;
            dst.activeIndex = src.activeIndex;
            dst.event_idIndex = src.event_idIndex;
            dst.deletedIndex = src.deletedIndex;
            dst.customer_idIndex = src.customer_idIndex;
            dst.sessionsIndex = src.sessionsIndex;
            dst.canvasIndex = src.canvasIndex;
            dst.leaflet_info_groupIndex = src.leaflet_info_groupIndex;
            dst.scaleIndex = src.scaleIndex;
            dst.type_unnumberedIndex = src.type_unnumberedIndex;
            dst.capacity_labelIndex = src.capacity_labelIndex;
            dst.drag_drop_success_unnumberedIndex = src.drag_drop_success_unnumberedIndex;
            dst.message_operation_not_allowedIndex = src.message_operation_not_allowedIndex;
            dst.button_show_participant_list_labelIndex = src.button_show_participant_list_labelIndex;
            dst.show_participant_nameIndex = src.show_participant_nameIndex;
            dst.label_success_titleIndex = src.label_success_titleIndex;
            dst.lable_error_titleIndex = src.lable_error_titleIndex;
            dst.drag_drop_successIndex = src.drag_drop_successIndex;
            dst.generic_error_drag_dropIndex = src.generic_error_drag_dropIndex;
            dst.label_locationIndex = src.label_locationIndex;
            dst.label_blockIndex = src.label_blockIndex;
            dst.type_allIndex = src.type_allIndex;
            dst.label_participantIndex = src.label_participantIndex;
        }
    }

    /**
     * Built once, when the class is initialised, from createExpectedObjectSchemaInfo.
     * getExpectedObjectSchemaInfo hands out this same instance on every call rather than building
     * a new one.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext from the context's column info. Every getter and
     * setter indexes the row through it, so it must be filled before any accessor runs on a proxy.
     */
    private LocationColumnInfo columnInfo;
    /**
     * Binds this object to its realm and row, and carries the state that the setters consult: the
     * construction flag, acceptDefaultValue and the excludeFields list. realm$injectObjectContext
     * creates it once, and a later call leaves it as it is.
     */
    private ProxyState<Location> proxyState;
    /**
     * Lazily built RealmList over the sessions column. The first realmGet$sessions call fills it,
     * and later calls return the same instance. realmSet$sessions writes through a freshly fetched
     * native list and does not touch this field.
     */
    private RealmList<Session> sessionsRealmList;

    /**
     * The body dereferences proxyState, which is not assigned here, so realm$injectObjectContext
     * must already have bound it by the time the body runs. This is why
     * createOrUpdateUsingJsonObject and copyOrUpdate fill the shared object context before calling
     * new. Marking construction finished switches the setters from their default-value branch to
     * direct row writes, and makes realmSet$id throw instead of ignoring the value.
     */
    it_dramenia_meetmeregme_models_LocationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Idempotent: a second call returns early, so the first row binding stays in place. Otherwise
     * it takes the realm, row, column info, acceptDefaultValue flag and excluded field names from
     * the shared context. The cast to LocationColumnInfo assumes the context was filled with
     * Location's column info, which is what the callers in this class pass via
     * getColumnInfo(Location.class).
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (LocationColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the realm is still usable, then returns null for a null cell; the schema
     * declares id nullable even though it is the primary key. Otherwise it narrows the stored long
     * to int, keeping the low 32 bits, so a stored 42 comes back as Integer 42.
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
     * While the object is under construction, any assignment is dropped, so the key given when the
     * row was created stays in place. After construction the method throws RealmException once the
     * realm has been validated. For the same reason copy() and update() do not call this on a
     * managed target, while createDetachedCopy does call it, but on an unmanaged Location.
     */
    public void realmSet$id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // The primary key is left untouched while the object is being built
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // This is primary key, and it can only be set before object was added to the Realm.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns the cell as stored, without the isNull check that the numeric getters need in order
     * to return null.
     */
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Sets the pattern shared by the scalar setters. During construction the value is either
     * dropped (defaults not accepted) or written through the row's table with the trailing flag
     * set to true, and the method returns before any validity check. After construction the realm
     * is checked and the Row is written. A null value goes to setNull instead of being passed to
     * the typed setter.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            // copy() creates its row with acceptDefaultValue set to false, so values that a
            // Location sets on itself while being built are dropped here and cannot overwrite what
            // copy writes next.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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
     * hall_id is a nullable INTEGER column. The isNull check lets callers tell an empty cell
     * (null) apart from a stored 0.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$hall_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.hall_idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.hall_idIndex);
    }

    /**
     * The null branch matters because value is an Integer: passing a null Integer where setLong
     * expects a long would unbox it and throw a NullPointerException.
     */
    public void realmSet$hall_id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hall_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.hall_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hall_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.hall_idIndex, value);
        }
    }

    /**
     * active is stored as a nullable INTEGER, not a boolean, so any int round-trips; JSON input
     * fills it with getInt or nextInt.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$active() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.activeIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.activeIndex);
    }

    /**
     * Same flow as realmSet$hall_id. For example, realmSet$active(1) on a finished proxy validates
     * the realm and stores 1L in the active column.
     */
    public void realmSet$active(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.activeIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.activeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.activeIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.activeIndex, value);
        }
    }

    /**
     * Returns the event_id cell narrowed to int, or null when the cell is empty.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$event_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.event_idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.event_idIndex);
    }

    /**
     * event_id follows the same construction and null rules as the other Integer setters.
     */
    public void realmSet$event_id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.event_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.event_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.event_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.event_idIndex, value);
        }
    }

    /**
     * deleted is a plain nullable INTEGER column. Nothing in this class filters rows by it; it is
     * copied like any other scalar.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$deleted() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.deletedIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.deletedIndex);
    }

    /**
     * Writes the deleted column with the shared pattern: a default write during construction, or a
     * validated Row write afterwards.
     */
    public void realmSet$deleted(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deletedIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.deletedIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deletedIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.deletedIndex, value);
        }
    }

    /**
     * customer_id is read like the other Integer columns: null for an empty cell, otherwise the
     * long narrowed to int.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$customer_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.customer_idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.customer_idIndex);
    }

    /**
     * Same pattern as the other Integer setters; null clears the customer_id cell instead of
     * storing 0.
     */
    public void realmSet$customer_id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.customer_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.customer_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customer_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.customer_idIndex, value);
        }
    }

    /**
     * The validity check runs before the cache test, so even a cached list is refused once the
     * realm can no longer be used. On the first call the native list for the column is wrapped as
     * a RealmList of Session tied to this realm. Every later call returns that same wrapper
     * instance.
     */
    public RealmList<Session> realmGet$sessions() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (sessionsRealmList != null) {
            return sessionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.sessionsIndex);
            sessionsRealmList = new RealmList<Session>(Session.class, osList, proxyState.getRealm$realm());
            return sessionsRealmList;
        }
    }

    /**
     * Replaces the contents of the sessions link list. During construction it does nothing unless
     * defaults are accepted and "sessions" is not excluded; createOrUpdateUsingJsonObject excludes
     * it because it refills the list afterwards. Unlike the scalar setters, the construction
     * branch does not return after its preparation and falls through to the list write below.
     */
    public void realmSet$sessions(RealmList<Session> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("sessions")) {
                return;
            }
            // For an unmanaged input list, a new RealmList is built in which null or already
            // managed items are kept as they are and unmanaged Sessions are replaced by
            // realm.copyToRealm copies. The caller's own list is not modified, because value is
            // rebound to the new list.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Session> original = value;
                value = new RealmList<Session>();
                for (Session item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // From here the native list is made to hold the rows of value's items, in order.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.sessionsIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            // Example: native list [A, B], value [B, A]. Slot 0 is pointed at B's row and slot 1
            // at A's row, with no removal in between. checkValidObject is called on each item
            // before its row index is read.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // When the sizes differ or value is null, the native list is emptied first. A null
            // value therefore leaves an empty list rather than a null column. For example, with 3
            // stored links and a 1-item value, 3 links are removed and 1 is appended.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * canvas is a nullable STRING column, read directly without an isNull check.
     */
    public String realmGet$canvas() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.canvasIndex);
    }

    /**
     * Writes canvas with the shared string-setter pattern: a default write with the flag set to
     * true during construction, and a validated Row write or setNull afterwards.
     */
    public void realmSet$canvas(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.canvasIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.canvasIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.canvasIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.canvasIndex, value);
        }
    }

    /**
     * leaflet_info_group is a nullable STRING column; the getter returns the stored string as is.
     */
    public String realmGet$leaflet_info_group() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.leaflet_info_groupIndex);
    }

    /**
     * Same flow as realmSet$name; a null value clears the leaflet_info_group cell.
     */
    public void realmSet$leaflet_info_group(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.leaflet_info_groupIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.leaflet_info_groupIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.leaflet_info_groupIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.leaflet_info_groupIndex, value);
        }
    }

    /**
     * scale is the only DOUBLE column. An empty cell returns null, and otherwise the stored double
     * is boxed; for example, 1.5 returns Double 1.5.
     */
    public Double realmGet$scale() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.scaleIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDouble(columnInfo.scaleIndex);
    }

    /**
     * The null branch avoids unboxing a null Double for setDouble. The JSON readers supply the
     * value through getDouble or nextDouble, so a JSON integer such as 2 arrives as 2.0.
     */
    public void realmSet$scale(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.scaleIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.scaleIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.scaleIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.scaleIndex, value);
        }
    }

    /**
     * type_unnumbered is a nullable STRING column in this schema, not a number; the getter returns
     * the text as stored.
     */
    public String realmGet$type_unnumbered() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.type_unnumberedIndex);
    }

    /**
     * Writes type_unnumbered with the shared string-setter pattern.
     */
    public void realmSet$type_unnumbered(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.type_unnumberedIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.type_unnumberedIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.type_unnumberedIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.type_unnumberedIndex, value);
        }
    }

    /**
     * capacity_label is a nullable STRING column read directly from the row.
     */
    public String realmGet$capacity_label() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.capacity_labelIndex);
    }

    /**
     * Same string-setter flow; null clears capacity_label.
     */
    public void realmSet$capacity_label(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.capacity_labelIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.capacity_labelIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.capacity_labelIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.capacity_labelIndex, value);
        }
    }

    /**
     * drag_drop_success_unnumbered is a nullable STRING column read directly from the row.
     */
    public String realmGet$drag_drop_success_unnumbered() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.drag_drop_success_unnumberedIndex);
    }

    /**
     * Same string-setter flow; during construction the value is written only when defaults are
     * accepted.
     */
    public void realmSet$drag_drop_success_unnumbered(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.drag_drop_success_unnumberedIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.drag_drop_success_unnumberedIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.drag_drop_success_unnumberedIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.drag_drop_success_unnumberedIndex, value);
        }
    }

    /**
     * message_operation_not_allowed is a nullable STRING column read directly from the row.
     */
    public String realmGet$message_operation_not_allowed() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.message_operation_not_allowedIndex);
    }

    /**
     * Same string-setter flow, validated against the realm once construction is over.
     */
    public void realmSet$message_operation_not_allowed(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.message_operation_not_allowedIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.message_operation_not_allowedIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.message_operation_not_allowedIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.message_operation_not_allowedIndex, value);
        }
    }

    /**
     * button_show_participant_list_label is a nullable STRING column read directly from the row.
     */
    public String realmGet$button_show_participant_list_label() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.button_show_participant_list_labelIndex);
    }

    /**
     * Same string-setter flow for button_show_participant_list_label.
     */
    public void realmSet$button_show_participant_list_label(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.button_show_participant_list_labelIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.button_show_participant_list_labelIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.button_show_participant_list_labelIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.button_show_participant_list_labelIndex, value);
        }
    }

    /**
     * show_participant_name is an INTEGER column, not text; an empty cell yields null and a stored
     * value is narrowed to int.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$show_participant_name() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.show_participant_nameIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.show_participant_nameIndex);
    }

    /**
     * Uses setLong rather than setString because the schema declares show_participant_name as
     * INTEGER.
     */
    public void realmSet$show_participant_name(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.show_participant_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.show_participant_nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.show_participant_nameIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.show_participant_nameIndex, value);
        }
    }

    /**
     * label_success_title is a nullable STRING column read directly from the row.
     */
    public String realmGet$label_success_title() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.label_success_titleIndex);
    }

    /**
     * Same string-setter flow for label_success_title.
     */
    public void realmSet$label_success_title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.label_success_titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.label_success_titleIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.label_success_titleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.label_success_titleIndex, value);
        }
    }

    /**
     * The column name is lable_error_title, spelled this way consistently in the schema, the JSON
     * keys and toString, so the spelling must match in all of them.
     */
    public String realmGet$lable_error_title() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lable_error_titleIndex);
    }

    /**
     * Same string-setter flow for lable_error_title.
     */
    public void realmSet$lable_error_title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lable_error_titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.lable_error_titleIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lable_error_titleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.lable_error_titleIndex, value);
        }
    }

    /**
     * drag_drop_success is a separate nullable STRING column from drag_drop_success_unnumbered.
     */
    public String realmGet$drag_drop_success() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.drag_drop_successIndex);
    }

    /**
     * Same string-setter flow for drag_drop_success.
     */
    public void realmSet$drag_drop_success(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.drag_drop_successIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.drag_drop_successIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.drag_drop_successIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.drag_drop_successIndex, value);
        }
    }

    /**
     * generic_error_drag_drop is a nullable STRING column read directly from the row.
     */
    public String realmGet$generic_error_drag_drop() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.generic_error_drag_dropIndex);
    }

    /**
     * Same string-setter flow for generic_error_drag_drop.
     */
    public void realmSet$generic_error_drag_drop(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.generic_error_drag_dropIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.generic_error_drag_dropIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.generic_error_drag_dropIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.generic_error_drag_dropIndex, value);
        }
    }

    /**
     * label_location is a nullable STRING column read directly from the row.
     */
    public String realmGet$label_location() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.label_locationIndex);
    }

    /**
     * Same string-setter flow for label_location.
     */
    public void realmSet$label_location(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.label_locationIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.label_locationIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.label_locationIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.label_locationIndex, value);
        }
    }

    /**
     * label_block is a nullable STRING column read directly from the row.
     */
    public String realmGet$label_block() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.label_blockIndex);
    }

    /**
     * Same string-setter flow for label_block.
     */
    public void realmSet$label_block(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.label_blockIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.label_blockIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.label_blockIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.label_blockIndex, value);
        }
    }

    /**
     * type_all is an INTEGER column, unlike type_unnumbered, which is a STRING column; an empty
     * cell yields null.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$type_all() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.type_allIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.type_allIndex);
    }

    /**
     * Same Integer-setter flow; the null branch avoids unboxing a null Integer for setLong.
     */
    public void realmSet$type_all(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.type_allIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.type_allIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.type_allIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.type_allIndex, value);
        }
    }

    /**
     * label_participant is the last column registered in the schema; it is a nullable STRING read
     * directly from the row.
     */
    public String realmGet$label_participant() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.label_participantIndex);
    }

    /**
     * Same string-setter flow for label_participant.
     */
    public void realmSet$label_participant(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.label_participantIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.label_participantIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.label_participantIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.label_participantIndex, value);
        }
    }

    /**
     * Declares the schema this class expects, reserving room for 25 persisted and 0 computed
     * properties. id is an INTEGER that is both primary key and indexed but not required, so a
     * null id is a legal key; this is why the lookups below use findFirstNull when the id is null.
     * The other scalars are neither primary, indexed nor required, so they accept null. sessions
     * is declared as a LIST link to the "Session" class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Location", 25, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("hall_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("active", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("event_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("deleted", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("customer_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedLinkProperty("sessions", RealmFieldType.LIST, "Session");
        builder.addPersistedProperty("canvas", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("leaflet_info_group", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("scale", RealmFieldType.DOUBLE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("type_unnumbered", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("capacity_label", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("drag_drop_success_unnumbered", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("message_operation_not_allowed", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("button_show_participant_list_label", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("show_participant_name", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("label_success_title", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("lable_error_title", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("drag_drop_success", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("generic_error_drag_drop", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("label_location", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("label_block", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("type_all", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("label_participant", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the shared instance built once at class initialisation.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh index table for the given schema. The indexes depend on the schema passed in,
     * so they are not shared statically the way expectedObjectSchemaInfo is.
     */
    public static LocationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LocationColumnInfo(schemaInfo);
    }

    /**
     * Same literal as INTERNAL_CLASS_NAME and as the class name used with getObjectSchemaInfo and
     * the schema builder; changing one without the others would break the lookup of the Location
     * schema.
     */
    public static String getSimpleClassName() {
        return "Location";
    }

    /**
     * Exposes the internal class name as a compile-time constant, so it can be referenced without
     * calling any method of the proxy.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Location";
    }

    /**
     * Applies a JSONObject to a Location row. With update set, it first looks for an existing row
     * by id. If none is found, or update is false, it creates a row keyed by the JSON id and
     * throws IllegalArgumentException when the key is absent. Keys that appear in the JSON are
     * then written; keys that are missing leave the row as it is, and an explicit JSON null stores
     * null.
     */
    public static Location createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Sized for one entry because sessions is the only field this method ever excludes.
        final List<String> excludeFields = new ArrayList<String>(1);
        Location obj = null;
        if (update) {
            Table table = realm.getTable(Location.class);
            LocationColumnInfo columnInfo = (LocationColumnInfo) realm.getSchema().getColumnInfo(Location.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for a JSON null and for a missing key. With update
            // set and no "id" key, the search is therefore for the row whose id is null. With
            // {"id":7}, the search is findFirstLong(pk, 7).
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled with the found row, acceptDefaultValue set to false and no
                // excluded fields, right before the constructor reads it. The finally block clears
                // it even if construction throws, so the next proxy built does not pick up this
                // row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Location.class), false, Collections.<String> emptyList());
                    obj = new it_dramenia_meetmeregme_models_LocationRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding sessions makes realmSet$sessions return early while createObjectInternal
            // builds the object, because the list is rebuilt from the JSON array further down.
            if (json.has("sessions")) {
                excludeFields.add("sessions");
            }
            // The new row is created with acceptDefaultValue set to true. A present but null id
            // creates a row with a null key, and a numeric id is read with getInt, so {"id":"12"}
            // also resolves to 12 under org.json's coercion.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (it_dramenia_meetmeregme_models_LocationRealmProxy) realm.createObjectInternal(Location.class, null, true, excludeFields);
                } else {
                    obj = (it_dramenia_meetmeregme_models_LocationRealmProxy) realm.createObjectInternal(Location.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Whether it was found or created, obj is a proxy whose construction is finished, so each
        // setter call below takes the validated branch and writes the row immediately.
        it_dramenia_meetmeregme_models_LocationRealmProxyInterface objProxy = (it_dramenia_meetmeregme_models_LocationRealmProxyInterface) obj;
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        // An Integer field follows the same three cases as every scalar below: key absent leaves
        // the cell unchanged, JSON null clears it, and a number is read with getInt, which throws
        // JSONException for a non-numeric value.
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
        if (json.has("event_id")) {
            if (json.isNull("event_id")) {
                objProxy.realmSet$event_id(null);
            } else {
                objProxy.realmSet$event_id((int) json.getInt("event_id"));
            }
        }
        if (json.has("deleted")) {
            if (json.isNull("deleted")) {
                objProxy.realmSet$deleted(null);
            } else {
                objProxy.realmSet$deleted((int) json.getInt("deleted"));
            }
        }
        if (json.has("customer_id")) {
            if (json.isNull("customer_id")) {
                objProxy.realmSet$customer_id(null);
            } else {
                objProxy.realmSet$customer_id((int) json.getInt("customer_id"));
            }
        }
        // A JSON null empties the list through realmSet$sessions. An array clears the current list
        // and appends, in order, the Session that SessionRealmProxy.createOrUpdateUsingJsonObject
        // returns for each element, passing the same update flag. For example, stored [s1, s2]
        // with a one-element array ends as a one-element list.
        if (json.has("sessions")) {
            if (json.isNull("sessions")) {
                objProxy.realmSet$sessions(null);
            } else {
                objProxy.realmGet$sessions().clear();
                JSONArray array = json.getJSONArray("sessions");
                for (int i = 0; i < array.length(); i++) {
                    Session item = it_dramenia_meetmeregme_models_SessionRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$sessions().add(item);
                }
            }
        }
        if (json.has("canvas")) {
            if (json.isNull("canvas")) {
                objProxy.realmSet$canvas(null);
            } else {
                objProxy.realmSet$canvas((String) json.getString("canvas"));
            }
        }
        if (json.has("leaflet_info_group")) {
            if (json.isNull("leaflet_info_group")) {
                objProxy.realmSet$leaflet_info_group(null);
            } else {
                objProxy.realmSet$leaflet_info_group((String) json.getString("leaflet_info_group"));
            }
        }
        // A JSON number for scale is read with getDouble, so an integer value such as 3 is stored
        // as 3.0.
        if (json.has("scale")) {
            if (json.isNull("scale")) {
                objProxy.realmSet$scale(null);
            } else {
                objProxy.realmSet$scale((double) json.getDouble("scale"));
            }
        }
        if (json.has("type_unnumbered")) {
            if (json.isNull("type_unnumbered")) {
                objProxy.realmSet$type_unnumbered(null);
            } else {
                objProxy.realmSet$type_unnumbered((String) json.getString("type_unnumbered"));
            }
        }
        if (json.has("capacity_label")) {
            if (json.isNull("capacity_label")) {
                objProxy.realmSet$capacity_label(null);
            } else {
                objProxy.realmSet$capacity_label((String) json.getString("capacity_label"));
            }
        }
        if (json.has("drag_drop_success_unnumbered")) {
            if (json.isNull("drag_drop_success_unnumbered")) {
                objProxy.realmSet$drag_drop_success_unnumbered(null);
            } else {
                objProxy.realmSet$drag_drop_success_unnumbered((String) json.getString("drag_drop_success_unnumbered"));
            }
        }
        if (json.has("message_operation_not_allowed")) {
            if (json.isNull("message_operation_not_allowed")) {
                objProxy.realmSet$message_operation_not_allowed(null);
            } else {
                objProxy.realmSet$message_operation_not_allowed((String) json.getString("message_operation_not_allowed"));
            }
        }
        if (json.has("button_show_participant_list_label")) {
            if (json.isNull("button_show_participant_list_label")) {
                objProxy.realmSet$button_show_participant_list_label(null);
            } else {
                objProxy.realmSet$button_show_participant_list_label((String) json.getString("button_show_participant_list_label"));
            }
        }
        if (json.has("show_participant_name")) {
            if (json.isNull("show_participant_name")) {
                objProxy.realmSet$show_participant_name(null);
            } else {
                objProxy.realmSet$show_participant_name((int) json.getInt("show_participant_name"));
            }
        }
        if (json.has("label_success_title")) {
            if (json.isNull("label_success_title")) {
                objProxy.realmSet$label_success_title(null);
            } else {
                objProxy.realmSet$label_success_title((String) json.getString("label_success_title"));
            }
        }
        if (json.has("lable_error_title")) {
            if (json.isNull("lable_error_title")) {
                objProxy.realmSet$lable_error_title(null);
            } else {
                objProxy.realmSet$lable_error_title((String) json.getString("lable_error_title"));
            }
        }
        if (json.has("drag_drop_success")) {
            if (json.isNull("drag_drop_success")) {
                objProxy.realmSet$drag_drop_success(null);
            } else {
                objProxy.realmSet$drag_drop_success((String) json.getString("drag_drop_success"));
            }
        }
        if (json.has("generic_error_drag_drop")) {
            if (json.isNull("generic_error_drag_drop")) {
                objProxy.realmSet$generic_error_drag_drop(null);
            } else {
                objProxy.realmSet$generic_error_drag_drop((String) json.getString("generic_error_drag_drop"));
            }
        }
        if (json.has("label_location")) {
            if (json.isNull("label_location")) {
                objProxy.realmSet$label_location(null);
            } else {
                objProxy.realmSet$label_location((String) json.getString("label_location"));
            }
        }
        if (json.has("label_block")) {
            if (json.isNull("label_block")) {
                objProxy.realmSet$label_block(null);
            } else {
                objProxy.realmSet$label_block((String) json.getString("label_block"));
            }
        }
        if (json.has("type_all")) {
            if (json.isNull("type_all")) {
                objProxy.realmSet$type_all(null);
            } else {
                objProxy.realmSet$type_all((int) json.getInt("type_all"));
            }
        }
        if (json.has("label_participant")) {
            if (json.isNull("label_participant")) {
                objProxy.realmSet$label_participant(null);
            } else {
                objProxy.realmSet$label_participant((String) json.getString("label_participant"));
            }
        }
        // Returns the managed proxy that was found or created above, not the JSONObject's data in
        // a detached form.
        return obj;
    }

    /**
     * Reads one JSON object from a streaming reader into a plain unmanaged Location and then hands
     * it to realm.copyToRealm. There is no update mode. Keys it does not recognise are skipped,
     * and the primary-key requirement is enforced only after the whole object has been consumed.
     */
    @SuppressWarnings("cast")
    public static Location createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Becomes true even for "id": null, so an explicit null key is accepted and only a missing
        // key is rejected.
        boolean jsonHasPrimaryKey = false;
        Location obj = new Location();
        it_dramenia_meetmeregme_models_LocationRealmProxyInterface objProxy = (it_dramenia_meetmeregme_models_LocationRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A NULL token still has to be consumed with skipValue so that the reader moves on
                // to the next name before null is stored.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                } else {
                    // nextInt throws when the token cannot be read exactly as an int; for example,
                    // 1.5 is rejected rather than truncated.
                    objProxy.realmSet$id((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                } else {
                    // nextString also accepts a number token and returns its text, so {"name": 5}
                    // stores "5".
                    objProxy.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("hall_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$hall_id(null);
                } else {
                    objProxy.realmSet$hall_id((int) reader.nextInt());
                }
            } else if (name.equals("active")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$active(null);
                } else {
                    objProxy.realmSet$active((int) reader.nextInt());
                }
            } else if (name.equals("event_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$event_id(null);
                } else {
                    objProxy.realmSet$event_id((int) reader.nextInt());
                }
            } else if (name.equals("deleted")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$deleted(null);
                } else {
                    objProxy.realmSet$deleted((int) reader.nextInt());
                }
            } else if (name.equals("customer_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$customer_id(null);
                } else {
                    objProxy.realmSet$customer_id((int) reader.nextInt());
                }
            } else if (name.equals("sessions")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sessions(null);
                } else {
                    // A fresh unmanaged list is installed, then each array element is read by
                    // SessionRealmProxy.createUsingJsonStream, which consumes one object per loop
                    // pass, and appended. reader.hasNext becomes false at the closing bracket, and
                    // endArray consumes it.
                    objProxy.realmSet$sessions(new RealmList<Session>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Session item = it_dramenia_meetmeregme_models_SessionRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$sessions().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("canvas")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$canvas(null);
                } else {
                    objProxy.realmSet$canvas((String) reader.nextString());
                }
            } else if (name.equals("leaflet_info_group")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$leaflet_info_group(null);
                } else {
                    objProxy.realmSet$leaflet_info_group((String) reader.nextString());
                }
            } else if (name.equals("scale")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$scale(null);
                } else {
                    // A number token is read as a double, so an integer such as 2 becomes 2.0 for
                    // scale.
                    objProxy.realmSet$scale((double) reader.nextDouble());
                }
            } else if (name.equals("type_unnumbered")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$type_unnumbered(null);
                } else {
                    objProxy.realmSet$type_unnumbered((String) reader.nextString());
                }
            } else if (name.equals("capacity_label")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$capacity_label(null);
                } else {
                    objProxy.realmSet$capacity_label((String) reader.nextString());
                }
            } else if (name.equals("drag_drop_success_unnumbered")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$drag_drop_success_unnumbered(null);
                } else {
                    objProxy.realmSet$drag_drop_success_unnumbered((String) reader.nextString());
                }
            } else if (name.equals("message_operation_not_allowed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$message_operation_not_allowed(null);
                } else {
                    objProxy.realmSet$message_operation_not_allowed((String) reader.nextString());
                }
            } else if (name.equals("button_show_participant_list_label")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$button_show_participant_list_label(null);
                } else {
                    objProxy.realmSet$button_show_participant_list_label((String) reader.nextString());
                }
            } else if (name.equals("show_participant_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$show_participant_name(null);
                } else {
                    objProxy.realmSet$show_participant_name((int) reader.nextInt());
                }
            } else if (name.equals("label_success_title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$label_success_title(null);
                } else {
                    objProxy.realmSet$label_success_title((String) reader.nextString());
                }
            } else if (name.equals("lable_error_title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lable_error_title(null);
                } else {
                    objProxy.realmSet$lable_error_title((String) reader.nextString());
                }
            } else if (name.equals("drag_drop_success")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$drag_drop_success(null);
                } else {
                    objProxy.realmSet$drag_drop_success((String) reader.nextString());
                }
            } else if (name.equals("generic_error_drag_drop")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$generic_error_drag_drop(null);
                } else {
                    objProxy.realmSet$generic_error_drag_drop((String) reader.nextString());
                }
            } else if (name.equals("label_location")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$label_location(null);
                } else {
                    objProxy.realmSet$label_location((String) reader.nextString());
                }
            } else if (name.equals("label_block")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$label_block(null);
                } else {
                    objProxy.realmSet$label_block((String) reader.nextString());
                }
            } else if (name.equals("type_all")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$type_all(null);
                } else {
                    objProxy.realmSet$type_all((int) reader.nextInt());
                }
            } else if (name.equals("label_participant")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$label_participant(null);
                } else {
                    objProxy.realmSet$label_participant((String) reader.nextString());
                }
            } else {
                // An unknown key's value is skipped whole, including nested objects or arrays, so
                // extra server fields do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // This check runs after endObject, so the reader has already moved past this object when
        // the exception is thrown.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Only here is the assembled object turned into a row; nothing above touches the realm
        // except the nested Session reads.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the managed Location for object in this realm. The order of steps is: short-cuts for
     * objects that are already managed, then the per-call cache, then a primary-key lookup when
     * update is set, and finally update() on the found row or copy() into a new one.
     */
    public static Location copyOrUpdate(Realm realm, Location object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // An object managed on another thread is rejected. One managed by a realm with the
                // same path is returned unchanged, because it already lives there. One from a
                // different path on the same thread falls through and is copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit returns the managed counterpart created earlier in the same call, so a
        // Location reached twice in one object graph maps to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Location) cachedRealmObject;
        } else {
            Location realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Location.class);
                LocationColumnInfo columnInfo = (LocationColumnInfo) realm.getSchema().getColumnInfo(Location.class);
                long pkColumnIndex = columnInfo.idIndex;
                long rowIndex = Table.NO_MATCH;
                // A null id searches for the null-key row; id 12 searches with findFirstLong(pk,
                // 12). When no row matches, canUpdate turns false and the object is copied into a
                // new row instead.
                Number value = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$id();
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstLong(pkColumnIndex, value.longValue());
                }
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // The found row is bound through the shared context before construction
                        // and cleared in finally. The proxy is cached before update() runs, so any
                        // reference to the same source met during the update resolves to it.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Location.class), false, Collections.<String> emptyList());
                        realmObject = new it_dramenia_meetmeregme_models_LocationRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // copy() still receives the original update flag and passes it on to
            // SessionRealmProxy.copyOrUpdate for each list item.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's id, with defaults rejected, and caches it before
     * copying any field, so a reference back to newObject during the Session copies finds this
     * row. id is not set again, because the key was fixed at creation.
     */
    public static Location copy(Realm realm, Location newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Location) cachedRealmObject;
        } else {
            // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
             Location realmObject = realm.createObjectInternal(Location.class, ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
             cache.put(newObject, (RealmObjectProxy) realmObject);
            it_dramenia_meetmeregme_models_LocationRealmProxyInterface realmObjectSource = (it_dramenia_meetmeregme_models_LocationRealmProxyInterface) newObject;
            it_dramenia_meetmeregme_models_LocationRealmProxyInterface realmObjectCopy = (it_dramenia_meetmeregme_models_LocationRealmProxyInterface) realmObject;

            // These writes go through the finished proxy's validated setters, in the same order as
            // the schema declares the columns.
            realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
            realmObjectCopy.realmSet$hall_id(realmObjectSource.realmGet$hall_id());
            realmObjectCopy.realmSet$active(realmObjectSource.realmGet$active());
            realmObjectCopy.realmSet$event_id(realmObjectSource.realmGet$event_id());
            realmObjectCopy.realmSet$deleted(realmObjectSource.realmGet$deleted());
            realmObjectCopy.realmSet$customer_id(realmObjectSource.realmGet$customer_id());

            // A null source list leaves the new row's list untouched. Otherwise the target is
            // cleared and each item is appended as its cached managed counterpart or as the result
            // of SessionRealmProxy.copyOrUpdate.
            RealmList<Session> sessionsList = realmObjectSource.realmGet$sessions();
            if (sessionsList != null) {
                RealmList<Session> sessionsRealmList = realmObjectCopy.realmGet$sessions();
                sessionsRealmList.clear();
                for (int i = 0; i < sessionsList.size(); i++) {
                    Session item = sessionsList.get(i);
                    Session cachesessions = (Session) cache.get(item);
                    if (cachesessions != null) {
                        sessionsRealmList.add(cachesessions);
                    } else {
                        sessionsRealmList.add(it_dramenia_meetmeregme_models_SessionRealmProxy.copyOrUpdate(realm, item, update, cache));
                    }
                }
            }

            realmObjectCopy.realmSet$canvas(realmObjectSource.realmGet$canvas());
            realmObjectCopy.realmSet$leaflet_info_group(realmObjectSource.realmGet$leaflet_info_group());
            realmObjectCopy.realmSet$scale(realmObjectSource.realmGet$scale());
            realmObjectCopy.realmSet$type_unnumbered(realmObjectSource.realmGet$type_unnumbered());
            realmObjectCopy.realmSet$capacity_label(realmObjectSource.realmGet$capacity_label());
            realmObjectCopy.realmSet$drag_drop_success_unnumbered(realmObjectSource.realmGet$drag_drop_success_unnumbered());
            realmObjectCopy.realmSet$message_operation_not_allowed(realmObjectSource.realmGet$message_operation_not_allowed());
            realmObjectCopy.realmSet$button_show_participant_list_label(realmObjectSource.realmGet$button_show_participant_list_label());
            realmObjectCopy.realmSet$show_participant_name(realmObjectSource.realmGet$show_participant_name());
            realmObjectCopy.realmSet$label_success_title(realmObjectSource.realmGet$label_success_title());
            realmObjectCopy.realmSet$lable_error_title(realmObjectSource.realmGet$lable_error_title());
            realmObjectCopy.realmSet$drag_drop_success(realmObjectSource.realmGet$drag_drop_success());
            realmObjectCopy.realmSet$generic_error_drag_drop(realmObjectSource.realmGet$generic_error_drag_drop());
            realmObjectCopy.realmSet$label_location(realmObjectSource.realmGet$label_location());
            realmObjectCopy.realmSet$label_block(realmObjectSource.realmGet$label_block());
            realmObjectCopy.realmSet$type_all(realmObjectSource.realmGet$type_all());
            realmObjectCopy.realmSet$label_participant(realmObjectSource.realmGet$label_participant());
            return realmObject;
        }
    }

    /**
     * Writes one Location directly into the native table and returns its row index. An object
     * already managed at the same realm path just returns its own index, without any thread check.
     * An existing row with the same id triggers Table.throwDuplicatePrimaryKeyException, so insert
     * creates rows and does not overwrite them.
     */
    public static long insert(Realm realm, Location object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObject = (RealmObjectProxy) object;
            if (realmObject.realmGet$proxyState().getRealm$realm() != null && realmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObject.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(Location.class);
        // The native table pointer is fetched once, and the static Table.native* calls below take
        // it directly instead of going through Row objects.
        long tableNativePtr = table.getNativePtr();
        LocationColumnInfo columnInfo = (LocationColumnInfo) realm.getSchema().getColumnInfo(Location.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the fields are written. The same map goes to
        // SessionRealmProxy.insert, so a source object reached again in this call reuses its
        // index.
        cache.put(object, rowIndex);
        String realmGet$name = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$name();
        // A null value writes nothing to a new row here. insertOrUpdate writes explicit nulls
        // instead, because its row may already hold values. The false flag marks these as ordinary
        // rather than default writes.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        Integer realmGet$hall_id = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$hall_id();
        if (realmGet$hall_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.hall_idIndex, rowIndex, realmGet$hall_id, false);
        }
        Integer realmGet$active = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$active();
        if (realmGet$active != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.activeIndex, rowIndex, realmGet$active, false);
        }
        Integer realmGet$event_id = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$event_id();
        if (realmGet$event_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.event_idIndex, rowIndex, realmGet$event_id, false);
        }
        Integer realmGet$deleted = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$deleted();
        if (realmGet$deleted != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.deletedIndex, rowIndex, realmGet$deleted, false);
        }
        Integer realmGet$customer_id = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$customer_id();
        if (realmGet$customer_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.customer_idIndex, rowIndex, realmGet$customer_id, false);
        }

        // The row is new, so links are only appended. Each item's index comes from the cache when
        // present, or else from SessionRealmProxy.insert. A list containing the same Session twice
        // adds two links to whatever index that item resolves to.
        RealmList<Session> sessionsList = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$sessions();
        if (sessionsList != null) {
            OsList sessionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sessionsIndex);
            for (Session sessionsItem : sessionsList) {
                Long cacheItemIndexsessions = cache.get(sessionsItem);
                if (cacheItemIndexsessions == null) {
                    cacheItemIndexsessions = it_dramenia_meetmeregme_models_SessionRealmProxy.insert(realm, sessionsItem, cache);
                }
                sessionsOsList.addRow(cacheItemIndexsessions);
            }
        }

        String realmGet$canvas = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$canvas();
        if (realmGet$canvas != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.canvasIndex, rowIndex, realmGet$canvas, false);
        }
        String realmGet$leaflet_info_group = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$leaflet_info_group();
        if (realmGet$leaflet_info_group != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.leaflet_info_groupIndex, rowIndex, realmGet$leaflet_info_group, false);
        }
        Double realmGet$scale = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$scale();
        if (realmGet$scale != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.scaleIndex, rowIndex, realmGet$scale, false);
        }
        String realmGet$type_unnumbered = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$type_unnumbered();
        if (realmGet$type_unnumbered != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.type_unnumberedIndex, rowIndex, realmGet$type_unnumbered, false);
        }
        String realmGet$capacity_label = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$capacity_label();
        if (realmGet$capacity_label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.capacity_labelIndex, rowIndex, realmGet$capacity_label, false);
        }
        String realmGet$drag_drop_success_unnumbered = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$drag_drop_success_unnumbered();
        if (realmGet$drag_drop_success_unnumbered != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.drag_drop_success_unnumberedIndex, rowIndex, realmGet$drag_drop_success_unnumbered, false);
        }
        String realmGet$message_operation_not_allowed = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$message_operation_not_allowed();
        if (realmGet$message_operation_not_allowed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.message_operation_not_allowedIndex, rowIndex, realmGet$message_operation_not_allowed, false);
        }
        String realmGet$button_show_participant_list_label = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$button_show_participant_list_label();
        if (realmGet$button_show_participant_list_label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.button_show_participant_list_labelIndex, rowIndex, realmGet$button_show_participant_list_label, false);
        }
        Integer realmGet$show_participant_name = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$show_participant_name();
        if (realmGet$show_participant_name != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.show_participant_nameIndex, rowIndex, realmGet$show_participant_name, false);
        }
        String realmGet$label_success_title = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$label_success_title();
        if (realmGet$label_success_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.label_success_titleIndex, rowIndex, realmGet$label_success_title, false);
        }
        String realmGet$lable_error_title = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$lable_error_title();
        if (realmGet$lable_error_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lable_error_titleIndex, rowIndex, realmGet$lable_error_title, false);
        }
        String realmGet$drag_drop_success = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$drag_drop_success();
        if (realmGet$drag_drop_success != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.drag_drop_successIndex, rowIndex, realmGet$drag_drop_success, false);
        }
        String realmGet$generic_error_drag_drop = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$generic_error_drag_drop();
        if (realmGet$generic_error_drag_drop != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.generic_error_drag_dropIndex, rowIndex, realmGet$generic_error_drag_drop, false);
        }
        String realmGet$label_location = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$label_location();
        if (realmGet$label_location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.label_locationIndex, rowIndex, realmGet$label_location, false);
        }
        String realmGet$label_block = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$label_block();
        if (realmGet$label_block != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.label_blockIndex, rowIndex, realmGet$label_block, false);
        }
        Integer realmGet$type_all = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$type_all();
        if (realmGet$type_all != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.type_allIndex, rowIndex, realmGet$type_all, false);
        }
        String realmGet$label_participant = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$label_participant();
        if (realmGet$label_participant != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.label_participantIndex, rowIndex, realmGet$label_participant, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, pointer and column info are resolved once for all objects.
     * An object already in cache is skipped, so a repeated reference in the iterator is written
     * once instead of failing the duplicate-key check. Managed objects from the same path only
     * record their row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Location.class);
        long tableNativePtr = table.getNativePtr();
        LocationColumnInfo columnInfo = (LocationColumnInfo) realm.getSchema().getColumnInfo(Location.class);
        long pkColumnIndex = columnInfo.idIndex;
        Location object = null;
        while (objects.hasNext()) {
            // The iterator must yield Location instances; any other RealmModel fails at this cast.
            object = (Location) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObject = (RealmObjectProxy) object;
                    if (realmObject.realmGet$proxyState().getRealm$realm() != null && realmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmObject.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$id());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Past this point each object goes through the same steps as the single-object
                // insert: a duplicate id throws, null values are skipped, and sessions are
                // appended.
                cache.put(object, rowIndex);
                String realmGet$name = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                Integer realmGet$hall_id = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$hall_id();
                if (realmGet$hall_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.hall_idIndex, rowIndex, realmGet$hall_id, false);
                }
                Integer realmGet$active = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$active();
                if (realmGet$active != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.activeIndex, rowIndex, realmGet$active, false);
                }
                Integer realmGet$event_id = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$event_id();
                if (realmGet$event_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.event_idIndex, rowIndex, realmGet$event_id, false);
                }
                Integer realmGet$deleted = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$deleted();
                if (realmGet$deleted != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.deletedIndex, rowIndex, realmGet$deleted, false);
                }
                Integer realmGet$customer_id = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$customer_id();
                if (realmGet$customer_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.customer_idIndex, rowIndex, realmGet$customer_id, false);
                }

                RealmList<Session> sessionsList = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$sessions();
                if (sessionsList != null) {
                    OsList sessionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sessionsIndex);
                    for (Session sessionsItem : sessionsList) {
                        Long cacheItemIndexsessions = cache.get(sessionsItem);
                        if (cacheItemIndexsessions == null) {
                            cacheItemIndexsessions = it_dramenia_meetmeregme_models_SessionRealmProxy.insert(realm, sessionsItem, cache);
                        }
                        sessionsOsList.addRow(cacheItemIndexsessions);
                    }
                }

                String realmGet$canvas = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$canvas();
                if (realmGet$canvas != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.canvasIndex, rowIndex, realmGet$canvas, false);
                }
                String realmGet$leaflet_info_group = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$leaflet_info_group();
                if (realmGet$leaflet_info_group != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.leaflet_info_groupIndex, rowIndex, realmGet$leaflet_info_group, false);
                }
                Double realmGet$scale = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$scale();
                if (realmGet$scale != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.scaleIndex, rowIndex, realmGet$scale, false);
                }
                String realmGet$type_unnumbered = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$type_unnumbered();
                if (realmGet$type_unnumbered != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.type_unnumberedIndex, rowIndex, realmGet$type_unnumbered, false);
                }
                String realmGet$capacity_label = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$capacity_label();
                if (realmGet$capacity_label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.capacity_labelIndex, rowIndex, realmGet$capacity_label, false);
                }
                String realmGet$drag_drop_success_unnumbered = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$drag_drop_success_unnumbered();
                if (realmGet$drag_drop_success_unnumbered != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.drag_drop_success_unnumberedIndex, rowIndex, realmGet$drag_drop_success_unnumbered, false);
                }
                String realmGet$message_operation_not_allowed = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$message_operation_not_allowed();
                if (realmGet$message_operation_not_allowed != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.message_operation_not_allowedIndex, rowIndex, realmGet$message_operation_not_allowed, false);
                }
                String realmGet$button_show_participant_list_label = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$button_show_participant_list_label();
                if (realmGet$button_show_participant_list_label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.button_show_participant_list_labelIndex, rowIndex, realmGet$button_show_participant_list_label, false);
                }
                Integer realmGet$show_participant_name = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$show_participant_name();
                if (realmGet$show_participant_name != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.show_participant_nameIndex, rowIndex, realmGet$show_participant_name, false);
                }
                String realmGet$label_success_title = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$label_success_title();
                if (realmGet$label_success_title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.label_success_titleIndex, rowIndex, realmGet$label_success_title, false);
                }
                String realmGet$lable_error_title = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$lable_error_title();
                if (realmGet$lable_error_title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lable_error_titleIndex, rowIndex, realmGet$lable_error_title, false);
                }
                String realmGet$drag_drop_success = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$drag_drop_success();
                if (realmGet$drag_drop_success != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.drag_drop_successIndex, rowIndex, realmGet$drag_drop_success, false);
                }
                String realmGet$generic_error_drag_drop = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$generic_error_drag_drop();
                if (realmGet$generic_error_drag_drop != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.generic_error_drag_dropIndex, rowIndex, realmGet$generic_error_drag_drop, false);
                }
                String realmGet$label_location = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$label_location();
                if (realmGet$label_location != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.label_locationIndex, rowIndex, realmGet$label_location, false);
                }
                String realmGet$label_block = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$label_block();
                if (realmGet$label_block != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.label_blockIndex, rowIndex, realmGet$label_block, false);
                }
                Integer realmGet$type_all = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$type_all();
                if (realmGet$type_all != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.type_allIndex, rowIndex, realmGet$type_all, false);
                }
                String realmGet$label_participant = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$label_participant();
                if (realmGet$label_participant != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.label_participantIndex, rowIndex, realmGet$label_participant, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same id is reused instead of rejected, and null values are
     * written as nulls. Example: the row with id 5 holds name "A"; a source with id 5 and a null
     * name leaves the name null. insert would have thrown at the key lookup.
     */
    public static long insertOrUpdate(Realm realm, Location object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObject = (RealmObjectProxy) object;
            if (realmObject.realmGet$proxyState().getRealm$realm() != null && realmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObject.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(Location.class);
        long tableNativePtr = table.getNativePtr();
        LocationColumnInfo columnInfo = (LocationColumnInfo) realm.getSchema().getColumnInfo(Location.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$name = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Integer realmGet$hall_id = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$hall_id();
        if (realmGet$hall_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.hall_idIndex, rowIndex, realmGet$hall_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hall_idIndex, rowIndex, false);
        }
        Integer realmGet$active = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$active();
        if (realmGet$active != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.activeIndex, rowIndex, realmGet$active, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activeIndex, rowIndex, false);
        }
        Integer realmGet$event_id = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$event_id();
        if (realmGet$event_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.event_idIndex, rowIndex, realmGet$event_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.event_idIndex, rowIndex, false);
        }
        Integer realmGet$deleted = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$deleted();
        if (realmGet$deleted != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.deletedIndex, rowIndex, realmGet$deleted, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deletedIndex, rowIndex, false);
        }
        Integer realmGet$customer_id = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$customer_id();
        if (realmGet$customer_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.customer_idIndex, rowIndex, realmGet$customer_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customer_idIndex, rowIndex, false);
        }

        // The native list is opened before the size comparison. Equal sizes rewrite slot by slot
        // with setRow; otherwise the list is emptied and refilled, and a null source leaves it
        // empty. Items resolve through the cache or SessionRealmProxy.insertOrUpdate.
        OsList sessionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sessionsIndex);
        RealmList<Session> sessionsList = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$sessions();
        if (sessionsList != null && sessionsList.size() == sessionsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = sessionsList.size();
            for (int i = 0; i < objects; i++) {
                Session sessionsItem = sessionsList.get(i);
                Long cacheItemIndexsessions = cache.get(sessionsItem);
                if (cacheItemIndexsessions == null) {
                    cacheItemIndexsessions = it_dramenia_meetmeregme_models_SessionRealmProxy.insertOrUpdate(realm, sessionsItem, cache);
                }
                sessionsOsList.setRow(i, cacheItemIndexsessions);
            }
        } else {
            sessionsOsList.removeAll();
            if (sessionsList != null) {
                for (Session sessionsItem : sessionsList) {
                    Long cacheItemIndexsessions = cache.get(sessionsItem);
                    if (cacheItemIndexsessions == null) {
                        cacheItemIndexsessions = it_dramenia_meetmeregme_models_SessionRealmProxy.insertOrUpdate(realm, sessionsItem, cache);
                    }
                    sessionsOsList.addRow(cacheItemIndexsessions);
                }
            }
        }

        String realmGet$canvas = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$canvas();
        if (realmGet$canvas != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.canvasIndex, rowIndex, realmGet$canvas, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.canvasIndex, rowIndex, false);
        }
        String realmGet$leaflet_info_group = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$leaflet_info_group();
        if (realmGet$leaflet_info_group != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.leaflet_info_groupIndex, rowIndex, realmGet$leaflet_info_group, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.leaflet_info_groupIndex, rowIndex, false);
        }
        Double realmGet$scale = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$scale();
        if (realmGet$scale != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.scaleIndex, rowIndex, realmGet$scale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.scaleIndex, rowIndex, false);
        }
        String realmGet$type_unnumbered = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$type_unnumbered();
        if (realmGet$type_unnumbered != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.type_unnumberedIndex, rowIndex, realmGet$type_unnumbered, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.type_unnumberedIndex, rowIndex, false);
        }
        String realmGet$capacity_label = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$capacity_label();
        if (realmGet$capacity_label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.capacity_labelIndex, rowIndex, realmGet$capacity_label, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.capacity_labelIndex, rowIndex, false);
        }
        String realmGet$drag_drop_success_unnumbered = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$drag_drop_success_unnumbered();
        if (realmGet$drag_drop_success_unnumbered != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.drag_drop_success_unnumberedIndex, rowIndex, realmGet$drag_drop_success_unnumbered, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.drag_drop_success_unnumberedIndex, rowIndex, false);
        }
        String realmGet$message_operation_not_allowed = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$message_operation_not_allowed();
        if (realmGet$message_operation_not_allowed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.message_operation_not_allowedIndex, rowIndex, realmGet$message_operation_not_allowed, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.message_operation_not_allowedIndex, rowIndex, false);
        }
        String realmGet$button_show_participant_list_label = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$button_show_participant_list_label();
        if (realmGet$button_show_participant_list_label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.button_show_participant_list_labelIndex, rowIndex, realmGet$button_show_participant_list_label, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.button_show_participant_list_labelIndex, rowIndex, false);
        }
        Integer realmGet$show_participant_name = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$show_participant_name();
        if (realmGet$show_participant_name != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.show_participant_nameIndex, rowIndex, realmGet$show_participant_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.show_participant_nameIndex, rowIndex, false);
        }
        String realmGet$label_success_title = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$label_success_title();
        if (realmGet$label_success_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.label_success_titleIndex, rowIndex, realmGet$label_success_title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.label_success_titleIndex, rowIndex, false);
        }
        String realmGet$lable_error_title = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$lable_error_title();
        if (realmGet$lable_error_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lable_error_titleIndex, rowIndex, realmGet$lable_error_title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lable_error_titleIndex, rowIndex, false);
        }
        String realmGet$drag_drop_success = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$drag_drop_success();
        if (realmGet$drag_drop_success != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.drag_drop_successIndex, rowIndex, realmGet$drag_drop_success, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.drag_drop_successIndex, rowIndex, false);
        }
        String realmGet$generic_error_drag_drop = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$generic_error_drag_drop();
        if (realmGet$generic_error_drag_drop != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.generic_error_drag_dropIndex, rowIndex, realmGet$generic_error_drag_drop, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.generic_error_drag_dropIndex, rowIndex, false);
        }
        String realmGet$label_location = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$label_location();
        if (realmGet$label_location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.label_locationIndex, rowIndex, realmGet$label_location, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.label_locationIndex, rowIndex, false);
        }
        String realmGet$label_block = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$label_block();
        if (realmGet$label_block != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.label_blockIndex, rowIndex, realmGet$label_block, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.label_blockIndex, rowIndex, false);
        }
        Integer realmGet$type_all = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$type_all();
        if (realmGet$type_all != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.type_allIndex, rowIndex, realmGet$type_all, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.type_allIndex, rowIndex, false);
        }
        String realmGet$label_participant = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$label_participant();
        if (realmGet$label_participant != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.label_participantIndex, rowIndex, realmGet$label_participant, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.label_participantIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with table and column info resolved once for all objects.
     * Cached objects are skipped, and managed objects from the same path only record their index.
     * Every other object is upserted by id with explicit nulls and a rewritten sessions list.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Location.class);
        long tableNativePtr = table.getNativePtr();
        LocationColumnInfo columnInfo = (LocationColumnInfo) realm.getSchema().getColumnInfo(Location.class);
        long pkColumnIndex = columnInfo.idIndex;
        Location object = null;
        while (objects.hasNext()) {
            object = (Location) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObject = (RealmObjectProxy) object;
                    if (realmObject.realmGet$proxyState().getRealm$realm() != null && realmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmObject.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                Integer realmGet$hall_id = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$hall_id();
                if (realmGet$hall_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.hall_idIndex, rowIndex, realmGet$hall_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hall_idIndex, rowIndex, false);
                }
                Integer realmGet$active = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$active();
                if (realmGet$active != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.activeIndex, rowIndex, realmGet$active, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.activeIndex, rowIndex, false);
                }
                Integer realmGet$event_id = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$event_id();
                if (realmGet$event_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.event_idIndex, rowIndex, realmGet$event_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.event_idIndex, rowIndex, false);
                }
                Integer realmGet$deleted = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$deleted();
                if (realmGet$deleted != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.deletedIndex, rowIndex, realmGet$deleted, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deletedIndex, rowIndex, false);
                }
                Integer realmGet$customer_id = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$customer_id();
                if (realmGet$customer_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.customer_idIndex, rowIndex, realmGet$customer_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.customer_idIndex, rowIndex, false);
                }

                OsList sessionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sessionsIndex);
                RealmList<Session> sessionsList = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$sessions();
                if (sessionsList != null && sessionsList.size() == sessionsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int size = sessionsList.size();
                    for (int i = 0; i < size; i++) {
                        Session sessionsItem = sessionsList.get(i);
                        Long cacheItemIndexsessions = cache.get(sessionsItem);
                        if (cacheItemIndexsessions == null) {
                            cacheItemIndexsessions = it_dramenia_meetmeregme_models_SessionRealmProxy.insertOrUpdate(realm, sessionsItem, cache);
                        }
                        sessionsOsList.setRow(i, cacheItemIndexsessions);
                    }
                } else {
                    sessionsOsList.removeAll();
                    if (sessionsList != null) {
                        for (Session sessionsItem : sessionsList) {
                            Long cacheItemIndexsessions = cache.get(sessionsItem);
                            if (cacheItemIndexsessions == null) {
                                cacheItemIndexsessions = it_dramenia_meetmeregme_models_SessionRealmProxy.insertOrUpdate(realm, sessionsItem, cache);
                            }
                            sessionsOsList.addRow(cacheItemIndexsessions);
                        }
                    }
                }

                String realmGet$canvas = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$canvas();
                if (realmGet$canvas != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.canvasIndex, rowIndex, realmGet$canvas, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.canvasIndex, rowIndex, false);
                }
                String realmGet$leaflet_info_group = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$leaflet_info_group();
                if (realmGet$leaflet_info_group != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.leaflet_info_groupIndex, rowIndex, realmGet$leaflet_info_group, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.leaflet_info_groupIndex, rowIndex, false);
                }
                Double realmGet$scale = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$scale();
                if (realmGet$scale != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.scaleIndex, rowIndex, realmGet$scale, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.scaleIndex, rowIndex, false);
                }
                String realmGet$type_unnumbered = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$type_unnumbered();
                if (realmGet$type_unnumbered != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.type_unnumberedIndex, rowIndex, realmGet$type_unnumbered, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.type_unnumberedIndex, rowIndex, false);
                }
                String realmGet$capacity_label = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$capacity_label();
                if (realmGet$capacity_label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.capacity_labelIndex, rowIndex, realmGet$capacity_label, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.capacity_labelIndex, rowIndex, false);
                }
                String realmGet$drag_drop_success_unnumbered = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$drag_drop_success_unnumbered();
                if (realmGet$drag_drop_success_unnumbered != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.drag_drop_success_unnumberedIndex, rowIndex, realmGet$drag_drop_success_unnumbered, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.drag_drop_success_unnumberedIndex, rowIndex, false);
                }
                String realmGet$message_operation_not_allowed = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$message_operation_not_allowed();
                if (realmGet$message_operation_not_allowed != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.message_operation_not_allowedIndex, rowIndex, realmGet$message_operation_not_allowed, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.message_operation_not_allowedIndex, rowIndex, false);
                }
                String realmGet$button_show_participant_list_label = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$button_show_participant_list_label();
                if (realmGet$button_show_participant_list_label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.button_show_participant_list_labelIndex, rowIndex, realmGet$button_show_participant_list_label, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.button_show_participant_list_labelIndex, rowIndex, false);
                }
                Integer realmGet$show_participant_name = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$show_participant_name();
                if (realmGet$show_participant_name != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.show_participant_nameIndex, rowIndex, realmGet$show_participant_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.show_participant_nameIndex, rowIndex, false);
                }
                String realmGet$label_success_title = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$label_success_title();
                if (realmGet$label_success_title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.label_success_titleIndex, rowIndex, realmGet$label_success_title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.label_success_titleIndex, rowIndex, false);
                }
                String realmGet$lable_error_title = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$lable_error_title();
                if (realmGet$lable_error_title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lable_error_titleIndex, rowIndex, realmGet$lable_error_title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lable_error_titleIndex, rowIndex, false);
                }
                String realmGet$drag_drop_success = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$drag_drop_success();
                if (realmGet$drag_drop_success != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.drag_drop_successIndex, rowIndex, realmGet$drag_drop_success, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.drag_drop_successIndex, rowIndex, false);
                }
                String realmGet$generic_error_drag_drop = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$generic_error_drag_drop();
                if (realmGet$generic_error_drag_drop != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.generic_error_drag_dropIndex, rowIndex, realmGet$generic_error_drag_drop, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.generic_error_drag_dropIndex, rowIndex, false);
                }
                String realmGet$label_location = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$label_location();
                if (realmGet$label_location != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.label_locationIndex, rowIndex, realmGet$label_location, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.label_locationIndex, rowIndex, false);
                }
                String realmGet$label_block = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$label_block();
                if (realmGet$label_block != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.label_blockIndex, rowIndex, realmGet$label_block, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.label_blockIndex, rowIndex, false);
                }
                Integer realmGet$type_all = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$type_all();
                if (realmGet$type_all != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.type_allIndex, rowIndex, realmGet$type_all, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.type_allIndex, rowIndex, false);
                }
                String realmGet$label_participant = ((it_dramenia_meetmeregme_models_LocationRealmProxyInterface) object).realmGet$label_participant();
                if (realmGet$label_participant != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.label_participantIndex, rowIndex, realmGet$label_participant, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.label_participantIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Location, following sessions no deeper than maxDepth.
     * It returns null when currentDepth exceeds maxDepth or the source is null. The cache maps
     * each managed object to its unmanaged copy and the smallest depth at which it was copied.
     */
    public static Location createDetachedCopy(Location realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Location unmanagedObject;
        // The entry is stored before the fields are filled, so a reference back to this object
        // from a Session returns the same unmanaged instance instead of recursing.
        if (cachedObject == null) {
            unmanagedObject = new Location();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Location)cachedObject.object;
            }
            unmanagedObject = (Location)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        it_dramenia_meetmeregme_models_LocationRealmProxyInterface unmanagedCopy = (it_dramenia_meetmeregme_models_LocationRealmProxyInterface) unmanagedObject;
        it_dramenia_meetmeregme_models_LocationRealmProxyInterface realmSource = (it_dramenia_meetmeregme_models_LocationRealmProxyInterface) realmObject;
        // id is copied here, unlike in copy(), because the target is a plain Location object and
        // not a row whose key was fixed at creation.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$hall_id(realmSource.realmGet$hall_id());
        unmanagedCopy.realmSet$active(realmSource.realmGet$active());
        unmanagedCopy.realmSet$event_id(realmSource.realmGet$event_id());
        unmanagedCopy.realmSet$deleted(realmSource.realmGet$deleted());
        unmanagedCopy.realmSet$customer_id(realmSource.realmGet$customer_id());

        // Deep copy of sessions
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$sessions(null);
        } else {
            RealmList<Session> managedsessionsList = realmSource.realmGet$sessions();
            RealmList<Session> unmanagedsessionsList = new RealmList<Session>();
            unmanagedCopy.realmSet$sessions(unmanagedsessionsList);
            // Each Session copy receives currentDepth + 1 and the same cache, so shared Sessions
            // also resolve to a single unmanaged instance.
            int nextDepth = currentDepth + 1;
            int size = managedsessionsList.size();
            for (int i = 0; i < size; i++) {
                Session item = it_dramenia_meetmeregme_models_SessionRealmProxy.createDetachedCopy(managedsessionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedsessionsList.add(item);
            }
        }

        unmanagedCopy.realmSet$canvas(realmSource.realmGet$canvas());
        unmanagedCopy.realmSet$leaflet_info_group(realmSource.realmGet$leaflet_info_group());
        unmanagedCopy.realmSet$scale(realmSource.realmGet$scale());
        unmanagedCopy.realmSet$type_unnumbered(realmSource.realmGet$type_unnumbered());
        unmanagedCopy.realmSet$capacity_label(realmSource.realmGet$capacity_label());
        unmanagedCopy.realmSet$drag_drop_success_unnumbered(realmSource.realmGet$drag_drop_success_unnumbered());
        unmanagedCopy.realmSet$message_operation_not_allowed(realmSource.realmGet$message_operation_not_allowed());
        unmanagedCopy.realmSet$button_show_participant_list_label(realmSource.realmGet$button_show_participant_list_label());
        unmanagedCopy.realmSet$show_participant_name(realmSource.realmGet$show_participant_name());
        unmanagedCopy.realmSet$label_success_title(realmSource.realmGet$label_success_title());
        unmanagedCopy.realmSet$lable_error_title(realmSource.realmGet$lable_error_title());
        unmanagedCopy.realmSet$drag_drop_success(realmSource.realmGet$drag_drop_success());
        unmanagedCopy.realmSet$generic_error_drag_drop(realmSource.realmGet$generic_error_drag_drop());
        unmanagedCopy.realmSet$label_location(realmSource.realmGet$label_location());
        unmanagedCopy.realmSet$label_block(realmSource.realmGet$label_block());
        unmanagedCopy.realmSet$type_all(realmSource.realmGet$type_all());
        unmanagedCopy.realmSet$label_participant(realmSource.realmGet$label_participant());

        return unmanagedObject;
    }

    /**
     * Overwrites every field of the managed realmObject with newObject's values except id, which
     * already matches because copyOrUpdate found the row by it. Session items go through the cache
     * or SessionRealmProxy.copyOrUpdate, with update forced to true. The managed object is
     * returned.
     */
    static Location update(Realm realm, Location realmObject, Location newObject, Map<RealmModel, RealmObjectProxy> cache) {
        it_dramenia_meetmeregme_models_LocationRealmProxyInterface realmObjectTarget = (it_dramenia_meetmeregme_models_LocationRealmProxyInterface) realmObject;
        it_dramenia_meetmeregme_models_LocationRealmProxyInterface realmObjectSource = (it_dramenia_meetmeregme_models_LocationRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$hall_id(realmObjectSource.realmGet$hall_id());
        realmObjectTarget.realmSet$active(realmObjectSource.realmGet$active());
        realmObjectTarget.realmSet$event_id(realmObjectSource.realmGet$event_id());
        realmObjectTarget.realmSet$deleted(realmObjectSource.realmGet$deleted());
        realmObjectTarget.realmSet$customer_id(realmObjectSource.realmGet$customer_id());
        RealmList<Session> sessionsList = realmObjectSource.realmGet$sessions();
        RealmList<Session> sessionsRealmList = realmObjectTarget.realmGet$sessions();
        // Example: target [a, b] with source [c, d] gets set(0, c') and set(1, d') in place. A
        // source [c] instead clears the target and adds c'. A null source clears the target.
        if (sessionsList != null && sessionsList.size() == sessionsRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = sessionsList.size();
            for (int i = 0; i < objects; i++) {
                Session sessionsItem = sessionsList.get(i);
                Session cachesessions = (Session) cache.get(sessionsItem);
                if (cachesessions != null) {
                    sessionsRealmList.set(i, cachesessions);
                } else {
                    sessionsRealmList.set(i, it_dramenia_meetmeregme_models_SessionRealmProxy.copyOrUpdate(realm, sessionsItem, true, cache));
                }
            }
        } else {
            sessionsRealmList.clear();
            if (sessionsList != null) {
                for (int i = 0; i < sessionsList.size(); i++) {
                    Session sessionsItem = sessionsList.get(i);
                    Session cachesessions = (Session) cache.get(sessionsItem);
                    if (cachesessions != null) {
                        sessionsRealmList.add(cachesessions);
                    } else {
                        sessionsRealmList.add(it_dramenia_meetmeregme_models_SessionRealmProxy.copyOrUpdate(realm, sessionsItem, true, cache));
                    }
                }
            }
        }

        realmObjectTarget.realmSet$canvas(realmObjectSource.realmGet$canvas());
        realmObjectTarget.realmSet$leaflet_info_group(realmObjectSource.realmGet$leaflet_info_group());
        realmObjectTarget.realmSet$scale(realmObjectSource.realmGet$scale());
        realmObjectTarget.realmSet$type_unnumbered(realmObjectSource.realmGet$type_unnumbered());
        realmObjectTarget.realmSet$capacity_label(realmObjectSource.realmGet$capacity_label());
        realmObjectTarget.realmSet$drag_drop_success_unnumbered(realmObjectSource.realmGet$drag_drop_success_unnumbered());
        realmObjectTarget.realmSet$message_operation_not_allowed(realmObjectSource.realmGet$message_operation_not_allowed());
        realmObjectTarget.realmSet$button_show_participant_list_label(realmObjectSource.realmGet$button_show_participant_list_label());
        realmObjectTarget.realmSet$show_participant_name(realmObjectSource.realmGet$show_participant_name());
        realmObjectTarget.realmSet$label_success_title(realmObjectSource.realmGet$label_success_title());
        realmObjectTarget.realmSet$lable_error_title(realmObjectSource.realmGet$lable_error_title());
        realmObjectTarget.realmSet$drag_drop_success(realmObjectSource.realmGet$drag_drop_success());
        realmObjectTarget.realmSet$generic_error_drag_drop(realmObjectSource.realmGet$generic_error_drag_drop());
        realmObjectTarget.realmSet$label_location(realmObjectSource.realmGet$label_location());
        realmObjectTarget.realmSet$label_block(realmObjectSource.realmGet$label_block());
        realmObjectTarget.realmSet$type_all(realmObjectSource.realmGet$type_all());
        realmObjectTarget.realmSet$label_participant(realmObjectSource.realmGet$label_participant());
        return realmObject;
    }

    /**
     * Returns "Invalid object" first because the getters below would throw through checkIfValid
     * once the realm or row is no longer usable. The output looks like "Location =
     * proxy[{id:4},{name:null},...]". sessions is shown only by its size, for example
     * "RealmList<Session>[3]".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Location = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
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
        stringBuilder.append("{event_id:");
        stringBuilder.append(realmGet$event_id() != null ? realmGet$event_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deleted:");
        stringBuilder.append(realmGet$deleted() != null ? realmGet$deleted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer_id:");
        stringBuilder.append(realmGet$customer_id() != null ? realmGet$customer_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessions:");
        stringBuilder.append("RealmList<Session>[").append(realmGet$sessions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canvas:");
        stringBuilder.append(realmGet$canvas() != null ? realmGet$canvas() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{leaflet_info_group:");
        stringBuilder.append(realmGet$leaflet_info_group() != null ? realmGet$leaflet_info_group() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scale:");
        stringBuilder.append(realmGet$scale() != null ? realmGet$scale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type_unnumbered:");
        stringBuilder.append(realmGet$type_unnumbered() != null ? realmGet$type_unnumbered() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{capacity_label:");
        stringBuilder.append(realmGet$capacity_label() != null ? realmGet$capacity_label() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{drag_drop_success_unnumbered:");
        stringBuilder.append(realmGet$drag_drop_success_unnumbered() != null ? realmGet$drag_drop_success_unnumbered() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{message_operation_not_allowed:");
        stringBuilder.append(realmGet$message_operation_not_allowed() != null ? realmGet$message_operation_not_allowed() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{button_show_participant_list_label:");
        stringBuilder.append(realmGet$button_show_participant_list_label() != null ? realmGet$button_show_participant_list_label() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{show_participant_name:");
        stringBuilder.append(realmGet$show_participant_name() != null ? realmGet$show_participant_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{label_success_title:");
        stringBuilder.append(realmGet$label_success_title() != null ? realmGet$label_success_title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lable_error_title:");
        stringBuilder.append(realmGet$lable_error_title() != null ? realmGet$lable_error_title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{drag_drop_success:");
        stringBuilder.append(realmGet$drag_drop_success() != null ? realmGet$drag_drop_success() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{generic_error_drag_drop:");
        stringBuilder.append(realmGet$generic_error_drag_drop() != null ? realmGet$generic_error_drag_drop() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{label_location:");
        stringBuilder.append(realmGet$label_location() != null ? realmGet$label_location() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{label_block:");
        stringBuilder.append(realmGet$label_block() != null ? realmGet$label_block() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type_all:");
        stringBuilder.append(realmGet$type_all() != null ? realmGet$type_all() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{label_participant:");
        stringBuilder.append(realmGet$label_participant() != null ? realmGet$label_participant() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state. copyOrUpdate, insert and insertOrUpdate read the realm and row of a
     * managed Location through this method.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity, not its field values: realm path, table name and row index,
     * combined as 17, then 31 times the previous result plus each part. The row index is folded to
     * an int by XORing its two halves, so 5 contributes 5 and 4294967296 contributes 1. Matches
     * equals, which compares the same three parts.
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
     * Two proxies are equal only if they have the same class, realm path, table name and row
     * index. Field values are not compared, so separately obtained proxies for one row are equal,
     * and a plain Location is not equal to a proxy because the classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        it_dramenia_meetmeregme_models_LocationRealmProxy aLocation = (it_dramenia_meetmeregme_models_LocationRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aLocation.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aLocation.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow$realm().getIndex() == aLocation.proxyState.getRow$realm().getIndex();
    }
}
