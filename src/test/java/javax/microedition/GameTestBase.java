/*
 * Gives each test a fresh GameHarness under LayerTestRunner with native graphics, the
 * BitmapSurface shadow and a 640x360 dp landscape screen, and stops whatever harness game holds
 * once the test ends.
 */
package javax.microedition;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A test that starts the app for each case and ends the game after it. */
@RunWith(LayerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BitmapSurface.class, qualifiers = "w640dp-h360dp-land-mdpi")
public abstract class GameTestBase {
	protected GameHarness game;

	@Before
	public void startGame() {
		game = new GameHarness();
	}

	@After
	public void stopGame() {
		game.stop();
	}
}
