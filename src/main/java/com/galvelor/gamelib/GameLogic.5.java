package com.galvelor.gamelib;

public class GameLogic {

	public byte BATTLEMN;
	public byte BUTTONQB;
	public byte BUTTONWQ;
	public byte BUTTONSJ;
	public byte BUTTONKS;
	byte[] Awards;
	byte[] Awards_bak;

	public int WIDTH;
	public int HEIGHT;
	public int gameState;
	public int _orgGameState;
	public Oneal oneal;
	public int control;
	public int sect_no;
	public int cc;
	public Oneal enemy[];
	public int enemy_id;
	boolean isDead;
	public int cur_toll;
	public int map_height;
	public int l_bx;
	public int l_by;
	public int pp;
	public byte RUN_NORMAL;
	public byte RUN_MOVE;
	public byte runState;
	public int[][] rms_score;
	public int[][] rms_npc;
	public int[][] rms_npc_bak;
	private short[] img_load;
	private short[] old_load;
	public int[] count = new int[100];
	public boolean canRoll;
	public boolean newLoad;
	private int[] act_att;// 攻击动作
	public int sele_man;
	public int sele_toll;
	public boolean soundPlay = true;
	public int soundLevel = 2;
	int key;
	public int buttonState;
	public int O_O;
	/** <检测连按> */
	boolean isKeyRepeat;
	public boolean score_idx;
	public int about_c;
	public int about_max;
	int about_lock;
	public int help_c;
	public int help_max;
	int help_lock;
	int option_lock;
	public int list_wc;
	public int dander;
	public int score_id;
	public int score_level;
	boolean isKeyEnabled;
	public int sound_id;
	public boolean indialog;
	public int _amok;
	public int popup_id;
	public int popup_param;
	public int affirm_sele;
	public int old_sect;
	public int old_x;
	public int old_y;
	int battleId;
	public byte battleState;
	public int battlebut;
	int menuState;
	public int titleid;
	int[] ChangeAward;
	int wq_back_state;
	int wq_xz;
	public int xdt_xmax;
	public int xdt_ymax;
	public byte[] tech;
	public int tech_id;
	public byte[] CmtTech;
	public int zgsj;
	public int we_c;
	boolean isTongG;
	short[][] menuPage;
	public int page;
	public boolean timebl;
	public int isdrawhp;
	public int iszgl;
	public GameLogicListener logicListener;

	private void initg() {
		zgsj = 0;
		runState = RUN_NORMAL;
		cur_toll = sele_toll;
		int i = 0;
		for(i = 0; i < scoreopen.length; i++) {
			scoreopen[i] = 0;
		}
		score_idx = false;
		sect_no = 0;
		isdrawhp=0;
		iszgl=0;
		initTollInfo(sele_toll);
		// Clears column 3 of every xMap row for this toll after initTollInfo has run.
		for (i = 0; i < pInfo.xMap[sele_toll].length; i++) {
			pInfo.xMap[sele_toll][i][3] = 0;
		}
		initSectInfo(sele_toll, sect_no);
		setSectInfo(sele_toll, sect_no, true);// 设定地图信息
		// Example: WIDTH 240 and infoMap width 100 give 240 - 100 - 40 = 100.
		xdt_xmax = WIDTH - pInfo.infoMap[sele_toll][0] - 20 - 20;
		xdt_ymax = HEIGHT - pInfo.infoMap[sele_toll][1] - 48 - 58;
		dander = 0;
		_amok = 0;
		cc = 1;
		pp = 1;
		control = 0;
		l_bx = 16;
		// Example: HEIGHT 320 and map_height 120 give (320 - 56 - 20) / 2 = 122.
		l_by = (HEIGHT - 56 - map_height / 6) / 2;
		count[3] = 0;
		isDead = false;
	}

