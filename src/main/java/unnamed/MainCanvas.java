/*
 * Runs the game's frame loop on its own thread, turns device keys and touches into commands for a
 * GameLogic, and paints the screens that GameLogic asks for through the GameLogicListener
 * callbacks. Each frame, run() calls logic.update() and then repaint() and serviceRepaints().
 * paint() stores the Graphics in the field g and calls logic.buildGraphics(); the painting methods
 * here are reached from GameLogic and draw through that stored g. Sprites are cut from one sheet
 * per image group, image[group][0], using [x, y, w, h] rows that loadGroupImage, Colorbian and
 * createMapImage read from packed resources. Blinking, slides and screen phases are driven by the
 * int array that setCountTotal installs as count, together with counters held in logic.
 */
package unnamed;
import com.android.Util.AndroidUtil;
import com.galvelor.gamelib.GameLogic;
import com.galvelor.gamelib.GameLogicListener;
import com.galvelor.gamelib.Info;
import com.galvelor.gamelib.pInfo;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements GameLogicListener, Runnable {
	public static int index = 0;
	Image backImg;
	/**
	 * Rows of tile frame ids that cycle for animated map tiles; createMap picks one set per map
	 * and calcdongtai steps through a row. runDrawNormal reads dongtai.length, so createMap must
	 * run before a battle map is drawn.
	 */
	byte[][] dongtai;
	// --------------------------------------------------------------------------
	Graphics g;
	//头像背景
	Image headBackImg;
	/**
	 * Origin offset for the battle HUD. paint() sets it to (120, 60) in the battle, duel and cmt
	 * states and to (0, 0) otherwise. HUD, dialog and title positions add viewX/viewY or half of
	 * them.
	 */
	int viewX = 120, viewY = 60;
	public int clor_ff = 1, clor_ff1 = 0;
	/**
	 * Unlike the final constants, this is a plain public field starting at 160, so other code can
	 * change the frame time while running; run() resets it every frame.
	 */
	public int PER_FRAME_TIME = 160;// 帧时间



	//主要循环用
	int pp;
	/**
	 * Height in pixels of the black top and bottom bars that drawCurtain paints; drawCurtain
	 * changes it by n * 4 per call.
	 */
	int curtainHeight;
	//点穴字偏移
	int superShakeStep;



	/**
	 * The MIDlet that owns this canvas; callLink uses it for platformRequest.
	 */
	GameMIDlet instance;

	// -------游戏逻辑--------------------------------------------------------------------------
	GameLogic logic;

	/**
	 * Copied from logic in the constructor. WIDTH_H and HEIGHT_H are used throughout as the screen
	 * centre.
	 */
	public int WIDTH, HEIGHT, WIDTH_H, HEIGHT_H;
	/**
	 * Loaded in the constructor. affirmVoiceDataToPaint sets tomLogo to null so its memory can be
	 * reclaimed.
	 */
	Image tomLogo;
	Image moreGame;
	/**
	 * Touch-stick images. OnealInterface draws rockerH at all times and rockerB and rockerS only
	 * while logic.isOnTouch is set.
	 */
	Image rockerB;
	Image rockerS;
	Image rockerH;
	
	/*
	 * These keys, like the menu, time, picture-index, font-size and SMS codes below, are finals
	 * with constant initialisers; no constructor assigns them.
	 */
	final int KEY_SOFTKEY1 = -6;//左软键值
	final int KEY_SOFTKEY2 = -7;//右软键值
	final int KEY_SEND = -10;//拨号键
	final int KEY_SOFTKEY3 = -5;//中间键
	
	
	// 游戏控制变量
	// Game control variables
	public final byte MAIN_MENU = 0;
	public final byte OPTION_MENU = 1;
	public final byte HELP_MENU = 2;
	public final byte ABOUT_MENU = 3;
	public final byte LIST_MENU = 4;
	
	int W_W=0;
	
	// 计数器
	// 0. 线程延时记时 7.0 战役排行 1 死斗排行 15.排行闪烁计时
	int[]count=new int[2];
	
	//字体
	// ---------------------------------------------------------------------------
	// 字体
	Font font=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	Font fonttit=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM);
	Font fontB=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
	// 读图显示的字符串
	String loading="载入中……";
	// 标题按键上字
	/** 主菜单选项名称 **/
	String[]button_name={"继续历程","猛将榜","设置","帮助",
			"关于","退出","新的开始"};
	/** 主菜单选项的纵坐标 **/
	short[]O_e={135,170,205,240,275,65,100};
	short[]O_e1={170,205,240,275,65,100,135};
	//选项
	// 暂停菜单文字
	String[]pauseWord={"返回游戏","游戏设置","游戏帮助","返回菜单"};
	/** 战役排行中关卡对应的名称信息字符串 **/
	/*游戏关卡名称*/
	String[]toll_name={"宛城之战","剿灭匪兵","诛讨董卓",
			"濮阳之战","真宛城","官渡之战",
			"赤壁之战","潼关之战","建业之战",
			"成都之战","终结之战"};
	// 时间间隔
	final byte time=0;//出现时间
	final byte time2=1;
	// 开场帘子
	final byte Curtain=2;//帘幕初始位置
	/**
	 * These values match count indexes this class reads directly, for example count[2] passed to
	 * drawCurtain, count[4] in winWenZi, count[7] in the score screens and count[14] and count[15]
	 * in the ranking screens.
	 */
	final byte Xnpc=3;//crnpc[][] 参数//最多npc数量
	final byte win=4;//躺数
	final byte duel=5;//对决提示
	final byte toll=6;//通关提示
	final byte score=7;//得分提示
	final byte ksoldier=8;//杀死小兵
	final byte kcaptain=9;//杀死头领
	final byte maxhit=10;//连击
	final byte dead=11;//失败
	final byte goods=12;//获得道具
	final byte fig=13;//点穴
	final byte list=14;//菜单界面图标
	final byte Uplist=15;//可升级界面提示
	final byte Ssuper=16;//必杀概率
	//图片
	// 存放图片资源
	/*游戏图片数组*/
	Image[][]image=null;
	// 标记图片是不是加载完成
	boolean[]imageIsFull=null;
	
	/**
	 * Group indexes into image, imageIsFull and Info.modules. Draw calls below use the bare
	 * numbers: 11 is i_map_145, 12 i_prop, 13 i_head, 14 i_word, 16 i_add, 18 i_dt, 19 i_jipo and
	 * 20 i_fm. i_len (21) sizes both arrays in imageResourceInitialization.
	 */
	final byte i_npc_DW = 0;
	final byte i_npc_WQ = 1;
	final byte i_npc_soldier = 2;
	final byte i_npc_QB = 3;
	final byte i_npc_ZJ = 4;
	final byte i_npc_SJ = 5;
	final byte i_npc_MJ = 6;
	final byte i_npc_ZJ1 = 7;
	final byte i_npc_FJ = 8;
	final byte i_npc_CC = 9;
	final byte i_npc_ZGL= 10;
	final byte i_map_145 = 11;
	final byte i_prop = 12;
	final byte i_head = 13;
	final byte i_word = 14;
	final byte i_other = 15;
	final byte i_add = 16;
	final byte i_logo = 17;
	final byte i_dt = 18;
	final byte i_jipo = 19;
	final byte i_fm = 20;// 分面
	final byte i_len=21;
	public byte[]img_flag={
			0,
			i_npc_WQ,
			i_npc_soldier,
			i_npc_QB,
			i_npc_ZJ,
			i_npc_SJ,
			i_npc_MJ,
			i_npc_ZJ1,
			i_npc_FJ,
			i_npc_CC,
			i_npc_ZGL,
			i_map_145,
			i_prop,
			i_head,
			i_word,
			i_other,
			i_add,
			-i_logo,
			i_dt,
			i_jipo,
			i_fm,
			i_len
	};
	
	// 方向参数：[0] 翻转标记, [2] x方向系数
	private short [][]DIR = {{0,20,-1},//左右无限触发
			{2,24,1},//左右无限触发
	};//行走
	
	
	// 退出
	public boolean quit=false;
	public int wash=0;
	
	// 字体颜色
	private int word_color=0xFDC800;
	//随机数
	Random random = new Random();
	// 晃动偏移量
	byte[]vibrant_y={0,3,0,-3,0,2,0,-2,0,1,0,-1,0};
	
	/**
	 * Paired with vibrant_y as 13 screen-shake offsets indexed by vibrant - 1.
	 * runBattleDataToPaint uses all 13 entries and runDuelDataToPaint only the first 4.
	 */
	byte[]vibrant_x={3,0,-3,0,2,0,-2,0,1,0,-1,0,0};
	
	/**
	 * Pieces of popup text addressed by index from popup_string. drawPopupInfo also reads
	 * popup_word[param + 71] for the -127 marker, so those entries line up with param values.
	 */
	public String[] popup_word={" ","|","+","[","]",
			"生命","攻击力","100","200",
			"300","500","1000","等级提高10级",
			"武器未开启，在修炼模式完成",
			" |    装备成功",
			" |   关卡未开启",
			" |  武器升级成功",
			" 武器升级失败 |  升级材料不足",
			" | 武器已到最高等级",
			"拖动屏幕可以移动小地图",
			"点击攻击按钮攻击",
			"角色生命，受到攻击消耗生命，生命值为0时角色死亡",
			"角色怒气，攻击敌人或受到攻击，怒气增长。",
			"怒气槽已满 点击必杀发动超杀",
			"角色经验槽，消灭敌人获得经验。",
			"经验槽已满，角色升级",
			"获得回复道具，恢复生命或怒气。",
			"获得属性书，增加属性还可升级武器。",
			"获得珍贵卷轴，增加属性还可升级武器。",
			"攻击力+1,书籍消耗后增加的攻击力消失",
			"重击力+2,书籍消耗后增加的重击力消失",
			"生命+5,书籍消耗后增加的生命力力消失",
			"各属性+1,书籍消耗后增加的所有能力消失",
			"升级最强武器的必需道具之一",
			"攻击力+10，升级白虎戟,卷轴消耗后增加的攻击力消失",
			"重击力+20，升级玄武戟,卷轴消耗后增加的重击力消失",
			"生命+10，升级朱雀戟,卷轴消耗后增加的生命力消失",
			"各属性+5，升级青龙戟的珍贵卷轴,卷轴消耗后增加的能力消失",
			"用于升级终极武器的卷轴，收集15份可开启终极武器修炼之路",
			"获得",
			"朱雀双戟",
			"白虎战戟",
			"玄武斗戟","青龙圣戟","灭世",
			"您当前还未获得武器，请到修炼之路获取",
			"未开启，",
			"朱雀",
			"白虎",
			"玄武",
			"青龙",
			"灭世",
			"您现在所持的兵器名为","，火山烈焰中打造出的兵器。",
			"威力普通，攻速普通，能极大的提高生命力","，传说具有圣兽白虎的威力。","威力大，攻速较慢，普通攻击就具有很大的威力",
			"，深埋于黄河下已数百年之久。","威力普通，注重攻速和重击，拥有极高的重击伤害。","，传说具有召唤天龙雷电的神器。",
			"威力大，攻速普通，拥有最大的攻击范围","，蕴藏古代战神之魂具有摧毁世界的威力。","最终最强的武器！！！",
			"特技为火兽，向前方投掷双戟，可击晕敌人。","特技为突击，向前突刺，冲入敌阵核心。","特技为腾云，将前方敌人全部挑起。",
			"特技为天雷，召唤天龙雷电横扫千军。 ","特技为超神，全屏秒杀一切敌人。","玄武武器碎裂消失了",
			"修炼之路已开启，请完成修炼之路","之路可获得。","完成教学战役后开启，完成获得兵器朱雀","等级到达15级开启，完成获得兵器白虎","等级到达25级开启，完成获得兵器玄武","等级到达35级开启，完成获得神器青龙",
			"收集15本恶来卷轴后开启","当前武器可以升级，","请进入武器升级选项进行升级","你尚未获得武器，无法进入死斗","修炼挑战失败，请重新再来！","通往成都的道路已开启","升级未开启","新的关卡已开启",
			"游戏已存档","需要朱雀双戟","需要白虎战戟","需要玄武斗戟","需要青龙圣戟","级","需要获得灭世","获得：","需要获得最终武器才能开启",
			"点击菜单查看菜单","菜单中可随时查看人物状态和升级武器","按住屏幕可使人物跑动，跑动中攻击会发出特殊攻击",",并开启隐藏关卡！","猛将榜未开启，获得武器后可开启查看",
			"你尚未获得武器，无法更换武器","点击特技释放武器特技","点击必杀释放必杀","计费点已购买","短信商店在获得朱雀时开启"};
	
	
	/*提示语句的组成*/
	// 弹出提示的组成，元素多为 popup_word 的下标
	public byte[][]popup_string={
			            {5,2,7},
			            {5,2,8},
			            {5,2,9,0,0,6,2,7},
			            {5,2,10,0,0,6,2,8},
			            {5,2,11,0,0,6,2,10},
			            {12},
			            {13,-126,70},
			            {14},
			            {15},
			            {16},
			            {17},
			            {18},
			            {19},
			            {20},
			            {21},
			            {22},
			            {23},
			            {24},
			            {25},
			            {26},
			            {27},
			            {28},
			            {33},
			            {31},
			            {29},
			            {30},
			            {32},
			            {36},
			            {34},
			            {37},
			            {35},
			            {38},
			            {39,40},
			            {39,41},
			            {39,42},
			            {39,43},
			            {39,44},
			            {45},
			            {46,-127},
			            {52,47,53},
			            {47,54},
			            {52,48,55},
			            {48,56},
			            {52,49,57},
			            {49,58},
			            {52,50,59},
			            {50,60},
			            {52,51,61},
			            {51,62},
			            {47,63},
			            {48,64},
			            {49,65},
			            {50,66},
			            {51,67},
			            {68},
			            {-126,69},
			            {76,77},
			            {76,77},
			            {78},
			            {79},
			            {80},
			            {81},
			            {82},
			            {83},
			            {84,-128,88},
			            {85,-128,88},
			            {86,-128,88},
			            {87,-128,88},
			            {89},
			            {90,-125},
			            {91},
			            {92},
			            {93},
			            {94},
			            {96},
			            {97},
			            {98},
			            {99},
			            {100},
			            {101},
			            {102},
	};
	/** 游戏刚开始出现的画面垫片图片 **/
	Image[]startImg=new Image[6];
	/**
	 * Twelve HUD and soft-key images, read by loadImg from /data/button0.png to
	 * /data/button11.png. OnealInterface draws indexes 0 to 4, and drawButton draws 10 and 11.
	 */
	Image[]buttonImg=new Image[12];
	
	int []N_flag={0,2,1,3,5,3,6,2,7,1,4};
	// 判断怪物翻转的标记量
	int []F_flag={0,1,2,3,4,5,6,7};
	
	/**
	 * Anchor for each body part, chosen by facing row (DIR index) and the part's flip flag. 16 and
	 * 32 are TOP and BOTTOM, 4 and 8 are LEFT and RIGHT. The two rows swap LEFT and RIGHT so a
	 * mirrored sprite keeps its anchor on the correct side.
	 */
	int [][]F_flag2={{16|4,32|4,16|8,32|8,16|4,32|4,16|8,32|8},
					 {16|8,32|8,16|4,32|4,16|8,32|8,16|4,32|4}};
	
	
	int [] N_anchor={32|4,32|1,32|8};
	
	
	// 背景图
	Image back=null;

	long max_time=0;
	
	
	int [][]cm_key={
			//攻击按键
			{0,110,60,200},
			{0,440,60,530},
			{230,70,280,110},//左
			{110,70,160,110},//右
			//按钮
			{170,0,220,50},//暂停
			{170,130,220,180},//关闭暂停页面
			
			{20,200,60,240},//攻击
			{20,400,60,440},//技能
			{290,560,330,600},//必杀
			{240,485,280,525},//上
			{90,560,130,600},//开始 暂停
			{140,485,180,525},//停
			{190,560,230,600},//斩
	};
	
	int move=8;
	
	/**
	 * Scroll progress of the main menu while logic.page_dir is 1. It drops by 5 per frame and
	 * resets at -35, so one scroll moves every button by exactly one 35-pixel slot.
	 */
	int menuScrollUp=MAIN_MENU;//小菜单
	/**
	 * Flicker phase (0 or 1) shared by several screens. Each screen flips it when count[0] hits
	 * its own multiple and uses it to index a two-entry offset table.
	 */
	int arrowPhase=0;//存储
	private String win_string="人称吕布战三英，|半途而退武不精|世谓子龙救主命，|怀抱幼君路难行|拼将一死护太祖，|勇绝恶来世留名";
	
	/**
	 * Frames since logic.score_idx became true; scoreDataToPaint uses it to delay the verdict.
	 */
	int verdictFrames=0;
	/**
	 * Index of the weapon sheet last requested from Colorbian. It starts at -1 so the first call
	 * always loads.
	 */
	int jiluimg=-1;
	int _count=0;//死亡后主角效果
	int _count1=0;//确认地图
	
	int dd=0;//调试用
	

	/**
	 * Horizontal slide of the combo digit. It grows by 20 per frame, so the slide lasts two frames
	 * (20, then 40) before the full number is shown.
	 */
	int lianji=0;//连击
	int bigzinum=0;//点穴字号
	/**
	 * Set when the slide ends. From then on drawAttackNum draws the whole attack count instead of
	 * the sliding digit.
	 */
	boolean bigzi=false;//点穴标志
	
	/**
	 * Set while the player's super state is on. superShakeStep then runs one five-step shake and
	 * clears the flag.
	 */
	boolean superShake=false;
	public byte crnum=0;//菜单当前选择
	public byte cenum=0;//菜单当前选择
	
	/**
	 * X positions indexed by logic.jipo_step from 0 to 6. Entry 4 is where JiPoWenZi holds the
	 * text during phase 2.
	 */
	public byte[]guiji={-29,-15,-5,10,20,25,20};//剧情显示轨迹
	/**
	 * Group-19 frame numbers chosen through logic.cixu. JiPoWenZi draws the chosen frame and the
	 * frame just before it.
	 */
	public byte[]weizhi={17,19,15};//道具音乐定位位置
	byte jipo=0;//超杀时地上散落圆球得数目
	/**
	 * Flicker phase for the side arrows of highlighted buttons, flipped by drawButtonimage every
	 * fourth count[0].
	 */
	int buttonArrowPhase=0;
	
	
	/**
	 * Current height of the two closing bars drawn by qieping, from 0 up to HEIGHT_H.
	 */
	int hei=0;//剧情
	/**
	 * Number of calls qieping has held with the bars fully closed. It also indexes dou, which has
	 * 11 entries for values 0 to 10.
	 */
	int yanchi=0;
	int[]dou={0,-2,2,-2,2,2,-2,0,0,0,0};
	
	public final int FONTW_CHT = 24;// Font Width
	public final int FONTH_CHT = 15;
	//字体颜色
	int []wordColor={0xD7FF, 0xE241FF};	// 文字颜色
    // 正版
	//保存档的控制
    public final byte NSMS_ZHENGBAN=0;//正版时无短信时条幅提示
    /**
     * 关卡
     */
    public final byte NSMS_GUANKA=1;//正版时新得一关时提示
    /**
     * 复活
     */
    // 复活第一次
    public final byte NSMS_FUHUO1=2;//正版时复活提示
    // 复活第二次
    public final byte NSMS_FUHUO2=3;//正版时第二次复活提示
    
    public final byte NSMS_UP=4;//购买速度不够不准锁妖塔
    public final byte NSMS_LVUP=5;//修炼到15级提示
    public final byte NSMS_WELVUP1=6;//修炼到25级提示
    public final byte NSMS_WELVUP2=7;//修炼到35级提示
    public final byte NSMS_WEUP=8;//升级红颜枯骨判断是否购买过
    public final byte NSMS_MS=9;//正版时新得一关时提示
    public final byte NSMS_MSUP=10;//修炼到25级提示
    
    /**
     * These values match the SmsState cases 11 to 15 and 17 that drawGameSms switches on.
     */
    public final byte SMS_MAIN=11;//短信主界面
    public final byte SMS_UPMAIN=12;//升级话费选择
    public final byte SMS_GUAZ=13;//挂载说明
    public final byte SMS_FUHUO=14;//复活
    public final byte SMS_SEND=15;//emm复活
    public final byte SMS_TEMP=17;
    
    
	//短信相关
    
    public String SMS_TiShi="";
    
    
    
    
	/**
	 * The order of steps matters. The image arrays are created first, GameLogic gets this canvas
	 * as its listener, and the screen size is copied from logic. Startup images are loaded next.
	 * gameStart runs last, so the loop thread sees logic and the loaded images already assigned.
	 */
	public MainCanvas(GameMIDlet midlet) {
		imageResourceInitialization();
		
		// 设置全屏显示 Full-screen display
		setFullScreenMode(true);
		
		instance = midlet;
		logic = new GameLogic(this);
		
		// 获取分辨率
		WIDTH = logic.WIDTH;
		HEIGHT = logic.HEIGHT;
		WIDTH_H = logic.WIDTH_H;
		HEIGHT_H = logic.HEIGHT_H;
		
		// tomLogo has no initializer and imageResourceInitialization does not assign it, so this
		// block always runs.
		if (tomLogo==null) {
			// A failure on any file skips the rest of the block silently, so later images such as
			// startImg entries stay null.
			try {
				tomLogo=Image.createImage("/qq.png");
				moreGame = Image.createImage("/moregame.png");
				
				rockerB = Image.createImage("/rocker_b.png");
				rockerS = Image.createImage("/rocker_s.png");
				rockerH = Image.createImage("/rocker_h.png");
				
				// Loads /data/00.png to /data/05.png, one file per startImg slot.
				for (int i = 0; i < startImg.length; i++) {
					startImg[i] = Image.createImage("/data/0" + i + ".png");
				}
				
			} catch (Exception e) {
				
			}
		}
		loadImg();
		N97();
		gameStart();
		
	}
	final int KEY_LEFT_ARROW = -3;//左方向键
	final int KEY_RIGHT_ARROW = -4;//右方向键
	final int KEY_DOWN_ARROW = -2;//下方向键
	
	final int KEY_UP_ARROW = -1;//上方向键
	
	

	// ---------------------------------------------------------------------------	




	/**
	 * Static, so this flag is shared by every MainCanvas and outlives any one instance; it reads
	 * false until some code sets it.
	 */
	// ++++++++++++++++++++++++++++++main menu part
	static boolean loadOver = false;
	// ++++++++++++++++++++++++++++++++++




	void loadImg() {
		// loadOver is static. A second MainCanvas would skip this block and keep its own
		// headBackImg and buttonImg null. If any file fails, the flag is not set, so the next call
		// tries to load all of them again.
		try {
			if (loadOver == false) {
				headBackImg = Image.createImage("/data/headBack.png");
				for (int i = 0; i < buttonImg.length; i++) {
					buttonImg[i] = Image.createImage("/data/button" + i
							+ ".png");
				}
				loadOver = true;
			}
		} catch (Exception e) {
		}
	}

	public void N97() {

	}

	/**
	 * Frame loop. The frame time is reset to 60 ms each pass and raised to 150 ms while logic.slow
	 * is between 1 and 14. The time spent on update and paint is subtracted from the sleep. For
	 * example, a 25 ms frame sleeps 35 ms, and a frame slower than the budget does not sleep. When
	 * quit is set or any exception escapes, sound is closed and the application exits.
	 */
	public void run() {
		try {
			while (!quit) {
				PER_FRAME_TIME = 60;
				long run_time = getTime();
				if (logic.slow >= 1 && logic.slow < 15)
					PER_FRAME_TIME = 150;
				logic.update();
				repaint();
				// Waits until paint has finished, so run_time includes painting and the pacing
				// covers the whole frame.
				serviceRepaints();// 刷出后台缓冲区
				run_time = getTime() - run_time;
				if (run_time < PER_FRAME_TIME) {
					Thread.sleep(PER_FRAME_TIME - run_time);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		logic.soundClose();
		GameMIDlet.quitApp();
	}

	public void paint(Graphics graphics) {

		// 游戏状态 5、6、7 使用偏移后的缩放原点
		if (logic.gameState == logic.GAME_RUN_BATTLE
				|| logic.gameState == logic.GAME_RUN_DUEL
				|| logic.gameState == logic.GAME_RUN_CMT) {
			viewX = 120;
			viewY = 60;
		} else {
			viewX = 0;
			viewY = 0;
		}
		setScale(viewX, viewY);

		// Every drawing method uses this field, so they produce output only while a paint call is
		// in progress.
		g = graphics;
		g.setFont(font);
		logic.buildGraphics();// 把所有图形的绘制，含游戏的各个阶段都转到了GameLogic类中

		g.setColor(0xf23432);
	}

	/***********************************************************************************/

	public void keyPressed(int keyCode) {

		// Codes that translateKey does not recognise arrive at logic as logic.KEY_NO.
		logic.setKeyCode(translateKey(keyCode));

	}

	protected void pointerPressed(int x, int y) {
		logic.pointerPressed(x, y);
	}

	protected void pointerDragged(int x, int y) {
		logic.pointerDragged(x, y);
	}

	protected void pointerReleased(int x, int y) {
		logic.pointerReleased(x, y);
	}

	// 释放按键
	public void keyReleased(int keyCode) {
		logic.clearKeyCode(translateKey(keyCode));

	}

	/**
	 * The keypad digits and the arrow and soft-key codes map to the same commands. For example,
	 * KEY_NUM8 and -2 both give logic.KEY_DOWN, and KEY_NUM5 and the centre key -5 both give
	 * KEY_OK.
	 */
	private int translateKey(int keyCode)// --------按键与命令的联系
	{
		int keyCommand = logic.KEY_NO;
		switch (keyCode) {
		case KEY_NUM8:
		case KEY_DOWN_ARROW:
			keyCommand = logic.KEY_DOWN;
			break;
		case KEY_NUM2:
		case KEY_UP_ARROW:
			keyCommand = logic.KEY_UP;
			break;
		case KEY_NUM4:
		case KEY_LEFT_ARROW:
			keyCommand = logic.KEY_LEFT;
			break;
		case KEY_NUM6:
		case KEY_RIGHT_ARROW:
			keyCommand = logic.KEY_RIGHT;
			break;
		case KEY_NUM5:
		case KEY_SOFTKEY3:
			keyCommand = logic.KEY_OK;
			break;
		case KEY_POUND:
			keyCommand = logic.KEY_SHARP;
			break;
		case KEY_STAR:
			keyCommand = logic.KEY_STAR;
			break;
		case KEY_NUM0:
			keyCommand = logic.KEY_NUM0;
			break;
		case KEY_NUM1:
			keyCommand = logic.KEY_NUM1;
			break;
		case KEY_NUM3:
			keyCommand = logic.KEY_NUM3;
			break;
		case KEY_NUM7:
			keyCommand = logic.KEY_NUM7;
			break;
		case KEY_NUM9:
			keyCommand = logic.KEY_NUM9;
			break;

		case KEY_SOFTKEY1:
			keyCommand = logic.KEY_SOFT1;
			break;
		case KEY_SOFTKEY2:
			keyCommand = logic.KEY_SOFT2;
			break;

		}
		return keyCommand;
	}

	/**
	 * Screen for the GAME_MISSION state that hideNotify switches to. It shows a tap-to-return
	 * prompt in the centre and moreGame at the bottom.
	 */
	public void missionDataToPaint(int o_Fase) {
		g.setColor(0x000000);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		g.setColor(word_color);
		g.drawString("点此返回", WIDTH_H, HEIGHT_H, Graphics.HCENTER
				| Graphics.BOTTOM);
		g.drawImage(moreGame, WIDTH >> 1, HEIGHT, Graphics.HCENTER
				| Graphics.BOTTOM);
	}

	/********** 画面各参数 *********************************/
	public void logoDataToPaint(int o_Fase) {
		// Loads the logo pack on first use. While count[0] is below 30 it is pushed straight to
		// 30. From 30 to 49 the logo is drawn, and from 50 on only the cleared screen remains.
		if (g != null) {
			if (image[i_logo] == null)
				imageCreateOf(i_logo);
			clearScreen();

			if (count[0] < 30)
				count[0] = 30;
			else if (count[0] < 50) {
				g.setColor(0xffffff);
				g.fillRect(0, 0, WIDTH, HEIGHT);
				drawlogo();
			}

		}
	}

	public void drawlogo() {
		g.setColor(0);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		// The logo pack holds several images from createMapImage; slot 2 is centred with anchor 3
		// (HCENTER|VCENTER).
		g.drawImage(image[i_logo][2], WIDTH_H, HEIGHT_H, 3);

	}

	/**
	 * Draws only while count[0] - 1 <= num, so the bar never grows past 128 px. num must be
	 * non-zero. Example: num 20 and count[0] 11 give shu = 100 * 10 / 20 = 50% and a bar width of
	 * 10 * 128 / 20 = 64 px.
	 */
	public void loadDataToPaint(int num) {

		if (g != null)
			if (count[0] - 1 <= num) {
				clearScreen();
				g.setColor(0xe4ffc5);

				// TiShi below 0 means no tip, which is checked here but not in
				// pauseRightDataToPaint.
				if (logic.TiShi >= 0) {
					g.drawString("友情提示：", WIDTH_H, 40, 33);
					drawWrapString(g, pInfo.tishiString[logic.TiShi], 10, 80,
							WIDTH - 10, HEIGHT - 40, 0xe4ffc5);
				}
				int shu = 100 * (count[0] - 1);
				shu = shu / num;
				g.drawString("数据载入中" + shu + "%", WIDTH_H, HEIGHT - 45, 33);
				g.drawImage(image[i_logo][4], WIDTH_H, HEIGHT - 40, 17);

				drawLineZnnLoad(WIDTH_H - 65, HEIGHT - 30,
						(count[0] - 1) * 128 / num, new int[] { 0xd85d00,
								0xff9812, 0xd85d00, 0xff731f });
			}
	}

	/**
	 * Draws a 7-pixel-tall bar as four bands of 1, 2, 2 and 2 rows; color must have four entries.
	 */
	private void drawLineZnnLoad(int x, int y, int line_width, int[] color) {
		g.setColor(color[0]);
		g.fillRect(x, y, line_width, 1);
		g.setColor(color[1]);
		g.fillRect(x, y + 1, line_width, 2);
		g.setColor(color[2]);
		g.fillRect(x, y + 3, line_width, 2);
		g.setColor(color[3]);
		g.fillRect(x, y + 5, line_width, 2);

	}

	/**
	 * Enemy HP bar, 9 pixels tall, made of four bands of 2, 2, 3 and 2 rows.
	 */
	private void drawLineEnemy(int x, int y, int line_width, int[] color) {
		g.setColor(color[0]);
		g.fillRect(x, y, line_width, 2);
		g.setColor(color[1]);
		g.fillRect(x, y + 2, line_width, 2);
		g.setColor(color[2]);
		g.fillRect(x, y + 4, line_width, 3);
		g.setColor(color[3]);
		g.fillRect(x, y + 7, line_width, 2);
	}

	/**
	 * Player bar, 11 pixels tall, made of bands of 2, 3, 4 and 2 rows. When logic.tech_id is 3, 4
	 * or 6 and y equals the matching row (272, 285 or 298), a 77x13 outline is drawn on even
	 * count[0] frames, which makes it blink.
	 */
	private void drawLineZnn(int x, int y, int line_width, int[] color) {
		g.setColor(color[0]);
		g.fillRect(x, y, line_width, 2);
		g.setColor(color[1]);
		g.fillRect(x, y + 2, line_width, 3);
		g.setColor(color[2]);
		g.fillRect(x, y + 5, line_width, 4);
		g.setColor(color[3]);
		g.fillRect(x, y + 9, line_width, 2);

		g.setColor(0xff95);
		if (logic.tech_id == 3 && (y == 272) && (count[0] % 2 == 0)) {
			g.drawRect(x - 1, y - 1, 77, 13);
		}
		if (logic.tech_id == 4 && (y == 285) && (count[0] % 2 == 0)) {
			g.drawRect(x - 1, y - 1, 77, 13);
		}
		if (logic.tech_id == 6 && (y == 298) && (count[0] % 2 == 0)) {
			g.drawRect(x - 1, y - 1, 77, 13);
		}

	}

	/*******************************************************/
	public void menuDataToPaint(int menuId, int select) {
		// Releases the six splash images the first time a menu is painted so their memory can be
		// reclaimed. The check on slot 0 makes this a one-time step.
		if (startImg[0] != null) {
			startImg[0] = null;
			startImg[1] = null;
			startImg[2] = null;
			startImg[3] = null;
			startImg[4] = null;
			startImg[5] = null;
		}

		if (g != null) {
			// The main menu uses title style 1 and the list uses style 0. Other menus use style 2
			// with title index menuId + 1 into drawBackground's id table.
			if (menuId == MAIN_MENU) {
				drawBackground(1, 117, -1, 0, 0);
			} else if (menuId == LIST_MENU) {
				drawBackground(0, 117, -1, 0, 0);
			} else
				drawBackground(2, menuId + 1, -1, 0, 0);
			// ---------------------------------------------------------------------------

			switch (menuId) {
			case MAIN_MENU:

				if (backImg != null)
					backImg = null;
				// page_dir 1 moves all seven buttons up 5 px per frame, and page_dir 2 moves them
				// down. A button that passes the top (y <= 30) wraps to 275, and one that passes
				// the bottom (y >= 310) wraps to 65. Example: a button at 65 moving up reaches 30
				// on the seventh step and wraps to 275, the slot below the last one.
				if (logic.page_dir == 1) {
					menuScrollUp -= 5;
					for (int i = 0; i < button_name.length; i++) {
						O_e[i] -= 5;
						if (O_e[i] <= 30)
							O_e[i] = 275;
					}
					if (menuScrollUp <= -35) {
						menuScrollUp = 0;
						logic.page_dir = 0;
					}
				} else if (logic.page_dir == 2) {
					logic.page_scroll += 5;
					for (int i = 0; i < button_name.length; i++) {
						O_e[i] += 5;
						if (O_e[i] >= 310)
							O_e[i] = 65;
					}
					if (logic.page_scroll >= 35) {
						logic.page_scroll = 0;
						logic.page_dir = 0;
					}
				}
				// The arrow phase flips once every six counts, giving a slow blink.
				if (count[0] % 6 == 0)
					arrowPhase = arrowPhase == 1 ? 0 : 1;
				drawImageA(13, 13, WIDTH >> 1, 90, Graphics.BOTTOM | Graphics.HCENTER, 0);
				g.setColor(0xffffff);

				// Clips to x 197..442 and y 93..272 so buttons that are scrolling in or out are
				// cut off at the edges of the menu window.
				g.setClip(197, 93, 246, 180);
				for (int i = 0; i < button_name.length; i++) {
					drawImageA(13, 10, WIDTH >> 1, O_e[i], Graphics.HCENTER | Graphics.TOP, 0);
				}
				// Word frame in group 14 for each button, in button_name order.
				int[] wd = { 50, 48, 55, 53, 45, 54, 51 };
				for (int i = 0; i < button_name.length; i++) {
					if (i != 5)
						drawImageA(14, wd[i], WIDTH >> 1, O_e[i] + 5, Graphics.HCENTER
								| Graphics.TOP, 0);
					else
						drawImageA(14, wd[i], WIDTH >> 1, O_e[i] + 5, Graphics.HCENTER
								| Graphics.TOP, 0);

				}

				// Clears the clip again so the lower arrow and moreGame are not cut off.
				g.setClip(0, 0, WIDTH, HEIGHT);
				drawImageA(13, 13, WIDTH >> 1, 300, Graphics.BOTTOM | Graphics.HCENTER, 1);
				g.drawImage(moreGame, WIDTH >> 1, HEIGHT, Graphics.HCENTER
						| Graphics.BOTTOM);

				break;
			case OPTION_MENU: {
				g.setColor(0x00d7ff);
				String[] str = new String[3];
				str[0] = "关";
				str[1] = "小";
				str[2] = "大";

				// soundLevel indexes str, so it must be 0, 1 or 2.
				g.drawString("声音：" + str[logic.soundLevel], WIDTH_H, 100, 17);
				g.setColor(0xffffff);

				g.drawString("左右拖动调节音量", WIDTH_H, 175, 17);
				drawButton("", "cancel");
				break;
			}
			case HELP_MENU: {
				g.setColor(0x00d7ff);

				g.drawString(pInfo.help_word[logic.help_c][0], WIDTH_H, 64, 17);
				drawWrapString(g, pInfo.help_word[logic.help_c][1], 212, 100,
						210, 0, 0xe4ffc5);
				// Pages are shown 1-based: help_c 0 of help_max 2 reads as "1/3".
				g.drawString(logic.help_c + 1 + "/" + (logic.help_max + 1),
						WIDTH_H, HEIGHT - 20, 33);

				if (count[0] % 5 == 0)
					arrowPhase = arrowPhase == 1 ? 0 : 1;
				// 箭头的闪动偏移
				int[] offset = { 3, 0 };
				drawImageA(13, 27, WIDTH_H + 20 + offset[arrowPhase], HEIGHT - 20,
						Graphics.LEFT | Graphics.BOTTOM, 0);
				drawImageA(13, 27, WIDTH_H - 20 - offset[arrowPhase], HEIGHT - 20,
						Graphics.RIGHT | Graphics.BOTTOM, 2);
				drawImageA(13, 27, WIDTH - offset[arrowPhase], HEIGHT_H, 10, 0);
				drawImageA(13, 27, offset[arrowPhase], HEIGHT_H, 6, 2);
				drawButton("", "cancel");

				break;
			}
			case ABOUT_MENU: {
				g.setColor(0x00d7ff);

				g.drawString(pInfo.about_word[logic.about_c][0], WIDTH_H, 64,
						17);
				drawWrapString(g, pInfo.about_word[logic.about_c][1], 212, 100,
						210, 0, 0xe4ffc5);
				g.drawString(logic.about_c + 1 + "/" + (logic.about_max + 1),
						WIDTH_H, HEIGHT - 20, 33);

				if (count[0] % 5 == 0)
					arrowPhase = arrowPhase == 1 ? 0 : 1;
				int[] offset = { 3, 0 };
				drawImageA(13, 27, WIDTH_H + 20 + offset[arrowPhase], HEIGHT - 20,
						Graphics.LEFT | Graphics.BOTTOM, 0);
				drawImageA(13, 27, WIDTH_H - 20 - offset[arrowPhase], HEIGHT - 20,
						Graphics.RIGHT | Graphics.BOTTOM, 2);
				drawImageA(13, 27, WIDTH - offset[arrowPhase], HEIGHT_H, 10, 0);
				drawImageA(13, 27, offset[arrowPhase], HEIGHT_H, 6, 2);
				drawButton("", "cancel");
				break;
			}
			// count[14] grows by one per frame up to 10 and reveals one ranking row per frame.
			// When it reaches 10, logic.canRoll is set so the list can be scrolled. A stored rank
			// of 0 shows the unfinished text; any other value indexes str.
			case LIST_MENU: {

				String[] str = { "", "古之恶来", "大将军", "骠骑将军", "辅国将军", "偏将", "都尉",
						"百夫长", "什长", "", "" };

				drawImageA(19, 21, WIDTH_H, 30, Graphics.HCENTER | Graphics.VCENTER, 0);
				drawImageA(19, 1, WIDTH_H, 30, Graphics.HCENTER | Graphics.VCENTER, 0);
				int[] fontColor = { 0x00d7ff, 0xe241ff };
				final int x = 180;
				final int y = 50;
				g.setColor(fontColor[0]);
				g.drawString(pInfo.WeName[logic.list_wc], x, y,
						Graphics.TOP | Graphics.LEFT);
				g.setColor(fontColor[1]);
				g.drawString("战役排行", 380, y, Graphics.TOP | Graphics.LEFT);

				g.setColor(0xe4ffc5);

				int rowHeight = 24;
				int tempY = 90;
				for (int i = 0; i < count[14]; i++) {
					g.drawString(toll_name[i], x, rowHeight * i + tempY, Graphics.TOP
							| Graphics.LEFT);
					int rankIndex = logic.rms_score[logic.list_wc][i];
					if (rankIndex == 0) {
						g.drawString("未完成", 380, rowHeight * i + tempY, Graphics.TOP
								| Graphics.LEFT);
					} else
						g.drawString(str[rankIndex], 380, rowHeight * i + tempY, Graphics.TOP
								| Graphics.LEFT);
				}
				// count[14] stops at 10, so this only grows until every row is shown.
				if (count[14] < 10) {
					count[14]++;
					if (count[14] == 10)
						logic.canRoll = true;
				}
				g.setClip(0, 0, WIDTH, HEIGHT);
				if (count[0] % 5 == 0)
					arrowPhase = arrowPhase == 1 ? 0 : 1;

				int[] offset = { 2, 0 };
				drawImageA(13, 27, WIDTH - offset[arrowPhase], HEIGHT_H, 10, 0);
				drawImageA(13, 27, offset[arrowPhase], HEIGHT_H, 6, 2);

				drawButton("", "return");
				break;
			}
			}
		}
	}

	/*******************************************************/

	public void lossDataToPaint(int o_Fase) {
		// Defeat screen: two mirrored halves of frame 44 around the centre, with the two text
		// lines placed above.
		drawBackground(0, -1, -1, 0, 0);
		drawImageA(19, 21, WIDTH_H, 40, Graphics.HCENTER | Graphics.VCENTER, 0);
		drawImageA(19, 2, WIDTH_H, 40, Graphics.HCENTER | Graphics.VCENTER, 0);
		drawImageA(13, 44, WIDTH_H, HEIGHT_H - 30, 10, 0);
		drawImageA(13, 44, WIDTH_H, HEIGHT_H - 30, 6, 2);
		g.setColor(0xe4ffc5);
		g.drawString("胜败乃兵家常事", WIDTH_H, HEIGHT_H - 24, Graphics.HCENTER
				| Graphics.BOTTOM);
		g.drawString("请将军重新来过", WIDTH_H, HEIGHT_H, Graphics.HCENTER
				| Graphics.BOTTOM);
		drawButton("ok", "cancel");

	}

	/**
	 * Loads the i_fm pack and /data/back.png once each, then draws the vertical poem from
	 * win_string, starting at WIDTH - 45 and moving left.
	 */
	public void winDataToPaint() {
		if (g != null) {
			clearScreen();
			if (image[i_fm] == null) {
				imageCreateOf(i_fm);
			}
			if (backImg == null) {
				try {
					backImg = Image.createImage("/data/back.png");
				} catch (Exception e) {
				}
			}
			g.drawImage(backImg, 0, 0, Graphics.LEFT | Graphics.TOP);
			drawImageA(20, 0, 0, HEIGHT, Graphics.BOTTOM | Graphics.LEFT, 0);
			drawUprightString(g, win_string, WIDTH - 45, 0, WIDTH - 45,
					HEIGHT - 50, 0xffffff);
			g.setColor(word_color);
			// Anchor 40 is BOTTOM|RIGHT, so the skip prompt sits in the lower-right corner.
			drawColorString("点击屏幕跳过", WIDTH, HEIGHT - 5, new int[] { 0, 0xFDC800 },
					40);
		}
	}

	/**
	 * Per stat row, logic.scoreopen selects what is shown. 1 shows count[13], 2 shows count[row +
	 * 8], and any other value shows only the label. Row 3 gets a percent sign. Example: row 2 with
	 * scoreopen 2 shows count[10].
	 */
	public void scoreDataToPaint(int o_Fase, int verdict) {

		drawBackground(3, 0, 2, 10, 210);
		g.setColor(0xffea03);
		drawButtonimage(WIDTH_H, 25, 0, "关卡评价");

		int[] pos = { 80, 105, 130, 155, 180 };
		String[] str = { "敌兵击破", "武将击破", "最高连击", "伤血量", "神秘之书" };

		g.setColor(0x2DFFDE);

		if (count[7] == 0) {
			for (int statRow = 0; statRow < str.length; statRow++) {
				g.drawString(str[statRow], 240, pos[statRow] + 3, 68);
				drawImageA(13, 37, WIDTH_H, pos[statRow] + 2, 17, 0);

				if (logic.scoreopen[statRow] == 1) {
					if (statRow == 3) {
						g.drawString(count[13] + "%", 340, pos[statRow] + 3, 68);
					} else
						g.drawString(count[13] + "", 340, pos[statRow] + 3, 68);
				} else if (logic.scoreopen[statRow] == 2) {
					if (statRow == 3) {
						g.drawString(count[statRow + 8] + "%", 340, pos[statRow] + 3,
								68);
					} else
						g.drawString(count[statRow + 8] + "", 340, pos[statRow] + 3,
								68);
				}
			}
		} else {
			// In the second layout, rows 1 to 3 show labels 0 to 2, and their values come from
			// count[8] to count[10] or count[13]. Any runtime error is logged and ends the loop.
			if (count[7] == 1) {
				for (int statRow = 1; statRow < 4; statRow++) {
					try {
						g.drawString(str[statRow - 1], 240, pos[statRow] - 4, 68);
						drawImageA(13, 37, WIDTH_H, pos[statRow], 17, 0);

						if (logic.scoreopen[statRow - 1] == 1) {
							g.drawString(count[13] + "", 340, pos[statRow] - 4, 68);
						} else if (logic.scoreopen[statRow - 1] == 2) {
							g.drawString(count[statRow + 7] + "", 340, pos[statRow] - 4,
									68);
						}
					} catch (RuntimeException r) {
						System.out.println("count.length==" + count.length
								+ " score==7");
						r.printStackTrace();
						break;
					}
				}

			}
		}
		if (logic.score_idx) {
			// verdictFrames counts frames since score_idx was set. The first four frames draw a white strip,
			// and the verdict appears from the fifth frame on. Clearing score_idx resets verdictFrames, so
			// the strip plays again next time.
			verdictFrames++;

			if (verdictFrames > 4) {
				drawpingjia(verdict);// 画评语
			} else {
				g.setColor(0xffffff);
				g.fillRect(0, 275, WIDTH, 4);
			}

		} else {
			int[] color = new int[2];

			color[1] = 0xe4ffc5;
			if (count[0] % 4 <= 1)
				color[0] = 0xffffff;
			drawColorString("点击屏幕继续", WIDTH_H, 300, color,
					Graphics.HCENTER | Graphics.BOTTOM);
			verdictFrames = 0;

		}
		drawButton("ok", "");
	}

	/**
	 * verdict 1 to 9 picks one or two group-19 frames drawn at y 280, followed by the text
	 * pingjia[verdict]. Verdict 0 draws nothing.
	 */
	public void drawpingjia(int verdict) {

		if (verdict != 0) {
			switch (verdict) {
			case 1:
				drawImageA(19, 4, WIDTH_H, 280, Graphics.HCENTER | Graphics.VCENTER, 0);
				break;
			case 2:
				drawImageA(19, 5, WIDTH_H, 280, Graphics.HCENTER | Graphics.VCENTER, 0);
				break;
			case 3:
				drawImageA(19, 11, WIDTH_H, 280, Graphics.RIGHT | Graphics.VCENTER, 0);
				drawImageA(19, 12, WIDTH_H, 280, Graphics.LEFT | Graphics.VCENTER, 0);
				break;
			case 4:
				drawImageA(19, 10, WIDTH_H, 280, Graphics.RIGHT | Graphics.VCENTER, 0);
				drawImageA(19, 12, WIDTH_H, 280, Graphics.LEFT | Graphics.VCENTER, 0);
				break;
			case 5:
				drawImageA(19, 6, WIDTH_H, 280, Graphics.HCENTER | Graphics.VCENTER, 0);
				break;
			case 6:
				drawImageA(19, 3, WIDTH_H, 280, Graphics.HCENTER | Graphics.VCENTER, 0);
				break;
			case 7:
				drawImageA(19, 9, WIDTH_H + 5, 280, Graphics.RIGHT | Graphics.VCENTER, 0);
				drawImageA(19, 8, WIDTH_H + 5, 280, Graphics.LEFT | Graphics.VCENTER, 0);
				break;
			case 8:
				drawImageA(19, 7, WIDTH_H, 280, Graphics.RIGHT | Graphics.VCENTER, 0);
				drawImageA(19, 8, WIDTH_H, 280, Graphics.LEFT | Graphics.VCENTER, 0);
				break;
			case 9:
				drawImageA(19, 12, WIDTH_H, 280, Graphics.HCENTER | Graphics.VCENTER, 0);
				break;

			}

			g.setColor(0xe241ff);
			g.drawString(pInfo.pingjia[verdict], 220, 220, 20);
		}
	}












	// 暂停界面 左边显示数据
	public void pauseLeftDataToPaint(int sele_button) {
		// sele_button is an absolute button id; subtracting PAUSE_CONTINUE_BUTTON gives the row.
		// Rows are 42 px apart from y 70. Only the text colour marks the selected row (yellow
		// instead of pale green).
		drawBackground(0, -1, -1, 0, 0);

		drawImageA(13, 13, WIDTH >> 1, 50, 33, 0);

		for (int i = 0; i < pauseWord.length; i++) {
			if (i == (sele_button - logic.PAUSE_CONTINUE_BUTTON)) {
				drawImageC(13, 0, WIDTH_H, i * 42 + 70, 17, 0, 20);
				g.setColor(0xffea03);
				g.drawString(pauseWord[i], WIDTH_H, i * 42 + 95, 0x41);
			} else {
				g.setColor(0xe4ffc5);
				drawImageC(13, 0, WIDTH_H, i * 42 + 70, 17, 0, 20);
				g.drawString(pauseWord[i], WIDTH_H, i * 42 + 95, 0x41);
			}
		}
		drawImageA(13, 13, WIDTH >> 1, 270, 33, 1);

		// Both labels are non-empty, so both corner buttons are drawn.
		drawButton("ok","cen");

		g.drawImage(moreGame, WIDTH >> 1, HEIGHT, 33);
	}

	/**
	 * 绘制数字
	 * */

	public void drawNumber(int num, int x, int y, int flag) {
		// Draws up to four digits right to left, with the ones digit at x and each higher digit 7
		// px further left. flag 0 uses group-14 frames 0-9 and any other flag uses 10-19. Leading
		// zeros are dropped. Example: 305 gives d 5, c 0, b 3, a 0, so 5 is drawn at x, 0 at x-7
		// and 3 at x-14. Frames run 0 to 9, so num is expected to stay below 10000.
		if (num == 0) {
			int digitBase;
			if (flag == 0) {
				digitBase = 0;
			} else {
				digitBase = 10;
			}
			drawImageA(14, digitBase + num, x, y, 36, 0);
			return;
		} else {

			int d = num % 10;
			int c = (num % 100 - d) / 10;
			int b = (num % 1000 - (c * 10 + d)) / 100;
			int a = (num) / 1000;

			int digitBase;
			if (flag == 0) {
				digitBase = 0;
			} else {
				digitBase = 10;
			}
			if (a == 0) {
				if (b == 0) {
					if (c == 0) {
						drawImageA(14, digitBase + d, x, y, 36, 0);
					} else {
						drawImageA(14, digitBase + d, x, y, 36, 0);
						drawImageA(14, digitBase + c, x - 7, y, 36, 0);
					}
				} else {
					drawImageA(14, digitBase + d, x, y, 36, 0);
					drawImageA(14, digitBase + c, x - 7, y, 36, 0);
					drawImageA(14, digitBase + b, x - 14, y, 36, 0);
				}
			} else {
				drawImageA(14, digitBase + d, x, y, 36, 0);
				drawImageA(14, digitBase + c, x - 7, y, 36, 0);
				drawImageA(14, digitBase + b, x - 14, y, 36, 0);
				drawImageA(14, digitBase + a, x - 21, y, 36, 0);
			}
		}
	}

	// 暂停界面 右边显示数据
	public void pauseRightDataToPaint(int flag) {
		// Shows one button per entry from 0 to logic.state_sele_mx, so that value may be at most 3
		// (name has four entries). The tip index logic.TiShi is used without the sign check that
		// loadDataToPaint makes.
		drawBackground(0, -1, -1, 10, 180);

		int x = 200;
		drawImageA(13, 61, 223, 25, 20, 0);
		g.setColor(0x2dffde);
		g.drawString("典韦", 224, 80, 20);

		drawNumber(logic.rms_npc[0][1], 232, 123, 0);
		g.drawString("级", 242, 104, 20);

		g.setColor(0xe4ffc5);
		String name[] = { "武器升级", "人物属性", "物品收集", "短信商店" };

		for (int i = 0; i <= logic.state_sele_mx; i++) {
			drawButtonimage(350, i * 36 + 30, 0, name[i]);
		}

		g.drawString("友情提示：", 150, 222, 20);

		drawWrapString(g, pInfo.tishiString[logic.TiShi],
				x, 250, WIDTH-400, HEIGHT - 15, 0xe4ffc5);

		drawButton("ok","cancel");
	}

	/**
	 * Installs the caller's array as count; drawing here then reads the caller's live values.
	 * Indexes up to 15 are read, so the array needs at least 16 entries before the score and
	 * ranking screens are painted.
	 */
	public void setCountTotal(int count[]) {
		this.count = count;
	}
	/**
	 * A frame >= 0 is looked up in Info.act to get the action id; a negative frame is the action
	 * id itself, so -3 means action 3. If the lookup throws, the error is printed and action 0 is
	 * drawn. Each part row gives group, flip flag, x offset, y offset and module.
	 */
	private void drawOneal(int style, int group, int dir, int x, int y,
			int act_no, int frame) {
		int act = 0;
		if (frame >= 0) {
			try {
				act = Info.act[style][act_no][frame][0];

			} catch (Exception e) {
				System.out.println("drawOneal==" + e + " style==" + style);
			}
		} else {
			act = -frame;
		}

		for (int i = 0; i < Info.frames[style][act].length; i++) {
			int team = Info.frames[style][act][i][0];
			int pic = Info.frames[style][act][i][4];
			// DIR[dir][2] is -1 or 1. With dir 0, an offset of 10 draws at x + 10, and with dir 1
			// it draws at x - 10, so the parts mirror around x.
			int px = x - Info.frames[style][act][i][2] * DIR[dir][2];
			int py = y + Info.frames[style][act][i][3];
			int anchor = F_flag2[dir][Info.frames[style][act][i][1]];
			int mirror = F_flag[Info.frames[style][act][i][1]];
			// DIR[dir][0] is 0 or 2. XOR with 2 swaps 0 and 2 and swaps 1 and 3, turning each
			// part's own transform into its horizontal mirror.
			drawImageA(team, pic, px, py, anchor, DIR[dir][0] ^ mirror);
		}
	}

	/**
	 * Draws module s_id of group g_id from the group's single sheet. The module row is [x, y, w,
	 * h] and flag is the drawRegion transform. The group must already be loaded, or image[g_id] is
	 * null.
	 */
	protected void drawImageA(int g_id, int s_id, int x, int y, int anchor,
			int flag) {
		g.drawRegion(image[g_id][0], Info.modules[g_id][s_id][0],
				Info.modules[g_id][s_id][1], Info.modules[g_id][s_id][2],
				Info.modules[g_id][s_id][3], flag, x, y, anchor);
	}

	/**
	 * Stretches a module vertically. With q = h / 4, it draws the top half, num copies of the
	 * middle half, then the bottom half, each 2q tall. Example: h 40 (q 10), num 2 and a VCENTER
	 * anchor place pieces centred at y-30, y-10, y+10 and y+30, giving one seamless 80 px frame,
	 * twice the original height.
	 */
	protected void drawImageA1(int g_id, int s_id, int x, int y, int anchor,
			int flag, int num) {
		int height = Info.modules[g_id][s_id][3] / 4;

		g.drawRegion(image[g_id][0], Info.modules[g_id][s_id][0],
				Info.modules[g_id][s_id][1], Info.modules[g_id][s_id][2],
				height * 2, flag, x, y - (num + 1) * height, anchor);

		for (int i = 0; i < num; i++) {
			g.drawRegion(image[g_id][0], Info.modules[g_id][s_id][0],
					Info.modules[g_id][s_id][1] + height,
					Info.modules[g_id][s_id][2], height * 2, flag,
					x,
					y - (num + 1) * height + (i + 1) * 2 * height,
					anchor);
		}
		g.drawRegion(image[g_id][0], Info.modules[g_id][s_id][0],
				Info.modules[g_id][s_id][1] + height * 2,
				Info.modules[g_id][s_id][2], height * 2, flag, x,
				y + (num + 1) * height, anchor);

	}

	/**
	 * Stretches a module horizontally by l px. The middle third is drawn at x, the left half is
	 * shifted left by l/2 + w/4, and the right half is shifted right by the same amount. Example:
	 * w 120, l 20, HCENTER gives pieces from x-70 to x-10, x-20 to x+20 and x+10 to x+70, 140 px
	 * in total. If l is over w/3, the module is drawn unstretched.
	 */
	protected void drawImageC(int g_id, int s_id, int x, int y, int anchor,
			int flag, int l) {
		int length;
		
		if(l > Info.modules[g_id][s_id][2] / 3){
			length = 0;
		}else{
			length = l;
		}
		
		int tx[] = { Info.modules[g_id][s_id][0] + Info.modules[g_id][s_id][2] / 3,
			Info.modules[g_id][s_id][0], Info.modules[g_id][s_id][0] + Info.modules[g_id][s_id][2] / 2};
		int tw[] = { Info.modules[g_id][s_id][2] / 3, Info.modules[g_id][s_id][2] / 2,
				Info.modules[g_id][s_id][2] / 2};
		int tl[] = { 0,-(length / 2 + Info.modules[g_id][s_id][2] / 4), length / 2 + Info.modules[g_id][s_id][2] / 4};
		for (int i = 0; i < 3; i++) {

			g.drawRegion(image[g_id][0], tx[i], Info.modules[g_id][s_id][1],
					tw[i], Info.modules[g_id][s_id][3], flag, x + tl[i], y, anchor);
			
		}

	}
	protected void drawImageB(int g_id, int s_id, int x, int y, int anchor, int flag){
		
	}
	// 清屏..
	public void clearScreen() {
		g.setColor(0);
		g.fillRect(0, 0, WIDTH, HEIGHT);
	}

	/**
	 * Starts run() on a new thread; the constructor calls this once, as its last step.
	 */
	public void gameStart() {

		new Thread(this).start();

	}

	/*
	 * 返回当前时间
	 */

	protected long getTime() {
		return System.currentTimeMillis();
	}

	/**
	 * When the canvas is hidden in any state except logo, load, mission or voice confirmation, the
	 * current state is saved in _orgGameState, the game switches to GAME_MISSION and sound stops.
	 * keycount is cleared on every hide so a key held at that moment is not remembered.
	 */
	public void hideNotify() {
		if ((logic.gameState != logic.GAME_LOGO)
				&& (logic.gameState != logic.GAME_LOAD)
				&& logic.gameState != logic.GAME_MISSION
				&& logic.gameState != logic.GAME_AFFIRM_VOICE) {
			logic._orgGameState = logic.gameState;
			logic.gameState = logic.GAME_MISSION;
			logic.soundStop();
		}
		logic.keycount = 0;
	}

	public void showNotify() {
	}

	/**
	 * Reloads the weapon sprite group (index 1) from one of five packs; sele must be 0 to 4, and
	 * repeated calls with the same sele do nothing. The pack layout is the same as in
	 * loadGroupImage. jiluimg is updated before loading, so a failed read is not retried for the
	 * same sele.
	 */
	public void Colorbian(int sele) {
		String imgname[] = { "zhuque.znn", "baihu.znn", "xuanwu.znn",
				"qinglong.znn", "mieshi.znn" };

		if (sele != jiluimg) {
			jiluimg = sele;

			try {
				InputStream in = AndroidUtil.getResourceAsStream("/data/"+imgname[sele]);
				int temp[] = new int[2];
				byte b[] = new byte[4];
				int rom_size = 0;

				new DataInputStream(in).readFully(b);
				DataInputStream dis = new DataInputStream(
						new ByteArrayInputStream(b));
				rom_size = dis.readInt();
				temp[0] = rom_size;
				temp[1] = 4;
				b = null;
				Info.modules[1] = null;
				Info.modules[i_npc_WQ] = new short[temp[0]][temp[1]];

				// Each module row is four shorts, or 8 bytes, so 30 modules need a 240-byte table.
				b = new byte[temp[0] * 2 * 4];
				new DataInputStream(in).readFully(b);
				DataInputStream dis1 = new DataInputStream(
						new ByteArrayInputStream(b));
				for (int i = 0; i < temp[0]; i++) {
					for (int j = 0; j < Info.modules[i_npc_WQ][i].length; j++) {
						Info.modules[i_npc_WQ][i][j] = dis1.readShort();
					}
				}
				b = null;
				b = new byte[4];
				new DataInputStream(in).readFully(b);
				DataInputStream dis2 = new DataInputStream(
						new ByteArrayInputStream(b));
				int img_len = dis2.readInt();
				b = null;
				b = new byte[img_len];
				new DataInputStream(in).readFully(b);
				in.close();
				Image temp1 = Image.createImage(b, 0, b.length);

				// imageIsFull is not changed here, so imageCreateOf still treats the group by its
				// earlier flag.
				image[i_npc_WQ] = new Image[1];
				image[i_npc_WQ][0] = temp1;

			} catch (IOException e) {
			}
		}
	}

	/**
	 * Must run before anything indexes image or imageIsFull; the constructor calls it first.
	 */
	private void imageResourceInitialization(){
		image = new Image[i_len][];
		imageIsFull = new boolean[i_len];
	}
	/**
	 * Loads a group at most once, guarded by imageIsFull. Groups 17 (logo) and 18 (dt) are
	 * multi-image packs read by createMapImage, and loading 18 also makes logic read its map data.
	 * The flag is set even if the loader failed, so the group is reloaded only after clearBuffData
	 * or clearMapData clears the flag.
	 */
	public void imageCreateOf(int index) {
		if (!imageIsFull[index]) {
			image[index] = null;
			if (index == i_logo || index == i_dt) {
				image[index] = createMapImage("/data/" + index + ".png");
				if (index == i_dt) {
					logic.readXmap();
				}
			} else {
				loadGroupImage(index);
			}
			imageIsFull[index] = true;
		}
	}
	/**
	 * The pack holds a count n, then n 4-byte lengths, then all image bytes back to back; each
	 * slice is decoded in order. Example: lengths {100, 250} read 350 bytes, and img[0] uses bytes
	 * 0-99 and img[1] bytes 100-349. On an IOException it logs the name and returns whatever array
	 * exists, possibly null or partly filled.
	 */
	public Image[] createMapImage(String name) {
		Image img[] = null;
		try {
			Image temp;
			int len[], start = 0, totalLen = 0;
			InputStream in = AndroidUtil.getResourceAsStream(name);
			byte b[] = new byte[4];
			new DataInputStream(in).readFully(b);
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
					b));
			int rom_size = dis.readInt();
			
			img = new Image[rom_size];
			len = new int[rom_size];
			b = null;
			b = new byte[rom_size * 4];

			new DataInputStream(in).readFully(b);
			DataInputStream dis1 = new DataInputStream(
					new ByteArrayInputStream(b));
			for (int i = 0; i < len.length; i++) {
				len[i] = dis1.readInt();
				totalLen += len[i];
			}
			b = null;
			b = new byte[totalLen];
			new DataInputStream(in).readFully(b);
			in.close();
			for (int i = 0; i < len.length; i++) {
				temp = Image.createImage(b, start, len[i]);
				img[i] = temp;
				start += len[i];
			}
			b = null;

			return img;
		} catch (java.io.IOException e) {
			System.out.println("createMapImage  name=" + name);
		}
		return img;
	}

	/**
	 * Builds an off-screen image the size of room[sect_no], fills it with black and stamps the
	 * layer-0 tiles from the map pack at their x, y. runDrawNormal then draws this one image
	 * instead of every tile. The map pack in image[11] must already be loaded by createMap.
	 */
	public void getBackground() {
		back = null;
		back = Image.createImage(pInfo.room[logic.sect_no][0],
				pInfo.room[logic.sect_no][1]);
		Graphics bg = back.getGraphics();
		bg.setColor(0);
		bg.fillRect(0, 0, back.getWidth(), back.getHeight());
		for (int i = 0; i < pInfo.raidmap[logic.sect_no][0].length; i++) {
			bg
					.drawImage(
							image[11][pInfo.raidmap[logic.sect_no][0][i][2]],
							pInfo.raidmap[logic.sect_no][0][i][0],
							pInfo.raidmap[logic.sect_no][0][i][1], 20);
		}
	}

	/**
	 * Reads /data/<index>.znn: a 4-byte count n, n module rows of four shorts each into
	 * Info.modules[index], then a 4-byte length and that many bytes of image data. These become
	 * the group's single sheet. Info.modules[index] is replaced before the image is read, so a
	 * read that fails partway leaves new modules with the old image.
	 */
	void loadGroupImage(int index) {
		try {
			Image temp;
			InputStream in = AndroidUtil.getResourceAsStream("/data/" + index + ".znn");
			int temp1[] = new int[2];
			byte b[] = new byte[4];
			int rom_size = 0;

			new DataInputStream(in).readFully(b);
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
					b));
			rom_size = dis.readInt();
			temp1[0] = rom_size;
			temp1[1] = 4;
			b = null;
			Info.modules[index] = new short[temp1[0]][temp1[1]];
			b = new byte[temp1[0] * 2 * 4];
			new DataInputStream(in).readFully(b);
			DataInputStream dis1 = new DataInputStream(
					new ByteArrayInputStream(b));
			for (int i = 0; i < temp1[0]; i++) {
				for (int j = 0; j < Info.modules[index][i].length; j++) {
					Info.modules[index][i][j] = dis1.readShort();
				}
			}
			b = null;
			b = new byte[4];
			new DataInputStream(in).readFully(b);
			DataInputStream dis2 = new DataInputStream(
					new ByteArrayInputStream(b));
			int img_len = dis2.readInt();
			b = null;
			b = new byte[img_len];
			new DataInputStream(in).readFully(b);
			in.close();
			temp = Image.createImage(b, 0, b.length);
			image[index] = new Image[1];
			image[index][0] = temp;
		} catch (java.io.IOException e) {
		}
	}

	/**
	 * Clears a 44x32 black box that sits above (x, y), centred on x, then draws frame 70 and the
	 * portrait frame id with anchor 33 (BOTTOM|HCENTER).
	 */
	public void drawHeadImage(int id, int x, int y) {
		g.setColor(0);
		g.fillRect(x - 22, y - 32, 44, 32);

		drawImageA(13, 70, x, y - 1, 33, 0);
		drawImageA(13, id, x, y - 5, 33, 0);

	}

	/**
	 * selectedFlag 0 and 1 choose between two backing frames; any other value draws only the label
	 * frame.
	 */
	public void xunxiangO_O(int x, int y, int labelFrame, int selectedFlag) {
		if (selectedFlag == 0) {
			drawImageA(13, 38, x, y, 3, 0);
		} else if (selectedFlag == 1) {
			drawImageA(13, 39, x, y, 3, 0);
		}
		drawImageA(14, labelFrame, x, y, 3, 0);
	}

	// 选择关卡界面 -- 数据传递
	public void selectBattleTollDataToPaint(int sele_toll) {
		// The buttons show str_temp[1] to str_temp[BUTTONKS + 1], so logic.BUTTONKS may be at most
		// 3.
		drawBackground(2, 8, -1, 0, 0);

		String str_temp[] = { "战前准备", "战役情报", "武器更换", "武器升级", "进入战役" };
		g.setColor(0xd7ff);
		g.setFont(font);
		if (logic.battleState == logic.BATTLEMN) {
			int x = 200;
			int y = 85;
			drawImageA(13, 61, x, y, 20, 0);
			g.setColor(0x2dffde);
			g.drawString("典韦", x, 145, 20);
			g.drawString(logic.rms_npc[0][1] + "级", x, 180, 20);
			drawImageA(12, pInfo.WeID[logic.rms_npc[0][3]], x, 215, 20, 0);
			g.setColor(0x2dffde);
			g.drawString(pInfo.WeName[logic.rms_npc[0][3]], x, 265, 20);
			
			for(int i=0;i<=logic.BUTTONKS;i++){
				g.setColor(0xe4ffc5);
				drawButtonimage(WIDTH_H + 40, i * 40 + 100, 0,  str_temp[i+1]);
			}
		}
		drawButton("","cancel");
		
	}

	public void clearBackground() {
		back = null;
		freeMemory();
	}
	
	/**
	 * Layer order matters, because each step covers the earlier ones: map and actors, direction
	 * pointers, enemy bar, player HUD, curtain, dialog, then titles. A vibrant value from 1 to 13
	 * shakes the whole map by one offset pair, and down_black shifts it down.
	 */
	public void runBattleDataToPaint(int element[][], int vibrant, int bx, int by, boolean canMoveSect,int tips_STATE,int enemy_id,int dialog_id,int titleid,int down_black)
	{
		if(g==null){
			return ;
		}
		clearScreen();

		int x = 0, y = 0;

		if (vibrant >= 1 && vibrant <= 13) {
			
			y = vibrant_y[vibrant - 1];
			x = vibrant_x[vibrant - 1];
		}
		
		runDrawNormal(bx + x, by + down_black+y, element, logic.sect_no);

		if (canMoveSect) {
			drawDirPointer(count[0] / 2 % 4 + 1);
		}
		EnemyInterface(enemy_id);
		OnealInterface();

		drawCurtain(count[2]);
		
		if (dialog_id != -1) {
			drawDialogUI();
		}

		drawtitle(tips_STATE);
		
		g.setClip(0, 0, WIDTH, HEIGHT);
	}

	
	/**
	 * id -1 means no enemy panel. In the boss section during a battle with isdrawhp 1, enemy 0 is
	 * shown whatever id was passed. isBoss 0, 1 and 2 draw a frame with 1, 2 or 3 middle pieces,
	 * giving bar lengths of 54, 108 and 162.
	 */
	public void EnemyInterface(int id) {

		if (id == -1) {
			return;
		}
		if (logic.boss_sect == logic.sect_no) {
			if (logic.gameState == logic.GAME_RUN_BATTLE
					&& logic.isdrawhp == 1) {
				id = 0;
			}
		}

		int len = 0;
		int start = 0;

		drawImageA(13, logic.enemy[id].head, WIDTH - 3, viewY + 2,
				24, 0);

		if (logic.enemy[id].isBoss == 0) {
			drawImageA(13, 41, WIDTH - 50, viewY + 48, 40, 2);
			drawImageA(13, 8, WIDTH - 61, viewY + 46, 40, 0);
			drawImageA(13, 41, WIDTH - 115, viewY + 48, 40, 0);
			len = 54;
			start = 115;
		} else if (logic.enemy[id].isBoss == 1) {
			drawImageA(13, 41, WIDTH - 50, viewY + 48, 40, 2);
			drawImageA(13, 8, WIDTH - 61, viewY + 46, 40, 0);
			drawImageA(13, 8, WIDTH - 115, viewY + 46, 40, 0);
			drawImageA(13, 41, WIDTH - 169, viewY + 48, 40, 0);
			len = 108;
			start = 169;
		} else if (logic.enemy[id].isBoss == 2) {
			drawImageA(13, 41, WIDTH - 50, viewY + 48, 40, 2);
			drawImageA(13, 8, WIDTH - 61, viewY + 46, 40, 0);
			drawImageA(13, 8, WIDTH - 115, viewY + 46, 40, 0);
			drawImageA(13, 8, WIDTH - 169, viewY + 46, 40, 0);
			drawImageA(13, 41, WIDTH - 223, viewY + 48, 40, 0);
			len = 162;
			start = 223;
		}
		// A defeated enemy's portrait gets frame 26 blinking over it, on for 4 frames and off for
		// 4.
		if (logic.enemy[id].HP <= 0 && count[0] / 4 % 2 == 0) {
			drawImageA(13, 26, WIDTH - 6, viewY + 5,
					24, 0);

		}

		int red[] = { 0xcc120c, 0xf14420, 0xcc120c, 0xf22c31 };

		// The bar length is proportional to HP. Example: HP 50, maxHP 200, len 108 gives 27. barX
		// keeps the bar's right end fixed, so the bar shrinks from the left. Negative HP is
		// clamped to an empty bar.
		int barWidth = logic.enemy[id].HP * len / logic.enemy[id].maxHP;
		if (barWidth < 0) {
			barWidth = 0;
		}
		int barX = WIDTH - start + (len - barWidth);

		drawLineEnemy(barX, viewY + 34, barWidth, red);

		g.setColor(0xdab902);
		g.drawString(pInfo.npc_list_name[logic.enemy[id].name_id],
				WIDTH - 88, viewY + 31, 33);

		drawAttackNum();

	}
	










	


	
