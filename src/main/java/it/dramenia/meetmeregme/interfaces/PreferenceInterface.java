/*
 * Persists the app's settings, login data and sync state as key-value entries through
 * SharedPreferencesManager, with one key constant per setting. Every accessor builds a fresh
 * SharedPreferencesManager from the stored context, so this class caches no values. Some keys are
 * composed from other stored values: the last-sync timestamp and the signatures embed the current
 * user and event ids, so setUserId and setEventId decide which entry those accessors reach.
 * Changing the event or the user also wipes the local Participant table in Realm and zeroes the
 * previous sync timestamp. A few entries are stored transformed, either negated or offset by one,
 * and their getters undo that.
 */
package it.dramenia.meetmeregme.interfaces;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.regex.Pattern;

import io.realm.Realm;
import io.realm.RealmResults;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.SharedPreferencesManager;

public class PreferenceInterface {

    /**
     * The only state this class holds; every accessor passes it to a new SharedPreferencesManager.
     */
    private Context context;

    /**
     * The constants are the literal storage keys, so renaming one leaves values already saved
     * under the old string unreachable.
     */
    private final static String HIDE_NAMES = "HIDE_NAMES";
    private final static String COVID_DATE_MODE = "COVID_DATE_MODE";
    private final static String COVID_MODE = "COVID_MODE";
    /**
     * TIMESLOT_ERROR, SIGNAL_IF_DENIED, PIN_TO_MODIFY and AUTO_SEARCH hold the negation of what
     * their setters receive.
     */
    private final static String TIMESLOT_ERROR = "TIMESLOT_ERROR";
    private final static String TIMESLOT_DAILY_WEEK = "TIMESLOT_DAILY_WEEK";
    private final static String PIN_TO_MODIFY = "PIN_TO_MODIFY";
    private final static String TASK = "TASK";
    private final static String DOMAIN = "DOMAIN";
    private final static String SIGN = "SIGN";
    private final static String POWER_LEVEL = "POWER_LEVEL";
    private final static String LOCATION_IDS = "LOCATION_IDS";
    /**
     * Backs the ShowPlusButtonForGuests accessors, whose name differs from the key.
     */
    private static final String SHOW_PLUS_MINUS_BUTTON = "SHOW_PLUS_MINUS_BUTTON";
    private static final String SCAN_SEARCH_FIELD = "SCAN_SEARCH_FIELD";
    private final static String ACCOUNT_ID = "ACCOUNT_ID";
    private final static String CONTACT_FORM_ID = "CONTACT_FORM_ID";
    private final static String DISCLAIMER = "DISCLAIMER";
    private final static String SESSION_AUTO_SELECT = "SESSION_AUTO_SELECT";
    private final static String SIGNAL_IF_DENIED = "SIGNAL_IF_DENIED";
    private final static String SEARCH_FROM_WEB = "SEARCH_FROM_WEB";
    private final static String ZEBRA_PRINT_CODE = "ZEBRA_PRINT_CODE";
    private final static String INVITED_PARENT_CHECK = "INVITED_PARENT_CHECK";
    private final static String AUTO_ACCREDITATION = "AUTO_ACCREDITATION";
    /**
     * Backs the Showonlyconfirmed accessors. SHOW_ALWAYS below backs the Showonlysearch pair and
     * CHECK_SESSION_TIME backs the DoNotCheckSessionTime pair, so search for usages by constant
     * rather than by accessor name.
     */
    private final static String SHOW_CONFIRMED = "SHOW_CONFIRMED";
    private final static String CHECK_SESSION_TIME = "CHECK_SESSION_TIME";
    private final static String SHOW_ALWAYS = "SHOW_ALWAYS";
    private final static String AUTO_SEARCH = "AUTO_SEARCH";
    private final static String REGISTRATION_PRINT_BADGE = "REGISTRATION_PRINT_BADGE";
    private final static String PRINTER_WIFI_MAC_ADDRESS = "PRINTER_WIFI_MAC_ADDRESS";
    private final static String PRINTER_BLUETOOTH_DISCOVERABLE = "PRINTER_BLUETOOTH_DISCOVERABLE";
    private final static String PRINTER_PORT = "PRINTER_PORT";
    private final static String PRINTER_UNIQUE_ID = "PRINTER_UNIQUE_ID";
    private final static String PRINTER_IP_ADDRESS = "PRINTER_IP_ADDRESS";
    private final static String PRINTER_BLUETOOTH_ADDRESS = "PRINTER_BLUETOOTH_ADDRESS";

