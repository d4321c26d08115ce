/*
 * Integer codes for the two packaging types, online and standalone.
 */
package cn.uc.gamesdk.demo.constants;

public class UConst {
	//打包类型,网游
	public final static int PACK_TYPE_NET = 0;
	
	//打包类型,单机
	public final static int PACK_TYPE_SINGLE = 1;
}
