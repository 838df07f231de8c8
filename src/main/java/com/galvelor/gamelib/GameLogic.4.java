package com.galvelor.gamelib;
import java.util.Random;

/**
 *  游戏的逻辑类
 *
 */
public class GameLogic
{
	public int count[]=new int[100];//游戏中各种数值
	public boolean soundPlay=true;//是否开启声音设置
	public int soundLevel=2;//声音级别
	int key;//动作
	boolean isKeyEnabled;//按键是否可用	
	public int gameState;//游戏的状态 
	int menuState;//主界面菜单的状态
	public int buttonState;	//各界面菜单的动作
	int help_lock,option_lock;//上锁
	public int help_c;//帮助的分页
	public Random random;
	public int orgGameState,orgButtonState;	
	public int sele_toll;
	private int sele_toll_mx;
	
	public byte RUN_NORMAL;
	public byte runState; // 当前运行状态;
	public boolean canMoveSect;
	public int sect_no;
	public int bx,by;//人的坐标
	public int stateChange;
	private short img_load[];
	private short old_load[];
	public int enemy_id;
	public int affirm_sele;//清除记录对话框的状态

	public int rms_npc[][]; //玩家数据,敌人数据,证物,心魔

	public int dander;
	public int dander_mx;
	public int down_black;
	public int score_id;
	public int score_level;
	public int vibrant;//震动
	public int state_sele;
	public int state_sele_mx;//state_sele菜单
	public int sound_id;
	public int dialog_id;
	public int dialog_id_count;
	public int dialog_id_index;
	public boolean indialog;
	public boolean isCheat;//作弊模式
	public boolean super_mod;
	public byte act_list[][];
	public int popup_id;
	public int popup_param;
	public boolean up_hp;
	public int _orgGameState;
	public boolean newLoad;
	int battleId;	
	public byte BUTTONWQ;//用武器
	public byte BUTTONSJ;//升级
	public byte BUTTONKS;//开始	
	public int battlebut;	
	public int titleid;	
	int wq_max;
	int wq_xz;	
	int wq_cg;//武器已选
	public int xdt_x,xdt_y;
	public byte tech[];
	public int tech_id;
	public byte CmtTech[];
	int techCount;
	public int toll_c;
	public int toll_max;
	public int we_c;//武器
	long time_start; //延迟开始
	public int TIPS_STATE;
	int tipsXID;
	int gl_flag;
	public boolean bool;
	int gl_c;
	int orgGlState;
	int book_c,ob;//观书页,tab键
	public int xl_ww;//训练
	public int xl_xz;
	public int gl_xz;
	public boolean timebl;
	public Oneal oneal;
	public Oneal enemy[];//敌人
	public int taxis[][];//地图控制
	int deulLV;//修炼时敌人的等级
	public boolean isrs;
	public GameLogicListener logicListener;
	public void gameAffirmResetData()
	{
		logicListener.affirmResetDataToPaint(affirm_sele);
	}
	public void gameAffirmRestartData()
	{		
		logicListener.affirmRestartDataToPaint(affirm_sele);
	}
	public void gameAffirmExitData()
	{
		logicListener.affirmExitDataToPaint(affirm_sele);
	}

	public void gameLogoData()
	{
		logicListener.logoDataToPaint(0);
	}

	public void gameMenuData()
	{
		logicListener.menuDataToPaint(menuState,buttonState);
	}

	public void gameLoadData()
	{
		logicListener.loadDataToPaint(img_load.length);
	}

	public void gameBattleRunData()
	{
        logicListener.runBattleDataToPaint(taxis,
                                      vibrant,
                                      bx,
                                      by,
                                      canMoveSect,
                                      TIPS_STATE,
                                      enemy_id,
                                      dialog_id,
                                      	titleid, 
                                        down_black);
	}

