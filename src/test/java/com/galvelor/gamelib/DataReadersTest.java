/*
 * Checks the game's readers of its shipped data. Each asset is parsed separately here with
 * DataInputStream, which reads big-endian ints and shorts, and the result is compared with what
 * the running logic or canvas stored. Tests first clear the static target fields and then let
 * start-up or a direct call fill them again, so a value left by an earlier test cannot make a
 * check pass. Private GameLogic readers are run through call. The helpers at the end decode the
 * shared layouts: counted rows, fixed-width tables, size-prefixed packs, W x H byte tables and PNG
 * headers.
 */
package com.galvelor.gamelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.microedition.GameHarness;
import javax.microedition.GameTestBase;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * The game's readers of its shipped data (data.md §1.2), run by the logic and canvas the activity
 * created. Each expected value is read here from the asset's own bytes.
 */
public class DataReadersTest extends GameTestBase {
	/** m2.data (toll 1): rooms, exits, enemy list, spawn points and the kill totals reach the stage as written. */
	@Test
	public void mapFileReachesTheStageAsWritten() throws IOException {
		byte[] file = asset("map/m2.data");
		DataInputStream in = stream(file);
		// The first int holds the file's total length, so it must equal the asset size.
		assertEquals("the header counts the whole file", file.length, in.readInt());
		short[][] room = new short[in.readShort()][];
		for (int s = 0; s < room.length; s++) {
			// Each room record is exactly 7 shorts.
			room[s] = shorts(in, 7);
		}
		rows(in); // yaler
		// The raidmap section is only skipped: a room count, then per room a layer count, then
		// that many row sets.
		for (int s = in.readShort(); s > 0; s--) { // raidmap: layers of tile rows per room
			for (int layer = in.readShort(); layer > 0; layer--) {
				rows(in);
			}
		}
		short[][][] exits = new short[in.readShort()][][];
		for (int s = 0; s < exits.length; s++) {
			exits[s] = rows(in);
		}
		short[][] npcList = rows(in);
		short[][][] spawns = new short[in.readShort()][][];
		short[] pointMax = new short[spawns.length];
		// Per room: a rectangle count, 4 shorts per rectangle, then one point_max short.
		for (int s = 0; s < spawns.length; s++) {
			spawns[s] = new short[in.readShort()][];
			for (int k = 0; k < spawns[s].length; k++) {
				spawns[s][k] = shorts(in, 4);
			}
			pointMax[s] = in.readShort();
		}
		short[][] props = rows(in);
		// Nothing left unread proves that every section above was read at the right offset, so the
		// compared values are not shifted.
		assertEquals("m2.data read to its end here", 0, in.available());
		int dogfaces = 0;
		int bosses = 0;
		for (short[] sect : npcList) {
			for (int e = 0; e < sect[0]; e++) {
				// A row starts with its enemy count, then 6 shorts per enemy with the type at
				// offset 2. For example, enemy 1's type is at 1 + 6 + 2 = 9.
				int type = sect[1 + e * 6 + 2];
				if (type >= 2 && type <= 4) {
					dogfaces++;
				} else {
					bosses++;
				}
			}
		}
		for (short max : pointMax) {
			// The respawn budgets are added to the placed soldiers, because the stage counts
			// soldiers sent later in its total.
			dogfaces += max;
		}

		game.waitState(22);
		game.logic.readMap(0, 1);

		assertArrayEquals("rooms", room, pInfo.room);
		assertArrayEquals("exits", exits, game.logic.pointer);
		assertArrayEquals("enemy list", npcList, Info.npc_list);
		assertArrayEquals("spawn rectangles", spawns, pInfo.battle_point);
		assertArrayEquals("respawn budgets", pointMax, pInfo.point_max);
		assertArrayEquals("props", props, pInfo.prop_list);
		assertEquals("soldiers: respawn budgets plus the placed types 2..4", dogfaces, game.logic.total_dogface);
		assertEquals("bosses: the other placed types", bosses, game.logic.total_boss);
	}

