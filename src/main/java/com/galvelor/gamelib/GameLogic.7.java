package com.galvelor.gamelib;
import java.util.Random;

public class GameLogic {
	public int HEIGHT,WIDTH;
	public Oneal oneal;
	public Oneal[] enemy;
	public int sele_toll;
	public int gameState;
	public byte runState;
	public byte RUN_MOVE;
	public byte RUN_MOVIE;
	public Random random;
	public boolean soundPlay = true;

	public int[][] bullet;
	public boolean timebl = false, istishi = false, lyj = false;

	public int pp1;
	public int jijilian = 0;
	int moiveID;
	public boolean boss_dead;
	public byte[][][] npc_add_params;	//物品攻击形式和作用形式参数

    /** 攻击类型 */
    public void attackAIFar(int id, int distance) {
        switch (enemy[id].style) {
        case 3:
            enemy[id].act = 9;
            break;
        case 4:
        case 13:
        case 16:
            enemy[id].act = 10;
            break;
        case 9:
        case 10:
            enemy[id].act = 12;
            break;
        case 11:
            enemy[id].act = 13;
            break;
        default:
            enemy[id].mod = 0;
        }
    }

    public void attackAINear(int id, int distance) {
        switch (enemy[id].style) {
        case 2:
            enemy[id].act = 9;
            break;
        case 4:
        case 9:
        case 10:
            // Java's % keeps the sign of the dividend, so this gives 9 to 11 only for a
            // non-negative distance; for example, distance 7 gives 7 % 3 = 1 and act 10.
            enemy[id].act = (distance % 3) + 9;// 9～11
            break;
        case 5:
        case 6:
            enemy[id].act = (distance % 4) + 9;// 9～12
            break;
        case 7:
        case 8:
        case 11:
        case 12:
        case 14:
        case 15:
        case 17:
            // boss_ai becomes 1 once the boss falls below half HP (see changeBossAI), which widens
            // the near attack choice from three acts to four.
            if (boss_ai == 0) {
                enemy[id].act = (distance % 3) + 9;// 9～11
            } else {
                enemy[id].act = (distance % 4) + 9;// 9～12
            }
            break;
        case 13:
            enemy[id].act = 9;
            break;
        case 16:
            enemy[id].act = 9;
            break;
        default:
            enemy[id].mod = 0;
        }
    }

    /** 改变boss状态 */
    public void changeBossAI(int id) {
        // Once boss_ai is set, the switch is skipped; only initSectInfo resets boss_ai to 0, so
        // the phase change happens at most once per scene.
        if (boss_ai > 0) {
            return;
        }

        switch (enemy[id].style) {
        case 7:
        case 8:
        case 11:
        case 12:
        case 13:
        case 17:
            // Integer math: with maxHP 99 the threshold is 4950 / 100 = 49, so the phase changes
            // at HP 48.
            if (enemy[id].HP < enemy[id].maxHP * 50 / 100) {
                boss_ai = 1;
            }
            break;
        case 15:
            // Style 15 also starts movie 63 from its first frame and reinitialises this enemy's
            // parameters for the current level.
            if (enemy[id].HP < enemy[id].maxHP * 50 / 100) {
                boss_ai = 1;
                runState = RUN_MOVIE;
                oneal.act = 0;
                moiveID = 63;
                moivecount = 0;
                curtoonFrame = 0;
                initEnemyParams(id, cur_toll);
            }
            break;
        default:
        }
    }

    /** 判断是否可以攻击 */
    public void canAttackAI(int id, int x_distance, int y_distance,
            int distance, int other2) {
        if (enemy[id].style == 13 || enemy[id].style == 9
                || enemy[id].style == 10) {
            // Row 0 of npc_add_params is the near range (mod 6) and row 1 the far range (mod 7);
            // if neither matches, mod is left unchanged.
            if (x_distance < npc_add_params[enemy[id].style][0][0]
                    && y_distance < npc_add_params[enemy[id].style][0][1]) {
                enemy[id].mod = 6;
            } else if (x_distance < npc_add_params[enemy[id].style][1][0]
                    && y_distance < npc_add_params[enemy[id].style][1][1]) {
                enemy[id].mod = 7;
            }
        } else {
            if (x_distance < npc_add_params[enemy[id].style][0][0]
                    && y_distance < npc_add_params[enemy[id].style][0][1]) {
                enemy[id].mod = 6;
            } else if (x_distance < npc_add_params[enemy[id].style][1][0]
                    && y_distance < npc_add_params[enemy[id].style][1][1]
                    && x_distance > npc_add_params[enemy[id].style][0][0]) {
                enemy[id].mod = 7;
            }
        }

    }