	public void gameDuelRunData()
	{		  
        logicListener.runDuelDataToPaint(taxis,
                                         vibrant,
                                         bx,
                                         by,
                                         up_hp,
                                         enemy_id,
                                         TIPS_STATE,
                                         down_black,
                                         sect_no);
	}
	public void gameLossData()
	{
		logicListener.lossDataToPaint(affirm_sele);
	}
	private void gameScoreData()
	{
		logicListener.scoreDataToPaint(score_id, score_level);
	}

	private void gameWinData()
	{
		logicListener.winDataToPaint();
	}

	public void gameSelectBattleTollData()
	{
		logicListener.selectBattleTollDataToPaint(sele_toll);
	}

	public void gamePauseLeftData()
	{
		logicListener.pauseLeftDataToPaint(buttonState);
	}

	public void gamePauseRightData()
	{
		logicListener.pauseRightDataToPaint(state_sele);
	}

	public void gameExitData()
	{
		logicListener.exitDataToPaint();
	}
	
	public void keyProcess()
	{
		if (isKeyEnabled)
		{
			if (stateChange > 0)
			{   //不处理事件
				return;
			}
			// Key input is consumed here: the flag stays set only for key 4 on the little map with
			// no popup open, so every other key needs isKeyEnabled to be set again before it is
			// handled.
			isKeyEnabled=(gameState==27&&key==4&&popup_id<0);
			// While a popup is open, keys never reach the per-state handlers below; only keys 14,
			// 5 and 6 close it.
			if (popup_id >= 0)
			{
				if (!isKeyEnabled||gameState==27)
				{
					if (key == 14 || key == 5
							|| key == 6)
					{
						popup_id = -1;
						
						// Closing a popup clears the current tech flag. tech_id is kept only when
						// it is 1, so that entry stays selected after its flag is cleared.
						if (tech_id != -1)
						{
							if (tech[tech_id] != 0)
							{
								tech[tech_id] = 0;
								if (tech_id != 1)
								{
									tech_id = -1;
								}
							}
						}						
						if (gameState == 7
								&& sect_no == 0)
						{
							// Only the first nonzero CmtTech entry of section 0 is cleared per
							// close, so entries 0, 1 and 2 are cleared in order by three separate
							// closes.
							if (CmtTech[0] != 0)
							{
								CmtTech[0] = 0;
							}
							else if (CmtTech[1] != 0)
							{
								CmtTech[1] = 0;
							}
							else if (CmtTech[2] != 0)
							{
								CmtTech[2] = 0;
							}
						}
						else
						{
							if (gameState == 7
									&& sect_no == 1)
							{
								if (CmtTech[3] != 0)
								{
									CmtTech[3] = 0;
								}
							}
							else if (gameState == 7
									&& sect_no == 2)
							{
								if (CmtTech[4] != 0)
								{
									CmtTech[4] = 0;
								}
							}
						}
					}
				}
			}
			else
			{
				switch (gameState)
				{
				case 2:
					keyGameBattle(key);
					break;
				case 3:
					keyProcessSelectBattleToll(key);
					break;
				case 4:
					keyProcessMenu(key);
					break;
				case 5:
					keyProcessRun(key);
					break;
				case 6:
					keyProcessRun(key);
					break;
				case 7:
					keyProcessRun(key);
					break;
				case 8:
					if (key == 6)
					{
						writeRecord();
						battleId=0;
						gameStateChangeTo(2, 0);
					}
					if (key == 6)
					{
						writeRecord();
						gameStateChangeTo(2, 0);
						battleId=0;
					}		
					break;
				case 9:
					keyProcessPauseLeft(key);
					break;
				case 10:
					keyProcessPauseRight(key);
					break;
				case 11:
					keyGameWeaponC(key);
					break;
				case 12:
					keyGameWeaponUp(key);
					break;
				case 13:
					keyGameOnealProp(key);
					break;
				case 14:
					keyGameOnealBook(key);
					break;
				case 15:
					keyGameOnealGl(key);
					break;
				case 16:
					keyGameGen(key);
					break;
				case 17:
					if (key == 4)
					{
						gameStateChangeTo(18, 0);
					}
					System.out.println("key=" + key);
					break;
				case 18:
					if (key == 4)
					{
						gameStateChangeTo(4, 2);
					}
					break;
				case 20:
					keyProcessScore(key);
					break;
				case 21:
					keyProcessLoss(key);
					break;
				case 22:
					keyProcessAffirmVoice(key);
					break;
				case 24:
					keyProcessAffirmRestart(key);
					break;
				case 25:
					keyProcessAffirmUpgrade(key);
					break;
				case 26:
					keyProcessAffirmExit(key);
					break;
				case 27:
					keyProcessLittleMap(key);
					break;
				case 28:
					if (key == 4)
					{
						gameStateChangeTo(4, 0);						
						menuState=0;
						// When isrs is set, the menu reopens on button 6 instead of the saved
						// button.
						if(isrs){
							buttonState=6;
						}else{
							buttonState=orgButtonState;
						}
					}
					break;	
				case 29:
					keyGameList(key);
					break;
				case 30:
					if (key == 6)
					{
						gameStateChangeTo(20, 2);					
					}
					break;
				case 31:
					if (key == 4||key == 5)
					{
						isKeyEnabled=false;
						// Key input stays disabled while the earlier state and its music are
						// restored. Playback starts only when the sound level is above 0.
						gameStateChangeTo(_orgGameState, 2);	
						createMusic(sound_id);
						if(soundLevel>0){
							soundPlay();
						}
					}
					break;
				case 33:
					keyProcessExit(key);
					break;
				default:
					break;
				}
			}
		}
	}   
    private void keyProcessExit(int key)
    {
        // Key 6 saves and then quits. Key 5 quits without saving and sets bool.
        if (key == 6)
        {
            writeRecord();
            logicListener.quitThread();
        }
        else if(key==5)
        {
            bool = true;
            logicListener.quitThread();
        } 
    }
	private void keyGameList(int key)
	{
		if(key==6)
		{
			gameStateChangeTo(2, 0);
		}
	}
	
