package com.galvelor.gamelib;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;

/**
 * Holds the game's shared state and its fixed codes. Most fields are public or package-private, so
 * other classes in com.galvelor.gamelib read and write them directly.
 */
public class GameLogic {

    /**
     * Event codes run from 0 to 16 without gaps. A new code needs an unused value, such as 17, to
     * stay distinct.
     */
    public static final short eMoveEnemy = 0;
    public static final short eEnemyEnland = 1;
    public static final short eSetOneal = 2;
    public static final short eStopOneal = 3;
    public static final short eMoveOneal = 4;
    public static final short eActOneal = 5;
    public static final short eCurtainStart = 6;
    public static final short eCurtainStop = 7;
    public static final short eDialogStart = 8;
    public static final short eEnemyCreate = 9;
    public static final short eStopEnmey = 10;
    public static final short eGameLoss = 11;
    public static final short eEnemyDead = 12;
    public static final short eOnealTech = 13;
    public static final short ePopupOut = 14;
    public static final short eOpenDream = 15;
    public static final short eCloseDream = 16;
    /**
     * The nine directions fill a 3x3 grid in row-major order. Index is row*3 + column, with rows
     * and columns counted from 0 at the top left. So right_down is 2*3 + 2 = 8 and centre is 1*3 +
     * 1 = 4. Changing any value loses that mapping.
     */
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
     * Static, so these flags are shared by every GameLogic instance. They keep their values for as
     * long as the class stays loaded.
     */
    public static boolean showSoundAsk = false;
    public static boolean showLogoEffect = false;
    public static boolean enableSoundEffect = false;
    static final short W = 640;
    static final short H = 360;
    /**
     * Static and not final. 9999 is only its starting value, and a change made through one
     * instance is seen by all of them.
     */
    public static int amok_mx = 9999;
    int[][] WeaponInfo;
    int[][] WeaponValue;
    int absDisx1;
    int absDisy1;
    public int[][] bullet;
    public String[] dialog_word;
    public Oneal[] enemy;
    public boolean canRoll;
    public int tx;
    public int ty;
    public int bodc;
    public int platform;
    public int addStyle;
    public int WIDTH;
    public int HEIGHT;
    public int WIDTH_H;
    public int HEIGHT_H;
    public int currsize;
    public int control;
    byte delayTime;
    int disx1;
    int disy1;
    int[][] element;
    int moiveID;
    int ob;
    public Oneal oneal;
    boolean pressFlag;
    int rockerBX1;
    int rockerBY1;
    int rockerSX1;
    int rockerSY1;
    /**
     * A MIDP RecordStore counts opens. The store is only really closed after closeRecordStore has
     * been called once for each openRecordStore.
     */
    private RecordStore rs;
    /**
     * MMAPI volume levels run from 0 to 100. setLevel clamps a value outside that range to the
     * nearest end.
     */
    VolumeControl vc;
    int wq_back_state;
    public int startCount = 0;
    public String bb = "";
    /**
     * Fixed at 100 slots. Valid indices are 0 to 99, and index 100 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public int[] count = new int[100];
    public boolean soundPlay = true;
    public int soundLevel = 2;
    public boolean ppcc = false;
    public int bian = 0;
    /**
     * Blank final: every constructor must assign it exactly once. Its value is set at run time, so
     * it is not a compile-time constant and cannot be a case label in a switch. The same holds for
     * every other final field below that has no initializer.
     */
    public final int KEY_NO;
    public final int KEY_UP;
    public final int KEY_DOWN;
    public final int KEY_LEFT;
    public final int KEY_RIGHT;
    public final int KEY_OK;
    public final int KEY_SOFT1;
    public final int KEY_SOFT2;
    public final int KEY_SOFT3;
    public final int KEY_SOFT4;
    public final int KEY_ATTACK2;
    public final int KEY_NUM1;
    public final int KEY_NUM3;
    public final int KEY_NUM7;
    public final int KEY_NUM9;
    public final int KEY_NUM0;
    public final int KEY_STAR;
    public final int KEY_SHARP;  // 按键"#"
    int key;
    public boolean score_idx;
    int keyDeal;
    int keyDeal1;
    boolean isKeyRepeat;
    boolean isKeyEnabled;
    /**
     * Blank finals like the KEY_ codes. Whatever gameState is compared against them only tells
     * states apart while the constructor gives each a different value.
     */
    public final byte GAME_LOGO;
    public final byte GAME_LOAD;
    public final byte GAME_BATTLE_MAIN;
    public final byte GAME_BATTLE_TOLL;
    public final byte GAME_MENU;
    public final byte GAME_RUN_BATTLE;
    public final byte GAME_RUN_DUEL;
    public final byte GAME_RUN_CMT;
    public final byte GAME_CMT_MAIN;
    public final byte GAME_PAUSE_LEFT;
    public final byte GAME_PAUSE_RIGHT;
    public final byte GAME_WEAPON_CHANGE;
    public final byte GAME_WEAPON_UP;
    public final byte GAME_ONEAL_PROP;
    public final byte GAME_ONEAL_BOOK;
    public final byte GAME_ONEAL_GL;
    public final byte GAME_GEN;
    public final byte GAME_WIN;
    public final byte GAME_THANKS;
    public final byte GAME_SCORE;
    public final byte GAME_LOSS;
    public final byte GAME_AFFIRM_VOICE;
    public final byte GAME_AFFIRM_RESET;
    public final byte GAME_AFFIRM_RESTART;
    public final byte GAME_AFFIRM_UPGRADE;
    public final byte GAME_AFFIRM_EXIT;
    public final byte GAME_LITTLE_MAP;
    public final byte GAME_START;                  //Start页面
    public final byte GAME_LIST;
    public final byte GAME_DREAM;
    public final byte GAME_MISSION;
    public final byte GAME_EXIT;
    public Player player;
    public int gameState;
    public final byte MAIN_MENU;
    public final byte OPTION_MENU;
    public final byte HELP_MENU;
    public final byte ABOUT_MENU;
    public final byte LIST_MENU;
    int menuState;
    public final byte BATTLE_BUTTON;
    public final byte LIST_BUTTON;
    public final byte OPTION_BUTTON;
    public final byte HELP_BUTTON;
    public final byte ABOUT_BUTTON;
    public final byte EXIT_BUTTON;
    public final byte NEW_BUTTON;
    public final byte SOUND_ON_BUTTON;
    public final byte SOUND_OFF_BUTTON;
    public final byte PAUSE_CONTINUE_BUTTON;
    public final byte PAUSE_OPTION_BUTTON;
    public final byte PAUSE_HELP_BUTTON;
    public final byte PAUSE_MENU_BUTTON;
    public int rightUD;
    public int o_o;
    public int O_O;
    public int buttonState;	//记录暂停中的光标；
    int help_lock;
    int option_lock;
    public int help_c;
    public int help_max;
    public int about_c;
    public int about_max;

