package com.galvelor.gamelib;

import android.content.Intent;

import cwa.qiyao.mengjiang3.CwaMainActivity;

public class GameLogic
{
	public GameLogicListener logicListener;

	boolean pressFlag;
	short[][] keyCode;
	short[][] qqCode;
	short[][] afferCode;
	short[][] pauseLeftCode;
	short[][] pauseRightCode;
	public int sele_toll, cur_toll, sect_no, stateChange;
	int[][] WeaponValue;
	int[][] WeaponInfo;
	private short[] img_load, old_load;
	byte delayTime;
	public int affirm_sele;
	public int[][] rms_npc;
	int ob;
	public int xl_xz, gl_xz;
	int gl_flag, gl_c, book_c;
	public int we_c, score_level;
	public int page;
	int help_lock, option_lock;

	public boolean newLoad;
	public int dialog_id, popup_id, popup_param, help_c;

	public int tx, ty;
	public Oneal oneal;

	boolean isKeyRepeat;

	public int gameState;
	int menuState;
	public int buttonState;
	int wq_xz;
	public int orgGameState;
	int wq_back_state;
	public int control;
	int battleId;
	public int[] count = new int[100];
	short[][] battleTollCode;
	short[][] menuCode;
	short[][] menuPage;
	short[][] bookCode;
	short[][] battleCode;
	int key;
	public boolean isOnTouch, isFirstTouch;
	public int rockerBX, rockerBY, rockerSX, rockerSY, rockerBR;
	byte rockerDir;
	int rockerBX1, rockerBY1, rockerSX1, rockerSY1;