	private void keyGameGen(int key)
	{
		if(key==0 || key==2)
		{
			// toll_c wraps within 0..toll_max. Confirming on the last page resets it to 0 and
			// moves to state 3.
			toll_c=toll_c!=0?toll_c-1:toll_max;
		}
		else if(key==1 || key==3)
		{
			toll_c=toll_c!=toll_max?toll_c+1:0;
		}
		else if(key==4 || key==5)
		{
			if(toll_c!=toll_max)
			{
				toll_c++;
			}
			else
			{
				toll_c=0;
				gameStateChangeTo(3, 2);
			}
		}
	}	
	
	private void keyGameWeaponUp(int key)
	{
		// A weapon level of 0 means the weapon is not owned, so it cannot be upgraded.
		if((key==4 || key==5) &&
		   rms_npc[0][7+we_c]==0)
		{
			popup_id=6;
			popup_param=we_c;
		}
		else if((key==4 || key==5) &&
		   		rms_npc[0][7+we_c]!=0)
		{
			// Upgrade cost grows with the current level L. For example, L=3 with we_c=2 gives
			// agi=4 and mpp=11, and L=3 with we_c=4 gives agi=3 and mpp=15.
			int agi,mpp;
			if(we_c==0)
			{
				agi=rms_npc[0][7+we_c]*1;
				mpp=rms_npc[0][7+we_c]*2;
			}
			else if(we_c==1)
			{
				agi=rms_npc[0][7+we_c]*1;
				mpp=rms_npc[0][7+we_c]*3;	
			}
			else if(we_c==2)
			{
				agi=rms_npc[0][7+we_c]*1+1;
				mpp=rms_npc[0][7+we_c]*3+2;	
			}
			else if(we_c==3)
			{
				agi=rms_npc[0][7+we_c]*1+1+1;
				mpp=rms_npc[0][7+we_c]*3+2+2;	
			}
			else
			{
				agi=rms_npc[0][7+we_c]*1;
				mpp=rms_npc[0][7+we_c]*5;	
			}
			if( agi<=rms_npc[0][pInfo.WeInfo[we_c][0]]&&
				mpp<=rms_npc[0][pInfo.WeInfo[we_c][1]])
			{
				// Level 10 is the cap; at the cap nothing is spent and popup 11 is shown.
				if(rms_npc[0][7+we_c]!=10)
				{
					rms_npc[0][7+we_c]++;
					rms_npc[0][pInfo.WeInfo[we_c][0]]-=agi;
					rms_npc[0][pInfo.WeInfo[we_c][1]]-=mpp;
					popup_id=9;					
				}
				else
				{
					popup_id=11;
				}
			}
			else
			{
				popup_id=10;
			}	
		}
		else if(key==2)
		{
			if(we_c>0)
			{
				we_c--;			
			}
		}
		else if(key==3)
		{
			if(we_c<4)
			{
				we_c++;	
			}
		}
		else if(key==6 )
		{
			gameStateChangeTo(wq_back_state, 2);
			if(wq_back_state==10)
			{
				initPlayerParams(rms_npc[0][1]);
			}
		}
		
		Winfo(we_c);
	}	
	private void keyGameOnealGl(int key)
	{
		if(key==2)
		{
			gl_c=gl_c!=0?gl_c-1:0;
		}
		else if(key==3)
		{
			// gl_c is clamped to the page range of high_String[gl_flag] and does not wrap, unlike
			// the book tabs.
			gl_c=gl_c!=pInfo.high_String[gl_flag].length-1?gl_c+1:pInfo.high_String[gl_flag].length-1;
		}
		else if(key==6 )
		{
			gameStateChangeTo(orgGlState, 2);
		}
	}	
	private void keyGameOnealBook(int key)
	{
		if(key==0)//ob		
		{
			// ob cycles through 0..4 in both directions, and book_c toggles between 0 and 1.
			ob=ob!=0?ob-1:4;
		}
		else if(key==1)                       //tab
		{
			ob=ob==4?0:ob + 1;
		}
		else if(key==2 || key==3)//book_c
		{
			book_c=book_c==0?1:0;
		}
		else if(key==4)
		{
			if(book_c==0)
			{
				if(ob==4)
				{
					popup_id=22;
				}
				else
				{
					// With book_c 0, ob 0..3 gives popups 23..26. With book_c 1 below, ob 0, 1 and
					// 4 give 27, 28 and 31, while ob 2 and 3 are remapped to 30 and 29.
					popup_id=book_c*5+23+ob;							 
				}
			}
			else
			{
				if(ob==2)
				{
					popup_id=30;
				}
				else if(ob==3)
				{
					popup_id=29;
				}
				else
				{
					popup_id=book_c*5+22+ob;	
				}
			}
		}
		else if(key==6)
		{
			tishi();
			gameStateChangeTo(10, 2);
		}
		
	}
	private void keyGameOnealProp(int key)
	{
		if(key==6)
		{
			tishi();
			gameStateChangeTo(10, 2);
		}
	}	
	private void keyGameWeaponC(int key)
	{

		switch (key)
		{
		case 0:
		case 2:
			// The weapon choice is clamped to 0..wq_max. An unowned weapon shows popup 6 instead
			// of being equipped in rms_npc[0][3].
			wq_xz = wq_xz != 0 ? wq_xz - 1 : 0;
			break;
		case 1:
		case 3:
			wq_xz = wq_xz != wq_max ? wq_xz + 1 : wq_max;
			break;
		case 4:
		case 5:
			if (rms_npc[0][7 + wq_xz] == 0)
			{
				popup_id = 6;
				popup_param = wq_xz;
			}
			else
			{
				rms_npc[0][3] = wq_xz;
				gameStateChangeTo(wq_back_state, 0);
				battlebut = BUTTONKS;
				popup_id = 7;
				wq_cg = 1;
			}
			break;
		case 6:
			gameStateChangeTo(wq_back_state, 2);
			break;
		default:
			break;
		}
		Wvalue(wq_xz);		
	}
			
