/*
 * Turns the fields of a parameter object into a string map by reflection, joins such a map into a
 * URL query string, and supplies the logging endpoint URL.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.utils;

import com.gallano.ljxzh5.mcfx.uc.aligames.bean.BaseParams;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class RequestBuilder {
	
	public static HashMap<String, String> builderParams(Object object, Class<? extends BaseParams> baseClass){
		HashMap<String, String> params = new HashMap<String, String>();
		ArrayList<String> temp = new ArrayList<String>();

		// Only fields declared by baseClass and by its direct superclass are read; fields of any
		// class further up are left out. object must be an instance of baseClass, otherwise
		// field.get throws IllegalArgumentException, which is not caught.
		Field[] subField = baseClass.getDeclaredFields();
		for (int id = 0; id < subField.length; id++) {
			Field field = subField[id];
			field.setAccessible(true);
			
			String key = field.getName();
			
			// "sign" and any name containing "$" are skipped.
			if (key.equals("sign") || key.contains("$")) {
				continue;
			}

			temp.add(key);
			String val;
			try {
				// A null field becomes the text "null", not an empty string.
				val = String.valueOf(field.get(object));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				val = "";
			}
			params.put(key, val);
		}
		
		Field[] superField = baseClass.getSuperclass().getDeclaredFields();
		for (int id = 0; id < superField.length; id++) {
			Field field = superField[id];
			field.setAccessible(true);
			
			String key = field.getName();
			
			if (key.equals("sign") || key.contains("$")) {
				continue;
			}

			temp.add(key);

			String val;
			try {
				val = String.valueOf(field.get(object));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				val = "";
			}
			// Superclass fields are put after subclass fields, so a field with the same name in
			// both ends up with the superclass value.
			params.put(key, val);
		}

		return params;
	}
	
	public static String loadWebRequest(String base, HashMap<String, String> params){
		StringBuilder builder = new StringBuilder();
		try {
			int i = 0;
			for (String key : params.keySet()) {
				if (i > 0) {
					builder.append("&");
				}
				// Values are URL-encoded as UTF-8 and keys are left as they are; if encoding
				// fails, the text built so far is still used.
				builder.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
				i++;
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
		String temp = builder.toString();
		// For example, "a/b?x=1" with {y: "2"} gives "a/b?x=1&y=2", and an empty map leaves a
		// trailing "?" or "&".
		if (base.contains("?")) {
			return base + "&" + temp;
		} else {
			return base + "?" + temp;
		}
	}

	public static String getLogURL(){
		return "http://log-collector.example/metl/v1";
	}
}
