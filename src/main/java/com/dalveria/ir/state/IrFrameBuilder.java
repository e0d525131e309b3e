/*
 * Holds the settings of one infrared remote state (mode, encoding, protocol, header code, timer,
 * data byte, repeat) and packs them into raw byte frames for a transmitter. buildFrame turns
 * protocol and headerCode into bytes 2 and 4 through lookup switches, each followed by its 0xff
 * complement. It then folds in the timer left by updateRemaining and can append an extended block
 * or two repeated copies. buildKeyFrame and buildKeyCodeBytes build short frames from a key code
 * instead. updateRemaining rewrites time, timeStamp and remainingTime, so buildFrame's output
 * depends on the wall clock whenever a timer start is recorded.
 */
package com.dalveria.ir.state;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class IrFrameBuilder {

    public int encoding;
    public int protocol;
    public int carrierFrequency = 38000;
    public int repeat;

    /**
     * These constants are 0x11 to 0x1e plus 0x28, the exact set of headerCode values buildFrame
     * accepts; any other headerCode makes it return null.
     */
    public final int codeA = 0x11;
    public final int codeB = 0x12;
    public final int codeC = 0x13;
    public final int codeD = 0x14;
    public final int codeE = 0x15;
    public final int codeF = 0x16;
    public final int codeG = 0x17;
    public final int codeH = 0x18;
    public final int codeI = 0x19;
    public final int codeJ = 0x1a;
    public final int codeK = 0x1b;
    public final int codeL = 0x1c;
    public final int codeM = 0x1d;
    public final int codeN = 0x1e;
    public final int codeO = 0x28;

    public int deviceType;
    /**
     * Timer length in steps; zero means no timer, and updateRemaining subtracts one step per 15
     * minutes since timeStamp.
     */
    public int time;
    /**
     * "-" means no start time is recorded; otherwise it must parse as yyyy-MM-dd HH:mm:ss.
     */
    public String timeStamp;
    public int remainingTime;
    public int padding;
    public int extended;     // 1: append the extended data frame

    public int variant;
    public String label;
    public String brand;

    public int keyCode;

    /**
     * Fixes encoding 1, protocol 6, mode 0 and headerCode 0x1a, and clears the timer. codeType
     * lands in extended, so passing 1 makes buildFrame append the extended block.
     */
    public IrFrameBuilder(String filename, String name, int type, int codeType, int irVariant) {
        encoding = 1;
        protocol = 6;
        mode = 0;
        headerCode = 0x1a;
        time = 0;
        dataByte = 0;
        extended = codeType;
        variant = irVariant;

        label = filename;
        brand = name;
        deviceType = type;
        timeStamp = "-";
    }

    /**
     * Parses with the default time zone into epoch milliseconds; a parse exception is only
     * printed.
     */
    public static long parseTimestamp(String s) {
        Date d;
        SimpleDateFormat s1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        d = null;
        try {
            d = s1.parse(s);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return d.getTime();
    }

    /**
     * Computes remainingTime from time and the elapsed time since timeStamp, rounding to an even
     * step count and clearing the timer fields once it runs out.
     */
    public final void updateRemaining() {
        remainingTime = time;

        // A zero timer always resets the start stamp, so the elapsed-time branch cannot see a
        // stale stamp.
        if (time == 0) {
            timeStamp = "-";
            remainingTime = 0;

        } else {
            // With no stamp the timer has not started, and remainingTime stays equal to time.
            if (!timeStamp.equalsIgnoreCase("-")) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long startMillis = parseTimestamp(timeStamp);

                long elapsedMillis = new Date().getTime() - startMillis;
                // Whole minutes only; the int cast truncates seconds.
                int minutes = (int) (elapsedMillis / 1000) / 60;
                remainingTime = time - minutes / 15;   // one step per 15 minutes elapsed

                // Keeps remainingTime even by rounding an odd value by minutes within the half
                // hour. With time 10: 20 minutes gives 10 - 1 = 9, and 20 % 30 = 20 > 15 raises it
                // to 10; 15 minutes gives 9, and 15 is not > 15, so it drops to 8.
                if (remainingTime % 2 != 0) {
                    if ((minutes % 30) > 15)
                        remainingTime++;
                    else
                        remainingTime--;
                }

                System.out.println(String.format("rt=%d,tv=%d,mm=%d", remainingTime, time, minutes));

                // An expired timer clears all three fields, so later calls take the time == 0
                // branch.
                if (remainingTime <= 0) {
                    remainingTime = 0;
                    time = 0;
                    timeStamp = "-";
                }
            }
        }
    }

    /**
     * Joins 29 integers and the timestamp with commas into 30 fields: the seven core settings,
     * then frameE to frameZ in declaration order, timeStamp last.
     */
    public final String toConfigString() {
        String s = String.format("%d,%d,%d,%d,%d,%d,%d"
                        + ",%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d"
                        + ",%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%s",
                mode, encoding, protocol, headerCode, time, dataByte, repeat,
                frameE, frameF, frameG, frameH, frameI, frameJ, frameK, frameL, frameM, frameN, frameO,
                frameP, frameQ, frameR, frameS, frameT, frameU, frameV, frameW, frameX, frameY, frameZ,
                timeStamp);
        return s;
    }

    public int mode;
    public int headerCode;
    public int dataByte;
    /**
     * Only toConfigString reads these; buildFrame does not use them.
     */
    public int frameE, frameF, frameG, frameH, frameI, frameJ, frameK, frameL, frameM, frameN, frameO,
                frameP, frameQ, frameR, frameS, frameT, frameU, frameV, frameW, frameX, frameY, frameZ;

    /**
     * Returns a 6-byte frame: a four-byte header chosen by variant, then a command byte chosen by
     * keyCode and fanSpeed, then that byte's complement. Unknown keys send command 0 and
     * complement 0xFF.
     */
    public final byte[] buildKeyFrame(int keyCode, int fanSpeed) {
        byte[] result = new byte[1024];
        int code;

        byte sharp = 0;
        if (variant == 0) {
            result[0] = (byte) 0xb5;
            result[1] = 0x4a;
            result[2] = (byte) 0xf5;
            result[3] = 0x0a;

            switch (keyCode) {
                case 0:
                    code = 0x24;
                    break;

                case 1:
                    code = 0xa3;
                    break;

                case 2:
                    code = 0xa2;
                    break;

                case 3:
                    code = 0x22;
                    break;

                case 4:
                    code = 0xaa;
                    break;

                case 5:
                    code = 0xaa;
                    break;

                case 6:
                    code = 0xa5;
                    break;

                case 7:
                    // On variant 0, key 7 with fan speeds 0 or 1 sets sharp, and the fixed frame
                    // below replaces the whole header.
                    if (2 == fanSpeed) {
                        code = 0xac;
                    } else if (3 == fanSpeed) {
                        code = 0xa9;
                    } else if (fanSpeed == 0) {
                        sharp = 1;
                        code = 0;
                    } else if (1 == fanSpeed) {
                        sharp = 2;
                        code = 0;
                    } else
                        code = 0;
                    break;

                default:
                    code = 0;
                    break;
            }

        } else {
            result[0] = (byte) 0xb9;
            result[1] = 0x46;
            result[2] = (byte) 0xf5;
            result[3] = 0x0a;

            switch (keyCode) {
                case 0:
                    if (fanSpeed == 0) {
                        code = 0x25;
                    } else
                        code = 0x24;
                    break;

                case 1:
                    if (fanSpeed == 0) {
                        code = 0x42;
                    } else
                        code = 0x41;
                    break;

                case 2:
                    if (fanSpeed == 0) {
                        code = 2;
                    } else
                        code = 1;
                    break;

                case 3:
                    if (fanSpeed == 0) {
                        code = 0x23;
                    } else
                        code = 0x22;
                    break;

                case 4:
                    if (fanSpeed == 0) {
                        code = 0x1c;
                    } else
                        code = 0x1b;
                    break;

                case 5:
                    if (fanSpeed == 0) {
                        code = 0x14;
                    } else
                        code = 0x21;
                    break;

                case 6:
                    if (fanSpeed == 0) {
                        code = 9;
                    } else
                        code = 9;
                    break;

                case 7:
                    if (fanSpeed == 0) {
                        code = 5;
                    } else if (1 == fanSpeed) {
                        code = 4;
                    } else if (2 == fanSpeed) {
                        code = 8;
                    } else if (3 == fanSpeed) {
                        code = 7;
                    } else
                        code = 0;
                    break;

                default:
                    code = 0;
                    break;
            }
        }

        // With sharp 1 the result is 7 bytes and byte 6 stays 0 from the fresh array; 7 is a
        // length the transmitter encodes as its own layout.
        int arrlen = 0;
        if (1 == sharp) {
            result[0] = (byte) 0xb2;
            result[1] = 0x4d;
            result[2] = 0x0f;
            result[3] = (byte) 0xf0;
            result[4] = (byte) 0xe0;
            result[5] = 0x1f;
            arrlen = 7;
        } else if (2 == sharp) {
            result[0] = (byte) 0xb2;
            result[1] = 0x4d;
            result[2] = 0x6b;
            result[3] = (byte) 0x94;
            result[4] = (byte) 0xe0;
            result[5] = 0x1f;
            arrlen = 6;
        } else {
            result[4] = (byte) code;
            // result[4] is a signed byte, yet 0xff minus it still gives the bitwise complement
            // after the cast. For code 0xa3, result[4] is -93, 255 + 93 = 348 = 0x15C, and the
            // cast keeps 0x5C = ~0xA3.
            code = 0xff - result[4];
            result[5] = (byte) code;
            arrlen = 6;
        }

        // Trims the 1024-byte scratch buffer to the real frame length.
        byte[] tmp = new byte[arrlen];
        System.arraycopy(result, 0, tmp, 0, arrlen);
        return tmp;
    }


    /**
     * Reads the keyCode field, not a parameter, cast to byte, so only its low eight bits pick the
     * case. The result is always 9 bytes: two fixed bytes, the command and its complement twice,
     * and three zero bytes. Nine is the length the transmitter sends with its fixed-duration
     * layout. Example: keyCode 8 gives 80 7F E0 1F E0 1F 00 00 00.
     */
    public final byte[] buildKeyCodeBytes() {
        byte[] data = new byte[12];
        byte keyCode = (byte) this.keyCode;
        int code = 0;
        data[0] = (byte) 0x80;
        data[1] = 0x7f;

        switch (keyCode) {
            case 8:
                code = 0xe0;
                break;

            case 12:
                code = 0xd0;
                break;

            case 4:
                code = 0xc0;
                break;

            case 20:
                code = 0xc8;
                break;

            case 28:
                code = 0xd8;
                break;

            case 36:
                code = 0xc2;
                break;

            case 52:
                code = 0xca;
                break;

            case 60:
                code = 0xda;
                break;

            case 16:
                code = 0xf0;
                break;

            case 40:
                code = 0xe2;
                break;

            case 44:
                code = 0xd2;
                break;

            case 48:
                code = 0xf2;
                break;

            case 37:
                code = 0x22;
                break;

            case 41:
                code = 0x12;
                break;

            case 49:
                code = 0x0a;
                break;

            case 57:
                code = 0x1a;
                break;

            case 33:
                code = 0x02;
                break;

            case 45:
                code = 0x32;
                break;

            default:
                code = 0;
                break;
        }

        // code and its complement, sent twice
        data[2] = (byte) code;
        data[3] = (byte) (0xff - code);
        data[4] = (byte) code;
        data[5] = (byte) (0xff - code);

        int len = 9;
        byte[] tmp = new byte[len];
        System.arraycopy(data, 0, tmp, 0, len);
        return tmp;
    }

    public final byte[] buildFrame() {
        int protocolx;
        byte[] result = new byte[1024];

        // Maps protocol to a slot from 1 to 6; protocols 3 and 4 share slot 4, and unknown values
        // fall back to 1.
        switch (protocol) {
            case 0:
                protocolx = 1;
                break;

            case 1:
                protocolx = 2;
                break;

            case 2:
                protocolx = 3;
                break;

            case 3:
                protocolx = 4;
                break;

            case 4:
                protocolx = 4;
                break;

            case 5:
                protocolx = 6;
                break;

            case 6:
                protocolx = 1;
                break;

            case 7:
                protocolx = 5;
                break;

            default:
                protocolx = 1;
                break;
        }

        byte protocol1 = (byte) protocolx;
        byte protocol2 = (byte) headerCode;
        byte repeatFlag = (byte) repeat;

        // Encodings 1 and 3 override the protocol slot with 5, so byte 2 becomes 0x1f whatever
        // protocol holds.
        if (1 == encoding || 3 == encoding) {
            protocol1 = 5;
        } else if (1 == encoding) {
            protocol2 = 0x28;
        }

        result[0] = (byte) 0xb2;
        result[1] = 0x4d;
        // Each slot gives a distinct byte 2; a slot outside 1 to 6 returns null.
        switch (protocol1) {
            case 1:
                result[2] = (byte) 0xbf;
                break;

            case 2:
                result[2] = (byte) 0x9f;
                break;

            case 3:
                result[2] = (byte) 0x5f;
                break;

            case 4:
                result[2] = (byte) 0x3f;
                break;

            case 5:
                result[2] = (byte) 0x1f;
                break;

            case 6:
                result[2] = (byte) 0xff;
                break;

            default:
                return null;
        }
        result[3] = (byte) (0xff - result[2]);

        // Turns headerCode into an index from 0 to 14 that goes into the high nibble of byte 4;
        // values outside the list return null.
        switch (protocol2) {
            case 0x11:  // 0
                protocolx = 0;
                break;

            case 0x12:  // 1
                protocolx = 1;
                break;

            case 0x14:  // 2
                protocolx = 2;
                break;

            case 0x13:  // 3
                protocolx = 3;
                break;

            case 0x18:  // 4
                protocolx = 4;
                break;

            case 0x17:  // 5
                protocolx = 5;
                break;

            case 0x15:  // 6
                protocolx = 6;
                break;

            case 0x16:  // 7
                protocolx = 7;
                break;

            case 0x1d:  // 10
                protocolx = 10;
                break;

            case 0x1c:  // 8
                protocolx = 8;
                break;

            case 0x1b:  // 9
                protocolx = 9;
                break;

            case 0x1e:  // 11
                protocolx = 11;
                break;

            case 0x19:  // 12
                protocolx = 12;
                break;

            case 0x1a:  // 13
                protocolx = 13;
                break;

            case 0x28:  // 14
                protocolx = 14;
                break;

            default:
                return null;
        }

        boolean enc = false;
        // The low nibble of byte 4 marks the encoding: 0, 12, 4 or 8 for encodings 2, 4, 3 and 1.
        // Encoding 5 uses a fixed byte and sets enc. Example: the constructor defaults, headerCode
        // 0x1a (index 13) and encoding 1, give (13 << 4) | 8 = 0xD8 and complement 0x27.
        switch (encoding) {
            case 2:
                result[4] = (byte) ((protocolx & 0xff) << 4);
                break;

            case 4:
                result[4] = (byte) (((protocolx & 0xff) << 4) | 12);
                break;

            case 3:
                result[4] = (byte) (((protocolx & 0xff) << 4) | 4);
                break;

            case 1:
                result[4] = (byte) (((protocolx & 0xff) << 4) | 8);
                break;

            case 5:
                result[4] = (byte) 0xe4;
                enc = true;
                break;

            default:
                return null;
        }
        result[5] = (byte) (0xff - result[4]);

        // Refreshes the timer first, because the steps below read remainingTime.
        updateRemaining();

        int timediff = remainingTime;
        // In mode 0 an active timer replaces byte 5's complement with remainingTime - 1 and sets
        // the low two bits of byte 4. Bit 7 of byte 5 is set when the index is above 7 or encoding
        // 5 is used. Example: remainingTime 8 with index 13 gives 7 | 0x80 = 0x87.
        if (mode == 0) {
            if (timediff > 0) {
                result[2] |= 0x1f;
                result[3] = (byte) (0xff - result[2]);
                timediff -= 1;
                result[4] |= 3;
                result[5] = (byte) (timediff & 0xff);
                if (protocolx > 7) {
                    result[5] |= 0x80;
                } else  // 0-7
                    result[5] &= 0x7f;

                if (enc)
                    result[5] |= 0x80;
            } else {
                // Without a timer, byte 2 gets its low five bits set, byte 4 its low two bits
                // cleared, and both complements are recomputed.
                result[2] |= 0x1f;
                result[3] = (byte) (0xff - result[2]);
                result[4] &= 0xfc;
                result[5] = (byte) (0xff - result[4]);
            }

        } else {
            // In other modes the timer value is split across the frame: bits 0 to 4 go into byte 2
            // and bits 5 and 6 into byte 4. Example: remainingTime 41 gives timediff 40, so byte 2
            // gets low bits 8 and byte 4 gets 1.
            if (timediff > 0) {
                timediff -= 1;
                result[2] = (byte) ((result[2] & 0xe0) | (timediff & 0x1f));
                result[4] = (byte) ((result[4] & 0xfc) | ((timediff >> 5) & 0x3));
                result[3] = (byte) (0xff - result[2]);
                if (protocolx <= 7) {
                    result[5] = 0x7f;
                } else
                    result[5] = (byte) 0xff;

                if (enc)
                    result[5] |= 0x80;
            } else {
                result[2] |= 0x1f;
                result[3] = (byte) (0xff - result[2]);
                result[4] &= 0xfc;
                result[5] = (byte) (0xff - result[4]);
            }
        }

        int length;
        // An extended frame adds six bytes only for a dataByte from 0 to 102; outside that range
        // the frame stays 6 bytes.
        if (extended == 1) {
            // extended frame: 0xd5, data byte, repeat flag, two zero bytes, checksum
            if (dataByte >= 0 && dataByte <= 102) {
                result[6] = (byte) 0xd5;

                // A dataByte of 0 is sent as 0x66, the top of the allowed range.
                if (dataByte == 0)
                    result[7] = 0x66;
                else
                    result[7] = (byte) dataByte;

                if (1 == repeatFlag)
                    result[8] = (byte) 0x80;
                else
                    result[8] = 0;

                result[9] = 0;
                result[10] = 0;
                // The sum uses signed bytes, but the cast keeps the same low eight bits as an
                // unsigned sum. Example: dataByte 0x10, no repeat: 0xD5 + 0x10 = 0xE5.
                int checksum = result[6] + result[7] + result[8] + result[9] + result[10];
                result[11] = (byte) checksum;
                length = 12;
            } else {
                length = 6;
            }
        } else if (1 == repeatFlag) {  // repeat data frame and command
            result[11] = result[5];
            result[10] = result[4];
            result[9] = result[3];
            result[8] = result[2];
            result[7] = result[1];
            result[6] = result[0];

            // Bytes 6 to 11 must be filled before this second copy and before bytes 0 to 5 are
            // overwritten. The frame then holds a fixed lead block and two copies of the command,
            // 18 bytes in all.
            result[17] = result[11];
            result[16] = result[10];
            result[15] = result[9];
            result[14] = result[8];
            result[13] = result[7];
            result[12] = result[6];

            result[0] = (byte) 0xb2;
            result[1] = 0x4d;
            result[2] = (byte) 0xe0;
            result[3] = 0x1f;
            result[4] = 3;
            result[5] = (byte) 0xfc;
            length = 18;
        } else {
            length = 6;
        }

        byte tmp[] = new byte[length];
        System.arraycopy(result, 0, tmp, 0, length);

        // Prints the frame in hex to standard output; the bytes match the returned copy.
        System.out.println("\n");
        for (int i = 0; i < length; i++)
            System.out.print(String.format("%02X ", result[i]));
        System.out.println("\n");

        return tmp;
    }
}
