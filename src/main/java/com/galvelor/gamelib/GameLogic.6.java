package com.galvelor.gamelib;
import java.util.Random;

public class GameLogic
{
	public int startCount = 0;
	
	//游戏View大小	
	public int HEIGHT,WIDTH;
	//游戏进程
    public int[] count = new int[100];

    //主角对象
    public Oneal oneal;
    public Oneal[] enemy;

    //用户操作
    int key;
    //得分控制
    public boolean score_idx;
    
    int keyDeal;
    int keyDeal1;
    
    //游戏状态
    public int gameState;
    
    //随机数
    public Random random;
    
    //AI活动范围
    private byte[][] action_mode;
    	//ai参数
    public byte[][][] npc_add_params;
    private boolean keyMayEnable;
    	
    //当前上关关数
    public int sele_toll;

    public byte RUN_NORMAL;
    public byte RUN_MOVE;
    public byte RUN_MOVIE;
    public byte runState;
    
    public int cur_toll;
    public boolean canMoveSect;
    public boolean boss_dead;
    
    public int sect_no;
    private int sectt,sectl,sectr,sectb;
    private int movet,movel,mover,moveb;
    
    public int kill_dogface;
    public int kill_boss;
    public int kill_all;
    	//off_x,y
    public int bx,by;
    
    //流程转换控制项
    public int stateChange;

    //加载图片信息
    private short[] img_load;
    
    //怒气
    public int dander;
    public int dander_mx;
    //黑边
    public int up_black;
    public int down_black;
    //得分纪录
    public int score_id;
    public int score_level;
    public int vibrant;
    
    public int sh;
    public int sh_max;
    //对话框信息
    public int dialog_id;
    public boolean indialog;
    
    //逃跑模式
    public boolean isFleeMode;
    //作弊模式
    public boolean isCheat;
    //路线数组
    public short[][][] pointer;
    
    //超必杀控制
    public boolean super_mod;
    public byte[][] act_list;
    
    //Boss弹出控制
    public int popup_id;

    //Boss动作控制
    public int boss_ai;
    
    //计数器
    public int fly_count;
    public boolean up_hp;
    public int up_count;
    //过关计数器
    public int win_max;
    public int end_add;
    public int end_max;
    public int tanks;
    
    //是否创建新sprite
    public boolean newLoad = false;
    
    //buff提示信息
    public int titleid;
    public int titlevalue;
    public int titlemax;
    
    int[] ChangeAward;
    
    //科技技能
    public byte[] tech;
    public int tech_id;
    
    //level2和level3怪部分技能
    public byte[] CmtTech;
    
    //level3怪技能计时器
    int techCount;
    
    //变身动画显示帧号
    public int fmcur;
    public int fmstate;
    public int fmti;
    //大龙形象
    public int xl_xz;
    //时间控制用
    public boolean timebl;
    public int jijilian;
    //动画脚本进度
    int moiveID;
    public int moivecount;
    public int curtoonFrame;
    
    public int[] scoreopen;
    
    int reKey;
    
    boolean isRun;
    
    public int numgongji;

    public GameLogicListener logicListener;
    
    byte[] DIR;
    int deulcount;
    
