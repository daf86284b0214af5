/*
 * Shows a Swing window for writing an SMS and choosing its recipient and type, taking starting
 * values from the command line. main parses the options and builds the frame. The constructor
 * turns empty or out-of-range values into defaults, builds the form in initGUI, fills in the
 * fields and shows the window. Pressing Send copies the message text, recipient and selected type
 * index back into the fields and opens a send window. The send, preferences and about windows each
 * receive this frame, so they can reach the SMS and serial-port fields through the public getters
 * and setters. Closing the window or pressing Quit ends the JVM.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 *
 * @version 1.01 2011-06-04
 */

public class JWSms extends JFrame implements ActionListener  {

    // Constant Definitions
    public static final int NORMALSMS = 0; // Text SMS
    /**
     * Each type constant equals the index of its entry in the type combo box, because initGUI adds
     * the entries in this order and Send stores getSelectedIndex() directly as the type.
     */
    public static final int FLASHSMS = 1; // Flash SMS
    public static final int VOICEMAILONSMS = 2; // Voice Mail Notification ON
    public static final int VOICEMAILOFFSMS = 3;  // Voice Mail Notification OFF
    public static final int FAXONSMS = 4; // FAX Notification ON
    public static final int FAXOFFSMS = 5; // FAX Notification OFF
    public static final int EMAILONSMS = 6; // EMAIL Notification ON
    public static final int EMAILOFFSMS = 7; // EMAIL Notification OFF
    public static final int OTHERMSGONSMS = 8; // OTHER Message Notification ON
    public static final int OTHERMSGOFFSMS = 9; // OTHER Message Notification OFF
    /**
     * TESTMODESMS must stay the largest value: the constructor uses it as the upper bound of its
     * range check, and its combo entry is appended last, at index 10.
     */
    public static final int TESTMODESMS = 10; // Testmode SMS
    
    /**
     * The constructor picks index 2, so the default rate is 9600; after that, only setIntBaudRate
     * changes intBaudRate.
     */
    public static final int arrBaudRates[] = { 2400, 4800, 9600, 19200,
                            38400, 57600, 115200 }; // Available Baud Rates


    // Application Name and Version (!!!)
    private static final String strApplicationName = "JW SMS";
    /**
     * Used in the window title, in the About button's tooltip and in the -h help output.
     */
    public static final String strApplicationVersion = "1.01";
    public static final String strApplicationVDate = "2011-06-04";

    // GUI Elements
    private ImageIcon imgLogo;
    private JLabel jlabLogo;
    private JLabel jlabTitle;
    private JLabel jlabSubTitle;
    private JTextArea jtextareaMsgBody;
    private JLabel jlabRecipient;
    private JTextField jtextfRecipient;
    private JLabel jlabMsgType;
    /**
     * Its selected index is read as the SMS type, so the item order must match the type constants.
     */
    private JComboBox jcomboMsgType;
    private JLabel jlabSend;
    private JButton jbutSend;
    private JButton jbutPrefs;
    private JButton jbutAbout;
    private JButton jbutQuit;

    // SMS Data
    private int intSmsType = -1; // SMS Type
    /**
     * The constructor never leaves this null; a null or empty argument becomes "".
     */
    private String strRecipient = null;
    private String strMessage = null;
    private String strCSCA = "";

    // Serial Port Data
    private String strPortName = "";
    /**
     * Stays -1 only until the constructor assigns the default rate from arrBaudRates.
     */
    private int intBaudRate = -1; 


