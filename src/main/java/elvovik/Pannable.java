package elvovik;

public interface Pannable
{
	/**
	 * Implementers set the pan at the given time.
	 */
	public void setPan( int time, double pan );

}
