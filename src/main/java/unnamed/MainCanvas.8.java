package unnamed;

import com.galvelor.gamelib.GameLogic;
import com.galvelor.gamelib.GameLogicListener;
import com.galvelor.gamelib.pInfo;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MainCanvas extends Canvas implements GameLogicListener,
		java.lang.Runnable {

	Graphics g;
	Font font, fonttit;
	int count[];// 0. 线程延时记时 7.0 战役排行 1 死斗排行 15.排行闪烁计时

	String[] toll_name;
	int[] wordColor;
	public String SMS_TiShi;
	GameMIDlet instance;
	GameLogic logic;
	public int WIDTH, HEIGHT, WIDTH_H, HEIGHT_H;

	@Override
	public void drawGameSms(int SmsState, int xz) {

		drawBackground(0, 0, -1, 10, 141);

		if (logic.isAskServes) {
			g.setColor(0x2DFFDE);
			g.setColor(0x000000);
			g.fillRect(WIDTH - (40 + 1), HEIGHT - (20 + 1), 39, 19);
			g.setColor(0x2DFFDE);
			g.drawString("返回", WIDTH - 6, HEIGHT - 2, Graphics.BOTTOM
					| Graphics.RIGHT);
		} else {
			boolean isAskServes = (logic.isAskServes);
			String SmsTips = "感谢您支持正版事业！我们将力争开发出更加精品的原创游戏。";
			String[] SmsWord = new String[13];
			SmsWord[0] = "试玩关卡已结束，您已完成全部游戏的1%。本游戏共有十一大战役，4元正版验证开启后续全部战役。";
			SmsWord[1] = "游戏共有十一大战役。仅1元立即开启当前战役。";
			SmsWord[2] = "将军不慎惜败！仅1元立即原地满生命复活！人物等级提升2级！当前区域内获得无限怒气。";
			SmsWord[3] = "将军不慎惜败！2元立即原地满生命复活！人物等级提升5级！当前装备兵器等级提升1级！当前战役内全都获得无限怒气！";
			SmsWord[4] = "将军是否感觉力不从心？仅2元立即让将军提升2级！并恢复将军生命！";
			SmsWord[5] = "级！并当前等级提升1级！短信2元/条，需发短信1条，不含通信费。";
			SmsWord[6] = "新兵器在将军手中真是出神入化！仅2元直接提升当前兵器到达五级！当前兵器共有十个等级。";
			SmsWord[7] = "新兵器在将军手中真是出神入化！仅2元直接提升当前兵器到达五级！当前兵器共有十个等级。";
			SmsWord[8] = "立即强化您的兵器吧！仅2元将当前兵器提升一级.";
			SmsWord[9] = "立即获得本游戏中的最强兵器！6元现在就称霸三国世界吧！";
			SmsWord[10] = "立即将您的最强兵器提升到最高境界吧！4元将最终兵器升至满级十级!";
			SmsWord[11] = "立即发挥您手中兵器的全部威力吧！2元将当前兵器升至满级十级！";
			SmsWord[12] = "立即发挥您手中兵器的全部威力吧！2元将当前兵器升至满级十级！";

			// States 16 and anything above 17 fall to default and show only the background.
			switch (SmsState) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 8:
			case 10:
				g.setColor(0x2DFFDE);
				drawWrapString(g, SmsWord[SmsState] + SmsTips, 20, 30,
						WIDTH - 40, 129, 0xE4FFC5);
				g.drawString(SMS_TiShi, WIDTH_H, HEIGHT_H, Graphics.VCENTER
						| Graphics.HCENTER);
				g.setColor(0x000000);
				g.fillRect((1 + 1), HEIGHT - (20 + 1), 39, 19);
				g.setColor(0x2DFFDE);
				g.drawString("购买", 6, HEIGHT - 2, Graphics.BOTTOM
						| Graphics.LEFT);
				drawButton("", "cancel");
				break;

			case 6:
			case 7: {
				g.setColor(0x2DFFDE);
				String UpStr = SmsWord[SmsState];
				// When the value at column wluID + 7 of row 0 reaches 5, the text switches to
				// entry SmsState + 5, so state 6 uses 11 and state 7 uses 12.
				int nn = logic.wluID + 7;
				if (logic.rms_npc[0][nn] >= 5)
					UpStr = SmsWord[SmsState + 5];

				drawWrapString(g, UpStr, 20, 30, WIDTH - 40, 129, 0xE4FFC5);
				g.drawString(SMS_TiShi, WIDTH_H, HEIGHT_H, Graphics.VCENTER
						| Graphics.HCENTER);
				g.setColor(0x000000);
				g.fillRect((1 + 1), HEIGHT - (20 + 1), 39, 19);
				g.setColor(0x2DFFDE);
				g.drawString("购买", 6, HEIGHT - 2, Graphics.BOTTOM
						| Graphics.LEFT);
				drawButton("", "cancel");
				break;
			}

			case 9:
				drawImageA(12, 2, WIDTH_H, 16, 17, 0);
				g.setColor(0x2DFFDE);
				drawWrapString(g, SmsWord[SmsState] + SmsTips, 20, 90,
						WIDTH - 40, 129, 0xE4FFC5);
				g.drawString(SMS_TiShi, WIDTH_H, HEIGHT_H, Graphics.VCENTER
						| Graphics.HCENTER);
				g.setColor(0x000000);
				g.fillRect((1 + 1), HEIGHT - (20 + 1), 39, 19);
				g.setColor(0x2DFFDE);
				g.drawString("购买", 6, HEIGHT - 2, Graphics.BOTTOM
						| Graphics.LEFT);
				drawButton("", "cancel");
				break;

			case 11: {
				g.setColor(0x2DFFDE);
				String[] main = new String[2];
				main[0] = "升级人物";
				main[1] = "最终兵器";
				if (logic.rms_npc[0][11] > 0)
					main[1] = "满级灭世";

				for (int i = 0; i < main.length; i++) {
					// xz is the highlighted entry. Mode 1 marks it and mode 0 draws the rest.
					if (i == xz) {
						drawButtonimage(320, i * 40 + 40, 1, main[i]);

					} else
						drawButtonimage(320, i * 40 + 40, 0, main[i]);
				}
				g.setColor(0x2DFFDE);
				drawWrapString(g, SmsTips, 20, 180, WIDTH - 40, 129, 0xE4FFC5);
				drawButton("ok", "cancel");
				g.setColor(0xFFFFFF);
				break;
			}

			case 12: {
				g.setColor(0x2DFFDE);
				String[] upmain = new String[1];
				upmain[0] = "高级武器";
				int n1 = logic.wluID + 7;
				int n2 = logic.wluID;
				// wluID equal to 4 forces the top label regardless of the counter.
				if (logic.rms_npc[0][n1] >= 5 || n2 == 4)
					upmain[0] = "满级武器";
				for (int i = 0; i < upmain.length; i++) {
					if (i == xz) {
						drawButtonimage(120, i * 40 + 100, 1, upmain[i]);

					} else
						drawButtonimage(120, i * 40 + 100, 0, upmain[i]);
				}
				g.setColor(0x2DFFDE);
				drawWrapString(g, "武器升级失败,升级材料不足,您还是选择以下方式升级武器", 20, 30, WIDTH - 40, 129,
						0xE4FFC5);
				drawButton("ok", "cancel");
				break;
			}

			case 13: {
				g.setColor(0x2DFFDE);
				String[] zhengban = new String[2];
				zhengban[0] = "购买全关";
				zhengban[1] = "购买本关";
				for (int i = 0; i < zhengban.length; i++) {
					if (i == xz) {
						drawButtonimage(120, i * 40 + 40, 1, zhengban[i]);
					} else
						drawButtonimage(120, i * 40 + 40, 0, zhengban[i]);
				}
				g.setColor(0x2DFFDE);
				drawWrapString(g, SmsTips, 20, 160, WIDTH - 40, 129, 0xE4FFC5);
				drawButton("ok", "cancel");
				break;
			}

			case 14: {
				g.setColor(0x2DFFDE);
				String[] fuhuo = new String[2];
				fuhuo[0] = "1元复活";
				fuhuo[1] = "2元复活";
				for (int i = 0; i < fuhuo.length; i++) {
					if (i == xz) {
						drawButtonimage(120, i * 40 + 40, 1, fuhuo[i]);
					} else
						drawButtonimage(120, i * 40 + 40, 0, fuhuo[i]);
				}
				g.setColor(0x2DFFDE);
				drawWrapString(g, SmsTips, 20, 160, WIDTH - 40, 129, 0xE4FFC5);
				drawButton("ok", "cancel");
				break;
			}
			case 15:
				g.setColor(0x2DFFDE);
				// Values other than 1 to 3 draw nothing. While the value is 1 no cancel button is
				// drawn.
				if (logic.sendSms == 1) {
					g.drawString("发送中", WIDTH_H, HEIGHT_H + 20,
							Graphics.BOTTOM | Graphics.HCENTER);
				} else if (logic.sendSms == 2) {
					g.drawString("发送失败", WIDTH_H, HEIGHT_H + 20,
							Graphics.BOTTOM | Graphics.HCENTER);
					drawButton("", "cancel");
				} else if (logic.sendSms == 3) {
					g.drawString("发送成功", WIDTH_H, HEIGHT_H + 20,
							Graphics.BOTTOM | Graphics.HCENTER);
					drawButton("", "cancel");
				}
				break;

			case 17: {
				g.setColor(0x2DFFDE);
				g.drawString("友情提示", WIDTH_H, 30, Graphics.BOTTOM
						| Graphics.HCENTER);
				String[] tt = new String[5];
				tt[0] = "推荐关卡剿灭匪兵，讨伐董卓";
				tt[1] = "推荐关卡宛城之战";
				tt[2] = "推荐赤壁之战";
				tt[3] = "推荐赤壁之战";
				tt[4] = "推荐成都之战";

				// rms_npc[0][3] indexes both WeName and tt, so it must stay within 0-4 for tt.
				String _str = (pInfo.WeName[logic.rms_npc[0][3]] + "武器的升级材料,"
						+ tt[logic.rms_npc[0][3]] + "比较容易获得");
				drawWrapString(g, _str, 20, 50, WIDTH - 40, 129, 0xE4FFC5);
				drawButton("", "cancel");
				break;
			}
			default:
				break;
			}
		}

	}

	@Override
	public void drawGameOnealGl(int flag, int page_c) {

		drawBackground(0, 0, -1, 10, 141);
		String name[] = { "如何获卷轴和书籍", "如何打出高连击数", "如何提高完成度", "如何获得更高评价" };

		g.setColor(0x00D7FF);
		g.setFont(fonttit);
		// flag must be 0-3 to index name.
		g.drawString(name[flag], WIDTH_H, 50, Graphics.HCENTER
				| Graphics.BOTTOM);
		g.setFont(font);
		drawWrapString(g, pInfo.high_String[flag][page_c], 212, 55, 200, 0,
				0xE4FFC5);
		drawButton("", "cancel");

		if (pInfo.high_String[flag].length != 1) {
			int mm;
			// count[0] / 5 % 2 flips every 5 ticks, moving the arrows by 0 or 2px.
			if (count[0] / 5 % 2 == 0)
				mm = 0;
			else
				mm = 2;

			// The left arrow appears only after the first page, and the right arrow only before
			// the last page.
			if (page_c != 0)
				drawImageA(13, 27, 0 + mm, HEIGHT_H, 6, 2);

			if (page_c != pInfo.high_String[flag].length - 1)
				drawImageA(13, 27, WIDTH - mm, HEIGHT_H, 10, 0);

			// Pages are shown 1-based, for example 2/3 when page_c is 1.
			g.drawString(page_c + 1 + "/" + pInfo.high_String[flag].length,
							WIDTH_H, HEIGHT - 80, Graphics.HCENTER
									| Graphics.BOTTOM);

			g.setColor(0xFFFFFF);
			g.drawString("左右滑动翻页", WIDTH_H, HEIGHT - 20, Graphics.HCENTER
					| Graphics.BOTTOM);
		}
	}

	// '#' followed by a digit switches to wordColor[digit]; other chars are drawn 24px apart
	void drawStringArry(String s, int x, int y, int color) {
		g.setColor(color);
		int startx = x;
		String tempstr = s;
		int num = 0;
		for (int j = 0; j < tempstr.length(); j++) {
			char ch = tempstr.charAt(j);
			// '#' consumes the next character as a single digit index into wordColor. That
			// character must be 0-9 or parseInt throws, and the digit must be a valid wordColor
			// index.
			if (ch == '#') {
				int colorindex = Integer.parseInt(new String(tempstr
						.charAt(++j)
						+ ""));
				g.setColor(wordColor[colorindex]);
			} else {
				// num counts only drawn characters, so color codes take no space. For "#1AB", A is
				// drawn at x and B at x + 24.
				g.drawChar(ch, (num * 24) + startx, y + 15,
						Graphics.LEFT | Graphics.TOP);
				num++;
			}
		}
	}

	// length without the "#n" color codes
	int getStringLen(String str) {
		// Each "#n" pair removes 2 from the length, matching the space drawStringArry skips. For
		// "#2abc" the result is 5 - 2 = 3, which is 72px at 24px per character.
		int len = str.length();
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == '#') {
				len -= 2;
				i++;
			}
		}
		return len;
	}

	@Override
	public void drawGameList(int we, int toll, int lv) {
		drawBackground(0, 0, -1, 10, 141);

		String str[] = { "", "古之恶来", "大将军", "骠骑将军", "辅国将军", "偏将", "都尉", "百夫长",
				"什长", "将军", "" };

		g.setColor(0x00d7ff);
		// A count[7] of 0 selects the campaign ranking. Any other value shows the deathmatch
		// table.
		if (count[7] == 0) {
			g.setColor(0x00d7ff);
			g.drawString("战役排行", WIDTH_H, 5, Graphics.TOP
					| Graphics.HCENTER);

			g.setFont(font);
			for (int i = 0; i < 10; i++) {
				g.setColor(0xE4FFC5);
				// toll_name needs at least 10 entries.
				g.drawString(toll_name[i], 222, i * 24 + 49, Graphics.LEFT
						| Graphics.TOP);
				int nn = logic.rms_score[we][i];
				if (i == toll) {
					// count[15] advances once per frame only for the highlighted row. Frames 1-3
					// draw a 2px bar, frames 4-6 a 4px bar, and from frame 7 on the red rank text.
					// Nothing here resets it.
					if (++count[15] > 6) {
						g.setColor(0xFF0000);
						g.drawString(str[lv], 380, i * 24 + 49,
								Graphics.HCENTER | Graphics.TOP);
					} else {
						if (count[15] > 3) {
							g.setColor(0xFFFFFF);
							g.fillRect(0, i * 24 + 57, WIDTH, 4);
						} else {
							g.setColor(0xFFFFFF);
							g.fillRect(0, i * 24 + 57, WIDTH, 2);
						}
					}
				} else {
					g.setColor(0xE4FFC5);

					// A score of 0 means not finished. Otherwise it indexes str, whose useful
					// entries are 1-9.
					if (nn == 0)
						g.drawString("未完成", 380, i * 24 + 49, Graphics.HCENTER
								| Graphics.TOP);
					else
						g.drawString(str[nn], 380, i * 24 + 49, Graphics.HCENTER
								| Graphics.TOP);
				}
			}

		} else {
			g.setFont(fonttit);
			g.setColor(0x00D7FF);
			String str1 = "死斗排行";
			g.drawString(str1, WIDTH_H, 20, Graphics.TOP
					| Graphics.HCENTER);
			g.setFont(font);
			g.setColor(0xE4FFC5);
			g.drawString("排名", 230, 70,  Graphics.LEFT
					| Graphics.BOTTOM);
			g.drawString("评价", 280, 70,  Graphics.LEFT
					| Graphics.BOTTOM);
			g.drawString("杀敌数", 330, 70,  Graphics.LEFT
					| Graphics.BOTTOM);

			for (int i = 0; i < 3; i++) {
				// Row 5 holds three kill counts in columns 0-2 and their rank indices in columns
				// 3-5.
				g.drawString((i + 1) + "、"+str[logic.rms_score[5][i + 3]] + "  " + logic.rms_score[5][i], 230, 95
						+ i * 40, Graphics.LEFT | Graphics.BOTTOM);
			}
		}
		drawButton("", "cancel");
	}

	@Override
	public void drawGameDream() {

		drawBackground(0, 0, -1, 10, 141);
		String str = "  这时典韦从梦中惊醒......."
				+ "|  "
				+ "典韦，陈留己吾人。三国时曹魏猛将。擅使大双戟。典韦并不知道今日之梦预示了不久以后一场决定他命运的战斗。";
		drawWrapString(g, str, 212, 40, 210, 129, 0xE4FFC5);
		drawButton("", "cancel");
	}

	private int math_abs(int a) {
		return a < 0 ? -1 * a : a;
	}

	private void xuanxiang(int flag) {
		int wenzi[][] = { { 27, 28, 26, 29 }, { 25, 23, 24, 22 } };
		// Four options sit 50px apart starting at x 247. The chosen one uses frame 35 with text
		// row 0, and the others use frame 36 with text row 1.
		for (int i = 0; i < 4; i++) {
			if (i != flag) {
				drawImageA(13, 36, i * 50 + 247, 87, Graphics.VCENTER
						| Graphics.HCENTER, 0);
				drawImageA(14, wenzi[1][i], i * 50 + 247, 87, Graphics.VCENTER
						| Graphics.HCENTER, 0);
			} else {
				drawImageA(13, 35, i * 50 + 247, 87, Graphics.VCENTER
						| Graphics.HCENTER, 0);
				drawImageA(14, wenzi[0][i], i * 50 + 247, 87, Graphics.VCENTER
						| Graphics.HCENTER, 0);
			}
		}
	}

	private void xuanze(int nn) {
		drawImageA(13, 44, WIDTH_H, HEIGHT_H - 30, 10,
				0);
		drawImageA(13, 44, WIDTH_H, HEIGHT_H - 30, 6,
				2);
		drawImageA(13, 34, WIDTH_H, HEIGHT_H + 6, 3, 0);
		drawImageA(14, 15, WIDTH_H, HEIGHT_H + 6, 3, 0);

		g.setColor(0xE4FFC5);
		g.drawString("前方有猛将吕布是否前往", WIDTH_H, HEIGHT_H - 20,
				Graphics.BOTTOM | Graphics.HCENTER);

		// The last argument is 1 only for the option matching xzsele, where 0 is the left choice
		// and 1 the right.
		xunxiangO_O(60, HEIGHT_H + 70, 49, logic.xzsele == 0 ? 1 : 0);
		xunxiangO_O(WIDTH - 60, HEIGHT_H + 70, 39, logic.xzsele == 1 ? 1 : 0);

	}

	@Override
	public void callLink() {
		// Any exception from platformRequest is dropped so the quit check below still runs.
		try {
			instance.platformRequest("http://wapgame.189.cn");
		} catch (Exception err) {
		}
		// The thread is asked to quit only when logic.bool is set.
		if (logic.bool) {
			logic.logicListener.quitThread();
		}

	}

	@Override
	public void exitDataToPaint() {
	}

}
