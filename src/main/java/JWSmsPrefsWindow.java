import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

//JWSms application Project
//Class to create preferences window

public class JWSmsPrefsWindow extends JFrame implements ActionListener
{
	/**
	 * Typed as JWSms, not JFrame, because the current settings are read from it and the accepted
	 * values are written back to it.
	 */
	private JWSms						myOwner; //The JFrame object which invoked this window 

	private JLabel						jlabMain; //Headline
	
	private JTabbedPane					jtabPanePrefs; //Main tabbed pane which contains the different preferences
	
	private JLabel						jlabConHeadline; //Headline of connection settings tab
	private JLabel						jlabPortName; //Labels for Port Name field
	private JTextField					jtxtfPortName; //Port Name field
	
	private JLabel						jlabBaudRate; //Labels for Baud Rate combobox
	private JComboBox<String>			jcomboBaudRate; //Baud Rate combobox
	
	private JLabel						jlabSMSSettingsHeadline; //Headline of SMS settings tab
	private JLabel						jlabCSCA; //Label for CSCA field
	private JTextField					jtxtfCSCA; //CSCA text field
	
	private JButton						jbutOK; //OK button
	private JButton						jbutCancel; //Cancel button
	
	//Button pressed action listener
	public void actionPerformed(ActionEvent evt) 
	{
		// The baud-rate combobox also reports to this listener. Its events match neither branch
		// and are ignored.
		if (evt.getSource() == jbutCancel) { closeWindow(); }
		else if (evt.getSource() == jbutOK) 
		{
			// On invalid input the window stays open so the user can correct the fields.
			if ( processFieldValues() == true ) { closeWindow(); } //If values are valid, close prefs window
		}
		
		
	}
	
	//Constructor to call initGUI() method in order to create GUI and make preferences window visible
	public JWSmsPrefsWindow(JWSms parentFrame)
	{
		super("Preferences"); //call super and set title
		setDefaultCloseOperation(DISPOSE_ON_CLOSE); //Standard event when top right window closing button was pressed
		// The parent stays disabled until closeWindow runs. OK with valid values, Cancel and the
		// title-bar close all lead there.
		parentFrame.setEnabled(false); //disable parent while this window is opened
		myOwner=parentFrame; 
		
		//do the rest of the window initialization
		initGUI();
		
		//make this window visible
		this.setVisible(true);
				
	}
	
