/*
 * Pins down the conversions that the PDU is built from: dial number cleanup and digit swapping,
 * mapping text to GSM alphabet bytes, packing them into septets, and hex output.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The rules that the PDU rests on.
 */
public class JWSmsUtilTest {

    private static String hex(byte[] bytes) {
        return new String(JWSmsUtil.toHexString(bytes));
    }

    @Test
    public void prepareDialNumberDropsOnePrefixAndRefusesNonDigits() {
        assertEquals("4930", JWSmsUtil.prepareDialNumber(" +4930 "));
        assertEquals("49", JWSmsUtil.prepareDialNumber("0049"));
        // Only one prefix is dropped: the + goes and the 00 after it stays.
        assertEquals("0049", JWSmsUtil.prepareDialNumber("+0049"));
        // An inner space makes the result empty rather than being dropped.
        assertEquals("", JWSmsUtil.prepareDialNumber("+49 30"));
        assertEquals("", JWSmsUtil.prepareDialNumber("+"));
        assertEquals("", JWSmsUtil.prepareDialNumber(null));
    }

    @Test
    public void convertDialNumberSwapsDigitPairsAndFillsAnOddLengthWithF() {
        assertEquals("214365", hex(JWSmsUtil.convertDialNumber("123456")));
        // Five digits pair as 12 34 5 and swap to 21 43 F5.
        assertEquals("2143F5", hex(JWSmsUtil.convertDialNumber("12345")));
    }

    @Test
    public void textIsMappedToTheGsmAlphabetAndPackedIntoSeptets() {
        assertArrayEquals(new byte[] {0x00, 0x02, 0x5B, 0x7E, 0x3F}, JWSmsUtil.convertUnicode2GSM("@$\u00C4\u00FC\u20AC"));
        // Ten characters of 7 bits each are 70 bits, packed into 9 bytes, which is 18 hex digits.
        assertEquals("E8329BFD4697D9EC37", hex(JWSmsUtil.compress(JWSmsUtil.convertUnicode2GSM("hellohello"))));
    }

    @Test
    public void toHexStringWritesTheHighNibbleFirstInUpperCase() {
        assertEquals("00F57FA0", hex(new byte[] {0, (byte) 0xF5, 0x7F, (byte) 0xA0}));
    }
}
