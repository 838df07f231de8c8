package com.galvelor.gamelib;

import static org.junit.Assert.assertEquals;

import javax.microedition.BitmapSurface;
import javax.microedition.GameHarness;
import javax.microedition.LayerTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(LayerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BitmapSurface.class, qualifiers = "w640dp-h360dp-land-mdpi")
public class StartJobTest {
	private GameHarness game;

	@Before
	public void start() {
		game = new GameHarness();
	}

	@After
	public void stop() {
		game.stop();
	}

	/** J1: logo, sound question, loading, splash, then the main menu on a first run. */
	@Test
	public void reachesTheMainMenu() {
		game.waitState(game.logic.GAME_AFFIRM_VOICE);
		game.tap(35, 337);
		game.waitState(game.logic.GAME_START);
		game.waitFor("the tap prompt", () -> game.logic.startCount == 18);
		game.tap(320, 200);
		game.waitState(game.logic.GAME_MENU);
		assertEquals(6, game.logic.buttonState);
	}
}
