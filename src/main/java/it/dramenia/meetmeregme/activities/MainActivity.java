/*
 * Drives an event check-in screen: it shows a participant list, scans QR or NFC codes, and looks
 * up the scanned value in the local Realm database. A scan reaches scannerCallback through the
 * CodeScanner fragment, which onResume creates lazily. The callback builds a case-insensitive OR
 * query over the configured code fields and then either registers the match at once, opens its
 * dialog, or reports it as not found. The list, the scan lookup and the counters all read the same
 * participants, timestamper and session state, which onCreate prepares. onResume and onPause pair
 * the scanner, NFC foreground dispatch and the sync start and stop, and onDestroy cancels the
 * timers.
 */
package it.dramenia.meetmeregme.activities;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.adapters.ParticipantRealmAdapter;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.fragments.CodeScanner;
import it.dramenia.meetmeregme.interfaces.LogInterface;
import it.dramenia.meetmeregme.models.Badge;
import it.dramenia.meetmeregme.models.Event;
import it.dramenia.meetmeregme.models.OfflineParticipant;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantAccount;
import it.dramenia.meetmeregme.models.ParticipantListItem;
import it.dramenia.meetmeregme.models.RegisterQueryField;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.CustomToast;
import it.dramenia.meetmeregme.utilities.Dimensions;
import it.dramenia.meetmeregme.utilities.LocaleHelper;
import it.dramenia.meetmeregme.utilities.RealmReflectionUtil;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Lifecycle order matters here: onCreate binds the views and loads participants, and onResume then
 * builds the scanner. Scans can therefore only arrive once the list and coordinatorLayout exist.
 */
public class MainActivity extends AppCompatActivity  {
    private LinearLayout fragmentContainer;
    private RealmResults<Badge> badges;
    RealmResults<Participant> participants;
    private RealmResults<Participant> participantsNew;
    private RealmResults<Participant> participantsEdited;
    private CodeScanner codeScanner;
    private boolean changingEvent = false;
    private boolean cameraSet = false;
    private boolean recyclerSet = false;
    private ProgressDialog dialogSearch = null;
    private boolean inProgress = false;
    private boolean cancelSearch = false;
    private ParticipantRealmAdapter participantAdapter = null;
    private ArrayAdapter<String> spinnerArrayAdapter;
    private DialogInterface dialogInterfaceParticipant = null;
    /**
     * Read from preferences in onCreate and reset to null there when no current timestamper has
     * this id. A null timestamper changes the direction passed when a scan registers a
     * participant.
     */
    Integer timestamper = null;
    Integer session = null;
    private boolean searchingInProgress = false;
    boolean inSearch = false;
    private boolean skipSearch = false;

    private boolean skipInitSearch;

    /**
     * Cancelled in onDestroy. A java.util.Timer cannot schedule tasks after cancel(), so these
     * instances are single-use for the life of the activity.
     */
    private Timer timerSearch = new Timer();
    private final int DELAY_SEARCH = 1200;

    private Timer timerSync = new Timer();
    private final int DELAY_SYNC = 60*1000;
    private final int PERIOD_SYNC = 60*1000;

    private Timer testSync = new Timer();
    private final int DELAY_TEST_SYNC = 5*1000;
    private final int PERIOD_TEST_SYNC = 5*1000;

    int index = 0;
    // looks up the participant matching a scanned QR/NFC code and registers it or opens its dialog
    private Handler.Callback scannerCallback = new Handler.Callback() {
        // Every path returns false, so the message is never marked as handled by this callback.
        @Override
        public boolean handleMessage(Message message) {

            try{
                // If a text search left the list filtered, the list is rebuilt and the search icon
                // restored before the scan lookup. A scanned participant can then be found among
                // the full items.
                if (inSearch){
                    setupRecycler();
                    buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search));
                    inSearch = false;
                }

            } catch(Exception e){
                e.printStackTrace();
            }