	public void pointerPressed(int touchX, int touchY)
	{
		if (gameState == 3) {
			// An open popup or dialog takes every touch in the main area as key 14 before any
			// button below is tested.
			if ((popup_id != -1 || dialog_id != -1)
					&& isInRectArea(keyCode[0], touchX, touchY)) {
				setKeyCode(14);
				return;
			}
			if (isInRectArea(battleTollCode[0], touchX, touchY)) {
				wq_back_state = 3;
				gameStateChangeTo(16, 2);
			} else if (isInRectArea(battleTollCode[1], touchX, touchY)) {
				wq_back_state = 3;
				wq_xz = rms_npc[0][3];
				Wvalue(wq_xz);
				gameStateChangeTo(11, 2);
			} else if (isInRectArea(battleTollCode[2], touchX, touchY)) {
				wq_back_state = 3;
				we_c = rms_npc[0][3];
				Winfo(we_c);
				// When rms_npc[0][12] is 0, popup 61 is shown instead of entering state 12.
				if (rms_npc[0][12] == 0) {
					popup_id = 61;
				}else 
					gameStateChangeTo(12, 2);
			} else if (isInRectArea(battleTollCode[3], touchX, touchY)) {
				we_c = rms_npc[0][3];
				// the level requirement of the selected toll is not met yet
				if (pInfo.Astrict[sele_toll][0] != -1
						&& rms_npc[0][pInfo.Astrict[sele_toll][0] + 7] < pInfo.Astrict[sele_toll][1]) {
					popup_id = pInfo.Astrict[sele_toll][0] + 64;
					popup_param = pInfo.Astrict[sele_toll][1];
				}else{
					// The previous load list is kept in old_load before the toll's own list
					// replaces it. count[0] restarts load progress.
					old_load = img_load;
					img_load = Info.tollLoad[sele_toll];
					count[0] = 0;
					newLoad = false;
					tishi();
					gameStateChangeTo(1, 2);
				}
			} else if (isInRectArea(battleTollCode[4], touchX, touchY)) {
				gameStateChangeTo(2, 2);
			}
			return;
		}
		if (gameState == 2) {
			if ((popup_id != -1 || dialog_id != -1)
					&& isInRectArea(keyCode[0], touchX, touchY)) {
				setKeyCode(14);
				return;
			}
			// Tabs 3..6 only switch battleId and return. The remaining hit areas depend on which
			// tab is active.
			if (isInRectArea(battleCode[3], touchX, touchY)) {
				battleId = 0;
				return;
			} else if (isInRectArea(battleCode[4], touchX, touchY)) {
				battleId = 1;
				return;
			} else if (isInRectArea(battleCode[5], touchX, touchY)) {
				battleId = 2;
				return;
			} else if (isInRectArea(battleCode[6], touchX, touchY)) {
				battleId = 3;
				return;
			} else if (isInRectArea(battleCode[7], touchX, touchY)) {
				setKeyCode(5);
				return;
			} else if (isInRectArea(battleCode[8], touchX, touchY)) {
				setKeyCode(6);
				return;
			}
			switch (battleId) {
			case 0:
				if (isInRectArea(battleCode[0], touchX, touchY)) {
					setKeyCode(0);
				} else if (isInRectArea(battleCode[1], touchX, touchY)) {
					setKeyCode(1);
				} else if (isInRectArea(battleCode[2], touchX, touchY)) {
					setKeyCode(4);
				}
				break;
			case 1:
				if (isInRectArea(battleCode[9], touchX, touchY)) {
					xl_xz = 0;
					setKeyCode(4);
				} else if (isInRectArea(battleCode[10], touchX, touchY)) {
					xl_xz = 1;
					setKeyCode(4);
				} else if (isInRectArea(battleCode[11], touchX, touchY)) {
					xl_xz = 2;
					setKeyCode(4);
				} else if (isInRectArea(battleCode[12], touchX, touchY)) {
					xl_xz = 3;
					setKeyCode(4);
				} else if (isInRectArea(battleCode[13], touchX, touchY)) {
					xl_xz = 4;
					setKeyCode(4);
				}

				break;
			case 2:
				if (isInRectArea(battleCode[14], touchX, touchY)) {
					count[5] = 0;
					setKeyCode(4);
				} else if (isInRectArea(battleCode[15], touchX, touchY)) {
					count[5] = 1;
					setKeyCode(4);
				}
				break;
			case 3:
				if (isInRectArea(battleCode[16], touchX, touchY)) {
					gl_xz = 0;
					setKeyCode(4);
				} else if (isInRectArea(battleCode[17], touchX, touchY)) {
					gl_xz = 1;
					setKeyCode(4);
				} else if (isInRectArea(battleCode[18], touchX, touchY)) {
					gl_xz = 2;
					setKeyCode(4);
				} else if (isInRectArea(battleCode[19], touchX, touchY)) {
					gl_xz = 3;
					setKeyCode(4);
				}
				break;
			}
			return;
		}
		if (gameState == 14) {
			if ((popup_id != -1 || dialog_id != -1)
					&& isInRectArea(keyCode[0], touchX, touchY)) {
				setKeyCode(14);
				return;
			}
			if (isInRectArea(bookCode[0], touchX, touchY)) {
				setKeyCode(2);
			} else if (isInRectArea(bookCode[1], touchX, touchY)) {
				setKeyCode(3);
			} else if (isInRectArea(bookCode[2], touchX, touchY)) {
				setKeyCode(6);
			} else if (isInRectArea(bookCode[3], touchX, touchY)) {
				ob = 0;
				setKeyCode(4);
			} else if (isInRectArea(bookCode[4], touchX, touchY)) {
				ob = 1;
				setKeyCode(4);
			} else if (isInRectArea(bookCode[5], touchX, touchY)) {
				ob = 2;
				setKeyCode(4);
			} else if (isInRectArea(bookCode[6], touchX, touchY)) {
				ob = 3;
				setKeyCode(4);
			} else if (isInRectArea(bookCode[7], touchX, touchY)) {
				ob = 4;
				setKeyCode(4);
			}
			return;
		}
		if (gameState == 10) {
			if ((popup_id != -1 || dialog_id != -1)
					&& isInRectArea(keyCode[0], touchX, touchY)) {
				setKeyCode(14);
				return;
			}
			if (isInRectArea(pauseRightCode[0], touchX, touchY)) {
				wq_back_state = gameState;
				we_c = rms_npc[0][3];
				if (rms_npc[0][12] == 0) {
					popup_id = 61;
				}else 
					gameStateChangeTo(12, 0);
			} else if (isInRectArea(pauseRightCode[1], touchX, touchY)) {
				gameStateChangeTo(13, 2);
			} else if (isInRectArea(pauseRightCode[2], touchX, touchY)) {
				gameStateChangeTo(14, 2);
			} else if (!isInRectArea(pauseRightCode[3], touchX, touchY)
					&& isInRectArea(pauseRightCode[4], touchX, touchY)) {
				gameStateChangeTo(5, 2);
			}
			return;
		}
		if (gameState == 31) {
			if ((popup_id != -1 || dialog_id != -1)
					&& isInRectArea(keyCode[0], touchX, touchY)) {
				setKeyCode(14);
			} else if (isInRectArea(qqCode[0], touchX, touchY)) {
				Intent intent = new Intent(CwaMainActivity.getContextInstance(),
						MoreGameActivity.class);
				CwaMainActivity.getInstance().startActivity(intent);
				return;
			}
		}
		if (gameState == 9) {
			if ((popup_id != -1 || dialog_id != -1)
					&& isInRectArea(keyCode[0], touchX, touchY)) {
				setKeyCode(14);
			} else if (isInRectArea(qqCode[0], touchX, touchY)) {
				Intent intent = new Intent(CwaMainActivity.getContextInstance(),
						MoreGameActivity.class);
				CwaMainActivity.getInstance().startActivity(intent);
			} else if (!isInRectArea(qqCode[1], touchX, touchY)
					&& !isInRectArea(qqCode[2], touchX, touchY)) {
				if (isInRectArea(pauseLeftCode[0], touchX, touchY)) {
					gameStateChangeTo(orgGameState, 2);
				} else if (isInRectArea(pauseLeftCode[1], touchX, touchY)) {
					gameStateChangeTo(4, 2);
					menuState = 1;
					option_lock = 1;
				} else if (isInRectArea(pauseLeftCode[2], touchX, touchY)) {
					gameStateChangeTo(4, 2);
					menuState = 2;
					help_lock = 1;
					help_c = 0;
				} else if (isInRectArea(pauseLeftCode[3], touchX, touchY)) {
					writeRecord();
					returnToMenu();
				}
			}
			return;
		}
		if (gameState == 24) {
			if (isInRectArea(afferCode[0], touchX, touchY)) {
				affirm_sele = 0;
				setKeyCode(5);
			} else if (isInRectArea(afferCode[1], touchX, touchY)) {
				affirm_sele = 1;
				setKeyCode(5);
			}
			return;
		}
		if (gameState == 4 && menuState == 0) {
			if ((popup_id != -1 || dialog_id != -1)
					&& isInRectArea(keyCode[0], touchX, touchY)) {
				setKeyCode(14);
			} else {
				if (isInRectArea(qqCode[0], touchX, touchY)) {
					System.out.println("执行more按键-------------");
					Intent intent = new Intent(CwaMainActivity.getContextInstance(),
							MoreGameActivity.class);
					CwaMainActivity.getInstance().startActivity(intent);
					return;
				}
				if (isInRectArea(qqCode[1], touchX, touchY)
						|| isInRectArea(qqCode[2], touchX, touchY))
					return;
				if (isInRectArea(menuCode[0], touchX, touchY)) {
					setKeyCode(0);
					return;
				} else if (isInRectArea(menuCode[1], touchX, touchY)) {
					// menuPage[page] maps the five on-screen slots to the button ids of the
					// current page.
					buttonState = menuPage[page][0];
					setKeyCode(5);
					return;
				} else if (isInRectArea(menuCode[2], touchX, touchY)) {
					buttonState = menuPage[page][1];
					setKeyCode(5);
					return;
				} else if (isInRectArea(menuCode[3], touchX, touchY)) {
					buttonState = menuPage[page][2];
					setKeyCode(5);
					return;
				} else if (isInRectArea(menuCode[4], touchX, touchY)) {
					buttonState = menuPage[page][3];
					setKeyCode(5);
					return;
				} else if (isInRectArea(menuCode[5], touchX, touchY)) {
					buttonState = menuPage[page][4];
					setKeyCode(5);
					return;
				} else if (isInRectArea(menuCode[6], touchX, touchY)) {
					setKeyCode(1);
					return;
				}
			}
		}
		// Battle states 5, 6 and 7 use on-screen keys and the rocker; all other states use menu
		// keys and tap-to-confirm.
		if (gameState != 5 && gameState != 6 && gameState != 7) {
			if (isInRectArea(menuCode[8], touchX, touchY)) {
				setKeyCode(2);
			} else if (isInRectArea(menuCode[9], touchX, touchY)) {
				setKeyCode(3);
			} else if (isInRectArea(keyCode[1], touchX, touchY)) {
				setKeyCode(5);
			} else if (isInRectArea(keyCode[2], touchX, touchY)) {
				setKeyCode(6);
			} else if (isInRectArea(keyCode[0], touchX, touchY) && popup_id != -1) {
				setKeyCode(14);
			} else if (isInRectArea(keyCode[0], touchX, touchY)) {
				tx = touchX;
				ty = touchY;
				// In state 2, and in state 4 with menuState 0, taps in the main area do not set
				// pressFlag, because their buttons were already handled above.
				if (gameState != 4 && gameState != 2) {
					pressFlag = true;
				} else if (menuState != 0) {
					pressFlag = true;
				}
			}
		} else {
			if ((popup_id != -1 || dialog_id != -1)
					&& isInRectArea(keyCode[0], touchX, touchY)) {
				setKeyCode(14);
				return;
			}
			if (isInRectArea(keyCode[1], touchX, touchY)) {
				setKeyCode(5);
			} else if (isInRectArea(keyCode[7], touchX, touchY)) {
				setKeyCode(6);
			} else if (isInRectArea(keyCode[3], touchX, touchY)) {
				setKeyCode(13);
			} else if (isInRectArea(keyCode[4], touchX, touchY)) {
				setKeyCode(11);
			} else if (isInRectArea(keyCode[5], touchX, touchY)) {
				setKeyCode(10);
			} else if (isInRectArea(keyCode[6], touchX, touchY)) {
				setKeyCode(4);
			} else if (isInRectArea(keyCode[0], touchX, touchY)) {
				tx = touchX;
				ty = touchY;
				rockerSX = touchX;
				rockerSY = touchY;
				isOnTouch = true;
				// The rocker base is fixed only at the first press after a release.
				if (isFirstTouch) {
					rockerBX = touchX;
					rockerBY = touchY;
					rockerBX1 = touchX;
					rockerBY1 = touchY;
					isFirstTouch = false;
				}
			}
		}
	}

