package unnamed;

import com.android.Util.AndroidUtil;
import com.galvelor.gamelib.GameLogic;
import com.galvelor.gamelib.GameLogicListener;
import com.galvelor.gamelib.Info;
import com.galvelor.gamelib.pInfo;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements GameLogicListener, Runnable {

	Graphics g;
	int temp_y = 60;
	// 字体
	Font font;
	// 计数器
	int count[];

	// 暂停菜单文字
	String pauseWord[];

	// 存放图片资源
	Image image[][];
	// 标记图片是不是加载完成
	boolean imageIsFull[];

	// 方向参数：[0] 翻转标记, [2] x方向系数
	private short DIR[][];

	// 晃动偏移量
	byte vibrant_y[];
	byte vibrant_x[];

	// 判断怪物翻转的标记量
	int F_flag[];

	int F_flag2[][];

	// 背景图
	Image back;
	int jiluimg;
	GameLogic logic;
	public int WIDTH, HEIGHT;

	public int WIDTH_H;
	Image moreGame;


	// 暂停界面 左边显示数据
	public void pauseLeftDataToPaint(int sele_button) {
		drawBackground(0, -1, -1, 0, 0);

		drawImageA(13, 13, WIDTH >> 1, 50, 33, 0);

		for (int i = 0; i < pauseWord.length; i++) {
			// Button ids start at 9, so sele_button 9 highlights the first row. Rows are 42 px
			// apart.
			if (i == (sele_button - 9)) {
				drawImageC(13, 0, WIDTH_H, i * 42 + 70, 17, 0, 20);
				g.setColor(0xffea03);
				g.drawString(pauseWord[i], WIDTH_H, i * 42 + 95, 0x41);
			} else {
				g.setColor(0xe4ffc5);
				drawImageC(13, 0, WIDTH_H, i * 42 + 70, 17, 0, 20);
				g.drawString(pauseWord[i], WIDTH_H, i * 42 + 95, 0x41);
			}
		}
		drawImageA(13, 13, WIDTH >> 1, 270, 33, 1);

		drawButton("ok","cen");

		g.drawImage(moreGame, WIDTH >> 1, HEIGHT, 33);
	}

	/**
	 * 绘制数字
	 * */

	public void drawNumber(int num, int x, int y, int flag) {
		// Zero would produce no digits below, so it is drawn as a single digit.
		if (num == 0) {
			int mm;
			// flag selects the second digit set, which sits 10 modules further on in group 14.
			if (flag == 0) {
				mm = 0;
			} else {
				mm = 10;
			}
			drawImageA(14, mm + num, x, y, 36, 0);
			return;
		} else {

			// Splits num into up to four digits. Example: 1234 gives a=1, b=2, c=3, d=4. Digits go
			// right to left, 7 px apart, and leading zeros above the highest non-zero digit are
			// not drawn.
			int d = num % 10;
			int c = (num % 100 - d) / 10;
			int b = (num % 1000 - (c * 10 + d)) / 100;
			int a = (num) / 1000;

			int mm;
			if (flag == 0) {
				mm = 0;
			} else {
				mm = 10;
			}
			if (a == 0) {
				if (b == 0) {
					if (c == 0) {
						drawImageA(14, mm + d, x, y, 36, 0);
					} else {
						drawImageA(14, mm + d, x, y, 36, 0);
						drawImageA(14, mm + c, x - 7, y, 36, 0);
					}
				} else {
					drawImageA(14, mm + d, x, y, 36, 0);
					drawImageA(14, mm + c, x - 7, y, 36, 0);
					drawImageA(14, mm + b, x - 14, y, 36, 0);
				}
			} else {
				drawImageA(14, mm + d, x, y, 36, 0);
				drawImageA(14, mm + c, x - 7, y, 36, 0);
				drawImageA(14, mm + b, x - 14, y, 36, 0);
				drawImageA(14, mm + a, x - 21, y, 36, 0);
			}
		}
	}

	// 暂停界面 右边显示数据
	public void pauseRightDataToPaint(int flag) {
		drawBackground(0, -1, -1, 10, 180);

		int x = 200;
		drawImageA(13, 61, 223, 25, 20, 0);
		g.setColor(0x2dffde);
		g.drawString("典韦", 224, 80, 20);

		drawNumber(logic.rms_npc[0][1], 232, 123, 0);
		g.drawString("级", 242, 104, 20);

		g.setColor(0xe4ffc5);
		String name[] = { "武器升级", "人物属性", "物品收集", "短信商店" };

		// The bound is inclusive, so state_sele_mx counts up to the last index of name.
		for (int i = 0; i <= logic.state_sele_mx; i++) {
			drawButtonimage(350, i * 36 + 30, 0, name[i]);
		}

		g.drawString("友情提示：", 150, 222, 20);

		drawWrapString(g, pInfo.tishiString[logic.TiShi],
				x, 250, WIDTH-400, HEIGHT - 15, 0xe4ffc5);

		drawButton("ok","cancel");
	}

	public void getCountTotal(int count[]) {
		this.count = count;
	}
	private void drawOneal(int style, int group, int dir, int x, int y,
			int act_no, int frame) {
		int act = 0;
		// A negative frame names the action directly (-frame). Otherwise the action is looked up
		// from the act table.
		if (frame >= 0) {
			try {
				act = Info.act[style][act_no][frame][0];

			} catch (Exception e) {
				System.out.println("drawOneal==" + e + " style==" + style);
			}
		} else {
			act = -frame;
		}

		for (int i = 0; i < Info.frames[style][act].length; i++) {
			int team = Info.frames[style][act][i][0];
			int pic = Info.frames[style][act][i][4];
			// DIR[dir][2] mirrors the piece offset, and the flip is the direction flag XORed with
			// the piece's own mirror flag.
			int px = x - Info.frames[style][act][i][2] * DIR[dir][2];
			int py = y + Info.frames[style][act][i][3];
			int anchor = F_flag2[dir][Info.frames[style][act][i][1]];
			int mirror = F_flag[Info.frames[style][act][i][1]];
			drawImageA(team, pic, px, py, anchor, DIR[dir][0] ^ mirror);
		}
	}

	protected void drawImageA(int g_id, int s_id, int x, int y, int anchor,
			int flag) {
		g.drawRegion(image[g_id][0], Info.modules[g_id][s_id][0],
				Info.modules[g_id][s_id][1], Info.modules[g_id][s_id][2],
				Info.modules[g_id][s_id][3], flag, x, y, anchor);
	}

	/**
	 * Stretches a module vertically by slicing it into quarters. The top piece is the upper half,
	 * each of the num middle pieces starts one quarter down, and the bottom piece is the lower
	 * half. Example: module height 40 gives quarters of 10, so every piece is 20 tall.
	 */
	protected void drawImageA1(int g_id, int s_id, int x, int y, int anchor,
			int flag, int num) {
		int height = Info.modules[g_id][s_id][3] / 4;

		g.drawRegion(image[g_id][0], Info.modules[g_id][s_id][0],
				Info.modules[g_id][s_id][1], Info.modules[g_id][s_id][2],
				height * 2, flag, x, y - (num + 1) * height, anchor);

		for (int i = 0; i < num; i++) {
			g.drawRegion(image[g_id][0], Info.modules[g_id][s_id][0],
					Info.modules[g_id][s_id][1] + height,
					Info.modules[g_id][s_id][2], height * 2, flag,
					x,
					y - (num + 1) * height + (i + 1) * 2 * height,
					anchor);
		}
		g.drawRegion(image[g_id][0], Info.modules[g_id][s_id][0],
				Info.modules[g_id][s_id][1] + height * 2,
				Info.modules[g_id][s_id][2], height * 2, flag, x,
				y + (num + 1) * height, anchor);

	}

	/**
	 * Three-slice horizontal stretch. The middle third is drawn at x, and the left and right
	 * halves are pushed outward by length/2 plus a quarter of the width. Example: width 120, l 20
	 * gives offsets 0, -40 and +40. An l over a third of the width is treated as 0.
	 */
	protected void drawImageC(int g_id, int s_id, int x, int y, int anchor,
			int flag, int l) {
		int length;
		
		if(l > Info.modules[g_id][s_id][2] / 3){
			length = 0;
		}else{
			length = l;
		}
		
		int tx[] = { Info.modules[g_id][s_id][0] + Info.modules[g_id][s_id][2] / 3,
			Info.modules[g_id][s_id][0], Info.modules[g_id][s_id][0] + Info.modules[g_id][s_id][2] / 2};
		int tw[] = { Info.modules[g_id][s_id][2] / 3, Info.modules[g_id][s_id][2] / 2,
				Info.modules[g_id][s_id][2] / 2};
		int tl[] = { 0,-(length / 2 + Info.modules[g_id][s_id][2] / 4), length / 2 + Info.modules[g_id][s_id][2] / 4};
		for (int i = 0; i < 3; i++) {

			g.drawRegion(image[g_id][0], tx[i], Info.modules[g_id][s_id][1],
					tw[i], Info.modules[g_id][s_id][3], flag, x + tl[i], y, anchor);
			
		}

	}
	protected void drawImageB(int g_id, int s_id, int x, int y, int anchor, int flag){
		
	}
	// 清屏..
	public void clearScreen() {
		g.setColor(0);
		g.fillRect(0, 0, WIDTH, HEIGHT);
	}

	public void gameStart() {

		new Thread(this).start();

	}

	/*
	 * 返回当前时间
	 */

	protected long getTime() {
		return System.currentTimeMillis();
	}

	public void hideNotify() {
		// Saves the current state and pauses (state 31), unless the game is already in 0, 1, 31 or
		// 22. This keeps a second call from overwriting the saved state with 31.
		if ((logic.gameState != 0)
				&& (logic.gameState != 1)
				&& logic.gameState != 31
				&& logic.gameState != 22) {
			logic._orgGameState = logic.gameState;
			logic.gameState = 31;
			logic.soundStop();
		}
		logic.keycount = 0;
	}

	public void showNotify() {
	}

	public void Colorbian(int sele) {
		String imgname[] = { "zhuque.znn", "baihu.znn", "xuanwu.znn",
				"qinglong.znn", "mieshi.znn" };

		// Reloads only when the selection changes. The file holds a 4-byte module count, count×4
		// shorts, a 4-byte image length, then the image bytes.
		if (sele != jiluimg) {
			jiluimg = sele;

			try {
				InputStream in = AndroidUtil.getResourceAsStream("/data/"+imgname[sele]);
				int temp[] = new int[2];
				byte b[] = new byte[4];
				int rom_size = 0;

				in.read(b);
				DataInputStream dis = new DataInputStream(
						new ByteArrayInputStream(b));
				rom_size = dis.readInt();
				temp[0] = rom_size;
				temp[1] = 4;
				b = null;
				// Replaces module table 1 with the one read from the chosen file.
				Info.modules[1] = null;
				Info.modules[1] = new short[temp[0]][temp[1]];

				b = new byte[temp[0] * 2 * 4];
				in.read(b);
				DataInputStream dis1 = new DataInputStream(
						new ByteArrayInputStream(b));
				for (int i = 0; i < temp[0]; i++) {
					for (int j = 0; j < Info.modules[1][i].length; j++) {
						Info.modules[1][i][j] = (short) dis1.readShort();
					}
				}
				b = null;
				b = new byte[4];
				in.read(b);
				DataInputStream dis2 = new DataInputStream(
						new ByteArrayInputStream(b));
				int img_len = dis2.readInt();
				b = null;
				b = new byte[img_len];
				in.read(b);
				Image temp1 = Image.createImage(b, 0, b.length);

				image[1] = new Image[1];
				image[1][0] = temp1;

			} catch (IOException e) {
			}
		}
	}

	private void imageResourceInitialization(){
		// Room for 21 image groups, each loaded on demand.
		image = new Image[21][];
		imageIsFull = new boolean[21];
	}
	public void imageCreateOf(int index) {
		if (!imageIsFull[index]) {
			image[index] = null;
			// Groups 17 and 18 are multi-image maps, and 18 also reads its map data. Every other
			// group is a single sheet plus module table.
			if (index == 17 || index == 18) {
				image[index] = createMapImage("/data/" + index + ".png");
				if (index == 18) {
					logic.readXmap();
				}
			} else {
				getNPCImage(index);
			}
			// Once marked, later calls for this group do nothing.
			imageIsFull[index] = true;
		}
	}
	public Image[] createMapImage(String name) {
		Image img[] = null;
		try {
			Image temp;
			int len[], start = 0, len1 = 0;
			InputStream in = AndroidUtil.getResourceAsStream(name);
			byte b[] = new byte[4];
			in.read(b);
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
					b));
			// Format: image count, one 4-byte length per image, then all image data back to back.
			// Each image is cut at the running offset start.
			int rom_size = dis.readInt();
			
			img = new Image[rom_size];
			len = new int[rom_size];
			b = null;
			b = new byte[rom_size * 4];

			in.read(b);
			DataInputStream dis1 = new DataInputStream(
					new ByteArrayInputStream(b));
			for (int i = 0; i < len.length; i++) {
				len[i] = dis1.readInt();
				len1 += len[i];
			}
			b = null;
			b = new byte[len1];
			in.read(b);
			for (int i = 0; i < len.length; i++) {
				temp = Image.createImage(b, start, len[i]);
				img[i] = temp;
				start += len[i];
			}
			b = null;

			return img;
		} catch (java.io.IOException e) {
			System.out.println("createMapImage  name=" + name);
		}
		return img;
	}

	public void getBackgroup() {
		back = null;
		// Renders the whole room once off-screen from group 11 tiles, with each tile anchored
		// TOP|LEFT (20).
		back = Image.createImage(pInfo.room[logic.sect_no][0],
				pInfo.room[logic.sect_no][1]);
		Graphics bg = back.getGraphics();
		bg.setColor(0);
		bg.fillRect(0, 0, back.getWidth(), back.getHeight());
		for (int i = 0; i < pInfo.raidmap[logic.sect_no][0].length; i++) {
			bg
					.drawImage(
							image[11][pInfo.raidmap[logic.sect_no][0][i][2]],
							pInfo.raidmap[logic.sect_no][0][i][0],
							pInfo.raidmap[logic.sect_no][0][i][1], 20);
		}
	}

	void getNPCImage(int index) {
		try {
			Image temp;
			InputStream in = AndroidUtil.getResourceAsStream("/data/" + index + ".znn");
			int temp1[] = new int[2];
			byte b[] = new byte[4];
			int rom_size = 0;

			in.read(b);
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
					b));
			rom_size = dis.readInt();
			temp1[0] = rom_size;
			temp1[1] = 4;
			b = null;
			Info.modules[index] = new short[temp1[0]][temp1[1]];
			b = new byte[temp1[0] * 2 * 4];
			in.read(b);
			DataInputStream dis1 = new DataInputStream(
					new ByteArrayInputStream(b));
			for (int i = 0; i < temp1[0]; i++) {
				for (int j = 0; j < Info.modules[index][i].length; j++) {
					Info.modules[index][i][j] = (short) dis1.readShort();
				}
			}
			b = null;
			b = new byte[4];
			in.read(b);
			DataInputStream dis2 = new DataInputStream(
					new ByteArrayInputStream(b));
			int img_len = dis2.readInt();
			b = null;
			b = new byte[img_len];
			in.read(b);
			temp = Image.createImage(b, 0, b.length);
			image[index] = new Image[1];
			image[index][0] = temp;
		} catch (java.io.IOException e) {
		}
	}

	public void drawHeadImage(int id, int x, int y) {
		g.setColor(0);
		g.fillRect(x - 22, y - 32, 44, 32);

		drawImageA(13, 70, x, y - 1, 33, 0);
		drawImageA(13, id, x, y - 5, 33, 0);

	}

	public void xunxiangO_O(int x, int y, int z, int bb) {
		if (bb == 0) {
			drawImageA(13, 38, x, y, 3, 0);
		} else if (bb == 1) {
			drawImageA(13, 39, x, y, 3, 0);
		}
		drawImageA(14, z, x, y, 3, 0);
	}

	// 选择关卡界面 -- 数据传递
	public void selectBattleTollDataToPaint(int sele_toll) {
		drawBackground(2, 8, -1, 0, 0);

		String str_temp[] = { "战前准备", "战役情报", "武器更换", "武器升级", "进入战役" };
		g.setColor(0xd7ff);
		g.setFont(font);
		if (logic.battleState == logic.BATTLEMN) {
			int x = 200;
			int y = 85;
			drawImageA(13, 61, x, y, 20, 0);
			g.setColor(0x2dffde);
			g.drawString("典韦", x, 145, 20);
			g.drawString(logic.rms_npc[0][1] + "级", x, 180, 20);
			drawImageA(12, pInfo.WeID[logic.rms_npc[0][3]], x, 215, 20, 0);
			g.setColor(0x2dffde);
			g.drawString(pInfo.WeName[logic.rms_npc[0][3]], x, 265, 20);
			
			// Labels start at str_temp[1], and BUTTONKS is an inclusive last index.
			for(int i=0;i<=logic.BUTTONKS;i++){
				g.setColor(0xe4ffc5);
				drawButtonimage(WIDTH_H + 40, i * 40 + 100, 0,  str_temp[i+1]);
			}
		}
		drawButton("","cancel");
		
	}

	public void clearBackground() {
		back = null;
		freeMemory();
	}
	
	public void runBattleDataToPaint(int element[][], int vibrant, int bx, int by, boolean canMoveSect,int tips_STATE,int enemy_id,int dialog_id,int titleid,int down_black)
	{
		// Nothing can be drawn before a Graphics has been assigned.
		if(g==null){
			return ;
		}
		clearScreen();

		int x = 0, y = 0;

		// vibrant 1..13 indexes the shake tables. For example, 1 uses entry 0, and any other value
		// means no shake.
		if (vibrant >= 1 && vibrant <= 13) {
			
			y = vibrant_y[vibrant - 1];
			x = vibrant_x[vibrant - 1];
		}
		
		runDrawNormal(bx + x, by + down_black+y, element, logic.sect_no);

		if (canMoveSect) {
			// Pointer frame 1..4, advancing every 2 ticks.
			drawDirPointer(count[0] / 2 % 4 + 1);
		}
		EnemyInterface(enemy_id);
		OnealInterface();

		drawCurtain(count[2]);
		
		if (dialog_id != -1) {
			drawDalogUI();
		}

		drawtitle(tips_STATE);
		
		// Leaves the clip covering the whole screen for whatever draws next.
		g.setClip(0, 0, WIDTH, HEIGHT);
	}

	
	public void EnemyInterface(int id) {

		if (id == -1) {
			return;
		}
		if (logic.boss_sect == logic.sect_no) {
			// In the boss section during state 5, the bar shows enemy 0 whatever id was passed.
			if (logic.gameState == 5
					&& logic.isdrawhp == 1) {
				id = 0;
			}
		}

		int len = 0;
		int start = 0;

		drawImageA(13, logic.enemy[id].head, WIDTH - 3, temp_y + 2,
				24, 0);

		// isBoss 0, 1 and 2 use one, two or three 54-px middle segments, giving bar lengths 54,
		// 108 and 162.
		if (logic.enemy[id].isBoss == 0) {
			drawImageA(13, 41, WIDTH - 50, temp_y + 48, 40, 2);
			drawImageA(13, 8, WIDTH - 61, temp_y + 46, 40, 0);
			drawImageA(13, 41, WIDTH - 115, temp_y + 48, 40, 0);
			len = 54;
			start = 115;
		} else if (logic.enemy[id].isBoss == 1) {
			drawImageA(13, 41, WIDTH - 50, temp_y + 48, 40, 2);
			drawImageA(13, 8, WIDTH - 61, temp_y + 46, 40, 0);
			drawImageA(13, 8, WIDTH - 115, temp_y + 46, 40, 0);
			drawImageA(13, 41, WIDTH - 169, temp_y + 48, 40, 0);
			len = 108;
			start = 169;
		} else if (logic.enemy[id].isBoss == 2) {
			drawImageA(13, 41, WIDTH - 50, temp_y + 48, 40, 2);
			drawImageA(13, 8, WIDTH - 61, temp_y + 46, 40, 0);
			drawImageA(13, 8, WIDTH - 115, temp_y + 46, 40, 0);
			drawImageA(13, 8, WIDTH - 169, temp_y + 46, 40, 0);
			drawImageA(13, 41, WIDTH - 223, temp_y + 48, 40, 0);
			len = 162;
			start = 223;
		}
		// When HP is gone, this marker blinks: 4 ticks on, 4 ticks off.
		if (logic.enemy[id].HP <= 0 && count[0] / 4 % 2 == 0) {
			drawImageA(13, 26, WIDTH - 6, temp_y + 5,
					24, 0);

		}

		int red[] = { 0xcc120c, 0xf14420, 0xcc120c, 0xf22c31 };

		// The bar length is proportional to HP. Example: HP 50, maxHP 200, len 108 gives 27. x
		// keeps the bar's right end fixed, so the bar shrinks from the left. Negative HP is
		// clamped to an empty bar.
		int y = logic.enemy[id].HP * len / logic.enemy[id].maxHP;
		if (y < 0) {
			y = 0;
		}
		int x = WIDTH - start + (len - y);

		drawLineEnemy(x, temp_y + 34, y, red);

		g.setColor(0xdab902);
		g.drawString(pInfo.npc_list_name[logic.enemy[id].name_id],
				WIDTH - 88, temp_y + 31, 33);

		Drawattnum();

	}
	
}
