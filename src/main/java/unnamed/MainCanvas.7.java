package unnamed;
import com.galvelor.gamelib.GameLogic;
import com.galvelor.gamelib.GameLogicListener;
import com.galvelor.gamelib.Info;
import com.galvelor.gamelib.pInfo;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements GameLogicListener, Runnable {
	GameLogic logic;
	Graphics g;
	Font font;
	int hei;
	int menu1;
	int[] dou;
	int yanchi;
	int[] count;
	int temp_x = 120;
	int temp_y = 60;

	Image[][] image;
	Image back;
	boolean[] imageIsFull;
	public int WIDTH;
	public int HEIGHT;
	public int WIDTH_H;
	public int HEIGHT_H;

	public void qieping() {
		// Curtain transition. State 1 closes both bars 20 px per frame until they meet at
		// HEIGHT_H, then holds for 11 frames before setting state 2. State 2 draws the bars closed
		// without moving them. State 3 opens them 20 px per frame and ends in state 0.
		if (logic.stateChange != 0) {
			if (logic.stateChange == 1) {
				if (hei <= HEIGHT_H) {
					hei += 20;
					if (hei >= HEIGHT_H) {
						hei = HEIGHT_H;
						yanchi += 1;
						if (yanchi > 10) {
							yanchi = 0;
							logic.stateChange = 2;
						}
					}
				}
			} else if (logic.stateChange == 3) {
				if (hei > 0) {
					hei -= 20;
					if (hei <= 0) {
						hei = 0;
						logic.stateChange = 0;
					}
				}
			}
			// yanchi only reaches 1..10 while held and resets to 0 on the step that leaves state
			// 1, so dou needs at least 11 entries.
			int y = dou[yanchi];
			g.setColor(8730);
			g.fillRect(0, 0, WIDTH, hei);
			g.fillRect(0, HEIGHT - hei, WIDTH, HEIGHT);
			// The top bar's pieces use bottom anchors (33/36/40) so they hang from its moving edge
			// at hei. The bottom bar's pieces use top anchors (17/20/24) at HEIGHT - hei.
			drawImageA(12, 1, WIDTH_H + (WIDTH_H >> 1), y + hei - 50, 33, 0);
			drawImageA(12, 1, WIDTH_H >> 1, y + hei - 50, 33, 2);
			drawImageA(12, 0, 0, y + hei, 36, 0);
			drawImageA(12, 0, WIDTH, y + hei, 40, 2);
			drawImageA(12, 0, WIDTH_H, y + hei, 36, 0);
			drawImageA(12, 0, WIDTH_H, y + hei, 40, 2);
			drawImageA(12, 0, 118, y + hei, 36, 0);
			drawImageA(12, 0, WIDTH - 118, y + hei, 40, 2);
			drawImageA(12, 1, WIDTH_H + (WIDTH_H >> 1), HEIGHT + y - hei + 50,
					17, 0);
			drawImageA(12, 1, WIDTH_H >> 1, HEIGHT + y - hei + 50, 17, 2);
			drawImageA(12, 0, 0, HEIGHT + y - hei, 20, 1);
			drawImageA(12, 0, WIDTH, HEIGHT + y - hei, 24, 3);
			drawImageA(12, 0, WIDTH_H, HEIGHT + y - hei, 20, 1);
			drawImageA(12, 0, WIDTH_H, HEIGHT + y - hei, 24, 3);
			drawImageA(12, 0, 118, HEIGHT + y - hei, 20, 1);
			drawImageA(12, 0, WIDTH - 118, HEIGHT + y - hei, 24, 3);
		}
	}

	public void drawtitle(int tips_STATE) {
		if (tips_STATE == 1) {
			drawImageA(13, 37, WIDTH_H + (temp_x / 2), temp_y / 2 + 80, 36, 0);
			drawImageA(13, 37, WIDTH_H + (temp_x / 2), temp_y / 2 + 80, 40, 0);
			drawImageA(13, 37, WIDTH_H + (temp_x / 2), temp_y / 2 + 80, 20, 0);
			drawImageA(13, 37, WIDTH_H + (temp_x / 2), temp_y / 2 + 80, 24, 0);
		} else if (tips_STATE == 2) {
			g.setColor(0);
			g.fillRect(temp_x / 2 + 131, temp_y / 2 + 57, 376, 45);
			drawImageA(13, 37, WIDTH_H + (temp_x / 2), temp_y / 2 + 60, 36, 0);
			drawImageA(13, 37, WIDTH_H + (temp_x / 2), temp_y / 2 + 60, 40, 0);
			drawImageA(13, 37, WIDTH_H + (temp_x / 2), temp_y / 2 + 100, 20, 0);
			drawImageA(13, 37, WIDTH_H + (temp_x / 2), temp_y / 2 + 100, 24, 0);
			g.setColor(0xe4ffc5);
			int[] color = { 0x4744, 0xe4ffc5 };
			int h = 24;
			// This clip stays set after the method returns, so later drawing is cut to this 24-px
			// strip unless the caller resets it.
			g.setClip(temp_x / 2 + 131, temp_y / 2 + 68, 376, h);
			int h1 = 94;
			h1 -= logic.tipsDong * 12;
			for (int i = 0; i < logic.tipsTotal; i++) {
				String s = Info.tips[logic.tipsID][i];
				drawColorString(s, WIDTH_H + (temp_x / 2), h1 + (temp_y / 2),
						color, 33);
				h1 += h;
			}
		} else if (tips_STATE == 3) {
			drawImageA(13, 37, WIDTH_H + (temp_x / 2), temp_y / 2 + 80, 36, 0);
			drawImageA(13, 37, WIDTH_H + (temp_x / 2), temp_y / 2 + 80, 40, 0);
			drawImageA(13, 37, WIDTH_H + (temp_x / 2), temp_y / 2 + 80, 20, 0);
			drawImageA(13, 37, WIDTH_H + (temp_x / 2), temp_y / 2 + 80, 24, 0);
		}
	}

	public void clearBuffData(short id) {
		// id 94 is never released.
		if (id != 94) {
			// Each slot is replaced with an empty array rather than null, so it stays non-null.
			// Clearing imageIsFull lets the image group be loaded again later.
			Info.act[id] = new short[0][0][0];
			image[Info.npc_group[id]] = null;
			Info.modules[Info.npc_group[id]] = new short[0][0];
			Info.act_move[id] = new byte[0][0];
			imageIsFull[Info.npc_group[id]] = false;
			logic.rang_att[id] = new short[0][0];
			logic.rang_bea[id] = new short[0][0];
			Info.frames[id] = new short[0][0][0];
			image[16] = null;
			Info.modules[16] = new short[0][0];
			logic.npc_add_params[id] = new byte[0][0];
			imageIsFull[16] = false;
			// Hints the VM to reclaim the dropped data before the next load.
			System.gc();
			Thread.yield();
		}
	}

	public void drawGen() {
		drawBackground(2, 7, -1, 0, 0);
		g.setColor(55295);
		g.setFont(font);
		drawWrapString(g, pInfo.TollString[logic.sele_toll][logic.toll_c], 50,
				80, WIDTH - 100, HEIGHT - 160, 15007685);
		g.drawString("点击屏幕继续", WIDTH_H, HEIGHT - 20, 33);
		drawButton("OK", "");
	}

	public void drawGameCmtMain() {
		drawBackground(3, 0, -1, 10, 141);
		g.setColor(16771587);
		drawImageC(13, 0, WIDTH_H, 42, 33, 0, 20);
		g.drawString("修炼成功", WIDTH_H, 43, 33);
		g.setColor(15007685);
		drawWrapString(g, pInfo.CmtString[logic.xl_xz], 212, 40, 220, 129,
				15007685);
		drawButton("", "cancel");
	}

	/**
	 * Drops map data in the same way as clearBuffData, including image slot 20 and the background.
	 */
	public void clearMapData() {
		image[20] = null;
		imageIsFull[20] = false;
		pInfo.room = new short[0][0];
		pInfo.yaler = new short[0][0];
		pInfo.raidmap = new short[0][0][0][0];
		logic.pointer = new short[0][0][0];
		Info.npc_list = new short[0][0];
		pInfo.battle_point = new short[0][0][0];
		back = null;
		System.gc();
		Thread.yield();
	}

	public void drawOnealProp() {
		drawBackground(2, 11, -1, 10, 250);
		int x = 200;
		drawImageA(13, 61, 223, 105, 20, 0);
		g.setColor(3014622);
		g.drawString("典韦", 228, 154, 20);
		drawNumber(logic.rms_npc[0][1], 238, 197, 0);
		g.drawString("级", 248, 178, 20);
		g.setColor(55295);
		g.drawString("生命", 220, 90, 68);
		g.drawString("攻击力", 280, 150, 68);
		g.drawString("重击力", 280, 180, 68);
		g.drawString("重击率", 280, 210, 68);
		g.setColor(65316);
		g.drawString(logic.oneal.HP + "/" + logic.oneal.maxHP, 270, 90, 68);
		g.setColor(15007685);
		g.drawString(logic.oneal._attack + "", 380, 150, 65);
		g.setColor(16771587);
		g.drawString(logic.oneal.super_att + "", 380, 180, 65);
		g.setColor(14828031);
		g.drawString(logic.oneal.super_rate + "%", 380, 210, 65);
		// rms_npc[0][3] holds the equipped weapon index, and that weapon's level is stored at
		// rms_npc[0][7 + index].
		drawImageA(12, pInfo.WeID[logic.rms_npc[0][3]], 235, 275, 3, 0);
		StringBuffer str = new StringBuffer();
		int we = logic.rms_npc[0][3];
		str.append(pInfo.WeString[logic.rms_npc[0][we + 7]]);
		str.append("级");
		str.append(pInfo.WeName[we]);
		g.setColor(15007685);
		g.drawString(str.toString(), WIDTH_H + 10, 251, 17);
		g.drawString("实力：", 268, 277, 20);
		for (int i = 0; i < pInfo.WeXing[we]; i++) {
			drawImageA(13, pInfo.WeColor[we], 130 + x + i * 14, 285, 20, 0);
		}
		drawButton("", "cancel");
	}

	public void drawOnealBook(int p, int page) {
		drawBackground(2, 12, -1, 10, 270);
		g.setFont(font);
		String[][] name = {
				{ "生命之书", "攻击之书", "重击之书", "强力之书", "神秘之书" },
				{ "朱雀卷轴", "白虎卷轴", "玄武卷轴", "青龙卷轴", "恶来卷轴" } };
		g.setColor(15007685);
		for (int i = 0; i < name[page].length; i++) {
			drawButtonimage(290, 80 + i * 35, 0, name[page][i]);
			// Item counts sit at rms_npc[0][13..22]. Page 0 shows slots 14, 15, 16, 17, 13, and
			// page 1 shows 18, 19, 21, 20, 22. This matches the name order used in drawWeaponUp:
			// slot = 13 + position in that list.
			if (page == 0) {
				if (i == 4) {
					g.drawString(logic.rms_npc[0][13] + "", 380, 80 + i * 35
							+ 26, 36);
				} else {
					g.drawString(logic.rms_npc[0][14 + i + page * 5] + "", 380,
							80 + i * 35 + 26, 36);
				}
			} else {
				if (i == 2) {
					g.drawString(logic.rms_npc[0][21] + "", 380, 80 + i * 35
							+ 26, 36);
				} else if (i == 3) {
					g.drawString(logic.rms_npc[0][20] + "", 380, 80 + i * 35
							+ 26, 36);
				} else {
					g.drawString(logic.rms_npc[0][13 + i + page * 5] + "", 380,
							80 + i * 35 + 26, 36);
				}
			}
		}
		int mm;
		// The side arrows shift by 2 px, switching every 5 ticks of count[0].
		if (((count[0] / 5) % 2) == 0) {
			mm = 0;
		} else {
			mm = 2;
		}
		drawImageA(13, 27, 0 + mm, HEIGHT_H, 6, 2);
		drawImageA(13, 27, WIDTH - mm, HEIGHT_H, 10, 0);
		g.setColor(16777215);
		g.drawString("点击查看相应信息", WIDTH_H, 302, 33);
		drawButton("", "cancel");
	}

	public void drawWeaponGrid(int wq, boolean flag, int y, int lv) {
		drawGridding(WIDTH_H, y, 3);
		// A weapon level of 0 shows placeholder image 3 instead of the weapon image.
		if (logic.rms_npc[0][wq + 7] == 0) {
			drawImageA(12, 3, 215, y + 3, 20, 0);
		} else {
			drawImageA(12, pInfo.WeID[wq], 215, y + 3, 20, 0);
		}
		StringBuffer str = new StringBuffer();
		if (lv != 0) {
			str.append(pInfo.WeString[lv]);
			str.append("级");
			str.append(pInfo.WeName[wq]);
			g.setColor(15007685);
		} else {
			// Weapon 4 shows its name as "????" until rms_npc[0][11] is nonzero.
			if (wq == 4 && logic.rms_npc[0][11] == 0) {
				str.append("????");
			} else {
				str.append(pInfo.WeName[wq]);
			}
			g.setColor(8033372);
		}
		g.drawString(str.toString(), WIDTH_H + 35, y + 1, 17);
		g.drawString("实力:", 258, y + 52, 36);
		for (int i = 0; i < pInfo.WeXing[wq]; i++) {
			drawImageA(13, pInfo.WeColor[wq], 315 + i * 20, y + 45, 36, 0);
		}
	}

	public void drawWeaponUp(int id, int lv, int[][] info) {
		drawBackground(2, 10, 2, 10, 250);
		drawWeaponGrid(id, false, 64, lv);
		g.setFont(font);
		int mm;
		if (((count[0] / 5) % 2) == 0) {
			mm = 0;
		} else {
			mm = 2;
		}
		if (id != 0)
			drawImageA(13, 27, 0 + mm, HEIGHT_H, 6, 2);
		// The right arrow is hidden on the last weapon, index rms_npc[0][12] - 1.
		if (id != logic.rms_npc[0][12] - 1)
			drawImageA(13, 27, WIDTH - mm, HEIGHT_H, 10, 0);
		if (lv == 0) {
			g.setColor(8033372);
			String[] str = { "等级", "攻击力", "生命", "重击率", "重击力" };
			for (int i = 0; i < str.length; i++) {
				g.drawString(str[i], 30, i * 25 + 140, 68);
				if (i == 3) {
					g.drawString(info[1][i] + "%", 160, i * 25 + 140, 65);
				} else {
					g.drawString(info[1][i] + "", 160, i * 25 + 140, 65);
				}
			}
		} else {
			String[] str = { "等级", "攻击力", "生命", "重击率", "重击力" };
			int tempWidth = (100 + new StringBuilder(String.valueOf(info[1][2]))
					.toString().length() / 2) >> 1;
			int cx = 212;
			for (int i = 0; i < str.length; i++) {
				g.drawString(str[i], cx, i * 25 + 140, 68);
				drawImageA(13, 29, 357, i * 25 + 140, 36, 0);
				// -1 in the next-level row shows "----" in place of a value.
				if (info[1][i] == -1) {
					if (i == 3) {
						g.drawString(info[0][i] + "%", 317, i * 25 + 140, 65);
					} else {
						g.drawString(info[0][i] + "", 317, i * 25 + 140, 65);
					}
					g.drawString("----", 417, i * 25 + 140, 65);
				} else {
					if (i == 3) {
						g.drawString(info[0][i] + "%", 317, i * 25 + 140, 65);
						g.drawString(info[1][i] + "%", 417, i * 25 + 140, 65);
					} else {
						g.drawString(info[0][i] + "", 317, i * 25 + 140, 65);
						g.drawString(info[1][i] + "", 417, i * 25 + 140, 65);
					}
				}
			}
			g.setClip(0, 0, WIDTH, HEIGHT);
			String[] name = { "神秘之书", "生命之书", "攻击之书", "重击之书", "强力之书",
					"朱雀卷轴", "白虎卷轴", "青龙卷轴", "玄武卷轴", "恶来卷轴" };
			g.drawString("需", 211, 274, 68);
			g.drawString("需", 211, 298, 68);
			g.drawString(name[pInfo.WeInfo[id][2]], 235, 274, 68);
			g.drawString(name[pInfo.WeInfo[id][3]], 235, 298, 68);
			int d1;
			int d2;
			// Upgrade costs by weapon id. Example: id 2 at lv 3 needs 4 of the first item and 11
			// of the second.
			if (id == 0) {
				d1 = lv;
				d2 = lv * 2;
			} else if (id == 1) {
				d1 = lv;
				d2 = lv * 3;
			} else if (id == 2) {
				d1 = lv + 1;
				d2 = lv * 3 + 2;
			} else if (id == 3) {
				d1 = lv + 2;
				d2 = lv * 3 + 4;
			} else {
				d1 = lv;
				d2 = lv * 5;
			}
			g.drawString(d1 + "", 330, 274, 68);
			g.drawString(d2 + "", 330, 298, 68);
			g.drawString("现有", 355, 274, 68);
			g.drawString("现有", 355, 298, 68);
			// The owned count is drawn in the warning color when it is below the cost.
			if (d1 <= logic.rms_npc[0][pInfo.WeInfo[id][0]]) {
				g.setColor(15007685);
			} else {
				g.setColor(15995153);
			}
			g.drawString(logic.rms_npc[0][pInfo.WeInfo[id][0]] + "", 403, 274,
					68);
			if (d2 <= logic.rms_npc[0][pInfo.WeInfo[id][1]]) {
				g.setColor(15007685);
			} else {
				g.setColor(15995153);
			}
			g.drawString(logic.rms_npc[0][pInfo.WeInfo[id][1]] + "", 403, 298,
					68);
			drawImageA(13, 33, 2, HEIGHT - 2, 36, 0);
			drawImageA(14, 20, 6, HEIGHT - 5, 36, 0);
		}
		drawButton("", "cancel");
	}

	public void drawWeaponChage(int[][] info, int xz) {
		drawBackground(2, 9, -1, 10, 150);
		g.setFont(font);
		g.setColor(15007685);
		int we = xz;
		int lv = logic.rms_npc[0][we + 7];
		String[] str1 = { "攻击力", "生命", "重击率", "重击力" };
		drawWeaponGrid(we, false, 64, lv);
		for (int i = 0; i < str1.length; i++) {
			if (lv != 0) {
				g.setColor(15007685);
				int tempWidth = (100 + new StringBuilder(String.valueOf(info[1][2])).toString().length() / 2) >> 1;
				int cx = 200;
				g.drawString(str1[i], cx, i * 25 + 170, 68);
				g.drawString("人物属性", WIDTH_H, 140, 65);
				if (i == 2) {
					g.drawString(info[0][i] + "%", 305, i * 25 + 170, 65);
				} else {
					g.drawString(info[0][i] + "", 305, i * 25 + 170, 65);
				}
				// A negative change draws arrow image 42 and the warning color, and its magnitude
				// is printed through math_abs.
				if (info[1][i] >= info[0][i]) {
					drawImageA(13, 43, 350, i * 25 + 173, 33, 0);
				} else {
					drawImageA(13, 42, 350, i * 25 + 173, 33, 0);
					g.setColor(15995153);
				}
				if (i == 2) {
					g.drawString(math_abs(info[1][i]) + "%", 400,
							i * 25 + 170, 65);
				} else {
					g.drawString(math_abs(info[1][i]) + "", 400, i * 25 + 170,
							65);
				}
				g.setClip(0, 0, WIDTH, HEIGHT);
			} else {
				g.drawString("武器尚未开启", WIDTH_H, HEIGHT_H + 20, 65);
			}
		}
		if (logic.rms_npc[0][3] == we) {
			g.setColor(15007685);
			g.drawString("已装备", WIDTH_H, HEIGHT - 80, 33);
		} else {
			if (lv > 0) {
				g.setColor(8033372);
				g.drawString("未装备", WIDTH_H, HEIGHT - 80, 33);
			}
		}
		// menu1 flips whenever count[0] is a multiple of 5. If count[0] advances once per frame,
		// the arrows step every 5 frames.
		if (count[0] % 5 == 0) {
			menu1 = menu1 != 1 ? 1 : 0;
		}
		int[] x2 = { 2, 0 };
		// Weapons run from index 0 to 4, so the left arrow is hidden at 0 and the right arrow at
		// 4.
		if (xz != 0) {
			drawImageA(13, 27, x2[menu1], HEIGHT_H + 15, 6, 2);
		}
		if (xz != 4) {
			drawImageA(13, 27, WIDTH - x2[menu1], HEIGHT_H + 15, 10, 0);
		}
		drawImageA(13, 33, 2, HEIGHT - 2, 36, 0);
		drawImageA(14, 30, 6, HEIGHT - 5, 36, 0);

		drawButton("", "cancel");
		g.setColor(16777215);
		g.drawString("左右滑动翻页", WIDTH_H, HEIGHT - 20, 33);
	}

	/**
	 * Only clor[1] is used for drawing.
	 */
	public void drawColorString(String text, int x, int y, int[] clor, int M) {
		g.setColor(clor[1]);
		g.drawString(text, x, y, M);
	}
}