    /**
     * A prefix only: the full key appends "-<userId>-<eventId>", which gives one sync timestamp
     * per user and event pair.
     */
    private final static String LAST_SYNC_PARTICIPANT  = "LAST_SYNC_PARTICIPANT";
    private final static String EVENT_ID = "EVENT_ID";
    private final static String USER_ID = "USER_ID";
    private final static String ACCESS_TOKEN = "ACCESS_TOKEN";
    private final static String EMAIL = "EMAIL";
    private final static String PASSWORD = "PASSWORD";
    private final static String BACKUP = "BACKUP";
    private final static String OFFLINE = "OFFLINE";
    private final static String LOCAL_PARTICIPANT_ID = "LOCAL_PARTICIPANT_ID";
    private final static String LOCAL_REQUEST_ID = "LOCAL_REQUEST_ID";
    private final static String QR_FIELD = "QR_FIELD";
    private final static String NFC_DEFAULT_FIELD = "NFC_DEFAULT_FIELD";
    private final static String UHF_DEFAULT_FIELD = "UHF_DEFAULT_FIELD";
    private final static String QR_DEFAULT_FIELD= "QR_DEFAULT_FIELD";
    /**
     * TIMESTAMPER and SESSION are stored offset by one; see setTimestamper.
     */
    private final static String TIMESTAMPER = "TIMESTAMPER";
    private final static String SESSION = "SESSION";

    /**
     * The context is kept for the object's whole life and is used on every call; nothing is read
     * here.
     */
    public PreferenceInterface(Context context){
        this.context = context;
    }//PreferenceInterface

    public Boolean getHideNames(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getBoolean(HIDE_NAMES);
    }//getHideNames

    public void setHideNames(Boolean activate){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putBoolean(HIDE_NAMES, activate);
    }//setHideNames


    public void setCovidDateMode(Boolean value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putBoolean(COVID_DATE_MODE, value);
    }//setCovidDateMode

    public Boolean getCovidDateMode(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getBoolean(COVID_DATE_MODE);
    }//getCovidDateMode

    public void setCovidMode(Boolean value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putBoolean(COVID_MODE, value);
    }//setCovidMode

    public Boolean getCovidMode(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getBoolean(COVID_MODE);
    }//getCovidMode

    public void setSessionAutoSelect(Boolean value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putBoolean(SESSION_AUTO_SELECT, value);
    }//setSessionAutoSelect

    public Boolean getSessionAutoSelect(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getBoolean(SESSION_AUTO_SELECT);
    }//getSessionAutoSelect

    /**
     * Stores the negation, so setTimeslotError(true) writes false and getTimeslotError negates it
     * again to return true. A key that was never written reads as the opposite of whatever the
     * manager returns for a missing boolean.
     */
    public void setTimeslotError(Boolean value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putBoolean(TIMESLOT_ERROR, !value);
    }//setTimeslotError

    public Boolean getTimeslotError(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return !sharedPreferencesManager.getBoolean(TIMESLOT_ERROR);
    }//getTimeslotError

    /**
     * Same inverted storage as the timeslot flag: passing true writes false.
     */
    public void setSignalIfDenied(Boolean value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putBoolean(SIGNAL_IF_DENIED, !value);
    }//setSignalIfDenied

    public Boolean getSignalIfDenied(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return !sharedPreferencesManager.getBoolean(SIGNAL_IF_DENIED);
    }//getSignalIfDenied

    public void setTimeslotDailyWeek(String value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putString(TIMESLOT_DAILY_WEEK, value);
    }//setTimeslotDailyWeek

    public String getTimeslotDailyWeek(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getString(TIMESLOT_DAILY_WEEK);
    }//getTimeslotDailyWeek

    /**
     * Also inverted: setPinToModify(false) stores true.
     */
    public void setPinToModify(Boolean activate){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putBoolean(PIN_TO_MODIFY, !activate);
    }//setPinToModify

