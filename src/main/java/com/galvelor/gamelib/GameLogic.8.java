package com.galvelor.gamelib;
import java.util.Random;

/**
 * 游戏逻辑
 */
public class GameLogic {

	public Random random;
	public Oneal oneal; // 己方

	public int gameState; // 游戏主状态

	public Oneal[] enemy;

	public int[] count = new int[100];
	public boolean soundPlay = true;
	public int pp1;
	public int sele_toll;
	public byte RUN_MOVE;
	public byte RUN_MOVIE;
	public byte runState;
	public int cur_toll;
	public int boss_sect; // BOSS所在关卡段
	public int sect_no;
	private int sect_max; // 本关最大怪数
	public int kill_boss;
	public int move_count;
	private int move_count_mx;
	private int move_x_off;
	private int move_y_off;
	public int stateChange;
	public int enemy_id;
	public boolean jipob;
	public boolean iswin;
	public byte[] cixu;
	public int affirm_sele;
	public int[][] rms_score;
	public int[][] rms_npc;
	public int score_id;
	public int score_level;
	public int slow;
	public int slow_mx;
	public int sound_id;
	public int popup_id;
	public int popup_param;
	public int[][] bullet; // 子弹

	int battleId;

	public int EXP_MAX; // 当前升级经验

	boolean isTongG; // 通关

	boolean isDead;

	long time_start; // 游戏启动时间
	long time_stop; // 游戏记录消耗时间
	public long time_dd, time_mm;

	int tipsXID; // 提示信息

	public int[][] taxis; // 排序
	public int deadtime; // 游戏结束延时
	public boolean islevel;

	private int[][] prop; // 道具

	int deulcount; // 斗剑模式中刷新怪物前剩余的击杀数

	private void runTaxis() { // 对所有参与排序的类进行排序

		taxis = null;
		int kb = 1;
		int dp = getInViewEnemyNumber();
		int ef = 0;
		int bl = getBulletNumber();
		int op = propNumber();
		// Each count uses the same test as the loops below, so the rows fill in order. ii is the
		// next free row, and row 0 is always the player because kb is 1.
		taxis = new int[kb + dp + ef + bl + op][5];
		int ii = 0;
		int i1;

		if (kb != 0) {
			addTaxisValue(ii, 0, oneal.curAct, oneal.keep_count, oneal.group, oneal.x, oneal.y, oneal.z, oneal.face, -1,
					oneal._x, oneal._y, oneal.total_count);
			ii++;
			if (runState == RUN_MOVE) {
				taxis[0][1] = 1;
				taxis[0][2] = (move_count_mx - move_count) % oneal.action[1].length;
				// addTaxisValue replaced row 0 with a 12-element array, so this must follow it:
				// index 4 is x and index 5 is y, and while moving the player's act is forced to 1,
				// its frame following move_count.
				taxis[0][4] += move_x_off;
				taxis[0][5] += move_y_off;
			}
		}

		if (dp != 0) {
			for (i1 = 0; i1 < enemy.length; i1++) {
				if (enemy[i1].enable && enemy[i1].inViewArea) {
					addTaxisValue(ii, enemy[i1].style, enemy[i1].curAct, enemy[i1].keep_count, enemy[i1].group,
							enemy[i1].x, enemy[i1].y, enemy[i1].z, enemy[i1].face, -1, enemy[i1]._x, enemy[i1]._y,
							oneal.total_count);
					ii++;
				}
			}
		}

		if (bl != 0 && bullet != null) {
			for (i1 = 0; i1 < bullet.length; i1++) {
				if (bullet[i1][0] > 0) {
					addTaxisValue(ii, -11, -1, bullet[i1][1], bullet[i1][2], bullet[i1][3], bullet[i1][4], bullet[i1][5],
							bullet[i1][8], bullet[i1][2], 0, 0, 0);
					ii++;
				}
			}
		}

		if (op != 0 && prop != null) {
			for (i1 = 0; i1 < prop.length; i1++) {
				// Indexed by prop type, so a drawn prop type must be below 19. Types 1, 17 and 18
				// get id -13, other types above 1 get -12, and type 0 or below is skipped.
				byte[] img_id = new byte[] { 51, 23, 22, 8, 14, 21, 12, 19, 10, 18, 20, 17, 13, 15, 16, 9, 20, 25, 24 };
				if (prop[i1][0] == 1 || prop[i1][0] == 17 || prop[i1][0] == 18) {
					addTaxisValue(ii, -13, -1, -1, 12, prop[i1][1], prop[i1][2], 0, 0, img_id[prop[i1][0]], 0, 0, 0);
					ii++;
				} else if (prop[i1][0] > 1) {
					addTaxisValue(ii, -12, -1, -1, 12, prop[i1][1], prop[i1][2], 0, 0, img_id[prop[i1][0]], 0, 0, 0);
					ii++;
				}
			}
		}

		// Sorts ascending by y (index 5) by swapping rows, so entries with smaller y come first.
		// Equal y values may change order.
		for (int i = 0; i < taxis.length - 1; i++) {// 按y坐标排序
			for (int j = i; j < taxis.length; j++) {
				if (taxis[i][5] > taxis[j][5]) {
					int[] change = taxis[i];
					taxis[i] = taxis[j];
					taxis[j] = change;
				}
			}
		}

	}