/**
 * The HP bar uses two palettes in turn when HP is below maxHP/10*3; for maxHP 250 the limit is 75.
 * The rage bar does the same when it is full. Each bar is 90 px at full value, for example HP 125
 * of 250 gives 45 px. The experience bar is rms_npc[0][0] * 90 / EXP_MAX.
 */
public void OnealInterface()
{
	g.drawImage(headBackImg, viewX-2+8, viewY+8, 20);
    drawNumber(logic.rms_npc[0][1], viewX +19 +24 + 8, viewY + 73+8, 1);
    drawNumber(count[3],viewX + 120 + 8, viewY + 68+8, 1);
    g.drawImage(image[18][17],viewX+0+8,viewY+0,20);
    int x=30*3,w=90;
    if(logic.oneal.HP<logic.oneal.maxHP/10*3)
    {
    	if(count[0]%4>=2)
    	{
    		drawLineZnn(viewX+x+8, viewY+14,logic.oneal.HP*w/logic.oneal.maxHP,new int[]{0xCC120C,0xF14420,0xCC120C,0xF22C31});
    	}
    	else 
    	{
    		drawLineZnn(viewX+x+8, viewY+14,logic.oneal.HP*w/logic.oneal.maxHP,new int[]{0xDF6966,0xF68972,0xDF6966,0xF77A7D});
    	}
    }
    else
    {
	    drawLineZnn(viewX+x+8, viewY+14,logic.oneal.HP*w/logic.oneal.maxHP,new int[]{0xCC120C,0xF14420,0xCC120C,0xF22C31});	 
    }
    if(logic.dander==logic.dander_mx)
    {
    	if(count[0]%4>=2)
	    {
	     drawLineZnn(viewX+x+8, viewY+27,logic.dander*w/logic.dander_mx,new int[]{0x1F21F1, 0x94A7B6,0x1F21F1, 0x2677F1});
	    }
	    else 
	    {
	    	drawLineZnn(viewX+x+8, viewY+27,logic.dander*w/logic.dander_mx,new int[]{0x696AF6, 0xCDCDFF,0x696AF6,0x6DA4F6});
	    }
    }
    else
    {
        drawLineZnn(viewX+x+8, viewY+27,logic.dander*w/logic.dander_mx,new int[]{0x1F21F1, 0x94A7B6,0x1F21F1, 0x2677F1});
    }

    drawLineZnn(viewX+x+8, viewY+40,logic.rms_npc[0][0]*w/logic.EXP_MAX,new int[]{0x14AC30,0x73EE9A,0x14AC30,0x31CE43});
    // Anchor 20+16 is 36 (BOTTOM|LEFT) and 20+20 is 40 (BOTTOM|RIGHT), so these images hang from
    // the bottom corners.
    g.drawImage(buttonImg[0],viewX+0+10,HEIGHT, 20+16);
    if(logic.gameState==logic.GAME_RUN_BATTLE)
    {
    	g.drawImage(buttonImg[4], WIDTH-90-5,HEIGHT-40, 20+20);
    	g.drawImage(buttonImg[3],WIDTH-90-30-2, HEIGHT,20+20);
    }
    g.drawImage(buttonImg[1],WIDTH, HEIGHT-45-50, 20+20);
    g.drawImage(buttonImg[2],WIDTH-60,HEIGHT-75, 20+20);
    g.drawImage(rockerH,WIDTH, HEIGHT-15, 20+20);
    if(logic.isOnTouch)
    {
    	 // Maps each stick coordinate c to 2c - c*760/640 + 120 (y uses 420/360 and 60). Example:
    	 // rockerBX 320 gives 640 - 380 + 120 = 380.
    	 int bx=logic.rockerBX+(logic.rockerBX-((logic.rockerBX*760/640)-120));
         int by=logic.rockerBY+((logic.rockerBY)-((logic.rockerBY*420/360)-60));

         int sx=logic.rockerSX+((logic.rockerSX)-((logic.rockerSX*760/640)-120));
         int sy=logic.rockerSY+((logic.rockerSY)-((logic.rockerSY*420/360)-60));
         g.drawImage(rockerB, bx, by, 3);
         g.drawImage(rockerS, sx, sy, 3);
   }
 }
	public void drawCurtain(int n) 
	{
		if(n==2){return;}
		
		// curtainHeight moves 4*n pixels per call while it differs from currsize, and always when n is -1.
		// It never drops below 0. n == 2 draws no curtain at all.
		if(curtainHeight!=logic.currsize&&curtainHeight>=0||n==-1)
		{
			curtainHeight+=n*4;
		}
		
		if (curtainHeight <= 0) {
			curtainHeight = 0;
		}

		g.setColor(0);
		g.fillRect(0, viewY-10, WIDTH, curtainHeight);
		g.fillRect(0, HEIGHT - curtainHeight, WIDTH, HEIGHT);
	}

	/**
	 * Shows logic.numgongji clamped to 9999 only while logic.aoc is set. First a single digit
	 * slides in for two frames. Then all digits are drawn right to left at 22 px steps with frames
	 * 67 and up; while attshan is set they blink with frames 56 and up. The tens digit is drawn
	 * for values of 10 or more, so a two-digit count never loses it.
	 */
	private void drawAttackNum() 
	{

		int num = logic.numgongji;
		
		if(num>9999){num=9999;}
		
		int t = num % 10;
		
		int t10 = ((num % 100) - t) / 10;
		
		int t100 = ((num % 1000) - (t10 * 10+t)) / 100;
		
		int t1000 = (num / 1000);
		
		if (logic.oneal.isSuper) {
			superShake = true;
		}
		
		int x = 280+124;
		
		if(logic.aoc)
		{
			if(logic.attnum)
			{
				if(lianji<40)
				{
					lianji+=20;
					drawImageA(14, t+56, x+lianji+135, viewY+2+60, 20, 0);
				}
				else
				{
					lianji=0;
					bigzinum=0;
					logic.attnum=false;
					bigzi=true;
				}
			}

			if(bigzi)
			{
				
				// The shake takes five frames with y offsets 0, -2, 0, 2, 0; the first three
				// frames also draw image[18][14] to [16].
				if(superShake)
				{
					if (superShakeStep < 3) {
						g.drawImage(image[18][14 + superShakeStep], WIDTH-15, viewY + 70, 3);
					}
					int[] y = { 0, -2, 0, 2, 0 };
					drawImageA(14, 77, WIDTH - 33, viewY + 60 + y[superShakeStep], 20, 0);
					superShakeStep++;
					if (superShakeStep > 4) {
						superShakeStep = 0;
						superShake = false;
					}
				}
				else
				{
					drawImageA(14, 77, WIDTH - 33, viewY + 60, 20, 0);
				}
				
				drawImageA(14, t+67, x+195,viewY+62,24, 0);
				if (logic.numgongji >= 10 || t100 != 0) {
		              drawImageA(14, t10+67, x+173,viewY+62,24, 0);
				}
				if (logic.numgongji >= 100) {
		              drawImageA(14, t100+67, x+151,viewY+62,24, 0);
				}
				if (logic.numgongji >= 1000) {
		              drawImageA(14, t1000+67, x+129,viewY+62,24, 0);
				}

				if (logic.attshan&&count[0]%4>=2 && logic.tt <= 16) {
					drawImageA(14, t+56, x+195,viewY+62,24, 0);
					if (logic.numgongji >= 10 || t100 != 0) {
			              drawImageA(14, t10+56, x+173,viewY+62,24, 0);	
					}
					if (logic.numgongji >= 100) {
			              drawImageA(14, t100+56, x+151,viewY+62,24, 0);
					}
					if (logic.numgongji >= 1000) {
			              drawImageA(14, t1000+56, x+129,viewY+62,24, 0);
					}
					drawImageA(14, 66, WIDTH - 33, viewY + 60, 20, 0);
				}
			}
		}
	}

	/**
	 * A lighter version of runBattleDataToPaint. It shakes only for vibrant 1 to 4 and does not
	 * clear the screen, draw pointers, curtain or dialog. The map is drawn for the sect_no passed
	 * in rather than logic.sect_no.
	 */
	public void runDuelDataToPaint(int[][] element, int vibrant, int bx, int by,
			boolean up_hp, int enemy_id, int titleid, int down_black,int sect_no) 
	{
		if (g != null) {
			int x = 0, y = 0;
			if (vibrant >= 1 && vibrant <= 4) {
				y = vibrant_y[vibrant - 1];
				x = vibrant_x[vibrant - 1];
			}
			runDrawNormal(bx + x, by + down_black + y, element,sect_no);
			 EnemyInterface(enemy_id);
			 OnealInterface();	
		drawtitle(titleid);
		g.setClip(0, 0, WIDTH, HEIGHT);
	}
}

	public void thanksDataToPaint() {

		if (g == null) {
			return;
		}
		clearScreen();
		g.setColor(word_color);
		g.setClip(0, 0, WIDTH, HEIGHT);
		g.drawString("恭喜通关",WIDTH_H,HEIGHT_H-48,17);
		g.drawString("敬请期待新品推出",WIDTH_H,HEIGHT_H-24,17);
		g.drawString("示例科技",WIDTH_H,HEIGHT_H,17);
		g.drawString("示例团队",WIDTH_H,HEIGHT_H+24,17);
		g.drawString("荣誉出品",WIDTH_H,HEIGHT_H+48,17);
		g.setClip(0, 0, WIDTH, HEIGHT);
		g.drawString("点击屏幕跳过",WIDTH_H,HEIGHT-30,33);
	}

	/**
	 * Frees the four logo images and tomLogo the first time it runs, so the logo pack must be
	 * loaded by then. It then draws the splash with a half-transparent black silhouette of it, and
	 * puts the yes and no labels in the bottom-left (anchor 36) and bottom-right (anchor 40)
	 * corners.
	 */
	public void affirmVoiceDataToPaint(int sele) 
	{
		clearScreen();
		if(image[17][0]!=null)
		{
		image[17][0]=null;
		image[17][1]=null;
		image[17][2]=null;
		image[17][3]=null;
		freeMemory();
		}
		if(tomLogo!=null)
		{
		tomLogo=null;}
		g.drawImage(startImg[0], WIDTH_H, HEIGHT_H, 3);
		g.drawImage(GetSilhouette(startImg[0],0x88000000), WIDTH_H, HEIGHT, 33);
		g.setColor(0xff0000);
		g.drawString("是否开启声音?", WIDTH_H, 90, 33);
		g.drawString("关闭声音可以使", WIDTH_H, HEIGHT-120, 33);
		g.drawString("游戏运行更加流畅", WIDTH_H, HEIGHT-96, 33);
		g.drawString("是", 0, HEIGHT, 36);
		g.drawString("否", WIDTH, HEIGHT, 40);
	}
	
	/**
	 * Returns an image of the same size where every source pixel with non-zero alpha becomes color
	 * and every other pixel becomes fully transparent. The blank image r is read only to size the
	 * array. Example: color 0x88000000 produces a half-opaque black shadow.
	 */
	public Image GetSilhouette(Image img, int color) {
	        Image r = Image.createImage(img.getWidth(), img.getHeight());
	        int imgRGB[] = new int[r.getWidth() * r.getHeight()];
	        int imgYRGB[] = new int[img.getWidth() * img.getHeight()];
	        img.getRGB(imgYRGB, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
	        r.getRGB(imgRGB, 0, r.getWidth(), 0, 0, r.getWidth(), r.getHeight());
	        // pixels with any alpha take the silhouette color, the rest stay transparent
	        for (int j = 0; j < imgRGB.length; j++) {
	            imgRGB[j] = 0xffffff;
	            if ((imgYRGB[j] | 0xffffff) != 0xffffff) {
	                imgRGB[j] = color;
	            }
	        }
	        return Image.createRGBImage(imgRGB, r.getWidth(), r.getHeight(), true);
	    }

	public void affirmResetDataToPaint(int sele) {
	}

	/**
	 * sele 0 highlights the left option (label 49) and sele 1 the right one (label 39).
	 */
	public void affirmRestartDataToPaint(int sele) {
		drawBackground(2, 1, -1, 0, 0);
		g.setColor(15007685);
		g.drawString("清除存档开", WIDTH_H, 100, 33);
		g.drawString("始新游戏？", WIDTH_H, 125, 33);
		xunxiangO_O(WIDTH_H-60,HEIGHT_H+70, 49, sele==0 ? 1 : 0);
		xunxiangO_O(WIDTH_H+60,HEIGHT_H+70, 39, sele==1 ? 1 : 0);
	}

public void createBackground()
{
	
	
	
}
	/**
	 * Draws a full black screen with the question centred and the yes and no labels at the bottom
	 * corners.
	 */
	public void affirmExitDataToPaint(int sele) {
		g.setColor(0);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		g.setColor(word_color);
		g.drawString("确认退出？",WIDTH_H,HEIGHT_H,33);
		g.drawString("是", 2, HEIGHT-2, 36);
		g.drawString("否", WIDTH-2, HEIGHT-2, 40);
	}
	
    /**
     * A label of "" hides that button; the label text itself is never drawn. buttonImg[10] goes to
     * the bottom-left corner and buttonImg[11] to the bottom-right.
     */
    public void drawButton(String ok,String cancel)
    {
    	if(ok!="") g.drawImage(buttonImg[10], 3, HEIGHT-3, 20+16);
    	if(cancel!="") g.drawImage(buttonImg[11], WIDTH-3, HEIGHT-3, 20+20);
    }
    
	/**
	 * Fills the screen, returning early if the head group 13 is not loaded. It then tiles frame 18
	 * in an 82x23 grid with one extra column and row, so a 640-wide screen gets 8 columns covering
	 * 656 px. Then it draws the optional grid, border strips, four corners mirrored by transforms
	 * 0 to 3, and a title chosen by flag.
	 */
	public void drawBackground(int flag, int y, int grid, int x1, int y1) {
		if (g == null) {
			return;
		}
			g.setColor(0x002B33);
		
		g.fillRect(0, 0, WIDTH, HEIGHT);
		if(image[13]==null)
		{
			return;
		}
		
        int W = 82, H = 23;
		for (int i = 0; i < WIDTH / W + 1; i++) {
			for (int j = 0; j < HEIGHT / H + 1; j++) {
				drawImageA(13, 18, i * W + 0, j * H + 0, 20, 0);
			}
		}
		if (grid != -1) {
			drawGridding(x1, y1, grid);
		}
		W = 92;
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < WIDTH / W + 1; j++) {

				drawImageA(13, 20, j * W + 0, i * (HEIGHT - 12), 20, 0);
			}
		}

		H = 92;
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < HEIGHT / H + 1; j++) {

				drawImageA(13, 21, i * (WIDTH - 12), j * H + 0, 20, 0);
			}
		}

		int[][] xy = { { 0, 0, 20, 0 }, 
				       { WIDTH, 0, 24, 2 },
				       { 0, HEIGHT, 36, 1 }, 
				       { WIDTH, HEIGHT, 40, 3 } };

		for (int i = 0; i < xy.length; i++) {
			drawImageA(13, 19, xy[i][0], xy[i][1], xy[i][2], xy[i][3]);
		}
		
		if (flag == 1) {
			
  				drawImageA(13, 40, WIDTH_H, 0, 24, 0);
  				drawImageA(13, 40, WIDTH_H, 0, 20, 2); 
				drawImageA(14, 37, WIDTH_H-10, 21, 17, 0);
				drawImageA(14, 36, WIDTH_H+58, 24, 17, 0);
			return;
		}
		if (flag == 2) {
			drawImageA(13, 40, WIDTH_H, 0, 24, 0);
  				drawImageA(13, 40, WIDTH_H, 0, 20, 2); 
  				// Title word frames indexed by y; callers pass y from 0 to 12.
  				int[] id = { 50, 48, 55, 53, 45, 54, 51, 44, 47, 46, 40, 38, 43 };
				drawImageA(14, id[y], WIDTH >> 1,25, 17, 0);
				
			return;
		}
	}

	/**
	 * The run loop checks quit once per frame, so the thread finishes its current frame before
	 * closing sound and exiting.
	 */
	public void quitThread() {
		quit = true;
	}
	
    /**
     * Draws the prebuilt back image at (bx, by). Layer-1 tiles move only vertically with by, while
     * layer-2 and layer-4 tiles move with bx and are skipped when fully off screen. Actors are
     * drawn between layer 2 and layer 4, so layer 4 covers them. A black band of down_black height
     * is then drawn over the top.
     */
    public void runDrawNormal(int bx, int by, int[][] element,int sect_no)
    {
        if (back != null) {
        	g.drawImage(back, bx, by, 20);
        }
        for(int i=0;i<pInfo.raidmap[sect_no][1].length;i++)
        {
        	 int _x=pInfo.raidmap[sect_no][1][i][0];
        	 g.drawImage(image[11][pInfo.raidmap[sect_no][1][i][2]], _x, pInfo.raidmap[sect_no][1][i][1]+by,20); 
        }
        	
        //绘制碎片层
		for(int i=0;i<pInfo.raidmap[sect_no][2].length;i++)
		{
			 int _x=pInfo.raidmap[sect_no][2][i][0]+bx;
	         int _right=_x+image[11][pInfo.raidmap[sect_no][2][i][2]].getWidth();
			
		       if (_right>=0&&_x<=WIDTH)
			   {
                 // dongtai must be set by createMap first. On even count[0] frames each visible
                 // tile's id is advanced in pInfo.raidmap itself, so the animation step is kept
                 // between frames.
                 if(dongtai.length>0)
                 {
                	 if(count[0]%2==0){pInfo.raidmap[sect_no][2][i][2]=calcdongtai(pInfo.raidmap[sect_no][2][i][2]);}
                 }					
			     g.drawImage(image[11][pInfo.raidmap[sect_no][2][i][2]], _x,pInfo.raidmap[sect_no][2][i][1]+by,20);		
		    	}
		}

        // While slow is above 4 the screen flashes white and red, and only actors with a
        // non-negative type are drawn over it.
        if (logic.slow>4) {
			g.setColor(logic.slow%2==0 ? 0xffffff : 0xff0000);
			g.fillRect(0, 0, WIDTH, HEIGHT);
		}
		
		if (logic.timebl) {
			g.setColor(0);
			g.fillRect(0, 0,WIDTH, HEIGHT);
		}

		//绘制主角以及怪物
		if (element != null) {
			for (int i = 0; i < element.length; i++) {
				if (logic.slow>4 ? element[i][0]>=0 : true) {
					//角色
					if (element[i][0] >= 0 && element[i][0] <= 18) {
						drawOneal(element[i][0], element[i][3],element[i][7], element[i][4]+bx, element[i][5]+by,element[i][1], element[i][2]);
						
						if (element[i][1] == 7 || element[i][1] == 6 || element[i][1] == 5) {
							
							int fire = 22;
							if(logic.oneal.isSuper)
							{
								fire = 23;
							}
							
							// For actions 5 to 7 of actors with type above 0, an effect sprite
							// (action 22, or 23 during super) is drawn at element columns 9 and 10
							// for frames 0 to 3, except while timebl is set.
							if (element[i][0] > 0&&(fire==23&&element[i][2]<4||fire==22&&element[i][2]<4)&&!logic.timebl)
							{
								drawOneal(element[i][0], element[i][3],element[i][7], element[i][9]+bx, element[i][10]+by,fire, element[i][2]);
							}
						}
					}
					//钻石
					else if(element[i][0]==-11)//绘制钻石
					{
						drawImageA(element[i][2], element[i][3], element[i][4]+bx, element[i][6]+by, DIR[element[i][7]][1], DIR[element[i][7]][0]);
					}
					else if(element[i][0]==-12)
					{
						// Type -12 bobs down by count[0]/2 % 5, that is 0 to 4 px, and type -13
						// sits 3 px lower.
						drawImageA(element[i][3], element[i][8], element[i][4]+bx, element[i][5]+by+count[0]/2%5, 33, 0);
					}
					else if(element[i][0]==-13)//绘制钻石
					{
						drawImageA(element[i][3], element[i][8], element[i][4]+bx, element[i][5]+by+3, 33, 0);
					}
				}
			}
		}
		g.setColor(0);
		g.fillRect(0, 0, WIDTH, logic.down_black);
		if (logic.sh>0) {
			g.setColor(logic.sh%2==0 ? 0xffffff : 0xff0000);
			g.fillRect(0, 0, WIDTH, logic.down_black);
		}

		if (!logic.timebl)
		{

			//绘制提示
			if (logic.istishi) {
				g.setColor(15007685);
				g.drawString("点击地图查看地图",WIDTH_H,40,33);
			}
		for(int i=0;i<pInfo.raidmap[sect_no][4].length;i++)
		{
			 int _x=pInfo.raidmap[sect_no][4][i][0]+bx;
	         int _right=_x+image[11][pInfo.raidmap[sect_no][4][i][2]].getWidth();
			

	            if (_right>=0&&_x<=WIDTH)
				{
					if(dongtai.length>0)
	                {
		                if(count[0]%2==0){pInfo.raidmap[sect_no][4][i][2]=calcdongtai(pInfo.raidmap[sect_no][4][i][2]);}
	                }
					
				  g.drawImage(image[11][pInfo.raidmap[sect_no][4][i][2]], _x,pInfo.raidmap[sect_no][4][i][1]+by,20);
				  
				}
		}

			if(logic.jipob)
			{
				JiPoWenZi();	
			}
			
		if(logic.iswin)
		{
			winWenZi();
		}
		}
	}

