/*
 * Drives a campaign battle through the test harness and checks the results on the shared game
 * logic. enterBattle arranges the hero's save array and taps from the menu into the battle (state
 * 5). Each test then taps HUD or pause-menu rectangles in 640x360 screen coordinates and waits for
 * the game state the tap should lead to. Every test depends on enterBattle running first, because
 * its save values decide which stage "continue" picks and keep a training-path offer from taking
 * the taps. Some tests overwrite logic arrays or call a private method by reflection to reach
 * cases that play would reach only slowly.
 */
package com.galvelor.gamelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Method;

import javax.microedition.GameHarness;
import javax.microedition.GameTestBase;
import javax.microedition.media.Player;

import org.junit.Test;

public class BattleJobsTest extends GameTestBase {
	/** MMAPI's Player.STARTED; the layer's Player keeps its state constants private. */
	private static final int STARTED = 400;

	/**
	 * From the launch to a campaign battle of stage 1 (map m2): the save is arranged so that
	 * stage 1 is open and training weapon 0 is owned, then menu "continue", choose the stage, tap
	 * through its story and enter from the pre-battle screen.
	 */
	private void enterBattle() {
		game.toMenu(true);
		// rms_npc[0] is held by reference, so the writes below change the logic's own save array,
		// and the "continue" tap reads them with no reload.
		int[] save = game.logic.rms_npc[0];
		save[2] = 2; // stages 0 and 1 open; "continue" selects stage 1
		save[7] = 1; // weapon 0 at level 1
		save[12] = 1; // one training path done ...
		save[23] = 1; // ... of the one opened, so no new path is offered
		game.tap(320, 148); // menuCode[2]: page 0 slot 2, "continue"
		// Each tap is followed by a wait for the next state, so the next tap lands on the new
		// screen and not on the one still fading out.
		game.waitState(2);
		game.tap(350, 195); // battleCode[2]: choose the stage picture
		game.waitState(16);
		game.tap(320, 180); // the story's only page
		game.waitState(3);
		game.tap(356, 233); // battleTollCode[3]: enter the battle
		game.waitState(5);
	}

	/** Where a fighter is and how far its animation has run. */
	private static String pose(Oneal o) {
		// The trailing space keeps two concatenated poses apart. Frame count and frame time are
		// included so that any animation step, not only movement, changes the string.
		return o.x + "," + o.y + " act " + o.curAct + " frame " + o.keep_count + "/" + o.keep_time + " ";
	}

	/** J10: the pause menu freezes the battle and its first row returns to the same battle. */
	@Test
	public void pausesAndResumesTheBattle() {
		enterBattle();
		Oneal hero = game.logic.oneal;
		Oneal soldier = game.logic.enemy[0];
		game.tap(35, 337); // keyCode[1]: pause
		game.waitState(9);
		// The snapshot is taken only after state 9 is reached, so any change over the next ten
		// frames means the battle kept running under the pause menu.
		String still = pose(hero) + pose(soldier);
		game.frames(10);
		assertEquals("the battle stands still while paused", still, pose(hero) + pose(soldier));
		game.tap(320, 84); // pauseLeftCode[0]: resume
		game.waitState(5);
		// Identity checks show that resuming continues with the same fighter objects and does not
		// reload the stage; sele_toll 1 shows the stage is still stage 1.
		assertSame(hero, game.logic.oneal);
		assertSame(soldier, game.logic.enemy[0]);
		assertEquals(1, game.logic.sele_toll);
	}

	/** J10a: leaving the app shows the black return screen; a tap resumes with new music. */
	@Test
	public void returnsToTheBattleAfterLeavingTheApp() {
		enterBattle();
		Player before = game.logic.player;
		// A controller pause followed by a resume stands in for leaving and returning to the app,
		// which should lead to state 31.
		game.controller.pause();
		game.controller.resume();
		game.waitState(31);
		assertNotEquals("music stopped", STARTED, before.getState());
		game.tap(320, 180);
		game.waitState(5);
		// A different Player object after the tap shows the music was built again rather than
		// restarted from the stopped one.
		assertNotSame("music recreated", before, game.logic.player);
		assertEquals(STARTED, game.logic.player.getState());
	}