	private void keyGameBattle(int key)  //关卡显示
	{
		switch(key)
		{
		case 0:
			if(battleId==0)
			{
				if(sele_toll!=0)
				{
					sele_toll--;
				}
			}
			break;
		case 1:
			if(battleId==0)
			{
				if(sele_toll!=sele_toll_mx)
				{
					sele_toll++;
				}
			}
			break;
		case 2:
				// battleId wraps through 0..3. sele_toll only moves on tab 0 and is clamped to
				// 0..sele_toll_mx.
				battleId=battleId!=0?battleId-1:3;			
			break;
		case 3:
				battleId=battleId==3?0:battleId+1;			
			break;
		case 4:
		case 5:
			if(battleId==0)
			{
				// toll_max must be set before state 16 opens, because keyGameGen pages up to it.
				toll_max=pInfo.TollString[sele_toll].length-1;//关卡的页数
				if(sele_toll>=rms_npc[0][2] && sele_toll!=10)
				{
					if(sele_toll==10)
					{
						popup_id=70;
					}
					else
					{
							popup_id=8;
					}
				}
				else if(sele_toll==10 &&
					    rms_npc[0][11]>0)
				{
					count[7]=0;
					battlebut=BUTTONWQ;
					if(iswaUp())
					{
						popup_id=57;
						battlebut=BUTTONSJ;
					}
					
					gameStateChangeTo(16, 2);
				}
				else
				{	
					count[7]=0;
					if(sele_toll==0 &&
					   rms_npc[0][12]==0  &&
					   rms_npc[0][23]==0)
					{
						rms_npc[0][3]=4;
						rms_npc[0][11]=1;
					}
					else if (rms_npc[0][12]==0)//没有修过一次
					{
						battleId=1;				
						popup_id=37;
						break;
					}
					else if (sele_toll==10 &&
						    rms_npc[0][11]==0)
					{
						popup_id=70;
						break;
					}
					
					else
					{
						// If the equipped weapon slot is empty, it falls back to weapon 0.
						if(rms_npc[0][rms_npc[0][3]+7]==0)		
                          	{
								rms_npc[0][3]=0;
							}
							
							if(rms_npc[0][12]!=rms_npc[0][23])
							{
								battleId=1;//处理训练关			
								popup_id=55;	
								// The first unowned weapon below rms_npc[0][23] becomes the
								// training target. xl_ww follows it only for targets 3 and 4.
								for(int i=0;i<rms_npc[0][23];i++)
								{
									if(rms_npc[0][7+i]==0)
									{
										xl_xz=i;
										popup_param=xl_xz;
										break;
									}
								}
								if(xl_xz==3)
								{
									xl_ww=3;
								}
								else if(xl_xz==4)
								{
									xl_ww=4;
								}
								break;
							}
					}
						
					battlebut=BUTTONWQ;//默认
					if(iswaUp())
					{
						popup_id=57;
						battlebut=BUTTONSJ;
					}
					gameStateChangeTo(16, 2);
				}	
			}
			else if(battleId==1)
			{
				// The training tier comes from the player level in rms_npc[0][1]: 15 gives 2, 25
				// gives 3 and 35 gives 4. A tier of 5 is never lowered here.
				if(rms_npc[0][23]!=5)
				{
					if(rms_npc[0][1]>=35)
					{
						rms_npc[0][23]=4;
					}
					else if(rms_npc[0][1]>=25)
					{
						rms_npc[0][23]=3;
					}
					else if (rms_npc[0][1]>=15)
					{
						rms_npc[0][23]=2;
					}
				}
				if(xl_xz<rms_npc[0][23])
				{
					count[7]=2;
					// The previous image list is kept in old_load before the loader state 1 takes
					// the new one.
					old_load=img_load;
					img_load=Info.cmtLoad[xl_xz];			
					time_start=System.currentTimeMillis();
					count[0]=0;
					newLoad=false;
					tishi();
					gameStateChangeTo(1, 2);
				}
				else
				{
					popup_id=38;
					popup_param=xl_xz;
				}
			}
			else if(battleId==2)
			{
				if(count[5]==0)
				{
					if(rms_npc[0][7]==0)
					{
						popup_id=75;
					}
					else
					{
						wq_back_state=gameState;
						wq_xz=rms_npc[0][3];			
						Wvalue(wq_xz);
						gameStateChangeTo(11, 2);
					}
				}
				else if(count[5]==1)//修炼
				{
					if(rms_npc[0][12]>0)
					{
						count[7]=1;	
						newLoad=false;
						runState=RUN_NORMAL;
						// Picks one of four duel maps, index 0..3.
						count[6]=math_abs(random.nextInt())%4;//随机对决图
						old_load=img_load;
						img_load=Info.deulload[count[6]];					
						// Enemy level is the player level divided by ten, so level 27 gives 2.
						deulLV=rms_npc[0][1]/10;
						tishi();
						gameStateChangeTo(1, 2);
					}
					else
					{
						popup_id=58;
					}
				}
			}
			else if(battleId==3)
			{
				gl_flag=gl_xz;
				gl_c=0;
				orgGlState=gameState;
				gameStateChangeTo(15, 2);
			}
			break;
			
		case 6:
			gameStateChangeTo(4, 2);
			menuState=0;
			buttonState=0;
			break;
		default:
			break;
		}
	}
	private void keyProcessLittleMap(int key)
	{
		
		if (key == 6|| key == 10)
		{
			
			gameStateChangeTo(orgGameState, 2);	
		}
	}

