/*
 * Runs a touch-driven side-scrolling fighting game on a 640x360 view as one large state machine
 * keyed by gameState. Touch events become small key codes through setKeyCode; update() then hands
 * the held key to keyProcess, which picks a handler by gameState, and buildCount advances one
 * frame of the current state. In battle states a frame moves the player and enemies, spawns and
 * resolves bullets, applies prop pickups, handles deaths and section exits, and rebuilds the
 * y-sorted taxis draw list. Screen switches go through gameStateChangeTo, either at once (flag 2
 * or 3) or deferred until stateChange reaches 2, and buildGraphics passes each state's data to the
 * GameLogicListener for drawing. Hero progress, grades, awards and scores are kept in record 1 of
 * an RMS record store, and maps, NPC frames and scripts are read from bundled resource files.
 */
package com.galvelor.gamelib;

import android.content.Intent;
import com.android.Util.AndroidUtil;
import cwa.qiyao.mengjiang3.CwaMainActivity;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Random;
import java.util.Vector;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;

/**
 * Holds the game's shared state and its fixed codes. Most fields are public or package-private, so
 * other classes in com.galvelor.gamelib read and write them directly.
 */
public class GameLogic {

    /**
     * Opcodes for the rows of a movie script: eOperate switches on column 1 of an Info.cartoonData
     * row and passes columns 2 to 4 as arguments. They are static constants, so they can be used
     * as case labels there.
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
    public static final short eStopEnemy = 10;
    public static final short eGameLoss = 11;
    public static final short eEnemyDead = 12;
    public static final short eOnealTech = 13;
    public static final short ePopupOut = 14;
    public static final short eOpenDream = 15;
    public static final short eCloseDream = 16;
    /**
     * Direction codes 0 to 8, the same values rockerDir returns. Read them as a 3x3 grid: value /
     * 3 gives the row (up, level, down) and value % 3 gives the column (left, centre, right), with
     * 4 as the resting centre.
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
    public static boolean showSoundAsk = false;
    public static boolean showLogoEffect = false;
    public static boolean enableSoundEffect = false;
    /**
     * View size in pixels; getConfig sets WIDTH and HEIGHT to these same 640 and 360.
     */
    static final short W = 640;
    static final short H = 360;
    public static int amok_mx = 9999;
    /**
     * Filled by Winfo. Row 0 holds the bonuses of a weapon at its current level and row 1 at the
     * next level. The columns are level, attack, HP, super rate and super attack. A row past level
     * 10 is all -1.
     */
    int[][] WeaponInfo;
    /**
     * Filled by Wvalue for the weapon-change screen. Row 0 holds total attack, HP, super rate and
     * super attack with the equipped weapon, and row 1 the same totals with the weapon under the
     * cursor, so the two can be compared.
     */
    int[][] WeaponValue;
    int absDisx1;
    int absDisy1;
    // 子弹
    public int[][] bullet;
    public String[] dialog_word;
    //敌人
    /*怪物*/
    public Oneal[] enemy;
    /**
     * keyProcessMenu clears it whenever the list page changes or closes.
     */
    public boolean canRoll;
    /**
     * Last accepted touch point. pointerReleased sets both to 0, and pointerDragged treats (0, 0)
     * as no touch in progress, so a drag that starts exactly at the top-left corner is ignored.
     */
    public int tx;
    public int ty;
    public int bodc;
    public int platform;
    public int addStyle;
    /**
     * Logical view size, 640x360 from getConfig. runMove, setOnealParams and initg derive the
     * camera limits, visibility and little-map bounds from it, and WIDTH_H and HEIGHT_H hold its
     * halves.
     */
    public int WIDTH;
    //游戏View大小
    public int HEIGHT;
    public int WIDTH_H;
    public int HEIGHT_H;
    /**
     * Set to 88 by the eCurtainStart script op.
     */
    public int currsize;
    public int control;
    /**
     * Frames left before a drag on a menu screen may send another arrow key. pointerDragged sets
     * it to 3 after each such key, and updateDelayTime lowers it once per frame, so a steady swipe
     * sends about one arrow every three frames.
     */
    byte delayTime;
    int disx1;
    int disy1;
    int[][] element;
    //动画脚本进度
    int movieID;
    /**
     * Row chosen on the book screen, 0 to 4; keyGameOnealBook turns it and book_c into a popup id.
     */
    int book_sele;
    //主角对象
    // 己方
    /*主人公*/
    public Oneal oneal;
    /**
     * Set by a plain tap on a screen without run controls. pointerReleased turns it into key 4
     * (confirm), and any accepted drag clears it first, so a swipe never also confirms.
     */
    boolean pressFlag;
    /**
     * Joystick base (B) and stick (S) positions used to classify the direction. rockerBX/BY and
     * rockerSX/SY without the 1 suffix are the drawn positions, which pointerDragged snaps to
     * fixed distances from the base.
     */
    int rockerBX1;
    int rockerBY1;
    int rockerSX1;
    int rockerSY1;
    // 记录管理器
    private RecordStore rs;
    /**
     * Volume control of the current player. createMusic sets it to soundLevel * 40, so levels 0, 1
     * and 2 give 0, 40 and 80.
     */
    VolumeControl vc;
    /**
     * Game state that the weapon-change and upgrade screens return to: 3 when opened from the toll
     * screen, 2 after scoring, or the pause state that opened them.
     */
    int wq_back_state;
    /**
     * Counts up to 18 while GAME_START is shown and then stays there.
     */
    public int startCount = 0;
    public String bb = "";
    //游戏中各种数值
    //游戏进程
    public int[] count = new int[100];
    //是否开启声音设置
    //声音音效开关
    public boolean soundPlay = true;
    //声音级别
    public int soundLevel = 2;
    public boolean ppcc = false;
    public int bian = 0;
    /**
     * Current MIDI player. createMusic closes the previous one before creating the next, and
     * soundClose closes it and sets it to null.
     */
    public Player player;






    public byte [][][]  N_element;


    /**
     * Used by initg to place l_by vertically.
     */
    public int map_height;
    //人的坐标
    //off_x,y
    public int bx;
    /**
     * Together with bx, the camera offset that is added to world coordinates to get screen
     * coordinates. runMove centres it on the player and clamps it to the section bounds, and
     * setOnealParams uses it to decide inViewArea.
     */
    public int by;
    public int l_bx;
    public int l_by;
    /**
     * Frames left in a section-change slide. It is set to move_count_mx when an exit is taken and
     * lowered by runTimeControl, and the slide (RUN_MOVE) ends when it drops below 0.
     */
    public int move_count;
    private int move_count_mx;
    /**
     * Per-frame slide step set by inMoveArea from move_speed / move_count_mx, e.g. 64 / 18 = 3
     * pixels, with the sign set by the exit direction.
     */
    private int move_x;
    private int move_y;
    /**
     * move_x * move_count, added to the player's row in taxis during a slide, so the drawn offset
     * shrinks from 3 * 18 = 54 pixels down to 0.
     */
    private int move_x_off;
    private int move_y_off;
    /**
     * Distance that inMoveArea places the player back from an exit's spawn point before the slide
     * starts.
     */
    private int move_speed;

    /**
     * Act codes in which bulletConsume never registers a bullet hit on a character.
     */
    int[] dfb;
    // 下一个地图界面ID
    public int nextGameState;
    //菜单界面ID
    public int nextMenuState;
    //流程转换控制项
    // 切换图片状态：0=保持原状态; 1=下一帧时切换到下一状态; 2=再下一帧时切换到下一状态
    public int stateChange;
    public int state_change_count;

    /**
     * Flag of the last gameStateChangeTo call, -1 at start. gameStateChange applies a deferred
     * target only when it is 0 (game state) or 1 (menu state).
     */
    public int change_flag;

    /**
     * Image group indexes 0 to 20, with i_len = 21 as their count. They are assigned in the
     * constructor, so they cannot be switch labels.
     */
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
    //加载图片信息
    private short[] img_load;
    /**
     * Load list that was active before the current img_load. When its first entry is 88, loading
     * compares against it to skip enemy ids already loaded and to free images the new list no
     * longer needs.
     */
    private short[] old_load;
    public int option_sele;
    public int option_sele_mx;
    /**
     * Index of the enemy last struck, passed to the battle draw call. It is -1 when none, and
     * becomes -1 again when that enemy dies or a section starts.
     */
    public int enemy_id;			//记录当前敌人
    /**
     * Set when a kill is logged in cixu.
     */
    public boolean jipob;
    /**
     * True while the clear banner shows. TestLevel and TestCmt clear it once deadtime reaches 85,
     * and runTimeControl clears it once count[4] reaches 85.
     */
    public boolean iswin;

    public int jipo_index;
    /**
     * Kill-order log of 150 bytes that initTollInfo fills with 3 before each toll; runDead writes
     * entries from index cixu_count onward.
     */
    public byte[] cixu;
    public int jipo_step;
    public int jipo_phase;
    public int jipo_hold;
    public int duel_count;
    public int duel_count_mx;
    /**
     * Per style (19 slots), rows of {left, top, right, bottom} offsets from a character's x and y:
     * rang_att holds attack boxes and rang_bea body boxes. readNpcData fills a style's rows, and
     * setOnealParams picks the row named by the current frame.
     */
    public short[][][] rang_att;
    public short[][][] rang_bea;
    //清除记录对话框的状态
    public int affirm_sele;

    //{1日, 3四, 4日 ,5月, 6金, 7土, 8木 ,9水, 10火, 11风, 12雷, 13云，  14混沌，15天, 16魔， 17圣，18强攻潜魂魄液，19石肤百炼境界，20强壮镜中尸，21.死灵，22，吸血，23冰战神,24->武器攻32
    public int[][] rms_score;
    //玩家数据,敌人数据,证物,心魔
    /* 当前英雄信息 */
    public int[][] rms_npc;
    /**
     * Starting hero data. The restart confirm copies it back into rms_npc, so its row lengths must
     * match rms_npc.
     */
    public int[][] rms_npc_bak;

    public int man_id;
    public int max_hp;
    //怒气
    //主人公怒气
    public int dander;
    /**
     * Cap of dander. Key 13 needs dander exactly at this value, key 11 spends 50 of it, and every
     * addition is clamped back to it.
     */
    public int dander_mx;
    public int att;
    public int luck;
    public int arm;
    public int type;
    public int attack;
    public int amok;
    //黑边
    public int up_black;
    /**
     * Pixels kept off the play area at the bottom; runMove centres and clamps the camera inside
     * HEIGHT - up_black - down_black.
     */
    public int down_black;
    //得分纪录
    public int score_id;
    /*游戏得分等级*/
    public int score_level;

    /**
     * Slow-motion timer: -1 when idle, otherwise it counts up each frame until it passes slow_mx
     * and goes back to -1. runSetAttack skips hit tests while it is above 4, so a boss clear with
     * slow_mx 30 pauses combat from the fifth frame to the thirtieth.
     */
    public int slow;
    public int slow_mx;
    //震动
    public int vibrant;
    /**
     * Shake timer: -1 when idle. runMove starts it at 0 and runTimeControl counts it up to sh_max.
     */
    public int sh;
    public int sh_max;

    /**
     * Cursor on the right pause menu, 0 to state_sele_mx (2), wrapping at both ends.
     */
    public int state_sele;
    //state_sele菜单
    public int state_sele_mx;
    public byte duel_map_id;	//决斗地图;
    public int list_id;
    public int list_id_mx;
    public boolean open;
    //音乐列表
    public byte[] music_list;
    // 当前背景音乐ID
    public int sound_id;
    //对话框信息
    public int dialog_id;
    public int dialog_id_count;
    public int dialog_id_index;

    public int dialog_count;
    public int dialog_state;
    public int dialog_step;
    public int dialog_act;

    public int boss_mod;
    public int no7_count;
    public boolean no7_dialog;
    //作弊模式
    public boolean isCheat;
    //路线数组
    public short[][][] pointer;
    public int stop_next_time;
    /*npc飞行动作是表*/
    public byte[][] act_list;
    public int _amok;
    public int[] value_list;
    //Boss弹出控制
    // 功能出现弹出窗口信息ID
    public int popup_id;

    /**
     * Number shown with popup_id, such as a weapon index or a required level.
     */
    public int popup_param;
    //Boss动作控制
    //========Boss
    public int boss_ai;
    //计数器
    public int fly_count;
    public boolean isNoBoss;
    /**
     * Section and return position saved when an exit is taken, so keyProcessLoss can revive the
     * player at the last entrance.
     */
    public int old_sect;
    public int old_x;
    public int old_y;
    //======道具
    public boolean isBossArea;
    /**
     * up_hp stays set for 18 frames; buildCount then clears it.
     */
    public boolean up_hp;
    public int up_count;
    public int up_str;
    public int up_x;
    public int up_y;
    //过关计数器
    public int win_max;
    /**
     * Extra GAME_WIN progress per frame while key 4 is held. It grows by 1 up to end_max (30), so
     * count[0] climbs 1 + end_add each frame, at most 31.
     */
    public int end_add;
    public int end_max;
    public int tanks;
    /**
     * The three packs that loading reads for an enemy id: frame and hit-box data, move script, and
     * AI parameters.
     */
    private String[] pack_name;
    /**
     * State to resume after GAME_MISSION; keyProcessAffirmVoice stores it on key 14.
     */
    public int _orgGameState;
    /**
     * Tab on the battle main screen: 0 toll list, 1 training, 2 weapon change or duel, 3 guide.
     */
    int battleId;
    /**
     * Values for battleState. keyProcessSelectBattleToll handles only BATTLEMN.
     */
    public  byte BATTLEMN;
    public  byte BATTLEQB;
    public  byte BATTLEWQ;
    public  byte BATTLESJ;
    public byte BATTLEKS;

    public byte battleState;

    /**
     * BUTTONQB to BUTTONKS (0 to 3) are the toll screen buttons that battlebut points at;
     * keyProcessSelectBattleToll wraps the cursor over them.
     */
    public byte BUTTONQB;
    //用武器
    public byte BUTTONWQ;
    //升级
    public byte BUTTONSJ;
    //开始
    public byte BUTTONKS;

    public int battlebut;		//0QB;1WQ;2SJ;3KS;
    // 当前升级经验
    public int EXP_MAX;
    //buff提示信息
    /**关卡评分奖励逻辑**/
    // 评价id
    public int titleid;
    // 评价得分
    public int titlevalue;

    /**
     * Frames a title banner stays up. buildCount counts titlevalue up to this value and then
     * clears titleid.
     */
    public int titlemax;
    /**
     * Award id indexed by score_level. A finished duel calls award with ChangeAward[score_level],
     * so level 1 gives award 5 and level 2 gives award 4, and a 0 entry still gives award 0.
     */
    int[] ChangeAward;

    /**
     * Highest weapon index, 4. keyGameWeaponC clamps the cursor wq_xz to 0 through wq_max.
     */
    int wq_max;
    int wq_xz;
    //武器已选
    int wq_cg;

    /**
     * Little-map scroll position and its limits. xdt_xmax and xdt_ymax come from the map size in
     * initg, and keyProcessRun sets the start position.
     */
    public int xdt_x;		//地图位置；
    public int xdt_y;
    public int xdt_xmax;
    public int xdt_ymax;

    public boolean istech;
    //科技技能
    // 秘籍
    public byte[] tech;
    /**
     * Index into tech of the tutorial tip being shown, -1 when none. Dismissing its popup sets
     * that tech entry to 0 and resets tech_id to -1 unless it is 1.
     */
    public int tech_id;
    //level2和level3怪部分技能
    public byte[] CmtTech;
    //level3怪技能计时器
    int techCount;
    //变身动画显示帧号
    public int fmcur;
    public int fmstate;
    public int fmti;

    /**
     * Page of the toll story screen, 0 to toll_max, where keyGameBattle sets toll_max to the
     * toll's page count minus 1.
     */
    public int toll_c;
    public int toll_max;
    /**
     * Random index into pInfo.tishiString, rerolled by tishi before loading and pause screens.
     */
    public int TiShi;
    // 通关
    boolean isTongG;
    public int zgsj;


    /**
     * Set when the player dies. keyProcessLoss and some purchases clear it, and propConsume reads
     * it when a struck container resolves.
     */
    boolean isDead;

    //武器
    public int we_c;
    /**
     * Set and cleared by the eOpenDream and eCloseDream script ops, and cleared by eGameLoss.
     */
    public boolean isDream;
    //延迟开始
    // 游戏启动时间
    long time_start;
    // 游戏记录消耗时间
    long time_stop;
    /**
     * Minutes and seconds of elapsed training time, from calcTime.
     */
    public long time_dd;
    public long time_mm;

    public boolean isxuanze;
    public int xuanzeID;

    public int xzsele;

    /**
     * Shared stream pair used by readNpcDataArray through toolStartInputStream and
     * toolCloseInputStream; readMap and readXmap use local streams of their own.
     */
    DataInputStream dis;
    ByteArrayInputStream bis;
    /**
     * Resource stream currently being read; readMap, readXmap and readNpcDataArray each reassign
     * it.
     */
    InputStream in;
    /**
     * Tip banner state for tipsControl: 0 idle, 1 just started, 2 showing, 3 finishing.
     */
    public int TIPS_STATE;

    int tipsCount;
    public int tipsIndex;

    public int tipsDong;
    /**
     * Frames the current tip stays up, 16 per segment.
     */
    int tipsMAX;
    public int tipsTotal;
    public int tipsID;

    // 提示信息
    int tipsXID;

    /**
     * Touch zones as {x, y, width, height}. keyCode[0] is the whole screen. In run states zones 1,
     * 7, 3, 4, 5 and 6 send keys 5, 6, 13, 11, 10 and 4; on other screens zones 1 and 2 send keys
     * 5 and 6.
     */
    short[][] keyCode;
    /**
     * Circle zones as {x, y, radius} for isInCircleArea.
     */
    short[][] keyCircleCode;
    /**
     * Zone 0 opens the more-games activity from the main menu, mission and left pause screens.
     */
    short[][] qqCode;
    /**
     * Yes and No buttons of the restart confirm.
     */
    short[][] afferCode;
    short[][] pauseLeftCode;
    short[][] pauseRightCode;
    short[][] battleTollCode;
    short[][] menuCode;
    /**
     * Row = carousel page 0 to 6, and the five entries are the buttonState values shown in the
     * five visible slots. Each row is the previous one shifted by one, so page 1 shows buttons 0
     * to 4 and page 0 shows 6, 0, 1, 2, 3.
     */
    short[][] menuPage;
    short[][] bookCode;
    short[][] battleCode;
    short[][] smsCode;
    /**
     * True while a finger is down in a run state; the joystick is drawn from it.
     */
    public boolean isOnTouch;
    /**
     * When true, the next run-state press becomes the joystick base; every release sets it again.
     */
    public boolean isFirstTouch;

    public int rockerBX;
    public int rockerBY;
    public int rockerSX;
    public int rockerSY;
    /**
     * Joystick radii. control moves the base to rockerBR (50) pixels behind the finger when the
     * stick runs away from it.
     */
    public int rockerBR;
    public int rockerSR;

    int rockerDisx1;
    int rockerDisy1;
    byte rockerDir;

    /**
     * Guide category and page; keyGameOnealGl clamps gl_c to the category's string count.
     */
    int gl_flag;
    int key1;
    /**
     * Set when the exit screen quits without saving.
     */
    public boolean isQuit;
    int gl_c;
    int orgGlState;

    //观书页,tab键
    int book_c;
    int wq_ww;
    int wq_nw;
    public int wq_index;

    //训练
    public int xl_ww;
    int xl_nw;
    //大龙形象
    // 当前功能窗口所处功能ID号
    public int xl_xz;
    /**
     * Row picked in the guide tab, copied to gl_flag when confirmed.
     */
    public int gl_xz;

    int key_plus;
    int[] key_list;

    public int UD;
    public int dong;
    public boolean difficulty;
    /**
     * Main-menu carousel page, 0 to 6 with wrap; menuPage[page] lists the buttons in view.
     */
    public int page;


    int UpKey;
    /**
     * Presses minus releases, counted by setKeyCode and clearKeyCode.
     */
    public int keycount;
    public int timeup;

    /**
     * Script tick of the running movie; cartoonFrame is the next row of Info.cartoonData[movieID]
     * to run.
     */
    public int moviecount;
    public int cartoonFrame;

    /**
     * State of each score line: 0 hidden, 1 counting up, 2 shown.
     */
    public int[] scoreopen;
    /**
     * Last non-negative key seen by setKeyDeal, used to spot a second press of the same direction.
     */
    int reKey;

    /**
     * Running flag from setKeyDeal. While it is set, keyProcessPlay uses run acts 3 and 4 and the
     * running attack 18.
     */
    boolean isRun;
    int orgActnum;
    /**
     * Blank finals, assigned once in the constructor (unlike the KEY_ codes, which are constants).
     * Each mode needs its own value for comparisons to distinguish them.
     */
    private final byte mod_null;
    /**
     * runEnemyMove switches on literal numbers that carry these same values, such as case 20 for
     * mod_super.
     */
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
    
    
    private final byte mod_super;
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
    // 主角判定攻击成功
    public boolean attnum;
    public boolean attshan;
    // 攻击次数
    public int numgongji;
    //boss攻击
    public boolean aoc;
    // AI判定
    public int er;
    // 无敌剩余时间
    public int tt;
    public int[] piaopiao;
    public int piaotime;
    public boolean yundao;
    public boolean numgongji_max;
    public int[] fly_time;	//飞行时间
    public int HP_j;	//要减少的hp；
    //地图控制
    // 排序
    public int[][] taxis;
    // 游戏结束延时
    public int deadtime;
    // 用于检测副本当中Level选择
    public boolean islevel;
    boolean isslow;
    boolean isUp;
    int up_c;
    int up_ct;
    int[] upInfo;
    /**
     * Sign of horizontal offsets by facing: face 0 gives -1 and face 1 gives +1. Bullets spawn at
     * x - DIR[face] * 20 and move by -speed * DIR[dir], so facing 0 spawns 20 pixels to the right
     * and flies right.
     */
    byte[] DIR;
    // 道具
    private int[][] prop;
    // 斗剑模式中刷新怪物前剩余的击杀数
    int duel_kills_left;
    //修炼时敌人的等级
    int duelLV;
    /**
     * Set by initRecord when the store had no record yet, i.e. on a first launch; leaving
     * GAME_START then preselects main-menu button 6.
     */
    public boolean isrs;

