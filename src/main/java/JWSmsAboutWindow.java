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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

//JWSms application Project
//Class to create application information window

public class JWSmsAboutWindow extends JFrame implements ActionListener
{
	/**
	 * Kept so closeWindow can enable the parent again and bring it to the front.
	 */
	private JFrame						myOwner; //The JFrame object which invoked this window 

	private JLabel						jlabMain; //Headline
	private JLabel						jlabSubtitle; //Subtitle
	
	private ImageIcon					imgLogo; //Icon to display logo source image
	private JLabel						jlabLogo; //JLabel holding logo image

	private JButton						jbutClose; //Close Button
	
	//Close button pressed action listener
	public void actionPerformed(ActionEvent evt) 
	{
		// The Close button is the only component registered with this listener.
		if (evt.getSource() == jbutClose) { closeWindow(); }			
	}
	
	/**
	 * parentFrame must not be null. The window makes itself visible at the end of construction, so
	 * callers need not call setVisible.
	 */
	public JWSmsAboutWindow(JFrame parentFrame) //Constructor
	{
		super("About " + JWSms.getStrApplicationName() + " "
				       + JWSms.getStrApplicationVersion()				   );
		
		setDefaultCloseOperation(DISPOSE_ON_CLOSE); //Standard event when top right window closing button was pressed
		// The parent stays disabled until closeWindow runs. The Close button and the title-bar
		// close both lead there, so any new way of closing this window must also call closeWindow,
		// or the parent stays unusable.
		parentFrame.setEnabled(false); //disable parent while this window is opened
		myOwner=parentFrame; 
		
		setBackground(Color.white); //set standard background color to white
				
		//do the rest of the window initialization
		initGUI();
		
		//make this window visible
		this.setVisible(true);
	}
	
