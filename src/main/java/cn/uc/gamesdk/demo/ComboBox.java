/*
 * Inflates its layout into this horizontal LinearLayout and anchors a ListPopupWindow to the whole
 * widget, with one ArrayAdapter feeding the popup. The button only shows the popup; a list click
 * copies that entry into the EditText and dismisses it.
 */
package cn.uc.gamesdk.demo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import java.util.List;

/**
 * An editable text with a drop-down button listing the entries given to setData; picking an entry
 * shows it in the text.
 */
public class ComboBox extends LinearLayout {

	private EditText mEditText;
	private ArrayAdapter<String> mAdapter;
	private ListPopupWindow mPopup;

	public ComboBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// attachToRoot true puts the layout's views inside this widget, which is why findViewById
		// on this works right after.
		LayoutInflater.from(context).inflate(R.layout.combo_box, this, true);
		mEditText = (EditText) findViewById(R.id.comboEditText);
		mAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
		mPopup = new ListPopupWindow(context);
		mPopup.setAnchorView(this);
		mPopup.setAdapter(mAdapter);
		mPopup.setModal(true);
		mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mEditText.setText(mAdapter.getItem(position));
				mPopup.dismiss();
			}
		});
		findViewById(R.id.comboButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopup.show();
			}
		});
	}

	public void setData(List<String> data) {
		// Always preselects index 0, so the first entry fills the text; an empty list fails the
		// range check and leaves the text as it was.
		setData(data.toArray(new String[data.size()]), 0);
	}

	public void setData(String[] data, int selected) {
		mAdapter.clear();
		mAdapter.addAll(data);
		if (selected >= 0 && selected < data.length) {
			mEditText.setText(data[selected]);
		}
	}

	public String getText() {
		return mEditText.getText().toString();
	}
}