    // Constructor
    public JWSms(int intMsgType, String strMsgRecipient, String strMsgBody,
                    String strPrefsCSCA, String strPrefsPortName) {
        // Parameter Check: SMS Type
        if (intMsgType  < NORMALSMS || intMsgType > TESTMODESMS) {
            // Any type outside 0..10, for example -1 or 11, falls back to a normal text SMS, so
            // the later setSelectedIndex call always gets a valid index.
            this.intSmsType = NORMALSMS;
        } else {
            this.intSmsType = intMsgType;
        }
        
        // Parameter Check: Recipient
        if (strMsgRecipient == null ||
                strMsgRecipient.length() <= 0)  {
            // Null and empty input both end up as "", so the text field setters below never
            // receive null.
            this.strRecipient = "";
        } else {
            this.strRecipient = strMsgRecipient;
        }
        
        // Parameter Check: Message
         if (strMsgBody == null ||
                strMsgBody.length() <= 0)  {
            this.strMessage = "";
        } else {
            this.strMessage = strMsgBody;
        }

        // Parameter Check: CSCA
        if (strPrefsCSCA == null ||
                strPrefsCSCA.length() <= 0)  {
            // An absent CSCA is kept as "", with no default number.
            this.strCSCA = "";
        } else {
            this.strCSCA = strPrefsCSCA;
        }
        
        // Parameter Check: Port Name
         if (strPrefsPortName == null ||
                strPrefsPortName.length() <= 0)  {
            // Without a port argument the port name falls back to COM3; main passes "" when -p is
            // absent, so this default applies.
            this.strPortName = "COM3";
        } else {
            this.strPortName = strPrefsPortName;
        }
        
        // Set Default Baud Rate
        this.intBaudRate =  arrBaudRates[2];
        
        
        // Set Window Title
        setTitle(getStrApplicationName() + " " + getStrApplicationVersion());

        // Create GUI
        initGUI();

        // Register Application Closing Listener
        addWindowListener(new WindowAdapter(){
            // Routes the title-bar close to the same exit as the Quit button; otherwise a JFrame's
            // default close operation would only hide the window and leave the JVM running.
            public void windowClosing(WindowEvent event) {
                quitApplication();
            }
         });
         
       
        // Set Initial Values
        jtextareaMsgBody.setText(this.strMessage);
        // The initial values are set only after initGUI, because the text components do not exist
        // before it runs.
        jtextfRecipient.setText(this.strRecipient);

         // set Focus to Message Field
        jtextareaMsgBody.requestFocusInWindow();

        // Show Window
        setVisible(true);
    }

    
    // Initialize GUI
    private void initGUI() {

        // Initialize GUI Building Tools
        JPanel jpanelAll = new JPanel();
        // The whole window is one GridBagLayout panel. The title panel spans the top row, the
        // message panel and the send panel share the middle row, and the three buttons fill the
        // bottom row.
        GridBagLayout grdBagLayoutAll = new GridBagLayout();
        jpanelAll.setLayout(grdBagLayoutAll);
        // One constraints object is reused for every child of this panel; setConstraints stores a
        // copy, so each later change affects only the components added after it.
        GridBagConstraints grdBagConstAll = new GridBagConstraints();
        grdBagConstAll.fill = GridBagConstraints.NONE;
        grdBagConstAll.anchor = GridBagConstraints.EAST;
        grdBagConstAll.insets = new Insets(20, 15, 0, 15);
        grdBagConstAll.ipadx = 5;
        // These internal paddings carry over to every later use of grdBagConstAll until the button
        // section raises them to 10.
        grdBagConstAll.ipady = 2;

        // Title Panel
        JPanel jpanelTitle = new JPanel();
        GridBagLayout grdBagLayoutTitle = new GridBagLayout();
        jpanelTitle.setLayout(grdBagLayoutTitle);
        GridBagConstraints grdBagConstTitle = new GridBagConstraints();
        grdBagConstTitle.ipadx = 5;
        grdBagConstTitle.ipady = 2;

        // Load Logo
        URL urlLogo = getClass().getResource("/applogo.png");
        // getResource with a leading slash looks up the logo from the classpath root. A missing
        // file yields an empty icon instead of an exception, so the label then shows nothing.
        if (urlLogo != null) {
            imgLogo = new ImageIcon(urlLogo);
        } else {
            imgLogo = new ImageIcon();
        }
        jlabLogo = new JLabel("", imgLogo, SwingConstants.CENTER);
        grdBagConstTitle.insets = new Insets(0, 0, 0, 0);
        // buildConstraints fills the shared constraints with the given grid values before they are
        // copied into the layout.
        JWSmsUtil.buildConstraints(grdBagConstTitle, 0, 0, 1, 2, 35, 100);
        grdBagLayoutTitle.setConstraints(jlabLogo, grdBagConstTitle);
        jpanelTitle.add(jlabLogo);

        // Title
        jlabTitle = new JLabel(getStrApplicationName(),
                                SwingConstants.CENTER);
        // The insets and anchor are reassigned here because the shared object still holds the zero
        // insets set for the logo.
        grdBagConstTitle.insets = new Insets(40, 40, 10, 40);
        grdBagConstTitle.anchor = GridBagConstraints.CENTER;
        JWSmsUtil.buildConstraints(grdBagConstTitle, 1, 0, 1, 1, 65, 70);
        Font fontTitle = new Font("sanserif", Font.BOLD, 48);
        jlabTitle.setForeground(Color.red);
        jlabTitle.setFont(fontTitle);
        grdBagLayoutTitle.setConstraints(jlabTitle, grdBagConstTitle);
        jpanelTitle.add(jlabTitle);

        // Subtitle
        jlabSubTitle = new JLabel( "SMS Messaging Tool",
                                    SwingConstants.CENTER);
        grdBagConstTitle.anchor = GridBagConstraints.CENTER;
        grdBagConstTitle.insets = new Insets(0, 40, 80, 40);
        JWSmsUtil.buildConstraints(grdBagConstTitle, 1, 1, 1, 1, 65, 30);
        Font fontSubTitle = new Font("sanserif", Font.BOLD, 16);
        jlabSubTitle.setForeground(Color.red);
        jlabSubTitle.setFont(fontSubTitle);
        grdBagLayoutTitle.setConstraints(jlabSubTitle, grdBagConstTitle);
        jpanelTitle.add(jlabSubTitle);

        // Title Panel to whole GUI
        grdBagConstAll.fill = GridBagConstraints.HORIZONTAL;
        grdBagConstAll.anchor = GridBagConstraints.WEST;
        grdBagConstAll.insets = new Insets(5, 20, 10, 20);
        JWSmsUtil.buildConstraints(grdBagConstAll, 0, 0, 3, 1, 100, 30);
        grdBagLayoutAll.setConstraints(jpanelTitle, grdBagConstAll);
        jpanelAll.add(jpanelTitle);

        // SMS Message Body Panel
        JPanel jpanelMessageBody = new JPanel();
        GridBagLayout grdBagLayoutMessageBody = new GridBagLayout();
        jpanelMessageBody.setLayout(grdBagLayoutMessageBody);
        GridBagConstraints grdBagConstMessageBody = new GridBagConstraints();
        // The BOTH fill set here is overridden to NONE below, before the only component in this
        // panel is added.
        grdBagConstMessageBody.fill = GridBagConstraints.BOTH;
        grdBagConstMessageBody.anchor = GridBagConstraints.CENTER;
        grdBagConstMessageBody.ipadx = 5;
        grdBagConstMessageBody.ipady = 2;

        // Text Area for Message Body
        jtextareaMsgBody = new JTextArea( new LimitedLengthDocument(160));
        // With word wrapping and line wrapping both on, long text breaks at word boundaries and
        // scrolls only vertically.
        jtextareaMsgBody.setWrapStyleWord(true);
        jtextareaMsgBody.setLineWrap(true);
        jtextareaMsgBody.setEditable(true);
        JScrollPane scrollpaneMsgBody = new JScrollPane();
        scrollpaneMsgBody.setViewportView(jtextareaMsgBody);
        // The minimum and preferred sizes keep the scroll pane at a usable size when the frame is
        // packed or shrunk.
        scrollpaneMsgBody.setMinimumSize(new Dimension(160, 130));
        scrollpaneMsgBody.setPreferredSize(new Dimension(220, 150));
        scrollpaneMsgBody.setBorder(null);
        // With fill NONE the scroll pane keeps its preferred size inside the message panel instead
        // of stretching to fill the cell.
        grdBagConstMessageBody.fill = GridBagConstraints.NONE;
        grdBagConstMessageBody.insets = new Insets(0, 0, 0, 0);
        JWSmsUtil.buildConstraints(grdBagConstMessageBody, 0, 0, 1, 1, 100, 100);
        grdBagLayoutMessageBody.setConstraints(scrollpaneMsgBody, grdBagConstMessageBody);
        jpanelMessageBody.add(scrollpaneMsgBody);

        // SMS Message Body Panel to GUI
        grdBagConstAll.fill = GridBagConstraints.BOTH;
        grdBagConstAll.anchor = GridBagConstraints.CENTER;
        grdBagConstAll.insets = new Insets(10, 20, 10, 20);
        JWSmsUtil.buildConstraints(grdBagConstAll, 0, 1, 2, 1, 66, 50);
        grdBagLayoutAll.setConstraints(jpanelMessageBody, grdBagConstAll);
        jpanelAll.add(jpanelMessageBody);

        // Recipient, Message Type and Send Button Panel
        JPanel jpanelSendInput = new JPanel();
        GridBagLayout grdBagLayoutSend = new GridBagLayout();
        jpanelSendInput.setLayout(grdBagLayoutSend);
        GridBagConstraints grdBagConstSend = new GridBagConstraints();
        grdBagConstSend.ipadx = 5;
        grdBagConstSend.ipady = 2;

        // Recipient Label
        jlabRecipient = new JLabel("Recipient:", SwingConstants.CENTER);
        grdBagConstSend.fill = GridBagConstraints.NONE;
        grdBagConstSend.anchor = GridBagConstraints.WEST;
        grdBagConstSend.insets = new Insets(0, 0, 0, 0);
        JWSmsUtil.buildConstraints(grdBagConstSend, 0, 0, 1, 1, 100, 10);
        grdBagLayoutSend.setConstraints(jlabRecipient, grdBagConstSend);
        jpanelSendInput.add(jlabRecipient);

        // Recipient Field
        jtextfRecipient = new JTextField(
                            new LimitedLengthDocument(25), "", 0);
        grdBagConstSend.fill = GridBagConstraints.HORIZONTAL;
        grdBagConstSend.anchor = GridBagConstraints.WEST;
        grdBagConstSend.insets = new Insets(4, 0, 10, 0);
        JWSmsUtil.buildConstraints(grdBagConstSend, 0, 1, 1, 1, 100, 20);
        grdBagLayoutSend.setConstraints(jtextfRecipient, grdBagConstSend);
        jpanelSendInput.add(jtextfRecipient);

        // Message Type Label
        jlabMsgType = new JLabel("SMS Type:", SwingConstants.CENTER);
        grdBagConstSend.fill = GridBagConstraints.NONE;
        grdBagConstSend.anchor = GridBagConstraints.WEST;
        grdBagConstSend.insets = new Insets(0, 0, 0, 0);
        JWSmsUtil.buildConstraints(grdBagConstSend, 0, 2, 1, 1, 100, 10);
        grdBagLayoutSend.setConstraints(jlabMsgType, grdBagConstSend);
        jpanelSendInput.add(jlabMsgType);

        // Combo Box for Message Type
        jcomboMsgType = new JComboBox();
        jcomboMsgType.addItem("Normal Text SMS");
        jcomboMsgType.addItem("Flash SMS");
        jcomboMsgType.addItem("Voice Notification On");
        jcomboMsgType.addItem("Voice Notification Off");
        jcomboMsgType.addItem("Fax Notification On");
        jcomboMsgType.addItem("Fax Notification Off");
        jcomboMsgType.addItem("Email Notification On");
        jcomboMsgType.addItem("Email Notification Off");
        jcomboMsgType.addItem("Other Notification On");
        jcomboMsgType.addItem("Other Notification Off");
        // The test-mode entry is added only when the window starts in test mode. Otherwise
        // setSelectedIndex(10) would be out of range, and because the constructor limits the type
        // to 0..10, the call below always stays within the item count.
        if (intSmsType == TESTMODESMS) {
            jcomboMsgType.addItem("Testmode SMS");
        }
        jcomboMsgType.setToolTipText("Select SMS Type");
        jcomboMsgType.setSelectedIndex(intSmsType);
        grdBagConstSend.fill = GridBagConstraints.BOTH;
        grdBagConstSend.anchor = GridBagConstraints.WEST;
        grdBagConstSend.insets = new Insets(4, 0, 20, 0);
        JWSmsUtil.buildConstraints(grdBagConstSend, 0, 3, 1, 1, 100, 20);
        grdBagLayoutSend.setConstraints(jcomboMsgType, grdBagConstSend);
        // actionPerformed has no branch for the combo box, so changing the selection does nothing
        // until Send reads the index.
        jcomboMsgType.addActionListener(this);
        jpanelSendInput.add(jcomboMsgType);

        // Send Button
        grdBagConstSend.fill = GridBagConstraints.BOTH;
        grdBagConstSend.anchor = GridBagConstraints.CENTER;
        // The larger padding and insets stay in grdBagConstSend, but the Send button is the last
        // component placed with it.
        grdBagConstSend.ipadx = 10;
        grdBagConstSend.ipady = 10;
        grdBagConstSend.insets = new Insets(20, 20, 20, 20);
        jbutSend = new JButton("Send");
        jbutSend.setMnemonic('s');
        JWSmsUtil.buildConstraints(grdBagConstSend, 0, 4, 1, 1, 100, 50);
        jbutSend.addActionListener(this);
        jbutSend.setToolTipText("Send Message");
        grdBagLayoutSend.setConstraints(jbutSend, grdBagConstSend);
        jpanelSendInput.add(jbutSend);

        // Recipient, Message Type and Send Button Panel to whole GUI
        grdBagConstAll.fill = GridBagConstraints.BOTH;
        grdBagConstAll.anchor = GridBagConstraints.CENTER;
        grdBagConstAll.insets = new Insets(10, 20, 10, 20);
        // This panel sits to the right of the message panel, which spans two columns, so the
        // middle row splits its width weight 66 to 33.
        JWSmsUtil.buildConstraints(grdBagConstAll, 2, 1, 1, 1, 33, 50);
        grdBagLayoutAll.setConstraints(jpanelSendInput, grdBagConstAll);
        jpanelAll.add(jpanelSendInput);

        // Preferences, About and Quit Buttons
        grdBagConstAll.fill = GridBagConstraints.BOTH;
        grdBagConstAll.anchor = GridBagConstraints.CENTER;
        // The padding raised here stays in effect for all three bottom buttons, which are placed
        // with the same constraints.
        grdBagConstAll.ipadx = 10;
        grdBagConstAll.ipady = 10;
        grdBagConstAll.insets = new Insets(15, 20, 15, 20);

        // Prefs Button
        jbutPrefs = new JButton("Preferences");
        jbutPrefs.setMnemonic('p');
        JWSmsUtil.buildConstraints(grdBagConstAll, 0, 2, 1, 1, 33, 20);
        jbutPrefs.addActionListener(this);
        jbutPrefs.setToolTipText("Preferences");
        grdBagLayoutAll.setConstraints(jbutPrefs, grdBagConstAll);
        jpanelAll.add(jbutPrefs);
        
        // About Button
        jbutAbout = new JButton("About");
        jbutAbout.setMnemonic('a');
        JWSmsUtil.buildConstraints(grdBagConstAll, 1, 2, 1, 1, 33, 20);
        jbutAbout.addActionListener(this);
        jbutAbout.setToolTipText("About " + getStrApplicationName());
        grdBagLayoutAll.setConstraints(jbutAbout, grdBagConstAll);
        jpanelAll.add(jbutAbout);

        // Quit Button
        jbutQuit = new JButton("Quit");
        jbutQuit.setMnemonic('q');
        // The weight of 34 makes the three bottom columns add up to 33 + 33 + 34 = 100.
        JWSmsUtil.buildConstraints(grdBagConstAll, 2, 2, 1, 1, 34, 20);
        jbutQuit.addActionListener(this);
        jbutQuit.setToolTipText("Quit Application");
        grdBagLayoutAll.setConstraints(jbutQuit, grdBagConstAll);
        // After the last component is added, the panel becomes the content pane and the frame is
        // packed. Centering comes after pack because it needs the final frame size.
        jpanelAll.add(jbutQuit);

        // Adding Panel to Content Pane
        this.setContentPane(jpanelAll);

        // Packing the main frame
        pack();

        // Center Main Window
        JWSmsUtil.centerComponent(this);

    }

