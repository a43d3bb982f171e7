/*
 * FM brass voice on FMSynthNote that uses one ADSR shape for both of its envelopes; main plays a
 * short demo phrase.
 */
package elvovik;

import com.softsynth.jmsl.util.ADSRDataMaker;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;

public class ChowBrass extends FMSynthNote {
	public ChowBrass( double index ) throws SynthException {
		super( 1.0, 1.0, index );
		buildEnvelopes();
	}
	
	void buildEnvelopes() throws SynthException {
		ADSRDataMaker adsr = new ADSRDataMaker( 0.05, 0.05, 0.4, 0.1, 0.5 );
		// The same ADSR data goes to both envelope slots.
		setEnvelopes( adsr.getData(), adsr.getData() );
	}
	
	/*
	 * Plays a series of brass notes with alternating pitch steps.
	 */
	public static void main( String[] args )
	{
		try
		{
			SynthFrame f = new SynthFrame();
			f.setVisible(true);
			ChowBrass brass = new ChowBrass( 3.0 );
			LineOut out = new LineOut();
			brass.output.connect( 0, out.input, 0 );
			brass.output.connect( 0, out.input, 1 );
			brass.start();
			out.start();

			int when = Synth.getTickCount();
			int pitch = 200;

			for( int i=0; i<20; i++ )
			{
				when = (int) (when + Synth.getTickRate() / 2.0 );
				brass.noteOn( when, pitch, 0.7 );
				// pitch is an int, so each compound multiply truncates: 200 becomes 280, then 224,
				// then 313 (from 313.6), then 250, alternating up and down every half second.
				if (i%2 == 0) pitch *= 1.4;
				else pitch *= 0.8;
			}
		} catch (SynthException e)
		{
			System.out.println("trouble:" + e);
		}
	}

}
