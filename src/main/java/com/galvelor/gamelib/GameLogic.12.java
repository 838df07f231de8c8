package com.galvelor.gamelib;

import java.util.Random;

/**
 * Game logic: weapon stat calculation, level and score bookkeeping, upgrade
 * checks, tips handling, SMS purchase results, achievements and score tracking.
 */
public class GameLogic {
	//主要游戏状态
	public int gameState;
	/*怪物的总数量*/
	public int total_dogface;
	public int total_boss;
	/*当前游戏难度*/
	public int sele_toll;
	/*游戏得分等级*/
	public int score_level;
	/*主人公*/
	public Oneal oneal;
	/*怪物*/
	public Oneal[] enemy;
	public int[][] rms_score;
	/*npc飞行动作是表*/
	public byte[][] act_list;
	boolean isDead;
	//主人公怒气
	public int dander;
	public int we_c;
	public int list_wc;
	public int TIPS_STATE;
	 int tipsCount;
	public int tipsIndex;
	public int tipsDong;
	public GameLogicListener logicListener;
	/*充值数组*/
	public int[] buyPoints;
	/*成就数组*/
	int[] achievement;
	public int xl_xz;
	public int numgongji;
	public boolean lyj;
	public int SmsState;
	public int buyState;
	public boolean isAskServes;
	byte[] Awards;
	public byte sendSms;
	public Random random;
	int tipsMAX;
	public int tipsID;
	public int tipsTotal;
	boolean isTongG;
	public int count[] = new int[100];
	int[][] WeaponInfo;
	int[][] WeaponValue;
	/* 当前是否无敌状态 */
	public boolean super_mod;
	int sms_xz;
	/* 当前英雄信息 */
	public int[][] rms_npc;
	public int TiShi;
	boolean isDan;
	public byte wluID;
	/* 获得当前角色武器信息与本身信息 有武器与英雄信息 */
	public void Wvalue(int xz) {
		// Row 0 gets stats with the equipped weapon (rms_npc[0][3]) and row 1 with weapon xz. At
		// level 1 with no bonuses the base is 1000 HP, 100 attack, 120 defence and 10 sup.
		WeaponInfo = new int[2][5];
		WeaponValue = new int[2][4];
		int lv = rms_npc[0][1];
		int Hp = (lv - 1) * 200 + 1000 + rms_npc[0][4];
		int att = (lv - 1) * 10 + 100 + rms_npc[0][5];
		int thu = (lv - 1) * 20 + 120;
		int sup = 10;
		Hp += rms_npc[0][14] * 5 + rms_npc[0][17] + rms_npc[0][18]
				* 10 + rms_npc[0][20] * 5;
		att += (rms_npc[0][15] + rms_npc[0][17] + rms_npc[0][19] * 10 + rms_npc[0][20]
				* 5);
		thu += (rms_npc[0][14] * 2 + rms_npc[0][17] + rms_npc[0][18] * 20
				+ rms_npc[0][20] * 5);
		Winfo(rms_npc[0][3]);
		att += WeaponInfo[0][1];
		Hp += WeaponInfo[0][2];
		sup += WeaponInfo[0][3];
		thu += WeaponInfo[0][4];
		WeaponValue[0][0] = att;
		WeaponValue[0][1] = Hp;
		WeaponValue[0][2] = sup;
		WeaponValue[0][3] = thu;

		Winfo(xz);
		lv = rms_npc[0][1];
		Hp = (lv - 1) * 200 + 1000 + rms_npc[0][4];
		att = (lv - 1) * 10 + 100 + rms_npc[0][5];
		thu = (lv - 1) * 20 + 120;
		sup = 10;
		Hp += rms_npc[0][14] * 5 + rms_npc[0][17] + rms_npc[0][18]
				* 10 + rms_npc[0][20] * 5;
		att += (rms_npc[0][15] + rms_npc[0][17] + rms_npc[0][19] * 10 + rms_npc[0][20]
				* 5);
		thu += (rms_npc[0][14] * 2 + rms_npc[0][17] + rms_npc[0][18] * 20
				+ rms_npc[0][20] * 5);
		att += WeaponInfo[0][1];
		Hp += WeaponInfo[0][2];
		sup += WeaponInfo[0][3];
		thu += WeaponInfo[0][4];
		WeaponValue[1][0] = att;
		WeaponValue[1][1] = Hp;
		WeaponValue[1][2] = sup;
		WeaponValue[1][3] = thu;
	}