    int about_lock;

    public int list_c;
    public int list_max;
    public int list_wc;
    public int cc;
    public int pp;
    public int er1;
    public int pp1;
    /**
     * No initializer, so it stays null until something assigns it.
     */
    public Random random;		//随机信息
    public boolean game_loss;
    public boolean game_win;
    final byte time;
    final byte time2;
    final byte Curtain;
    final byte Xnpc;
    final byte win;
    final byte duel;
    final byte toll;
    final byte score;
    final byte ksoldier;
    final byte kcaptain;
    final byte maxhit;
    final byte dead;
    final byte goods;
    final byte fig;
    final byte list;
    final byte Uplist;
    final byte Ssuper;
    private byte[][] action_mode;
    public byte[][][] npc_add_params;
    private boolean keyMayEnable;
    public int orgGameState;
    public int orgButtonState;
    public int sele_man;		//角色选择
    public int sele_toll;
    private int sele_toll_mx;
    public int duel_toll;
    public int duel_man;
    public int[][] movepp;
    //地图移动
    public byte RUN_NORMAL;
    public byte RUN_MOVE;
    public byte RUN_MOVIE;
    public byte runState;

    public int cur_toll;		//当前地图
    public int nextSect;
    public int sectDir;
    public boolean sectBossOver;
    public boolean canMoveSect;
    public boolean[] sectEnable;
    public int boss_sect;
    public int boss_id;
    public boolean boss_dead;
    int sect_up;
    public int sect_no;
    private int sectt;
    private int sectl;
    private int sectr;
    private int sectb;
    private int movet;
    private int movel;
    private int mover;
    private int moveb;
    private int sect_max;

    public int total_dogface;
    public int total_boss;
    public int kill_dogface;
    public int kill_boss;
    public int kill_all;


    private int[] act_att;
    public byte [][][]  N_element;


    public int map_width;		//地图宽度
    public int map_height;
    public int bx;
    public int by;
    public int l_bx;
    public int l_by;
    public int move_count;
    private int move_count_mx;
    private int move_x;
    private int move_y;
    private int move_x_off;
    private int move_y_off;
    private int move_speed;

