package it.dramenia.meetmeregme.TSLModel;

import android.os.Handler;
import android.os.Message;

import com.uk.tsl.rfid.asciiprotocol.AsciiCommander;

/**
 * Base of the reader models. It holds the AsciiCommander, runs one reader task at a time on a
 * background thread, and reports results as android.os.Message objects sent to the Handler the
 * application sets with setHandler. Each kind of report has its own what code (below) with its
 * value in obj; the accompanying text is in the message's data Bundle under MESSAGE_TEXT. Without
 * a handler the reports are dropped.
 */
public class ModelBase {

    /**
     * General text: obj is the String. MainActivity's genericModelHandler reads code 2 as such
     * text.
     */
    public static final int MESSAGE_NOTIFICATION = 2;
    /**
     * A transponder read: obj is its EPC (String), arg1 its RSSI (0 when the reader gave none).
     */
    public static final int READ_NOTIFICATION = 3;
    /**
     * The end of a read: obj is the number of transponders seen (Integer).
     */
    public static final int COUNT_NOTIFICATION = 4;
    /**
     * A barcode scanned by the reader: obj is the barcode (String).
     */
    public static final int BARCODE_NOTIFICATION = 5;
    /**
     * A transponder written: obj is its EPC (String).
     */
    public static final int WRITE_NOTIFICATION = 6;
    /**
     * A failed action: obj is the error text (String).
     */
    public static final int ERROR_NOTIFICATION = 7;
    /**
     * A low battery level: obj is the text to show (String).
     */
    public static final int BATTERY_NOTIFICATION = 8;

    public static final String MESSAGE_TEXT = "message";

    private AsciiCommander commander = null;
    private Handler handler = null;

    private volatile boolean taskRunning = false;
    private long taskStartTime = 0;
    private long taskEndTime = 0;

    public AsciiCommander getCommander() {
        return commander;
    }

    public void setCommander(AsciiCommander commander) {
        this.commander = commander;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Runs the task on a new thread. An exception escaping the task is reported as an error
     * notification.
     *
     * @throws ModelException when no commander is set or another task is still running
     */
    public void performTask(final Runnable task) throws ModelException {
        if (commander == null) {
            throw new ModelException("no reader commander is set");
        }
        if (taskRunning) {
            throw new ModelException("another reader task is still running");
        }
        taskRunning = true;
        taskStartTime = System.currentTimeMillis();
        new Thread(new Runnable() {
            public void run() {
                try {
                    task.run();
                } catch (Exception e) {
                    sendMessageNotificationForErrorSpecific("Unable to perform action: " + e.getMessage());
                } finally {
                    taskEndTime = System.currentTimeMillis();
                    taskRunning = false;
                }
            }
        }).start();
    }

    public boolean isTaskRunning() {
        return taskRunning;
    }

    /**
     * Seconds the current task has run so far, or the last task took once it has ended.
     */
    public double getTaskExecutionDuration() {
        long end = taskRunning ? System.currentTimeMillis() : taskEndTime;
        return (end - taskStartTime) / 1000.0;
    }

    protected void sendMessageNotification(String message) {
        send(MESSAGE_NOTIFICATION, message, message, 0);
    }

    protected void sendMessageNotificationForReadSpecific(String message, String epc, Integer rssi) {
        send(READ_NOTIFICATION, message, epc, rssi == null ? 0 : rssi);
    }

    protected void sendMessageNotificationForCountSpecific(String message, int count) {
        send(COUNT_NOTIFICATION, message, Integer.valueOf(count), 0);
    }

    protected void sendMessageNotificationForBarcodeSpecific(String message, String barcode) {
        send(BARCODE_NOTIFICATION, message, barcode, 0);
    }

    protected void sendMessageNotificationForWriteSpecific(String message, String epc) {
        send(WRITE_NOTIFICATION, message, epc, 0);
    }

    protected void sendMessageNotificationForErrorSpecific(String message) {
        send(ERROR_NOTIFICATION, message, message, 0);
    }

    protected void sendMessageNotificationForBattery(String message) {
        send(BATTERY_NOTIFICATION, message, message, 0);
    }

    private void send(int what, String text, Object obj, int arg1) {
        Handler target = handler;
        if (target == null) {
            return;
        }
        Message message = target.obtainMessage(what, arg1, 0, obj);
        message.getData().putString(MESSAGE_TEXT, text);
        message.sendToTarget();
    }
}
