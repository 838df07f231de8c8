/*
 * Exercises the jobs that start on the battle main screen. Each test reaches that screen through
 * toBattleMain, writes level, weapon or item values into the live save array through save(), then
 * taps rectangles and steps through popups. closePopup waits for the given popup_id, lets the
 * curtain transition finish, and taps the main area until popup_id is back at -1; closePopupsUntil
 * clears unrelated popups first. Fights are won or lost by writing HP on the shared fighter
 * objects from inside waitFor conditions, which are checked again and again while the harness
 * waits.
 */
package com.galvelor.gamelib;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import javax.microedition.GameHarness;
import javax.microedition.GameTestBase;

import org.junit.Test;

/**
 * Jobs that start on the battle main screen (state 2): training paths, duel, weapon change and
 * upgrade, strategy guide. Touches are at the rectangles of jobs.md §1.2, in 640x360.
 */
public class BattleMainJobsTest extends GameTestBase {
	/** The save values of the hero: level [1], weapon [3], weapon levels [7..11], items [13..22]. */
	private int[] save() {
		return game.logic.rms_npc[0];
	}

	/** Menu "continue" (page 0 slot 2) to battle main, once the curtain is open. */
	private void toBattleMain() {
		game.toMenu(false);
		game.tap(320, 148);
		game.waitState(2);
	}

	/** Waits until no curtain transition runs, so that keys are taken again. */
	private void settle() {
		// While stateChange is not 0, keys are ignored, so a tap sent during the curtain would be
		// lost.
		game.waitFor("the curtain to open", () -> game.logic.stateChange == 0);
	}

	/** Waits for the popup and closes it with a main-area tap (key 14). */
	private void closePopup(int id) {
		game.waitFor("popup " + id, () -> game.logic.popup_id == id);
		settle();
		game.tap(320, 40);
		game.waitFor("popup " + id + " to close", () -> game.logic.popup_id == -1);
	}

	/** Closes the popups that come first until the given one is shown. */
	private void closePopupsUntil(int id) {
		// The loop ends only when the wanted popup shows; each other popup is closed by its own
		// id. If the wanted one never comes, waitFor fails the test.
		while (true) {
			game.waitFor("a popup", () -> game.logic.popup_id != -1);
			if (game.logic.popup_id == id) {
				return;
			}
			closePopup(game.logic.popup_id);
		}
	}

	/** Sets HP 0 on every enemy still standing, until the fight is won. */
	private void defeatEnemies() {
		game.waitFor("the enemies to fall", () -> {
			// Every enabled enemy is zeroed on each check, so enemies that appear later in the
			// fight are beaten too, until islevel reports the win.
			for (Oneal e : game.logic.enemy) {
				if (e.enable) {
					e.HP = 0;
				}
			}
			return game.logic.islevel;
		});
	}

	/** Weapon 0 owned at level 1 and equipped, as after training path 0. */
	private void ownFirstWeapon() {
		// [3] selects weapon 0 and [7] sets its level to 1. [12] and [23] mark one training path
		// done out of one opened, so no new path is offered.
		save()[3] = 0;
		save()[7] = 1;
		save()[12] = 1;
		save()[23] = 1;
	}

	/** Battle main tab 0, stage picture, story page, pre-battle, then its upgrade button. */
	private void toWeaponUp() {
		game.tap(350, 195);
		game.waitState(16);
		// The stage picture can show a popup first. Closing it keeps the story tap from being
		// spent on the popup.
		if (game.logic.popup_id != -1) {
			closePopup(game.logic.popup_id);
		}
		game.tap(320, 40);
		game.waitState(3);
		game.tap(356, 196);
		game.waitState(12);
	}

	/** J8: a locked training path shows popup 38; an open one is fought and gives its weapon. */
	@Test
	public void trainingPathGivesItsWeapon() throws Exception {
		toBattleMain();
		game.tap(296, 87);
		game.tap(360, 144);
		closePopup(38);
		assertEquals("a locked path stays on battle main", 2, game.logic.gameState);

		// Level 15 opens the path that was locked a moment ago at the arranged level, so the same
		// tap now starts the fight (state 7).
		save()[1] = 15;
		game.tap(360, 144);
		game.waitState(7);
		closePopup(76);
		defeatEnemies();
		closePopupsUntil(32);
		closePopup(32);
		game.waitState(8);
		closePopup(69);
		game.tap(607, 337);
		game.waitState(2);
		assertEquals("weapon 0 obtained at level 1", 1, save()[7]);
		// savedHero(7) reads the stored record, so a stored 1 proves the weapon was written and
		// not only set in memory.
		assertEquals("and saved", 1, GameHarness.savedHero(7));
	}

