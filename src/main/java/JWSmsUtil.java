/*
 * Static helpers for a Swing SMS tool: they fill GridBagLayout constraints, centre windows on
 * screen, clean up and BCD-encode dial numbers, look up serial ports through javax.comm, and turn
 * text into packed GSM 7-bit bytes shown as hex. No fields are kept, so every call stands alone.
 * Text goes through convertUnicode2GSM, which gives one septet per character, and then compress,
 * which packs them. prepareDialNumber gives digits only, which convertDialNumber can encode
 * without losing characters, and toHexString can show either byte array.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Toolkit;
import java.util.Enumeration;

import javax.comm.CommPortIdentifier;

/**
 * This class provides some helper functions
 */

public class JWSmsUtil {

	/**
	 * Fills the position, span and weight fields of the constraints object the caller passes in,
	 * so one instance can be reused for each component; the int weights widen to double fields, so
	 * only whole-number weights can be given.
	 */
	public static void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy) {
		gbc.gridx=gx;
		gbc.gridy=gy;
		gbc.gridwidth=gw;
		gbc.gridheight=gh;
		gbc.weightx=wx;
		gbc.weighty=wy;
	}

	/**
	 * This method centers component on a screen
	 */
	public static void centerComponent(Component cmpToCenter) {		
		int startX = 0;
		int startY = 0;
		int cmpToCenterWidth = cmpToCenter.getWidth();
		int cmpToCenterHeight = cmpToCenter.getHeight();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int screenWidth = screenSize.width;
		int screenHeight = screenSize.height;
		// Nothing moves if the component has not been sized yet or the screen size is unknown.
		// Example: a 400x300 window on a 1024x768 screen lands at (312,234).
		if (cmpToCenterWidth > 0 && cmpToCenterHeight > 0 && screenWidth > 0 && screenHeight > 0) {
			startX = (screenWidth - cmpToCenterWidth)/2;
			startY = (screenHeight - cmpToCenterHeight)/2;
			// A component larger than the screen would get a negative offset, so its corner is
			// pinned to the screen origin.
			if (startX < 0) startX = 0;
			if (startY < 0) startY = 0;			
			cmpToCenter.setLocation(startX,startY);
		}
	}

	/**
	 * This method prepares dial number for dialling
	 */
	public static String prepareDialNumber(String dialNum) {
		String resultDialNum = "";
		// Null, empty or a lone "+" give an empty result. This check runs before trimming, so " +
		// " is caught later by the digit test.
		if (dialNum != null && dialNum.length() > 0 && !dialNum.equals("+")) {
			resultDialNum = dialNum.trim();
			// Drops one international prefix, "+" or else "00", only when something follows it:
			// "0049301" becomes "49301".
			if (resultDialNum.length() > 1 && resultDialNum.startsWith("+")) resultDialNum = resultDialNum.substring(1);
			else if (resultDialNum.length() > 2 && resultDialNum.startsWith("00")) resultDialNum = resultDialNum.substring(2);
			// Any leftover non-digit, such as an inner space, rejects the whole number, so "+49
			// 30" gives an empty string, not a partial one.
			if (!isNumeric(resultDialNum)) resultDialNum = "";
		}
		return resultDialNum;
	}

	/**
	 * This method checks whether a serial port with the given name exists
	 */
	public static boolean checkPortExists(String portName) {
		// A null or empty name returns false without listing the ports.
		if (portName != null && portName.length() > 0) {
			Enumeration portList = CommPortIdentifier.getPortIdentifiers();
			while(portList.hasMoreElements()) {
				CommPortIdentifier portId = (CommPortIdentifier) portList.nextElement();
				// Names match ignoring case, and only serial ports count, so a parallel port with
				// that name does not match.
				if (portName.toUpperCase().equals(portId.getName().toUpperCase()) && portId.getPortType() == CommPortIdentifier.PORT_SERIAL) {
					return true;
				}
			}
			return false;
		} else return false;
	}

	/**
	 * This method ckecks whether string contains only integer digits
	 */
	public static boolean isNumeric(String str) {
		// Character.isDigit also accepts non-ASCII Unicode digits, so strings of those pass too.
		if (str != null && str.length() > 0) {
			boolean isNumber = true;
			for (int i=0;i<str.length();i++) {
				if (!Character.isDigit(str.charAt(i))) {
					isNumber = false;
					break;
				}
			}
			return isNumber;
		} else return false;
	}

	/**
	 * Converts a dial number to swapped-nibble BCD, padding an odd length with 0xF
	 */
	public static byte[] convertDialNumber(String number) {
		// The number must not be null, and an empty string gives an empty array. Each byte holds
		// two digits, the first in the low nibble, so an odd length needs one extra byte.
		int length = number.length();
		int arrayLength = length/2;
		int charPos = 0;
		if (length%2 != 0) arrayLength += 1;
		byte[] bcdArray = new byte[arrayLength];

		for (int i=0;i<bcdArray.length;i++) {
			// A character other than 0-9 matches no case and leaves its nibble 0.
			switch (number.charAt(charPos)) {
			case '0':
				bcdArray[i] += 0;
				break;
			case '1':
				bcdArray[i] += 1;
				break;
			case '2':
				bcdArray[i] += 2;
				break;
			case '3':
				bcdArray[i] += 3;
				break;
			case '4':
				bcdArray[i] += 4;
				break;
			case '5':
				bcdArray[i] += 5;
				break;
			case '6':
				bcdArray[i] += 6;
				break;
			case '7':
				bcdArray[i] += 7;
				break;
			case '8':
				bcdArray[i] += 8;
				break;
			case '9':
				bcdArray[i] += 9;
				break;
			}
			// A pair with no second digit gets 0xF in its high nibble. Example: "12345" gives
			// 0x21, 0x43, 0xF5, the last one wrapping to a negative byte.
			if (charPos+1 <length) {
				switch (number.charAt(charPos+1)) {
				case '0':
					bcdArray[i] += 0;
					break;
				case '1':
					bcdArray[i] +=16*1;
					break;
				case '2':
					bcdArray[i] +=16*2;
					break;
				case '3':
					bcdArray[i] +=16*3;
					break;
				case '4':
					bcdArray[i] +=16*4;
					break;
				case '5':
					bcdArray[i] +=16*5;
					break;
				case '6':
					bcdArray[i] +=16*6;
					break;
				case '7':
					bcdArray[i] +=16*7;
					break;
				case '8':
					bcdArray[i] +=16*8;
					break;
				case '9':
					bcdArray[i] +=16*9;
					break;
				}
			} else bcdArray[i] += 240;
			charPos += 2;
		}
		return bcdArray;
	}

	public static char[] toHexString(byte[] input) {
		char[] hexArray = new char[input.length*2];
		int charPos = 0;
		for (int i=0;i<input.length;i++) {
			// Masking the sign-extended byte keeps each switch in range, so the negative byte 0xF5
			// becomes 'F','5'. Each byte gives two uppercase characters, high nibble first.
			switch (input[i]&0xF0) {
			case 0:
				hexArray[charPos] = '0';
				break;
			case 0x10:
				hexArray[charPos] = '1';
				break;
			case 0x20:
				hexArray[charPos] = '2';
				break;
			case 0x30:
				hexArray[charPos] = '3';
				break;
			case 0x40:
				hexArray[charPos] = '4';
				break;
			case 0x50:
				hexArray[charPos] = '5';
				break;
			case 0x60:
				hexArray[charPos] = '6';
				break;
			case 0x70:
				hexArray[charPos] = '7';
				break;
			case 0x80:
				hexArray[charPos] = '8';
				break;
			case 0x90:
				hexArray[charPos] = '9';
				break;
			case 0xA0:
				hexArray[charPos] = 'A';
				break;
			case 0xB0:
				hexArray[charPos] = 'B';
				break;
			case 0xC0:
				hexArray[charPos] = 'C';
				break;
			case 0xD0:
				hexArray[charPos] = 'D';
				break;
			case 0xE0:
				hexArray[charPos] = 'E';
				break;
			case 0xF0:
				hexArray[charPos] = 'F';
				break;
			}
			charPos++;
			switch (input[i]&0x0F) {
			case 0:
				hexArray[charPos] = '0';
				break;
			case 1:
				hexArray[charPos] = '1';
				break;
			case 2:
				hexArray[charPos] = '2';
				break;
			case 3:
				hexArray[charPos] = '3';
				break;
			case 4:
				hexArray[charPos] = '4';
				break;
			case 5:
				hexArray[charPos] = '5';
				break;
			case 6:
				hexArray[charPos] = '6';
				break;
			case 7:
				hexArray[charPos] = '7';
				break;
			case 8:
				hexArray[charPos] = '8';
				break;
			case 9:
				hexArray[charPos] = '9';
				break;
			case 10:
				hexArray[charPos] = 'A';
				break;
			case 11:
				hexArray[charPos] = 'B';
				break;
			case 12:
				hexArray[charPos] = 'C';
				break;
			case 13:
				hexArray[charPos] = 'D';
				break;
			case 14:
				hexArray[charPos] = 'E';
				break;
			case 15:
				hexArray[charPos] = 'F';
				break;
			}
			charPos++;
		}
		return hexArray;
	}

	/**
	 * Maps each UTF-16 char to one byte of the GSM 7-bit default alphabet, so the output has as
	 * many bytes as the input has chars. Letters, digits and most ASCII punctuation keep their
	 * codes, while '@', '$', '_', umlauts, sharp s and the section sign move.
	 */
	public static byte[] convertUnicode2GSM(String input) {
		byte[] result = new byte[input.length()];
		char currentChar = ' ';
		for (int i=0;i<input.length();i++) {
			currentChar = input.charAt(i);
			switch (currentChar) {
			case '@':
				result[i] = 0x00;
				break;
			case '$':
				result[i] = 0x02;
				break;
			case '\n':
				result[i] = 0x0A;
				break;
			case '\r':
				result[i] = 0x0D;
				break;
			case '_':
				result[i] = 0x11;
				break;
			case '\u00DF':
				result[i] = 0x1E;
				break;
			case ' ':
				result[i] = 0x20;
				break;
			case '!':
				result[i] = 0x21;
				break;
			case '\"':
				result[i] = 0x22;
				break;
			case '#':
				result[i] = 0x23;
				break;
			case '%':
				result[i] = 0x25;
				break;
			case '&':
				result[i] = 0x26;
				break;
			case '\'':
				result[i] = 0x27;
				break;
			case '(':
				result[i] = 0x28;
				break;
			case ')':
				result[i] = 0x29;
				break;
			case '*':
				result[i] = 0x2A;
				break;
			case '+':
				result[i] = 0x2B;
				break;
			case ',':
				result[i] = 0x2C;
				break;
			case '-':
				result[i] = 0x2D;
				break;
			case '.':
				result[i] = 0x2E;
				break;
			case '/':
				result[i] = 0x2F;
				break;
			case '0':
				result[i] = 0x30;
				break;
			case '1':
				result[i] = 0x31;
				break;
			case '2':
				result[i] = 0x32;
				break;
			case '3':
				result[i] = 0x33;
				break;
			case '4':
				result[i] = 0x34;
				break;
			case '5':
				result[i] = 0x35;
				break;
			case '6':
				result[i] = 0x36;
				break;
			case '7':
				result[i] = 0x37;
				break;
			case '8':
				result[i] = 0x38;
				break;
			case '9':
				result[i] = 0x39;
				break;
			case ':':
				result[i] = 0x3A;
				break;
			case ';':
				result[i] = 0x3B;
				break;
			case '<':
				result[i] = 0x3C;
				break;
			case '=':
				result[i] = 0x3D;
				break;
			case '>':
				result[i] = 0x3E;
				break;
			case '?':
				result[i] = 0x3F;
				break;
			case 'A':
				result[i] = 0x41;
				break;
			case 'B':
				result[i] = 0x42;
				break;
			case 'C':
				result[i] = 0x43;
				break;
			case 'D':
				result[i] = 0x44;
				break;
			case 'E':
				result[i] = 0x45;
				break;
			case 'F':
				result[i] = 0x46;
				break;
			case 'G':
				result[i] = 0x47;
				break;
			case 'H':
				result[i] = 0x48;
				break;
			case 'I':
				result[i] = 0x49;
				break;
			case 'J':
				result[i] = 0x4A;
				break;
			case 'K':
				result[i] = 0x4B;
				break;
			case 'L':
				result[i] = 0x4C;
				break;
			case 'M':
				result[i] = 0x4D;
				break;
			case 'N':
				result[i] = 0x4E;
				break;
			case 'O':
				result[i] = 0x4F;
				break;
			case 'P':
				result[i] = 0x50;
				break;
			case 'Q':
				result[i] = 0x51;
				break;
			case 'R':
				result[i] = 0x52;
				break;
			case 'S':
				result[i] = 0x53;
				break;
			case 'T':
				result[i] = 0x54;
				break;
			case 'U':
				result[i] = 0x55;
				break;
			case 'V':
				result[i] = 0x56;
				break;
			case 'W':
				result[i] = 0x57;
				break;
			case 'X':
				result[i] = 0x58;
				break;
			case 'Y':
				result[i] = 0x59;
				break;
			case 'Z':
				result[i] = 0x5A;
				break;
			case '\u00C4':
				result[i] = 0x5B;
				break;
			case '\u00D6':
				result[i] = 0x5C;
				break;
			case '\u00DC':
				result[i] = 0x5E;
				break;
			case '\u00A7':
				result[i] = 0x5F;
				break;
			case 'a':
				result[i] = 0x61;
				break;
			case 'b':
				result[i] = 0x62;
				break;
			case 'c':
				result[i] = 0x63;
				break;
			case 'd':
				result[i] = 0x64;
				break;
			case 'e':
				result[i] = 0x65;
				break;
			case 'f':
				result[i] = 0x66;
				break;
			case 'g':
				result[i] = 0x67;
				break;
			case 'h':
				result[i] = 0x68;
				break;
			case 'i':
				result[i] = 0x69;
				break;
			case 'j':
				result[i] = 0x6A;
				break;
			case 'k':
				result[i] = 0x6B;
				break;
			case 'l':
				result[i] = 0x6C;
				break;
			case 'm':
				result[i] = 0x6D;
				break;
			case 'n':
				result[i] = 0x6E;
				break;
			case 'o':
				result[i] = 0x6F;
				break;
			case 'p':
				result[i] = 0x70;
				break;
			case 'q':
				result[i] = 0x71;
				break;
			case 'r':
				result[i] = 0x72;
				break;
			case 's':
				result[i] = 0x73;
				break;
			case 't':
				result[i] = 0x74;
				break;
			case 'u':
				result[i] = 0x75;
				break;
			case 'v':
				result[i] = 0x76;
				break;
			case 'w':
				result[i] = 0x77;
				break;
			case 'x':
				result[i] = 0x78;
				break;
			case 'y':
				result[i] = 0x79;
				break;
			case 'z':
				result[i] = 0x7A;
				break;
			case '\u00E4':
				result[i] = 0x7B;
				break;
			case '\u00F6':
				result[i] = 0x7C;
				break;
			case '\u00FC':
				result[i] = 0x7E;
				break;
			// Anything unlisted, such as '[' or '{', becomes '?'. A character outside the BMP
			// spans two chars and gives two '?'.
			default:
				result[i] = 0x3F;							// '?'
			break;
			}
		}
		return result;
	}

	/**
	 * Packs 7-bit GSM characters into octets
	 */
	public static byte[] compress(byte[] input) {
		// The bit count is rounded up to whole octets: 8 septets fill exactly 7 bytes, and 2
		// septets (14 bits) need 2.
		int packedLength = input.length*7/8;
		if (input.length*7%8 !=0) packedLength = packedLength +1;
		byte[] result = new byte[packedLength];

		int position = 0;
		int j = 0;
		for (int i=0;i<result.length;i++) {
			// j counts the low bits of the current septet that the previous byte already holds, so
			// shifting right by j drops them.
			result[i] = (byte) ((input[position]&0x7F) >>> (j));
			j++;
			if (position+1 < input.length) {
				// The next septet's low bits fill the free top of this byte. The two parts never
				// overlap, so += acts as OR. Example: "hi" (0x68, 0x69) packs to 0xE8, 0x34.
				result[i] += (input[position+1] << (8-j) ) &0xFF;
			}
			// Once j reaches 7, this byte has taken all seven bits of the next septet, so position
			// skips past it and the cycle starts again at j 0.
			if (j < 7) position++;
			else {
				j = 0;
				position +=2;
			}
		}
		return result;
	}
}