	public void initGUI() //Method to initialize GUI
	{
		//Main content panel and settings
		JPanel content = new JPanel();
		content.setLayout(new GridBagLayout());
		GridBagLayout gbLayout = (GridBagLayout)content.getLayout();
		// Each tab panel has its own constraints object, so these settings apply only to
		// components on the main content panel.
		GridBagConstraints gbConstrFieldVal = new GridBagConstraints();
		gbConstrFieldVal.fill = GridBagConstraints.HORIZONTAL;
		gbConstrFieldVal.anchor = GridBagConstraints.CENTER;
		gbConstrFieldVal.ipadx=10; //standard padding in x axis
		gbConstrFieldVal.ipady=10; //standard padding in y axis 
		gbConstrFieldVal.insets 
			= new Insets(15,15,15,15);
		
		
		//Headline
		jlabMain = new JLabel("Preferences",
							   JLabel.CENTER);
		Font jlabMainFont = new Font("sanserif", Font.BOLD, 30);
		jlabMain.setForeground(Color.red); //set font color to red
		jlabMain.setFont(jlabMainFont);
		gbConstrFieldVal.insets 
			= new Insets(15,20,20,20);
		JWSmsUtil.buildConstraints( gbConstrFieldVal, 0, 0, 2, 1, 100, 20);
		gbLayout.setConstraints( jlabMain, gbConstrFieldVal);
		content.add(jlabMain);
		
		// This one font is shared by both tab headlines.
		Font subHeadFont = new Font("sanserif", Font.BOLD, 16);

		//tabbed pane preferences panel
		jtabPanePrefs = new JTabbedPane();
		
		//connection preferences tab
		JPanel jpanelCon = new JPanel();
		jpanelCon.setLayout(new GridBagLayout());
		GridBagLayout gbLayoutCon = (GridBagLayout)jpanelCon.getLayout();
		GridBagConstraints gbConstrConVal = new GridBagConstraints();
		gbConstrConVal.ipadx=10; //standard padding of 10 in x axis
		gbConstrConVal.ipady=10; //standard padding of 10 in y axis
		jlabConHeadline = new JLabel("Connection Settings", JLabel.CENTER);
		jlabConHeadline.setFont(subHeadFont);
		gbConstrConVal.fill = GridBagConstraints.HORIZONTAL;
		gbConstrConVal.anchor = GridBagConstraints.CENTER;
		gbConstrConVal.insets 
			= new Insets(15,20,15,20);
		JWSmsUtil.buildConstraints( gbConstrConVal, 0, 0, 2, 1, 100, 10);
		gbLayoutCon.setConstraints( jlabConHeadline, gbConstrConVal);
		jpanelCon.add(jlabConHeadline);
		gbConstrConVal.ipadx=5; //padding of 5 in x axis
		gbConstrConVal.ipady=2; //padding of 2 in y axis
		jlabPortName = new JLabel("Port Name:", JLabel.CENTER);
		gbConstrConVal.fill = GridBagConstraints.NONE;
		gbConstrConVal.anchor = GridBagConstraints.EAST;
		gbConstrConVal.insets 
			= new Insets(2,20,2,0);
		JWSmsUtil.buildConstraints( gbConstrConVal, 0, 1, 1, 1, 15, 10);
		gbLayoutCon.setConstraints( jlabPortName, gbConstrConVal);
		jpanelCon.add(jlabPortName);
		// The field starts with the owner's current port name. The column count of 10 sets its
		// preferred width.
		jtxtfPortName = new JTextField(new LimitedLengthDocument(10), myOwner.getStrPortName(), 10); //JTextField for Port Name data
		gbConstrConVal.fill = GridBagConstraints.HORIZONTAL;
		gbConstrConVal.anchor = GridBagConstraints.WEST;
		gbConstrConVal.insets 
		= new Insets(2,4,2,20);
		JWSmsUtil.buildConstraints( gbConstrConVal, 1, 1, 1, 1, 85, 10);
		gbLayoutCon.setConstraints( jtxtfPortName, gbConstrConVal);
		jpanelCon.add(jtxtfPortName);
		jlabBaudRate = new JLabel("Baud Rate:", JLabel.CENTER);
		gbConstrConVal.fill = GridBagConstraints.NONE;
		gbConstrConVal.anchor = GridBagConstraints.EAST;
		gbConstrConVal.insets 
			= new Insets(2,20,20,0);
		JWSmsUtil.buildConstraints( gbConstrConVal, 0, 2, 1, 1, 15, 10);
		gbLayoutCon.setConstraints( jlabBaudRate, gbConstrConVal);
		jpanelCon.add(jlabBaudRate);
		jcomboBaudRate = new JComboBox<String>();
		// If the owner's current rate is not in the array, the first item added stays selected. If
		// a rate appears twice, the last match wins.
		for ( int i = 0; i < JWSms.arrBaudRates.length; i++ ) //add all baud rates to selection
		{
			jcomboBaudRate.addItem( "" + JWSms.arrBaudRates[i] );
			if ( JWSms.arrBaudRates[i] == myOwner.getIntBaudRate() ) 
			{
				jcomboBaudRate.setSelectedIndex(i); //Select current baudrate in list
			}
		}
		jcomboBaudRate.setToolTipText( "Select Baud Rate" );
		gbConstrConVal.fill = GridBagConstraints.NONE;
		gbConstrConVal.anchor = GridBagConstraints.WEST;
		gbConstrConVal.insets 
		= new Insets(2,4,20,20);
		JWSmsUtil.buildConstraints( gbConstrConVal, 1, 2, 1, 1, 85, 10);
		gbLayoutCon.setConstraints( jcomboBaudRate, gbConstrConVal);
		// Selection changes reach actionPerformed but trigger nothing there. The value is read
		// only when OK is pressed.
		jcomboBaudRate.addActionListener(this);
		jpanelCon.add(jcomboBaudRate);
		
		//add panel to tabbed pane
		jtabPanePrefs.addTab("Connection Settings", jpanelCon);
		
		//SMS preferences tab
		JPanel jpanelSMSSettings = new JPanel();
		jpanelSMSSettings.setLayout(new GridBagLayout());
		GridBagLayout gbLayoutSMSSettings = (GridBagLayout)jpanelSMSSettings.getLayout();
		GridBagConstraints gbConstrSMSSettingsVal = new GridBagConstraints();
		gbConstrSMSSettingsVal.ipadx=10; //standard padding of 10 in x axis
		gbConstrSMSSettingsVal.ipady=10; //standard padding of 10 in y axis
		jlabSMSSettingsHeadline = new JLabel("SMS Settings", JLabel.CENTER);
		jlabSMSSettingsHeadline.setFont(subHeadFont);
		gbConstrSMSSettingsVal.fill = GridBagConstraints.BOTH;
		gbConstrSMSSettingsVal.anchor = GridBagConstraints.CENTER;
		gbConstrSMSSettingsVal.insets 
			= new Insets(15,20,15,20);
		JWSmsUtil.buildConstraints( gbConstrSMSSettingsVal, 0, 0, 2, 1, 100, 10);
		gbLayoutSMSSettings.setConstraints( jlabSMSSettingsHeadline, gbConstrSMSSettingsVal);
		jpanelSMSSettings.add(jlabSMSSettingsHeadline);
		gbConstrSMSSettingsVal.ipadx=5; //padding of 5 in x axis
		gbConstrSMSSettingsVal.ipady=2; //padding of 2 in y axis
		jlabCSCA = new JLabel("CSCA (optional):", JLabel.CENTER);
		gbConstrSMSSettingsVal.fill = GridBagConstraints.NONE;
		gbConstrSMSSettingsVal.anchor = GridBagConstraints.EAST;
		gbConstrSMSSettingsVal.insets 
			= new Insets(2,20,20,0);
		JWSmsUtil.buildConstraints( gbConstrSMSSettingsVal, 0, 1, 1, 1, 15, 10);
		gbLayoutSMSSettings.setConstraints( jlabCSCA, gbConstrSMSSettingsVal);
		jpanelSMSSettings.add(jlabCSCA);
		// The field starts with the owner's current CSCA. The column count of 20 sets its
		// preferred width.
		jtxtfCSCA = new JTextField(new LimitedLengthDocument(20), myOwner.getStrCSCA(), 20); //JTextField for CSCA data
		gbConstrSMSSettingsVal.fill = GridBagConstraints.HORIZONTAL;
		gbConstrSMSSettingsVal.anchor = GridBagConstraints.WEST;
		gbConstrSMSSettingsVal.insets 
		= new Insets(2,4,20,20);
		JWSmsUtil.buildConstraints( gbConstrSMSSettingsVal, 1, 1, 1, 1, 85, 10);
		gbLayoutSMSSettings.setConstraints( jtxtfCSCA, gbConstrSMSSettingsVal);
		jpanelSMSSettings.add(jtxtfCSCA);
		
		//add panel to tabbed pane
		jtabPanePrefs.addTab("SMS Settings", jpanelSMSSettings);
		
		gbConstrFieldVal.fill = GridBagConstraints.HORIZONTAL;
		gbConstrFieldVal.anchor = GridBagConstraints.WEST;
		gbConstrFieldVal.insets 
		= new Insets(0,20,0,20);
		JWSmsUtil.buildConstraints( gbConstrFieldVal, 0, 1, 2, 1, 100, 65);
		gbLayout.setConstraints( jtabPanePrefs, gbConstrFieldVal);
		content.add(jtabPanePrefs);

		gbConstrFieldVal.fill = GridBagConstraints.NONE;
		gbConstrFieldVal.anchor = GridBagConstraints.CENTER;
		gbConstrFieldVal.ipadx=10; //standard padding in x axis
		gbConstrFieldVal.ipady=10; //standard padding in y axis 
		gbConstrFieldVal.insets 
			= new Insets(30,20,15,20);
		jbutOK = new JButton("OK"); //OK button
		jbutOK.setMnemonic('o'); //single key selection modifier for button
		JWSmsUtil.buildConstraints( gbConstrFieldVal, 0, 2, 1, 1, 50, 15);
		jbutOK.addActionListener(this);
        jbutOK.setToolTipText("Take over and use preferences");
		gbLayout.setConstraints( jbutOK, gbConstrFieldVal);
		content.add(jbutOK);
		jbutCancel = new JButton("Cancel"); //Cancel button
		jbutCancel.setMnemonic('c'); //single key selection modifier for button
		JWSmsUtil.buildConstraints( gbConstrFieldVal, 1, 2, 1, 1, 50, 15);
		jbutCancel.addActionListener(this);
        // Cancel discards the edits because the owner's setters are called only from
        // processFieldValues.
        jbutCancel.setToolTipText("Discard changes");
		gbLayout.setConstraints( jbutCancel, gbConstrFieldVal);
		content.add(jbutCancel);
		
		this.setContentPane(content); //put content panel into this JFrame
		pack(); //set window size dependent on components
		JWSmsUtil.centerComponent(this); //place this component in the center of the screen
		
		//Add a listener for window closing events to JFrame 
        this.addWindowListener(new WindowAdapter() 
        {
        	//overwrite listener for clicking the top right window close button
            public void windowClosing(WindowEvent winEvt) { closeWindow(); }
        });
		
	}
		
