package com.galvelor.gamelib;
import java.util.Random;

/**
 * Every constant here is an instance final with a constant initialiser. That makes each one a
 * constant variable, so it can serve as a switch case label. Codes are distinct within each group,
 * but not every group is contiguous.
 */
public class GameLogic {
	/**
	 * At -1 this lies outside the 0 to 16 range of the real keys, so it cannot equal any of them.
	 */
	public final int KEY_NO = -1;
	public final int KEY_UP = 0;
	public final int KEY_DOWN = 1;
	public final int KEY_LEFT = 2;
	public final int KEY_RIGHT = 3;
	public final int KEY_OK = 4;
	public final int KEY_SOFT1 = 5;
	public final int KEY_SOFT2 = 6;
	public final int KEY_SOFT3 = 7;
	public final int KEY_SOFT4 = 8;

	public final int KEY_ATTACK2 = 9;

	public final int KEY_NUM1 = 10;
	public final int KEY_NUM3 = 11;
	public final int KEY_NUM7 = 12;
	public final int KEY_NUM9 = 13;
	public final int KEY_NUM0 = 14;
	public final int KEY_STAR = 15;
	public final int KEY_SHARP = 16;

	int key = 0;
	public boolean score_idx = false;

	int keyDeal = 0;
	int keyDeal1 = 0;

	boolean isKeyRepeat = false;
	boolean isKeyEnabled = true;

	public final byte GAME_LOGO = 0;

	public final byte GAME_LOAD = 1;

	public final byte GAME_BATTLE_MAIN = 2;
	public final byte GAME_BATTLE_TOLL = 3;

	public final byte GAME_MENU = 4;

	public final byte GAME_RUN_BATTLE = 5;
	public final byte GAME_RUN_DUEL = 6;
	public final byte GAME_RUN_CMT = 7;
	public final byte GAME_CMT_MAIN = 8;

	public final byte GAME_PAUSE_LEFT = 9;
	public final byte GAME_PAUSE_RIGHT = 10;

	public final byte GAME_WEAPON_CHANGE = 11;
	public final byte GAME_WEAPON_UP = 12;

	public final byte GAME_ONEAL_PROP = 13;
	public final byte GAME_ONEAL_BOOK = 14;
	public final byte GAME_ONEAL_GL = 15;

	public final byte GAME_GEN = 16;
	public final byte GAME_WIN = 17;
	public final byte GAME_THANKS = 18;
	/**
	 * No state uses 19, and 32 is skipped before GAME_EXIT as well.
	 */
	public final byte GAME_SCORE = 20;

	public final byte GAME_LOSS = 21;

	public final byte GAME_AFFIRM_VOICE = 22;
	public final byte GAME_AFFIRM_RESET = 23;
	public final byte GAME_AFFIRM_RESTART = 24;
	public final byte GAME_AFFIRM_UPGRADE = 25;
	public final byte GAME_AFFIRM_EXIT = 26;

	public final byte GAME_LITTLE_MAP = 27;

	public final byte GAME_START = 28;

	public final byte GAME_LIST = 29;
	public final byte GAME_DREAM = 30;
	public final byte GAME_MISSION = 31;
	public final byte GAME_EXIT = 33;

	public int gameState = GAME_LOGO;

	public final byte MAIN_MENU = 0;
	public final byte OPTION_MENU = 1;
	public final byte HELP_MENU = 2;
	public final byte ABOUT_MENU = 3;
	public final byte LIST_MENU = 4;

	int menuState = MAIN_MENU;

	public final byte BATTLE_BUTTON = 0;
	public final byte LIST_BUTTON = 1;
	public final byte OPTION_BUTTON = 2;
	public final byte HELP_BUTTON = 3;
	public final byte ABOUT_BUTTON = 4;
	public final byte EXIT_BUTTON = 5;
	public final byte NEW_BUTTON = 6;

	/**
	 * The sound buttons are numbered after the pause buttons (9 to 12). Codes 7 and 8 are not used
	 * by any button here.
	 */
	public final byte SOUND_ON_BUTTON = 13;
	public final byte SOUND_OFF_BUTTON = 14;

