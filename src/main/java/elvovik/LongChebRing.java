package elvovik;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jmsl.util.RandomEnvDataMaker;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;

/**
 * A PanningChebRing whose amplitude, spectrum and pan envelopes are random shapes spanning one
 * common duration.
 */
public class LongChebRing extends PanningChebRing
{

	double  envelopeDuration;

	/**
	 * The envelopes built here replace the ones the parent constructors made.
	 */
	public LongChebRing( double durationForAllEnvelopes, Polynomial chebyshev, double fcfmRatio ) throws SynthException
	{
		super( chebyshev, fcfmRatio );
		this.envelopeDuration = durationForAllEnvelopes;
		buildEnvelopes();
	}

	/**
	 * Amplitude and spectrum get 4 to 10 segments ending at zero, the spectrum normalized to a
	 * peak of 1 as in ChebRingSynthNote; pan gets 2 to 10 segments.
	 */
	void buildEnvelopes() throws SynthException
	{
		RandomEnvDataMaker env1 = new RandomEnvDataMaker( envelopeDuration, JMSLRandom.choose( 4, 10 ), true, false, false );
		RandomEnvDataMaker env2 = new RandomEnvDataMaker( envelopeDuration, JMSLRandom.choose( 4, 10 ), true, false, true );
		RandomEnvDataMaker env3 = new RandomEnvDataMaker( envelopeDuration, JMSLRandom.choose( 2, 10 ), false, false, false );
		double[] paneroo = env3.getData();
		// map pan values from 0..1 to -1..1
		for ( int i=0; i<paneroo.length/2; i++ )
		{
			paneroo[i*2 +1] = 2.0*paneroo[i*2+1] - 1.0;
		}
		ampEnvData = new SynthEnvelope( env1.getData() );
		spectrumEnvData = new SynthEnvelope( env2.getData() );
		setPanEnvelope( paneroo );
	}
}