	/**
	 * Checks run in this order: port name not empty, no ':' at its end, baud rate not negative,
	 * CSCA not null. The first failing check beeps, shows one error dialog and returns false. The
	 * owner's setters run only when every check passes, and then all three are set together.
	 */
	public boolean processFieldValues() //Method to process the field values and pass them to JWSms
	{
		boolean success = false;
		String portName = jtxtfPortName.getText();
		// Falls back to the first rate when the selected index is out of range, such as -1 with no
		// selection. This line needs arrBaudRates to be non-empty.
		int baudRate = JWSms.arrBaudRates[0]; //use first one of the allowed baudrates to start
		if ( jcomboBaudRate.getSelectedIndex() >= 0 && jcomboBaudRate.getSelectedIndex() < JWSms.arrBaudRates.length )
		{
			// The selected index indexes straight into arrBaudRates and the item text is never
			// parsed. The combobox items must therefore stay in the same order as the array.
			baudRate = JWSms.arrBaudRates[jcomboBaudRate.getSelectedIndex()];
		}
		String strCSCA = jtxtfCSCA.getText();
        if ( portName != null && portName.length() > 0 )
        {
        	// A name such as "COM1:" is rejected, while "COM1" is accepted.
        	if ( portName.charAt( portName.length() - 1) != ':' )
        	{
        		if ( baudRate >= 0 ) //just provisoric check since the combobox ensures a valid baudrate is taken over
        		{
        			// An empty CSCA passes this check and is stored as it is, since the field is
        			// optional.
        			if ( strCSCA != null ) //(strCSCA may be empty since it is optional)
        			{
        				myOwner.setStrPortName( portName );
        				myOwner.setIntBaudRate( baudRate );
        				myOwner.setStrCSCA( strCSCA );
        				success = true;
        			}
        			else
        			{
        				Toolkit.getDefaultToolkit().beep(); //alert sound
        				JOptionPane.showMessageDialog(this,"Please enter a non-null CSCA.","Error", JOptionPane.ERROR_MESSAGE);			        					        				
        			}
        		}
        		else
        		{
        			Toolkit.getDefaultToolkit().beep(); //alert sound
        			JOptionPane.showMessageDialog(this,"Please select a valid Baud Rate.","Error", JOptionPane.ERROR_MESSAGE);			        						
        		}
        	}
        	else
        	{
        		Toolkit.getDefaultToolkit().beep(); //alert sound
        		JOptionPane.showMessageDialog(this,"Please enter Port Name without ':' at the end.","Error", JOptionPane.ERROR_MESSAGE);			        				
        	}
        }
        else
        {
        	Toolkit.getDefaultToolkit().beep(); //alert sound
        	JOptionPane.showMessageDialog(this,"Please enter a Port Name.","Error", JOptionPane.ERROR_MESSAGE);			        				
        }

		return success;
	}

	/**
	 * Same order as in the other windows: enable the parent before moving focus to it, hide this
	 * window before raising the parent, dispose last.
	 */
	private void closeWindow() //Method to close this window
	{
		myOwner.setEnabled(true); //enable again parent frame
		myOwner.validate(); //revalidate parent
		myOwner.requestFocus(); //set focus back to parent...
		setVisible(false); //hide option window...
		myOwner.toFront(); //show parent on top of things...
		dispose(); //...and destroy it...
	}
	

}