	/** J9: without a weapon the duel is refused (popup 58); with one it runs until the hero falls. */
	@Test
	public void duelEndsOnItsScoreAndReturns() {
		toBattleMain();
		game.tap(347, 87);
		game.tap(360, 184);
		closePopup(58);

		ownFirstWeapon();
		game.tap(360, 184);
		game.waitState(6);
		game.waitFor("the hero to fall", () -> {
			// HP is zeroed only during the duel (state 6), so the score screen's own state is left
			// alone.
			if (game.logic.gameState == 6) {
				game.logic.oneal.HP = 0;
			}
			return game.logic.gameState == 20;
		});
		game.waitFor("the score lines", () -> game.logic.score_idx);
		assertEquals("duel score", 1, game.logic.count[7]);
		assertEquals("three lines open", 2, game.logic.scoreopen[2]);
		// Up to three taps, each after the curtain settles, step through the score lines. The loop
		// stops as soon as state 29 appears.
		for (int i = 0; i < 3 && game.logic.gameState != 29; i++) {
			settle();
			game.tap(35, 337);
		}
		game.waitState(29);
		closePopup(63);
		game.tap(607, 337);
		game.waitState(2);
	}

	/** J12: tab 2 weapon change; an owned weapon is equipped (popup 7), an unowned one refused (6). */
	@Test
	public void changeWeaponEquipsOnlyOwnedOnes() {
		toBattleMain();
		ownFirstWeapon();
		// Weapon 1 is owned at level 1, so the right arrow from weapon 0 reaches an owned weapon.
		save()[8] = 1;
		game.tap(347, 87);
		game.tap(359, 143);
		game.waitState(11);
		game.tap(615, 177);
		game.tap(320, 40);
		closePopup(7);
		assertEquals("weapon 1 equipped", 1, save()[3]);
		assertEquals(2, game.logic.gameState);

		game.tap(359, 143);
		game.waitState(11);
		// From the newly equipped weapon 1, one more right arrow reaches weapon 2, which the save
		// leaves unowned.
		game.tap(615, 177);
		game.tap(35, 337);
		closePopup(6);
		game.tap(607, 337);
		game.waitState(2);
		assertEquals("the unowned weapon 2 is not equipped", 1, save()[3]);
	}

	/** J13: pre-battle weapon upgrade spends the items (popup 9); without enough, popup 10. */
	@Test
	public void upgradeRaisesTheWeaponLevel() {
		toBattleMain();
		ownFirstWeapon();
		// One item at [14] and two at [18] are exactly the cost from level 1 to 2, so both must
		// drop to 0.
		save()[14] = 1;
		save()[18] = 2;
		toWeaponUp();
		game.tap(320, 40);
		closePopup(9);
		assertEquals("weapon 0 at level 2", 2, save()[7 + 0]);
		assertEquals("book and scroll spent", 0, save()[14] + save()[18]);

		game.tap(35, 337);
		closePopup(10);
		// With nothing left the next upgrade is refused; the level stays at 2.
		assertEquals("level 2 needs 2 books and 4 scrolls", 2, save()[7]);
	}

	/** J17: tab 3 topic opens the guide page; the arrows stay within its pages; back returns. */
	@Test
	public void strategyGuideShowsTheChosenTopic() {
		toBattleMain();
		game.tap(396, 86);
		game.tap(359, 168);
		game.waitState(15);
		assertEquals("topic 2 of 4", 1, game.logic.gl_flag);
		game.tap(615, 177);
		game.tap(615, 177);
		game.tap(24, 182);
		assertEquals("the single page stays", 0, game.logic.gl_c);
		game.tap(607, 337);
		game.waitState(2);
		assertEquals("back on the guide tab", 3, game.logic.battleId);
	}

	/** Training tiers: level 24 keeps path 2 closed (popup 38), level 25 opens it. */
	@Test
	public void trainingTiersFollowTheLevel() {
		toBattleMain();
		save()[1] = 24;
		game.tap(296, 87);
		game.tap(360, 224);
		closePopup(38);
		// At level 24 the tier value in [23] rises to 2 even though the path it guards stays
		// closed.
		assertEquals("tier 2 at level 24", 2, save()[23]);

		save()[1] = 25;
		game.tap(360, 224);
		game.waitState(7);
		assertEquals("tier 3 at level 25", 3, save()[23]);
	}

	/** Tabs: the left and right keys cycle the four tabs and wrap at both ends. */
	@Test
	public void arrowKeysCycleTheTabs() {
		toBattleMain();
		game.key(KeyEvent.KEYCODE_DPAD_LEFT);
		// Left from tab 0 wraps to 3; two rights then go 3 to 0 to 1.
		assertEquals(3, game.logic.battleId);
		game.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		game.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(1, game.logic.battleId);
	}

	/** Upgrade: the arrows pick a weapon, and one at level 10 is not raised nor charged (popup 11). */
	@Test
	public void upgradeStopsAtLevelTen() {
		toBattleMain();
		ownFirstWeapon();
		// Weapon 1 already at level 10, with 10 and 30 items (40 in all), so a charged upgrade
		// would show as a smaller sum.
		save()[8] = 10;
		save()[15] = 10;
		save()[19] = 30;
		toWeaponUp();
		game.tap(615, 177);
		assertEquals(1, game.logic.we_c);
		game.tap(320, 40);
		closePopup(11);
		assertEquals(10, save()[8]);
		assertEquals("nothing spent", 40, save()[15] + save()[19]);
	}
}
