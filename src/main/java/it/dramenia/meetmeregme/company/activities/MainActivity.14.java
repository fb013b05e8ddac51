package it.dramenia.meetmeregme.company.activities;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import io.realm.Realm;
import io.realm.RealmResults;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.TSLLogic.TSLBluetoothDeviceActivity;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.OtherSession;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantSession;
import it.dramenia.meetmeregme.models.ParticipantSessionTimes;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.CustomToast;
import it.dramenia.meetmeregme.utilities.DateConverter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Accreditation screen. It checks a scanned or selected participant against the current session
 * and timestamper, then registers the entry online or offline.
 */
public class MainActivity extends TSLBluetoothDeviceActivity {


    /**
     * Current timestamper and session. When either is null, the enrolment gate in
     * accreditParticipantLogic is skipped.
     */
    Integer timestamper;
    Integer session;

    /**
     * Last error dialog shown after a failed registration. It is dismissed before a new one
     * replaces it.
     */
    private DialogInterface dialogInterfaceParticipant;

    /**
     * Decides whether an entry may proceed, shows a confirmation or denial dialog when needed, and
     * otherwise calls accreditParticipant. Dialog confirmations call accreditParticipant later,
     * after this method has returned.
     */
    private void accreditParticipantLogic(final Participant thisParticipant,
                                          final Boolean openDialogAfter,
                                          final DialogInterface closeDialogInterface,
                                          final Participant participant,
                                          final Integer position,
                                          final Integer direction,
                                          final String request,
                                          final Boolean bypassControl, final Participant finalThisParticipant,final String temperature) {
        // Looked up before any gate because the dialogs below read the alternative session and
        // timestamper ids from it. It is dereferenced without a null check at every use.
        final OtherSession otherSession = MeetMe.getInstance().hasParticipantSomeSessionToEnter(finalThisParticipant.getId(), session, timestamper);

        // This block runs only when a session and timestamper are both selected, the participant
        // is not enrolled in them, and the action is not a signal. Every branch inside ends with a
        // return, except when bypassControl is true and the build flag is off, in which case the
        // checks below still run.
        if(!MeetMe.getInstance().isParticipantInSession(finalThisParticipant.getId(), session, timestamper) &&
                session!=null && timestamper!=null && direction!=Constants.DIRECTION_SIGNAL) {

            String allowed = "";

            Realm r = MeetMe.getInstance().getRealmInterface().getRealmInThread();
            try {
                // The link query only decides whether the participant has any undeleted enrolment
                // in this session. The lists are filtered again below because a parent match does
                // not narrow its linked lists.
                Participant p = r.where(Participant.class)
                        .equalTo("id", finalThisParticipant.getId())
                        .equalTo("participantSessions.deleted", 0)
                        .equalTo("participantSessions.session_id", session).findFirst();
                if (p != null) {
                    RealmResults<ParticipantSession> sessions = p.getParticipantSessions().where().equalTo("session_id", session).equalTo("deleted", 0).findAll();
                    if (sessions.size() > 0) {
                        for (ParticipantSession ps : sessions) {
                            RealmResults<ParticipantSessionTimes> participantSessionTimes = p.getParticipantSessionTimes().where().equalTo("participant_session_id", ps.getId()).equalTo("deleted", 0).findAll();
                            if (participantSessionTimes != null) {
                                for (ParticipantSessionTimes pst : participantSessionTimes) {
                                    String startString = pst.getStart_date() + " " + pst.getStart_time();
                                    String endString = pst.getEnd_date() + " " + pst.getEnd_time();
                                    Long start = DateConverter.getLongFromString(startString, "yyyy-MM-dd HH:mm:ss");
                                    DateConverter.getLongFromString(endString, "yyyy-MM-dd HH:mm:ss");
                                    // Each slot start is converted from milliseconds to whole
                                    // seconds before formatting. The first entry is prefixed with
                                    // two newlines and later ones with one, so two slots give
                                    // "\n\n05 Mar\n06 Mar".
                                    allowed += (allowed.length() == 0 ? "\n\n" : "\n") + DateConverter.getFormattedDateFromInteger((int) (start / 1000), "dd MMM");
                                }
                            }
                        }
                    }
                }
            } catch(Exception ex) {
                // A failure leaves allowed holding whatever dates were appended before it, and the
                // dialogs below are still shown with that partial text.
                ex.printStackTrace();
            } finally {
                // A Realm opened for this thread is closed here even when the query throws.
                // Objects read from it must not be used after this point.
                MeetMe.getInstance().getRealmInterface().closeRealmInThread(r);
            }

            // VIP with another enterable session: confirming enters the current session and
            // timestamper, not the alternative ones.
            if(MeetMe.getInstance().isParticipantVip(participant.getId()) && otherSession.isHasOtherSession() && MeetMe.getInstance().isBuildPrada()) {
                new AlertDialog.Builder(this)
                        .setTitle(MeetMe.getInstance().getLanguageInterface().getString("vip", null))
                        .setMessage(MeetMe.getInstance().getLanguageInterface().getString("vip_click_to_enter", null))

                        .setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("enter", null), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                accreditParticipant(thisParticipant, temperature, openDialogAfter, closeDialogInterface, participant, timestamper, session, position, direction, request, bypassControl, finalThisParticipant);
                            }
                        })
                        .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // User cancelled the dialog
                            }
                        }).show();
                return;
            } else if(otherSession.isHasOtherSession() && MeetMe.getInstance().isBuildPrada()) {
                // Non-VIP with another enterable session: confirming enters the alternative
                // session and timestamper from otherSession, and the message lists the allowed
                // dates.
                new AlertDialog.Builder(this)
                        .setTitle(MeetMe.getInstance().getLanguageInterface().getString("session_today", null))
                        .setMessage(MeetMe.getInstance().getLanguageInterface().getString("denied_at_this_time", null) + "\n" + allowed + "\n" + MeetMe.getInstance().getLanguageInterface().getString("session_today_click_to_enter", null))

                        .setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("enter", null), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                accreditParticipant(thisParticipant, temperature, openDialogAfter, closeDialogInterface, participant, otherSession.getTimestamperId(), otherSession.getSessionId(), position, direction, request, bypassControl, finalThisParticipant);
                            }
                        })
                        .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // User cancelled the dialog
                            }
                        }).show();
                return;
            } else if(!otherSession.isHasOtherSession() && MeetMe.getInstance().isBuildPrada()) {
                // Under the build flag, having no other session ends the attempt with a toast
                // listing the allowed dates.
                CustomToast.makeNegativeToast(this, MeetMe.getInstance().getLanguageInterface().getString("no_more_entrances", null) + allowed);
                return;
            } else if (!bypassControl) {
                // With the timeslot error preference set, the list of other start times replaces
                // the allowed dates.
                String otherDayLabel = allowed;
                if(MeetMe.getInstance().getPreferenceInterface().getTimeslotError())
                    otherDayLabel = MeetMe.getInstance().getOtherStartTimeSessionsForParticipant(finalThisParticipant.getId(),session, timestamper);

                if(MeetMe.getInstance().getPreferenceInterface().getSignalIfDenied()) {
                    new AlertDialog.Builder(this)
                        .setMessage(MeetMe.getInstance().getLanguageInterface().getString("denied_at_this_time", null) + otherDayLabel)

                        .setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("signal", null), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // A denied entry can be reported as a signal. The signal direction
                                // skips both gates in this method when it comes back through.
                                registerParticipant(null, false, null, participant, null, Constants.DIRECTION_SIGNAL);
                            }
                        })
                        .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // User cancelled the dialog
                            }
                        }).show();
                } else
                    CustomToast.makeNegativeToast(this, MeetMe.getInstance().getLanguageInterface().getString("denied_at_this_time", null) + otherDayLabel);

                return;
            }
        }

        // An inactive session stops every direction except signal. bypassControl only suppresses
        // the message; it still returns.
        if(!isSessionActive() && direction != Constants.DIRECTION_SIGNAL) {
            if (!bypassControl) {
                if(MeetMe.getInstance().getPreferenceInterface().getSignalIfDenied()) {
                    new AlertDialog.Builder(this)
                            .setMessage(MeetMe.getInstance().getLanguageInterface().getString("denied", null))

                            .setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("signal", null), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    registerParticipant(null, false, null, participant, null, Constants.DIRECTION_SIGNAL);
                                }
                            })
                            .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // User cancelled the dialog
                                }
                            }).show();
                } else
                    CustomToast.makeNegativeToast(this, MeetMe.getInstance().getLanguageInterface().getString("denied", null));
            }

            return;
        }

        // An enrolled participant needs an explicit confirmation under the build flag. Otherwise a
        // positive toast is shown and registration goes ahead directly.
        if(timestamper != null && session != null && finalThisParticipant != null && MeetMe.getInstance().isParticipantInSession(finalThisParticipant.getId(), session, timestamper)) {
            if(MeetMe.getInstance().isBuildPrada()) {
                if(MeetMe.getInstance().isParticipantVip(participant.getId())) {
                    new AlertDialog.Builder(this)
                            .setTitle(MeetMe.getInstance().getLanguageInterface().getString("vip", null))
                            .setMessage(MeetMe.getInstance().getLanguageInterface().getString("vip_click_to_enter", null))

                            .setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("enter", null), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    accreditParticipant(thisParticipant, temperature, openDialogAfter, closeDialogInterface, participant, timestamper, session, position, direction, request, bypassControl, finalThisParticipant);
                                }
                            })
                            .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // User cancelled the dialog
                                }
                            }).show();
                    return;
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle(MeetMe.getInstance().getLanguageInterface().getString("session_today", null))
                            .setMessage(MeetMe.getInstance().getLanguageInterface().getString("session_today_click_to_enter", null))

                            .setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("enter", null), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Confirming here passes the ids from otherSession rather than
                                    // the current session and timestamper.
                                    accreditParticipant(thisParticipant, temperature, openDialogAfter, closeDialogInterface, participant, otherSession.getTimestamperId(), otherSession.getSessionId(), position, direction, request, bypassControl, finalThisParticipant);
                                }
                            })
                            .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // User cancelled the dialog
                                }
                            }).show();

                    return;
                }
            } else {
                CustomToast.makePositiveToast(this, MeetMe.getInstance().getLanguageInterface().getString("allowed", null));
            }
        }

        Participant realParticipant = finalThisParticipant;
        // With no participant given, the list row at position is used. position must be within the
        // bounds of getItems().
        if(realParticipant == null && position != null && position >=0) {
            RealmResults<Participant> any = getItems();
            realParticipant = any.get(position);
        }

        accreditParticipant(thisParticipant, temperature, openDialogAfter, closeDialogInterface, participant, timestamper, session, position, direction, request, bypassControl, realParticipant);
    }

    /**
     * Registers one entry with the given ids. Offline mode stores it locally; online mode writes
     * the day file and then calls the server.
     */
    private void accreditParticipant(final Participant thisParticipant, final String temperature, final Boolean openDialogAfter, final DialogInterface closeDialogInterface, final Participant participant, final Integer timestamper, final Integer session, final Integer position, final Integer direction, final String request, final Boolean bypassControl, final Participant finalThisParticipant) {

        // Offline mode records the registration locally and refreshes the graph without calling
        // the server. closeDialogInterface is not cancelled on this path.
        if(MeetMe.getInstance().getPreferenceInterface().getOffline()) {
            registerParticipantOffline(finalThisParticipant.getId(), position, direction, request, temperature);
            if ((Constants.show_participant_dialog_after_found || openDialogAfter || MeetMe.getInstance().getPreferenceInterface().getDisclaimer())) {
                if (!bypassControl)
                    openParticipantDialog(thisParticipant != null ? thisParticipant : participant);
            }
            setGraph();
        } else {

            // Whole seconds since the epoch as text, so 1700000000123 ms becomes "1700000000".
            String halfSeconds = String.valueOf(System.currentTimeMillis() / 1000);
            // The entry is written to the day file before the request, so it exists whatever the
            // server answers.
            writeRegistrationToTodayFile(halfSeconds,MeetMe.getInstance().getCurrentEvent().getId(), timestamper, session, direction, finalThisParticipant.getContact().getId(), finalThisParticipant.getId(),request);
            // The progress dialog is dismissed in the error callback, or handed to
            // handlePositiveRegister on success.
            final ProgressDialog dialog = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress", null), true);

            // The first callback handles success and the second handles failure.
            MeetMe.getInstance().getWebInterface().register(MeetMe.getInstance().getCurrentEvent().getId(), timestamper, session, direction, finalThisParticipant.getContact().getId(), null, request, temperature, new Handler.Callback() {

                @Override
                public boolean handleMessage(final Message message) {

                    // For exhibitors, the account is refreshed first. The register reply is then
                    // handled the same way whether the refresh succeeds or fails, and the
                    // refresh's own message is ignored.
                    if (MeetMe.getInstance().isExhibitor()) {
                        MeetMe.getInstance().getWebInterface().participant_account(participant.getId(), new Handler.Callback() {
                            @Override
                            public boolean handleMessage(android.os.Message msg) {
                                handlePositiveRegister(message, finalThisParticipant, position, openDialogAfter, thisParticipant, participant, dialog);

                                return false;
                            }
                        }, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(android.os.Message msg) {
                                handlePositiveRegister(message, finalThisParticipant, position, openDialogAfter, thisParticipant, participant, dialog);

                                return false;
                            }
                        });
                    } else
                        handlePositiveRegister(message, finalThisParticipant, position, openDialogAfter, thisParticipant, participant, dialog);

                    return false;
                }


            }, new Handler.Callback() {
                @Override
                public boolean handleMessage(final Message message) {
                    try {
                        if (dialog != null)
                            dialog.dismiss();

                        String delims = getString(R.string.server_error);

                        // The language key for the session-terminated text is itself read from a
                        // string resource.
                        if (message.what == 403) {//code == 403
                            delims = MeetMe.getInstance().getLanguageInterface().getString(getString(R.string.session_terminated), null);
                        } else if (message.obj instanceof JSONObject) {
                            // For an exhibitor request, a JSON error reply is handled like a
                            // success after the account refresh. The early return skips the error
                            // dialogs below, even though the progress dialog has already been
                            // dismissed.
                            if (MeetMe.getInstance().isExhibitor() && request != null) {
                                MeetMe.getInstance().getWebInterface().participant_account(participant.getId(), new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(android.os.Message msg) {
                                        handlePositiveRegister(message, finalThisParticipant, position, openDialogAfter, thisParticipant, participant, dialog);

                                        return false;
                                    }
                                }, new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(android.os.Message msg) {
                                        handlePositiveRegister(message, finalThisParticipant, position, openDialogAfter, thisParticipant, participant, dialog);

                                        return false;
                                    }
                                });

                                return false;
                            } else if (((JSONObject) message.obj).has("message")) {
                                try {
                                    delims = ((JSONObject) message.obj).getString("message");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (Constants.showHtmlErrors && message.obj instanceof String && ((String) message.obj).toLowerCase().startsWith("<!doctype html>")) {
                            delims = (String) message.obj;
                        }

                        // Only one error dialog is kept open at a time. The field always holds the
                        // latest one.
                        if (dialogInterfaceParticipant != null)
                            dialogInterfaceParticipant.dismiss();

                        // bypassControl hides all error feedback, although the progress dialog is
                        // still dismissed.
                        if (!bypassControl) {
                            if (!MeetMe.getInstance().isBuildPrada()) {
                                // A reply containing this text, matched case-insensitively, counts
                                // as a positive outcome and is shown as a toast instead of a
                                // dialog.
                                if (delims.toLowerCase().contains("aggiunta presenza")) {
                                    CustomToast.makePositiveToast(MainActivity.this, delims);
                                } else {

                                    dialogInterfaceParticipant =
                                            new AlertDialog.Builder(MainActivity.this)
                                                    .setMessage(delims)
                                                    .setNeutralButton(MeetMe.getInstance().getLanguageInterface().getString("ok", null), new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int whichButton) {
                                                            dialog.cancel();
                                                        }
                                                    })
                                                    .setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("open_dialog", null), new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int whichButton) {
                                                            openParticipantDialog(participant);
                                                        }
                                                    }).show();

                                }

                                // Even after an error, the participant dialog opens when
                                // disclaimers are enabled and the participant lacks a required
                                // one.
                                if (MeetMe.getInstance().getPreferenceInterface().getDisclaimer() && MeetMe.getInstance().hasDisclaimers() && !MeetMe.getInstance().hasRequiredParticipantDisclaimers(participant.getId(), MeetMe.getInstance().getRealmInterface().getRealm()))
                                    openParticipantDialog(participant);
                            } else {
                                // Under the build flag, errors use the red alert layout, which has
                                // a single cancel button.
                                LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                                View v = inflater.inflate(R.layout.alert_red, null);

                                final AlertDialog deleteDialog = new AlertDialog.Builder(MainActivity.this).create();
                                deleteDialog.setView(v);

                                ((Button)v.findViewById(R.id.button)).setText(getResources().getString(android.R.string.cancel));
                                ((TextView)v.findViewById(R.id.text)).setText(delims);

                                v.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        deleteDialog.dismiss();
                                    }
                                });

                                deleteDialog.show();
                            }
                        }
                    } catch(Exception ex) {
                        ex.printStackTrace();
                    }
                    return false;
                }
            });

            // Cancelled as soon as the request is sent, without waiting for the reply.
            if (closeDialogInterface != null)
                closeDialogInterface.cancel();
        }
    }

    /**
     * Overload that passes false for the final flag of the full handler.
     */
    private void handlePositiveRegister(Message message, Participant finalThisParticipant, Integer position, Boolean openDialogAfter, Participant thisParticipant, Participant participant, ProgressDialog dialog) {
        handlePositiveRegister(message, finalThisParticipant, position, openDialogAfter, thisParticipant, participant, dialog, false);
    }

}