    /***
     *    game update logic 
     *    build all effect by count value
     *  
     */
    public void buildCount() {
        // Runs once per tick. The shared counters advance before the popup check, so count[0]
        // keeps rising while a popup holds the state logic.
        runCheckAchievement();
        runCheckScore();

        // The HP-up effect lasts 19 ticks: up_count goes from 1 to 19, then it clears.
        if (up_hp) {
            up_count++;
            if (up_count>18){
                up_hp = false;
                up_count = 0;
            }
        }
                
        // While the tip's tech is still active (tech[tech_id] != 0), titlevalue stops at 15. The
        // tip stays on screen until the tech runs out, then counts on to titlemax.
        if (titleid>=0){
        	if (tech_id!=-1){
        		if ((tech[tech_id]==0)||(titlevalue<15)){
        			titlevalue++;
        		}
        	}else {
        		titlevalue++;
        	}
            if (titlevalue>titlemax){
                titleid = -1;
                titlevalue = 0;
            }
        }

        count[1]++;//single count
        // fly_count is cleared every 100 ticks.
        if (count[1] % 100 == 0)fly_count = 0;

        count[0]++;//single count

        //弹出框显示且无流程转换时暂停
        if ((popup_id >=0) && (stateChange==0))
            return;
        
        switch (gameState) {
        case 0:
        	if (count[0]>50){
        		gameState = 22;
                initRecord();
                readRecord();
                logicListener.freeMemory();
        	}
            break;
        case 1:
            if (stateChange>0) break;
            // count[0] was already incremented this tick, so count[0]-1 loads one image per tick,
            // starting from index 0.
            if (count[0]-1<img_load.length){
                if (newLoad){
                    logicListener.imageCreateOf(img_load[count[0]-1]);
                }else{
                	loading(img_load[count[0]-1]);
                }
            }
            else {
                if (newLoad){
                    gameStateChangeTo(28,2);
                }else{
                    // Mode 1 goes to state 6, mode 0 to state 5 and mode 2 to state 7. Any other
                    // value stays in loading.
                    if (count[7]==1){
                        gameStateChangeTo(6,0);
                        deulcount = 20;
                        refurbishEnemy();
                    }
                    else if (count[7]==0){
                        gameStateChangeTo(5,0);
                    }
                    else if (count[7]==2){
                    	// tech needs at least CmtTech.length + 10 entries, because CmtTech[i]
                    	// mirrors tech[i+10].
                    	for (int i=0;i<CmtTech.length;i++){
                    		CmtTech[i] = 1;
                    		tech[i+10] = 1;
                    	}
                        gameStateChangeTo(7,0);
                    }

                }
            }
            break;
        case 5:
        	if (numgongji>jijilian){
        		jijilian = numgongji;
        	}
        	if (sele_toll==0&&sect_no==1&&tech_id==2&&tech[tech_id]!=0&&count[1]>30){
        		popup_id = 13;
        	}
        	
        	time_up();

        	if (runState==RUN_MOVIE&&!super_mod&&stateChange==0){
        		// Each script row is {tick, op, a, b, c}. Every row whose tick equals moivecount
        		// runs in the same frame. Rows must be in ascending tick order: a row whose tick
        		// has already passed is never reached again, and the script stalls there.
        		while (curtoonFrame<Info.curtoonData[moiveID].length&&Info.curtoonData[moiveID][curtoonFrame][0]==moivecount&!indialog){
        			eOperate(Info.curtoonData[moiveID][curtoonFrame][1],Info.curtoonData[moiveID][curtoonFrame][2],Info.curtoonData[moiveID][curtoonFrame][3],Info.curtoonData[moiveID][curtoonFrame][4]);
        			curtoonFrame++;
        		}
        		// The script clock stops while a dialog is open, so rows wait for the dialog to
        		// close.
        		if (!indialog)moivecount++;
        		// When the last row has run, control returns to normal play and the script
        		// position rewinds.
        		if (curtoonFrame==Info.curtoonData[moiveID].length){
        			runState = RUN_NORMAL;
        			moivecount = 0;
        			curtoonFrame = 0;
        		}
        	}else{
        		if (dialog_id == -1 && runState != RUN_MOVE) {
        			runKey();
        			runEnemyMove();
        			runSetAttack();
        		}
        	}
        	
        		runMove();
        		bulletMove();
        		runSetPosition();
        		runDead();
        		runTaxis();
        		runTimeControl();
                tipsControl();
            break;
        case 6:

            time_up();
            runKey();
            runEnemyMove();
            runMove();
            bulletMove();
            runSetPosition();
            runSetAttack();
            runDead();
            runTaxis();
            runTimeControl();
            tipsControl();
            kill_all = kill_dogface + kill_boss;
            break;
        case 7:
        	if (numgongji>jijilian){
        		jijilian = numgongji;
        	}
        	if (sect_no==0){
        		if (CmtTech[0]!=0){
        			popup_id = pInfo.techInfo[xl_xz][0];
        		}
        	}else if (sect_no==1){
        		// techCount == -1 means no timer. Reaching 0 switches tech[11] off and shows its
        		// tip and popup, then drops to -1, so this fires only once.
        		if (techCount!=-1){
        			if (techCount==0){
                		tech[11] = 0;
                		tech_id = -1;
                		titleid = 14;
                		popup_id = pInfo.techInfo[xl_xz][2];
                		techCount--;
                	}else{
                		techCount--;
                	}
        		}
        		if (tech[11]==1)dander = dander_mx/2;
        		
        		if (CmtTech[3]!=0){
                    popup_id = pInfo.techInfo[xl_xz][1];
        		}
        	}else if (sect_no==2){
        		if (tech[12]==1)dander = dander_mx;
        		if (CmtTech[4]!=0){
        			popup_id = 77;
        		}
        	}
        	time_up();
            runKey();
            runEnemyMove();
            runMove();
            bulletMove();
            runSetPosition();
            runSetAttack();
            runCmtDead();
            runTaxis();
            runTimeControl();
            tipsControl();
        	break;
        case 17:
            // Holding key 4 fast-forwards. end_add grows by 1 per tick up to end_max and is added
            // on top of the normal increment. With end_max 3, count[0] rises by 2, 3, 4, 4, ...
            if (key==4){
                end_add++;
                if (end_add>end_max)end_add = end_max;
            }
            else{
                end_add = 0;
            }
            count[0] += end_add;
            if (count[0]>win_max){
                count[0] = 0;
                gameStateChangeTo(18,0);
            }
            break;
        case 18:
            // tanks stops at 121.
            if (tanks <= 120) {
                tanks++;
            }

            if (count[0]>140) {
                gameStateChangeTo(28, 2);
                fmcur = 160;
                fmstate = 0;
                fmti = 0;
                tanks = 0;
            }
            break;
        case 20:
            if (score_idx) break;
            // Mode 0 reveals five score lines (score_id 0 to 4), so scoreopen needs five entries.
            // Each line stays in state 1 until count[13] reaches its target in count[score_id+8],
            // then it is marked 2.
            if (count[7]==0){
                if (score_id > 4) {
                    score_idx = true;
                    calcLV();
                    break;
                }
                    
                if (count[13]>=count[score_id + 8]) {
                    scoreopen[score_id] = 2;
                    score_id++;
                    count[13] = 0;
                }
                else {
                    scoreopen[score_id] = 1;
                    count[13]++;
                }
            }
            else if (count[7]==1){
                if (count[13]==count[score_id + 8]) {
                	scoreopen[score_id] = 2;
                    score_id++;
                    count[13] = 0;
                }
                else {
                	scoreopen[score_id] = 1;
                    count[13]++;
                }
                // Mode 1 reveals three lines and then grants the award for score_level.
                if (score_id >= 3) {
                    score_idx = true;
                    award(ChangeAward[score_level]);
                }
            }
            break;
        case 28:
            // startCount is held at 18 once it gets there.
            if (startCount<18){
            	startCount++;
            }else{
            	startCount = 18;
            }
            break;
        }
        
        this.gameStateChange();
        logicListener.getCountTotal(count);
    }

