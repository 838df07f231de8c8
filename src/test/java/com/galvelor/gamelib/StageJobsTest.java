/*
 * Plays campaign stages end to end through GameHarness as a user would, with taps in 640x360 game
 * coordinates. The private helpers chain in a fixed order: toBattleMain writes the save array
 * rms_npc[0] on the menu and taps continue, toPreBattle picks the stage and taps through its
 * story, and enterBattle starts the fight. toTutorialBattle runs the same chain on the untouched
 * save. Fights are decided by writing HP directly, and each step waits on gameState or popup_id
 * before the next tap. Results are read back from rms_npc and rms_score.
 */
package com.galvelor.gamelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.MotionEvent;

import java.util.function.BooleanSupplier;

import javax.microedition.GameHarness;
import javax.microedition.GameTestBase;

import org.junit.Test;

/** Campaign stage jobs: playing a stage, the tutorial, defeat, the story, the save, the ending. */
public class StageJobsTest extends GameTestBase {
	/** J6: continue, choose stage 1, story, enter, fight through both rooms, score, ranking list, battle main. */
	@Test
	public void playsACampaignStage() {
		// With 2 stages opened, continue selects stage 1; clearing it raises rms_npc[0][2] to 3,
		// as checked at the end.
		toBattleMain(2);
		toPreBattle();
		enterBattle();
		GameLogic logic = game.logic;

		// The press is held until curAct is in 9..12, the range this test takes as the hero's
		// attack, then let go.
		press(600, 330);
		game.waitFor("the hero's attack", () -> logic.oneal.curAct >= 9 && logic.oneal.curAct <= 12);
		release(600, 330);
		// The room's soldier comes back once from its battle point; both times it is struck down.
		game.waitFor("room 0 cleared", () -> {
			Oneal soldier = logic.enemy[0];
			if (soldier.enable && soldier.HP > 0) {
				soldier.HP = 0;
			}
			return logic.canMoveSect;
		});
		// The rocker: held right, the hero runs; near the exit a fresh walk covers the last steps.
		walkRight(() -> logic.oneal.x >= 880 || logic.sect_no == 1);
		game.frames(12);
		walkRight(() -> logic.sect_no == 1);
		// sect_no changes before the scroll ends, and the asserts below need the move to be over.
		game.waitFor("the scroll into room 1", () -> logic.runState != logic.RUN_MOVE);
		assertEquals("the exit leads to the boss room", logic.boss_sect, logic.sect_no);
		assertTrue("the boss room is marked", logic.isBossArea);
		assertEquals("the boss", 5, logic.enemy[0].style);

		// Zeroing the boss's HP ends the fight without any combat.
		logic.enemy[0].HP = 0;
		game.waitFor("the new-stage popup", () -> logic.popup_id == 62);
		game.tap(320, 150);
		game.waitState(20);
		confirmScore();
		game.waitState(29);
		assertEquals("saved", 63, logic.popup_id);
		// Two taps on the bottom-right button pass popup 63 and lead back to battle main.
		game.tap(607, 337);
		game.tap(607, 337);
		game.waitState(2);
		assertEquals("stage 2 opened", 3, logic.rms_npc[0][2]);
		assertTrue("stage 1 graded", logic.rms_score[0][1] > 0);
	}

	/** J6a: on a fresh save stage 0 lends weapon 4; its movie ends in the dream screen, then the score. */
	@Test
	public void playsTheFirstRunTutorial() {
		GameLogic logic = game.logic;
		toTutorialBattle();
		// The stage 0 fight uses weapon 4, which rms_npc[0][11] records as lent until the stage
		// ends.
		assertEquals("the hero fights with weapon 4", 4, logic.oneal.style2);
		assertEquals("weapon 4 lent", 1, logic.rms_npc[0][11]);
		dialogToDream();
		assertEquals("stage 1 opened", 62, logic.popup_id);
		game.tap(320, 180);
		game.tap(607, 337);
		game.waitState(20);
		// After the score the loan is cleared, and the training tier and stage progress are
		// written.
		assertEquals("loan taken back", 0, logic.rms_npc[0][11]);
		assertEquals("training tier 1", 1, logic.rms_npc[0][23]);
		assertEquals("stage 1 open", 2, logic.rms_npc[0][2]);
	}

	/** J7: a defeated hero gets the loss screen; ok revives him at full HP, back leaves for the menu. */
	@Test
	public void retriesAfterDefeatOrLeaves() {
		toBattleMain(2);
		toPreBattle();
		enterBattle();
		GameLogic logic = game.logic;

		// Zeroing HP leads to loss state 21; the bottom-left ok button revives the hero at maxHP.
		logic.oneal.HP = 0;
		game.waitState(21);
		game.tap(35, 337);
		game.waitFor("the revived hero", () -> logic.gameState == 5 && logic.oneal.enable);
		assertEquals(logic.oneal.maxHP, logic.oneal.HP);

		// Waits out the revival's curtain before the second defeat, whose bottom-right back tap
		// leads to menu state 4.
		ready();
		logic.oneal.HP = 0;
		game.waitState(21);
		game.tap(607, 337);
		game.waitState(4);
	}

	/** J18: the pre-battle story button shows the story pages, and a tap returns to the pre-battle screen. */
	@Test
	public void readsTheStageStoryAgain() {
		toBattleMain(2);
		toPreBattle();
		// State 16 shows the story pages; one tap in the middle returns to pre-battle state 3.
		game.tap(355, 113);
		assertEquals(16, game.logic.gameState);
		game.tap(320, 180);
		assertEquals(3, game.logic.gameState);
	}

