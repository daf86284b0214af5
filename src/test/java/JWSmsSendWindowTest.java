/*
 * Drives JWSms end to end over a pseudo-terminal made by socat: startPort links it to a fixed path
 * and lists it for javax.comm, startModem puts the GsmModem program behind it, and send presses
 * Send and polls the Send window's status text. Each test checks the status code, that text and,
 * through received(), exactly what the modem logged; stop ends socat and disposes every window
 * before the next test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * Sending from the main window's Send button through a pseudo-terminal that socat makes, with
 * the modem stand-in (stubs/GsmModem.java) or nothing behind it.
 */
public class JWSmsSendWindowTest {

    /**
     * Bounds each test, including the polling loops in startPort and send, which have no limit of
     * their own.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(120);

    private Process socat;
    private File modemLog;
    private String port;
    private JWSmsSendWindow sendWindow;

    /**
     * Starts socat with a new pseudo-terminal, given to javax.comm as a port, and the given socat
     * address behind it. The port name stays within the 10 characters that Preferences takes.
     */
    private void startPort(String address) throws Exception {
        port = "/tmp/gsmt0";
        // The old link is deleted first, so the wait loop below sees only the link that this socat
        // makes.
        Files.deleteIfExists(new File(port).toPath());
        modemLog = File.createTempFile("modem", ".log");
        // Commands that the GsmModem program logs to standard error reach socat's standard error
        // and so land in modemLog, which received() reads back.
        socat = new ProcessBuilder("socat", "PTY,link=" + port + ",raw,echo=0", address)
                        .redirectError(modemLog).start();
        // Makes getPortIdentifiers list this path, so JWSms can open it by name.
        System.setProperty("javax.comm.ports", port);
        while (!new File(port).exists()) Thread.sleep(50);
    }

    /**
     * Starts the modem stand-in and waits until it answers.
     */
    private void startModem() throws Exception {
        startPort("EXEC:java stubs/GsmModem.java");
        // Sending AT and blocking in readFully for the six bytes of the OK reply waits until the
        // program behind socat is reading; it is also why every received() expectation starts with
        // AT.
        try (RandomAccessFile tty = new RandomAccessFile(port, "rw")) {
            tty.write("AT\r".getBytes());
            byte[] answer = new byte[6];
            tty.readFully(answer);
            assertEquals("\r\nOK\r\n", new String(answer));
        }
    }

    @After
    public void stop() throws Exception {
        socat.destroy();
        socat.waitFor();
        for (Window window : Window.getWindows()) window.dispose();
    }

    /**
     * What the modem stand-in received, a line each.
     */
    private String received() throws Exception {
        return new String(Files.readAllBytes(modemLog.toPath()));
    }

    /**
     * Presses Send in the main window and returns the status text of the Send window once its
     * send has ended.
     */
    private String send(JWSms main) throws Exception {
        WindowFinder.click(main, "Send");
        sendWindow = WindowFinder.window(JWSmsSendWindow.class);
        JTextArea status = WindowFinder.find(sendWindow, JTextArea.class).get(0);
        String text = status.getText();
        // Polls until the text shows that the send has ended; a line such as "Message number 1
        // sent successfully." does not match "number.\n" early, since a digit follows number.
        while (!text.endsWith("finished.\n") && !text.endsWith("system. \n") && !text.endsWith("number.\n")) {
            Thread.sleep(100);
            text = status.getText();
        }
        return text;
    }

    @Test
    public void textSmsToTwoRecipientsInARowTheSecondWithACsca() throws Exception {
        startModem();
        JWSms main = new JWSms(JWSms.NORMALSMS, "+4956789", "Hello", "", port);
        String text = send(main);
        assertEquals(0, sendWindow.getIntStatus());
        assertTrue(text, text.contains("Message number 1 sent successfully."));
        WindowFinder.click(sendWindow, "Close");

        WindowFinder.find(main, JTextField.class).get(0).setText("0049111");
        WindowFinder.click(main, "Preferences");
        JWSmsPrefsWindow prefs = WindowFinder.window(JWSmsPrefsWindow.class);
        WindowFinder.find(prefs, JTextField.class).get(1).setText("+49123456");
        WindowFinder.click(prefs, "OK");
        text = send(main);
        assertEquals(0, sendWindow.getIntStatus());
        assertTrue(text, text.contains("Message number 2 sent successfully."));
        // Each send starts with atz, ath0 and at+cmgf=1; at+csca appears only in the second, after
        // Preferences set a CSCA, and 0049111 goes out as typed.
        assertEquals("AT\natz\nath0\nat+cmgf=1\nat+cmgs=\"+4956789\"\nHello\n"
                        + "atz\nath0\nat+cmgf=1\nat+csca=\"+49123456\"\nat+cmgs=\"0049111\"\nHello\n", received());
    }

