package elvovik;

import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SynthException;

/**
 * A ChebRingSynthNote whose mono output goes through a pan unit, so its output has two parts: 0
 * left and 1 right.
 */
public class StereoChebRing extends ChebRingSynthNote implements Pannable
{
	PanUnit panUnit;

	public StereoChebRing( double[] harmonicAmplitudes, double fcfmRatio ) throws SynthException
	{
		super( harmonicAmplitudes, fcfmRatio );
		buildPan();
	}

	public StereoChebRing( Polynomial chebyshev, double fcfmRatio ) throws SynthException
	{
		super( chebyshev, fcfmRatio );
		buildPan();
	}

	/**
	 * The mono output built by the parent feeds the pan unit, whose output replaces it.
	 */
	void buildPan() throws SynthException
	{
		add( panUnit = new PanUnit() );
		output.connect( panUnit.input );
		addPort( output = panUnit.output, "stereo output" );
	}

	/**
	 * pan runs from -1 (left) to +1 (right).
	 */
	public void setPan( int time, double pan )
	{
		panUnit.pan.set( time, pan );
	}
}
