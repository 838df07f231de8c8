package unnamed;
import com.galvelor.gamelib.GameLogic;
import com.galvelor.gamelib.GameLogicListener;
import com.galvelor.gamelib.pInfo;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements Runnable, GameLogicListener {
	public boolean quit;
	public int PER_FRAME_TIME = 160;
	public int HEIGHT_H, WIDTH_H, WIDTH, HEIGHT;
	// --------------------------------------------------------------------------
	Graphics g;

	Image moreGame;
	// ---------------------------------------------------------------------------	
	Font font;
	// ---------------------------------------------------------------------------	

	Image[][] image;
	int temp_x = 120;
	int temp_y = 60;
	private int word_color;

	// -------游戏逻辑--------------------------------------------------------------------------
	GameLogic logic;

	int menu;

	private String win_string;
	// ++++++++++++++++++++++++++++++main menu part
	static boolean loadOver = false;
	// ++++++++++++++++++++++++++++++++++

	int menu1;
	int[] count;
	/** 战役排行中关卡对应的名称信息字符串 **/
	String[] toll_name;
	/** 主菜单选项名称 **/
	String[] button_name;
	/** 主菜单选项的纵坐标 **/
	short[] O_e;
	/** 游戏刚开始出现的画面垫片图片 **/
	Image[] startImg;
	int[] wordColor;
	Image[] buttonImg;

	int vv;

	Image backImg, headBackImg;

	/**
	 * Loads once per class load, because loadOver is static. The flag is set only after every
	 * image loads, so a failed load is retried on the next call. buttonImg must already be
	 * allocated.
	 */
	void loadImg() {
		try {
			if (loadOver == false) {
				headBackImg = Image.createImage("/data/headBack.png");
				for (int i = 0; i < buttonImg.length; i++) {
					buttonImg[i] = Image.createImage("/data/button" + i
							+ ".png");
				}
				loadOver = true;
			}
		} catch (Exception e) {
		}
	}

	public void N97() {

	}

	/**
	 * Game loop. Each frame runs update and paint, then sleeps for whatever is left of the frame
	 * budget. For example, a 20 ms frame at a 60 ms budget sleeps 40 ms. A frame that runs over
	 * its budget does not sleep at all.
	 */
	public void run() {
		try {
			while (!quit) {
				// The budget is reset every frame, so the initial 160 is never used. While
				// logic.slow is between 1 and 14 inclusive, the frame is stretched to 150 ms.
				PER_FRAME_TIME = 60;
				long run_time = getTime();
				if (logic.slow >= 1 && logic.slow < 15)
					PER_FRAME_TIME = 150;
				logic.update();
				repaint();
				serviceRepaints();// 刷出后台缓冲区
				run_time = getTime() - run_time;
				if (run_time < PER_FRAME_TIME) {
					Thread.sleep(PER_FRAME_TIME - run_time);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		logic.soundClose();
		GameMIDlet.quitApp();
	}

	public void paint(Graphics graphics) {

		// 游戏状态 5、6、7 使用偏移后的缩放原点
		if (logic.gameState == 5
				|| logic.gameState == 6
				|| logic.gameState == 7) {
			temp_x = 120;
			temp_y = 60;
		} else {
			temp_x = 0;
			temp_y = 0;
		}
		setScale(temp_x, temp_y);

		// The field g must be set before buildGraphics, because the *DataToPaint callbacks draw
		// through it. Those callbacks are only valid during paint.
		g = graphics;
		g.setFont(font);
		logic.buildGraphics();// 把所有图形的绘制，含游戏的各个阶段都转到了GameLogic类中

		g.setColor(0xf23432);
	}

	/***********************************************************************************/

	public void keyPressed(int keyCode) {

		logic.setKeyCode(translateKey(keyCode));

	}

	protected void pointerPressed(int x, int y) {
		logic.pointerPressed(x, y);
	}

	protected void pointerDragged(int x, int y) {
		logic.pointerDragged(x, y);
	}

	protected void pointerReleased(int x, int y) {
		logic.pointerReleased(x, y);
	}

	// 释放按键
	public void keyReleased(int keyCode) {
		logic.clearKeyCode(translateKey(keyCode));

	}

	private int translateKey(int keyCode)// --------按键与命令的联系
	{
		// Unmapped keys stay -1. That value is still passed to logic on both press and release.
		int keyCommand = -1;
		switch (keyCode) {
		// Each digit key and the negative code on the same case share one command: 0 to 4 for
		// direction and fire, 5 and 6 for -6 and -7.
		case KEY_NUM8:
		case -2:
			keyCommand = 1;
			break;
		case KEY_NUM2:
		case -1:
			keyCommand = 0;
			break;
		case KEY_NUM4:
		case -3:
			keyCommand = 2;
			break;
		case KEY_NUM6:
		case -4:
			keyCommand = 3;
			break;
		case KEY_NUM5:
		case -5:
			keyCommand = 4;
			break;
		case KEY_POUND:
			keyCommand = 16;
			break;
		case KEY_STAR:
			keyCommand = 15;
			break;
		case KEY_NUM0:
			keyCommand = 14;
			break;
		case KEY_NUM1:
			keyCommand = 10;
			break;
		case KEY_NUM3:
			keyCommand = 11;
			break;
		case KEY_NUM7:
			keyCommand = 12;
			break;
		case KEY_NUM9:
			keyCommand = 13;
			break;

		case -6:
			keyCommand = 5;
			break;
		case -7:
			keyCommand = 6;
			break;

		}
		return keyCommand;
	}

	public void missionDataToPaint(int o_Fase) {
		g.setColor(0x000000);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		g.setColor(word_color);
		g.drawString("点此返回", WIDTH_H, HEIGHT_H, Graphics.HCENTER
				| Graphics.BOTTOM);
		g.drawImage(moreGame, WIDTH >> 1, HEIGHT, Graphics.HCENTER
				| Graphics.BOTTOM);
	}

	/********** 画面各参数 *********************************/
	public void logoDataToPaint(int o_Fase) {
		if (g != null) {
			if (image[17] == null)
				imageCreateOf(17);
			clearScreen();

			// The first call jumps count[0] to 30. The logo is drawn only while count[0] is
			// between 30 and 49.
			if (count[0] < 30)
				count[0] = 30;
			else if (count[0] < 50) {
				g.setColor(0xffffff);
				g.fillRect(0, 0, WIDTH, HEIGHT);
				drawlogo();
			}

		}
	}

	public void drawlogo() {
		g.setColor(0);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		g.drawImage(image[17][2], WIDTH_H, HEIGHT_H, 3);

	}

	public void loadDataToPaint(int num) {

		if (g != null)
			if (count[0] - 1 <= num) {
				clearScreen();
				g.setColor(0xe4ffc5);

				if (logic.TiShi >= 0) {
					g.drawString("友情提示：", WIDTH_H, 40, 33);
					drawWrapString(g, pInfo.tishiString[logic.TiShi], 10, 80,
							WIDTH - 10, HEIGHT - 40, 0xe4ffc5);
				}
				// Percent and bar width both scale count[0]-1 against num. With num=20 and
				// count[0]=11, the text reads 50% and the bar is 64 of 128 px. The guard above
				// keeps the bar within 128 px. num must be positive, or the division throws.
				int shu = 100 * (count[0] - 1);
				shu = shu / num;
				g.drawString("数据载入中" + shu + "%", WIDTH_H, HEIGHT - 45, 33);
				g.drawImage(image[17][4], WIDTH_H, HEIGHT - 40, 17);

				drawLineZnnLoad(WIDTH_H - 65, HEIGHT - 30,
						(count[0] - 1) * 128 / num, new int[] { 0xd85d00,
								0xff9812, 0xd85d00, 0xff731f });
			}
	}

	/**
	 * Seven-pixel-tall bar made of four bands that are 1, 2, 2 and 2 px high.
	 */
	private void drawLineZnnLoad(int x, int y, int line_width, int[] color) {
		g.setColor(color[0]);
		g.fillRect(x, y, line_width, 1);
		g.setColor(color[1]);
		g.fillRect(x, y + 1, line_width, 2);
		g.setColor(color[2]);
		g.fillRect(x, y + 3, line_width, 2);
		g.setColor(color[3]);
		g.fillRect(x, y + 5, line_width, 2);

	}

	/**
	 * Nine-pixel-tall bar made of bands that are 2, 2, 3 and 2 px high.
	 */
	private void drawLineEnemy(int x, int y, int line_width, int[] color) {
		g.setColor(color[0]);
		g.fillRect(x, y, line_width, 2);
		g.setColor(color[1]);
		g.fillRect(x, y + 2, line_width, 2);
		g.setColor(color[2]);
		g.fillRect(x, y + 4, line_width, 3);
		g.setColor(color[3]);
		g.fillRect(x, y + 7, line_width, 2);
	}

	/**
	 * Eleven-pixel-tall bar made of bands that are 2, 3, 4 and 2 px high.
	 */
	private void drawLineZnn(int x, int y, int line_width, int[] color) {
		g.setColor(color[0]);
		g.fillRect(x, y, line_width, 2);
		g.setColor(color[1]);
		g.fillRect(x, y + 2, line_width, 3);
		g.setColor(color[2]);
		g.fillRect(x, y + 5, line_width, 4);
		g.setColor(color[3]);
		g.fillRect(x, y + 9, line_width, 2);

		g.setColor(0xff95);
		// Rows sit at y 272, 285 and 298, 13 px apart. The row matching tech_id gets a 1 px
		// outline that blinks on even frames.
		if (logic.tech_id == 3 && (y == 272) && (count[0] % 2 == 0)) {
			g.drawRect(x - 1, y - 1, 77, 13);
		}
		if (logic.tech_id == 4 && (y == 285) && (count[0] % 2 == 0)) {
			g.drawRect(x - 1, y - 1, 77, 13);
		}
		if (logic.tech_id == 6 && (y == 298) && (count[0] % 2 == 0)) {
			g.drawRect(x - 1, y - 1, 77, 13);
		}

	}

	/*******************************************************/
	public void menuDataToPaint(int o_Fase, int select) {
		// Releases the six start images on the first menu frame. Only startImg[0] is checked
		// before doing so.
		if (startImg[0] != null) {
			startImg[0] = null;
			startImg[1] = null;
			startImg[2] = null;
			startImg[3] = null;
			startImg[4] = null;
			startImg[5] = null;
		}

		if (g != null) {
			if (o_Fase == 0) {
				drawBackground(1, 117, -1, 0, 0);
			} else if (o_Fase == 4) {
				drawBackground(0, 117, -1, 0, 0);
			} else
				drawBackground(2, o_Fase + 1, -1, 0, 0);
			// ---------------------------------------------------------------------------

			switch (o_Fase) {
			case 0:

				if (backImg != null)
					backImg = null;
				if (logic.O_O == 1) {
					// Scrolls up 5 px per frame for 7 frames, which is 35 px. An item that reaches
					// y<=30 wraps to 275, a 245 px cycle of 7 items of 35 px.
					menu -= 5;
					for (int i = 0; i < button_name.length; i++) {
						O_e[i] -= 5;
						if (O_e[i] <= 30)
							O_e[i] = 275;
					}
					if (menu <= -35) {
						menu = 0;
						logic.O_O = 0;
					}
				} else if (logic.O_O == 2) {
					// Same scroll in the opposite direction. Items wrap from >=310 to 65, which is
					// the same 245 px cycle.
					logic.o_o += 5;
					for (int i = 0; i < button_name.length; i++) {
						O_e[i] += 5;
						if (O_e[i] >= 310)
							O_e[i] = 65;
					}
					if (logic.o_o >= 35) {
						logic.o_o = 0;
						logic.O_O = 0;
					}
				}
				if (count[0] % 6 == 0)
					menu1 = menu1 == 1 ? 0 : 1;
				drawImageA(13, 13, WIDTH >> 1, 90, Graphics.BOTTOM | Graphics.HCENTER, 0);
				g.setColor(0xffffff);

				// Restricts the button strip to a 246x180 window. The clip is reset before the
				// bottom decorations are drawn.
				g.setClip(197, 93, 246, 180);
				for (int i = 0; i < button_name.length; i++) {
					drawImageA(13, 10, WIDTH >> 1, O_e[i], Graphics.HCENTER | Graphics.TOP, 0);
				}
				// One label image per button, so button_name may have at most 7 entries.
				int[] wd = { 50, 48, 55, 53, 45, 54, 51 };
				for (int i = 0; i < button_name.length; i++) {
					if (i != 5)
						drawImageA(14, wd[i], WIDTH >> 1, O_e[i] + 5, Graphics.HCENTER
								| Graphics.TOP, 0);
					else
						drawImageA(14, wd[i], WIDTH >> 1, O_e[i] + 5, Graphics.HCENTER
								| Graphics.TOP, 0);

				}

				g.setClip(0, 0, WIDTH, HEIGHT);
				drawImageA(13, 13, WIDTH >> 1, 300, Graphics.BOTTOM | Graphics.HCENTER, 1);
				g.drawImage(moreGame, WIDTH >> 1, HEIGHT, Graphics.HCENTER
						| Graphics.BOTTOM);

				break;
			case 1: {
				g.setColor(0x00d7ff);
				String[] str = new String[3];
				str[0] = "关";
				str[1] = "小";
				str[2] = "大";

				// soundLevel indexes a three-entry array and must be 0 to 2.
				g.drawString("声音：" + str[logic.soundLevel], WIDTH_H, 100, 17);
				g.setColor(0xffffff);

				g.drawString("左右拖动调节音量", WIDTH_H, 175, 17);
				drawButton("", "cancel");
				break;
			}
			case 2: {
				g.setColor(0x00d7ff);

				g.drawString(pInfo.help_word[logic.help_c][0], WIDTH_H, 64, 17);
				drawWrapString(g, pInfo.help_word[logic.help_c][1], 212, 100,
						210, 0, 0xe4ffc5);
				// Indices are zero-based. For example, help_c=0 with help_max=4 displays "1/5".
				g.drawString(logic.help_c + 1 + "/" + (logic.help_max + 1),
						WIDTH_H, HEIGHT - 20, 33);

				if (count[0] % 5 == 0)
					menu1 = menu1 == 1 ? 0 : 1;
				// 箭头的闪动偏移
				int[] offset = { 3, 0 };
				drawImageA(13, 27, WIDTH_H + 20 + offset[menu1], HEIGHT - 20,
						Graphics.LEFT | Graphics.BOTTOM, 0);
				drawImageA(13, 27, WIDTH_H - 20 - offset[menu1], HEIGHT - 20,
						Graphics.RIGHT | Graphics.BOTTOM, 2);
				drawImageA(13, 27, WIDTH - offset[menu1], HEIGHT_H, 10, 0);
				drawImageA(13, 27, offset[menu1], HEIGHT_H, 6, 2);
				drawButton("", "cancel");

				break;
			}
			case 3: {
				g.setColor(0x00d7ff);

				g.drawString(pInfo.about_word[logic.about_c][0], WIDTH_H, 64,
						17);
				drawWrapString(g, pInfo.about_word[logic.about_c][1], 212, 100,
						210, 0, 0xe4ffc5);
				g.drawString(logic.about_c + 1 + "/" + (logic.about_max + 1),
						WIDTH_H, HEIGHT - 20, 33);

				if (count[0] % 5 == 0)
					menu1 = menu1 == 1 ? 0 : 1;
				int[] offset = { 3, 0 };
				drawImageA(13, 27, WIDTH_H + 20 + offset[menu1], HEIGHT - 20,
						Graphics.LEFT | Graphics.BOTTOM, 0);
				drawImageA(13, 27, WIDTH_H - 20 - offset[menu1], HEIGHT - 20,
						Graphics.RIGHT | Graphics.BOTTOM, 2);
				drawImageA(13, 27, WIDTH - offset[menu1], HEIGHT_H, 10, 0);
				drawImageA(13, 27, offset[menu1], HEIGHT_H, 6, 2);
				drawButton("", "cancel");
				break;
			}
			case 4: {

				String[] str = { "", "古之恶来", "大将军", "骠骑将军", "辅国将军", "偏将", "都尉",
						"百夫长", "什长", "", "" };

				drawImageA(19, 21, WIDTH_H, 30, Graphics.HCENTER | Graphics.VCENTER, 0);
				drawImageA(19, 1, WIDTH_H, 30, Graphics.HCENTER | Graphics.VCENTER, 0);
				int[] fontColor = { 0x00d7ff, 0xe241ff };
				final int x = 180;
				final int y = 50;
				g.setColor(fontColor[0]);
				g.drawString(pInfo.WeName[logic.list_wc], x, y,
						Graphics.TOP | Graphics.LEFT);
				g.setColor(fontColor[1]);
				g.drawString("战役排行", 380, y, Graphics.TOP | Graphics.LEFT);

				g.setColor(0xe4ffc5);

				int helf = 24;
				int tempY = 90;
				for (int i = 0; i < count[14]; i++) {
					g.drawString(toll_name[i], x, helf * i + tempY, Graphics.TOP
							| Graphics.LEFT);
					// A score of 0 means the level was not completed. Other scores index str,
					// which is only valid up to 10.
					int nn = logic.rms_score[logic.list_wc][i];
					if (nn == 0) {
						g.drawString("未完成", 380, helf * i + tempY, Graphics.TOP
								| Graphics.LEFT);
					} else
						g.drawString(str[nn], 380, helf * i + tempY, Graphics.TOP
								| Graphics.LEFT);
				}
				// One more row is revealed per frame. Scrolling is enabled only once all 10 rows
				// are shown, so toll_name needs at least 10 entries.
				if (count[14] < 10) {
					count[14]++;
					if (count[14] == 10)
						logic.canRoll = true;
				}
				g.setClip(0, 0, WIDTH, HEIGHT);
				if (count[0] % 5 == 0)
					menu1 = menu1 == 1 ? 0 : 1;

				int[] offset = { 2, 0 };
				drawImageA(13, 27, WIDTH - offset[menu1], HEIGHT_H, 10, 0);
				drawImageA(13, 27, offset[menu1], HEIGHT_H, 6, 2);

				drawButton("", "return");
				break;
			}
			}
		}
	}

	/*******************************************************/

	public void lossDataToPaint(int o_Fase) {
		drawBackground(0, -1, -1, 0, 0);
		drawImageA(19, 21, WIDTH_H, 40, Graphics.HCENTER | Graphics.VCENTER, 0);
		drawImageA(19, 2, WIDTH_H, 40, Graphics.HCENTER | Graphics.VCENTER, 0);
		drawImageA(13, 44, WIDTH_H, HEIGHT_H - 30, 10, 0);
		drawImageA(13, 44, WIDTH_H, HEIGHT_H - 30, 6, 2);
		g.setColor(0xe4ffc5);
		g.drawString("胜败乃兵家常事", WIDTH_H, HEIGHT_H - 24, Graphics.HCENTER
				| Graphics.BOTTOM);
		g.drawString("请将军重新来过", WIDTH_H, HEIGHT_H, Graphics.HCENTER
				| Graphics.BOTTOM);
		drawButton("ok", "cancel");

	}

	public void winDataToPaint() {
		if (g != null) {
			clearScreen();
			if (image[20] == null) {
				imageCreateOf(20);
			}
			// The back image is loaded lazily here. Menu state 0 drops it again.
			if (backImg == null) {
				try {
					backImg = Image.createImage("/data/back.png");
				} catch (Exception e) {
				}
			}
			g.drawImage(backImg, 0, 0, Graphics.LEFT | Graphics.TOP);
			drawImageA(20, 0, 0, HEIGHT, Graphics.BOTTOM | Graphics.LEFT, 0);
			drawUprightString(g, win_string, WIDTH - 45, 0, WIDTH - 45,
					HEIGHT - 50, 0xffffff);
			g.setColor(word_color);
			drawColorString("点击屏幕跳过", WIDTH, HEIGHT - 5, new int[] { 0, 0xFDC800 },
					40);
		}
	}

	public void scoreDataToPaint(int o_Fase, int i) {

		drawBackground(3, 0, 2, 10, 210);
		g.setColor(0xffea03);
		drawButtonimage(WIDTH_H, 25, 0, "关卡评价");

		int[] pos = { 80, 105, 130, 155, 180 };
		String[] str = { "敌兵击破", "武将击破", "最高连击", "伤血量", "神秘之书" };

		g.setColor(0x2DFFDE);

		if (count[7] == 0) {
			for (int o_cou = 0; o_cou < str.length; o_cou++) {
				g.drawString(str[o_cou], 240, pos[o_cou] + 3, 68);
				drawImageA(13, 37, WIDTH_H, pos[o_cou] + 2, 17, 0);

				// scoreopen 1 shows the running value in count[13]. scoreopen 2 shows the final
				// value, with rows 0 to 4 reading count[8] to count[12]. Row 3 is a percentage.
				if (logic.scoreopen[o_cou] == 1) {
					if (o_cou == 3) {
						g.drawString(count[13] + "%", 340, pos[o_cou] + 3, 68);
					} else
						g.drawString(count[13] + "", 340, pos[o_cou] + 3, 68);
				} else if (logic.scoreopen[o_cou] == 2) {
					if (o_cou == 3) {
						g.drawString(count[o_cou + 8] + "%", 340, pos[o_cou] + 3,
								68);
					} else
						g.drawString(count[o_cou + 8] + "", 340, pos[o_cou] + 3,
								68);
				}
			}
		} else {
			if (count[7] == 1) {
				// The compact layout shows only the first three stats, shifted down one slot.
				// These read count[8] to count[10].
				for (int o_cou = 1; o_cou < 4; o_cou++) {
					try {
						g.drawString(str[o_cou - 1], 240, pos[o_cou] - 4, 68);
						drawImageA(13, 37, WIDTH_H, pos[o_cou], 17, 0);

						if (logic.scoreopen[o_cou - 1] == 1) {
							g.drawString(count[13] + "", 340, pos[o_cou] - 4, 68);
						} else if (logic.scoreopen[o_cou - 1] == 2) {
							g.drawString(count[o_cou + 7] + "", 340, pos[o_cou] - 4,
									68);
						}
					} catch (RuntimeException r) {
						System.out.println("count.length==" + count.length
								+ " score==7");
						r.printStackTrace();
						break;
					}
				}

			}
		}
		if (logic.score_idx) {
			// vv counts frames since score_idx was set. The first four frames draw a white strip,
			// and the verdict appears from the fifth frame on. Clearing score_idx resets vv, so
			// the strip plays again next time.
			vv++;

			if (vv > 4) {
				drawpingjia(i);// 画评语
			} else {
				g.setColor(0xffffff);
				g.fillRect(0, 275, WIDTH, 4);
			}

		} else {
			int[] color = new int[2];

			color[1] = 0xe4ffc5;
			// color[0] is white on two frames out of every four, which makes the prompt blink.
			if (count[0] % 4 <= 1)
				color[0] = 0xffffff;
			drawColorString("点击屏幕继续", WIDTH_H, 300, color,
					Graphics.HCENTER | Graphics.BOTTOM);
			vv = 0;

		}
		drawButton("ok", "");
	}

	public void drawpingjia(int i) {

		// Verdict 0 draws nothing. Values 1 to 9 choose the image and the pingjia text.
		if (i != 0) {
			switch (i) {
			case 1:
				drawImageA(19, 4, WIDTH_H, 280, Graphics.HCENTER | Graphics.VCENTER, 0);
				break;
			case 2:
				drawImageA(19, 5, WIDTH_H, 280, Graphics.HCENTER | Graphics.VCENTER, 0);
				break;
			case 3:
				drawImageA(19, 11, WIDTH_H, 280, Graphics.RIGHT | Graphics.VCENTER, 0);
				drawImageA(19, 12, WIDTH_H, 280, Graphics.LEFT | Graphics.VCENTER, 0);
				break;
			case 4:
				drawImageA(19, 10, WIDTH_H, 280, Graphics.RIGHT | Graphics.VCENTER, 0);
				drawImageA(19, 12, WIDTH_H, 280, Graphics.LEFT | Graphics.VCENTER, 0);
				break;
			case 5:
				drawImageA(19, 6, WIDTH_H, 280, Graphics.HCENTER | Graphics.VCENTER, 0);
				break;
			case 6:
				drawImageA(19, 3, WIDTH_H, 280, Graphics.HCENTER | Graphics.VCENTER, 0);
				break;
			case 7:
				drawImageA(19, 9, WIDTH_H + 5, 280, Graphics.RIGHT | Graphics.VCENTER, 0);
				drawImageA(19, 8, WIDTH_H + 5, 280, Graphics.LEFT | Graphics.VCENTER, 0);
				break;
			case 8:
				drawImageA(19, 7, WIDTH_H, 280, Graphics.RIGHT | Graphics.VCENTER, 0);
				drawImageA(19, 8, WIDTH_H, 280, Graphics.LEFT | Graphics.VCENTER, 0);
				break;
			case 9:
				drawImageA(19, 12, WIDTH_H, 280, Graphics.HCENTER | Graphics.VCENTER, 0);
				break;

			}

			g.setColor(0xe241ff);
			g.drawString(pInfo.pingjia[i], 220, 220, 20);
		}
	}

}