	private void keyProcessSelectBattleToll(int key) {
		if (battleState == BATTLEMN) {
			if (key == 0) {
				// Buttons step by one and wrap between BUTTONQB and BUTTONKS, so the button values
				// must be consecutive with QB lowest and KS highest.
				battlebut = (battlebut == BUTTONQB ? BUTTONKS : battlebut - 1);
			} else if (key == 1) {
				battlebut = (battlebut == BUTTONKS ? BUTTONQB : battlebut + 1);
			} else if (key == 4 || key == 5) {
				if (battlebut == BUTTONKS) {
					we_c = rms_npc[0][3];
					// An entry of -1 means the toll has no requirement. Otherwise the index plus 7
					// selects the rms_npc field to compare, and the same index offsets the popup
					// id from 64.
					if (pInfo.Astrict[sele_toll][0] != -1
							&& rms_npc[0][pInfo.Astrict[sele_toll][0] + 7] < pInfo.Astrict[sele_toll][1]) {
						popup_id = 64 + pInfo.Astrict[sele_toll][0];
						popup_param = pInfo.Astrict[sele_toll][1];
					} else {
						// The previous load list is kept so it can be compared once the toll list
						// replaces it.
						old_load = img_load;
						img_load = Info.tollLoad[sele_toll];
						count[0] = 0;
						newLoad = false;
						tishi();
						gameStateChangeTo(1, 2);
					}
				} else if(battlebut == BUTTONQB) {
					wq_back_state = 3;
					gameStateChangeTo(16, 2);
				}else if (battlebut == BUTTONWQ) {
				wq_back_state = 3;
				wq_xz = rms_npc[0][3];
				Wvalue(wq_xz);
				gameStateChangeTo(11, 2);
				}else if (battlebut == BUTTONSJ) {
					wq_back_state = 3;
					we_c = rms_npc[0][3];
					Winfo(we_c);
					if (rms_npc[0][12] == 0) {
						popup_id = 61;
					} else {
						gameStateChangeTo(12, 2);
					}
				}
			} else if (key == 6) {
				gameStateChangeTo(2, 2);
			}
		}
	}

	private void keyProcessScore(int key) {
		if (key == 4 || key == 5) {
			// Mode 0 opens slots 0 to 4 one per press and finishes on the sixth press. Mode 1
			// opens slots 0 to 2 and finishes on the third.
			if (count[7] == 0) {
				if (score_id > 4) {
					score_idx = true;// 完成
					calcLV();
				} else {
					count[13] = 0;
					scoreopen[score_id] = 2;
					score_id++;
				}
			} else if (count[7] == 1) {
				scoreopen[score_id] = 2;
				if (score_id >= 2) {
					score_idx = true;// 完成
					award(ChangeAward[score_level]);
				} else {
					score_id++;
				}
			}
		}
		// Key 5 both advances and commits: on the last slot the block above sets score_idx first,
		// so one press of 5 finishes and saves, while key 4 only finishes.
		if (key == 5 && score_idx == true) {
			popup_id = 63;
			if (count[7] == 0) {
				battleId = 0;
				// A stored score of 0 means no record yet. Otherwise a lower score_level replaces
				// the stored one, so lower is better.
				if (rms_score[rms_npc[0][3]][cur_toll] == 0) {
					rms_score[rms_npc[0][3]][cur_toll] = score_level;
					count[15] = 0;
				} else if (score_level < rms_score[rms_npc[0][3]][cur_toll]) {
					count[15] = 0;
					rms_score[rms_npc[0][3]][cur_toll] = score_level;
				}
				// The follow-up states 17 or 12 are requested after 29, so clearing or upgrading
				// screens come before returning.
				gameStateChangeTo(29, 2);
				if(isTongG){
					isTongG = false;
					gameStateChangeTo(17, 2);
				}else if (rms_npc[0][12] != 0) {
					if (iswaUp()) {
						wq_back_state = 2;
						gameStateChangeTo(12, 2);
					} else if (isqwUp() != -1) {
						we_c = isqwUp();
						Winfo(we_c);
						wq_back_state = 2;
						gameStateChangeTo(12, 2);
					}

				}
			} else if (count[7] == 1) {
				gameStateChangeTo(29, 2);
			}
		}
		writeRecord();
	}

