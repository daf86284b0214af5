/*
 * A text-field model that refuses, with a beep, any insertion that would make the total length
 * greater than maxLength.
 */
import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * This is an auxiliary class for input field with limted document length
 */

public class LimitedLengthDocument extends PlainDocument {

	private int maxLength;

	public LimitedLengthDocument(int maxLength) {
		super();
		this.maxLength = maxLength;
	}

	public LimitedLengthDocument() {
		super();
		this.maxLength = 3;
	}

	void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		// The check is all or nothing: pasting three characters into a field that holds two, with
		// a limit of 3, inserts none of them.
		if (getLength() + str.length() <=maxLength) super.insertString(offs,str,a);
		else Toolkit.getDefaultToolkit().beep();
	}

}