    /**
     * Negates the stored flag back, which matches setPinToModify.
     */
    public Boolean getPinToModify(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return !sharedPreferencesManager.getBoolean(PIN_TO_MODIFY);
    }//getPinToModify

    /**
     * The key joins the event id and session with "-" before SIGN: event 12 with session 3 gives
     * "12-3SIGN".
     */
    public void setSign(Integer session, String sign){
        // getEventId() is read at call time, so a signature written under one event is no longer
        // reached by getSign after setEventId switches the event.
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putString(getEventId()+"-"+session+SIGN, sign);
    }//setSign

    /**
     * Reads only the current event's signature. A null session still builds a key, with the text
     * "null" in place of the number.
     */
    public String getSign(Integer session){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getString(getEventId()+"-"+session+SIGN);
    }//getSign

    /**
     * Appends a ";"-prefixed entry, so the list starts with the separator: a stored ";a" plus "b"
     * becomes ";a;b". Duplicates are not checked, so adding "a" twice stores it twice.
     */
    public void addTask(String action){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putString(TASK, getTask()+";"+action);
    }//addTask

    /**
     * Removes every occurrence of ";" plus the action, so an action added twice goes in one call.
     * Only whole entries match, so an action that is a prefix of another entry leaves it intact.
     */
    public void removeTask(String action){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        // Pattern.quote escapes any regex characters in the action, and the lookahead requires the
        // match to end at the next ";" or at the end of the string. Example: ";a;ab;a" minus "a"
        // yields ";ab".
        sharedPreferencesManager.putString(TASK, getTask().replaceAll(Pattern.quote(";"+action)+"(?=;|\\z)", ""));
    }//removeTask

    /**
     * Overwrites the whole list. removeTask only matches entries that are preceded by ";", so if
     * the string passed here has no leading separator, its first entry cannot be removed.
     */
    public void setTask(String tasks){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putString(TASK, tasks);
    }//setTask

    /**
     * Returns the raw ";"-joined string as stored, including its leading separator.
     */
    public String getTask(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getString(TASK);
    }//getTask

    public void setDomain(String record){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putString(DOMAIN, record);
    }//setDomain

    public String getDomain(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getString(DOMAIN);
    }//getDomain

    public void setPowerLevel(Integer record){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putInteger(POWER_LEVEL, record);
    }//setPowerLevel

    public Integer getPowerLevel(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getInteger(POWER_LEVEL);
    }//getPowerLevel

    public void setLocationIds(String record){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putString(LOCATION_IDS, record);
    }//setLocationIds

    public String getLocationIds(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getString(LOCATION_IDS);
    }//getLocationIds

    public void setShowPlusButtonForGuests(Boolean value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putBoolean(SHOW_PLUS_MINUS_BUTTON, value);
    }//setShowPlusButtonForGuests

    public Boolean getShowPlusButtonForGuests(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getBoolean(SHOW_PLUS_MINUS_BUTTON);
    }//getShowPlusButtonForGuests

    /**
     * True only when the stored account id is not equal to "". The call invokes equals on the
     * stored value, so it needs getString to return a non-null String.
     */
    public Boolean hasAccountId(){
        return !new SharedPreferencesManager(context).getString(ACCOUNT_ID).equals("");
    }//hasAccountId

    public void setAccountId(String value){
        new SharedPreferencesManager(context).putString(ACCOUNT_ID, value);
    }//setAccountId

    public String getAccountId(){
        return new SharedPreferencesManager(context).getString(ACCOUNT_ID);
    }//getAccountId

    public void setContactFormId(String value){
        new SharedPreferencesManager(context).putString(CONTACT_FORM_ID, value);
    }//setContactFormId

    public String getContactFormId(){
        return new SharedPreferencesManager(context).getString(CONTACT_FORM_ID);
    }//getContactFormId

    public void setDisclaimer(Boolean value){
        new SharedPreferencesManager(context).putBoolean(DISCLAIMER, value);
    }//setDisclaimer

    public Boolean getDisclaimer(){
        return new SharedPreferencesManager(context).getBoolean(DISCLAIMER);
    }//getDisclaimer

    public void setSearchFromWeb(Boolean value){
        new SharedPreferencesManager(context).putBoolean(SEARCH_FROM_WEB, value);
    }//setSearchFromWeb