	/** .znn sheets: startup sheet 13 and the chosen weapon's sheet become their group's module table and image. */
	@Test
	public void sheetsBecomeTheirGroupsModulesAndImage() throws IOException {
		// Clearing the slots makes the values compared below come from this start-up, not from an
		// earlier test.
		Info.modules[13] = null; // loaded again by this start-up
		Info.modules[1] = null;
		game.toMenu(false);
		// The canvas keeps its image groups in a private field, read here through GameHarness.get.
		Image[][] groups = (Image[][]) GameHarness.get(game.canvas, "image");

		byte[] head = asset("13.znn");
		short[][] headModules = modules(head);
		// The module count fixes where the PNG begins inside the sheet.
		byte[] headPng = sheetPng(head, headModules.length);
		assertArrayEquals("group 13 modules", headModules, Info.modules[13]);
		assertEquals(1, groups[13].length);
		assertEquals("group 13 image width", pngWidth(headPng, 0), groups[13][0].getWidth());
		assertEquals("group 13 image height", pngHeight(headPng, 0), groups[13][0].getHeight());

		game.canvas.Colorbian(3); // weapon 3: qinglong.znn
		byte[] weapon = asset("qinglong.znn");
		short[][] weaponModules = modules(weapon);
		byte[] weaponPng = sheetPng(weapon, weaponModules.length);
		assertArrayEquals("weapon sheet modules in group 1", weaponModules, Info.modules[1]);
		int[] pixel = new int[1];
		// Pixel (0,0) of group 1 is compared with the same pixel of the weapon's own decoded PNG.
		// A match shows the group holds this sheet's image and not another image of the same size.
		groups[1][0].getRGB(pixel, 0, 1, 0, 0, 1, 1);
		assertEquals("the weapon's own colour",
				BitmapFactory.decodeByteArray(weaponPng, 0, weaponPng.length).getPixel(0, 0), pixel[0]);
	}

	/** Start-up group 18: the PNG pack gives N images of the sizes in the file, and xdu.data the mini-map rows. */
	@Test
	public void iconPackAndMiniMapLoadAtStartup() throws IOException {
		pInfo.xMap = null; // read again by this start-up
		pInfo.infoMap = null;
		game.toMenu(false);

		byte[] pack = asset("18.png");
		DataInputStream in = stream(pack);
		// The pack begins with an image count, then one length int per image.
		int[] len = new int[in.readInt()];
		for (int i = 0; i < len.length; i++) {
			len[i] = in.readInt();
		}
		Image[] icons = ((Image[][]) GameHarness.get(game.canvas, "image"))[18];
		assertEquals("images in the pack", len.length, icons.length);
		// The first image starts after the header of 4 + 4 * N bytes, and each step adds the
		// previous image's length. For example, with 3 images the first starts at 16.
		for (int i = 0, at = 4 + 4 * len.length; i < len.length; at += len[i++]) {
			assertEquals("width of image " + i, pngWidth(pack, at), icons[i].getWidth());
			assertEquals("height of image " + i, pngHeight(pack, at), icons[i].getHeight());
		}

		in = stream(asset("map/xdu.data"));
		// The leading int is skipped, not checked.
		in.readInt();
		int[][][] xMap = new int[in.readShort()][][];
		for (int t = 0; t < xMap.length; t++) {
			// Each table has a row count, then 6 shorts per row; they are widened to int to match
			// pInfo.xMap.
			xMap[t] = new int[in.readShort()][6];
			for (int[] row : xMap[t]) {
				for (int k = 0; k < 6; k++) {
					row[k] = in.readShort();
				}
			}
		}
		// After the tables come two shorts per table, in table order.
		int[][] infoMap = new int[xMap.length][2];
		for (int[] row : infoMap) {
			row[0] = in.readShort();
			row[1] = in.readShort();
		}
		assertArrayEquals("mini-map rows", xMap, pInfo.xMap);
		assertArrayEquals("mini-map sizes", infoMap, pInfo.infoMap);
	}

