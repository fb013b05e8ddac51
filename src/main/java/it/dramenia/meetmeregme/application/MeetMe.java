package it.dramenia.meetmeregme.application;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.uk.tsl.rfid.DeviceListActivity;
import com.uk.tsl.rfid.asciiprotocol.AsciiCommander;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.printer.ZebraPrinter;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Case;
import io.realm.Sort;

import it.dramenia.meetmeregme.BuildConfig;
import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.TSLModel.MeetMeModel;
import it.dramenia.meetmeregme.TSLModel.ModelBase;
import it.dramenia.meetmeregme.company.activities.AlertActivity;
import it.dramenia.meetmeregme.interfaces.LanguageInterface;
import it.dramenia.meetmeregme.interfaces.LogInterface;
import it.dramenia.meetmeregme.interfaces.PreferenceInterface;
import it.dramenia.meetmeregme.interfaces.RealmInterface;
import it.dramenia.meetmeregme.interfaces.WebInterface;
import it.dramenia.meetmeregme.models.Badge;
import it.dramenia.meetmeregme.models.ContactDisclaimer;
import it.dramenia.meetmeregme.models.Disclaimer;
import it.dramenia.meetmeregme.models.Event;
import it.dramenia.meetmeregme.models.Festivity;
import it.dramenia.meetmeregme.models.Location;
import it.dramenia.meetmeregme.models.OfflineParticipant;
import it.dramenia.meetmeregme.models.OtherSession;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantAccount;
import it.dramenia.meetmeregme.models.ParticipantSession;
import it.dramenia.meetmeregme.models.ParticipantSessionTimes;
import it.dramenia.meetmeregme.models.Session;
import it.dramenia.meetmeregme.models.SessionTimes;
import it.dramenia.meetmeregme.models.Timestamper;
import it.dramenia.meetmeregme.models.TimestamperAndSession;
import it.dramenia.meetmeregme.models.Translation;
import it.dramenia.meetmeregme.models.User;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.CustomToast;
import it.dramenia.meetmeregme.utilities.DateConverter;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

/**
 * The application: it owns the preference, language, Realm and web helpers, answers the data
 * questions the screens ask about the stored event, and holds the TSL reader model and the Zebra
 * USB printer connection for the whole process. getInstance() is set in onCreate, so nothing may
 * call it before the application has been created.
 */
public class MeetMe extends TslMultiDexApplication {

    private static MeetMe instance;

    private PreferenceInterface preferenceInterface;
    private LanguageInterface languageInterface;
    private RealmInterface realmInterface;
    private WebInterface webInterface;

    /**
     * Request code of the reader picker; MainActivity's onActivityResult answers this code with
     * connectToDevice.
     */
    private static final int REQUEST_SELECT_DEVICE = 54321;

    /**
     * Built on the first setCallbacksForReader, because the commander only exists once the first
     * TSLBluetoothDeviceActivity has been created.
     */
    private MeetMeModel readerModel = null;
    private BluetoothDevice readerDevice = null;

    private Handler.Callback callbackReaderConnected = null;
    private Handler.Callback callbackReaderDisconnected = null;
    private Handler.Callback callbackReadEpc = null;
    private Handler.Callback callbackReadCount = null;
    private Handler.Callback callbackPowerLevel = null;
    private Handler.Callback callbackReaderError = null;
    private Handler.Callback callbackBarcode = null;
    private Handler.Callback callbackWrite = null;
    private Handler.Callback callbackBattery = null;

    private Connection connUsbPrinter = null;
    private ZebraPrinter zebraPrinter = null;

    public static MeetMe getInstance(){
        return instance;
    }//getInstance

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        preferenceInterface = new PreferenceInterface(this);
        languageInterface = new LanguageInterface(this);
        // Runs Realm.init and sets the default configuration, so every Realm.getDefaultInstance()
        // after this point opens the app's database.
        realmInterface = new RealmInterface(this);
        webInterface = new WebInterface(this);

        // Subscribes each resumed activity to the current event's push topic.
        Foreground.init(this);