    @Test
    public void flashAndVoiceNotificationSmsAreSentAsPdu() throws Exception {
        startModem();
        JWSms main = new JWSms(JWSms.FLASHSMS, "+4956789", "Hello", "", port);
        assertTrue(send(main).contains("Message number 1 sent successfully."));
        assertEquals(0, sendWindow.getIntStatus());
        WindowFinder.click(sendWindow, "Close");

        WindowFinder.find(main, JComboBox.class).get(0).setSelectedItem("Voice Notification On");
        assertTrue(send(main).contains("Message number 2 sent successfully."));
        assertEquals(0, sendWindow.getIntStatus());
        // In PDU mode (at+cmgf=0) the sent line is 00 followed by the logged PDU, and at+cmgs=16
        // counts its 32 hex digits as 16 bytes without that 00. The two PDUs differ only in the
        // byte after the 00 that follows 946587F9: 10 for flash, C8 for voice notification.
        assertEquals("AT\natz\nath0\nat+cmgf=0\nat+cmgs=16\n0001010791946587F9001005C8329BFD06\n"
                        + "atz\nath0\nat+cmgf=0\nat+cmgs=16\n0001010791946587F900C805C8329BFD06\n", received());
    }

    @Test
    public void testModeLogsThePduWithoutOpeningThePort() throws Exception {
        startModem();
        JWSms main = new JWSms(JWSms.TESTMODESMS, "+4956789", "Hello", "+49123456", port);
        String text = send(main);
        assertEquals(0, sendWindow.getIntStatus());
        assertTrue(text, text.contains("Port Name: " + port + "\nBaud Rate: 9600\n"));
        assertTrue(text, text.contains("CSCA: +49123456\n"));
        // +4956789 loses its +, and the seven digits are swapped pairwise with F filling the last:
        // 49 56 78 9 becomes 94 65 87 F9.
        assertTrue(text, text.contains("Converted Recipient Number: 946587F9\n"));
        assertTrue(text, text.contains("Converted Message: C8329BFD06\n"));
        assertTrue(text, text.contains("\nPDU: 01010791946587F9001005C8329BFD06\n"));
        assertTrue(text, text.contains("PDU Length: 16\n"));
        // Only the AT from startModem was logged, so test mode never wrote to the port.
        assertEquals("AT\n", received());
    }

    @Test
    public void sendErrorsAreReportedAndCloseEnablesTheMainWindow() throws Exception {
        startPort("SYSTEM:cat >/dev/null");
        JWSms main = new JWSms(JWSms.NORMALSMS, "12", "Hello", "", port);
        assertTrue(send(main).contains("Error: Invalid recipient number."));
        assertEquals(-2, sendWindow.getIntStatus());
        WindowFinder.click(sendWindow, "Close");
        assertTrue(main.isEnabled());

        WindowFinder.find(main, JTextField.class).get(0).setText("+4956789");
        // A path that CommPortIdentifier does not list is reported as not found, with status -5.
        main.setStrPortName("/dev/ttyNOPORT");
        assertTrue(send(main).contains("Error: specified comm port was not found or is not serial."));
        assertEquals(-5, sendWindow.getIntStatus());
        WindowFinder.click(sendWindow, "Close");

        main.setStrPortName(port);
        String text = send(main);
        // On the real port with cat behind it nothing ever answers, so the wait for the reply to
        // the mode command times out, with status -4.
        assertEquals(-4, sendWindow.getIntStatus());
        assertTrue(text, text.contains("Error: time out occured.\nTime out at setting operation mode.\n"));
        WindowFinder.click(sendWindow, "Close");
        assertTrue(main.isEnabled());
    }
}