	/**
	 * Maps the touch point (sx, sy) against the rocker base (bx, by) onto a 3x3 grid with a dead
	 * zone of rec / 6 per axis. 0, 1, 2 are the upper row (left, middle, right), 3, 4, 5 the
	 * middle row and 6, 7, 8 the lower row, with 4 as centre. With rec = 70 the dead zone is 11 px
	 * in integer division. A difference of exactly rec / 6 on an axis fails every strict test and
	 * ends in the final branch, which returns 4.
	 */
	public byte rockerDir(int sx, int sy, int bx, int by, int rec)
	{
		if (bx - sx > rec / 6 && by - sy > rec / 6)
		{
			return 0;
		}
		else if (Math.abs(bx - sx) < rec / 6 && by - sy > rec / 6)
		{
			return 1;
		}
		else if (sx - bx > rec / 6 && by - sy > rec / 6)
		{
			return 2;
		}
		else if (bx - sx > rec / 6 && Math.abs(by - sy) < rec / 6)
		{
			return 3;
		}
		else if (Math.abs(bx - sx) < rec / 6 && Math.abs(by - sy) < rec / 6)
		{
			return 4;
		}
		else if (sx - bx > rec / 6 && Math.abs(by - sy) < rec / 6)
		{
			return 5;
		}
		else if (bx - sx > rec / 6 && sy - by > rec / 6)
		{
			return 6;
		}
		else if (Math.abs(bx - sx) < rec / 6 && sy - by > rec / 6)
		{
			return 7;
		}
		else if (sx - bx > rec / 6 && sy - by > rec / 6)
		{
			return 8;
		}
		else
		{
			return 4;
		}
	}

