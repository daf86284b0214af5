/*
 * Stand-in for the GSM phone or modem that JW SMS sends through (a device, not rebuilt).
 * A single-file program that socat puts behind a pseudo-terminal, which JW SMS then opens as
 * its serial port:
 *   socat PTY,link=/tmp/gsm0,raw,echo=0 EXEC:"java stubs/GsmModem.java" &
 * Commands end at '\r' ('\n' and empty lines are ignored, case does not matter). Each AT command
 * is answered with OK; AT+CMGS=... is answered with the "> " prompt, then everything up to
 * Ctrl-Z is the message (text or hex PDU), confirmed with "+CMGS: n", n counting up from 1.
 * Each command and each message received is written to standard error, a line each.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class GsmModem {

	public static void main(String[] args) throws IOException {
		ByteArrayOutputStream bytesInput = new ByteArrayOutputStream();
		boolean booMessage = false; // true while the message up to Ctrl-Z is read
		int intMsgNumber = 0;
		int intByte;
		while ((intByte = System.in.read()) != -1) {
			if (booMessage && intByte == 26) {
				System.err.println(bytesInput.toString());
				bytesInput.reset();
				booMessage = false;
				intMsgNumber++;
				answer("\r\n+CMGS: " + intMsgNumber + "\r\n\r\nOK\r\n");
			} else if (!booMessage && intByte == '\r') {
				String strCommand = bytesInput.toString();
				bytesInput.reset();
				if (strCommand.length() > 0) {
					System.err.println(strCommand);
					if (strCommand.toUpperCase().startsWith("AT+CMGS=")) {
						booMessage = true;
						answer("\r\n> ");
					} else if (strCommand.toUpperCase().startsWith("AT")) {
						answer("\r\nOK\r\n");
					}
				}
			} else if (booMessage || intByte != '\n') {
				bytesInput.write(intByte);
			}
		}
	}

	private static void answer(String strAnswer) {
		System.out.print(strAnswer);
		System.out.flush();
	}
}
