/*
 * Drives a TSL RFID and barcode reader through the commander inherited from ModelBase, and turns
 * the reader's responses into app notifications for inventory, barcode scans, tag reads and
 * writes, battery level and sleep. The constructor builds long-lived command objects and their
 * delegates. setEnabled then attaches or detaches them as responders on the commander. Read,
 * write, battery, barcode and sleep operations run their commands inside performTask, while
 * resetDevice, updateConfiguration, scanRfid and testForAntenna execute on the caller's thread.
 * Read and write share one transponder counter that each operation zeroes before running and
 * reports after the command returns, and the sleep command's end-of-response callback disconnects
 * the reader.
 */
package it.dramenia.meetmeregme.TSLModel;

import android.util.Log;

import com.uk.tsl.barcodeconfiguration.BarcodeConfiguration;
import com.uk.tsl.rfid.asciiprotocol.commands.BarcodeCommand;
import com.uk.tsl.rfid.asciiprotocol.commands.FactoryDefaultsCommand;
import com.uk.tsl.rfid.asciiprotocol.commands.InventoryCommand;
import com.uk.tsl.rfid.asciiprotocol.commands.ReadTransponderCommand;
import com.uk.tsl.rfid.asciiprotocol.commands.SleepCommand;
import com.uk.tsl.rfid.asciiprotocol.commands.WriteTransponderCommand;
import com.uk.tsl.rfid.asciiprotocol.enumerations.QuerySelect;
import com.uk.tsl.rfid.asciiprotocol.enumerations.QuerySession;
import com.uk.tsl.rfid.asciiprotocol.enumerations.QueryTarget;
import com.uk.tsl.rfid.asciiprotocol.enumerations.SelectAction;
import com.uk.tsl.rfid.asciiprotocol.enumerations.SelectTarget;
import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;
import com.uk.tsl.rfid.asciiprotocol.responders.AsciiSelfResponderCommandBase;
import com.uk.tsl.rfid.asciiprotocol.responders.IAsciiCommandResponder;
import com.uk.tsl.rfid.asciiprotocol.responders.IBarcodeReceivedDelegate;
import com.uk.tsl.rfid.asciiprotocol.responders.ICommandResponseLifecycleDelegate;
import com.uk.tsl.rfid.asciiprotocol.responders.ITransponderReceivedDelegate;
import com.uk.tsl.rfid.asciiprotocol.responders.TransponderData;
import com.uk.tsl.utils.HexEncoding;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.interfaces.LogInterface;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.CustomBatteryStatusCommand;

import java.util.Iterator;
import java.util.Locale;

/**
 * Relies on ModelBase for getCommander, performTask, getTaskExecutionDuration and the
 * sendMessageNotification family. Scan, read, write and battery results leave through those
 * notification methods, not through return values.
 */
public class MeetMeModel extends ModelBase {

    /**
     * These synchronous commands are executed directly by read() and write() and are also
     * registered as responders by setEnabled. Their select and query fields and their delegates
     * are set again before every run.
     */
    private ReadTransponderCommand mReadCommand = ReadTransponderCommand.synchronousCommand();
    private WriteTransponderCommand mWriteCommand = WriteTransponderCommand.synchronousCommand();
    /**
     * Shared by updateConfiguration and scanRfid, which differ only in the take-no-action flag
     * they set before executing it. The constructor turns on RSSI, checksum and PC output for it.
     */
    public InventoryCommand mInventoryCommand = new InventoryCommand();
    /**
     * A long-lived responder built in the constructor; its delegates turn inventory output into
     * notifications, and it is registered with the commander only while the model is enabled.
     */
    private InventoryCommand mInventoryResponder;
    private BarcodeCommand mBarcodeResponder;
    private SleepCommand mSleepCommand;

    /**
     * Cleared when an inventory response begins and set by the first transponder, so responseEnded
     * can tell an empty inventory from one that found tags.
     */
    private boolean mAnyTagSeen;
    /**
     * Per-operation tag tally for read() and write(). It is zeroed before the task starts,
     * incremented by the command's transponder delegate, and reported once executeCommand returns.
     */
    private int mTransponderCount;

