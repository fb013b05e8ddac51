/*
 * Stand-in for the RFID reader library's commander: the link to a Bluetooth UHF reader that speaks the ASCII
 * protocol. The reader itself is SimulatedReader: connect() links the commander to it, executeCommand() sends
 * the command's line to it as text, and every line it sends back goes through the responder chain: first the
 * command that was executed (after its synchronous command responder, if it has one), then the responders added
 * with addResponder, in the order they were added, until one of them takes the line.
 *
 * Threading: a command with a synchronous command responder (e.g. InventoryCommand.synchronousCommand()) has its
 * response handled on the calling thread before executeCommand returns; any other response, and every line the
 * reader sends unasked (SimulatedReader.pullTrigger()), is handled on the main looper.
 *
 * Each change of the connection state is broadcast to the app as an Intent with action
 * STATE_CHANGED_NOTIFICATION (delivered on the main looper); getConnectionState() tells the new state.
 */
package com.uk.tsl.rfid.asciiprotocol;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.uk.tsl.rfid.asciiprotocol.responders.AsciiSelfResponderCommandBase;
import com.uk.tsl.rfid.asciiprotocol.responders.IAsciiCommandResponder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AsciiCommander
{
    public static final String STATE_CHANGED_NOTIFICATION = "com.uk.tsl.rfid.asciiprotocol.STATE_CHANGED_NOTIFICATION";

    public enum ConnectionState
    {
        DISCONNECTED,
        CONNECTED
    }

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<IAsciiCommandResponder> mResponders = new CopyOnWriteArrayList<IAsciiCommandResponder>();

    private BluetoothDevice mDevice;
    private volatile ConnectionState mConnectionState = ConnectionState.DISCONNECTED;
    private DeviceProperties mDeviceProperties;

    public AsciiCommander(Context context)
    {
        mContext = context;
    }

    /**
     * Connects to the reader of the given paired device. With null it connects again to the last device it was
     * given, and does nothing when it was never given one.
     */
    public void connect(BluetoothDevice device)
    {
        if (device != null) {
            disconnect();
            mDevice = device;
        }
        if (mDevice == null || isConnected()) {
            return;
        }
        mDeviceProperties = SimulatedReader.connect(this);
        setConnectionState(ConnectionState.CONNECTED);
    }

    public void disconnect()
    {
        if (isConnected()) {
            SimulatedReader.disconnect(this);
            setConnectionState(ConnectionState.DISCONNECTED);
        }
    }

    public boolean isConnected()
    {
        return mConnectionState == ConnectionState.CONNECTED;
    }

    /**
     * True while the reader answers commands, that is while it is connected
     */
    public boolean isResponsive()
    {
        return isConnected();
    }

    public ConnectionState getConnectionState()
    {
        return mConnectionState;
    }

    /**
     * The properties of the reader last connected, null before the first connection
     */
    public DeviceProperties getDeviceProperties()
    {
        return mDeviceProperties;
    }

    public void addResponder(IAsciiCommandResponder responder)
    {
        mResponders.add(responder);
    }

    public void removeResponder(IAsciiCommandResponder responder)
    {
        mResponders.remove(responder);
    }

    /**
     * Sends the command's line to the reader. While disconnected nothing is sent and no response comes, so the
     * command stays unsuccessful.
     */
    public void executeCommand(final AsciiSelfResponderCommandBase command)
    {
        String line = command.getCommandLine();
        if (!isConnected()) {
            return;
        }
        final List<String> response = SimulatedReader.answer(line);
        final IAsciiCommandResponder synchronousResponder = command.getSynchronousCommandResponder();
        if (synchronousResponder != null) {
            processLines(response, synchronousResponder, command);
        } else {
            mMainHandler.post(new Runnable() {
                public void run() {
                    processLines(response, command);
                }
            });
        }
    }

    /**
     * Lines the reader sends unasked
     */
    void receive(final List<String> lines)
    {
        mMainHandler.post(new Runnable() {
            public void run() {
                processLines(lines);
            }
        });
    }

    private void processLines(List<String> lines, IAsciiCommandResponder... first)
    {
        ArrayList<IAsciiCommandResponder> chain = new ArrayList<IAsciiCommandResponder>();
        for (IAsciiCommandResponder responder : first) {
            if (!chain.contains(responder)) chain.add(responder);
        }
        for (IAsciiCommandResponder responder : mResponders) {
            if (!chain.contains(responder)) chain.add(responder);
        }

        for (int i = 0; i < lines.size(); i++) {
            boolean moreAvailable = i < lines.size() - 1;
            for (IAsciiCommandResponder responder : chain) {
                try {
                    if (responder.processReceivedLine(lines.get(i), moreAvailable)) {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setConnectionState(ConnectionState state)
    {
        mConnectionState = state;
        mContext.sendBroadcast(new Intent(STATE_CHANGED_NOTIFICATION).setPackage(mContext.getPackageName()));
    }
}
