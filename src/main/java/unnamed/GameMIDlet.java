/*
 * On start, records the running MIDlet statically, creates MainCanvas once and shows it. quitApp
 * uses that instance, so it needs startApp first.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet{
	 public static String aa="";
     MainCanvas canvas;
     
     static GameMIDlet instance;
	public void startApp()
	{
		instance = this;
		if (canvas == null)
		{
			canvas = new MainCanvas(instance);
		}
		
		Display.getDisplay(this).setCurrent(canvas);
	}

	public void pauseApp()
	{} 

	public void destroyApp(boolean unconditional)
	{} 
	
	public static void quitApp()
	{
		instance.destroyApp(true);
		instance.notifyDestroyed(); 
		// Clearing the static field means a second quitApp call meets null.
		instance = null;
	}
}