    /**
     * Six award flags, 1 once given. Awards_bak holds the values that the restart confirm copies
     * back.
     */
    byte[] Awards;
    byte[] Awards_bak;
    /**
     * Weapon id whose character data OnealCreate last loaded, -1 at start.
     */
    int jilunpc;
    public int isdrawhp;

    /**
     * Set to 1 by a toll-9 boss event. While it is 0, moveInSect keeps two exits of that toll
     * closed.
     */
    public int iszgl;
    /**
     * While set, runTimeControl keeps dander full every frame. calcwancheng sets it at 100 or more
     * completion points, and one purchase sets it too.
     */
    boolean isDan;
    /**
     * Purchase result marker: 2 after a failure, 3 after a success or SendSMS.
     */
    public byte sendSms;

    /**
     * Blank finals, assigned once in the constructor (unlike the KEY_ codes, which are constants).
     * SmsState and orgSmsState can only be matched against them after the constructor has run.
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

    /*充值数组*/
    public int[] buyPoints;
    /**
     * Weapon index that purchase items 6 to 8 raise.
     */
    public byte wluID;

    RecordStore crs;

    int sms_xz;
    boolean back;
    public boolean isAskServes;
    /*成就数组*/
    int[] achievement;
    /*qq积分排行*/
    int[][] qqScore;
    /**
     * While false, runCheckScore records points for grades 1 to 3.
     */
    boolean isDeadBattle;
    /**
     * Receives every draw call and every map, image, music-memory and thread request. The
     * constructor sets it, and buildGraphics and buildCount use it from the first frame.
     */
    public GameLogicListener logicListener;

	/*
	 * The KEY_, GAME_, *_MENU and *_BUTTON codes and time to Ssuper in this block are instance
	 * finals with constant initialisers. That makes each one a constant variable, so it can serve as
	 * a switch case label. Codes are distinct within each group, but not every group is contiguous.
	 */
	/*
	 * KEY_NO to KEY_SHARP are constants (-1, 0 to 16) that no constructor assigns. The blank finals
	 * of this class (i_, mod_ and NSMS_/SMS_ codes) are assigned once in the constructor instead, so
	 * they are not compile-time constants and cannot be case labels in a switch.
	 */
	public final int KEY_NO = -1;
	public final int KEY_UP = 0;
	public final int KEY_DOWN = 1;
	public final int KEY_LEFT = 2;
	public final int KEY_RIGHT = 3;
	/**
	 * Across the handlers, 0 to 3 are up, down, left and right, 4 and 5 confirm, 6 goes back, and
	 * 14 is a whole-screen tap that dismisses popups and steps dialogs.
	 */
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
	// 按键"#"
	public final int KEY_SHARP = 16;

	//动作
	//用户操作
	//用于接收按键信息的变量
	int key = 0;
	//得分控制
	public boolean score_idx = false;

	/**
	 * Frames since the last direction release, 0 to 30 with wrap. setKeyDeal starts running when
	 * the same key comes back while it is 1 to 9.
	 */
	int keyDeal = 0;
	/**
	 * Frames the same direction has been held; 16 or more also starts running.
	 */
	int keyHoldCount = 0;

	/** <检测连按> */
	boolean isKeyRepeat = false;
	//按键是否可用
	boolean isKeyEnabled = true;

	/**
	 * Constants like the KEY_ codes (0 to 18, 20 to 31 and 33), each different, so comparing
	 * gameState against them tells the states apart. No constructor assigns them, nor the *_MENU,
	 * *_BUTTON and time to Ssuper codes below.
	 */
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
	public final byte GAME_SCORE = 20;

	public final byte GAME_LOSS = 21;

	public final byte GAME_AFFIRM_VOICE = 22;
	public final byte GAME_AFFIRM_RESET = 23;
	public final byte GAME_AFFIRM_RESTART = 24;
	public final byte GAME_AFFIRM_UPGRADE = 25;
	public final byte GAME_AFFIRM_EXIT = 26;

	public final byte GAME_LITTLE_MAP = 27;

	//Start页面
	public final byte GAME_START = 28;

	public final byte GAME_LIST = 29;
	public final byte GAME_DREAM = 30;
	public final byte GAME_MISSION = 31;
	public final byte GAME_EXIT = 33;

	//游戏的状态
	//游戏状态
	// 游戏主状态
	//游戏主状态
	//主要游戏状态
	public int gameState = GAME_LOGO;

	/**
	 * menuState values; keyProcessMenu switches on them while gameState is GAME_MENU.
	 */
	public final byte MAIN_MENU = 0;
	public final byte OPTION_MENU = 1;
	public final byte HELP_MENU = 2;
	public final byte ABOUT_MENU = 3;
	public final byte LIST_MENU = 4;

	//主界面菜单的状态
	//游戏菜单状态
	int menuState = MAIN_MENU;

	/**
	 * buttonState codes for the main menu (0 to 6), the left pause menu (9 to 12) and the sound
	 * buttons.
	 */
	public final byte BATTLE_BUTTON = 0;
	public final byte LIST_BUTTON = 1;
	public final byte OPTION_BUTTON = 2;
	public final byte HELP_BUTTON = 3;
	public final byte ABOUT_BUTTON = 4;
	public final byte EXIT_BUTTON = 5;
	public final byte NEW_BUTTON = 6;

	public final byte SOUND_ON_BUTTON = 13;
	public final byte SOUND_OFF_BUTTON = 14;

	public final byte PAUSE_CONTINUE_BUTTON = 9;
	public final byte PAUSE_OPTION_BUTTON = 10;
	public final byte PAUSE_HELP_BUTTON = 11;
	public final byte PAUSE_MENU_BUTTON = 12;

	public int rightUD = 0;
	public int page_scroll = 0;
	public int page_dir = 0;
	//记录暂停中的光标；
	//各界面菜单的动作
	//游戏界面当中按钮状态
	public int buttonState = 0;

	//上锁
	int help_lock = 0;

	/**
	 * Set to 1 when options are opened from the pause menu, so back returns there instead of to
	 * the main menu. help_lock and about_lock are checked the same way for help and about.
	 */
	int option_lock = 0;

	//帮助的分页
	public int help_c = 0;
	/**
	 * Last help page. The constructor replaces 3 with pInfo.help_word.length - 1.
	 */
	public int help_max = 3;

	public int about_c = 0;
	public int about_max = 1;
	int about_lock = 0;

	public int list_c = 0;
	public int list_max = 1;
	/**
	 * Weapon row shown on the list page, 0 to 4 with wrap. It also picks the rms_score row that
	 * the list achievement checks.
	 */
	public int list_wc = 0;
	public int cc = 0;
	public int pp = 0;
	public int er1 = 3;
	/**
	 * Next free index in cixu.
	 */
	public int cixu_count = 0;

	/**
	 * Created by its initializer; nothing else assigns it.
	 */
	//随机信息
	//随机数
	//游戏产生随机数
	public Random random = new Random();

	public boolean game_loss = false;
	public boolean game_win = false;

	/**
	 * Constant codes 0 to 16, usable as switch labels.
	 */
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

	//AI活动范围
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
	//ai参数
	//物品攻击形式和作用形式参数
	public byte[][][] npc_add_params = new byte[19][][];

	private boolean keyMayEnable = true;

	/**
	 * State to resume when the pause menus or the little map close, -1 until first set.
	 */
	public int orgGameState = -1, orgButtonState = 0;

	//角色选择
	public int sele_man = 0;

	//当前上关关数
	/*当前游戏难度*/
	public int sele_toll = 0;

	/**
	 * Highest toll, 10; keyGameBattle stops sele_toll there.
	 */
	private int sele_toll_mx = 10;

	public int duel_toll = 0;

	public int duel_man = 0;

	public int movepp[][] = null;

	//地图移动
	//普通副本
	public byte RUN_NORMAL = 0;
	/**
	 * runState values. RUN_MOVE is used during a section slide and RUN_MOVIE while a script drives
	 * the scene.
	 */
	public byte RUN_MOVE = 1;
	public byte RUN_MOVIE = 2;
	// 当前运行状态;
	//0: 普通副本， 1： 宝箱副本， 2：在天魔镇伏魔塔的前几次， 3：天魔镇伏魔塔最高层
	public byte runState = RUN_NORMAL;

	//当前地图
	public int cur_toll = 0;

	/**
	 * Section that moveInSect returned this frame, -1 when no exit is taken.
	 */
	public int nextSect = -1;
	/**
	 * Exit direction 1 to 4 (pointer column 2 plus 1) found by inMoveArea, -1 otherwise.
	 */
	public int sectDir = -1;
	// 本场boss是否被打赢
	public boolean sectBossOver = false;
	// 是否跳转场景
	public boolean canMoveSect = false;

	// 各场的状态
	public boolean sectEnable[] = null;

	// BOSS所在关卡段
	public int boss_sect = -1;
	public int boss_id = -1;

	/**
	 * While set, runMove drops every enemy's HP to -1 each frame.
	 */
	public boolean boss_dead = false;

	/**
	 * Section left by the last exit; initSectInfo uses it to choose entry movies.
	 */
	int sect_up = 0;
	public int sect_no = 0;

	/**
	 * Section scroll bounds (left and top are 0, right and bottom the room size) and the walkable
	 * rectangle, both filled by setSectInfo from pInfo.room.
	 */
	private int sectt = 0, sectl = 0, sectr = 0, sectb = 0;
	private int movet = 0, movel = 0, mover = 0, moveb = 0;
	// 本关最大怪数
	private int sect_max = 0;

	/*怪物的总数量*/
	public int total_dogface = 0;
	public int total_boss = 0;
	public int kill_dogface = 0;
	public int kill_boss = 0;
	public int kill_all = 0;

	// 攻击动作
	private int[] act_att = { 9, 10, 11, 12, 13, 15, 16, 17, 19, 20, 18, 14, 21 };

	//地图宽度
	public int map_width = 0;

	/**
	 * Sets every field to its start value. getConfig then fixes the view size, help_max is taken
	 * from pInfo.help_word, and inPutTips fills Info.tips, so those tables must hold data before
	 * construction. The GAME_LOGO frames that follow open and read the save record.
	 */
	public GameLogic(GameLogicListener listener) {
		N_element = null;
		map_height = 0;

		bx = 0;
		by = 0;
		l_bx = 0;
		l_by = 0;

		move_count = 0;

		// Length of a section slide in frames.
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

		change_flag = -1;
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
		i_len = 21;

		// First load list, walked while newLoad is true, so each id goes to imageCreateOf.
		img_load = new short[] { 0, 5, 2, 4, 12, 19, 13, 14, 18, 15, 16, 20 };
		old_load = null;
		option_sele = 0;
		option_sele_mx = 2;

		enemy_id = -1;
		jipob = false;
		iswin = false;

		jipo_index = 0;
		cixu = new byte[150];

		jipo_step = 0;
		jipo_phase = 0;
		jipo_hold = 0;

		duel_count = 0;

		duel_count_mx = 9999;

		rang_att = new short[19][][];
		rang_bea = new short[19][][];

		affirm_sele = 0;

		rms_score = new int[][] { new int[11], new int[11], new int[11],
				new int[11], new int[11], new int[11] };
		// Row 0 holds 25 slots and row 1 holds 23, and readRecord and writeRecord rely on those
		// sizes. [3], the equipped weapon, starts at -1 until readRecord or a battle sets it.
		rms_npc = new int[][] {
				{ 0, 1, 1, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
						0, 0, 0, 0, 0 },
				{ 0, 1, 1, 1, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0,
						0, 0, 0 } };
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

		// Music id per game state code. State codes up to GAME_EXIT (33) index it, so it needs at
		// least 34 entries; it holds 38.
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

		// GAME_WIN lasts until count[0] passes 540.
		win_max = 180 * 3;
		end_add = 0;

		end_max = 30;

		tanks = 0;

		pack_name = new String[] { "/data/npc.data", "/data/Move.data",
				"/data/params.data", };

		_orgGameState = -1;
		// newLoad is declared false further down, but field initialisers run before this body, so
		// it starts true here.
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

		// Tip flags: 1 means the tip is still to be shown. Entries 0 and 1 start at other nonzero
		// values, and training loads reset entries 10 to 14 to 1.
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

		keyCircleCode = new short[][] { { 20, 20, 20 }, {} };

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

		menuCode = new short[][] { { 293, 60, 53, 34 }, { 244, 97, 149, 32 },
				{ 245, 134, 151, 29 }, { 247, 169, 146, 30 },
				{ 248, 202, 145, 35 }, { 247, 240, 146, 29 },
				{ 298, 273, 48, 35 }, { 0, 0, 640, 360 }, { 2, 140, 45, 84 },
				{ 588, 134, 56, 87 } };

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
		isQuit = false;
		gl_c = 0;
		orgGlState = 0;
		book_c = 0;
		wq_ww = 2;
		wq_nw = 0;
		wq_index = 0;
		xl_ww = 2;
		xl_nw = 0;
		xl_xz = 0;
		gl_xz = 0;

		key_plus = 1;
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
		moviecount = 0;
		cartoonFrame = 0;
		scoreopen = new int[5];
		reKey = 0;

		isRun = false;
		orgActnum = 0;

		// Enemy AI mode numbers, assigned once here.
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
		mod_super = 20;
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
		duel_kills_left = 20;
		duelLV = 0;
		isrs = false;
		Awards = new byte[6];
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
		getConfig();
		help_max = pInfo.help_word.length - 1;
		inPutTips();
	}