    private boolean mEnabled;
    public boolean enabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        boolean wasEnabled = mEnabled;
        mEnabled = enabled;

        // Acting only on a change keeps registrations balanced: calling setEnabled(true) twice
        // adds each responder once, and setEnabled(false) on a disabled model removes nothing.
        if (wasEnabled != mEnabled) {
            if (mEnabled) {
                getCommander().addResponder(mInventoryResponder);
                getCommander().addResponder(mBarcodeResponder);
                getCommander().addResponder(mReadCommand);
                getCommander().addResponder(mWriteCommand);
                getCommander().addResponder(mSleepCommand);
            } else {
                getCommander().removeResponder(mInventoryResponder);
                getCommander().removeResponder(mBarcodeResponder);
                getCommander().removeResponder(mReadCommand);
                getCommander().removeResponder(mWriteCommand);
                getCommander().removeResponder(mSleepCommand);
            }
        }
    }

    /**
     * Schedules the sleep command on the task runner; the sleep command's responseEnded delegate
     * then disconnects the commander, so the reader must be reconnected before any further
     * command.
     */
    public void sleep() {
        try {
            performTask(new Runnable() {
                public void run() {
                    try {
                        // The connection is checked when the task runs, not when it is scheduled,
                        // so a link lost in between skips the command.
                        if (getCommander().isConnected()) {
                            getCommander().executeCommand(mSleepCommand);
                        }
                    } catch (Exception e) {
                        sendMessageNotificationForErrorSpecific("Unable to perform action: " + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            sendMessageNotificationForErrorSpecific("Unable to perform action: " + e.getMessage());
        }
    }

    @Override
    public boolean isTaskRunning() {
        return super.isTaskRunning();
    }

    private CustomBatteryStatusCommand mBatteryStatusCommand;
    /**
     * The battery command is built on the first call and reused afterwards. Its level arrives
     * through the responder set in setFixedReadParameters, which notifies only when the level is
     * below Constants.BATTERY_LOW_LEVEL.
     */
    public void batteryCheck() {
        try {
            sendMessageNotification("\nReading...\n");

            if(mBatteryStatusCommand == null)
            {
                setFixedReadParameters();
            }

            performTask(new Runnable() {
                public void run() {
                    try {
                        getCommander().executeCommand(mBatteryStatusCommand);
                    }
                    catch (Exception e) {
                        sendMessageNotificationForErrorSpecific("Unable to perform action: " + e.getMessage());
                    }
                }
            });
        }
        catch (ModelException e) {
            sendMessageNotificationForErrorSpecific("Unable to perform action: " + e.getMessage());
        }
        catch (Exception e) {
            sendMessageNotificationForErrorSpecific("Unable to perform action: " + e.getMessage());
        }
    }

    /**
     * Builds the battery-status command with logging lifecycle callbacks and a line responder that
     * parses battery lines; batteryCheck calls it only while no command exists yet.
     */
    private void setFixedReadParameters() {
        mBatteryStatusCommand = new CustomBatteryStatusCommand();
        mBatteryStatusCommand.clearLastResponse();
        mBatteryStatusCommand.setResponseLifecycleDelegate(new ICommandResponseLifecycleDelegate() {
            public void responseBegan() {
                if(Constants.showLogs) LogInterface.writeLog("BATTERY", "responseBegan");
            }
            public void responseEnded() {
                if(Constants.showLogs) LogInterface.writeLog("BATTERY", "responseEnded");
            }
        });
        mBatteryStatusCommand.setSynchronousCommandResponder(new IAsciiCommandResponder() {
            public boolean isResponseFinished() {
                if(Constants.showLogs) LogInterface.writeLog("BATTERY", "isResponseFinished");
                return false;
            }
            public void clearLastResponse() {
                if(Constants.showLogs) LogInterface.writeLog("BATTERY", "clearLastResponse");
            }
            public boolean processReceivedLine(String line, boolean moreAvailable) throws Exception {
                if(Constants.showLogs) LogInterface.writeLog("BATTERY", "processReceivedLine "+line);
                try {
                    // Battery level lines look like "BP: <percentage>%"
                    if (line.startsWith("BP: ")) {
                        if (Constants.showLogs) LogInterface.writeLog("BATTERY", "processReceivedLine " + line.substring(4, line.lastIndexOf('%')));
                        // Parses the text between the four-character prefix and the last percent
                        // sign, e.g. "BP: 17%" gives substring(4, 6) = "17" and val 17. A line
                        // without '%' makes lastIndexOf return -1 and substring throw, and a
                        // non-numeric middle throws NumberFormatException; both end in the outer
                        // catch and the line is ignored.
                        Integer val = Integer.valueOf(line.substring(4, line.lastIndexOf('%')));

                        // Only low readings produce a notification: with a threshold of 20, a
                        // reading of 17 is reported and 45 is silent.
                        if(val < Constants.BATTERY_LOW_LEVEL) {
                            try {
                                // The localized label is read through the application context; if
                                // that lookup throws, the catch sends the same value with a fixed
                                // English label.
                                sendMessageNotificationForBattery(MeetMe.getInstance().getApplicationContext().getString(R.string.battery_percentage) + " " + val + "%");
                            }
                            catch (Exception e) {
                                sendMessageNotificationForBattery("BATTERY PERCENTAGE: " + val + "%");
                                e.printStackTrace();
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }


    // ***########## INVENTORY RFID ##########***
    public InventoryCommand getInventoryCommand() {
        return mInventoryCommand;
    }

    /**
     * Builds every long-lived command and delegate without sending anything to the reader; none of
     * the responders is registered until setEnabled(true).
     */
    public MeetMeModel() {

        mInventoryCommand.setIncludeTransponderRssi(TriState.YES);
        mInventoryCommand.setIncludeChecksum(TriState.YES);
        mInventoryCommand.setIncludePC(TriState.YES);
        //
        // An InventoryCommand responder with Transponder delegate
        //
        mInventoryResponder = new InventoryCommand();
        mInventoryResponder.setCaptureNonLibraryResponses(true);
        mInventoryResponder.setTransponderReceivedDelegate(new ITransponderReceivedDelegate() {
            // The count lives in the delegate and spans one batch of callbacks. It is reported and
            // reset when moreFollowing is false, so a batch of three tags gives three read
            // notifications followed by one count notification of 3.
            int mTagsSeen = 0;
            public void transponderReceived(TransponderData transponder, boolean moreFollowing) {
                mAnyTagSeen = true;

                // A tag without TID data gives an empty TID field in the message instead of a
                // null.
                String tidData = transponder.getTidData() == null ? "" : HexEncoding.bytesToString(transponder.getTidData());
                // PC and CRC print as four upper-case hex digits, e.g. a PC of 12288 prints as
                // 3000; Locale.US keeps the format independent of the device locale.
                String rfData =
                        String.format(Locale.US, "\nRSSI: %d  PC: %04X  CRC: %04X",
                                transponder.getRssi(), transponder.getPc(), transponder.getCrc());
                String tagInfo = "EPC: " + transponder.getEpc() + rfData + "\nTID: " + tidData;
                sendMessageNotificationForReadSpecific(tagInfo, transponder.getEpc(), transponder.getRssi());

                ++mTagsSeen;
                if (!moreFollowing) {
                    sendMessageNotificationForCountSpecific("", mTagsSeen);
                    Log.d("TagCount", String.format("Tags seen: %s", mTagsSeen));
                    mTagsSeen = 0;
                }

            }
        });
        mInventoryResponder.setResponseLifecycleDelegate(new ICommandResponseLifecycleDelegate() {
            public void responseEnded() {
                // mAnyTagSeen was cleared in responseBegan, so a response with no transponder
                // callbacks still ends with a zero count notification.
                if (!mAnyTagSeen) {
                    sendMessageNotificationForCountSpecific("No transponders seen", 0);
                }
            }
            public void responseBegan() {
                mAnyTagSeen = false;
            }
        });

        // A BarcodeCommand responder with Barcode delegate
        //
        mBarcodeResponder = new BarcodeCommand();
        mBarcodeResponder.setCaptureNonLibraryResponses(true);
        mBarcodeResponder.setUseEscapeCharacter(TriState.YES);
        mBarcodeResponder.setBarcodeReceivedDelegate(new IBarcodeReceivedDelegate() {
            public void barcodeReceived(String barcode) {
                // The message carries a marker prefix, while the raw barcode is passed separately
                // for listeners.
                sendMessageNotificationForBarcodeSpecific("INVENTORYMODEL BC: " + barcode, barcode);
            }
        });

        // Initial offsets and lengths. The read values persist, because
        // setFixedReadParametersForReadWrite leaves them alone, while the write length is
        // recomputed from the payload before each write.
        mReadCommand.setOffset(1);
        mReadCommand.setLength(0);
        mWriteCommand.setOffset(0);
        mWriteCommand.setLength(1);

        // ***########## SHUTDOWN ##########***
        mSleepCommand = new SleepCommand();
        // The sleep response's end is what triggers the disconnect, so the link closes only after
        // the reader has answered the sleep command.
        mSleepCommand.setResponseLifecycleDelegate(new ICommandResponseLifecycleDelegate() {
            public void responseBegan() {
                if(Constants.showLogs) LogInterface.writeLog("##########mSleepCommand############");
                if(Constants.showLogs) LogInterface.writeLog("###       responseBegan         ###");
                if(Constants.showLogs) LogInterface.writeLog("###################################");
            }
            public void responseEnded() {
                if(Constants.showLogs) LogInterface.writeLog("##########mSleepCommand############");
                if(Constants.showLogs) LogInterface.writeLog("###       responseEnded         ###");
                if(Constants.showLogs) LogInterface.writeLog("###################################");
                // Disconnect the device once the sleep command has been answered
                if(Constants.showLogs) LogInterface.writeLog("###########################" + " commander.isResponsive() " + getCommander().isResponsive());
                if(Constants.showLogs) LogInterface.writeLog("###########################" + " commander.isConnected() " + getCommander().isConnected());
                if(Constants.showLogs) LogInterface.writeLog("###########################" + " commander.getConnectionState() " + getCommander().getConnectionState());
                // The connection state is logged before and after this call, so its effect shows
                // in the log.
                getCommander().disconnect();
                if(Constants.showLogs) LogInterface.writeLog("###########################" + " commander.isResponsive() " + getCommander().isResponsive());
                if(Constants.showLogs) LogInterface.writeLog("###########################" + " commander.isConnected() " + getCommander().isConnected());
                if(Constants.showLogs) LogInterface.writeLog("###########################" + " commander.getConnectionState() " + getCommander().getConnectionState());
            }
        });
    }

    /**
     * Callers can set select data, payload and offsets on these commands before read() or write().
     * Those calls then overwrite the reset, select and query fields, and for writes the length,
     * but keep the select data and payload. One exception: an empty read select string becomes
     * null.
     */
    public ReadTransponderCommand getReadCommand() {
        return mReadCommand;
    }

    public WriteTransponderCommand getWriteCommand() {
        return mWriteCommand;
    }

    // ***########## SHUTDOWN ##########***
    public SleepCommand getSleepCommand() {
        return mSleepCommand;
    }

    /**
     * Restores factory defaults synchronously on the caller's thread. A disconnected reader is
     * left untouched, and no notification is sent in either case.
     */
    public void resetDevice()
    {
        if (getCommander().isConnected())
        {
            FactoryDefaultsCommand cmd = new FactoryDefaultsCommand();
            getCommander().executeCommand(cmd);
        }
    }

    public void updateConfiguration()
    {
        try {
            if (getCommander().isConnected()) {
                // Take-no-action lets the command carry the configured settings without requesting
                // an inventory run. Because scanRfid reuses this command with the flag cleared,
                // the flag has to be set on every call.
                mInventoryCommand.setTakeNoAction(TriState.YES);
                getCommander().executeCommand(mInventoryCommand);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    // ***########## INVENTORY RFID ##########***
    public void scanRfid() {
        try {
            // A separate no-action inventory runs first and only reports a failure; the scan below
            // runs regardless of its outcome.
            testForAntenna();
            if (getCommander().isConnected()) {
                // Clearing take-no-action makes the shared command a real inventory. This command
                // has no delegate of its own, so tag notifications come from mInventoryResponder's
                // delegate.
                mInventoryCommand.setTakeNoAction(TriState.NO);
                getCommander().executeCommand(mInventoryCommand);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    // ***########## INVENTORY BARCODE ##########***
    public void scanBarcode() {

        try {
            if (Constants.showLogs)
                LogInterface.writeLog("################################### scanBarcode");

            performTask(new Runnable() {
                public void run() {
                    if (Constants.showLogs)
                        LogInterface.writeLog("################################### scanBarcode performTask");
                    // A fresh command without a delegate is sent per scan. The barcode
                    // notification comes from mBarcodeResponder, which is registered only while
                    // the model is enabled.
                    BarcodeCommand barcodeCommand = new BarcodeCommand();
                    getCommander().executeCommand(barcodeCommand);
                }
            });

        }
        catch (ModelException e) {
            // Only a ModelException from scheduling is caught here, and it goes through the plain
            // message channel, not the error one.
            if (Constants.showLogs)
                LogInterface.writeLog("################################### scanBarcode ModelException " + e.getMessage());
            sendMessageNotification("Unable to perform action: " + e.getMessage());
        }
    }

    // ***########## READ-WRITE RFID ##########***

    private void setFixedReadParametersForReadWrite() {
        mReadCommand.setResetParameters(TriState.YES);

        // Set select criteria. If select data is set then this selects the Transponder otherwise it targets all
        String selectData = mReadCommand.getSelectData();
        // Null and empty select data both take the untargeted branch, which also stores null back
        // over an empty string.
        if (selectData != null && selectData.length() != 0) {
            mReadCommand.setInventoryOnly(TriState.NO);
            mReadCommand.setSelectOffset(32);
            // Each select character counts as one hex digit of four bits, e.g. a 24-character
            // select string gives a length of 96.
            mReadCommand.setSelectLength(selectData.length() * 4); // select length is in bits
            // set the Query values to use when selecting
            mReadCommand.setSelectAction(SelectAction.DEASSERT_SET_B_NOT_ASSERT_SET_A);
            mReadCommand.setSelectTarget(SelectTarget.SESSION_2);
            mReadCommand.setQuerySelect(QuerySelect.ALL);
            mReadCommand.setQuerySession(QuerySession.SESSION_2);
            mReadCommand.setQueryTarget(QueryTarget.TARGET_B);
        } else {
            // The -1 and NOT_SPECIFIED values clear any select settings left over from an earlier
            // targeted read on this shared command.
            mReadCommand.setInventoryOnly(TriState.YES);
            mReadCommand.setQuerySelect(QuerySelect.ALL);
            mReadCommand.setQuerySession(QuerySession.SESSION_0);
            mReadCommand.setQueryTarget(QueryTarget.TARGET_A);
            mReadCommand.setSelectData(null);
            mReadCommand.setSelectOffset(-1);
            mReadCommand.setSelectLength(-1);
            mReadCommand.setSelectAction(SelectAction.NOT_SPECIFIED);
            mReadCommand.setSelectTarget(SelectTarget.NOT_SPECIFIED);
        }

        mReadCommand.setIncludeTransponderRssi(TriState.YES);
        mReadCommand.setIncludeChecksum(TriState.YES);
        mReadCommand.setIncludePC(TriState.YES);

        // A new delegate is attached on every read. For each tag it formats the read data and any
        // EA/EB error descriptions, and it increments the counter that read() reports.
        mReadCommand.setTransponderReceivedDelegate(new ITransponderReceivedDelegate() {
            public void transponderReceived(TransponderData transponder, boolean moreAvailable) {
                // Missing read data shows as "No data!". The "Error: " prefix is added only when
                // an access or backscatter code is present.
                String data = transponder.getReadData() == null ? "No data!" : HexEncoding.bytesToString(transponder.getReadData());
                String errorText = transponder.getAccessErrorCode() == null ? "" : ("\n" + transponder.getAccessErrorCode().getDescription() + " (EA)");
                errorText += transponder.getBackscatterErrorCode() == null ? "" : ("\n" + transponder.getBackscatterErrorCode().getDescription() + " (EB)");
                if (errorText.length() > 0) {
                    errorText = "Error: " + errorText + "\n";
                }

                if (Constants.showLogs)
                    LogInterface.writeLog("################################### mReadCommand.setTransponderReceivedDelegate=" + data);
                if (Constants.showLogs)
                    LogInterface.writeLog("#########READ", "epc:" + transponder.getEpc() + " strength:" + transponder.getRssi());

                sendMessageNotificationForReadSpecific(String.format("\nEPC: %s\nData: %s\n%s", transponder.getEpc(), data, errorText), transponder.getEpc(), transponder.getRssi());

                ++mTransponderCount;
                // A blank line closes each batch of tag messages.
                if (!moreAvailable) {
                    sendMessageNotification("\n");
                }
            }
        });
    }

    public void read() {
        try {
            sendMessageNotification("\nReading...\n");
            // Parameters and the counter are reset on the caller's thread before the task is
            // scheduled, so the task starts from fresh settings and a zero count.
            setFixedReadParametersForReadWrite();
            mTransponderCount = 0;

            performTask(new Runnable() {
                public void run() {
                    try {
                        if (Constants.showLogs)
                            LogInterface.writeLog("################################### read()");
                        // The command is synchronous, so the count, error report and duration
                        // below are produced after the read response.
                        getCommander().executeCommand(mReadCommand);
                        sendMessageNotificationForCountSpecific("\nTransponders seen: " + mTransponderCount + "\n", mTransponderCount);
                        reportErrors(mReadCommand);
                        // The duration is formatted with two decimals in the default locale, e.g.
                        // 1.234 seconds becomes "Time taken: 1.23s" in an English locale.
                        sendMessageNotification(String.format("Time taken: %.2fs", getTaskExecutionDuration()));
                    } catch (Exception e) {
                        sendMessageNotificationForErrorSpecific("Unable to perform action: " + e.getMessage());
                    }
                }
            });
        } catch (ModelException e) {
            if (Constants.showLogs)
                LogInterface.writeLog("################################### read()ModelException=" + e.getLocalizedMessage());
            sendMessageNotificationForErrorSpecific("Unable to perform action: " + e.getMessage());
        } catch (Exception e) {
            if (Constants.showLogs)
                LogInterface.writeLog("################################### read()Exception=" + e.getLocalizedMessage());
            sendMessageNotificationForErrorSpecific("Unable to perform action: " + e.getMessage());
        }
    }

    private void setFixedWriteParameters() {
        this.mWriteCommand.setResetParameters(TriState.YES);
        // The length is derived from the payload bytes, two bytes per unit: 12 bytes give 6, an
        // odd 5 bytes give 2, and no payload gives 0.
        if (this.mWriteCommand.getData() == null) {
            this.mWriteCommand.setLength(0);
        } else {
            this.mWriteCommand.setLength(this.mWriteCommand.getData().length / 2);
        }

        String selectData = this.mWriteCommand.getSelectData();
        // Only null select data skips the select offset and length; an empty string still sets
        // them, with a length of 0. The select action and query values below are set on every
        // write, with or without select data.
        if (selectData != null) {
            this.mWriteCommand.setSelectOffset(32);
            this.mWriteCommand.setSelectLength(selectData.length() * 4);
        }

        this.mWriteCommand.setSelectAction(SelectAction.DEASSERT_SET_B_NOT_ASSERT_SET_A);
        this.mWriteCommand.setSelectTarget(SelectTarget.SESSION_2);
        this.mWriteCommand.setQuerySelect(QuerySelect.ALL);
        this.mWriteCommand.setQuerySession(QuerySession.SESSION_2);
        this.mWriteCommand.setQueryTarget(QueryTarget.TARGET_B);

        mWriteCommand.setTransponderReceivedDelegate(new ITransponderReceivedDelegate() {
            public void transponderReceived(TransponderData transponder, boolean moreAvailable) {

                String errorText = transponder.getAccessErrorCode() == null ? "" : ("\n" + transponder.getAccessErrorCode().getDescription() + " (EA)");
                errorText += transponder.getBackscatterErrorCode() == null ? "" : ("\n" + transponder.getBackscatterErrorCode().getDescription() + " (EB)");
                if (errorText.length() > 0) {
                    errorText = "Error: " + errorText + "\n";
                }

                // Reports the words written against the command's length for each tag, e.g. "Words
                // Written: 4 of 6", and counts the tag for write().
                sendMessageNotificationForWriteSpecific(String.format("\nEPC: %s\nWords Written: %d of %d\n%s", transponder.getEpc(), transponder.getWordsWritten(), mWriteCommand.getLength(), errorText), transponder.getEpc());

                ++mTransponderCount;
                if (!moreAvailable) {
                    sendMessageNotification("\n");
                }
            }
        });
    }

    /**
     * Builds the write parameters and zeroes the counter, then runs the write in a task that
     * reports the count, any errors and the duration. Only a ModelException from scheduling is
     * handled here.
     */
    public void write() {
        try {
            sendMessageNotification("\nWriting...\n");
            setFixedWriteParameters();
            mTransponderCount = 0;

            performTask(new Runnable() {
                public void run() {
                    if (Constants.showLogs)
                        LogInterface.writeLog("################################### write()");
                    getCommander().executeCommand(mWriteCommand);
                    sendMessageNotificationForCountSpecific("\nTransponders seen: " + mTransponderCount + "\n", mTransponderCount);
                    reportErrors(mWriteCommand);
                    sendMessageNotification(String.format("Time taken: %.2fs", getTaskExecutionDuration()));
                }
            });

        } catch (ModelException e) {
            if (Constants.showLogs)
                LogInterface.writeLog("################################### write()ModelException=" + e.getLocalizedMessage());
            sendMessageNotification("Unable to perform action: " + e.getMessage());
        }
    }

    /**
     * Sends nothing on success. On failure it sends the command's simple class name and error
     * code, e.g. "WriteTransponderCommand failed!", then each of the command's messages on its own
     * line.
     */
    private void reportErrors(AsciiSelfResponderCommandBase cmd) {
        if (!cmd.isSuccessful()) {
            sendMessageNotification(String.format("%s failed!\nError code: %s\n", cmd.getClass().getSimpleName(), cmd.getErrorCode()));

            Iterator iterator = cmd.getMessages().iterator();
            while (iterator.hasNext()) {
                sendMessageNotification((String) iterator.next() + "\n");
            }
        }
    }

    /**
     * Runs a throwaway synchronous no-action inventory on the caller's thread. A failure is
     * reported with an "ER:" prefix and the command's messages; success or a disconnected reader
     * produces no message.
     */
    public void testForAntenna() {
        if (getCommander().isConnected()) {
            InventoryCommand invCommand = InventoryCommand.synchronousCommand();
            invCommand.setTakeNoAction(TriState.YES);
            getCommander().executeCommand(invCommand);
            if (!invCommand.isSuccessful()) {

                sendMessageNotification("ER:Error! Code: " + invCommand.getErrorCode() + " " + invCommand.getMessages().toString());
            }
        }
    }

    // ######################## IMAGER ##############################
    /**
     * Indicates if the attached reader supports an imager
     */
    public boolean isImagerSupported() {
        // The answer comes from the barcode configuration library using the current commander, so
        // it reflects whichever reader is attached when called.
        return BarcodeConfiguration.isSupported(getCommander());
    }

}
