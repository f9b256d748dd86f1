package com.quatarex.ssc;

/**
 * 决定当前使用的屏幕。
 */
enum WhichView{
	/**
	 * These enum constants are separate from MyActivity's int message codes, and their ordinals do
	 * not match those codes.
	 */
	WELLCOM_VIEW,		//欢迎界面／LOGO界面
	MAIN_VIEW,			//主菜单
	GAME_VIEW,			//游戏界面
	SOUND_VIEW,			//声音menu
	LOADING_VIEW,		//读取数据的界面
	SUCCESS_VIEW,		//游戏成功
	FAILED_VIEW,		//游戏失败
	SUBJECT_SELECT;		//选择关卡
}