            // message.obj must be a non-null String. A null or another type throws here, outside
            // any try, and leaves the callback. Lowercasing has no effect on matching, because
            // every comparison below is Case.INSENSITIVE.
            String toSearch = ((String) message.obj).toLowerCase();
            try {
                ArrayList<String> toSearchArray = new ArrayList<String>();
                // With no scan field set in preferences, every register field of the current event
                // is a candidate except empty values and contact.name, contact.surname and
                // contact.company. For example, fields contact.email, contact.name and code give
                // the list [contact.email, code].
                if (MeetMe.getInstance().getPreferenceInterface().getScanSearchField().equals("")) {
                    for (RegisterQueryField registerQueryField : MeetMe.getInstance().getCurrentEvent().getRegister_fields()) {
                        if (!registerQueryField.getField().getValue().equals("") &&!registerQueryField.getField().getValue().equals("contact.name") &&!registerQueryField.getField().getValue().equals("contact.surname") &&!registerQueryField.getField().getValue().equals("contact.company") )
                            toSearchArray.add(registerQueryField.getField().getValue());

                    }
                } else {
                    toSearchArray.add(MeetMe.getInstance().getPreferenceInterface().getScanSearchField());
                }

                // From here on, each return path dismisses this dialog and sets it to null where
                // it checks for null.
                try {
                    dialogSearch = ProgressDialog.show(MainActivity.this, "",
                            MeetMe.getInstance().getLanguageInterface().getString("search_in_progress", null), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // No usable field means nothing can match, so the scan ends with a negative toast
                // instead of a query.
                if (toSearchArray.size() == 0) {
                    CustomToast.makeNegativeToast(MainActivity.this, "NO QR/NFC CODE FIELD ASSIGNED");
                    if (dialogSearch != null) {
                        dialogSearch.dismiss();
                        dialogSearch = null;
                    }
                    return false;
                }

                boolean openedDialog = false;
                String[] fields;
                // Matches are visited in ascending local_sort order, with id breaking ties. This
                // order decides which match is handled first when several share the code.
                Sort[] sorts = new Sort[2];
                for (String s1 : toSearchArray) {
                    LogInterface.writeLog("SCANNED_FIELD", s1);
                }
                try {
                    fields = new String[]{"local_sort", "id"};
                    sorts[0] = Sort.ASCENDING;
                    sorts[1] = Sort.ASCENDING;

                    RealmQuery<Participant> query = MeetMe.getInstance().getRealmInterface().getRealm().where(Participant.class)
                            .notEqualTo("deleted", 1);

                    // The first participant serves as a sample object. A field joins the query
                    // only if the reflection helper accepts it on that object, or on its contact
                    // with the contact. prefix removed.
                    Participant firstParticipant = MeetMe.getInstance().getFirstParticipant();
                    boolean first = true;

                    // The first accepted field is added alone, and each later one is preceded by
                    // or(). For [contact.email, code], the group becomes (contact.email == value
                    // OR code == value), and deleted != 1 is ANDed outside the group.
                    query.beginGroup();
                    for (String toSearchString : toSearchArray) {
                        if (toSearchString != null && toSearchString.toLowerCase().contains("contact.")) {
                            if (RealmReflectionUtil.hasFieldThroughGetterAsStringTransform(firstParticipant.getContact(), toSearchString.replace("contact.", "")))
                                if (first) {
                                    query.equalTo(toSearchString, toSearch, Case.INSENSITIVE);
                                    first = false;
                                } else {
                                    query.or();
                                    query.equalTo(toSearchString, toSearch, Case.INSENSITIVE);
                                }
                        } else {
                            // Fields starting with badge. are never queried, even when they are
                            // listed as scan fields.
                            if (toSearchString != null &&!toSearchString.toLowerCase().contains("badge.")) {
                                if (RealmReflectionUtil.hasFieldThroughGetterAsStringTransform(firstParticipant, toSearchString))
                                    if (first) {
                                        query.equalTo(toSearchString, toSearch, Case.INSENSITIVE);
                                        first = false;
                                    } else {
                                        query.or();
                                        query.equalTo(toSearchString, toSearch, Case.INSENSITIVE);
                                    }
                            }
                        }
                    }
                    query.endGroup().findAll();
                    // When the invited-parent check is on, only participants without a parent_id
                    // can match the scan.
                    if (MeetMe.getInstance().getPreferenceInterface().getInvitedParentCheck()) {
                        query.isNull("parent_id");
                    }

                    RealmResults<Participant> results = query
                            .notEqualTo("deleted", 1)
                            .sort(fields, sorts) // Sort criteria
                            .findAll(); // Execute query


                    for (Participant result : results) {

                        Integer position = null;
                        // The position is the index of the result in the currently shown items,
                        // found by comparing ids. It stays null when the participant is not in the
                        // visible list.
                        for (int i = 0; i < getItems().size(); i++) {
                            if (getItems().get(i).getId().equals(result.getId())) {
                                position = i;
                                break;
                            }
                        }
                        RealmResults<Participant> parents = null;
                        // The parents lookup uses its own thread Realm, which is closed in finally
                        // even when the lookup throws. On failure, parents stays null and counts
                        // as having no parents.
                        if (MeetMe.getInstance().getPreferenceInterface().getInvitedParentCheck()) {
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();

                            try {
                                parents = MeetMe.getInstance().getParentParticipants(realm, result.getId(), false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }
                        }

                        // An active value of -1 stops the whole scan at this result, with a
                        // negative toast showing its local_sort value. Later matches are not
                        // examined.
                        if (result.getContact().getActive()!=null && result.getContact().getActive()==-1) {
                            CustomToast.makeNegativeToast(MainActivity.this, result.getLocal_sort() + "\n(BLACKLISTED)");
                            try {
                                if (dialogSearch != null) {
                                    dialogSearch.dismiss();
                                    dialogSearch = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                        // The positive-found feedback runs for every non-blacklisted match before
                        // the code decides whether to register it or open its dialog.
                        if (codeScanner != null) {
                            codeScanner.barcodeView.setStatusText("");

                            showPositiveFound(new ParticipantListItem(result));
                        }
                        // if is visible then proceed
                        if (position != null) {
                            if (timestamper != null) {
                                if (participantAdapter.getItemCount() > position) {
                                    try {
                                        if (participantAdapter.getItemCount() > position) {
                                            if (!MeetMe.getInstance().isExhibitor() && MeetMe.getInstance().getPreferenceInterface().getAutoAccreditation() && (parents == null || parents.size() == 0))
                                                registerParticipant(null, false, null, result, position, Constants.DIRECTION_IN);
                                            else
                                                openParticipantDialog(result);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                if (participantAdapter.getItemCount() > position) {
                                    if (!MeetMe.getInstance().isExhibitor() && MeetMe.getInstance().getPreferenceInterface().getAutoAccreditation() && (parents == null || parents.size() == 0))
                                        registerParticipant(null, false, null, result, position, null);
                                    else
                                        openParticipantDialog(result);
                                }
                            }
                            // The first visible match ends the scan even if the adapter is shorter
                            // than the position and nothing was done. Later matches are ignored.
                            dialogSearch.dismiss();
                            return false;
                        } else {
                            // Matches outside the visible list each open a dialog and the loop
                            // goes on, so several dialogs can open for one code. openedDialog only
                            // suppresses the not-found report.
                            try {
                                openParticipantDialog(result);
                                openedDialog = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rethrowing sends the failure to the outer catch, which shows the error_qr
                    // snackbar instead of the not-found message.
                    throw e;
                }
                if (codeScanner != null) {
                    codeScanner.barcodeView.setStatusText("");
                }

                if (!openedDialog)
                    MeetMe.getInstance().showSnackbar(coordinatorLayout, true, MeetMe.getInstance().getLanguageInterface().getString("cant_find_participant", null) + " " + toSearch);

                try {
                    // The first argument is Unix seconds. For example, 1700000000500 ms divided by
                    // 1000 in long arithmetic gives "1700000000", and the fraction is dropped.
                    if (!openedDialog)
                        writeNotFoundToTodayFile(String.valueOf(System.currentTimeMillis() / 1000L), MeetMe.getInstance().getCurrentEvent().getId(), timestamper, session, toSearch);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                // Any failure after the string cast ends up here. The scanner status is cleared
                // and the error snackbar replaces the normal outcome; the dialog is then dismissed
                // below.
                if (codeScanner != null) {
                    codeScanner.barcodeView.setStatusText("");
                }
                MeetMe.getInstance().showSnackbar(coordinatorLayout, true, MeetMe.getInstance().getLanguageInterface().getString("error_qr", null));
                e.printStackTrace();

            }
            dialogSearch.dismiss();
            return false;
        }
    };
    private NfcAdapter nfcAdapter;
    private PendingIntent nfcPendingIntent;
    private IntentFilter[] intentFiltersArray;
    private RealmResults<Event> events;
    private Integer countReg = 0;
    private Integer countAdd = 0;

    private RealmResults<ParticipantAccount> participantsRequest;
    private RealmResults<OfflineParticipant> offlineParticipantsNew;
    private EditText requestEdittext = null;

    @Bind(R.id.edittexSearch)
    EditText edittexSearch;

    @Bind(R.id.buttonSearch)
    ImageView buttonSearch;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @Bind(R.id.spinnerFields)
    Spinner spinnerFields;
    @Bind(R.id.textEventName)
    TextView textEventName;
    @Bind(R.id.textLocation)
    TextView textLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (Constants.showLogs)
            LogInterface.writeLog("onCreate", "1");
        // Tablets are locked to landscape with the tablet layout and phones to portrait, so the
        // orientation tests later depend on this choice.
        if (Dimensions.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_main_tablet);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_main_phone);
        }

        if (Constants.showLogs)
            LogInterface.writeLog("&&&&&&", "getLanguage=" + LocaleHelper.getLanguage(this));


        // Set before the views are bound and the listeners attached.
        skipInitSearch = true;

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);

        setTitle("");

        badges = MeetMe.getInstance().getCurrentBadges();

        timestamper = MeetMe.getInstance().getPreferenceInterface().getTimestamper();
        session = MeetMe.getInstance().getPreferenceInterface().getSession();

        // The condition parses as !tablet || (tablet && landscape). This loads the list early on
        // phones and on landscape tablets, using the stored timestamper before it is validated.
        if(!Dimensions.isTablet(this) || Dimensions.isTablet(this) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(),timestamper,session);
            setupRecycler();
        }
        if (Constants.showLogs)
            LogInterface.writeLog("####", "timestamper"+timestamper);

        // If the stored timestamper id is not among the current timestampers, both the timestamper
        // and the session are dropped. The list is then reloaded below without them, and scans
        // register with a null direction.
        if (MeetMe.getInstance().getCurrentTimestampers()!=null&&MeetMe.getInstance().getCurrentTimestampers().where().equalTo("id", timestamper).findAll()!=null&&MeetMe.getInstance().getCurrentTimestampers().where().equalTo("id", timestamper).findAll().size()==0) {
            timestamper = null;
            session = null;
            if (Constants.showLogs)
                LogInterface.writeLog("####", "timestamper"+timestamper);

        }

        participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(),timestamper,session);
        setupRecycler();

        setSearchListeners();

        setNfcListener();

        // Exhibitor devices choose a location and fetch participant accounts. The success callback
        // reloads the list and leaves search mode, and a failure is ignored.
        if (MeetMe.getInstance().isExhibitor()) {

            chooseLocation(false);


            MeetMe.getInstance().getWebInterface().participant_account(null, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(),timestamper,session);
                    setupRecycler();
                    buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search));
                    inSearch = false;


                    return false;
                }
            }, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    return false;
                }
            });
        }

    }

    /**
     * Non-exhibitors get the title from the event numbers for the current timestamper and session.
     * The landscape counters, by contrast, count all non-deleted participants without that filter.
     */
    private void setGraph(){
        if (!MeetMe.getInstance().isExhibitor()) {
            setTitle(MeetMe.getInstance().getNumbersOfEvent(timestamper,session));
        }

        // in landscape, count the participants in background and show the numbers
        if(participants != null && getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Realm instances are confined to the thread that opened them, so the counting thread
            // opens its own instance and closes it in finally.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                    try {
                        final int invited = (int) realm.where(Participant.class)
                                .notEqualTo("deleted", 1).count();
                        final int registered = (int) realm.where(Participant.class)
                                .notEqualTo("deleted", 1)
                                .isNotNull("registration_time").count();
                        final int confirmed = (int) realm.where(Participant.class)
                                .notEqualTo("deleted", 1)
                                .isNotNull("confirmation_code").count();
                        // The Thread object only serves as a Runnable here. runOnUiThread calls
                        // its run() on the UI thread, and the thread itself is never started.
                        MainActivity.this.runOnUiThread(new Thread(new Runnable() {
                            public void run() {
                                try {

                                    ((TextView) findViewById(R.id.numberAccredited)).setText("" + registered);
                                    ((TextView) findViewById(R.id.numberConfirmed)).setText("" + confirmed);
                                    ((TextView) findViewById(R.id.numberInvited)).setText("" + invited);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        }));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                    }
                }
            }).start();
        }


    }
    /**
     * The default comes from the open_camera_by_default string resource: exactly "true" shows the
     * scanner container, and any other value hides it. fragmentContainer must already be set,
     * which onResume does first.
     */
    private void setCameraScanner(){
        if (getResources().getString(R.string.open_camera_by_default).equals("true"))
            fragmentContainer.setVisibility(View.VISIBLE);
        else
            fragmentContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        timerSearch.cancel();
        timerSync.cancel();
        testSync.cancel();
        super.onDestroy();
    }

    @Override
    protected void onPause() {

        super.onPause();
        // The camera is paused with the activity and resumed in onResume. Foreground NFC dispatch
        // is turned off here, matching its enable in onResume.
        if(codeScanner != null) codeScanner.barcodeView.pause();

        try {
            if(nfcAdapter!=null)
                nfcAdapter.disableForegroundDispatch(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // stopSync here pairs with startSync in onResume, and stopTest with startTest when
        // stress_test is on.
        stopSync();

        if (Constants.stress_test)
            stopTest();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The invited-parent flag is refreshed on each resume, before any scan can read it, so the
        // scan query and the auto-registration check reflect the current data.
        MeetMe.getInstance().getPreferenceInterface().setInvitedParentCheck(MeetMe.getInstance().hasParticipantParent());
        if (Constants.showLogs)
            LogInterface.writeLog("codeScanner","1 "+cameraSet);
        if(codeScanner != null) codeScanner.barcodeView.resume();
        else if (!cameraSet&&(!Dimensions.isTablet(this) || Dimensions.isTablet(this) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            cameraSet = true;
            if (Constants.showLogs)
                LogInterface.writeLog("codeScanner","2 "+cameraSet);
            // fragmentContainer is only set here, so setCameraScanner below and any later use
            // depend on this branch having run.
            fragmentContainer =
                    (LinearLayout) findViewById(R.id.zxingScannerLayout);

            codeScanner = new CodeScanner();
            codeScanner.setScannerCallback(scannerCallback);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.zxingScannerLayout, codeScanner);
            transaction.commit();

            setCameraScanner();
        }


        refreshEventName();
        recheckOffline();

        try {
            if (nfcAdapter != null) {
                // When NFC is off, the user is offered the wireless settings, and foreground
                // dispatch is still enabled so it takes effect once NFC is turned on.
                if (!nfcAdapter.isEnabled())
                    showWirelessSettingsDialog();
                nfcAdapter.enableForegroundDispatch(this, nfcPendingIntent, intentFiltersArray, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        startSync();

        if (Constants.stress_test)
            startTest();
    }

    private void setNfcListener() {
        try {

            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            // With no NFC hardware, nfcAdapter stays null, and onResume and onPause skip every NFC
            // call.
            if (nfcAdapter == null) {
                return;
            }

            // Tags relaunch this activity with FLAG_ACTIVITY_SINGLE_TOP. When it is on top, the
            // tag reaches the running instance instead of a new copy.
            nfcPendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

            // Listening to the tag, NDEF and tech actions lets foreground dispatch catch a tag
            // whatever type of action the system reports for it.
            IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
            IntentFilter ndef2 = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
            IntentFilter ndef3 = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
            intentFiltersArray = new IntentFilter[]{ndef, ndef2, ndef3};

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showWirelessSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.NFC_disabled);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    // Confirming opens the system wireless settings, and cancelling only closes
                    // the dialog.
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        startActivity(intent);
                    }
                }
        );
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                }
        );
        builder.create().show();
        return;
    }

    /**
     * Each byte becomes two uppercase hex characters, high nibble first. An empty array returns
     * "", and a null array throws NullPointerException.
     */
    public String uidByteToHexString(byte[] paramByteArray) {
        String retorno = "";
        String[] byteHex = new String[16];
        byteHex[0] = "0";
        byteHex[1] = "1";
        byteHex[2] = "2";
        byteHex[3] = "3";
        byteHex[4] = "4";
        byteHex[5] = "5";
        byteHex[6] = "6";
        byteHex[7] = "7";
        byteHex[8] = "8";
        byteHex[9] = "9";
        byteHex[10] = "A";
        byteHex[11] = "B";
        byteHex[12] = "C";
        byteHex[13] = "D";
        byteHex[14] = "E";
        byteHex[15] = "F";

        for (int i = 0; i < paramByteArray.length; ++i) {
            // The 0x0f mask is needed because the shift keeps the sign. For example, byte 0xA5 is
            // -91, -91 >> 4 gives -6, and -6 & 0x0f gives 10, which is "A". The low nibble, 0xA5 &
            // 0x0f, gives 5, so the byte yields "A5".
            int parteAlta = ((paramByteArray[i] >> 4) & 0x0f);
            int parteBaja = (paramByteArray[i] & 0x0f);
            retorno += byteHex[parteAlta];
            retorno += byteHex[parteBaja];
        }
        // Strings are joined with +=, so the work grows with the square of the array length. That
        // is fine for short tag UIDs.
        return retorno;

    }
}
