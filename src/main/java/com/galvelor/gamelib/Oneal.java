/*
 * Models one animated actor, the player when style is 0 and another character otherwise, as a
 * frame-timed action state machine. personInit binds the actor to its per-style tables in Info and
 * calls restart to reset the counters. Each tick, action(requested) decides by the pri table and a
 * few special rules whether to switch the current action, then action_do advances the frame timer
 * and action_move shifts the position. Frame durations come from action[curAct][frame][1]. The
 * static rockerDir1 steers every style-0 actor, and resetPosition undoes the last move using the
 * position action_move saved.
 */
package com.galvelor.gamelib;

public class Oneal
{
	public static final byte NO_MOVE = 0;
	public static final byte MOVE_LR = 1;
	public static final byte MOVE_UD = 2;
	public static final byte SKELP_LR = 3;
	public static final byte SKELP_UD = 4;
	public static final byte BE_ATTACKED = 5;
	public static final byte FLY = 6;
	public static final byte FLY_UP = 7;
	public static final byte DEAD = 8;
	public static final byte ATTACK_1 = 9;
	public static final byte ATTACK_2 = 10;
	public static final byte ATTACK_3 = 11;
	public static final byte ATTACK_4 = 12;
	public static final byte ATTACK_5 = 13;
	public static final byte ATTACK_16 = 14;
	public static final byte ATTACK_6 = 15;
	public static final byte ATTACK_7 = 16;
	public static final byte ATTACK_8 = 17;
	public static final byte ATTACK_9 = 18;
	public static final byte ATTACK_10 = 19;
	public static final byte ATTACK_11 = 20;
	public static final byte ATTACK_12 = 21;
	public static final byte FIRE_1 = 22;
	public static final byte FIRE_2 = 23;
	public static final byte yun = 24;	
	public static final byte UPLV = 25;	
	public static final byte STOP_1 = 26;
	public static final byte STOP_2 = 27;
	public static final byte STOP_3 = 28;
	/**
	 * Indexed by action constant, one entry for each of the 29 values 0 to 28. A request replaces
	 * the current action only if its priority is strictly higher: ATTACK_1 (70) interrupts MOVE_LR
	 * (1) but not the reverse, and ATTACK_1 cannot interrupt ATTACK_2 because both are 70.
	 */
	private static byte[] pri = {10,1,1,2,2,82,96,95,99,70,70,70,70,88,89,72,72,72,72,72,72,72,20,20,80,80,20,20,20};

	public static final byte DIR_RIGHT = 0;	 
	public static final byte DIR_LEFT = 1;	 
	public static final byte DIR_DOWN = 0;
	public static final byte DIR_UP = 1;
	static final byte left_up = 0;
	static final byte up = 1;
	static final byte right_up = 2;
	static final byte left = 3;
	static final byte centre = 4;
	static final byte right = 5;
	static final byte left_down = 6;
	static final byte down = 7;
	static final byte right_down = 8;
	/**
	 * Static, so it is shared by all instances. It holds one of the nine direction codes above; -1
	 * matches no case, so style-0 walking does not move.
	 */
	public static byte rockerDir1 = -1;

	public int act,style, style2;
	public int curAct;
	public int _x,_y;
	public int x,y, EXP,maxHP, HP, z,dir_ud,dir_lr;
	public int HP2;
	public int score;
	public int ZF;
	public int face,fly_off = 0;
	public int x_left,x_right;
	public boolean enable = true, stop = false;//死亡，死亡后不能被移动
	public byte bullets = -1;
	public short[][][] action;
	public int max_dead,dead_count = 5*3+1,attack = 0;
	public byte mod = 0;
	public byte act_count = 0;
	public int l_attack = 0;
	public int r_attack = 0;
	public int t_attack = 0;
	public int b_attack = 0;
	public int offset_y = 0,offset_x = 0, attack_range = 0;//title内自动攻击范围

	public int view_range = 0;
	public byte bullet_no = -1;
	boolean inViewArea = false;
	public byte group = -1;
	public int x_org=0,y_org=0;
	public boolean far = false,near = false;
	
	public int keep_time = -1,keep_count = -1, total_count = 0;

	public short name_id = -1, sub_id = -1;//no为npc唯一编号，sub_id为群组内编号
	public int super_rate = 0,super_att = 0;
	public boolean isSuper = false;
	public int head = -1, _attack = 0;
	