	private int getBulletNumber() {
		int ii = 0;
		if (bullet != null) {
			for (int i1 = 0; i1 < bullet.length; i1++) {
				if (bullet[i1][0] > 0) {
					ii++;
				}
			}
		}
		return ii;
	}

	private int getInViewEnemyNumber() {
		int ii = 0;
		if (enemy != null) {
			for (int i1 = 0; i1 < enemy.length; i1++) {
				if (enemy[i1].enable && enemy[i1].inViewArea) {
					ii++;
				}
			}
		}
		return ii;
	}

	private void addTaxisValue(int i, int id, int act, int frame, int group, int x, int y, int z, int dir, int type,
			int _x, int _y, int total) {
		int[] tmp = new int[] { id, act, frame, group, x, y, z, dir, type, _x, _y, total };
		taxis[i] = tmp;
	}

	public int xl_xz;

	private void TestLevle(int sect) {
		if (cur_toll == 0 && sect_no == 4 && rms_npc[0][12] != 0) {
			if (enemy[0].curAct == 8 && !islevel) {
				if (sele_toll == 9) {
					isTongG = true;
				}
				for (int j = 0; j < enemy.length; j++) {
					enemy[j].HP = 0;
				}
				if (rms_npc[0][2] < 10) {
					// Unlocks the next stage only when the saved progress is exactly one past
					// sele_toll. Since progress is below 10, sele_toll is at most 8 here and at
					// most 9 after the increment.
					if (rms_npc[0][2] == sele_toll + 1) {
						rms_npc[0][2]++;
						popup_id = 62;
						sele_toll++;
					} else {
						sele_toll++;
						if (sele_toll > 9) {
							sele_toll = 9;
						}
					}
				} else {
					sele_toll++;
					if (sele_toll > 9) {
						sele_toll = 9;
					}
				}
				slow = 0;
				slow_mx = 30;
				islevel = true;
				// Turns remaining HP into a percent of max HP, e.g. 45 of 150 gives 30. A maxHP of
				// 0 would throw ArithmeticException.
				count[11] = count[11] * 100 / oneal.maxHP;
				// With sect_max at 0, the next disabled enemy takes it negative, so no more
				// enemies respawn.
				sect_max = 0;
				if (soundPlay) {
					int _sound_id = 2;
					if (_sound_id != sound_id) {
						sound_id = _sound_id;
						createMusic(sound_id);
						soundPlay();
					}
				}
			}
		} else if (sect_no == boss_sect) {
			if (enemy[0].curAct == 8 && !islevel) {
				if (sele_toll == 9) {
					isTongG = true;
				}
				for (int j = 0; j < enemy.length; j++) {
					enemy[j].HP = 0;
				}
				if (rms_npc[0][2] < 10) {
					if (rms_npc[0][2] == sele_toll + 1) {
						rms_npc[0][2]++;
						popup_id = 62;
						sele_toll++;
					} else {
						sele_toll++;
						if (sele_toll > 9) {
							sele_toll = 9;
						}
					}
				} else {
					sele_toll++;
					if (sele_toll > 9) {
						sele_toll = 9;
					}
				}
				slow = 0;
				slow_mx = 30;
				islevel = true;
				deadtime = 0;
				count[11] = count[11] * 100 / oneal.maxHP;
				sect_max = 0;
				if (soundPlay) {
					int _sound_id = 2;
					if (_sound_id != sound_id) {
						sound_id = _sound_id;
						createMusic(sound_id);
						soundPlay();
					}
				}
			}
		}

		// After the slow-down runs out, deadtime counts frames: iswin holds for 0 to 84, clears
		// from 85, and after 161 frames the game moves to state 20.
		if (islevel && slow < 0) {
			iswin = true;
			if (deadtime >= 85) {
				iswin = false;
			}
			if (++deadtime > 160) {
				gameStateChangeTo(20, 0);
				score_id = 0;
				deadtime = 0;
				islevel = false;
			}
		}

	}

