/*
 * Simple file browser confined to the app's own data directory. The current folder's entries are
 * kept in mSubFiles, which the list adapter reads and updateFolderTo refreshes. Tapping a
 * directory opens it, back goes up until the root is reached, and a long press on a file copies it
 * to the top of external storage and opens the copy if some app can view it. A separate button
 * launches an external file manager app when it is installed.
 */
package cn.uc.gamesdk.demo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.uc.gamesdk.demo.R;
import cn.uc.gamesdk.demo.util.FileCopy;

import java.io.File;

public class CPActivity extends Activity {
	private File[] mSubFiles;
	private File mCurrentFile;
	private TextView mTvFilePath;
	private ListView mLvFiles;
	private FileListAdapter mAdapter;

	/**
	 * Adds 0.5 with the value's sign before the int cast truncates toward zero, so the result
	 * rounds to nearest. At density 2.0, 8.3 dip is 16.6 + 0.5 = 17.1 and becomes 17, and -8.3 dip
	 * is -16.6 - 0.5 = -17.1 and becomes -17.
	 */
	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + (dipValue >= 0 ? 0.5f : -0.5f));
	}

	/**
	 * The parent of getFilesDir, which is the app's data directory. It is the browser's root and
	 * the point where back leaves the activity.
	 */
	private File rootFile() {
		return getFilesDir().getParentFile();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.files);
		mTvFilePath = (TextView) findViewById(R.id.tv_file_path);

		mLvFiles = (ListView) findViewById(R.id.lv_files);
		mAdapter = new FileListAdapter();
		mLvFiles.setAdapter(mAdapter);

		mLvFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only files are consumed here. For directories the handler returns false, which
				// leaves the long press unhandled.
				boolean handle = false;
				File file = mSubFiles[position];
				if (file.isFile()) {
					handle = true;
					copyFileToSDCard(file);
				}

				return handle;
			}
		});

		mLvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				File file = mSubFiles[position];
				if (file.isDirectory()) {
					updateFolderTo(file);
				} else {
					Toast.makeText(CPActivity.this, "长按文件拷贝到sdcard",
							Toast.LENGTH_LONG).show();
				}
			}
		});
		updateFolderTo(rootFile());

		findViewById(R.id.tv_RE).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PackageManager pm = CPActivity.this.getPackageManager();

				String packname = "com.speedsoftware.rootexplorer";
				if (checkPackInfo(packname)) {

					Intent intent = pm.getLaunchIntentForPackage(packname);
					CPActivity.this.startActivity(intent);
				} else {
					Toast.makeText(CPActivity.this, "没有安装RE",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	private boolean checkPackInfo(String packname) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(packname, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo != null;
	}

	private void updateFolderTo(File folder) {
		mCurrentFile = folder;
		// Shows the path relative to the root: with root /r, folder /r/databases displays
		// /databases/ and the root itself displays /.
		String path = mCurrentFile.getAbsolutePath().replace(
				rootFile().getAbsolutePath(), "");

		mTvFilePath.setText(path + "/");

		// listFiles returns null when the folder cannot be listed, and getCount then reports an
		// empty list.
		mSubFiles = mCurrentFile.listFiles();
		mAdapter.notifyDataSetChanged();
	}

	private class FileListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mSubFiles == null ? 0 : mSubFiles.length;
		}

		@Override
		public Object getItem(int position) {
			return mSubFiles[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Styling is applied only to new views, but text and color are set on every call
			// because a recycled view still carries the previous row's values.
			TextView tv = (TextView) convertView;
			if (tv == null) {
				tv = new TextView(CPActivity.this);
				tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
				tv.setTextColor(Color.DKGRAY);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				int padding = dip2px(CPActivity.this, 8);
				tv.setPadding(dip2px(CPActivity.this, 8), padding, 0, padding);
			}

			File file = (File) getItem(position);
			if (file.isDirectory()) {
				tv.setTextColor(Color.DKGRAY);
				String name = file.getName();
				// The extra labels and the magenta highlight apply only to known folders at the
				// root.
				if (mCurrentFile.equals(rootFile())) {
					if ("databases".equals(name)) {
						name += "(日志文件在此)";
					} else if ("ucgamesdk".equals(name)) {
						tv.setTextColor(Color.MAGENTA);
					} else if ("shared_prefs".equals(name)) {
						name += "(首选项)";
					} else if ("gamesdk_modules".equals(name)) {
						name += "(插件在此)";
					}
				}

				tv.setText("口: " + name);
			} else {
				tv.setTextColor(Color.BLACK);
				tv.setText("目: " + file.getName());
			}
			return tv;
		}

	}

	private void copyFileToSDCard(File file) {
		FileCopy fc = new FileCopy();
		String desc = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + file.getName();
		// The destination is the external storage root plus the file's name. A toast reports
		// success or failure either way.
		boolean rst = fc.copy(file.getAbsolutePath(), desc, true);

		Toast.makeText(
				this,
				rst ? "文件拷贝到sdcard:" + file.getName()
						: "拷贝文件失败，请检查权限", Toast.LENGTH_LONG).show();
		if (rst) {
			Intent it = getFileIntent(new File(desc));
			// Opened only when some app can view the copy; otherwise startActivity would throw.
			if (it.resolveActivity(getPackageManager()) != null) {
				startActivity(it);
			}
		}
	}

	private Intent getFileIntent(File file) {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The wildcard MIME type leaves the choice of viewer to the system.
		intent.setDataAndType(Uri.fromFile(file), "*/*");
		return intent;
	}

	@Override
	public void onBackPressed() {
		// Back goes up one folder at a time until the root, where it falls through to the default
		// behaviour. Navigation only descends from the root, so going up never leaves it.
		if (mCurrentFile.getAbsolutePath().equals(
				rootFile().getAbsolutePath())) {
			super.onBackPressed();
		} else {
			updateFolderTo(mCurrentFile.getParentFile());
		}
	}

}