    /**
     * Get Application Name
     *
     * @return Application Name
     */
    public static String getStrApplicationName() {
        return strApplicationName;
    }

     /**
     * Get Application Version
     *
     * @return Application Version
     */
    public static String getStrApplicationVersion() {
        return strApplicationVersion;
    }

     /**
     * Get Application Version Date
     *
     * @return Application Version Date
     */
    public static String getStrApplicationVDate() {
        return strApplicationVDate;
    }

    
    /**
     * Get Current SMS Type
     *
     * @return  SMS Type
     */
    public int getIntSmsType() {
        return intSmsType;
    }

    /**
     * Set Current SMS Type
     *
     * @param intSmsType SMS Type
     */
    public void setIntSmsType(int intSmsType) {
        // Unlike the constructor, this setter does no range check and does not update the combo
        // box; the next Send overwrites the value with the selected index.
        this.intSmsType = intSmsType;
    }

    /**
     * Get Recipient
     *
     * @return Recipient
     */
    public String getStrRecipient() {
        return strRecipient;
    }

    /**
     * Set Recipient
     *
     * @param strRecipient Recipient
     */
    public void setStrRecipient(String strRecipient) {
        // The recipient text field is not updated here, and the next Send replaces the value with
        // the field's contents.
        this.strRecipient = strRecipient;
    }

