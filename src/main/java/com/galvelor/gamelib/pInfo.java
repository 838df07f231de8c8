/*
 * Static map, weapon and text tables. The per-section arrays are replaced whenever a toll's map
 * file is read. The fixed tables are indexed by toll (0..10), weapon (0..4), training path or
 * name_id. Strings use '|' to break lines when drawn. The static block fills start positions and
 * the name table before use, so no entry is null.
 */
package com.galvelor.gamelib;

/**
 * Map, weapon and text data. room, yaler, raidmap, battle_point, point_max and prop_list are read
 * from the map file of the current toll, xMap and infoMap from xdu.data; the rest are fixed
 * tables. Texts may use '|' as a line break.
 */
public class pInfo {
	/** Per section: {width, height, moveLeft, moveRight, moveTop, moveBottom, unused}. */
	public static short[][] room;
	public static short[][] yaler;
	/** Per section: tile layers 0..4, each a list of tiles {x, y, tile, ...}. */
	public static short[][][][] raidmap;
	/** Per section: spawn rectangles {x, y, w, h}. */
	public static short[][][] battle_point;
	/** Per section: respawn budget. */
	public static short[] point_max;
	/** Per section: {n, then n x {x, y, type, content}}. */
	public static short[][] prop_list;
	/** Per toll: mini-map rows {image, x, y, visited, linkSect, exitIndex}. */
	public static int[][][] xMap;
	/** Per toll: mini-map {width, height}. */
	public static int[][] infoMap;

	/** Hero start {x, y, dir} per toll, and the duel and training starts {x, y}. */
	public static int[][] setOneal = new int[11][];
	/**
	 * A single duel start and a single training start, both at (200, 220).
	 */
	public static int[][] setduel = { { 200, 220 } };
	public static int[][] setCmt = { { 200, 220 } };

	/** Per toll: {weapon, level} needed to enter, or {-1, 0} when free. */
	public static int[][] Astrict = { { -1, 0 }, { -1, 0 }, { -1, 0 }, { 0, 2 }, { -1, 0 }, { -1, 0 },
			{ -1, 0 }, { 0, 3 }, { -1, 0 }, { -1, 0 }, { -1, 0 } };

