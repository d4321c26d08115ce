/*
 * Lets the user edit a JSON object of string key/value pairs and submit role data to the game SDK.
 * onCreate makes an empty JSONObject, and onCreateView binds the input fields and the output view.
 * onClick dispatches by view id to add, del, clear or submit; the first three edit the object and
 * refresh the output text. The fragment takes clicks as a View.OnClickListener, which
 * DemoAdapter.getClickableItem hands out; this class sets no listener itself.
 */
package cn.uc.gamesdk.demo.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.demo.R;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.param.SDKParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDataFragment extends Fragment implements View.OnClickListener {
	
	private EditText mCategory;
	private EditText mKey;
	private EditText mValue;
	private TextView mOutput;
	
	/**
	 * Created in onCreate rather than onCreateView, so its contents survive when the view is
	 * rebuilt.
	 */
	private JSONObject joGameData;
	
	public GameDataFragment() {
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		joGameData = new JSONObject();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gamedatacfg, container, false);
		
		mCategory = (EditText) view.findViewById(R.id.editTextCategory);
		mKey = (EditText) view.findViewById(R.id.editTextKey);
		mValue = (EditText) view.findViewById(R.id.editTextValue);
		mOutput = (TextView) view.findViewById(R.id.gameDataJsonText);
		
		return view;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Ids that match none of the four buttons are ignored.
		if(id == R.id.buttonAdd)
			add();
		else if(id == R.id.buttonDel)
			del();
		else if(id == R.id.buttonClear)
			clear();
		else if(id == R.id.buttonSubmit)
			submit();
	}
	
	private void add() {
		String key = mKey.getText().toString();
		String value = mValue.getText().toString();
		try {
			// put replaces any value already stored under the same key, so adding "a"="1" then
			// "a"="2" leaves {"a":"2"}; the fields are cleared afterwards either way.
			joGameData.put(key, value);
		} catch(JSONException e) {
			e.printStackTrace();
		}
		mKey.setText("");
		mValue.setText("");
		mOutput.setText(joGameData.toString());
	}
	
	private void del() {
		String key = mKey.getText().toString();
		// A missing key shows a modal alert instead; the fields and output are refreshed in both
		// cases.
		if(joGameData.has(key)) {
			joGameData.remove(key);
		} else {
			showAlertDialog("没有对应的key去删除");
		}
		mKey.setText("");
		mValue.setText("");
		mOutput.setText(joGameData.toString());
	}
	
	private void clear() {
		// Keys are copied into a list first, so nothing is removed while the keys() iterator is
		// still walking them.
		Iterator<String> iter = joGameData.keys();
		List<String> keyList = new ArrayList<String>();
		while(iter.hasNext()) {
			keyList.add(iter.next());
		}
		for(String key : keyList) {
			joGameData.remove(key);
		}
		// The output is set to empty text, not to the "{}" an empty JSONObject would print.
		mOutput.setText("");
	}
	
	private void submit() {
		// This toast shows before submitMulti, which shows a second toast on success or on either
		// caught exception.
		Toast.makeText(getActivity(), "已异步提交", Toast.LENGTH_LONG).show();
		submitMulti();
	}

	private void submitMulti() {

		SDKParams sdkParams = new SDKParams();

		// The role values are fixed literals, with roleLevel passed as a long.
		sdkParams.put("roleId", "123");
		sdkParams.put("roleName", "alisdk_user");
		sdkParams.put("roleLevel", 35L);
		sdkParams.put("zoneId", "100");
		sdkParams.put("zoneName", "server1");
		sdkParams.put("roleCTime", 1479455698);
		
		try {
			UCGameSdk.defaultSdk().submitRoleData(getActivity(), sdkParams);
			Toast.makeText(getActivity(), "多数据已异步提交", Toast.LENGTH_LONG).show();
		} catch (AliNotInitException e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), "需要初始化", Toast.LENGTH_LONG).show();
		} catch (AliLackActivityException e){
			e.printStackTrace();
			Toast.makeText(getActivity(), "需要activity", Toast.LENGTH_LONG).show();
		}
	}
	
	private void showAlertDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Not cancelable, so the alert closes only through its single button, which cancels it.
		builder.setMessage(msg)
			   .setCancelable(false)
			   .setNegativeButton("确定", new DialogInterface.OnClickListener() {
				   @Override
				   public void onClick(DialogInterface dialog, int id) {
					   dialog.cancel();
				   }
			   });
		AlertDialog alert = builder.create();
		alert.show();
	}
}