    /**
     * Get Message
     *
     * @return Message
     */
    public String getStrMessage() {
        return strMessage;
    }

    /**
     * Set Message
     *
     * @param strMessage Message
     */
    public void setStrMessage(String strMessage){
        // The message text area is not updated here, and the next Send replaces the value with the
        // area's text.
        this.strMessage = strMessage;
    }

    /**
     * Get CSCA
     *
     * @return CSCA
     */
    public String getStrCSCA() {
        return strCSCA;
    }

    /**
     * Set CSCA
     *
     * @param strCSCA CSCA
     */
    public void setStrCSCA(String strCSCA){
        // Send never rewrites the CSCA or the port name, so only the constructor and these setters
        // change them.
        this.strCSCA = strCSCA;
    }

     /**
     * Get Port Name
     *
     * @return  Port Name
     */
    public String getStrPortName() {
        return strPortName;
    }

    /**
     * Set Port Name
     *
     * @param strPortName   Port Name
     */
    public void setStrPortName(String strPortName) {
        this.strPortName = strPortName;
    }

    /**
     * Get Current Baud Rate
     *
     * @return Current Baud Rate
     */
    public int getIntBaudRate() {
        return intBaudRate;
    }

    /**
     * Set Current Baud Rate
     *
     * @param intBaudRate Current Baud Rate
     */
    public void setIntBaudRate(int intBaudRate) {
        // The value is stored as given; it is not checked against arrBaudRates.
        this.intBaudRate = intBaudRate;
    }
    
