/*
 * Stores the Customer model in a Realm row. Each realmGet$/realmSet$ pair reads or writes one
 * column of the current row through the ProxyState, using column indexes from the nested
 * CustomerColumnInfo. A proxy is bound to its row by realm$injectObjectContext, which reads realm,
 * row and column info from the thread-local BaseRealm.objectContext; callers such as
 * createOrUpdateUsingJsonObject and copyOrUpdate fill that context just before constructing the
 * proxy and clear it afterward. The static methods move Customer data into a Realm from JSON
 * objects, JSON streams and unmanaged objects, and back out as detached copies, matching rows by
 * the integer primary key id. The contact_form_fields link list is handled element by element by
 * the ContactFormField proxy's matching static methods, with per-operation caches so that one
 * source object maps to one row.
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

import it.dramenia.meetmeregme.models.ContactFormField;
import it.dramenia.meetmeregme.models.Customer;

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
 * Extends Customer, so a managed row can be used wherever a Customer is expected. The static
 * helpers also cast plain Customer objects to the proxy interface, so they rely on Customer
 * exposing the same realmGet$/realmSet$ accessors that this class implements against the row.
 */
@SuppressWarnings("all")
public class it_dramenia_meetmeregme_models_CustomerRealmProxy extends Customer
    implements RealmObjectProxy, it_dramenia_meetmeregme_models_CustomerRealmProxyInterface {

    /**
     * Holds one long column index per persisted Customer property, each looked up by name in the
     * schema, so the accessors never hard-code column positions. The 37 fields match the 37
     * properties declared in createExpectedObjectSchemaInfo, the link list included.
     */
    static final class CustomerColumnInfo extends ColumnInfo {
        long company_codeIndex;
        long zip_codeIndex;
        long block_duplicate_emailIndex;
        long use_delegationsIndex;
        long stateIndex;
        long litmus_refresh_tokenIndex;
        long contactIndex;
        long cityIndex;
        /**
         * Column of the primary key. Every lookup by id in createOrUpdateUsingJsonObject,
         * copyOrUpdate, insert and insertOrUpdate searches this column, using findFirstNull when
         * the id is null.
         */
        long idIndex;
        long vat_numberIndex;
        long max_delegations_numberIndex;
        long litmus_token_expire_dateIndex;
        long company_nameIndex;
        long nameIndex;
        long contact_form_idIndex;
        long administrative_emailIndex;
        long parent_idIndex;
        long attendence_fieldIndex;
        long p_register_graphsIndex;
        long websiteIndex;
        long referent_emailIndex;
        long default_eventIndex;
        long badge_research_fieldIndex;
        long p_confirm_graphsIndex;
        long min_day_for_delegationIndex;
        long deletedIndex;
        long template_customer_idIndex;
        long countryIndex;
        long default_listIndex;
        long addressIndex;
        long tax_codeIndex;
        long activeIndex;
        long languageIndex;
        long telephoneIndex;
        long litmus_tokenIndex;
        long use_contacts_for_registrationIndex;
        /**
         * Column holding the list of links to ContactFormField rows. It is read through
         * getModelList or wrapped in an OsList, never through the scalar getString or getLong
         * calls used for the other columns.
         */
        long contact_form_fieldsIndex;

        /**
         * Resolves every index from the live schema. super(37) matches the 37 addColumnDetails
         * calls that follow. Each call passes the Java field name and the stored column name,
         * identical here, and returns the index kept in the matching field. Renaming a property
         * means changing the string here, in createExpectedObjectSchemaInfo and in both JSON
         * readers together, or the lookups and the JSON keys drift apart.
         */
        CustomerColumnInfo(OsSchemaInfo schemaInfo) {
            super(37);
            // The lookup is by class name, which must equal the name given to
            // OsObjectSchemaInfo.Builder and returned by getSimpleClassName; all the
            // addColumnDetails calls below search this one object description.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Customer");
            this.company_codeIndex = addColumnDetails("company_code", "company_code", objectSchemaInfo);
            this.zip_codeIndex = addColumnDetails("zip_code", "zip_code", objectSchemaInfo);
            this.block_duplicate_emailIndex = addColumnDetails("block_duplicate_email", "block_duplicate_email", objectSchemaInfo);
            this.use_delegationsIndex = addColumnDetails("use_delegations", "use_delegations", objectSchemaInfo);
            this.stateIndex = addColumnDetails("state", "state", objectSchemaInfo);
            this.litmus_refresh_tokenIndex = addColumnDetails("litmus_refresh_token", "litmus_refresh_token", objectSchemaInfo);
            this.contactIndex = addColumnDetails("contact", "contact", objectSchemaInfo);
            this.cityIndex = addColumnDetails("city", "city", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.vat_numberIndex = addColumnDetails("vat_number", "vat_number", objectSchemaInfo);
            this.max_delegations_numberIndex = addColumnDetails("max_delegations_number", "max_delegations_number", objectSchemaInfo);
            this.litmus_token_expire_dateIndex = addColumnDetails("litmus_token_expire_date", "litmus_token_expire_date", objectSchemaInfo);
            this.company_nameIndex = addColumnDetails("company_name", "company_name", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.contact_form_idIndex = addColumnDetails("contact_form_id", "contact_form_id", objectSchemaInfo);
            this.administrative_emailIndex = addColumnDetails("administrative_email", "administrative_email", objectSchemaInfo);
            this.parent_idIndex = addColumnDetails("parent_id", "parent_id", objectSchemaInfo);
            this.attendence_fieldIndex = addColumnDetails("attendence_field", "attendence_field", objectSchemaInfo);
            this.p_register_graphsIndex = addColumnDetails("p_register_graphs", "p_register_graphs", objectSchemaInfo);
            this.websiteIndex = addColumnDetails("website", "website", objectSchemaInfo);
            this.referent_emailIndex = addColumnDetails("referent_email", "referent_email", objectSchemaInfo);
            this.default_eventIndex = addColumnDetails("default_event", "default_event", objectSchemaInfo);
            this.badge_research_fieldIndex = addColumnDetails("badge_research_field", "badge_research_field", objectSchemaInfo);
            this.p_confirm_graphsIndex = addColumnDetails("p_confirm_graphs", "p_confirm_graphs", objectSchemaInfo);
            this.min_day_for_delegationIndex = addColumnDetails("min_day_for_delegation", "min_day_for_delegation", objectSchemaInfo);
            this.deletedIndex = addColumnDetails("deleted", "deleted", objectSchemaInfo);
            this.template_customer_idIndex = addColumnDetails("template_customer_id", "template_customer_id", objectSchemaInfo);
            this.countryIndex = addColumnDetails("country", "country", objectSchemaInfo);
            this.default_listIndex = addColumnDetails("default_list", "default_list", objectSchemaInfo);
            this.addressIndex = addColumnDetails("address", "address", objectSchemaInfo);
            this.tax_codeIndex = addColumnDetails("tax_code", "tax_code", objectSchemaInfo);
            this.activeIndex = addColumnDetails("active", "active", objectSchemaInfo);
            this.languageIndex = addColumnDetails("language", "language", objectSchemaInfo);
            this.telephoneIndex = addColumnDetails("telephone", "telephone", objectSchemaInfo);
            this.litmus_tokenIndex = addColumnDetails("litmus_token", "litmus_token", objectSchemaInfo);
            this.use_contacts_for_registrationIndex = addColumnDetails("use_contacts_for_registration", "use_contacts_for_registration", objectSchemaInfo);
            this.contact_form_fieldsIndex = addColumnDetails("contact_form_fields", "contact_form_fields", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base class receives src and the mutable
         * flag, then the two-argument copy transfers every index field, so the new instance starts
         * with exactly the 37 indexes held by src.
         */
        CustomerColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces a fresh CustomerColumnInfo carrying this instance's indexes and passes the
         * mutable flag on to the base class through the copy constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CustomerColumnInfo(this, mutable);
        }

        /**
         * Transfers all 37 indexes from one instance to another. Both arguments are cast to
         * CustomerColumnInfo, so passing any other ColumnInfo subtype throws ClassCastException. A
         * column added to the class must also be added here, or copies leave its index at 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CustomerColumnInfo src = (CustomerColumnInfo) rawSrc;
            final CustomerColumnInfo dst = (CustomerColumnInfo) rawDst;
            dst.company_codeIndex = src.company_codeIndex;
            dst.zip_codeIndex = src.zip_codeIndex;
            dst.block_duplicate_emailIndex = src.block_duplicate_emailIndex;
            dst.use_delegationsIndex = src.use_delegationsIndex;
            dst.stateIndex = src.stateIndex;
            dst.litmus_refresh_tokenIndex = src.litmus_refresh_tokenIndex;
            dst.contactIndex = src.contactIndex;
            dst.cityIndex = src.cityIndex;
            dst.idIndex = src.idIndex;
            dst.vat_numberIndex = src.vat_numberIndex;
            dst.max_delegations_numberIndex = src.max_delegations_numberIndex;
            dst.litmus_token_expire_dateIndex = src.litmus_token_expire_dateIndex;
            dst.company_nameIndex = src.company_nameIndex;
            dst.nameIndex = src.nameIndex;
            dst.contact_form_idIndex = src.contact_form_idIndex;
            dst.administrative_emailIndex = src.administrative_emailIndex;
            dst.parent_idIndex = src.parent_idIndex;
            dst.attendence_fieldIndex = src.attendence_fieldIndex;
            dst.p_register_graphsIndex = src.p_register_graphsIndex;
            dst.websiteIndex = src.websiteIndex;
            dst.referent_emailIndex = src.referent_emailIndex;
            dst.default_eventIndex = src.default_eventIndex;
            dst.badge_research_fieldIndex = src.badge_research_fieldIndex;
            dst.p_confirm_graphsIndex = src.p_confirm_graphsIndex;
            dst.min_day_for_delegationIndex = src.min_day_for_delegationIndex;
            dst.deletedIndex = src.deletedIndex;
            dst.template_customer_idIndex = src.template_customer_idIndex;
            dst.countryIndex = src.countryIndex;
            dst.default_listIndex = src.default_listIndex;
            dst.addressIndex = src.addressIndex;
            dst.tax_codeIndex = src.tax_codeIndex;
            dst.activeIndex = src.activeIndex;
            dst.languageIndex = src.languageIndex;
            dst.telephoneIndex = src.telephoneIndex;
            dst.litmus_tokenIndex = src.litmus_tokenIndex;
            dst.use_contacts_for_registrationIndex = src.use_contacts_for_registrationIndex;
            dst.contact_form_fieldsIndex = src.contact_form_fieldsIndex;
        }
    }

    /**
     * Built once when the class is initialised; getExpectedObjectSchemaInfo hands out this same
     * instance rather than rebuilding the description on each call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for the realm this proxy belongs to. It stays null until
     * realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private CustomerColumnInfo columnInfo;
    /**
     * Binds the proxy to its realm and row and tracks whether construction has finished. The
     * setters consult it for the validity check, the default-value flag and the list of excluded
     * fields.
     */
    private ProxyState<Customer> proxyState;
    /**
     * Wrapper over the contact_form_fields link list, created on the first
     * realmGet$contact_form_fields call and kept, so later calls return the same RealmList
     * instance.
     */
    private RealmList<ContactFormField> contact_form_fieldsRealmList;

    /**
     * Calls setConstructionFinished on proxyState, so proxyState must already be non-null when
     * this body runs; realm$injectObjectContext provides it from the thread-local context. The
     * callers in this class fill that context right before new and clear it in a finally block.
     * Until the flag is set, the setters take their under-construction branch, which writes only
     * when default values are accepted.
     */
    it_dramenia_meetmeregme_models_CustomerRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Idempotent: returns at once when proxyState is already set, so a second call cannot rebind
     * the proxy to another row. Otherwise it reads the RealmObjectContext stored on the current
     * thread and copies its column info, realm, row, default-value flag and excluded fields into a
     * new ProxyState. The context must be filled with objectContext.set beforehand, as
     * createOrUpdateUsingJsonObject and copyOrUpdate do.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds Customer column info; column info of another model
        // here throws ClassCastException.
        this.columnInfo = (CustomerColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Customer>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Calls checkIfValid before touching the row, then returns the column as a String. The schema
     * marks company_code as not required, so an unset cell comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$company_code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.company_codeIndex);
    }

    /**
     * Has two paths. While the proxy is under construction, the write happens only when the
     * context accepted default values; it goes through the table with a trailing true that flags
     * it as a default-value write, and returns before the validity check. After construction, it
     * checks the realm and writes through the row, null via setNull and anything else via
     * setString. Example: realmSet$company_code(null) on a live object clears the column, while
     * the same call during a construction that rejects defaults changes nothing.
     */
    public void realmSet$company_code(String value) {
        if (proxyState.isUnderConstruction()) {
            // copy creates objects with default values rejected, so any write that arrives during
            // that construction is dropped, and copy's own setter calls made after construction
            // fill the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The table-level setter takes the column index and the row's index explicitly; the
            // final true marks the value as a default rather than an ordinary write.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.company_codeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.company_codeIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Past construction, every write first runs checkIfValid, which rejects use of a closed
        // realm or use from another thread before the row is modified.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.company_codeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.company_codeIndex, value);
        }
    }

    /**
     * Optional string column; null when unset, otherwise the stored text unchanged.
     */
    @SuppressWarnings("cast")
    public String realmGet$zip_code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.zip_codeIndex);
    }

    /**
     * Same construction and live split as realmSet$company_code. The JSON readers, copy, update
     * and createDetachedCopy all write zip_code through this method.
     */
    public void realmSet$zip_code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zip_codeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.zip_codeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zip_codeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.zip_codeIndex, value);
        }
    }

    /**
     * Calls isNull before getLong, so a null cell returns null instead of 0; otherwise the stored
     * long is narrowed to int and boxed. Example: a stored 42 returns Integer 42, and a cleared
     * cell returns null.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$block_duplicate_email() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.block_duplicate_emailIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.block_duplicate_emailIndex);
    }

    /**
     * Same two-path scheme as the String setters, but a non-null Integer is widened with longValue
     * before storage. Any value written here therefore fits back into an int and round-trips
     * unchanged through realmGet$block_duplicate_email.
     */
    public void realmSet$block_duplicate_email(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.block_duplicate_emailIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.block_duplicate_emailIndex, row.getIndex(), value.longValue(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.block_duplicate_emailIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.block_duplicate_emailIndex, value.longValue());
        }
    }

    /**
     * Nullable integer read: a null cell gives null, otherwise the stored long narrowed to int.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$use_delegations() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.use_delegationsIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.use_delegationsIndex);
    }

    /**
     * Writes during construction are kept only if default values are accepted; afterwards the
     * write is validity-checked and goes through the row, with null stored via setNull rather than
     * as 0.
     */
    public void realmSet$use_delegations(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.use_delegationsIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.use_delegationsIndex, row.getIndex(), value.longValue(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.use_delegationsIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.use_delegationsIndex, value.longValue());
        }
    }

    /**
     * Reads the state column as text; no interpretation or validation of the value happens here.
     */
    @SuppressWarnings("cast")
    public String realmGet$state() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.stateIndex);
    }

    /**
     * Under construction, null or text is written to the table as a default when allowed; on a
     * live object, checkIfValid runs first, then setNull or setString on the row.
     */
    public void realmSet$state(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.stateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.stateIndex, value);
        }
    }

    /**
     * Returns litmus_refresh_token as stored, or null when the cell is unset.
     */
    @SuppressWarnings("cast")
    public String realmGet$litmus_refresh_token() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.litmus_refresh_tokenIndex);
    }

    /**
     * Follows the shared setter pattern; a null argument clears the column rather than being
     * ignored, both during construction (if defaults are accepted) and afterwards.
     */
    public void realmSet$litmus_refresh_token(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.litmus_refresh_tokenIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.litmus_refresh_tokenIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.litmus_refresh_tokenIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.litmus_refresh_tokenIndex, value);
        }
    }

    /**
     * Returns the contact string column; null when unset.
     */
    @SuppressWarnings("cast")
    public String realmGet$contact() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contactIndex);
    }

    /**
     * Same split as the other String setters. createOrUpdateUsingJsonObject reaches this method
     * only when the JSON has a "contact" key, so an absent key leaves the column as it was.
     */
    public void realmSet$contact(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contactIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.contactIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contactIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.contactIndex, value);
        }
    }

    /**
     * Returns city as stored, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$city() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityIndex);
    }

    /**
     * Writes city with the shared construction and live logic; a JSON null in either reader
     * arrives here as a null argument and clears the column.
     */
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
     * Reads the primary key. It can be null because the schema declares id as not required;
     * copyOrUpdate, insert and insertOrUpdate then look for the row whose id is null with
     * findFirstNull.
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
     * The primary key is fixed when the row is created. During construction any value is ignored,
     * because createObjectInternal has already stored it. After construction, every call throws
     * RealmException once the realm passes its validity check. This is why copy and update skip id
     * on their managed target, while createDetachedCopy, whose target is an unmanaged Customer,
     * copies it.
     */
    public void realmSet$id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns vat_number as text; nothing here checks its format.
     */
    @SuppressWarnings("cast")
    public String realmGet$vat_number() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.vat_numberIndex);
    }

    /**
     * Shared setter pattern for vat_number: under construction it writes only when defaults are
     * accepted, otherwise it validates the realm and writes through the row.
     */
    public void realmSet$vat_number(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.vat_numberIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.vat_numberIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vat_numberIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.vat_numberIndex, value);
        }
    }

    /**
     * Nullable integer getter; an unset cell yields null, not 0.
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
     * Stores max_delegations_number widened to long, or null. No range check is applied, so
     * negative values are stored as given.
     */
    public void realmSet$max_delegations_number(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.max_delegations_numberIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.max_delegations_numberIndex, row.getIndex(), value.longValue(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.max_delegations_numberIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.max_delegations_numberIndex, value.longValue());
        }
    }

    /**
     * The expire date is kept as plain text in a STRING column; no date parsing or format check
     * happens in this class.
     */
    @SuppressWarnings("cast")
    public String realmGet$litmus_token_expire_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.litmus_token_expire_dateIndex);
    }

    /**
     * Writes the expire-date text unchanged, following the same default-value and validity rules
     * as the other String setters.
     */
    public void realmSet$litmus_token_expire_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.litmus_token_expire_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.litmus_token_expire_dateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.litmus_token_expire_dateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.litmus_token_expire_dateIndex, value);
        }
    }

    /**
     * Returns company_name as stored, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$company_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.company_nameIndex);
    }

    /**
     * Same construction and live split as realmSet$company_code, applied to company_name.
     */
    public void realmSet$company_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.company_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.company_nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.company_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.company_nameIndex, value);
        }
    }

    /**
     * Returns name, or null when the cell is unset.
     */
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Writes name through the shared pattern; null clears the column on a live object.
     */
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
     * A scalar integer column, separate from the contact_form_fields link list; nothing in this
     * class keeps the two consistent.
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
     * Stores contact_form_id widened to long, or null, with the usual default-value handling
     * during construction.
     */
    public void realmSet$contact_form_id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contact_form_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.contact_form_idIndex, row.getIndex(), value.longValue(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contact_form_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.contact_form_idIndex, value.longValue());
        }
    }

    /**
     * Returns administrative_email as text; no address validation is done here.
     */
    @SuppressWarnings("cast")
    public String realmGet$administrative_email() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.administrative_emailIndex);
    }

    /**
     * Shared String setter pattern for administrative_email.
     */
    public void realmSet$administrative_email(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.administrative_emailIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.administrative_emailIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.administrative_emailIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.administrative_emailIndex, value);
        }
    }

    /**
     * parent_id is a plain integer column, not a link, so reading it loads no other Customer.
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
     * Writes parent_id as a long or null; nothing checks that a Customer with that id exists.
     */
    public void realmSet$parent_id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parent_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.parent_idIndex, row.getIndex(), value.longValue(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parent_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.parent_idIndex, value.longValue());
        }
    }

    /**
     * Returns attendence_field, or null when unset.
     */
    @SuppressWarnings("cast")
    public String realmGet$attendence_field() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.attendence_fieldIndex);
    }

    /**
     * Shared String setter for attendence_field; under construction the write is kept only when
     * defaults are accepted.
     */
    public void realmSet$attendence_field(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.attendence_fieldIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.attendence_fieldIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.attendence_fieldIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.attendence_fieldIndex, value);
        }
    }

    /**
     * Nullable integer read of p_register_graphs.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$p_register_graphs() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.p_register_graphsIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.p_register_graphsIndex);
    }

    /**
     * Stores p_register_graphs through the shared Integer setter logic.
     */
    public void realmSet$p_register_graphs(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.p_register_graphsIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.p_register_graphsIndex, row.getIndex(), value.longValue(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.p_register_graphsIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.p_register_graphsIndex, value.longValue());
        }
    }

    /**
     * Returns website as stored, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$website() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.websiteIndex);
    }

    /**
     * Shared String setter for website; no format check is applied.
     */
    public void realmSet$website(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.websiteIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.websiteIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.websiteIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.websiteIndex, value);
        }
    }

    /**
     * Returns referent_email, or null when unset.
     */
    @SuppressWarnings("cast")
    public String realmGet$referent_email() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.referent_emailIndex);
    }

    /**
     * Shared String setter for referent_email.
     */
    public void realmSet$referent_email(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.referent_emailIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.referent_emailIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.referent_emailIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.referent_emailIndex, value);
        }
    }

    /**
     * default_event is an integer column, not a link to another object; null when unset.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$default_event() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.default_eventIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.default_eventIndex);
    }

    /**
     * Stores default_event widened to long, or clears it on null.
     */
    public void realmSet$default_event(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.default_eventIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.default_eventIndex, row.getIndex(), value.longValue(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.default_eventIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.default_eventIndex, value.longValue());
        }
    }

    /**
     * Returns badge_research_field as text, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$badge_research_field() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.badge_research_fieldIndex);
    }

    /**
     * Shared String setter for badge_research_field.
     */
    public void realmSet$badge_research_field(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.badge_research_fieldIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.badge_research_fieldIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.badge_research_fieldIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.badge_research_fieldIndex, value);
        }
    }

    /**
     * Nullable integer read of p_confirm_graphs.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$p_confirm_graphs() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.p_confirm_graphsIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.p_confirm_graphsIndex);
    }

    /**
     * Stores p_confirm_graphs with the usual construction and live split.
     */
    public void realmSet$p_confirm_graphs(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.p_confirm_graphsIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.p_confirm_graphsIndex, row.getIndex(), value.longValue(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.p_confirm_graphsIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.p_confirm_graphsIndex, value.longValue());
        }
    }

    /**
     * Returns min_day_for_delegation, or null when unset; the value is not checked against
     * use_delegations or any other column.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$min_day_for_delegation() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.min_day_for_delegationIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.min_day_for_delegationIndex);
    }

    /**
     * Writes min_day_for_delegation widened to long, or null.
     */
    public void realmSet$min_day_for_delegation(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.min_day_for_delegationIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.min_day_for_delegationIndex, row.getIndex(), value.longValue(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.min_day_for_delegationIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.min_day_for_delegationIndex, value.longValue());
        }
    }

    /**
     * deleted is an ordinary integer column. Nothing in this class interprets it, and setting it
     * does not remove the row.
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
     * Stores the deleted value like any other nullable integer; the row stays in the table
     * whatever value is written.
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
                row.getTable().setLong(columnInfo.deletedIndex, row.getIndex(), value.longValue(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deletedIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.deletedIndex, value.longValue());
        }
    }

    /**
     * template_customer_id is a plain integer column; reading it loads no other row.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$template_customer_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.template_customer_idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.template_customer_idIndex);
    }

    /**
     * Stores template_customer_id through the shared Integer setter logic.
     */
    public void realmSet$template_customer_id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.template_customer_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.template_customer_idIndex, row.getIndex(), value.longValue(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.template_customer_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.template_customer_idIndex, value.longValue());
        }
    }

    /**
     * Returns country as text, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$country() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.countryIndex);
    }

    /**
     * Shared String setter for country.
     */
    public void realmSet$country(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.countryIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.countryIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.countryIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.countryIndex, value);
        }
    }

    /**
     * default_list is read as a nullable integer, not as a link.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$default_list() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.default_listIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.default_listIndex);
    }

    /**
     * Stores default_list widened to long, or null.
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
                row.getTable().setLong(columnInfo.default_listIndex, row.getIndex(), value.longValue(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.default_listIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.default_listIndex, value.longValue());
        }
    }

    /**
     * Returns address as stored, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$address() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.addressIndex);
    }

    /**
     * Shared String setter for address.
     */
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
     * Returns tax_code as text; nothing here checks its format.
     */
    @SuppressWarnings("cast")
    public String realmGet$tax_code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tax_codeIndex);
    }

    /**
     * Shared String setter for tax_code.
     */
    public void realmSet$tax_code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tax_codeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.tax_codeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tax_codeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.tax_codeIndex, value);
        }
    }

    /**
     * Nullable integer read of active; the value is not interpreted here.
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
     * Stores active as a long or null, with the usual default-value rules during construction.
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
                row.getTable().setLong(columnInfo.activeIndex, row.getIndex(), value.longValue(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.activeIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.activeIndex, value.longValue());
        }
    }

    /**
     * Returns language, or null when unset.
     */
    @SuppressWarnings("cast")
    public String realmGet$language() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.languageIndex);
    }

    /**
     * Shared String setter for language.
     */
    public void realmSet$language(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.languageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.languageIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.languageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.languageIndex, value);
        }
    }

    /**
     * Returns telephone as text, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$telephone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.telephoneIndex);
    }

    /**
     * Shared String setter for telephone.
     */
    public void realmSet$telephone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.telephoneIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.telephoneIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.telephoneIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.telephoneIndex, value);
        }
    }

    /**
     * Returns litmus_token as stored, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$litmus_token() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.litmus_tokenIndex);
    }

    /**
     * Shared String setter for litmus_token; like litmus_refresh_token, it is stored as text
     * without transformation.
     */
    public void realmSet$litmus_token(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.litmus_tokenIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.litmus_tokenIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.litmus_tokenIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.litmus_tokenIndex, value);
        }
    }

    /**
     * Nullable integer read of use_contacts_for_registration.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$use_contacts_for_registration() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.use_contacts_for_registrationIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.use_contacts_for_registrationIndex);
    }

    /**
     * Stores use_contacts_for_registration widened to long, or null; this is the last scalar
     * column before the link list.
     */
    public void realmSet$use_contacts_for_registration(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.use_contacts_for_registrationIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.use_contacts_for_registrationIndex, row.getIndex(), value.longValue(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.use_contacts_for_registrationIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.use_contacts_for_registrationIndex, value.longValue());
        }
    }

    /**
     * Returns the cached RealmList when one exists. Otherwise it wraps the row's link list,
     * obtained as an OsList from getModelList, in a RealmList bound to this realm, then caches and
     * returns it. The wrapper sits over the stored list, so adds and clears made through it change
     * the stored links directly, which createOrUpdateUsingJsonObject relies on.
     */
    public RealmList<ContactFormField> realmGet$contact_form_fields() {
        proxyState.getRealm$realm().checkIfValid();

        // use the cached value if available
        if(contact_form_fieldsRealmList != null) {
            return contact_form_fieldsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.contact_form_fieldsIndex);
            contact_form_fieldsRealmList = new RealmList<ContactFormField>(ContactFormField.class, osList, proxyState.getRealm$realm());
            return contact_form_fieldsRealmList;
        }
    }

    /**
     * Replaces the stored links with the elements of value. During construction, it returns early
     * when defaults are rejected or when the field is in the excluded list. It also rebuilds an
     * unmanaged value list so that every unmanaged element is first copied into the realm with
     * copyToRealm. The stored list is then synchronised in both cases: overwritten in place when
     * the lengths match, rebuilt otherwise.
     */
    public void realmSet$contact_form_fields(RealmList<ContactFormField> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The exclusion list comes from the object context. createOrUpdateUsingJsonObject adds
            // this name when its JSON has the key, so the list is written only once, by that
            // method's JSON loop.
            if (proxyState.getExcludeFields$realm().contains("contact_form_fields")) {
                    return;
            }
            // An unmanaged list can hold ContactFormField objects that have no row yet; copying
            // them in first gives each one a row index that the link list can store.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ContactFormField> original = value;
                value = new RealmList<ContactFormField>();
                for (ContactFormField item : original) {
                    // Managed items are reused as they are, so the existing row is linked rather
                    // than duplicated.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.contact_form_fieldsIndex);
        // With equal lengths, each position is overwritten in place with setRow. Example: stored
        // links to rows [4, 9, 2] and a value whose elements sit at rows [7, 9, 1] end as [7, 9,
        // 1], and the list neither shrinks nor grows.
        if (value != null && value.size() == links.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject =  value.get(i);
                // checkValidObject vets each element against this proxy's realm before the cast to
                // RealmObjectProxy reads the element's row index.
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // With different lengths or a null value, the stored list is emptied first. A null
            // value stops here and leaves it empty; otherwise each element's row index is appended
            // in order. Example: three stored links and a two-element value give a two-link list.
            links.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject =  value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Describes the Customer table as this class expects it: 36 scalar properties and one link
     * list, 37 in all, matching the 37 passed to the builder. Each addPersistedProperty passes the
     * name, the field type and three flags (primary key, indexed, required). Only id is a primary
     * key and indexed, and no property is required, so every scalar column accepts null, matching
     * the null handling in the getters and setters.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Customer", 37, 0);
        builder.addPersistedProperty("company_code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("zip_code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("block_duplicate_email", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("use_delegations", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("state", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("litmus_refresh_token", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("contact", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("city", RealmFieldType.STRING, false, false, false);
        // id is an integer primary key, indexed and nullable; this is why lookups fall back to
        // findFirstNull when the key value is null.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, false);
        builder.addPersistedProperty("vat_number", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("max_delegations_number", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("litmus_token_expire_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("company_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("contact_form_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("administrative_email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("parent_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("attendence_field", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("p_register_graphs", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("website", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("referent_email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("default_event", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("badge_research_field", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("p_confirm_graphs", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("min_day_for_delegation", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("deleted", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("template_customer_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("country", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("default_list", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("address", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tax_code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("active", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("language", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("telephone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("litmus_token", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("use_contacts_for_registration", RealmFieldType.INTEGER, false, false, false);
        // A LIST link to the ContactFormField class; the target name must match that model's
        // schema name for the link to resolve.
        builder.addPersistedLinkProperty("contact_form_fields", RealmFieldType.LIST, "ContactFormField");
        return builder.build();
    }

    /**
     * Returns the single instance built in the static initialiser.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column info from a live schema; the schema must contain a Customer object description
     * for the constructor's name lookups to resolve.
     */
    public static CustomerColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CustomerColumnInfo(schemaInfo);
    }

    /**
     * The name under which Customer is stored in the schema, the same string passed to the builder
     * and used for column lookups.
     */
    public static String getSimpleClassName() {
        return "Customer";
    }

    /**
     * Exposes the stored class name as a compile-time constant for callers that need it without
     * calling a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Customer";
    }

    /**
     * Creates or updates a managed Customer from a JSONObject. When update is true it first looks
     * for a row with the same id; if none is found, or update is false, it creates one. It then
     * applies every key present in the JSON: absent keys leave their columns untouched, and JSON
     * null clears them. Example: with update true, an existing row with id 7 and input
     * {"id":7,"city":null,"name":"X"}, only city becomes null and name becomes X; all other
     * columns keep their values.
     */
    @SuppressWarnings("cast")
    public static Customer createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Names of fields the new object's setters must ignore during construction; the capacity
        // is 1 because contact_form_fields is the only name ever added.
        final List<String> excludeFields = new ArrayList<String>(1);
        it_dramenia_meetmeregme_models_CustomerRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Customer.class);
            CustomerColumnInfo columnInfo = (CustomerColumnInfo) realm.getSchema().getColumnInfo(Customer.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for a JSON null and for a missing key, so input
            // without "id" searches for the row whose id is null. If no such row exists, the
            // creation branch below throws, because has("id") is false.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // A match is bound to a new proxy through the thread-local context: set the context,
            // construct the proxy, and clear the context in finally so a failing constructor
            // cannot leave it filled for the next object on this thread. The false argument
            // rejects default values during that construction.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Customer.class), false, Collections.<String> emptyList());
                    obj = new it_dramenia_meetmeregme_models_CustomerRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when no row was found or update is false. The list key is excluded so that
        // construction does not write it; the JSON loop at the end fills it instead.
        if (obj == null) {
            if (json.has("contact_form_fields")) {
                excludeFields.add("contact_form_fields");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.it_dramenia_meetmeregme_models_CustomerRealmProxy) realm.createObjectInternal(Customer.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.it_dramenia_meetmeregme_models_CustomerRealmProxy) realm.createObjectInternal(Customer.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                // A missing id is fatal only on the creation path; a row found by the update
                // search above never reaches this check.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // The setters below run on the proxy just obtained, whether it was found or created, and
        // each key is applied only when present.
        final it_dramenia_meetmeregme_models_CustomerRealmProxyInterface objProxy = (it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) obj;
        // This is the pattern for every scalar key: has() keeps absent keys from touching their
        // columns, isNull() maps a JSON null to a null column, and otherwise the typed getter
        // converts the value before the setter stores it.
        if (json.has("company_code")) {
            if (json.isNull("company_code")) {
                objProxy.realmSet$company_code(null);
            } else {
                objProxy.realmSet$company_code((String) json.getString("company_code"));
            }
        }
        if (json.has("zip_code")) {
            if (json.isNull("zip_code")) {
                objProxy.realmSet$zip_code(null);
            } else {
                objProxy.realmSet$zip_code((String) json.getString("zip_code"));
            }
        }
        // Integer keys go through getInt, which throws JSONException for a value it cannot
        // convert. By that point earlier keys have already been written to the row.
        if (json.has("block_duplicate_email")) {
            if (json.isNull("block_duplicate_email")) {
                objProxy.realmSet$block_duplicate_email(null);
            } else {
                objProxy.realmSet$block_duplicate_email((int) json.getInt("block_duplicate_email"));
            }
        }
        if (json.has("use_delegations")) {
            if (json.isNull("use_delegations")) {
                objProxy.realmSet$use_delegations(null);
            } else {
                objProxy.realmSet$use_delegations((int) json.getInt("use_delegations"));
            }
        }
        if (json.has("state")) {
            if (json.isNull("state")) {
                objProxy.realmSet$state(null);
            } else {
                objProxy.realmSet$state((String) json.getString("state"));
            }
        }
        if (json.has("litmus_refresh_token")) {
            if (json.isNull("litmus_refresh_token")) {
                objProxy.realmSet$litmus_refresh_token(null);
            } else {
                objProxy.realmSet$litmus_refresh_token((String) json.getString("litmus_refresh_token"));
            }
        }
        if (json.has("contact")) {
            if (json.isNull("contact")) {
                objProxy.realmSet$contact(null);
            } else {
                objProxy.realmSet$contact((String) json.getString("contact"));
            }
        }
        if (json.has("city")) {
            if (json.isNull("city")) {
                objProxy.realmSet$city(null);
            } else {
                objProxy.realmSet$city((String) json.getString("city"));
            }
        }
        if (json.has("vat_number")) {
            if (json.isNull("vat_number")) {
                objProxy.realmSet$vat_number(null);
            } else {
                objProxy.realmSet$vat_number((String) json.getString("vat_number"));
            }
        }
        if (json.has("max_delegations_number")) {
            if (json.isNull("max_delegations_number")) {
                objProxy.realmSet$max_delegations_number(null);
            } else {
                objProxy.realmSet$max_delegations_number((int) json.getInt("max_delegations_number"));
            }
        }
        if (json.has("litmus_token_expire_date")) {
            if (json.isNull("litmus_token_expire_date")) {
                objProxy.realmSet$litmus_token_expire_date(null);
            } else {
                objProxy.realmSet$litmus_token_expire_date((String) json.getString("litmus_token_expire_date"));
            }
        }
        if (json.has("company_name")) {
            if (json.isNull("company_name")) {
                objProxy.realmSet$company_name(null);
            } else {
                objProxy.realmSet$company_name((String) json.getString("company_name"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("contact_form_id")) {
            if (json.isNull("contact_form_id")) {
                objProxy.realmSet$contact_form_id(null);
            } else {
                objProxy.realmSet$contact_form_id((int) json.getInt("contact_form_id"));
            }
        }
        if (json.has("administrative_email")) {
            if (json.isNull("administrative_email")) {
                objProxy.realmSet$administrative_email(null);
            } else {
                objProxy.realmSet$administrative_email((String) json.getString("administrative_email"));
            }
        }
        if (json.has("parent_id")) {
            if (json.isNull("parent_id")) {
                objProxy.realmSet$parent_id(null);
            } else {
                objProxy.realmSet$parent_id((int) json.getInt("parent_id"));
            }
        }
        if (json.has("attendence_field")) {
            if (json.isNull("attendence_field")) {
                objProxy.realmSet$attendence_field(null);
            } else {
                objProxy.realmSet$attendence_field((String) json.getString("attendence_field"));
            }
        }
        if (json.has("p_register_graphs")) {
            if (json.isNull("p_register_graphs")) {
                objProxy.realmSet$p_register_graphs(null);
            } else {
                objProxy.realmSet$p_register_graphs((int) json.getInt("p_register_graphs"));
            }
        }
        if (json.has("website")) {
            if (json.isNull("website")) {
                objProxy.realmSet$website(null);
            } else {
                objProxy.realmSet$website((String) json.getString("website"));
            }
        }
        if (json.has("referent_email")) {
            if (json.isNull("referent_email")) {
                objProxy.realmSet$referent_email(null);
            } else {
                objProxy.realmSet$referent_email((String) json.getString("referent_email"));
            }
        }
        if (json.has("default_event")) {
            if (json.isNull("default_event")) {
                objProxy.realmSet$default_event(null);
            } else {
                objProxy.realmSet$default_event((int) json.getInt("default_event"));
            }
        }
        if (json.has("badge_research_field")) {
            if (json.isNull("badge_research_field")) {
                objProxy.realmSet$badge_research_field(null);
            } else {
                objProxy.realmSet$badge_research_field((String) json.getString("badge_research_field"));
            }
        }
        if (json.has("p_confirm_graphs")) {
            if (json.isNull("p_confirm_graphs")) {
                objProxy.realmSet$p_confirm_graphs(null);
            } else {
                objProxy.realmSet$p_confirm_graphs((int) json.getInt("p_confirm_graphs"));
            }
        }
        if (json.has("min_day_for_delegation")) {
            if (json.isNull("min_day_for_delegation")) {
                objProxy.realmSet$min_day_for_delegation(null);
            } else {
                objProxy.realmSet$min_day_for_delegation((int) json.getInt("min_day_for_delegation"));
            }
        }
        if (json.has("deleted")) {
            if (json.isNull("deleted")) {
                objProxy.realmSet$deleted(null);
            } else {
                objProxy.realmSet$deleted((int) json.getInt("deleted"));
            }
        }
        if (json.has("template_customer_id")) {
            if (json.isNull("template_customer_id")) {
                objProxy.realmSet$template_customer_id(null);
            } else {
                objProxy.realmSet$template_customer_id((int) json.getInt("template_customer_id"));
            }
        }
        if (json.has("country")) {
            if (json.isNull("country")) {
                objProxy.realmSet$country(null);
            } else {
                objProxy.realmSet$country((String) json.getString("country"));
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
        if (json.has("tax_code")) {
            if (json.isNull("tax_code")) {
                objProxy.realmSet$tax_code(null);
            } else {
                objProxy.realmSet$tax_code((String) json.getString("tax_code"));
            }
        }
        if (json.has("active")) {
            if (json.isNull("active")) {
                objProxy.realmSet$active(null);
            } else {
                objProxy.realmSet$active((int) json.getInt("active"));
            }
        }
        if (json.has("language")) {
            if (json.isNull("language")) {
                objProxy.realmSet$language(null);
            } else {
                objProxy.realmSet$language((String) json.getString("language"));
            }
        }
        if (json.has("telephone")) {
            if (json.isNull("telephone")) {
                objProxy.realmSet$telephone(null);
            } else {
                objProxy.realmSet$telephone((String) json.getString("telephone"));
            }
        }
        if (json.has("litmus_token")) {
            if (json.isNull("litmus_token")) {
                objProxy.realmSet$litmus_token(null);
            } else {
                objProxy.realmSet$litmus_token((String) json.getString("litmus_token"));
            }
        }
        if (json.has("use_contacts_for_registration")) {
            if (json.isNull("use_contacts_for_registration")) {
                objProxy.realmSet$use_contacts_for_registration(null);
            } else {
                objProxy.realmSet$use_contacts_for_registration((int) json.getInt("use_contacts_for_registration"));
            }
        }
        // A JSON null empties the list through the setter. An array replaces the contents: the
        // list is cleared, then each element built by the ContactFormField proxy is appended, with
        // the same update flag passed on to that proxy.
        if (json.has("contact_form_fields")) {
            if (json.isNull("contact_form_fields")) {
                objProxy.realmSet$contact_form_fields(null);
            } else {
                // Each realmGet$contact_form_fields call returns the cached wrapper, so the clear
                // and every add act on one list.
                objProxy.realmGet$contact_form_fields().clear();
                JSONArray array = json.getJSONArray("contact_form_fields");
                for (int i = 0; i < array.length(); i++) {
                    ContactFormField item = it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$contact_form_fields().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged Customer, then copies it into the realm. Names are
     * matched exactly, and unknown names are skipped, so extra keys are tolerated. The object must
     * contain an id key, even one with a null value; otherwise IllegalArgumentException is thrown
     * after the whole object has been read and before anything is written to the realm.
     */
    @SuppressWarnings("cast")
    public static Customer createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        Customer obj = new Customer();
        final it_dramenia_meetmeregme_models_CustomerRealmProxyInterface objProxy = (it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) obj;
        reader.beginObject();
        // Set when the id key is seen, whatever its value; the check runs only after endObject.
        boolean hasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("company_code")) {
                // peek distinguishes a value from a JSON null without consuming it. A null is
                // consumed with skipValue before the setter receives null, which keeps the reader
                // positioned at the next name. nextString also accepts a number token and returns
                // its text.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$company_code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$company_code(null);
                }
            } else if (name.equals("zip_code")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zip_code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zip_code(null);
                }
            } else if (name.equals("block_duplicate_email")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt accepts a number token, or a string that parses as an int, and
                    // throws NumberFormatException when the value cannot be read as an int.
                    objProxy.realmSet$block_duplicate_email((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$block_duplicate_email(null);
                }
            } else if (name.equals("use_delegations")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$use_delegations((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$use_delegations(null);
                }
            } else if (name.equals("state")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$state((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$state(null);
                }
            } else if (name.equals("litmus_refresh_token")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$litmus_refresh_token((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$litmus_refresh_token(null);
                }
            } else if (name.equals("contact")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$contact((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$contact(null);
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
                    // The id is stored on the unmanaged object; it becomes the row's primary key
                    // when the object is copied into the realm at the end.
                    objProxy.realmSet$id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                hasPrimaryKey = true;
            } else if (name.equals("vat_number")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$vat_number((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$vat_number(null);
                }
            } else if (name.equals("max_delegations_number")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$max_delegations_number((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$max_delegations_number(null);
                }
            } else if (name.equals("litmus_token_expire_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$litmus_token_expire_date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$litmus_token_expire_date(null);
                }
            } else if (name.equals("company_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$company_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$company_name(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("contact_form_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$contact_form_id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$contact_form_id(null);
                }
            } else if (name.equals("administrative_email")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$administrative_email((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$administrative_email(null);
                }
            } else if (name.equals("parent_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$parent_id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$parent_id(null);
                }
            } else if (name.equals("attendence_field")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$attendence_field((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$attendence_field(null);
                }
            } else if (name.equals("p_register_graphs")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$p_register_graphs((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$p_register_graphs(null);
                }
            } else if (name.equals("website")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$website((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$website(null);
                }
            } else if (name.equals("referent_email")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$referent_email((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$referent_email(null);
                }
            } else if (name.equals("default_event")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$default_event((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$default_event(null);
                }
            } else if (name.equals("badge_research_field")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$badge_research_field((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$badge_research_field(null);
                }
            } else if (name.equals("p_confirm_graphs")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$p_confirm_graphs((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$p_confirm_graphs(null);
                }
            } else if (name.equals("min_day_for_delegation")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$min_day_for_delegation((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$min_day_for_delegation(null);
                }
            } else if (name.equals("deleted")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$deleted((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$deleted(null);
                }
            } else if (name.equals("template_customer_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$template_customer_id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$template_customer_id(null);
                }
            } else if (name.equals("country")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$country((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$country(null);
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
            } else if (name.equals("tax_code")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tax_code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$tax_code(null);
                }
            } else if (name.equals("active")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$active((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$active(null);
                }
            } else if (name.equals("language")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$language((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$language(null);
                }
            } else if (name.equals("telephone")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$telephone((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$telephone(null);
                }
            } else if (name.equals("litmus_token")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$litmus_token((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$litmus_token(null);
                }
            } else if (name.equals("use_contacts_for_registration")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$use_contacts_for_registration((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$use_contacts_for_registration(null);
                }
            } else if (name.equals("contact_form_fields")) {
                // A null list leaves the field null on the unmanaged object. Otherwise a fresh
                // RealmList is installed, and each array element is parsed by the ContactFormField
                // proxy as an object of its own.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$contact_form_fields(null);
                } else {
                    objProxy.realmSet$contact_form_fields(new RealmList<ContactFormField>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each call consumes exactly one element object, so the loop advances
                        // until hasNext reports the end of the array.
                        ContactFormField item = it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$contact_form_fields().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Reached only after the reader has consumed the closing brace, so the stream is
        // positioned past this object even when the id is missing.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm turns the unmanaged object and its parsed list elements into managed rows;
        // the managed object is returned, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the managed counterpart of object in this realm. An object already managed by a
     * realm with the same path is returned unchanged, one from a realm on another thread is
     * rejected, and one already copied in this operation comes from the cache. With update true,
     * an existing row with the same id is overwritten through update; otherwise, or when no row
     * matches, copy creates a new row.
     */
    public static Customer copyOrUpdate(Realm realm, Customer object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Thread ids are compared before paths, so an object from a realm on another thread is
            // refused even when that realm has the same path.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies for one copy operation; a hit
        // keeps one source object from producing two rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Customer) cachedRealmObject;
        }

        Customer realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Customer.class);
            CustomerColumnInfo columnInfo = (CustomerColumnInfo) realm.getSchema().getColumnInfo(Customer.class);
            long pkColumnIndex = columnInfo.idIndex;
            Integer pkValue = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            // A null id looks for the row whose id is null, matching the nullable primary key
            // column.
            if (pkValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, pkValue);
            }
            // No match turns update off for this object only; copy below then creates the row and
            // still passes the caller's update flag on to linked elements.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Customer.class), false, Collections.<String> emptyList());
                    realmObject = new it_dramenia_meetmeregme_models_CustomerRealmProxy();
                    // Caching before update runs lets a repeated reference to the same source,
                    // reached through the list, resolve to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row whose primary key is newObject's id, then copies every other field into
     * it. An earlier copy of the same source is returned from the cache, and the new object is
     * cached right after creation. id is not copied again, because it is set at creation and
     * realmSet$id throws on a managed object. List elements come from the cache or from the
     * ContactFormField proxy's copyOrUpdate, with the same update flag.
     */
    public static Customer copy(Realm realm, Customer newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Customer) cachedRealmObject;
        }

        // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
        Customer realmObject = realm.createObjectInternal(Customer.class, ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        it_dramenia_meetmeregme_models_CustomerRealmProxyInterface realmObjectSource = (it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) newObject;
        it_dramenia_meetmeregme_models_CustomerRealmProxyInterface realmObjectCopy = (it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) realmObject;

        // Values are read through the interface, so the source can be either an unmanaged Customer
        // or a proxy from another realm.
        realmObjectCopy.realmSet$company_code(realmObjectSource.realmGet$company_code());
        realmObjectCopy.realmSet$zip_code(realmObjectSource.realmGet$zip_code());
        realmObjectCopy.realmSet$block_duplicate_email(realmObjectSource.realmGet$block_duplicate_email());
        realmObjectCopy.realmSet$use_delegations(realmObjectSource.realmGet$use_delegations());
        realmObjectCopy.realmSet$state(realmObjectSource.realmGet$state());
        realmObjectCopy.realmSet$litmus_refresh_token(realmObjectSource.realmGet$litmus_refresh_token());
        realmObjectCopy.realmSet$contact(realmObjectSource.realmGet$contact());
        realmObjectCopy.realmSet$city(realmObjectSource.realmGet$city());
        realmObjectCopy.realmSet$vat_number(realmObjectSource.realmGet$vat_number());
        realmObjectCopy.realmSet$max_delegations_number(realmObjectSource.realmGet$max_delegations_number());
        realmObjectCopy.realmSet$litmus_token_expire_date(realmObjectSource.realmGet$litmus_token_expire_date());
        realmObjectCopy.realmSet$company_name(realmObjectSource.realmGet$company_name());
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$contact_form_id(realmObjectSource.realmGet$contact_form_id());
        realmObjectCopy.realmSet$administrative_email(realmObjectSource.realmGet$administrative_email());
        realmObjectCopy.realmSet$parent_id(realmObjectSource.realmGet$parent_id());
        realmObjectCopy.realmSet$attendence_field(realmObjectSource.realmGet$attendence_field());
        realmObjectCopy.realmSet$p_register_graphs(realmObjectSource.realmGet$p_register_graphs());
        realmObjectCopy.realmSet$website(realmObjectSource.realmGet$website());
        realmObjectCopy.realmSet$referent_email(realmObjectSource.realmGet$referent_email());
        realmObjectCopy.realmSet$default_event(realmObjectSource.realmGet$default_event());
        realmObjectCopy.realmSet$badge_research_field(realmObjectSource.realmGet$badge_research_field());
        realmObjectCopy.realmSet$p_confirm_graphs(realmObjectSource.realmGet$p_confirm_graphs());
        realmObjectCopy.realmSet$min_day_for_delegation(realmObjectSource.realmGet$min_day_for_delegation());
        realmObjectCopy.realmSet$deleted(realmObjectSource.realmGet$deleted());
        realmObjectCopy.realmSet$template_customer_id(realmObjectSource.realmGet$template_customer_id());
        realmObjectCopy.realmSet$country(realmObjectSource.realmGet$country());
        realmObjectCopy.realmSet$default_list(realmObjectSource.realmGet$default_list());
        realmObjectCopy.realmSet$address(realmObjectSource.realmGet$address());
        realmObjectCopy.realmSet$tax_code(realmObjectSource.realmGet$tax_code());
        realmObjectCopy.realmSet$active(realmObjectSource.realmGet$active());
        realmObjectCopy.realmSet$language(realmObjectSource.realmGet$language());
        realmObjectCopy.realmSet$telephone(realmObjectSource.realmGet$telephone());
        realmObjectCopy.realmSet$litmus_token(realmObjectSource.realmGet$litmus_token());
        realmObjectCopy.realmSet$use_contacts_for_registration(realmObjectSource.realmGet$use_contacts_for_registration());

        RealmList<ContactFormField> contact_form_fieldsList = realmObjectSource.realmGet$contact_form_fields();
        // A null source list leaves the new row's list untouched. Otherwise the target list is
        // cleared and refilled in source order.
        if (contact_form_fieldsList != null) {
            RealmList<ContactFormField> contact_form_fieldsRealmList = realmObjectCopy.realmGet$contact_form_fields();
            contact_form_fieldsRealmList.clear();
            for (int i = 0; i < contact_form_fieldsList.size(); i++) {
                ContactFormField contact_form_fieldsItem = contact_form_fieldsList.get(i);
                // Elements already copied in this operation are reused from the cache, so an
                // element shared by several lists links to one row.
                ContactFormField cachecontact_form_fields = (ContactFormField) cache.get(contact_form_fieldsItem);
                if (cachecontact_form_fields != null) {
                    contact_form_fieldsRealmList.add(cachecontact_form_fields);
                } else {
                    contact_form_fieldsRealmList.add(it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.copyOrUpdate(realm, contact_form_fieldsItem, update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Writes object as a new row without creating a proxy and returns its row index. A proxy
     * already managed by a realm at the same path just yields its existing index. Otherwise the id
     * is looked up first, and a match throws through throwDuplicatePrimaryKeyException, so this
     * method does not overwrite rows. Example: an unmanaged object with id 5 inserted twice fails
     * the second time, because row 5 now exists.
     */
    public static long insert(Realm realm, Customer object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Customer.class);
        // The raw native pointer lets the static Table.native calls below write columns by index
        // without creating Row objects.
        long tableNativePtr = table.getNativePtr();
        CustomerColumnInfo columnInfo = (CustomerColumnInfo) realm.getSchema().getColumnInfo(Customer.class);
        long pkColumnIndex = columnInfo.idIndex;
        Number primaryKeyValue = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) object).realmGet$id());
        } else {
            // The duplicate check runs before the row is created or any column is written, so a
            // clash leaves no partly written row for this object.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the list is processed, so an element insert that reaches this object again
        // maps to this row instead of inserting it twice.
        cache.put(object, rowIndex);
        String realmGet$company_code = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$company_code();
        // Null fields are skipped on this path because the row was just created; the trailing
        // false marks these as ordinary, not default-value, writes.
        if (realmGet$company_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.company_codeIndex, rowIndex, realmGet$company_code, false);
        }
        String realmGet$zip_code = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$zip_code();
        if (realmGet$zip_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zip_codeIndex, rowIndex, realmGet$zip_code, false);
        }
        Integer realmGet$block_duplicate_email = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$block_duplicate_email();
        if (realmGet$block_duplicate_email != null) {
            // The Integer is unboxed and widened to long for nativeSetLong.
            Table.nativeSetLong(tableNativePtr, columnInfo.block_duplicate_emailIndex, rowIndex, realmGet$block_duplicate_email, false);
        }
        Integer realmGet$use_delegations = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$use_delegations();
        if (realmGet$use_delegations != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.use_delegationsIndex, rowIndex, realmGet$use_delegations, false);
        }
        String realmGet$state = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$state();
        if (realmGet$state != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stateIndex, rowIndex, realmGet$state, false);
        }
        String realmGet$litmus_refresh_token = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$litmus_refresh_token();
        if (realmGet$litmus_refresh_token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.litmus_refresh_tokenIndex, rowIndex, realmGet$litmus_refresh_token, false);
        }
        String realmGet$contact = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$contact();
        if (realmGet$contact != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactIndex, rowIndex, realmGet$contact, false);
        }
        String realmGet$city = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
        }
        String realmGet$vat_number = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$vat_number();
        if (realmGet$vat_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vat_numberIndex, rowIndex, realmGet$vat_number, false);
        }
        Integer realmGet$max_delegations_number = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$max_delegations_number();
        if (realmGet$max_delegations_number != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.max_delegations_numberIndex, rowIndex, realmGet$max_delegations_number, false);
        }
        String realmGet$litmus_token_expire_date = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$litmus_token_expire_date();
        if (realmGet$litmus_token_expire_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.litmus_token_expire_dateIndex, rowIndex, realmGet$litmus_token_expire_date, false);
        }
        String realmGet$company_name = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$company_name();
        if (realmGet$company_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.company_nameIndex, rowIndex, realmGet$company_name, false);
        }
        String realmGet$name = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        Integer realmGet$contact_form_id = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$contact_form_id();
        if (realmGet$contact_form_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.contact_form_idIndex, rowIndex, realmGet$contact_form_id, false);
        }
        String realmGet$administrative_email = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$administrative_email();
        if (realmGet$administrative_email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.administrative_emailIndex, rowIndex, realmGet$administrative_email, false);
        }
        Integer realmGet$parent_id = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$parent_id();
        if (realmGet$parent_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.parent_idIndex, rowIndex, realmGet$parent_id, false);
        }
        String realmGet$attendence_field = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$attendence_field();
        if (realmGet$attendence_field != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.attendence_fieldIndex, rowIndex, realmGet$attendence_field, false);
        }
        Integer realmGet$p_register_graphs = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$p_register_graphs();
        if (realmGet$p_register_graphs != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.p_register_graphsIndex, rowIndex, realmGet$p_register_graphs, false);
        }
        String realmGet$website = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$website();
        if (realmGet$website != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
        }
        String realmGet$referent_email = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$referent_email();
        if (realmGet$referent_email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referent_emailIndex, rowIndex, realmGet$referent_email, false);
        }
        Integer realmGet$default_event = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$default_event();
        if (realmGet$default_event != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.default_eventIndex, rowIndex, realmGet$default_event, false);
        }
        String realmGet$badge_research_field = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$badge_research_field();
        if (realmGet$badge_research_field != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.badge_research_fieldIndex, rowIndex, realmGet$badge_research_field, false);
        }
        Integer realmGet$p_confirm_graphs = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$p_confirm_graphs();
        if (realmGet$p_confirm_graphs != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.p_confirm_graphsIndex, rowIndex, realmGet$p_confirm_graphs, false);
        }
        Integer realmGet$min_day_for_delegation = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$min_day_for_delegation();
        if (realmGet$min_day_for_delegation != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.min_day_for_delegationIndex, rowIndex, realmGet$min_day_for_delegation, false);
        }
        Integer realmGet$deleted = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$deleted();
        if (realmGet$deleted != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.deletedIndex, rowIndex, realmGet$deleted, false);
        }
        Integer realmGet$template_customer_id = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$template_customer_id();
        if (realmGet$template_customer_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.template_customer_idIndex, rowIndex, realmGet$template_customer_id, false);
        }
        String realmGet$country = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, realmGet$country, false);
        }
        Integer realmGet$default_list = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$default_list();
        if (realmGet$default_list != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.default_listIndex, rowIndex, realmGet$default_list, false);
        }
        String realmGet$address = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        }
        String realmGet$tax_code = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$tax_code();
        if (realmGet$tax_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tax_codeIndex, rowIndex, realmGet$tax_code, false);
        }
        Integer realmGet$active = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$active();
        if (realmGet$active != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.activeIndex, rowIndex, realmGet$active, false);
        }
        String realmGet$language = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$language();
        if (realmGet$language != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.languageIndex, rowIndex, realmGet$language, false);
        }
        String realmGet$telephone = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$telephone();
        if (realmGet$telephone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.telephoneIndex, rowIndex, realmGet$telephone, false);
        }
        String realmGet$litmus_token = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$litmus_token();
        if (realmGet$litmus_token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.litmus_tokenIndex, rowIndex, realmGet$litmus_token, false);
        }
        Integer realmGet$use_contacts_for_registration = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$use_contacts_for_registration();
        if (realmGet$use_contacts_for_registration != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.use_contacts_for_registrationIndex, rowIndex, realmGet$use_contacts_for_registration, false);
        }

        // A non-null list appends each element's row index to an OsList opened on the new row.
        // Elements not yet in the cache are first inserted through the ContactFormField proxy,
        // which returns their row index.
        RealmList<ContactFormField> contact_form_fieldsList = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) object).realmGet$contact_form_fields();
        if (contact_form_fieldsList != null) {
            OsList contact_form_fieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.contact_form_fieldsIndex);
            for (ContactFormField contact_form_fieldsItem : contact_form_fieldsList) {
                Long cacheItemIndexcontact_form_fields = cache.get(contact_form_fieldsItem);
                if (cacheItemIndexcontact_form_fields == null) {
                    cacheItemIndexcontact_form_fields = it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.insert(realm, contact_form_fieldsItem, cache);
                }
                contact_form_fieldsOsList.addRow(cacheItemIndexcontact_form_fields);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer, column info and primary key column are
     * resolved once for the whole iterator. Objects already in the cache are skipped, managed ones
     * from a realm at the same path are only recorded with their row index, and all others follow
     * the single-object insert steps.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Customer.class);
        long tableNativePtr = table.getNativePtr();
        CustomerColumnInfo columnInfo = (CustomerColumnInfo) realm.getSchema().getColumnInfo(Customer.class);
        long pkColumnIndex = columnInfo.idIndex;
        Customer object = null;
        while (objects.hasNext()) {
            // The cast assumes the iterator yields only Customer objects; any other model throws
            // ClassCastException here.
            object = (Customer) objects.next();
            // Skipping cached objects means an object repeated in the iterator, or already
            // inserted through another object's link list, is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Number primaryKeyValue = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) object).realmGet$id());
                } else {
                    // A duplicate id stops the batch at this object; rows already written for
                    // earlier objects stay in the table.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$company_code = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$company_code();
                if (realmGet$company_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.company_codeIndex, rowIndex, realmGet$company_code, false);
                }
                String realmGet$zip_code = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$zip_code();
                if (realmGet$zip_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.zip_codeIndex, rowIndex, realmGet$zip_code, false);
                }
                Integer realmGet$block_duplicate_email = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$block_duplicate_email();
                if (realmGet$block_duplicate_email != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.block_duplicate_emailIndex, rowIndex, realmGet$block_duplicate_email, false);
                }
                Integer realmGet$use_delegations = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$use_delegations();
                if (realmGet$use_delegations != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.use_delegationsIndex, rowIndex, realmGet$use_delegations, false);
                }
                String realmGet$state = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$state();
                if (realmGet$state != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stateIndex, rowIndex, realmGet$state, false);
                }
                String realmGet$litmus_refresh_token = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$litmus_refresh_token();
                if (realmGet$litmus_refresh_token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.litmus_refresh_tokenIndex, rowIndex, realmGet$litmus_refresh_token, false);
                }
                String realmGet$contact = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$contact();
                if (realmGet$contact != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactIndex, rowIndex, realmGet$contact, false);
                }
                String realmGet$city = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$city();
                if (realmGet$city != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
                }
                String realmGet$vat_number = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$vat_number();
                if (realmGet$vat_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vat_numberIndex, rowIndex, realmGet$vat_number, false);
                }
                Integer realmGet$max_delegations_number = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$max_delegations_number();
                if (realmGet$max_delegations_number != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.max_delegations_numberIndex, rowIndex, realmGet$max_delegations_number, false);
                }
                String realmGet$litmus_token_expire_date = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$litmus_token_expire_date();
                if (realmGet$litmus_token_expire_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.litmus_token_expire_dateIndex, rowIndex, realmGet$litmus_token_expire_date, false);
                }
                String realmGet$company_name = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$company_name();
                if (realmGet$company_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.company_nameIndex, rowIndex, realmGet$company_name, false);
                }
                String realmGet$name = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                Integer realmGet$contact_form_id = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$contact_form_id();
                if (realmGet$contact_form_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.contact_form_idIndex, rowIndex, realmGet$contact_form_id, false);
                }
                String realmGet$administrative_email = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$administrative_email();
                if (realmGet$administrative_email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.administrative_emailIndex, rowIndex, realmGet$administrative_email, false);
                }
                Integer realmGet$parent_id = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$parent_id();
                if (realmGet$parent_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.parent_idIndex, rowIndex, realmGet$parent_id, false);
                }
                String realmGet$attendence_field = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$attendence_field();
                if (realmGet$attendence_field != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.attendence_fieldIndex, rowIndex, realmGet$attendence_field, false);
                }
                Integer realmGet$p_register_graphs = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$p_register_graphs();
                if (realmGet$p_register_graphs != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.p_register_graphsIndex, rowIndex, realmGet$p_register_graphs, false);
                }
                String realmGet$website = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$website();
                if (realmGet$website != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
                }
                String realmGet$referent_email = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$referent_email();
                if (realmGet$referent_email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referent_emailIndex, rowIndex, realmGet$referent_email, false);
                }
                Integer realmGet$default_event = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$default_event();
                if (realmGet$default_event != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.default_eventIndex, rowIndex, realmGet$default_event, false);
                }
                String realmGet$badge_research_field = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$badge_research_field();
                if (realmGet$badge_research_field != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.badge_research_fieldIndex, rowIndex, realmGet$badge_research_field, false);
                }
                Integer realmGet$p_confirm_graphs = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$p_confirm_graphs();
                if (realmGet$p_confirm_graphs != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.p_confirm_graphsIndex, rowIndex, realmGet$p_confirm_graphs, false);
                }
                Integer realmGet$min_day_for_delegation = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$min_day_for_delegation();
                if (realmGet$min_day_for_delegation != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.min_day_for_delegationIndex, rowIndex, realmGet$min_day_for_delegation, false);
                }
                Integer realmGet$deleted = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$deleted();
                if (realmGet$deleted != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.deletedIndex, rowIndex, realmGet$deleted, false);
                }
                Integer realmGet$template_customer_id = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$template_customer_id();
                if (realmGet$template_customer_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.template_customer_idIndex, rowIndex, realmGet$template_customer_id, false);
                }
                String realmGet$country = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$country();
                if (realmGet$country != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, realmGet$country, false);
                }
                Integer realmGet$default_list = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$default_list();
                if (realmGet$default_list != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.default_listIndex, rowIndex, realmGet$default_list, false);
                }
                String realmGet$address = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
                }
                String realmGet$tax_code = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$tax_code();
                if (realmGet$tax_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tax_codeIndex, rowIndex, realmGet$tax_code, false);
                }
                Integer realmGet$active = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$active();
                if (realmGet$active != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.activeIndex, rowIndex, realmGet$active, false);
                }
                String realmGet$language = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$language();
                if (realmGet$language != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.languageIndex, rowIndex, realmGet$language, false);
                }
                String realmGet$telephone = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$telephone();
                if (realmGet$telephone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.telephoneIndex, rowIndex, realmGet$telephone, false);
                }
                String realmGet$litmus_token = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$litmus_token();
                if (realmGet$litmus_token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.litmus_tokenIndex, rowIndex, realmGet$litmus_token, false);
                }
                Integer realmGet$use_contacts_for_registration = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$use_contacts_for_registration();
                if (realmGet$use_contacts_for_registration != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.use_contacts_for_registrationIndex, rowIndex, realmGet$use_contacts_for_registration, false);
                }

                RealmList<ContactFormField> contact_form_fieldsList = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) object).realmGet$contact_form_fields();
                if (contact_form_fieldsList != null) {
                    OsList contact_form_fieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.contact_form_fieldsIndex);
                    for (ContactFormField contact_form_fieldsItem : contact_form_fieldsList) {
                        Long cacheItemIndexcontact_form_fields = cache.get(contact_form_fieldsItem);
                        if (cacheItemIndexcontact_form_fields == null) {
                            cacheItemIndexcontact_form_fields = it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.insert(realm, contact_form_fieldsItem, cache);
                        }
                        contact_form_fieldsOsList.addRow(cacheItemIndexcontact_form_fields);
                    }
                }

            }
        }
    }

    /**
     * Upsert without a proxy: finds the row by id and creates it only when missing, so an existing
     * row is overwritten instead of raising a duplicate-key error. Every column is written, nulls
     * included, so the row mirrors object exactly. The list is overwritten position by position
     * when the lengths match and rebuilt otherwise. Example: an existing row with city "A" and an
     * object with the same id and city null ends with city null, where insert would have thrown.
     */
    public static long insertOrUpdate(Realm realm, Customer object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Customer.class);
        long tableNativePtr = table.getNativePtr();
        CustomerColumnInfo columnInfo = (CustomerColumnInfo) realm.getSchema().getColumnInfo(Customer.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Number primaryKeyValue = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$company_code = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$company_code();
        if (realmGet$company_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.company_codeIndex, rowIndex, realmGet$company_code, false);
        } else {
            // Unlike insert, a null clears the column here, because the row may already hold an
            // older value.
            Table.nativeSetNull(tableNativePtr, columnInfo.company_codeIndex, rowIndex, false);
        }
        String realmGet$zip_code = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$zip_code();
        if (realmGet$zip_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zip_codeIndex, rowIndex, realmGet$zip_code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zip_codeIndex, rowIndex, false);
        }
        Integer realmGet$block_duplicate_email = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$block_duplicate_email();
        if (realmGet$block_duplicate_email != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.block_duplicate_emailIndex, rowIndex, realmGet$block_duplicate_email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.block_duplicate_emailIndex, rowIndex, false);
        }
        Integer realmGet$use_delegations = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$use_delegations();
        if (realmGet$use_delegations != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.use_delegationsIndex, rowIndex, realmGet$use_delegations, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.use_delegationsIndex, rowIndex, false);
        }
        String realmGet$state = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$state();
        if (realmGet$state != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stateIndex, rowIndex, realmGet$state, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stateIndex, rowIndex, false);
        }
        String realmGet$litmus_refresh_token = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$litmus_refresh_token();
        if (realmGet$litmus_refresh_token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.litmus_refresh_tokenIndex, rowIndex, realmGet$litmus_refresh_token, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.litmus_refresh_tokenIndex, rowIndex, false);
        }
        String realmGet$contact = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$contact();
        if (realmGet$contact != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactIndex, rowIndex, realmGet$contact, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contactIndex, rowIndex, false);
        }
        String realmGet$city = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex, false);
        }
        String realmGet$vat_number = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$vat_number();
        if (realmGet$vat_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vat_numberIndex, rowIndex, realmGet$vat_number, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vat_numberIndex, rowIndex, false);
        }
        Integer realmGet$max_delegations_number = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$max_delegations_number();
        if (realmGet$max_delegations_number != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.max_delegations_numberIndex, rowIndex, realmGet$max_delegations_number, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.max_delegations_numberIndex, rowIndex, false);
        }
        String realmGet$litmus_token_expire_date = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$litmus_token_expire_date();
        if (realmGet$litmus_token_expire_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.litmus_token_expire_dateIndex, rowIndex, realmGet$litmus_token_expire_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.litmus_token_expire_dateIndex, rowIndex, false);
        }
        String realmGet$company_name = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$company_name();
        if (realmGet$company_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.company_nameIndex, rowIndex, realmGet$company_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.company_nameIndex, rowIndex, false);
        }
        String realmGet$name = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Integer realmGet$contact_form_id = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$contact_form_id();
        if (realmGet$contact_form_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.contact_form_idIndex, rowIndex, realmGet$contact_form_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contact_form_idIndex, rowIndex, false);
        }
        String realmGet$administrative_email = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$administrative_email();
        if (realmGet$administrative_email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.administrative_emailIndex, rowIndex, realmGet$administrative_email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.administrative_emailIndex, rowIndex, false);
        }
        Integer realmGet$parent_id = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$parent_id();
        if (realmGet$parent_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.parent_idIndex, rowIndex, realmGet$parent_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parent_idIndex, rowIndex, false);
        }
        String realmGet$attendence_field = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$attendence_field();
        if (realmGet$attendence_field != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.attendence_fieldIndex, rowIndex, realmGet$attendence_field, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.attendence_fieldIndex, rowIndex, false);
        }
        Integer realmGet$p_register_graphs = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$p_register_graphs();
        if (realmGet$p_register_graphs != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.p_register_graphsIndex, rowIndex, realmGet$p_register_graphs, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p_register_graphsIndex, rowIndex, false);
        }
        String realmGet$website = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$website();
        if (realmGet$website != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.websiteIndex, rowIndex, false);
        }
        String realmGet$referent_email = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$referent_email();
        if (realmGet$referent_email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referent_emailIndex, rowIndex, realmGet$referent_email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.referent_emailIndex, rowIndex, false);
        }
        Integer realmGet$default_event = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$default_event();
        if (realmGet$default_event != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.default_eventIndex, rowIndex, realmGet$default_event, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.default_eventIndex, rowIndex, false);
        }
        String realmGet$badge_research_field = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$badge_research_field();
        if (realmGet$badge_research_field != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.badge_research_fieldIndex, rowIndex, realmGet$badge_research_field, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.badge_research_fieldIndex, rowIndex, false);
        }
        Integer realmGet$p_confirm_graphs = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$p_confirm_graphs();
        if (realmGet$p_confirm_graphs != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.p_confirm_graphsIndex, rowIndex, realmGet$p_confirm_graphs, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p_confirm_graphsIndex, rowIndex, false);
        }
        Integer realmGet$min_day_for_delegation = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$min_day_for_delegation();
        if (realmGet$min_day_for_delegation != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.min_day_for_delegationIndex, rowIndex, realmGet$min_day_for_delegation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.min_day_for_delegationIndex, rowIndex, false);
        }
        Integer realmGet$deleted = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$deleted();
        if (realmGet$deleted != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.deletedIndex, rowIndex, realmGet$deleted, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deletedIndex, rowIndex, false);
        }
        Integer realmGet$template_customer_id = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$template_customer_id();
        if (realmGet$template_customer_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.template_customer_idIndex, rowIndex, realmGet$template_customer_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.template_customer_idIndex, rowIndex, false);
        }
        String realmGet$country = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, realmGet$country, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryIndex, rowIndex, false);
        }
        Integer realmGet$default_list = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$default_list();
        if (realmGet$default_list != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.default_listIndex, rowIndex, realmGet$default_list, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.default_listIndex, rowIndex, false);
        }
        String realmGet$address = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
        }
        String realmGet$tax_code = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$tax_code();
        if (realmGet$tax_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tax_codeIndex, rowIndex, realmGet$tax_code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tax_codeIndex, rowIndex, false);
        }
        Integer realmGet$active = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$active();
        if (realmGet$active != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.activeIndex, rowIndex, realmGet$active, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activeIndex, rowIndex, false);
        }
        String realmGet$language = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$language();
        if (realmGet$language != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.languageIndex, rowIndex, realmGet$language, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.languageIndex, rowIndex, false);
        }
        String realmGet$telephone = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$telephone();
        if (realmGet$telephone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.telephoneIndex, rowIndex, realmGet$telephone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.telephoneIndex, rowIndex, false);
        }
        String realmGet$litmus_token = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$litmus_token();
        if (realmGet$litmus_token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.litmus_tokenIndex, rowIndex, realmGet$litmus_token, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.litmus_tokenIndex, rowIndex, false);
        }
        Integer realmGet$use_contacts_for_registration = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$use_contacts_for_registration();
        if (realmGet$use_contacts_for_registration != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.use_contacts_for_registrationIndex, rowIndex, realmGet$use_contacts_for_registration, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.use_contacts_for_registrationIndex, rowIndex, false);
        }

        // The OsList is opened before the source list is read, so its current length can be
        // compared. Elements missing from the cache are upserted through the ContactFormField
        // proxy, which returns their row index.
        OsList contact_form_fieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.contact_form_fieldsIndex);
        RealmList<ContactFormField> contact_form_fieldsList = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) object).realmGet$contact_form_fields();
        // With equal lengths, setRow rewrites each index. Example: stored links to rows [3, 8] and
        // source elements at rows [3, 11] become [3, 11].
        if (contact_form_fieldsList != null && contact_form_fieldsList.size() == contact_form_fieldsOsList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = contact_form_fieldsList.size();
            for (int i = 0; i < objects; i++) {
                ContactFormField contact_form_fieldsItem = contact_form_fieldsList.get(i);
                Long cacheItemIndexcontact_form_fields = cache.get(contact_form_fieldsItem);
                if (cacheItemIndexcontact_form_fields == null) {
                    cacheItemIndexcontact_form_fields = it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.insertOrUpdate(realm, contact_form_fieldsItem, cache);
                }
                contact_form_fieldsOsList.setRow(i, cacheItemIndexcontact_form_fields);
            }
        } else {
            // With unequal lengths or a null source, the stored list is emptied, then refilled in
            // order when a source list exists; a null source leaves it empty.
            contact_form_fieldsOsList.removeAll();
            if (contact_form_fieldsList != null) {
                for (ContactFormField contact_form_fieldsItem : contact_form_fieldsList) {
                    Long cacheItemIndexcontact_form_fields = cache.get(contact_form_fieldsItem);
                    if (cacheItemIndexcontact_form_fields == null) {
                        cacheItemIndexcontact_form_fields = it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.insertOrUpdate(realm, contact_form_fieldsItem, cache);
                    }
                    contact_form_fieldsOsList.addRow(cacheItemIndexcontact_form_fields);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, sharing the table lookups across the iterator and the cache
     * across objects. Cached objects are skipped, and managed ones from a realm at the same path
     * are only recorded. No duplicate-key exception is raised, so two objects with the same id in
     * one batch both write to one row, and the later object's values win.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Customer.class);
        long tableNativePtr = table.getNativePtr();
        CustomerColumnInfo columnInfo = (CustomerColumnInfo) realm.getSchema().getColumnInfo(Customer.class);
        long pkColumnIndex = columnInfo.idIndex;
        Customer object = null;
        while (objects.hasNext()) {
            object = (Customer) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Number primaryKeyValue = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // The row is created only when missing; a found row is reused and every column
                    // is overwritten below.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$company_code = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$company_code();
                if (realmGet$company_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.company_codeIndex, rowIndex, realmGet$company_code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.company_codeIndex, rowIndex, false);
                }
                String realmGet$zip_code = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$zip_code();
                if (realmGet$zip_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.zip_codeIndex, rowIndex, realmGet$zip_code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.zip_codeIndex, rowIndex, false);
                }
                Integer realmGet$block_duplicate_email = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$block_duplicate_email();
                if (realmGet$block_duplicate_email != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.block_duplicate_emailIndex, rowIndex, realmGet$block_duplicate_email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.block_duplicate_emailIndex, rowIndex, false);
                }
                Integer realmGet$use_delegations = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$use_delegations();
                if (realmGet$use_delegations != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.use_delegationsIndex, rowIndex, realmGet$use_delegations, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.use_delegationsIndex, rowIndex, false);
                }
                String realmGet$state = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$state();
                if (realmGet$state != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stateIndex, rowIndex, realmGet$state, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stateIndex, rowIndex, false);
                }
                String realmGet$litmus_refresh_token = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$litmus_refresh_token();
                if (realmGet$litmus_refresh_token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.litmus_refresh_tokenIndex, rowIndex, realmGet$litmus_refresh_token, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.litmus_refresh_tokenIndex, rowIndex, false);
                }
                String realmGet$contact = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$contact();
                if (realmGet$contact != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactIndex, rowIndex, realmGet$contact, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contactIndex, rowIndex, false);
                }
                String realmGet$city = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$city();
                if (realmGet$city != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex, false);
                }
                String realmGet$vat_number = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$vat_number();
                if (realmGet$vat_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vat_numberIndex, rowIndex, realmGet$vat_number, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.vat_numberIndex, rowIndex, false);
                }
                Integer realmGet$max_delegations_number = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$max_delegations_number();
                if (realmGet$max_delegations_number != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.max_delegations_numberIndex, rowIndex, realmGet$max_delegations_number, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.max_delegations_numberIndex, rowIndex, false);
                }
                String realmGet$litmus_token_expire_date = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$litmus_token_expire_date();
                if (realmGet$litmus_token_expire_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.litmus_token_expire_dateIndex, rowIndex, realmGet$litmus_token_expire_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.litmus_token_expire_dateIndex, rowIndex, false);
                }
                String realmGet$company_name = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$company_name();
                if (realmGet$company_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.company_nameIndex, rowIndex, realmGet$company_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.company_nameIndex, rowIndex, false);
                }
                String realmGet$name = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                Integer realmGet$contact_form_id = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$contact_form_id();
                if (realmGet$contact_form_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.contact_form_idIndex, rowIndex, realmGet$contact_form_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contact_form_idIndex, rowIndex, false);
                }
                String realmGet$administrative_email = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$administrative_email();
                if (realmGet$administrative_email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.administrative_emailIndex, rowIndex, realmGet$administrative_email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.administrative_emailIndex, rowIndex, false);
                }
                Integer realmGet$parent_id = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$parent_id();
                if (realmGet$parent_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.parent_idIndex, rowIndex, realmGet$parent_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.parent_idIndex, rowIndex, false);
                }
                String realmGet$attendence_field = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$attendence_field();
                if (realmGet$attendence_field != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.attendence_fieldIndex, rowIndex, realmGet$attendence_field, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.attendence_fieldIndex, rowIndex, false);
                }
                Integer realmGet$p_register_graphs = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$p_register_graphs();
                if (realmGet$p_register_graphs != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.p_register_graphsIndex, rowIndex, realmGet$p_register_graphs, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p_register_graphsIndex, rowIndex, false);
                }
                String realmGet$website = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$website();
                if (realmGet$website != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.websiteIndex, rowIndex, false);
                }
                String realmGet$referent_email = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$referent_email();
                if (realmGet$referent_email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referent_emailIndex, rowIndex, realmGet$referent_email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.referent_emailIndex, rowIndex, false);
                }
                Integer realmGet$default_event = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$default_event();
                if (realmGet$default_event != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.default_eventIndex, rowIndex, realmGet$default_event, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.default_eventIndex, rowIndex, false);
                }
                String realmGet$badge_research_field = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$badge_research_field();
                if (realmGet$badge_research_field != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.badge_research_fieldIndex, rowIndex, realmGet$badge_research_field, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.badge_research_fieldIndex, rowIndex, false);
                }
                Integer realmGet$p_confirm_graphs = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$p_confirm_graphs();
                if (realmGet$p_confirm_graphs != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.p_confirm_graphsIndex, rowIndex, realmGet$p_confirm_graphs, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p_confirm_graphsIndex, rowIndex, false);
                }
                Integer realmGet$min_day_for_delegation = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$min_day_for_delegation();
                if (realmGet$min_day_for_delegation != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.min_day_for_delegationIndex, rowIndex, realmGet$min_day_for_delegation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.min_day_for_delegationIndex, rowIndex, false);
                }
                Integer realmGet$deleted = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$deleted();
                if (realmGet$deleted != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.deletedIndex, rowIndex, realmGet$deleted, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deletedIndex, rowIndex, false);
                }
                Integer realmGet$template_customer_id = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$template_customer_id();
                if (realmGet$template_customer_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.template_customer_idIndex, rowIndex, realmGet$template_customer_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.template_customer_idIndex, rowIndex, false);
                }
                String realmGet$country = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$country();
                if (realmGet$country != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, realmGet$country, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.countryIndex, rowIndex, false);
                }
                Integer realmGet$default_list = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$default_list();
                if (realmGet$default_list != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.default_listIndex, rowIndex, realmGet$default_list, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.default_listIndex, rowIndex, false);
                }
                String realmGet$address = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
                }
                String realmGet$tax_code = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$tax_code();
                if (realmGet$tax_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tax_codeIndex, rowIndex, realmGet$tax_code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tax_codeIndex, rowIndex, false);
                }
                Integer realmGet$active = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$active();
                if (realmGet$active != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.activeIndex, rowIndex, realmGet$active, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.activeIndex, rowIndex, false);
                }
                String realmGet$language = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$language();
                if (realmGet$language != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.languageIndex, rowIndex, realmGet$language, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.languageIndex, rowIndex, false);
                }
                String realmGet$telephone = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$telephone();
                if (realmGet$telephone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.telephoneIndex, rowIndex, realmGet$telephone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.telephoneIndex, rowIndex, false);
                }
                String realmGet$litmus_token = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$litmus_token();
                if (realmGet$litmus_token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.litmus_tokenIndex, rowIndex, realmGet$litmus_token, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.litmus_tokenIndex, rowIndex, false);
                }
                Integer realmGet$use_contacts_for_registration = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface)object).realmGet$use_contacts_for_registration();
                if (realmGet$use_contacts_for_registration != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.use_contacts_for_registrationIndex, rowIndex, realmGet$use_contacts_for_registration, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.use_contacts_for_registrationIndex, rowIndex, false);
                }

                // Same list synchronisation as the single-object upsert, applied to each object's
                // row in turn.
                OsList contact_form_fieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.contact_form_fieldsIndex);
                RealmList<ContactFormField> contact_form_fieldsList = ((it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) object).realmGet$contact_form_fields();
                if (contact_form_fieldsList != null && contact_form_fieldsList.size() == contact_form_fieldsOsList.size()) {
                    // For lists of equal lengths, set each element directly.
                    int objectCount = contact_form_fieldsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        ContactFormField contact_form_fieldsItem = contact_form_fieldsList.get(i);
                        Long cacheItemIndexcontact_form_fields = cache.get(contact_form_fieldsItem);
                        if (cacheItemIndexcontact_form_fields == null) {
                            cacheItemIndexcontact_form_fields = it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.insertOrUpdate(realm, contact_form_fieldsItem, cache);
                        }
                        contact_form_fieldsOsList.setRow(i, cacheItemIndexcontact_form_fields);
                    }
                } else {
                    contact_form_fieldsOsList.removeAll();
                    if (contact_form_fieldsList != null) {
                        for (ContactFormField contact_form_fieldsItem : contact_form_fieldsList) {
                            Long cacheItemIndexcontact_form_fields = cache.get(contact_form_fieldsItem);
                            if (cacheItemIndexcontact_form_fields == null) {
                                cacheItemIndexcontact_form_fields = it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.insertOrUpdate(realm, contact_form_fieldsItem, cache);
                            }
                            contact_form_fieldsOsList.addRow(cacheItemIndexcontact_form_fields);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged Customer holding realmObject's values, following links down to maxDepth.
     * Returns null for a null object or when currentDepth exceeds maxDepth. The cache keeps each
     * source's copy together with the smallest depth at which it was reached. A copy reached again
     * at the same or a greater depth is returned as is; one reached at a smaller depth is refilled
     * so its list can reach further. Example: with maxDepth 1, this Customer is copied at depth 0
     * and each ContactFormField element at depth 1.
     */
    public static Customer createDetachedCopy(Customer realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Customer unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Customer)cachedObject.object;
            } else {
                // The existing copy is reused rather than replaced, so references already handed
                // out keep pointing to it; only its recorded depth is lowered before its fields
                // are refilled.
                unmanagedObject = (Customer)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new Customer();
            // Cached before the fields are copied, so reaching this Customer again through the
            // list finds the copy instead of starting another.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        it_dramenia_meetmeregme_models_CustomerRealmProxyInterface unmanagedCopy = (it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) unmanagedObject;
        it_dramenia_meetmeregme_models_CustomerRealmProxyInterface realmSource = (it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$company_code(realmSource.realmGet$company_code());
        unmanagedCopy.realmSet$zip_code(realmSource.realmGet$zip_code());
        unmanagedCopy.realmSet$block_duplicate_email(realmSource.realmGet$block_duplicate_email());
        unmanagedCopy.realmSet$use_delegations(realmSource.realmGet$use_delegations());
        unmanagedCopy.realmSet$state(realmSource.realmGet$state());
        unmanagedCopy.realmSet$litmus_refresh_token(realmSource.realmGet$litmus_refresh_token());
        unmanagedCopy.realmSet$contact(realmSource.realmGet$contact());
        unmanagedCopy.realmSet$city(realmSource.realmGet$city());
        // id is copied here, unlike in copy and update, because the target is a plain Customer
        // rather than a managed proxy whose realmSet$id throws.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$vat_number(realmSource.realmGet$vat_number());
        unmanagedCopy.realmSet$max_delegations_number(realmSource.realmGet$max_delegations_number());
        unmanagedCopy.realmSet$litmus_token_expire_date(realmSource.realmGet$litmus_token_expire_date());
        unmanagedCopy.realmSet$company_name(realmSource.realmGet$company_name());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$contact_form_id(realmSource.realmGet$contact_form_id());
        unmanagedCopy.realmSet$administrative_email(realmSource.realmGet$administrative_email());
        unmanagedCopy.realmSet$parent_id(realmSource.realmGet$parent_id());
        unmanagedCopy.realmSet$attendence_field(realmSource.realmGet$attendence_field());
        unmanagedCopy.realmSet$p_register_graphs(realmSource.realmGet$p_register_graphs());
        unmanagedCopy.realmSet$website(realmSource.realmGet$website());
        unmanagedCopy.realmSet$referent_email(realmSource.realmGet$referent_email());
        unmanagedCopy.realmSet$default_event(realmSource.realmGet$default_event());
        unmanagedCopy.realmSet$badge_research_field(realmSource.realmGet$badge_research_field());
        unmanagedCopy.realmSet$p_confirm_graphs(realmSource.realmGet$p_confirm_graphs());
        unmanagedCopy.realmSet$min_day_for_delegation(realmSource.realmGet$min_day_for_delegation());
        unmanagedCopy.realmSet$deleted(realmSource.realmGet$deleted());
        unmanagedCopy.realmSet$template_customer_id(realmSource.realmGet$template_customer_id());
        unmanagedCopy.realmSet$country(realmSource.realmGet$country());
        unmanagedCopy.realmSet$default_list(realmSource.realmGet$default_list());
        unmanagedCopy.realmSet$address(realmSource.realmGet$address());
        unmanagedCopy.realmSet$tax_code(realmSource.realmGet$tax_code());
        unmanagedCopy.realmSet$active(realmSource.realmGet$active());
        unmanagedCopy.realmSet$language(realmSource.realmGet$language());
        unmanagedCopy.realmSet$telephone(realmSource.realmGet$telephone());
        unmanagedCopy.realmSet$litmus_token(realmSource.realmGet$litmus_token());
        unmanagedCopy.realmSet$use_contacts_for_registration(realmSource.realmGet$use_contacts_for_registration());

        // Deep copy of contact_form_fields
        if (currentDepth == maxDepth) {
            // A copy made at maxDepth carries null for contact_form_fields, not an empty list,
            // because the links are not followed.
            unmanagedCopy.realmSet$contact_form_fields(null);
        } else {
            RealmList<ContactFormField> managedcontact_form_fieldsList = realmSource.realmGet$contact_form_fields();
            // The unmanaged list is attached before it is filled; each element is detached at
            // nextDepth using the shared cache.
            RealmList<ContactFormField> unmanagedcontact_form_fieldsList = new RealmList<ContactFormField>();
            unmanagedCopy.realmSet$contact_form_fields(unmanagedcontact_form_fieldsList);
            int nextDepth = currentDepth + 1;
            int size = managedcontact_form_fieldsList.size();
            for (int i = 0; i < size; i++) {
                ContactFormField item = it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.createDetachedCopy(managedcontact_form_fieldsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcontact_form_fieldsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed Customer with newObject's values, for every field except id,
     * which already matches because the row was found by it. The list is synchronised the same way
     * as in the setter: equal lengths are updated in place with set, anything else is cleared and
     * rebuilt. Elements come from the cache or from the ContactFormField proxy's copyOrUpdate,
     * with update forced to true.
     */
    static Customer update(Realm realm, Customer realmObject, Customer newObject, Map<RealmModel, RealmObjectProxy> cache) {
        it_dramenia_meetmeregme_models_CustomerRealmProxyInterface realmObjectTarget = (it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) realmObject;
        it_dramenia_meetmeregme_models_CustomerRealmProxyInterface realmObjectSource = (it_dramenia_meetmeregme_models_CustomerRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$company_code(realmObjectSource.realmGet$company_code());
        realmObjectTarget.realmSet$zip_code(realmObjectSource.realmGet$zip_code());
        realmObjectTarget.realmSet$block_duplicate_email(realmObjectSource.realmGet$block_duplicate_email());
        realmObjectTarget.realmSet$use_delegations(realmObjectSource.realmGet$use_delegations());
        realmObjectTarget.realmSet$state(realmObjectSource.realmGet$state());
        realmObjectTarget.realmSet$litmus_refresh_token(realmObjectSource.realmGet$litmus_refresh_token());
        realmObjectTarget.realmSet$contact(realmObjectSource.realmGet$contact());
        realmObjectTarget.realmSet$city(realmObjectSource.realmGet$city());
        realmObjectTarget.realmSet$vat_number(realmObjectSource.realmGet$vat_number());
        realmObjectTarget.realmSet$max_delegations_number(realmObjectSource.realmGet$max_delegations_number());
        realmObjectTarget.realmSet$litmus_token_expire_date(realmObjectSource.realmGet$litmus_token_expire_date());
        realmObjectTarget.realmSet$company_name(realmObjectSource.realmGet$company_name());
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$contact_form_id(realmObjectSource.realmGet$contact_form_id());
        realmObjectTarget.realmSet$administrative_email(realmObjectSource.realmGet$administrative_email());
        realmObjectTarget.realmSet$parent_id(realmObjectSource.realmGet$parent_id());
        realmObjectTarget.realmSet$attendence_field(realmObjectSource.realmGet$attendence_field());
        realmObjectTarget.realmSet$p_register_graphs(realmObjectSource.realmGet$p_register_graphs());
        realmObjectTarget.realmSet$website(realmObjectSource.realmGet$website());
        realmObjectTarget.realmSet$referent_email(realmObjectSource.realmGet$referent_email());
        realmObjectTarget.realmSet$default_event(realmObjectSource.realmGet$default_event());
        realmObjectTarget.realmSet$badge_research_field(realmObjectSource.realmGet$badge_research_field());
        realmObjectTarget.realmSet$p_confirm_graphs(realmObjectSource.realmGet$p_confirm_graphs());
        realmObjectTarget.realmSet$min_day_for_delegation(realmObjectSource.realmGet$min_day_for_delegation());
        realmObjectTarget.realmSet$deleted(realmObjectSource.realmGet$deleted());
        realmObjectTarget.realmSet$template_customer_id(realmObjectSource.realmGet$template_customer_id());
        realmObjectTarget.realmSet$country(realmObjectSource.realmGet$country());
        realmObjectTarget.realmSet$default_list(realmObjectSource.realmGet$default_list());
        realmObjectTarget.realmSet$address(realmObjectSource.realmGet$address());
        realmObjectTarget.realmSet$tax_code(realmObjectSource.realmGet$tax_code());
        realmObjectTarget.realmSet$active(realmObjectSource.realmGet$active());
        realmObjectTarget.realmSet$language(realmObjectSource.realmGet$language());
        realmObjectTarget.realmSet$telephone(realmObjectSource.realmGet$telephone());
        realmObjectTarget.realmSet$litmus_token(realmObjectSource.realmGet$litmus_token());
        realmObjectTarget.realmSet$use_contacts_for_registration(realmObjectSource.realmGet$use_contacts_for_registration());
        RealmList<ContactFormField> contact_form_fieldsList = realmObjectSource.realmGet$contact_form_fields();
        RealmList<ContactFormField> contact_form_fieldsRealmList = realmObjectTarget.realmGet$contact_form_fields();
        // A null source list falls into the else branch and leaves the target list empty after
        // clear.
        if (contact_form_fieldsList != null && contact_form_fieldsList.size() == contact_form_fieldsRealmList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = contact_form_fieldsList.size();
            for (int i = 0; i < objects; i++) {
                ContactFormField contact_form_fieldsNewItem = contact_form_fieldsList.get(i);
                ContactFormField contact_form_fieldsCachedItem = (ContactFormField) cache.get(contact_form_fieldsNewItem);
                if (contact_form_fieldsCachedItem != null) {
                    contact_form_fieldsRealmList.set(i, contact_form_fieldsCachedItem);
                } else {
                    contact_form_fieldsRealmList.set(i, it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.copyOrUpdate(realm, contact_form_fieldsNewItem, true, cache));
                }
            }
        } else {
            contact_form_fieldsRealmList.clear();
            if (contact_form_fieldsList != null) {
                for (int i = 0; i < contact_form_fieldsList.size(); i++) {
                    ContactFormField contact_form_fieldsNewItem = contact_form_fieldsList.get(i);
                    ContactFormField contact_form_fieldsCachedItem = (ContactFormField) cache.get(contact_form_fieldsNewItem);
                    if (contact_form_fieldsCachedItem != null) {
                        contact_form_fieldsRealmList.add(contact_form_fieldsCachedItem);
                    } else {
                        contact_form_fieldsRealmList.add(it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.copyOrUpdate(realm, contact_form_fieldsNewItem, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid is false, for example for a deleted row or
     * a closed realm, instead of reading its columns. Otherwise it lists each field as
     * {name:value} in schema order, prints null as the text null, and shows the link list only by
     * its size. Example: a customer with only id 3 and two form fields yields Customer =
     * proxy[{company_code:null},...,{id:3},...,{contact_form_fields:RealmList<ContactFormField>[2]}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Customer = proxy[");
        stringBuilder.append("{company_code:");
        stringBuilder.append(realmGet$company_code() != null ? realmGet$company_code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zip_code:");
        stringBuilder.append(realmGet$zip_code() != null ? realmGet$zip_code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{block_duplicate_email:");
        stringBuilder.append(realmGet$block_duplicate_email() != null ? realmGet$block_duplicate_email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{use_delegations:");
        stringBuilder.append(realmGet$use_delegations() != null ? realmGet$use_delegations() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(realmGet$state() != null ? realmGet$state() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{litmus_refresh_token:");
        stringBuilder.append(realmGet$litmus_refresh_token() != null ? realmGet$litmus_refresh_token() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contact:");
        stringBuilder.append(realmGet$contact() != null ? realmGet$contact() : "null");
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
        stringBuilder.append("{vat_number:");
        stringBuilder.append(realmGet$vat_number() != null ? realmGet$vat_number() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{max_delegations_number:");
        stringBuilder.append(realmGet$max_delegations_number() != null ? realmGet$max_delegations_number() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{litmus_token_expire_date:");
        stringBuilder.append(realmGet$litmus_token_expire_date() != null ? realmGet$litmus_token_expire_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company_name:");
        stringBuilder.append(realmGet$company_name() != null ? realmGet$company_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contact_form_id:");
        stringBuilder.append(realmGet$contact_form_id() != null ? realmGet$contact_form_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{administrative_email:");
        stringBuilder.append(realmGet$administrative_email() != null ? realmGet$administrative_email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parent_id:");
        stringBuilder.append(realmGet$parent_id() != null ? realmGet$parent_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attendence_field:");
        stringBuilder.append(realmGet$attendence_field() != null ? realmGet$attendence_field() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{p_register_graphs:");
        stringBuilder.append(realmGet$p_register_graphs() != null ? realmGet$p_register_graphs() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{website:");
        stringBuilder.append(realmGet$website() != null ? realmGet$website() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{referent_email:");
        stringBuilder.append(realmGet$referent_email() != null ? realmGet$referent_email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{default_event:");
        stringBuilder.append(realmGet$default_event() != null ? realmGet$default_event() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{badge_research_field:");
        stringBuilder.append(realmGet$badge_research_field() != null ? realmGet$badge_research_field() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{p_confirm_graphs:");
        stringBuilder.append(realmGet$p_confirm_graphs() != null ? realmGet$p_confirm_graphs() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{min_day_for_delegation:");
        stringBuilder.append(realmGet$min_day_for_delegation() != null ? realmGet$min_day_for_delegation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deleted:");
        stringBuilder.append(realmGet$deleted() != null ? realmGet$deleted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{template_customer_id:");
        stringBuilder.append(realmGet$template_customer_id() != null ? realmGet$template_customer_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{country:");
        stringBuilder.append(realmGet$country() != null ? realmGet$country() : "null");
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
        stringBuilder.append("{tax_code:");
        stringBuilder.append(realmGet$tax_code() != null ? realmGet$tax_code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{active:");
        stringBuilder.append(realmGet$active() != null ? realmGet$active() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{language:");
        stringBuilder.append(realmGet$language() != null ? realmGet$language() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{telephone:");
        stringBuilder.append(realmGet$telephone() != null ? realmGet$telephone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{litmus_token:");
        stringBuilder.append(realmGet$litmus_token() != null ? realmGet$litmus_token() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{use_contacts_for_registration:");
        stringBuilder.append(realmGet$use_contacts_for_registration() != null ? realmGet$use_contacts_for_registration() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contact_form_fields:");
        stringBuilder.append("RealmList<ContactFormField>[").append(realmGet$contact_form_fields().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state; the static helpers read it on other objects to find their owning
     * realm and row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the stored row, not its field values: realm path, table name and row
     * index, combined with the 17 and 31 scheme in int arithmetic. Example: path hash P, table
     * hash T and row index 5 give ((17*31 + P)*31 + T)*31 + 5, since 5 ^ (5 >>> 32) is 5. Two
     * proxies of the same row therefore hash alike even when they are different Java objects,
     * matching equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its high half into its low half
        // before the cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same realm path, table name and row index;
     * field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an unmanaged Customer, or any other Customer
        // subclass, is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        it_dramenia_meetmeregme_models_CustomerRealmProxy aCustomer = (it_dramenia_meetmeregme_models_CustomerRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCustomer.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCustomer.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aCustomer.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