  	public void gamePause(){
  		
  	}

  	public void gameQuit(){
  		
  	}
  	
  	public void resetCount(){
  		for (int i = 0; i < count.length; i++) {
            count[i] = 0;
        }
  	}

  	private void runMove() {
  	        // canMoveSect has to be set before canMove() is called below.
  	        canMoveSect = allInHeaven();

  	        // The camera centres on the hero, 30 px below the middle of the area between the black
  	        // bars, and is then clamped to the section. With WIDTH 240, sectl 0, sectr 600: at x
  	        // 50, bx = 70 is clamped to 0. At x 550, bx = -430 is clamped to -360.
  	        bx = WIDTH/2-oneal.x;

  	        by = (HEIGHT-up_black-down_black)/2-oneal.y+30;

  	        if (bx> -sectl)bx = -sectl;
  	        if (by> -sectt)by = -sectt;
  	        if (bx<WIDTH-sectr)bx=WIDTH-sectr;
  	        if (by<HEIGHT-up_black-down_black-sectb)by=HEIGHT-up_black-down_black-sectb;
  	        if (oneal!=null){
  	            oneal.face = oneal.dir_lr;

  	            // Integer division. With maxHP 95 the threshold is 9*3 = 27. Below it, dander
  	            // gains 3 per tick up to dander_mx.
  	            if (oneal.HP<oneal.maxHP/10*3){
  	                dander+=3;
  	                if (dander>dander_mx)dander=dander_mx;
  	            }

  	            //超必杀
  	            if (super_mod){
  	                // The super move plays act_list[style2] in order. A step advances only when
  	                // its action reaches its last frame. At the end, key is set to -1 so the move
  	                // does not repeat at once.
  	                if (oneal.act_list_p>=act_list[oneal.style2].length){
  	                    super_mod = false;
  	                    key = -1;
  	                }else{
  	                    if (oneal.curAct == act_list[oneal.style2][oneal.act_list_p] && oneal.keep_count == oneal.action[oneal.curAct].length - 1){
  	                        oneal.act_list_p++;
  	                    }else{
  	                        oneal.act = act_list[oneal.style2][oneal.act_list_p];
  	                    }
  	                    // Time stays frozen through the first step of the super move and is
  	                    // released once the second step starts.
  	                    if (oneal.act_list_p==1) timebl = false;
  	                }
  	            }
  	            
  	        	// Action 13 is never kept: the hero returns to action 0.
  	        	if (oneal.curAct == 13) {
  	        		oneal.act = 0;
  	        	}
  	        
  	            oneal.action(oneal.act);

  	            if (isCheat){
  	            	oneal.HP = oneal.maxHP;
  	            	oneal._attack = 100000;
  	            }

  	            if (!canMove(oneal)) {
  	                oneal.resetPosition();
  	            }
  	            int act1 = act_list[oneal.style2][act_list[oneal.style2].length-1];
  	            // The shake state is reset on the first tick of action 12, or of the final
  	            // super-move step.
  	            if ((oneal.curAct == 12 && oneal.keep_count == 0 && oneal.keep_time == 0) || (oneal.curAct == act1 && oneal.keep_count == 0 && oneal.keep_time == 0)) {
  	                vibrant = 0;
  	                sh = 0;
  	                sh_max = 10;
  	            }
  	            // While timebl is set, no one spawns bullets.
  	            if (!timebl)oneal2AddBullet(oneal, -1);
  	            if (enemy!=null){
  	                for (int i = 0; i < enemy.length; i++) {
  	                    enemy[i].stop = indialog;
  	                    if (!enemy[i].stop && isFleeMode) {
  	                        // In flee mode, enemies blink every 3 ticks of act_count. Once
  	                        // act_count goes below 0, they are removed by HP -1.
  	                        enemy[i].enable = enemy[i].act_count / 3 % 2 == 0;
  	                        if (enemy[i].act_count < 0) {
  	                            enemy[i].enable = false;
  	                            enemy[i].HP = -1;
  	                            enemy[i].dead_count = -1;
  	                        }
  	                    }
  	                    if (boss_dead)enemy[i].HP = -1;
  	                    enemy[i].action(enemy[i].act);
  	                    // Enemies are pulled back into bounds only during normal play, so movies
  	                    // may place them outside.
  	                    if (!canMove(enemy[i])&&runState==RUN_NORMAL) {
  	                        enemy[i].resetPosition();
  	                    }
  	                    if (!timebl)oneal2AddBullet(enemy[i], i);
  	                }
  	            }
  	        }
  	    }

