/*
 * Collects the five role fields into SDKParams and passes them to UCGameSdk.submitRoleData,
 * reporting the outcome by Toast. Reset only clears the inputs. Submit checks the level first, so
 * nothing reaches the SDK unless the level parses.
 */
package cn.uc.gamesdk.demo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.demo.R;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.param.SDKParams;

/**
 * SubmitExtendData page: sends the typed role data with submitRoleData.
 */
public class SubmitExtendDataFragment extends Fragment implements View.OnClickListener {

	private EditText mRoleId;
	private EditText mRoleName;
	private EditText mRoleLevel;
	private EditText mZoneId;
	private EditText mZoneName;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.submit_extend_data, container, false);
		mRoleId = (EditText) view.findViewById(R.id.roleIdEdit2);
		mRoleName = (EditText) view.findViewById(R.id.roleNameEdit2);
		mRoleLevel = (EditText) view.findViewById(R.id.roleLevelEdit2);
		mZoneId = (EditText) view.findViewById(R.id.zoneIdEdit2);
		mZoneName = (EditText) view.findViewById(R.id.zoneNameEdit2);
		return view;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.submit) {
			submit();
		} else if (id == R.id.reset2) {
			mRoleId.setText("");
			mRoleName.setText("");
			mRoleLevel.setText("");
			mZoneId.setText("");
			mZoneName.setText("");
		}
	}

	private void submit() {
		long roleLevel;
		try {
			// Parsed before any params are built: an empty or non-numeric level, e.g. "12a",
			// throws here and the method returns after the toast, while "12" becomes 12L.
			roleLevel = Long.parseLong(mRoleLevel.getText().toString());
		} catch (NumberFormatException e) {
			showToast("角色等级必须是数字");
			return;
		}

		SDKParams sdkParams = new SDKParams();
		sdkParams.put("roleId", mRoleId.getText().toString());
		sdkParams.put("roleName", mRoleName.getText().toString());
		// roleLevel is passed as a long and roleCTime as a timestamp in seconds, as the other
		// callers of submitRoleData send them.
		sdkParams.put("roleLevel", roleLevel);
		sdkParams.put("zoneId", mZoneId.getText().toString());
		sdkParams.put("zoneName", mZoneName.getText().toString());
		// Seconds by integer division, e.g. 1,700,000,123 ms gives 1,700,000 s.
		sdkParams.put("roleCTime", System.currentTimeMillis() / 1000);

		try {
			UCGameSdk.defaultSdk().submitRoleData(getActivity(), sdkParams);
			// Reached only when submitRoleData throws neither caught exception; it marks only that
			// the call returned.
			showToast("已提交");
		} catch (AliNotInitException e) {
			e.printStackTrace();
			showToast("需要初始化");
		} catch (AliLackActivityException e) {
			e.printStackTrace();
			showToast("需要activity");
		}
	}

	private void showToast(String msg) {
		// Relies on getActivity(), so it needs the fragment to be attached when called.
		Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
	}
}