    public Boolean getSearchFromWeb(){
        return new SharedPreferencesManager(context).getBoolean(SEARCH_FROM_WEB);
    }//getSearchFromWeb

    public void setZebraPrintCode(String code){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putString(ZEBRA_PRINT_CODE, code);
    }//setZebraPrintCode

    public String getZebraPrintCode(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getString(ZEBRA_PRINT_CODE);
    }//getZebraPrintCode

    public void setInvitedParentCheck(Boolean value){
        new SharedPreferencesManager(context).putBoolean(INVITED_PARENT_CHECK, value);
    }//setInvitedParentCheck

    public Boolean getInvitedParentCheck(){
        return new SharedPreferencesManager(context).getBoolean(INVITED_PARENT_CHECK);
    }//getInvitedParentCheck

    public void setAutoAccreditation(Boolean value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putBoolean(AUTO_ACCREDITATION, value);
    }//setAutoAccreditation

    public Boolean getAutoAccreditation(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getBoolean(AUTO_ACCREDITATION);
    }//getAutoAccreditation

    public void setShowonlyconfirmed(Boolean value){
        new SharedPreferencesManager(context).putBoolean(SHOW_CONFIRMED, value);
    }//setShowonlyconfirmed

    public Boolean getShowonlyconfirmed(){
        return new SharedPreferencesManager(context).getBoolean(SHOW_CONFIRMED);
    }//getShowonlyconfirmed

    public void setDoNotCheckSessionTime(Boolean value){
        new SharedPreferencesManager(context).putBoolean(CHECK_SESSION_TIME, value);
    }//setDoNotCheckSessionTime

    public Boolean getDoNotCheckSessionTime(){
        return new SharedPreferencesManager(context).getBoolean(CHECK_SESSION_TIME);
    }//getDoNotCheckSessionTime

    public void setShowonlysearch(Boolean value){
        new SharedPreferencesManager(context).putBoolean(SHOW_ALWAYS, value);
    }//setShowonlysearch

    public Boolean getShowonlysearch(){
        return new SharedPreferencesManager(context).getBoolean(SHOW_ALWAYS);
    }//getShowonlysearch

    /**
     * Inverted like the timeslot flag: setAutoSearch(false) writes true, and getAutoSearch negates
     * it back.
     */
    public void setAutoSearch(Boolean value){
        new SharedPreferencesManager(context).putBoolean(AUTO_SEARCH, !value);
    }//setAutoSearch

    public Boolean getAutoSearch(){
        return !new SharedPreferencesManager(context).getBoolean(AUTO_SEARCH);
    }//getAutoSearch

    public void setRegistrationPrintBadge(String value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putString(REGISTRATION_PRINT_BADGE, value);
    }//setRegistrationPrintBadge

    public String getRegistrationPrintBadge(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getString(REGISTRATION_PRINT_BADGE);
    }//getRegistrationPrintBadge

    /**
     * The printer settings below are plain string and integer entries; no check is made on address
     * or port format.
     */
    public void setPrinterWifiMacAddress(String value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putString(PRINTER_WIFI_MAC_ADDRESS, value);
    }//setPrinterWifiMacAddress

    public String getPrinterWifiMacAddress(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getString(PRINTER_WIFI_MAC_ADDRESS);
    }//getPrinterWifiMacAddress

    public void setPrinterBluetoothDiscoverable(String value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putString(PRINTER_BLUETOOTH_DISCOVERABLE, value);
    }//setPrinterBluetoothDiscoverable

    public String getPrinterBluetoothDiscoverable(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getString(PRINTER_BLUETOOTH_DISCOVERABLE);
    }//getPrinterBluetoothDiscoverable

    public void setPrinterPort(Integer value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putInteger(PRINTER_PORT, value);
    }//setPrinterPort

    public Integer getPrinterPort(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getInteger(PRINTER_PORT);
    }//getPrinterPort

    public void setPrinterUniqueId(String value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putString(PRINTER_UNIQUE_ID, value);
    }//setPrinterUniqueId

    public String getPrinterUniqueId(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getString(PRINTER_UNIQUE_ID);
    }//getPrinterUniqueId

    public void setPrinterIpAddress(String value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putString(PRINTER_IP_ADDRESS, value);
    }//setPrinterIpAddress

    public String getPrinterIpAddress(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getString(PRINTER_IP_ADDRESS);
    }//getPrinterIpAddress

