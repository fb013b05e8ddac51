package it.dramenia.meetmeregme.company.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.TSLLogic.TSLBluetoothDeviceActivity;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.interfaces.LogInterface;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantAccount;
import it.dramenia.meetmeregme.models.RegisterQueryField;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.RealmReflectionUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Participant list screen with a text search over register fields, a hidden field that collects
 * scanner input, and a spinner that picks the QR field.
 */
public class MainActivity extends TSLBluetoothDeviceActivity {


    Spinner spinnerFields;
    private ArrayAdapter<String> spinnerArrayAdapter;
    EditText edittexSearch;

    EditText editTextDumb;


    ImageView buttonSearch;
    RealmResults<Participant> participants;
    Integer timestamper;
    Integer session;


    /**
     * One-shot flags: when set, the next change to the search text is consumed without scheduling
     * an auto search, and the flag clears itself.
     */
    private boolean skipSearch;
    private boolean skipInitSearch;


    int QR;
    private String scannedText;
    /**
     * Time of the last change to the search text in ms, compared with the next change to tell
     * scanner bursts from typing.
     */
    private Long scannedTime;

    private boolean cancelSearch;
    private ProgressDialog dialogSearch;



   private boolean searchingInProgress;
    /**
     * True while the list shows search results. The button then shows the back icon, and a click
     * with text restores the unfiltered list instead of searching.
     */
    boolean inSearch;
    /**
     * Each timer is replaced rather than reused on every reschedule, because a cancelled
     * java.util.Timer cannot schedule again.
     */
    private Timer timerSearch;

    private Handler.Callback scannerCallback;

