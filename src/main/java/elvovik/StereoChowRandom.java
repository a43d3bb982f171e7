package elvovik;

import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SynthException;

/**
 * A ChowRandom whose mono output goes through a pan unit, so its output has two parts: 0 left
 * and 1 right.
 */
public class StereoChowRandom extends ChowRandom implements Pannable
{
	PanUnit panUnit;

	public StereoChowRandom() throws SynthException
	{
		super();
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