	/** npc.data: a blob id picks its own slice; type 5's blob (id 3) with negated counts fills style 5. */
	@Test
	public void packSliceAndCharacterBlobFillTheStyle() throws IOException {
		byte[] pack = asset("npc.data");
		byte[] soldier = slice(pack, 2);
		byte[] general = slice(pack, 3);
		// The two slices must differ, or a reader that ignored the id could still pass.
		assertFalse("the two slices differ", Arrays.equals(soldier, general));
		Info.frames[5] = null;
		Info.act[5] = null;
		game.logic.rang_att[5] = null;
		game.logic.rang_bea[5] = null;
		game.waitState(22);

		assertArrayEquals("blob 2", soldier, (byte[]) call("readNpcDataArray", 2, "/data/npc.data"));
		byte[] blob = (byte[]) call("readNpcDataArray", 3, "/data/npc.data");
		assertArrayEquals("blob 3", general, blob);
		call("readNpcData", 5, blob);

		DataInputStream in = stream(general);
		in.readInt();
		// The counts are stored negated, so each is negated back; for example, a stored -3 gives 3
		// rows.
		short[][] attack = table(in, -in.readShort(), 4);
		short[][] body = table(in, -in.readShort(), 4);
		short[][][] frames = new short[-in.readShort()][][];
		for (int f = 0; f < frames.length; f++) {
			frames[f] = table(in, -in.readShort(), 5);
		}
		short[][][] act = new short[-in.readShort()][][];
		for (int a = 0; a < act.length; a++) {
			act[a] = table(in, -in.readShort(), 2);
		}
		// As with the map, an empty stream proves the layout above was read in full.
		assertEquals("blob read to its end here", 0, in.available());
		assertArrayEquals("attack boxes", attack, game.logic.rang_att[5]);
		assertArrayEquals("body boxes", body, game.logic.rang_bea[5]);
		assertArrayEquals("frames", frames, Info.frames[5]);
		assertArrayEquals("actions", act, Info.act[5]);
	}

	/** Move.data and params.data: type 5's blobs give W x H byte tables in act_move[5] and npc_add_params[5]. */
	@Test
	public void moveAndParamsBlobsBecomeByteTables() throws IOException {
		Info.act_move[5] = null;
		game.logic.npc_add_params[5] = null;
		game.waitState(22);

		// The raw blob that one reader returns is passed straight into the next reader, as the
		// game chains them.
		call("readMoveData", 5, call("readNpcDataArray", 5, "/data/Move.data"));
		call("readParams", 5, call("readNpcDataArray", 5, "/data/params.data"));

		assertArrayEquals("move table", byteTable(slice(asset("Move.data"), 5)), Info.act_move[5]);
		assertArrayEquals("params table", byteTable(slice(asset("params.data"), 5)), game.logic.npc_add_params[5]);
	}

	/** tips.txt: each line is a tip split on '|', the last one whole; a missing text file reads as one empty line. */
	@Test
	public void tipLinesSplitOnBars() throws IOException {
		String text = new String(asset("tips.txt"), StandardCharsets.UTF_8);
		assertTrue("tips.txt ends with a newline", text.endsWith("\n"));
		// The final newline is cut before splitting, so no empty tip line is made from it. The -1
		// limit keeps inner empty lines.
		String[] lines = text.substring(0, text.length() - 1).split("\n", -1);
		Info.tips = null;
		game.waitState(22);

		call("inPutTips");

		for (int i = 0; i < lines.length; i++) {
			// Each line is trimmed before the split on '|'; the -1 limit keeps empty fields, so
			// the count of tips per line stays exact.
			assertArrayEquals("tip " + i, lines[i].trim().split("\\|", -1), Info.tips[i]);
		}
		// A text file that does not exist yields one empty string, not null and not an empty
		// array.
		assertArrayEquals(new String[] {""}, game.logic.getTextByUTF("/data/none.txt"));
	}

