package cn.uc.gamesdk.demo.constants;

/**
 * SDK 动作接口事件key的定义
 * 
 */
public class SDKActionEventKey {
	
	/**
	 * 	打开SDK的各个页面的动作定义
	 */
	public static class ShowPageAction {
		//getEvent 【接口调用的返回处理事件】
		/**	打开页面后的返回事件
		 */
		public static final int ON_SHOW_PAGE_RESULT = 110001;
	}
}
