/*
 * Stand-in for the label printer SDK's SGD helper: reads a printer setting over an open connection.
 */
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

import java.nio.charset.StandardCharsets;

public class SGD
{
    /**
     * The value of a setting, e.g. GET("device.unique_id", connection); "?" when the printer does not know it
     */
    public static String GET(String setting, Connection connection) throws ConnectionException
    {
        connection.write(("! U1 getvar \"" + setting + "\"\r\n").getBytes(StandardCharsets.UTF_8));
        String answer = new String(connection.read(), StandardCharsets.UTF_8).trim();
        if (answer.length() >= 2 && answer.startsWith("\"") && answer.endsWith("\"")) {
            answer = answer.substring(1, answer.length() - 1);
        }
        return answer;
    }
}
