/*
 * Stand-in for the label printer SDK's discovered printer: a printer a discovery found.
 */
package com.zebra.sdk.printer.discovery;

public abstract class DiscoveredPrinter
{
}