  	/**
  	 * Styles above 1 that have not yet entered the move area can move freely, which lets them walk
  	 * in from off-screen. Everyone else must stay inside the move rectangle. Styles 0 and 1 may
  	 * also use the current section's route rectangles while canMoveSect is set.
  	 */
  	private boolean canMove(Oneal one){
  	        boolean result = false;
  	        if ((one.style>1 && !one.inMoveArea)){
  	            result = true;
  	        }else{
  	            result = pointInArea(movel,movet,mover,moveb, one.x,one.y);
  	            if (result)result=true;
  	            else if ((one.style<=1 && canMoveSect)){
  	                for (int i = 0;i<pointer[sect_no].length&&!result;i++){
  	                    // Route columns 3 to 6 are passed as left, top, right and bottom, in the
  	                    // same order as the move rectangle.
  	                    result = pointInArea(pointer[sect_no][i][3],
  	                                         pointer[sect_no][i][4],
  	                                         pointer[sect_no][i][5],
  	                                         pointer[sect_no][i][6],
  	                                         one.x,one.y);
  	                }
  	            }
  	        }
  	        return result;
  	    }

  	/**
  	 * i is -1 for the hero and the enemy index otherwise. Each style fires on fixed frames of
  	 * given actions. Matching uses ==, so each trigger fires once per pass of the action.
  	 */
  	private void oneal2AddBullet(Oneal o,int i) {
  	        switch (o.style) {
  	        case 3:
  	            if (o.curAct != 9){break;}
  	            // Style 3 fires on the first tick of any frame of type 27 in action 9.
  	            if (o.action[o.curAct][o.keep_count][0] == 27 &&
  	                o.keep_time == 0) {
  	        			o.bullet_no = bulletAdd(8,  o.x-DIR[o.face]*20,o.y, o.y - 32,15, 0, o.face,i,o._attack);
  	            }
  	            break;
  	        case 9:
  	            if (o.curAct == 12 && o.total_count == 6) {
  	        			o.bullet_no = bulletAdd(4,  o.x-DIR[o.face]*23,o.y, o.y - 22,15, 0, o.face,i,o._attack);
  	                break;
  	            }
  	            if (o.curAct == 13 && o.total_count == 10) {
  	        			o.bullet_no = bulletAdd(4,  o.x-DIR[o.face]*23,o.y, o.y - 22,15, 0, o.face,i,o._attack);
  	            }
  	            break;
  	        case 10:
  	            if (o.curAct == 12 && o.total_count == 10) {
  	        			o.bullet_no = bulletAdd(7,  o.x-DIR[o.face]*23,o.y, o.y - 22,15, 0, o.face,i,o._attack) ;
  	                break;
  	            }
  	            if (o.curAct == 13 && o.total_count == 11) {
  	        			o.bullet_no = bulletAdd(7,  o.x-DIR[o.face]*23,o.y, o.y - 22,15, 0, o.face,i,o._attack);
  	                break;
  	            }
  	            if (o.curAct == 13 && o.total_count == 13) {
  	        			o.bullet_no = bulletAdd(7,  o.x-DIR[o.face]*23,o.y, o.y - 22,15, 0, o.face,i,o._attack);
  	            }
  	            break;
  	        case 11:
  	            if (o.curAct == 13 && o.total_count == 9) {
  	        			o.bullet_no = bulletAdd(2,  o.x-DIR[o.face]*20,o.y,o.y - 41,15, 0, o.face,i,o._attack);
  	                break;
  	            }
  	            if (o.curAct == 12 && o.total_count == 81) {
  	        			o.bullet_no = bulletAdd(2,  o.x-DIR[o.face]*20,o.y, o.y - 41,15, 0, o.face,i,o._attack);
  	                break;
  	            }
  	            if (o.curAct == 12 && o.total_count == 93) {
  	        			o.bullet_no = bulletAdd(2,  o.x-DIR[o.face]*20,o.y, o.y - 41,15, 0, o.face,i,o._attack);
  	                break;
  	            }
  	            if (o.curAct == 12 && o.total_count == 105) {
  	        			o.bullet_no = bulletAdd(2,  o.x-DIR[o.face]*20,o.y, o.y - 41,15, 0, o.face,i,o._attack);
  	            }
  	            break;
  	        case 16:
  	            if (o.curAct == 10 && o.total_count == 18) {
  	        			o.bullet_no = bulletAdd(16,  o.x-DIR[o.face]*20,o.y, o.y - 35,15, 0, o.face,i,o._attack);
  	            }
  	            break;
  	        default:
  	            break;
  	        }
  	    }

