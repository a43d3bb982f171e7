/*
 * Applet front end for the quartet. On start it builds the window, sends library text output to a
 * text area, starts the synthesis engine and clock, builds an 8-input stereo mixer feeding the
 * line output, and fills a quartet with four players. The start button launches the quartet now.
 * The stop button and the applet's stop call finishAll on it, and the stop path then shuts down
 * the mixer, output and engine.
 */
package cyrevio;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthMixer;
import com.softsynth.jsyn.view11x.UsageDisplay;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//---------------------------------------------------------------------
public class YudishApplet extends Applet implements ActionListener {

   TextArea textArea;
   YudishthirasQuartet yudishthirasQuartet;
   Button startButton;
   Button stopButton;
   SynthMixer mixer;
   LineOut out;

//*************start********************    
    public void start(){
	   // Setup holds the lock on the JMSL class object, the same lock stop takes, so setup and
	   // teardown cannot run at the same time.
	   synchronized (JMSL.class) {
			setLayout(new BorderLayout());
			add("North", new Label("Cyrevio's Quartet, by Jane Composer, programmed by John Coder"));
			
			textArea = new TextArea(20,80);    
			add("South", textArea);
			JMSL.setSTDOut(new TextAreaSTDOut(textArea));
      
         Panel p = new Panel();
         p.add(startButton = new Button("Start New Piece"));
         p.add(stopButton = new Button("Stop Current Performance"));
         p.add(new UsageDisplay());
			add("Center", p);
         startButton.addActionListener(this);
         stopButton.addActionListener(this);
         
			Synth.startEngine(0);
			JMSLRandom.randomize();
			// Create Clock
			JMSL.clock = new SynthClock();
			JMSL.clock.setAdvance(0.1);
			// Eight mixer inputs give two inputs each to four stereo instruments; the two outputs
			// are left and right.
			mixer = new SynthMixer(8, 2);
			
			out = new LineOut();
			mixer.connectOutput(0, out.input, 0);
			mixer.connectOutput(1, out.input, 1);
			mixer.start();
      
			out.start();	
			
			yudishthirasQuartet = new YudishthirasQuartet();
			// pass a pointer to the mixer so the collection can do connections when it needs to
			yudishthirasQuartet.setMixer(mixer);
         for (int i=0; i<4; i++) {
            // Speed halves with each player (1, 0.5, 0.25, 0.125) while the octave climbs from 3
            // to 6.
            double speed = 1./Math.pow(2.,i);
            // set octave
            int octave = i+3;
            // create YudishtiraPlayers
            CyrevioPlayer player = new CyrevioPlayer(speed,octave);
            yudishthirasQuartet.add(player);
         }
         //validate layors
         getParent().validate();
         getToolkit().sync();         
	   }
   }

  public void actionPerformed(ActionEvent e){
      Object source = e.getSource();
      if (source == startButton){
         textArea.setText("New Piece");
         yudishthirasQuartet.launch(JMSL.now());
      }
      if (source == stopButton){
         textArea.setText("Please wait a moment for the piece to finish (you may see a \"New Section\" listing, that's ok)");
         // finishAll lets the current pass end instead of cutting the sound, which is why a
         // section listing may still print.
         yudishthirasQuartet.finishAll();    
      }
   }

  public void stop(){
	   synchronized (JMSL.class) {
	   		yudishthirasQuartet.finishAll();
	   		mixer.stop();
		   out.stop();
		   Synth.stopEngine();
	   }
  }

}