	public void pointerDragged(int touchX, int touchY)
	{
		isFirstTouch = false;
		// tx = ty = 0 means no active press; pointerReleased sets this. A press at exactly (0, 0)
		// is therefore also ignored for dragging.
		if (tx != 0 || ty != 0)
		{
			int rockerS_RX = touchX - tx;
			int rockerS_RY = touchY - ty;
			int x = Math.abs(touchX - tx), y = Math.abs(touchY - ty);
			// Moves of 10 px or less on both axes are ignored. tx / ty are reset after each
			// accepted move, so swipe deltas are measured step by step, not from the first touch.
			if (x > 10 || y > 10)
			{
				rockerSX = touchX;
				rockerSY = touchY;
				rockerSX1 = touchX;
				rockerSY1 = touchY;
				// 关于摇杆
				if (oneal != null)
				{
					// Direction is computed from the rockerS*1 / rockerB*1 copies because rockerSX
					// / rockerSY are overwritten below with the clamped knob position for drawing.
					Oneal.rockerDir1 = rockerDir(rockerSX1, rockerSY1,
							rockerBX1, rockerBY1, 70);
					switch (Oneal.rockerDir1)// 摇杆方向
					{
					case 0:
						setKeyCode(2);
						// Clamps the drawn knob to the base edge: 21 px on each axis for diagonals
						// (3 * 7) and 30 px for straight directions (3 * 10).
						rockerSX = rockerBX - 3 * 7;
						rockerSY = rockerBY - 3 * 7;
						control(touchX, touchY);
						break;
					case 1:
						setKeyCode(0);
						rockerSY = rockerBY - 3 * 10;
						control(touchX, touchY);
						break;
					case 2:
						setKeyCode(3);
						rockerSX = rockerBX + 3 * 7;
						rockerSY = rockerBY - 3 * 7;
						control(touchX, touchY);
						break;
					case 3:
						setKeyCode(2);
						rockerSX = rockerBX - 3 * 10;
						control(touchX, touchY);
						break;
					case 4:
						// The centre sets key to -1 directly instead of calling clearKeyCode. The
						// held direction is dropped without the clear path running.
						key = -1;
						rockerSX = rockerBX;
						rockerSY = rockerBY;
						break;
					case 5:
						setKeyCode(3);
						rockerSX = rockerBX + 3 * 10;
						control(touchX, touchY);
						break;
					case 6:
						setKeyCode(2);
						rockerSX = rockerBX - 3 * 7;
						rockerSY = rockerBY + 3 * 7;
						control(touchX, touchY);
						break;
					case 7:
						setKeyCode(1);
						rockerSY = rockerBY + 3 * 10;
						control(touchX, touchY);
						break;
					case 8:
						setKeyCode(3);
						rockerSX = rockerBX + 3 * 7;
						rockerSY = rockerBY + 3 * 7;
						control(touchX, touchY);
						break;
					}
				}

				pressFlag = false;
				tx = touchX;
				ty = touchY;
				// Outside battle states 5, 6 and 7, a swipe emits at most one direction key every
				// 3 update ticks. In battle, delayTime is set to 0, so there is no throttle. Equal
				// x and y give no key.
				if (delayTime <= 0)
				{
					if (gameState != 5 && gameState != 6 && gameState != 7)
					{
						if (x > y)
						{
							if (rockerS_RX > 0)
							{
								setKeyCode(3);
							}
							else
							{
								setKeyCode(2);
							}
						}
						else if (x < y)
						{
							if (rockerS_RY > 0)
							{
								setKeyCode(1);
							}
							else
							{
								setKeyCode(0);
							}
						}
					}
					if (gameState != 5 && gameState != 6 && gameState != 7)
					{
						delayTime = 3;
					}
					else
					{
						delayTime = 0;
					}
				}
			}
		}
	}

