package elvovik;

import com.softsynth.jsyn.AddUnit;
import com.softsynth.jsyn.ImpulseOscillator;
import com.softsynth.jsyn.InterpolatingDelayUnit;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.view11x.SynthScope;

import java.awt.Color;
import java.awt.Dialog;

/**
* Creates an echo effect. When the output of the network is added to the input
* to a designated gain it will create an echo effect, the time between units is
* determined by the maxDelayTime and delayTime arguments.
* 
*/

public class AllPassNetwork extends SynthCircuit
{
     public SynthInput input;
     public SynthInput loopTime;
     public SynthOutput output;

     InterpolatingDelayUnit delay;
     AddUnit adder1, adder2;
     MultiplyUnit mult1, mult2;

     public AllPassNetwork() throws SynthException { this( 0.5, 0.01); }

     /**
      * The delay line holds at least half a second and at least twice the loop time, so a loop
      * time of 0.001 gives a 0.5 s line.
      */
     public AllPassNetwork( double delayTime ) throws SynthException 
     { this( Math.max( 0.5, 2.0*delayTime ), delayTime ); }

     /**
      * The loop time must not exceed maxDelayTime, the length of the delay line.
      */
     public AllPassNetwork( double maxDelayTime, double looopTime ) throws SynthException
     {
		  add( delay = new InterpolatingDelayUnit( maxDelayTime ));
		  delay.delay.set( looopTime );
		  add( mult1 = new MultiplyUnit() );
		  add( mult2 = new MultiplyUnit() );
		  add( adder1 = new AddUnit() );
		  add( adder2 = new AddUnit() );

		  // Signal path: adder1 adds the input to the delayed signal times gain and feeds the
		  // delay. The output adds the delayed signal to adder1 times -gain.
		  adder1.output.connect(  mult2.inputA );
		  adder1.output.connect( delay.input );
		  delay.output.connect( mult1.inputA );
		  delay.output.connect(  adder2.inputA );
		  mult2.output.connect( adder2.inputB);
		  mult1.output.connect( adder1.inputA);

		  addPort( input = adder1.inputB, "AllPassNetwork Input" );
          addPort(loopTime = delay.delay, "Loop Time" );
          addPort(output = adder2.output);

		  // Compile only after every unit, connection and port has been added.
		  compile();
     }

	  /**
	   * Feedback gets gain and the direct branch gets -gain, so every frequency passes at equal
	   * strength.
	   */
	  void setGain( double gain ) throws SynthException
     {
		  mult1.inputB.set( gain );
		  mult2.inputB.set( -gain );
     }

     /**
      * Reads the loop time at call time. If the Loop Time port changes afterwards, the gain stays
      * as it was.
      */
     public void setReverbTime( double reverbTime ) throws SynthException
     {
		  // get looptime and plug into equation of gain
		  double newGain = CalcGain.calcGain(delay.delay.get(), reverbTime);
          System.out.println("AllPassNetwork: Setting gain to " + newGain + " to achieve reverb time of " + 
			 reverbTime );
		  setGain( newGain );
     }
     public static void main( String args[] )
     {
		  try
		  {
               SynthFrame f = new SynthFrame();
			   f.setVisible(true);

               // create and play nodes
               ImpulseOscillator impulse = new ImpulseOscillator();
               impulse.frequency.set(0.5);
               impulse.amplitude.set(1.0);

			   AllPassNetwork apn1 = new AllPassNetwork( 0.001);
			   apn1.setReverbTime(1.0);
             				   
			   LineOut out = new LineOut();

			   impulse.output.connect( 0, apn1.input, 0 );
			   apn1.output.connect( 0, out.input, 0);
			   // The dry impulse goes to the right channel and the network's output to the left,
			   // for comparison.
			   impulse.output.connect( 0, out.input, 1 );

               out.start();
			   apn1.start();
               impulse.start();

               SynthScope scope = new SynthScope( 4096 );
               scope.createProbe( impulse.output, "Impulse", Color.yellow );
               scope.createProbe( apn1.output, "AllPassNetwork", Color.blue );

               Dialog scopeDialog = new Dialog( f, "JSyn Scope", false );
               scopeDialog.add("Center", scope );
               scopeDialog.setBounds( 200, 100, 500, 400 );
               scopeDialog.show();
		  }
		  catch( SynthException e )
		  {
			   System.out.println( "AllPassNetwork.main() error: " + e );
		  }
	 }
}