	public boolean inMoveArea = false;//订单移动区内
	public byte order_act = 0,order_dir = 0;
	
	
	public int ai_count = -1,ai_count_mx=0;//AI移动计数,攻击计数
	public boolean inAI = false;
	public boolean isact = false,super_mod = false,isprop = false,ismovie = false;
	
	public int act_list_p = 0,isBoss = 0;//控制动作API
	public int dead_id = 0;
	public byte act_delay = 0;
	
	byte fly_index = 0;
	public boolean ding = false;
	
	
	public void personInit(int style, int act_no,int sub_id, int cx, int cy){
		this.x = cx;
		this.y = cy;
		this.style = style;
		// action must be assigned before restart, which reads action[curAct][0][1].
		action = Info.act[style];
		this.sub_id = (short)sub_id;
		group = Info.npc_group[style];
		head = Info.npc_head[style];
		restart(0,cx,cy);
		this.dead_id = 0;
		this.stop = false;
		this.isprop = false;
		this.ismovie = false;
	}
	
	
	public void updateAction(){
		this.action = Info.act[style];
	}
	
	
	
	public void restart(int act,int cx,int cy)
	{
		this.isprop = false;
		this.inMoveArea = false;
		this.curAct = act;
		this.keep_count = 0;
		try{
			// The first frame's second value is its duration in ticks. If the lookup throws, the
			// error is printed and keep_time keeps its old value.
			this.keep_time = action[this.curAct][0][1];
		}catch (Exception e) {
			System.out.println("restart  =="+e+"  style=="+this.style+"  curAct=="+curAct);
		}
		
		this.total_count = 0;
		this.enable = true;
		
		// When sub_id is -1 the position and order state are left untouched.
		if(sub_id != -1){
			this.x = cx;
			this.y = cy;
			this.order_act = 0;
			this.order_dir = 0;
		}
	}
	
