/*
 * Serializable pair of demo feature flags, one for viewing payment history and one for switching
 * accounts. Both can be set through the constructor and changed later through setters.
 */
package cn.uc.gamesdk.demo.data;

import java.io.Serializable;

/**
 * 功能开关类
 * @description 功能开关类，用于保存Demo的各个功能开关的状态
 */

public class FeatureSwitch implements Serializable{

	private static final long serialVersionUID = 8675494302160746320L;
	
	// 是否开启登陆后返回可查看支付历史记录
	private boolean _enablePayHistory;
	// 是否开启切换账号功能
	private boolean _enableUserChange;

	
	public FeatureSwitch(boolean enablePayHistory, boolean enableUserChange) {
		this._enablePayHistory = enablePayHistory;
		this._enableUserChange = enableUserChange;
	}

	/**
	 * Defaults: payment history is on and account switching is off.
	 */
	public FeatureSwitch() {
		this._enablePayHistory = true;
		this._enableUserChange = false;
	}
	
	public boolean isEnablePayHistory() {
		return _enablePayHistory;
	}

	public void setEnablePayHistory(boolean enablePayHistory) {
		this._enablePayHistory = enablePayHistory;
	}

	public boolean isEnableUserChange() {
		return _enableUserChange;
	}

	public void setEnableUserChange(boolean enableUserChange) {
		this._enableUserChange = enableUserChange;
	}

}
