/*
 * Builds the accreditation, edit and guest sections of a participant detail dialog by adding
 * buttons and rows to a vertical LinearLayout that the caller supplies. Which buttons appear
 * depends on the timestamper field (an entrance and exit pair or a single accreditation button),
 * on the participant's registration time and on stored preferences. Guest rows come from a Realm
 * query for participants whose parent is the given participant, and their click handlers call
 * registerParticipant, unregisterParticipant or openParticipantDialog. A change to the guest count
 * goes through the web interface, then a fetch of participant page 1, then setupRecycler and a
 * reopened dialog, with fixed sleeps and delays between the steps. All three builders share
 * dialogInterfaceParticipant and timestamper, and the guest rows also use participantAdapter.
 */
package it.dramenia.meetmeregme.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.adapters.ParticipantRealmAdapter;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.interfaces.LogInterface;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.DateConverter;

public class MainActivity extends AppCompatActivity {

    /**
     * Adapter behind the main list. Guest row handlers scan its items by id to find a list
     * position, which they pass to registerParticipant or unregisterParticipant.
     */
    private ParticipantRealmAdapter participantAdapter;
    /**
     * Handle of the participant dialog now on screen, or null. It is passed to registerParticipant
     * and dismissed before a new participant dialog opens, so two copies do not stack. Every use
     * in this code checks it for null first.
     */
    private DialogInterface dialogInterfaceParticipant;

    /**
     * Mode switch. When it is non-null, entrance and exit buttons replace the single accreditation
     * button and a direction constant goes to registerParticipant. When it is null, the direction
     * argument is null. This code only checks whether it is null and never reads its value.
     */
    Integer timestamper = null;

    // Add the accreditation buttons to the participant dialog
    private void addAccreditationButtonToParticipantDialog(final Participant participant, LinearLayout.LayoutParams buttonLayoutParams, LinearLayout linearLayout) {

        // Add accreditation button if is not accredited and timestamper listenner
        if (participant.getRegistration_time() == null || timestamper != null) {

            // When timestamper is set, both entrance and exit buttons are added even for a
            // participant who is already registered, because the outer test passes whenever
            // timestamper is non-null. Otherwise only an unregistered participant gets the single
            // accreditation button, and a registered one gets nothing from this method.
            if(timestamper != null) {

                // Accreditation in
                Button buttonRegister = new Button(this);
                buttonRegister.setCompoundDrawablesWithIntrinsicBounds(R.drawable.in, 0, 0, 0);
                buttonRegister.setLayoutParams(buttonLayoutParams);
                buttonRegister.setText(MeetMe.getInstance().getLanguageInterface().getString("entrance", null));
                buttonRegister.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The direction ternary is evaluated when the button is clicked, not when
                        // it is built. The same participant is passed both as the dialog's owner
                        // and as the one to register, and its position comes from
                        // getItems().indexOf.
                        registerParticipant(participant, true, dialogInterfaceParticipant, participant, getItems().indexOf(participant), (timestamper != null ? Constants.DIRECTION_IN : null)); //Timestamp
                    }
                });
                linearLayout.addView(buttonRegister);