    int[] dfb;
    public int nextGameState;
    public int nextMenuState;
    public int stateChange;
    public int state_change_count;

    public int chage_flag;

    final byte i_npc_DW;
    final byte i_npc_WQ;
    final byte i_npc_soldier;		//大兵
    final byte i_npc_QB;
    final byte i_npc_ZJ;
    final byte i_npc_SJ;
    final byte i_npc_MJ;
    final byte i_npc_ZJ1;
    final byte i_npc_FJ;		//飞机
    final byte i_npc_CC;
    final byte i_npc_ZGL;
    final byte i_map_145;
    final byte i_prop;
    final byte i_head;
    final byte i_word;
    final byte i_other;
    final byte i_add;
    final byte i_logo;
    final byte i_dt;
    final byte i_jipo;
    final byte i_fm;	//发明；
    final byte i_len;
    private short[] img_load;
    private short[] old_load;
    public int option_sele;
    public int option_sele_mx;
    public int enemy_id;			//记录当前敌人
    public boolean jipob;
    public boolean iswin;

    public int yn;
    public byte[] cixu;
    public int ccc;
    public int bbb;
    public int ddd;
    public int duel_count;
    public int duel_count_mx;
    public short[][][] rang_att;
    public short[][][] rang_bea;
    public int affirm_sele;

    public int[][] rms_score;
    public int[][] rms_npc;
    public int[][] rms_npc_bak;

    public int man_id;
    public int max_hp;
    public int dander;
    public int dander_mx;
    public int att;
    public int luck;
    public int arm;
    public int type;
    public int attack;
    public int amok;
    public int up_black;
    public int down_black;
    public int score_id;
    public int score_level;

    public int slow;
    public int slow_mx;
    public int vibrant;
    public int sh;
    public int sh_max;

    public int state_sele;
    public int state_sele_mx;
    public byte duel_map_id;	//决斗地图;
    public int list_id;
    public int list_id_mx;
    public boolean open;
    public byte[] music_list;
    public int sound_id;
    public int dialog_id;
    public int dialog_id_count;
    public int dialog_id_index;

    public boolean indialog;
    public int dialog_count;
    public int dialog_state;
    public int dialog_step;
    public int dialog_act;

    public int boss_mod;
    public boolean isFleeMode;
    public int no7_count;
    public boolean no7_dialog;
    public boolean isCheat;
    public short[][][] pointer;
    public int stop_next_time;
    public boolean super_mod;
    public byte[][] act_list;
    public int _amok;
    public int[] value_list;
    public int popup_id;

    public int popup_param;
    //========Boss
    public int boss_ai;
    public int fly_count;
    public boolean isNoBoss;
    public int old_sect;
    public int old_x;
    public int old_y;
    //======道具
    public boolean isBossArea;
    public boolean up_hp;
    public int up_count;
    public int up_str;
    public int up_x;
    public int up_y;
    public int win_max;
    public int end_add;
    public int end_max;
    public int tanks;
    private String[] pack_name;
    public int _orgGameState;
    public boolean newLoad;
    int battleId;
    public  byte BATTLEMN;
    public  byte BATTLEQB;
    public  byte BATTLEWQ;
    public  byte BATTLESJ;
    public byte BATTLEKS;

    public byte battleState;

    public byte BUTTONQB;
    public byte BUTTONWQ;
    public byte BUTTONSJ;
    public byte BUTTONKS;

    public int battlebut;		//0QB;1WQ;2SJ;3KS;
    public int EXP_MAX;
    public int titleid;
    public int titlevalue;

    public int titlemax;
    int[] ChangeAward;

    int wq_max;
    int wq_xz;
    int wq_cg;

    public int xdt_x;		//地图位置；
    public int xdt_y;
    public int xdt_xmax;
    public int xdt_ymax;

    public boolean istech;
    public byte[] tech;
    public int tech_id;
    public byte[] CmtTech;
    int techCount;
    public int fmcur;
    public int fmstate;
    public int fmti;

    public int toll_c;
    public int toll_max;
    public int TiShi;
    boolean isTongG;
    public int zgsj;


    boolean isDead;

    public int we_c;
    public boolean isDream;
    long time_start;
    long time_stop;
    public long time_dd;
    public long time_mm;

    public boolean istishi;
    public boolean isxuanze;
    public int xuanzeID;

    public int xzsele;

    /**
     * DataInputStream reads multi-byte values big-endian. Bytes supplied through bis must be laid
     * out in that order, or numbers come back wrong.
     */
    DataInputStream dis;
    ByteArrayInputStream bis;
    InputStream in;
    public int TIPS_STATE;