	public int cur_toll, nextSect, sect_no;

	public boolean sectBossOver;// 本场boss是否被打赢

	public boolean canMoveSect;// 是否跳转场景

	public boolean[] sectEnable;// 各场的状态

	public int boss_sect, boss_id, old_sect, sound_id;
	int sect_up;
	private int movet, movel, mover, moveb, sect_max;

	private int[] act_att;

	public int bx, by, move_count;
	private int move_count_mx;
	public int[] count = new int[100];
	int[] dfb;
	public int boss_mod;
	public boolean isFleeMode = false;		//boss逃跑模式
	public boolean isNoBoss;
	public boolean isBossArea;
	public int yn;
	public byte[] cixu;
	public short[][][] rang_att;
	public short[][][] rang_bea;
	public int dander;
	public int dander_mx;
	public int slow;
	public int fly_count;
	public int moivecount;
	public int curtoonFrame;
	public GameLogicListener logicListener;

	/**关卡评分奖励逻辑**/
	public int titleid;// 评价id
	public int titlevalue;// 评价得分 
	public int tt;// 无敌剩余时间
	public boolean attnum;// 主角判定攻击成功
	public boolean numgongji_max;
	public int numgongji;// 攻击次数
	public boolean aoc;//boss攻击
	public int er;// AI判定
	public byte[] tech;// 秘籍
	public int tech_id;
	public int dialog_id, dialog_id_index;
	public boolean indialog = false, super_mod = false;
	public int popup_id;
	public int ccc,bbb,ddd;
	public int boss_ai;
	public int enemy_id;
	public boolean jipob;

	private int[][] prop;
		
	private void runSetAttack() {
		// When slow is above 4, no weapon, bullet or prop checks run this frame.
		if (slow > 4){ return; }
		
		//设定动作判定
		runSetWeaponAttack();
		
		//远程攻击  
		runSetBulletAttack();
		
		//判定道具消耗
		propConsume();
	}