	/* 获得当前武器的附加信息 */
	public void Winfo(int id) {
		// Row 0 is the weapon's current level and row 1 the next level. Example: weapon 0 at level
		// 2 gives attack 250 and HP 3200.
		int lv = rms_npc[0][id + 7];
		WeaponInfo = new int[2][5];
		for (int i = 0; i < WeaponInfo.length; i++) {
			int N = (lv + i);
			WeaponInfo[i][0] = N;
			if (N <= 10) {
				switch (id) {
				case 0:
					WeaponInfo[i][1] = 50 + N * 100;
					WeaponInfo[i][2] = N * 800 * N;
					WeaponInfo[i][3] = 0;
					WeaponInfo[i][4] = 0;
					break;
				case 1:
					WeaponInfo[i][1] = 100 + N * 300;
					WeaponInfo[i][2] = N * 50;
					WeaponInfo[i][3] = N + 3;
					WeaponInfo[i][4] = 200 * N;
					break;
				case 2:
					WeaponInfo[i][1] = 100 + N * 100;
					WeaponInfo[i][2] = N * 10;
					WeaponInfo[i][3] = N * 10;
					WeaponInfo[i][4] = N * 500;
					break;
				case 3:
					WeaponInfo[i][1] = N * 400;
					WeaponInfo[i][2] = N * 100;
					WeaponInfo[i][3] = N * 3 + 5;
					WeaponInfo[i][4] = N * 400 + 200;
					break;
				case 4:
					WeaponInfo[i][1] = N * 1000;
					WeaponInfo[i][2] = N * 1000;
					WeaponInfo[i][3] = N * 5 + 35;
					WeaponInfo[i][4] = N * 2000;
					break;
				}

			} else {
				// Past level 10 the row is all -1 and the loop stops. A row after it keeps its
				// zeros.
				WeaponInfo[i][0] = -1;
				WeaponInfo[i][1] = -1;
				WeaponInfo[i][2] = -1;
				WeaponInfo[i][3] = -1;
				WeaponInfo[i][4] = -1;
				break;
			}
		}
	}

	/* 计算 拿到当前游戏的做多战绩部分的分数 其中攻击 命中 躲闪 攻击 敌人 积分 分数 然后计算当前战绩等级 */
	public void calcLV() {
		int num = 0;
		int shu = count[8] * 100;
		int cs = total_dogface;
		// Each kill ratio adds up to 20 points. Example: 50 of 100 gives 50*100/100/5 = 10.
		// total_dogface and total_boss must be nonzero.
		num += shu / cs / 5;
		shu = count[9] * 100;
		cs = total_boss;
		num += shu / cs / 5;
		shu = count[11];
		// Lower count[11] scores more. Above 170 it adds nothing.
		if (shu <= 30) {
			num += 25;
		} else if (shu <= 70) {
			num += 20;
		} else if (shu <= 100) {
			num += 15;
		} else if (shu <= 150) {
			num += 10;
		} else if (shu <= 170) {
			num += 5;
		}
		shu = count[10];
		if (shu >= 200)
			num += 20;
		else
			num += shu / 10;
		num += count[12] * 5;
		// Level 1 is the best grade (90 or more), down to 8 below 30.
		if (num >= 90) {
			score_level = 1;
		} else if (num >= 80) {
			score_level = 2;
		} else if (num >= 70) {
			score_level = 3;
		} else if (num >= 60) {
			score_level = 4;
		} else if (num >= 50) {
			score_level = 5;
		} else if (num >= 40) {
			score_level = 6;
		} else if (num >= 30) {
			score_level = 7;
		} else {
			score_level = 8;
		}
	}

	/* 根据全部的战绩计算拿到当前游戏总体战绩等级 */
	public int calcwancheng() {
		int fenshu = 0;
		// 英雄等级部分
		if (rms_npc[0][2] > 1) {
			fenshu++;
		}
		// 各个难度通关部分
		for (int i = 1; i < 10; i++) {
			for (int j = 0; j < 5; j++) {
				if (rms_score[j][i] > 0) {
					fenshu++;
				}
			}
		}
		// 武器通关部分
		for (int i = 0; i < 5; i++) {
			if ((rms_npc[0][i + 7] > 0) && (rms_npc[0][2] > 1)) {
				if (i == 4) {
					fenshu += 4;
				} else
					fenshu++;
			}
		}
		// 武器等级部分
		for (int k = 0; k < 5; k++) {
			if (rms_npc[0][k + 7] != 0) {
				fenshu += (rms_npc[0][k + 7]) - 1;
			}
		}
		if (Awards[5] == 1)
			fenshu += 1;
		// isDan is recomputed on every call and set only at 100 points or more.
		if (fenshu >= 100) {
			isDan = true;
		} else
			isDan = false;
		return fenshu;
	}

