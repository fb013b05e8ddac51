/*
 * Extends the TSL battery status command so that each response line it receives is logged, when
 * Constants.showLogs is on, before the base class parses it.
 */
package it.dramenia.meetmeregme.utilities;

import com.uk.tsl.rfid.asciiprotocol.commands.BatteryStatusCommand;

import it.dramenia.meetmeregme.interfaces.LogInterface;

public class CustomBatteryStatusCommand extends BatteryStatusCommand {

    @Override
    protected boolean processReceivedLine(String tag, String data, String line, boolean isDone) throws Exception {
        if (Constants.showLogs) {
            LogInterface.writeLog("CustomBatteryStatusCommand", tag + " " + data + " " + line);
        }
        // Delegating unchanged keeps the parent's parsing and its completion result.
        return super.processReceivedLine(tag, data, line, isDone);
    }
}
