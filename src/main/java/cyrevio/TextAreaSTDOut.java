package cyrevio;

import com.softsynth.jmsl.STDOutFunction;

import java.awt.TextArea;

// A text area for printing out status info
class TextAreaSTDOut implements STDOutFunction
{
	TextArea myTextArea;	// place to display results
	TextAreaSTDOut(TextArea tx) {myTextArea=tx;}
	/**
	 * Appends rather than replaces, so earlier status lines stay visible.
	 */
	public void print(String s) {myTextArea.appendText(s);}
	public void println(String s) {print(s+"\n");}
	public void println() {print("\n");}
}