  	private void runKey() {
  	        if (stateChange>0) return;
  	        
  	        setKeyDeal(key);
  	        keyProcessPlay(key);
  	        if (!keyMayEnable)keyMayEnable = true;

  	    }

  	/**
  	 * Keys up to 4 drive run detection; other keys leave it alone. keyDeal counts idle ticks and
  	 * wraps to 0 after 30. Pressing the same key again after 1 to 9 idle ticks is a double tap and
  	 * starts running. For example, tap right, release for 4 ticks, press right: running. Holding
  	 * the key for 16 ticks also starts running.
  	 */
  	private void setKeyDeal(int key) {
  	        if (key<=4)
  	        {
  	            if (key != -1)
  	            {
  	                if (reKey == key)
  	                {
  	                    //running
  	                    keyDeal1++;
  	                    if (keyDeal >= 1 && keyDeal < 10) isRun = true;
  	                    else{
  	                        if (keyDeal1>=16) isRun = true;
  	                    }
  	                }
  	                else{
  	                    keyDeal1 = 0;
  	                }
  	                reKey = key;
  	                keyDeal = 0;
  	            }
  	            else{
  	                keyDeal1 = 0;
  	                keyDeal++;
  	                if (keyDeal > 30){
  	                    keyDeal = 0;
  	                }
  	                isRun = false;
  	            }
  	        }
  	    }

