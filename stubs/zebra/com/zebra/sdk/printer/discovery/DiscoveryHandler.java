/*
 * Stand-in for the label printer SDK's discovery handler: told of each printer found, then that discovery ended.
 */
package com.zebra.sdk.printer.discovery;

public interface DiscoveryHandler
{
    void foundPrinter(DiscoveredPrinter printer);

    void discoveryFinished();
}