        // Connect and disconnect of the reader, for setCallbacksForReader's callbacks.
        registerReceiver(readerStateReceiver, new IntentFilter(AsciiCommander.STATE_CHANGED_NOTIFICATION));
    }//onCreate

    public PreferenceInterface getPreferenceInterface(){
        return preferenceInterface;
    }//getPreferenceInterface

    public LanguageInterface getLanguageInterface(){
        return languageInterface;
    }//getLanguageInterface

    public RealmInterface getRealmInterface(){
        return realmInterface;
    }//getRealmInterface

    public WebInterface getWebInterface(){
        return webInterface;
    }//getWebInterface

    // ***########## SERVER AND SETTINGS ##########***

    /**
     * Base URL of every web call, ending with "/": the DOMAIN preference (set from the login
     * screen) when it holds something, otherwise the domain resource.
     */
    public String getDomain(){
        String domain = preferenceInterface.getDomain();
        if(domain != null && domain.length() > 0){
            return domain;
        }
        return getResources().getString(R.string.domain);
    }//getDomain

    /**
     * The REST endpoints of the client app live under "api/" of the same base, so one DOMAIN
     * setting moves both.
     */
    public String getDomainRestful(){
        return getDomain() + "api/";
    }//getDomainRestful

    /**
     * True when the device has a connected network. The offline mode the user chooses is a
     * separate preference, which the callers combine with this.
     */
    public boolean hasInternet(){
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }//hasInternet

    /**
     * An exhibitor logs in with an account: the login stores its account_id in ACCOUNT_ID, and an
     * empty value means a normal operator.
     */
    public boolean isExhibitor(){
        return preferenceInterface.hasAccountId();
    }//isExhibitor

    /**
     * The customer build is told by its build type, e.g. "release_prada"; the build in this
     * checkout is "release_meetme".
     */
    public boolean isBuildPrada(){
        return BuildConfig.BUILD_TYPE.toLowerCase().contains("prada") || BuildConfig.FLAVOR.toLowerCase().contains("prada");
    }//isBuildPrada

    /**
     * Zebra TC handhelds carry their own scanner, which types into the focused field, so the
     * camera scanner is not used on them.
     */
    public static boolean isDeviceZebraTc(){
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("zebra") &&
                Build.MODEL != null && Build.MODEL.toUpperCase().startsWith("TC");
    }//isDeviceZebraTc

    /**
     * The server's translation of key for the model (e.g. "Contact"), as stored by
     * WebInterface.translations, or null when there is none.
     */
    public String getTranslations(String key, String model){
        Realm realm = realmInterface.getRealmInThread();
        try {
            Translation translation = realm.where(Translation.class)
                    .equalTo("model", model)
                    .equalTo("message", key)
                    .findFirst();
            if(translation != null){
                return translation.getTranslation();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            realmInterface.closeRealmInThread(realm);
        }
        return null;
    }//getTranslations

    /**
     * The error callback of the web calls: it closes the progress dialog and shows the server's
     * message in AlertActivity. what is the HTTP status and obj the error body: a 403 shows the
     * session-terminated text and sends the user back to the login when the alert closes, a JSON
     * body shows its "message", an HTML page is shown as it is when showHtmlErrors is on, and
     * anything else shows the generic server error. activity may be null.
     */
    public Handler.Callback getErrorCallback(final Activity activity, final ProgressDialog progressDialog){
        return new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                try {
                    if(progressDialog != null)
                        progressDialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    Intent intent = new Intent();
                    intent.setClass(activity != null ? activity : MeetMe.this, AlertActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    String text = languageInterface.getString("server_error", null);
                    if(message.what == 403){
                        // The resource holds the language key of the text, as everywhere else.
                        text = languageInterface.getString(getString(R.string.session_terminated), null);
                        intent.putExtra("session_terminated", true);
                    }else if(message.obj instanceof JSONObject){
                        if(((JSONObject) message.obj).has("message"))
                            text = ((JSONObject) message.obj).getString("message");
                    }else if(Constants.showHtmlErrors && message.obj instanceof String){
                        if(((String) message.obj).toLowerCase().startsWith("<!doctype html>"))
                            text = (String) message.obj;
                    }

                    if(Constants.showLogs) LogInterface.writeLog("Api error", message.what + " " + text);

                    intent.putExtra("message", text);
                    if(activity != null)
                        activity.startActivity(intent);
                    else
                        startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }

                return false;
            }
        };
    }//getErrorCallback

    /**
     * isError true gives a red bar, false a green one, null the default colour.
     */
    public void showSnackbar(View view, Boolean isError, String text){
        try {
            Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
            if(isError != null){
                snackbar.getView().setBackgroundColor(getResources().getColor(isError ? R.color.colorRed : R.color.colorGreen));
            }
            snackbar.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }//showSnackbar

    public void showSnackBar(View view, String text){
        showSnackbar(view, null, text);
    }//showSnackBar

    // ***########## USER AND EVENT ##########***

    /**
     * The user of the last login (USER_ID), from the UI thread's Realm.
     */
    public User getCurrentUser(){
        return getCurrentUser(realmInterface.getRealm());
    }//getCurrentUser

    public User getCurrentUser(Realm realm){
        return realm.where(User.class).equalTo("id", preferenceInterface.getUserId()).findFirst();
    }//getCurrentUser

    /**
     * The event chosen at login or with the event change (EVENT_ID), from the UI thread's Realm.
     */
    public Event getCurrentEvent(){
        return getCurrentEvent(realmInterface.getRealm());
    }//getCurrentEvent

    public Event getCurrentEvent(Realm realm){
        return realm.where(Event.class).equalTo("id", preferenceInterface.getEventId()).findFirst();
    }//getCurrentEvent

    public RealmResults<Event> getAllEvents(){
        return realmInterface.getRealm().where(Event.class).findAll();
    }//getAllEvents

    public Event getEvent(Integer id){
        return realmInterface.getRealm().where(Event.class).equalTo("id", id).findFirst();
    }//getEvent

    // ***########## LOCATIONS, TIMESTAMPERS, SESSIONS, BADGES ##########***

    /**
     * Locations, timestampers and badges are replaced at every download, so the stored rows are
     * those of the current event.
     */
    public RealmResults<Location> getCurrentLocations(){
        return realmInterface.getRealm().where(Location.class).notEqualTo("deleted", 1).findAll();
    }//getCurrentLocations

    public RealmResults<Timestamper> getCurrentTimestampers(){
        return realmInterface.getRealm().where(Timestamper.class).findAll();
    }//getCurrentTimestampers

    public RealmResults<Badge> getCurrentBadges(){
        return realmInterface.getRealm().where(Badge.class).notEqualTo("deleted", 1).findAll();
    }//getCurrentBadges

    public Timestamper getTimestamper(Integer id){
        return realmInterface.getRealm().where(Timestamper.class).equalTo("id", id).findFirst();
    }//getTimestamper

    public Session getSession(Integer id, Realm realm){
        return realm.where(Session.class).equalTo("id", id).findFirst();
    }//getSession

    // ***########## PARTICIPANTS ##########***

    /**
     * The participant list of the main screen, live and sorted by local_sort then id: participants
     * not deleted, only those linked to the exhibitor's account for an exhibitor, only those
     * enrolled in the session when one is chosen, only confirmed ones when show-only-confirmed is
     * on. With show-only-search on the list is empty, so only search results are ever shown.
     * counters, when given, gets on the UI thread arg1 = invited, arg2 = accredited and obj =
     * confirmed (Integer), counted over the list before show-only-search empties it.
     */
    public RealmResults<Participant> getCurrentParticipants(Realm realm, Integer timestamper, Integer session, Handler.Callback counters){
        String[] orderBy = {"local_sort", "id"};
        Sort[] orderType = {Sort.ASCENDING, Sort.ASCENDING};

        RealmQuery<Participant> query = realm.where(Participant.class).notEqualTo("deleted", 1);

        // Same account rule as the local search: with no linked rows no restriction is added.
        if(isExhibitor()){
            RealmResults<ParticipantAccount> participantAccounts = realm.where(ParticipantAccount.class)
                    .notEqualTo("deleted", 1)
                    .equalTo("account_id", Integer.valueOf(preferenceInterface.getAccountId()))
                    .findAll();
            if(participantAccounts.size() > 0){
                query.beginGroup().equalTo("id", participantAccounts.get(0).getParticipant_id());
                for(int i = 1; i < participantAccounts.size(); i++){
                    query.or().equalTo("id", participantAccounts.get(i).getParticipant_id());
                }
                query.endGroup();
            }
        }

        if(session != null){
            // Both conditions must hold on the same enrollment, so the ids come from those rows.
            RealmResults<ParticipantSession> participantSessions = realm.where(ParticipantSession.class)
                    .equalTo("session_id", session)
                    .equalTo("deleted", 0)
                    .findAll();
            query.beginGroup().isNull("id");
            for(ParticipantSession participantSession : participantSessions){
                query.or().equalTo("id", participantSession.getParticipant_id());
            }
            query.endGroup();
        }

        if(preferenceInterface.getShowonlyconfirmed()){
            query.isNotNull("confirmation_code");
        }

        RealmResults<Participant> participants = query.sort(orderBy, orderType).findAll();

        if(counters != null){
            Message message = new Message();
            message.arg1 = participants.size();
            message.arg2 = (int) participants.where().isNotNull("registration_time").count();
            message.obj = Integer.valueOf((int) participants.where().isNotNull("confirmation_code").count());
            // Posted, because the list is also reloaded from timer threads and the callback
            // writes the title.
            new Handler(Looper.getMainLooper(), counters).sendMessage(message);
        }

        if(preferenceInterface.getShowonlysearch()){
            return getZeroParticipants(realm);
        }

        return participants;
    }//getCurrentParticipants

    /**
     * A live list that holds no participant (a primary key is never null). The main screen shows
     * it while an event change downloads the new event.
     */
    public RealmResults<Participant> getZeroParticipants(Realm realm){
        return realm.where(Participant.class).isNull("id").findAll();
    }//getZeroParticipants

    /**
     * Any stored participant, or null: the screens read it only to learn by reflection which
     * field names exist.
     */
    public Participant getFirstParticipant(){
        return getFirstParticipant(realmInterface.getRealm());
    }//getFirstParticipant

    public Participant getFirstParticipant(Realm realm){
        return realm.where(Participant.class).findFirst();
    }//getFirstParticipant

    /**
     * From the UI thread's Realm, so callers can change it inside that Realm's transactions.
     */
    public Participant getParticipant(Integer id){
        return getParticipant(id, realmInterface.getRealm());
    }//getParticipant

    public Participant getParticipant(Integer id, Realm realm){
        return realm.where(Participant.class).equalTo("id", id).findFirst();
    }//getParticipant

    /**
     * A detached copy of the first participant whose scan field matches code, ignoring case, or
     * null. The field is the one the event options assign to the source: the QR field
     * (SCAN_SEARCH_FIELD), the UHF field or the NFC field; "contact.x" fields are read on the
     * participant's contact. Without a field for the source the activity shows the same warning
     * as a scan.
     */
    public Participant getParticipantCopyFromCode(String code, Activity activity, int source){
        String field = "";
        if(source == 0){
            field = preferenceInterface.getScanSearchField();
        }else if(source == 1){
            field = preferenceInterface.getUhfDefaultField();
        }else if(source == 2){
            field = preferenceInterface.getNfcDefaultField();
        }

        if(field == null || field.equals("") || field.equals("0")){
            if(activity != null)
                CustomToast.makeNegativeToast(activity, "NO QR/NFC/UHF CODE FIELD ASSIGNED");
            return null;
        }

        Realm realm = realmInterface.getRealmInThread();
        try {
            Participant participant = realm.where(Participant.class)
                    .notEqualTo("deleted", 1)
                    .equalTo(field, code, Case.INSENSITIVE)
                    .findFirst();
            if(participant != null){
                return realm.copyFromRealm(participant);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            realmInterface.closeRealmInThread(realm);
        }
        return null;
    }//getParticipantCopyFromCode

    /**
     * The participants linked to participantId through parent_id: with guests true its guests
     * (parent_id = participantId), with guests false its host (the participant its parent_id
     * names). Deleted ones are left out.
     */
    public RealmResults<Participant> getParentParticipants(Realm realm, Integer participantId, boolean guests){
        if(guests){
            return realm.where(Participant.class)
                    .equalTo("parent_id", participantId)
                    .notEqualTo("deleted", 1)
                    .findAll();
        }

        Participant participant = realm.where(Participant.class).equalTo("id", participantId).findFirst();
        return realm.where(Participant.class)
                .equalTo("id", participant != null ? participant.getParent_id() : null)
                .notEqualTo("deleted", 1)
                .findAll();
    }//getParentParticipants

    public RealmResults<Participant> getParentParticipants(Integer participantId, boolean guests){
        return getParentParticipants(realmInterface.getRealm(), participantId, guests);
    }//getParentParticipants

    /**
     * True when some participant of the event is a guest of another, which turns on the guest
     * handling of the main screen.
     */
    public Boolean hasParticipantParent(){
        Realm realm = realmInterface.getRealmInThread();
        try {
            return realm.where(Participant.class).isNotNull("parent_id").notEqualTo("deleted", 1).count() > 0;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }finally {
            realmInterface.closeRealmInThread(realm);
        }
    }//hasParticipantParent

    public Participant getRandomParticipantForTest(Realm realm){
        RealmResults<Participant> participants = realm.where(Participant.class).notEqualTo("deleted", 1).findAll();
        if(participants.size() == 0){
            return null;
        }
        return participants.get(new Random().nextInt(participants.size()));
    }//getRandomParticipantForTest

    /**
     * Participants made on this device get negative ids, counted down in LOCAL_PARTICIPANT_ID, so
     * they never meet a server id; getNewParticipants finds them by that sign until the server
     * has them.
     */
    public Integer getNextNewParticipantId(){
        Integer id = preferenceInterface.getLocalId() - 1;
        preferenceInterface.setLocalId(id);
        return id;
    }//getNextNewParticipantId

    /**
     * Same scheme for the exhibitor requests kept offline, counted in LOCAL_REQUEST_ID.
     */
    public Integer getNextNewParticipantAccountId(){
        Integer id = preferenceInterface.getLocalRequestId() - 1;
        preferenceInterface.setLocalRequestId(id);
        return id;
    }//getNextNewParticipantAccountId

    // ***########## OFFLINE DATA TO SYNC ##########***

    /**
     * Registrations made offline and not sent yet (the sync marks each sent one deleted), oldest
     * first.
     */
    public RealmResults<OfflineParticipant> getNewRegistrations(){
        return realmInterface.getRealm().where(OfflineParticipant.class)
                .notEqualTo("deleted", 1)
                .sort("registration_time", Sort.ASCENDING)
                .findAll();
    }//getNewRegistrations

    /**
     * Participants made on this device (negative id) that the server does not have yet. Once
     * registerAddContact stores the server's row, the local one is marked deleted.
     */
    public RealmResults<Participant> getNewParticipants(){
        return realmInterface.getRealm().where(Participant.class)
                .lessThan("id", 0)
                .notEqualTo("deleted", 1)
                .findAll();
    }//getNewParticipants

    /**
     * Server participants edited on this device: the edit form stores the fields as params, and
     * editContact clears them once the server took them.
     */
    public RealmResults<Participant> getEditedParticipants(){
        return realmInterface.getRealm().where(Participant.class)
                .greaterThan("id", 0)
                .notEqualTo("deleted", 1)
                .isNotEmpty("params")
                .findAll();
    }//getEditedParticipants

    /**
     * Exhibitor requests kept offline (negative id) and not sent yet.
     */
    public RealmResults<ParticipantAccount> getNewRequests(){
        return realmInterface.getRealm().where(ParticipantAccount.class)
                .lessThan("id", 0)
                .notEqualTo("deleted", 1)
                .findAll();
    }//getNewRequests

    public ParticipantAccount getParticipantAccount(Integer id, Realm realm){
        return realm.where(ParticipantAccount.class).equalTo("id", id).findFirst();
    }//getParticipantAccount

    /**
     * The exhibitor's earlier requests for a participant.
     */
    public RealmResults<ParticipantAccount> getParticipantAccounts(Integer participantId){
        return realmInterface.getRealm().where(ParticipantAccount.class)
                .equalTo("participant_id", participantId)
                .notEqualTo("deleted", 1)
                .findAll();
    }//getParticipantAccounts

    /**
     * Puts an offline registration into params with the names the registration day file uses,
     * so a failed one can be written to the errors file.
     */
    public void extractOfflineParticipantToPostDataParams(OfflineParticipant offlineParticipant, HashMap<String, String> params){
        params.put("event_id", String.valueOf(preferenceInterface.getEventId()));

        if(offlineParticipant.getRegistration_time() != null)
            params.put("registration_time", offlineParticipant.getRegistration_time());

        if(offlineParticipant.getTimestamper_id() != null)
            params.put("timestamper_id", offlineParticipant.getTimestamper_id().toString());

        if(offlineParticipant.getSession_id() != null)
            params.put("session_id", offlineParticipant.getSession_id().toString());

        if(offlineParticipant.getDirection() != null)
            params.put("direction", offlineParticipant.getDirection().toString());

        Realm realm = realmInterface.getRealmInThread();
        try {
            Participant participant = realm.where(Participant.class).equalTo("id", offlineParticipant.getId()).findFirst();
            if(participant != null && participant.getContact_id() != null)
                params.put("contact_id", participant.getContact_id().toString());
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            realmInterface.closeRealmInThread(realm);
        }

        if(offlineParticipant.getId() != null)
            params.put("participant_id", offlineParticipant.getId().toString());

        if(offlineParticipant.getRequest() != null)
            params.put("request", offlineParticipant.getRequest());

        if(offlineParticipant.getCovidTestTime() != null)
            params.put("covid_test_date", offlineParticipant.getCovidTestTime());
    }//extractOfflineParticipantToPostDataParams

    // ***########## CLIENT APP ##########***

    public RealmResults<Participant> getParticipantsForContactId(Realm realm, Integer contactId){
        return realm.where(Participant.class)
                .equalTo("contact_id", contactId)
                .notEqualTo("deleted", 1)
                .findAll();
    }//getParticipantsForContactId

    public Participant getParticipantsForContactIdAndEventId(Realm realm, Integer contactId, Integer eventId){
        return realm.where(Participant.class)
                .equalTo("contact_id", contactId)
                .equalTo("event_id", eventId)
                .notEqualTo("deleted", 1)
                .findFirst();
    }//getParticipantsForContactIdAndEventId

    public RealmResults<ParticipantSession> getParticipantSessionsForParticipantId(Realm realm, Integer participantId){
        return realm.where(ParticipantSession.class)
                .equalTo("participant_id", participantId)
                .notEqualTo("deleted", 1)
                .findAll();
    }//getParticipantSessionsForParticipantId

    // ***########## SESSION RULES ##########***

    /**
     * Whether the participant may enter the session now: enrolled in it (an undeleted
     * participant session) and, when the participant has time slots for it, inside one of them.
     * Without a session or timestamper there is nothing to check and the answer is true.
     */
    public boolean isParticipantInSession(Integer participantId, Integer sessionId, Integer timestamperId){
        if(Constants.skip_session_check || sessionId == null || timestamperId == null){
            return true;
        }

        Realm realm = realmInterface.getRealmInThread();
        try {
            Participant participant = realm.where(Participant.class).equalTo("id", participantId).findFirst();
            if(participant == null){
                return false;
            }
            for(ParticipantSession participantSession : participant.getParticipantSessions().where().equalTo("session_id", sessionId).equalTo("deleted", 0).findAll()){
                if(isNowInParticipantSessionTimes(participant, participantSession)){
                    return true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            realmInterface.closeRealmInThread(realm);
        }
        return false;
    }//isParticipantInSession

    /**
     * Another session of the participant that is running now and that the participant may enter
     * now, with the timestamper that serves it (the current one when its location holds the
     * session). Never null: hasOtherSession says whether one was found.
     */
    public OtherSession hasParticipantSomeSessionToEnter(Integer participantId, Integer sessionId, Integer timestamperId){
        OtherSession otherSession = new OtherSession();

        Realm realm = realmInterface.getRealmInThread();
        try {
            Participant participant = realm.where(Participant.class).equalTo("id", participantId).findFirst();
            if(participant == null){
                return otherSession;
            }
            for(ParticipantSession participantSession : participant.getParticipantSessions().where().equalTo("deleted", 0).findAll()){
                if(participantSession.getSession_id() == null || participantSession.getSession_id().equals(sessionId)){
                    continue;
                }
                Session session = realm.where(Session.class).equalTo("id", participantSession.getSession_id()).findFirst();
                if(session == null || !isSessionRunningNow(realm, session) || !isNowInParticipantSessionTimes(participant, participantSession)){
                    continue;
                }

                Timestamper timestamper = realm.where(Timestamper.class)
                        .equalTo("id", timestamperId)
                        .equalTo("location.sessions.id", session.getId())
                        .findFirst();
                if(timestamper == null){
                    timestamper = realm.where(Timestamper.class).equalTo("location.sessions.id", session.getId()).findFirst();
                }
                if(timestamper == null){
                    continue;
                }

                otherSession.setHasOtherSession(true);
                otherSession.setSessionId(session.getId());
                otherSession.setTimestamperId(timestamper.getId());
                return otherSession;
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            realmInterface.closeRealmInThread(realm);
        }
        return otherSession;
    }//hasParticipantSomeSessionToEnter

    /**
     * The start times of the participant's sessions, one session per line after a blank line
     * ("\n\n<title> dd MMM HH:mm, ..."), appended to the denial text so the participant learns
     * when to come back; "" when there are none. The start times are the participant's own slots,
     * else today's slots of the session, else its start date.
     */
    public String getOtherStartTimeSessionsForParticipant(Integer participantId, Integer sessionId, Integer timestamperId){
        String result = "";

        Realm realm = realmInterface.getRealmInThread();
        try {
            Participant participant = realm.where(Participant.class).equalTo("id", participantId).findFirst();
            if(participant == null){
                return result;
            }
            for(ParticipantSession participantSession : participant.getParticipantSessions().where().equalTo("deleted", 0).findAll()){
                Session session = realm.where(Session.class).equalTo("id", participantSession.getSession_id()).findFirst();
                String title = session != null && session.getTitle() != null ? session.getTitle() : "";

                String starts = "";
                for(ParticipantSessionTimes time : participant.getParticipantSessionTimes().where().equalTo("participant_session_id", participantSession.getId()).equalTo("deleted", 0).findAll()){
                    try {
                        Long start = DateConverter.getLongFromString(time.getStart_date() + " " + time.getStart_time(), DateConverter.inputFormatDateAndTime);
                        starts += (starts.length() == 0 ? "" : ", ") + DateConverter.getFormattedDateFromInteger((int) (start / 1000), "dd MMM HH:mm");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if(starts.length() == 0){
                    for(SessionTimes time : realm.where(SessionTimes.class).equalTo("session_id", participantSession.getSession_id()).equalTo("daily_week", getTodayDailyWeek(realm)).findAll()){
                        starts += (starts.length() == 0 ? "" : ", ") + time.getStart_time();
                    }
                }
                if(starts.length() == 0 && session != null && session.getStart_date() != null){
                    try {
                        Long start = DateConverter.getLongFromString(session.getStart_date(), DateConverter.inputFormatDateAndTime);
                        starts = DateConverter.getFormattedDateFromInteger((int) (start / 1000), "dd MMM HH:mm");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                result += (result.length() == 0 ? "\n\n" : "\n") + title + " " + starts;
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            realmInterface.closeRealmInThread(realm);
        }
        return result;
    }//getOtherStartTimeSessionsForParticipant

    /**
     * A VIP is a contact marked top.
     */
    public boolean isParticipantVip(Integer participantId){
        Realm realm = realmInterface.getRealmInThread();
        try {
            Participant participant = realm.where(Participant.class).equalTo("id", participantId).findFirst();
            return participant != null && participant.getContact() != null &&
                    participant.getContact().getTop() != null && participant.getContact().getTop() == 1;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }finally {
            realmInterface.closeRealmInThread(realm);
        }
    }//isParticipantVip

    /**
     * In a session at a location set to show only the participant's name (show_participant_name
     * = 1), the participant dialog shows the name and photo and none of the other data.
     */
    public boolean showOnlyNameAndImageInSession(Integer timestamperId, Integer sessionId){
        if(timestamperId == null || sessionId == null){
            return false;
        }

        Realm realm = realmInterface.getRealmInThread();
        try {
            Timestamper timestamper = realm.where(Timestamper.class).equalTo("id", timestamperId).findFirst();
            return timestamper != null && timestamper.getLocation() != null &&
                    timestamper.getLocation().getShow_participant_name() != null &&
                    timestamper.getLocation().getShow_participant_name() == 1;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }finally {
            realmInterface.closeRealmInThread(realm);
        }
    }//showOnlyNameAndImageInSession

    /**
     * The first station, in stored order, with a session of its location running now, or null.
     * Safe to call from the auto session timer thread: it reads its own Realm and returns plain
     * ids.
     */
    public TimestamperAndSession getAutoSelectTimestamperAndSession(){
        Realm realm = realmInterface.getRealmInThread();
        try {
            for(Timestamper timestamper : realm.where(Timestamper.class).findAll()){
                if(timestamper.getLocation() == null || timestamper.getLocation().getSessions() == null){
                    continue;
                }
                for(Session session : timestamper.getLocation().getSessions()){
                    if(session.getDeleted() != null && session.getDeleted() == 1){
                        continue;
                    }
                    if(isSessionRunningNow(realm, session)){
                        return new TimestamperAndSession(timestamper.getId(), session.getId());
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            realmInterface.closeRealmInThread(realm);
        }
        return null;
    }//getAutoSelectTimestamperAndSession

    /**
     * True when the participant has no time slot for this participant session, or now falls
     * inside one ("yyyy-MM-dd HH:mm:ss" dates and times).
     */
    private boolean isNowInParticipantSessionTimes(Participant participant, ParticipantSession participantSession){
        RealmResults<ParticipantSessionTimes> times = participant.getParticipantSessionTimes().where()
                .equalTo("participant_session_id", participantSession.getId())
                .equalTo("deleted", 0)
                .findAll();
        if(times.size() == 0){
            return true;
        }
        long now = System.currentTimeMillis();
        for(ParticipantSessionTimes time : times){
            try {
                Long start = DateConverter.getLongFromString(time.getStart_date() + " " + time.getStart_time(), DateConverter.inputFormatDateAndTime);
                Long end = DateConverter.getLongFromString(time.getEnd_date() + " " + time.getEnd_time(), DateConverter.inputFormatDateAndTime);
                if(now >= start && now <= end){
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }//isNowInParticipantSessionTimes

    /**
     * A session with time slots (SessionTimes) runs inside today's slots: those of the weekday
     * (daily_week 0 = Sunday) or, on a festivity, those with daily_week 7. A session without slots
     * runs between its start and end dates.
     */
    private boolean isSessionRunningNow(Realm realm, Session session){
        long now = System.currentTimeMillis();

        RealmResults<SessionTimes> slots = realm.where(SessionTimes.class).equalTo("session_id", session.getId()).findAll();
        if(slots.size() > 0){
            String today = DateConverter.getFormattedDateFromInteger((int) (now / 1000), "yyyy-MM-dd");
            for(SessionTimes slot : slots.where().equalTo("daily_week", getTodayDailyWeek(realm)).findAll()){
                try {
                    Long start = DateConverter.getLongFromString(today + " " + slot.getStart_time(), DateConverter.inputFormatDateAndTime);
                    Long end = DateConverter.getLongFromString(today + " " + slot.getEnd_time(), DateConverter.inputFormatDateAndTime);
                    if(now > start && now < end){
                        return true;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            return false;
        }

        if(session.getStart_date() == null || session.getEnd_date() == null){
            return false;
        }
        try {
            Long start = DateConverter.getLongFromString(session.getStart_date(), DateConverter.inputFormatDateAndTime);
            Long end = DateConverter.getLongFromString(session.getEnd_date(), DateConverter.inputFormatDateAndTime);
            return now >= start && now <= end;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }//isSessionRunningNow

    /**
     * The daily_week of today's slots: 0 (Sunday) to 6, or 7 when today is an active festivity of
     * this year or of every year (null year).
     */
    private int getTodayDailyWeek(Realm realm){
        Calendar now = Calendar.getInstance();
        Festivity festivity = realm.where(Festivity.class)
                .equalTo("deleted", 0)
                .equalTo("active", 1)
                .equalTo("day", now.get(Calendar.DAY_OF_MONTH))
                .equalTo("month", now.get(Calendar.MONTH) + 1)
                .beginGroup()
                .equalTo("year", now.get(Calendar.YEAR))
                .or()
                .isNull("year")
                .endGroup()
                .findFirst();
        return festivity != null ? 7 : now.get(Calendar.DAY_OF_WEEK) - 1;
    }//getTodayDailyWeek

    // ***########## DISCLAIMERS ##########***

    /**
     * Whether the event options brought any disclaimer to sign.
     */
    public boolean hasDisclaimers(){
        Realm realm = realmInterface.getRealmInThread();
        try {
            return realm.where(Disclaimer.class).count() > 0;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }finally {
            realmInterface.closeRealmInThread(realm);
        }
    }//hasDisclaimers

    /**
     * True when the participant's contact has accepted (status 1) every required disclaimer.
     */
    public boolean hasRequiredParticipantDisclaimers(Integer participantId, Realm realm){
        RealmList<ContactDisclaimer> contactDisclaimers = getParticipantDisclaimers(participantId, realm);
        for(Disclaimer disclaimer : realm.where(Disclaimer.class).equalTo("required", 1).findAll()){
            if(!contactDisclaimers.isManaged() || contactDisclaimers.where().equalTo("disclaimer_id", disclaimer.getId()).equalTo("status", 1).findFirst() == null){
                return false;
            }
        }
        return true;
    }//hasRequiredParticipantDisclaimers

    /**
     * Every stored disclaimer, as managed objects in a list the caller may copy from.
     */
    public RealmList<Disclaimer> getDisclaimers(Realm realm){
        RealmList<Disclaimer> disclaimers = new RealmList<Disclaimer>();
        disclaimers.addAll(realm.where(Disclaimer.class).findAll());
        return disclaimers;
    }//getDisclaimers

    /**
     * The answers the participant's contact has given, or an empty list when there is no such
     * participant or contact.
     */
    public RealmList<ContactDisclaimer> getParticipantDisclaimers(Integer participantId, Realm realm){
        Participant participant = realm.where(Participant.class).equalTo("id", participantId).findFirst();
        if(participant == null || participant.getContact() == null || participant.getContact().getContactDisclaimers() == null){
            return new RealmList<ContactDisclaimer>();
        }
        return participant.getContact().getContactDisclaimers();
    }//getParticipantDisclaimers

    // ***########## TSL READER ##########***

    /**
     * Gives the screen the reader's events as callbacks on the UI thread: connected and
     * disconnected on each change of the commander's state, readEpc with obj = the EPC (String)
     * for each tag, readCount with obj = the number of tags (Integer) at the end of a read,
     * barcode with obj = the code (String), write with obj = the EPC written, error and battery
     * with obj = the text to show. powerLevel is kept with the others; the reader model reports no
     * power level. The reader model is built on the first call, once the commander exists.
     */
    public void setCallbacksForReader(Handler.Callback connected,
                                      Handler.Callback disconnected,
                                      Handler.Callback readEpc,
                                      Handler.Callback readCount,
                                      Handler.Callback powerLevel,
                                      Handler.Callback error,
                                      Handler.Callback barcode,
                                      Handler.Callback write,
                                      Handler.Callback battery){
        this.callbackReaderConnected = connected;
        this.callbackReaderDisconnected = disconnected;
        this.callbackReadEpc = readEpc;
        this.callbackReadCount = readCount;
        this.callbackPowerLevel = powerLevel;
        this.callbackReaderError = error;
        this.callbackBarcode = barcode;
        this.callbackWrite = write;
        this.callbackBattery = battery;

        getReaderModel();
    }//setCallbacksForReader

    /**
     * Reader events that arrive while no screen has set its callbacks are dropped.
     */
    public void removeCallbacksForReader(){
        this.callbackReaderConnected = null;
        this.callbackReaderDisconnected = null;
        this.callbackReadEpc = null;
        this.callbackReadCount = null;
        this.callbackPowerLevel = null;
        this.callbackReaderError = null;
        this.callbackBarcode = null;
        this.callbackWrite = null;
        this.callbackBattery = null;
    }//removeCallbacksForReader

    /**
     * Warns when the reader picked with selectDevice is not connected (nothing is shown when no
     * reader was picked, so devices without one are not bothered).
     */
    public void showNoReaderConnectedAlert(Activity activity){
        try {
            if(readerDevice != null && getCommander() != null && !getCommander().isConnected()){
                new AlertDialog.Builder(activity)
                        .setMessage(languageInterface.getString("reader_not_connected", null))
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }//showNoReaderConnectedAlert

    /**
     * Opens the list of paired readers; the activity gets the choice in onActivityResult with
     * request code 54321 and passes it to connectToDevice.
     */
    public void selectDevice(Activity activity){
        Intent intent = new Intent(activity, DeviceListActivity.class);
        activity.startActivityForResult(intent, REQUEST_SELECT_DEVICE);
    }//selectDevice

    /**
     * Connects the commander to the reader chosen in the device list. The link is the same
     * whether secure or not.
     */
    public void connectToDevice(Intent data, boolean secure){
        try {
            String address = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
            readerDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            getReaderModel();
            getCommander().connect(readerDevice);
        }catch (Exception e){
            e.printStackTrace();
        }
    }//connectToDevice

    /**
     * Connects again to the last reader the commander was given.
     */
    public void reconnectDevice(){
        try {
            getCommander().connect(null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }//reconnectDevice

    /**
     * Puts the connected reader back to its factory settings.
     */
    public void resetDevice(){
        try {
            MeetMeModel model = getReaderModel();
            if(model != null){
                model.resetDevice();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }//resetDevice

    /**
     * A reader disconnected on purpose is no longer reported as missing.
     */
    public void disconnectDevice(){
        readerDevice = null;
        try {
            getCommander().disconnect();
        }catch (Exception e){
            e.printStackTrace();
        }
    }//disconnectDevice

    /**
     * The reader model on the application's commander, built and enabled the first time the
     * commander exists (TSLBluetoothDeviceActivity creates it), so its responders catch the tags
     * and barcodes read with the reader's trigger. Null while there is no commander.
     */
    private MeetMeModel getReaderModel(){
        if(readerModel == null && getCommander() != null){
            readerModel = new MeetMeModel();
            readerModel.setCommander(getCommander());
            readerModel.setHandler(readerHandler);
            readerModel.setEnabled(true);
        }
        return readerModel;
    }//getReaderModel

    /**
     * Turns the reader model's notifications (ModelBase what codes) into the screen's callbacks.
     */
    private final Handler readerHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Handler.Callback callback = null;
            if(msg.what == ModelBase.READ_NOTIFICATION){
                callback = callbackReadEpc;
            }else if(msg.what == ModelBase.COUNT_NOTIFICATION){
                callback = callbackReadCount;
            }else if(msg.what == ModelBase.BARCODE_NOTIFICATION){
                callback = callbackBarcode;
            }else if(msg.what == ModelBase.WRITE_NOTIFICATION){
                callback = callbackWrite;
            }else if(msg.what == ModelBase.ERROR_NOTIFICATION){
                callback = callbackReaderError;
            }else if(msg.what == ModelBase.BATTERY_NOTIFICATION){
                callback = callbackBattery;
            }else if(Constants.showLogs){
                LogInterface.writeLog("READER", String.valueOf(msg.obj));
            }

            if(callback != null){
                try {
                    callback.handleMessage(msg);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            return true;
        }
    });

    /**
     * The commander broadcasts every change of its connection state. On a connection the
     * battery level is read, and the screen hears of the change through its connected or
     * disconnected callback (obj = the commander's state).
     */
    private final BroadcastReceiver readerStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AsciiCommander commander = getCommander();
            if(commander == null){
                return;
            }

            Message message = new Message();
            message.obj = commander.getConnectionState();
            try {
                if(commander.isConnected()){
                    MeetMeModel model = getReaderModel();
                    if(model != null){
                        model.batteryCheck();
                    }
                    if(callbackReaderConnected != null)
                        callbackReaderConnected.handleMessage(message);
                }else{
                    if(callbackReaderDisconnected != null)
                        callbackReaderDisconnected.handleMessage(message);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    // ***########## ZEBRA USB PRINTER ##########***

    /**
     * The USB printer connection and printer are kept here so that PrintUsbActivity reuses them
     * across prints.
     */
    public Connection getConnUsbPrinter(){
        return connUsbPrinter;
    }//getConnUsbPrinter

    public void setConnUsbPrinter(Connection connUsbPrinter){
        this.connUsbPrinter = connUsbPrinter;
    }//setConnUsbPrinter

    public ZebraPrinter getZebraPrinter(){
        return zebraPrinter;
    }//getZebraPrinter

    public void setZebraPrinter(ZebraPrinter zebraPrinter){
        this.zebraPrinter = zebraPrinter;
    }//setZebraPrinter

}//MeetMe
