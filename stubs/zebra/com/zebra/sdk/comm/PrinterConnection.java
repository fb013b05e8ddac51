/*
 * Stand-in for the label printer SDK: what its Bluetooth and USB connections share. Opening finds the printer
 * (SimulatedPrinter) the connection leads to; writing hands the text to it, and its answers wait to be read.
 */
package com.zebra.sdk.comm;

import java.nio.charset.StandardCharsets;

abstract class PrinterConnection implements Connection
{
    private SimulatedPrinter mPrinter;
    private final StringBuilder mAnswers = new StringBuilder();

    /**
     * The printer at the end of this connection
     * @throws ConnectionException when there is none
     */
    abstract SimulatedPrinter findPrinter() throws ConnectionException;

    @Override
    public synchronized void open() throws ConnectionException
    {
        mPrinter = findPrinter();
    }

    @Override
    public synchronized void close() throws ConnectionException
    {
        mPrinter = null;
        mAnswers.setLength(0);
    }

    @Override
    public synchronized boolean isConnected()
    {
        return mPrinter != null;
    }

    @Override
    public synchronized void write(byte[] data) throws ConnectionException
    {
        if (mPrinter == null) {
            throw new ConnectionException("The connection is not open");
        }
        mAnswers.append(mPrinter.receive(new String(data, StandardCharsets.UTF_8)));
    }

    @Override
    public synchronized byte[] read() throws ConnectionException
    {
        if (mPrinter == null) {
            throw new ConnectionException("The connection is not open");
        }
        byte[] answers = mAnswers.toString().getBytes(StandardCharsets.UTF_8);
        mAnswers.setLength(0);
        return answers;
    }
}
