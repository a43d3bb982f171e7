/*
 * A parallel collection of CyrevioPlayer voices, set to 10 repeats after a 4-second start pause.
 * The same SectionBuilder runs before the first pass and before each repeat, and DONE is printed
 * at the end. The builder swaps each player's instrument, then launches a PatcherJob that calls
 * patchIntoMixer two seconds later. patchIntoMixer walks the players in collection order and wires
 * each instrument's output into the mixer given through setMixer, so setMixer must be called
 * before launch.
 */
package cyrevio;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MessagePrinter;
import com.softsynth.jmsl.ParallelCollection;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthMixer;
import com.softsynth.jsyn.SynthObject;
import com.softsynth.jsyn.SynthOutput;

import instruments.StereoSynthNoteIns;
import instruments.SynthNoteIns;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

//----------------------------------------------------

public class YudishthirasQuartet extends ParallelCollection {
	SynthMixer mixer;
	Class monoIns;
	Class stereoIns;
	
  public YudishthirasQuartet() {
		setRepeats(10);
		setStartPause(4.0);
		SectionBuilder sectionBuilder=new SectionBuilder();
		addStartPlayable(sectionBuilder);
		addRepeatPlayable(sectionBuilder);
		addStopPlayable(new MessagePrinter("DONE"));
	  try{
		  // The instrument classes are looked up by name so patchIntoMixer can test each player's
		  // instrument with isInstance; if the lookup fails, the fields stay null and the error is
		  // only printed.
		  monoIns = Class.forName("instruments.SynthNoteIns");
		  stereoIns = Class.forName("instruments.StereoSynthNoteIns");
	  } catch(Exception e){
		  System.out.println("YudishthirasQuartet constructor  error\t"+e);
		  e.printStackTrace();
	  }
	}

	// pass the quartet a pointer to our mixer for re-patching
	protected void setMixer(SynthMixer mixer) {
		this.mixer = mixer;
	}

	protected void patchIntoMixer() {
	  try{
		  // Inputs are handed out in order, two for each stereo instrument and one for each mono
		  // one, so four stereo players use all eight inputs.
		  int mixerInputIndex = 0;
		  Enumeration e = elements();
		  while (e.hasMoreElements()) {
			  CyrevioPlayer player = (CyrevioPlayer)e.nextElement();
			  Object obj = player.getInstrument();
			  if (stereoIns.isInstance(obj)) {
				  StereoSynthNoteIns ins = (StereoSynthNoteIns)obj;
				  // Left
				  mixer.setGain(mixerInputIndex,0,0.5);
				  mixer.setGain(mixerInputIndex,1,0.0);
				  mixer.connectInput(mixerInputIndex++,(SynthOutput)ins.getOutput(0),0);
				  // Right
				  mixer.setGain(mixerInputIndex,0,0.0);
				  mixer.setGain(mixerInputIndex,1,0.5);
				  mixer.connectInput(mixerInputIndex++,(SynthOutput)ins.getOutput(1),0);
      
              // if monaural, randomly pan it left,right
			  }else if( monoIns.isInstance(obj)){
				  SynthNoteIns ins = (SynthNoteIns)obj;
				  // A random stereo pan
				  double leftGain=JMSLRandom.choose();
				  double rightGain = 1-leftGain;
				  mixer.setGain(mixerInputIndex,0,leftGain);
				  mixer.setGain(mixerInputIndex,1,rightGain);
				  mixer.connectInput(mixerInputIndex++,(SynthOutput)ins.getOutput(),0);
			  }else{
				System.out.println("That's like no cheese I've ever tasted");
			  }
		  }
	  }catch (Exception e){
		  System.out.println("YudishthirasQuartet.patchIntoMixer() error\t"+e);
		  e.printStackTrace();
	  }
	}

	// Debug with this
	public static void main(String[] args) {
	  try{
			JMSLRandom.randomize();
			 // Create a frame to see what's going on
			 Frame f = new Frame("Cyrevio's Quartet");
			 f.addWindowListener(
				 new WindowAdapter() {
					public void windowClosing(WindowEvent e) { Synth.stopEngine(); System.exit(0); }
				 });
			 f.setSize(400,200);
			 f.setVisible(true);
			
			Synth.startEngine(0);
			SynthObject.enableTracking(true);
			SynthMixer mixer = new SynthMixer(8, 2);
			LineOut out = new LineOut();
			mixer.connectOutput(0, out.input, 0);
			mixer.connectOutput(1, out.input, 1);
			mixer.start();
			out.start();
	
			// Create Clock
			JMSL.clock = new SynthClock();
			JMSL.clock.setAdvance(0.1);
			YudishthirasQuartet yq = new YudishthirasQuartet();
			// pass a pointer to the mixer so the collection can do connections when it needs to
			yq.setMixer(mixer);
		  for (int i=0; i<4; i++) {
			  double speed = 1./Math.pow(2.,i);
		   // set octave
			  int octave = i+3;
			  // create YudishtiraPlayers
			  CyrevioPlayer player = new CyrevioPlayer(speed,octave);
			  yq.add(player);
		  }
			// The debug run starts five seconds after the current clock time.
			yq.launch(JMSL.now()+5.);
	   } catch (SynthException e) { JMSL.out.println("ERROR: "+e); }	
	}  
}
