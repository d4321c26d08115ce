/*
 * Holds the game's SDK identifiers: CP, game, channel and server IDs. These are fixed at
 * construction, except for the server ID, which has a setter. The class renders them as a JSON
 * object or as its text form, using the same four keys.
 */
package cn.uc.gamesdk.demo.data;

import org.json.JSONObject;

/**
 * 初始化SDK参数类
 * @description 保存初始化SDK的必要的游戏基本信息
 */

public class GameParam {

	private static final String TAG = "demo.common.GameParam";
	/**
	 * CP_ID号
	 */
	private int _cpId;
	/**
	 * SDK对应的游戏ID
	 */
	private int _gameId;
	/**
	 * SDK对应的渠道ID
	 */
	private int _channelId;
	/**
	 * 游戏对应的游戏服ID
	 */
	private int _serverId;

	public GameParam(int cpId, int gameId, int channelId, int serverId) {
		this._cpId = cpId;
		this._gameId = gameId;
		this._channelId = channelId;
		this._serverId = serverId;
	}

	public int getCpId() {
		return _cpId;
	}

	public int getGameId() {
		return _gameId;
	}

	public int getChannelId() {
		return _channelId;
	}

	public int getServerId() {
		return _serverId;
	}
	
	/**
	 * Server ID is the only field that can change after construction.
	 */
	public void setServerId(int serverId) {
		this._serverId = serverId;
	}
	
	/**
	 * Returns JSON text with the keys cpId, gameId, channelId and serverId.
	 */
	@Override
	public String toString() {
		JSONObject jObject = new JSONObject();

		try {

			jObject.put("cpId", this._cpId);
			jObject.put("gameId", this._gameId);
			jObject.put("channelId", this._channelId);
			jObject.put("serverId", this._serverId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return jObject.toString();
	}
	
	/**
	 * Builds a new JSONObject on each call, so callers may modify it without touching this object.
	 * If a put throws, the error is printed and the object is returned with only the keys added
	 * before it.
	 */
	public JSONObject toJsonObject() {
		JSONObject jObject = new JSONObject();

		try {

			jObject.put("cpId", this._cpId);
			jObject.put("gameId", this._gameId);
			jObject.put("channelId", this._channelId);
			jObject.put("serverId", this._serverId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return jObject;
	}

}