	private void keyProcessRun(int key)
	{
	// Key 14 is always handled here; all other keys are handled only while runState is RUN_NORMAL.
	if (key == 14 || runState == RUN_NORMAL)
		{
			switch (key)
			{
			case 5:
				orgGameState=gameState;
				gameStateChangeTo(9,
						2);
				buttonState=9;
				break;
			case 6:
				if (gameState == 5)
				{
					orgGameState=5;
					tishi();
					gameStateChangeTo(10,
							2);
					state_sele=0;
				}
				break;


			case 10:
				if (gameState == 5)
				{
					// Offsets centre the player on the little map, for example map x 200 gives
					// xdt_x -120. Positive offsets are clamped to 0 so the map never shifts past
					// its left or top edge.
					xdt_x = -pInfo.xMap[sele_toll][sect_no][1] + 80;
					xdt_y = -pInfo.xMap[sele_toll][sect_no][2] + 100;
					if (xdt_x > 0)
					{
						xdt_x = 0;
					}
					if (xdt_y > 0)
					{
						xdt_y = 0;
					}
					orgGameState=5;
					gameStateChangeTo(27,
							2);	
				}
				break;				
			case 11:
	            // The special action needs at least 50 dander and costs exactly 50.
	            if (dander < 50)
	            {
	                tipsXID = 0;
	                return;
	            }              
	            if (!super_mod)
	            {                
	                if (oneal.HP>0)
	                {
	                  
	                    oneal.act = 13;
	                    dander -= 50;
	    				if (gameState ==7 && sect_no == 1)
	                    {
	                    	 if(tech[11]!=0)
	                    	 {
	                    		 techCount=18;
	                    	 }
	                    
	                    }            	                        
	                }
	            }
	            break;
				
			case 13:

				if (!super_mod)
				{
					// Super mode starts only with full dander and freezes every enemy. The break
					// leaves the switch at once, so the reset branch below is skipped.
					if (oneal.curAct != 6&&
						!super_mod&&
						dander==dander_mx&&
						oneal.HP>0)
					{
						dander = 0;
						super_mod = true;
						timebl = true;
						if (enemy != null)
						{
							for (int i = 0; i < enemy.length; i++)
							{
								enemy[i].ding = true;
							}
						}
						oneal.act_list_p = 0;
						oneal.act = act_list[oneal.style2][0];
						if(gameState == 7 && sect_no == 2 &&
								tech[12]==1)
						{
							tech[12]=0;
							titleid = 14;
							tech_id=-1;
						}
						break;
					}
					else if(dander!=dander_mx)
					{
						titleid = 0;
						oneal.act = 0;
					}
				}
				break;
			case 14:

				if (dialog_id != -1)
				{
					// The line index advances up to the dialog length. At the end the next dialog
					// starts at index 0, and past the last dialog dialog_id becomes -1, which ends
					// the conversation.
					if (dialog_id_index < pInfo.dialog[dialog_id_count][dialog_id].length)
					{
						dialog_id_index++;
					}
					if (dialog_id_index == pInfo.dialog[dialog_id_count][dialog_id].length)
					{
						if (dialog_id < pInfo.dialog[dialog_id_count].length)
						{
							dialog_id++;
							dialog_id_index = 0;
						}
						if (dialog_id == pInfo.dialog[dialog_id_count].length)
						{
							dialog_id = -1;
							indialog = false;
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}

	private void keyProcessPauseRight(int key)
	{

		if (key == 2 || key == 0)
		{
			// state_sele wraps within 0..state_sele_mx.
			state_sele = (state_sele == 0) ? state_sele_mx : state_sele - 1;
		}
		else if (key == 3 || key == 1)
		{
			state_sele = (state_sele == state_sele_mx) ? 0 : state_sele + 1; 
		}
		if (key == 5|| key == 4)
		{
			if (state_sele == 0)
			{
				wq_back_state=gameState;
				we_c=rms_npc[0][3];
				// The weapon upgrade screen is refused with popup 61 until rms_npc[0][12] is
				// nonzero.
				if(rms_npc[0][12]==0)
				{
					popup_id=61;
				}
				else
				{
					gameStateChangeTo(12, 0);
				}
			}
			else if (state_sele == 1)
			{
				gameStateChangeTo(13, 2);
			}
			else if (state_sele == 2)
			{
				gameStateChangeTo(14, 2);
			}
		}
		else if (key == 14)
		{
			// Key 14 on this screen toggles cheat mode.
			isCheat = !isCheat;
		}
		else if (key == 6)
		{
			gameStateChangeTo(5, 2);
		}
	}

	private void keyProcessPauseLeft(int key)
	{
		// buttonState may still hold a value from another screen, so it is forced into the pause
		// range 9..12 before it is moved.
		if(buttonState!=9 &&
		   buttonState!=10&&
		   buttonState!=11&&
		   buttonState!=12)
		{
			buttonState=9;
		}	
		switch (key)
		{
		case 0:
		case 2:
			buttonState = buttonState != 9 ? buttonState - 1: 12;
			break;
		case 1:
		case 3:
			buttonState = buttonState == 12 ?9 : buttonState + 1;
			break;
		case 4:
		case 5:
			if (buttonState == 9)
			{
				gameStateChangeTo(orgGameState, 2);
			}
			else if (buttonState == 10)
			{
				gameStateChangeTo(4, 2);
				menuState = 1;
				option_lock = 1;
			}
			else if (buttonState == 11)
			{
				gameStateChangeTo(4, 2);
				menuState = 2;
				help_lock = 1;
				help_c = 0;
			}
			else if (buttonState == 12)
			{
				// The record is written before returning to the menu, so progress is saved.
				writeRecord();
				returnToMenu();
			}
			break;
		case 6:
			gameStateChangeTo(orgGameState, 2);
			break;
		default:
			break;
		}
	}
}
