package com.galvelor.gamelib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;
import javax.microedition.rms.RecordStore;

public class GameLogic {

	/** 生成一颗子弹的数据 */
	private int[] bulletAddOne(int type,int big,int small,int x,int y,int z,
            int xs, int ys, int dir, int xa,int ya,int attack,int count,int enemy_id){
	    int[] tmp=new int[14];
	    tmp[0]=type; //子弹类型，0为无效
	    tmp[1]=big;
	    tmp[2]=small;
	    tmp[3]=x; //子弹x
	    tmp[4]=y; //子弹y
	    tmp[5]=z;
	    tmp[6]=xs; //x方向的移动速度
	    tmp[7]=ys;
	    tmp[8]=dir; //移动方向（DIR的下标）
	    tmp[9]=xa;
	    tmp[10]=ya;
	    tmp[11]=attack; //攻击力
	    tmp[12]=count; //剩余存在的帧数
	    tmp[13]=enemy_id; //发射该子弹的敌人编号
	    return tmp;
	}
	
	private void bulletMove(){
		if(bullet != null){
            for(int i =0 ; i < bullet.length; i++){
                if(bullet[i][0] == 0) continue;
                else{
                	
                	// A bullet is freed once it is more than 60 units outside the section bounds
                	// or its frame count has dropped below 0; otherwise x changes by speed times
                	// DIR[dir], subtracted.
                	if(bullet[i][3] < sectl-60 || bullet[i][3] > sectr+60 || bullet[i][12] < 0){
                		bulletOver(i);
                	}else
                    	bullet[i][3] -= bullet[i][6]*DIR[bullet[i][8]];
                	
                    bullet[i][12]--;
                }
            }
        }
	}
	
	private void bulletOver(int bullet_id){
		bullet[bullet_id][0] = 0;
        int enemy_id = bullet[bullet_id][13];
        if(enemy == null || enemy_id >= enemy.length ||
           enemy_id < 0|| enemy[enemy_id] == null) return;
        // The shooter's bullet_no is reset to -1 so it no longer refers to this slot; an
        // out-of-range or missing shooter is ignored.
        enemy[enemy_id].bullet_no = -1;
	}
	

	
	private int propAdd(int type, int add_x, int add_y, int next_action, int time){
		if(prop == null){
			int[] pps = new int[7];
			// 20 slots of 7 fields are allocated on first use and reused afterwards; a slot whose
			// type is 0 is free.
			pps[0] = 20;	//要考虑多个道具
			pps[1] = 7;
			prop = new int[pps[0]][pps[1]];
		}
		int empty = -1;
		for(int i = 0; i < prop.length; i++){
			if(prop[i][0] == 0){
				empty = i;
				break;
			}
		}
		propInitOf( empty,  type,  add_x,  add_y,  next_action,  time);
		return empty;
	}
	
	private void propInitOf(int empty, int type, int add_x, int add_y, int next_action, int time) {
		// Slots 3 and 4 are half-extents fixed at 8, so a prop at x spans x-8 to x+8 in the
		// overlap tests.
		int[] ps = {
				type, add_x, add_y, 8, 8, next_action, time
		};
		prop[empty] = null;
		prop[empty] = ps;
		
	}