	public void action(int Action)
	{ 
		if(enable)
		{
			// During FLY_UP a dead actor is held at HP 1 so the launch plays out; once fly_index
			// passes 16, HP 1 turns the flight into DEAD and any other HP into FLY.
			if(this.curAct == FLY_UP && this.HP <= 0)
				this.HP = 1;
			if(this.HP <= 0 && Action != DEAD){
				Action = DEAD;
				this.dead_id = 1;
				this.fly_index = 0;
			}
			if(Action == FLY_UP)
			{
				if(this.fly_index > 16)
				{
					if(this.HP == 1)
					{
						Action = DEAD;
						this.dead_id = 1;
					}
					else
						Action = FLY;
					this.fly_index = 0;
				}
			}
				
		// Moving (priority 1) could never replace NO_MOVE (10) by priority, and the movement kinds
		// cannot replace one another, so style 0 gets explicit rules for both cases.
		if((this.style == 0)&&(Action == MOVE_LR||Action == MOVE_UD||Action == SKELP_LR||Action == SKELP_UD)&&this.curAct == NO_MOVE)
				action_change(Action);
			else if((this.style == 0)&&(Action == MOVE_LR||Action == MOVE_UD||Action == SKELP_LR||Action == SKELP_UD)&&(this.curAct == MOVE_LR||this.curAct == MOVE_UD||this.curAct == SKELP_LR||this.curAct == SKELP_UD)&&this.curAct != Action)
				action_change(Action);
		else if(this.curAct== FLY_UP && Action == FLY_UP && style > 1 ){ action_change(Action);}
		else if(pri[Action] > pri[curAct]){
			action_change(Action);}
		

		// Runs on every enabled call, whether or not the action changed.
		action_do();

		}
	}
	
	
	
	
	private void action_change(int Action)
	{
		// A stopped actor can only switch to NO_MOVE unless it is dying or already dead.
		if(this.stop && this.curAct != DEAD && Action != DEAD)
			Action = NO_MOVE;
		this.curAct = (byte)Action;
		this.keep_count = 0;
		this.keep_time = action[Action][0][1];
		this.total_count = 0;
		
		// _x and _y record where the new action began.
		this.bullet_no = -1;
		this._x = this.x;
		this._y = this.y;
	}
	
	
	private void action_do()
	{
		// While ding is set the frame, AI counters and position all stay frozen.
		if(!ding)
		{
			// Example with frame durations [2,3]: action_change sets keep_time 2 and the same tick
			// decrements it to 1, so frame 0 shows for 2 ticks and frame 1 for 3; after that
			// keep_count reaches 2, the length, and the actor switches to act.
			if(this.keep_time <= 0)
			{
				keep_count++;//下一帧
				if(keep_count >= action[curAct].length)
				{
		
					// On wrap-around the actor falls back to the action in act, and this tick
					// moves without decrementing any counter.
					action_change(act);		

					action_move();
					total_count++;
					return;	
				}
				keep_time = action[curAct][keep_count][1];
			}	
			keep_time--;
			// act_count counts down every tick; ai_count counts down only while inAI is set.
			act_count--;
			if(inAI)
				ai_count--;
			action_move();
			total_count++;
		}	
		
	}
	


/**
 * Maps direction index 0 (right or down) to +1 and 1 (left or up) to -1.
 */
private byte[] DIR = {1, -1};
	private void action_move()
	{
		this.x_org = this.x;
		this.y_org = this.y;
		if(style == 0)
		{
			switch (curAct) {
	
			case MOVE_LR:
			case MOVE_UD:
				// Diagonals use the horizontal speed on both axes: with npc_speed[0] = 4, dir_lr =
				// 1 and left_down, x drops by 4 and y grows by 4.
				switch(rockerDir1)
				{
				case left:
				case right:
					x +=Info.npc_speed[style][0]*DIR[dir_lr];
					break;
				case down:
				case up:					
					y +=Info.npc_speed[style][1]*DIR[dir_ud];
					break;
				case left_down:
				case right_down:
					x +=Info.npc_speed[style][0]*DIR[dir_lr];
					y +=Info.npc_speed[style][0];
					break;
				case left_up:
				case right_up:
					x +=Info.npc_speed[style][0]*DIR[dir_lr];
					y -=Info.npc_speed[style][0];
					break;
				}
				break;
			case SKELP_LR:
				switch(rockerDir1)
				{
				case left:
				case right:
					x +=Info.npc_speed[style][2]*DIR[dir_lr];
					break;
				case left_down:
				case right_down:
					// Diagonal sprint is 3 slower on each axis; a sprint speed of 8 gives steps of
					// 5.
					x +=(Info.npc_speed[style][2]-3)*DIR[dir_lr];
					y +=(Info.npc_speed[style][2]-3);	
					break;
				case left_up:
				case right_up:
					x +=(Info.npc_speed[style][2]-3)*DIR[dir_lr];
					y -=(Info.npc_speed[style][2]-3);	
					break;
				}
				break;
			case SKELP_UD:
				switch(rockerDir1)
				{

				case down:
				case up:					
					y +=Info.npc_speed[style][3]*DIR[dir_ud];
					break;
	
				}
				break;
			default:
				// Non-movement actions shift x by a per-tick offset taken from a table at index
				// total_count, with 0 once the table runs out.
				if(style == 0)
					x +=(total_count < Info.oneal_move[style2][curAct].length? Info.oneal_move[style2][curAct][total_count] : 0)*DIR[face];	
				else
					x +=(total_count < Info.act_move[style][curAct].length? Info.act_move[style][curAct][total_count] : 0)*DIR[face];
				break;
			}
		}else{
			// Other styles ignore rockerDir1 and move in a straight line using only dir_lr and
			// dir_ud.
			switch (curAct) {
			case MOVE_LR:				
				x +=Info.npc_speed[style][0]*DIR[dir_lr];
				break;
			case MOVE_UD:
				y +=Info.npc_speed[style][1]*DIR[dir_ud];
				break;
			case SKELP_LR:				
				x +=Info.npc_speed[style][2]*DIR[dir_lr];
				break;
			case SKELP_UD:
				y +=Info.npc_speed[style][3]*DIR[dir_ud];
				break;	
			default:
				if(style == 0)
					x +=(total_count < Info.oneal_move[style2][curAct].length? Info.oneal_move[style2][curAct][total_count] : 0)*DIR[face];	
				else
					x +=(total_count < Info.act_move[style][curAct].length? Info.act_move[style][curAct][total_count] : 0)*DIR[face];
				break;
			}
		}
			
		// In FLY, offset_y and offset_x are applied only on ticks where x actually changed.
		if(curAct == FLY){
			if(x_org != x){
				y += offset_y;
				x -= offset_x*DIR[face];
			}
		}
	}
	
	/**
	 * Puts the actor back where the latest action_move started, undoing one step.
	 */
	public void resetPosition(){
		this.x = this.x_org;
		this.y = this.y_org;
	}
	
}