	/**
	 * Turns a touch into a key code for the current screen, so touch and keys share the keyProcess
	 * handlers. Screens with their own zones (toll screen, battle main, book, right pause,
	 * mission, left pause, restart confirm, main menu) are tested first and most of them return.
	 * Other screens share arrow, soft-key and tap handling, and run states use fixed action zones
	 * plus a floating joystick on the rest of the screen. While a popup or dialog is up, a tap
	 * anywhere sends key 14.
	 */
	public void pointerPressed(int touchX, int touchY)
	{
		if (gameState == GAME_BATTLE_TOLL) {
			if ((popup_id != -1 || dialog_id != -1)
					&& isInRectArea(keyCode[0], touchX, touchY)) {
				setKeyCode(14);
				return;
			}
			// Toll screen buttons act directly, like keyProcessSelectBattleToll: zone 0 opens the
			// story pages (16), 1 weapon change (11), 2 upgrade (12), 3 starts the toll and 4 goes
			// back to battle main.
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
				// Upgrades need at least one training reward (rms_npc[0][12]); without one, popup
				// 61 is shown instead.
				if (rms_npc[0][12] == 0) {
					popup_id = 61;
				}else 
					gameStateChangeTo(12, 2);
			} else if (isInRectArea(battleTollCode[3], touchX, touchY)) {
				we_c = rms_npc[0][3];
				// the level requirement of the selected toll is not met yet
				if (pInfo.Astrict[sele_toll][0] != -1
						&& rms_npc[0][pInfo.Astrict[sele_toll][0] + 7] < pInfo.Astrict[sele_toll][1]) {
					// Popup 64 plus the weapon index names the weapon that is too weak, with the
					// required level as its parameter.
					popup_id = pInfo.Astrict[sele_toll][0] + 64;
					popup_param = pInfo.Astrict[sele_toll][1];
				}else{
					// The old list is kept so loading can free images the new one does not need.
					// newLoad false makes GAME_LOAD run loading() for each id and then enter the
					// run state.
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
		if (gameState == GAME_BATTLE_MAIN) {
			if ((popup_id != -1 || dialog_id != -1)
					&& isInRectArea(keyCode[0], touchX, touchY)) {
				setKeyCode(14);
				return;
			}
			// Zones 3 to 6 are the four tabs and 7 and 8 the soft keys; they act whatever tab is
			// open.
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
			// Inside a tab each button stores its choice and sends key 4, so keyGameBattle
			// performs the action on the next frame.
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
					// count[5] 0 means weapon change and 1 means a duel.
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
		if (gameState == GAME_ONEAL_BOOK) {
			if ((popup_id != -1 || dialog_id != -1)
					&& isInRectArea(keyCode[0], touchX, touchY)) {
				setKeyCode(14);
				return;
			}
			// Zones 0 and 1 toggle book_c, 2 goes back, and 3 to 7 pick a row and confirm it.
			if (isInRectArea(bookCode[0], touchX, touchY)) {
				setKeyCode(2);
			} else if (isInRectArea(bookCode[1], touchX, touchY)) {
				setKeyCode(3);
			} else if (isInRectArea(bookCode[2], touchX, touchY)) {
				setKeyCode(6);
			} else if (isInRectArea(bookCode[3], touchX, touchY)) {
				book_sele = 0;
				setKeyCode(4);
			} else if (isInRectArea(bookCode[4], touchX, touchY)) {
				book_sele = 1;
				setKeyCode(4);
			} else if (isInRectArea(bookCode[5], touchX, touchY)) {
				book_sele = 2;
				setKeyCode(4);
			} else if (isInRectArea(bookCode[6], touchX, touchY)) {
				book_sele = 3;
				setKeyCode(4);
			} else if (isInRectArea(bookCode[7], touchX, touchY)) {
				book_sele = 4;
				setKeyCode(4);
			}
			return;
		}
		if (gameState == GAME_PAUSE_RIGHT) {
			if ((popup_id != -1 || dialog_id != -1)
					&& isInRectArea(keyCode[0], touchX, touchY)) {
				setKeyCode(14);
				return;
			}
			// Rows 0 to 2 act like keyProcessPauseRight, and zone 4 returns to the run.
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
		// There is no return after the popup branch, so a dismiss tap here also reaches the shared
		// checks further down.
		if (gameState == GAME_MISSION) {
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
		// Left pause rows act directly: resume, options, help, or save and return to the title.
		if (gameState == GAME_PAUSE_LEFT) {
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
		// Both answers send key 5; affirm_sele tells keyProcessAffirmRestart which one was picked.
		if (gameState == GAME_AFFIRM_RESTART) {
			if (isInRectArea(afferCode[0], touchX, touchY)) {
				affirm_sele = 0;
				setKeyCode(5);
			} else if (isInRectArea(afferCode[1], touchX, touchY)) {
				affirm_sele = 1;
				setKeyCode(5);
			}
			return;
		}
		// Slots menuCode[1] to [5] show menuPage[page][0..4], so the button in the tapped slot
		// becomes buttonState before the confirm key is sent; zones 0 and 6 send up and down.
		if (gameState == GAME_MENU && menuState == MAIN_MENU) {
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
		// Shared handling for screens without run controls: the side arrows send 2 and 3, the soft
		// zones send 5 and 6, a tap with a popup sends 14, and any other tap arms pressFlag except
		// on battle main and the main menu page.
		if (gameState != GAME_RUN_BATTLE && gameState != GAME_RUN_DUEL && gameState != GAME_RUN_CMT) {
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
				if (gameState != GAME_MENU && gameState != GAME_BATTLE_MAIN) {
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
			// Fixed action zones are tested before the joystick because keyCode[0] covers the
			// whole screen.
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
				// The first press after a release fixes the joystick base; later presses only move
				// the stick.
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
	 * Classifies the stick at (sx, sy) against the base at (bx, by), with a threshold of rec / 6
	 * pixels on each axis. With rec 70 the threshold is 11: a stick 20 pixels left of and 20 above
	 * the base gives bx - sx = 20 and by - sy = 20, both above 11, so the result is 0 (left_up). A
	 * difference of exactly the threshold on either axis fails every earlier test and falls
	 * through to 4.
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

	/**
	 * Acts only on moves of more than 10 pixels on either axis from the last accepted point, which
	 * then becomes the new reference. With a player present, the stick direction becomes a held
	 * direction key and the drawn stick is placed 30 pixels from the base, or 21 on each axis for
	 * diagonals. On screens without run controls, one arrow key per three frames is sent along the
	 * dominant axis.
	 */
	public void pointerDragged(int touchX, int touchY)
	{
		isFirstTouch = false;
		// (0, 0) means no touch is in progress.
		if (tx != 0 || ty != 0)
		{
			int rockerS_RX = touchX - tx;
			int rockerS_RY = touchY - ty;
			int x = Math.abs(touchX - tx), y = Math.abs(touchY - ty);
			if (x > 10 || y > 10)
			{
				rockerSX = touchX;
				rockerSY = touchY;
				rockerSX1 = touchX;
				rockerSY1 = touchY;
				// 关于摇杆
				if (oneal != null)
				{
					// rockerDir1 is a static field of Oneal. The threshold is 70 / 6 = 11 pixels.
					Oneal.rockerDir1 = rockerDir(rockerSX1, rockerSY1,
							rockerBX1, rockerBY1, 70);
					switch (Oneal.rockerDir1)// 摇杆方向
					{
					// Diagonals send only their horizontal key.
					case 0:
						setKeyCode(2);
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
						// Centre clears the key directly and leaves isKeyRepeat set, so the player
						// stops while keyProcess keeps being called.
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

				// An accepted drag cancels the pending tap-confirm.
				pressFlag = false;
				tx = touchX;
				ty = touchY;
				if (delayTime <= 0)
				{
					if (gameState != GAME_RUN_BATTLE && gameState != GAME_RUN_DUEL && gameState != GAME_RUN_CMT)
					{
						// Equal offsets on both axes send no key.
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
					// Run states get no delay; their keys come from the joystick switch above.
					if (gameState != GAME_RUN_BATTLE && gameState != GAME_RUN_DUEL && gameState != GAME_RUN_CMT)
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
	 * Lets the base follow the finger. When the stick is more than 50 pixels from the base on an
	 * axis, the base moves to rockerBR (50) pixels behind the finger on that axis. Example: with
	 * the finger at y 100 and the base at 170, 100 < 120, so the base moves to y 150.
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

	/**
	 * A tap that was never dragged becomes key 4; otherwise the held key is released. Either way
	 * the next press sets a new joystick base, and tx and ty go back to the no-touch value.
	 */
	public void pointerReleased(int touchX, int touchY)
	{
		if (pressFlag)
		{
			setKeyCode(4);
			pressFlag = false;
		}
		else
		{
			clearKeyCode(key);
		}
		isFirstTouch = true;
		isOnTouch = false;
		tx = 0;
		ty = 0;
	}

	/**
	 * Bounds are inclusive: {0, 315, 70, 45} matches x 0 to 70 and y 315 to 360.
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
	 * Inclusive circle test against {x, y, r}.
	 */
	public boolean isInCircleArea(short[] code, int touchX, int touchY)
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

	/**
	 * Key 4 is cleared after one frame, so a confirm acts once even when a tap sent it.
	 */
	void updateDelayTime()
	{
		if (delayTime > 0)
		{
			delayTime--;
		}
		if (key == 4)
		{
			clearKeyCode(key);
		}
	}

	/**
	 * Per frame: key handling while a key is held, then the frame logic of the state, then the
	 * drag delay and the confirm release.
	 */
	public void update()
	{
		if (isKeyRepeat)
		{
			keyProcess();
		}
		buildCount();
		updateDelayTime();
	}

	/**
	 * Calls the draw hook for the current state and then qieping. The popup is drawn only when no
	 * deferred state change is in progress.
	 */
	public void buildGraphics()
	{
		// 绘制底层
		switch (gameState)
		{
		case GAME_LOGO:
			gameLogoData();
			break;
		case GAME_LOAD:
			gameLoadData();
			break;
		case GAME_MENU:
			gameMenuData();
			break;
		case GAME_RUN_BATTLE:
			gameBattleRunData();
			break;
		case GAME_RUN_CMT:
			gameBattleRunData();
			break;
		case GAME_RUN_DUEL:
			gameDuelRunData();
			break;
		case GAME_BATTLE_MAIN:
			gameBattleMain();
			break;
		case GAME_CMT_MAIN:
			gameCmtMain();
			break;
		case GAME_PAUSE_LEFT:
			gamePauseLeftData();
			break;
		case GAME_PAUSE_RIGHT:
			gamePauseRightData();
			break;
		case GAME_WEAPON_CHANGE:
			gameWeaponChange();
			break;
		case GAME_WEAPON_UP:
			gameweaponup();
			break;
		case GAME_ONEAL_PROP:
			gameOnealProp();
			break;
		case GAME_ONEAL_BOOK:
			gameOnealBook();
			break;
		case GAME_ONEAL_GL:
			gameOnealGl();
			break;
		case GAME_GEN:
			gamegen();
			break;
		case GAME_WIN:
			gameWinData();
			break;
		case GAME_THANKS:
			gameThankData();
			break;
		case GAME_SCORE:
			gameScoreData();
			break;
		case GAME_LOSS:
			gameLossData();
			break;
		case GAME_BATTLE_TOLL:
			gameSelectBattleTollData();
			break;
		case GAME_LITTLE_MAP:
			gameLittleMapData();
			break;
		case GAME_START:
			gameStartData();
			break;
		case GAME_MISSION:
			logicListener.missionDataToPaint(sele_toll);
			break;
		case GAME_LIST:
			gameListData();
			break;
		case GAME_DREAM:
			gameDreamData();
			break;
		case GAME_AFFIRM_VOICE:
			gameAffirmVoiceData();
			break;
		case GAME_AFFIRM_RESET:
			gameAffirmResetData();
			break;
		case GAME_AFFIRM_RESTART:
			gameAffirmRestartData();
			break;
		case GAME_AFFIRM_EXIT:
			gameAffirmExitData();
			break;
		case GAME_EXIT:
			gameExitData();
			break;
		}
		logicListener.qieping();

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
		logicListener.drawOnealBook(book_sele, book_c);
	}

	public void gameOnealProp() {
		logicListener.drawOnealProp();
	}

	public void gameWeaponChange() {
		logicListener.drawWeaponChange(WeaponValue, wq_xz);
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

	/*
	 *  游戏的逻辑类: per-state data setup (game...Data) and key handling (keyProcess...).
	 *
	 */
	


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
	
	/**
	 * Sends the current key to the handler of gameState; nothing runs during a state change. Each
	 * call disables further handling until setKeyCode enables it again, except for key 4 on the
	 * little map with no popup, so a held key acts once per press. While a popup is up, only keys
	 * 14, 5 and 6 act: they close it and mark the matching tutorial tip as shown.
	 */
	public void keyProcess()
	{
		if (isKeyEnabled)
		{
			if (stateChange > 0)
			{   //不处理事件
				return;
			}
			isKeyEnabled=(gameState==GAME_LITTLE_MAP&&key==4&&popup_id<0);
			if (popup_id >= 0)
			{
				if (!isKeyEnabled||gameState==GAME_LITTLE_MAP)
				{
					if (key == 14 || key == 5
							|| key == 6)
					{
						popup_id = -1;
						
						// Marks the tip behind the popup as shown; tech_id goes back to -1 unless
						// it is 1.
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
						// Training tips are marked in order: in section 0 each dismissal clears
						// the next of CmtTech 0, 1 and 2, section 1 clears 3 and section 2 clears
						// 4.
						if (gameState == GAME_RUN_CMT
								&& sect_no == 0)
						{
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
							if (gameState == GAME_RUN_CMT
									&& sect_no == 1)
							{
								if (CmtTech[3] != 0)
								{
									CmtTech[3] = 0;
								}
							}
							else if (gameState == GAME_RUN_CMT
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
				case GAME_BATTLE_MAIN:
					keyGameBattle(key);
					break;
				case GAME_BATTLE_TOLL:
					keyProcessSelectBattleToll(key);
					break;
				case GAME_MENU:
					keyProcessMenu(key);
					break;
				case GAME_RUN_BATTLE:
					keyProcessRun(key);
					break;
				case GAME_RUN_DUEL:
					keyProcessRun(key);
					break;
				case GAME_RUN_CMT:
					keyProcessRun(key);
					break;
				case GAME_CMT_MAIN:
					// gameStateChangeTo sets key to -1, so once the first block runs the second
					// test is false.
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
				case GAME_PAUSE_LEFT:
					keyProcessPauseLeft(key);
					break;
				case GAME_PAUSE_RIGHT:
					keyProcessPauseRight(key);
					break;
				case GAME_WEAPON_CHANGE:
					keyGameWeaponC(key);
					break;
				case GAME_WEAPON_UP:
					keyGameWeaponUp(key);
					break;
				case GAME_ONEAL_PROP:
					keyGameOnealProp(key);
					break;
				case GAME_ONEAL_BOOK:
					keyGameOnealBook(key);
					break;
				case GAME_ONEAL_GL:
					keyGameOnealGl(key);
					break;
				case GAME_GEN:
					keyGameGen(key);
					break;
				case GAME_WIN:
					// Confirm skips ahead to the thanks screen.
					if (key == 4)
					{
						gameStateChangeTo(18, 0);
					}
					System.out.println("key=" + key);
					break;
				case GAME_THANKS:
					if (key == 4)
					{
						gameStateChangeTo(4, 2);
					}
					break;
				case GAME_SCORE:
					keyProcessScore(key);
					break;
				case GAME_LOSS:
					keyProcessLoss(key);
					break;
				case GAME_AFFIRM_VOICE:
					keyProcessAffirmVoice(key);
					break;
				case GAME_AFFIRM_RESTART:
					keyProcessAffirmRestart(key);
					break;
				case GAME_AFFIRM_UPGRADE:
					keyProcessAffirmUpgrade(key);
					break;
				case GAME_AFFIRM_EXIT:
					keyProcessAffirmExit(key);
					break;
				case GAME_LITTLE_MAP:
					keyProcessLittleMap(key);
					break;
				case GAME_START:
					// Leaving the start screen opens the main menu on button 6 after a first
					// launch, otherwise on the last main-menu button.
					if (key == 4)
					{
						gameStateChangeTo(4, 0);						
						menuState=0;
						if(isrs){
							buttonState=6;
						}else{
							buttonState=orgButtonState;
						}
					}
					break;	
				case GAME_LIST:
					keyGameList(key);
					break;
				case GAME_DREAM:
					if (key == 6)
					{
						gameStateChangeTo(20, 2);					
					}
					break;
				case GAME_MISSION:
					// Returns to the state saved in _orgGameState and restarts the current track.
					if (key == 4||key == 5)
					{
						isKeyEnabled=false;
						gameStateChangeTo(_orgGameState, 2);	
						createMusic(sound_id);
						if(soundLevel>0){
							soundPlay();
						}
					}
					break;
				case GAME_EXIT:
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
        // Key 6 saves and then quits. Key 5 quits without saving and sets isQuit.
        if (key == 6)
        {
            writeRecord();
            logicListener.quitThread();
        }
        else if(key==5)
        {
            isQuit = true;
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
	
	/**
	 * Story pages wrap both ways over 0 to toll_max. Confirm moves forward, and after the last
	 * page it resets to page 0 and opens the toll screen (3).
	 */
	private void keyGameGen(int key)
	{
		if(key==0 || key==2)
		{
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
	
	/**
	 * Upgrades weapon we_c. The cost pair (agi, mpp) grows with the current level L: weapon 0
	 * costs L and 2L, 1 costs L and 3L, 2 costs L+1 and 3L+2, 3 costs L+2 and 3L+4, and 4 costs L
	 * and 5L; e.g. weapon 2 at level 3 costs 4 and 11. Both are taken from the counters that
	 * pInfo.WeInfo[we_c] points at. Popups: 6 not owned, 9 done, 10 not enough, 11 already at
	 * level 10.
	 */
	private void keyGameWeaponUp(int key)
	{
		if((key==4 || key==5) &&
		   rms_npc[0][7+we_c]==0)
		{
			popup_id=6;
			popup_param=we_c;
		}
		else if((key==4 || key==5) &&
		   		rms_npc[0][7+we_c]!=0)
		{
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
			// Going back to the right pause menu recomputes the player's stats for the new level.
			if(wq_back_state==10)
			{
				initPlayerParams(rms_npc[0][1]);
			}
		}
		
		// Refreshes the preview rows for the weapon now under the cursor.
		Winfo(we_c);
	}	
	/**
	 * Guide pages clamp at both ends instead of wrapping.
	 */
	private void keyGameOnealGl(int key)
	{
		if(key==2)
		{
			gl_c=gl_c!=0?gl_c-1:0;
		}
		else if(key==3)
		{
			gl_c=gl_c!=pInfo.high_String[gl_flag].length-1?gl_c+1:pInfo.high_String[gl_flag].length-1;
		}
		else if(key==6 )
		{
			gameStateChangeTo(orgGlState, 2);
		}
	}	
	private void keyGameOnealBook(int key)
	{
		if(key==0)//book_sele		
		{
			// book_sele cycles through 0..4 in both directions, and book_c toggles between 0 and 1.
			book_sele=book_sele!=0?book_sele-1:4;
		}
		else if(key==1)                       //tab
		{
			book_sele=book_sele==4?0:book_sele + 1;
		}
		else if(key==2 || key==3)//book_c
		{
			book_c=book_c==0?1:0;
		}
		else if(key==4)
		{
			if(book_c==0)
			{
				if(book_sele==4)
				{
					popup_id=22;
				}
				else
				{
					// With book_c 0, book_sele 0..3 gives popups 23..26. With book_c 1 below, book_sele 0, 1 and
					// 4 give 27, 28 and 31, while book_sele 2 and 3 are remapped to 30 and 29.
					popup_id=book_c*5+23+book_sele;							 
				}
			}
			else
			{
				if(book_sele==2)
				{
					popup_id=30;
				}
				else if(book_sele==3)
				{
					popup_id=29;
				}
				else
				{
					popup_id=book_c*5+22+book_sele;	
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
	/**
	 * The cursor clamps to 0 through wq_max. Confirm equips the weapon if it is owned (level above
	 * 0), returns with a deferred change, points the toll cursor at Start and shows popup 7.
	 * Wvalue refreshes the comparison after every key.
	 */
	private void keyGameWeaponC(int key)
	{

		switch (key)
		{
		case 0:
		case 2:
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
			
	/**
	 * Battle main screen. Keys 2 and 3 switch tabs with wrap, 0 and 1 move the toll cursor on tab
	 * 0, and 4 or 5 run the action of the current tab.
	 */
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
				battleId=battleId!=0?battleId-1:3;			
			break;
		case 3:
				battleId=battleId==3?0:battleId+1;			
			break;
		case 4:
		case 5:
			if(battleId==0)
			{
				toll_max=pInfo.TollString[sele_toll].length-1;//关卡的页数
				// A toll at or past the progress value in rms_npc[0][2] is still locked (popup 8);
				// toll 10 is handled separately.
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
					// Toll 10 opens once weapon 4 is owned (rms_npc[0][11] above 0).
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
					// First run: with no training reward and no training unlocked, toll 0 is
					// played with weapon 4 equipped at level 1.
					if(sele_toll==0 &&
					   rms_npc[0][12]==0  &&
					   rms_npc[0][23]==0)
					{
						rms_npc[0][3]=4;
						rms_npc[0][11]=1;
					}
					else if (rms_npc[0][12]==0)//没有修过一次
					{
						// Without any training reward the player is sent to the training tab with
						// popup 37.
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
						// If the equipped weapon has level 0, weapon 0 is used instead.
						if(rms_npc[0][rms_npc[0][3]+7]==0)		
                          	{
								rms_npc[0][3]=0;
							}
							
							// While fewer training rewards are earned ([12]) than courses are
							// unlocked ([23]), the training tab opens with popup 55 on the first
							// course not yet rewarded.
							if(rms_npc[0][12]!=rms_npc[0][23])
							{
								battleId=1;//处理训练关			
								popup_id=55;	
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
						
					// The story pages open next, with the upgrade button preselected when the
					// equipped weapon can be upgraded.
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
				// Unlocked courses follow the hero level unless all five are open: level 15 gives
				// 2, 25 gives 3 and 35 gives 4. For example level 27 gives 3, so courses 0 to 2
				// can be played.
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
					// count[7] 2 marks training; the course's load list replaces img_load, and its
					// start time is taken for calcTime.
					count[7]=2;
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
						// Duel: one of four random maps, with the enemy level from hero level /
						// 10, e.g. 2 at level 27.
						count[6]=math_abs(random.nextInt())%4;//随机对决图
						old_load=img_load;
						img_load=Info.duelload[count[6]];					
						duelLV=rms_npc[0][1]/10;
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
				// The guide tab opens the chosen category and remembers this state for the way
				// back.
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

	/**
	 * In-run keys act only in RUN_NORMAL, except key 14, which steps dialogs even during movies
	 * and slides.
	 */
	private void keyProcessRun(int key)
	{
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
				if (gameState == GAME_RUN_BATTLE)
				{
					orgGameState=5;
					tishi();
					gameStateChangeTo(10,
							2);
					state_sele=0;
				}
				break;


			case 10:
				if (gameState == GAME_RUN_BATTLE)
				{
					// The little map starts near the section's xMap position, offset by 80 and
					// 100, and is never scrolled past 0.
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
	            // Key 11 costs 50 dander; with less, it only shows tip 0.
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
	    				if (gameState ==GAME_RUN_CMT && sect_no == 1)
	                    {
	                    	 // In training section 1 with tip 11 pending, the tip countdown starts
	                    	 // at 18 frames.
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
					// The super move needs full dander, a living player and no knockdown (act 6).
					// It freezes every enemy (ding) and time (timebl) and starts the weapon's
					// act_list sequence at its first act.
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
						// A super move in training section 2 completes tip 12 and shows banner 14.
						if(gameState == GAME_RUN_CMT && sect_no == 2 &&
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
						// Without full dander the attempt shows banner 0 and the player idles.
						titleid = 0;
						oneal.act = 0;
					}
				}
				break;
			case 14:

				if (dialog_id != -1)
				{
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

	/**
	 * Rows 0 to 2 wrap. Keys 4 or 5 open the upgrade, prop or book screen, 14 toggles cheat mode,
	 * and 6 resumes the run.
	 */
	private void keyProcessPauseRight(int key)
	{

		if (key == 2 || key == 0)
		{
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
			// While isCheat is set, runMove refills HP and sets attack to 100000 every frame.
			isCheat = !isCheat;
		}
		else if (key == 6)
		{
			gameStateChangeTo(5, 2);
		}
	}

	private void keyProcessPauseLeft(int key)
	{
		// Moves the cursor into the pause range 9 to 12 first, because buttonState may still hold
		// a main-menu value.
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



	/**
	 * Starts a toll battle after its map is read (load id 95). It resets the score reveal and the
	 * toll and section state, clears the toll's little-map visited flags, sets up section 0 and
	 * resets rage. xdt_xmax leaves 40 pixels beside the map and xdt_ymax leaves 106 above and
	 * below it.
	 */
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
		// Column 3 of xMap marks a section as visited for the little map.
		for (i = 0; i < pInfo.xMap[sele_toll].length; i++) {
			pInfo.xMap[sele_toll][i][3] = 0;
		}
		initSectInfo(sele_toll, sect_no);
		setSectInfo(sele_toll, sect_no, true);// 设定地图信息
		xdt_xmax = WIDTH - pInfo.infoMap[sele_toll][0] - 20 - 20;
		xdt_ymax = HEIGHT - pInfo.infoMap[sele_toll][1] - 48 - 58;
		dander = 0;
		_amok = 0;
		cc = 1;
		pp = 1;
		control = 0;
		l_bx = 16;
		l_by = (HEIGHT - 56 - map_height / 6) / 2;
		count[3] = 0;
		isDead = false;
	}

	/**
	 * The cursor wraps over BUTTONQB to BUTTONKS, and confirm runs the same actions as the toll
	 * screen's touch buttons.
	 */
	private void keyProcessSelectBattleToll(int key) {
		if (battleState == BATTLEMN) {
			if (key == 0) {
				battlebut = (battlebut == BUTTONQB ? BUTTONKS : battlebut - 1);
			} else if (key == 1) {
				battlebut = (battlebut == BUTTONKS ? BUTTONQB : battlebut + 1);
			} else if (key == 4 || key == 5) {
				if (battlebut == BUTTONKS) {
					we_c = rms_npc[0][3];
					if (pInfo.Astrict[sele_toll][0] != -1
							&& rms_npc[0][pInfo.Astrict[sele_toll][0] + 7] < pInfo.Astrict[sele_toll][1]) {
						popup_id = 64 + pInfo.Astrict[sele_toll][0];
						popup_param = pInfo.Astrict[sele_toll][1];
					} else {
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

	/**
	 * Confirm either finishes the score reveal at once or, once it is done, records it. A battle
	 * (count[7] 0) has five lines and ends with calcLV; a duel (1) has three and gives
	 * ChangeAward[score_level]. Key 5 after the reveal stores the grade for this weapon and toll
	 * when it is the first or a better (lower) one, then opens the toll list, the ending after
	 * toll 9, or the upgrade screen when an upgrade is affordable.
	 */
	private void keyProcessScore(int key) {
		if (key == 4 || key == 5) {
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
		if (key == 5 && score_idx == true) {
			popup_id = 63;
			if (count[7] == 0) {
				battleId = 0;
				if (rms_score[rms_npc[0][3]][cur_toll] == 0) {
					rms_score[rms_npc[0][3]][cur_toll] = score_level;
					count[15] = 0;
				} else if (score_level < rms_score[rms_npc[0][3]][cur_toll]) {
					count[15] = 0;
					rms_score[rms_npc[0][3]][cur_toll] = score_level;
				}
				// Flag 2 changes state at once, so a later call below replaces the toll list.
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
		// Saves on every key this screen receives.
		writeRecord();
	}

	/**
	 * Main-menu keys act only while page_dir is 0. Confirm acts by buttonState: 6 restart confirm,
	 * 0 battle main at the latest unlocked toll, 1 list page (needs a training reward), 2 options,
	 * 3 help, 4 about, 5 save and quit. Menu pages switch with flag 3, which changes menuState at
	 * once while gameState stays GAME_MENU.
	 */
	private void keyProcessMenu(int key) {
		switch (menuState) {
		case MAIN_MENU:
			if (page_dir == 0) {
				if (key == 2 || key == 0) {
					page_dir = 2;
					// Pages wrap over 0 to 6, so menuPage needs 7 rows of at least 5 entries. page_dir
					// records the direction, and menu keys only act while it is 0.
					page--;
					if (page < 0) {
						page = 6;
					}
					for (int i = 0; i < 5; i++) {
						System.out.println(menuPage[page][i]);
					}
				} else if (key == 3 || key == 1) {
					page_dir = 1;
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
		case OPTION_MENU:
			if (key == 3) {
				// soundLevel cycles over 0, 1 and 2, and sound_key applies the new value.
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
				// Back goes to the main menu, or to the pause menu when options were opened from
				// it.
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
		case HELP_MENU:
			// Pages wrap over 0 to help_max.
			if (key == 2) {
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
		case ABOUT_MENU:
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
		case LIST_MENU:
			if (key == 2) {
				// Weapon rows 0 to 4 wrap, and the counters reset so the page redraws from its
				// start.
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


	/**
	 * Level 0 turns music off and closes the player. Levels 1 and 2 turn it on and recreate the
	 * current state's track at the new volume.
	 */
	private void sound_key() {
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

	/**
	 * Answers the sound prompt and switches straight to GAME_LOAD with count[0] 0, so the load
	 * list starts at its first id. Key 5 means music at level 2 and key 6 means silence.
	 */
	private void keyProcessAffirmVoice(int key) {
		if (key == 5) {
			gameState = GAME_LOAD;
			count[0] = 0;
			soundPlay = true;
			soundLevel = 2;
		} else if (key == 6) {
			gameState = GAME_LOAD;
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

	/**
	 * Yes restores the starting hero data and awards, clears all grades, saves, drops the player
	 * object and opens battle main at toll 0. No returns to the menu.
	 */
	private void keyProcessAffirmRestart(int key) {
		if (key == 2 || key == 3) {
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

	/**
	 * Continue (key 5 with choice 0) refills HP and revives the player at the toll start in
	 * section 0, otherwise at the last entrance, then rebuilds that section and resumes with a
	 * deferred change. Anything else goes to the title.
	 */
	private void keyProcessLoss(int key) {
		if (key == 5) {
			if (affirm_sele == 0) {
				initPlayerParams(rms_npc[0][1]);
				oneal.HP = oneal.maxHP;
				if (sect_no == 0) {
					oneal.x = pInfo.setOneal[sele_toll][0];
					oneal.y = pInfo.setOneal[sele_toll][1];
					oneal.dir_lr = pInfo.setOneal[sele_toll][2];
				} else {
					oneal.x = old_x;
					oneal.y = old_y;
				}
				// sect_no returns to the section of the last entrance before the section is
				// rebuilt.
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

	/**
	 * Turns the held key into the player's next act, unless a section slide is running or the
	 * player is dead; during a dialog only left and right still work. Repeated key 4 walks the
	 * combo 9, 10, 11, 12. A release (-1) during 9, 10 or 11 plays the matching recovery 26, 27 or
	 * 28, and key 4 during a recovery resumes the chain.
	 */
	private void keyProcessPlay(int key) {
			if (runState != RUN_MOVE) {
				if (oneal.HP > 0) {
					if (indialog == false || key == 2 || key == 3) {
						switch (key) {
						case -1:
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
							// dir_ud 1 is up and 0 is down.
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
							// Facing can change only outside attack acts and knockdown.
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
							if (oneal.curAct == 9 || oneal.curAct == 26) {
								oneal.act = 10;
							} else if (oneal.curAct == 10 || oneal.curAct == 27) {
								oneal.act = 11;
							} else if (oneal.curAct == 11 || oneal.curAct == 28) {
								oneal.act = 12;
								// Finishing the chain in training completes the CmtTech[1] tip
								// with banner 14.
								if(gameState == GAME_RUN_CMT && CmtTech[1] !=0){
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

	/**
	 * Makes key the held key and re-enables keyProcess, which update then calls every frame until
	 * release.
	 */
	public void setKeyCode(int key) {
		this.key = key;
		isKeyRepeat = true;
		isKeyEnabled = true;
		keycount++;
	}


	/**
	 * The held key is cleared only if it is still the one released, so releasing an older key does
	 * not cancel a newer one; input stops either way.
	 */
	public void clearKeyCode(int key) {
		keycount--;
		 isKeyRepeat = false;
		 isKeyEnabled = false;
		 if (this.key == key) {
		  this.key = -1;
		 }
	}


	/**
	 * Unfreezes all enemies once time runs again (timebl false), with enemy[0] standing for the
	 * group.
	 */
	public void time_up() {
		if (enemy != null && !timebl && enemy[0].ding) {
			for (int i = 0; i < enemy.length; i++) {
				enemy[i].ding = false;
			}
			return;
		}
	}

	


    
    
    
    
    	

    
    
    
    

    
    
    
    
    

    
    
    //是否创建新sprite
    public boolean newLoad = false;
    
    
    
    
    
    
    
    
    
    

    
    
    /***
     *    game update logic 
     *    build all effect by count value
     *  
     */
    public void buildCount() {
        // Achievement and ranking checks run every frame, even while a popup is up.
        runCheckAchievement();
        runCheckScore();

        // up_hp lasts 18 frames.
        if (up_hp) {
            up_count++;
            if (up_count>18){
                up_hp = false;
                up_count = 0;
            }
        }
                
        // While a tutorial tip is still pending, the banner stops at 15 and stays until the tip
        // has been shown.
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

        // count is a bank of counters and flags: [0] frames in the current state (reset on every
        // state change), [1] frames in the section, [7] the mode (0 toll battle, 1 duel, 2
        // training), [8] and [9] small and large kills, [10] best combo, [11] damage taken and
        // later a percent of max HP, [12] type-6 pickups, [13] the score-line ticker. fly_count
        // resets every 100 frames, so a knockdown needs three hits within that span.
        count[1]++;//single count
        if (count[1] % 100 == 0)fly_count = 0;

        count[0]++;//single count

        //弹出框显示且无流程转换时暂停
        if ((popup_id >=0) && (stateChange==0))
            return;
        
        switch (gameState) {
        case GAME_LOGO:
        	// After 50 frames the logo switches directly to the sound prompt, creating the save
        	// record if needed and reading it.
        	if (count[0]>50){
        		gameState = GAME_AFFIRM_VOICE;
                initRecord();
                readRecord();
                logicListener.freeMemory();
        	}
            break;
        case GAME_LOAD:
            if (stateChange>0) break;
            // count[0] was raised above, so the first frame here loads img_load[0]; one id is
            // loaded per frame.
            if (count[0]-1<img_load.length){
                // newLoad true is the first pass, which hands ids to imageCreateOf and then opens
                // GAME_START. newLoad false is a battle load: each id goes to loading, and the run
                // state follows from count[7].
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
                    if (count[7]==1){
                        gameStateChangeTo(6,0);
                        // A duel starts with 20 kills per wave and places the first wave.
                        duel_kills_left = 20;
                        refurbishEnemy();
                    }
                    else if (count[7]==0){
                        gameStateChangeTo(5,0);
                    }
                    else if (count[7]==2){
                    	// Training resets its five tips and tech entries 10 to 14.
                    	for (int i=0;i<CmtTech.length;i++){
                    		CmtTech[i] = 1;
                    		tech[i+10] = 1;
                    	}
                        gameStateChangeTo(7,0);
                    }

                }
            }
            break;
        case GAME_RUN_BATTLE:
        	// jijilian keeps the best combo of the toll.
        	if (numgongji>jijilian){
        		jijilian = numgongji;
        	}
        	// The tutorial tip in toll 0 section 1 appears after 30 frames in that section.
        	if (sele_toll==0&&sect_no==1&&tech_id==2&&tech[tech_id]!=0&&count[1]>30){
        		popup_id = 13;
        	}
        	
        	time_up();

        	if (runState==RUN_MOVIE&&!super_mod&&stateChange==0){
        		// Each script row is {tick, op, a, b, c}. Every row whose tick equals moviecount
        		// runs in the same frame. Rows must be in ascending tick order: a row whose tick
        		// has already passed is never reached again, and the script stalls there.
        		while (cartoonFrame<Info.cartoonData[movieID].length&&Info.cartoonData[movieID][cartoonFrame][0]==moviecount&!indialog){
        			eOperate(Info.cartoonData[movieID][cartoonFrame][1],Info.cartoonData[movieID][cartoonFrame][2],Info.cartoonData[movieID][cartoonFrame][3],Info.cartoonData[movieID][cartoonFrame][4]);
        			cartoonFrame++;
        		}
        		// The tick halts while a dialog runs, so the script waits for it.
        		if (!indialog)moviecount++;
        		if (cartoonFrame==Info.cartoonData[movieID].length){
        			runState = RUN_NORMAL;
        			moviecount = 0;
        			cartoonFrame = 0;
        		}
        	}else{
        		// Player input, AI and hit tests run only outside movies, dialogs and slides;
        		// movement and the steps below run every frame.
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
        case GAME_RUN_DUEL:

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
        case GAME_RUN_CMT:
        	if (numgongji>jijilian){
        		jijilian = numgongji;
        	}
        	if (sect_no==0){
        		if (CmtTech[0]!=0){
        			// In training section 0 the first tip popup comes back until it is dismissed.
        			popup_id = pInfo.techInfo[xl_xz][0];
        		}
        	}else if (sect_no==1){
        		// techCount counts down from 18; at 0, tip 11 completes with banner 14 and its
        		// popup.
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
        		// While tip 11 or tip 12 is pending, dander is held at half (500) or at full.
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
        case GAME_WIN:
            // Holding key 4 speeds up the ending: end_add grows to 30, so count[0] may gain 31 per
            // frame.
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
        case GAME_THANKS:
            // The thanks screen lasts 140 frames, then the start screen opens with the intro
            // values reset.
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
        case GAME_SCORE:
            if (score_idx) break;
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
                if (score_id >= 3) {
                    score_idx = true;
                    award(ChangeAward[score_level]);
                }
            }
            break;
        case GAME_START:
            if (startCount<18){
            	startCount++;
            }else{
            	startCount = 18;
            }
            break;
        }
        
        // Applies a deferred change, then passes count to the listener.
        this.gameStateChange();
        logicListener.setCountTotal(count);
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

  	/**
  	 * Moves the player and every enemy one frame and updates the camera. Example: WIDTH 640 and
  	 * player x 100 give bx 220, which the clamp bx <= -sectl = 0 cuts to 0, so the camera stops at
  	 * the left edge.
  	 */
  	private void runMove() {
  	        canMoveSect = allInHeaven();

  	        bx = WIDTH/2-oneal.x;

  	        by = (HEIGHT-up_black-down_black)/2-oneal.y+30;

  	        if (bx> -sectl)bx = -sectl;
  	        if (by> -sectt)by = -sectt;
  	        if (bx<WIDTH-sectr)bx=WIDTH-sectr;
  	        if (by<HEIGHT-up_black-down_black-sectb)by=HEIGHT-up_black-down_black-sectb;
  	        if (oneal!=null){
  	            oneal.face = oneal.dir_lr;

  	            // Below 30% HP (maxHP / 10 * 3, e.g. 450 of 1500) dander rises by 3 per frame.
  	            if (oneal.HP<oneal.maxHP/10*3){
  	                dander+=3;
  	                if (dander>dander_mx)dander=dander_mx;
  	            }

  	            //超必杀
  	            if (super_mod){
  	                // In the super sequence the list index advances when the current act reaches
  	                // its last frame, and super_mod ends after the last act. Time unfreezes once
  	                // the second act starts.
  	                if (oneal.act_list_p>=act_list[oneal.style2].length){
  	                    super_mod = false;
  	                    key = -1;
  	                }else{
  	                    if (oneal.curAct == act_list[oneal.style2][oneal.act_list_p] && oneal.keep_count == oneal.action[oneal.curAct].length - 1){
  	                        oneal.act_list_p++;
  	                    }else{
  	                        oneal.act = act_list[oneal.style2][oneal.act_list_p];
  	                    }
  	                    if (oneal.act_list_p==1) timebl = false;
  	                }
  	            }
  	            
  	        	// Act 13 is replaced by idle before action runs.
  	        	if (oneal.curAct == 13) {
  	        		oneal.act = 0;
  	        	}
  	        
  	            oneal.action(oneal.act);

  	            if (isCheat){
  	            	oneal.HP = oneal.maxHP;
  	            	oneal._attack = 100000;
  	            }

  	            // A move into a blocked spot is undone.
  	            if (!canMove(oneal)) {
  	                oneal.resetPosition();
  	            }
  	            int superEndAct = act_list[oneal.style2][act_list[oneal.style2].length-1];
  	            // Screen shake starts on the first frame of combo finisher 12 or of the last act
  	            // in the super sequence.
  	            if ((oneal.curAct == 12 && oneal.keep_count == 0 && oneal.keep_time == 0) || (oneal.curAct == superEndAct && oneal.keep_count == 0 && oneal.keep_time == 0)) {
  	                vibrant = 0;
  	                sh = 0;
  	                sh_max = 10;
  	            }
  	            if (!timebl)oneal2AddBullet(oneal, -1);
  	            if (enemy!=null){
  	                for (int i = 0; i < enemy.length; i++) {
  	                    enemy[i].stop = indialog;
  	                    // Flee mode blinks enemies by toggling enable every 3 act_count steps; a
  	                    // negative count removes them.
  	                    if (!enemy[i].stop && isFleeMode) {
  	                        enemy[i].enable = enemy[i].act_count / 3 % 2 == 0;
  	                        if (enemy[i].act_count < 0) {
  	                            enemy[i].enable = false;
  	                            enemy[i].HP = -1;
  	                            enemy[i].dead_count = -1;
  	                        }
  	                    }
  	                    if (boss_dead)enemy[i].HP = -1;
  	                    enemy[i].action(enemy[i].act);
  	                    if (!canMove(enemy[i])&&runState==RUN_NORMAL) {
  	                        enemy[i].resetPosition();
  	                    }
  	                    if (!timebl)oneal2AddBullet(enemy[i], i);
  	                }
  	            }
  	        }
  	    }

  	/**
  	 * Styles above 1 that are outside their move area move freely. Otherwise the point must be
  	 * inside the walkable rectangle or, for styles 0 and 1 once the section is clear, inside one
  	 * of its exit rectangles.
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
  	 * Spawns bullets on fixed act and frame counts per style; i is the shooter's enemy index, or
  	 * -1 for the player. The bullet starts 20 to 23 pixels ahead of the shooter, e.g. x - DIR[0] *
  	 * 20 = x + 20 when facing 0. Style 11's act 12 fires at frames 81, 93 and 105.
  	 */
  	private void oneal2AddBullet(Oneal o,int i) {
  	        switch (o.style) {
  	        case 3:
  	            if (o.curAct != 9){break;}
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
  	        
  	        // Run detection runs before the act is chosen, so keyProcessPlay sees this frame's
  	        // isRun.
  	        setKeyDeal(key);
  	        keyProcessPlay(key);
  	        if (!keyMayEnable)keyMayEnable = true;

  	    }

  	/**
  	 * Detects running from direction and confirm keys (codes up to 4, including -1). A release
  	 * counts keyDeal up to 30 and clears isRun. Pressing the same key again while keyDeal is 1 to
  	 * 9 starts a run, and so does holding it for 16 frames. Example: release for 5 frames and
  	 * press the same key again; keyDeal is 5, so isRun is set.
  	 */
  	private void setKeyDeal(int key) {
  	        if (key<=4)
  	        {
  	            if (key != -1)
  	            {
  	                if (reKey == key)
  	                {
  	                    //running
  	                    keyHoldCount++;
  	                    if (keyDeal >= 1 && keyDeal < 10) isRun = true;
  	                    else{
  	                        if (keyHoldCount>=16) isRun = true;
  	                    }
  	                }
  	                else{
  	                    keyHoldCount = 0;
  	                }
  	                reKey = key;
  	                keyDeal = 0;
  	            }
  	            else{
  	                keyHoldCount = 0;
  	                keyDeal++;
  	                if (keyDeal > 30){
  	                    keyDeal = 0;
  	                }
  	                isRun = false;
  	            }
  	        }
  	    }

  	/**
  	 * Per-frame AI: updates the hit boxes, then advances each live enemy's mode (mod) state
  	 * machine. Modes choose movement or attacks, and falling back to mode 0 draws a new mode from
  	 * action_mode.
  	 */
  	private void runEnemyMove(){
  	        if (stateChange>0) return;
  	        
  	        if (oneal==null)return;
  	        if (!oneal.enable)return;
  	        if (indialog)return;
  	        setOnealParams(oneal);

  	        boolean hasRes;
  	        if (enemy==null)return;
  	        for (int i = 0; i < enemy.length; i++) {
  	            // Only enabled enemies that are not dying and whose dead_count has reached
  	            // max_dead take a turn; mode 8 is skipped.
  	            hasRes = enemy[i].enable && enemy[i].curAct != 8 && enemy[i].dead_count >= enemy[i].max_dead; 
  	            if (!hasRes || enemy[i].mod == 8){continue;}
  	            setOnealParams(enemy[i]);
  	            
  	            int y_dis = math_abs(enemy[i].y - oneal.y);
  	            int x_dis = math_abs(enemy[i].x - oneal.x);
  	  
  	            // Enemies turn toward the player only while idle or walking (acts 0 to 2).
  	            if (enemy[i].curAct<=2){
  	                if (enemy[i].x_left > oneal.x) {
  	                    enemy[i].face =1;
  	                }
  	                else if(enemy[i].x_right < oneal.x){
  	                    enemy[i].face = 0;
  	                }
  	            }
  	            
  	            changeBossAI(i);
  	            int r = math_abs(random.nextInt());
  	            int at_r = 20+cur_toll*1;
  	            
  	            // During the first 10 frames of a state, enemies that are not in a reaction mode
  	            // restart from mode 0.
  	            if (count[0]<10&&enemy[i].mod!=10&&enemy[i].mod!=15&&enemy[i].mod!=9&&enemy[i].mod!=17&&enemy[i].mod!=18&&enemy[i].mod!=22)enemy[i].mod = 0;
  	            // Enemies outside the walkable area walk in first (mode 14).
  	            if (!enemy[i].inMoveArea)enemy[i].mod = 14;
  	            
  	            r%=100;
  	            switch (enemy[i].mod) {
  	            case 0:
  	                // Mode 0 draws the next mode from the style's row. Modes 1 and 2 take their
  	                // durations and delay from npc_add_params[style][boss_ai]. A style-13 enemy in
  	                // phase 1 switches to mode 20 on a roll below 15.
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
  	                    if (enemy[i].y - oneal.y > 6) { enemy[i].dir_ud = 1; }
  	                    else if (oneal.y - enemy[i].y > 6) { enemy[i].dir_ud = 0; }
  	                    else{
  	                        // Within 6 pixels vertically the enemy switches to horizontal chase.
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
  	                // Attacks after act_delay frames; when act_count runs out the enemy rests for
  	                // 5 frames in mode 5.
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
  	                // Hit reaction: act 5, then a 10-frame rest.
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
  	                
  	                // Once inside the walkable area the enemy joins normally. Until then it
  	                // follows its order act, and when act_count runs out it steers toward the
  	                // player for 20 frames, horizontally first.
  	                if (pointInArea(movel,movet,mover,moveb,enemy[i].x,enemy[i].y)){
  	                    enemy[i].inMoveArea = true;
  	                    enemy[i].mod = 5;
  	                    enemy[i].act_count = 5;
  	                    continue;
  	                }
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
  	                // Mode 22 freezes time from the first frame of act 11 until frame 45.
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


	//时间控制用
	public boolean timebl = false, istishi = false, lyj = false;

	public int jijilian = 0;

    /** 攻击类型 */
    public void attackAIFar(int id, int distance) {
        // distance is the random roll r (0 to 99) from runEnemyMove. Styles with no ranged attack
        // here go back to mode 0.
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

    /**
     * distance is the random roll from runEnemyMove, so (distance % 3) + 9 picks act 9 to 11; a
     * roll of 47 gives 47 % 3 = 2, act 11. Styles not listed go back to mode 0.
     */
    public void attackAINear(int id, int distance) {
        switch (enemy[id].style) {
        case 2:
            enemy[id].act = 9;
            break;
        case 4:
        case 9:
        case 10:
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
        // Phase 2 starts below half HP (maxHP * 50 / 100); this method only raises boss_ai, and
        // initSectInfo resets it. Style 15 also plays movie 63 and reruns initEnemyParams, which
        // resets HP to the new maximum.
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
            if (enemy[id].HP < enemy[id].maxHP * 50 / 100) {
                boss_ai = 1;
            }
            break;
        case 15:
            if (enemy[id].HP < enemy[id].maxHP * 50 / 100) {
                boss_ai = 1;
                runState = RUN_MOVIE;
                oneal.act = 0;
                movieID = 63;
                moviecount = 0;
                cartoonFrame = 0;
                initEnemyParams(id, cur_toll);
            }
            break;
        default:
        }
    }

    /** 判断是否可以攻击 */
    public void canAttackAI(int id, int x_distance, int y_distance,
            int distance, int other2) {
        // npc_add_params[style][0] is the near range {x, y} and [1] the far range. Example: near
        // {40, 10} and far {150, 10} with x distance 60 and y distance 5 give mode 7. Styles other
        // than 9, 10 and 13 also need x beyond the near range for a far attack.
        if (enemy[id].style == 13 || enemy[id].style == 9
                || enemy[id].style == 10) {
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







	//逃跑模式
	public boolean isFleeMode = false;		//boss逃跑模式

	//超必杀控制
	/* 当前是否无敌状态 */
	public boolean indialog = false, super_mod = false;

		
	private void runSetAttack() {
		// Skipped from the fifth slow-motion frame until slow ends.
		if (slow > 4){ return; }
		
		//设定动作判定
		runSetWeaponAttack();
		
		//远程攻击  
		runSetBulletAttack();
		
		//判定道具消耗
		propConsume();
	}

	/**
	 * Resolves melee both ways for every visible enemy: the player's attack box against the
	 * enemy's body, then the enemy's box against the player. Hits add rage, apply damage and
	 * reactions, and enemy_id ends on the highest-style enemy the player struck.
	 */
	private void runSetWeaponAttack()
	{
		// 主角攻击敌人
	    if(enemy==null || oneal == null){ return; }
	    // No melee while the player is in hit stun (5) or knockdown (6).
	    if(oneal.curAct==5 || oneal.curAct==6){ return; }
	    
	    int beattack_id = -1;
	    boolean attack_ok=false;
	    
	    for (int i = 0; i < enemy.length; i++) {
            if (!enemy[i].enable || !enemy[i].inViewArea) {
                continue;
            }
            // A zero-width body has no frame data yet.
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
                        if(beattack_id == -1 || enemy[beattack_id].style < enemy[i].style){
                             beattack_id = i;
                        }

                            // Large styles resist. Style 13 first rolls 30% for mode 19, then any
                            // of these styles rolls 30% for mode 18, and only otherwise takes
                            // damage.
                            if (enemy[i].style == 12 || enemy[i].style == 16
                                    || enemy[i].style == 13
                                    || enemy[i].style == 7
                                    || enemy[i].style == 8
                                    || enemy[i].style == 17
                                    || enemy[i].style == 15) {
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
                        // ZF is set opposite to the attacker's facing.
                        enemy[i].ZF = (oneal.face + 1) % 2;

                    }
                }
            }
            if (inAttackArea(enemy[i], oneal)) {
                if (inValue(enemy[i].curAct, act_att)) {
                    // 攻击判定成功
                    if (!super_mod) {
                        // While the player defends (act 8) the method returns, so later enemies
                        // and the rage clamp are skipped this frame.
                        if (oneal.curAct == 8)// 防御状态
                        {
                            return;
                        }
                        if(beattack_id == -1 || enemy[beattack_id].style > enemy[i].style){
                            beattack_id = i;
                       }
                        oneal.act = 5;
                        fly_count++;
                        // Every third hit knocks the player down (act 6). Damage also adds to
                        // count[11] and gives 30 rage.
                        if (fly_count >= 3)
                        {
                            fly_count = 0;
                            oneal.act = 6;
                        }
                        oneal.action(oneal.act);

                        oneal.ZF = (enemy[i].face + 1) % 2;
                        oneal.isSuper = false;
                        oneal.HP -= enemy[i]._attack;
                        count[11] += enemy[i]._attack;
                        dander += 30;

                    }
                }
            }
		}
		if (dander > dander_mx) {
			dander = dander_mx;
			// Reaching full rage in a battle shows tutorial tip 5.
			if (tech[5] != 0 && gameState == GAME_RUN_BATTLE) {
				tech_id = 5;
				popup_id = 16;
			}
		}
		if(attack_ok){
		    if(attack_ok){
		        this.enemy_id = beattack_id;
		        er=0;
		    }
		}
	}
    /**
     * Picks the victim's reaction mode from the attacker's weapon (style2) and act: 9 hit stun, 10
     * knockback, and 15 and 17 the other reactions. Acts not listed leave the mode unchanged.
     */
    private void runEnemyact(int attackerStyle, int act,Oneal enemy) {
        if (attackerStyle == 0) {// 花丛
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
        } else if (attackerStyle == 1) {// 草人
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
        } else if (attackerStyle == 2) {// 灭火器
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
        } else if (attackerStyle == 3) {// 花草树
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
        } else if (attackerStyle == 4) {// 长草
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
	/**
	 * Tests every active bullet against all enemies and the player each frame. A bullet never
	 * hurts the enemy that fired it and stays active after a hit.
	 */
	private void runSetBulletAttack() {
		if(bullet==null){ return; }
		for (int i = 0; i < bullet.length; i++) { 
			if (bullet[i][0]==0) { continue; }

			if (enemy!=null) { 
				for(int j = 0; j < enemy.length; j++){
					if (bulletConsume(i, enemy[j])) {

						if (bullet[i][13]!=j) {
							enemy[j].mod = 10;// 被攻击
							// Bullet type 8 causes hit stun instead of knockback.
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
					// During the super move the player takes no bullet damage.
					if ( super_mod) {continue;}				
					oneal.act = bullet[i][0] == 8 ? 5 : 6;
					oneal.action(oneal.act);
					oneal.HP -= bullet[i][11];
				}
			}
		}
	}

	/**
	 * A hit needs the bullet's reach ([9] horizontal, [10] vertical) to overlap the target's body
	 * width and feet line, a positive force, and a target not in an act from dfb. The two
	 * direction cases test the same overlap.
	 */
	private boolean bulletConsume(int i, Oneal o) {
		if (inValue(o.curAct, dfb)) {return false;}
		if (bullet[i][9]==0 || bullet[i][10]==0) {return false;}		
		boolean b1 = ((bullet[i][8]==1 && 
				bullet[i][3]-bullet[i][9]<=o.x_right && 
				bullet[i][3]+bullet[i][9]>=o.x_left) ||
				(bullet[i][8]==0 && 
				bullet[i][3]+bullet[i][9]>=o.x_left && 
				bullet[i][3]-bullet[i][9]<=o.x_right));
		if (b1) {
			if(math_abs(bullet[i][4]-o.y)<=bullet[i][10] && bullet[i][11] >0 ){
				return true;
			}
		}
		return false;
	}

	/**
	 * Until the section is clear the player is clamped to the walkable rectangle. Taking an exit
	 * starts a slide; setSectInfo already switches sect_no to the new section, so initSectInfo
	 * sets up the section being entered.
	 */
	private void runSetPosition() {		
		if(!canMoveSect){		
			if (oneal.x < movel) { oneal.x = movel; }
			if (oneal.x > mover) { oneal.x = mover; }	
			
			if (oneal.y < movet) { oneal.y = movet; }		
			if (oneal.y > moveb) { oneal.y = moveb; }			
		}
		nextSect = moveInSect(cur_toll, sect_no);
		
		if (nextSect!=-1 && sect_no != nextSect && runState!=RUN_MOVE) {
			enemy_id=-1;
			stop2stand(oneal);
			runState=RUN_MOVE;			
			move_count=move_count_mx;
			sect_up = sect_no;
			runTaxis();
			setSectInfo(cur_toll, nextSect, true);// 初始化下个场景
			initSectInfo(cur_toll, sect_no); // 初始化这个场景
		}
		
	}

	/**
	 * Recomputes a character's body and attack boxes from its current frame and facing. Face 1
	 * mirrors the offsets: body offsets {-10, 15} at x 100 give 90 to 115 facing 0 and 85 to 110
	 * facing 1.
	 */
	private void setOnealParams(Oneal o) {
		if(!o.enable){return;}
		
		if(o.inMoveArea){		
			if (o.x < movel) { o.x = movel; }
			if (o.x > mover) { o.x = mover; }	
			
			if (o.y < movet) { o.y = movet; }		
			if (o.y > moveb) { o.y = moveb; }			
		}
		
		int rang_bea_id = o.action[o.curAct][o.keep_count][0];
		int rang_att_id = rang_bea_id;
		// On the first tick of a frame the attack box comes from the next row, when there is one.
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
			o.x_left = o.x - rang_bea[o.style][rang_bea_id][2];
			o.x_right = o.x - rang_bea[o.style][rang_bea_id][0];
			o.l_attack = o.x - rang_att[o.style][rang_att_id][2];
			o.r_attack = o.x - rang_att[o.style][rang_att_id][0];	
		}

		if (o.curAct >= 9 && o.curAct <= 21) {// 攻击
			if (o.style<2) {
				// Styles 0 and 1 roll a super hit with chance (super_rate + 1) in 100, e.g. 11%
				// for rate 10.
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
		
		// Visible means within 32 pixels of the screen.
		o.inViewArea = o.x + bx > -32 && o.x + bx < WIDTH + 32
				&& o.y + by > -32 && o.y + by < HEIGHT + 32;
	}

	/**
	 * Per-toll reset. The section count and the boss section come from pInfo.room, whose last room
	 * holds the boss.
	 */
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
		cixu_count=0;
		jipo_step=0;
		jipo_phase=0;
		jipo_hold=0;
		jipo_index=0;
		numgongji_max=false;//攻击次数只能累计1次/每个场景
		sectEnable = new boolean[pInfo.room.length];	//本关场景总数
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
		
	/**
	 * Sets up a section on entry. It resets per-section flags and swaps music (1 in the boss room,
	 * -2 elsewhere). Unless in a duel, it builds enemies from Info.npc_list and props from
	 * pInfo.prop_list and then picks a movie. An npc_list row holds a count, then 6 shorts per
	 * enemy: x, y, style, facing, name id, sub id, so enemy 1 uses entries 7 to 12. A prop_list
	 * row holds a count, then x, y, type and next action per prop.
	 */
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
		enemy = null;
		prop=null;
		bullet = null;
		isFleeMode=false;
		boss_ai=0;
		
		logicListener.getBackground();
		// 判断是否需要重新创建音乐并播放
		 if (soundPlay) {
		        int _sound_id = sect == boss_sect ? 1 : -2;
		        // 如果音乐与场景音乐id不一致,则重新播放
		        if (_sound_id != sound_id) {
		            sound_id = _sound_id;
		            createMusic(sound_id);
		            soundPlay();
		        }
		    }
		if(count[7]==1){return;}	//7表示完成第一关
				
		if(sect_no == boss_sect){
			isBossArea=true;	//确定boss场景
		}
				
		// A section already cleared gets no new enemies or props.
		if (!sectEnable[sect]) {
			return;
		}
		sectBossOver = false;
		canMoveSect = false;
		isNoBoss = true;
		isBossArea = sect_no == boss_sect;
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
					// AI timer between 40 and 59.
					enemy[i].ai_count_mx = math_abs(random.nextInt()%20)+40;
				}
				initEnemyParams(i, sele_toll);
			}
		}
		
		/** PROP */
		int prop_len = pInfo.prop_list[sect][0];
		for (int i = 0; i < prop_len; i++) {
			propAdd(pInfo.prop_list[sect][i*4+3], pInfo.prop_list[sect][i*4+1], 
					pInfo.prop_list[sect][i*4+2], 
					pInfo.prop_list[sect][i*4+4], 0);
		}
		
		/** Movie */
		if(count[7]==0){
			if(Info.movie[toll][sect]>=0){
				runState=RUN_MOVIE;
				// Some rooms play a different movie depending on the section the player came from.
				if (toll==2&&sect==9) {
					if (sect_up==6) { movieID=15; }
					else if (sect_up==7) { movieID=16; }
				}else if(toll==5&&sect==1){
					if (sect_up==3) { movieID=62;}
					else if (sect_up==0) { movieID=18; }//出现老板
				}else if (toll==5&&sect==8) {
					if (sect_up==7) { movieID=23; }
					else if (sect_up==6) { movieID=24; }
					else if (sect_up==4) { movieID=25; }//去客户
				}else if (toll==7&&sect==7) {
					if (sect_up==3) { movieID=35; }
					else if (sect_up==8) { movieID=34; }
				}else if (toll==7&&sect==9) {
					if (sect_up==6) { movieID=39; }
					else if (sect_up==5) { movieID=38; }	//出现红红色菜地
				}else{
					movieID=Info.movie[sele_toll][sect_no];
				}
				
			}
			moviecount=0;
			cartoonFrame=0;
			dialog_id=-1;//锁定-1表示不显示
			dialog_id_index=0;
			indialog=false;
			
			if (toll==0&&sect_no==1) {tech_id=2;}
		}
	}
	/**
	 * Overrides the portrait for a few name ids.
	 */
	private void showHead(int i) {// 添加显示对象头像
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

	/*
	 * 游戏逻辑: level and battle checks, timing, death handling and prop drops.
	 */














	private void runTaxis() { // 对所有参与排序的类进行排序

		// Rebuilt every frame; the rows end sorted by ascending y in column 5.
		taxis = null;
		int heroNum = 1;
		int enemyNum = getInViewEnemyNumber();
		int effectNum = 0;
		int bulletNum = getBulletNumber();
		int propNum = propNumber();
		// Each count uses the same test as the loops below, so the rows fill in order. ii is the
		// next free row, and row 0 is always the player because heroNum is 1.
		taxis = new int[heroNum + enemyNum + effectNum + bulletNum + propNum][5];
		int ii = 0;
		int i1;

		if (heroNum != 0) {
			addTaxisValue(ii, 0, oneal.curAct, oneal.keep_count, oneal.group, oneal.x, oneal.y, oneal.z, oneal.face, -1,
					oneal._x, oneal._y, oneal.total_count);
			ii++;
			if (runState == RUN_MOVE) {
				// During a slide the player row shows walk act 1, its frame stepping with the
				// elapsed slide frames, shifted by the slide offset.
				taxis[0][1] = 1;
				taxis[0][2] = (move_count_mx - move_count) % oneal.action[1].length;
				taxis[0][4] += move_x_off;
				taxis[0][5] += move_y_off;
			}
		}

		if (enemyNum != 0) {
			for (i1 = 0; i1 < enemy.length; i1++) {
				if (enemy[i1].enable && enemy[i1].inViewArea) {
					addTaxisValue(ii, enemy[i1].style, enemy[i1].curAct, enemy[i1].keep_count, enemy[i1].group,
							enemy[i1].x, enemy[i1].y, enemy[i1].z, enemy[i1].face, -1, enemy[i1]._x, enemy[i1]._y,
							oneal.total_count);
					ii++;
				}
			}
		}

		if (bulletNum != 0 && bullet != null) {
			for (i1 = 0; i1 < bullet.length; i1++) {
				if (bullet[i1][0] > 0) {
					addTaxisValue(ii, -11, -1, bullet[i1][1], bullet[i1][2], bullet[i1][3], bullet[i1][4], bullet[i1][5],
							bullet[i1][8], bullet[i1][2], 0, 0, 0);
					ii++;
				}
			}
		}

		if (propNum != 0 && prop != null) {
			for (i1 = 0; i1 < prop.length; i1++) {
				// Maps a prop type to the value stored in column 8 of its row.
				byte[] img_id = new byte[] { 51, 23, 22, 8, 14, 21, 12, 19, 10, 18, 20, 17, 13, 15, 16, 9, 20, 25, 24 };
				// Containers (1) and their break states (17, 18) get id -13; other props get -12.
				if (prop[i1][0] == 1 || prop[i1][0] == 17 || prop[i1][0] == 18) {
					addTaxisValue(ii, -13, -1, -1, 12, prop[i1][1], prop[i1][2], 0, 0, img_id[prop[i1][0]], 0, 0, 0);
					ii++;
				} else if (prop[i1][0] > 1) {
					addTaxisValue(ii, -12, -1, -1, 12, prop[i1][1], prop[i1][2], 0, 0, img_id[prop[i1][0]], 0, 0, 0);
					ii++;
				}
			}
		}

		// Swaps rows so column 5 (y) ascends; rows with equal y may change order.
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

	/**
	 * Replaces row i with 12 values: id, act, frame, group, x, y, z, dir, type, _x, _y, total.
	 */
	private void addTaxisValue(int i, int id, int act, int frame, int group, int x, int y, int z, int dir, int type,
			int _x, int _y, int total) {
		taxis[i] = new int[] { id, act, frame, group, x, y, z, dir, type, _x, _y, total };
	}


	/**
	 * Detects a toll clear when enemy[0] starts dying (act 8) in the boss room, or in toll 0
	 * section 4 once a training reward exists. It then kills the rest, unlocks the next toll when
	 * this one was the frontier, advances sele_toll (at most 9), starts slow motion, turns
	 * count[11] into a percent of max HP and plays the clear music. After slow ends the win banner
	 * shows until deadtime 85, and the score screen opens after 160.
	 */
	private void TestLevel(int sect) {
		if (cur_toll == 0 && sect_no == 4 && rms_npc[0][12] != 0) {
			if (enemy[0].curAct == 8 && !islevel) {
				if (sele_toll == 9) {
					isTongG = true;
				}
				for (int j = 0; j < enemy.length; j++) {
					enemy[j].HP = 0;
				}
				if (rms_npc[0][2] < 10) {
					// Example: progress 3 with sele_toll 2 gives progress 4, popup 62 and
					// sele_toll 3.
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
				// E.g. 900 damage with max HP 1500 gives 60.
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

	/**
	 * Training clear: once every enemy of the boss section is gone, the same slow-motion and
	 * banner timing runs. The course's reward is given once, and after 160 frames GAME_CMT_MAIN
	 * opens with popup 69.
	 */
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
				// 7]. rms_npc[0][12] counts them and makes the first branch of TestLevel
				// reachable.
				if (rms_npc[0][xl_xz + 7] == 0) {
					popup_id = 32 + xl_xz;
					rms_npc[0][xl_xz + 7] = 1;
					rms_npc[0][12]++;
					if (xl_xz == 4) {
						// Setting progress to 11 keeps it at or above 10, so TestLevel no longer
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


	/**
	 * E.g. 125000 ms gives 125 s, held as 2 minutes and 5 seconds.
	 */
	private void calcTime() {
		time_stop = System.currentTimeMillis();
		time_stop -= time_start;
		time_stop /= 1000;
		time_dd = time_stop / 60;
		time_mm = time_stop % 60;
	}

	/**
	 * Maps the duel kill total to a grade (400 gives 1, 280 gives 2, 200 gives 9, 160 gives 5, 120
	 * gives 6, 40 gives 7, less gives 8), then inserts it into the top three of rms_score row 5
	 * (scores in 0 to 2, grades in 3 to 5). Example: {300, 250, 100} with 260 shifts 250 down and
	 * gives {300, 260, 250}.
	 */
	private void dueljiangli(int score) {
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

	/**
	 * Training version of runDead. The player's death returns to battle main with popup 59, and
	 * dead enemies give experience and respawn at a random battle point while sect_max allows.
	 */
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

							rms_npc[0][0] += enemy[i].EXP;
							enemy[i].dead_id = 0;
							// At most one level per kill. At level 3 EXP_MAX is 5 * 9 + 100 = 145,
							// so 150 exp gives level 4 with 5 carried over.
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
						sect_max--;
						if (sect_max >= 0) {
							if (pInfo.battle_point[sect_no].length != 0) {
								// Respawns at a random battle point plus a random offset below its
								// width and height. A width or height of 1 marks a line point, and
								// the enemy then walks along it toward the player.
								int a = math_abs(random.nextInt()) % pInfo.battle_point[sect_no].length;
								int cx = pInfo.battle_point[sect_no][a][0]
										+ math_abs(random.nextInt()) % pInfo.battle_point[sect_no][a][2];
								int cy = pInfo.battle_point[sect_no][a][1]
										+ math_abs(random.nextInt()) % pInfo.battle_point[sect_no][a][3];
								initEnemyParams(i, 0);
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
	}

	/**
	 * Handles deaths once the act-8 animation reaches its last frame. The player's death saves and
	 * opens the loss screen in a battle, or grades the duel. In a battle, dead enemies give
	 * experience. In a duel, kills count down duel_kills_left, and a new wave comes at 0.
	 */
	private void runDead() {
		if (stateChange <= 0) {
			if (oneal.curAct == 8 && oneal.keep_count == oneal.action[8].length - 1) {// 游戏结束
				oneal.enable = false;
				writeRecord();// 写纪录
				isDead = true;
				// A death during a movie returns here, before the state change and the enemy
				// handling below.
				if (runState == RUN_MOVIE) {
					return;
				}
				if (gameState == GAME_RUN_BATTLE) {
					gameStateChangeTo(21, 0);
					affirm_sele = 0;
				} else if (gameState == GAME_RUN_DUEL) {
					dueljiangli(count[8] + count[9]);
					gameStateChangeTo(20, 0);
					score_id = 0;
					battleId = 3;
				}
			}

			if (enemy != null && gameState == GAME_RUN_BATTLE) {
				TestLevel(cur_toll);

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
						// Styles other than 2, 3 and 4 drop props once in tolls up to 9; all other
						// cases respawn while sect_max allows.
						if (enemy[i].style != 4 && enemy[i].style != 2 && enemy[i].style != 3 && sele_toll <= 9) {
							// 每个怪物只掉落一次道具
							if (!enemy[i].isprop && !enemy[i].ismovie) {
								kill_boss++;
								enemy[i].isprop = true;
								if (isBossArea && i == 0) {
									// cixu logs each kill in order: 0 for the boss, 1 for style
									// above 6, 2 for styles 5 and 6. cixu_count must stay below cixu's
									// length.
									cixu[cixu_count] = 0;
									cixu_count++;
								} else if (enemy[i].style > 6) {
									cixu[cixu_count] = 1;
									cixu_count++;
								} else if (enemy[i].style == 5 || enemy[i].style == 6) {
									cixu[cixu_count] = 2;
									if (cur_toll == 1) {
										OutPropTEig(i);
									} else {
										OutPropTOne(i);
									}
									cixu_count++;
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

			if (gameState == GAME_RUN_DUEL && enemy != null) {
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
							duel_kills_left--;

							if (isBossArea && i == 0) {
								cixu[cixu_count] = 0;
								cixu_count++;
								jipob = true;
							} else if (enemy[i].style > 6) {
								cixu[cixu_count] = 1;
								cixu_count++;
								jipob = true;
							} else if (enemy[i].style == 5 || enemy[i].style == 6) {
								cixu[cixu_count] = 2;
								OutPropTOne(i);
								cixu_count++;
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
				if (duel_kills_left <= 0) {
					duel_kills_left = 20;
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
		// At 30% HP or less the drop is a 20% heal (type 2); otherwise, outside duels, a random
		// type 7 to 10.
		int i1 = math_abs(random.nextInt()) % 100;// 0至99随机
		int rr = math_abs(random.nextInt()) % 4;
		if (oneal.HP <= oneal.maxHP * 30 / 100) {
			propAdd(2, enemy[i].x, enemy[i].y, 0, 99);
		} else {
			if (gameState != GAME_RUN_DUEL) {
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
		// With r in 0 to 99: 99 gives 15 (1%), 0 to 29 gives 9 (30%), 30 to 49 gives 12 (20%), 50
		// to 64 gives 8 (15%), and 65 to 98 gives 14 (34%).
		int r = math_abs(random.nextInt()) % 100;// 0至99随机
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
		// Same split as OutPropTTwo, with types 10, 11, 7 and 13.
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
		// 99 gives 15, below 60 gives 12, and the rest gives 8.
		int r = math_abs(random.nextInt()) % 100;// 0至99随机
		if (r >= 99) {
			propAdd(15, enemy[i].x, enemy[i].y, 0, 99);
		} else if (r < 60) {
			propAdd(12, enemy[i].x, enemy[i].y, 0, 99);
		} else {
			propAdd(8, enemy[i].x, enemy[i].y, 0, 99);
		}
	}










    private void OutPropTFiv(int i) {
        // 99 gives 15; 0 to 19 gives 7, 20 to 44 gives 8, 45 to 74 gives 11, and the rest gives
        // 12.
        int r = math_abs(random.nextInt()) % 100;
        if (r >= 99) {
            propAdd(15, enemy[i].x, enemy[i].y, 0, 99);
        } else if (r < 20) {
            propAdd(7, enemy[i].x, enemy[i].y, 0, 99);
        } else if (r >= 20 && r < 45) {
            propAdd(8, enemy[i].x, enemy[i].y, 0, 99);
        } else if (r >= 45 && r < 75) {
            propAdd(11, enemy[i].x, enemy[i].y, 0, 99);
        } else {
            propAdd(12, enemy[i].x, enemy[i].y, 0, 99);
        }
    }

    private void OutPropTSix(int i) {
        int r = math_abs(random.nextInt()) % 100;

        // While fewer than 5 type-15 pickups are counted ([22] = n), type 15 drops with chance
        // (100 - 5n)%: 100% at n 0 and 80% at n 4.
        if (rms_npc[0][22] < 5 && r < (100 - rms_npc[0][22] * 5)) {
            propAdd(15, enemy[i].x, enemy[i].y, 0, 99);
        } else {
            if (r < 60) {
                propAdd(15, enemy[i].x, enemy[i].y, 0, 99);
            } else if (r >= 60 && r < 70) {
                propAdd(11, enemy[i].x, enemy[i].y, 0, 99);
            } else if (r >= 70 && r < 80) {
                propAdd(12, enemy[i].x, enemy[i].y, 0, 99);
            } else if (r >= 80 && r <= 89) {
                propAdd(13, enemy[i].x, enemy[i].y, 0, 99);
            } else if (r >= 90 && r <= 99) {
                propAdd(14, enemy[i].x, enemy[i].y, 0, 99);
            }
        }
    }

    private void OutPropTSev(int i) {
        // Type 13 plus 0 to 9.
        int r = math_abs(random.nextInt()) % 10;
        propAdd(13 + r, enemy[i].x, enemy[i].y, 0, 99);
    }

    private void OutPropTEig(int i) {
        // 99 gives 15, below 70 gives 11, and the rest gives 7.
        int r = math_abs(random.nextInt()) % 100;
        if (r >= 99)
            propAdd(15, enemy[i].x, enemy[i].y, 0, 99);
        else if (r < 70) {
            propAdd(11, enemy[i].x, enemy[i].y, 0, 99);
        } else
            propAdd(7, enemy[i].x, enemy[i].y, 0, 99);
    }

    /**
     * Advances the frame timers. er counts frames without a landed hit while time runs; at 15 a
     * 20-frame window starts, after which the combo count is kept as the best in count[10] and
     * reset.
     */
    private void runTimeControl() {
        if (mieshi()) {
            rms_npc[0][23] = 5;
        }

        if (!timebl)
            er++;
        if (er >= 15) {
            er = 0;
            attshan = true;
        }
        if (attshan) {
            tt++;
            if (tt > 19) {
                attshan = false;
                aoc = false;
                if (count[10] < numgongji) {
                    count[10] = numgongji;
                }
                numgongji = 0;
                tt = 0;
            }
        }

        if (runState == RUN_MOVE) {
            // The slide offset shrinks with move_count. At the end memory is freed, the thread
            // sleeps 100 ms and count[0] restarts.
            move_x_off = move_x * move_count;
            move_y_off = move_y * move_count;
            move_count--;
            if (move_count < 0) {
                runState = RUN_NORMAL;
                logicListener.freeMemory();
                try {
                    Thread.sleep(100L);
                } catch (Exception e) {
                }
                count[0] = 0;
            }
        }
        if (slow > -1) {
            slow++;
            if (slow > slow_mx) {
                slow = -1;
            }
        }
        if (sh > -1) {

            sh++;
            if (sh > sh_max) {
                sh = -1;
            }
        }
        if (vibrant > -1) {
            vibrant++;
            if (vibrant > 13) {
                vibrant = -1;
            }
        }
        if (iswin) // 多少时间后消失
        {
            count[4]++;
            if (count[4] >= 85) {
                count[4] = -1;
                iswin = false;
            }
        }

        // A battle section is marked clear once bossOver finds its listed enemies dead.
        if (gameState == GAME_RUN_BATTLE && sectEnable[sect_no]) {
            if (bossOver(cur_toll, sect_no)) {
                sectEnable[sect_no] = false;
                sectBossOver = true;
            }
        }
        if (isDan || lyj) {
            dander = dander_mx;
        }
    }

    protected long getTime() {
        return System.currentTimeMillis();
    }

    public int getDis(int a, int b) {
        if (a >= b) {
            return a - b;
        } else {
            return b - a;
        }
    }

    /**
     * Fixed logical view of 640x360, with halves 320 and 180.
     */
    private void getConfig() {
        platform = 0;
        WIDTH = 640;
        HEIGHT = 360;
        WIDTH_H = WIDTH >> 1;
        HEIGHT_H = HEIGHT >> 1;
    }


    /**
     * Id -1 stops the music, -2 picks the toll or training track by count[7], and -3 keeps the
     * current track. Other ids load /data/mid/<id>.mid as MIDI and set the volume; an error is
     * printed and the music stays off.
     */
    void createMusic(int id) {
        if (id == -1) { // 停止播放
            soundClose();
            return;
        } else if (id == -2) { // 默认播放
            if (count[7] == 0)
                id = Info.battlesound[sele_toll];
            else
                id = Info.cmtsound[xl_xz];
        }
        if (id == -3) { // 不切换音乐
            return;
        }

        if (soundPlay) {
            try {
                if (player != null) {
                    player.close();
                    player = null;
                    logicListener.freeMemory();
                }
                player = Manager.createPlayer("/data/mid/" + id + ".mid",
                        "audio/midi");
                player.realize();
                vc = (VolumeControl) player.getControl("VolumeControl");
                vc.setLevel(soundLevel * 40);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放音乐
     */
    public void soundPlay() {
        try {
            if (soundPlay) {
                // Loop count -1 repeats the track until it is stopped.
                player.setLoopCount(-1);
                player.start();
            }
        } catch (Exception e) {

        }

    }


    /**
     * 关闭音乐播放器
     */

    public void soundClose() {
        if (player != null) {
            player.close();
            player = null;
            sound_id = -1;
            logicListener.freeMemory();
        }
    }

    /*
     * 停止音乐，非退出，可以继续音乐播放
     */
    public void soundStop() {
        try {
            // 400 is Player.STARTED. The player is only stopped, so soundResume can start it
            // again.
            if (player != null && player.getState() == 400) {
                player.stop();
            }
        } catch (Exception e) {

        }
    }

    void soundResume() {
        try {
            // 300 is Player.PREFETCHED, the state a stopped player returns to.
            if (player != null && soundPlay && player.getState() == 300) {
                player.setLoopCount(-1);
                player.start();
            }
        } catch (Exception e) {

        }
    }

    void readMap(int chapter, int index) {
        String[][] str = {
                {"m1.data", "m2.data", "m3.data", "m4.data", "m5.data",
                        "m6.data", "m7.data", "m8.data", "m9.data",
                        "m10.data", "m11.data"},
                {"s1.data", "s2.data", "s3.data", "s4.data",},
                {"c1.data", "c2.data", "c3.data", "c4.data", "c5.data",}};
        byte[] buf = new byte[4];

        pInfo.room = null;
        String str2 = "";
        DataInputStream dis;
        try {
            str2 = "map/";

            in = AndroidUtil.getResourceAsStream("/data/" + str2
                    + str[chapter][index]);

            new DataInputStream(in).readFully(buf);
            DataInputStream diss = new DataInputStream(new ByteArrayInputStream(buf));
            buf = new byte[diss.readInt() - 4];
            new DataInputStream(in).readFully(buf);
            in.close();
            in = null;
            dis = new DataInputStream(new ByteArrayInputStream(buf));

        } catch (Exception e) {
            e.printStackTrace();
            buf = null;
            return;
        }

        try {

            pInfo.room = new short[dis.readShort()][7];
            for (int i = 0; i < pInfo.room.length; i++) {
                for (int ii = 0; ii < pInfo.room[i].length; ii++) {
                    pInfo.room[i][ii] = dis.readShort();
                }
            }
            pInfo.yaler = new short[dis.readShort()][7];
            for (int i = 0; i < pInfo.yaler.length; i++) {
                pInfo.yaler[i] = new short[dis.readShort()];
                for (int ii = 0; ii < pInfo.yaler[i].length; ii++) {
                    pInfo.yaler[i][ii] = dis.readShort();
                }
            }
            pInfo.raidmap = new short[dis.readShort()][][][];
            for (int i = 0; i < pInfo.raidmap.length; i++) {
                pInfo.raidmap[i] = new short[dis.readShort()][][];
                for (int ii = 0; ii < pInfo.raidmap[i].length; ii++) {
                    pInfo.raidmap[i][ii] = new short[dis.readShort()][];
                    for (int iii = 0; iii < pInfo.raidmap[i][ii].length; iii++) {
                        pInfo.raidmap[i][ii][iii] = new short[dis.readShort()];
                        for (int iiii = 0; iiii < pInfo.raidmap[i][ii][iii].length; iiii++) {
                            pInfo.raidmap[i][ii][iii][iiii] = dis.readShort();
                        }
                    }
                }
            }
            pointer = new short[dis.readShort()][][];
            for (int i = 0; i < pointer.length; i++) {
                pointer[i] = new short[dis.readShort()][];
                for (int ii = 0; ii < pointer[i].length; ii++) {
                    pointer[i][ii] = new short[dis.readShort()];
                    for (int iii = 0; iii < pointer[i][ii].length; iii++) {
                        pointer[i][ii][iii] = dis.readShort();
                    }
                }
            }

            total_dogface = 0;
            total_boss = 0;
            Info.npc_list = new short[dis.readShort()][];
            for (int i = 0; i < Info.npc_list.length; i++) {
                Info.npc_list[i] = new short[dis.readShort()];
                for (int ii = 0; ii < Info.npc_list[i].length; ii++) {
                    Info.npc_list[i][ii] = dis.readShort();
                }
            }

            pInfo.battle_point = new short[dis.readShort()][][];
            pInfo.point_max = new short[pInfo.battle_point.length];
            for (int i = 0; i < pInfo.battle_point.length; i++) {
                pInfo.battle_point[i] = new short[dis.readShort()][4];
                for (int ii = 0; ii < pInfo.battle_point[i].length; ii++) {
                    for (int iii = 0; iii < 4; iii++) {
                        pInfo.battle_point[i][ii][iii] = dis.readShort();
                    }
                }
                pInfo.point_max[i] = dis.readShort();
                total_dogface += pInfo.point_max[i];
            }

            pInfo.prop_list = new short[dis.readShort()][];
            for (int i = 0; i < pInfo.prop_list.length; i++) {
                pInfo.prop_list[i] = new short[dis.readShort()];
                for (int ii = 0; ii < pInfo.prop_list[i].length; ii++) {
                    pInfo.prop_list[i][ii] = dis.readShort();
                }
            }

            for (int i = 0; i < Info.npc_list.length; i++) {
                for (int ii = 0; ii < Info.npc_list[i][0]; ii++) {
                    if (Info.npc_list[i][3 + ii * 6] >= 2
                            && Info.npc_list[i][3 + ii * 6] <= 4) {
                        total_dogface++;
                    } else {
                        total_boss++;
                    }
                }
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private int math_abs(int x) {
        return x < 0 ? x * -1 : x;
    }


    public void toolStartInputStream(byte[] buf) {
        try {
            bis = new ByteArrayInputStream(buf);
            dis = new DataInputStream(bis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toolCloseInputStream() {
        try {
            bis.close();
            dis.close();
            bis = null;
            dis = null;
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private byte[] readNpcDataArray(int id, String packPath) {
        byte[] buff = new byte[4];
        int len = 0, buff_len = 0, start = 0;
        int[] pack_npc;
        try {
            in = AndroidUtil.getResourceAsStream(packPath);
            new DataInputStream(in).readFully(buff);
            toolStartInputStream(buff);
            len = dis.readInt();
            toolCloseInputStream();
            buff = new byte[len * 4];
            pack_npc = new int[len];
            new DataInputStream(in).readFully(buff);
            toolStartInputStream(buff);
            for (int i = 0; i < len; i++) {
                pack_npc[i] = dis.readInt();
                buff_len += pack_npc[i];
            }
            toolCloseInputStream();
            buff = new byte[buff_len];
            new DataInputStream(in).readFully(buff);
            in.close();

            for (int i = 0; i < pack_npc.length; i++) {
                if (id == i) {
                    len = pack_npc[i];
                    break;
                }
                start += pack_npc[i];
            }
        } catch (Exception e) {
            e.printStackTrace();
            buff = null;
        }
        byte[] b = new byte[len];
        System.arraycopy(buff, start, b, 0, len);
        return b;
    }

    private void readNpcData(int npcId, byte[] buf) {
        DataInputStream diss;
        try {
            diss = new DataInputStream(new ByteArrayInputStream(buf));
            buf = null;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            diss.readInt();

            rang_att[npcId] = new short[-diss.readShort()][4];
            for (int i = 0; i < rang_att[npcId].length; i++)
                for (int ii = 0; ii < rang_att[npcId][i].length; ii++)
                    rang_att[npcId][i][ii] = diss.readShort();

            rang_bea[npcId] = new short[-diss.readShort()][4];
            for (int i = 0; i < rang_bea[npcId].length; i++)
                for (int ii = 0; ii < rang_bea[npcId][i].length; ii++)
                    rang_bea[npcId][i][ii] = diss.readShort();

            Info.frames[npcId] = new short[-diss.readShort()][][];
            for (int i = 0; i < Info.frames[npcId].length; i++) {
                Info.frames[npcId][i] = new short[-diss.readShort()][5];
                for (int ii = 0; ii < Info.frames[npcId][i].length; ii++)
                    for (int iii = 0; iii < Info.frames[npcId][i][ii].length; iii++)
                        Info.frames[npcId][i][ii][iii] = diss.readShort();
            }

            Info.act[npcId] = new short[-diss.readShort()][][];
            for (int i = 0; i < Info.act[npcId].length; i++) {
                Info.act[npcId][i] = new short[-diss.readShort()][2];
                for (int ii = 0; ii < Info.act[npcId][i].length; ii++)
                    for (int iii = 0; iii < Info.act[npcId][i][ii].length; iii++)
                        Info.act[npcId][i][ii][iii] = diss.readShort();
            }
        } catch (IOException ex) {
        }
    }


    public boolean rect2(int x1, int y1, int x2, int y2, int x3, int y3,
                         int x4, int y4) {
        if (x1 < x4 && x2 > x3 && y1 < y4 && y2 > y3) {
            return true;
        } else {
            return false;
        }
    }

    private boolean inAttackArea(Oneal npc, Oneal oneal) {
        if (rect2(npc.l_attack, npc.t_attack, npc.r_attack, npc.b_attack,
                oneal.x_left, oneal.y - 1, oneal.x_right, oneal.y)) {
            return true;
        } else {
            return false;
        }
    }

    private void setSectInfo(int chapter, int section, boolean isCoverNpc) {
        sect_no = section;
        sectl = 0;
        sectt = 0;
        sectr = pInfo.room[section][0];
        sectb = pInfo.room[section][1];

        movel = pInfo.room[section][2];
        movet = pInfo.room[section][4];
        mover = pInfo.room[section][3];
        moveb = pInfo.room[section][5];
    }

    private int moveInSect(int chapter, int curSect) {
        if (canMoveSect == false || super_mod) {
            return -1;
        }
        int x = oneal.x;
        int y = oneal.y;

        sectDir = -1;

        for (int i = 0; i < pointer[sect_no].length; i++) {
            // sele_toll 为 9 且 iszgl 为 0 时，第 4 区的 2 号出口和第 5 区的 1 号出口不可通行
            if (sele_toll == 9 && iszgl == 0
                    && ((sect_no == 4 && i == 2) || (sect_no == 5 && i == 1))) {
                return -1;
            }

            if (!inMoveArea(chapter, curSect, i, x, y))
                continue;
            // Only xMap entries after boss_sect are marked, and only those whose [4] matches
            // curSect and whose [5] matches this exit.
            int j = boss_sect + 1;
            for (; j < pInfo.xMap[chapter].length; j++) {
                if (pInfo.xMap[chapter][j][4] == curSect
                        && pInfo.xMap[chapter][j][5] == i) {
                    pInfo.xMap[chapter][j][3] = 1;
                }
            }
            return pointer[sect_no][i][7];
        }
        return -1;
    }

    private boolean inMoveArea(int chapter, int curSect, int i, int x, int y) {
        boolean b = false;
        if (pointInArea(pointer[sect_no][i][3], pointer[sect_no][i][4],
                pointer[sect_no][i][5], pointer[sect_no][i][6], x, y)) {
            sectDir = pointer[sect_no][i][2] + 1;
            switch (sectDir) {
                case 1:
                    if (x <= pointer[sect_no][i][3] + 10) {
                        b = true;
                        old_sect = sect_no;
                        old_x = pointer[sect_no][i][0] + 10;
                        old_y = pointer[sect_no][i][1];
                        move_x = move_speed / move_count_mx;
                        move_y = 0;
                        oneal.x = pointer[sect_no][i][8];
                        oneal.y = pointer[sect_no][i][9];
                        oneal.x -= move_speed;
                    }
                    break;

                case 2:
                    if (y <= pointer[sect_no][i][4] + 10) {
                        b = true;
                        old_sect = sect_no;
                        old_x = pointer[sect_no][i][0];
                        old_y = pointer[sect_no][i][1] + 10;
                        move_x = 0;
                        move_y = move_speed / move_count_mx;
                        oneal.x = pointer[sect_no][i][8];
                        oneal.y = pointer[sect_no][i][9];
                        oneal.y -= move_speed;
                    }
                    break;

                case 3:
                    if (x >= pointer[sect_no][i][5] - 10) {
                        b = true;
                        old_sect = sect_no;
                        old_x = pointer[sect_no][i][0] - 10;
                        old_y = pointer[sect_no][i][1];
                        move_x = -move_speed / move_count_mx;
                        move_y = 0;
                        oneal.x = pointer[sect_no][i][8];
                        oneal.y = pointer[sect_no][i][9];
                        oneal.x += move_speed;
                    }
                    break;

                case 4:
                    if (y >= pointer[sect_no][i][6] - 10) {
                        b = true;
                        old_sect = sect_no;
                        old_x = pointer[sect_no][i][0];
                        old_y = pointer[sect_no][i][1] - 10;
                        move_x = 0;
                        move_y = -move_speed / move_count_mx - 1;
                        oneal.x = pointer[sect_no][i][8];
                        oneal.y = pointer[sect_no][i][9];
                        oneal.y += move_speed;
                    }
                    break;
            }
        }
        return b;
    }

    private boolean pointInArea(int x1, int y1, int x2, int y2, int x, int y) {
        if (x >= x1 && x <= x2 && y >= y1 && y <= y2) {
            return true;
        } else {
            return false;
        }
    }

    public boolean inValue(int val, int[] value_list) {
        if (value_list != null) {
            for (int i = 0; i < value_list.length; i++) {
                if (val == value_list[i]) {
                    return true;
                }
            }
        }
        return false;
    }

    private void stop2stand(Oneal oneal) {
        if (oneal != null) {
            oneal.curAct = 0;
            oneal.act = 0;
            oneal.keep_count = 0;
        }
    }


    private byte bulletAdd(int type, int x, int y, int z, int xSpeed,
                           int ySpeed, int dir, int enemy_id, int force) {

        if (bullet == null) {
            bullet = new int[20][14];// 每颗子弹 14 个属性
        }
        byte i = 0;
        for (int i2 = 0; i2 < bullet.length; i2++) {
            if (bullet[i2][0] == 0) {
                i = (byte) i2;
                break;
            }
        }

        bullet[i] = null;

        switch (type) {

            case 0:
                bullet[i] = bulletAddOne(type + 1, 1, 56,
                        x, y, z, xSpeed, ySpeed, dir, 24, 13, force, 99, enemy_id);
                break;

            case 1:
                bullet[i] = bulletAddOne(type, 1, 38,
                        x, y, z, xSpeed, ySpeed, dir, 24, 13, force, 99, enemy_id);
                break;
            case 2:
                bullet[i] = bulletAddOne(type, 6, 34,
                        x, y, z, xSpeed, ySpeed, dir, 28, 8, force, 99, enemy_id);
                break;

            case 3:
                bullet[i] = bulletAddOne(type, 7, 47,
                        x, y, z, xSpeed, ySpeed, dir, 46, 5, force, 99, enemy_id);
                break;

            case 4:
                bullet[i] = bulletAddOne(type, 7, 31,
                        x, y, z, xSpeed, ySpeed, dir, 32, 12, force, 99, enemy_id);
                break;
            case 7:
                bullet[i] = bulletAddOne(type, 7, 31,
                        x, y, z, xSpeed, ySpeed, dir, 30, 11, force, 99, enemy_id);
                break;
            case 8:
                bullet[i] = bulletAddOne(type, 2, 13,
                        x, y, z, xSpeed, ySpeed, dir, 12, 5, force, 99, enemy_id);
                break;
            case 16:
                bullet[i] = bulletAddOne(type, 7, 24,
                        x, y, z, xSpeed, ySpeed, dir, 32, 17, force, 99, enemy_id);
                break;
        }
        return i;
    }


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
        enemy[enemy_id].bullet_no = -1;
	}
	

	
	private int propAdd(int type, int add_x, int add_y, int next_action, int time){
		if(prop == null){
			int[] pps = new int[7];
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
		// With all 20 slots taken the prop is not placed, and -1 is returned.
		if (empty != -1) {
			propInitOf( empty,  type,  add_x,  add_y,  next_action,  time);
		}
		return empty;
	}
	
	private void propInitOf(int empty, int type, int add_x, int add_y, int next_action, int time) {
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
			
			if(prop[i][0] == 1 && y >= -8 && y <= 10 &&
					l_a <= p_r && r_a >= p_l && l_a != r_a){
				prop[i][0] = 17;
				prop[i][6] = 1;
			}else{
				a = 1;
				if(prop[i][0] == 17 || prop[i][0] == 18){
					prop[i][6]--;
					if(prop[i][6] < 0){
						if(prop[i][0] == 17){
							prop[i][0] = 18;
							prop[i][6] = 2;
						}else if(prop[i][0] == 18){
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
			if(l > p_r || r < p_l || y < -10 || y > 10) continue;

			switch(prop[i][0]){
			case  1:
				break;
			case 2: //加20%HP
				oneal.HP += oneal.maxHP*20/100;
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
	

	
	
	/**
	 * count[0] = 游戏主状态计数 count[1] = 游戏菜单状态计数 count[2] = 桃花枝 count[3] = 日华枝
	 * count[4] = 月华枝 count[5] = 注魔之戒 count[6] = 副本开始进入时 小怪出场的种类 count[7] = 是否是Boss
	 * count[8] = 是否开启宝箱 count[9] = 是否打开邮件 count[10] = 最开始小怪出场的位置 count[11] = 上次存档时间
	 * count[12] = 是否进行了复活 count[13] = 进入副本的时间 count[14]=小小cg的id count[15]=是否挂机
	 */

    
	
	private void gameStateChangeTo(int to_id, int flag){
		change_flag = flag;
		key = -1;  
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
		if(change_flag < 2 && stateChange == 2){
			if(change_flag == 0 && nextGameState != gameState) gameState = nextGameState;
			if(change_flag == 1 && nextMenuState != menuState) menuState = nextMenuState;
			stateChange = 3;
			count[0] = 0;
			count[1] = 0;
		}
	}
	
	

	public void refurbishEnemy(){
		if(enemy == null){
			enemy = new Oneal[duel_kills_left];
			for(int a = 0; a<enemy.length; a++){
				enemy[a] = new Oneal();
			}
		}
		// Each call places every enemy at a random battle point of this section plus a random
		// offset below that point's width and height; duelLV then rises by one, so each wave is
		// stronger.
		for(int i = 0; i < enemy.length; i++){
			if(pInfo.battle_point[sect_no].length == 0) continue;
			int a = math_abs(random.nextInt())%pInfo.battle_point[sect_no].length;
			int cx = pInfo.battle_point[sect_no][a][0] + math_abs(random.nextInt())%pInfo.battle_point[sect_no][a][2];
			int cy = pInfo.battle_point[sect_no][a][1] + math_abs(random.nextInt())%pInfo.battle_point[sect_no][a][3];
			if(i == 0){
				int r = math_abs(random.nextInt()) % 2;
				enemy[i].personInit(Info.duel[count[6]][r], 0, Info.duel[count[6]][r] - 2, cx, cy);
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
			initEnemyParams(i, duelLV);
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
			enemy[0].isBoss = 2;
			enemy[i].act_count = 100;
		}
		duelLV++;
	}
	
	public boolean isEnemyDead(){
		if(enemy != null){
			for(int i = 0; i < enemy.length; i++){
				if(enemy[i].enable == true) return false;
			}
		}
		return true;
	}
	
	public boolean allInHeaven(){
		if(enemy == null) return true;
		if((sele_toll == 2 || sele_toll == 3) && sect_no== 7 && runState == RUN_NORMAL) return true;
		if(islevel) return false;
		for(int i = 0; i < enemy.length; i++){
			if(enemy[i].enable == true) return false;
		}
		//向下没有敌人时
		if(gameState == GAME_RUN_CMT && sect_no == 0 && CmtTech[2] == 1){ //教程战
			popup_id = pInfo.techInfo[xl_xz][1]; //xl_xz 当前诀修炼时的技能ID  输出功能名称
			return false;
		}
		if(rms_npc[0][12] > 0 && sele_toll == 0 && sect_no == 4) //贪狼得东西后不弹小小CG
			return false;
		if(sect_no == boss_sect) //Boss所在地图
			return false;
		if(gameState == GAME_RUN_BATTLE){
			istishi = true; //对弹出窗口的相关逻辑进行处理
		}	
		return true;
	}
	
	
	
	public void readRecord(){
		try{
			rs = RecordStore.openRecordStore("mj3znn",true);
			int length = rs.getRecordSize(1);
			byte[] tmp = new byte[length];
			tmp = rs.getRecord(1);
			ByteArrayInputStream bis = new ByteArrayInputStream(tmp);//给指定数组创建ByteArrayInputStream
			DataInputStream dis = new DataInputStream(bis);
						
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
		int atk = Info.npc_params[enemy[enemy_id].sub_id][1]; //攻击
		int exp = Info.npc_params[enemy[enemy_id].sub_id][2]; //经验
		int sty = enemy[enemy_id].style;
		switch(sty){
			case 16:
				enemy[enemy_id].maxHP = lv*500*lv + maxhp;
				enemy[enemy_id]._attack = lv*50 + atk;
				break;
			case 6:
				enemy[enemy_id].maxHP = lv*800*lv + maxhp;
				enemy[enemy_id]._attack = lv*20 + atk;
				break;
			case 18:
				enemy[enemy_id].maxHP = 200;
				break;
			case 17:
				enemy[enemy_id].maxHP = lv*2000*lv + maxhp;
				enemy[enemy_id]._attack = lv*100 + atk;
				break;
			case 5:
				enemy[enemy_id].maxHP = lv*800*lv + maxhp;
				enemy[enemy_id]._attack = lv*20 + atk;
				break;
			case 4:
				enemy[enemy_id].maxHP = lv*300*lv + maxhp;
				enemy[enemy_id]._attack = lv*5 + atk;
				break;
			case 9:
				enemy[enemy_id].maxHP = lv*1000*lv + maxhp;
				enemy[enemy_id]._attack = lv*40 + atk;
				break;
			case 8:
				enemy[enemy_id].maxHP = lv*1500*lv + maxhp;
				enemy[enemy_id]._attack = lv*80 + atk;
				break;
			case 10:
				enemy[enemy_id].maxHP = lv*2000*lv + maxhp;
				enemy[enemy_id]._attack = lv*100 + atk;
				break;
			case 15:
				enemy[enemy_id].maxHP = 50000*lv*lv + maxhp;
				enemy[enemy_id]._attack = lv*200 + atk;
				break;
			case 11:
				enemy[enemy_id].maxHP = lv*2000*lv + maxhp;
				enemy[enemy_id]._attack = lv*100 + atk;
				break;
			case 12:
				enemy[enemy_id].maxHP = lv*1000*lv + maxhp;
				enemy[enemy_id]._attack = lv*80 + atk;
				break;
			case 13:
				enemy[enemy_id].maxHP = lv*2000*lv + maxhp;
				enemy[enemy_id]._attack = lv*90 + atk;
				break;
			case 14:
				enemy[enemy_id].maxHP = 40000*lv*lv + maxhp;
				enemy[enemy_id]._attack = lv*200 + atk;
				break;
			case 2:
			case 3:
				if(rms_npc[0][2] >= 4){
					enemy[enemy_id].maxHP = lv*500*lv + maxhp;
					enemy[enemy_id]._attack = lv*10 + atk;
				}else{
					enemy[enemy_id].maxHP = maxhp/2 + lv*500*lv;
					enemy[enemy_id]._attack = atk/2 + lv*10;
				}

				break;
			case 7:
				enemy[enemy_id].maxHP = lv*1200*lv + maxhp;
				enemy[enemy_id]._attack = lv*50 + atk;
				break;
		}
		if(sele_toll == 0 && gameState == GAME_RUN_BATTLE){
			enemy[enemy_id].maxHP += 2000;
			if(sect_no == 4 && enemy_id == 0){
				enemy[enemy_id].maxHP += 10000;
				enemy[enemy_id]._attack -= 100;
			}

		}
		enemy[enemy_id].EXP = exp/5*lv + exp;
		enemy[enemy_id].HP = enemy[enemy_id].maxHP;
	}
	
	
	
    
    public void initPlayerParams( int lv ){
    	int  heal_add,att_add,spe_add,def_add;
		heal_add = 1000+rms_npc[0][ 4 ]+(lv-1)*100;
		att_add  = 100+rms_npc[0][5]+(lv-1)*10;
		spe_add  = 120+(lv-1)*20;
		def_add  = 10;
		heal_add += rms_npc[0][14]*5+rms_npc[0][17]+rms_npc[0][18]*10+rms_npc[0][20]*5;
		att_add  += rms_npc[0][15]+rms_npc[0][17]+rms_npc[0][19]*10+rms_npc[0][20]*5;
		spe_add  += rms_npc[0][14]*2+rms_npc[0][17]+rms_npc[0][18]*20+rms_npc[0][20]*5;
		Winfo( rms_npc[0][3] );
		if(count[7]==2){
			att_add  += WeaponInfo[1][1];
			heal_add += WeaponInfo[1][2];
			def_add  += WeaponInfo[1][3];
			spe_add  += WeaponInfo[1][4];
		}else{
			att_add  += WeaponInfo[0][1];
			heal_add += WeaponInfo[0][2];
			def_add  += WeaponInfo[0][3];
			spe_add  += WeaponInfo[0][4];
		}
		oneal.maxHP 	= heal_add;
		oneal._attack 	= att_add;
		oneal.super_att  = spe_add;
		oneal.super_rate = def_add;
		EXP_MAX = 5*lv*lv+100;
	 }
    public boolean  bossOver(int  toll,int sect_index){
		if(enemy!=null){
			int  len = Info.npc_list[sect_index][0];
			boolean  isOk =  true;
			for(int i=0;i<len;i++){
				if(enemy[i].style<18&&enemy[i].HP>0){
					isOk = false;
					break;
				}
			}
			return isOk;
		}else{
			return false;
		}
	}
    public   String[]  getTextByUTF(String filename){
	        String strReturn = "";
	        
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        DataOutputStream  dos = new DataOutputStream(baos);
	        InputStream in;
	        byte[] buffer = new byte[10240];
	        
	        try{
	            
	            in = AndroidUtil.getResourceAsStream(filename);
	            if(in != null){
	                int ic = 0;
	                while(true){
	                        ic = in.read(buffer);
	                        if(ic <= 0) break;
	                        dos.write( buffer, 0, ic);
	                }
	                byte[] myData = baos.toByteArray();
	                strReturn = new String(myData,"UTF-8");
	                in.close();                
	            }
	            dos.close();
	            baos.close();
	        }catch(Exception ex){
	            System.out.println("getTextByUTF Error:" + ex.toString());
	        }
	        Vector vec = new Vector();
	        int i=0,j=0;
	        j = strReturn.indexOf("\n", i+1);
	        while(j!=-1){
	            vec.addElement(strReturn.substring(i,j).trim());
	            i = j;
	            j = strReturn.indexOf("\n", i+1);
	        }
	        // The last piece runs to the end; trim drops a final trailing newline.
	        vec.addElement(
	                strReturn.substring( i ).trim());
	        String texts[] = new String[ vec.size() ];
	        for(i=0;i<vec.size();i++){
	            texts[i] = (String)( vec.elementAt(i) );
	        }
	        
	        return  texts;
	        
	    }
   
    public void award( int id ){
    	if(id>=0){
    		if(Awards[id]!=1){
    			Awards[id] =1;
		    	switch( id ){
		    		case 0:
		    			rms_npc[0][4] = 100;
		    			popup_id = 0;
		    		break;
		    		case 1:
		    			rms_npc[0][4] = 200;	
		    			popup_id = 1;
		    		break;
		    		case 2:
		    			rms_npc[0][4] = 300;
		    			rms_npc[0][5] = 100;
		    			popup_id = 2;
		    		break;
		    		case 3:
		    			rms_npc[0][4] = 500;
		    			rms_npc[0][5] = 200;		    			
		    			popup_id = 3;
		    		break;
		    		case 4:
		    			rms_npc[0][4] = 1000;
		    			rms_npc[0][5] = 500;
		    			popup_id = 4;		    			
		    		break;
		    		case 5:
		    			rms_npc[0][6] = 10;
		    			rms_npc[0][1] +=10;
		    			if(rms_npc[0][23]!=5){
		    				if(rms_npc[0][1]>=35){
			    				rms_npc[0][23]=4;
			    			}else if(rms_npc[0][1]>=25){
			    				rms_npc[0][23]=3;
			    			}else if(rms_npc[0][1]>=15){
			    				rms_npc[0][23]=2;
			    			}
		    			}
		    			popup_id = 5;		    			
	    			break;
		    	}
		    	writeRecord();
    		}
    	}
    }   
    private   void  eOperate(int  ac,int p1,int p2,int p3){
    	switch( ac ){
    			case eMoveEnemy:
    					eMoveEnemy( p1,p2,p3 );
    			break;
    			case eEnemyEnland:
    					eEnemyEnland( p1 );
    			break;
    			case eSetOneal:
    					eSetOneal( p1,p2,p3 );
    			break;
    			case eStopOneal:
    					eStopOneal();
    			break;
    			case eMoveOneal:
    					eMoveOneal( p1,p2 );
    			break;
    			case eActOneal:
    					eActOneal( p1 );
    			break;
    			case eCurtainStart:
    					eCurtainStart( p1 );
    			break;
    			case eCurtainStop:
    					eCurtainStop();
    			break;
    			case eDialogStart:
    					eDialogStart( p1 );
    			break;
    			case eEnemyCreate:
    					eEnemyCreate(p1,p2,p3);
    			break;
    			case eStopEnemy:
    					eStopEnemy(p1);
    			break;
    			case eGameLoss:
    					eGameLoss();
    			break;
    			case eEnemyDead:
    					eEnemyDead(p1);
    			break;
    			case eOnealTech:
    					eOnealTech(p1);
    			break;
    			case  ePopupOut:
    					ePopupOut(p1);
    			break;
    			case  eOpenDream:
    					eOpenDream();
    			break;
    			case  eCloseDream:
    					eCloseDream();
    			break;
    	}
    }
    private	void	eCloseDream(){
		isDream = false;
	}
    private	void	eOpenDream(){
		isDream = true;
	}
	private	void	ePopupOut(int  id){
		popup_id = id;
	}
	private	void	eOnealTech(int c){
	}
	private	void	eEnemyDead( int  index ){
		enemy[index].act = 8;
		enemy[index].action( enemy[index].act );
	}
    private	void	eEnemyCreate(int index,int  style,int b_ai){
		enemy[index].personInit(style,0,0,style,b_ai);
		enemy[index].enable	 = true;
	}
	private	void	eMoveEnemy( int index,int p1,int param){
		enemy[index].act = p1;
		if(p1==1)
			enemy[index].dir_lr =param;
		else
			enemy[index].dir_ud =param;
		enemy[index].face = param;
	}
	private	void	eEnemyEnland(int index){
		enemy[index].enable =false; 
		enemy[index].ismovie =true;
		if(index ==0){
			sectEnable[ sect_no ] = false;
		}
	}
	private	void	eSetOneal(int p1,int p2,int param){
		oneal.x = p1;
		oneal.y = p2;
		oneal.face = param;
		oneal.dir_lr = param;
	}
	private	void	eStopOneal(){
		oneal.act = 0;
	}
	private	void	eStopEnemy(int	ene_id){
		enemy[ene_id].act = 0;
	}
	private	void	eMoveOneal(int p1,int p2){
		oneal.act = p1;
		if(p1==1)
			oneal.dir_lr = p2;
		else
			oneal.dir_ud = p2;
	}
	private	void	eActOneal(int p1){
		oneal.act = p1;
	}
	private	void	eCurtainStart(int direct){
		count[2] = 1;
		currsize = 88;
	}
	private	void	eDialogStart(int id){
		oneal.act = 0;
		dialog_id_count = id;
		dialog_id = 0;
		indialog = true;
	}
	private	void	eCurtainStop(){
		count[2] = -1;
	}
    private void eGameLoss(){
    	isDream =false;
    	gameStateChangeTo( 30,0 );
    	if(rms_npc[0][2]!=10 && rms_npc[0][2]==sele_toll+1){
        		rms_npc[0][2]++;
        		popup_id	= 62;	
        		sele_toll++;
        }else{
        		sele_toll++;
        }
        if(rms_npc[0][12]==0){
        	rms_npc[0][11]=0;
        }  
        if(rms_npc[0][23] == 0){
        	rms_npc[0][23] = 1;
        }
      count[11] = count[11]*100/oneal.maxHP;
    }
    private void OnealCreate(){
		// The character data is reread only when rms_npc[0][3] changed since the last load.
		// The constructor sets jilunpc to -1, so the first call loads unless rms_npc[0][3] still
		// holds its initial -1.
		if(jilunpc!=rms_npc[0][3]){
			byte[] tmp = readNpcDataArray( rms_npc[0][3],"/data/dian.data" );
			readNpcData( sele_man, tmp );
			jilunpc = rms_npc[0][3];
		}		
		oneal = new Oneal();
		oneal.personInit( sele_man, 0,-1, pInfo.setOneal[ sele_toll ][ 0 ],pInfo.setOneal[ sele_toll ][ 1 ] );
		oneal.dir_lr= pInfo.setOneal[ sele_toll ][ 2 ];
		oneal.style2= rms_npc[0][3];
		oneal.name_id = -123;//玩家标志。处理角色与其他质关系用
		initPlayerParams( rms_npc[0][1] );
		oneal.HP = oneal.maxHP;
		oneal.updateAction();
	};
	public void loading( int index ){
		if(index ==99 ){//角色
			OnealCreate();
			if(count[ 7 ]==1){
				oneal.x = pInfo.setduel[0][0];
				oneal.y = pInfo.setduel[0][1];
			}else if(count[ 7 ]==2){				
				oneal.dir_lr =0;
				oneal.x = pInfo.setCmt[0][0];
				oneal.y = pInfo.setCmt[0][1];
			}
		}else if(index == 98){
			if(count[ 7 ]==2){
				rms_npc[0][3] = xl_xz;
			}
			logicListener.Colorbian(rms_npc[0][3]);
		}else if(index==97){
			if( count[ 7 ] ==1 ){
				readMap( 1,count[ 6 ] );
			}else if( count[ 7 ] ==0){
				readMap( 0,sele_toll );
			}else if( count[ 7 ] ==2){
				readMap( 2,xl_xz );
			}
		}else if(index==96){//创建地图
			if( count[ 7 ] ==1 ){
				logicListener.createMap( 1,count[ 6 ] );
			}else if( count[ 7 ] ==0){
				logicListener.createMap( 0,sele_toll );
			}else if( count[ 7 ] ==2){
				logicListener.createMap(  2,xl_xz );
			}
		}else if(index==95){//创建图片索引
			initg();
		}else if(index==88){//释放
			if( old_load[0] == 88 ){
				for(int i=5;i<old_load.length-1;i++){
					for(int j=5;j<img_load.length-1;j++){
						if(old_load[i] == img_load[j]){
							break;
						}else{
							if(j==img_load.length-2){
								logicListener.clearBuffData( old_load[i] );
							}
						}
					}
				}
			}
			logicListener.clearMapData();
			taxis = null;		
		}else if(index==94){
			System.gc();
			Thread.yield();
			try {
				Thread.sleep( 400 );
			} catch (InterruptedException e) {
			}	
		}else{
			logicListener.CreateEnemy(index);
			if( old_load[0] == 88 ){
				for(int i=5;i<old_load.length-1;i++){
					if(old_load[i] == index){
						return ;
					}
				}
			}
			byte npcData[] = readNpcDataArray( index-2, pack_name[0] );//读配置
			byte moveData[]= readNpcDataArray( index, pack_name[1] );//读脚本
			byte paramsData[]= readNpcDataArray( index, pack_name[2] );//读程序AI和参数
			readNpcData( index, npcData );
			readMoveData( index, moveData );
			readParams(index, paramsData );
		}
	}   
	private void readParams(int index, byte[] data) {
		int[] dims;
		DataInputStream dis;
		try {
			dims = new int[2];
			dis = new DataInputStream( new ByteArrayInputStream( data ) );
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		try {
			byte w = dis.readByte();
			dims[ 0 ] = w;
			byte h = dis.readByte();
			dims[ 1 ] = h;
			npc_add_params[index] = (byte[][]) Array.newInstance( byte.class, dims );
			for (int i = 0; i < w; i++) {
				for (int j = 0; j < h; j++) {
					npc_add_params[index][i][j] = dis.readByte();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
       private void readDMoveData(int index, byte[] data) {
		int[] dims;
		DataInputStream dis;
		for (int i = 0; i < 4; i++) {
			Info.oneal_move[i] = null;
		}
		try {
			dims = new int[2];
			dis = new DataInputStream(new ByteArrayInputStream(data));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		try {
			byte w = dis.readByte();
			dims[0] = w;
			byte h = dis.readByte();
			dims[1] = h;
			Info.oneal_move[ index ] = (byte[][]) Array.newInstance(byte.class, dims);
			for (int i = 0; i < w; i++) {
				for (int j = 0; j < h; j++) {
					Info.oneal_move[ index ][i][j] = dis.readByte();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}	
	private void readMoveData(int index, byte[] data) {
		int[] dims;
		DataInputStream dis;
		try {
			dims = new int[2];
			dis = new DataInputStream(new ByteArrayInputStream(data));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		try {
			byte w = dis.readByte();// 行数
			dims[0] = w;
			byte h = dis.readByte();// 列数
			dims[1] = h;
			Info.act_move[ index ] = (byte[][]) Array.newInstance(byte.class, dims);
			for (int i = 0; i < w; i++) {
				for (int j = 0; j < h; j++) {
					Info.act_move[ index ][i][j] = dis.readByte();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void CheckEvent( int	ene_id ){
		if( sele_toll ==  6 ){
			if( enemy[ ene_id ].name_id == 41 && enemy[ ene_id ].enable ){
				int 	tmp_hp =  enemy[ ene_id ].maxHP*5/100;
				if( enemy[ ene_id ].HP<=tmp_hp ){
					runState	= RUN_MOVIE;
					oneal.act	= 0;
					for(int i=1;i<enemy.length;i++){
						enemy[i].act= 0;
					}
					enemy[ ene_id ].HP = 1;
					if(!enemy[ene_id].isprop){
						OutPropTThr(ene_id);
						enemy[ene_id].isprop = true;
					}
					movieID	= 31;
					moviecount=0;
					cartoonFrame=0;
				}
			}
			if( enemy[ ene_id ].name_id == 53 && enemy[ ene_id ].enable ){
				int 	tmp_hp =  enemy[ ene_id ].maxHP*5/100;
				if( enemy[ ene_id ].HP<=tmp_hp ){
					runState	= RUN_MOVIE;
					oneal.act	= 0;
					for(int i=0;i<enemy.length;i++){
						enemy[i].act= 0;
					}
					if(!enemy[ene_id].isprop){
						OutPropTSix(ene_id);
						enemy[ene_id].isprop = true;
					}
					enemy[ ene_id ].HP =1;
					movieID	= 32;
					moviecount=0;
					cartoonFrame=0;
				}
			}
			if( enemy[ ene_id ].name_id == 51 && enemy[ ene_id ].enable ){
				int 	tmp_hp =  0;
				if( enemy[ ene_id ].HP<=tmp_hp ){
					runState	= RUN_MOVIE;
					oneal.act = 0;
					enemy[ ene_id ].HP = 5;
					movieID	= 42;
					moviecount=0;
					cartoonFrame=0;
				}
			}
		}else if( sele_toll ==  7 ){
			if( enemy[ ene_id ].name_id == 61 && enemy[ ene_id ].enable ){
				int 	tmp_hp =  enemy[ ene_id ].maxHP*5/100;
				if( enemy[ ene_id ].HP<=tmp_hp ){
					runState	= RUN_MOVIE;
					oneal.act = 0;
					for(int i=0;i<enemy.length;i++){
						enemy[i].act= 0;
					}
					enemy[ ene_id ].HP = 1;
					if(!enemy[ene_id].isprop){
						OutPropTFiv(ene_id);
						enemy[ene_id].isprop = true;
					}
					movieID	= 40;
					moviecount=0;
					cartoonFrame=0;
				}
			}
			if( enemy[ ene_id ].name_id == 73 && enemy[ ene_id ].enable ){
				int 	tmp_hp =  0;
				if( enemy[ ene_id ].HP<=tmp_hp ){
					runState	= RUN_MOVIE;
					oneal.act	= 0;
					movieID	= 41;
					moviecount=0;
					cartoonFrame=0;
				}
			}			
		}else if( sele_toll ==  8 ){
			if( enemy[ ene_id ].name_id == 78 && enemy[ ene_id ].enable ){
				int 	tmp_hp =  0;
				if( enemy[ ene_id ].HP<=tmp_hp ){
					runState	= RUN_MOVIE;
					oneal.act = 0;
					enemy[ ene_id ].HP = 1;
					movieID	= 48;
					moviecount=0;
					cartoonFrame=0;
				}
			}
		}else if( sele_toll ==  9 ){
			if( enemy[ ene_id ].name_id == 53 && enemy[ ene_id ].enable && sect_no == 9){
				int 	tmp_hp =  enemy[ ene_id ].maxHP*60/100;
				if( enemy[ ene_id ].HP<=tmp_hp ){
					runState	= RUN_MOVIE;
					oneal.act  = 0;
					for(int i=1;i<enemy.length;i++){
						enemy[i].act= 0;
					}
					enemy[ ene_id ].HP =1;
					if(!enemy[ene_id].isprop){
						OutPropTSix(ene_id);
						enemy[ene_id].isprop = true;
					}
					iszgl = 1;
					movieID	= 58;
					moviecount=0;
					cartoonFrame=0;
				}
			}
			if( enemy[ ene_id ].name_id == 93 && enemy[ ene_id ].enable ){
				int 	tmp_hp =  0;
				if( enemy[ ene_id ].HP<=tmp_hp ){
					runState	= RUN_MOVIE;
					oneal.act	= 0;
					for(int i=2;i<enemy.length;i++){
						enemy[i].act 	= 0;
					}
					enemy[ ene_id ].HP = 1;
					enemy[0].x = 242;
					enemy[0].y = 458;
					movieID	= 59;
					sect_max= pInfo.point_max[sele_toll];
					moviecount=0;
					cartoonFrame=0;
				}
			}
			if( enemy[ ene_id ].name_id == 53 && enemy[ ene_id ].enable && sect_no == 11){
				int 	tmp_hp =  0;
				if( enemy[ ene_id ].HP<=tmp_hp ){
					runState	= RUN_MOVIE;
					oneal.act 	= 0;
					for(int i=1;i<enemy.length;i++){
						enemy[i].act= 0;
					}
					isdrawhp = 1;
					enemy[ ene_id ].HP =1;
					movieID	= 60;
					moviecount=0;
					cartoonFrame=0;
				}
			}			
		}	
	}
	public	void	readXmap( ){
		byte	terrainLen[]  = new byte[	4		];
		pInfo.room				  = null;
		DataInputStream dis;
		try {
			in		= AndroidUtil.getResourceAsStream("/data/map/xdu.data");//先读出头部数据
			new DataInputStream(in).readFully( terrainLen );
			dis	  = new DataInputStream( new ByteArrayInputStream( terrainLen ) );
			int     len  = dis.readInt()-4;
			byte	data [] = new byte[ len ];		
			new DataInputStream(in).readFully( data );
			in.close();
			in = null;						
			dis = new DataInputStream( new ByteArrayInputStream( data ) );
		} catch (Exception e) {
			e.printStackTrace();
			terrainLen= null;
			return;
		}	
		try {			
			pInfo.xMap  	= new int[  dis.readShort() ][][];
			for( int i=0;i<pInfo.xMap.length;i++ ){
				pInfo.xMap[ i ] 	= new int[  dis.readShort() ][ 6 ];
				for( int j=0;j<pInfo.xMap[ i ].length;j++ ){
					for( int z=0;z<6;z++ ){
						pInfo.xMap[ i ][ j ][ z ] = dis.readShort();
					}
				}
			}				
			pInfo.infoMap	= new int[  pInfo.xMap.length ][ 2 ];
			for( int i=0;i<pInfo.infoMap.length;i++ ){
				for( int j=0;j<2;j++ ){
					pInfo.infoMap[ i ][ j ] = dis.readShort();
				}
			}				
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/*
	 * Game logic, this section: weapon stat calculation, level and score bookkeeping, upgrade
	 * checks, tips handling, SMS purchase results, achievements and score tracking.
	 */
	/* 获得当前角色武器信息与本身信息 有武器与英雄信息 */
	public void Wvalue(int xz) {
		WeaponInfo = new int[2][5];
		WeaponValue = new int[2][4];
		int lv = rms_npc[0][1];
		int Hp = (lv - 1) * 200 + 1000 + rms_npc[0][4];
		int att = (lv - 1) * 10 + 100 + rms_npc[0][5];
		int thu = (lv - 1) * 20 + 120;
		int sup = 10;
		Hp += rms_npc[0][14] * 5 + rms_npc[0][17] + rms_npc[0][18]
				* 10 + rms_npc[0][20] * 5;
		att += (rms_npc[0][15] + rms_npc[0][17] + rms_npc[0][19] * 10 + rms_npc[0][20]
				* 5);
		thu += (rms_npc[0][14] * 2 + rms_npc[0][17] + rms_npc[0][18] * 20
				+ rms_npc[0][20] * 5);
		Winfo(rms_npc[0][3]);
		att += WeaponInfo[0][1];
		Hp += WeaponInfo[0][2];
		sup += WeaponInfo[0][3];
		thu += WeaponInfo[0][4];
		WeaponValue[0][0] = att;
		WeaponValue[0][1] = Hp;
		WeaponValue[0][2] = sup;
		WeaponValue[0][3] = thu;

		Winfo(xz);
		lv = rms_npc[0][1];
		Hp = (lv - 1) * 200 + 1000 + rms_npc[0][4];
		att = (lv - 1) * 10 + 100 + rms_npc[0][5];
		thu = (lv - 1) * 20 + 120;
		sup = 10;
		Hp += rms_npc[0][14] * 5 + rms_npc[0][17] + rms_npc[0][18]
				* 10 + rms_npc[0][20] * 5;
		att += (rms_npc[0][15] + rms_npc[0][17] + rms_npc[0][19] * 10 + rms_npc[0][20]
				* 5);
		thu += (rms_npc[0][14] * 2 + rms_npc[0][17] + rms_npc[0][18] * 20
				+ rms_npc[0][20] * 5);
		att += WeaponInfo[0][1];
		Hp += WeaponInfo[0][2];
		sup += WeaponInfo[0][3];
		thu += WeaponInfo[0][4];
		WeaponValue[1][0] = att;
		WeaponValue[1][1] = Hp;
		WeaponValue[1][2] = sup;
		WeaponValue[1][3] = thu;
	}

	/* 获得当前武器的附加信息 */
	public void Winfo(int id) {
		int lv = rms_npc[0][id + 7];
		WeaponInfo = new int[2][5];
		for (int i = 0; i < WeaponInfo.length; i++) {
			int N = (lv + i);
			WeaponInfo[i][0] = N;
			if (N <= 10) {
				switch (id) {
				case 0:
					WeaponInfo[i][1] = 50 + N * 100;
					WeaponInfo[i][2] = N * 800 * N;
					WeaponInfo[i][3] = 0;
					WeaponInfo[i][4] = 0;
					break;
				case 1:
					WeaponInfo[i][1] = 100 + N * 300;
					WeaponInfo[i][2] = N * 50;
					WeaponInfo[i][3] = N + 3;
					WeaponInfo[i][4] = 200 * N;
					break;
				case 2:
					WeaponInfo[i][1] = 100 + N * 100;
					WeaponInfo[i][2] = N * 10;
					WeaponInfo[i][3] = N * 10;
					WeaponInfo[i][4] = N * 500;
					break;
				case 3:
					WeaponInfo[i][1] = N * 400;
					WeaponInfo[i][2] = N * 100;
					WeaponInfo[i][3] = N * 3 + 5;
					WeaponInfo[i][4] = N * 400 + 200;
					break;
				case 4:
					WeaponInfo[i][1] = N * 1000;
					WeaponInfo[i][2] = N * 1000;
					WeaponInfo[i][3] = N * 5 + 35;
					WeaponInfo[i][4] = N * 2000;
					break;
				}

			} else {
				WeaponInfo[i][0] = -1;
				WeaponInfo[i][1] = -1;
				WeaponInfo[i][2] = -1;
				WeaponInfo[i][3] = -1;
				WeaponInfo[i][4] = -1;
				break;
			}
		}
	}

	/* 计算 拿到当前游戏的做多战绩部分的分数 其中攻击 命中 躲闪 攻击 敌人 积分 分数 然后计算当前战绩等级 */
	public void calcLV() {
		int num = 0;
		int shu = count[8] * 100;
		int cs = total_dogface;
		num += shu / cs / 5;
		shu = count[9] * 100;
		cs = total_boss;
		num += shu / cs / 5;
		shu = count[11];
		if (shu <= 30) {
			num += 25;
		} else if (shu <= 70) {
			num += 20;
		} else if (shu <= 100) {
			num += 15;
		} else if (shu <= 150) {
			num += 10;
		} else if (shu <= 170) {
			num += 5;
		}
		shu = count[10];
		if (shu >= 200)
			num += 20;
		else
			num += shu / 10;
		num += count[12] * 5;
		if (num >= 90) {
			score_level = 1;
		} else if (num >= 80) {
			score_level = 2;
		} else if (num >= 70) {
			score_level = 3;
		} else if (num >= 60) {
			score_level = 4;
		} else if (num >= 50) {
			score_level = 5;
		} else if (num >= 40) {
			score_level = 6;
		} else if (num >= 30) {
			score_level = 7;
		} else {
			score_level = 8;
		}
	}

	/* 根据全部的战绩计算拿到当前游戏总体战绩等级 */
	public int calcwancheng() {
		int fenshu = 0;
		// 英雄等级部分
		if (rms_npc[0][2] > 1) {
			fenshu++;
		}
		// 各个难度通关部分
		for (int i = 1; i < 10; i++) {
			for (int j = 0; j < 5; j++) {
				if (rms_score[j][i] > 0) {
					fenshu++;
				}
			}
		}
		// 武器通关部分
		for (int i = 0; i < 5; i++) {
			if ((rms_npc[0][i + 7] > 0) && (rms_npc[0][2] > 1)) {
				if (i == 4) {
					fenshu += 4;
				} else
					fenshu++;
			}
		}
		// 武器等级部分
		for (int k = 0; k < 5; k++) {
			if (rms_npc[0][k + 7] != 0) {
				fenshu += (rms_npc[0][k + 7]) - 1;
			}
		}
		if (Awards[5] == 1)
			fenshu += 1;
		if (fenshu >= 100) {
			isDan = true;
		} else
			isDan = false;
		return fenshu;
	}

	public boolean mieshi() {
		boolean isF = false;
		if (rms_npc[0][22] >= 15) {
			isF = true;
		}
		return isF;
	}

	/* 英雄是否可升级了 并返回是升级装备那一位武器 */
	public int isqwUp() {
		int d1, d2;
		for (int i = 0; i < 5; i++) {
			if (i == 0) {
				d1 = rms_npc[0][i + 7];
				d2 = (rms_npc[0][i + 7]) * 2;
			} else if (i == 1) {
				d1 = rms_npc[0][i + 7];
				d2 = (rms_npc[0][i + 7]) * 3;
			} else if (i == 2) {
				d1 = rms_npc[0][i + 7] + 1;
				d2 = (rms_npc[0][i + 7]) * 3 + 2;
			} else if (i == 3) {
				d1 = rms_npc[0][i + 7] + 1 + 1;
				d2 = (rms_npc[0][i + 7]) * 3 + 2 + 2;
			} else {
				d1 = rms_npc[0][i + 7];
				d2 = (rms_npc[0][i + 7]) * 5;
			}
			if ((d1 <= rms_npc[0][pInfo.WeInfo[i][0]])
					&& (d2 <= rms_npc[0][pInfo.WeInfo[i][1]])
					&& rms_npc[0][i + 7] != 0) {
				return i;
			}
		}
		return -1;
	}

	/* 英雄升级是否可用 */
	public boolean iswaUp() {
		int d1, d2;
		if (rms_npc[0][3] == 0) {
			d1 = rms_npc[0][(rms_npc[0][3]) + 7];
			d2 = (rms_npc[0][(rms_npc[0][3]) + 7]) * 2;
		} else if (rms_npc[0][3] == 1) {
			d1 = rms_npc[0][(rms_npc[0][3]) + 7];
			d2 = (rms_npc[0][(rms_npc[0][3]) + 7]) * 3;
		} else if (rms_npc[0][3] == 2) {
			d1 = rms_npc[0][(rms_npc[0][3]) + 7] + 1;
			d2 = (rms_npc[0][(rms_npc[0][3]) + 7]) * 3 + 2;
		} else if (rms_npc[0][3] == 3) {
			d1 = rms_npc[0][(rms_npc[0][3]) + 7] + 1 + 1;
			d2 = (rms_npc[0][(rms_npc[0][3]) + 7]) * 3 + 2 + 2;
		} else {
			d1 = rms_npc[0][rms_npc[0][3] + 7];
			d2 = (rms_npc[0][rms_npc[0][3] + 7]) * 5;
		}

		if ((d1 > rms_npc[0][pInfo.WeInfo[rms_npc[0][3]][0]])
				|| (d2 > rms_npc[0][pInfo.WeInfo[rms_npc[0][3]][1]])) {
			return false;
		}
		return true;
	}

	/* 随机选择一条提示 */
	public void tishi() {
		TiShi = math_abs(random.nextInt() % pInfo.tishiString.length);
	}


	private void inPutTips() {
		try {
			String[] temp = getTextByUTF("/data/tips.txt");
			Info.tips = new String[temp.length][];
			for (int i = 0; i < temp.length; i++) {
				int lineLen = temp[i].length();
				int segCount = 1;
				int segIndex = 0;
				for (int j = 0; j < lineLen; j++) {
					if (temp[i].substring(j, j + 1).equals("|")) {
						segCount++;
					}
				}
				Info.tips[i] = new String[segCount];
				for (int z = 0; z < Info.tips[i].length; z++) {
					Info.tips[i][z] = "";
				}
				for (int j = 0; j < lineLen; j++) {
					if (temp[i].substring(j, j + 1).equals("|")) {
						segIndex++;
					} else {
						Info.tips[i][segIndex] += temp[i].substring(j, j + 1);
					}
				}
			}
		} catch (Exception e) {
			System.out.println("inPutTips error==" + e);
		}

	}

	private void tipsControl() {
		if (TIPS_STATE == 1) {
			TIPS_STATE = 2;
		} else if (TIPS_STATE == 3) {
			TIPS_STATE = 0;
			tipsCount = 0;
			tipsIndex = 0;
			tipsDong = 0;
			tipsMAX = 0;
			tipsTotal = 0;
			tipsID = -1;
			tipsXID = -1;
		} else if (TIPS_STATE == 2) {
			tipsCount++;
			if (tipsCount > tipsMAX) {
				TIPS_STATE = 3;
			} else {
				if (tipsTotal > 1 && tipsCount % 16 >= 14) {
					tipsDong++;
				}
			}
		} else {
			if (tipsXID != -1) {
				tipsID = tipsXID;
				tipsTotal = Info.tips[tipsID].length;
				tipsMAX = Info.tips[tipsID].length * 16;
				TIPS_STATE = 1;
				tipsXID = -1;
				tipsCount = 0;
			}

		}
	}

	// 显示商城界面
	public void gameSms() {
		logicListener.drawGameSms(SmsState, sms_xz);

	}

	private void keyGameSms(int key) {

	}

	/* 短信购买结果 */
	public void NotifyWMAResult(String sn, String cmd, String statusCode,
			boolean isSuccess) {
		isAskServes = false;
		if (isSuccess) {
			// 如果成功
			sendSms = 3;
			SmsState = 15;
			switch (buyState) {
			case 0:
				buyPoints[buyState] = 1;
				break;
			case 1:
				buyPoints[buyState] = (byte) sele_toll;
				break;
			case 2:
				rms_npc[0][1] += 2;
				lyj = true;
				isDead = false;
				oneal.enable = true;
				initPlayerParams(rms_npc[0][1]);
				oneal.HP = oneal.maxHP;
				dander = 0;
				// 加入无敌模式
				super_mod = true;
				timebl = true;
				if (enemy != null) {
					for (int i = 0; i < enemy.length; i++) {
						enemy[i].ding = true;
					}
				}
				oneal.act_list_p = 0;
				oneal.act = act_list[oneal.style2][0];
				if(!(rms_npc[0][23]==5)){
					if (rms_npc[0][1]>=35) {
						rms_npc[0][23]=4;
					}else if (rms_npc[0][1]>=25) {
						rms_npc[0][23]=3;
					}else if (rms_npc[0][1]>=15) {
						rms_npc[0][23]=2;
					}
				}
				break;
			case 3:
				rms_npc[0][1] += 5;
				if (rms_npc[0][we_c + 7] < 10) {
					rms_npc[0][we_c + 7]++;
				}

				isDead = false;
				isDan = true;
				oneal.enable = true;
				initPlayerParams(rms_npc[0][1]);
				oneal.HP = oneal.maxHP;
				dander = 0;
				// 加入无敌模式
				super_mod = true;
				timebl = true;
				if (enemy != null) {
					for (int i = 0; i < enemy.length; i++) {
						enemy[i].ding = true;
					}
				}
				oneal.act_list_p = 0;
				oneal.act = act_list[oneal.style2][0];
				if(!(rms_npc[0][23]==5)){
					if (rms_npc[0][1]>=35) {
						rms_npc[0][23]=4;
					}else if (rms_npc[0][1]>=25) {
						rms_npc[0][23]=3;
					}else if (rms_npc[0][1]>=15) {
						rms_npc[0][23]=2;
					}
				}
				break;
			case 4:
				rms_npc[0][1] += 2;
				initPlayerParams(rms_npc[0][1]);
				oneal.HP = oneal.maxHP;
				if(!(rms_npc[0][23]==5)){
					if (rms_npc[0][1]>=35) {
						rms_npc[0][23]=4;
					}else if (rms_npc[0][1]>=25) {
						rms_npc[0][23]=3;
					}else if (rms_npc[0][1]>=15) {
						rms_npc[0][23]=2;
					}
				}
				break;
			case 5:
				buyPoints[buyState] += 30;
				rms_npc[0][0] = 0;
				rms_npc[0][1]++;
				initPlayerParams(rms_npc[0][1]);
				oneal.HP = oneal.maxHP;
				oneal.act = 25;
				oneal.action(oneal.act);
				tipsXID = 11;
				if(!(rms_npc[0][23]==5)){
					if (rms_npc[0][1]>=35) {
						rms_npc[0][23]=4;
					}else if (rms_npc[0][1]>=25) {
						rms_npc[0][23]=3;
					}else if (rms_npc[0][1]>=15) {
						rms_npc[0][23]=2;
					}
				}
				break;
			case 6:
			case 7:
				if(rms_npc[0][wluID+7]<5)
					rms_npc[0][wluID+7]=5;
				else
					rms_npc[0][wluID+7]=10;
				Winfo(wluID);
				break;
			case 8:
				if (rms_npc[0][wluID + 7] < 10) {
					rms_npc[0][wluID + 7]++;
					Winfo(wluID);
				}
				break;
			case 9:
				buyPoints[buyState] = 1;
				rms_npc[0][11]=1;
				break;
			case 10:
				rms_npc[0][11]=10;
				break;
			}
		} else {
			// 购买失败
			SmsState = 15;
			sendSms = 2;
			}
		writeRecord();

	}


	public void SendSMS() {
		sendSms = 3;
	}

	public void runCheckAchievement() {
		/** 成就检测 */
		if (buyPoints != null)
			if (buyPoints[0] == 1 && achievement[0] != 2) {
				achievement[0] = 1;

			}
		if (xl_xz == 3 && achievement[1] != 2) {
			achievement[1] = 1;
		}
		if (numgongji >= 1000 && achievement[2] != 2) {
			achievement[2] = 1;
		}
		if (gameState == GAME_RUN_DUEL && count[3] > 1000
				&& achievement[3] != 2) {
			achievement[3] = 1;
		}
		for (int i = 0; i < count[14]; i++) {
			if (rms_score[list_wc][i] == 1 && achievement[4] != 2) {
				achievement[4] = 1;
			}
		}
		for (int i = 0; i < 4; i++) {
			if (rms_npc[0][i + 7] == 10 && achievement[5] != 2) {
				achievement[5] = 1;
			}
		}
		if (rms_npc[0][11] != 0 && achievement[6] != 2) {
			achievement[6] = 1;
		}
		if (rms_npc[0][11] == 10 && achievement[7] != 2) {
			achievement[7] = 1;
		}
		if (isTongG && achievement[8] != 2) {
			achievement[8] = 1;
		}
		for (int i = 0; i < achievement.length; i++) {
			if (achievement[i] == 1) {
				achievement[i] = 2;
				writeRecord();
			}
		}

	}


	public void runCheckScore() {
		if (!isDeadBattle) {
			if (score_level == 1) {
				qqScore[0][sele_toll] = 100;
			} else if (score_level == 2) {
				qqScore[1][sele_toll] = 50;
			} else if (score_level == 3) {
				qqScore[2][sele_toll] = 10;
			}
		}
		for (int i = 0; i < qqScore.length; i++) {
			int temp_num = 0;
			for (int j = 0; j < qqScore[i].length - 1; j++) {
				temp_num += qqScore[i][j];
			}
			if (temp_num > qqScore[i][11]) {
				qqScore[i][11] = temp_num;
				writeRecord();
			}
		}
	}

}