	private void propConsume(){
		/*
		 * 0   类型
		 * 1   x
		 * 2   y
		 * 3   px
		 * 4   py
		 * 5   old_action_before_ghost
		 * 6   ghost_count
		 */
		int a;
		if(prop == null) return;
		// Nothing is opened or collected while the player has no HP left.
		if(oneal.HP <= 0) return;
		for(int i = 0; i < prop.length; i++){
			if(prop[i][0] == 0) continue;
			a = 0;
			int y = prop[i][2] - oneal.y;
			int p_l =  prop[i][1]-prop[i][3];
			int p_r =  prop[i][1]+prop[i][3];
			int l = oneal.x_left;
			int r = oneal.x_right;
			int l_a = oneal.l_attack;
			int r_a = oneal.r_attack;
			
			// A closed box (type 1) opens only when the player's attack span is non-empty and
			// overlaps the box's horizontal extent, with a vertical offset of -8 to 10.
			if(prop[i][0] == 1 && y >= -8 && y <= 10 &&
					l_a <= p_r && r_a >= p_l && l_a != r_a){
				prop[i][0] = 17;
				prop[i][6] = 1;
			}else{
				a = 1;
				// Opening has two timed stages: 17 starts at 1 and reaches -1 two frames later,
				// then 18 starts at 2 and takes three frames before the item appears.
				if(prop[i][0] == 17 || prop[i][0] == 18){
					prop[i][6]--;
					if(prop[i][6] < 0){
						if(prop[i][0] == 17){
							prop[i][0] = 18;
							prop[i][6] = 2;
						}else if(prop[i][0] == 18){
							// After opening, the box becomes the item stored in slot 5. A stored
							// 16, or a stored 6 while isDead is set, becomes a random type from 2
							// to 5 instead. The continue means the new item can only be picked up
							// from the next frame.
							if((isDead && prop[i][5] == 6) || prop[i][5] == 16){
								prop[i][0] = math_abs(random.nextInt())%4 + 2;
								continue;
							}
							prop[i][0] = prop[i][5];
							continue;
						}else prop[i][0] = 0;
					}
				}
			}
			if(a == 1){
			// Pickup uses the player's body span, not the attack span, and a vertical window of
			// -10 to 10. Types 1, 17 and 18 have no case below, so touching them does nothing.
			if(l > p_r || r < p_l || y < -10 || y > 10) continue;

			switch(prop[i][0]){
			case  1:
				break;
			case 2: //加20%HP
				oneal.HP += oneal.maxHP*20/100;
				// Healing is a share of maxHP, then capped: maxHP 1000, HP 900, +20% gives 1100,
				// clamped to 1000.
				oneal.HP = oneal.HP > oneal.maxHP ? oneal.maxHP : oneal.HP;
				prop[i][0] = 0;
				tipsXID = 12;
				break;
			case 3: //加50%HP
				oneal.HP += oneal.maxHP*50/100;
				oneal.HP = oneal.HP > oneal.maxHP ? oneal.maxHP : oneal.HP;
				prop[i][0] = 0;
				tipsXID = 13;
				break;
			case 4: //加100%HP
				oneal.HP += oneal.maxHP*100/100;
				oneal.HP = oneal.HP > oneal.maxHP ? oneal.maxHP : oneal.HP;
				prop[i][0] = 0;
				tipsXID = 14;
				break;
			case 5: //加满魔晶
				dander = dander_mx;
				prop[i][0] = 0;
				tipsXID = 15;
				break;
			case 6: // 无敌
				rms_npc[0][13]++;
				initPlayerParams(rms_npc[0][1]);
				tipsXID = 1;
				count[12]++;
				prop[i][0] = 0;
				// When iswaUp() returns true, tip 16 replaces the item's own tip.
				if(iswaUp()){
					tipsXID = 16;
				}
				break;
			case 7: // 五行之木
				rms_npc[0][14]++;
				initPlayerParams(rms_npc[0][1]);
				tipsXID = 2;
				prop[i][0] = 0;
				if(iswaUp()){
					tipsXID = 16;
				}
				break;
			case 8: // 五行之金
				rms_npc[0][15]++;
				initPlayerParams(rms_npc[0][1]);
				prop[i][0] = 0;
				tipsXID = 3;
				if(iswaUp()){
					tipsXID = 16;
				}
				break;
			case 9: // 五行之水
				rms_npc[0][16]++;
				initPlayerParams(rms_npc[0][1]);
				prop[i][0] = 0;
				tipsXID = 4;
				if(iswaUp()){
					tipsXID = 16;
				}
				break;
			case 10: // 五行之火
				rms_npc[0][17]++;
				initPlayerParams(rms_npc[0][1]);
				prop[i][0] = 0;
				tipsXID = 5;
				if(iswaUp()){
					tipsXID = 16;
				}
				break;
			case 11: // 五行之土
				rms_npc[0][18]++;
				initPlayerParams(rms_npc[0][1]);
				prop[i][0] = 0;
				tipsXID = 6;
				if(iswaUp()){
					tipsXID = 16;
				}
				break;
			case 12: // 五行之风
				rms_npc[0][19]++;
				initPlayerParams(rms_npc[0][1]);
				prop[i][0] = 0;
				tipsXID = 7;
				if(iswaUp()){
					tipsXID = 16;
				}
				break;
			case 13: // 五行之云
				rms_npc[0][20]++;
				initPlayerParams(rms_npc[0][1]);
				prop[i][0] = 0;
				tipsXID = 8;
				if(iswaUp()){
					tipsXID = 16;
				}
				break;
			case 14: //雷电
				rms_npc[0][21]++;
				initPlayerParams(rms_npc[0][1]);
				prop[i][0] = 0;
				tipsXID = 9;
				if(iswaUp()){
					tipsXID = 16;
				}
				break;
			case 15: //混沌
				rms_npc[0][22]++;
				tipsXID = 10;
				prop[i][0] = 0;
				if(iswaUp()){
					tipsXID = 16;
				}
				break;
			}
			}
		}
	}
	
