/*
 * Stand-in for the RFID reader library's device properties: what the connected reader can do, here the range of
 * its carrier power in dBm.
 */
package com.uk.tsl.rfid.asciiprotocol;

public class DeviceProperties
{
    private final int mMinimumCarrierPower;
    private final int mMaximumCarrierPower;

    DeviceProperties(int minimumCarrierPower, int maximumCarrierPower)
    {
        mMinimumCarrierPower = minimumCarrierPower;
        mMaximumCarrierPower = maximumCarrierPower;
    }

    public int getMinimumCarrierPower()
    {
        return mMinimumCarrierPower;
    }

    public int getMaximumCarrierPower()
    {
        return mMaximumCarrierPower;
    }
}