	private void runSetWeaponAttack()
	{
		// 主角攻击敌人
	    if(enemy==null || oneal == null){ return; }
	    // While the hero is in hit reaction 5 or 6, neither side's melee hits are checked this
	    // frame.
	    if(oneal.curAct==5 || oneal.curAct==6){ return; }
	    
	    int beattack_id = -1;
	    boolean attack_ok=false;
	    
	    for (int i = 0; i < enemy.length; i++) {
            if (!enemy[i].enable || !enemy[i].inViewArea) {
                continue;
            }
            // An enemy with a zero-width body box cannot be hit or hit back.
            if (enemy[i].x_left == enemy[i].x_right) {
                continue;
            }
            if (inAttackArea(oneal, enemy[i])) {
                if (inValue(oneal.curAct, act_att)) {
                    { // 攻击判定成功
                    	attack_ok=true;
                        aoc = true;
                        attnum=true;
                        numgongji++;
                        if (oneal.curAct != 13) {
                            dander += 5;
                        }
                        runEnemyact(oneal.style2, oneal.curAct, enemy[i]);// 命中反应

                        if (enemy[i].curAct == 7 && enemy[i].mod!=10){
                            enemy[i].mod = 15;//攻击命中
                        }
                        // Among enemies the hero hits, the one with the highest style becomes the
                        // target shown through enemy_id.
                        if(beattack_id == -1 || enemy[beattack_id].style < enemy[i].style){
                             beattack_id = i;
                        }

                            if (enemy[i].style == 12 || enemy[i].style == 16
                                    || enemy[i].style == 13
                                    || enemy[i].style == 7
                                    || enemy[i].style == 8
                                    || enemy[i].style == 17
                                    || enemy[i].style == 15) {
                                // Two separate 30% rolls: style 13 takes damage only 0.7 * 0.7 =
                                // 49% of the time, and the other listed styles take damage 70% of
                                // the time.
                                if (math_abs(random.nextInt()) % 100 < 30
                                        && enemy[i].style == 13) {
                                    enemy[i].mod = 19;
                                } else if (math_abs(random.nextInt()) % 100 < 30) {
                                    enemy[i].mod = 18;
                                } else {
                        enemy[i].HP -= oneal.attack;
                                }
                            } else {
                                enemy[i].HP -= oneal.attack;
                            }
                        CheckEvent(i);
                        if (oneal.dir_lr == 0){
                            enemy[i].dir_lr = enemy[i].x_right < oneal.x_left ? 0
                                    : 1;
                        }
                        else if (oneal.dir_lr == 1){
                            enemy[i].dir_lr = enemy[i].x_left < oneal.x_right ? 1
                                    : 0;
                        }
                        // Faces the opposite way of the hero: face 0 gives 1 and face 1 gives 0.
                        enemy[i].ZF = (oneal.face + 1) % 2;

                    }
                }
            }
            if (inAttackArea(enemy[i], oneal)) {
                if (inValue(enemy[i].curAct, act_att)) {
                    // 攻击判定成功
                    if (!super_mod) {
                        if (oneal.curAct == 8)// 防御状态
                        {
                            // Returning here also skips the remaining enemies, the rage cap and
                            // the enemy_id update for this frame.
                            return;
                        }
                        if(beattack_id == -1 || enemy[beattack_id].style > enemy[i].style){
                            beattack_id = i;
                       }
                        oneal.act = 5;
                        fly_count++;
                        // Every third hit taken uses act 6 instead of act 5, then the counter
                        // starts over.
                        if (fly_count >= 3)
                        {
                            fly_count = 0;
                            oneal.act = 6;
                        }
                        oneal.action(oneal.act);

                        oneal.ZF = (enemy[i].face + 1) % 2;
                        oneal.isSuper = false;
                        oneal.HP -= enemy[i]._attack;
                        // count[11] totals damage taken; initTollInfo clears it at the start of
                        // each level.
                        count[11] += enemy[i]._attack;
                        dander += 30;

                    }
                }
            }
		}
		// The tech 5 popup is raised only on a frame where rage went past its cap during gameState
		// 5.
		if (dander > dander_mx) {
			dander = dander_mx;
			if (tech[5] != 0 && gameState == 5) {
				tech_id = 5;
				popup_id = 16;
			}
		}
		if(attack_ok){
		    if(attack_ok){
		        // enemy_id changes only when the hero landed a hit this frame.
		        this.enemy_id = beattack_id;
		        er=0;
		    }
		}
	}
    /**
     * Maps the attacker's style2 and act to the victim's reaction mode; styles and acts not listed
     * leave mod unchanged.
     */
    private void runEnemyact(int sytle, int act,Oneal enemy) {
        if (sytle == 0) {// 花丛
            switch (act) {
            case 9:
            case 10:
            case 11:
            case 15:
            case 17:
                enemy.mod = 9;// 扣血
                break;
            case 12:
            case 18:
                enemy.mod = 10;// 被攻击
                break;
            case 13:
                enemy.mod = 17;// 恢复血量
                break;
            case 14:
            case 16:
            case 25:
                enemy.mod = 15;// 场景破坏小特效
                break;
            default:
                break;
            }
        } else if (sytle == 1) {// 草人
            switch (act) {
            case 9:
            case 10:
            case 13:
            case 14:
            case 15:
            case 16:
            case 18:
            case 19:// 扣血
                enemy.mod = 9;
                break;
            case 11:
            case 17:
            case 25:
                enemy.mod = 15;// 场景破坏小特效
                break;
            case 12:
            case 21:// 被攻击
                enemy.mod = 10;
                break;
            default:
                break;
            }
        } else if (sytle == 2) {// 灭火器
            switch (act) {
            case 9:
            case 10:
            case 11:
            case 16:
            case 17:
            case 19:// 扣血
                enemy.mod = 9;
                break;
            case 12:
            case 21:// 被攻击
                enemy.mod = 10;
                break;
            case 13:
            case 14:
            case 18:
            case 25:// 场景破坏小特效
                enemy.mod = 15;
                break;
            case 15:// 恢复血量
                enemy.mod = 17;
                break;
            default:
                break;
            }
        } else if (sytle == 3) {// 花草树
            switch (act) {
            case 9:
            case 10:
            case 15:
            case 16:// 扣血
                enemy.mod = 9;
                break;
            case 11:
            case 14:
            case 17:
            case 18:
            case 25:// 场景破坏小特效
                enemy.mod = 15;
                break;
            case 12:
            case 13:
            case 19:
            case 21:// 被攻击
                enemy.mod = 10;
                break;
            default:
                break;
            }
        } else if (sytle == 4) {// 长草
            switch (act) {
            case 9:
            case 11:
            case 15:
            case 16:
            case 17:
            case 19:// 扣血
                enemy.mod = 9;
                break;
            case 10:
            case 13:
            case 14:
            case 18:
            case 25:// 场景破坏小特效
                enemy.mod = 15;
                break;
            case 12:
            case 21:// 被攻击
                enemy.mod = 10;
                break;
            default:
                break;
            }
        }
    }
	private void runSetBulletAttack() {
		if(bullet==null){ return; }
		for (int i = 0; i < bullet.length; i++) { 
			// A bullet with type 0 in column 0 is an empty slot.
			if (bullet[i][0]==0) { continue; }

			if (enemy!=null) { 
				for(int j = 0; j < enemy.length; j++){
					if (bulletConsume(i, enemy[j])) {

						// A bullet never damages the enemy whose index is stored in its column 13.
						if (bullet[i][13]!=j) {
							enemy[j].mod = 10;// 被攻击
							if (bullet[i][0]==8) {
								enemy[j].mod = 9;// 扣血
							}
							enemy[j].HP -= bullet[i][11];
						}
					}
				}
			}
		
			if (bulletConsume(i, oneal)) {
				{
					if ( super_mod) {continue;}				
					// Type 8 bullets cause hit reaction 5 and all other types cause reaction 6.
					oneal.act = bullet[i][0] == 8 ? 5 : 6;
					oneal.action(oneal.act);
					oneal.HP -= bullet[i][11];
				}
			}
		}
	}

