/*
 * Stand-in for the RFID reader library's transponder data: one tag of a response, filled from the lines that
 * follow its "EP:" line. A field whose line the reader did not send stays null.
 */
package com.uk.tsl.rfid.asciiprotocol.responders;

import com.uk.tsl.rfid.asciiprotocol.enumerations.TransponderAccessErrorCode;
import com.uk.tsl.rfid.asciiprotocol.enumerations.TransponderBackscatterErrorCode;
import com.uk.tsl.utils.HexEncoding;

public class TransponderData
{
    private final String mEpc;
    private Integer mRssi;
    private Integer mPc;
    private Integer mCrc;
    private byte[] mTidData;
    private byte[] mReadData;
    private Integer mWordsWritten;
    private TransponderAccessErrorCode mAccessErrorCode;
    private TransponderBackscatterErrorCode mBackscatterErrorCode;

    TransponderData(String epc)
    {
        mEpc = epc;
    }

    /**
     * Takes the value of a line about this tag
     * @return false when the header is not one of a tag's lines
     */
    boolean setField(String header, String value)
    {
        switch (header) {
            case "RI": mRssi = Integer.valueOf(value); return true;
            case "PC": mPc = Integer.valueOf(value, 16); return true;
            case "CR": mCrc = Integer.valueOf(value, 16); return true;
            case "TD": mTidData = HexEncoding.stringToBytes(value); return true;
            case "RD": mReadData = HexEncoding.stringToBytes(value); return true;
            case "WW": mWordsWritten = Integer.valueOf(value); return true;
            case "EA": mAccessErrorCode = TransponderAccessErrorCode.Parse(value); return true;
            case "EB": mBackscatterErrorCode = TransponderBackscatterErrorCode.Parse(value); return true;
            default: return false;
        }
    }

    public String getEpc()
    {
        return mEpc;
    }

    /**
     * Signal strength in dBm, e.g. -52
     */
    public Integer getRssi()
    {
        return mRssi;
    }

    public Integer getPc()
    {
        return mPc;
    }

    public Integer getCrc()
    {
        return mCrc;
    }

    public byte[] getTidData()
    {
        return mTidData;
    }

    public byte[] getReadData()
    {
        return mReadData;
    }

    public Integer getWordsWritten()
    {
        return mWordsWritten;
    }

    public TransponderAccessErrorCode getAccessErrorCode()
    {
        return mAccessErrorCode;
    }

    public TransponderBackscatterErrorCode getBackscatterErrorCode()
    {
        return mBackscatterErrorCode;
    }
}