	private void TestCmt() {
		if (sect_no == boss_sect) {
			if (isEnemyDead()) {
				if (!islevel) {
					slow = 0;
					slow_mx = 30;
					islevel = true;
					if (soundPlay) {
						int _sound_id = 2;
						if (_sound_id != sound_id) {
							sound_id = _sound_id;
							createMusic(sound_id);
							soundPlay();
						}
					}
				}
			}
		}

		if (islevel && slow < 0) {
			iswin = true;
			if (deadtime >= 85) {
				iswin = false;
				// Reward popup and flag are given once per xl_xz, guarded by rms_npc[0][xl_xz +
				// 7]. rms_npc[0][12] counts them and makes the first branch of TestLevle
				// reachable.
				if (rms_npc[0][xl_xz + 7] == 0) {
					popup_id = 32 + xl_xz;
					rms_npc[0][xl_xz + 7] = 1;
					rms_npc[0][12]++;
					if (xl_xz == 4) {
						// Setting progress to 11 keeps it at or above 10, so TestLevle no longer
						// unlocks stages.
						rms_npc[0][2] = 11;
					}
				}
			}
			if (++deadtime > 160) {
				gameStateChangeTo(8, 0);
				rms_npc[0][xl_xz + 14]++;
				popup_id = 69;
				popup_param = xl_xz;
				deadtime = 0;
				islevel = false;
			}
		}

	}

	public boolean isBossArea;

	private void calcTime() {
		time_stop = System.currentTimeMillis();
		time_stop -= time_start;
		// Milliseconds become whole seconds, then minutes and seconds, e.g. 125000 ms gives 2 min
		// 5 s.
		time_stop /= 1000;
		time_dd = time_stop / 60;
		time_mm = time_stop % 60;
	}

	private void dueljiangli(int score) {
		// Maps a kill count to a rating id, e.g. 250 gives 9 and 39 gives 8. The ids do not rise
		// with the score.
		if (score >= 400) {
			score_level = 1;
		} else if (score >= 280) {
			score_level = 2;
		} else if (score >= 200) {
			score_level = 9;
		} else if (score >= 160) {
			score_level = 5;
		} else if (score >= 120) {
			score_level = 6;
		} else if (score >= 40) {
			score_level = 7;
		} else {
			score_level = 8;
		}

		// 插入前三名排行，分数在0-2，评价在3-5
		for (int i = 0; i < 3; i++) {
			// A strict compare means a tie does not push an older entry down. Example: 300, 200,
			// 100 plus 250 becomes 300, 250, 200.
			if (rms_score[5][i] < score) {
				if (i == 0) {
					rms_score[5][2] = rms_score[5][1];
					rms_score[5][5] = rms_score[5][4];
					rms_score[5][1] = rms_score[5][0];
					rms_score[5][4] = rms_score[5][3];
				} else if (i == 1) {
					rms_score[5][2] = rms_score[5][1];
					rms_score[5][5] = rms_score[5][4];
				}
				rms_score[5][i] = score;
				rms_score[5][i + 3] = score_level;
				break;
			}
		}
	}