	private boolean bulletConsume(int i, Oneal o) {
		// Targets in any act listed in dfb cannot be hit by bullets.
		if (inValue(o.curAct, dfb)) {return false;}
		// Columns 9 and 10 are half-width and half-height; a zero in either disables the hit.
		if (bullet[i][9]==0 || bullet[i][10]==0) {return false;}		
		// Both direction branches run the same overlap test: x 100 with half-width 10 spans 90 to
		// 110 against the body box.
		boolean b1 = ((bullet[i][8]==1 && 
				bullet[i][3]-bullet[i][9]<=o.x_right && 
				bullet[i][3]+bullet[i][9]>=o.x_left) ||
				(bullet[i][8]==0 && 
				bullet[i][3]+bullet[i][9]>=o.x_left && 
				bullet[i][3]-bullet[i][9]<=o.x_right));
		if (b1) {
			// A bullet needs positive damage in column 11 to count.
			if(math_abs(bullet[i][4]-o.y)<=bullet[i][10] && bullet[i][11] >0 ){
				return true;
			}
		}
		return false;
	}

	private void runSetPosition() {		
		// Clamping is lifted while scene change is allowed, so the hero can reach the exits.
		if(!canMoveSect){		
			if (oneal.x < movel) { oneal.x = movel; }
			if (oneal.x > mover) { oneal.x = mover; }	
			
			if (oneal.y < movet) { oneal.y = movet; }		
			if (oneal.y > moveb) { oneal.y = moveb; }			
		}
		nextSect = moveInSect(cur_toll, sect_no);
		
		// The RUN_MOVE check stops the scene change from restarting every frame during the
		// transition.
		if (nextSect!=-1 && sect_no != nextSect && runState!=RUN_MOVE) {
			enemy_id=-1;
			stop2stand(oneal);
			runState=RUN_MOVE;			
			move_count=move_count_mx;
			// sect_up keeps the scene being left; initSectInfo uses it to pick the entry movie.
			sect_up = sect_no;
			runTaxis();
			setSectInfo(cur_toll, nextSect, true);// 初始化下个场景
			initSectInfo(cur_toll, sect_no); // 初始化这个场景
		}
		
	}

