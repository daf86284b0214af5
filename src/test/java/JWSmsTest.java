/*
 * Exercises JWSms as a user would: most tests build the main window in this JVM, drive it through
 * WindowFinder clicks and field edits, then read the result from the getters. Help and quit end
 * the program, so they run in a child JVM started by java(), and main is that child's entry point
 * for the quit test. disposeWindows runs after each test so that WindowFinder.window never finds a
 * window left by an earlier one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.junit.After;
import org.junit.Test;

/**
 * Start, help, quit, Preferences and About, as a user runs them.
 */
public class JWSmsTest {

    @After
    public void disposeWindows() {
        for (Window window : Window.getWindows()) window.dispose();
    }

    /**
     * Runs the given main class in a child JVM on this test's class path.
     */
    private static Process java(String mainClass, String arg) throws Exception {
        // Uses this JVM's java binary and class path so the child sees the same classes; merging
        // standard error into the output lets the help test read both from one stream.
        return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                        System.getProperty("java.class.path"), mainClass, arg).redirectErrorStream(true).start();
    }

    /**
     * The child JVM of the quit test: starts JWSms, then quits it by its Quit button or by
     * closing its window.
     */
    public static void main(String[] args) throws Exception {
        JWSms.main(new String[0]);
        JWSms main = WindowFinder.window(JWSms.class);
        // Any argument other than button closes the window with a WINDOW_CLOSING event, sent on
        // the event thread as a user's close would be.
        if (args[0].equals("button")) WindowFinder.click(main, "Quit");
        else SwingUtilities.invokeAndWait(() -> main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING)));
    }

    @Test
    public void helpPrintsTheUsageAndExits() throws Exception {
        Process process = java("JWSms", "-h");
        InputStream output = process.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Reading to the end of the stream before waitFor keeps the child from blocking on a full
        // output pipe.
        for (int b = output.read(); b != -1; b = output.read()) bytes.write(b);
        assertEquals(0, process.waitFor());
        assertTrue(bytes.toString(), bytes.toString().startsWith("JW SMS Version 1.01 2011-06-04"));
        assertTrue(bytes.toString(), bytes.toString().contains("\n-p [port]: set a default port\n"));
    }

    @Test
    public void quitButtonAndClosingTheWindowEndTheProgram() throws Exception {
        for (String how : new String[] {"button", "close"}) {
            Process process = java("JWSmsTest", how);
            // A child still alive after 30 seconds is killed so it does not outlive the test, and
            // the failure names the way of quitting.
            if (!process.waitFor(30, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                fail("still running after " + how);
            }
            // Both ways must end the JVM with exit value 0.
            assertEquals(how, 0, process.exitValue());
        }
    }

    @Test
    public void startFillsTheMainWindowFromTheOptions() throws Exception {
        // -t selects test mode, and no baud option is given, so the 9600 checked below is the
        // default.
        JWSms.main(new String[] {"-r", "+4956789", "-m", "My Test Message", "-c", "+49123456", "-p", "COM4", "-t"});
        JWSms main = WindowFinder.window(JWSms.class);
        assertEquals("+4956789", WindowFinder.find(main, JTextField.class).get(0).getText());
        assertEquals("My Test Message", WindowFinder.find(main, JTextArea.class).get(0).getText());
        assertEquals("Testmode SMS", WindowFinder.find(main, JComboBox.class).get(0).getSelectedItem());
        assertEquals("+4956789", main.getStrRecipient());
        assertEquals("My Test Message", main.getStrMessage());
        assertEquals(JWSms.TESTMODESMS, main.getIntSmsType());
        assertEquals("+49123456", main.getStrCSCA());
        assertEquals("COM4", main.getStrPortName());
        assertEquals(9600, main.getIntBaudRate());
    }

    @Test
    public void recipientFieldRefusesAnInsertPastItsLimit() throws Exception {
        JWSms main = new JWSms(JWSms.NORMALSMS, "+4956789", "", "", "");
        Document recipient = WindowFinder.find(main, JTextField.class).get(0).getDocument();
        // The field holds 8 characters; 18 more would make 26, and the whole insert is refused
        // rather than cut, while 17 more gives 25 and is accepted, so 25 is the limit.
        recipient.insertString(8, "123456789012345678", null);
        assertEquals("+4956789", recipient.getText(0, recipient.getLength()));
        recipient.insertString(8, "12345678901234567", null);
        assertEquals(25, recipient.getLength());
    }

    @Test
    public void preferencesOkStoresValidValuesAndCancelDiscards() throws Exception {
        JWSms main = new JWSms(JWSms.NORMALSMS, "", "", "", "COM1");
        WindowFinder.click(main, "Preferences");
        JWSmsPrefsWindow prefs = WindowFinder.window(JWSmsPrefsWindow.class);
        List<JTextField> fields = WindowFinder.find(prefs, JTextField.class);
        fields.get(0).setText("COM4");
        WindowFinder.find(prefs, JComboBox.class).get(0).setSelectedItem("115200");
        fields.get(1).setText("+49123456");
        // WindowFinder.click returns once the OK action has ended, so the window state and the
        // getters can be checked at once.
        WindowFinder.click(prefs, "OK");
        assertFalse(prefs.isShowing());
        assertTrue(main.isEnabled());
        assertEquals("COM4", main.getStrPortName());
        assertEquals(115200, main.getIntBaudRate());
        assertEquals("+49123456", main.getStrCSCA());

        // Both a port with a trailing colon and an empty port, with CSCA +4900, make OK show a
        // dialog titled Error and keep Preferences open; Cancel then leaves the values stored by
        // the first OK.
        for (String port : new String[] {"COM5:", ""}) {
            WindowFinder.click(main, "Preferences");
            prefs = WindowFinder.window(JWSmsPrefsWindow.class);
            fields = WindowFinder.find(prefs, JTextField.class);
            fields.get(0).setText(port);
            fields.get(1).setText("+4900");
            WindowFinder.click(prefs, "OK");
            JDialog error = WindowFinder.window(JDialog.class);
            assertEquals("Error", error.getTitle());
            // Disposing on the event thread, as Swing requires, ends the modal dialog so that
            // Cancel can be pressed.
            SwingUtilities.invokeAndWait(error::dispose);
            assertTrue(prefs.isShowing());
            WindowFinder.click(prefs, "Cancel");
            assertFalse(prefs.isShowing());
            assertTrue(main.isEnabled());
            assertEquals("COM4", main.getStrPortName());
            assertEquals("+49123456", main.getStrCSCA());
        }
    }

    @Test
    public void aboutShowsNameAndVersionAndCloseEnablesTheMainWindow() throws Exception {
        JWSms main = new JWSms(JWSms.NORMALSMS, "", "", "", "");
        WindowFinder.click(main, "About");
        JWSmsAboutWindow about = WindowFinder.window(JWSmsAboutWindow.class);
        assertEquals("About JW SMS 1.01", about.getTitle());
        // The main window stays disabled while About is showing.
        assertFalse(main.isEnabled());
        WindowFinder.click(about, "Close");
        assertFalse(about.isShowing());
        assertTrue(main.isEnabled());
    }
}
