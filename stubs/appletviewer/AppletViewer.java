/* Stand-in for an applet viewer, which no longer ships with Java: shows the named applet in a frame
   and drives its life cycle (init and start; stop and destroy on closing). */
package appletviewer;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AppletViewer
{
	/**
	 * args[0] is the applet's class name, e.g. cyrevio.YudishApplet.
	 */
	public static void main( String[] args ) throws Exception
	{
		final Applet applet = (Applet) Class.forName( args[0] ).getDeclaredConstructor().newInstance();
		Frame frame = new Frame( args[0] );
		frame.addWindowListener( new WindowAdapter()
		{
			public void windowClosing( WindowEvent e )
			{
				applet.stop();
				applet.destroy();
				System.exit( 0 );
			}
		} );
		frame.add( "Center", applet );
		frame.setSize( 700, 500 );
		frame.setVisible( true );
		applet.init();
		applet.start();
	}
}