	private void setOnealParams(Oneal o) {
		if(!o.enable){return;}
		
		if(o.inMoveArea){		
			if (o.x < movel) { o.x = movel; }
			if (o.x > mover) { o.x = mover; }	
			
			if (o.y < movet) { o.y = movet; }		
			if (o.y > moveb) { o.y = moveb; }			
		}
		
		// The hit box row comes from the current frame of the action; on a frame's first tick, the
		// attack box uses the next row unless this is the last one.
		int rang_bea_id = o.action[o.curAct][o.keep_count][0];
		int rang_att_id = rang_bea_id;
		if (o.keep_time==0 && 
				rang_bea_id < rang_bea[o.style].length-1) {
			rang_att_id+=1;
		}
		if (o.face==0){// 向左
			o.x_left = o.x + rang_bea[o.style][rang_bea_id][0];
			o.x_right = o.x + rang_bea[o.style][rang_bea_id][2];
			o.l_attack = o.x + rang_att[o.style][rang_att_id][0];
			o.r_attack = o.x + rang_att[o.style][rang_att_id][2];	
		}else if (o.face==1){// 向右
			// Facing right mirrors the offsets: x 100 with offsets -10..20 gives 90..120 facing
			// left and 80..110 facing right.
			o.x_left = o.x - rang_bea[o.style][rang_bea_id][2];
			o.x_right = o.x - rang_bea[o.style][rang_bea_id][0];
			o.l_attack = o.x - rang_att[o.style][rang_att_id][2];
			o.r_attack = o.x - rang_att[o.style][rang_att_id][0];	
		}

		if (o.curAct >= 9 && o.curAct <= 21) {// 攻击
			// Only styles 0 and 1 roll for a super hit; other styles keep their current attack
			// value during attack acts.
			if (o.style<2) {
				o.isSuper = math_abs(random.nextInt()) % 100 <= o.super_rate;
				if (o.isSuper) {
					o.attack = o.super_att;
				} else {
					o.attack = o._attack;
				}
			}
		} else {// 非攻击
			o.attack = 0;
			o.isSuper = false;
		}
		
		o.t_attack = o.y+rang_att[o.style][rang_att_id][1];
		o.b_attack = o.y+rang_att[o.style][rang_att_id][3];
		
		// Objects count as visible up to 32 pixels outside the screen.
		o.inViewArea = o.x + bx > -32 && o.x + bx < WIDTH + 32
				&& o.y + by > -32 && o.y + by < HEIGHT + 32;
	}

	private void initTollInfo(int toll){	//初始化关卡信息
		isBossArea=false;
		jijilian=0;
		jipob=false;
		for(int i=0;i<cixu.length;i++){
			cixu[i]=3;
		}
		for (int i = 8; i <= 12; i++) {
			count[i] = 0;
		}
		pp1=0;
		ccc=0;
		bbb=0;
		ddd=0;
		yn=0;
		numgongji_max=false;//攻击次数只能累计1次/每个场景
		sectEnable = new boolean[pInfo.room.length];	//本关场景总数
		// The last room of the level is always the boss scene.
		boss_sect = pInfo.room.length - 1;	//本关BOSS出现场景
		boss_id = -1;	//BOSS数组id	初始化boss_id
		boss_dead = false;	//本关BOSS状态 默认为false
		dander = 0;	//怒气值 初始化为0
		boss_mod = 0;	//boss模式为普通模式
		super_mod = false;
		for (int i = 0; i < sectEnable.length; i++) {	//初始化sectEnable数组
			sectEnable[i] = true;
		}
		cur_toll = toll;
		old_sect = 0;
		count[2] = -1;
	}
		