	public boolean mieshi() {
		boolean isF = false;
		if (rms_npc[0][22] >= 15) {
			isF = true;
		}
		return isF;
	}

	/* 英雄是否可升级了 并返回是升级装备那一位武器 */
	public int isqwUp() {
		int d1, d2;
		for (int i = 0; i < 5; i++) {
			if (i == 0) {
				d1 = rms_npc[0][i + 7];
				d2 = (rms_npc[0][i + 7]) * 2;
			} else if (i == 1) {
				d1 = rms_npc[0][i + 7];
				d2 = (rms_npc[0][i + 7]) * 3;
			} else if (i == 2) {
				d1 = rms_npc[0][i + 7] + 1;
				d2 = (rms_npc[0][i + 7]) * 3 + 2;
			} else if (i == 3) {
				d1 = rms_npc[0][i + 7] + 1 + 1;
				d2 = (rms_npc[0][i + 7]) * 3 + 2 + 2;
			} else {
				d1 = rms_npc[0][i + 7];
				d2 = (rms_npc[0][i + 7]) * 5;
			}
			// Returns the first weapon, in index order, whose two requirements are met. Weapons at
			// level 0 are skipped. Example: weapon 2 at level 3 needs 4 and 11.
			if ((d1 <= rms_npc[0][pInfo.WeInfo[i][0]])
					&& (d2 <= rms_npc[0][pInfo.WeInfo[i][1]])
					&& rms_npc[0][i + 7] != 0) {
				return i;
			}
		}
		return -1;
	}

	/* 英雄升级是否可用 */
	public boolean iswaUp() {
		int d1, d2;
		if (rms_npc[0][3] == 0) {
			d1 = rms_npc[0][(rms_npc[0][3]) + 7];
			d2 = (rms_npc[0][(rms_npc[0][3]) + 7]) * 2;
		} else if (rms_npc[0][3] == 1) {
			d1 = rms_npc[0][(rms_npc[0][3]) + 7];
			d2 = (rms_npc[0][(rms_npc[0][3]) + 7]) * 3;
		} else if (rms_npc[0][3] == 2) {
			d1 = rms_npc[0][(rms_npc[0][3]) + 7] + 1;
			d2 = (rms_npc[0][(rms_npc[0][3]) + 7]) * 3 + 2;
		} else if (rms_npc[0][3] == 3) {
			d1 = rms_npc[0][(rms_npc[0][3]) + 7] + 1 + 1;
			d2 = (rms_npc[0][(rms_npc[0][3]) + 7]) * 3 + 2 + 2;
		} else {
			d1 = rms_npc[0][rms_npc[0][3] + 7];
			d2 = (rms_npc[0][rms_npc[0][3] + 7]) * 5;
		}

		// Unlike isqwUp, the equipped weapon is checked even when its level is 0. The thresholds
		// per weapon slot are the same as in isqwUp.
		if ((d1 > rms_npc[0][pInfo.WeInfo[rms_npc[0][3]][0]])
				|| (d2 > rms_npc[0][pInfo.WeInfo[rms_npc[0][3]][1]])) {
			return false;
		}
		return true;
	}

	/* 随机选择一条提示 */
	public void tishi() {
		// nextInt() % length can be negative, so the result goes through math_abs to give an
		// index.
		TiShi = math_abs(random.nextInt() % pInfo.tishiString.length);
	}

	int tipsXID;

	private void inPutTips() {
		try {
			String[] temp = getTextByUTF("/data/tips.txt");
			Info.tips = new String[temp.length][];
			for (int i = 0; i < temp.length; i++) {
				int h = temp[i].length();
				int h1 = 1;
				int h2 = 0;
				for (int j = 0; j < h; j++) {
					// The first pass counts '|' so each tip gets one slot per segment. A line with
					// no '|' gives one slot.
					if (temp[i].substring(j, j + 1).equals("|")) {
						h1++;
					}
				}
				Info.tips[i] = new String[h1];
				for (int z = 0; z < Info.tips[i].length; z++) {
					// Slots start as "" so that appending characters does not add the text "null".
					// Adjacent '|' leave an empty segment.
					Info.tips[i][z] = "";
				}
				for (int j = 0; j < h; j++) {
					if (temp[i].substring(j, j + 1).equals("|")) {
						h2++;
					} else {
						Info.tips[i][h2] += temp[i].substring(j, j + 1);
					}
				}
			}
		} catch (Exception e) {
			// A failure part way through leaves Info.tips only partly filled.
			System.out.println("inPutTips error==" + e);
		}

	}

