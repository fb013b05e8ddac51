/*
 * Stand-in for the RFID reader library's hex helper: bytes to and from hex digits, two per byte, upper case.
 */
package com.uk.tsl.utils;

public class HexEncoding
{
    public static String bytesToString(byte[] bytes)
    {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }

    public static byte[] stringToBytes(String text)
    {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