	private int propNumber(){
		if(prop == null) return 0;
		int number = 0;
		for(int i = 0; i < prop.length; i++){
			if(prop[i][0] != 0) number++;
		}
		return number;
	}
	

	
	public int[][] bullet;
	private int[][] prop;
	public  Oneal[] enemy;
	
	public Oneal oneal;
	public int[] count = new int[100];
	/**
	 * count[0] = 游戏主状态计数 count[1] = 游戏菜单状态计数 count[2] = 桃花枝 count[3] = 日华枝
	 * count[4] = 月华枝 count[5] = 注魔之戒 count[6] = 副本开始进入时 小怪出场的种类 count[7] = 是否是Boss
	 * count[8] = 是否开启宝箱 count[9] = 是否打开邮件 count[10] = 最开始小怪出场的位置 count[11] = 上次存档时间
	 * count[12] = 是否进行了复活 count[13] = 进入副本的时间 count[14]=小小cg的id count[15]=是否挂机
	 */

	public boolean soundPlay = true; //声音音效开关
	int key; //用于接收按键信息的变量
	public int gameState;//游戏主状态
	int menuState;//游戏菜单状态
	public int buttonState;//游戏界面当中按钮状态
	public Random random; //游戏产生随机数
	public int sele_toll;
	public byte RUN_NORMAL; //普通副本
	public byte runState; //0: 普通副本， 1： 宝箱副本， 2：在天魔镇伏魔塔的前几次， 3：天魔镇伏魔塔最高层
	public int boss_sect;
	public int sect_no;
	private int sectl, sectr;
	public int nextGameState;// 下一个地图界面ID
    public int nextMenuState;//菜单界面ID
	public int stateChange;// 切换图片状态：0=保持原状态; 1=下一帧时切换到下一状态; 2=再下一帧时切换到下一状态
	private RecordStore rs; // 记录管理器
    public int chage_flag;
	//{1日, 3四, 4日 ,5月, 6金, 7土, 8木 ,9水, 10火, 11风, 12雷, 13云，  14混沌，15天, 16魔， 17圣，18强攻潜魂魄液，19石肤百炼境界，20强壮镜中尸，21.死灵，22，吸血，23冰战神,24->武器攻32
	public int[][] rms_score;
	public int[][] rms_npc;
	public int dander;
	public int dander_mx;
	public byte[] music_list;//音乐列表
	public int sound_id; // 当前背景音乐ID
	public int popup_id; // 功能出现弹出窗口信息ID
	public byte[] CmtTech;
	boolean isDead;
	public boolean istishi;
	DataInputStream dis;
	ByteArrayInputStream bis;
    
	int tipsXID;
	public int xl_xz; // 当前功能窗口所处功能ID号
	public boolean islevel; // 用于检测副本当中Level选择
	byte[] DIR;
	int deulcount;
	int deulLV;
	public boolean isrs;
	byte[] Awards;
	public int[] buyPoints;
	int[] achievement;
	int[][] qqScore;
	
	private void gameStateChangeTo(int to_id, int flag){
		chage_flag = flag;
		key = -1;  
		// Flags 0 and 1 queue the change for gameStateChange; flags 2 and 3 switch at once and
		// reset the state counters.
		if(flag == 0){
			nextGameState = to_id;
			stateChange = 1;
		}else if(flag == 1){
			nextMenuState = to_id;
			stateChange = 1;
		}else{
			if(flag == 2) gameState = to_id;
			else if(flag == 3) menuState = to_id;
			count[0] = 0;
			count[1] = 0;
		}
		if(flag == 0 || flag == 2){ //游戏主状态改变时切换背景音乐
			if(soundPlay == true){
				// music_list is indexed by the target state id, so it needs an entry for every
				// state; the music is recreated only when the id differs.
				int _sound_id = music_list[to_id];
				if(_sound_id != sound_id){
					sound_id = _sound_id;
					createMusic(sound_id); // 创建音乐，参数为音乐id
					soundPlay(); // 播放音乐
				}
			}
		}
	}
	