	private void tipsControl() {
		if (TIPS_STATE == 1) {
			TIPS_STATE = 2;
		} else if (TIPS_STATE == 3) {
			TIPS_STATE = 0;
			tipsCount = 0;
			tipsIndex = 0;
			tipsDong = 0;
			tipsMAX = 0;
			tipsTotal = 0;
			tipsID = -1;
			tipsXID = -1;
		} else if (TIPS_STATE == 2) {
			tipsCount++;
			// State 3 is reached one tick after tipsMAX. The next call resets every tip field and
			// returns to idle.
			if (tipsCount > tipsMAX) {
				TIPS_STATE = 3;
			} else {
				// With more than one segment, tipsDong advances on the last two ticks of every
				// 16-tick cycle.
				if (tipsTotal > 1 && tipsCount % 16 >= 14) {
					tipsDong++;
				}
			}
		} else {
			// Idle state: a queued tipsXID starts a tip. Each '|' segment is shown for 16 ticks,
			// so 3 segments give tipsMAX 48.
			if (tipsXID != -1) {
				tipsID = tipsXID;
				tipsTotal = Info.tips[tipsID].length;
				tipsMAX = Info.tips[tipsID].length * 16;
				TIPS_STATE = 1;
				tipsXID = -1;
				tipsCount = 0;
			}

		}
	}

	// 显示商城界面
	public void gameSms() {
		logicListener.drawGameSms(SmsState, sms_xz);

	}

	private void keyGameSms(int key) {

	}

	/* 短信购买结果 */
	public void NotifyWMAResult(String sn, String cmd, String statusCode,
			boolean isSuccess) {
		// Cleared on both outcomes. SmsState becomes 15 either way, and sendSms tells success (3)
		// from failure (2).
		isAskServes = false;
		if (isSuccess) {
			// 如果成功
			sendSms = 3;
			SmsState = 15;
			switch (buyState) {
			case 0:
				buyPoints[buyState] = 1;
				break;
			case 1:
				buyPoints[buyState] = (byte) sele_toll;
				break;
			case 2:
				rms_npc[0][1] += 2;
				lyj = true;
				isDead = false;
				oneal.enable = true;
				// initPlayerParams runs before HP is copied, so HP takes the maxHP of the raised
				// level.
				initPlayerParams(rms_npc[0][1]);
				oneal.HP = oneal.maxHP;
				dander = 0;
				// 加入无敌模式
				super_mod = true;
				timebl = true;
				if (enemy != null) {
					for (int i = 0; i < enemy.length; i++) {
						enemy[i].ding = true;
					}
				}
				oneal.act_list_p = 0;
				oneal.act = act_list[oneal.style2][0];
				// Tier 5 is never overwritten. Otherwise level 35 or more gives 4, 25 or more
				// gives 3, and 15 or more gives 2. Below 15 the tier is left unchanged.
				if(!(rms_npc[0][23]==5)){
					if (rms_npc[0][1]>=35) {
						rms_npc[0][23]=4;
					}else if (rms_npc[0][1]>=25) {
						rms_npc[0][23]=3;
					}else if (rms_npc[0][1]>=15) {
						rms_npc[0][23]=2;
					}
				}
				break;
			case 3:
				rms_npc[0][1] += 5;
				if (rms_npc[0][we_c + 7] < 10) {
					rms_npc[0][we_c + 7]++;
				}

				isDead = false;
				isDan = true;
				oneal.enable = true;
				initPlayerParams(rms_npc[0][1]);
				oneal.HP = oneal.maxHP;
				dander = 0;
				// 加入无敌模式
				super_mod = true;
				timebl = true;
				if (enemy != null) {
					for (int i = 0; i < enemy.length; i++) {
						enemy[i].ding = true;
					}
				}
				oneal.act_list_p = 0;
				oneal.act = act_list[oneal.style2][0];
				if(!(rms_npc[0][23]==5)){
					if (rms_npc[0][1]>=35) {
						rms_npc[0][23]=4;
					}else if (rms_npc[0][1]>=25) {
						rms_npc[0][23]=3;
					}else if (rms_npc[0][1]>=15) {
						rms_npc[0][23]=2;
					}
				}
				break;
			case 4:
				rms_npc[0][1] += 2;
				initPlayerParams(rms_npc[0][1]);
				oneal.HP = oneal.maxHP;
				if(!(rms_npc[0][23]==5)){
					if (rms_npc[0][1]>=35) {
						rms_npc[0][23]=4;
					}else if (rms_npc[0][1]>=25) {
						rms_npc[0][23]=3;
					}else if (rms_npc[0][1]>=15) {
						rms_npc[0][23]=2;
					}
				}
				break;
			case 5:
				buyPoints[buyState] += 30;
				rms_npc[0][0] = 0;
				rms_npc[0][1]++;
				initPlayerParams(rms_npc[0][1]);
				oneal.HP = oneal.maxHP;
				oneal.act = 25;
				oneal.action(oneal.act);
				tipsXID = 11;
				if(!(rms_npc[0][23]==5)){
					if (rms_npc[0][1]>=35) {
						rms_npc[0][23]=4;
					}else if (rms_npc[0][1]>=25) {
						rms_npc[0][23]=3;
					}else if (rms_npc[0][1]>=15) {
						rms_npc[0][23]=2;
					}
				}
				break;
			case 6:
			case 7:
				// A level below 5 jumps to 5. Any higher level jumps to 10, the cap.
				if(rms_npc[0][wluID+7]<5)
					rms_npc[0][wluID+7]=5;
				else
					rms_npc[0][wluID+7]=10;
				Winfo(wluID);
				break;
			case 8:
				if (rms_npc[0][wluID + 7] < 10) {
					rms_npc[0][wluID + 7]++;
					Winfo(wluID);
				}
				break;
			case 9:
				buyPoints[buyState] = 1;
				rms_npc[0][11]=1;
				break;
			case 10:
				rms_npc[0][11]=10;
				break;
			}
		} else {
			// 购买失败
			SmsState = 15;
			sendSms = 2;
			}
		// The record is written after every result, failed ones included.
		writeRecord();

	}