	private void keyProcessMenu(int key) {
		switch (menuState) {
		case 0:
			if (O_O == 0) {
				if (key == 2 || key == 0) {
					O_O = 2;
					// Pages wrap over 0 to 6, so menuPage needs 7 rows of at least 5 entries. O_O
					// records the direction, and menu keys only act while it is 0.
					page--;
					if (page < 0) {
						page = 6;
					}
					for (int i = 0; i < 5; i++) {
						System.out.println(menuPage[page][i]);
					}
				} else if (key == 3 || key == 1) {
					O_O = 1;
					page++;
					if (page > 6) {
						page = 0;
					}
					for (int i = 0; i < 5; i++) {
						System.out.println(menuPage[page][i]);
					}
				} else if (key == 5 || key == 4) {
					if (buttonState == 6) {
						gameStateChangeTo(24, 2);
					} else if (buttonState == 0) {
						sele_toll = rms_npc[0][2] - 1;
						gameStateChangeTo(2, 2);
					} else if (buttonState == 1) {
						if (rms_npc[0][12] == 0) {
							popup_id = 74;
							if (key == 6) {
								gameStateChangeTo(0, 3);
								buttonState = 1;
							}
						} else {
							count[14] = 0;
							gameStateChangeTo(4, 3);
						}
					} else if (buttonState == 2) {
						gameStateChangeTo(1, 3);
						option_lock = 0;
					} else if (buttonState == 3) {

						gameStateChangeTo(2, 3);
						help_lock = 0;
					} else if (buttonState == 4) {
						gameStateChangeTo(3, 3);
						help_lock = 0;
					} else if (buttonState == 5) {

						writeRecord();
						logicListener.quitThread();

					}

				}
			}
			break;
		// 设定音乐音效
		case 1:
			if (key == 3) {
				soundLevel++;
				if (soundLevel > 2) {
					soundLevel = 0;
				}
				sound_key();

			} else if (key == 2) {
				soundLevel--;
				if (soundLevel < 0) {
					soundLevel = 2;
				}
				sound_key();
			} else if (key == 6) {
				// A lock of 0 returns to the title menu. Any other value returns to state 9 with a
				// matching button.
				if (option_lock == 0) {
					gameStateChangeTo(0, 3);
					buttonState = 2;
				} else {
					gameStateChangeTo(9, 2);
					buttonState = 10;
				}
			}
			break;
		// 游戏说明
		case 2:
			if (key == 2) {
				// help_c wraps over 0 to help_max, both ends included.
				if (help_c < 1) {
					help_c = help_max;
				} else {
					help_c--;
				}
			} else if (key == 3) {
				if (help_c >= help_max) {
					help_c = 0;
				} else {
					help_c++;
				}
			} else if (key == 6 || key == 7) {
				if (help_lock == 0) {
					gameStateChangeTo(0, 3);
					buttonState = 3;
				} else {
					gameStateChangeTo(9, 2);
					buttonState = 11;
				}
			}
			break;
		// 版权声明
		case 3:
			if (key == 2) {
				if (about_c < 1) {
					about_c = about_max;
				} else {
					about_c--;
				}
			} else if (key == 3) {
				if (about_c >= about_max) {
					about_c = 0;
				} else {
					about_c++;
				}
			} else if (key == 6 || key == 7) {
				if (about_lock == 0) {
					gameStateChangeTo(0, 3);
					buttonState = 4;
				} else {
					gameStateChangeTo(9, 2);
					buttonState = 11;
				}
			}
			break;
		case 4:
			if (key == 2) {
				// list_wc wraps over 0 to 4, and each change restarts the roll counters.
				if (list_wc == 0) {
					list_wc = 4;
				} else
					list_wc--;
				count[14] = 0;
				count[0] = 0;
				canRoll = false;
			} else if (key == 3) {
				if (list_wc == 4) {
					list_wc = 0;
				} else
					list_wc++;
				count[14] = 0;
				count[0] = 0;
				canRoll = false;
			}
			if (key == 6) {
				gameStateChangeTo(0, 3);
				buttonState = 1;
				canRoll = false;
			}
		}
	}

