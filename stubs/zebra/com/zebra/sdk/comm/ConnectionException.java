/*
 * Stand-in for the label printer SDK's connection exception: a connection to the printer could not be opened, or
 * was used while not open.
 */
package com.zebra.sdk.comm;

public class ConnectionException extends Exception
{
    public ConnectionException(String message)
    {
        super(message);
    }
}