	/** J21: the tutorial opens stage 1; after the menu's exit a new activity reads the progress back. */
	@Test
	public void savesAndReloadsTheProgress() {
		toTutorialBattle();
		dialogToDream();
		game.tap(320, 180);
		game.tap(607, 337);
		game.waitState(20);
		confirmScore();
		game.waitState(29);
		game.tap(607, 337);
		game.tap(607, 337);
		game.waitState(2);
		// Bottom right on battle main leads to the menu, state 4, which is where exitFromMenu
		// starts.
		game.tap(606, 327);
		game.waitState(4);
		game.exitFromMenu();
		game.stop();

		// The new harness starts a fresh activity within the same test and reads the progress
		// through toMenu; the @After stop then ends this one, since the first was already stopped
		// above.
		game = new GameHarness();
		game.toMenu(false);
		assertEquals("stage 1 still open", 2, game.logic.rms_npc[0][2]);
		assertEquals("training tier kept", 1, game.logic.rms_npc[0][23]);
	}

	/** J24: clearing stage 9 and confirming the score shows the ending poem, the credits, then the menu. */
	@Test
	public void finishesTheGame() {
		// With 10 opened, continue selects stage 9.
		toBattleMain(10);
		toPreBattle();
		enterBattle();
		GameLogic logic = game.logic;

		logic.enemy[0].HP = 0;
		game.waitState(20);
		confirmScore();
		// State 17 is the ending poem, which takes two taps; state 18 is the credits, which take
		// one tap back to the menu.
		game.waitState(17);
		game.tap(320, 180);
		game.tap(320, 180);
		game.waitState(18);
		game.tap(320, 180);
		game.waitState(4);
	}

	/** Choosing a stage that is not open shows popup 8 and stays on the battle screen. */
	@Test
	public void lockedStageStaysOnBattleMain() {
		toBattleMain(2);
		game.tap(355, 257);
		// The tap at 355,257 changes the shown stage. Stage 2 is shown but not open, since a value
		// of 2 opens only stages 0 and 1.
		game.waitFor("stage 2 shown", () -> game.logic.sele_toll == 2);
		game.tap(350, 195);
		assertEquals(8, game.logic.popup_id);
		assertEquals(2, game.logic.gameState);
	}

	/** Stage 3 needs weapon 0 at level 2: with level 1, entering shows popup 64 and stays before the battle. */
	@Test
	public void weaponLevelRequirementBlocksEntry() {
		toBattleMain(4);
		toPreBattle();
		game.tap(356, 233);
		assertEquals(64, game.logic.popup_id);
		// popup_param carries the required weapon level, 2.
		assertEquals(2, game.logic.popup_param);
		// Two frames later the screen is still pre-battle, so the popup did not let the entry
		// through.
		game.frames(2);
		assertEquals(3, game.logic.gameState);
	}

	/**
	 * From the menu to battle main with a save where training path 0 is done (weapon 0 at level 1,
	 * equipped) and opened stages; "continue" selects the last opened stage.
	 */
	private void toBattleMain(int opened) {
		game.toMenu(false);
		// The save array is written in place on the menu before continue, so battle main is built
		// from these values.
		int[] save = game.logic.rms_npc[0];
		save[2] = opened;
		save[3] = 0;
		save[7] = 1;
		save[12] = 1;
		save[23] = 1;
		game.tap(320, 148);
		game.waitState(2);
	}

	/** Chooses the stage shown on tab 0 and taps through its story. */
	private void toPreBattle() {
		game.tap(350, 195);
		game.waitState(16);
		game.tap(320, 180);
		game.waitState(3);
	}

	/** Enter on the pre-battle screen, through loading into the battle. */
	private void enterBattle() {
		game.tap(356, 233);
		game.waitState(5);
	}

	/** Fresh save: continue, stage 0, its story, into the battle. */
	private void toTutorialBattle() {
		game.toMenu(false);
		game.tap(320, 148);
		game.waitState(2);
		toPreBattle();
		enterBattle();
	}

	/** Stage 0's movie: taps through its dialog until the dream screen. */
	private void dialogToDream() {
		GameLogic logic = game.logic;
		game.waitFor("the movie's dialog", () -> logic.dialog_id != -1);
		tapUntil("the dialog's end", 320, 180, () -> logic.dialog_id == -1);
		game.waitState(30);
	}

	/** Taps on the score screen until every line is shown, then ok. */
	private void confirmScore() {
		ready();
		// score_idx turns true once every score line is shown; each tap takes at least four
		// frames.
		tapUntil("all score lines", 320, 180, () -> game.logic.score_idx);
		game.tap(35, 337);
	}

	/** Keys are ignored while a curtain runs. */
	private void ready() {
		game.waitFor("the curtain to open", () -> game.logic.stateChange == 0);
	}

	private void tapUntil(String what, int x, int y, BooleanSupplier done) {
		// Each tap lasts at least four frames, so this loop polls slowly. fail throws, which ends
		// the loop after 120 seconds.
		long end = System.currentTimeMillis() + 120_000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out tapping for " + what);
			}
			game.tap(x, y);
		}
	}

	/** Holds the rocker to the right until the condition holds. */
	private void walkRight(BooleanSupplier until) {
		press(200, 180);
		game.frames(1);
		// Moving 40 units right of the press is what steers the hero; the press stays held while
		// the wait runs.
		game.touch(MotionEvent.ACTION_MOVE, 240, 180);
		game.waitFor("the hero's walk", until);
		release(240, 180);
	}

	private void press(int x, int y) {
		game.touch(MotionEvent.ACTION_DOWN, x, y);
	}

	private void release(int x, int y) {
		game.touch(MotionEvent.ACTION_UP, x, y);
		// Two frames pass after letting go, so the game has seen the release before the next
		// input.
		game.frames(2);
	}
}
