package com.galvelor.gamelib;

/**
 * The game logic drives drawing, screen changes and resource handling through these callbacks.
 * Every method returns void, so the logic gets nothing back from the implementer except through
 * arrays it passes in.
 */
public interface GameLogicListener {
	void drawGen();
	void qieping();
	void logoDataToPaint(int action);
	void loadDataToPaint(int p);
	void startDataToPaint();
	void missionDataToPaint(int action);
	void selectBattleTollDataToPaint(int action);
	void scoreDataToPaint(int action,int p);
	void lossDataToPaint(int action);
	void winDataToPaint();
	void thanksDataToPaint();
	void menuDataToPaint(int count_action,int offset);
	void BattleDataToPaint(int offset);
	void pauseLeftDataToPaint(int count_action);
	void pauseRightDataToPaint(int count_action);
	/**
	 * Player position, remaining life and the four edges of the oneal's bounds come as separate
	 * ints, so the implementer never needs to hold a reference to the Oneal.
	 */
	void runBattleDataToPaint(int[][] items,int plx,int ply, int surplus_LP, boolean life, int oneal_x, int oneal_y, int oneal_x_right,int oneal_y_down,int s);
	/**
	 * Takes the same arguments as the battle variant, except that a count replaces remaining life
	 * and there is no trailing s value.
	 */
	void runDuelDataToPaint(int[][] items,int plx,int ply,int count, boolean life, int oneal_x, int oneal_y, int oneal_x_right, int oneal_y_down);
	void Colorbian(int shadow_alpha);
	void quitThread();
	void CreateEnemy(int j);
	void affirmExitDataToPaint(int offset);
	void affirmResetDataToPaint(int offset);
	void affirmRestartDataToPaint(int offset);
	void affirmVoiceDataToPaint(int offset);
	void exitDataToPaint();
	void clearMapData();
	void clearBuffData(short buff_id);

	void littleMapDataToPaint(int x, int y, int mapH);

	void freeMemory();
	void getCountTotal(int[] countTotal);
	void imageCreateOf(int i);
	void drawWeaponChage(int[][] items, int x_draw_t);
	void drawWeaponUp(int c, int line_x, int[][] weaponUp);
	void drawOnealBook(int x, int y);
	void drawOnealProp();
	void callLink();
	void drawGameOnealGl(int x, int y);
	void drawGameSms(int x, int y);
	void drawGameCmtMain();
	void drawGameDream();
	void getBackgroup();
	void createBackgroup();

	void drawGameList(int action, int x, int y);

	void drawPopupInfo(int listID, int itemID);
	
	void createMap(int tempGroupId,int mapId);
}