	private void gameStateChange(){
		// Queued changes apply only after stateChange has been advanced to 2; 3 marks the switch
		// as done.
		if(chage_flag < 2 && stateChange == 2){
			if(chage_flag == 0 && nextGameState != gameState) gameState = nextGameState;
			if(chage_flag == 1 && nextMenuState != menuState) menuState = nextMenuState;
			stateChange = 3;
			count[0] = 0;
			count[1] = 0;
		}
	}
	
	

	public void refurbishEnemy(){
		if(enemy == null){
			// Allocated only on the first call; later calls reuse the same objects.
			enemy = new Oneal[deulcount];
			for(int a = 0; a<enemy.length; a++){
				enemy[a] = new Oneal();
			}
		}
		// Each call places every enemy at a random battle point of this section plus a random
		// offset below that point's width and height; deulLV then rises by one, so each wave is
		// stronger.
		for(int i = 0; i < enemy.length; i++){
			// A section without battle points leaves the enemies as they were.
			if(pInfo.battle_point[sect_no].length == 0) continue;
			int a = math_abs(random.nextInt())%pInfo.battle_point[sect_no].length;
			int cx = pInfo.battle_point[sect_no][a][0] + math_abs(random.nextInt())%pInfo.battle_point[sect_no][a][2];
			int cy = pInfo.battle_point[sect_no][a][1] + math_abs(random.nextInt())%pInfo.battle_point[sect_no][a][3];
			if(i == 0){
				int r = math_abs(random.nextInt()) % 2;
				enemy[i].personInit(Info.deul[count[6]][r], 0, Info.deul[count[6]][r] - 2, cx, cy);
				enemy[i].face = 1;
				enemy[i].name_id = 47;
			}else if(i == 1){
				enemy[i].personInit(5, 0, 3, cx, cy);
				enemy[i].face = 1;
				enemy[i].name_id = 46;
			}else if(i == 2){
				enemy[i].personInit(6, 0, 4, cx, cy);
				enemy[i].face = 1;
				enemy[i].name_id = 46;
			}else{
				int r = math_abs(random.nextInt()) % 3;
				enemy[i].personInit(r + 2, 0, r, cx, cy);
				enemy[i].face = 1;
				enemy[i].name_id = 134;
			}
			initEnemyParams(i, deulLV);
			// Width 1 gives a horizontal order and height 1 a vertical one; order_dir is 1 when
			// the enemy is right of or below the player. If both are 1 the vertical order wins.
			if(pInfo.battle_point[sect_no][a][2] == 1){
				int wid_s = enemy[i].x - oneal.x;
				enemy[i].order_act = 1;
				enemy[i].order_dir = wid_s > 0 ? (byte)1 : (byte)0;
			}
			if(pInfo.battle_point[sect_no][a][3] == 1){
				int wid_s = enemy[i].y - oneal.y;
				enemy[i].order_act = 2;
				enemy[i].order_dir = wid_s > 0 ? (byte)1 : (byte)0;
			}
			// This overrides the isBoss value initEnemyParams gave enemy 0.
			enemy[0].isBoss = 2;
			enemy[i].act_count = 100;
		}
		deulLV++;
	}
	
	public boolean isEnemyDead(){
		if(enemy != null){
			for(int i = 0; i < enemy.length; i++){
				if(enemy[i].enable == true) return false;
			}
		}
		return true;
	}
	
	/**
	 * Checks run in order; the early true results skip the enabled-enemy test, and istishi is set
	 * only on the final true path.
	 */
	public boolean allInHeaven(){
		if(enemy == null) return true;
		if((sele_toll == 2 || sele_toll == 3) && sect_no== 7 && runState == RUN_NORMAL) return true;
		if(islevel) return false;
		for(int i = 0; i < enemy.length; i++){
			if(enemy[i].enable == true) return false;
		}
		//向下没有敌人时
		if(gameState == 7 && sect_no == 0 && CmtTech[2] == 1){ //教程战
			popup_id = pInfo.techInfo[xl_xz][1]; //xl_xz 当前诀修炼时的技能ID  输出功能名称
			return false;
		}
		if(rms_npc[0][12] > 0 && sele_toll == 0 && sect_no == 4) //贪狼得东西后不弹小小CG
			return false;
		if(sect_no == boss_sect) //Boss所在地图
			return false;
		if(gameState == 5){
			istishi = true; //对弹出窗口的相关逻辑进行处理
		}	
		return true;
	}
	
	
	