	/**
	 * Once the finger is more than 50 px from the base on an axis, the base is pulled along to
	 * stay rockerBR behind the finger. For example, a finger at y = 300 above the base moves the
	 * base to 300 + rockerBR. The knob is then re-clamped 30 px from the new base.
	 */
	private void control(int touchX, int touchY)
	{
		if (rockerSY1 < rockerBY1 - 50)
		{
			rockerBY = rockerBR + touchY;
			rockerBY1 = rockerBR + touchY;
			rockerSY = rockerBY - 3 * 10;
		}
		if (rockerSY1 > rockerBY1 + 50)
		{
			rockerBY = touchY - rockerBR;
			rockerBY1 = touchY - rockerBR;
			rockerSY = rockerBY + 3 * 10;
		}
		if (rockerSX1 < rockerBX1 - 50)
		{
			rockerBX = rockerBR + touchX;
			rockerBX1 = rockerBR + touchX;
			rockerSX = rockerBX - 3 * 10;
		}
		if (rockerSX1 > rockerBX1 + 50)
		{
			rockerBX = touchX - rockerBR;
			rockerBX1 = touchX - rockerBR;
			rockerSX = rockerBX + 3 * 10;
		}
	}

	public void pointerReleased(int touchX, int touchY)
	{
		// A press that never turned into a drag counts as a tap and emits key 4. Otherwise the key
		// held by the rocker or a swipe is released.
		if (pressFlag)
		{
			setKeyCode(4);
			pressFlag = false;
		}
		else
		{
			clearKeyCode(key);
		}
		// Rearms the rocker so the next press re-anchors the base where the finger lands.
		isFirstTouch = true;
		isOnTouch = false;
		tx = 0;
		ty = 0;
	}