	public final byte PAUSE_CONTINUE_BUTTON = 9;
	public final byte PAUSE_OPTION_BUTTON = 10;
	public final byte PAUSE_HELP_BUTTON = 11;
	public final byte PAUSE_MENU_BUTTON = 12;

	public int rightUD = 0;
	public int o_o = 0;
	public int O_O = 0;
	public int buttonState = 0;

	int help_lock = 0;

	int option_lock = 0;

	public int help_c = 0;
	public int help_max = 3;

	public int about_c = 0;
	public int about_max = 1;
	int about_lock = 0;

	public int list_c = 0;
	public int list_max = 1;
	public int list_wc = 0;
	public int cc = 0;
	public int pp = 0;
	public int er1 = 3;
	public int pp1 = 0;

	public Random random = new Random();

	public boolean game_loss = false;
	public boolean game_win = false;

	final byte time = 0;
	final byte time2 = 1;
	final byte Curtain = 2;
	final byte Xnpc = 3;
	final byte win = 4;
	final byte duel = 5;
	final byte toll = 6;
	final byte score = 7;
	final byte ksoldier = 8;
	final byte kcaptain = 9;
	final byte maxhit = 10;
	final byte dead = 11;
	final byte goods = 12;
	final byte fig = 13;
	final byte list = 14;
	final byte Uplist = 15;
	final byte Ssuper = 16;

	/**
	 * There are 19 rows, matching the 19 slots of npc_add_params, rang_att and rang_bea. Rows 0
	 * and 1 hold a single 0; every other row has 10 entries.
	 */
	private byte[][] action_mode = { { 0 }, { 0 },
			{ 5, 2, 1, 5, 2, 5, 2, 1, 5, 2 }, { 1, 5, 2, 5, 2, 5, 1, 5, 1, 2 },
			{ 1, 0, 2, 2, 1, 0, 1, 1, 1, 2 }, { 1, 5, 2, 2, 1, 5, 2, 1, 1, 2 },
			{ 5, 1, 2, 2, 2, 2, 5, 6, 1, 2 }, { 1, 1, 2, 2, 1, 2, 1, 2, 5, 2 },
			{ 2, 5, 1, 0, 1, 1, 2, 2, 5, 1 }, { 2, 1, 2, 5, 2, 7, 2, 5, 2, 5 },
			{ 1, 2, 2, 7, 2, 7, 1, 5, 2, 2 }, { 1, 2, 1, 5, 1, 2, 1, 1, 5, 2 },
			{ 1, 1, 1, 5, 2, 2, 6, 1, 2, 5 }, { 1, 2, 1, 5, 1, 2, 1, 1, 5, 2 },
			{ 5, 2, 1, 1, 2, 2, 2, 1, 1, 2 }, { 1, 1, 1, 1, 2, 1, 1, 1, 2, 6 },
			{ 1, 5, 2, 2, 1, 6, 1, 5, 1, 2 }, { 5, 1, 1, 1, 2, 5, 1, 1, 5, 2 },
			{ 1, 1, 2, 5, 2, 2, 2, 1, 2, 5 } };
	public byte[][][] npc_add_params = new byte[19][][];

	private boolean keyMayEnable = true;

	public int orgGameState = -1, orgButtonState = 0;

	public int sele_man = 0;

	public int sele_toll = 0;

	private int sele_toll_mx = 10;

	public int duel_toll = 0;

	public int duel_man = 0;

	public int movepp[][] = null;

	public byte RUN_NORMAL = 0;
	public byte RUN_MOVE = 1;
	public byte RUN_MOVIE = 2;
	public byte runState = RUN_NORMAL;

	public int cur_toll = 0;

	public int nextSect = -1;
	public int sectDir = -1;
	public boolean sectBossOver = false;
	public boolean canMoveSect = false;

	public boolean sectEnable[] = null;

	public int boss_sect = -1;
	public int boss_id = -1;

	public boolean boss_dead = false;