    int tipsCount;
    public int tipsIndex;

    public int tipsDong;
    int tipsMAX;
    public int tipsTotal;
    public int tipsID;

    int tipsXID;

    short[][] keyCode;
    short[][] keyCircelCode;
    short[][] qqCode;
    short[][] afferCode;
    short[][] pauseLeftCode;
    short[][] pauseRightCode;
    short[][] battleTollCode;
    short[][] menuCode;
    short[][] menuPage;
    short[][] bookCode;
    short[][] battleCode;
    short[][] smsCode;
    public boolean isOnTouch;
    public boolean isFirstTouch;

    public int rockerBX;
    public int rockerBY;
    public int rockerSX;
    public int rockerSY;
    public int rockerBR;
    public int rockerSR;

    int rockerDisx1;
    int rockerDisy1;
    byte rockerDir;

    int gl_flag;
    int key1;
    public boolean bool;
    int gl_c;
    int orgGlState;

    int book_c;
    int wq_ww;
    int wq_nw;
    public int wq_idex;

    public int xl_ww;
    int xl_nw;
    public int xl_xz;
    public int gl_xz;

    int key_plus;
    int[] key_list;

    public int UD;
    public int dong;
    public boolean difficulty;
    public int page;

    public boolean timebl;

    int UpKey;
    public int keycount;
    public int timeup;

    public int jijilian;
    public int moivecount;
    public int curtoonFrame;

    public int[] scoreopen;
    int reKey;

    boolean isRun;
    int orgActnum;
    /**
     * Blank finals like the KEY_ codes. Each mode needs its own value for comparisons to
     * distinguish them.
     */
    private final byte mod_null;
    private final byte mod_move_lr;
    private final byte mod_move_ud;
    private final byte mod_line;
    
    private final byte mod_bypass;
 	private final byte mod_stand;
    private final byte mod_attack_near;
    private final byte mod_attack_far;
    private final byte mod_flee;
    private final byte mod_beattack;
    private final byte mod_fly;
    
    
    private final byte mod_spuer;
    private final byte mod_2far;
    private final byte mod_2near;
    private final byte mod_2move_area;
    private final byte mod_fly2;
    private final byte mod_defence;
    
    private final byte mod_yun;
    private final byte mod_fanji;
    private final byte mod_fanyu;
    private final byte mod_boss;

    int ss;
    boolean fly3;
    boolean luo;
    
    byte flyor;
    public boolean attnum;
    public boolean attshan;
    public int numgongji;
    public boolean aoc;
    public int er;
    public int tt;
    public int[] piaopiao;
    public int piaotime;
    public boolean yundao;
    public boolean numgongji_max;
    public int[] fly_time;	//飞行时间
    public int HP_j;	//要减少的hp；
    public int[][] taxis;
    public int deadtime;
    public boolean islevel;
    boolean isslow;
    boolean isUp;
    int up_c;
    int up_ct;
    int[] upInfo;
    public boolean lyj;
    byte[] DIR;
    private int[][] prop;
    int deulcount;
    int deulLV;
    public boolean isrs;

    byte[] Awards;
    byte[] Awards_bak;
    int jilunpc;
    public int isdrawhp;

    public int iszgl;
    boolean isDan;
    public byte sendSms;

    /**
     * Blank finals like the KEY_ codes. SmsState and orgSmsState can only be matched against them
     * after the constructor has run.
     */
    public final byte NSMS_ZHENGBAN;
    public final byte NSMS_GUANKA;
    public final byte NSMS_FUHUO1;
    public final byte NSMS_FUHUO2;
    public final byte NSMS_UP;
    public final byte NSMS_LVUP;
    public final byte NSMS_WELVUP1;
    public final byte NSMS_WELVUP2;
    public final byte NSMS_WEUP;
    public final byte NSMS_MS;
    public final byte NSMS_MSUP;
    public final byte SMS_MAIN;
    public final byte SMS_UPMAIN;
    public final byte SMS_GUAZ;
    public final byte SMS_FUHUO;
    public final byte SMS_SEND;
    public final byte SMS_TEMP;
    public int SmsState;
    public int orgSmsState;
    public int orgNSmsState;
    public int buyState;		//商店状态

    public boolean isBuy;

    public int[] buyPoints;
    public byte wluID;

    RecordStore crs;

    int sms_xz;
    boolean back;
    public boolean isAskServes;
    int[] achievement;
    int[][] qqScore;
    boolean isDeadBattle;
    public GameLogicListener logicListener;
}