	public boolean timebl;
	int ss;

	public void SendSMS() {
		sendSms = 3;
	}

	/**
	 * Achievement values: 0 not earned, 1 just earned, 2 recorded. Entries at 2 are never set back
	 * to 1.
	 */
	public void runCheckAchievement() {
		/** 成就检测 */
		if (buyPoints != null)
			if (buyPoints[0] == 1 && achievement[0] != 2) {
				achievement[0] = 1;

			}
		if (xl_xz == 3 && achievement[1] != 2) {
			achievement[1] = 1;
		}
		if (numgongji >= 1000 && achievement[2] != 2) {
			achievement[2] = 1;
		}
		if (gameState == 6 && count[3] > 1000
				&& achievement[3] != 2) {
			achievement[3] = 1;
		}
		for (int i = 0; i < count[14]; i++) {
			if (rms_score[list_wc][i] == 1 && achievement[4] != 2) {
				achievement[4] = 1;
			}
		}
		// Only the first four weapons count toward a level-10 weapon.
		for (int i = 0; i < 4; i++) {
			if (rms_npc[0][i + 7] == 10 && achievement[5] != 2) {
				achievement[5] = 1;
			}
		}
		if (rms_npc[0][11] != 0 && achievement[6] != 2) {
			achievement[6] = 1;
		}
		if (rms_npc[0][11] == 10 && achievement[7] != 2) {
			achievement[7] = 1;
		}
		if (isTongG && achievement[8] != 2) {
			achievement[8] = 1;
		}
		// Each newly earned entry is promoted to 2 and written at once, so one pass may write
		// several times.
		for (int i = 0; i < achievement.length; i++) {
			if (achievement[i] == 1) {
				achievement[i] = 2;
				writeRecord();
			}
		}

	}

	/*qq积分排行*/
	int[][] qqScore;

	public void runCheckScore() {
		// A dead battle records no new rank score, but the totals are still checked.
		if (!isDeadBattle) {
			if (score_level == 1) {
				qqScore[0][sele_toll] = 100;
			} else if (score_level == 2) {
				qqScore[1][sele_toll] = 50;
			} else if (score_level == 3) {
				qqScore[2][sele_toll] = 10;
			}
		}
		for (int i = 0; i < qqScore.length; i++) {
			int temp_num = 0;
			// Column 11 holds the best total of columns 0 to 10. This relies on each row having 12
			// columns.
			for (int j = 0; j < qqScore[i].length - 1; j++) {
				temp_num += qqScore[i][j];
			}
			// The stored best only ever rises, and the record is written only when it does.
			if (temp_num > qqScore[i][11]) {
				qqScore[i][11] = temp_num;
				writeRecord();
			}
		}
	}

	boolean isDeadBattle;
}
