/*
 * Lets the user find event participants by free text, either through a remote search or a local
 * Realm query, and also reacts to NFC tag intents by turning the tag ID into a hex string for a
 * scanner callback. The search button, the keyboard's search action and a 1200 ms auto-search
 * timer all go through searchForFields, whose completion callback calls setupRecycler and flips
 * inSearch. While inSearch is true the button resets the list to the current participants instead
 * of searching again. The spinner lists the event's register fields and keeps the chosen index as
 * the QR field preference. Shared state is the participants result, the progress dialog and the
 * inSearch, cancelSearch and skip flags.
 */
package it.dramenia.meetmeregme.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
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

import butterknife.Bind;

import io.realm.Case;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.interfaces.LogInterface;
import it.dramenia.meetmeregme.models.ContactListItem;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantAccount;
import it.dramenia.meetmeregme.models.ParticipantListItem;
import it.dramenia.meetmeregme.models.RegisterQueryField;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.RealmReflectionUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

    /**
     * Butter Knife fills these views when the activity is bound, so they stay null until then and
     * listeners may only be attached after binding.
     */
    @Bind(R.id.buttonSearch)
    ImageView buttonSearch;
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @Bind(R.id.edittexSearch)
    EditText edittexSearch;
    @Bind(R.id.spinnerFields)
    Spinner spinnerFields;
    @Bind(R.id.textEventName)
    TextView textEventName;
    /**
     * When set, the next text change is swallowed without scheduling an auto-search, and the flag
     * is cleared.
     */
    private boolean skipSearch;
    /**
     * Same one-shot swallowing as skipSearch; when both are set, one change clears only skipSearch
     * and the next clears this one.
     */
    private boolean skipInitSearch;
    /**
     * True from the moment a search is started until its completion callback runs or a cancelled
     * web result comes back.
     */
    private boolean searchingInProgress;
    private ArrayAdapter<String> spinnerArrayAdapter;
    /**
     * Pending auto-search; each text change cancels it and schedules a fresh one.
     */
    private Timer timerSearch;
    /**
     * Reads the tag UID from the intent's EXTRA_ID bytes in the background rather than any NDEF
     * payload; onPostExecute runs on the UI thread, trims the hex string and hands it to
     * scannerCallback in Message.obj.
     */
    private class NdefReaderTask extends AsyncTask<Intent, Void, String> {
        @Override
        protected String doInBackground(Intent... params) {
            byte[] bytesFromNfcTag = params[0].getByteArrayExtra(NfcAdapter.EXTRA_ID);
            String text = uidByteToHexString(bytesFromNfcTag);
            return text;
        }

        @Override
        protected void onPostExecute(String result) {
            Message message = new Message();
            message.obj = result.trim();
            scannerCallback.handleMessage(message);
        }
    }
    /**
     * Only tag, tech and NDEF discovery actions start a read; any other action is ignored.
     */
    private void resolveIntent(Intent intent) {
        String action = intent.getAction();
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            new NdefReaderTask().execute(intent);
        }
    }
    @Override
    public void onNewIntent(Intent intent) {
        // Storing the intent first means later getIntent calls see this tag intent rather than the
        // one that started the activity.
        setIntent(intent);
        resolveIntent(intent);
    }
    private ProgressDialog dialogSearch;
    private boolean cancelSearch;
    /**
     * Wires the three search triggers; each one either runs a search with a progress dialog or
     * resets the list, and both outcomes hide the keyboard and dismiss any open dialog.
     */
    private void setSearchListeners() {
        buttonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With text present the button toggles: a second click after a finished search
                // clears the text and restores the full list.
                if (edittexSearch.getText().toString().length() > 0) {
                    if (inSearch) {
                        // Clearing the text also reaches the text watcher, so with auto-search on
                        // and no skip flag set a click is scheduled 1200 ms later; its text is
                        // empty, so it takes the reset branch again.
                        edittexSearch.setText("");
                        // Reloads the unfiltered participant list from Realm, using the stored
                        // timestamper and session values.
                        participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session);
                        setupRecycler();
                        buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search));
                        inSearch = false;
                        final View focus = getCurrentFocus();
                        if (focus != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                        }
                        try {
                            if (dialogSearch != null) {
                                dialogSearch.dismiss();
                                dialogSearch = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Starts a search; the callback below runs on completion, or on failure of
                        // the web path, so the UI always leaves the searching state.
                        searchingInProgress = true;
                        searchForFields(edittexSearch.getText().toString(), true, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                searchingInProgress = false;
                                if (Constants.showLogs) { LogInterface.writeLog("SEARCH###", "START setup recycler"); }
                                setupRecycler();
                                if (Constants.showLogs) { LogInterface.writeLog("SEARCH###", "STOP setup recycler"); }
                                // The back icon marks that the next click will reset the list
                                // rather than search again.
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
                                final View focus = getCurrentFocus();
                                if (focus != null) {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                                }
                                // Returning false leaves the Message unconsumed; the caller does
                                // not check the return value.
                                return false;
                            }
                        });
                    }
                } else {
                    participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session);
                    setupRecycler();
                    buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search));
                    inSearch = false;
                    final View focus = getCurrentFocus();
                    if (focus != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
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
        // Only the keyboard's search action is handled, and returning true for it skips the
        // default editor handling. Unlike the button, it ignores inSearch and always searches when
        // text is present.
        edittexSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handled = true;
                    if (edittexSearch.getText().toString().length() > 0) {
                        searchingInProgress = true;
                        searchForFields(edittexSearch.getText().toString(), true, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                searchingInProgress = false;
                                if (Constants.showLogs) { LogInterface.writeLog("SEARCH###", "START setup recycler"); }
                                setupRecycler();
                                if (Constants.showLogs) { LogInterface.writeLog("SEARCH###", "STOP setup recycler");  }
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
                                final View focus = getCurrentFocus();
                                if (focus != null) {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                                }
                                return false;
                            }
                        });
                    } else {
                        // An empty query sent from the keyboard resets to the full list, the same
                        // as the button's empty-text branch.
                        participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session);
                        setupRecycler();
                        buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search));
                        inSearch = false;
                        final View focus = getCurrentFocus();
                        if (focus != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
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
                return handled;
            }
        });
        edittexSearch.addTextChangedListener(new TextWatcher() {
            // Debounces typing: each keystroke restarts a 1200 ms delay, so typing "anna" quickly
            // yields one search about 1.2 s after the last key.
            public void afterTextChanged(Editable s) {
                try {
                    if (skipSearch) {
                        skipSearch = false;
                        return;
                    }
                    if (skipInitSearch) {
                        skipInitSearch = false;
                        return;
                    }
                    if (MeetMe.getInstance().getPreferenceInterface().getAutoSearch()) {
                        // Restart the delay so the search runs only once typing pauses
                        timerSearch.cancel();
                        timerSearch = new Timer();
                        timerSearch.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The TimerTask runs on a timer thread, so the click is posted to
                                // the UI thread; the Thread object is only used as a Runnable and
                                // its run executes there.
                                runOnUiThread(new Thread(new Runnable() {
                                    public void run() {
                                        try {
                                            // Clearing inSearch first makes the simulated click
                                            // search the new text instead of taking the reset
                                            // branch.
                                            inSearch = false;
                                            buttonSearch.callOnClick();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }));
                            }
                        }, 1200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }
    /**
     * Fills the spinner with the value of every register field of the current event, then restores
     * the stored QR field index when it is in range.
     */
    private void setupSpinner() {
        ArrayList<String> list = new ArrayList<String>();
        try {
            List<RegisterQueryField> fields = MeetMe.getInstance().getCurrentEvent().getRegister_fields();
            for (RegisterQueryField field : fields) {
                list.add(field.getField().getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String[] items = list.toArray(new String[list.size()]);
        spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFields.setAdapter(spinnerArrayAdapter);
        try {
            // The stored index must be below the item count, e.g. with 3 fields an index of 2 is
            // restored while 5 is reset to 0.
            if (spinnerFields.getCount() > MeetMe.getInstance().getPreferenceInterface().getQrField()) {
                spinnerFields.setSelection(MeetMe.getInstance().getPreferenceInterface().getQrField());
            } else {
                MeetMe.getInstance().getPreferenceInterface().setQrField(0);
            }
        } catch (Exception e) {
            MeetMe.getInstance().getPreferenceInterface().setQrField(0);
        }
        spinnerFields.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                if (Constants.showLogs) { LogInterface.writeLog("##########", "i"+i+" l"+l); }
                // Persists every selection, so the index survives restarts and is checked against
                // the field count at the next setup.
                MeetMe.getInstance().getPreferenceInterface().setQrField(i);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
    }
    /**
     * Current result set shown by setupRecycler; replaced by searches and resets, and left
     * unchanged by failed or cancelled searches.
     */
    RealmResults<Participant> participants;
    /**
     * True after a search completed; decides whether the button resets or searches.
     */
    boolean inSearch;
    /**
     * Passed with session to getCurrentParticipants whenever the unfiltered list is reloaded.
     */
    Integer timestamper;
    Integer session;
    /**
     * Shows an optional progress dialog, then dispatches to the web or local search according to
     * the search-from-web preference. The local path runs synchronously, so the callback fires
     * with arg1 SEARCH_ON_DB before this method returns.
     */
    private void searchForFields(String filter, Boolean withLoading, final Handler.Callback callback) {
        try {
            // Reset on every search so a cancel from an earlier dialog cannot suppress this one's
            // results.
            cancelSearch = false;
            if (withLoading) {
                dialogSearch = new ProgressDialog(MainActivity.this);
                dialogSearch.setMessage(MeetMe.getInstance().getLanguageInterface().getString("search_in_progress", null));
                // Not cancelable by back or outside touch; the negative button is the only way to
                // abort.
                dialogSearch.setCancelable(false);
                dialogSearch.setButton(DialogInterface.BUTTON_NEGATIVE, MeetMe.getInstance().getLanguageInterface().getString("cancel", null), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only sets the flag; the web callbacks check it and drop the result,
                        // leaving participants as they were.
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
        if (MeetMe.getInstance().getPreferenceInterface().getSearchFromWeb()) {
            useWebForSearch(filter, callback);
        } else {
            useRealmForSearch(filter);
            Message message = new Message();
            message.arg1 = Constants.SEARCH_ON_DB;
            callback.handleMessage(message);
        }
    }
    /**
     * Sends the lowercased query with the current event id to the web interface; the first
     * callback handles success and the second failure, and both tag the message SEARCH_ON_WEB
     * before forwarding.
     */
    private void useWebForSearch(String filterInput, final Handler.Callback callback) {
        LogInterface.writeLog("SEARCH###", "START "+filterInput);
        try {
            String filter = filterInput.toLowerCase();
            String[] temp = filter.split(" ");
            MeetMe.getInstance().getWebInterface().getParticipantFromSearch(MeetMe.getInstance().getCurrentEvent().getId(), filter, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        message.arg1 = Constants.SEARCH_ON_WEB;
                        if (cancelSearch) {
                            searchingInProgress = false;
                            return false;
                        }
                        // The web layer delivers its results as a RealmResults in Message.obj;
                        // they replace the current list only when not cancelled.
                        participants = (RealmResults<Participant>) message.obj;
                        callback.handleMessage(message);
                        return false;
                    }
                }, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        message.arg1 = Constants.SEARCH_ON_WEB;
                        if (cancelSearch) {
                            searchingInProgress = false;
                            return false;
                        }
                        // On failure participants is left unchanged, so the forwarded callback
                        // redraws the previous results.
                        callback.handleMessage(message);
                        LogInterface.writeLog("SEARCH###", "STOP NOK");
                        return false;
                    }
                }
            );
        } catch (Exception e) {
            // If the request cannot even be started, the dialog is dismissed and the caller's
            // callback still runs, so it does not wait forever.
            e.printStackTrace();
            try {
                if (dialogSearch != null) {
                    dialogSearch.dismiss();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Message message = new Message();
            message.arg1 = Constants.SEARCH_ON_WEB;
            callback.handleMessage(message);
        }
    }
    /**
     * Builds one Realm query from the space-separated words: each word becomes a group of
     * case-insensitive contains tests ORed across the register fields, and Realm ANDs the groups.
     * For "anna rossi" with fields name and surname this gives (name~anna OR surname~anna) AND
     * (name~rossi OR surname~rossi), then deleted != 1, sorted by local_sort and then id.
     */
    private void useRealmForSearch(String filterInput) {
        try {
            RealmQuery<Participant> query = MeetMe.getInstance().getRealmInterface().getRealm().where(Participant.class);
            LogInterface.writeLog("###", "WHERE");
            String filter = filterInput.toLowerCase();
            String[] temp = filter.split(" ");
            String[] fieldNames = {"local_sort", "id"};
            Sort[] sort = {Sort.ASCENDING, Sort.ASCENDING};
            ArrayList<String> splitted = new ArrayList<String>();
            // A sample participant is used only to check by reflection which field names exist
            // before they are put into the query.
            Participant participant = MeetMe.getInstance().getFirstParticipant(MeetMe.getInstance().getRealmInterface().getRealm());
            // Outer group that wraps all word groups and the exhibitor restriction, so the deleted
            // filter applies to the whole of it.
            query = query.beginGroup();
            LogInterface.writeLog("###", "(");
            boolean firsted = true;
            for (int i=0; i<temp.length; i++ ) {
                String string = temp[i];
                query = query.beginGroup();
                // Each word group restarts the OR chain, so its first condition is added without
                // or().
                firsted = true;
                LogInterface.writeLog("###", "(");
                List<RegisterQueryField> fields = MeetMe.getInstance().getCurrentEvent(MeetMe.getInstance().getRealmInterface().getRealm()).getRegister_fields();
                for (RegisterQueryField field : fields) {
                    String fieldName = field.getField().getValue();
                    // Fields prefixed with "contact." are checked on the linked contact with the
                    // prefix removed, but queried by their full path through the link.
                    if (fieldName != null && fieldName.toLowerCase().contains("contact.")) {
                        if (RealmReflectionUtil.hasFieldThroughGetterAsStringTransform(participant.getContact(), fieldName.replace("contact.", ""))) {
                            if (firsted) {
                                query = query.contains(fieldName, string, Case.INSENSITIVE);
                                firsted = false;
                                LogInterface.writeLog("###", fieldName+"='"+string+"'");
                            } else {
                                query = query.or().contains(fieldName, string, Case.INSENSITIVE);
                                LogInterface.writeLog("###", "OR "+fieldName+"='"+string+"'");
                            }
                        }
                    } else if (fieldName != null && !fieldName.toLowerCase().contains("badge.")) {
                        if (RealmReflectionUtil.hasFieldThroughGetterAsStringTransform(participant, fieldName)) {
                            if (firsted) {
                                query = query.contains(fieldName, string, Case.INSENSITIVE);
                                firsted = false;
                                LogInterface.writeLog("###", fieldName+"='"+string+"'");
                            } else {
                                query = query.or().contains(fieldName, string, Case.INSENSITIVE);
                                LogInterface.writeLog("###", "OR "+fieldName+"='"+string+"'");
                            }
                        }
                    }
                }
                query = query.endGroup();
                LogInterface.writeLog("###", ")");
            }
            // Exhibitors are limited to the participants linked to their account
            if (MeetMe.getInstance().isExhibitor()) {
                // Exhibitors only see participants linked to their account through non-deleted
                // ParticipantAccount rows; when there are none, no restriction is added.
                RealmResults<ParticipantAccount> participantList = MeetMe.getInstance().getRealmInterface().getRealm().where(ParticipantAccount.class).notEqualTo("deleted", 1).equalTo("account_id", MeetMe.getInstance().getPreferenceInterface().getAccountId()).findAll();
                if (participantList.size()>0) {
                    // The first id starts the group and the rest are ORed on, e.g. ids 4, 9 give
                    // (id = 4 OR id = 9) ANDed with the word groups.
                    RealmQuery<Participant> nestedQueryBuilder = query.beginGroup().equalTo("id", participantList.get(0).getParticipant_id());
                    for (int i = 1; i < participantList.size(); i++) {
                        nestedQueryBuilder = nestedQueryBuilder.or().equalTo("id", participantList.get(i).getParticipant_id());
                    }
                    query = nestedQueryBuilder.endGroup();
                }
            }
            LogInterface.writeLog("###", ")");
            LogInterface.writeLog("###", "AND DELETED!=1");
            participants = query.endGroup().notEqualTo("deleted", 1).sort(fieldNames, sort).findAll();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (dialogSearch != null) {
                    dialogSearch.dismiss();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    /**
     * In-memory match test: every word must be a case-insensitive substring of at least one usable
     * field, either a "contact." field on the contact or a non-"badge." field on the participant.
     * The first word that matches nothing returns false, and an empty word never matches. For
     * words ["an","ro"] with name "Anna" and surname "Rossi" it returns true. With no words the
     * incoming isContained is returned unchanged.
     */
    private boolean checkIfWordIsContained(String[] temp, ArrayList<String> fields, ParticipantListItem participant, ContactListItem contact, boolean isContained) {
        for (String str : temp) {
            boolean foundWords = false;
            str = str.toLowerCase();
            for (String field : fields) {
                if (field!= null && field.toLowerCase().contains("contact.")) {
                    if (RealmReflectionUtil.getFieldThroughGetterAsStringTransform(contact, field.replace("contact.", "")).toLowerCase().contains(str) && !str.equals("")) {
                        foundWords = true;
                        break;
                    }
                } else if (field!= null && !field.toLowerCase().contains("badge.")) {
                    if (RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant, field).toLowerCase().contains(str) && !str.equals("")) {
                        foundWords = true;
                        break;
                    }
                }
            }
            if (foundWords) {
                isContained = true;
            } else {
                isContained = false;
                break;
            }
        }
        return isContained;
    }
    /**
     * Shows a snackbar with the participant's local_sort, but only when the app is not in offline
     * mode.
     */
    private void showPositiveFound(ParticipantListItem foundParticipant) {
        try {
            if (!MeetMe.getInstance().getPreferenceInterface().getOffline()) {
                MeetMe.getInstance().showSnackbar(coordinatorLayout, false, foundParticipant.getLocal_sort());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the current event's name; on any failure, such as no current event, the label is
     * blanked instead.
     */
    private void refreshEventName() {
        try {
            textEventName.setText(MeetMe.getInstance().getCurrentEvent().getName());
        } catch (Exception e) {
            e.printStackTrace();
            textEventName.setText("");
        }
    }
}
