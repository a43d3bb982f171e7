/*
 * Builds a single sine oscillator whose frequency is modulated by its own output. A MultiplyUnit
 * scales the oscillator output by modIndex, an AddUnit adds that to the base frequency, and the
 * sum drives the oscillator's frequency input. The exposed ports are the loop's two free inputs
 * plus the oscillator's amplitude and output. The main method sends the output to both LineOut
 * channels and adds faders for amplitude, modIndex and frequency, plus a scope probe on the
 * output.
 */
package elvovik;

import com.softsynth.jsyn.AddUnit;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.view11x.PortFader;
import com.softsynth.jsyn.view11x.SynthScope;

import java.awt.Color;
import java.awt.Dialog;

public class OneOscFeedback extends SynthCircuit {


	SineOscillator osc;
	MultiplyUnit mult;
	AddUnit adder;

	public SynthInput modIndex;
	public SynthInput frequency;
	public SynthInput amplitude;
	public SynthOutput output;

	
	public OneOscFeedback() throws SynthException
	{
		add( osc = new SineOscillator() );
		add( mult = new MultiplyUnit() );
		add( adder = new AddUnit() );

		// oscillator output, scaled by modIndex, is fed back into its own frequency
		mult.output.connect( adder.inputB );
		// The fed-back signal is taken after amplitude scaling, so amplitude also sets the
		// modulation depth: with frequency 440, modIndex 100 and amplitude 0.5, the instantaneous
		// frequency swings between 390 and 490.
		adder.output.connect( osc.frequency );
		osc.output.connect( mult.inputB );

		addPort( modIndex = mult.inputA, "Mod Index" );
		addPort( frequency = adder.inputA, "Frequency" );
		addPort( amplitude = osc.amplitude, "Amplitude" );
		addPort( output = osc.output, "Output" );

		frequency.setSignalType( 2 );
		modIndex.setSignalType( 2 );
	}


	public static void main( String args[] )
	{

		try
		{

			SynthFrame f = new SynthFrame();

			OneOscFeedback oof = new OneOscFeedback();

			LineOut out = new LineOut();

			oof.output.connect( 0, out.input, 0 );
			oof.output.connect( 0, out.input, 1 );
			oof.start();

			out.start();

			f.add( new PortFader( oof.amplitude, "Amp", .5, 0.0, 1.0 ) );
			f.add( new PortFader( oof.modIndex, "Mod Index", 0.0, 0.0, 440.0 ) );
			f.add( new PortFader( oof.frequency, "Freq", 440.0, 0.0, 880.0 ) );

			// resize then show
			f.setSize(400,300);
			f.setVisible(true);
			SynthScope scope = new SynthScope();
					scope.createProbe( oof.output, "OneOscFeedbackOut", Color.yellow );
			Dialog scopeDialog = new Dialog( f, "JSyn Scope", false );
			scopeDialog.add("Center", scope );
			scopeDialog.setBounds( 200, 100, 500, 400 );
			scopeDialog.show();

		} catch ( SynthException e )
		{
			System.out.println( "trouble: " + e );
		}

	}


}
