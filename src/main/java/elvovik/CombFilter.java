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
	<b>CombFilter</b> implements a mono comb filter with feedback.
	The two-argument constructor takes an independent max delay <maxDelayTime> and
	resultant delay time <loopTime>.
	
	<BR>To set the feedback gain from a desired reverb time,
			call <b>setReverbTime( reverbTime )</b>
	
		@see #setReverbTime
 */
public class CombFilter extends SynthCircuit
{

	public SynthInput 			input;
	public SynthInput			gain;
	public SynthInput			loopTime;
	public SynthOutput  		output;

	InterpolatingDelayUnit 		delay;
	AddUnit 					adder;
	MultiplyUnit				mult;
	
	
	public CombFilter() throws SynthException
	{
		this( 0.5, 0.01 );
	}
	
	public CombFilter( double delayTime ) throws SynthException
	{
		// The maximum delay is at least 0.5 s and twice the loop time, so loopTime can later be
		// raised. For example, 0.001 gives 0.5 and 0.4 gives 0.8.
		this( Math.max( 0.5, 2.0 * delayTime ), delayTime );
	}

	public CombFilter( double maxDelayTime, double looopTime ) throws SynthException
	{
		add( delay = new InterpolatingDelayUnit( maxDelayTime ) );
		delay.delay.set( looopTime );
	
		add( mult = new MultiplyUnit() );
		add( adder = new AddUnit() );
		// Feedback loop adder → delay → mult → adder, so y = x + gain·delayed(y).
		adder.output.connect( delay.input );
		delay.output.connect( mult.inputA );
		mult.output.connect( adder.inputA );

		addPort( input = adder.inputB, "CombFilter Input" );
		addPort( gain = mult.inputB, "CombFilter Gain" );
		addPort( loopTime = delay.delay, "Loop (delay) Time" );
		// Output is taken after the delay, so the input is heard only one loop time later.
		addPort( output = delay.output );

		// compile must follow all add and addPort calls.
		compile();
	}

	/**
	 * The magnitude of the gain must stay below 1 for the feedback to die away.
	 */
	void setGain( double gain ) throws SynthException
	{
		mult.inputB.set( gain );
	}

	/** 
	 * Sets the comb filter feedback gain, computed by CalcGain from the current
	 * delay time, to achieve the desired reverb time.
	 * 
	 * @param reverbTime	desired reverb decay time
	 */
	public void setReverbTime( double reverbTime ) throws SynthException
	{
		// Uses the delay time in force now. If loopTime changes later, call this again.
		double newGain = CalcGain.calcGain( delay.delay.get(), reverbTime );
		System.out.println("CombFilter: Setting gain to "+ newGain + " to achieve reverb time of " + reverbTime );
		setGain( newGain );
	}
	
	public static void main( String[] args ){
		try {
		SynthFrame f = new SynthFrame();
		f.setVisible(true);

		// 1 ms loop, so the maximum delay is 0.5 s. The impulse fires every 2 s. The left channel
		// gets the comb output and the right gets the dry impulse.
		CombFilter comb = new CombFilter( 0.001 );
		comb.setReverbTime( 1.0 );

		ImpulseOscillator impulse = new ImpulseOscillator();
		impulse.frequency.set( 0.5 );
		impulse.amplitude.set( 1.0 );

		LineOut out = new LineOut();
		impulse.output.connect( 0, comb.input, 0 );
		comb.output.connect( 0, out.input, 0 );
		impulse.output.connect( 0, out.input, 1 );
		out.start();
		comb.start();
		impulse.start();

		SynthScope scope = new SynthScope( 4096 );
		scope.createProbe( impulse.output, "Impulse", Color.yellow );
		scope.createProbe( comb.output, "Comb Filter", Color.blue );
		Dialog scopeDialog = new Dialog(f, "JSyn Scope", false );
		scopeDialog.add( "Center", scope );
		scopeDialog.setBounds( 200, 100, 500, 400 );
		scopeDialog.show();
		} catch (SynthException e) { System.out.println("CombFilter.main() error: "+e); }
	}

}