    private Timer timerScan;
    Handler.Callback participantCallback;
    private void setSearchListeners(){
    buttonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(edittexSearch.getText().toString().length()>0) {
                    // Non-empty text while results are shown: the click acts as back, clearing the
                    // text and reloading the unfiltered list.
                    if(inSearch){

                        edittexSearch.setText("");

                        participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);

                        setupRecycler();
                        buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search));
                        inSearch = false;
                        View view1 = getCurrentFocus();
                        if (view1 != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                        }
                  // dismiss can throw once the activity window is gone. Nulling the field turns
                  // later dismiss calls into no-ops.
                  try {
                        if (dialogSearch != null) {
                            dialogSearch.dismiss();
                            dialogSearch = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    }else {
                        searchingInProgress = true;
                        searchForFields(edittexSearch.getText().toString(), true, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                searchingInProgress = false;
                                if (Constants.showLogs) {
                                    LogInterface.writeLog("SEARCH###"
                                            , "START setup recycler");
                                }

                                setupRecycler();

                                if (Constants.showLogs) {
                                    LogInterface.writeLog("SEARCH###"
                                            , "STOP setup recycler");
                                }
                                buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search_back));
                                inSearch = true;

                                try {
                                    if (dialogSearch != null) {
                                        dialogSearch.dismiss();
                                        dialogSearch = null;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                View view = getCurrentFocus();
                                if (view != null) {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }


                                return false;
                            }
                        });
                    }
                }else{
                    participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);

                    setupRecycler();
                    buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search));
                    inSearch = false;
                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    try {
                        if (dialogSearch != null) {
                            dialogSearch.dismiss();
                            dialogSearch = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }
        });
        edittexSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView arg0, int actionId, KeyEvent event) {
                boolean done = false;
                // Only the IME search action is consumed; other actions return false so default
                // handling runs. Unlike a click, non-empty text always searches, even while
                // results are shown.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (edittexSearch.getText().toString().length() > 0) {
                        searchingInProgress = true;
                        searchForFields(edittexSearch.getText().toString(), true, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                searchingInProgress = false;
                                if (Constants.showLogs) {
                                    LogInterface.writeLog("SEARCH###"
                                            , "START setup recycler");
                                }

                                setupRecycler();

                                if (Constants.showLogs) {
                                    LogInterface.writeLog("SEARCH###"
                                            , "STOP setup recycler");
                                }

                                buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search_back));
                                inSearch = true;


                                try {
                                    if (dialogSearch != null) {
                                        dialogSearch.dismiss();
                                        dialogSearch = null;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                View view = getCurrentFocus();
                                if (view != null) {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }


                                return false;
                            }
                        });
                    } else {
                        participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
                        setupRecycler();
                        buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search));
                        inSearch = false;
                        View view = getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        try {
                            if (dialogSearch != null) {
                                dialogSearch.dismiss();
                                dialogSearch = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    done = true;
                }
                return done;
            }
        });

        edittexSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                try {
                    stopSyncingForFewSeconds();

                    // Text arriving within 50 ms of the previous change comes from a scanner: move it to the hidden field
                    if (!(scannedTime == 0) && System.currentTimeMillis() < (scannedTime + 50) && editable.toString().length() > 0) {
                        scannedText = editable.toString();
                        editTextDumb.requestFocus();
                        // Clearing re-enters this watcher with empty text, which then fails the
                        // length check above.
                        edittexSearch.setText("");
                    }
                    // Updated after the check so that each change is compared with the one before
                    // it. A change at 1000 ms followed by one at 1030 ms counts as scanner input.
                    scannedTime = System.currentTimeMillis();
                    if (skipSearch) {
                        skipSearch = false;
                    }else{
                        if(skipInitSearch){
                            skipInitSearch = false;
                        }else{
                            if(MeetMe.getInstance().getPreferenceInterface().getAutoSearch()) {
                                // Debounce: every change restarts a 1200 ms wait, so an auto
                                // search runs only after typing pauses.
                                timerSearch.cancel();
                                timerSearch = new Timer();
                                timerSearch.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        // TimerTask runs on the timer's own thread, so view work
                                        // is posted to the UI thread. The Thread object is only
                                        // used as a Runnable and is never started.
                                        MainActivity.this.runOnUiThread((new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // Resetting inSearch sends the click into its search
                                                    // branch, or into the reset branch when the text is
                                                    // empty, instead of acting as back.
                                                    inSearch = false;
                                                    buttonSearch.callOnClick();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        })));
                                    }
                                }, 1200);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        editTextDumb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                try {
                    LogInterface.writeLog("BARCODE", "BARCODE " + editable.toString());
                    // Scanner characters arrive as separate changes. Each one restarts the 200 ms
                    // wait, so the callback fires once per scanned code.
                    timerScan.cancel();
                    timerScan = new Timer();
                    timerScan.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            MainActivity.this.runOnUiThread((new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (editTextDumb.getText().toString().length() > 0) {
                                            Message message = new Message();
                                            message.obj = editable.toString();
                                            message.arg1 = QR;
                                            scannerCallback.handleMessage(message);
                                            // Clearing re-enters this watcher and schedules one
                                            // more run, which finds the field empty and does
                                            // nothing.
                                            editTextDumb.setText("");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            })));
                        }
                    }, 200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Fills the spinner with the current event's register field names in their configured order.
     * If reading them fails, the list holds whatever was read before the failure.
     */
    private void setupSpinner(){
        List<String> stringList = new ArrayList<>();
        try {
            for (RegisterQueryField registerQueryField : MeetMe.getInstance().getCurrentEvent().getRegister_fields()) {
                String text = registerQueryField.getField().getValue();
                stringList.add(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String[] spinnerArray = new String[stringList.size()];
        spinnerArray = stringList.toArray(spinnerArray);

        this.spinnerArrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, spinnerArray);

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFields.setAdapter(spinnerArrayAdapter);

        try {
            // The stored index is kept only while it fits the field list; for example, index 3
            // with 2 fields resets to 0. Any error also resets it to 0.
            if (spinnerFields.getCount() > MeetMe.getInstance().getPreferenceInterface().getQrField()) {
                spinnerFields.setSelection(MeetMe.getInstance().getPreferenceInterface().getQrField());
            }else{
                MeetMe.getInstance().getPreferenceInterface().setQrField(0);
            }

        } catch (Exception e) {
            MeetMe.getInstance().getPreferenceInterface().setQrField(0);
        }
        spinnerFields.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (Constants.showLogs)
                    LogInterface.writeLog("##########", "i"+i+" l"+l);
                // The chosen position is stored as the QR field index.
                MeetMe.getInstance().getPreferenceInterface().setQrField(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    /**
     * Optionally shows a blocking progress dialog, then searches the web or the local database as
     * the preferences say. The local path is synchronous and calls callback before returning, with
     * arg1 SEARCH_ON_DB. The web path calls it later with arg1 SEARCH_ON_WEB.
     */
    private void searchForFields(String value, Boolean showDailog, final Handler.Callback callback) {

        try {
            cancelSearch = false;
            if (showDailog) {

                dialogSearch = new ProgressDialog(this);
                dialogSearch.setMessage(MeetMe.getInstance().getLanguageInterface().getString("search_in_progress", null));
                // Back and outside touches do not close the dialog; the negative button is the
                // only manual way out.
                dialogSearch.setCancelable(false);

                dialogSearch.setButton(DialogInterface.BUTTON_NEGATIVE, MeetMe.getInstance().getLanguageInterface().getString("cancel", null), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        cancelSearch = true;
                        if (inSearch) {
                            buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search));
                            inSearch = false;
                        }

                        dialog.dismiss();

                    }
                });

                dialogSearch.show();
            } else {

                try {
                    if (dialogSearch != null) {
                        dialogSearch.dismiss();
                        dialogSearch = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (MeetMe.getInstance().getPreferenceInterface().getSearchFromWeb())
            useWebForSearch(value, callback);
        else {
            // If the local query fails, participants keeps its previous results, but the callback
            // still runs so the dialog closes and the list is rebuilt.
            useRealmForSearch(value);
            Message message = new Message();
            message.arg1 = Constants.SEARCH_ON_DB;
            callback.handleMessage(message);
        }

    }


    /**
     * Sends the lowercased text to the server. On success participants is replaced by the returned
     * results; on error it is left unchanged. Either way callback gets arg1 SEARCH_ON_WEB so the
     * caller can close its dialog.
     */
    private void useWebForSearch(String value, final Handler.Callback callback) {

        LogInterface.writeLog("SEARCH###"
                , "START " + value);
        try {
            final String valueForSearch = value.toLowerCase();

            valueForSearch.split(" ");
            MeetMe.getInstance().getWebInterface().getParticipantFromSearch(MeetMe.getInstance().getCurrentEvent().getId(), valueForSearch, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    message.arg1 = Constants.SEARCH_ON_WEB;
                    participants = (RealmResults<Participant>) message.obj;
                    callback.handleMessage(message);
                    return false;
                }
            }, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    message.arg1 = Constants.SEARCH_ON_WEB;
                    callback.handleMessage(message);
                    LogInterface.writeLog("SEARCH###"
                            , "STOP NOK");
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (dialogSearch != null) {
                    dialogSearch.dismiss();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // A failure before the request is sent still reports through callback, so the caller's
            // UI resets.
            Message message1 = new Message();
            message1.arg1 = Constants.SEARCH_ON_WEB;
            callback.handleMessage(message1);
        }
    }


    /**
     * Builds a case-insensitive local query from the configured register fields and stores the
     * result in participants. With fields name and surname and the text "anna", the shape is
     * ((name contains anna OR surname contains anna)) AND deleted != 1. On any exception
     * participants keeps its previous results.
     */
    private void useRealmForSearch(String value) {
        Realm realm;
        try {

            realm = MeetMe.getInstance().getRealmInterface().getRealm();

            RealmQuery<Participant> realmQuery = realm.where(Participant.class);
            LogInterface.writeLog("###", "WHERE");
            String valueForSearch = value.toLowerCase();
            // Splits on single spaces only, so repeated spaces give empty terms: "anna  rossi"
            // becomes ["anna", "", "rossi"].
            String[] queryForSearch = valueForSearch.split(" ");

            String[] orderBy = new String[2];
            orderBy[0] = "local_sort";
            orderBy[1] = "id";

            Sort[] orderType = new Sort[2];
            orderType[0] = Sort.ASCENDING;
            orderType[1] = Sort.ASCENDING;

            // A sample participant, used only to check by reflection which configured field names
            // exist on the model, because Realm rejects a query on an unknown field name.
            Participant participant2 = MeetMe.getInstance().getFirstParticipant(MeetMe.getInstance().getRealmInterface().getRealm());


            realmQuery.beginGroup();
            LogInterface.writeLog("###", "(");
            // first is shared across all search terms, so only the very first condition skips
            // or(); every later condition, including the first one in each later term group, is
            // preceded by or().
            boolean first = true;
            for (String param : queryForSearch) {

                realmQuery.beginGroup();
                LogInterface.writeLog("###", "(");


                for (RegisterQueryField registerQueryField : MeetMe.getInstance().getCurrentEvent(MeetMe.getInstance().getRealmInterface().getRealm()).getRegister_fields()) {

                    String value1 = registerQueryField.getField().getValue();
                    if (value1 != null) {
                        // contact. fields are link paths into the participant's contact, so the
                        // prefix is stripped only for the existence check; badge. fields are never
                        // searched.
                        if (value1.toLowerCase().contains("contact.")) {
                            if (RealmReflectionUtil.hasFieldThroughGetterAsStringTransform(participant2.getContact(), value1.replace("contact.", ""))) {
                                if (first) {
                                    first = false;
                                    realmQuery.contains(value1, param, Case.INSENSITIVE);
                                    LogInterface.writeLog("###", value1 + "='" + param + "'");
                                } else {
                                    realmQuery.or();
                                    realmQuery.contains(value1, param, Case.INSENSITIVE);
                                    LogInterface.writeLog("###", "OR " + value1 + "='" + param + "'");
                                }
                            }
                        } else if (!value1.toLowerCase().contains("badge.")) {
                            if (RealmReflectionUtil.hasFieldThroughGetterAsStringTransform(participant2, value1)) {
                                if (first) {
                                    first = false;
                                    realmQuery.contains(value1, param, Case.INSENSITIVE);
                                    LogInterface.writeLog("###", value1 + "='" + param + "'");
                                } else {
                                    realmQuery.or();
                                    realmQuery.contains(value1, param, Case.INSENSITIVE);
                                    LogInterface.writeLog("###", "OR " + value1 + "='" + param + "'");
                                }

                            }
                        }
                    }
                }

                realmQuery.endGroup();
                LogInterface.writeLog("###", ")");

            }

            // Exhibitors see only participants linked to their account. This id group sits inside
            // the outer group next to the term groups, so it is ANDed with them. For example,
            // linked ids 7 and 12 add (id == 7 OR id == 12); with no linked rows no restriction is
            // added.
            if (MeetMe.getInstance().isExhibitor()) {
                RealmResults<ParticipantAccount> participantAccounts = MeetMe.getInstance().getRealmInterface().getRealm().where(ParticipantAccount.class).notEqualTo("deleted", 1).equalTo("account_id", MeetMe.getInstance().getPreferenceInterface().getAccountId()).findAll();
                if (participantAccounts.size() > 0) {
                    realmQuery = realmQuery.beginGroup().equalTo("id", participantAccounts.get(0).getParticipant_id());
                    for (int i = 1; i < participantAccounts.size(); i++) {
                        realmQuery = realmQuery.or().equalTo("id", participantAccounts.get(i).getParticipant_id());
                    }
                    realmQuery = realmQuery.endGroup();
                }
            }
            LogInterface.writeLog("###", ")");

            LogInterface.writeLog("###", "AND DELETED!=1");
            // Closing the outer group here makes deleted != 1 apply to every match. Sorting by
            // local_sort and then id gives a fixed order when local_sort values tie.
            participants = realmQuery.endGroup().notEqualTo("deleted", 1).sort(orderBy, orderType).findAll();


        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (dialogSearch != null) {
                    dialogSearch.dismiss();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }


    }

}