/**
 * Finds the first cycle row that contains imgID and returns the next id in that row, wrapping to
 * the start. Ids not found are returned unchanged. Example with rows {45,46,47} and {49,50}: 46
 * gives 47, 47 gives 45, 50 gives 49 and 30 stays 30.
 */
public short calcdongtai(short imgID)
{
	for(int x=0;x<dongtai.length;x++)
	{
		for(int y=0;y<dongtai[x].length;y++)
		{
			if(dongtai[x][y]==imgID)
			{
				if(y==dongtai[x].length-1)
				{
					imgID=dongtai[x][0];
				}
				else
				{
				    imgID=dongtai[x][y+1];
				}
				return imgID;
			}
		}
	}
	return imgID;
}
/**
 * The first word appears once count[4] reaches 6 and the second at 30. On exactly those counts
 * logic.vibrant is reset to 0, so any shake stops as each word lands.
 */
public void winWenZi()
	{
		//胜利文字
		if(count[4]>=6)
		{
	        drawImageA(19, 13, WIDTH_H-10, HEIGHT_H-20, 10, 0);
	        if(count[4]==6 )
	        {
	        	logic.vibrant=0;
	        }
		}
		
			if(count[4]>=30)
			{
		     drawImageA(19, 20, WIDTH_H+10, HEIGHT_H-20, 6, 0);
		        if(count[4]==30 )
		        {
		        	logic.vibrant=0;
		        }
			}
		}
	
  public void JiPoWenZi()//绘制击破文字
  {
	    // Cycles jipo_phase through 0 (slide jipo_step up to 6), 2 (hold for 20 frames at guiji[4]) and 1
	    // (slide back to 0), then moves to the next cixu entry unless that entry is 3. Every
	    // counter freezes while indialog is set.
	    jipo = weizhi[logic.cixu[logic.jipo_index]];
       
    	// Example: with cixu[jipo_index] equal to 1, jipo is weizhi[1] = 19, so frames 19 and 18
    	// are drawn at y 80 and 120. cixu entries reached here must be 0 to 2 to index weizhi.
    	if (logic.jipo_phase == 0)
    	{

    		if (logic.jipo_step < 6 && !logic.indialog)
    		{

    			logic.jipo_step++;

    		} else
    		{
    			if (logic.jipo_step == 6)
    			{

    				logic.jipo_phase = 2;

    			}

    		}
    		// guiji must have at least 7 entries, because jipo_step reaches 6 before jipo_phase switches to 2.
    		drawImageA(19, jipo, guiji[logic.jipo_step]-10, 80, 0,  0);
    		drawImageA(19, jipo - 1, guiji[logic.jipo_step], 120, 0, 0);
    	} else if (logic.jipo_phase == 1)
    	{

    		if (logic.jipo_step > 0 && !logic.indialog)
    		{

    			logic.jipo_step--;

    		} else
    		{
    			if (logic.jipo_step == 0 && logic.jipo_index + 1 < logic.cixu.length && logic.cixu[logic.jipo_index + 1] != 3  && !logic.indialog)
    			{

    				logic.jipo_index++;
    				logic.jipo_phase = 0;

    			}

    		}
    		drawImageA(19, jipo, guiji[logic.jipo_step]-10, 80, 0,  0);
    		drawImageA(19, jipo - 1, guiji[logic.jipo_step], 120, 0, 0);
    	} else if (logic.jipo_phase == 2)
    	{

    		if (!logic.indialog)
    		{

    			logic.jipo_hold++;

    		} // 对话中动画暂停
    		if (logic.jipo_hold >= 20) {
    			logic.jipo_hold = 0;
    			logic.jipo_phase = 1;
    		}
    		drawImageA(19, jipo, guiji[4]-10, 80, 0, 0);
    		drawImageA(19, jipo - 1, guiji[4], 120, 0, 0);
    		
    	}
   }

	/*
	 * This section paints the map, start, battle, popup and dialog screens for GameLogic through
	 * its listener callbacks, drawing with the Graphics held in g. Most sprites are fetched by an
	 * image group and frame number.
	 */
	



	/*提示语句*/


	@Override
	public void littleMapDataToPaint(int toll, int sect, int TP) {
		/*清理绘图区*/
		g.setColor(0x2b33);
		// Map screen. The map origin is logic.xdt_x + 200 and logic.xdt_y, each raised to at least
		// 20 (0x14). For example, xdt_x -190 gives 10, which becomes 20. The legend below uses the
		// same marker image[18][12] that MapDataToPaint puts on the boss point.
		g.fillRect(0, 0, WIDTH, HEIGHT);
		int W = 82, H = 23, x = 200;
		/*绘制背景*/
		for (int i = 0; i < WIDTH / W + 1; i++) {
			for (int j = 0; j < HEIGHT / H + 1; j++) {
				drawImageA(13, 18, i * W + 0, j * H + 0, Graphics.TOP
						| Graphics.LEFT, 0);
			}
		}
		/*绘制关卡名字框*/
		g.setColor(0xD7FF);
		drawButtonimage(WIDTH_H, 10, 0,toll_name[toll]);
		/*绘制地图*/
		int tempx = logic.xdt_x + x;
		int tempy = logic.xdt_y;
		if (tempx <= 20){
			tempx = 0x14;
		}
		if (tempy <= 20){
			tempy = 0x14;
		}
		MapDataToPaint(toll, sect, tempx, tempy);
		/*绘制格子*/
		drawGridding(10, 280, 1);
		/*地图文字说明*/
		g.drawImage(image[18][12], 220, 290, Graphics.TOP | Graphics.LEFT);
		g.drawString("主帅所在地", 250, 315, Graphics.BOTTOM | Graphics.LEFT);

		/*底部按钮*/
		drawButton("","cancel");
	}

	/**
	 * Clips to the band from y 50 down to HEIGHT - 56 and shifts everything by (20, 48). Each xMap
	 * row gives frame, x, y, a frame offset added when non-zero, and a label flag where -1 means
	 * no label. When logic.iszgl is 0, points 30, 31, 32 and 36 are skipped. Labels appear only
	 * for points before logic.boss_sect.
	 */
	public void MapDataToPaint(int toll, int sect, int bx, int by) {	
		g.setClip(0, 50, WIDTH, HEIGHT - 106);
		by += 48;
		bx += 20;
		int[] ids = {0x22, 0x23, 0x24, 0x28};
		//绘制地图点
		int idx;
		for (idx = 0; idx < pInfo.xMap[toll].length; idx++) {	
			if (logic.iszgl == 0 && (idx == 30 || idx == 31 
					|| (idx == 36 | idx == 32))) {
				continue;
			}
			if (pInfo.xMap[toll][idx][3] == 0) {
				g.drawImage(image[18][pInfo.xMap[toll][idx][0]],
						pInfo.xMap[toll][idx][1] + bx,
						pInfo.xMap[toll][idx][2] + by, 0x14);
			} else {
				int mapFrame = pInfo.xMap[toll][idx][3] + pInfo.xMap[toll][idx][0];
				g.drawImage(image[18][mapFrame],
						pInfo.xMap[toll][idx][1] + bx,
						pInfo.xMap[toll][idx][2] + by, 0x14);
			}
		}
		/* 副将名称 */
		StringBuffer name = new StringBuffer();
		for (idx = 0; idx < pInfo.xMap[toll].length; idx++) {
			if (idx < logic.boss_sect && pInfo.xMap[toll][idx][4] != -1) {
				name.delete(0, name.length());
				name.append("副将");
				g.setColor(0xe4ffc5);
				g.drawString(name.toString(),pInfo.xMap[toll][idx][1] + bx + 5,
						pInfo.xMap[toll][idx][2] + by, 0x14);
			}
		}

		/* 绘制最后的点 */
		int n = logic.boss_sect;
		/* 第9关特殊处理 */
		if (logic.iszgl == 0 && toll == 9){
			// In toll 9 with iszgl 0 the boss marker goes on point 9 instead of boss_sect.
			n = 9;
		}
		g.drawImage(image[18][12], pInfo.xMap[toll][n][1] + bx + 15,
						pInfo.xMap[toll][n][2] + by, 0x14);

		/* 绘制攻打位置 */
		g.drawImage(image[18][13], pInfo.xMap[toll][logic.sect_no][1] + bx + 15,
						pInfo.xMap[toll][logic.sect_no][2] + by, 0x14);

		g.setClip(0, 0, WIDTH, HEIGHT);
	}

	/**
	 * sub 3 draws a 3-pixel border inside the rectangle, and sub 1 draws a 1-pixel border inset by
	 * one pixel. Other values draw nothing.
	 */
	void drawRectArea(int l, int t, int w, int h, int color, int sub) {
		g.setColor(color);
		if (sub == 3) {
			g.fillRect(l, t, 3, h);
			g.fillRect(l, t, w, 3);
			g.fillRect(l, t + h - 3, w, 3);
			g.fillRect(l + w - 3, t, 3, h);
		} else if (sub == 1) {
			g.fillRect(l + 1, t + 1, 1, h - 2);
			g.fillRect(l + 1, t + 1, w - 2, 1);
			g.fillRect(l + 1, t + h - 2, w - 2, 1);
			g.fillRect(l + w - 2, t + 1, 1, h - 2);
		}
	}

	/**
	 * logic.startCount / 3 picks the stage, so each stage lasts three counts. Stages 0 to 2 show
	 * splash images 0 to 2. Stages 3 to 5 lay images 3 to 5 over image 2 at (-130, +50) from the
	 * centre. Stage 6 adds the enter prompt, and later stages show only the cleared screen.
	 * Example: startCount 10 is stage 3.
	 */
	@Override
	public void startDataToPaint() {
		if (g != null) {
			clearScreen();
			if (image[i_fm] == null) {
				imageCreateOf(i_fm);
			}
			switch (logic.startCount / 3) {
			case 0:
				g.drawImage(startImg[0], WIDTH_H, HEIGHT_H, Graphics.VCENTER | Graphics.HCENTER);
				break;
			case 1:
				g.drawImage(startImg[1], WIDTH_H, HEIGHT_H, Graphics.VCENTER | Graphics.HCENTER);
				break;
			case 2:
				g.drawImage(startImg[2], WIDTH_H, HEIGHT_H, Graphics.VCENTER | Graphics.HCENTER);
				break;
			case 3:
				g.drawImage(startImg[2], WIDTH_H, HEIGHT_H, Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(startImg[3], WIDTH_H - 130, HEIGHT_H + 50, Graphics.VCENTER | Graphics.HCENTER);
				break;
			case 4:
				g.drawImage(startImg[2], WIDTH_H, HEIGHT_H, Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(startImg[4], WIDTH_H - 130, HEIGHT_H + 50, Graphics.VCENTER | Graphics.HCENTER);
				break;
			case 5:
				g.drawImage(startImg[2], WIDTH_H, HEIGHT_H, Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(startImg[5], WIDTH_H - 130, HEIGHT_H + 50, Graphics.VCENTER | Graphics.HCENTER);
				break;
			case 6:
				/*显示内容*/
				g.drawImage(startImg[2], WIDTH_H, HEIGHT_H, Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(startImg[5], WIDTH_H - 130, HEIGHT_H + 50, Graphics.VCENTER | Graphics.HCENTER);
				g.setColor(0xffffff);
				g.drawString("点击屏幕进入", WIDTH, HEIGHT, Graphics.BOTTOM | Graphics.RIGHT);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Lays text on a fixed grid: count = width / charWidth of a full-width glyph per row, rows 25
	 * px apart, and x0 centres the leftover width. '|' breaks the line by adding the row's
	 * remaining cells to ti. Example: width 200 with 16 px glyphs gives 12 cells and x0 = 4; in
	 * "ab|c", the '|' at index 2 adds 9, so 'c' lands in cell 12, row 1, column 0. width must be
	 * at least one glyph wide.
	 */
	void drawWrapString(Graphics g, String Message, int x, int y, int width,
			int height, int color) {
		int fontWidth = font.charWidth('一');
		int count = width / fontWidth;
		int x0 = (width % fontWidth) / 2;
		g.setColor(color);
		int ti = 0;
		for (int i = 0; i < Message.length(); i++) {
			String tempS = Message.substring(i, i + 1);
			if (tempS.equals("|") || tempS == null) {
				if ((i + ti) % (count) != 0) {
					ti += count - ((i + ti) % (count)) - 1;
				} else {
					ti -= 1;
				}
			} else {
				g.drawString(tempS, x + x0 + ((ti + i) % count) * fontWidth, ((ti + i) / count) * 25
						+ y, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	/**
	 * Vertical text: each column holds width / fontWidth characters 24 px apart, and each new
	 * column sits fontWidth + 5 px left of the previous one. With 16 px glyphs that is 21 px. '|'
	 * starts a new column the same way drawWrapString starts a new row. Columns outside x 0 to
	 * WIDTH + 32 are skipped, and a zero glyph width falls back to 16.
	 */
	void drawUprightString(Graphics g, String Message, int x, int y, int width,
			int height, int color) {
		int fontWidth = font.charWidth('国');
		int fontHeight = 24;
		if (fontWidth == 0)
			fontWidth = 16;
		int count = width / fontWidth;
		int x0 = 0;
		int y0 = (height % fontHeight) / 2;
		g.setColor(color);
		int ti = 0;
		for (int i = 0; i < Message.length(); i++) {
			String tempS = Message.substring(i, i + 1);
			if (tempS.equals("|") || tempS == null) {
				if ((i + ti) % (count) != 0) {
					ti += count - ((i + ti) % (count)) - 1;
				} else {
					ti -= 1;
				}
			} else {
				x0 = x - ((fontWidth + 5) * ((ti + i) / count));
				if (x0 >= 0 && x0 <= WIDTH + 32) {
					g.drawString(tempS, x0,
							y + y0 + ((ti + i) % (count) * fontHeight),
							Graphics.TOP | Graphics.LEFT);
				}
			}
		}
	}

	/**
	 * count is the 1-to-4 bounce offset from runBattleDataToPaint. In toll 9 with iszgl 0, pointer
	 * 2 of section 4 and pointer 1 of section 5 are skipped.
	 */
	private void drawDirPointer(int count) {
		for (int i = 0; i < logic.pointer[logic.sect_no].length; i++) {
			if (logic.sele_toll == 9  && logic.iszgl == 0
					&& ((logic.sect_no == 4 && i == 2)
					|| (logic.sect_no == 5 && i == 1))) {
				continue;
			}
			drawPointer(logic.pointer[logic.sect_no][i][2], count,
					logic.pointer[logic.sect_no][i][0], logic.pointer[logic.sect_no][i][1]
							+ logic.down_black);
		}
	}

	/**
	 * off[id] holds anchor, dx, dy and transform; id must be 0 to 3. Ids 1 and 3 draw frame 28 and
	 * bounce vertically by count. Ids 0 and 2 draw frame 27 and bounce horizontally. Anchors 6, 10
	 * and 33 are VCENTER|LEFT, VCENTER|RIGHT and BOTTOM|HCENTER, and positions are relative to
	 * logic.bx and logic.by.
	 */
	private void drawPointer(int id, int count, int x, int y) {
		int[][] off = { { 6, 0, 0, 2 }, { 33, 0, 0, 0 }, { 10, 0, 0, 0 },
				{ 0x21, 0, 0, 1 } };
		int x_off = logic.bx + x;
		int y_off = logic.by + y;
		switch (id) {
		case 1:
		case 3:
			drawImageA(13, 28, x_off + off[id][1],
					off[id][2] + y_off + count, off[id][0], off[id][3]);
			break;
		default:
			drawImageA(13, 27, off[id][1] + x_off + count,
					y_off + off[id][2], off[id][0], off[id][3]);
			break;
		}
	}

	private void drawPopupDialog(int l, int t, int r, int b, int flag,
			String s) {
		drawframe(WIDTH_H + viewX / 2, HEIGHT_H + viewY / 2);
		drawWrapString(g, s, l + viewX / 2, t + viewY / 2, 200, 44, 0xe4ffc5);
	}
	
	/**
	 * stringFlag 1 uses the double-height frame and lifts the text 24 px to start higher inside
	 * it.
	 */
	private void drawPopupDialog(int l, int t, int r, int b, int flag,
			String s, int stringFlag) {
		drawframe(WIDTH_H + viewX / 2, HEIGHT_H + viewY / 2, stringFlag);
		drawWrapString(g, s, l + viewX / 2, t - stringFlag * 24 + viewY / 2, 200, 44, 0xe4ffc5);
	}

	/**
	 * Two mirrored halves of frame 44 meet at x, and frame 34 with word 10 sits 40 px below the
	 * centre.
	 */
	private void drawframe(int x, int y) {
		drawImageA(13, 44, x, y, Graphics.VCENTER | Graphics.RIGHT, 0);
		drawImageA(13, 44, x, y, Graphics.VCENTER | Graphics.LEFT, 2);
		drawImageA(13, 34, x, y + 40, Graphics.VCENTER | Graphics.HCENTER, 0);
		drawImageA(14, 10, x, y + 40, Graphics.VCENTER | Graphics.HCENTER, 0);
	}

	/**
	 * flag 1 draws both halves through drawImageA1 with num 2, doubling the frame's height around
	 * y; other values than 0 and 1 draw nothing.
	 */
	private void drawframe(int x, int y, int flag) {
		if (flag == 0) {
			drawImageA(13, 44, x, y, Graphics.VCENTER | Graphics.RIGHT, 0);
			drawImageA(13, 44, x, y, Graphics.VCENTER | Graphics.LEFT, 2);
		} else if (flag == 1) {
			drawImageA1(13, 44, x, y, Graphics.VCENTER | Graphics.RIGHT, 0, 2);
			drawImageA1(13, 44, x, y, Graphics.VCENTER | Graphics.LEFT, 2, 2);
		}
	}

	@Override
	public void drawPopupInfo(int id, int param) {
		// Builds the text from popup_string[id]. Non-negative entries index popup_word, and
		// negative markers insert a value from param: -126 a weapon short name, -127
		// popup_word[param + 71], -128 the number itself, -125 a book name followed by "1本".
		// Example: {13, -126, 70} with param 1 joins popup_word[13], the second short name and
		// popup_word[70]. For -126 and -125 param must be 0 to 4.
		if (id != -1 && id < popup_string.length) {
			StringBuffer s = new StringBuffer();
			for (int i = 0; i < popup_string[id].length; i++) {
				if (popup_string[id][i] == -126) {
					String[] str = { "朱雀", "白虎", "玄武", "青龙", "灭世" };
					s.append(str[param]);
				} else if (popup_string[id][i] == -127) {
					s.append(popup_word[param + 71]);
					// 数值
				} else if (popup_string[id][i] == -128) {
					s.append(param);
				} else if (popup_string[id][i] == -125) {
					String[] str = { "生命之书", "攻击之书", "重击之书", "强力之书", "神秘之书" };
					s.append(str[param] + "1本");
				} else {
					s.append(popup_word[popup_string[id][i]]);
				}
			}
			int stringFlag = 0;
			// Texts longer than 16 characters use the tall frame.
			if (s.toString().length() > 16){
				stringFlag = 1;
			}
			drawPopupDialog(218, 152, 0, 2, 1, s.toString(), stringFlag);
		}
	}

	/**
	 * Only asks the VM to collect garbage and yields the thread; how much memory is freed is up to
	 * the VM.
	 */
	@Override
	public void freeMemory() {
		Runtime.getRuntime().gc();
		Thread.yield();
	}

	/**
	 * flag selects the tab content: 0 battle choice, 1 training roads, 2 duel options, 3 guide
	 * topics. With flag 0 the up arrow is hidden on toll 0 and the down arrow on toll 10, and
	 * arrowPhase moves them by 2 px. A toll at or beyond rms_npc[0][2], or toll 10 while
	 * rms_npc[0][11] is 0, is covered by frame 11 and named "????".
	 */
	@Override
	public void BattleDataToPaint(int flag) {
		drawBackground(2, 0, -1, 10, 100);
		if (image[i_add] == null) {
			imageCreateOf(i_add);
		}
		g.setColor(0xffffff);
		g.drawRect(156, 101, 309, 220);
		int x = 170;
		int y = 110;
		/*绘制主将头像*/
		drawImageA(13, 61, x, y, Graphics.TOP | Graphics.LEFT, 0);
		g.setColor(0x2dffde);
		g.drawString("典韦", x, 175, Graphics.TOP | Graphics.LEFT);
		g.drawString((logic.rms_npc[0][1]) + "级", x, 205,
				Graphics.TOP | Graphics.LEFT);
		/**菜单闪烁*/
		if (count[0] % 6 == 0) {
			arrowPhase = arrowPhase == 1 ? 0 : 1;
		}
		/*先绘制选项*/
		xuanxiang(flag);
		if (flag == 0) {
			g.setColor(0xe4ffc5);			
			if (logic.sele_toll != 0) {
				drawImageA(13, 13, WIDTH_H + 30, new int[]{102,104}[arrowPhase], Graphics.HCENTER | Graphics.TOP, 0);	
			}
			if (logic.sele_toll != 10) {
				drawImageA(13, 13, WIDTH_H + 30, new int[]{247,245}[arrowPhase], Graphics.HCENTER | Graphics.TOP, 1);
			}
			/*绘制关卡数量*/
			String str = "共" + 10 + "关" + ",已开启"+logic.rms_npc[0][2]+"关";
			g.drawString(str, WIDTH_H, 295,
					Graphics.HCENTER | Graphics.BASELINE);
			drawImageA(16, logic.sele_toll, WIDTH_H + 30,
					HEIGHT_H + 10, Graphics.VCENTER | Graphics.HCENTER, 0);
			if (logic.sele_toll == 10) {
				if (logic.rms_npc[0][11] == 0) {
					drawImageA(16, 11, WIDTH_H + 30,
							HEIGHT_H + 10, Graphics.VCENTER | Graphics.HCENTER, 0);
				}
			} else if ( logic.sele_toll >= logic.rms_npc[0][2]) {
				drawImageA(16, 11, WIDTH_H + 30,
						HEIGHT_H + 10, Graphics.VCENTER | Graphics.HCENTER, 0);
			}
			drawImageC(13, 0, WIDTH_H + 30 , 215,  Graphics.TOP
					| Graphics.HCENTER, 0, 0x14);
			if (logic.sele_toll == 10) {
				if (logic.rms_npc[0][11] == 0) {
					g.drawString("????", WIDTH_H + 30,
							0xF4, Graphics.BOTTOM
									| Graphics.HCENTER);
				} else {
					g.drawString(toll_name[logic.sele_toll],
							WIDTH_H + 30, 0xF4, Graphics.BOTTOM
									| Graphics.HCENTER);
				}
			} else if (logic.sele_toll >= logic.rms_npc[0][2]) {
				g.drawString("????", WIDTH_H + 30, 0xF4,
						Graphics.BOTTOM | Graphics.HCENTER);
			} else {
				g.drawString(toll_name[logic.sele_toll],
						WIDTH_H + 30, 0xF4, Graphics.BOTTOM
								| Graphics.HCENTER);
			}
			g.setColor(0xe4ffc5);
			g.drawString("完成度" + (logic.calcwancheng()) + "%", x, 235,
					Graphics.TOP | Graphics.LEFT);

		} else if (flag == 1) {
			String[] str1 = new String[5];

				str1[0] = "朱雀之路";
				str1[1] = "白虎之路";
				str1[2] = "玄武之路";
				str1[3] = "青龙之路";
				str1[4] = "灭世之路";

			if (logic.rms_npc[0][23] != 5) {
				str1[4] = "?????";
			}
			// A road is grey (0x7a945c) when its index is at or beyond rms_npc[0][23]. It turns
			// green when rms_npc[0][7 + n] is above 0, which overrides the grey.
			for (int i = 0; i < 5; i++) {
				int n = i;
				g.setColor(0xe4ffc5);
				if (n >= logic.rms_npc[0][23]) {
					g.setColor(0x7a945c);
				}
				if (logic.rms_npc[0][7+n] > 0) {
					g.setColor(0x8cd2a1);
				}
				drawButtonimage(WIDTH_H + 40, i * 40 + 130, 0, str1[n]);
			}
		} else if (flag == 2) {
			String[] str1 = new String[2];
			str1[0] = "武器更换";
			str1[1] = "进入死斗";
			for (int i = 0; i < 2; i++) {
				if (count[5] == i) {
					g.setColor(0xffea03);
					drawButtonimage(WIDTH_H + 40, i * 40 + 130, 1, str1[i]);
				} else {
					g.setColor(0xe4ffc5);
					drawButtonimage(WIDTH_H + 40, i * 40 + 130, 0, str1[i]);
				}
			}
			/*提示文字*/
			drawWrapString(g, "获得古之恶来评价可提升十级！", 210, 265, 200, 190, 0xe4ffc5);
		} else if (flag == 3) {
			String[] str1 = new String[4];
			str1[0] = "书籍卷轴";
			str1[1] = "提高连击";
			str1[2] = "完成度";
			str1[3] = "提高评价";
			for (int i = 0; i < str1.length; i++) {
				if (logic.gl_xz == i) {
					g.setColor(0xffea03);
					drawButtonimage(WIDTH_H + 40, i * 35 + 120, 1, str1[i]);
				} else {
					g.setColor(0xe4ffc5);
					drawButtonimage(WIDTH_H + 40, i * 35 + 120, 0, str1[i]);
				}
			}
		}
		drawButton("ok","cancel");
	}

	/**
	 * Draws a panel from frame 3 (top), frame 4 (body) and frame 2 (bottom). Flags 1 and 2 centre
	 * it on the screen at increasing heights, and flag 3 centres it on x.
	 */
	public void drawGridding(int x, int y, int flag) {
		if (flag == 1) {
			drawImageA(13, 3, WIDTH_H, y, Graphics.TOP
					| Graphics.HCENTER, 0);
			drawImageA(13, 4, WIDTH_H, y + 3, Graphics.TOP
					| Graphics.HCENTER, 0);
			drawImageA(13, 2, WIDTH_H, y + 46, Graphics.TOP
					| Graphics.HCENTER, 0);
		} else if (flag == 2) {
			drawImageA(13, 3, WIDTH_H, y, Graphics.TOP
					| Graphics.HCENTER, 0);
			drawImageA(13, 4, WIDTH_H, y + 3, Graphics.TOP
					| Graphics.HCENTER, 0);
			drawImageA(13, 4, WIDTH_H, y + 49, Graphics.TOP
					| Graphics.HCENTER, 0);
			drawImageA(13, 4, WIDTH_H, y + 95, Graphics.TOP
					| Graphics.HCENTER, 0);
			drawImageA(13, 4, WIDTH_H, y + 121, Graphics.TOP
					| Graphics.HCENTER, 0);
			drawImageA(13, 2, WIDTH_H, y + 167, Graphics.TOP
					| Graphics.HCENTER, 0);
		} else if (flag == 3) {
			drawImageA(13, 3, x, y, Graphics.TOP | Graphics.HCENTER,
					0);
			drawImageA(13, 4, x, y + 3, Graphics.TOP
					| Graphics.HCENTER, 0);
			drawImageA(13, 4, x, y + 7, Graphics.TOP
					| Graphics.HCENTER, 0);
			drawImageA(13, 2, x, y + 50, Graphics.TOP
					| Graphics.HCENTER, 0);
		}
	}

	/**
	 * flag 0 draws the plain stretched frame 0. flag 1 draws frame 0x17 with blinking arrows 50 px
	 * either side, the phase flipping every fourth count[0]. The text uses the colour the caller
	 * set, with its bottom at y + 28.
	 */
	public void drawButtonimage(int x, int y, int flag, String str) {
		if (count[0] % 4 == 0 && flag == 1) {
			buttonArrowPhase = buttonArrowPhase == 1 ? 0 : 1;
		}
		switch (flag) {
		case 0:
			drawImageC(13, 0, x, y,  Graphics.TOP
					| Graphics.HCENTER, 0, 0x14);
			break;
		case 1:
			int[] frames = { 0x18, 0x19 };
			drawImageC(13, 0x17, x, y, Graphics.TOP
					| Graphics.HCENTER, 0, 0x14);
			drawImageA(13, frames[buttonArrowPhase], x - 50, y, Graphics.RIGHT
					| Graphics.TOP, 0);
			drawImageA(13, frames[buttonArrowPhase], x + 50, y, Graphics.LEFT
					| Graphics.TOP, 2);
			break;
		default:
			break;
		}
		g.drawString(str, x, y + 26 + 2, Graphics.BOTTOM | Graphics.HCENTER);
	}

	/**
	 * str[flag][index] picks the tile pack file, and its name picks the animation rows. d1 gets
	 * two cycles, d2 one, d3 none (so runDrawNormal skips animation) and any other name gets {41,
	 * 42}. Example: flag 1, index 1 is d4.png and uses {41, 42}. The pack is loaded into image[11]
	 * without touching imageIsFull.
	 */
	@Override
	public void createMap(int flag, int index) {
		byte[][][] dm = { { { 45, 46, 47 }, { 49, 50 } }, { { 27, 28 } },
				new byte[0][], { { 41, 42 } } };
		String[][] str = {
				{ "d1.png", "d2.png", "d3.png", "d1.png",
						"d1.png", "d2.png", "d4.png", "d3.png", "d1.png",
						"d2.png", "d2.png" }, { "d1.png", "d4.png", "d2.png", "d3.png" },
				{ "d3.png", "d2.png", "d4.png", "d1.png",
						"d4.png" } };
		if(str[flag][index].equals("d1.png")){
			dongtai = dm[0];
		}else if(str[flag][index].equals("d2.png")){
			dongtai = dm[1];
		}else if(str[flag][index].equals("d3.png")){
			dongtai = dm[2];	
		}else{
			dongtai = dm[3];
		}
		image[i_map_145] = createMapImage("/data/" + str[flag][index]);
	}

	/**
	 * Maps an npc index to its image group through Info.npc_group and loads the group only if it
	 * is missing; imageIsFull is not updated.
	 */
	@Override
	public void CreateEnemy(int index) {
		int _index = Info.npc_group[index];
		if (image[_index] == null) {
			loadGroupImage(_index);
		}
	}
	
	/**
	 * Draws a black strip with the continue prompt, then the line at dialog_id_index of the
	 * current dialog. Once the index passes the last line, only the strip is drawn. dialog_val
	 * supplies the speaker name, portrait id and side.
	 */
	public void drawDialogUI() {
		g.setColor(0);
		g.fillRect(0, viewY / 2 + 160, WIDTH, 30);
		g.setColor(0xe4ffc5);
		int[] color = { 0, 0xe4ffc5 };
		drawColorString("点击屏幕继续", viewX / 2 + WIDTH_H, viewY / 2 + 187, color, Graphics.BOTTOM | Graphics.HCENTER);
		int count = logic.dialog_id_count;
		int id = logic.dialog_id;
		int index = logic.dialog_id_index;
		if (index < pInfo.dialog[count][id].length) {
			drawDialogBack(pInfo.dialog_val[count][id][0],
					pInfo.dialog_val[count][id][1],
					pInfo.dialog[count][id][index], pInfo.dialog_val[count][id][2]);
		}
	}

	/**
	 * dir 0 places the box near the top at viewY + 26, and any other value places it at y 306.
	 * Portrait frames are id - 5 from 58 up and id - 4 below, so 60 gives 55 and 57 gives 53.
	 */
	public void drawDialogBack(int name, int id, String str, int dir) {
		int x, y, frame;
		if (dir == 0) {
			x = viewX + 10;
			y = viewY + 26;
		} else {
			x = viewX + 10;
			y = 360 - 54;
		}
		// 头像帧号与 id 的偏移在 58 前后不同
		if (id >= 58) {
			frame = id - 5;
		} else {
			frame = id - 4;
		}
		if (dir == 0) {
			drawImageA(13, frame, x, y - 23, Graphics.TOP | Graphics.LEFT, 0);
			g.setColor(0xdab902);
			g.drawString(pInfo.npc_list_name[name], x  +  102, y - 2,
					Graphics.BASELINE | Graphics.HCENTER);
			g.setColor(0xe4ffc5);
			drawWrapString(g, str, viewX + 65, y, WIDTH - 130, 48, 0xe4ffc5);
		} else {
			drawImageA(13, frame, x, y - 23, Graphics.TOP | Graphics.LEFT, 0);
			g.setColor(0xdab902);
			g.drawString(pInfo.npc_list_name[name], x + 110, y - 2,
					Graphics.BASELINE | Graphics.HCENTER);
			g.setColor(0xe4ffc5);
			drawWrapString(g, str, viewX + 65, y, WIDTH - 130,
					48, 0xe4ffc5);
		}
	}



	/**
	 * stateChange 1 closes the bars 20 px per call until they reach HEIGHT_H, then holds for 11
	 * calls while dou shakes them ±2 px, then sets state 2. State 2 keeps the bars closed, and
	 * state 3 opens them 20 px per call until 0, then sets state 0. Example: HEIGHT_H 180 closes
	 * in 9 calls.
	 */
	public void qieping() {
		if (logic.stateChange != 0) {
			if (logic.stateChange == 1) {
				if (hei <= HEIGHT_H) {
					hei += 20;
					if (hei >= HEIGHT_H) {
						hei = HEIGHT_H;
						yanchi += 1;
						if (yanchi > 10) {
							yanchi = 0;
							logic.stateChange = 2;
						}
					}
				}
			} else if (logic.stateChange == 3) {
				if (hei > 0) {
					hei -= 20;
					if (hei <= 0) {
						hei = 0;
						logic.stateChange = 0;
					}
				}
			}
			int y = dou[yanchi];
			g.setColor(8730);
			g.fillRect(0, 0, WIDTH, hei);
			g.fillRect(0, HEIGHT - hei, WIDTH, HEIGHT);
			drawImageA(12, 1, WIDTH_H + (WIDTH_H >> 1), y + hei - 50, 33, 0);
			drawImageA(12, 1, WIDTH_H >> 1, y + hei - 50, 33, 2);
			drawImageA(12, 0, 0, y + hei, 36, 0);
			drawImageA(12, 0, WIDTH, y + hei, 40, 2);
			drawImageA(12, 0, WIDTH_H, y + hei, 36, 0);
			drawImageA(12, 0, WIDTH_H, y + hei, 40, 2);
			drawImageA(12, 0, 118, y + hei, 36, 0);
			drawImageA(12, 0, WIDTH - 118, y + hei, 40, 2);
			drawImageA(12, 1, WIDTH_H + (WIDTH_H >> 1), HEIGHT + y - hei + 50,
					17, 0);
			drawImageA(12, 1, WIDTH_H >> 1, HEIGHT + y - hei + 50, 17, 2);
			drawImageA(12, 0, 0, HEIGHT + y - hei, 20, 1);
			drawImageA(12, 0, WIDTH, HEIGHT + y - hei, 24, 3);
			drawImageA(12, 0, WIDTH_H, HEIGHT + y - hei, 20, 1);
			drawImageA(12, 0, WIDTH_H, HEIGHT + y - hei, 24, 3);
			drawImageA(12, 0, 118, HEIGHT + y - hei, 20, 1);
			drawImageA(12, 0, WIDTH - 118, HEIGHT + y - hei, 24, 3);
		}
	}

	/**
	 * Styles 1 and 3 join four copies of frame 37 at one point, using anchors BOTTOM|LEFT,
	 * BOTTOM|RIGHT, TOP|LEFT and TOP|RIGHT. Style 2 draws all tip lines but clips to one 24 px
	 * window. Lines start at 94 - tipsDong * 12, so each tipsDong step scrolls half a line. The
	 * clip is left set; callers reset it.
	 */
	public void drawtitle(int tips_STATE) {
		if (tips_STATE == 1) {
			drawImageA(13, 37, WIDTH_H + (viewX / 2), viewY / 2 + 80, 36, 0);
			drawImageA(13, 37, WIDTH_H + (viewX / 2), viewY / 2 + 80, 40, 0);
			drawImageA(13, 37, WIDTH_H + (viewX / 2), viewY / 2 + 80, 20, 0);
			drawImageA(13, 37, WIDTH_H + (viewX / 2), viewY / 2 + 80, 24, 0);
		} else if (tips_STATE == 2) {
			g.setColor(0);
			g.fillRect(viewX / 2 + 131, viewY / 2 + 57, 376, 45);
			drawImageA(13, 37, WIDTH_H + (viewX / 2), viewY / 2 + 60, 36, 0);
			drawImageA(13, 37, WIDTH_H + (viewX / 2), viewY / 2 + 60, 40, 0);
			drawImageA(13, 37, WIDTH_H + (viewX / 2), viewY / 2 + 100, 20, 0);
			drawImageA(13, 37, WIDTH_H + (viewX / 2), viewY / 2 + 100, 24, 0);
			g.setColor(0xe4ffc5);
			int[] color = { 0x4744, 0xe4ffc5 };
			int h = 24;
			g.setClip(viewX / 2 + 131, viewY / 2 + 68, 376, h);
			int h1 = 94;
			h1 -= logic.tipsDong * 12;
			for (int i = 0; i < logic.tipsTotal; i++) {
				String s = Info.tips[logic.tipsID][i];
				drawColorString(s, WIDTH_H + (viewX / 2), h1 + (viewY / 2),
						color, 33);
				h1 += h;
			}
		} else if (tips_STATE == 3) {
			drawImageA(13, 37, WIDTH_H + (viewX / 2), viewY / 2 + 80, 36, 0);
			drawImageA(13, 37, WIDTH_H + (viewX / 2), viewY / 2 + 80, 40, 0);
			drawImageA(13, 37, WIDTH_H + (viewX / 2), viewY / 2 + 80, 20, 0);
			drawImageA(13, 37, WIDTH_H + (viewX / 2), viewY / 2 + 80, 24, 0);
		}
	}

	/**
	 * For any id but 94, replaces that npc's action, frame, module, movement and hit-range data
	 * and the i_add group with empty arrays, and clears both load flags so imageCreateOf loads
	 * them again. Empty arrays rather than null keep length checks valid.
	 */
	public void clearBuffData(short id) {
		if (id != 94) {
			Info.act[id] = new short[0][0][0];
			image[Info.npc_group[id]] = null;
			Info.modules[Info.npc_group[id]] = new short[0][0];
			Info.act_move[id] = new byte[0][0];
			imageIsFull[Info.npc_group[id]] = false;
			logic.rang_att[id] = new short[0][0];
			logic.rang_bea[id] = new short[0][0];
			Info.frames[id] = new short[0][0][0];
			image[i_add] = null;
			Info.modules[i_add] = new short[0][0];
			logic.npc_add_params[id] = new byte[0][0];
			imageIsFull[i_add] = false;
			System.gc();
			Thread.yield();
		}
	}

	/**
	 * Draws the story page pInfo.TollString[sele_toll][toll_c] wrapped in a panel inset by 50 px
	 * on each side.
	 */
	public void drawGen() {
		drawBackground(2, 7, -1, 0, 0);
		g.setColor(55295);
		g.setFont(font);
		drawWrapString(g, pInfo.TollString[logic.sele_toll][logic.toll_c], 50,
				80, WIDTH - 100, HEIGHT - 160, 15007685);
		g.drawString("点击屏幕继续", WIDTH_H, HEIGHT - 20, 33);
		drawButton("OK", "");
	}

	/**
	 * Training-complete screen. The text comes from pInfo.CmtString[logic.xl_xz] and the colours
	 * are decimal forms of 0xFFEA03 and 0xE4FFC5.
	 */
	public void drawGameCmtMain() {
		drawBackground(3, 0, -1, 10, 141);
		g.setColor(16771587);
		drawImageC(13, 0, WIDTH_H, 42, 33, 0, 20);
		g.drawString("修炼成功", WIDTH_H, 43, 33);
		g.setColor(15007685);
		drawWrapString(g, pInfo.CmtString[logic.xl_xz], 212, 40, 220, 129,
				15007685);
		drawButton("", "cancel");
	}

	/**
	 * Empties the map tables and the section pointers and drops the back image, and flags the i_fm
	 * pack for reloading.
	 */
	public void clearMapData() {
		image[i_fm] = null;
		imageIsFull[i_fm] = false;
		pInfo.room = new short[0][0];
		pInfo.yaler = new short[0][0];
		pInfo.raidmap = new short[0][0][0][0];
		logic.pointer = new short[0][0][0];
		Info.npc_list = new short[0][0];
		pInfo.battle_point = new short[0][0][0];
		back = null;
		System.gc();
		Thread.yield();
	}

	/**
	 * The equipped weapon index is rms_npc[0][3], and that weapon's level is stored at
	 * rms_npc[0][7 + weapon], which indexes WeString. The number of strength icons is WeXing for
	 * the weapon.
	 */
	public void drawOnealProp() {
		drawBackground(2, 11, -1, 10, 250);
		int x = 200;
		drawImageA(13, 61, 223, 105, 20, 0);
		g.setColor(3014622);
		g.drawString("典韦", 228, 154, 20);
		drawNumber(logic.rms_npc[0][1], 238, 197, 0);
		g.drawString("级", 248, 178, 20);
		g.setColor(55295);
		g.drawString("生命", 220, 90, 68);
		g.drawString("攻击力", 280, 150, 68);
		g.drawString("重击力", 280, 180, 68);
		g.drawString("重击率", 280, 210, 68);
		g.setColor(65316);
		g.drawString(logic.oneal.HP + "/" + logic.oneal.maxHP, 270, 90, 68);
		g.setColor(15007685);
		g.drawString(logic.oneal._attack + "", 380, 150, 65);
		g.setColor(16771587);
		g.drawString(logic.oneal.super_att + "", 380, 180, 65);
		g.setColor(14828031);
		g.drawString(logic.oneal.super_rate + "%", 380, 210, 65);
		drawImageA(12, pInfo.WeID[logic.rms_npc[0][3]], 235, 275, 3, 0);
		StringBuffer str = new StringBuffer();
		int we = logic.rms_npc[0][3];
		str.append(pInfo.WeString[logic.rms_npc[0][we + 7]]);
		str.append("级");
		str.append(pInfo.WeName[we]);
		g.setColor(15007685);
		g.drawString(str.toString(), WIDTH_H + 10, 251, 17);
		g.drawString("实力：", 268, 277, 20);
		for (int i = 0; i < pInfo.WeXing[we]; i++) {
			drawImageA(13, pInfo.WeColor[we], 130 + x + i * 14, 285, 20, 0);
		}
		drawButton("", "cancel");
	}

	/**
	 * Page 0 counts come from rms_npc[0][14] to [17], and the fifth book from [13]. Page 1 reads
	 * [18], [19], then [21] and [20] for the third and fourth scrolls, and [22] for the last.
	 */
	public void drawOnealBook(int p, int page) {
		drawBackground(2, 12, -1, 10, 270);
		g.setFont(font);
		String[][] name = {
				{ "生命之书", "攻击之书", "重击之书", "强力之书", "神秘之书" },
				{ "朱雀卷轴", "白虎卷轴", "玄武卷轴", "青龙卷轴", "恶来卷轴" } };
		g.setColor(15007685);
		for (int i = 0; i < name[page].length; i++) {
			drawButtonimage(290, 80 + i * 35, 0, name[page][i]);
			if (page == 0) {
				if (i == 4) {
					g.drawString(logic.rms_npc[0][13] + "", 380, 80 + i * 35
							+ 26, 36);
				} else {
					g.drawString(logic.rms_npc[0][14 + i + page * 5] + "", 380,
							80 + i * 35 + 26, 36);
				}
			} else {
				if (i == 2) {
					g.drawString(logic.rms_npc[0][21] + "", 380, 80 + i * 35
							+ 26, 36);
				} else if (i == 3) {
					g.drawString(logic.rms_npc[0][20] + "", 380, 80 + i * 35
							+ 26, 36);
				} else {
					g.drawString(logic.rms_npc[0][13 + i + page * 5] + "", 380,
							80 + i * 35 + 26, 36);
				}
			}
		}
		int arrowShift;
		if (((count[0] / 5) % 2) == 0) {
			arrowShift = 0;
		} else {
			arrowShift = 2;
		}
		drawImageA(13, 27, 0 + arrowShift, HEIGHT_H, 6, 2);
		drawImageA(13, 27, WIDTH - arrowShift, HEIGHT_H, 10, 0);
		g.setColor(16777215);
		g.drawString("点击查看相应信息", WIDTH_H, 302, 33);
		drawButton("", "cancel");
	}

	/**
	 * A weapon with level 0 at rms_npc[0][7 + wq] shows frame 3 instead of its icon and a grey
	 * name. Weapon 4 is named "????" until rms_npc[0][11] is set.
	 */
	public void drawWeaponGrid(int wq, boolean flag, int y, int lv) {
		drawGridding(WIDTH_H, y, 3);
		if (logic.rms_npc[0][wq + 7] == 0) {
			drawImageA(12, 3, 215, y + 3, 20, 0);
		} else {
			drawImageA(12, pInfo.WeID[wq], 215, y + 3, 20, 0);
		}
		StringBuffer str = new StringBuffer();
		if (lv != 0) {
			str.append(pInfo.WeString[lv]);
			str.append("级");
			str.append(pInfo.WeName[wq]);
			g.setColor(15007685);
		} else {
			if (wq == 4 && logic.rms_npc[0][11] == 0) {
				str.append("????");
			} else {
				str.append(pInfo.WeName[wq]);
			}
			g.setColor(8033372);
		}
		g.drawString(str.toString(), WIDTH_H + 35, y + 1, 17);
		g.drawString("实力:", 258, y + 52, 36);
		for (int i = 0; i < pInfo.WeXing[wq]; i++) {
			drawImageA(13, pInfo.WeColor[wq], 315 + i * 20, y + 45, 36, 0);
		}
	}

	/**
	 * Arrows are hidden on weapon 0 and on weapon rms_npc[0][12] - 1. Material costs depend on id
	 * and lv: id 0 costs lv and 2lv, id 1 lv and 3lv, id 2 lv+1 and 3lv+2, id 3 lv+2 and 3lv+4,
	 * and any other id lv and 5lv. Example: id 2 at lv 3 needs 4 and 11. Counts that are too low
	 * are drawn in red (15995153).
	 */
	public void drawWeaponUp(int id, int lv, int[][] info) {
		drawBackground(2, 10, 2, 10, 250);
		drawWeaponGrid(id, false, 64, lv);
		g.setFont(font);
		int arrowShift;
		if (((count[0] / 5) % 2) == 0) {
			arrowShift = 0;
		} else {
			arrowShift = 2;
		}
		if (id != 0)
			drawImageA(13, 27, 0 + arrowShift, HEIGHT_H, 6, 2);
		if (id != logic.rms_npc[0][12] - 1)
			drawImageA(13, 27, WIDTH - arrowShift, HEIGHT_H, 10, 0);
		if (lv == 0) {
			g.setColor(8033372);
			String[] str = { "等级", "攻击力", "生命", "重击率", "重击力" };
			for (int i = 0; i < str.length; i++) {
				g.drawString(str[i], 30, i * 25 + 140, 68);
				if (i == 3) {
					g.drawString(info[1][i] + "%", 160, i * 25 + 140, 65);
				} else {
					g.drawString(info[1][i] + "", 160, i * 25 + 140, 65);
				}
			}
		} else {
			String[] str = { "等级", "攻击力", "生命", "重击率", "重击力" };
			int cx = 212;
			for (int i = 0; i < str.length; i++) {
				g.drawString(str[i], cx, i * 25 + 140, 68);
				drawImageA(13, 29, 357, i * 25 + 140, 36, 0);
				// info[1][i] of -1 means there is no next-level value, so "----" is shown.
				if (info[1][i] == -1) {
					if (i == 3) {
						g.drawString(info[0][i] + "%", 317, i * 25 + 140, 65);
					} else {
						g.drawString(info[0][i] + "", 317, i * 25 + 140, 65);
					}
					g.drawString("----", 417, i * 25 + 140, 65);
				} else {
					if (i == 3) {
						g.drawString(info[0][i] + "%", 317, i * 25 + 140, 65);
						g.drawString(info[1][i] + "%", 417, i * 25 + 140, 65);
					} else {
						g.drawString(info[0][i] + "", 317, i * 25 + 140, 65);
						g.drawString(info[1][i] + "", 417, i * 25 + 140, 65);
					}
				}
			}
			g.setClip(0, 0, WIDTH, HEIGHT);
			String[] name = { "神秘之书", "生命之书", "攻击之书", "重击之书", "强力之书",
					"朱雀卷轴", "白虎卷轴", "青龙卷轴", "玄武卷轴", "恶来卷轴" };
			g.drawString("需", 211, 274, 68);
			g.drawString("需", 211, 298, 68);
			g.drawString(name[pInfo.WeInfo[id][2]], 235, 274, 68);
			g.drawString(name[pInfo.WeInfo[id][3]], 235, 298, 68);
			int cost1;
			int cost2;
			if (id == 0) {
				cost1 = lv;
				cost2 = lv * 2;
			} else if (id == 1) {
				cost1 = lv;
				cost2 = lv * 3;
			} else if (id == 2) {
				cost1 = lv + 1;
				cost2 = lv * 3 + 2;
			} else if (id == 3) {
				cost1 = lv + 2;
				cost2 = lv * 3 + 4;
			} else {
				cost1 = lv;
				cost2 = lv * 5;
			}
			g.drawString(cost1 + "", 330, 274, 68);
			g.drawString(cost2 + "", 330, 298, 68);
			g.drawString("现有", 355, 274, 68);
			g.drawString("现有", 355, 298, 68);
			if (cost1 <= logic.rms_npc[0][pInfo.WeInfo[id][0]]) {
				g.setColor(15007685);
			} else {
				g.setColor(15995153);
			}
			g.drawString(logic.rms_npc[0][pInfo.WeInfo[id][0]] + "", 403, 274,
					68);
			if (cost2 <= logic.rms_npc[0][pInfo.WeInfo[id][1]]) {
				g.setColor(15007685);
			} else {
				g.setColor(15995153);
			}
			g.drawString(logic.rms_npc[0][pInfo.WeInfo[id][1]] + "", 403, 298,
					68);
			drawImageA(13, 33, 2, HEIGHT - 2, 36, 0);
			drawImageA(14, 20, 6, HEIGHT - 5, 36, 0);
		}
		drawButton("", "cancel");
	}

	/**
	 * Compares each stat of weapon xz (info[1]) with the current one (info[0]). Frame 43 marks a
	 * value that is equal or higher, and frame 42 in red marks a lower one. Values are shown
	 * without sign. xz is 0 to 4, and the edge arrows are hidden at both ends.
	 */
	public void drawWeaponChange(int[][] info, int xz) {
		drawBackground(2, 9, -1, 10, 150);
		g.setFont(font);
		g.setColor(15007685);
		int we = xz;
		int lv = logic.rms_npc[0][we + 7];
		String[] str1 = { "攻击力", "生命", "重击率", "重击力" };
		drawWeaponGrid(we, false, 64, lv);
		for (int i = 0; i < str1.length; i++) {
			if (lv != 0) {
				g.setColor(15007685);
				int cx = 200;
				g.drawString(str1[i], cx, i * 25 + 170, 68);
				g.drawString("人物属性", WIDTH_H, 140, 65);
				if (i == 2) {
					g.drawString(info[0][i] + "%", 305, i * 25 + 170, 65);
				} else {
					g.drawString(info[0][i] + "", 305, i * 25 + 170, 65);
				}
				if (info[1][i] >= info[0][i]) {
					drawImageA(13, 43, 350, i * 25 + 173, 33, 0);
				} else {
					drawImageA(13, 42, 350, i * 25 + 173, 33, 0);
					g.setColor(15995153);
				}
				if (i == 2) {
					g.drawString(math_abs(info[1][i]) + "%", 400,
							i * 25 + 170, 65);
				} else {
					g.drawString(math_abs(info[1][i]) + "", 400, i * 25 + 170,
							65);
				}
				g.setClip(0, 0, WIDTH, HEIGHT);
			} else {
				g.drawString("武器尚未开启", WIDTH_H, HEIGHT_H + 20, 65);
			}
		}
		if (logic.rms_npc[0][3] == we) {
			g.setColor(15007685);
			g.drawString("已装备", WIDTH_H, HEIGHT - 80, 33);
		} else {
			if (lv > 0) {
				g.setColor(8033372);
				g.drawString("未装备", WIDTH_H, HEIGHT - 80, 33);
			}
		}
		// arrowPhase flips whenever count[0] is a multiple of 5. If count[0] advances once per frame,
		// the arrows step every 5 frames.
		if (count[0] % 5 == 0) {
			arrowPhase = arrowPhase != 1 ? 1 : 0;
		}
		int[] x2 = { 2, 0 };
		if (xz != 0) {
			drawImageA(13, 27, x2[arrowPhase], HEIGHT_H + 15, 6, 2);
		}
		if (xz != 4) {
			drawImageA(13, 27, WIDTH - x2[arrowPhase], HEIGHT_H + 15, 10, 0);
		}
		drawImageA(13, 33, 2, HEIGHT - 2, 36, 0);
		drawImageA(14, 30, 6, HEIGHT - 5, 36, 0);

		drawButton("", "cancel");
		g.setColor(16777215);
		g.drawString("左右滑动翻页", WIDTH_H, HEIGHT - 20, 33);
	}

	/**
	 * Only textColor[1] is used for drawing.
	 */
	public void drawColorString(String text, int x, int y, int[] textColor, int textAnchor) {
		g.setColor(textColor[1]);
		g.drawString(text, x, y, textAnchor);
	}



	/**
	 * While logic.isAskServes is set only a return button is drawn. Otherwise SmsState picks the
	 * screen. For states 6 and 7, a current weapon level of 5 or more (rms_npc[0][wluID + 7])
	 * switches the text to entry 11 or 12. For state 15, sendSms 1, 2 and 3 show sending, failure
	 * and success.
	 */
	@Override
	public void drawGameSms(int SmsState, int xz) {

		drawBackground(0, 0, -1, 10, 141);

		if (logic.isAskServes) {
			g.setColor(0x2DFFDE);
			g.setColor(0x000000);
			g.fillRect(WIDTH - (40 + 1), HEIGHT - (20 + 1), 39, 19);
			g.setColor(0x2DFFDE);
			g.drawString("返回", WIDTH - 6, HEIGHT - 2, Graphics.BOTTOM
					| Graphics.RIGHT);
		} else {
			boolean isAskServes = (logic.isAskServes);
			String SmsTips = "感谢您支持正版事业！我们将力争开发出更加精品的原创游戏。";
			String[] SmsWord = new String[13];
			SmsWord[0] = "试玩关卡已结束，您已完成全部游戏的1%。本游戏共有十一大战役，4元正版验证开启后续全部战役。";
			SmsWord[1] = "游戏共有十一大战役。仅1元立即开启当前战役。";
			SmsWord[2] = "将军不慎惜败！仅1元立即原地满生命复活！人物等级提升2级！当前区域内获得无限怒气。";
			SmsWord[3] = "将军不慎惜败！2元立即原地满生命复活！人物等级提升5级！当前装备兵器等级提升1级！当前战役内全都获得无限怒气！";
			SmsWord[4] = "将军是否感觉力不从心？仅2元立即让将军提升2级！并恢复将军生命！";
			SmsWord[5] = "级！并当前等级提升1级！短信2元/条，需发短信1条，不含通信费。";
			SmsWord[6] = "新兵器在将军手中真是出神入化！仅2元直接提升当前兵器到达五级！当前兵器共有十个等级。";
			SmsWord[7] = "新兵器在将军手中真是出神入化！仅2元直接提升当前兵器到达五级！当前兵器共有十个等级。";
			SmsWord[8] = "立即强化您的兵器吧！仅2元将当前兵器提升一级.";
			SmsWord[9] = "立即获得本游戏中的最强兵器！6元现在就称霸三国世界吧！";
			SmsWord[10] = "立即将您的最强兵器提升到最高境界吧！4元将最终兵器升至满级十级!";
			SmsWord[11] = "立即发挥您手中兵器的全部威力吧！2元将当前兵器升至满级十级！";
			SmsWord[12] = "立即发挥您手中兵器的全部威力吧！2元将当前兵器升至满级十级！";

			switch (SmsState) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 8:
			case 10:
				g.setColor(0x2DFFDE);
				drawWrapString(g, SmsWord[SmsState] + SmsTips, 20, 30,
						WIDTH - 40, 129, 0xE4FFC5);
				g.drawString(SMS_TiShi, WIDTH_H, HEIGHT_H, Graphics.VCENTER
						| Graphics.HCENTER);
				g.setColor(0x000000);
				g.fillRect((1 + 1), HEIGHT - (20 + 1), 39, 19);
				g.setColor(0x2DFFDE);
				g.drawString("购买", 6, HEIGHT - 2, Graphics.BOTTOM
						| Graphics.LEFT);
				drawButton("", "cancel");
				break;

			case 6:
			case 7: {
				g.setColor(0x2DFFDE);
				String UpStr = SmsWord[SmsState];
				int nn = logic.wluID + 7;
				if (logic.rms_npc[0][nn] >= 5)
					UpStr = SmsWord[SmsState + 5];

				drawWrapString(g, UpStr, 20, 30, WIDTH - 40, 129, 0xE4FFC5);
				g.drawString(SMS_TiShi, WIDTH_H, HEIGHT_H, Graphics.VCENTER
						| Graphics.HCENTER);
				g.setColor(0x000000);
				g.fillRect((1 + 1), HEIGHT - (20 + 1), 39, 19);
				g.setColor(0x2DFFDE);
				g.drawString("购买", 6, HEIGHT - 2, Graphics.BOTTOM
						| Graphics.LEFT);
				drawButton("", "cancel");
				break;
			}

			case 9:
				drawImageA(12, 2, WIDTH_H, 16, 17, 0);
				g.setColor(0x2DFFDE);
				drawWrapString(g, SmsWord[SmsState] + SmsTips, 20, 90,
						WIDTH - 40, 129, 0xE4FFC5);
				g.drawString(SMS_TiShi, WIDTH_H, HEIGHT_H, Graphics.VCENTER
						| Graphics.HCENTER);
				g.setColor(0x000000);
				g.fillRect((1 + 1), HEIGHT - (20 + 1), 39, 19);
				g.setColor(0x2DFFDE);
				g.drawString("购买", 6, HEIGHT - 2, Graphics.BOTTOM
						| Graphics.LEFT);
				drawButton("", "cancel");
				break;

			case 11: {
				g.setColor(0x2DFFDE);
				String[] main = new String[2];
				main[0] = "升级人物";
				main[1] = "最终兵器";
				if (logic.rms_npc[0][11] > 0)
					main[1] = "满级灭世";

				for (int i = 0; i < main.length; i++) {
					if (i == xz) {
						// xz is the highlighted row; highlighted buttons use the arrowed style
						// from drawButtonimage.
						drawButtonimage(320, i * 40 + 40, 1, main[i]);

					} else
						drawButtonimage(320, i * 40 + 40, 0, main[i]);
				}
				g.setColor(0x2DFFDE);
				drawWrapString(g, SmsTips, 20, 180, WIDTH - 40, 129, 0xE4FFC5);
				drawButton("ok", "cancel");
				g.setColor(0xFFFFFF);
				break;
			}

			case 12: {
				g.setColor(0x2DFFDE);
				String[] upmain = new String[1];
				upmain[0] = "高级武器";
				int n1 = logic.wluID + 7;
				int n2 = logic.wluID;
				if (logic.rms_npc[0][n1] >= 5 || n2 == 4)
					upmain[0] = "满级武器";
				for (int i = 0; i < upmain.length; i++) {
					if (i == xz) {
						drawButtonimage(120, i * 40 + 100, 1, upmain[i]);

					} else
						drawButtonimage(120, i * 40 + 100, 0, upmain[i]);
				}
				g.setColor(0x2DFFDE);
				drawWrapString(g, "武器升级失败,升级材料不足,您还是选择以下方式升级武器", 20, 30, WIDTH - 40, 129,
						0xE4FFC5);
				drawButton("ok", "cancel");
				break;
			}

			case 13: {
				g.setColor(0x2DFFDE);
				String[] zhengban = new String[2];
				zhengban[0] = "购买全关";
				zhengban[1] = "购买本关";
				for (int i = 0; i < zhengban.length; i++) {
					if (i == xz) {
						drawButtonimage(120, i * 40 + 40, 1, zhengban[i]);
					} else
						drawButtonimage(120, i * 40 + 40, 0, zhengban[i]);
				}
				g.setColor(0x2DFFDE);
				drawWrapString(g, SmsTips, 20, 160, WIDTH - 40, 129, 0xE4FFC5);
				drawButton("ok", "cancel");
				break;
			}

			case 14: {
				g.setColor(0x2DFFDE);
				String[] fuhuo = new String[2];
				fuhuo[0] = "1元复活";
				fuhuo[1] = "2元复活";
				for (int i = 0; i < fuhuo.length; i++) {
					if (i == xz) {
						drawButtonimage(120, i * 40 + 40, 1, fuhuo[i]);
					} else
						drawButtonimage(120, i * 40 + 40, 0, fuhuo[i]);
				}
				g.setColor(0x2DFFDE);
				drawWrapString(g, SmsTips, 20, 160, WIDTH - 40, 129, 0xE4FFC5);
				drawButton("ok", "cancel");
				break;
			}
			case 15:
				g.setColor(0x2DFFDE);
				if (logic.sendSms == 1) {
					g.drawString("发送中", WIDTH_H, HEIGHT_H + 20,
							Graphics.BOTTOM | Graphics.HCENTER);
				} else if (logic.sendSms == 2) {
					g.drawString("发送失败", WIDTH_H, HEIGHT_H + 20,
							Graphics.BOTTOM | Graphics.HCENTER);
					drawButton("", "cancel");
				} else if (logic.sendSms == 3) {
					g.drawString("发送成功", WIDTH_H, HEIGHT_H + 20,
							Graphics.BOTTOM | Graphics.HCENTER);
					drawButton("", "cancel");
				}
				break;

			case 17: {
				g.setColor(0x2DFFDE);
				g.drawString("友情提示", WIDTH_H, 30, Graphics.BOTTOM
						| Graphics.HCENTER);
				String[] tt = new String[5];
				tt[0] = "推荐关卡剿灭匪兵，讨伐董卓";
				tt[1] = "推荐关卡宛城之战";
				tt[2] = "推荐赤壁之战";
				tt[3] = "推荐赤壁之战";
				tt[4] = "推荐成都之战";

				// tt is indexed by the equipped weapon, so rms_npc[0][3] must be 0 to 4.
				String _str = (pInfo.WeName[logic.rms_npc[0][3]] + "武器的升级材料,"
						+ tt[logic.rms_npc[0][3]] + "比较容易获得");
				drawWrapString(g, _str, 20, 50, WIDTH - 40, 129, 0xE4FFC5);
				drawButton("", "cancel");
				break;
			}
			default:
				break;
			}
		}

	}

	/**
	 * Page page_c of pInfo.high_String[flag] is shown. Arrows, the page counter and the swipe hint
	 * appear only when the topic has more than one page, and each arrow is hidden at its end.
	 */
	@Override
	public void drawGameOnealGl(int flag, int page_c) {

		drawBackground(0, 0, -1, 10, 141);
		String name[] = { "如何获卷轴和书籍", "如何打出高连击数", "如何提高完成度", "如何获得更高评价" };

		g.setColor(0x00D7FF);
		g.setFont(fonttit);
		g.drawString(name[flag], WIDTH_H, 50, Graphics.HCENTER
				| Graphics.BOTTOM);
		g.setFont(font);
		drawWrapString(g, pInfo.high_String[flag][page_c], 212, 55, 200, 0,
				0xE4FFC5);
		drawButton("", "cancel");

		if (pInfo.high_String[flag].length != 1) {
			int arrowShift;
			if (count[0] / 5 % 2 == 0)
				arrowShift = 0;
			else
				arrowShift = 2;

			if (page_c != 0)
				drawImageA(13, 27, 0 + arrowShift, HEIGHT_H, 6, 2);

			if (page_c != pInfo.high_String[flag].length - 1)
				drawImageA(13, 27, WIDTH - arrowShift, HEIGHT_H, 10, 0);

			g.drawString(page_c + 1 + "/" + pInfo.high_String[flag].length,
							WIDTH_H, HEIGHT - 80, Graphics.HCENTER
									| Graphics.BOTTOM);

			g.setColor(0xFFFFFF);
			g.drawString("左右滑动翻页", WIDTH_H, HEIGHT - 20, Graphics.HCENTER
					| Graphics.BOTTOM);
		}
	}

	// '#' followed by a digit switches to wordColor[digit]; other chars are drawn 24px apart
	void drawStringArray(String s, int x, int y, int color) {
		g.setColor(color);
		int startx = x;
		String tempstr = s;
		int num = 0;
		for (int j = 0; j < tempstr.length(); j++) {
			char ch = tempstr.charAt(j);
			if (ch == '#') {
				int colorindex = Integer.parseInt(new String(tempstr
						.charAt(++j)
						+ ""));
				g.setColor(wordColor[colorindex]);
			} else {
				g.drawChar(ch, (num * 24) + startx, y + 15,
						Graphics.LEFT | Graphics.TOP);
				num++;
			}
		}
	}

	// length without the "#n" color codes
	int getStringLen(String str) {
		// Each "#n" pair removes 2 from the length, matching the space drawStringArray skips. For
		// "#2abc" the result is 5 - 2 = 3, which is 72px at 24px per character.
		int len = str.length();
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == '#') {
				len -= 2;
				i++;
			}
		}
		return len;
	}

	/**
	 * count[7] 0 shows campaign ranks. The row for toll animates through count[15]: a 2 px white
	 * line for counts 1 to 3, a 4 px line for 4 to 6, then the new rank str[lv] in red from 7 on.
	 * Otherwise the three duel ranks are shown: kill counts from rms_score[5][0..2] and rank
	 * indexes from rms_score[5][3..5].
	 */
	@Override
	public void drawGameList(int we, int toll, int lv) {
		drawBackground(0, 0, -1, 10, 141);

		String str[] = { "", "古之恶来", "大将军", "骠骑将军", "辅国将军", "偏将", "都尉", "百夫长",
				"什长", "将军", "" };

		g.setColor(0x00d7ff);
		if (count[7] == 0) {
			g.setColor(0x00d7ff);
			g.drawString("战役排行", WIDTH_H, 5, Graphics.TOP
					| Graphics.HCENTER);

			g.setFont(font);
			for (int i = 0; i < 10; i++) {
				g.setColor(0xE4FFC5);
				g.drawString(toll_name[i], 222, i * 24 + 49, Graphics.LEFT
						| Graphics.TOP);
				int rankIndex = logic.rms_score[we][i];
				if (i == toll) {
					if (++count[15] > 6) {
						g.setColor(0xFF0000);
						g.drawString(str[lv], 380, i * 24 + 49,
								Graphics.HCENTER | Graphics.TOP);
					} else {
						if (count[15] > 3) {
							g.setColor(0xFFFFFF);
							g.fillRect(0, i * 24 + 57, WIDTH, 4);
						} else {
							g.setColor(0xFFFFFF);
							g.fillRect(0, i * 24 + 57, WIDTH, 2);
						}
					}
				} else {
					g.setColor(0xE4FFC5);

					if (rankIndex == 0)
						g.drawString("未完成", 380, i * 24 + 49, Graphics.HCENTER
								| Graphics.TOP);
					else
						g.drawString(str[rankIndex], 380, i * 24 + 49, Graphics.HCENTER
								| Graphics.TOP);
				}
			}

		} else {
			g.setFont(fonttit);
			g.setColor(0x00D7FF);
			String str1 = "死斗排行";
			g.drawString(str1, WIDTH_H, 20, Graphics.TOP
					| Graphics.HCENTER);
			g.setFont(font);
			g.setColor(0xE4FFC5);
			g.drawString("排名", 230, 70,  Graphics.LEFT
					| Graphics.BOTTOM);
			g.drawString("评价", 280, 70,  Graphics.LEFT
					| Graphics.BOTTOM);
			g.drawString("杀敌数", 330, 70,  Graphics.LEFT
					| Graphics.BOTTOM);

			for (int i = 0; i < 3; i++) {
				g.drawString((i + 1) + "、"+str[logic.rms_score[5][i + 3]] + "  " + logic.rms_score[5][i], 230, 95
						+ i * 40, Graphics.LEFT | Graphics.BOTTOM);
			}
		}
		drawButton("", "cancel");
	}

	@Override
	public void drawGameDream() {

		drawBackground(0, 0, -1, 10, 141);
		String str = "  这时典韦从梦中惊醒......."
				+ "|  "
				+ "典韦，陈留己吾人。三国时曹魏猛将。擅使大双戟。典韦并不知道今日之梦预示了不久以后一场决定他命运的战斗。";
		drawWrapString(g, str, 212, 40, 210, 129, 0xE4FFC5);
		drawButton("", "cancel");
	}

	private int math_abs(int a) {
		return a < 0 ? -1 * a : a;
	}

	/**
	 * Draws four tabs 50 px apart starting at x 247. The selected tab uses frame 35 and word row
	 * 0, and the others use frame 36 and row 1. Example: flag 2 highlights the tab at x 347 with
	 * word 26.
	 */
	private void xuanxiang(int flag) {
		int wenzi[][] = { { 27, 28, 26, 29 }, { 25, 23, 24, 22 } };
		for (int i = 0; i < 4; i++) {
			if (i != flag) {
				drawImageA(13, 36, i * 50 + 247, 87, Graphics.VCENTER
						| Graphics.HCENTER, 0);
				drawImageA(14, wenzi[1][i], i * 50 + 247, 87, Graphics.VCENTER
						| Graphics.HCENTER, 0);
			} else {
				drawImageA(13, 35, i * 50 + 247, 87, Graphics.VCENTER
						| Graphics.HCENTER, 0);
				drawImageA(14, wenzi[0][i], i * 50 + 247, 87, Graphics.VCENTER
						| Graphics.HCENTER, 0);
			}
		}
	}

	/**
	 * Yes/no prompt; logic.xzsele 0 highlights the left choice and 1 the right one.
	 */
	private void xuanze(int nn) {
		drawImageA(13, 44, WIDTH_H, HEIGHT_H - 30, 10,
				0);
		drawImageA(13, 44, WIDTH_H, HEIGHT_H - 30, 6,
				2);
		drawImageA(13, 34, WIDTH_H, HEIGHT_H + 6, 3, 0);
		drawImageA(14, 15, WIDTH_H, HEIGHT_H + 6, 3, 0);

		g.setColor(0xE4FFC5);
		g.drawString("前方有猛将吕布是否前往", WIDTH_H, HEIGHT_H - 20,
				Graphics.BOTTOM | Graphics.HCENTER);

		xunxiangO_O(60, HEIGHT_H + 70, 49, logic.xzsele == 0 ? 1 : 0);
		xunxiangO_O(WIDTH - 60, HEIGHT_H + 70, 39, logic.xzsele == 1 ? 1 : 0);

	}

	/**
	 * Asks the MIDlet to open a fixed web address through platformRequest and ignores any failure.
	 * The loop thread is told to quit only when logic.isQuit is set.
	 */
	@Override
	public void callLink() {
		try {
			instance.platformRequest("http://wapgame.189.cn");
		} catch (Exception err) {
		}
		// The thread is asked to quit only when logic.isQuit is set.
		if (logic.isQuit) {
			logic.logicListener.quitThread();
		}

	}

	@Override
	public void exitDataToPaint() {
	}

}
