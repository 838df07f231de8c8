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
	void loadDataToPaint(int num);
	void startDataToPaint();
	void missionDataToPaint(int toll);
	void selectBattleTollDataToPaint(int sele_toll);
	void scoreDataToPaint(int score_id,int score_level);
	void lossDataToPaint(int sele);
	void winDataToPaint();
	void thanksDataToPaint();
	void menuDataToPaint(int menu_state,int sele_button);
	void BattleDataToPaint(int battle_id);
	void pauseLeftDataToPaint(int sele_button);
	void pauseRightDataToPaint(int state_sele);
	/**
	 * items is the y-sorted draw list (GameLogic.taxis); the other arguments are the GameLogic
	 * fields of the same names, tips_state being TIPS_STATE.
	 */
	void runBattleDataToPaint(int[][] items,int vibrant,int bx, int by, boolean canMoveSect, int tips_state, int enemy_id, int dialog_id,int titleid,int down_black);
	/**
	 * Like the battle variant; up_hp, enemy_id, tips_state, down_black and sect_no are the GameLogic
	 * fields of the same names, tips_state being TIPS_STATE.
	 */
	void runDuelDataToPaint(int[][] items,int vibrant,int bx,int by, boolean up_hp, int enemy_id, int tips_state, int down_black, int sect_no);
	void Colorbian(int weapon_id);
	void quitThread();
	void CreateEnemy(int j);
	void affirmExitDataToPaint(int sele);
	void affirmResetDataToPaint(int sele);
	void affirmRestartDataToPaint(int sele);
	void affirmVoiceDataToPaint(int sele);
	void exitDataToPaint();
	void clearMapData();
	void clearBuffData(short buff_id);

	void littleMapDataToPaint(int toll, int sect, int control);

	void freeMemory();
	void setCountTotal(int[] countTotal);
	void imageCreateOf(int i);
	void drawWeaponChange(int[][] items, int selected_weapon);
	void drawWeaponUp(int id, int lv, int[][] info);
	void drawOnealBook(int item, int page);
	void drawOnealProp();
	void callLink();
	void drawGameOnealGl(int flag, int page_c);
	void drawGameSms(int x, int y);
	void drawGameCmtMain();
	void drawGameDream();
	void getBackground();
	void createBackground();

	void drawGameList(int weapon, int toll, int lv);

	void drawPopupInfo(int listID, int itemID);
	
	void createMap(int tempGroupId,int mapId);
}
