/*
 * Tests the main menu's jobs by tapping fixed centres of its touch rectangles and waiting on logic
 * fields such as menuState, page and popup_id. The menu is a scrolling strip: menuPage maps a page
 * and a slot to a button. scroll waits until the page settles with page_dir 0, so the next tap
 * does not meet a moving strip. Music checks go through plays, which reaches the Android
 * MediaPlayer inside the game's Player and reads its Robolectric shadow state and left volume.
 * Saved state is read back through GameHarness.savedHero.
 */
package com.galvelor.gamelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Process;

import javax.microedition.GameHarness;
import javax.microedition.GameTestBase;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

/** The main menu's jobs: settings, help, about, new game, ranking, more games, exit. */
public class MenuJobsTest extends GameTestBase {
	// Centres of the touch rectangles (jobs.md §1.2).
	private static final int[] SCROLL_UP = { 319, 77 }; // menuCode[0]
	private static final int[] SCROLL_DOWN = { 322, 290 }; // menuCode[6]
	/**
	 * Index 0 is null so that SLOT indices match the slot numbers of menuCode[1..5].
	 */
	private static final int[][] SLOT = { null, { 318, 113 }, { 320, 148 }, { 320, 184 },
			{ 320, 219 }, { 320, 254 } }; // menuCode[1..5]
	private static final int[] LEFT = { 24, 182 }; // menuCode[8]
	private static final int[] RIGHT = { 616, 177 }; // menuCode[9]
	private static final int[] BACK = { 607, 337 }; // keyCode[2]
	private static final int[] YES = { 260, 249 }; // afferCode[0]
	private static final int[] NO = { 383, 250 }; // afferCode[1]
	private static final int[] MORE_GAMES = { 320, 335 }; // qqCode[0]

	/** J2: settings cycles the sound off, high and low; the menu music stops and restarts at that volume. */
	@Test
	public void settingsCycleTheSoundLevel() {
		game.toMenu(true);
		tap(SLOT[4]);
		game.waitFor("the settings", () -> game.logic.menuState == 1);
		tap(RIGHT);
		// Sound level 0 also drops the player to null; the following lefts show that left steps
		// down through the levels and wraps from 0 to 2.
		game.waitFor("the sound off", () -> game.logic.soundLevel == 0 && game.logic.player == null);
		tap(LEFT);
		// The checks tie level 2 to volume 0.8 and level 1 to volume 0.4.
		game.waitFor("the music at high volume", () -> game.logic.soundLevel == 2 && plays(0.8f));
		tap(LEFT);
		game.waitFor("the music at low volume", () -> game.logic.soundLevel == 1 && plays(0.4f));
		tap(BACK);
		game.waitFor("the main menu", () -> game.logic.menuState == 0);
		// buttonState 2 leaves the settings button selected after going back.
		assertEquals("settings stays chosen", 2, game.logic.buttonState);
		assertTrue("the music plays on", plays(0.4f));
	}

	/** J3: help pages wrap both ways with the arrows; back returns to the menu. */
	@Test
	public void helpPagesWrap() {
		game.toMenu(false);
		tap(SLOT[5]);
		game.waitFor("the help", () -> game.logic.menuState == 2);
		tap(LEFT);
		// Left from page 0 wraps to the last page, and right from the last page wraps to page 0.
		game.waitFor("the last help page", () -> game.logic.help_c == pInfo.help_word.length - 1);
		tap(RIGHT);
		game.waitFor("the first help page", () -> game.logic.help_c == 0);
		tap(RIGHT);
		game.waitFor("the second help page", () -> game.logic.help_c == 1);
		tap(BACK);
		game.waitFor("the main menu", () -> game.logic.menuState == 0);
		assertEquals(3, game.logic.buttonState);
	}

	/** J4: one scroll down brings "about" to slot 5; it has two pages; back returns to the menu. */
	@Test
	public void aboutHasTwoPages() {
		game.toMenu(false);
		scroll(SCROLL_DOWN, 1);
		tap(SLOT[5]);
		game.waitFor("the about pages", () -> game.logic.menuState == 3);
		tap(RIGHT);
		game.waitFor("the second about page", () -> game.logic.about_c == 1);
		tap(RIGHT);
		game.waitFor("the first about page again", () -> game.logic.about_c == 0);
		tap(BACK);
		game.waitFor("the main menu", () -> game.logic.menuState == 0);
		assertEquals(4, game.logic.buttonState);
	}

	/** J5: "no" keeps the progress; "yes" wipes it, saves and opens the battle main screen. */
	@Test
	public void newGameWipesTheSave() throws Exception {
		game.toMenu(false);
		game.logic.rms_npc[0][2] = 5;
		game.logic.rms_score[0][0] = 3;
		RecordStore rs = RecordStore.openRecordStore("mj3znn", false);
		// Record 1 is overwritten with a single zero byte, so the in-memory values set above, 5
		// stages and a ranking of 3, are the ones "no" must keep and "yes" must reset.
		rs.setRecord(1, new byte[] { 0 }, 0, 1); // no save that could be read back
		rs.closeRecordStore();

		tap(SLOT[1]);
		game.waitState(24);
		tap(NO);
		game.waitState(4);
		assertEquals("no keeps the progress", 5, game.logic.rms_npc[0][2]);

		tap(SLOT[1]);
		game.waitState(24);
		tap(YES);
		game.waitState(2);
		assertEquals("stages open", 1, game.logic.rms_npc[0][2]);
		assertEquals("rankings", 0, game.logic.rms_score[0][0]);
		// A stored 1 proves that "yes" wrote the wiped save, not only reset memory.
		assertEquals("saved stages open", 1, GameHarness.savedHero(2));
	}

