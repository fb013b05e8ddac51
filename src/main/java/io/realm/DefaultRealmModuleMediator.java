/*
 * Routes a fixed set of 35 model classes to their per-class proxy classes for each persistence
 * operation the base mediator declares: schema description, column info, simple names, proxy
 * construction, copy-or-update, single and bulk inserts, JSON import and detached copies. Each
 * method first settles on a model class, either from a Class argument or from the object itself,
 * stepping up from a proxy subclass to its model parent. It then walks an if-else chain of exact
 * class equality tests and calls the proxy's static method for the same purpose. The only state
 * shared across calls is the unmodifiable MODEL_CLASSES set; newInstance also fills and then
 * clears an object context obtained from BaseRealm. Adding or removing a model means editing the
 * set, the schema map and every chain together, because a class left out of a chain falls through
 * to getMissingProxyClassException.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import it.dramenia.meetmeregme.models.Badge;
import it.dramenia.meetmeregme.models.Contact;
import it.dramenia.meetmeregme.models.ContactDisclaimer;
import it.dramenia.meetmeregme.models.ContactFormField;
import it.dramenia.meetmeregme.models.Customer;
import it.dramenia.meetmeregme.models.DataField;
import it.dramenia.meetmeregme.models.Disclaimer;
import it.dramenia.meetmeregme.models.Event;
import it.dramenia.meetmeregme.models.Festivity;
import it.dramenia.meetmeregme.models.GiornoSettimana;
import it.dramenia.meetmeregme.models.Hall;
import it.dramenia.meetmeregme.models.List;
import it.dramenia.meetmeregme.models.Location;
import it.dramenia.meetmeregme.models.Mailing;
import it.dramenia.meetmeregme.models.Notifiche;
import it.dramenia.meetmeregme.models.OfflineParticipant;
import it.dramenia.meetmeregme.models.OraGiorno;
import it.dramenia.meetmeregme.models.PageCustomer;
import it.dramenia.meetmeregme.models.Param;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantAccount;
import it.dramenia.meetmeregme.models.ParticipantCovid;
import it.dramenia.meetmeregme.models.ParticipantSession;
import it.dramenia.meetmeregme.models.ParticipantSessionTimes;
import it.dramenia.meetmeregme.models.RealmInteger;
import it.dramenia.meetmeregme.models.RealmString;
import it.dramenia.meetmeregme.models.RegisterQueryField;
import it.dramenia.meetmeregme.models.Session;
import it.dramenia.meetmeregme.models.SessionParticipant;
import it.dramenia.meetmeregme.models.SessionTimes;
import it.dramenia.meetmeregme.models.Settings;
import it.dramenia.meetmeregme.models.Tags;
import it.dramenia.meetmeregme.models.Timestamper;
import it.dramenia.meetmeregme.models.Translation;
import it.dramenia.meetmeregme.models.User;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds every model class this mediator handles. It is built once in the static block and
     * exposed only through an unmodifiable view, so getModelClasses can return the same instance
     * to every caller without anyone adding or removing entries; mutators on such a view throw
     * UnsupportedOperationException. The 35 classes listed here must match, one for one, the keys
     * of the schema map and the branches of each dispatch chain.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 35 equals the number of adds that follow. With the default 0.75
        // load factor, the backing table is rounded up to 64 slots with a resize threshold of 48,
        // so all 35 entries fit without a rehash while the set is filled.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(35);
        // The order of these adds carries no meaning. HashSet iteration order follows hashing, not
        // insertion order, so no caller may rely on Participant coming first when walking
        // getModelClasses.
        modelClasses.add(Participant.class);
        modelClasses.add(ContactFormField.class);
        modelClasses.add(Badge.class);
        modelClasses.add(ParticipantSessionTimes.class);
        modelClasses.add(RegisterQueryField.class);
        modelClasses.add(Tags.class);
        modelClasses.add(ParticipantAccount.class);
        modelClasses.add(SessionParticipant.class);
        modelClasses.add(Customer.class);
        modelClasses.add(Mailing.class);
        modelClasses.add(Contact.class);
        modelClasses.add(PageCustomer.class);
        // List here is the model class imported from the models package, not java.util.List. That
        // import shadows the JDK name for the whole class, which is why newInstance spells out
        // java.util.List<String> in full for its excludeFields parameter.
        modelClasses.add(List.class);
        modelClasses.add(Disclaimer.class);
        modelClasses.add(Translation.class);
        modelClasses.add(ParticipantCovid.class);
        modelClasses.add(User.class);
        modelClasses.add(RealmString.class);
        modelClasses.add(ContactDisclaimer.class);
        modelClasses.add(SessionTimes.class);
        modelClasses.add(Event.class);
        modelClasses.add(ParticipantSession.class);
        modelClasses.add(Festivity.class);
        modelClasses.add(Timestamper.class);
        modelClasses.add(OfflineParticipant.class);
        modelClasses.add(Location.class);
        modelClasses.add(DataField.class);
        modelClasses.add(Param.class);
        modelClasses.add(GiornoSettimana.class);
        modelClasses.add(Settings.class);
        modelClasses.add(Session.class);
        modelClasses.add(Notifiche.class);
        modelClasses.add(RealmInteger.class);
        modelClasses.add(Hall.class);
        // OraGiorno is the 35th and last add, matching the capacity given above. A new model must
        // be added here and also to the schema map and to every dispatch chain below.
        modelClasses.add(OraGiorno.class);
        // Only the unmodifiable view is assigned to the field. The writable local modelClasses
        // goes out of scope when the static block ends, so no code keeps a handle that could
        // change the backing set afterwards.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh map on every call from each proxy's static getExpectedObjectSchemaInfo, keyed
     * by model class. Its key set mirrors MODEL_CLASSES exactly, with 35 entries. The map is
     * neither cached nor wrapped, so two calls return distinct instances, and a caller that
     * modifies the result does not affect this mediator or later calls.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized for the 35 puts below, so the map does not need to grow while it is filled.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(35);
        // Each value is whatever the proxy reports as the schema it expects for its class. This
        // method adds no checks of its own, so the map carries exactly what each proxy returns
        // under its key.
        infoMap.put(Participant.class, it_dramenia_meetmeregme_models_ParticipantRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ContactFormField.class, it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Badge.class, it_dramenia_meetmeregme_models_BadgeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ParticipantSessionTimes.class, it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RegisterQueryField.class, it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Tags.class, it_dramenia_meetmeregme_models_TagsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ParticipantAccount.class, it_dramenia_meetmeregme_models_ParticipantAccountRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SessionParticipant.class, it_dramenia_meetmeregme_models_SessionParticipantRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Customer.class, it_dramenia_meetmeregme_models_CustomerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Mailing.class, it_dramenia_meetmeregme_models_MailingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Contact.class, it_dramenia_meetmeregme_models_ContactRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PageCustomer.class, it_dramenia_meetmeregme_models_PageCustomerRealmProxy.getExpectedObjectSchemaInfo());
        // List.class here is the model class, as in the set. java.util.List.class would not even
        // be accepted as a key, because the map's key type is bounded by RealmModel.
        infoMap.put(List.class, it_dramenia_meetmeregme_models_ListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Disclaimer.class, it_dramenia_meetmeregme_models_DisclaimerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Translation.class, it_dramenia_meetmeregme_models_TranslationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ParticipantCovid.class, it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(User.class, it_dramenia_meetmeregme_models_UserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmString.class, it_dramenia_meetmeregme_models_RealmStringRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ContactDisclaimer.class, it_dramenia_meetmeregme_models_ContactDisclaimerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SessionTimes.class, it_dramenia_meetmeregme_models_SessionTimesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Event.class, it_dramenia_meetmeregme_models_EventRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ParticipantSession.class, it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Festivity.class, it_dramenia_meetmeregme_models_FestivityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Timestamper.class, it_dramenia_meetmeregme_models_TimestamperRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OfflineParticipant.class, it_dramenia_meetmeregme_models_OfflineParticipantRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Location.class, it_dramenia_meetmeregme_models_LocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DataField.class, it_dramenia_meetmeregme_models_DataFieldRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Param.class, it_dramenia_meetmeregme_models_ParamRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GiornoSettimana.class, it_dramenia_meetmeregme_models_GiornoSettimanaRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Settings.class, it_dramenia_meetmeregme_models_SettingsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Session.class, it_dramenia_meetmeregme_models_SessionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Notifiche.class, it_dramenia_meetmeregme_models_NotificheRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmInteger.class, it_dramenia_meetmeregme_models_RealmIntegerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Hall.class, it_dramenia_meetmeregme_models_HallRealmProxy.getExpectedObjectSchemaInfo());
        // This is the last entry. A new model needs a line here too; otherwise the schema map and
        // MODEL_CLASSES would list different classes.
        infoMap.put(OraGiorno.class, it_dramenia_meetmeregme_models_OraGiornoRealmProxy.getExpectedObjectSchemaInfo());
        // The caller receives the map itself, not a copy or a read-only view.
        return infoMap;
    }

    /**
     * Returns the proxy-specific ColumnInfo for clazz, which the proxy computes from the supplied
     * OsSchemaInfo. This mediator keeps no cache, so each call builds a new ColumnInfo from
     * whatever schemaInfo is passed. The chain tests for the exact class, so a subclass of a
     * listed model that is not itself listed matches no branch.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs the base class's checkClass before any branch. If that returns normally, a class
        // not among the 35 still reaches the final else and throws, so no proxy method is ever
        // called for an unlisted class.
        checkClass(clazz);

        // The tests run top to bottom using equals on Class objects, and the first match returns.
        // All 35 classes are distinct, so the order changes only how many tests run: Participant
        // needs one comparison, while OraGiorno at the bottom needs thirty-five.
        if (clazz.equals(Participant.class)) {
            // The proxy builds the column info from schemaInfo; it is returned as the base
            // ColumnInfo type, and callers that need the concrete type must know which class they
            // asked for.
            return it_dramenia_meetmeregme_models_ParticipantRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ContactFormField.class)) {
            return it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Badge.class)) {
            return it_dramenia_meetmeregme_models_BadgeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ParticipantSessionTimes.class)) {
            return it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RegisterQueryField.class)) {
            return it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Tags.class)) {
            return it_dramenia_meetmeregme_models_TagsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ParticipantAccount.class)) {
            return it_dramenia_meetmeregme_models_ParticipantAccountRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SessionParticipant.class)) {
            return it_dramenia_meetmeregme_models_SessionParticipantRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Customer.class)) {
            return it_dramenia_meetmeregme_models_CustomerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Mailing.class)) {
            return it_dramenia_meetmeregme_models_MailingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Contact.class)) {
            return it_dramenia_meetmeregme_models_ContactRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PageCustomer.class)) {
            return it_dramenia_meetmeregme_models_PageCustomerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(List.class)) {
            return it_dramenia_meetmeregme_models_ListRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Disclaimer.class)) {
            return it_dramenia_meetmeregme_models_DisclaimerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Translation.class)) {
            return it_dramenia_meetmeregme_models_TranslationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ParticipantCovid.class)) {
            return it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(User.class)) {
            return it_dramenia_meetmeregme_models_UserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmString.class)) {
            return it_dramenia_meetmeregme_models_RealmStringRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ContactDisclaimer.class)) {
            return it_dramenia_meetmeregme_models_ContactDisclaimerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SessionTimes.class)) {
            return it_dramenia_meetmeregme_models_SessionTimesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Event.class)) {
            return it_dramenia_meetmeregme_models_EventRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ParticipantSession.class)) {
            return it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Festivity.class)) {
            return it_dramenia_meetmeregme_models_FestivityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Timestamper.class)) {
            return it_dramenia_meetmeregme_models_TimestamperRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OfflineParticipant.class)) {
            return it_dramenia_meetmeregme_models_OfflineParticipantRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Location.class)) {
            return it_dramenia_meetmeregme_models_LocationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DataField.class)) {
            return it_dramenia_meetmeregme_models_DataFieldRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Param.class)) {
            return it_dramenia_meetmeregme_models_ParamRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GiornoSettimana.class)) {
            return it_dramenia_meetmeregme_models_GiornoSettimanaRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Settings.class)) {
            return it_dramenia_meetmeregme_models_SettingsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Session.class)) {
            return it_dramenia_meetmeregme_models_SessionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Notifiche.class)) {
            return it_dramenia_meetmeregme_models_NotificheRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmInteger.class)) {
            return it_dramenia_meetmeregme_models_RealmIntegerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Hall.class)) {
            return it_dramenia_meetmeregme_models_HallRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OraGiorno.class)) {
            return it_dramenia_meetmeregme_models_OraGiornoRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only when clazz passed checkClass yet matches none of the 35 branches.
            // getMissingProxyClassException builds the exception and this line throws it, so every
            // path through the method either returns a ColumnInfo or throws.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps each model class to a fixed string equal to its simple Java name; for example,
     * Participant.class yields "Participant". The strings are literals rather than
     * clazz.getSimpleName(), so renaming a Java model class leaves the returned text unchanged
     * until the matching literal is edited by hand.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Same base-class check as in createColumnInfo; it runs before any comparison, and
        // unlisted classes still end at the final throw.
        checkClass(clazz);

        if (clazz.equals(Participant.class)) {
            // First branch of the chain. Each branch returns immediately, so exactly one literal
            // is produced per call, and no string is built from clazz at run time.
            return "Participant";
        } else if (clazz.equals(ContactFormField.class)) {
            return "ContactFormField";
        } else if (clazz.equals(Badge.class)) {
            return "Badge";
        } else if (clazz.equals(ParticipantSessionTimes.class)) {
            return "ParticipantSessionTimes";
        } else if (clazz.equals(RegisterQueryField.class)) {
            return "RegisterQueryField";
        } else if (clazz.equals(Tags.class)) {
            return "Tags";
        } else if (clazz.equals(ParticipantAccount.class)) {
            return "ParticipantAccount";
        } else if (clazz.equals(SessionParticipant.class)) {
            return "SessionParticipant";
        } else if (clazz.equals(Customer.class)) {
            return "Customer";
        } else if (clazz.equals(Mailing.class)) {
            return "Mailing";
        } else if (clazz.equals(Contact.class)) {
            return "Contact";
        } else if (clazz.equals(PageCustomer.class)) {
            return "PageCustomer";
        } else if (clazz.equals(List.class)) {
            // The model named List yields "List", the same text java.util.List would give. Only
            // the models-package class can reach this branch, because equals compares against the
            // imported model's Class object.
            return "List";
        } else if (clazz.equals(Disclaimer.class)) {
            return "Disclaimer";
        } else if (clazz.equals(Translation.class)) {
            return "Translation";
        } else if (clazz.equals(ParticipantCovid.class)) {
            return "ParticipantCovid";
        } else if (clazz.equals(User.class)) {
            return "User";
        } else if (clazz.equals(RealmString.class)) {
            return "RealmString";
        } else if (clazz.equals(ContactDisclaimer.class)) {
            return "ContactDisclaimer";
        } else if (clazz.equals(SessionTimes.class)) {
            return "SessionTimes";
        } else if (clazz.equals(Event.class)) {
            return "Event";
        } else if (clazz.equals(ParticipantSession.class)) {
            // "ParticipantSession" and "SessionParticipant" come from two distinct classes and two
            // distinct branches. Each literal must stay paired with its own class when branches
            // are moved or edited.
            return "ParticipantSession";
        } else if (clazz.equals(Festivity.class)) {
            return "Festivity";
        } else if (clazz.equals(Timestamper.class)) {
            return "Timestamper";
        } else if (clazz.equals(OfflineParticipant.class)) {
            return "OfflineParticipant";
        } else if (clazz.equals(Location.class)) {
            return "Location";
        } else if (clazz.equals(DataField.class)) {
            return "DataField";
        } else if (clazz.equals(Param.class)) {
            return "Param";
        } else if (clazz.equals(GiornoSettimana.class)) {
            return "GiornoSettimana";
        } else if (clazz.equals(Settings.class)) {
            return "Settings";
        } else if (clazz.equals(Session.class)) {
            return "Session";
        } else if (clazz.equals(Notifiche.class)) {
            return "Notifiche";
        } else if (clazz.equals(RealmInteger.class)) {
            return "RealmInteger";
        } else if (clazz.equals(Hall.class)) {
            return "Hall";
        } else if (clazz.equals(OraGiorno.class)) {
            // Last literal in the chain, paired with the 35th class. A new model needs a branch
            // and a literal here, or its name lookup ends in the exception below.
            return "OraGiorno";
        } else {
            // Thrown for a class that passed checkClass but has no literal above. No default name
            // is ever produced.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates the proxy object for a model class. The realm, row, column info, default-value flag
     * and excluded fields passed in go nowhere but into the object context, which is filled before
     * the proxy is constructed and cleared afterwards. Whatever reads that context while the proxy
     * is being built sees this call's values. excludeFields is typed java.util.List in full
     * because the simple name List refers to the imported model class.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, java.util.List<String> excludeFields) {
        // The context object is fetched once and reused in the finally block, so the object that
        // is filled is the same one that is cleared.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Filled before checkClass and before any proxy constructor runs. The (BaseRealm) cast
            // throws ClassCastException if baseRealm has another type, and because that happens
            // inside the try, the finally clause still clears the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The class check sits inside the try as well, so a rejected class also leaves the
            // context cleared rather than holding this call's row and realm.
            checkClass(clazz);

            if (clazz.equals(Participant.class)) {
                // Each proxy is built with a no-argument constructor and converted to E with
                // clazz.cast. The cast succeeds because each proxy is a subtype of its model, the
                // same relation the getSuperclass lookups elsewhere in this class rely on.
                return clazz.cast(new it_dramenia_meetmeregme_models_ParticipantRealmProxy());
            } else if (clazz.equals(ContactFormField.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy());
            } else if (clazz.equals(Badge.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_BadgeRealmProxy());
            } else if (clazz.equals(ParticipantSessionTimes.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy());
            } else if (clazz.equals(RegisterQueryField.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy());
            } else if (clazz.equals(Tags.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_TagsRealmProxy());
            } else if (clazz.equals(ParticipantAccount.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_ParticipantAccountRealmProxy());
            } else if (clazz.equals(SessionParticipant.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_SessionParticipantRealmProxy());
            } else if (clazz.equals(Customer.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_CustomerRealmProxy());
            } else if (clazz.equals(Mailing.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_MailingRealmProxy());
            } else if (clazz.equals(Contact.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_ContactRealmProxy());
            } else if (clazz.equals(PageCustomer.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_PageCustomerRealmProxy());
            } else if (clazz.equals(List.class)) {
                // new on the List proxy produces an instance of the List model class; clazz.cast
                // checks it against the model class, never against java.util.List.
                return clazz.cast(new it_dramenia_meetmeregme_models_ListRealmProxy());
            } else if (clazz.equals(Disclaimer.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_DisclaimerRealmProxy());
            } else if (clazz.equals(Translation.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_TranslationRealmProxy());
            } else if (clazz.equals(ParticipantCovid.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy());
            } else if (clazz.equals(User.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_UserRealmProxy());
            } else if (clazz.equals(RealmString.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_RealmStringRealmProxy());
            } else if (clazz.equals(ContactDisclaimer.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_ContactDisclaimerRealmProxy());
            } else if (clazz.equals(SessionTimes.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_SessionTimesRealmProxy());
            } else if (clazz.equals(Event.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_EventRealmProxy());
            } else if (clazz.equals(ParticipantSession.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy());
            } else if (clazz.equals(Festivity.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_FestivityRealmProxy());
            } else if (clazz.equals(Timestamper.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_TimestamperRealmProxy());
            } else if (clazz.equals(OfflineParticipant.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_OfflineParticipantRealmProxy());
            } else if (clazz.equals(Location.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_LocationRealmProxy());
            } else if (clazz.equals(DataField.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_DataFieldRealmProxy());
            } else if (clazz.equals(Param.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_ParamRealmProxy());
            } else if (clazz.equals(GiornoSettimana.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_GiornoSettimanaRealmProxy());
            } else if (clazz.equals(Settings.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_SettingsRealmProxy());
            } else if (clazz.equals(Session.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_SessionRealmProxy());
            } else if (clazz.equals(Notifiche.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_NotificheRealmProxy());
            } else if (clazz.equals(RealmInteger.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_RealmIntegerRealmProxy());
            } else if (clazz.equals(Hall.class)) {
                return clazz.cast(new it_dramenia_meetmeregme_models_HallRealmProxy());
            } else if (clazz.equals(OraGiorno.class)) {
                // Last construction branch. Any new model needs a branch here as well; otherwise
                // newInstance for that class ends in the exception below, after the context has
                // been filled.
                return clazz.cast(new it_dramenia_meetmeregme_models_OraGiornoRealmProxy());
            } else {
                // Thrown inside the try, so the finally clause still clears the context before the
                // exception leaves the method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit: a normal return, a failed cast, a checkClass rejection or a
            // missing proxy. A later newInstance call on this context therefore never starts with
            // this call's realm, row or excluded fields.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared set built in the static block. No copy is made, so repeated calls return
     * the identical unmodifiable instance.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Passes obj to its proxy's copyOrUpdate together with the realm, the update flag and the
     * cache, all unchanged. The proxy decides whether to copy or update and what to record in the
     * cache, which pairs model objects with RealmObjectProxy values. No checkClass runs here, so
     * membership is decided only by the chain, and an unlisted class ends in the final throw.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(Participant.class)) {
            // The cast to Participant cannot fail once the equality test has passed. clazz.cast
            // turns the proxy's result back into E for the caller.
            return clazz.cast(it_dramenia_meetmeregme_models_ParticipantRealmProxy.copyOrUpdate(realm, (Participant) obj, update, cache));
        } else if (clazz.equals(ContactFormField.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.copyOrUpdate(realm, (ContactFormField) obj, update, cache));
        } else if (clazz.equals(Badge.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_BadgeRealmProxy.copyOrUpdate(realm, (Badge) obj, update, cache));
        } else if (clazz.equals(ParticipantSessionTimes.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.copyOrUpdate(realm, (ParticipantSessionTimes) obj, update, cache));
        } else if (clazz.equals(RegisterQueryField.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.copyOrUpdate(realm, (RegisterQueryField) obj, update, cache));
        } else if (clazz.equals(Tags.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_TagsRealmProxy.copyOrUpdate(realm, (Tags) obj, update, cache));
        } else if (clazz.equals(ParticipantAccount.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ParticipantAccountRealmProxy.copyOrUpdate(realm, (ParticipantAccount) obj, update, cache));
        } else if (clazz.equals(SessionParticipant.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_SessionParticipantRealmProxy.copyOrUpdate(realm, (SessionParticipant) obj, update, cache));
        } else if (clazz.equals(Customer.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_CustomerRealmProxy.copyOrUpdate(realm, (Customer) obj, update, cache));
        } else if (clazz.equals(Mailing.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_MailingRealmProxy.copyOrUpdate(realm, (Mailing) obj, update, cache));
        } else if (clazz.equals(Contact.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ContactRealmProxy.copyOrUpdate(realm, (Contact) obj, update, cache));
        } else if (clazz.equals(PageCustomer.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_PageCustomerRealmProxy.copyOrUpdate(realm, (PageCustomer) obj, update, cache));
        } else if (clazz.equals(List.class)) {
            // The (List) cast targets the model class imported from the models package, matching
            // the equality test on the line above.
            return clazz.cast(it_dramenia_meetmeregme_models_ListRealmProxy.copyOrUpdate(realm, (List) obj, update, cache));
        } else if (clazz.equals(Disclaimer.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_DisclaimerRealmProxy.copyOrUpdate(realm, (Disclaimer) obj, update, cache));
        } else if (clazz.equals(Translation.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_TranslationRealmProxy.copyOrUpdate(realm, (Translation) obj, update, cache));
        } else if (clazz.equals(ParticipantCovid.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.copyOrUpdate(realm, (ParticipantCovid) obj, update, cache));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_UserRealmProxy.copyOrUpdate(realm, (User) obj, update, cache));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_RealmStringRealmProxy.copyOrUpdate(realm, (RealmString) obj, update, cache));
        } else if (clazz.equals(ContactDisclaimer.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ContactDisclaimerRealmProxy.copyOrUpdate(realm, (ContactDisclaimer) obj, update, cache));
        } else if (clazz.equals(SessionTimes.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_SessionTimesRealmProxy.copyOrUpdate(realm, (SessionTimes) obj, update, cache));
        } else if (clazz.equals(Event.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_EventRealmProxy.copyOrUpdate(realm, (Event) obj, update, cache));
        } else if (clazz.equals(ParticipantSession.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.copyOrUpdate(realm, (ParticipantSession) obj, update, cache));
        } else if (clazz.equals(Festivity.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_FestivityRealmProxy.copyOrUpdate(realm, (Festivity) obj, update, cache));
        } else if (clazz.equals(Timestamper.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_TimestamperRealmProxy.copyOrUpdate(realm, (Timestamper) obj, update, cache));
        } else if (clazz.equals(OfflineParticipant.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_OfflineParticipantRealmProxy.copyOrUpdate(realm, (OfflineParticipant) obj, update, cache));
        } else if (clazz.equals(Location.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_LocationRealmProxy.copyOrUpdate(realm, (Location) obj, update, cache));
        } else if (clazz.equals(DataField.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_DataFieldRealmProxy.copyOrUpdate(realm, (DataField) obj, update, cache));
        } else if (clazz.equals(Param.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ParamRealmProxy.copyOrUpdate(realm, (Param) obj, update, cache));
        } else if (clazz.equals(GiornoSettimana.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_GiornoSettimanaRealmProxy.copyOrUpdate(realm, (GiornoSettimana) obj, update, cache));
        } else if (clazz.equals(Settings.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_SettingsRealmProxy.copyOrUpdate(realm, (Settings) obj, update, cache));
        } else if (clazz.equals(Session.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_SessionRealmProxy.copyOrUpdate(realm, (Session) obj, update, cache));
        } else if (clazz.equals(Notifiche.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_NotificheRealmProxy.copyOrUpdate(realm, (Notifiche) obj, update, cache));
        } else if (clazz.equals(RealmInteger.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_RealmIntegerRealmProxy.copyOrUpdate(realm, (RealmInteger) obj, update, cache));
        } else if (clazz.equals(Hall.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_HallRealmProxy.copyOrUpdate(realm, (Hall) obj, update, cache));
        } else if (clazz.equals(OraGiorno.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_OraGiornoRealmProxy.copyOrUpdate(realm, (OraGiorno) obj, update, cache));
        } else {
            // Reached for any runtime class outside the 35, including proxies of models this class
            // does not list and unmanaged subclasses of listed models.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object through its proxy's static insert. The caller's cache maps model objects
     * to Long values and is passed straight through, so several calls given the same map all
     * record into it. Unlike copyOrUpdate, nothing is returned, and no checkClass runs before the
     * chain.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        @SuppressWarnings("unchecked")
        Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(Participant.class)) {
            // The cache goes to the proxy unchanged; whatever the proxy records stays in the
            // caller's map after this method returns.
            it_dramenia_meetmeregme_models_ParticipantRealmProxy.insert(realm, (Participant) object, cache);
        } else if (clazz.equals(ContactFormField.class)) {
            it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.insert(realm, (ContactFormField) object, cache);
        } else if (clazz.equals(Badge.class)) {
            it_dramenia_meetmeregme_models_BadgeRealmProxy.insert(realm, (Badge) object, cache);
        } else if (clazz.equals(ParticipantSessionTimes.class)) {
            it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.insert(realm, (ParticipantSessionTimes) object, cache);
        } else if (clazz.equals(RegisterQueryField.class)) {
            it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.insert(realm, (RegisterQueryField) object, cache);
        } else if (clazz.equals(Tags.class)) {
            it_dramenia_meetmeregme_models_TagsRealmProxy.insert(realm, (Tags) object, cache);
        } else if (clazz.equals(ParticipantAccount.class)) {
            it_dramenia_meetmeregme_models_ParticipantAccountRealmProxy.insert(realm, (ParticipantAccount) object, cache);
        } else if (clazz.equals(SessionParticipant.class)) {
            it_dramenia_meetmeregme_models_SessionParticipantRealmProxy.insert(realm, (SessionParticipant) object, cache);
        } else if (clazz.equals(Customer.class)) {
            it_dramenia_meetmeregme_models_CustomerRealmProxy.insert(realm, (Customer) object, cache);
        } else if (clazz.equals(Mailing.class)) {
            it_dramenia_meetmeregme_models_MailingRealmProxy.insert(realm, (Mailing) object, cache);
        } else if (clazz.equals(Contact.class)) {
            it_dramenia_meetmeregme_models_ContactRealmProxy.insert(realm, (Contact) object, cache);
        } else if (clazz.equals(PageCustomer.class)) {
            it_dramenia_meetmeregme_models_PageCustomerRealmProxy.insert(realm, (PageCustomer) object, cache);
        } else if (clazz.equals(List.class)) {
            it_dramenia_meetmeregme_models_ListRealmProxy.insert(realm, (List) object, cache);
        } else if (clazz.equals(Disclaimer.class)) {
            it_dramenia_meetmeregme_models_DisclaimerRealmProxy.insert(realm, (Disclaimer) object, cache);
        } else if (clazz.equals(Translation.class)) {
            it_dramenia_meetmeregme_models_TranslationRealmProxy.insert(realm, (Translation) object, cache);
        } else if (clazz.equals(ParticipantCovid.class)) {
            it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.insert(realm, (ParticipantCovid) object, cache);
        } else if (clazz.equals(User.class)) {
            it_dramenia_meetmeregme_models_UserRealmProxy.insert(realm, (User) object, cache);
        } else if (clazz.equals(RealmString.class)) {
            it_dramenia_meetmeregme_models_RealmStringRealmProxy.insert(realm, (RealmString) object, cache);
        } else if (clazz.equals(ContactDisclaimer.class)) {
            it_dramenia_meetmeregme_models_ContactDisclaimerRealmProxy.insert(realm, (ContactDisclaimer) object, cache);
        } else if (clazz.equals(SessionTimes.class)) {
            it_dramenia_meetmeregme_models_SessionTimesRealmProxy.insert(realm, (SessionTimes) object, cache);
        } else if (clazz.equals(Event.class)) {
            it_dramenia_meetmeregme_models_EventRealmProxy.insert(realm, (Event) object, cache);
        } else if (clazz.equals(ParticipantSession.class)) {
            it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.insert(realm, (ParticipantSession) object, cache);
        } else if (clazz.equals(Festivity.class)) {
            it_dramenia_meetmeregme_models_FestivityRealmProxy.insert(realm, (Festivity) object, cache);
        } else if (clazz.equals(Timestamper.class)) {
            it_dramenia_meetmeregme_models_TimestamperRealmProxy.insert(realm, (Timestamper) object, cache);
        } else if (clazz.equals(OfflineParticipant.class)) {
            it_dramenia_meetmeregme_models_OfflineParticipantRealmProxy.insert(realm, (OfflineParticipant) object, cache);
        } else if (clazz.equals(Location.class)) {
            it_dramenia_meetmeregme_models_LocationRealmProxy.insert(realm, (Location) object, cache);
        } else if (clazz.equals(DataField.class)) {
            it_dramenia_meetmeregme_models_DataFieldRealmProxy.insert(realm, (DataField) object, cache);
        } else if (clazz.equals(Param.class)) {
            it_dramenia_meetmeregme_models_ParamRealmProxy.insert(realm, (Param) object, cache);
        } else if (clazz.equals(GiornoSettimana.class)) {
            it_dramenia_meetmeregme_models_GiornoSettimanaRealmProxy.insert(realm, (GiornoSettimana) object, cache);
        } else if (clazz.equals(Settings.class)) {
            it_dramenia_meetmeregme_models_SettingsRealmProxy.insert(realm, (Settings) object, cache);
        } else if (clazz.equals(Session.class)) {
            it_dramenia_meetmeregme_models_SessionRealmProxy.insert(realm, (Session) object, cache);
        } else if (clazz.equals(Notifiche.class)) {
            it_dramenia_meetmeregme_models_NotificheRealmProxy.insert(realm, (Notifiche) object, cache);
        } else if (clazz.equals(RealmInteger.class)) {
            it_dramenia_meetmeregme_models_RealmIntegerRealmProxy.insert(realm, (RealmInteger) object, cache);
        } else if (clazz.equals(Hall.class)) {
            it_dramenia_meetmeregme_models_HallRealmProxy.insert(realm, (Hall) object, cache);
        } else if (clazz.equals(OraGiorno.class)) {
            it_dramenia_meetmeregme_models_OraGiornoRealmProxy.insert(realm, (OraGiorno) object, cache);
        } else {
            // Thrown without writing anything, since no proxy insert ran for an unmatched class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert that routes the whole collection by its first element. That element goes through
     * the single-object proxy insert, and every remaining element is handed, through the same
     * iterator, to the proxy's iterator-based insert. Both calls share one cache created here, so
     * each collection starts with an empty cache that is discarded afterwards. An empty collection
     * does nothing and throws nothing.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator is consumed across both steps. The next() call below takes the first
        // element out of what the bulk call later sees, so no element is written twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Stays null only for an empty collection, in which case the whole body is skipped and no
        // proxy is called.
        RealmModel object = null;
        // The initial capacity equals the collection size; for example, 100 objects give a map
        // sized for 100 entries. The map is local, so separate calls to this method never share
        // entries.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            @SuppressWarnings("unchecked")
            Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(Participant.class)) {
                // The first element takes the single-object path and records into the shared cache
                // before the remaining elements are processed with that same map.
                it_dramenia_meetmeregme_models_ParticipantRealmProxy.insert(realm, (Participant) object, cache);
            } else if (clazz.equals(ContactFormField.class)) {
                it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.insert(realm, (ContactFormField) object, cache);
            } else if (clazz.equals(Badge.class)) {
                it_dramenia_meetmeregme_models_BadgeRealmProxy.insert(realm, (Badge) object, cache);
            } else if (clazz.equals(ParticipantSessionTimes.class)) {
                it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.insert(realm, (ParticipantSessionTimes) object, cache);
            } else if (clazz.equals(RegisterQueryField.class)) {
                it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.insert(realm, (RegisterQueryField) object, cache);
            } else if (clazz.equals(Tags.class)) {
                it_dramenia_meetmeregme_models_TagsRealmProxy.insert(realm, (Tags) object, cache);
            } else if (clazz.equals(ParticipantAccount.class)) {
                it_dramenia_meetmeregme_models_ParticipantAccountRealmProxy.insert(realm, (ParticipantAccount) object, cache);
            } else if (clazz.equals(SessionParticipant.class)) {
                it_dramenia_meetmeregme_models_SessionParticipantRealmProxy.insert(realm, (SessionParticipant) object, cache);
            } else if (clazz.equals(Customer.class)) {
                it_dramenia_meetmeregme_models_CustomerRealmProxy.insert(realm, (Customer) object, cache);
            } else if (clazz.equals(Mailing.class)) {
                it_dramenia_meetmeregme_models_MailingRealmProxy.insert(realm, (Mailing) object, cache);
            } else if (clazz.equals(Contact.class)) {
                it_dramenia_meetmeregme_models_ContactRealmProxy.insert(realm, (Contact) object, cache);
            } else if (clazz.equals(PageCustomer.class)) {
                it_dramenia_meetmeregme_models_PageCustomerRealmProxy.insert(realm, (PageCustomer) object, cache);
            } else if (clazz.equals(List.class)) {
                it_dramenia_meetmeregme_models_ListRealmProxy.insert(realm, (List) object, cache);
            } else if (clazz.equals(Disclaimer.class)) {
                it_dramenia_meetmeregme_models_DisclaimerRealmProxy.insert(realm, (Disclaimer) object, cache);
            } else if (clazz.equals(Translation.class)) {
                it_dramenia_meetmeregme_models_TranslationRealmProxy.insert(realm, (Translation) object, cache);
            } else if (clazz.equals(ParticipantCovid.class)) {
                it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.insert(realm, (ParticipantCovid) object, cache);
            } else if (clazz.equals(User.class)) {
                it_dramenia_meetmeregme_models_UserRealmProxy.insert(realm, (User) object, cache);
            } else if (clazz.equals(RealmString.class)) {
                it_dramenia_meetmeregme_models_RealmStringRealmProxy.insert(realm, (RealmString) object, cache);
            } else if (clazz.equals(ContactDisclaimer.class)) {
                it_dramenia_meetmeregme_models_ContactDisclaimerRealmProxy.insert(realm, (ContactDisclaimer) object, cache);
            } else if (clazz.equals(SessionTimes.class)) {
                it_dramenia_meetmeregme_models_SessionTimesRealmProxy.insert(realm, (SessionTimes) object, cache);
            } else if (clazz.equals(Event.class)) {
                it_dramenia_meetmeregme_models_EventRealmProxy.insert(realm, (Event) object, cache);
            } else if (clazz.equals(ParticipantSession.class)) {
                it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.insert(realm, (ParticipantSession) object, cache);
            } else if (clazz.equals(Festivity.class)) {
                it_dramenia_meetmeregme_models_FestivityRealmProxy.insert(realm, (Festivity) object, cache);
            } else if (clazz.equals(Timestamper.class)) {
                it_dramenia_meetmeregme_models_TimestamperRealmProxy.insert(realm, (Timestamper) object, cache);
            } else if (clazz.equals(OfflineParticipant.class)) {
                it_dramenia_meetmeregme_models_OfflineParticipantRealmProxy.insert(realm, (OfflineParticipant) object, cache);
            } else if (clazz.equals(Location.class)) {
                it_dramenia_meetmeregme_models_LocationRealmProxy.insert(realm, (Location) object, cache);
            } else if (clazz.equals(DataField.class)) {
                it_dramenia_meetmeregme_models_DataFieldRealmProxy.insert(realm, (DataField) object, cache);
            } else if (clazz.equals(Param.class)) {
                it_dramenia_meetmeregme_models_ParamRealmProxy.insert(realm, (Param) object, cache);
            } else if (clazz.equals(GiornoSettimana.class)) {
                it_dramenia_meetmeregme_models_GiornoSettimanaRealmProxy.insert(realm, (GiornoSettimana) object, cache);
            } else if (clazz.equals(Settings.class)) {
                it_dramenia_meetmeregme_models_SettingsRealmProxy.insert(realm, (Settings) object, cache);
            } else if (clazz.equals(Session.class)) {
                it_dramenia_meetmeregme_models_SessionRealmProxy.insert(realm, (Session) object, cache);
            } else if (clazz.equals(Notifiche.class)) {
                it_dramenia_meetmeregme_models_NotificheRealmProxy.insert(realm, (Notifiche) object, cache);
            } else if (clazz.equals(RealmInteger.class)) {
                it_dramenia_meetmeregme_models_RealmIntegerRealmProxy.insert(realm, (RealmInteger) object, cache);
            } else if (clazz.equals(Hall.class)) {
                it_dramenia_meetmeregme_models_HallRealmProxy.insert(realm, (Hall) object, cache);
            } else if (clazz.equals(OraGiorno.class)) {
                it_dramenia_meetmeregme_models_OraGiornoRealmProxy.insert(realm, (OraGiorno) object, cache);
            } else {
                // An unknown first class throws before the iterator advances further, so no
                // element of the collection is written.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped when the collection held exactly one element. With three elements, the first
            // is written above and the other two reach the proxy through the branch below.
            if (iterator.hasNext()) {
                // This second chain repeats the class tests with the same clazz. It must list
                // exactly the classes of the first chain; otherwise a type could match the first
                // chain and throw here after its first element had already been inserted.
                if (clazz.equals(Participant.class)) {
                    // The proxy receives the partly consumed iterator and the cache that already
                    // holds the first element's entry.
                    it_dramenia_meetmeregme_models_ParticipantRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ContactFormField.class)) {
                    it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Badge.class)) {
                    it_dramenia_meetmeregme_models_BadgeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ParticipantSessionTimes.class)) {
                    it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RegisterQueryField.class)) {
                    it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Tags.class)) {
                    it_dramenia_meetmeregme_models_TagsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ParticipantAccount.class)) {
                    it_dramenia_meetmeregme_models_ParticipantAccountRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SessionParticipant.class)) {
                    it_dramenia_meetmeregme_models_SessionParticipantRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Customer.class)) {
                    it_dramenia_meetmeregme_models_CustomerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Mailing.class)) {
                    it_dramenia_meetmeregme_models_MailingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Contact.class)) {
                    it_dramenia_meetmeregme_models_ContactRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PageCustomer.class)) {
                    it_dramenia_meetmeregme_models_PageCustomerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(List.class)) {
                    it_dramenia_meetmeregme_models_ListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Disclaimer.class)) {
                    it_dramenia_meetmeregme_models_DisclaimerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Translation.class)) {
                    it_dramenia_meetmeregme_models_TranslationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ParticipantCovid.class)) {
                    it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    it_dramenia_meetmeregme_models_UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmString.class)) {
                    it_dramenia_meetmeregme_models_RealmStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ContactDisclaimer.class)) {
                    it_dramenia_meetmeregme_models_ContactDisclaimerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SessionTimes.class)) {
                    it_dramenia_meetmeregme_models_SessionTimesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Event.class)) {
                    it_dramenia_meetmeregme_models_EventRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ParticipantSession.class)) {
                    it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Festivity.class)) {
                    it_dramenia_meetmeregme_models_FestivityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Timestamper.class)) {
                    it_dramenia_meetmeregme_models_TimestamperRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OfflineParticipant.class)) {
                    it_dramenia_meetmeregme_models_OfflineParticipantRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Location.class)) {
                    it_dramenia_meetmeregme_models_LocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DataField.class)) {
                    it_dramenia_meetmeregme_models_DataFieldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Param.class)) {
                    it_dramenia_meetmeregme_models_ParamRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GiornoSettimana.class)) {
                    it_dramenia_meetmeregme_models_GiornoSettimanaRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Settings.class)) {
                    it_dramenia_meetmeregme_models_SettingsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Session.class)) {
                    it_dramenia_meetmeregme_models_SessionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Notifiche.class)) {
                    it_dramenia_meetmeregme_models_NotificheRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmInteger.class)) {
                    it_dramenia_meetmeregme_models_RealmIntegerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Hall.class)) {
                    it_dramenia_meetmeregme_models_HallRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OraGiorno.class)) {
                    it_dramenia_meetmeregme_models_OraGiornoRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Cannot be reached for a class that matched the first chain, as long as both
                    // chains list identical classes.
                    throw getMissingProxyClassException(clazz);
                } 
            }
        }
    }

    /**
     * Same routing as the single-object insert, but each branch calls the proxy's insertOrUpdate
     * with the caller's Long-valued cache. How an existing object is detected and updated is left
     * to the proxy; this method only picks the class and returns nothing.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        @SuppressWarnings("unchecked")
        Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(Participant.class)) {
            // The caller's cache is passed through, so related objects written in separate calls
            // with one map share its entries.
            it_dramenia_meetmeregme_models_ParticipantRealmProxy.insertOrUpdate(realm, (Participant) obj, cache);
        } else if (clazz.equals(ContactFormField.class)) {
            it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.insertOrUpdate(realm, (ContactFormField) obj, cache);
        } else if (clazz.equals(Badge.class)) {
            it_dramenia_meetmeregme_models_BadgeRealmProxy.insertOrUpdate(realm, (Badge) obj, cache);
        } else if (clazz.equals(ParticipantSessionTimes.class)) {
            it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.insertOrUpdate(realm, (ParticipantSessionTimes) obj, cache);
        } else if (clazz.equals(RegisterQueryField.class)) {
            it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.insertOrUpdate(realm, (RegisterQueryField) obj, cache);
        } else if (clazz.equals(Tags.class)) {
            it_dramenia_meetmeregme_models_TagsRealmProxy.insertOrUpdate(realm, (Tags) obj, cache);
        } else if (clazz.equals(ParticipantAccount.class)) {
            it_dramenia_meetmeregme_models_ParticipantAccountRealmProxy.insertOrUpdate(realm, (ParticipantAccount) obj, cache);
        } else if (clazz.equals(SessionParticipant.class)) {
            it_dramenia_meetmeregme_models_SessionParticipantRealmProxy.insertOrUpdate(realm, (SessionParticipant) obj, cache);
        } else if (clazz.equals(Customer.class)) {
            it_dramenia_meetmeregme_models_CustomerRealmProxy.insertOrUpdate(realm, (Customer) obj, cache);
        } else if (clazz.equals(Mailing.class)) {
            it_dramenia_meetmeregme_models_MailingRealmProxy.insertOrUpdate(realm, (Mailing) obj, cache);
        } else if (clazz.equals(Contact.class)) {
            it_dramenia_meetmeregme_models_ContactRealmProxy.insertOrUpdate(realm, (Contact) obj, cache);
        } else if (clazz.equals(PageCustomer.class)) {
            it_dramenia_meetmeregme_models_PageCustomerRealmProxy.insertOrUpdate(realm, (PageCustomer) obj, cache);
        } else if (clazz.equals(List.class)) {
            it_dramenia_meetmeregme_models_ListRealmProxy.insertOrUpdate(realm, (List) obj, cache);
        } else if (clazz.equals(Disclaimer.class)) {
            it_dramenia_meetmeregme_models_DisclaimerRealmProxy.insertOrUpdate(realm, (Disclaimer) obj, cache);
        } else if (clazz.equals(Translation.class)) {
            it_dramenia_meetmeregme_models_TranslationRealmProxy.insertOrUpdate(realm, (Translation) obj, cache);
        } else if (clazz.equals(ParticipantCovid.class)) {
            it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.insertOrUpdate(realm, (ParticipantCovid) obj, cache);
        } else if (clazz.equals(User.class)) {
            it_dramenia_meetmeregme_models_UserRealmProxy.insertOrUpdate(realm, (User) obj, cache);
        } else if (clazz.equals(RealmString.class)) {
            it_dramenia_meetmeregme_models_RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) obj, cache);
        } else if (clazz.equals(ContactDisclaimer.class)) {
            it_dramenia_meetmeregme_models_ContactDisclaimerRealmProxy.insertOrUpdate(realm, (ContactDisclaimer) obj, cache);
        } else if (clazz.equals(SessionTimes.class)) {
            it_dramenia_meetmeregme_models_SessionTimesRealmProxy.insertOrUpdate(realm, (SessionTimes) obj, cache);
        } else if (clazz.equals(Event.class)) {
            it_dramenia_meetmeregme_models_EventRealmProxy.insertOrUpdate(realm, (Event) obj, cache);
        } else if (clazz.equals(ParticipantSession.class)) {
            it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.insertOrUpdate(realm, (ParticipantSession) obj, cache);
        } else if (clazz.equals(Festivity.class)) {
            it_dramenia_meetmeregme_models_FestivityRealmProxy.insertOrUpdate(realm, (Festivity) obj, cache);
        } else if (clazz.equals(Timestamper.class)) {
            it_dramenia_meetmeregme_models_TimestamperRealmProxy.insertOrUpdate(realm, (Timestamper) obj, cache);
        } else if (clazz.equals(OfflineParticipant.class)) {
            it_dramenia_meetmeregme_models_OfflineParticipantRealmProxy.insertOrUpdate(realm, (OfflineParticipant) obj, cache);
        } else if (clazz.equals(Location.class)) {
            it_dramenia_meetmeregme_models_LocationRealmProxy.insertOrUpdate(realm, (Location) obj, cache);
        } else if (clazz.equals(DataField.class)) {
            it_dramenia_meetmeregme_models_DataFieldRealmProxy.insertOrUpdate(realm, (DataField) obj, cache);
        } else if (clazz.equals(Param.class)) {
            it_dramenia_meetmeregme_models_ParamRealmProxy.insertOrUpdate(realm, (Param) obj, cache);
        } else if (clazz.equals(GiornoSettimana.class)) {
            it_dramenia_meetmeregme_models_GiornoSettimanaRealmProxy.insertOrUpdate(realm, (GiornoSettimana) obj, cache);
        } else if (clazz.equals(Settings.class)) {
            it_dramenia_meetmeregme_models_SettingsRealmProxy.insertOrUpdate(realm, (Settings) obj, cache);
        } else if (clazz.equals(Session.class)) {
            it_dramenia_meetmeregme_models_SessionRealmProxy.insertOrUpdate(realm, (Session) obj, cache);
        } else if (clazz.equals(Notifiche.class)) {
            it_dramenia_meetmeregme_models_NotificheRealmProxy.insertOrUpdate(realm, (Notifiche) obj, cache);
        } else if (clazz.equals(RealmInteger.class)) {
            it_dramenia_meetmeregme_models_RealmIntegerRealmProxy.insertOrUpdate(realm, (RealmInteger) obj, cache);
        } else if (clazz.equals(Hall.class)) {
            it_dramenia_meetmeregme_models_HallRealmProxy.insertOrUpdate(realm, (Hall) obj, cache);
        } else if (clazz.equals(OraGiorno.class)) {
            it_dramenia_meetmeregme_models_OraGiornoRealmProxy.insertOrUpdate(realm, (OraGiorno) obj, cache);
        } else {
            // Thrown without any write for a class outside the 35.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the bulk insert but calls insertOrUpdate. The first element is routed on its own,
     * the rest pass through the shared iterator, one cache serves the whole collection, and an
     * empty collection does nothing.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // As in the bulk insert, this single iterator is shared between the first-element call and
        // the bulk call, so each element is visited once.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is sized to the collection and local to this call; for 10 objects, it starts
        // with room for 10 entries.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            @SuppressWarnings("unchecked")
            Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(Participant.class)) {
                // The first element is written or updated and records into the shared cache before
                // the iterator is passed on.
                it_dramenia_meetmeregme_models_ParticipantRealmProxy.insertOrUpdate(realm, (Participant) object, cache);
            } else if (clazz.equals(ContactFormField.class)) {
                it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.insertOrUpdate(realm, (ContactFormField) object, cache);
            } else if (clazz.equals(Badge.class)) {
                it_dramenia_meetmeregme_models_BadgeRealmProxy.insertOrUpdate(realm, (Badge) object, cache);
            } else if (clazz.equals(ParticipantSessionTimes.class)) {
                it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.insertOrUpdate(realm, (ParticipantSessionTimes) object, cache);
            } else if (clazz.equals(RegisterQueryField.class)) {
                it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.insertOrUpdate(realm, (RegisterQueryField) object, cache);
            } else if (clazz.equals(Tags.class)) {
                it_dramenia_meetmeregme_models_TagsRealmProxy.insertOrUpdate(realm, (Tags) object, cache);
            } else if (clazz.equals(ParticipantAccount.class)) {
                it_dramenia_meetmeregme_models_ParticipantAccountRealmProxy.insertOrUpdate(realm, (ParticipantAccount) object, cache);
            } else if (clazz.equals(SessionParticipant.class)) {
                it_dramenia_meetmeregme_models_SessionParticipantRealmProxy.insertOrUpdate(realm, (SessionParticipant) object, cache);
            } else if (clazz.equals(Customer.class)) {
                it_dramenia_meetmeregme_models_CustomerRealmProxy.insertOrUpdate(realm, (Customer) object, cache);
            } else if (clazz.equals(Mailing.class)) {
                it_dramenia_meetmeregme_models_MailingRealmProxy.insertOrUpdate(realm, (Mailing) object, cache);
            } else if (clazz.equals(Contact.class)) {
                it_dramenia_meetmeregme_models_ContactRealmProxy.insertOrUpdate(realm, (Contact) object, cache);
            } else if (clazz.equals(PageCustomer.class)) {
                it_dramenia_meetmeregme_models_PageCustomerRealmProxy.insertOrUpdate(realm, (PageCustomer) object, cache);
            } else if (clazz.equals(List.class)) {
                it_dramenia_meetmeregme_models_ListRealmProxy.insertOrUpdate(realm, (List) object, cache);
            } else if (clazz.equals(Disclaimer.class)) {
                it_dramenia_meetmeregme_models_DisclaimerRealmProxy.insertOrUpdate(realm, (Disclaimer) object, cache);
            } else if (clazz.equals(Translation.class)) {
                it_dramenia_meetmeregme_models_TranslationRealmProxy.insertOrUpdate(realm, (Translation) object, cache);
            } else if (clazz.equals(ParticipantCovid.class)) {
                it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.insertOrUpdate(realm, (ParticipantCovid) object, cache);
            } else if (clazz.equals(User.class)) {
                it_dramenia_meetmeregme_models_UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
            } else if (clazz.equals(RealmString.class)) {
                it_dramenia_meetmeregme_models_RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) object, cache);
            } else if (clazz.equals(ContactDisclaimer.class)) {
                it_dramenia_meetmeregme_models_ContactDisclaimerRealmProxy.insertOrUpdate(realm, (ContactDisclaimer) object, cache);
            } else if (clazz.equals(SessionTimes.class)) {
                it_dramenia_meetmeregme_models_SessionTimesRealmProxy.insertOrUpdate(realm, (SessionTimes) object, cache);
            } else if (clazz.equals(Event.class)) {
                it_dramenia_meetmeregme_models_EventRealmProxy.insertOrUpdate(realm, (Event) object, cache);
            } else if (clazz.equals(ParticipantSession.class)) {
                it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.insertOrUpdate(realm, (ParticipantSession) object, cache);
            } else if (clazz.equals(Festivity.class)) {
                it_dramenia_meetmeregme_models_FestivityRealmProxy.insertOrUpdate(realm, (Festivity) object, cache);
            } else if (clazz.equals(Timestamper.class)) {
                it_dramenia_meetmeregme_models_TimestamperRealmProxy.insertOrUpdate(realm, (Timestamper) object, cache);
            } else if (clazz.equals(OfflineParticipant.class)) {
                it_dramenia_meetmeregme_models_OfflineParticipantRealmProxy.insertOrUpdate(realm, (OfflineParticipant) object, cache);
            } else if (clazz.equals(Location.class)) {
                it_dramenia_meetmeregme_models_LocationRealmProxy.insertOrUpdate(realm, (Location) object, cache);
            } else if (clazz.equals(DataField.class)) {
                it_dramenia_meetmeregme_models_DataFieldRealmProxy.insertOrUpdate(realm, (DataField) object, cache);
            } else if (clazz.equals(Param.class)) {
                it_dramenia_meetmeregme_models_ParamRealmProxy.insertOrUpdate(realm, (Param) object, cache);
            } else if (clazz.equals(GiornoSettimana.class)) {
                it_dramenia_meetmeregme_models_GiornoSettimanaRealmProxy.insertOrUpdate(realm, (GiornoSettimana) object, cache);
            } else if (clazz.equals(Settings.class)) {
                it_dramenia_meetmeregme_models_SettingsRealmProxy.insertOrUpdate(realm, (Settings) object, cache);
            } else if (clazz.equals(Session.class)) {
                it_dramenia_meetmeregme_models_SessionRealmProxy.insertOrUpdate(realm, (Session) object, cache);
            } else if (clazz.equals(Notifiche.class)) {
                it_dramenia_meetmeregme_models_NotificheRealmProxy.insertOrUpdate(realm, (Notifiche) object, cache);
            } else if (clazz.equals(RealmInteger.class)) {
                it_dramenia_meetmeregme_models_RealmIntegerRealmProxy.insertOrUpdate(realm, (RealmInteger) object, cache);
            } else if (clazz.equals(Hall.class)) {
                it_dramenia_meetmeregme_models_HallRealmProxy.insertOrUpdate(realm, (Hall) object, cache);
            } else if (clazz.equals(OraGiorno.class)) {
                it_dramenia_meetmeregme_models_OraGiornoRealmProxy.insertOrUpdate(realm, (OraGiorno) object, cache);
            } else {
                // An unmatched first class throws before anything is written.
                throw getMissingProxyClassException(clazz);
            }
            // False when the collection held a single element, so a one-element call performs only
            // the single-object step above.
            if (iterator.hasNext()) {
                // This chain must list the same classes as the one above, or a type could pass the
                // first chain and then throw here with its first element already stored.
                if (clazz.equals(Participant.class)) {
                    // The remaining elements and the same cache go to the proxy in one call.
                    it_dramenia_meetmeregme_models_ParticipantRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ContactFormField.class)) {
                    it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Badge.class)) {
                    it_dramenia_meetmeregme_models_BadgeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ParticipantSessionTimes.class)) {
                    it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RegisterQueryField.class)) {
                    it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Tags.class)) {
                    it_dramenia_meetmeregme_models_TagsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ParticipantAccount.class)) {
                    it_dramenia_meetmeregme_models_ParticipantAccountRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SessionParticipant.class)) {
                    it_dramenia_meetmeregme_models_SessionParticipantRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Customer.class)) {
                    it_dramenia_meetmeregme_models_CustomerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Mailing.class)) {
                    it_dramenia_meetmeregme_models_MailingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Contact.class)) {
                    it_dramenia_meetmeregme_models_ContactRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PageCustomer.class)) {
                    it_dramenia_meetmeregme_models_PageCustomerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(List.class)) {
                    it_dramenia_meetmeregme_models_ListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Disclaimer.class)) {
                    it_dramenia_meetmeregme_models_DisclaimerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Translation.class)) {
                    it_dramenia_meetmeregme_models_TranslationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ParticipantCovid.class)) {
                    it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    it_dramenia_meetmeregme_models_UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmString.class)) {
                    it_dramenia_meetmeregme_models_RealmStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ContactDisclaimer.class)) {
                    it_dramenia_meetmeregme_models_ContactDisclaimerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SessionTimes.class)) {
                    it_dramenia_meetmeregme_models_SessionTimesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Event.class)) {
                    it_dramenia_meetmeregme_models_EventRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ParticipantSession.class)) {
                    it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Festivity.class)) {
                    it_dramenia_meetmeregme_models_FestivityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Timestamper.class)) {
                    it_dramenia_meetmeregme_models_TimestamperRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OfflineParticipant.class)) {
                    it_dramenia_meetmeregme_models_OfflineParticipantRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Location.class)) {
                    it_dramenia_meetmeregme_models_LocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DataField.class)) {
                    it_dramenia_meetmeregme_models_DataFieldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Param.class)) {
                    it_dramenia_meetmeregme_models_ParamRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GiornoSettimana.class)) {
                    it_dramenia_meetmeregme_models_GiornoSettimanaRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Settings.class)) {
                    it_dramenia_meetmeregme_models_SettingsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Session.class)) {
                    it_dramenia_meetmeregme_models_SessionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Notifiche.class)) {
                    it_dramenia_meetmeregme_models_NotificheRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmInteger.class)) {
                    it_dramenia_meetmeregme_models_RealmIntegerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Hall.class)) {
                    it_dramenia_meetmeregme_models_HallRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OraGiorno.class)) {
                    it_dramenia_meetmeregme_models_OraGiornoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Cannot be reached when both chains name the same classes, because clazz
                    // already matched above.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates one object of clazz from a JSONObject by calling the proxy's static
     * method with the realm, the json and the update flag. The caller supplies the class rather
     * than the data supplying it, so the JSON is read as whichever model clazz names. A
     * JSONException raised by the proxy propagates unchanged, as the throws clause declares.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Checked before any branch; an unlisted class that gets past it reaches the final throw
        // without the json being read.
        checkClass(clazz);

        if (clazz.equals(Participant.class)) {
            // update is passed through unchanged, so the choice between creating and updating
            // rests entirely with the proxy; the result is cast back to E.
            return clazz.cast(it_dramenia_meetmeregme_models_ParticipantRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ContactFormField.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Badge.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_BadgeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ParticipantSessionTimes.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RegisterQueryField.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Tags.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_TagsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ParticipantAccount.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ParticipantAccountRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SessionParticipant.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_SessionParticipantRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Customer.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_CustomerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Mailing.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_MailingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Contact.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ContactRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PageCustomer.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_PageCustomerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(List.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Disclaimer.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_DisclaimerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Translation.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_TranslationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ParticipantCovid.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ContactDisclaimer.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ContactDisclaimerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SessionTimes.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_SessionTimesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Event.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_EventRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ParticipantSession.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Festivity.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_FestivityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Timestamper.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_TimestamperRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OfflineParticipant.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_OfflineParticipantRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Location.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_LocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DataField.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_DataFieldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Param.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ParamRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GiornoSettimana.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_GiornoSettimanaRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Settings.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_SettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Session.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_SessionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Notifiche.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_NotificheRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmInteger.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_RealmIntegerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Hall.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_HallRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OraGiorno.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_OraGiornoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Thrown before the JSON is touched, since no proxy was chosen.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Streaming counterpart that reads from an android.util.JsonReader. The reader goes to the
     * proxy positioned wherever the caller left it, so the reader's position afterwards depends on
     * what that proxy consumed. IOException from reading propagates unchanged, and this path has
     * no update flag.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Checked before any branch, so an unlisted class is refused before the reader is advanced
        // by any proxy.
        checkClass(clazz);

        if (clazz.equals(Participant.class)) {
            // The proxy reads the object from the stream and returns it, and clazz.cast converts
            // the result back to E.
            return clazz.cast(it_dramenia_meetmeregme_models_ParticipantRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ContactFormField.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Badge.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_BadgeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ParticipantSessionTimes.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RegisterQueryField.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Tags.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_TagsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ParticipantAccount.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ParticipantAccountRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SessionParticipant.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_SessionParticipantRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Customer.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_CustomerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Mailing.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_MailingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Contact.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ContactRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PageCustomer.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_PageCustomerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(List.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Disclaimer.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_DisclaimerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Translation.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_TranslationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ParticipantCovid.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_UserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_RealmStringRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ContactDisclaimer.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ContactDisclaimerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SessionTimes.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_SessionTimesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Event.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_EventRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ParticipantSession.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Festivity.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_FestivityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Timestamper.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_TimestamperRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OfflineParticipant.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_OfflineParticipantRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Location.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_LocationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DataField.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_DataFieldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Param.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ParamRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GiornoSettimana.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_GiornoSettimanaRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Settings.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_SettingsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Session.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_SessionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Notifiche.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_NotificheRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmInteger.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_RealmIntegerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Hall.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_HallRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OraGiorno.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_OraGiornoRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Thrown without reading from the stream.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Copies a managed object through the proxy's createDetachedCopy, starting at depth 0 with the
     * caller's maxDepth and a cache that maps objects to CacheData entries. Unlike the other
     * object-based methods, the class is always taken from the superclass with no instanceof test,
     * so realmObject must be a proxy instance for the right branch to be found.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(Participant.class)) {
            // The 0 is the current depth for the top-level object. The proxy receives both numbers
            // and applies the limit as it recurses, so this mediator never compares depth against
            // maxDepth itself.
            return clazz.cast(it_dramenia_meetmeregme_models_ParticipantRealmProxy.createDetachedCopy((Participant) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ContactFormField.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ContactFormFieldRealmProxy.createDetachedCopy((ContactFormField) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Badge.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_BadgeRealmProxy.createDetachedCopy((Badge) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ParticipantSessionTimes.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ParticipantSessionTimesRealmProxy.createDetachedCopy((ParticipantSessionTimes) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RegisterQueryField.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_RegisterQueryFieldRealmProxy.createDetachedCopy((RegisterQueryField) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Tags.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_TagsRealmProxy.createDetachedCopy((Tags) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ParticipantAccount.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ParticipantAccountRealmProxy.createDetachedCopy((ParticipantAccount) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SessionParticipant.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_SessionParticipantRealmProxy.createDetachedCopy((SessionParticipant) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Customer.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_CustomerRealmProxy.createDetachedCopy((Customer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Mailing.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_MailingRealmProxy.createDetachedCopy((Mailing) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Contact.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ContactRealmProxy.createDetachedCopy((Contact) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PageCustomer.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_PageCustomerRealmProxy.createDetachedCopy((PageCustomer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(List.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ListRealmProxy.createDetachedCopy((List) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Disclaimer.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_DisclaimerRealmProxy.createDetachedCopy((Disclaimer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Translation.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_TranslationRealmProxy.createDetachedCopy((Translation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ParticipantCovid.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ParticipantCovidRealmProxy.createDetachedCopy((ParticipantCovid) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_UserRealmProxy.createDetachedCopy((User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_RealmStringRealmProxy.createDetachedCopy((RealmString) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ContactDisclaimer.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ContactDisclaimerRealmProxy.createDetachedCopy((ContactDisclaimer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SessionTimes.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_SessionTimesRealmProxy.createDetachedCopy((SessionTimes) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Event.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_EventRealmProxy.createDetachedCopy((Event) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ParticipantSession.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ParticipantSessionRealmProxy.createDetachedCopy((ParticipantSession) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Festivity.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_FestivityRealmProxy.createDetachedCopy((Festivity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Timestamper.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_TimestamperRealmProxy.createDetachedCopy((Timestamper) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OfflineParticipant.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_OfflineParticipantRealmProxy.createDetachedCopy((OfflineParticipant) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Location.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_LocationRealmProxy.createDetachedCopy((Location) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DataField.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_DataFieldRealmProxy.createDetachedCopy((DataField) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Param.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_ParamRealmProxy.createDetachedCopy((Param) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GiornoSettimana.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_GiornoSettimanaRealmProxy.createDetachedCopy((GiornoSettimana) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Settings.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_SettingsRealmProxy.createDetachedCopy((Settings) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Session.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_SessionRealmProxy.createDetachedCopy((Session) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Notifiche.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_NotificheRealmProxy.createDetachedCopy((Notifiche) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmInteger.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_RealmIntegerRealmProxy.createDetachedCopy((RealmInteger) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Hall.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_HallRealmProxy.createDetachedCopy((Hall) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OraGiorno.class)) {
            return clazz.cast(it_dramenia_meetmeregme_models_OraGiornoRealmProxy.createDetachedCopy((OraGiorno) realmObject, 0, maxDepth, cache));
        } else {
            // Reached for any superclass outside the 35, including the case above where an
            // unmanaged object's parent is not a listed model.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a constant true to the base mediator. No code in this class reads the value, so its
     * effect depends entirely on whoever calls this method.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