                // Accreditation out
                buttonRegister = new Button(this);
                buttonRegister.setCompoundDrawablesWithIntrinsicBounds(R.drawable.out, 0, 0, 0);
                buttonRegister.setLayoutParams(buttonLayoutParams);
                buttonRegister.setText(MeetMe.getInstance().getLanguageInterface().getString("exit", null));
                buttonRegister.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // This is the same call as the entrance button except for DIRECTION_OUT,
                        // so this argument alone separates entry records from exit records.
                        registerParticipant(participant, true, dialogInterfaceParticipant, participant, getItems().indexOf(participant), (timestamper != null ? Constants.DIRECTION_OUT: null)); //Timestamp
                    }
                });
                linearLayout.addView(buttonRegister);

            } else {

                // Reached only when timestamper was null at build time. This check repeats part of
                // the outer test so that a registered participant gets no button here.
                if(participant.getRegistration_time() == null) {

                    // Accreditation
                    Button buttonRegister = new Button(this);
                    buttonRegister.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accreditation, 0, 0, 0);
                    buttonRegister.setLayoutParams(buttonLayoutParams);
                    buttonRegister.setText(R.string.accreditation);
                    buttonRegister.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // timestamper is read again at click time. If it became non-null after
                            // the dialog was built, this call passes DIRECTION_IN; otherwise it
                            // passes null.
                            registerParticipant(participant, true, dialogInterfaceParticipant, participant, getItems().indexOf(participant), (timestamper != null ? Constants.DIRECTION_IN : null)); //Timestamp
                        }
                    });
                    linearLayout.addView(buttonRegister);

                }

            }
        }
    }

    /**
     * Adds one edit button whose click passes this participant to addNewParticipant. Unlike the
     * accreditation and guest sections, it is added with no condition.
     */
    private void addEditContactToParticipantDialog(final Participant participant, LinearLayout.LayoutParams buttonLayoutParams, LinearLayout linearLayout) {

        // Button Modifidy contact
        Button buttonRegister = new Button(this);
        buttonRegister.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit, 0, 0, 0);
        buttonRegister.setLayoutParams(buttonLayoutParams);
        buttonRegister.setText(R.string.edit_contact);
        buttonRegister.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                addNewParticipant(participant);
            }
        });
        linearLayout.addView(buttonRegister);

    }

    /**
     * Builds the guest section. It has an optional row with the guest count and plus and minus
     * buttons, an optional check-in-all button, then one block per guest with register, unregister
     * and open buttons. Nothing is built unless the invited-parent preference is on. If any step
     * throws, the exception is printed and the section is left partly built.
     */
    private void addInvitedPeopleToParticipantDialog(final Participant participant, LinearLayout.LayoutParams buttonLayoutParams, LinearLayout linearLayout) {

        // Managing guest registration
        if(MeetMe.getInstance().getPreferenceInterface().getInvitedParentCheck()) {

            // The Realm opened here is also used by the guest query further down, so that query
            // and the loop over its results must stay inside this try block, before the finally
            // closes the Realm.
            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
            try {

                // The count row needs both the plus-button preference and online mode, because
                // both of its buttons work through the web interface. The check-in-all button and
                // the guest list below are built either way.
                if(MeetMe.getInstance().getPreferenceInterface().getShowPlusButtonForGuests() && !MeetMe.getInstance().getPreferenceInterface().getOffline()) {

                    // layout horizontal plus and per guest
                    LinearLayout LinearLayout = new LinearLayout(this);
                    LinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.setGravity(Gravity.LEFT);
                    LinearLayout.setLayoutParams(buttonLayoutParams);

                    // Layout properties
                    LinearLayout.LayoutParams  textViewLayoutParams = new LinearLayout.LayoutParams (0,100,3);
                    LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams (0,100,1);
                    // The buttons get only top and bottom margins, while the text also gets side
                    // margins. All margins are read from dimension resources and truncated to int
                    // pixels.
                    buttonLayoutParams2.setMargins(0, (int) getResources().getDimension(R.dimen.view_margin_y), 0, (int) getResources().getDimension(R.dimen.view_margin_y));
                    textViewLayoutParams.setMargins((int) getResources().getDimension(R.dimen.view_margin_x), (int) getResources().getDimension(R.dimen.view_margin_y), (int) getResources().getDimension(R.dimen.view_margin_x), (int) getResources().getDimension(R.dimen.view_margin_y));
                    // Text total guests
                    TextView textView = new TextView(this);
                    // A null guest count is shown as the text "null", because string concatenation
                    // turns null into that text.
                    textView.setText(getString(R.string.total_guests) + " " + participant.getContact().getNum_guests());
                    textView.setLayoutParams(textViewLayoutParams);
                    textView.setTextSize(12);
                    textView.setGravity(Gravity.LEFT);
                    LinearLayout.addView(textView);

                    // Button plus
                    Button buttonPlus = new Button(this);
                    buttonPlus.setLayoutParams(buttonLayoutParams2);
                    buttonPlus.setText("+");
                    buttonPlus.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                            // Show progress
                            final ProgressDialog dialog = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("getting_data",null), true);

                            // Add one guest (success, failure)
                            MeetMe.getInstance().getWebInterface().editContactPlusMinusGuest(true, participant.getContact_id(), participant.getId(), new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message message) {

                                    try {
                                        // Short pause on the callback's thread before the guest
                                        // list is read. If the sleep is interrupted, the exception
                                        // is printed and the flow continues.
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                    Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                    try {
                                        // Guest query on this thread's Realm. Its size before any
                                        // change is logged, so it can be compared with the size
                                        // the listener logs later.
                                        final RealmResults<Participant> guestParticipants = MeetMe.getInstance().getParentParticipants(realm, participant.getId(), true);
                                        LogInterface.writeLog("Api GUESTS", "PRE1 NUMERO:" + guestParticipants.size());
                                        // A one-element array lets the anonymous listener change
                                        // this flag. The flag limits the listener to one
                                        // registration even if it fires several times.
                                        final Boolean[] guestFoundToAccreditate = {false};
                                        // Realm calls this listener when the guest results change,
                                        // for example when the new guest arrives through the page
                                        // fetch below.
                                        guestParticipants.addChangeListener(new RealmChangeListener() {
                                            @Override
                                            public void onChange(Object o) {
                                                try {
                                                    // The guests are queried again through the overload
                                                    // without a Realm argument instead of reading the
                                                    // outer results.
                                                    final RealmResults<Participant> guestParticipants = MeetMe.getInstance().getParentParticipants(participant.getId(), true);
                                                    LogInterface.writeLog("Api GUESTS", "ONCHANGE NUMERO:" + guestParticipants.size());
                                                    // next step
                                                    dialog.dismiss();
                                                    setupRecycler();
                                                    // Example: with guests A (registered), B (null time)
                                                    // and C ("<null>"), B is registered and the loop
                                                    // returns before it reaches C. Both null and the
                                                    // literal "<null>" count as not registered. If no
                                                    // guest is unregistered, the participant dialog is
                                                    // reopened instead. On later firings, once the flag
                                                    // is set, the loop still returns at the first
                                                    // unregistered guest but does not register again.
                                                    for (Participant subParticipant : guestParticipants) {
                                                        LogInterface.writeLog("Api GUESTS", "PARTECIPANTE:" + subParticipant.toString());
                                                        if (subParticipant.getRegistration_time() == null || subParticipant.getRegistration_time().equals("<null>")) {
                                                            if (!guestFoundToAccreditate[0]) {
                                                                guestFoundToAccreditate[0] = true;
                                                                LogInterface.writeLog("Api GUESTS", "REGISTER:" + subParticipant.toString());
                                                                registerParticipant(participant, true, dialogInterfaceParticipant, subParticipant, null, (timestamper != null ? Constants.DIRECTION_IN : null)); //Timestamp
                                                            }
                                                            return;
                                                        }
                                                    }
                                                    openParticipantDialog(participant);
                                                }catch(Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }finally {
                                        MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                    }

                                    // Time of the request in whole seconds, taken before the fetch
                                    // starts; for example, 123456789 ms becomes 123456 after
                                    // integer division. It is stored only on success, under the
                                    // current user's id.
                                    final Long timeLastSyncParticipants = System.currentTimeMillis() / 1000L;
                                    MeetMe.getInstance().getWebInterface().participantForPage(1, new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(Message message) {
                                            MeetMe.getInstance().getPreferenceInterface().setLastSyncParticipant(timeLastSyncParticipants, MeetMe.getInstance().getCurrentUser().getId());
                                            // After 5000 ms, the UI-thread block dismisses the
                                            // progress dialog and reopens the participant dialog
                                            // only if the progress dialog is still showing, which
                                            // means the change listener has not already handled
                                            // it. setupRecycler runs in both cases.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // runOnUiThread calls run() on the Thread object it
                                                    // is given. That Thread is never started, so its
                                                    // body runs on the UI thread.
                                                    runOnUiThread(new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                if (dialog != null && dialog.isShowing()) {
                                                                    dialog.dismiss();
                                                                    openParticipantDialog(participant);
                                                                }
                                                                setupRecycler();
                                                            }catch(Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }));
                                                }
                                            }, 5000);
                                            return false;
                                        }
                                    }, new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(Message message) {
                                            dialog.dismiss();
                                            setupRecycler();
                                            if (dialogInterfaceParticipant != null)
                                                dialogInterfaceParticipant.dismiss();
                                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                            try {
                                                // Uses the same unregistered test as the listener: a
                                                // null time or the literal "<null>".
                                                for (Participant subParticipant : MeetMe.getInstance().getParentParticipants(realm, participant.getId(), true)) {
                                                    if (subParticipant.getRegistration_time() == null || subParticipant.getRegistration_time().equals("<null>")) {
                                                        registerParticipant(participant, true, dialogInterfaceParticipant, subParticipant, null, (timestamper != null ? Constants.DIRECTION_IN : null)); //Timestamp
                                                        return false;
                                                    }
                                                }
                                                if (dialogInterfaceParticipant != null)
                                                    dialogInterfaceParticipant.dismiss();
                                                // The participant is read again by id, so the dialog
                                                // shows the stored record rather than the object
                                                // captured when the dialog was built.
                                                openParticipantDialog(MeetMe.getInstance().getParticipant(participant.getId()));
                                            }catch (Exception e) {
                                                e.printStackTrace();
                                            }finally {
                                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                            }
                                            return false;
                                        }
                                    });
                                    return false;
                                }
                            }, new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message message) {
                                    dialog.dismiss();
                                    return false;
                                }
                            });
                        }
                    });
                    LinearLayout.addView(buttonPlus);

                    // Button minus
                    Button buttonMinus = new Button(this);
                    // Minus is enabled only when the count is non-null and not zero: 2 enables it,
                    // while 0 or null disables it.
                    if(participant.getContact().getNum_guests() != null && !participant.getContact().getNum_guests().equals(0))
                        buttonMinus.setEnabled(true);
                    else
                        buttonMinus.setEnabled(false);
                    buttonMinus.setLayoutParams(buttonLayoutParams2);
                    buttonMinus.setText("-");
                    buttonMinus.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                            // Show progress
                            final ProgressDialog dialog = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("getting_data",null), true);


                            // Remove 1
                            MeetMe.getInstance().getWebInterface().editContactPlusMinusGuest(false, participant.getContact_id(), participant.getId(), new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message message) {

                                    try {
                                        // This pause is longer than the 100 ms the plus path waits
                                        // before its list fetch.
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                    // Get new list
                                    final Long timeLastSyncParticipants = System.currentTimeMillis() / 1000L;
                                    MeetMe.getInstance().getWebInterface().participantForPage(1,new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(Message message) {
                                            MeetMe.getInstance().getPreferenceInterface().setLastSyncParticipant(timeLastSyncParticipants, MeetMe.getInstance().getCurrentUser().getId());
                                            dialog.dismiss();
                                            setupRecycler();
                                            if(dialogInterfaceParticipant != null)
                                                dialogInterfaceParticipant.dismiss();
                                            openParticipantDialog(MeetMe.getInstance().getParticipant(participant.getId()));
                                            return false;
                                        }
                                    }, new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(Message message) {
                                            dialog.dismiss();
                                            setupRecycler();
                                            if(dialogInterfaceParticipant != null)
                                                dialogInterfaceParticipant.dismiss();
                                            openParticipantDialog(MeetMe.getInstance().getParticipant(participant.getId()));
                                            return false;
                                        }
                                    });
                                    return false;
                                }
                            }, new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message message) {
                                    dialog.dismiss();
                                    return false;
                                }
                            });
                        }
                    });
                    LinearLayout.addView(buttonMinus);
                    // The finished count row is added to the caller's layout only after both
                    // buttons are in it.
                    linearLayout.addView(LinearLayout);
                }

                // Get guest
                // TODO come gestire timeout
                RealmResults<Participant> subParticipantsToAccreditate = MeetMe.getInstance().getParentParticipants(realm, participant.getId(), true);
                // The check-in-all button appears only when the guest count is positive. Its label
                // adds the count after a space, so a count of 3 ends the label with " 3".
                if(participant.getContact().getNum_guests() != null && participant.getContact().getNum_guests() > 0){

                    // Button for accredit all guests like a button for check-in
                    Button buttonCheckIn = new Button(this);
                    buttonCheckIn.setLayoutParams(buttonLayoutParams);

                    buttonCheckIn.setText(MeetMe.getInstance().getLanguageInterface().getString("guest_register",null) + " " + participant.getContact().getNum_guests());
                    buttonCheckIn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                            // Show progress
                            final ProgressDialog dialog = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("getting_data",null), true);

                            // Check-in all
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                // Registers every guest whose time is null or "<null>", passing no
                                // owning participant, dialog handle or position, so these calls do
                                // not touch the open dialog.
                                for (Participant subParticipant : MeetMe.getInstance().getParentParticipants(realm, participant.getId(), true)) {

                                    if (subParticipant.getRegistration_time() == null || subParticipant.getRegistration_time().equals("<null>")) {
                                        registerParticipant(null, false, null, subParticipant, null, (timestamper != null ? Constants.DIRECTION_IN : null)); //Timestamp
                                    }
                                }

                                // After 2 seconds, reopen the dialog or register the main participant
                                new Thread(new Runnable() {
                                    public void run() {
                                        try {
                                            Thread.sleep(2000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        runOnUiThread(new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                                // The captured participant's time decides the next
                                                // step. If it is set and is not "<null>", the dialog
                                                // reopens with the participant read again by id.
                                                // Otherwise the main participant is registered too,
                                                // with its position from getItems().indexOf.
                                                if(participant.getRegistration_time() != null && !participant.getRegistration_time().equals("<null>")) {
                                                    openParticipantDialog(MeetMe.getInstance().getParticipant(participant.getId()));
                                                } else {
                                                    registerParticipant(participant, true, dialogInterfaceParticipant, participant, getItems().indexOf(participant), (timestamper != null ? Constants.DIRECTION_IN : null)); //Timestamp
                                                }
                                            }
                                        }));
                                    }
                                }).start();
                            }catch (Exception e){
                                e.printStackTrace();
                            }finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }
                        }
                    });
                    linearLayout.addView(buttonCheckIn);

                }

                // Display list
                for (Participant subparticipant : subParticipantsToAccreditate) {

                    LinearLayout LinearLayoutLista = new LinearLayout(this);
                    LinearLayoutLista.setOrientation(LinearLayout.VERTICAL);
                    LinearLayoutLista.setGravity(Gravity.LEFT);
                    LinearLayoutLista.setLayoutParams(buttonLayoutParams);
                    LinearLayoutLista.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                    // Name
                    addTextViewToPopup(LinearLayoutLista, subparticipant.getLocal_sort());
                    // Data registration
                    if (subparticipant.getRegistration_time() != null) {

                        String date = "";
                        if (subparticipant.getRegistration_time() != null) {
                            try {
                                // A numeric time is parsed as an int and formatted with the
                                // pattern shown; any other text is shown unchanged. If parsing or
                                // formatting throws, for example for a digit string above
                                // 2147483647, date stays empty and the label shows only the
                                // caption.
                                date = isNumeric(subparticipant.getRegistration_time()) ? DateConverter.getFormattedDateFromInteger(Integer.parseInt(subparticipant.getRegistration_time()), "HH:mm:ss dd/MM/yyyy") : subparticipant.getRegistration_time();
                            } catch (Exception ignored) {
                            }
                        }
                        addTextViewToPopup(LinearLayoutLista, MeetMe.getInstance().getLanguageInterface().getString("accreditation_time",null) + " " + date);
                        // Button delete
                        Button buttonRegister = new Button(this);
                        buttonRegister.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unregister, 0, 0, 0);
                        buttonRegister.setLayoutParams(buttonLayoutParams);
                        buttonRegister.setText(R.string.unregister);
                        // A final copy lets the click handler capture this iteration's guest.
                        final Participant participantListItem = subparticipant;
                        buttonRegister.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                // The position is found at click time by comparing ids with the
                                // adapter's items, and -1 is passed if the guest is not in the
                                // list. For example, items with ids 7, 9 and 12 and a guest with
                                // id 9 give position 1.
                                Integer partPosition = -1;
                                for (int i = 0; i < participantAdapter.getItems().size(); i++)
                                    if (participantAdapter.getItems().get(i).getId().equals(participantListItem.getId())) {
                                        partPosition = i;
                                        break;
                                    }
                                // Unregisters the guest with the main participant as owner but
                                // with no dialog handle.
                                unregisterParticipant(participant, true, null, participantListItem, partPosition);
                            }
                        });
                        LinearLayoutLista.addView(buttonRegister);
                    } else {
                        // An unregistered guest gets entrance and exit buttons when timestamper is
                        // set, or else one accreditation button. Each button finds its list
                        // position the same way as the unregister button.
                        if (timestamper != null) {

                            // Button accreditation in
                            Button buttonRegisterSubParticipant = new Button(this);
                            buttonRegisterSubParticipant.setCompoundDrawablesWithIntrinsicBounds(R.drawable.in, 0, 0, 0);
                            buttonRegisterSubParticipant.setLayoutParams(buttonLayoutParams);
                            buttonRegisterSubParticipant.setText(MeetMe.getInstance().getLanguageInterface().getString("entrance", null));

                            final Participant participantListItem01 = subparticipant;
                            buttonRegisterSubParticipant.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    Integer partPosition = -1;
                                    for (int i = 0; i < participantAdapter.getItems().size(); i++)
                                        if (participantAdapter.getItems().get(i).getId().equals(participantListItem01.getId())) {
                                            partPosition = i;
                                            break;
                                        }

                                    // Passes null as the dialog handle, unlike the main
                                    // participant's buttons, which pass
                                    // dialogInterfaceParticipant.
                                    registerParticipant(participant, true, null, participantListItem01, partPosition, (timestamper != null ? Constants.DIRECTION_IN : null)); //Timestamp
                                }
                            });
                            LinearLayoutLista.addView(buttonRegisterSubParticipant);

                            buttonRegisterSubParticipant = new Button(this);
                            buttonRegisterSubParticipant.setCompoundDrawablesWithIntrinsicBounds(R.drawable.out, 0, 0, 0);
                            buttonRegisterSubParticipant.setLayoutParams(buttonLayoutParams);
                            buttonRegisterSubParticipant.setText(MeetMe.getInstance().getLanguageInterface().getString("exit", null));
                            final Participant participantListItem02 = subparticipant;
                            buttonRegisterSubParticipant.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    Integer partPosition = -1;
                                    for (int i = 0; i < participantAdapter.getItems().size(); i++)
                                        if (participantAdapter.getItems().get(i).getId().equals(participantListItem02.getId())) {
                                            partPosition = i;
                                            break;
                                        }

                                    // Exit differs from entrance only by DIRECTION_OUT.
                                    registerParticipant(participant, true, null, participantListItem02, partPosition, (timestamper != null ? Constants.DIRECTION_OUT : null)); //Timestamp
                                }
                            });
                            LinearLayoutLista.addView(buttonRegisterSubParticipant);

                        } else {
                            // Button accreditation
                            Button buttonRegisterSubParticipant = new Button(this);
                            buttonRegisterSubParticipant.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accreditation, 0, 0, 0);
                            buttonRegisterSubParticipant.setLayoutParams(buttonLayoutParams);
                            buttonRegisterSubParticipant.setText(R.string.accreditation);

                            final Participant participantListItem03 = subparticipant;
                            buttonRegisterSubParticipant.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    Integer partPosition = -1;
                                    for (int i = 0; i < participantAdapter.getItems().size(); i++)
                                        if (participantAdapter.getItems().get(i).getId().equals(participantListItem03.getId())) {
                                            partPosition = i;
                                            break;
                                        }

                                    // timestamper is read again at click time, so this passes null
                                    // unless timestamper was set after the block was built.
                                    registerParticipant(participant, true, null, participantListItem03, partPosition, (timestamper != null ? Constants.DIRECTION_IN : null)); //Timestamp
                                }
                            });
                            LinearLayoutLista.addView(buttonRegisterSubParticipant);
                        }
                    }
                    // Apri dialog
                    if (getResources().getString(R.string.open_invited_profile_button).equals("true")) {
                        Button buttonDialog = new Button(this);
                        buttonDialog.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dialog, 0, 0, 0);
                        buttonDialog.setLayoutParams(buttonLayoutParams);
                        buttonDialog.setText(R.string.open_dialog);
                        final Participant participantListItem = subparticipant;
                        buttonDialog.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                // The current dialog is closed before the guest's dialog opens, so
                                // the two do not stack.
                                if (dialogInterfaceParticipant != null)
                                    dialogInterfaceParticipant.dismiss();
                                openParticipantDialog(participantListItem);
                            }
                        });
                        LinearLayoutLista.addView(buttonDialog);
                    }

                    linearLayout.addView(LinearLayoutLista);
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // Closes the Realm opened at the top of this method, even when a step above has
                // thrown.
                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
            }
        }
    }

}