  	private void runEnemyMove(){
  	        if (stateChange>0) return;
  	        
  	        if (oneal==null)return;
  	        if (!oneal.enable)return;
  	        if (indialog)return;
  	        setOnealParams(oneal);

  	        boolean hasRes;
  	        if (enemy==null)return;
  	        for (int i = 0; i < enemy.length; i++) {
  	            // Only enabled, settled enemies that are not in action 8 or mode 8 get AI this
  	            // tick.
  	            hasRes = enemy[i].enable && enemy[i].curAct != 8 && enemy[i].dead_count >= enemy[i].max_dead; 
  	            if (!hasRes || enemy[i].mod == 8){continue;}
  	            setOnealParams(enemy[i]);
  	            
  	            int y_dis = math_abs(enemy[i].y - oneal.y);
  	            int x_dis = math_abs(enemy[i].x - oneal.x);
  	  
  	            // Enemies turn to face the hero only in actions 0 to 2.
  	            if (enemy[i].curAct<=2){
  	                if (enemy[i].x_left > oneal.x) {
  	                    enemy[i].face =1;
  	                }
  	                else if(enemy[i].x_right < oneal.x){
  	                    enemy[i].face = 0;
  	                }
  	            }
  	            
  	            changeBossAI(i);
  	            // After the %100 below, r is used as a roll from 0 to 99.
  	            int r = math_abs(random.nextInt());
  	            int at_r = 20+cur_toll*1;
  	            
  	            // During the first 10 ticks of a state, every enemy except the scripted modes is
  	            // forced back to choosing a mode.
  	            if (count[0]<10&&enemy[i].mod!=10&&enemy[i].mod!=15&&enemy[i].mod!=9&&enemy[i].mod!=17&&enemy[i].mod!=18&&enemy[i].mod!=22)enemy[i].mod = 0;
  	            // An enemy outside the move area always walks back in (mode 14), whatever its
  	            // current mode.
  	            if (!enemy[i].inMoveArea)enemy[i].mod = 14;
  	            
  	            r%=100;
  	            switch (enemy[i].mod) {
  	            case 0:
  	                // Picks a random mode from the style's list. Modes 1 and 2 take their duration
  	                // and delay from npc_add_params[style][boss_ai].
  	                enemy[i].mod = action_mode[enemy[i].style][math_abs(random.nextInt()) %action_mode[enemy[i].style].length];
  	                enemy[i].act_count = 20;
  	                enemy[i].act_delay = 0;
  	                if (enemy[i].mod ==1){
  	                    enemy[i].act_count = npc_add_params[enemy[i].style][boss_ai][2];
  	                    enemy[i].act_delay = npc_add_params[enemy[i].style][boss_ai][4];
  	                }
  	                if (enemy[i].mod ==2){
  	                    enemy[i].act_count = npc_add_params[enemy[i].style][boss_ai][3];
  	                    enemy[i].act_delay = npc_add_params[enemy[i].style][boss_ai][4];
  	                }
  	                // Style 13 in boss phase 1 has a 15% chance to start the time-stop move (mode
  	                // 20, then 22).
  	                if (enemy[i].style == 13 && boss_ai==1 && r < 15) {
  	                    enemy[i].mod = 20;
  	                }

  	                break;
  	            case 1:
  	                enemy[i].act = 1;
  	                if (enemy[i].x_left > oneal.x_right) { enemy[i].dir_lr = 1; }
  	                else if (enemy[i].x_right < oneal.x_left) { enemy[i].dir_lr = 0; }

  	                canAttackAI(i,x_dis,y_dis,r,at_r);
  	                if (enemy[i].act_count <= 0) { enemy[i].mod = 0; }
  	                break;
  	            case 2:
  	                enemy[i].act = 2;
  	                if (enemy[i].mod == 2) {
  	                    // The enemy moves vertically until it is within 6 px of the hero's row,
  	                    // then switches to horizontal pursuit. A gap of exactly 6 keeps the
  	                    // current direction.
  	                    if (enemy[i].y - oneal.y > 6) { enemy[i].dir_ud = 1; }
  	                    else if (oneal.y - enemy[i].y > 6) { enemy[i].dir_ud = 0; }
  	                    else{
  	                        if (math_abs(enemy[i].y - oneal.y) < 6) { enemy[i].mod = 1; }
  	                    }
  	                }
  	                canAttackAI(i,x_dis,y_dis,r,at_r);
  	                if (enemy[i].act_count <= 0) { enemy[i].mod = 0; }
  	                break;
  	            case 5:
  	                enemy[i].act = 0;
  	                canAttackAI(i,x_dis,y_dis,r,at_r);
  	                if (enemy[i].act_count <= 0) { enemy[i].mod = 0; }
  	                break;
  	            case 6:
  	                if (enemy[i].act_delay <= 0 ) {
  	                    attackAINear(i,r);
  	                }else {enemy[i].act_delay--;}

  	                if (enemy[i].act_count <= 0) {
  	                    enemy[i].mod = 5;
  	                    enemy[i].act_count = 5;
  	                }
  	                break;
  	            case 7:
  	                if (enemy[i].act_delay <= 0) {
  	                    attackAIFar(i,r);
  	                }else {enemy[i].act_delay--;}

  	                if (enemy[i].act_count <= 0) { enemy[i].mod = 5; enemy[i].act_count = 10; }
  	                break;
  	            case 9:
  	                enemy[i].act = 5;
  	                enemy[i].mod = 5;
  	                enemy[i].act_count = 10;
  	                break;
  	            case 10:
  	                enemy[i].act = 6;
  	                enemy[i].mod = 0;
  	                break;
  	            case 12:
  	                if (enemy[i].act_count < 0) { enemy[i].mod = 0; }
  	                break;
  	            case 13:
  	            	if (enemy[i].style == 3) {
  	            			enemy[i].act = 10;
  	            	}
  	                enemy[i].mod = 5;
  	                
  	                break;
  	            case 14:
  	                enemy[i].act = (enemy[i].order_act);
  	                enemy[i].dir_lr = enemy[i].order_dir;
  	                enemy[i].dir_ud = enemy[i].order_dir;
  	                
  	                // Once inside the move area, the enemy is marked and idles briefly. continue
  	                // skips the rest of its turn.
  	                if (pointInArea(movel,movet,mover,moveb,enemy[i].x,enemy[i].y)){
  	                    enemy[i].inMoveArea = true;
  	                    enemy[i].mod = 5;
  	                    enemy[i].act_count = 5;
  	                    continue;
  	                }
  	                // Every 20 ticks it picks one axis. If x is already within the area, it moves
  	                // vertically toward the hero; otherwise it moves horizontally.
  	                if (enemy[i].act_count <= 0) {
  	                    //水平优先
  	                    if (enemy[i].x>movel&&enemy[i].x<mover){
  	                        if ((enemy[i].y<=movet)||(enemy[i].y>=moveb)){
  	                            enemy[i].act = 2;
  	                            enemy[i].dir_ud = ((enemy[i].y - oneal.y > 0)?1:0);
  	                        }
  	                    }else{
  	                        enemy[i].act = 1;
  	                        enemy[i].dir_lr = ((enemy[i].x - oneal.x > 0)?1:0);
  	                    }
  	                    enemy[i].act_count = 20;
  	                }
  	                break;
  	            case 15:
  	                enemy[i].act = 7;
  	                enemy[i].mod = 0;
  	                break;
  	            case 17:
  	                enemy[i].act = 24;
  	                enemy[i].mod = 0;
  	                
  	                if(enemy[i].HP<=0)enemy[i].act = 5;
  	                break;
  	            case 18:
  	                enemy[i].act = 13;
  	                enemy[i].mod = 0;
  	                break;
  	            case 19:
  	                enemy[i].act = 12;
  	                enemy[i].mod = 0;
  	                break;
  	            case 20:
  	                enemy[i].act = 11;
  	                enemy[i].mod = 22;
  	                break;
  	            case 22:
  	                // Time stops on the first frame of action 11 and resumes at frame 45, or at
  	                // once if the action was interrupted.
  	                if (enemy[i].curAct==11){
  	                    if (enemy[i].keep_count==0){
  	                        timebl = true;
  	                    }else if (enemy[i].keep_count>=45){
  	                        timebl = false;
  	                        enemy[i].mod = 0;
  	                    }
  	                }else{
  	                    enemy[i].mod = 0;
  	                    timebl = false;
  	                }
  	                break;
  	            }
  	        }
  	    }

}