	int sect_up = 0;
	public int sect_no = 0;

	private int sectt = 0, sectl = 0, sectr = 0, sectb = 0;
	private int movet = 0, movel = 0, mover = 0, moveb = 0;
	private int sect_max = 0;

	public int total_dogface = 0;
	public int total_boss = 0;
	public int kill_dogface = 0;
	public int kill_boss = 0;
	public int kill_all = 0;

	private int[] act_att = { 9, 10, 11, 12, 13, 15, 16, 17, 19, 20, 18, 14, 21 };

	public int map_width = 0;

	public GameLogic(GameLogicListener listener) {
		N_element = null;
		map_height = 0;

		bx = 0;
		by = 0;
		l_bx = 0;
		l_by = 0;

		move_count = 0;

		move_count_mx = 18;

		move_x = 0;
		move_y = 0;
		move_x_off = 0;
		move_y_off = 0;
		move_speed = 64;

		dfb = new int[] { 8, 6, 5 };

		nextGameState = -1;
		nextMenuState = -1;

		stateChange = 0;

		state_change_count = 0;

		chage_flag = -1;
		i_npc_DW = 0;
		i_npc_WQ = 1;
		i_npc_soldier = 2;
		i_npc_QB = 3;
		i_npc_ZJ = 4;
		i_npc_SJ = 5;
		i_npc_MJ = 6;
		i_npc_ZJ1 = 7;
		i_npc_FJ = 8;
		i_npc_CC = 9;
		i_npc_ZGL = 10;
		i_map_145 = 11;
		i_prop = 12;
		i_head = 13;
		i_word = 14;
		i_other = 15;
		i_add = 16;
		i_logo = 17;
		i_dt = 18;
		i_jipo = 19;
		i_fm = 20;
		// This is one past i_fm (20), the highest index above, so it equals the number of i_
		// indices.
		i_len = 21;

		// Every entry lies between 0 and 20, inside the i_ index range set above.
		img_load = new short[] { 0, 5, 2, 4, 12, 19, 13, 14, 18, 15, 16, 20 };
		old_load = null;
		option_sele = 0;
		option_sele_mx = 2;

		enemy_id = -1;
		jipob = false;
		iswin = false;

		yn = 0;
		cixu = new byte[150];

		ccc = 0;
		bbb = 0;
		ddd = 0;

		duel_count = 0;

		duel_count_mx = 9999;

		rang_att = new short[19][][];
		rang_bea = new short[19][][];

		affirm_sele = 0;

		// There are six rows of 11 ints each, and all start at zero by Java default.
		rms_score = new int[][] { new int[11], new int[11], new int[11],
				new int[11], new int[11], new int[11] };
		rms_npc = new int[][] {
				{ 0, 1, 1, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
						0, 0, 0, 0, 0 },
				{ 0, 1, 1, 1, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0,
						0, 0, 0 } };
		// This is built from its own array literals, so the backup shares no row with rms_npc. A
		// write to one never shows up in the other. Its rows have 25 and 23 entries, the same
		// shape as rms_npc.
		rms_npc_bak = new int[][] {
				{ 0, 1, 1, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
						0, 0, 0, 0, 0 },
				{ 0, 1, 1, 1, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0,
						0, 0, 0 } };
		man_id = 0;
		max_hp = 0;

		dander = 0;
		dander_mx = 1000;

		att = 0;
		luck = 0;
		arm = 0;

		type = 0;
		attack = 0;
		amok = 0;

		up_black = 0;
		down_black = 50;

		score_id = 0;
		score_level = 0;

		slow = -1;
		slow_mx = 2;
		vibrant = -1;
		sh = -1;
		sh_max = 10;

		state_sele = 0;
		state_sele_mx = 2;
		duel_map_id = -1;
		list_id = 0;
		list_id_mx = 1;
		open = true;

		music_list = new byte[] { -1, 0, 0, 0, 0, -2, -2, -2, -1, -2, -2, 0, 0,
				-2, -2, -2, 0, 3, -1, -2, 8, -1, -1, -1, -1, -1, -1, -2, 0, -1,
				-1, -1, -1, -1, -1, -1, -1, -1 };

		sound_id = -1;
		dialog_id = -1;
		dialog_id_count = -1;
		dialog_id_index = 0;
		indialog = false;
		dialog_count = -1;
		dialog_state = -1;
		dialog_step = -1;
		dialog_act = 0;
		boss_mod = 0;

		isFleeMode = false;

		no7_count = 0;

		no7_dialog = true;

		isCheat = false;

		pointer = null;

		stop_next_time = 0;

		super_mod = false;

		act_list = new byte[][] { { 14, 15, 16, 17, 17, 17, 18 },
				{ 14, 15, 16, 17, 18, 18, 18, 18, 18, 19, 21 },
				{ 14, 15, 16, 17, 19, 19, 19, 21 },
				{ 14, 15, 16, 17, 18, 18, 18, 19 },
				{ 14, 15, 16, 18, 17, 19, 19, 19, 21 } };

		_amok = 0;

		value_list = null;

		popup_id = -1;

		popup_param = 0;

		boss_ai = 0;

		fly_count = 0;

		isNoBoss = false;

		old_sect = 0;
		old_x = 0;
		old_y = 0;

		isBossArea = false;

		up_hp = false;
		up_count = 0;
		up_str = 0;
		up_x = 0;
		up_y = 0;

		// This is 540, three times 180.
		win_max = 180 * 3;
		end_add = 0;

		end_max = 30;

		tanks = 0;

		pack_name = new String[] { "/data/npc.data", "/data/Move.data",
				"/data/params.data", };

		_orgGameState = -1;
		newLoad = true;

		battleId = 0;
		BATTLEMN = 0;
		BATTLEQB = 1;
		BATTLEWQ = 2;
		BATTLESJ = 3;
		BATTLEKS = 4;

		battleState = BATTLEMN;

		BUTTONQB = 0;
		BUTTONWQ = 1;
		BUTTONSJ = 2;
		BUTTONKS = 3;
		battlebut = BUTTONWQ;

		EXP_MAX = 0;

		titleid = -1;
		titlevalue = 0;
		titlemax = 30;

		ChangeAward = new int[] { 0, 5, 4, 0, 0, 2, 1, 0, 0, 3 };

		wq_max = 4;
		wq_xz = 0;
		wq_cg = 0;

		xdt_x = 0;
		xdt_y = 0;
		xdt_xmax = 0;
		xdt_ymax = 0;

		istech = true;

		tech = new byte[] { 0x0b, 0x0c, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
				1, 1, 1, };
		tech_id = -1;

		CmtTech = new byte[] { 1, 1, 1, 1, 1 };
		techCount = -1;

		fmcur = 160;

		fmstate = 1;
		fmti = 0;

		toll_c = 0;

		toll_max = 1;

		TiShi = -1;

		isTongG = false;

		zgsj = 0;

		isDead = false;

		we_c = 0;

		isDream = false;

		time_start = 0;

		time_stop = 0;
		time_dd = 0;
		time_mm = 0;

		istishi = false;

		isxuanze = false;
		xuanzeID = 0;
		xzsele = 0;
		dis = null;
		bis = null;
		in = null;

		TIPS_STATE = 0;

		tipsCount = 0;
		tipsIndex = 0;
		tipsDong = 0;
		tipsMAX = 0;
		tipsTotal = 0;
		tipsID = -1;
		tipsXID = -1;

		// touch areas as { x, y, width, height }
		keyCode = new short[][] { { 0, 0, 640, 360 }, { 0, 315, 70, 45 },
				{ 574, 315, 66, 45 }, { 574, 214, 66, 45 }, { 500, 237, 66, 45 },
				{ 424, 328, 66, 45 }, { 550, 295, 90, 60 }, { 457, 279, 66, 45 } };

		keyCircelCode = new short[][] { { 20, 20, 20 }, {} };

		qqCode = new short[][] { { 240, 310, 160, 50 }, { 300, 310, 40, 50 },
				{ 380, 310, 40, 50 } };

		afferCode = new short[][] { { 221, 229, 79, 40 }, { 331, 230, 104, 41 }, };

		pauseLeftCode = new short[][] { { 245, 67, 150, 34 },
				{ 245, 110, 148, 33 }, { 245, 150, 151, 36 },
				{ 245, 194, 151, 32 }, };

		pauseRightCode = new short[][] { { 275, 21, 153, 41 },
				{ 275, 65, 149, 29 }, { 275, 100, 149, 32 },
				{ 274, 137, 153, 33 }, { 594, 316, 42, 42 }, };

		battleTollCode = new short[][] { { 282, 96, 146, 35 },
				{ 282, 139, 157, 32 }, { 282, 177, 149, 38 },
				{ 282, 216, 148, 35 }, { 579, 304, 60, 60 } };

		// Entries use the same { x, y, width, height } layout as keyCode. Entry 7 spans the whole
		// 640 by 360 area, like entry 0 of keyCode.
		menuCode = new short[][] { { 293, 60, 53, 34 }, { 244, 97, 149, 32 },
				{ 245, 134, 151, 29 }, { 247, 169, 146, 30 },
				{ 248, 202, 145, 35 }, { 247, 240, 146, 29 },
				{ 298, 273, 48, 35 }, { 0, 0, 640, 360 }, { 2, 140, 45, 84 },
				{ 588, 134, 56, 87 } };

		// Each row is a five-wide window over items 0 to 6 that wraps around. Row i starts at item
		// (i - 1) mod 7, so row 0 is {6, 0, 1, 2, 3} and row 4 is {3, 4, 5, 6, 0}.
		menuPage = new short[][] { { 6, 0, 1, 2, 3 }, { 0, 1, 2, 3, 4 },
				{ 1, 2, 3, 4, 5 }, { 2, 3, 4, 5, 6 }, { 3, 4, 5, 6, 0 },
				{ 4, 5, 6, 0, 1 }, { 5, 6, 0, 1, 2 } };

		bookCode = new short[][] { { 2, 144, 47, 72 }, { 590, 127, 47, 101 },
				{ 580, 300, 57, 58 }, { 215, 78, 150, 31 },
				{ 217, 114, 146, 30 }, { 215, 149, 150, 30 },
				{ 217, 185, 146, 30 }, { 218, 220, 147, 32 } };

		battleCode = new short[][] { { 303, 102, 100, 29 },
				{ 301, 244, 108, 27 }, { 279, 150, 143, 91 },
				{ 231, 77, 33, 21 }, { 277, 78, 38, 19 }, { 327, 76, 40, 22 },
				{ 378, 76, 37, 21 }, { 3, 303, 55, 54 }, { 576, 297, 61, 61 },
				{ 285, 129, 151, 30 }, { 285, 169, 151, 30 },
				{ 285, 209, 151, 30 }, { 285, 249, 151, 30 },
				{ 285, 289, 151, 30 }, { 283, 128, 153, 31 },
				{ 280, 166, 160, 36 }, { 288, 119, 143, 29 },
				{ 288, 154, 143, 29 }, { 288, 189, 143, 29 },
				{ 288, 224, 143, 29 }, };

		smsCode = new short[][] { { 220, 40, 200, 40 }, { 220, 80, 200, 40 }, };

		isOnTouch = false;
		isFirstTouch = true;
		rockerBX = 0;
		rockerBY = 0;
		rockerSX = 0;
		rockerSY = 0;
		rockerBR = 50;
		rockerSR = 30;
		rockerDisx1 = 0;
		rockerDisy1 = 0;
		rockerDir = -1;
		gl_flag = 0;
		key1 = 0;
		bool = false;
		gl_c = 0;
		orgGlState = 0;
		book_c = 0;
		wq_ww = 2;
		wq_nw = 0;
		wq_idex = 0;
		xl_ww = 2;
		xl_nw = 0;
		xl_xz = 0;
		gl_xz = 0;

		key_plus = 1;
		// Field initialisers run before the constructor body, so this holds {5, 6, 4}: the values
		// of KEY_SOFT1, KEY_SOFT2 and KEY_OK.
		key_list = new int[] { KEY_SOFT1, KEY_SOFT2, KEY_OK };

		UD = 0;
		dong = 0;
		difficulty = false;
		page = 0;
		timebl = false;

		UpKey = -1;
		keycount = 0;
		timeup = 0;
		jijilian = 0;
		moivecount = 0;
		curtoonFrame = 0;
		scoreopen = new int[5];
		reKey = 0;

		isRun = false;
		orgActnum = 0;

		mod_null = 0;
		mod_move_lr = 1;
		mod_move_ud = 2;
		mod_line = 3;
		mod_bypass = 4;
		mod_stand = 5;
		mod_attack_near = 6;
		mod_attack_far = 7;
		mod_flee = 8;
		mod_beattack = 9;
		mod_fly = 10;
		// The other mode codes run 0 to 10 and 12 to 19. This one (20) and mod_boss (22) sit above
		// that range, and 11 and 21 are not used.
		mod_spuer = 20;
		mod_2far = 12;
		mod_2near = 13;
		mod_2move_area = 14;
		mod_fly2 = 15;
		mod_defence = 16;
		mod_yun = 17;
		mod_fanji = 18;
		mod_fanyu = 19;
		mod_boss = 22;

		this.ss = 0;

		fly3 = false;
		luo = false;
		flyor = 0;
		attnum = false;
		attshan = false;
		numgongji = 0;
		aoc = false;
		er = 0;
		tt = 0;
		piaopiao = new int[] { 10, 25 };
		piaotime = 0;
		yundao = false;
		numgongji_max = false;
		fly_time = new int[] { 30, 40 };

		HP_j = 0;
		taxis = null;
		deadtime = 0;
		islevel = false;
		isslow = false;
		isUp = false;
		up_c = 0;
		up_ct = 0;
		upInfo = new int[] { 4, 13, 14, 15 };
		lyj = false;
		DIR = new byte[] { -1, 1 };
		prop = null;
		deulcount = 20;
		deulLV = 0;
		isrs = false;
		Awards = new byte[6];
		// This is a separate array of the same length, not another name for Awards.
		Awards_bak = new byte[6];
		jilunpc = -1;
		isdrawhp = 0;
		iszgl = 0;
		isDan = false;
		sendSms = 0;
		NSMS_ZHENGBAN = 0;
		NSMS_GUANKA = 1;
		NSMS_FUHUO1 = 2;
		NSMS_FUHUO2 = 3;
		NSMS_UP = 4;
		NSMS_LVUP = 5;
		NSMS_WELVUP1 = 6;
		NSMS_WELVUP2 = 7;
		NSMS_WEUP = 8;
		NSMS_MS = 9;
		NSMS_MSUP = 10;

		SMS_MAIN = 11;
		SMS_UPMAIN = 12;
		SMS_GUAZ = 13;
		SMS_FUHUO = 14;
		SMS_SEND = 15;
		SMS_TEMP = 17;

		SmsState = -1;
		orgSmsState = -1;
		orgNSmsState = -1;
		buyState = -1;
		isBuy = false;
		buyPoints = new int[] { 0, 0, 0, 0, 0, 29, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0 };

		wluID = 0;
		crs = null;

		sms_xz = 0;
		back = false;
		isAskServes = false;

		achievement = new int[9];
		qqScore = new int[][] { new int[12], new int[12], new int[12] };
		isDeadBattle = false;

		gameState = GAME_LOGO;
		this.logicListener = listener;
		// This runs after every field above has been given its value. The listener is also stored
		// just before, so getConfig sees the initialised state, not Java defaults.
		getConfig();
		// This replaces the default of 3 with the last valid index of pInfo.help_word. For
		// example, a 4-entry list gives 3. It reads pInfo only after getConfig has been called.
		help_max = pInfo.help_word.length - 1;
		inPutTips();
	}

}