	/** J11: the pause menu's last row writes the record and goes back to the menu. */
	@Test
	public void quitsTheStageToTheMenuAndSaves() throws Exception {
		enterBattle();
		// enterBattle changed only the in-memory stage count to 2, so the stored value is still 1.
		// A stored 2 after quitting therefore proves that the quit path wrote the record.
		assertEquals("nothing saved the arranged stage count yet", 1, GameHarness.savedHero(2));
		game.tap(35, 337); // keyCode[1]: pause
		game.waitState(9);
		game.tap(320, 210); // pauseLeftCode[3]: save and back to the menu
		game.waitState(4);
		assertEquals(0, game.logic.menuState);
		assertEquals(2, GameHarness.savedHero(2));
	}

	/** J14: status screen, hero attributes, back to the status screen, back to the battle. */
	@Test
	public void showsTheHeroAttributes() {
		enterBattle();
		// This test has no assertions of its own: every waitState fails if a tap lands on the
		// wrong screen, so the state chain 10, 13, 10, 5 is the whole check.
		game.tap(490, 300); // keyCode[7]: status
		game.waitState(10);
		game.tap(350, 80); // pauseRightCode[1]: attributes
		game.waitState(13);
		game.tap(607, 337); // keyCode[2]: back
		game.waitState(10);
		game.tap(615, 337); // pauseRightCode[4]: back to the battle
		game.waitState(5);
	}

	/** J15: item collection: an item's description popup, the other page, back to the status. */
	@Test
	public void showsTheItemCollection() {
		enterBattle();
		game.tap(490, 300); // keyCode[7]: status
		game.waitState(10);
		game.tap(350, 116); // pauseRightCode[2]: item collection
		game.waitState(14);
		game.tap(290, 93); // bookCode[3]: first item
		// popup_id -1 means no popup is open, and book_c 1 is the second page, so each wait
		// confirms that one tap had its effect.
		game.waitFor("the item popup", () -> game.logic.popup_id == 23);
		game.tap(320, 180); // closes the popup
		game.waitFor("the popup to close", () -> game.logic.popup_id == -1);
		game.tap(25, 180); // bookCode[0]: other page
		game.waitFor("the scroll page", () -> game.logic.book_c == 1);
		game.tap(608, 329); // bookCode[2]: back
		game.waitState(10);
	}

	/** J16: the little map opens from the battle HUD and closes back to the battle. */
	@Test
	public void opensTheLittleMap() {
		enterBattle();
		game.tap(457, 344); // keyCode[5]: little map
		game.waitState(27);
		game.tap(607, 337); // keyCode[2]: back
		game.waitState(5);
	}

	/** J25: hardware key 0 on the status screen turns the cheat on; the hero's HP stays full. */
	@Test
	public void cheatKeepsTheHeroAtFullHealth() {
		enterBattle();
		game.tap(490, 300); // keyCode[7]: status
		game.waitState(10);
		game.key(KeyEvent.KEYCODE_0);
		// The flag is checked directly after the key with no frame wait.
		assertTrue(game.logic.isCheat);
		game.tap(615, 337); // pauseRightCode[4]: back to the battle
		game.waitState(5);
		Oneal hero = game.logic.oneal;
		// HP is set from the test thread. The wait can pass only if the game's own update puts HP
		// back at maxHP.
		hero.HP = 1; // a hit that nearly killed the hero
		game.waitFor("full HP", () -> hero.HP == hero.maxHP);
	}

	/** The HUD's attack button starts the hero's first attack. */
	@Test
	public void attackButtonMakesTheHeroAttack() {
		enterBattle();
		// curAct 0 before the tap separates a started attack from one that was already running.
		assertEquals(0, game.logic.oneal.curAct);
		game.tap(595, 325); // keyCode[6]: attack
		game.waitFor("the attack", () -> game.logic.oneal.curAct == Oneal.ATTACK_1);
	}

	/** A drag in the main area is the rocker: the hero walks the way of the drag. */
	@Test
	public void dragMovesTheHero() {
		enterBattle();
		int x = game.logic.oneal.x;
		int y = game.logic.oneal.y;
		// The drag runs 100 pixels to the right with no vertical part, so x must grow while y and
		// the facing must match a pure rightward walk.
		game.drag(200, 200, 300, 200);
		game.frames(2);
		assertTrue("walked right", game.logic.oneal.x > x);
		assertEquals(y, game.logic.oneal.y);
		assertEquals(Oneal.DIR_RIGHT, game.logic.oneal.dir_lr);
	}

