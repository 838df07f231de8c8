/*
 * Static game tables: sprite geometry filled from the resource files, plus fixed speed, stat,
 * load-list, music and movie tables. Other classes index them by style (0..18), image group
 * (0..20), toll, training path or movie id. The static block fills the per-index defaults before
 * any of them is read.
 */
package com.galvelor.gamelib;

/**
 * Sprite, enemy, load-list and movie data. Styles run 0..18 (0 is the hero), image groups 0..20.
 * modules, act, frames, act_move, npc_list and tips are filled from the resource files; the rest
 * are fixed tables.
 */
public class Info {
	/** Source rectangles {x, y, w, h} per image group, read from the .znn sheets. */
	public static short[][][] modules = new short[21][][];
	/** Per style: actions 0..28, each a list of steps {frame, ticks}. */
	public static short[][][][] act = new short[19][][][];
	/** Per style: frames, each a list of pieces {group, flip, dx, dy, module}. */
	public static short[][][][] frames = new short[19][][][];
	/** Per enemy style: per action the x step of each tick. */
	public static byte[][][] act_move = new byte[19][][];
	/** Per weapon 0..4: per action the x step of each tick for the hero. The hero does not slide. */
	public static byte[][][] oneal_move = new byte[5][29][0];
	/** Per section: {n, then n x {x, y, style, dir, name_id, sub_id}}, read from the map file. */
	public static short[][] npc_list;
	/** Tip lines from tips.txt, each split on '|'. */
	public static String[][] tips;

	/** Image group of each style. Every enemy style draws from group 2. */
	public static byte[] npc_group = { 0, 0, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 };
	/** Group 13 portrait module of each style: 61 hero, 45 soldiers, 47 and 48 the two generals. */
	public static int[] npc_head = { 61, 61, 45, 45, 45, 47, 48, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45 };
	/** Per style: {walk x, walk y, run x, run y}. */
	public static int[][] npc_speed = new int[19][];
	/** Per sub_id: {maxHP, attack, exp}, raised with the level in initEnemyParams. */
	public static int[][] npc_params = { { 300, 30, 50 }, { 1000, 50, 100 }, { 400, 40, 60 },
			{ 3000, 60, 200 }, { 4000, 80, 300 } };

	/** Load lists: 88 release, 97 map, 96 tiles, 98 weapon sheet, 99 hero, enemy styles, 95 start. */
	public static short[][] tollLoad = new short[11][];
	/**
	 * One load list per training path, each the same as a toll's list.
	 */
	public static short[][] cmtLoad = new short[5][];
	public static short[][] duelload = new short[4][];
	/** Per duel map: the two styles the first duel enemy is picked from. */
	public static int[][] duel = new int[4][];

	/** MIDI id per toll and per training path (the duel uses the training one). */
	public static int[] battlesound = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
	/**
	 * MIDI id per training path.
	 */
	public static int[] cmtsound = { 1, 1, 1, 1, 1 };

	/** Movie id per toll and section, -1 for none. */
	public static int[][] movie = { { 0 }, { -1, -1 }, { -1 }, { -1 }, { -1 }, { -1 }, { -1 }, { -1 },
			{ -1 }, { -1 }, { -1 } };
	/** Movie rows {tick, op, p1, p2, p3}. Movie 0: dialog 0, then the dream screen. */
	public static short[][][] cartoonData = new short[64][][];

	static {
		// Every style starts with walk {4, 2} and run {8, 4}. The hero, style 0, is then
		// overwritten with the faster {8, 4, 14, 6}.
		for (int i = 0; i < npc_speed.length; i++) {
			npc_speed[i] = new int[] { 4, 2, 8, 4 };
		}
		npc_speed[0] = new int[] { 8, 4, 14, 6 };
		// Every toll loads the same list, with enemy styles 2 and 5.
		for (int i = 0; i < tollLoad.length; i++) {
			tollLoad[i] = new short[] { 88, 97, 96, 98, 99, 2, 5, 95 };
		}
		for (int i = 0; i < cmtLoad.length; i++) {
			cmtLoad[i] = new short[] { 88, 97, 96, 98, 99, 2, 5, 95 };
		}
		for (int i = 0; i < duelload.length; i++) {
			// The duel list also loads styles 3, 4 and 6, so both styles in duel[i], 5 and 6, are
			// already in it.
			duelload[i] = new short[] { 88, 97, 96, 98, 99, 2, 3, 4, 5, 6, 95 };
			duel[i] = new int[] { 5, 6 };
		}
		// Every movie starts with zero rows, so an unused id gives an empty table instead of null.
		for (int i = 0; i < cartoonData.length; i++) {
			cartoonData[i] = new short[0][];
		}
		// Movie 0 has two rows: op 8 at tick 0 and op 11 at tick 1, with all parameters 0.
		cartoonData[0] = new short[][] { { 0, 8, 0, 0, 0 }, { 1, 11, 0, 0, 0 } };
	}
}