	/**
	 * code holds {x, y, w, h}. Both edges are inclusive, so a width of w covers w + 1 pixels.
	 * Where rectangles touch, the earlier branch in the caller wins.
	 */
	private boolean isInRectArea(short[] code, int touchX, int touchY)
	{
		final byte co_x = 0;
		final byte co_y = 1;
		final byte co_w = 2;
		final byte co_h = 3;
		if (touchX >= code[co_x] && touchX <= code[co_x] + code[co_w]
				&& touchY >= code[co_y] && touchY <= code[co_y] + code[co_h])
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * code holds {cx, cy, r}; a point on the circle itself counts as inside.
	 */
	public boolean isInCircelArea(short[] code, int touchX, int touchY)
	{
		final byte co_x = 0;
		final byte co_y = 1;
		final byte co_r = 2;
		int xx = Math.abs(touchX - code[co_x]);
		int yy = Math.abs(touchY - code[co_y]);
		if (xx * xx + yy * yy <= code[co_r] * code[co_r])
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	void updateDelayTime()
	{
		if (delayTime > 0)
		{
			delayTime--;
		}
		// Key 4 is cleared on the next tick, so it acts as a one-tick pulse rather than a held
		// key.
		if (key == 4)
		{
			clearKeyCode(key);
		}
	}

	public void update()
	{
		// Repeated keys are processed before counters advance and before delayTime is decremented.
		if (isKeyRepeat)
		{
			keyProcess();
		}
		buildCount();
		updateDelayTime();
	}

	public void buildGraphics()
	{
		// 绘制底层
		switch (gameState)
		{
		case 0:
			gameLogoData();
			break;
		case 1:
			gameLoadData();
			break;
		case 4:
			gameMenuData();
			break;
		case 5:
			gameBattleRunData();
			break;
		case 7:
			gameBattleRunData();
			break;
		case 6:
			gameDuelRunData();
			break;
		case 2:
			gameBattleMain();
			break;
		case 8:
			gameCmtMain();
			break;
		case 9:
			gamePauseLeftData();
			break;
		case 10:
			gamePauseRightData();
			break;
		case 11:
			gameWeaponChange();
			break;
		case 12:
			gameweaponup();
			break;
		case 13:
			gameOnealProp();
			break;
		case 14:
			gameOnealBook();
			break;
		case 15:
			gameOnealGl();
			break;
		case 16:
			gamegen();
			break;
		case 17:
			gameWinData();
			break;
		case 18:
			gameThankData();
			break;
		case 20:
			gameScoreData();
			break;
		case 21:
			gameLossData();
			break;
		case 3:
			gameSelectBattleTollData();
			break;
		case 27:
			gameLittleMapData();
			break;
		case 28:
			gameStartData();
			break;
		case 31:
			logicListener.missionDataToPaint(sele_toll);
			break;
		case 29:
			gameListData();
			break;
		case 30:
			gameDreamData();
			break;
		case 22:
			gameAffirmVoiceData();
			break;
		case 23:
			gameAffirmResetData();
			break;
		case 24:
			gameAffirmRestartData();
			break;
		case 26:
			gameAffirmExitData();
			break;
		case 33:
			gameExitData();
			break;
		}
		logicListener.qieping();

		// Popups are drawn only when no state transition is in progress.
		if (stateChange == 0)
		{// 绘制窗口遮罩层
			logicListener.drawPopupInfo(popup_id, popup_param);
		}
	}

	public void gameDreamData() {
		logicListener.drawGameDream();
	}

	public void gameListData() {
		logicListener.drawGameList(rms_npc[0][3], cur_toll, score_level);
	}

	public void gameOnealGl() {
		logicListener.drawGameOnealGl(gl_flag, gl_c);
	}

	public void gameCmtMain() {
		logicListener.drawGameCmtMain();
	}

	public void gamegen() {
		logicListener.drawGen();
	}

	public void gameweaponup() {
		logicListener.drawWeaponUp(we_c, rms_npc[0][we_c + 7], WeaponInfo);
	}

	public void gameOnealBook() {
		logicListener.drawOnealBook(ob, book_c);
	}

	public void gameOnealProp() {
		logicListener.drawOnealProp();
	}

	public void gameWeaponChange() {
		logicListener.drawWeaponChage(WeaponValue, wq_xz);
	}

	public void gameStartData() {
		logicListener.startDataToPaint();
	}

	public void gameBattleMain() {
		logicListener.BattleDataToPaint(battleId);
	}

	public void gameThankData() {
		logicListener.thanksDataToPaint();
	}

	public void gameLittleMapData() {
		logicListener.littleMapDataToPaint(cur_toll, sect_no, control);
	}

	public void gameAffirmVoiceData() {
		logicListener.affirmVoiceDataToPaint(affirm_sele);
	}
}
