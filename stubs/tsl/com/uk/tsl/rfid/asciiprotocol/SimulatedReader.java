/*
 * Stand-in for the Bluetooth UHF RFID reader itself (a device, not rebuilt): the reader an AsciiCommander is
 * connected to. It holds the tags in its field, the barcode held in front of its imager and its battery level,
 * and answers each command line from what it holds.
 *
 * For a run or a test:
 *   SimulatedReader.setTags("3008A1B2C3D4E5F600000001", ...)  the EPCs (hex) of the tags in the field, nearest first
 *   SimulatedReader.setBarcode("ABC123")  a barcode held in front of the imager (null: none)
 *   SimulatedReader.setBatteryLevel(87)   the battery level in percent
 *   SimulatedReader.pullTrigger()  the trigger is pulled: the reader reads the barcode held in front of it, or when
 *                                  there is none, the tags in its field, and sends the response unasked through the
 *                                  connected commander (handled on the main looper). Nothing is sent while no
 *                                  commander is connected.
 *
 * Command lines are a command code and options, each " -<option> <value>":
 *   .iv inventory    .rd read EPC memory    .wr write EPC memory    .bc barcode    .bl battery level
 *   .sl sleep        .fd factory defaults
 *   -x reset parameters first (on/off)   -r include RSSI   -c include checksum (CRC)   -p include PC   (on/off,
 *      kept by the reader for later inventories)
 *   -n take no action (inventory)   -io inventory only (read)
 *   -sa select action   -st select target   -sd select data (hex)   -so select offset (bits)   -sl select length (bits)
 *   -qs query select   -qe query session   -qt query target
 *   -do offset (words)   -dl length (words)   -da data (hex)   -e escape character (barcode)
 * A response is "CS: <command line>", the lines of the command, then "OK:", or "ME: <message>" and
 * "ER: <code>" (001 unknown command, 005 no barcode read). Each tag is "EP: <epc>", then, as asked, "RI: <rssi>"
 * (dBm: -40 for the nearest tag, 3 less for each next one), "PC: <pc>" and "CR: <crc>" (4 hex digits each), and
 * "RD: <hex>" (read), "WW: <words written>" (write), "EA: 01" (write length not the data's),
 * "EB: 03" (memory overrun).
 *
 * EPC memory of a tag is its CRC word, its PC word and its EPC, room for 10 words; CRC and PC are worked out
 * again from the EPC after each write. With select data only the tags whose EPC memory holds it from the select
 * offset on are read or written.
 */
package com.uk.tsl.rfid.asciiprotocol;