	public void readRecord(){
		// Any failure, including a missing or short record 1, is swallowed; arrays already read
		// keep the new values and the rest keep what they held.
		try{
			rs = RecordStore.openRecordStore("mj3znn",true);
			int length = rs.getRecordSize(1);
			byte[] tmp = new byte[length];
			tmp = rs.getRecord(1);
			ByteArrayInputStream bis = new ByteArrayInputStream(tmp);//给指定数组创建ByteArrayInputStream
			DataInputStream dis = new DataInputStream(bis);
						
			// Fields are read in the same order and widths writeRecord writes them: rms_score
			// ints, Awards bytes, rms_npc ints, achievement, qqScore, buyPoints. Changing an array
			// size or the order in one method without the other shifts every later value.
			for(int i = 0; i < rms_score.length; i++){
				for(int j = 0; j < rms_score[i].length; j++){
					rms_score[i][j] = dis.readInt(); //关卡星级评价
				}	
			}	
	     
			for(int i = 0; i < Awards.length; i++){	
				Awards[i] = dis.readByte(); //成就奖励种类
			}
			
			
			for(int i = 0; i < rms_npc.length; i++){	
				for(int j = 0; j < rms_npc[i].length; j++){
					rms_npc[i][j] = dis.readInt(); //人物加点
				}
			}	
			
			for(int i = 0; i < achievement.length; i++){	
				achievement[i] = dis.readInt(); //成就状态值
			}
			
			for(int i = 0; i < qqScore.length; i++){	
				for(int j = 0; j < qqScore[i].length; j++){
					qqScore[i][j] = dis.readInt(); //成长排行榜积分
				}	
			}
			
			for(int i = 0; i < buyPoints.length; i++){	
				buyPoints[i] = dis.readInt(); //购买积分计耗
			}
			
			
			dis.close();
			bis.close();
		}catch(Exception ex){
		}finally{
			try {
				rs.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}

    public void initRecord(){
        try {
            rs = RecordStore.openRecordStore("mj3znn",true);
            if(rs.getNumRecords() <= 0){
				byte[] docArray = new byte[1];
				docArray[0] = 0;
                // A one-byte placeholder makes record id 1 exist, because writeRecord replaces it
                // with setRecord(1, ...) rather than adding a record.
                rs.addRecord(docArray, 0, docArray.length);
                writeRecord();
                isrs = true;
                System.out.println("!");
                buttonState = 6;
            }
        }
        catch(Exception ex){
        }finally{
    		try {
    			rs.closeRecordStore();
    		} catch (Exception e) {
    		}
    	}
    }
    
    
	
	private void writeRecord(){
		try{
			rs = RecordStore.openRecordStore("mj3znn",true);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();//底层其实就是创建一个buf[]，还有其他属性参数
			DataOutputStream dos = new DataOutputStream(bos);
				
			for(int i = 0; i < rms_score.length; i++){
				for(int j = 0; j < rms_score[i].length; j++){
					dos.writeInt(rms_score[i][j]);
				}
			}
			
			for(int i = 0; i < Awards.length; i++){	
				dos.writeByte(Awards[i]);
			}
			
			for(int i = 0; i < rms_npc.length; i++){	
				for(int j = 0; j < rms_npc[i].length; j++){
					dos.writeInt(rms_npc[i][j]);
				}
			}
			
			for(int i = 0; i < achievement.length; i++){	
				dos.writeInt(achievement[i]);
			}
			for(int i = 0; i < qqScore.length; i++){	
				for(int j = 0; j < qqScore[i].length; j++){
					dos.writeInt(qqScore[i][j]);
				}
			}
			
			for(int i = 0; i < buyPoints.length; i++){	
				dos.writeInt(buyPoints[i]);
			}
			
			
			byte[] curValue = bos.toByteArray();//创建一个新分配的字节数组
	        // The whole save lives in record 1, which must already exist.
	        rs.setRecord(1, curValue, 0, curValue.length);
											
			dos.close();
			bos.close();
		}catch(Exception ex){
					
		}finally{
			try {
				rs.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}

	public void initEnemyParams(int enemy_id, int lv) {
		// Bosses are built five levels higher. Enemy 0 at level 0 in section 4 is raised to level
		// 3 and also made a boss.
		if((sect_no == boss_sect && enemy_id == 0) || enemy[enemy_id].name_id == 53){
			lv += 5;
			if( count[7] == 0){
				enemy[enemy_id].isBoss = 2;
			}
		}else{
			if(enemy[enemy_id].style == 2 || enemy[enemy_id].style == 3 || enemy[enemy_id].style == 4){
				enemy[enemy_id].isBoss = 0;
			}
			else enemy[enemy_id].isBoss = 1;
		}
		if(lv == 0 && sect_no == 4 && enemy_id == 0){
			lv += 3;
			enemy[enemy_id].isBoss = 2;
		}
		int maxhp = Info.npc_params[enemy[enemy_id].sub_id][0]; //生命（最大）
		int attact = Info.npc_params[enemy[enemy_id].sub_id][1]; //攻击
		int exp = Info.npc_params[enemy[enemy_id].sub_id][2]; //经验
		int sty = enemy[enemy_id].style;
		// HP grows with the square of the level: style 16 at lv 2 gets 2*500*2 = 2000 extra HP and
		// 100 extra attack. Unlisted styles keep their previous values; style 18 gets a flat 200
		// HP.
		switch(sty){
			case 16:
				enemy[enemy_id].maxHP = lv*500*lv + maxhp;
				enemy[enemy_id]._attack = lv*50 + attact;
				break;
			case 6:
				enemy[enemy_id].maxHP = lv*800*lv + maxhp;
				enemy[enemy_id]._attack = lv*20 + attact;
				break;
			case 18:
				enemy[enemy_id].maxHP = 200;
				break;
			case 17:
				enemy[enemy_id].maxHP = lv*2000*lv + maxhp;
				enemy[enemy_id]._attack = lv*100 + attact;
				break;
			case 5:
				enemy[enemy_id].maxHP = lv*800*lv + maxhp;
				enemy[enemy_id]._attack = lv*20 + attact;
				break;
			case 4:
				enemy[enemy_id].maxHP = lv*300*lv + maxhp;
				enemy[enemy_id]._attack = lv*5 + attact;
				break;
			case 9:
				enemy[enemy_id].maxHP = lv*1000*lv + maxhp;
				enemy[enemy_id]._attack = lv*40 + attact;
				break;
			case 8:
				enemy[enemy_id].maxHP = lv*1500*lv + maxhp;
				enemy[enemy_id]._attack = lv*80 + attact;
				break;
			case 10:
				enemy[enemy_id].maxHP = lv*2000*lv + maxhp;
				enemy[enemy_id]._attack = lv*100 + attact;
				break;
			case 15:
				enemy[enemy_id].maxHP = 50000*lv*lv + maxhp;
				enemy[enemy_id]._attack = lv*200 + attact;
				break;
			case 11:
				enemy[enemy_id].maxHP = lv*2000*lv + maxhp;
				enemy[enemy_id]._attack = lv*100 + attact;
				break;
			case 12:
				enemy[enemy_id].maxHP = lv*1000*lv + maxhp;
				enemy[enemy_id]._attack = lv*80 + attact;
				break;
			case 13:
				enemy[enemy_id].maxHP = lv*2000*lv + maxhp;
				enemy[enemy_id]._attack = lv*90 + attact;
				break;
			case 14:
				enemy[enemy_id].maxHP = 40000*lv*lv + maxhp;
				enemy[enemy_id]._attack = lv*200 + attact;
				break;
			case 2:
			case 3:
				// Below 4 in rms_npc[0][2], styles 2 and 3 get only half the base HP and attack.
				if(rms_npc[0][2] >= 4){
					enemy[enemy_id].maxHP = lv*500*lv + maxhp;
					enemy[enemy_id]._attack = lv*10 + attact;
				}else{
					enemy[enemy_id].maxHP = maxhp/2 + lv*500*lv;
					enemy[enemy_id]._attack = attact/2 + lv*10;
				}

				break;
			case 7:
				enemy[enemy_id].maxHP = lv*1200*lv + maxhp;
				enemy[enemy_id]._attack = lv*50 + attact;
				break;
		}
		if(sele_toll == 0 && gameState == 5){
			enemy[enemy_id].maxHP += 2000;
			if(sect_no == 4 && enemy_id == 0){
				enemy[enemy_id].maxHP += 10000;
				enemy[enemy_id]._attack -= 100;
			}

		}
		// Division runs first: exp 12 at lv 3 gives 12/5*3+12 = 18.
		enemy[enemy_id].EXP = exp/5*lv + exp;
		// HP is filled last so it includes every maxHP change above.
		enemy[enemy_id].HP = enemy[enemy_id].maxHP;
	}
	
}