    public void setPrinterBluetoothAddress(String value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putString(PRINTER_BLUETOOTH_ADDRESS, value);
    }//setPrinterBluetoothAddress

    public String getPrinterBluetoothAddress(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getString(PRINTER_BLUETOOTH_ADDRESS);
    }//getPrinterBluetoothAddress

    /**
     * The key comes from the stored ids: user 5 with event 12 gives "LAST_SYNC_PARTICIPANT-5-12".
     * After an event switch, this therefore reads the new event's own timestamp.
     */
    public Long getLastSyncParticipant(){
        return new SharedPreferencesManager(context).getLong(
                LAST_SYNC_PARTICIPANT+"-"+getUserId()+"-"+getEventId());
    }//getLastSyncParticipant

    /**
     * Builds its key from the stored user and event ids, which is the same key
     * getLastSyncParticipant reads.
     */
    public void setLastSyncParticipant(Long value, Integer user_id){
        new SharedPreferencesManager(context).putLong(
                LAST_SYNC_PARTICIPANT+"-"+getUserId()+"-"+getEventId(), value);
    }//setLastSyncParticipant

    /**
     * Targets a given event instead of the stored one, though the user part still comes from
     * getUserId(). setEventId uses this overload to zero the previous event's timestamp before the
     * id changes.
     */
    public void setLastSyncParticipant(Long value, Integer user_id, Integer event_id){
        new SharedPreferencesManager(context).putLong(
                LAST_SYNC_PARTICIPANT+"-"+getUserId()+"-"+event_id, value);
    }//setLastSyncParticipant