import com.uk.tsl.utils.HexEncoding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class SimulatedReader
{
    private static final int MINIMUM_CARRIER_POWER = 10;
    private static final int MAXIMUM_CARRIER_POWER = 29;
    private static final int EPC_MEMORY_WORDS = 10;

    private static final ArrayList<String> sTags = new ArrayList<String>();
    private static String sBarcode;
    private static int sBatteryLevel = 100;

    private static boolean sIncludeRssi;
    private static boolean sIncludeChecksum;
    private static boolean sIncludePc;

    private static AsciiCommander sCommander;

    private SimulatedReader()
    {
    }

    public static synchronized void setTags(String... epcs)
    {
        sTags.clear();
        for (String epc : epcs) {
            sTags.add(epc.toUpperCase());
        }
    }

    public static synchronized void setBarcode(String barcode)
    {
        sBarcode = barcode;
    }

    public static synchronized void setBatteryLevel(int percentage)
    {
        sBatteryLevel = percentage;
    }

    public static void pullTrigger()
    {
        AsciiCommander commander;
        List<String> response;
        synchronized (SimulatedReader.class) {
            commander = sCommander;
            response = answer(sBarcode != null ? ".bc" : ".iv");
        }
        if (commander != null) {
            commander.receive(response);
        }
    }

    static synchronized DeviceProperties connect(AsciiCommander commander)
    {
        sCommander = commander;
        return new DeviceProperties(MINIMUM_CARRIER_POWER, MAXIMUM_CARRIER_POWER);
    }

    static synchronized void disconnect(AsciiCommander commander)
    {
        if (sCommander == commander) {
            sCommander = null;
        }
    }

    /**
     * The lines the reader sends back for a command line
     */
    static synchronized List<String> answer(String commandLine)
    {
        String[] words = commandLine.trim().split(" +");
        HashMap<String, String> options = new HashMap<String, String>();
        for (int i = 1; i + 1 < words.length; i += 2) {
            options.put(words[i].substring(1), words[i + 1]);
        }

        ArrayList<String> lines = new ArrayList<String>();
        lines.add("CS: " + commandLine);
        switch (words[0]) {
            case ".iv":
                applyParameters(options);
                if (!"on".equals(options.get("n"))) {
                    for (int i = 0; i < sTags.size(); i++) {
                        addTag(lines, i);
                    }
                }
                break;
            case ".rd":
                applyParameters(options);
                for (int i = 0; i < sTags.size(); i++) {
                    if (isSelected(sTags.get(i), options)) {
                        addTag(lines, i);
                        if (!"on".equals(options.get("io"))) {
                            read(lines, sTags.get(i), options);
                        }
                    }
                }
                break;
            case ".wr":
                applyParameters(options);
                for (int i = 0; i < sTags.size(); i++) {
                    if (isSelected(sTags.get(i), options)) {
                        addTag(lines, i);
                        write(lines, i, options);
                    }
                }
                break;
            case ".bc":
                if (sBarcode == null) {
                    return error(lines, "005", "No barcode read");
                }
                lines.add("BC: " + sBarcode);
                break;
            case ".bl":
                lines.add("BP: " + sBatteryLevel + "%");
                break;
            case ".sl":
                break;
            case ".fd":
                sIncludeRssi = sIncludeChecksum = sIncludePc = false;
                break;
            default:
                return error(lines, "001", "Unknown command " + words[0]);
        }
        lines.add("OK:");
        return lines;
    }

    private static List<String> error(ArrayList<String> lines, String code, String message)
    {
        lines.add("ME: " + message);
        lines.add("ER: " + code);
        return lines;
    }

    private static void applyParameters(HashMap<String, String> options)
    {
        if ("on".equals(options.get("x"))) {
            sIncludeRssi = sIncludeChecksum = sIncludePc = false;
        }
        if (options.containsKey("r")) sIncludeRssi = "on".equals(options.get("r"));
        if (options.containsKey("c")) sIncludeChecksum = "on".equals(options.get("c"));
        if (options.containsKey("p")) sIncludePc = "on".equals(options.get("p"));
    }

    private static void addTag(ArrayList<String> lines, int index)
    {
        int[] memory = epcMemory(sTags.get(index));
        lines.add("EP: " + sTags.get(index));
        if (sIncludeRssi) lines.add("RI: " + (-40 - 3 * index));
        if (sIncludePc) lines.add(String.format("PC: %04X", memory[1]));
        if (sIncludeChecksum) lines.add(String.format("CR: %04X", memory[0]));
    }

    private static boolean isSelected(String epc, HashMap<String, String> options)
    {
        String selectData = options.get("sd");
        if (selectData == null) {
            return true;
        }
        String memory = toHex(epcMemory(epc));
        int start = options.containsKey("so") ? Integer.parseInt(options.get("so")) / 4 : 8;
        int digits = options.containsKey("sl") ? Integer.parseInt(options.get("sl")) / 4 : selectData.length();
        return start + digits <= memory.length() && digits <= selectData.length()
                && memory.substring(start, start + digits).equalsIgnoreCase(selectData.substring(0, digits));
    }

    private static void read(ArrayList<String> lines, String epc, HashMap<String, String> options)
    {
        int[] memory = epcMemory(epc);
        int offset = options.containsKey("do") ? Integer.parseInt(options.get("do")) : 0;
        int length = options.containsKey("dl") ? Integer.parseInt(options.get("dl")) : 0;
        if (length == 0) {
            length = memory.length - offset;
        }
        if (offset + length > memory.length || length < 0) {
            lines.add("EB: 03");
        } else {
            lines.add("RD: " + toHex(Arrays.copyOfRange(memory, offset, offset + length)));
        }
    }

    private static void write(ArrayList<String> lines, int index, HashMap<String, String> options)
    {
        String data = options.containsKey("da") ? options.get("da") : "";
        int dataWords = data.length() / 4;
        int offset = options.containsKey("do") ? Integer.parseInt(options.get("do")) : 0;
        int length = options.containsKey("dl") ? Integer.parseInt(options.get("dl")) : dataWords;
        if (length != dataWords) {
            lines.add("EA: 01");
            return;
        }
        if (offset + length > EPC_MEMORY_WORDS) {
            lines.add("EB: 03");
            return;
        }
        int[] memory = epcMemory(sTags.get(index));
        int[] written = Arrays.copyOf(memory, Math.max(memory.length, offset + length));
        for (int i = 0; i < length; i++) {
            written[offset + i] = Integer.parseInt(data.substring(4 * i, 4 * i + 4), 16);
        }
        sTags.set(index, toHex(Arrays.copyOfRange(written, 2, written.length)));
        lines.add("WW: " + length);
    }

    /**
     * CRC word, PC word (EPC length in words in its top 5 bits), then the EPC words
     */
    private static int[] epcMemory(String epc)
    {
        int words = epc.length() / 4;
        int[] memory = new int[2 + words];
        memory[1] = words << 11;
        for (int i = 0; i < words; i++) {
            memory[2 + i] = Integer.parseInt(epc.substring(4 * i, 4 * i + 4), 16);
        }
        memory[0] = crc16(HexEncoding.stringToBytes(toHex(Arrays.copyOfRange(memory, 1, memory.length))));
        return memory;
    }

    /**
     * The Gen2 CRC-16: polynomial 0x1021, preset 0xFFFF, result inverted
     */
    private static int crc16(byte[] bytes)
    {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= (b & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return ~crc & 0xFFFF;
    }

    private static String toHex(int[] words)
    {
        StringBuilder hex = new StringBuilder();
        for (int word : words) {
            hex.append(String.format("%04X", word));
        }
        return hex.toString();
    }
}
