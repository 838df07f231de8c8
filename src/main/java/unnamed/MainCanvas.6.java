package unnamed;

import com.galvelor.gamelib.GameLogic;
import com.galvelor.gamelib.GameLogicListener;
import com.galvelor.gamelib.Info;
import com.galvelor.gamelib.pInfo;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Paints each game screen for GameLogic through its listener callbacks, drawing with the Graphics
 * held in g. Most sprites are fetched by an image group and frame number.
 */
public class MainCanvas extends Canvas implements GameLogicListener, Runnable {
	
	byte[][] dongtai;
	Graphics g;
	GameLogic logic;
	int temp_x = 120;
	int temp_y = 60;
	Font font;

	public int WIDTH, HEIGHT, WIDTH_H, HEIGHT_H;

	int[] count ;

	/*游戏图片数组*/
	Image[][] image;
	/*游戏关卡名称*/
	String[] toll_name;
	/*提示语句*/

	public String[] popup_word;
	/*提示语句的组成*/
	public byte[][] popup_string;
	Image[] startImg;
	int menu1 = 0, menu2 = 0;

	@Override
	public void littleMapDataToPaint(int toll, int sect, int TP) {
		/*清理绘图区*/
		g.setColor(0x2b33);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		int W = 82, H = 23, x = 200;
		/*绘制背景*/
		for (int i = 0; i < WIDTH / W + 1; i++) {
			for (int j = 0; j < HEIGHT / H + 1; j++) {
				drawImageA(13, 18, i * W + 0, j * H + 0, Graphics.TOP
						| Graphics.LEFT, 0);
			}
		}
		/*绘制关卡名字框*/
		g.setColor(0xD7FF);
		drawButtonimage(WIDTH_H, 10, 0,toll_name[toll]);
		/*绘制地图*/
		int tempx = logic.xdt_x + x;
		int tempy = logic.xdt_y;
		// Keeps the map origin at 20 (0x14) or more when the scrolled position reaches the top or
		// left edge.
		if (tempx <= 0){
			tempx = 0x14;
		}
		if (tempy <= 20){
			tempy = 0x14;
		}
		MapDataToPaint(toll, sect, tempx, tempy);
		/*绘制格子*/
		drawGridding(10, 280, 1);
		/*地图文字说明*/
		g.drawImage(image[18][12], 220, 290, Graphics.TOP | Graphics.LEFT);
		g.drawString("主帅所在地", 250, 315, Graphics.BOTTOM | Graphics.LEFT);

		/*底部按钮*/
		drawButton("","cancel");
	}

	public void MapDataToPaint(int toll, int sect, int bx, int by) {	
		// Limits map drawing to the band from y 50 to HEIGHT - 56, above the bottom grid and
		// buttons. The full-screen clip is restored at the end.
		g.setClip(0, 50, WIDTH, HEIGHT - 106);
		by += 48;
		bx += 20;
		int[] ids = {0x22, 0x23, 0x24, 0x28};
		//绘制地图点
		int idx;
		for (idx = 0; idx < pInfo.xMap[toll].length; idx++) {	
			// When iszgl is 0, points 30, 31, 32 and 36 are left off the map.
			if (logic.iszgl == 0 && (idx == 30 || idx == 31 
					|| (idx == 36 | idx == 32))) {
				continue;
			}
			// A nonzero column 3 offsets the frame taken from column 0. When it is 0, both
			// branches draw the same frame. The 0x14 anchor is TOP | LEFT.
			if (pInfo.xMap[toll][idx][3] == 0) {
				g.drawImage(image[18][pInfo.xMap[toll][idx][0]],
						pInfo.xMap[toll][idx][1] + bx,
						pInfo.xMap[toll][idx][2] + by, 0x14);
			} else {
				int nn = pInfo.xMap[toll][idx][3] + pInfo.xMap[toll][idx][0];
				g.drawImage(image[18][nn],
						pInfo.xMap[toll][idx][1] + bx,
						pInfo.xMap[toll][idx][2] + by, 0x14);
			}
		}
		/* 副将名称 */
		StringBuffer name = new StringBuffer();
		for (idx = 0; idx < pInfo.xMap[toll].length; idx++) {
			// Only points before boss_sect get the label, and only those whose column 4 is not -1.
			if (idx < logic.boss_sect && pInfo.xMap[toll][idx][4] != -1) {
				name.delete(0, name.length());
				name.append("副将");
				g.setColor(0xe4ffc5);
				g.drawString(name.toString(),pInfo.xMap[toll][idx][1] + bx + 5,
						pInfo.xMap[toll][idx][2] + by, 0x14);
			}
		}

		/* 绘制最后的点 */
		int n = logic.boss_sect;
		/* 第9关特殊处理 */
		if (logic.iszgl == 0 && toll == 9){
			n = 9;
		}
		g.drawImage(image[18][12], pInfo.xMap[toll][n][1] + bx + 15,
						pInfo.xMap[toll][n][2] + by, 0x14);

		/* 绘制攻打位置 */
		g.drawImage(image[18][13], pInfo.xMap[toll][logic.sect_no][1] + bx + 15,
						pInfo.xMap[toll][logic.sect_no][2] + by, 0x14);

		g.setClip(0, 0, WIDTH, HEIGHT);
	}

