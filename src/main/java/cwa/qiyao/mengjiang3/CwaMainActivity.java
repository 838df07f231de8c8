/*
 * Builds an activity whose layout is a full-screen RelativeLayout holding an AdMogo banner pinned
 * to the top center. The layout is handed to the CwaActivity base before its onCreate runs, and
 * the AdMogo manager is cleared on destroy.
 */
package cwa.qiyao.mengjiang3;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.admogo.AdMogoLayout;
import com.admogo.AdMogoListener;
import com.admogo.AdMogoManager;

import javax.microedition.lcdui.CwaActivity;

public class CwaMainActivity extends CwaActivity implements AdMogoListener {
	private final String mogoID = "YOUR_ADMOGO_APP_KEY";
	public RelativeLayout relativeLayout = null;
	RelativeLayout.LayoutParams rl = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setAd(true);
		/**
		 * 获取,AdMoGo实例
		 * 第二个参数:AppKey
		 */
		AdMogoLayout adMogoLayoutCode = new AdMogoLayout( this ,mogoID ,false);
		relativeLayout = new RelativeLayout(this);
		rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		relativeLayout.setLayoutParams(rl);
		// The banner spans the parent's width, but its height wraps its content, so it takes only
		// the space the ad needs.
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// 控制布局位置
		lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// 把AdMoGo的SDK加到布局里
		relativeLayout.addView(adMogoLayoutCode, lp2);
	
		// The layout is stored before super.onCreate, so it is already set when the base onCreate
		// runs.
		setLayout(relativeLayout);
		
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume(){
		super.onResume();
	}

	@Override
	protected void onDestroy(){
		/**
		 * 清除AdMogo缓存.
		 */
		AdMogoManager.clear(); 
		// AdMogo is cleared before the base onDestroy runs.
		super.onDestroy();
	}

@Override//广告回调方法
public void onClickAd() { // implement AdMoGoListener
	
}

@Override
public void onCloseAd() { // implement AdMoGoListener
	
}

@Override
public void onCloseMogoDialog() { // implement AdMoGoListener
	
}

@Override
public void onFailedReceiveAd() { // implement AdMoGoListener
	
}

@Override
public void onReceiveAd() { // implement AdMoGoListener
	
}
}
