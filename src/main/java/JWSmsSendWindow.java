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
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * An instance of this class builds a window for sending 
 * a SMS and retrieving the resulting status message.
 */
public class JWSmsSendWindow extends JFrame implements Runnable, ActionListener {

    //****************************** Constants ******************************

    /**
     * Standard intervall between single commands to modem (~0.5 sec).
     */
    private static final long STANDARD = 500;

    /**
     * Long intervall between single commands to modem (~2 sec).
     */
    private static final long LONG = 2000;
    
    /**
     * Very long intervall between single commands to modem (~20 sec).
     */
    private static final long VERYLONG = 20000;

    /**
     * Constant for Ctrl-Z aka ASCII 26.
     */
    private static final char ctrlZ = 26;
    
    //****************************** Fields ******************************

    /**
     * Reference to the window where this window was invoked from.
     */    
    private JWSms myOwner;

    /**
     * Thread processing send operation.
     */
    private Thread threadMy = null;
    
    /**
     * Status of send operation.
     * <br>
     * 0 if the message was sent, negative values for not sent or the various errors.
     */
    private int intStatus = -1;
    
    /**
     * Connection object used for sending commands and receiving replies.
     */
    private SerialConnection serialconnMy = null;
      
    /**
     * Current timeout for the awaited modem reply.
     */
    private long longDelay = 0;
        
    /**
     * Type of message (0 = text mode, 10 = debug output only, otherwise PDU mode).
     */
    private int intSmsType = -1;
        
    /**
     * Message recipient (i.e. phone number).
     */
    private String strRecipient = null;

    /**
     * Message text (max. 160 characters).
     */
    private String strMessage = null;
    
    /**
     * CSCA message service center address (GSM network specific).
     */
    private String strCSCA = "";
        
    /**
     * Port interface to computer (i.e. COM1, COM2...).
     */
    private String strPortName = "";

    /**
     * Baud rate.
     */
    private int intBaudRate = -1;
    
    //****************************** Widgets ******************************

    /**
     * Title label.
     */
	private JLabel jlabMain;

    /**
     *  Immediate Status messages like cuurent number of attempt or appearing errors.
     */    
    private JTextArea jtextareaStatus;

    /**
     * Button for closing this window.
     */ 
    private JButton jbutClose;
       
    //****************************** Constructors ******************************
     
    /**
     * Constructor.
     * @param   myOwner    Refrence to owner of this window
     */    
    public JWSmsSendWindow(JWSms myOwner) {
        super();
        
        this.setTitle("Send SMS");

        // DISPOSE_ON_CLOSE disposes the window after windowClosing, and the listener added in
        // initGUI re-enables the owner first.
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // The owner stays disabled until closeWindow re-enables it. The close button and the
        // window-closing listener both lead there.
        myOwner.setEnabled(false);
    
        this.myOwner = myOwner;
        // Settings are copied from the owner once. Later changes in the owner window do not affect
        // this send.
        intSmsType    = myOwner.getIntSmsType();
        strRecipient = myOwner.getStrRecipient();
        strMessage   = myOwner.getStrMessage();
        strCSCA      = myOwner.getStrCSCA();
        strPortName  = myOwner.getStrPortName();
        intBaudRate  = myOwner.getIntBaudRate();
        
        longDelay = STANDARD;
        
        //initialize GUI
        this.initGUI();
        
        // Runs after initGUI because log appends to jtextareaStatus, which initGUI creates.
        if (strMessage.length() > 160) {
            strMessage = strMessage.substring(0, 160);
            // The text area is visible only from setVisible onward, but entries logged here are
            // queued for it before any of the send thread's.
            this.log("Warning: SMS shortened to 160 characters.\n");
        }
        this.log("SMS Type: " + intSmsType + "\n");
       
        this.setVisible(true);
        
        //send SMS
        this.send();
    } 

    //****************************** Methods ******************************
    