	public byte[] music_list;

	private void sound_key() {
		// soundLevel runs 0 to 2, and 0 silences. music_list is indexed by gameState, so it needs
		// one entry per state.
		if (soundLevel > 0 && soundLevel < 3) {
			soundPlay = true;
		} else {
			soundPlay = false;
			soundLevel = 0;
		}
		if (!soundPlay) {
			soundClose();
		} else {
			sound_id = music_list[gameState];
			createMusic(sound_id);
			soundPlay();
		}
	}

	private void keyProcessAffirmVoice(int key) {
		if (key == 5) {
			// This sets gameState directly rather than going through gameStateChangeTo.
			gameState = 1;
			count[0] = 0;
			soundPlay = true;
			soundLevel = 2;
		} else if (key == 6) {
			gameState = 1;
			count[0] = 0;
			soundPlay = false;
			soundLevel = 0;
		} else if (key == 14) {
			_orgGameState = gameState;
			soundStop();
		}

	}

	private void keyProcessAffirmUpgrade(int key) {

	}

	private void keyProcessAffirmExit(int key) {
		if (key == 5 || key == 4) {
			writeRecord();
			logicListener.quitThread();
		} else if (key == 6) {
			gameStateChangeTo(4, 0);
		}

	}

	private void keyProcessAffirmRestart(int key) {
		if (key == 2 || key == 3) {
			// affirm_sele toggles between 0 and 1, and 0 confirms.
			affirm_sele = (affirm_sele + 1) % 2;
		} else if (key == 4 || key == 5) {
			if (affirm_sele == 0) {
				// 将备份数据复制回去
				System.arraycopy(rms_npc_bak[0], 0, rms_npc[0], 0,
						rms_npc_bak[0].length);
				System.arraycopy(rms_npc_bak[1], 0, rms_npc[1], 0,
						rms_npc_bak[1].length);
				// 将成就复制回去
				System.arraycopy(Awards_bak, 0, Awards, 0, Awards_bak.length);
				// 初始化排名
				for (int i = 0; i < rms_score.length; i++) {
					for (int j = 0; j < rms_score[i].length; j++) {
						rms_score[i][j] = 0;
					}
				}
				writeRecord();
				// 游戏初始化
				oneal = null;
				sele_man = 0;
				sele_toll = 0;
				gameStateChangeTo(2, 0);
			} else {
				gameStateChangeTo(4, 2);
			}
		} else if (key == 6) {
			gameStateChangeTo(4, 2);
		}
	}

	private void keyProcessLoss(int key) {
		if (key == 5) {
			if (affirm_sele == 0) {
				initPlayerParams(rms_npc[0][1]);
				oneal.HP = oneal.maxHP;
				// Section 0 restarts at the toll's start point. Other sections use the saved
				// position, and sect_no is restored from old_sect afterwards.
				if (sect_no == 0) {
					oneal.x = pInfo.setOeal[sele_toll][0];
					oneal.y = pInfo.setOeal[sele_toll][1];
					oneal.dir_lr = pInfo.setOeal[sele_toll][2];
				} else {
					oneal.x = old_x;
					oneal.y = old_y;
				}
				sect_no = old_sect;
				enemy_id = -1;
				stop2stand(oneal);
				oneal.enable = true;
				runTaxis();
				setSectInfo(cur_toll, sect_no, true);
				initSectInfo(cur_toll, sect_no);
				gameStateChangeTo(5, 0);
			} else {
				gameStateChangeTo(4, 0);
				menuState = 0;
				buttonState = 0;
			}
		} else if (key == 6) {
			gameStateChangeTo(4, 0);
			menuState = 0;
			buttonState = 0;
		}
	}

