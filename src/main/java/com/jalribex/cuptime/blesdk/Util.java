package com.jalribex.cuptime.blesdk;

/**
 * BCD helpers for the band's date and time fields: each nibble holds one decimal digit, so 24
 * travels as 0x24.
 */
public class Util {

    public static int ConvertBCD2Decimal(byte bcd) {
        return ((bcd >> 4) & 0x0f) * 10 + (bcd & 0x0f);
    }

    public static byte ConvertDecimal2BCD(byte decimal) {
        return (byte) (((decimal / 10) << 4) | (decimal % 10));
    }
}