	/** Runs a reader the logic keeps to itself. */
	private Object call(String name, Object... args) {
		for (Method m : GameLogic.class.getDeclaredMethods()) {
			// Only the name and the argument count are matched. Boxed Integer arguments are
			// unboxed by Method.invoke to the readers' int parameters.
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				try {
					return m.invoke(game.logic, args);
				} catch (InvocationTargetException e) {
					// The reader's own exception is passed on as the cause, so the failure shows
					// where the reader broke and not the reflection wrapper.
					throw new AssertionError(name + " failed", e.getCause());
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
			}
		}
		throw new AssertionError("no method " + name);
	}

	private static byte[] asset(String name) throws IOException {
		// The path is relative to the working directory, so the tests must run from the module
		// root.
		return Files.readAllBytes(Paths.get("src/main/assets/data", name));
	}

	private static DataInputStream stream(byte[] b) {
		return new DataInputStream(new ByteArrayInputStream(b));
	}

	private static short[] shorts(DataInputStream in, int n) throws IOException {
		short[] row = new short[n];
		for (int i = 0; i < n; i++) {
			row[i] = in.readShort();
		}
		return row;
	}

	/** A count, then per row its own length and that many shorts. */
	private static short[][] rows(DataInputStream in) throws IOException {
		short[][] rows = new short[in.readShort()][];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = shorts(in, in.readShort());
		}
		return rows;
	}

	private static short[][] table(DataInputStream in, int n, int width) throws IOException {
		short[][] rows = new short[n][];
		for (int i = 0; i < n; i++) {
			rows[i] = shorts(in, width);
		}
		return rows;
	}

	/** Blob id of a pack: a count, the sizes, then the blobs back to back. */
	private static byte[] slice(byte[] pack, int id) throws IOException {
		DataInputStream in = stream(pack);
		int[] size = new int[in.readInt()];
		// start begins after the count and size table and adds every size before id. For example,
		// with sizes 10, 20 and 30, id 2 starts at 4 + 12 + 10 + 20 = 46 and takes 30 bytes.
		int start = 4 + 4 * size.length;
		for (int i = 0; i < size.length; i++) {
			size[i] = in.readInt();
			if (i < id) {
				start += size[i];
			}
		}
		return Arrays.copyOfRange(pack, start, start + size[id]);
	}

	/** Signed byte W, signed byte H, then W x H bytes. */
	private static byte[][] byteTable(byte[] blob) {
		byte[][] t = new byte[blob[0]][blob[1]];
		for (int i = 0; i < t.length; i++) {
			// Row i starts after the two header bytes at 2 + i * H; for example, with H 3, row 1
			// starts at 5.
			System.arraycopy(blob, 2 + i * blob[1], t[i], 0, blob[1]);
		}
		return t;
	}

	/** The module table of a .znn sheet: a count, then {x, y, w, h} per module. */
	private static short[][] modules(byte[] sheet) throws IOException {
		DataInputStream in = stream(sheet);
		return table(in, in.readInt(), 4);
	}

	/** The PNG after a .znn sheet's module table and its length. */
	private static byte[] sheetPng(byte[] sheet, int modules) throws IOException {
		// The 4-byte count is followed by 8 bytes per module (4 shorts), then a 4-byte PNG length.
		// For example, with 5 modules the length is at 44 and the PNG starts at 48.
		int at = 4 + modules * 8;
		int len = stream(Arrays.copyOfRange(sheet, at, at + 4)).readInt();
		return Arrays.copyOfRange(sheet, at + 4, at + 4 + len);
	}

	/** Width in the IHDR chunk of the PNG that starts at at. */
	private static int pngWidth(byte[] b, int at) throws IOException {
		// A PNG has an 8-byte signature, then the IHDR chunk's 4-byte length and 4-byte type, so
		// the width is at offset 16 and the height at 20.
		return stream(Arrays.copyOfRange(b, at + 16, at + 20)).readInt();
	}

	private static int pngHeight(byte[] b, int at) throws IOException {
		return stream(Arrays.copyOfRange(b, at + 20, at + 24)).readInt();
	}
}