	private void keyProcessPlay(int key) {
			if (runState != RUN_MOVE) {
				if (oneal.HP > 0) {
					// Inside a dialog only keys 2 and 3 reach the player.
					if (indialog == false || key == 2 || key == 3) {
						switch (key) {
						case -1:
							// With no key held, combo acts 9 to 11 drop to 26 to 28, so a later
							// key 4 can still continue the chain.
							if (oneal.curAct == 9) {
								oneal.act = 26;
							} else if (oneal.curAct == 10) {
								oneal.act = 27;
							} else if (oneal.curAct == 11) {
								oneal.act = 28;
							} else {
								oneal.act = 0;
							}
							break;
						case 0:
							oneal.act = 2;
							oneal.dir_ud = 1;
							if (oneal.curAct == 1) {
								oneal.curAct = 2;
							}
							if ((isRun)) {
								oneal.act = 4;
							}
							break;
						case 1:
							oneal.act = 2;
							oneal.dir_ud = 0;
							if (oneal.curAct == 1) {
								oneal.curAct = 2;
							}
							if ((isRun))
								oneal.act = 4;
							break;
						case 2:
							if (isRun) {
								oneal.act = 3;
							} else {
								oneal.act = 1;
							}
							// Facing stays fixed during attack acts and act 6.
							if (!inValue(oneal.curAct, act_att)) {
								if (oneal.curAct != 6) {
									oneal.dir_lr = 1;
								}
							}
							break;
						case 3:
							if (isRun) {
								oneal.act = 3;
							} else {
								oneal.act = 1;
							}
							if (!inValue(oneal.curAct, act_att)) {
								if (oneal.curAct != 6) {
									oneal.dir_lr = 0;
								}
							}
							break;
						case 4:
							// Each press of key 4 moves the combo one step, 9 to 10 to 11 to 12,
							// either from the attack act or from its released form.
							if (oneal.curAct == 9 || oneal.curAct == 26) {
								oneal.act = 10;
							} else if (oneal.curAct == 10 || oneal.curAct == 27) {
								oneal.act = 11;
							} else if (oneal.curAct == 11 || oneal.curAct == 28) {
								oneal.act = 12;
								if(gameState == 7 && CmtTech[1] !=0){
									tech[10] = 0;
									tech_id = -1;
									titleid = 14;
									CmtTech[1] = 0;
								}
							} else if (oneal.curAct == 3 || oneal.curAct == 4) {// 跑动攻击
								oneal.act = 18;
							} else {
								oneal.act = 9;
							}
							break;
						}
					}
				}
			}
	}

	public void returnToPauseLeft() {
		// Both locks are cleared so option and help screens go back to the title menu afterwards.
		gameStateChangeTo(9, 2);
		option_lock = 0;
		help_lock = 0;
	}

	/**
	 * 返回标题
	 */
	public void returnToMenu() {
		gameStateChangeTo(4, 0);
		menuState = 0;
		buttonState = 0;
		logicListener.clearMapData();
	}

	public void setKeyCode(int key) {
		this.key = key;
		isKeyRepeat = true;
		isKeyEnabled = true;
		keycount++;
	}

	public int keycount;

	public void clearKeyCode(int key) {
		keycount--;
		 isKeyRepeat = false;
		 isKeyEnabled = false;
		 // The key is cleared only if it matches the released one, so releasing an earlier key
		 // keeps a newer held key active.
		 if (this.key == key) {
		  this.key = -1;
		 }
	}

	public int[] scoreopen;
	boolean isRun;

	public void time_up() {
		// enemy[0] stands for the whole group, so the array must be non-empty. One call unfreezes
		// every enemy.
		if (enemy != null && !timebl && enemy[0].ding) {
			for (int i = 0; i < enemy.length; i++) {
				enemy[i].ding = false;
			}
			return;
		}
	}

}