	public void initSectInfo(int toll, int sect) {	//进入一个场景的数据初始话
		lyj=false;
		timebl=false;
		istishi=false;
		pInfo.xMap[toll][sect][3]=1;
		count[1]=0;
		titleid=-1;
		titlevalue=0;
		attnum=false;
		aoc=false;
		numgongji=0;
		tt=0;
		sect_no = sect;
		enemy_id = -1;
		// Enemies, props and bullets are cleared before the early returns, so a disabled scene has
		// none of them.
		enemy = null;
		prop=null;
		bullet = null;
		isFleeMode=false;
		boss_ai=0;
		
		logicListener.getBackgroup();
		// 判断是否需要重新创建音乐并播放
		 if (soundPlay) {
		        // Music restarts only when it changes between the boss track and the normal track,
		        // so it keeps playing across normal scenes.
		        int _sound_id = sect == boss_sect ? 1 : -2;
		        // 如果音乐与场景音乐id不一致,则重新播放
		        if (_sound_id != sound_id) {
		            sound_id = _sound_id;
		            createMusic(sound_id);
		            soundPlay();
		        }
		    }
		// When count[7] is 1, the scene spawns no enemies, props or movie.
		if(count[7]==1){return;}	//7表示完成第一关
				
		if(sect_no == boss_sect){
			isBossArea=true;	//确定boss场景
		}
				
		if (!sectEnable[sect]) {
			return;
		}
		sectBossOver = false;
		canMoveSect = false;
		isNoBoss = true;
		isBossArea = false;
		sect_max = pInfo.point_max[sect];
				
		/** NPC */
		if (Info.npc_list[sect][0]>0) {
			enemy = null;
			enemy = new Oneal[Info.npc_list[sect][0]];
			for(int i = 0; i < enemy.length; i++){
				enemy[i] = new Oneal();
				enemy[i].personInit(Info.npc_list[sect][i*6+3],0,
						Info.npc_list[sect][i*6+6],
						Info.npc_list[sect][i*6+1],
						Info.npc_list[sect][i*6+2]);

				enemy[i].dir_lr = Info.npc_list[sect][i*6+4];
				enemy[i].face = Info.npc_list[sect][i*6+4];	//方向
				enemy[i].name_id=Info.npc_list[sect][i*6+5];
				showHead(i);	//办公室冲刺敌人无法显示头像		特殊判断
				enemy[i].inViewArea = true;
				if(enemy[i].inAI){
					// Gives an AI cycle length of 40 to 59.
					enemy[i].ai_count_mx = math_abs(random.nextInt()%20)+40;
				}
				initEnemyParams(i, sele_toll);
			}
		}
		
		/** PROP */
		int prop_len = pInfo.prop_list[sect][0];
		// prop_list[sect][0] is the prop count, followed by 4 values per prop.
		for (int i = 0; i < prop_len; i++) {
			propAdd(pInfo.prop_list[sect][i*4+3], pInfo.prop_list[sect][i*4+1], 
					pInfo.prop_list[sect][i*4+2], 
					pInfo.prop_list[sect][i*4+4], 0);
		}
		
		/** Moive */
		if(count[7]==0){
			if(Info.moive[toll][sect]>=0){
				runState=RUN_MOVIE;
				// For these scenes, the movie depends on the scene the hero came from.
				if (toll==2&&sect==9) {
					if (sect_up==6) { moiveID=15; }
					else if (sect_up==7) { moiveID=16; }
				}else if(toll==5&&sect==1){
					if (sect_up==3) { moiveID=62;}
					else if (sect_up==0) { moiveID=18; }//出现老板
				}else if (toll==5&&sect==8) {
					if (sect_up==7) { moiveID=23; }
					else if (sect_up==6) { moiveID=24; }
					else if (sect_up==4) { moiveID=25; }//去客户
				}else if (toll==7&&sect==7) {
					if (sect_up==3) { moiveID=35; }
					else if (sect_up==8) { moiveID=34; }
				}else if (toll==7&&sect==9) {
					if (sect_up==6) { moiveID=39; }
					else if (sect_up==5) { moiveID=38; }	//出现红红色菜地
				}else{
					moiveID=Info.moive[sele_toll][sect_no];
				}
				
			}
			moivecount=0;
			curtoonFrame=0;
			dialog_id=-1;//锁定-1表示不显示
			dialog_id_index=0;
			indialog=false;
			
			if (toll==0&&sect_no==1) {tech_id=2;}
		}
	}
	private void showHead(int i) {// 添加显示对象头像
		// Name ids not listed keep their existing head.
		switch (enemy[i].name_id) {
			case 38:
				enemy[i].head = 49;
				break;
			case 54:
				enemy[i].head = 60;
				break;
			case 81:
			case 82:
			case 119://研究生
				enemy[i].head = 56;
				break;
			case 93:
				enemy[i].head = 51;
				break;
			default:
				break;
			}
   }
}