    /**
     * Initializes graphical user interface (GUI).
     */
    public void initGUI() {


        //build panel
        JPanel panel = new JPanel();
        GridBagLayout layoutMain = new GridBagLayout();
        panel.setLayout(layoutMain);
        
        //panel constraints
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.ipadx = 10;
        constraints.ipady = 10;
        constraints.insets = new Insets(15, 20, 20, 20); // 4 inner + outer margins        
       
        //Title Label
        jlabMain = new JLabel("Send SMS", JLabel.CENTER);
        Font font = new Font("sanserif", Font.BOLD, 30);
        jlabMain.setForeground(Color.red);
        jlabMain.setFont(font);
        JWSmsUtil.buildConstraints(constraints, 0, 0, 1, 1, 100, 10);
        layoutMain.setConstraints(jlabMain, constraints);
        panel.add(jlabMain);
        
        //Status Message Area
        jtextareaStatus = new JTextArea();
        jtextareaStatus.setWrapStyleWord(true);
        jtextareaStatus.setLineWrap(true);
        jtextareaStatus.setEditable(false);
        // Without a highlighter, text in the status area cannot be shown as selected.
        jtextareaStatus.setHighlighter(null);
        
        JScrollPane scrollpaneStatus = new JScrollPane();
        scrollpaneStatus.setViewportView(jtextareaStatus);
        scrollpaneStatus.setMinimumSize(new Dimension(200,130));
        scrollpaneStatus.setPreferredSize(new Dimension(300,200));
        scrollpaneStatus.setBorder(null);
        
        // With NONE the scroll pane keeps its own size instead of stretching to its grid cell.
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(10, 20, 10, 20);
        JWSmsUtil.buildConstraints(constraints, 0, 1, 1, 1, 100, 70);
        layoutMain.setConstraints(scrollpaneStatus, constraints);
        panel.add(scrollpaneStatus);
        
        //Close button
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.ipadx = 10;
        constraints.ipady = 10;
        constraints.insets = new Insets(30, 20, 15, 20); // 4 inner + outer margins        

        jbutClose = new JButton("Close");
        jbutClose.setMnemonic('c');
        jbutClose.setToolTipText("Close Window");
        jbutClose.addActionListener(this);
        JWSmsUtil.buildConstraints(constraints, 0, 2, 1, 1, 100, 20);
        layoutMain.setConstraints(jbutClose, constraints);
        panel.add(jbutClose);
        
        //show new window on screen
        this.setContentPane(panel);
        // pack must come before centerComponent so the window is centered at its final size.
        this.pack();
        JWSmsUtil.centerComponent(this);
        
        //add window listener
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closeWindow(); //close send window
            }
        });
    }
    
    /**
     * Get status of send operation.
     * <br>
     * 0 if the message was sent, negative values for not sent or the various errors.
     *
     * @return Status of send operation
     */
    public int getIntStatus() {
        // The send thread writes this value. It stays -1 until that thread reaches a result, and
        // stays -1 if sending never completes without a timeout.
        return intStatus;
    }

     /**
     * Event handler for <code>JButton</code>.
     * @param     e     <code>ActionEvent</code> which occured
     */    
    public void actionPerformed(ActionEvent e) {
        // Only the close button registers this listener.
        if (e.getSource() == jbutClose) {
            this.closeWindow(); //close send window
        }
    }    
    
    /**
     * The owner is re-enabled before this window is hidden so it can take focus back. dispose
     * comes last, after the owner has been brought to the front.
     */
    private void closeWindow() {
        myOwner.setEnabled(true);
        myOwner.validate();
        myOwner.requestFocus();
        this.setVisible(false);
        myOwner.toFront();
        this.dispose();
    }    
    
    /**
     * Sends SMS. <p>
     *
     * Starts send procedure in a separate thread.
     *
     * @return 		0 if thread of internal send procedure succussfully started, 1 if initial parameters not valid
     * @see        run
     */
    private int send() {
        //check for valid phone number (at least 3 digits)
        if (JWSmsUtil.prepareDialNumber(strRecipient).length() < 3) {
            // No thread is started. The window stays open with this message, and intStatus stays
            // -2.
            intStatus = -2; // invalid recipient
            this.log("Error: Invalid recipient number.");
            return 1;
        } else {
            //start send procedure in thread
            threadMy = new Thread(this);
            threadMy.start();
            return 0;
        }        
    }

    /**
     * Sends message. <p>
     *
     * Standard Console Mode:
     * <ol>
     * <li>Initializing modem
     * <li>Send AT + CMGF = 1 command and change mode to standard message
     * <li>Send AT + CMGS = "xxxxxxxxxxxx" for specify mobile phone number
     * <li>Send text body
     * <li>Send <CTRL> + Z to mark end of message
     * </ol>        
     * PDU-Mode:
     * <ol>
     * <li>Initializing modem
     * <li>Send AT + CMGF = 0 command and change mode to PDU message
     * <li>Send AT + CMGS = (length of PDU text)
     * <li>Send PDU text
     * <li>Send <CTRL> + Z to mark end of message
     * </ol>     
     * Output: modifies variable intStatus:
     * <ul>
     * <li> if successful gets status 0, 
     * <li> if the connection could not be opened gets status -3, 
     * <li> if a time out occured gets status -4,
     * <li> if the port was not found gets status -5.
     * </ul>
     *
     * @see        send
     */
    public void run() {
        //step of send procedure (should be set to 0 in each case)
        int myStep = 0;
        String strMyRead = "";
        boolean booTimeout = false;
        long longLastTime = 0;
	   	long longCurrentTime = 0;

        SerialParameters myParams = new SerialParameters(strPortName, intBaudRate, 0, 0, 8, 1, 0);        
        // Checked before anything is opened. On failure, run returns without logging the final
        // "finished" line.
        if (!JWSmsUtil.checkPortExists(myParams.getPortName())) {
            intStatus = -5; // port not found
            this.log("Error: specified comm port was not found or is not serial.");
            this.log("Please check port settings within preferences of this application, ");
            this.log("installation of additional Java Comm API classes ");
            this.log("and general port settings of the operating system. ");
            return;
        }
        
        longDelay = VERYLONG;
        this.log("Send procedure started...\n");

        // Type 10 only logs the PDU, so no port is opened for it.
        if (intSmsType != JWSms.TESTMODESMS) {
        
            //open connection
            this.log("Opening port and connection...");
            try {
                serialconnMy = new SerialConnection(myParams);
                serialconnMy.openConnection();
                this.log("Connection successfully opened.\n");
            } catch (Exception e) {
                intStatus = -3; // connection error
                this.log("Abborted: error while opening connection.");
                // Clearing the reference makes the check below skip all modem steps after a failed
                // open.
                if (serialconnMy != null) {
                    serialconnMy = null;
                }
            }
        }
            
        //check status
        if (serialconnMy != null || intSmsType == JWSms.TESTMODESMS) {
        
            //send command by command and query acknowledgement of modem
            boolean booCsca = false;
            booTimeout = false;
            longLastTime = new Date().getTime();
            longDelay = STANDARD;
            
            //check if CSCA is relevant
            if (strCSCA != null && strCSCA.length() > 0) {
                booCsca = true;
            }
           
            // Only type 0 uses text mode. Every other type, including debug type 10, takes the PDU
            // branch.
            if (intSmsType == JWSms.NORMALSMS) {
                //Console mode
                while (myStep < 7 && !booTimeout) {
    				
    				longCurrentTime = new Date().getTime();
    				// longLastTime is reset only when a command is sent. Steps that are waiting
    				// for a reply therefore time out longDelay milliseconds after the last
    				// command, not after the last pass.
    				booTimeout = (longCurrentTime - longLastTime > longDelay);
   					
   					// A timeout can only be seen at step 1 when more than LONG has passed since
   					// atz was sent. Ctrl-Z is sent to end any pending input. Setting myStep to -1
   					// matches no case, so the increment leaves it at 0. booTimeout stays true, so
   					// the loop still ends and the report below names the reset step.
   					if (booTimeout && myStep == 1) {
   					    myStep = -1;
   					    // ctrlZ + "" turns the char into a one-character string for send.
   					    serialconnMy.send(ctrlZ + "");
   					}
   					
   					// Same as "booCsca || myStep != 3". Without a CSCA, step 3 sends nothing and
   					// the port is not read on that pass, so strMyRead is not replaced before step
   					// 4 checks for OK.
   					if (booCsca || (!booCsca && myStep != 3)) { //only if CSCA must be set or current step has not reached CSCA step yet
    				    //get last message from port
    				    strMyRead = serialconnMy.getIncommingString();
    				}
    				
    				try {
    				    switch (myStep) {
                        case 0:
                            //reset modem
                            serialconnMy.send("atz");
                            // The reply to the reset may take longer, so step 1 is timed against
                            // LONG. Step 1 sets longDelay back to STANDARD for the commands that
                            // follow.
                            longDelay = LONG;
                            longLastTime = new Date().getTime();
                            break;
                        case 1:
                            //hang up modem
                            longDelay = STANDARD;
                            serialconnMy.send("ath0");
                            longLastTime = new Date().getTime();
                            break;
                        case 2:
                            if (strMyRead.indexOf("OK") > -1) {
                                //send AT-Command to set text format to normal message
                                serialconnMy.send("at+cmgf=1");
                                longLastTime = new Date().getTime();
                            } else {
                                // The decrement cancels the increment after the switch, so the
                                // same step is polled again every 150 ms until OK arrives or the
                                // timeout hits.
                                myStep--;
                            }
                            break;
                        case 3:
                            // Without a CSCA this step does nothing and passes on the next
                            // iteration. longLastTime is not reset here.
                            if (booCsca) {
                                if (strMyRead.indexOf("OK") > -1) {
                                    //send AT-Command to set CSCA
                                    serialconnMy.send("at+csca=\""+strCSCA+"\"");
                                    longLastTime = new Date().getTime();
                                } else {
                                    myStep--;
                                }
                            }
                            break;
                        case 4:
                            if (strMyRead.indexOf("OK") > -1) {
                                //sendAT-Command to type in receiver number
                                serialconnMy.send("at+cmgs=\""+strRecipient+"\"");
                                longLastTime = new Date().getTime();
                            } else {
                                myStep--;
                            }
                            break;
                        case 5:
                            // The modem prompts with '>' after at+cmgs. The text and Ctrl-Z must
                            // not be sent before that prompt.
                            if (strMyRead.indexOf(">") > -1) {
                                //send SMS-Text and Ctrl+Z
                                serialconnMy.send(strMessage + ctrlZ);
                                //Looks like the modem needs time to work,
                                //so pause the thread for 500 milliseconds
                                Thread.sleep(STANDARD);
                                longLastTime = new Date().getTime();
                            } else {
                                myStep--;
                            }
                            // This is set on every pass through step 5. The first check for the
                            // '>' prompt uses STANDARD, and any later one uses VERYLONG. Step 6
                            // then waits up to VERYLONG for the confirmation.
                            longDelay = VERYLONG;
                            break;
                        case 6:
                            //check fot error
                            if (strMyRead.indexOf("CMGS:") > -1) {
                                // The 5 skips the characters of "CMGS:". The message number runs
                                // up to the next newline. If no newline has arrived yet, substring
                                // throws, the catch skips the increment, and step 6 is polled
                                // again. intStatus has already been set to 0 at that point.
                                strMyRead = strMyRead.substring(strMyRead.indexOf("CMGS:") + 5);
                                int intNewlinePos = strMyRead.indexOf("\n");
                                intStatus = 0;
                                long longMsgNum = Long.parseLong(strMyRead.substring(0,intNewlinePos).trim());
                                this.log("Message number " + longMsgNum + " sent successfully.");
                            } else if (strMyRead.indexOf("OK") > -1) {
                                intStatus = 0;
                                this.log("Message sent successfully.");
                            } else {
                                //no answer received, stay at this step
                                myStep--;
                            }
                            break;
                        }
                        
	                    myStep ++;
	                    
	    			    // Polling interval between passes. It also sets the minimum gap between
	    			    // atz and ath0, because step 1 does not wait for a reply to the reset.
	    			    Thread.sleep(150);
			        } catch (Exception e) {
	            	    e.printStackTrace();
			        }
	                			
			    }
			    
			    // Because failed checks leave myStep unchanged, myStep here is the step that was
			    // waiting when the time ran out. A timeout at step 6 still sets -4, even though
			    // the modem accepted the message text.
			    if (booTimeout) {
			        intStatus = -4; // time out
			        this.log("Error: time out occured.");
			        if (myStep == 0) this.log("Time out at resetting modem.");
			            else if (myStep == 1) this.log("Time out at hanging up modem.");
			            else if (myStep == 2)this.log("Time out at setting operation mode.");
			            else if (myStep == 3) this.log("Time out at setting CSCA.");
			            else if (myStep == 4) this.log("Time out at setting recipient.");
			            else if (myStep == 5) this.log("Time out at sending message.");
			            else if (myStep == 6) this.log("Message was sent but no re-confirmation from modem was received in time."); // no action required
			    }
                            
            } else {
                //PDU mode
                byte[] bytarrayPduConverted;
                String strPduDialNumber, strPduDecLength;
                String strPduMsgBody, strPduMsgLength;
                int intPduLength = 0;
                String strPduMsg = "";
                
                //**** create PDU packet manually and send it
                //the SMSC length "00" (default SMSC) is prepended when sending
                
                //create PDU packed for recipient
                bytarrayPduConverted = JWSmsUtil.convertDialNumber(JWSmsUtil.prepareDialNumber(strRecipient));
                strPduDialNumber = new String(JWSmsUtil.toHexString(bytarrayPduConverted));
                //create length for dial number
                strPduDecLength = Integer.toHexString(0x100 | JWSmsUtil.prepareDialNumber(strRecipient).length()).substring(1).toUpperCase();
                
                //create PDU packed for message body
                strPduMsgBody = new String(JWSmsUtil.toHexString(JWSmsUtil.compress(JWSmsUtil.convertUnicode2GSM(strMessage))));
                //create length for message
                strPduMsgLength = Integer.toHexString(0x100 | strMessage.length()).substring(1).toUpperCase();

                //create final PDU message
                strPduMsg += "01"; //first octet of PDU SMS-Submit
                strPduMsg += "01"; //message reference
                strPduMsg += strPduDecLength; //length of recipient address in decimal format (xx)
                strPduMsg += "91"; //type of address (currently: international number - 91)
                strPduMsg += strPduDialNumber; //recipient number encoded in hex format with converted digit positions
                strPduMsg += "00"; //protocol identifier (00 = specific SME-to-SME protocol)
                
                // The DCS octet is chosen by intSmsType in the range 1 to 9; test mode (10) shows a
                // Flash SMS.
                if (intSmsType == JWSms.FLASHSMS || intSmsType == JWSms.TESTMODESMS) {
                    strPduMsg += "10"; // DCS
                } else if (intSmsType == JWSms.VOICEMAILONSMS) {
                    strPduMsg += "C8"; // DCS
                } else if (intSmsType == JWSms.VOICEMAILOFFSMS) {
                    strPduMsg += "C0"; // DCS
                } else if (intSmsType == JWSms.FAXONSMS) {
                    strPduMsg += "C9"; // DCS
                } else if (intSmsType == JWSms.FAXOFFSMS) {
                    strPduMsg += "C1"; // DCS
                } else if (intSmsType == JWSms.EMAILONSMS) {
                    strPduMsg += "CA"; // DCS
                } else if (intSmsType == JWSms.EMAILOFFSMS) {
                    strPduMsg += "C2"; // DCS
                } else if (intSmsType == JWSms.OTHERMSGONSMS) {
                    strPduMsg += "CB"; // DCS
                } else if (intSmsType == JWSms.OTHERMSGOFFSMS) {
                    strPduMsg += "C3"; // DCS
                    }

                strPduMsg += strPduMsgLength; //length of message body
                strPduMsg += strPduMsgBody; //message body
                                
                // Two hex characters make one octet, so this is the octet count of strPduMsg. The
                // "00" prefixed in step 5 is not counted in the value passed to at+cmgs.
                intPduLength = strPduMsg.length()/2;

                // Debug mode only: the connection is never opened, and only the parameters and the
                // PDU built above and its length are logged.
                if (intSmsType == JWSms.TESTMODESMS) {
                    // DEBUGGING
                    this.log("Port Name: " + myParams.getPortName());
                    this.log("Baud Rate: " + myParams.getBaudRate() + "\n");
                    this.log("CSCA: " + strCSCA + "\n");
                    this.log("Recipient Number: " + strRecipient);
                    this.log("Prepared Recipient " + JWSmsUtil.prepareDialNumber(strRecipient));
                    this.log("Converted Recipient Number: " + strPduDialNumber);
                    this.log("PDU Recipient Number Length: " + strPduDecLength + "\n");
                    this.log("Message: " + strMessage);
                    this.log("Converted Message: " + strPduMsgBody);
                    this.log("PDU Message Part Length: " + strPduMsgLength + "\n");

                    //DEBUGGING
                    this.log("PDU: " + strPduMsg);
                    this.log("PDU Length: " + intPduLength);
                    
                    intStatus = 0;
                } else {

                    while (myStep < 7 && !booTimeout) {
    				
    				    longCurrentTime = new Date().getTime();
    				    booTimeout = (longCurrentTime - longLastTime > longDelay);
   					
   					    // Same handling as in text mode: myStep ends at 0 and the loop exits
   					    // because booTimeout is still true.
   					    if (booTimeout && myStep == 1) {
   					        //special reset action for time out at hang up modem
   					        myStep = -1;
   					        serialconnMy.send(ctrlZ + "");
   					    }
   					
   					    if (booCsca || (!booCsca && myStep != 3)) { //only if CSCA must be set or current step has not reached CSCA step yet
    				        //get last message from port
    				        strMyRead = serialconnMy.getIncommingString();
    				    }
    				
    				    try {
    				        switch (myStep) {
                            case 0:
                                //reset modem
                                serialconnMy.send("atz");
                                longDelay = LONG;
                                longLastTime = new Date().getTime();
                                break;
                            case 1:
                                //hang up modem
                                longDelay = STANDARD;
                                serialconnMy.send("ath0");
                                longLastTime = new Date().getTime();
                                break;
                            case 2:
                                if (strMyRead.indexOf("OK") > -1) {
                                    //send AT-Command to set text format to PDU message
                                    serialconnMy.send("at+cmgf=0");
                                    longLastTime = new Date().getTime();
                                } else {
                                    myStep--;
                                }
                                break;
                            case 3:
                                if (booCsca) {
                                    if (strMyRead.indexOf("OK") > -1) {
                                        //send AT-Command to set CSCA
                                        serialconnMy.send("at+csca=\""+strCSCA+"\"");
                                        longLastTime = new Date().getTime();
                                    } else {
                                        myStep--;
                                    }
                                }
                                break;
                            case 4:
                                if (strMyRead.indexOf("OK") > -1) {
                                    //send AT-Command with length of PDU
                                    serialconnMy.send("at+cmgs="+intPduLength);
                                    longLastTime = new Date().getTime();
                                } else {
                                    myStep--;
                                }
                                break;
                            case 5:
                                if (strMyRead.indexOf(">") > -1) {
                                    //send SMSC length, PDU-Text and Ctrl+Z
                                    serialconnMy.send("00"+strPduMsg + ctrlZ);
                                    //Looks like the modem needs time to work,
                                    //so pause the thread for 500 milliseconds
                                    Thread.sleep(STANDARD);
                                    longLastTime = new Date().getTime();
                                } else {
                                    myStep--;
                                }
                                longDelay = VERYLONG;
                                break;
                            case 6:
                                //check response for error message
                                if (strMyRead.indexOf("CMGS:") > -1) {
                                    strMyRead = strMyRead.substring(strMyRead.indexOf("CMGS:") + 5);
                                    int intNewlinePos = strMyRead.indexOf("\n");
                                    intStatus = 0;
                                    long longMsgNum = Long.parseLong(strMyRead.substring(0,intNewlinePos).trim());
                                    this.log("Message number " + longMsgNum + " sent successfully.");
                                } else if (strMyRead.indexOf("OK") > -1) {
                                    intStatus = 0;
                                    this.log("Message sent successfully.");
                                } else {
                                    //no answer received, stay at this step
                                    myStep--;
                                }
                                break;
                            }
                            
	                        myStep ++;
	                        
	         			    Thread.sleep(150);
			            } catch (Exception e) {
	            		    e.printStackTrace();
			            }
	                			
			        }
			        
			        if (booTimeout) {
			            intStatus = -4; // time out
			            this.log("Error: time out occured.");
			            if (myStep == 0) this.log("Time out at resetting modem.");
			                else if (myStep == 1) this.log("Time out at hanging up modem.");
			                else if (myStep == 2) this.log("Time out at setting operation mode.");
			                else if (myStep == 3) this.log("Time out at setting CSCA.");
			                else if (myStep == 4)this.log("Time out at setting PDU length.");
			                else if (myStep == 5)this.log("Time out at sending message.");
			                else if (myStep == 6)this.log("Message was sent but no re-confirmation from modem was received in time."); // no action required
			        }
                }
            }
            
            // Type 10 never opened a connection, so only a real send closes one here.
            if (intSmsType != JWSms.TESTMODESMS && serialconnMy != null) {
                // final acknowledgement of modem is unnecessary,
                // close connection and port
                serialconnMy.closeConnection();
                serialconnMy = null;
            }                                
        }
        
        this.log("\nSend procedure finished.");    
    }

    /**
     * Prints message in message area.
     *
     * @param      strMessage      Text message to display in message area
     */
    private void log(final String strMessage) {
        // Every entry ends in a newline, so strings that already end in "\n" leave a blank line
        // after them. The send thread logs too, so the text area is changed on the event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                jtextareaStatus.append(strMessage + "\n");
            }
        });
    }

    
}
