/*
 * Starts from the logo with sound on, expects the main menu to offer a new game, and checks that
 * one record was saved in the store mj3znn.
 */
package com.galvelor.gamelib;

import static org.junit.Assert.assertEquals;

import javax.microedition.GameTestBase;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StartJobTest extends GameTestBase {
	/** J1: logo, sound question, loading, splash, then the main menu; a first run saves a record. */
	@Test
	public void reachesTheMainMenuAndCreatesTheSave() throws Exception {
		game.toMenu(true);
		assertEquals("first run offers a new game", 6, game.logic.buttonState);
		// With false, opening throws if the store was never created.
		RecordStore rs = RecordStore.openRecordStore("mj3znn", false);
		assertEquals(1, rs.getNumRecords());
		rs.closeRecordStore();
	}
}