	private void runCmtDead() {
		if (stateChange <= 0) {
			if (oneal.curAct == 8 && oneal.keep_count == oneal.action[8].length - 1) {// 游戏结束
				oneal.enable = false;
				writeRecord();// 写纪录
				gameStateChangeTo(2, 0);
				popup_id = 59;
			}

			if (enemy != null) {
				TestCmt();

				for (int i = 0; i < enemy.length; i++) {
					if (enemy[i].curAct == 8 && enemy[i].keep_count >= enemy[i].action[8].length - 1) {
						enemy[i].enable = false;

						if (i == enemy_id) {
							enemy_id = -1;
						}

						if (enemy[i].dead_id == 1) {
							count[3]++;
							if (enemy[i].style < 5) {
								count[8]++;
							} else {
								count[9]++;
							}

							// dead_id 1 marks an unrewarded kill and is cleared right away, so
							// each kill pays once. Overflow experience is kept, but only one level
							// is gained per kill.
							rms_npc[0][0] += enemy[i].EXP;
							enemy[i].dead_id = 0;
							if (rms_npc[0][0] >= EXP_MAX) {
								rms_npc[0][0] -= EXP_MAX;
								rms_npc[0][1]++;

								initPlayerParams(rms_npc[0][1]);

								oneal.HP = oneal.maxHP;
								oneal.act = 25;
								oneal.action(oneal.act);

								tipsXID = 11;

								// Rank rises at levels 15, 25 and 35 but is never changed once it
								// is 5.
								if (rms_npc[0][23] != 5) {
									if (rms_npc[0][1] >= 35) {
										rms_npc[0][23] = 4;
									} else if (rms_npc[0][1] >= 25) {
										rms_npc[0][23] = 3;
									} else if (rms_npc[0][1] >= 15) {
										rms_npc[0][23] = 2;
									}
								}
							}
						}
					}

					if (!enemy[i].enable) {
						// sect_max counts the respawns left. The decrement runs every pass for
						// each disabled slot, so it keeps falling while slots stay empty.
						sect_max--;
						if (sect_max >= 0) {
							if (pInfo.battle_point[sect_no].length != 0) {
								// Picks a random point inside the spawn rectangle [x, x+w) by [y,
								// y+h). A width or height of 0 throws ArithmeticException.
								int a = math_abs(random.nextInt()) % pInfo.battle_point[sect_no].length;
								int cx = pInfo.battle_point[sect_no][a][0]
										+ math_abs(random.nextInt()) % pInfo.battle_point[sect_no][a][2];
								int cy = pInfo.battle_point[sect_no][a][1]
										+ math_abs(random.nextInt()) % pInfo.battle_point[sect_no][a][3];
								initEnemyParams(i, 0);
								enemy[i].restart(0, cx, cy);
								// A width of 1 orders a horizontal move, with direction 1 when the
								// enemy is right of the player. A height of 1 orders a vertical
								// move and overrides it.
								if (pInfo.battle_point[sect_no][a][2] == 1) {
									enemy[i].order_act = 1;
									enemy[i].order_dir = enemy[i].x - oneal.x > 0 ? (byte) 1 : (byte) 0;
								}
								if (pInfo.battle_point[sect_no][a][3] == 1) {
									enemy[i].order_act = 2;
									enemy[i].order_dir = enemy[i].y - oneal.y > 0 ? (byte) 1 : (byte) 0;
								}
								enemy[i].act_count = 60;
							}
						}
					}
				}
			}
		}
	}