	/**
	 * With sub 3, draws a 3 px border inside the rectangle; with sub 1, a 1 px border inset by 1
	 * px. Any other sub only sets the colour.
	 */
	void drawRectArea(int l, int t, int w, int h, int color, int sub) {
		g.setColor(color);
		if (sub == 3) {
			g.fillRect(l, t, 3, h);
			g.fillRect(l, t, w, 3);
			g.fillRect(l, t + h - 3, w, 3);
			g.fillRect(l + w - 3, t, 3, h);
		} else if (sub == 1) {
			g.fillRect(l + 1, t + 1, 1, h - 2);
			g.fillRect(l + 1, t + 1, w - 2, 1);
			g.fillRect(l + 1, t + h - 2, w - 2, 1);
			g.fillRect(l + w - 2, t + 1, 1, h - 2);
		}
	}

	@Override
	public void startDataToPaint() {
		if (g != null) {
			clearScreen();
			if (image[20] == null) {
				imageCreateOf(20);
			}
			// Each splash step lasts three ticks of startCount. For example, ticks 0-2 show
			// startImg[0] and ticks 9-11 show startImg[2] with startImg[3]. From tick 18 to 20 the
			// tap prompt is added, and from tick 21 on only the cleared screen remains.
			switch (logic.startCount / 3) {
			case 0:
				g.drawImage(startImg[0], WIDTH_H, HEIGHT_H, Graphics.VCENTER | Graphics.HCENTER);
				break;
			case 1:
				g.drawImage(startImg[1], WIDTH_H, HEIGHT_H, Graphics.VCENTER | Graphics.HCENTER);
				break;
			case 2:
				g.drawImage(startImg[2], WIDTH_H, HEIGHT_H, Graphics.VCENTER | Graphics.HCENTER);
				break;
			case 3:
				g.drawImage(startImg[2], WIDTH_H, HEIGHT_H, Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(startImg[3], WIDTH_H - 130, HEIGHT_H + 50, Graphics.VCENTER | Graphics.HCENTER);
				break;
			case 4:
				g.drawImage(startImg[2], WIDTH_H, HEIGHT_H, Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(startImg[4], WIDTH_H - 130, HEIGHT_H + 50, Graphics.VCENTER | Graphics.HCENTER);
				break;
			case 5:
				g.drawImage(startImg[2], WIDTH_H, HEIGHT_H, Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(startImg[5], WIDTH_H - 130, HEIGHT_H + 50, Graphics.VCENTER | Graphics.HCENTER);
				break;
			case 6:
				/*显示内容*/
				g.drawImage(startImg[2], WIDTH_H, HEIGHT_H, Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(startImg[5], WIDTH_H - 130, HEIGHT_H + 50, Graphics.VCENTER | Graphics.HCENTER);
				g.setColor(0xffffff);
				g.drawString("点击屏幕进入", WIDTH, HEIGHT, Graphics.BOTTOM | Graphics.RIGHT);
				break;
			default:
				break;
			}
		}
	}

	void drawWrapString(Graphics g, String Message, int x, int y, int width,
			int height, int color) {
		int fontWidth = font.charWidth('一');
		int count = width / fontWidth;
		int x0 = (width % fontWidth) / 2;
		g.setColor(color);
		int ti = 0;
		for (int i = 0; i < Message.length(); i++) {
			String tempS = Message.substring(i, i + 1);
			if (tempS.equals("|") || tempS == null) {
				// A '|' ends the current row by advancing ti to the row's last cell. With ti 0 and
				// '|' at i 3, ti becomes 4, so i 4 lands in cell 8 (row 1, column 0). A '|'
				// already at the start of a row sets ti -= 1 so it uses no cell.
				if ((i + ti) % (count) != 0) {
					ti += count - ((i + ti) % (count)) - 1;
				} else {
					ti -= 1;
				}
			} else {
				// Layout is a grid of count cells per row with 25 px rows. With width 200 and a
				// glyph width of 24, count is 8 and x0 is (200 % 24) / 2 = 4, which centres the
				// leftover space.
				g.drawString(tempS, x + x0 + ((ti + i) % count) * fontWidth, ((ti + i) / count) * 25
						+ y, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	/**
	 * Draws text in vertical columns, filled from x toward the left. Each column holds width /
	 * fontWidth glyphs on 24 px steps, and columns are fontWidth + 5 px apart. If charWidth
	 * reports 0, a width of 16 is assumed.
	 */
	void drawUprightString(Graphics g, String Message, int x, int y, int width,
			int height, int color) {
		int fontWidth = font.charWidth('国');
		int fontHeight = 24;
		if (fontWidth == 0)
			fontWidth = 16;
		int count = width / fontWidth;
		int x0 = 0;
		int y0 = (height % fontHeight) / 2;
		g.setColor(color);
		int ti = 0;
		for (int i = 0; i < Message.length(); i++) {
			String tempS = Message.substring(i, i + 1);
			if (tempS.equals("|") || tempS == null) {
				if ((i + ti) % (count) != 0) {
					ti += count - ((i + ti) % (count)) - 1;
				} else {
					ti -= 1;
				}
			} else {
				x0 = x - ((fontWidth + 5) * ((ti + i) / count));
				// Columns whose x falls outside 0..WIDTH + 32 are skipped rather than drawn.
				if (x0 >= 0 && x0 <= WIDTH + 32) {
					g.drawString(tempS, x0,
							y + y0 + ((ti + i) % (count) * fontHeight),
							Graphics.TOP | Graphics.LEFT);
				}
			}
		}
	}

	private void drawDirPointer(int count) {
		for (int i = 0; i < logic.pointer[logic.sect_no].length; i++) {
			// On stage 9 with iszgl 0, two pointers are left out: pointer 2 at section 4 and
			// pointer 1 at section 5.
			if (logic.sele_toll == 9  && logic.iszgl == 0
					&& ((logic.sect_no == 4 && i == 2)
					|| (logic.sect_no == 5 && i == 1))) {
				continue;
			}
			drawPointer(logic.pointer[logic.sect_no][i][2], count,
					logic.pointer[logic.sect_no][i][0], logic.pointer[logic.sect_no][i][1]
							+ logic.down_black);
		}
	}

	private void drawPointer(int id, int count, int x, int y) {
		// Rows are indexed by id 0..3. Column 0 goes where other calls pass Graphics anchor flags:
		// 6 is VCENTER|LEFT, 33 is BOTTOM|HCENTER, 10 is VCENTER|RIGHT. Column 3 is the last
		// argument of drawImageA.
		int[][] off = { { 6, 0, 0, 2 }, { 33, 0, 0, 0 }, { 10, 0, 0, 0 },
				{ 0x21, 0, 0, 1 } };
		int x_off = logic.bx + x;
		int y_off = logic.by + y;
		// Ids 1 and 3 animate vertically, so count is added to y. The other ids add count to x.
		switch (id) {
		case 1:
		case 3:
			drawImageA(13, 28, x_off + off[id][1],
					off[id][2] + y_off + count, off[id][0], off[id][3]);
			break;
		default:
			drawImageA(13, 27, off[id][1] + x_off + count,
					y_off + off[id][2], off[id][0], off[id][3]);
			break;
		}
	}

	private void drawPopupDialog(int l, int t, int r, int b, int flag,
			String s) {
		drawframe(WIDTH_H + temp_x / 2, HEIGHT_H + temp_y / 2);
		drawWrapString(g, s, l + temp_x / 2, t + temp_y / 2, 200, 44, 0xe4ffc5);
	}
	
	private void drawPopupDialog(int l, int t, int r, int b, int flag,
			String s, int stringFlag) {
		drawframe(WIDTH_H + temp_x / 2, HEIGHT_H + temp_y / 2, stringFlag);
		drawWrapString(g, s, l + temp_x / 2, t - stringFlag * 24 + temp_y / 2, 200, 44, 0xe4ffc5);
	}

	private void drawframe(int x, int y) {
		drawImageA(13, 44, x, y, Graphics.VCENTER | Graphics.RIGHT, 0);
		drawImageA(13, 44, x, y, Graphics.VCENTER | Graphics.LEFT, 2);
		drawImageA(13, 34, x, y + 40, Graphics.VCENTER | Graphics.HCENTER, 0);
		drawImageA(14, 10, x, y + 40, Graphics.VCENTER | Graphics.HCENTER, 0);
	}

	private void drawframe(int x, int y, int flag) {
		if (flag == 0) {
			drawImageA(13, 44, x, y, Graphics.VCENTER | Graphics.RIGHT, 0);
			drawImageA(13, 44, x, y, Graphics.VCENTER | Graphics.LEFT, 2);
		} else if (flag == 1) {
			drawImageA1(13, 44, x, y, Graphics.VCENTER | Graphics.RIGHT, 0, 2);
			drawImageA1(13, 44, x, y, Graphics.VCENTER | Graphics.LEFT, 2, 2);
		}
	}

	@Override
	public void drawPopupInfo(int id, int param) {
		// An id of -1 means there is no popup. Negative bytes are placeholders filled from param.
		// -128 is the number itself, -127 is popup_word[param + 71], and -126 and -125 index
		// 5-entry name tables, so param must be 0..4.
		if (id != -1 && id < popup_string.length) {
			StringBuffer s = new StringBuffer();
			for (int i = 0; i < popup_string[id].length; i++) {
				if (popup_string[id][i] == -126) {
					String[] str = { "朱雀", "白虎", "玄武", "青龙", "灭世" };
					s.append(str[param]);
				} else if (popup_string[id][i] == -127) {
					s.append(popup_word[param + 71]);
					// 数值
				} else if (popup_string[id][i] == -128) {
					s.append(param);
				} else if (popup_string[id][i] == -125) {
					String[] str = { "生命之书", "攻击之书", "重击之书", "强力之书", "神秘之书" };
					s.append(str[param] + "1本");
				} else {
					s.append(popup_word[popup_string[id][i]]);
				}
			}
			int stringFlag = 0;
			// Messages longer than 16 characters switch to the taller frame and move the text up
			// 24 px.
			if (s.toString().length() > 16){
				stringFlag = 1;
			}
			drawPopupDialog(218, 152, 0, 2, 1, s.toString(), stringFlag);
		}
	}

	@Override
	public void freeMemory() {
		// Requests a garbage collection, then yields so other threads can run.
		Runtime.getRuntime().gc();
		Thread.yield();
	}

	@Override
	public void BattleDataToPaint(int flag) {
		drawBackground(2, 0, -1, 10, 100);
		if (image[16] == null) {
			imageCreateOf(16);
		}
		g.setColor(0xffffff);
		g.drawRect(156, 101, 309, 220);
		int x = 170;
		int y = 110;
		/*绘制主将头像*/
		drawImageA(13, 61, x, y, Graphics.TOP | Graphics.LEFT, 0);
		g.setColor(0x2dffde);
		g.drawString("典韦", x, 175, Graphics.TOP | Graphics.LEFT);
		g.drawString((logic.rms_npc[0][1]) + "级", x, 205,
				Graphics.TOP | Graphics.LEFT);
		/**菜单闪烁*/
		if (count[0] % 6 == 0) {
			menu1 = menu1 == 1 ? 0 : 1;
		}
		/*先绘制选项*/
		xuanxiang(flag);
		if (flag == 0) {
			g.setColor(0xe4ffc5);			
			// The previous arrow is hidden on stage 0 and the next arrow on stage 10.
			if (logic.sele_toll != 0) {
				drawImageA(13, 13, WIDTH_H + 30, new int[]{102,104}[menu1], Graphics.HCENTER | Graphics.TOP, 0);	
			}
			if (logic.sele_toll != 10) {
				drawImageA(13, 13, WIDTH_H + 30, new int[]{247,245}[menu1], Graphics.HCENTER | Graphics.TOP, 1);
			}
			/*绘制关卡数量*/
			String str = "共" + 10 + "关" + ",已开启"+logic.rms_npc[0][2]+"关";
			g.drawString(str, WIDTH_H, 295,
					Graphics.HCENTER | Graphics.BASELINE);
			drawImageA(16, logic.sele_toll, WIDTH_H + 30,
					HEIGHT_H + 10, Graphics.VCENTER | Graphics.HCENTER, 0);
			// Stage 10 is locked while rms_npc[0][11] is 0. Any other stage is locked from index
			// rms_npc[0][2] upward. For example, with a value of 3, stages 0-2 show their names
			// and stage 3 onward shows "????".
			if (logic.sele_toll == 10) {
				if (logic.rms_npc[0][11] == 0) {
					drawImageA(16, 11, WIDTH_H + 30,
							HEIGHT_H + 10, Graphics.VCENTER | Graphics.HCENTER, 0);
				}
			} else if ( logic.sele_toll >= logic.rms_npc[0][2]) {
				drawImageA(16, 11, WIDTH_H + 30,
						HEIGHT_H + 10, Graphics.VCENTER | Graphics.HCENTER, 0);
			}
			drawImageC(13, 0, WIDTH_H + 30 , 215,  Graphics.TOP
					| Graphics.HCENTER, 0, 0x14);
			if (logic.sele_toll == 10) {
				if (logic.rms_npc[0][11] == 0) {
					g.drawString("????", WIDTH_H + 30,
							0xF4, Graphics.BOTTOM
									| Graphics.HCENTER);
				} else {
					g.drawString(toll_name[logic.sele_toll],
							WIDTH_H + 30, 0xF4, Graphics.BOTTOM
									| Graphics.HCENTER);
				}
			} else if (logic.sele_toll >= logic.rms_npc[0][2]) {
				g.drawString("????", WIDTH_H + 30, 0xF4,
						Graphics.BOTTOM | Graphics.HCENTER);
			} else {
				g.drawString(toll_name[logic.sele_toll],
						WIDTH_H + 30, 0xF4, Graphics.BOTTOM
								| Graphics.HCENTER);
			}
			g.setColor(0xe4ffc5);
			g.drawString("完成度" + (logic.calcwancheng()) + "%", x, 235,
					Graphics.TOP | Graphics.LEFT);

		} else if (flag == 1) {
			String[] str1 = new String[5];

				str1[0] = "朱雀之路";
				str1[1] = "白虎之路";
				str1[2] = "玄武之路";
				str1[3] = "青龙之路";
				str1[4] = "灭世之路";

			// rms_npc[0][23] counts the opened paths. The last path's name stays hidden until all
			// 5 are open.
			if (logic.rms_npc[0][23] != 5) {
				str1[4] = "?????";
			}
			for (int i = 0; i < 5; i++) {
				int n = i;
				g.setColor(0xe4ffc5);
				if (n >= logic.rms_npc[0][23]) {
					g.setColor(0x7a945c);
				}
				// This colour is set last, so a path with rms_npc[0][7 + n] > 0 uses it even when
				// it is also locked.
				if (logic.rms_npc[0][7+n] > 0) {
					g.setColor(0x8cd2a1);
				}
				drawButtonimage(WIDTH_H + 40, i * 40 + 130, 0, str1[n]);
			}
		} else if (flag == 2) {
			String[] str1 = new String[2];
			str1[0] = "武器更换";
			str1[1] = "进入死斗";
			for (int i = 0; i < 2; i++) {
				if (count[5] == i) {
					g.setColor(0xffea03);
					drawButtonimage(WIDTH_H + 40, i * 40 + 130, 1, str1[i]);
				} else {
					g.setColor(0xe4ffc5);
					drawButtonimage(WIDTH_H + 40, i * 40 + 130, 0, str1[i]);
				}
			}
			/*提示文字*/
			drawWrapString(g, "获得古之恶来评价可提升十级！", 210, 265, 200, 190, 0xe4ffc5);
		} else if (flag == 3) {
			String[] str1 = new String[4];
			str1[0] = "书籍卷轴";
			str1[1] = "提高连击";
			str1[2] = "完成度";
			str1[3] = "提高评价";
			for (int i = 0; i < str1.length; i++) {
				if (logic.gl_xz == i) {
					g.setColor(0xffea03);
					drawButtonimage(WIDTH_H + 40, i * 35 + 120, 1, str1[i]);
				} else {
					g.setColor(0xe4ffc5);
					drawButtonimage(WIDTH_H + 40, i * 35 + 120, 0, str1[i]);
				}
			}
		}
		drawButton("ok","cancel");
	}

	public void drawGridding(int x, int y, int flag) {
		if (flag == 1) {
			drawImageA(13, 3, WIDTH_H, y, Graphics.TOP
					| Graphics.HCENTER, 0);
			drawImageA(13, 4, WIDTH_H, y + 3, Graphics.TOP
					| Graphics.HCENTER, 0);
			drawImageA(13, 2, WIDTH_H, y + 46, Graphics.TOP
					| Graphics.HCENTER, 0);
		} else if (flag == 2) {
			drawImageA(13, 3, WIDTH_H, y, Graphics.TOP
					| Graphics.HCENTER, 0);
			drawImageA(13, 4, WIDTH_H, y + 3, Graphics.TOP
					| Graphics.HCENTER, 0);
			drawImageA(13, 4, WIDTH_H, y + 49, Graphics.TOP
					| Graphics.HCENTER, 0);
			drawImageA(13, 4, WIDTH_H, y + 95, Graphics.TOP
					| Graphics.HCENTER, 0);
			drawImageA(13, 4, WIDTH_H, y + 121, Graphics.TOP
					| Graphics.HCENTER, 0);
			drawImageA(13, 2, WIDTH_H, y + 167, Graphics.TOP
					| Graphics.HCENTER, 0);
		} else if (flag == 3) {
			drawImageA(13, 3, x, y, Graphics.TOP | Graphics.HCENTER,
					0);
			drawImageA(13, 4, x, y + 3, Graphics.TOP
					| Graphics.HCENTER, 0);
			drawImageA(13, 4, x, y + 7, Graphics.TOP
					| Graphics.HCENTER, 0);
			drawImageA(13, 2, x, y + 50, Graphics.TOP
					| Graphics.HCENTER, 0);
		}
	}

	public void drawButtonimage(int x, int y, int flag, String str) {
		// Only a selected button (flag 1) advances the side-arrow animation, on every fourth value
		// of count[0].
		if (count[0] % 4 == 0 && flag == 1) {
			menu2 = menu2 == 1 ? 0 : 1;
		}
		switch (flag) {
		case 0:
			drawImageC(13, 0, x, y,  Graphics.TOP
					| Graphics.HCENTER, 0, 0x14);
			break;
		case 1:
			int[] frames = { 0x18, 0x19 };
			drawImageC(13, 0x17, x, y, Graphics.TOP
					| Graphics.HCENTER, 0, 0x14);
			drawImageA(13, frames[menu2], x - 50, y, Graphics.RIGHT
					| Graphics.TOP, 0);
			drawImageA(13, frames[menu2], x + 50, y, Graphics.LEFT
					| Graphics.TOP, 2);
			break;
		default:
			break;
		}
		g.drawString(str, x, y + 26 + 2, Graphics.BOTTOM | Graphics.HCENTER);
	}

	@Override
	public void createMap(int flag, int index) {
		// The file name picks the animated-tile set. d3 gets an empty set, and d4 or any other
		// name gets dm[3]. Rows hold 11, 4 and 5 names for flag 0, 1 and 2.
		byte[][][] dm = { { { 45, 46, 47 }, { 49, 50 } }, { { 27, 28 } },
				new byte[0][], { { 41, 42 } } };
		String[][] str = {
				{ "d1.png", "d2.png", "d3.png", "d1.png",
						"d1.png", "d2.png", "d4.png", "d3.png", "d1.png",
						"d2.png", "d2.png" }, { "d1.png", "d4.png", "d2.png", "d3.png" },
				{ "d3.png", "d2.png", "d4.png", "d1.png",
						"d4.png" } };
		if(str[flag][index].equals("d1.png")){
			dongtai = dm[0];
		}else if(str[flag][index].equals("d2.png")){
			dongtai = dm[1];
		}else if(str[flag][index].equals("d3.png")){
			dongtai = dm[2];	
		}else{
			dongtai = dm[3];
		}
		image[11] = createMapImage("/data/" + str[flag][index]);
	}

	@Override
	public void CreateEnemy(int index) {
		int _index = Info.npc_group[index];
		// Enemy images are loaded only once per group and reused while the slot is non-null.
		if (image[_index] == null) {
			getNPCImage(_index);
		}
	}
	
	public void drawDalogUI() {
		g.setColor(0);
		g.fillRect(0, temp_y / 2 + 160, WIDTH, 30);
		g.setColor(0xe4ffc5);
		int[] color = { 0, 0xe4ffc5 };
		drawColorString("点击屏幕继续", temp_x / 2 + WIDTH_H, temp_y / 2 + 187, color, Graphics.BOTTOM | Graphics.HCENTER);
		int count = logic.dialog_id_count;
		int id = logic.dialog_id;
		int index = logic.dialog_id_index;
		// When the line index has run past the dialog's last line, nothing is drawn except the
		// prompt bar.
		if (index < pInfo.dialog[count][id].length) {
			drawDalogBack(pInfo.dialog_val[count][id][0],
					pInfo.dialog_val[count][id][1],
					pInfo.dialog[count][id][index], pInfo.dialog_val[count][id][2]);
		}
	}

	public void drawDalogBack(int name, int id, String str, int dir) {
		int x, y, frame;
		if (dir == 0) {
			x = temp_x + 10;
			y = temp_y + 26;
		} else {
			x = temp_x + 10;
			y = 360 - 54;
		}
		// 头像帧号与 id 的偏移在 58 前后不同
		if (id >= 58) {
			frame = id - 5;
		} else {
			frame = id - 4;
		}
		if (dir == 0) {
			drawImageA(13, frame, x, y - 23, Graphics.TOP | Graphics.LEFT, 0);
			g.setColor(0xdab902);
			g.drawString(pInfo.npc_list_name[name], x  +  102, y - 2,
					Graphics.BASELINE | Graphics.HCENTER);
			g.setColor(0xe4ffc5);
			drawWrapString(g, str, temp_x + 65, y, WIDTH - 130, 48, new int[]{0x4744,0xe4ffc5}[1]);
		} else {
			drawImageA(13, frame, x, y - 23, Graphics.TOP | Graphics.LEFT, 0);
			g.setColor(0xdab902);
			g.drawString(pInfo.npc_list_name[name], x + 110, y - 2,
					Graphics.BASELINE | Graphics.HCENTER);
			g.setColor(0xe4ffc5);
			drawWrapString(g, str, temp_x + 65, y, WIDTH - 130,
					48, new int[]{0x4744,0xe4ffc5}[1]);
		}
	}
}