    /**
     * Action Performer
     *
     * @param event Action Event
     */
     public void actionPerformed(ActionEvent event) {

        // The source is compared by reference with each button field to decide which action runs.
        Object sourceComp = event.getSource();

        // Send Button Pressed
        if (sourceComp == jbutSend) {

            // Get User Data from GUI
            this.strMessage = jtextareaMsgBody.getText();
            this.strRecipient = jtextfRecipient.getText();
            // The combo index is stored as the type, relying on the item order matching the
            // constants. The fields are refreshed before the send window is built, so that window
            // sees the current input.
            this.intSmsType = jcomboMsgType.getSelectedIndex(); 
            
            
            // Instantiate and show Send Window
            new JWSmsSendWindow(this);

        // Preferences Button Pressed
        } else if (sourceComp == jbutPrefs) {
                // Each press creates a new preferences window with this frame, so repeated presses
                // open separate windows.
                new JWSmsPrefsWindow(this);

        // About Button Pressed
        } else if (sourceComp == jbutAbout) {
                // Like the preferences branch, every press builds a new About window that is
                // handed this frame.
                new JWSmsAboutWindow(this);

        // Quit Button Pressed
        } else if (sourceComp == jbutQuit) {

            // Quit Application
            quitApplication();

        }
    }

    /*
     * Quit Application
     */
    private void quitApplication() {
         // Both Quit and the window close end the process here with status 0, without any further
         // cleanup.
         System.exit(0);
    }

    
    /**
     * Main Method
     */
    public static void main (String[] args) {
        // The defaults are empty strings, which the constructor later turns into "" or, for the
        // port, COM3.
        String recipient = "";
        String message = "";
        String csca = "";
        String portname = "";
        int mode = 0;
                
        // Check for Command Line Options
        for (int i =0; i< args.length; i++)  {
            // Options are matched exactly and case-sensitively; unknown words are skipped, and a
            // repeated option keeps its last value.
            if (args[i].equals("-r")) {
                if (args.length > i + 1) {
                    // The pre-increment consumes the value so it is not parsed as an option. With
                    // a trailing "-r" and no value, the check fails, i is not advanced and
                    // recipient stays "".
                    recipient = args[++i];
                }
            } else if (args[i].equals("-m")) {
                if (args.length > i + 1) {
                    message = args[++i];
                }
            } else if (args[i].equals("-c")) {
                if (args.length > i + 1) {
                    csca = args[++i];
                }
            } else if (args[i].equals("-p")) {
                if (args.length > i + 1) {
                    portname = args[++i];
                }
            } else if (args[i].equals("-t")) {
                    // -t takes no value; it only switches the window into test mode.
                    mode = 1;
            } else if (args[i].equals("-h") ||
                    args[i].equals("-help") || args[i].equals("?")) {
                // Help is printed and the process exits before any window is built, even if other
                // options came before it.
                System.out.println(getStrApplicationName() + " Version "
                                    + getStrApplicationVersion() + " " +getStrApplicationVDate());
                System.out.println("(c) by Alex Sample");
                System.out.println("");
                System.out.println("Usage:");
                System.out.println("Start with java or javaw and if desired following optional parameters:");
                System.out.println("-h or ?: Help");
                System.out.println("-r [recipient number]: set a default recipient number");
                System.out.println("-m [message]: set a default message");
                System.out.println("-c [CSCA number]: set a default CSCA number");
                System.out.println("-p [port]: set a default port");
                System.out.println("");
                System.out.println("Example: start javaw JWSms -r \"+4956789\" -m \"My Test Message\" -c \"+49123456\" -p \"COM3\" ");
                
                // Exit
                System.exit(0);
            }
        }      
       
        
        // Start the Applicaion
        if (mode != 0) {
            // Test mode starts with type 10, which also makes initGUI add the test-mode combo
            // entry and select it.
            new JWSms(JWSms.TESTMODESMS, recipient, message, csca, portname);
        } else {
            new JWSms(JWSms.NORMALSMS, recipient, message, csca, portname);
        }
    }

} // End of Class