	/** Room 0 of m2: the soldier beaten, and the one the room sends after it. */
	private void clearTheFirstRoom() {
		enterBattle();
		// The room reuses the enemy[0] object for the soldier it sends next, so waiting for enable
		// to turn true again detects the second soldier on the same reference.
		Oneal soldier = game.logic.enemy[0];
		soldier.enable = false;
		game.waitFor("the next soldier", () -> soldier.enable);
		soldier.enable = false;
		game.waitFor("the room to be cleared", () -> game.logic.canMoveSect);
	}

	/** Once room 0 of m2 is cleared, walking into its right edge moves on to room 1. */
	@Test
	public void walkingIntoTheRightExitEntersTheNextRoom() {
		clearTheFirstRoom();
		// One frame between down and move lets the press register before the rocker direction is
		// read; the move is then held until the room changes.
		game.touch(MotionEvent.ACTION_DOWN, 200, 200);
		game.frames(1);
		game.touch(MotionEvent.ACTION_MOVE, 260, 200); // rocker held to the right
		game.waitFor("room 1", () -> game.logic.sect_no == 1);
		game.touch(MotionEvent.ACTION_UP, 260, 200);
		assertEquals(5, game.logic.gameState);
		// x below 200 places the hero at room 1's left edge. The hero would still be far right if
		// the room had not changed.
		assertTrue("entered at room 1's left edge", game.logic.oneal.x < 200);
	}

	/** A bottom exit leads down into the next room: the hero enters below its entry spot, not beside it. */
	@Test
	public void walkingIntoABottomExitEntersBelowTheEntrySpot() {
		clearTheFirstRoom();
		// room 0's exit turned to its bottom edge: {arrow x, y, edge 3, trigger box, room 1, entry 60,220}
		game.logic.pointer[0][0] = new short[] {480, 290, 3, 0, 250, 959, 300, 1, 60, 220};
		// A 60-pixel downward move from 200,150 holds the rocker down, so the hero walks into the
		// rewritten bottom exit.
		game.touch(MotionEvent.ACTION_DOWN, 200, 150);
		game.frames(1);
		game.touch(MotionEvent.ACTION_MOVE, 200, 210); // rocker held down
		game.waitFor("room 1", () -> game.logic.sect_no == 1);
		// The position is read while the rocker is still held, right after the room change, before
		// further walking can move the hero.
		int x = game.logic.oneal.x;
		int y = game.logic.oneal.y;
		game.touch(MotionEvent.ACTION_UP, 200, 210);
		assertEquals("the entry spot's x", 60, x);
		assertTrue("below the entry spot", y > 220);
	}

	/** An item dropped while all 20 item slots are taken is left out, and the battle goes on. */
	@Test
	public void dropWithEveryItemSlotTakenIsLeftOut() throws Exception {
		enterBattle();
		// Pausing first keeps the battle's own drops and pickups from changing the slots between
		// the reflective calls.
		game.tap(35, 337); // keyCode[1]: pause, so that nothing else places or takes items
		game.waitState(9);
		Method propAdd = GameLogic.class.getDeclaredMethod("propAdd", int.class, int.class, int.class, int.class, int.class);
		propAdd.setAccessible(true);
		for (int i = 0; i < 20; i++) {
			// propAdd returns the slot it filled, so twenty calls on empty slots must return 0
			// through 19 in order.
			assertEquals("slot " + i, i, propAdd.invoke(game.logic, 1, -1000, 200, 0, 99));
		}
		// The twenty-first call finds every slot taken and returns -1 instead of placing the item.
		assertEquals("no slot left", -1, propAdd.invoke(game.logic, 2, 300, 200, 0, 99));
		game.tap(320, 84); // pauseLeftCode[0]: resume
		game.waitState(5);
		// Five battle frames with all slots full must leave the game in state 5, showing that the
		// refused drop did not stop the battle.
		game.frames(5);
		assertEquals(5, game.logic.gameState);
	}
}
