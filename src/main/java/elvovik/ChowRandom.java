/*
 * FM voice whose FMSynthNote constructor arguments and both envelopes are drawn at random when it
 * is built; toString appends the envelope makers so the chosen patch can be printed.
 */
package elvovik;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.ADSRDataMaker;
import com.softsynth.jmsl.util.RandomEnvDataMaker;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;

public class ChowRandom extends FMSynthNote {
	/**
	 * Kept as fields so toString can report the random envelopes that were chosen.
	 */
	ADSRDataMaker adsr;
	RandomEnvDataMaker env;
	
	public ChowRandom() throws SynthException {
		super( JMSLRandom.choose( 1, 11 ), JMSLRandom.choose( 1, 11 ), JMSLRandom.choose( 1.0, 25.0 ) );
		buildEnvelopes();
	}
	
	void buildEnvelopes() throws SynthException {
		adsr = ADSRDataMaker.randomADSRDataMaker();
		env = new RandomEnvDataMaker( JMSLRandom.choose( 4.0, 6.0 ), 10 ); 
		// The first slot gets a random ADSR and the second a RandomEnvDataMaker shape, so the two
		// envelopes differ.
		setEnvelopes( adsr.getData(), env.getData() );
	}
	
	public String toString() {
		String s = super.toString();
		s += adsr + "\n";
		s += env  + "\n";
		return s;
	}

	
	/*
	 * Creates a random FM patch, prints it and plays a series of notes with it.
	 */
	public static void main( String[] args )
	{
		try
		{
			// Randomize before construction, since the constructor and buildEnvelopes both draw
			// from JMSLRandom.
			JMSLRandom.randomize();
			SynthFrame f = new SynthFrame();
			f.setVisible(true);
			ChowRandom randomFM = new ChowRandom();
			System.out.println( randomFM );
			LineOut out = new LineOut();
			randomFM.output.connect( 0, out.input, 0 );
			randomFM.output.connect( 0, out.input, 1 );
			randomFM.start();
			out.start();

			int when = Synth.getTickCount();
			int pitch = 200;

			for( int i=0; i<20; i++ )
			{
				when = (int) (when + Synth.getTickRate() * 2.0 );
				randomFM.noteOn( when, pitch, 0.7 );
				if (i%2 == 0) pitch *= 1.4;
				else pitch *= 0.8;
				// The cast applies to the tick rate before doubling, so each note is released 100
				// ticks before the next noteOn two seconds later.
				randomFM.noteOff( when + (int) Synth.getTickRate() * 2 - 100 );
			}
		} catch (SynthException e)
		{
			System.out.println("trouble:" + e);
		}
	}

}
