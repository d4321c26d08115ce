/*
 * Shows the single_demo layout and reads BuildConfig's CLEAN_MODULES flag by reflection, logging
 * under the tag demonk whether it is true. Any lookup failure is only printed.
 */
package cn.uc.gamesdk.demo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.lang.reflect.Field;

public class DemoActivity extends FragmentActivity {	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_demo);
		
		try {
			Class clazz = Class.forName("cn.uc.gamesdk.demo.BuildConfig");
			Field field = clazz.getField("CLEAN_MODULES");
			// The field is static, so getBoolean ignores the object passed to it.
			boolean clean = field.getBoolean(clazz);
			
			if(clean){
				Log.e("demonk", "clean!");
			}else{
				Log.e("demonk", "not clean!");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存状态
	}
}