	private void runDead() {
		if (stateChange <= 0) {
			if (oneal.curAct == 8 && oneal.keep_count == oneal.action[8].length - 1) {// 游戏结束
				oneal.enable = false;
				writeRecord();// 写纪录
				isDead = true;
				// During a movie the death is recorded but the state change is skipped.
				if (runState == RUN_MOVIE) {
					return;
				}
				if (gameState == 5) {
					gameStateChangeTo(21, 0);
					affirm_sele = 0;
				} else if (gameState == 6) {
					dueljiangli(count[8] + count[9]);
					gameStateChangeTo(20, 0);
					score_id = 0;
					battleId = 3;
				}
			}

			if (enemy != null && gameState == 5) {
				TestLevle(cur_toll);

				for (int i = 0; i < enemy.length; i++) {
					if (enemy[i].curAct == 8 && enemy[i].keep_count >= enemy[i].action[8].length - 1) {
						enemy[i].enable = false;

						if (i == enemy_id) {
							enemy_id = -1;
						}

						if (enemy[i].dead_id == 1) {
							count[3]++;
							if (enemy[i].style < 5) {
								count[8]++;
							} else {
								count[9]++;
							}

							rms_npc[0][0] += enemy[i].EXP;
							enemy[i].dead_id = 0;
							if (rms_npc[0][0] >= EXP_MAX) {
								rms_npc[0][0] -= EXP_MAX;
								rms_npc[0][1]++;

								initPlayerParams(rms_npc[0][1]);

								oneal.HP = oneal.maxHP;
								oneal.act = 25;
								oneal.action(oneal.act);

								tipsXID = 11;

								if (rms_npc[0][23] != 5) {
									if (rms_npc[0][1] >= 35) {
										rms_npc[0][23] = 4;
									} else if (rms_npc[0][1] >= 25) {
										rms_npc[0][23] = 3;
									} else if (rms_npc[0][1] >= 15) {
										rms_npc[0][23] = 2;
									}
								}
							}
						}
					}

					if (!enemy[i].enable) {
						// Styles 2, 3 and 4, or sele_toll above 9, respawn instead. Other styles
						// only drop items and never respawn here.
						if (enemy[i].style != 4 && enemy[i].style != 2 && enemy[i].style != 3 && sele_toll <= 9) {
							// 每个怪物只掉落一次道具
							if (!enemy[i].isprop && !enemy[i].ismovie) {
								kill_boss++;
								enemy[i].isprop = true;
								if (isBossArea && i == 0) {
									// cixu logs each kill in order: 0 for the boss, 1 for style
									// above 6, 2 for styles 5 and 6. pp1 must stay below cixu's
									// length.
									cixu[pp1] = 0;
									pp1++;
								} else if (enemy[i].style > 6) {
									cixu[pp1] = 1;
									pp1++;
								} else if (enemy[i].style == 5 || enemy[i].style == 6) {
									cixu[pp1] = 2;
									if (cur_toll == 1) {
										OutPropTEig(i);
									} else {
										OutPropTOne(i);
									}
									pp1++;
								}
								jipob = true;
								if (enemy[i].style == 7 || enemy[i].style == 8 || enemy[i].style == 17) {
									OutPropTTwo(i);
								} else if (enemy[i].style == 9 || enemy[i].style == 10) {
									OutPropTThr(i);
								} else if (enemy[i].style == 11) {
									OutPropTFou(i);
								} else if (enemy[i].style == 12) {
									OutPropTFiv(i);
								} else if (enemy[i].style == 13 || enemy[i].style == 14 || enemy[i].style == 15) {
									OutPropTSix(i);
								} else if (enemy[i].style == 16) {
									OutPropTEig(i);
								}
							}
						} else {
							sect_max--;
							if (sect_max >= 0) {
								if (pInfo.battle_point[sect_no].length != 0) {
									int a = math_abs(random.nextInt()) % pInfo.battle_point[sect_no].length;
									int cx = pInfo.battle_point[sect_no][a][0]
											+ math_abs(random.nextInt()) % pInfo.battle_point[sect_no][a][2];
									int cy = pInfo.battle_point[sect_no][a][1]
											+ math_abs(random.nextInt()) % pInfo.battle_point[sect_no][a][3];
									initEnemyParams(i, sele_toll);
									enemy[i].restart(0, cx, cy);
									if (pInfo.battle_point[sect_no][a][2] == 1) {
										enemy[i].order_act = 1;
										enemy[i].order_dir = enemy[i].x - oneal.x > 0 ? (byte) 1 : (byte) 0;
									}
									if (pInfo.battle_point[sect_no][a][3] == 1) {
										enemy[i].order_act = 2;
										enemy[i].order_dir = enemy[i].y - oneal.y > 0 ? (byte) 1 : (byte) 0;
									}
									enemy[i].act_count = 60;
								}
							}
						}
					}
				}
			}

			if (gameState == 6 && enemy != null) {
				for (int i = 0; i < enemy.length; i++) {
					if (enemy[i].curAct == 8 && enemy[i].keep_count >= enemy[i].action[8].length - 1) {
						enemy[i].enable = false;

						if (i == enemy_id) {
							enemy_id = -1;
						}

						if (enemy[i].dead_id == 1) {
							rms_npc[0][0] += enemy[i].EXP;
							if (rms_npc[0][0] >= EXP_MAX) {
								rms_npc[0][0] -= EXP_MAX;
								rms_npc[0][1]++;

								initPlayerParams(rms_npc[0][1]);

								oneal.HP = oneal.maxHP;
								oneal.act = 25;
								oneal.action(oneal.act);

								tipsXID = 11;

								if (rms_npc[0][23] != 5) {
									if (rms_npc[0][1] >= 35) {
										rms_npc[0][23] = 4;
									} else if (rms_npc[0][1] >= 25) {
										rms_npc[0][23] = 3;
									} else if (rms_npc[0][1] >= 15) {
										rms_npc[0][23] = 2;
									}
								}
							}

							count[3]++;
							enemy[i].dead_id = 0;
							if (enemy[i].style < 5) {
								count[8]++;
							} else {
								count[9]++;
							}
							// In duel mode every kill counts down. At 0 a new wave of 20 kills is
							// started.
							deulcount--;

							if (isBossArea && i == 0) {
								cixu[pp1] = 0;
								pp1++;
								jipob = true;
							} else if (enemy[i].style > 6) {
								cixu[pp1] = 1;
								pp1++;
								jipob = true;
							} else if (enemy[i].style == 5 || enemy[i].style == 6) {
								cixu[pp1] = 2;
								OutPropTOne(i);
								pp1++;
								jipob = true;
							}

							if (enemy[i].style == 7 || enemy[i].style == 8 || enemy[i].style == 17) {
								OutPropTTwo(i);
							} else if (enemy[i].style == 9 || enemy[i].style == 10) {
								OutPropTThr(i);
							} else if (enemy[i].style == 11) {
								OutPropTFou(i);
							} else if (enemy[i].style == 12) {
								OutPropTFiv(i);
							} else if (enemy[i].style == 13 || enemy[i].style == 14 || enemy[i].style == 15) {
								OutPropTSix(i);
							} else if (enemy[i].style == 16) {
								OutPropTEig(i);
							}
						}
					}
				}

				// 击杀数用完后刷新一批怪物
				if (deulcount <= 0) {
					deulcount = 20;
					refurbishEnemy();
				}
				return;
			}
		}
	}

