package elvovik;

import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SynthException;

/**
 * A ChebyshevSynthNote whose mono output goes through a pan unit, so its output has two parts: 0
 * left and 1 right.
 */
public class StereoChebyshevSynthNote extends ChebyshevSynthNote implements Pannable
{
	PanUnit panUnit;

	public StereoChebyshevSynthNote( double[] harmonicAmplitudes ) throws SynthException
	{
		super( harmonicAmplitudes );
		buildPan();
	}

	public StereoChebyshevSynthNote( Polynomial poly ) throws SynthException
	{
		super( poly );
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
