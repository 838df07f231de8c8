package com.galvelor.gamelib;

import static org.junit.Assert.assertEquals;

import javax.microedition.BitmapSurface;
import javax.microedition.GameHarness;
import javax.microedition.LayerTestRunner;
import javax.microedition.rms.RecordStore;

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

	/** J1: logo, sound question, loading, splash, then the main menu; a first run saves a record. */
	@Test
	public void reachesTheMainMenuAndCreatesTheSave() throws Exception {
		game.toMenu(true);
		assertEquals("first run offers a new game", 6, game.logic.buttonState);
		RecordStore rs = RecordStore.openRecordStore("mj3znn", false);
		assertEquals(1, rs.getNumRecords());
		rs.closeRecordStore();
	}
}
