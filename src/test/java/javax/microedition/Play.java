/*
 * Turns each step of the steps property into a GameHarness call and writes a PNG of the current
 * picture after it, then stops the game.
 */
package javax.microedition;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host and plays the steps of -Dsteps, saving the screen after each as
 * target/screens/NN.png. Steps, comma-separated, in 640x360 game coordinates:
 * "wait FRAMES", "tap X Y", "drag X1 Y1 X2 Y2", "key NAME" (an Android key such as BACK).
 * Run: mvn -q test -Dtest=Play -Dsteps="wait 80, tap 35 337, ..."
 */
@RunWith(LayerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BitmapSurface.class, qualifiers = "w640dp-h360dp-land-mdpi")
public class Play {
	@Test
	public void play() throws IOException {
		GameHarness game = new GameHarness();
		File dir = new File("target/screens");
		dir.mkdirs();
		int n = 0;
		for (String step : System.getProperty("steps", "wait 80").split(",")) {
			// Words are split on runs of whitespace, so extra spaces are harmless; a missing
			// number throws ArrayIndexOutOfBoundsException.
			String[] w = step.trim().split("\\s+");
			switch (w[0]) {
			case "wait" -> game.frames(Integer.parseInt(w[1]));
			case "tap" -> game.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
			case "drag" -> game.drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]),
					Integer.parseInt(w[3]), Integer.parseInt(w[4]));
			// The name gets the KEYCODE_ prefix, so BACK looks up KEYCODE_BACK.
			case "key" -> game.key(KeyEvent.keyCodeFromString("KEYCODE_" + w[1]));
			default -> throw new IllegalArgumentException("unknown step: " + step);
			}
			// Numbering counts steps, so 01.png follows the first step and 10.png the tenth.
			File png = new File(dir, String.format("%02d.png", ++n));
			try (FileOutputStream out = new FileOutputStream(png)) {
				BitmapSurface.current.screen().compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			// Prints the file, the step and the game state it reached, so a run can be followed
			// from the console.
			System.out.println(png + ": " + step.trim() + " -> state " + game.logic.gameState);
		}
		// Ends the game loop and closes the activity, so the test does not leave the game thread
		// running.
		game.stop();
	}
}