    /**
     * Switches the active event in steps whose order matters. Every step before the final write
     * reads getEventId() and so sees the previous event. Unsubscribing from the old topic,
     * resetting the old timestamp and clearing Participants all depend on that, so writing
     * EVENT_ID first would make them act on the new event.
     */
    public void setEventId(Integer eventId){

        // Each messaging call has its own try block, so a failure there does not stop the event
        // switch.
        if(Constants.useFirebaseCloudMessaging){
            try {
                // The topic name is "event_id-" plus the id, for example "event_id-12". It has the
                // same form as the subscribe call below.
                FirebaseMessaging.getInstance().unsubscribeFromTopic("event_id-"+getEventId());
            }catch (Exception e){
                e.printStackTrace();
            }
        }//if

        // Setting the same id again keeps the local Participants and the sync timestamp; only a
        // real change clears them. Integer.equals compares values, not references.
        if(!getEventId().equals(eventId)) {
            // If this returns null, the where call below throws into the catch, but the timestamp
            // reset on the next line has already run by then.
            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
            try {
                // Zeroes the previous event's timestamp while getEventId() still returns that
                // event.
                setLastSyncParticipant(Long.valueOf(0), getUserId(), getEventId());
                RealmResults<Participant> participantResult =
                        realm.where(Participant.class)
                                .findAll();
                // Deletes every Participant row, not only the old event's, because the query has
                // no filter.
                participantResult.deleteAllFromRealm();
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // Commits any open transaction and closes the instance, even after an exception.
                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
            }//finally
        }//if

        if(Constants.useFirebaseCloudMessaging){
            try {
                if(Constants.showLogs)LogInterface.writeLog("API useFirebaseCloudMessaging", "subscribeToTopic event_id-"+MeetMe.getInstance().getPreferenceInterface().getEventId());
                // Subscribes with the parameter because EVENT_ID has not been updated yet; the
                // success listener only logs.
                FirebaseMessaging.getInstance().subscribeToTopic("event_id-"+eventId)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                if(Constants.showLogs)LogInterface.writeLog("API subscribeToTopic", "subscribeToTopic event_id-"+MeetMe.getInstance().getPreferenceInterface().getEventId());
                            }//onSuccess
                        });
            }catch (Exception e){
                e.printStackTrace();
            }
        }//if

        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        // Written last so that the steps above still see the old id.
        sharedPreferencesManager.putInteger(EVENT_ID, eventId);
    }//setEventId

    public Integer getEventId(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getInteger(EVENT_ID);
    }//getEventId

    /**
     * Follows the setEventId pattern without the messaging steps: a changed user zeroes the old
     * user's timestamp for the current event, wipes all Participants, and stores the new id last.
     */
    public void setUserId(Integer id){
        if(!getUserId().equals(id)){
            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
            try {
                // Runs before USER_ID is written, so the key built inside uses the previous user
                // id.
                setLastSyncParticipant(Long.valueOf(0), getUserId());
                RealmResults<Participant> participantResult = realm.where(Participant.class).findAll();
                participantResult.deleteAllFromRealm();
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
            }//finally
        }//if
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putInteger(USER_ID, id);
    }//setUserId

    public Integer getUserId(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getInteger(USER_ID);
    }//getUserId

    public void setAccessToken(String token){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putString(ACCESS_TOKEN, token);
    }//setAccessToken

    public String getAccessToken(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getString(ACCESS_TOKEN);
    }//getAccessToken

    public void setEmail(String email){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putString(EMAIL, email);
    }//setEmail

    public String getEmail(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getString(EMAIL);
    }//getEmail

    public void setPassword(String password){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putString(PASSWORD, password);
    }//setPassword

    public String getPassword(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getString(PASSWORD);
    }//getPassword

    public void setBackUp(Boolean value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putBoolean(BACKUP, value);
    }//setBackUp

    public Boolean getBackUp(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getBoolean(BACKUP);
    }//getBackUp

    public void setOffline(Boolean value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putBoolean(OFFLINE, value);
    }//setOffline

    public Boolean getOffline(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getBoolean(OFFLINE);
    }//getOffline

    public void setLocalId(Integer value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putInteger(LOCAL_PARTICIPANT_ID, value);
    }//setLocalId

    public Integer getLocalId(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getInteger(LOCAL_PARTICIPANT_ID);
    }//getLocalId

    public void setLocalRequestId(Integer value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putInteger(LOCAL_REQUEST_ID, value);
    }//setLocalRequestId

    public Integer getLocalRequestId(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getInteger(LOCAL_REQUEST_ID);
    }//getLocalRequestId

    /**
     * QR_FIELD is an integer entry, separate from the string QR_DEFAULT_FIELD further down;
     * nothing here keeps the two in step.
     */
    public void setQrField(Integer value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putInteger(QR_FIELD, value);
    }//setQrField

    public Integer getQrField(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getInteger(QR_FIELD);
    }//getQrField

    /**
     * Stores value+1 and getTimestamper subtracts 1, so setTimestamper(0) writes 1 and reads back
     * 0, while a raw stored 0 comes back as -1. The arithmetic unboxes, so a null value throws.
     */
    public void setTimestamper(Integer value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putInteger(TIMESTAMPER, value+1);
    }//setTimestamper

    public Integer getTimestamper(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getInteger(TIMESTAMPER) - 1;
    }//getTimestamper

    /**
     * Uses the same +1 offset as the timestamper: setSession(4) stores 5 and getSession returns 4.
     */
    public void setSession(Integer value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putInteger(SESSION, value+1);
    }//setSession

    public Integer getSession(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getInteger(SESSION) - 1;
    }//getSession

    public void setUhfDefaultField(String value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putString(UHF_DEFAULT_FIELD, value);
    }//setUhfDefaultField

    public String getUhfDefaultField(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getString(UHF_DEFAULT_FIELD);
    }//getUhfDefaultField

    public void setNfcDefaultField(String value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putString(NFC_DEFAULT_FIELD, value);
    }//setNfcDefaultField

    public String getNfcDefaultField(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getString(NFC_DEFAULT_FIELD);
    }//getNfcDefaultField

    public void setQrDefaultField(String value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putString(QR_DEFAULT_FIELD, value);
    }//setQrDefaultField

    public String getQrDefaultField(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getString(QR_DEFAULT_FIELD);
    }//getQrDefaultField

    public void setScanSearchField(String value){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        sharedPreferencesManager.putString(SCAN_SEARCH_FIELD, value);
    }//setScanSearchField

    public String getScanSearchField(){
        // When Constants.stress_test is set, the fixed "contact.serial" is returned and the stored
        // field is ignored. setScanSearchField still writes, but its value is not read while the
        // flag is on.
        if(Constants.stress_test)return "contact.serial";
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.getString(SCAN_SEARCH_FIELD);
    }//getScanSearchField

}//PreferenceInterface
