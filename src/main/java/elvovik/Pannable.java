package elvovik;

public interface Pannable
{
	/**
	 * Implementers set the pan at the given time, in synth ticks.
	 */
	public void setPan( int time, double pan );

}