	/**
	 * J19: without a training weapon the ranking shows popup 74, which the next touch only closes;
	 * with one the list opens, the arrows change the weapon both ways, back returns.
	 */
	@Test
	public void rankingListNeedsATrainingWeapon() {
		game.toMenu(false);
		tap(SLOT[3]);
		game.waitFor("popup 74", () -> game.logic.popup_id == 74);
		tap(SLOT[4]);
		// The settings slot is tapped while the popup is open; menuState 0 afterwards shows the
		// tap was spent on closing the popup.
		game.waitFor("the popup closed", () -> game.logic.popup_id == -1);
		assertEquals("settings did not open under the popup", 0, game.logic.menuState);

		// One training path done is the training weapon the ranking requires.
		game.logic.rms_npc[0][12] = 1;
		tap(SLOT[3]);
		game.waitFor("the ten stage rows", () -> game.logic.menuState == 4 && game.logic.count[14] == 10);
		tap(RIGHT);
		game.waitFor("weapon 1", () -> game.logic.list_wc == 1);
		tap(LEFT);
		// Two lefts from weapon 1 go to 0 and then wrap to 4.
		tap(LEFT);
		game.waitFor("weapon 4 by wrapping", () -> game.logic.list_wc == 4);
		tap(BACK);
		game.waitFor("the main menu", () -> game.logic.menuState == 0);
		assertEquals(1, game.logic.buttonState);
	}

	/** J20: the more-games image at the bottom of the menu starts the web page activity. */
	@Test
	public void moreGamesOpensTheWebPage() {
		game.toMenu(false);
		tap(MORE_GAMES);
		// Robolectric records the started Intent, so the test checks the target class without any
		// real activity running.
		Intent started = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(MoreGameActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(4, game.logic.gameState);
	}

	/** J23: one scroll up brings "exit" to slot 1; it saves, closes the music and ends the app. */
	@Test
	public void exitSavesAndQuits() throws Exception {
		game.toMenu(true);
		assertTrue("the menu music plays", plays(0.8f));
		game.logic.rms_npc[0][2] = 5; // progress not saved yet
		game.exitFromMenu();
		assertNull("music closed", game.logic.player);
		assertEquals("progress saved", 5, GameHarness.savedHero(2));
		// ShadowProcess records the kill request instead of ending the test process.
		assertTrue("the process ended", ShadowProcess.wasKilled(Process.myPid()));
	}

	/**
	 * The strip drawn after each scroll, both ways and across the wrap, shows in every slot the
	 * button that a touch on that slot presses.
	 */
	@Test
	public void menuStripScrollsInStepWithTheSlots() {
		game.toMenu(false);
		assertStripMatchesSlots();
		scroll(SCROLL_UP, 6);
		assertStripMatchesSlots();
		// Six scrolls up from page 0 wrapped back to page 6, so scrolling down from it crosses the
		// wrap to page 0 before moving on to page 1.
		scroll(SCROLL_DOWN, 0);
		scroll(SCROLL_DOWN, 1);
		assertStripMatchesSlots();
	}

	private void tap(int[] at) {
		game.tap(at[0], at[1]);
	}

	/** Scrolls the menu strip and waits until it stands on the page. */
	private void scroll(int[] arrow, int page) {
		tap(arrow);
		game.waitFor("menu page " + page, () -> game.logic.page == page && game.logic.page_dir == 0);
	}

	/** Whether the game's music player is playing at the volume. */
	private boolean plays(float volume) {
		Player player = game.logic.player;
		// If there is no player or no media player inside it, the check reports false instead of
		// failing.
		MediaPlayer media = player == null ? null : (MediaPlayer) GameHarness.get(player, "mediaPlayer");
		if (media == null) {
			return false;
		}
		ShadowMediaPlayer shadow = shadowOf(media);
		return shadow.getState() == ShadowMediaPlayer.State.STARTED && shadow.getLeftVolume() == volume;
	}

	private void assertStripMatchesSlots() {
		short[] labelY = (short[]) GameHarness.get(game.canvas, "O_e");
		for (int slot = 1; slot <= 5; slot++) {
			short[] rect = game.logic.menuCode[slot];
			int button = game.logic.menuPage[game.logic.page][slot - 1];
			// O_e is indexed by button, and the y offset by 5 is tested against the slot rectangle
			// from rect[1] to rect[1] + rect[3], its top and height.
			int y = labelY[button] + 5;
			assertTrue("page " + game.logic.page + " slot " + slot + " shows button " + button,
					y >= rect[1] && y <= rect[1] + rect[3]);
		}
	}
}
