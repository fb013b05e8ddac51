package it.dramenia.meetmeregme.company.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.TSLLogic.TSLBluetoothDeviceActivity;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.company.adapters.ParticipantRealmAdapter;
import it.dramenia.meetmeregme.interfaces.LogInterface;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.DateConverter;

public class MainActivity extends TSLBluetoothDeviceActivity {

	private ParticipantRealmAdapter participantAdapter;
	/**
	 * When this is non-null, guest rows show entrance and exit buttons and registrations pass
	 * DIRECTION_IN or DIRECTION_OUT; when it is null, the direction passed is null.
	 */
	Integer timestamper=null;

	/**
	 * This is the participant dialog currently open; it is dismissed before another is opened so
	 * that only one is showing.
	 */
	private DialogInterface dialogInterfaceParticipant=null;

	/**
	 * Adds the guest counter controls and one row per invited guest to the participant dialog.
	 */
	private void addInvitedPeopleToParticipantDialog(final Participant participant, LinearLayout.LayoutParams params, LinearLayout layout){
		if (MeetMe.getInstance().getPreferenceInterface().getInvitedParentCheck()) {
			// This Realm is closed in the finally block at 390, so the guest results read at 227
			// are iterated at 276 before that close.
			final Realm realmIntoThread = MeetMe.getInstance().getRealmInterface().getRealmInThread();
			try {
				// The plus and minus controls call the web service, so they are only added when
				// the preference enables them and the app is not offline.
				if (MeetMe.getInstance().getPreferenceInterface().getShowPlusButtonForGuests() && !MeetMe.getInstance().getPreferenceInterface().getOffline()) {
					LinearLayout l = new LinearLayout(this);
					l.setOrientation(LinearLayout.HORIZONTAL);
					l.setGravity(Gravity.LEFT);
					l.setLayoutParams(params);
					// Weights of 3 for the text and 1 for each button split the row 3/5, 1/5 and
					// 1/5; with a width of 0 the space is shared by weight alone.
					LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(0, 100, 3f);
					LinearLayout.LayoutParams parametersGuest = new LinearLayout.LayoutParams(0, 100, 1f);
					parametersGuest.setMargins(0, (int) getResources().getDimension(R.dimen.view_margin_y), 0, (int) getResources().getDimension(R.dimen.view_margin_y));
					parameters.setMargins((int) getResources().getDimension(R.dimen.view_margin_x), (int) getResources().getDimension(R.dimen.view_margin_y), (int) getResources().getDimension(R.dimen.view_margin_x), (int) getResources().getDimension(R.dimen.view_margin_y));
					TextView text = new TextView(this);
					text.setText(getString(R.string.total_guests) + " " + participant.getContact().getNum_guests());
					text.setLayoutParams(parameters);
					text.setTextSize(12f);
					text.setGravity(Gravity.LEFT);
					l.addView(text);
					//bottoni
					Button button = new Button(this);
					button.setLayoutParams(parametersGuest);
					button.setText("+");
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							final ProgressDialog dialog = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("getting_data", null), true);
							MeetMe.getInstance().getWebInterface().editContactPlusMinusGuest(true, participant.getContact_id(), participant.getId(), new Handler.Callback() {
								@Override
								public boolean handleMessage(Message msg) {
									try {
										Thread.sleep(100);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									Realm realmtoClose = MeetMe.getInstance().getRealmInterface().getRealmInThread();
									try {
										RealmResults<Participant> invitedGuests = MeetMe.getInstance().getParentParticipants(realmtoClose, participant.getId(), true);
										LogInterface.writeLog("Api GUESTS","PRE1 NUMERO:"+invitedGuests.size());
										// A one-element array lets the anonymous listener change
										// the flag, so across several change events only the first
										// unregistered guest found is ever registered.
										final Boolean[] found = {false};
										// This listener fires when the guest results change, for
										// example when the page sync below stores the newly added
										// guest.
										invitedGuests.addChangeListener(new RealmChangeListener() {
											@Override
											public void onChange(Object element) {
												try {
													RealmResults<Participant> invitedGuests = MeetMe.getInstance().getParentParticipants(participant.getId(), true);
													LogInterface.writeLog("Api GUESTS", "ONCHANGE NUMERO:" + invitedGuests.size());
													dialog.dismiss();
													setupRecycler();
													for (final Participant participantInvited : invitedGuests) {
														LogInterface.writeLog("Api GUESTS", "PARTECIPANTE:" + participantInvited.toString());
														// Both null and the literal string "<null>" mean
														// "not registered"; the checks at 142, 240 and 256
														// use the same rule.
														if (participantInvited.getRegistration_time() == null || participantInvited.getRegistration_time().equals("<null>")) {
															if (!found[0]) {
																found[0] = true;
																LogInterface.writeLog("Api GUESTS", "REGISTER:" + participantInvited.toString());
																registerParticipant(participant, true, dialogInterfaceParticipant, participantInvited, null, timestamper != null ? Constants.DIRECTION_IN : null);
															}
															// Returning on any unregistered guest means the
															// dialog below reopens only once every guest has a
															// registration time, even after the flag is set.
															return;
														}
													}
													openParticipantDialog(participant);
												}catch (Exception e){e.printStackTrace();}
											}
										});
									} catch (Exception e) {
										e.printStackTrace();
									} finally {
										MeetMe.getInstance().getRealmInterface().closeRealmInThread(realmtoClose);
									}

									// Taken before the request, so the stored sync time is when
									// the sync started, in whole seconds; for example 12,345,678
									// ms becomes 12345.
									final Long timeLastSyncParticipants = System.currentTimeMillis() / 1000;
									MeetMe.getInstance().getWebInterface().participantForPage(1, new Handler.Callback() {
										@Override
										public boolean handleMessage(Message msg) {
											MeetMe.getInstance().getPreferenceInterface().setLastSyncParticipant(timeLastSyncParticipants, MeetMe.getInstance().getCurrentUser().getId());
											// Waits 5000 ms after the sync callback before
											// dismissing the progress dialog and refreshing the
											// list.
											new Handler().postDelayed(new Runnable() {
												@Override
												public void run() {
													runOnUiThread(new Thread(new Runnable() {
														@Override
														public void run() {
															try{
																// The listener may already have dismissed the
																// progress dialog, so the participant dialog is
																// reopened only if it is still showing.
																if (dialog != null && dialog.isShowing()) {
																	dialog.dismiss();
																	openParticipantDialog(participant);
																}
																setupRecycler();
															}catch (Exception e){
																e.printStackTrace();
															}
														}
													}));
												}
											}, 5000);
											// Returning false from a Handler.Callback tells the
											// Handler that the message was not consumed.
											return false;
										}
									}, new Handler.Callback() {
										@Override
										public boolean handleMessage(Message msg) {
											dialog.dismiss();
											setupRecycler();
											if (dialogInterfaceParticipant != null)
												dialogInterfaceParticipant.dismiss();
											Realm realmtoClose = MeetMe.getInstance().getRealmInterface().getRealmInThread();
											try {
												RealmResults<Participant> invitedGuestsResults = MeetMe.getInstance().getParentParticipants(realmtoClose, participant.getId(), true);
												for (final Participant participantInvited : invitedGuestsResults) {
													if (participantInvited.getRegistration_time() == null || participantInvited.getRegistration_time().equals("<null>")) {
														registerParticipant(participant, true, dialogInterfaceParticipant, participantInvited, null, timestamper != null ? Constants.DIRECTION_IN : null);
														return false;
													}
												}
												if (dialogInterfaceParticipant != null)
													dialogInterfaceParticipant.dismiss();
												openParticipantDialog(MeetMe.getInstance().getParticipant(participant.getId()));
											} catch (Exception e) {
												e.printStackTrace();
											} finally {
												MeetMe.getInstance().getRealmInterface().closeRealmInThread(realmtoClose);
											}
											return false;
										}
									});
									return false;
								}
							}, new Handler.Callback() {
								@Override
								public boolean handleMessage(Message msg) {
									// In this second callback of the edit call, only the progress
									// dialog is closed; the list and the participant dialog are
									// left as they were.
									dialog.dismiss();
									return false;
								}
							});
						}
					});
					l.addView(button);
					// The variable is reused for the minus button; the plus button already has its
					// listener and has been added to the row.
					button = new Button(this);
					// The minus button is disabled when the guest count is null or zero, so the UI
					// cannot lower it below zero.
					if (participant.getContact().getNum_guests() != null && !participant.getContact().getNum_guests().equals(0)) {
						button.setEnabled(true);
					} else {
						button.setEnabled(false);
					}
					button.setLayoutParams(parametersGuest);
					button.setText("-");
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							final ProgressDialog dialog = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("getting_data", null), true);
							MeetMe.getInstance().getWebInterface().editContactPlusMinusGuest(false, participant.getContact_id(), participant.getId(), new Handler.Callback() {
								@Override
								public boolean handleMessage(Message msg) {
									try {
										Thread.sleep(500);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									final Long timeLastSyncParticipants = System.currentTimeMillis() / 1000;
									MeetMe.getInstance().getWebInterface().participantForPage(1, new Handler.Callback() {
										@Override
										public boolean handleMessage(Message msg) {
											MeetMe.getInstance().getPreferenceInterface().setLastSyncParticipant(timeLastSyncParticipants, MeetMe.getInstance().getCurrentUser().getId());
											dialog.dismiss();
											setupRecycler();
											if (dialogInterfaceParticipant != null)
												dialogInterfaceParticipant.dismiss();
											openParticipantDialog(MeetMe.getInstance().getParticipant(participant.getId()));
											return false;
										}
									}, new Handler.Callback() {
										@Override
										public boolean handleMessage(Message msg) {
											dialog.dismiss();
											setupRecycler();
											if (dialogInterfaceParticipant != null)
												dialogInterfaceParticipant.dismiss();
											openParticipantDialog(MeetMe.getInstance().getParticipant(participant.getId()));
											return false;
										}
									});
									return false;
								}
							}, new Handler.Callback() {
								@Override
								public boolean handleMessage(Message msg) {
									dialog.dismiss();
									return false;
								}
							});
						}
					});
					l.addView(button);
					layout.addView(l);
				}
				RealmResults<Participant> invitedGuests = MeetMe.getInstance().getParentParticipants(realmIntoThread, participant.getId(), true);
				// The "register guests" button appears only when the contact has a positive guest
				// count.
				if (participant.getContact().getNum_guests() != null && participant.getContact().getNum_guests() > 0) {
					Button button = new Button(this);
					button.setLayoutParams(params);
					button.setText(MeetMe.getInstance().getLanguageInterface().getString("guest_register", null) + " " + participant.getContact().getNum_guests());
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							final ProgressDialog dialog = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("getting_data", null), true);
							Realm realmtoClose = MeetMe.getInstance().getRealmInterface().getRealmInThread();
							try {
								RealmResults<Participant> invitedGuestsResults = MeetMe.getInstance().getParentParticipants(realmtoClose, participant.getId(), true);
								for (final Participant participantInvited : invitedGuestsResults) {
									if (participantInvited.getRegistration_time() == null || participantInvited.getRegistration_time().equals("<null>")) {
										// Each unregistered guest is registered with no parent and
										// no dialog, so nothing is reopened per guest.
										registerParticipant(null, false, null, participantInvited, null, timestamper != null ? Constants.DIRECTION_IN : null);
									}
								}
								// The 2000 ms wait runs on a background thread, so the UI thread
								// is not blocked; the result is then posted back to it.
								Thread thread = new Thread(new Runnable() {
									@Override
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
												if (participant.getRegistration_time() == null || participant.getRegistration_time().equals("<null>")) {
													// indexOf returns -1 when the participant is not
													// among the adapter items.
													registerParticipant(participant, true, dialogInterfaceParticipant, participant, getItems().indexOf(participant), timestamper != null ? Constants.DIRECTION_IN : null);
												} else {
													openParticipantDialog(MeetMe.getInstance().getParticipant(participant.getId()));
												}
											}
										}));
									}
								});
								thread.start();
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								MeetMe.getInstance().getRealmInterface().closeRealmInThread(realmtoClose);
							}
						}
					});
					layout.addView(button);
				}

				for (final Participant participantInvited : invitedGuests) {
					LinearLayout l = new LinearLayout(this);
					l.setOrientation(LinearLayout.VERTICAL);
					l.setGravity(Gravity.LEFT);
					l.setLayoutParams(params);
					l.setBackgroundColor(getResources().getColor(R.color.colorBlue));
					addTextViewToPopup(l, participantInvited.getLocal_sort());
					// Each guest row gets one of three actions: unregister if the guest is
					// registered, entrance and exit if the timestamper is set, or accreditation
					// otherwise.
					if (participantInvited.getRegistration_time() != null) {
						String registration_time = "";
						if (participantInvited.getRegistration_time() != null) {
							try {
								// A numeric time is parsed as an int and formatted; any other text
								// is shown as stored, and a parse failure leaves the time empty.
								registration_time = isNumeric(participantInvited.getRegistration_time()) ? DateConverter.getFormattedDateFromInteger(Integer.parseInt(participantInvited.getRegistration_time()), "HH:mm:ss dd/MM/yyyy") : participantInvited.getRegistration_time();
							} catch (Exception e) {
							}
						}
						addTextViewToPopup(l, MeetMe.getInstance().getLanguageInterface().getString("accreditation_time", null) + " " + registration_time);
						Button button = new Button(this);
						button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unregister, 0, 0, 0);
						button.setLayoutParams(params);
						button.setText(R.string.unregister);
						button.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The position stays -1 when the guest is not in the adapter's
								// list; the search compares ids.
								Integer position = -1;
								for (int pos = 0; pos < MainActivity.this.participantAdapter.getItems().size(); pos++) {
									if (MainActivity.this.participantAdapter.getItems().get(pos).getId().equals(participantInvited.getId())) {
										position = pos;
										break;
									}
								}
								MainActivity.this.unregisterParticipant(participant, true, null, participantInvited, position);
							}
						});
						l.addView(button);
					} else if (timestamper != null) {
						Button button = new Button(this);
						button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.in, 0, 0, 0);
						button.setLayoutParams(params);
						button.setText(MeetMe.getInstance().getLanguageInterface().getString("entrance", null));
						button.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Integer position = -1;
								for (int pos = 0; pos < MainActivity.this.participantAdapter.getItems().size(); pos++) {
									if (MainActivity.this.participantAdapter.getItems().get(pos).getId().equals(participantInvited.getId())) {
										position = pos;
										break;
									}
								}
								MainActivity.this.registerParticipant(participant, true, null, participantInvited, position, timestamper != null ? Constants.DIRECTION_IN : null);
							}
						});
						l.addView(button);

						button = new Button(this);
						button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.out, 0, 0, 0);
						button.setLayoutParams(params);
						button.setText(MeetMe.getInstance().getLanguageInterface().getString("exit", null));
						button.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Integer position = -1;
								for (int pos = 0; pos < MainActivity.this.participantAdapter.getItems().size(); pos++) {
									if (MainActivity.this.participantAdapter.getItems().get(pos).getId().equals(participantInvited.getId())) {
										position = pos;
										break;
									}
								}
								MainActivity.this.registerParticipant(participant, true, null, participantInvited, position, timestamper != null ? Constants.DIRECTION_OUT : null);
							}
						});
						l.addView(button);
					} else {
						Button button = new Button(this);
						button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accreditation, 0, 0, 0);
						button.setLayoutParams(params);
						button.setText(R.string.accreditation);
						button.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Integer position = -1;
								for (int pos = 0; pos < MainActivity.this.participantAdapter.getItems().size(); pos++) {
									if (MainActivity.this.participantAdapter.getItems().get(pos).getId().equals(participantInvited.getId())) {
										position = pos;
										break;
									}
								}
								MainActivity.this.registerParticipant(participant, true, null, participantInvited, position, timestamper != null ? Constants.DIRECTION_IN : null);
							}
						});
						l.addView(button);
					}
					// A string resource equal to "true" acts as a switch for the "open profile"
					// button.
					if (getResources().getString(R.string.open_invited_profile_button).equals("true")) {
						Button button = new Button(this);
						button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dialog, 0, 0, 0);
						button.setLayoutParams(params);
						button.setText(R.string.open_dialog);
						button.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The current dialog is closed first so that the guest's dialog
								// replaces it.
								if (dialogInterfaceParticipant != null)
									dialogInterfaceParticipant.dismiss();
								openParticipantDialog(participantInvited);
							}
						});
						l.addView(button);
					}
					layout.addView(l);
				}


			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				MeetMe.getInstance().getRealmInterface().closeRealmInThread(realmIntoThread);
			}
		}
	}

}
