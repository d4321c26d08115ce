package cn.uc.gamesdk.demo.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.uc.gamesdk.demo.R;
import cn.uc.gamesdk.demo.data.GameParam;

/**
 * SelectServer page: picking a server sets its id in the GameParam built from the game id that
 * the API page saved, and shows the GameParam's JSON.
 */
public class SelectServerFragment extends Fragment implements View.OnClickListener {

	/**
	 * Must stay the same length and order as mServerIds, because the dialog's index reads both
	 * arrays.
	 */
	private String[] mServerNames = { "server1", "server2", "server3" };

	private int[] mServerIds = { 100, 101, 102 };

	private GameParam mGameParam;

	private TextView mOutput;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.select_server, container, false);
		mOutput = (TextView) view.findViewById(R.id.selectServerOutputText);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.selectServer) {
			// The pager keeps this page alive, so the game id is read again on each click: the
			// API page may have changed it since.
			int gameId = savedGameId();
			// Kept while the game id is unchanged, so the last picked server id stays in the JSON
			// between clicks.
			if (mGameParam == null || mGameParam.getGameId() != gameId) {
				mGameParam = new GameParam(0, gameId, 0, 0);
			}
			new AlertDialog.Builder(getActivity())
					.setTitle("选择服务器")
					.setItems(mServerNames, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// which indexes mServerNames, and mServerIds in the same order.
							mGameParam.setServerId(mServerIds[which]);
							mOutput.setText(mGameParam.toString());
						}
					})
					.show();
		}
	}

	private int savedGameId() {
		// The default applies only when the key has never been saved. An empty or non-numeric
		// saved text gives 0 below.
		String text = getActivity().getSharedPreferences(ApiFragment.DEF_PREF_NAME, Context.MODE_PRIVATE)
				.getString(ApiFragment.PREF_KEY_GAME_ID, "119474");
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			// 游戏ID为空或不是数字
			e.printStackTrace();
			// GameParam is then built with game id 0.
			return 0;
		}
	}
}