	/** Weapons 0..4. */
	public static String[] WeName = { "朱雀双戟", "白虎战戟", "玄武斗戟", "青龙圣戟", "灭世" };
	/** Level labels 0..10, drawn before "级". */
	public static String[] WeString = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };
	/** Group 12 icon module of each weapon. */
	public static int[] WeID = { 4, 5, 6, 7, 8 };
	/** Stars of each weapon and their group 13 module. */
	public static int[] WeXing = { 1, 2, 3, 4, 5 };
	/**
	 * Paired with WeXing by weapon: weapon 4 draws 5 stars with group 13 module 66.
	 */
	public static int[] WeColor = { 62, 63, 64, 65, 66 };
	/**
	 * Upgrade materials of each weapon: {book slot, scroll slot, book name, scroll name}. Slots
	 * index rms_npc[0] (13..22), names the ten-name list of drawWeaponUp (slot - 13).
	 */
	public static int[][] WeInfo = { { 14, 18, 1, 5 }, { 15, 19, 2, 6 }, { 16, 21, 3, 8 },
			{ 17, 20, 4, 7 }, { 13, 22, 0, 9 } };
	/** Popups of each training path: {at the start, when its enemies are down, after the super}. */
	public static int[][] techInfo = { { 76, 49, 77 }, { 76, 50, 77 }, { 76, 51, 77 }, { 76, 52, 77 },
			{ 76, 53, 77 } };

	/** Briefing pages of each toll. */
	public static String[][] TollString = {
			{ "宛城之夜，张绣突然反叛，大军围住了曹营。|典韦手持双戟死守营门，掩护主公撤离。" },
			{ "匪兵四处作乱，百姓苦不堪言。|典韦奉命出征，剿灭匪兵。" },
			{ "董卓专权乱政，各路诸侯起兵讨伐。|典韦随军出征，诛讨董卓。" },
			{ "吕布偷袭兖州，占据了濮阳。|典韦随主公出战，夺回濮阳。" },
			{ "张绣降而复叛，宛城之梦竟成真。|这一次，典韦誓死护主。" },
			{ "袁绍大军南下，两军相持于官渡。|典韦率军出击，大破袁军。" },
			{ "孙刘联军火烧赤壁，曹军陷入火海。|典韦杀出重围，接应大军。" },
			{ "马超率西凉铁骑攻打潼关。|典韦迎战西凉猛将。" },
			{ "大军渡江，兵临建业城下。|典韦攻破城门，直取建业。" },
			{ "通往成都的道路已经开启。|典韦挥军入蜀，决战成都。" },
			{ "最后的强敌出现了。|典韦手持灭世，迎接终结之战。" } };
	/** Text of the training success screen of each path. */
	public static String[] CmtString = { "获得朱雀双戟！|特技火兽，向前方投掷双戟。",
			"获得白虎战戟！|特技突击，向前突刺冲入敌阵。", "获得玄武斗戟！|特技腾云，挑起前方敌人。",
			"获得青龙圣戟！|特技天雷，召唤雷电横扫千军。", "获得灭世！|特技超神，全屏秒杀敌人。" };
	/** Pages of the four guide topics. */
	public static String[][] high_String = { { "击败敌将有机会掉落书籍和卷轴，不同关卡掉落的物品不同。" },
			{ "不停点击攻击按钮，不被敌人打断，连击数就会不断增加。" },
			{ "通关各个关卡，完成修炼之路获得更多武器，都能提高完成度。" },
			{ "多消灭敌兵和武将，少受伤害，打出高连击，就能获得更高的评价。" } };
	/** Help pages {title, body}. */
	public static String[][] help_word = {
			{ "操作说明", "拖动屏幕移动人物，按住屏幕可以跑动。点击攻击按钮攻击，连续点击打出连击。" },
			{ "特技必杀", "点击特技释放武器特技。怒气槽满时点击必杀，发动必杀技。" },
			{ "武器升级", "收集书籍和卷轴，在菜单的武器升级中提升武器等级。" },
			{ "修炼之路", "完成修炼之路获得新武器。人物等级提高后开启新的修炼之路。" } };
	/** About pages {title, body}; there are always two. */
	public static String[][] about_word = {
			{ "游戏介绍", "扮演猛将典韦，手持双戟征战四方，收集书籍卷轴，打造五把神兵。" },
			{ "版本信息", "版本：1.0|祝您游戏愉快！" } };
	/** Hints on the load and status screens. */
	public static String[] tishiString = { "按住屏幕跑动，跑动中攻击有特殊攻击。", "怒气槽满时点击必杀，发动必杀技。",
			"击败武将有机会获得书籍和卷轴。", "武器升级需要对应的书籍和卷轴。", "等级到达15、25、35级开启新的修炼。",
			"收集15份恶来卷轴开启灭世修炼。" };
	/** Grade comments 1..9. */
	public static String[] pingjia = { "", "勇冠三军，天下无双！", "威震四方，名将风范！", "骁勇善战，战功卓著！",
			"英勇杀敌，表现出色！", "尚可一战，仍需磨炼。", "初露锋芒，再接再厉。", "勉强过关，多加修炼。",
			"侥幸得胜，还需努力！", "斩将夺旗，所向披靡！" };
	/** Enemy and speaker names by name_id. */
	public static String[] npc_list_name = new String[135];
	/** Dialog blocks: [block][speaker turn][line]. */
	public static String[][][] dialog = { { { "主公快走！典韦在此断后！" }, { "典韦已被团团围住，放箭！" },
			{ "纵有千军万马，也休想踏过此门！" } } };
	/** Per dialog turn: {speaker name_id, head (module head-4, or head-5 from 58), 0 top / 1 bottom}. */
	public static int[][][] dialog_val = { { { 0, 66, 1 }, { 1, 51, 0 }, { 0, 66, 1 } } };

	static {
		// Every toll puts the hero at (200, 220) with dir 0.
		for (int i = 0; i < setOneal.length; i++) {
			setOneal[i] = new int[] { 200, 220, 0 };
		}
		// Every name_id first gets the generic soldier name, so any id without its own name still
		// draws text, never null.
		for (int i = 0; i < npc_list_name.length; i++) {
			npc_list_name[i] = "敌兵";
		}
		// name_id 0 is the hero, the speaker of dialog_val turns with id 0; ids 1..11 are the
		// enemy faction names.
		String[] toll = { "典韦", "张绣军", "匪兵", "董卓军", "吕布军", "宛城叛军", "袁绍军", "联军", "西凉军",
				"东吴军", "蜀军", "乱世魔将" };
		for (int i = 0; i < toll.length; i++) {
			npc_list_name[i] = toll[i];
		}
		// ids 21..25 name the five training guardians, in the same order as the weapons in WeName.
		String[] cmt = { "朱雀守卫", "白虎守卫", "玄武守卫", "青龙守卫", "恶来之魂" };
		for (int i = 0; i < cmt.length; i++) {
			npc_list_name[21 + i] = cmt[i];
		}
		// ids 46, 47 and 134 are the duel names. 46 and 47 are set last, so they are the only
		// entries 26..133 that are not the generic name.
		npc_list_name[46] = "死斗悍将";
		npc_list_name[47] = "死斗霸王";
		npc_list_name[134] = "死斗兵";
	}
}
