package unnamed;
import com.galvelor.gamelib.GameLogic;
import com.galvelor.gamelib.GameLogicListener;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements GameLogicListener, Runnable {
	/**
	 * Static, so this flag is shared by every MainCanvas and outlives any one instance; it reads
	 * false until some code sets it.
	 */
	static boolean loadOver;
	public static int index = 0;
	Image backImg;
	byte[][] dongtai;
	Graphics g;
	Image headBackImg;
	int temp_x = 120, temp_y = 60;
	public int clor_ff = 1, clor_ff1 = 0;
	/**
	 * Unlike the blank-final constants, this is a plain public field starting at 160, so other
	 * code can change the frame time while running.
	 */
	public int PER_FRAME_TIME = 160;// 帧时间
	/**
	 * These are blank finals, so Java requires every constructor to assign each one exactly once;
	 * a new key, menu, picture index or SMS id declared this way needs its own assignment there
	 * too.
	 */
	final int KEY_SOFTKEY1, KEY_SOFTKEY2, KEY_SEND, KEY_SOFTKEY3,
			KEY_LEFT_ARROW, KEY_RIGHT_ARROW, KEY_DOWN_ARROW, KEY_UP_ARROW;

	public final byte MAIN_MENU;
	public final byte OPTION_MENU;
	public final byte HELP_MENU;
	public final byte ABOUT_MENU;
	public final byte LIST_MENU;

	//字体
	Font font, fonttit, fontB;
	int[] count;
	// 读图显示的字符串
	String loading;
	// 标题按键上字
	String[] button_name;
	short[] O_e;
	short[] O_e1;
	//选项
	String[] pauseWord;
	String[] toll_name;
	// 时间间隔
	final byte time;
	final byte time2;
	// 开场帘子
	final byte Curtain;
	final byte win, duel, toll, score, ksoldier, kcaptain, maxhit, dead,
			goods, fig, list, Uplist, Ssuper;
	final byte Xnpc;
	int W_W;
	//图片
	Image[][] image;
	boolean[] imageIsFull;
	final byte i_npc_DW, i_npc_WQ,
			i_npc_soldier;
	final byte i_npc_QB, i_npc_ZJ, i_npc_SJ,
			i_npc_MJ, i_npc_ZJ1, i_npc_FJ,
			i_npc_CC, i_npc_ZGL;
	final byte
	i_map_145;
	final byte i_prop,
			i_head,
			i_word,
			i_other,
			i_add,
			i_logo,
			i_dt,
			i_jipo,
			i_fm,
			i_len;
	public byte[] img_flag;
	private short[][] DIR;
	// 退出
	public boolean quit;
	public int wash;
	// 字体颜色
	private int word_color;
	//随机数
	Random random;
	byte[] vibrant_y;
	byte[] vibrant_x;

	public String[] popup_word;
	public byte[][] popup_string;
	Image[] startImg;
	Image[] buttonImg;
	int[] N_flag;
	int[] F_flag;
	int[][] F_flag2;
	int[] N_anchor;
	Image back;
	long max_time;
	int[][] cm_key;
	int move;
	int menu;
	int menu1;
	int pp;
	private String win_string;
	int vv;
	int jiluimg;
	int _count;
	int _count1;
	int dd;
	int cur;
	int lianji;
	int bigzinum;
	boolean bigzi;
	int yi;
	boolean Bit;
	public byte crnum;
	public byte cenum;
	public byte[] guiji;
	public byte[] weizhi;
	byte jipo;
	int menu2;
	int hei;
	int yanchi;
	int[] dou;
	public final int FONTW_CHT;
	public final int FONTH_CHT;

	//字体颜色
	int[] wordColor;

	public final byte NSMS_ZHENGBAN;// 正版
	/**
	 * 关卡
	 */
	public final byte NSMS_GUANKA;
	/**
	 * 复活
	 */
	public final byte NSMS_FUHUO1;// 复活第一次
	public final byte NSMS_FUHUO2;// 复活第二次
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
	public String SMS_TiShi;

	GameMIDlet instance;

	GameLogic logic;

	/**
	 * These are plain ints, so they read zero until assigned.
	 */
	public int WIDTH, HEIGHT, WIDTH_H, HEIGHT_H;
	Image tomLogo;
	Image moreGame;
	Image rockerB;
	Image rockerS;
	Image rockerH;
}