	/**
	 * 怪物死亡时掉落道具
	 * 
	 * @param i
	 *            怪物数组下标
	 */
	private void OutPropTOne(int i) {
		int i1 = math_abs(random.nextInt()) % 100;// 0至99随机
		int rr = math_abs(random.nextInt()) % 4;
		// At or below 30% HP a type 2 item drops, e.g. 60 HP or less when maxHP is 200. Otherwise,
		// outside state 6, a type 7 to 10 item drops.
		if (oneal.HP <= oneal.maxHP * 30 / 100) {
			propAdd(2, enemy[i].x, enemy[i].y, 0, 99);
		} else {
			if (gameState != 6) {
				propAdd(rr + 7, enemy[i].x, enemy[i].y, 0, 99);
			}
		}
	}

	/**
	 * 怪物死亡时掉落道具
	 * 
	 * @param i
	 *            怪物数组下标
	 */
	private void OutPropTTwo(int i) {
		int r = math_abs(random.nextInt()) % 100;// 0至99随机
		// r 0 to 29 gives 9 (30%), 30 to 49 gives 12 (20%), 50 to 64 gives 8 (15%), 65 to 98 gives
		// 14 (34%), and 99 gives 15 (1%).
		if (r >= 99) {
			propAdd(15, enemy[i].x, enemy[i].y, 0, 99);
		} else if (r < 30) {
			propAdd(9, enemy[i].x, enemy[i].y, 0, 99);
		} else if (r >= 30 && r < 50) {
			propAdd(12, enemy[i].x, enemy[i].y, 0, 99);
		} else if (r >= 50 && r < 65) {
			propAdd(8, enemy[i].x, enemy[i].y, 0, 99);
		} else {
			propAdd(14, enemy[i].x, enemy[i].y, 0, 99);
		}
	}

	/**
	 * 怪物死亡时掉落道具
	 * 
	 * @param i
	 *            怪物数组下标
	 */
	private void OutPropTThr(int i) {
		int r = math_abs(random.nextInt()) % 100;// 0至99随机
		if (r >= 99) {
			propAdd(15, enemy[i].x, enemy[i].y, 0, 99);
		} else if (r < 30) {
			propAdd(10, enemy[i].x, enemy[i].y, 0, 99);
		} else if (r >= 30 && r < 50) {
			propAdd(11, enemy[i].x, enemy[i].y, 0, 99);
		} else if (r >= 50 && r < 65) {
			propAdd(7, enemy[i].x, enemy[i].y, 0, 99);
		} else {
			propAdd(13, enemy[i].x, enemy[i].y, 0, 99);
		}
	}

	/**
	 * 怪物死亡时掉落道具
	 * 
	 * @param i
	 *            怪物数组下标
	 */
	private void OutPropTFou(int i) {
		int r = math_abs(random.nextInt()) % 100;// 0至99随机
		// Type 12 drops 60%, type 8 39%, and type 15 1%.
		if (r >= 99) {
			propAdd(15, enemy[i].x, enemy[i].y, 0, 99);
		} else if (r < 60) {
			propAdd(12, enemy[i].x, enemy[i].y, 0, 99);
		} else {
			propAdd(8, enemy[i].x, enemy[i].y, 0, 99);
		}
	}
}
