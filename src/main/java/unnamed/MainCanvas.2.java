package unnamed;

import com.galvelor.gamelib.GameLogic;
import com.galvelor.gamelib.GameLogicListener;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements GameLogicListener,Runnable{
	
	/**
	 * MIDP gives the digit, * and # keys positive codes. These negative soft-key values vary by
	 * device.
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
	
	int[]count=new int[2];
	
	Font font=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	Font fonttit=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM);
	Font fontB=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
	String loading="载入中……";
	String[]button_name={"继续历程","猛将榜","设置","帮助",
			"关于","退出","新的开始"};
	short[]O_e={135,170,205,240,275,65,100};
	/**
	 * O_e rotated left by one, so each entry is O_e's next value and 135 wraps to the end. Both
	 * hold 65 to 275 in steps of 35, one per button_name entry.
	 */
	short[]O_e1={170,205,240,275,65,100,135};
	String[]pauseWord={"返回游戏","游戏设置","游戏帮助","返回菜单"};
	String[]toll_name={"宛城之战","剿灭匪兵","诛讨董卓",
			"濮阳之战","真宛城","官渡之战",
			"赤壁之战","潼关之战","建业之战",
			"成都之战","终结之战"};
	final byte time=0;//出现时间
	final byte time2=1;
	final byte Curtain=2;//帘幕初始位置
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
	Image[][]image=null;
	boolean[]imageIsFull=null;
	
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
	/**
	 * Number of image groups, indices 0 to 20.
	 */
	final byte i_len=21;
	/**
	 * Slot k holds index k, except the logo slot, which is stored negated as -17. The trailing
	 * i_len makes 22 entries.
	 */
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
	
	private short [][]DIR = {{0,20,-1},//左右无限触发
			{2,24,1},//左右无限触发
	};//行走
	
	
	public boolean quit=false;
	public int wash=0;
	
	private int word_color=0xFDC800;
	Random random = new Random();
	/**
	 * Alternates with vibrant_x, one axis moving while the other is 0. The offsets shrink 3, 2, 1
	 * and end at 0, so the shake leaves no offset. vibrant_y is vibrant_x delayed by one step.
	 */
	byte[]vibrant_y={0,3,0,-3,0,2,0,-2,0,1,0,-1,0};
	
	byte[]vibrant_x={3,0,-3,0,2,0,-2,0,1,0,-1,0,0};
	
	/**
	 * popup_string addresses these strings by position, so inserting or removing one shifts every
	 * later reference. Entry 0 is a single space that popup_string uses as a gap between parts.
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
	Image[]startImg=new Image[6];
	Image[]buttonImg=new Image[12];
	
	int []N_flag={0,2,1,3,5,3,6,2,7,1,4};
	int []F_flag={0,1,2,3,4,5,6,7};
	
	/**
	 * These are Graphics anchors: 16 TOP, 32 BOTTOM, 4 LEFT, 8 RIGHT. Row 1 is row 0 with LEFT and
	 * RIGHT swapped.
	 */
	int [][]F_flag2={{16|4,32|4,16|8,32|8,16|4,32|4,16|8,32|8},
					 {16|8,32|8,16|4,32|4,16|8,32|8,16|4,32|4}};
	
	
	/**
	 * BOTTOM combined with LEFT (36), HCENTER (33) and RIGHT (40).
	 */
	int [] N_anchor={32|4,32|1,32|8};
	
	
	Image back=null;

	long max_time=0;
	
	
	/**
	 * In every row the third value exceeds the first and the fourth exceeds the second.
	 */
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
	
	int menu=MAIN_MENU;//小菜单
	int menu1=0;//存储
	int pp;//主要循环用
	private String win_string="人称吕布战三英，|半途而退武不精|世谓子龙救主命，|怀抱幼君路难行|拼将一死护太祖，|勇绝恶来世留名";
	
	int vv=0;
	int jiluimg=-1;
	int _count=0;//死亡后主角效果
	int _count1=0;//确认地图
	
	int dd=0;//调试用
	
	int cur;

	int lianji=0;//连击
	int bigzinum=0;//点穴字号
	boolean bigzi=false;//点穴标志
	
	int yi;//点穴字偏移
	boolean Bit=false;
	public byte crnum=0;//菜单当前选择
	public byte cenum=0;//菜单当前选择
	
	public byte[]guiji={-29,-15,-5,10,20,25,20};//剧情显示轨迹
	public byte[]weizhi={17,19,15};//道具音乐定位位置
	byte jipo=0;//超杀时地上散落圆球得数目
	int menu2=0;
	
	
	int hei=0;//剧情
	int yanchi=0;
	int[]dou={0,-2,2,-2,2,2,-2,0,0,0,0};
	
	public final int FONTW_CHT = 24;// Font Width
	public final int FONTH_CHT = 15;
	int []wordColor={0xD7FF, 0xE241FF};	// 文字颜色
	//保存档的控制
    public final byte NSMS_ZHENGBAN=0;//正版时无短信时条幅提示
    public final byte NSMS_GUANKA=1;//正版时新得一关时提示
    public final byte NSMS_FUHUO1=2;//正版时复活提示
    public final byte NSMS_FUHUO2=3;//正版时第二次复活提示
    
    public final byte NSMS_UP=4;//购买速度不够不准锁妖塔
    public final byte NSMS_LVUP=5;//修炼到15级提示
    public final byte NSMS_WELVUP1=6;//修炼到25级提示
    public final byte NSMS_WELVUP2=7;//修炼到35级提示
    public final byte NSMS_WEUP=8;//升级红颜枯骨判断是否购买过
    public final byte NSMS_MS=9;//正版时新得一关时提示
    public final byte NSMS_MSUP=10;//修炼到25级提示
    
    public final byte SMS_MAIN=11;//短信主界面
    public final byte SMS_UPMAIN=12;//升级话费选择
    public final byte SMS_GUAZ=13;//挂载说明
    public final byte SMS_FUHUO=14;//复活
    public final byte SMS_SEND=15;//emm复活
    public final byte SMS_TEMP=17;
    
    
	//短信相关
    
    public String SMS_TiShi="";
    
    
    GameMIDlet instance;
    GameLogic logic;
    
    public int WIDTH;
    public int HEIGHT;
    public int WIDTH_H;
    public int HEIGHT_H;
    
	public MainCanvas(GameMIDlet midlet) {
		// Runs before instance and logic are assigned, so both are still null at this point.
		imageResourceInitialization();
		
		// 设置全屏显示 Full-screen display
		setFullScreenMode(true);
		
		instance = midlet;
		// The canvas passes itself as the listener. The screen sizes below are copied from logic,
		// so this must come first.
		logic = new GameLogic(this);
		
		// 获取分辨率
		WIDTH = logic.WIDTH;
		HEIGHT = logic.HEIGHT;
		WIDTH_H = logic.WIDTH_H;
		HEIGHT_H = logic.HEIGHT_H;
		
		// tomLogo has no initializer, so this block runs unless imageResourceInitialization
		// already assigned it.
		if (tomLogo==null) {
			// Every load shares one try, and the exception is swallowed, so a failed load leaves
			// that image and all later ones in this block null.
			try {
				tomLogo=Image.createImage("/qq.png");
				moreGame = Image.createImage("/moregame.png");
				
				rockerB = Image.createImage("/rocker_b.png");
				rockerS = Image.createImage("/rocker_s.png");
				rockerH = Image.createImage("/rocker_h.png");
				
				for (int i = 0; i < startImg.length; i++) {
					// With startImg holding six slots this loads "/data/00.png" to "/data/05.png";
					// the fixed "0" prefix gives two-digit names only while the index stays below
					// 10.
					startImg[i] = Image.createImage("/data/0" + i + ".png");
				}
				
			} catch (Exception e) {
				
			}
		}
		// Runs after WIDTH and HEIGHT are copied, so these calls see the real screen size.
		loadImg();
		N97();
		gameStart();
		
	}
	final int KEY_LEFT_ARROW = -3;//左方向键
	final int KEY_RIGHT_ARROW = -4;//右方向键
	final int KEY_DOWN_ARROW = -2;//下方向键
	
	final int KEY_UP_ARROW = -1;//上方向键
	
	Image tomLogo;
	Image moreGame;
	
	Image rockerB;
	Image rockerS;
	Image rockerH;
}