	public void initGUI() //Method to initialize GUI
	{
		//Main content panel and settings
		JPanel content = new JPanel();
		content.setBackground(Color.white);
		content.setLayout(new GridBagLayout());
		// This cast holds because the line above installed a GridBagLayout.
		GridBagLayout gbLayout = (GridBagLayout)content.getLayout();
		// One constraints object is reused for every component. GridBagLayout.setConstraints
		// stores a copy, so later changes do not affect components already added. Any field not
		// reset carries over to the next component: the NONE fill set for the logo also applies to
		// the text area.
		GridBagConstraints gbConstrFieldVal = new GridBagConstraints();
		gbConstrFieldVal.fill = GridBagConstraints.BOTH;
		gbConstrFieldVal.anchor = GridBagConstraints.CENTER;
		gbConstrFieldVal.ipadx=10; //standard padding in x axis
		gbConstrFieldVal.ipady=10; //standard padding in y axis 
		
		jlabMain = new JLabel("About " + JWSms.getStrApplicationName(),
							   JLabel.CENTER);
		Font jlabMainFont = new Font("sanserif", Font.BOLD, 30);
		jlabMain.setForeground(Color.red); //set font color to red
		jlabMain.setFont(jlabMainFont);
		gbConstrFieldVal.insets 
			= new Insets(15,20,0,20);
		JWSmsUtil.buildConstraints( gbConstrFieldVal, 0, 0, 2, 1, 100, 20);
		gbLayout.setConstraints( jlabMain, gbConstrFieldVal);
		content.add(jlabMain);

		//Subtitle
		gbConstrFieldVal.insets 
			= new Insets(0,20,30,20);
		jlabSubtitle = new JLabel("Version " + JWSms.getStrApplicationVersion()
						+ "  " + "(" + JWSms.getStrApplicationVDate() + ")", 
						JLabel.CENTER);
		Font jlabSubtitleFont = new Font("sanserif", Font.BOLD, 12);
		jlabSubtitle.setForeground(Color.black);
		jlabSubtitle.setFont(jlabSubtitleFont);
		JWSmsUtil.buildConstraints( gbConstrFieldVal, 0, 1, 2, 1, 100, 10);
		gbLayout.setConstraints( jlabSubtitle, gbConstrFieldVal);
		content.add(jlabSubtitle);

		//Logo image
		gbConstrFieldVal.fill = GridBagConstraints.NONE;
		gbConstrFieldVal.anchor = GridBagConstraints.CENTER;
		gbConstrFieldVal.ipadx=2; //lessen padding to make image fit in label better
		gbConstrFieldVal.ipady=2; //lessen padding to make image fit in label better 
		gbConstrFieldVal.insets 
			= new Insets(0,5,0,5);
		
		// The leading slash looks up the resource from the classpath root, not from this class's
		// package. The lookup gives null when the file is absent.
		URL applogoURL = getClass().getResource("/applogo.png"); //get logo image url
	    if ( applogoURL != null ) { imgLogo = new ImageIcon(applogoURL); } //read applogo.png picture
	    else { imgLogo = new ImageIcon(); } //empty icon if the logo is missing
		jlabLogo = new JLabel("", imgLogo, JLabel.CENTER); 
		JWSmsUtil.buildConstraints( gbConstrFieldVal, 0, 2, 1, 1, 20, 20);
		gbLayout.setConstraints( jlabLogo, gbConstrFieldVal);
		content.add(jlabLogo); 

		String strAboutTxt = JWSms.getStrApplicationName() + " is a simple and free Java SMS messaging tool. \n";
		strAboutTxt+="\n";
		strAboutTxt+="Why another SMS application? \n";
		strAboutTxt+="I needed a tool which is able to send special SMS types like the voice message notification ones. ";
		strAboutTxt+="By using such special SMS types it is possible to get rid of certain symbols and alerts on the mobile. ";
		strAboutTxt+="These might remain e.g. when a mobile network provider (e.g. a different one of another country) sends a new-voice-message SMS in case a new voice message is left, and afterwards the mailbox is called with a different provider, not sending a second no-new-voice-messages SMS. \n";
		strAboutTxt+="\n";
		strAboutTxt+="Although this should be a common problem, I couldn't find any small and free SMS application being able to send these kind of SMS. Only professional and expensive SMS server software with limited testing periods. \n";
		strAboutTxt+="\n";
		strAboutTxt+="Usage and distribution of the application itself is free and happens entirely at own risk.\n";
		strAboutTxt+="However, since any SMS is sent through the connected mobile, it will get charged by the provider as if it was sent directly using the phone!\n";
		strAboutTxt+="Furthermore, it is NOT ALLOWED to use it for teasing others and any user is responsible by themself for things done with this application!\n";
		strAboutTxt+="\n";
		strAboutTxt+="\n";
		strAboutTxt+="Find new versions or contact author at:\n";
		strAboutTxt+="http://www.author-home.example\n";
		strAboutTxt+="\n";
		strAboutTxt+="Copyright © 2010 by Max Mustermann.\n";
		strAboutTxt+="All rights reserved.\n";
		strAboutTxt+="\n";
		strAboutTxt+="This application makes use of code developed and published by other authors, namely Erik Sample, Karl Demo and Sun Microsystems.\n";
		strAboutTxt+="The respective source code can be found at following URLs:.\n";
		strAboutTxt+="http://www.java-samples.com/showtutorial.php?tutorialid=22\n";
		strAboutTxt+="http://www.smstools-author.example/JavaPC/SMSTools.html\n";
		strAboutTxt+="It is (c) by the respective owners and is thankfully used under the specified terms and conditions. \n";
		
		JTextArea jtxtA = new JTextArea(strAboutTxt);
		
		//set text wrapping to occur at word boundaries
        jtxtA.setWrapStyleWord(true);
        jtxtA.setLineWrap(true);
        //make JTextArea non-editable
        jtxtA.setEditable(false);
		//disable text selection highlighting
        jtxtA.setHighlighter(null);
		
		JScrollPane jScrollPaneTextArea = new JScrollPane(); //Create a scroll pane for info text
		jScrollPaneTextArea.setViewportView(jtxtA); //add JTextArea to JScrollPane
		// The fixed preferred size makes the long text scroll instead of making pack() grow the
		// window to fit it.
		jScrollPaneTextArea.setPreferredSize ( new Dimension(500, 300) ); //set standard size to 500x300
		// The minimum size keeps the text area usable when the grid is squeezed.
		jScrollPaneTextArea.setMinimumSize( new Dimension(300, 200) ); //set minimum size to 300x200
		jScrollPaneTextArea.setBorder(null); //no border
				
		gbConstrFieldVal.fill = GridBagConstraints.NONE;
		gbConstrFieldVal.insets 
			= new Insets(0,10,0,20);
		JWSmsUtil.buildConstraints( gbConstrFieldVal, 1, 2, 1, 1, 80, 20);
		gbLayout.setConstraints( jScrollPaneTextArea, gbConstrFieldVal);
		content.add(jScrollPaneTextArea);
		
		gbConstrFieldVal.fill = GridBagConstraints.NONE;
		gbConstrFieldVal.anchor = GridBagConstraints.CENTER;
		gbConstrFieldVal.ipadx=10; //standard padding in x axis
		gbConstrFieldVal.ipady=10; //standard padding in y axis 
		gbConstrFieldVal.insets 
			= new Insets(30,20,15,20);
		jbutClose = new JButton("Close"); //Close button
		jbutClose.setMnemonic('c'); //single key selection modifier for button
		jbutClose.addActionListener(this);
		JWSmsUtil.buildConstraints( gbConstrFieldVal, 0, 3, 2, 1, 100, 20);
        jbutClose.setToolTipText("Close Window");
		gbLayout.setConstraints( jbutClose, gbConstrFieldVal);
		content.add(jbutClose);
		
		this.setContentPane(content); //put content panel into this JFrame
		// pack() must follow setContentPane so the size covers all components. Centering comes
		// after it so the final size is used.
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
	 * The order matters. The parent is enabled first, because a disabled frame cannot take focus.
	 * This window is hidden before the parent is raised, and it is disposed last.
	 */
	private void closeWindow() //Method to close this window
	{
		myOwner.setEnabled(true); //enable again parent frame
		myOwner.validate(); //revalidate parent
		myOwner.requestFocus(); //set focus back to parent...
		setVisible(false); //hide this window...
		myOwner.toFront(); //show parent on top of things...
		dispose(); //...and destroy it...
	}

	
	
}
