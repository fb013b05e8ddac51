/*
 * Stand-in for the label printer SDK's printer status: what the printer said of itself when it was asked.
 */
package com.zebra.sdk.printer;

public class PrinterStatus
{
    public final boolean isHeadOpen;
    public final boolean isPaperOut;
    public final boolean isReadyToPrint;

    PrinterStatus(boolean headOpen, boolean paperOut)
    {
        isHeadOpen = headOpen;
        isPaperOut = paperOut;
        isReadyToPrint = !headOpen && !paperOut;
    }
}
