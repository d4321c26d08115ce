package cn.uc.gamesdk.demo.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.CompoundButton;

/**
 * Pager adapter whose page titles and fragments are matched by index in two parallel arrays.
 */
public class DemoAdapter extends FragmentStatePagerAdapter{

	private String[] titles = new String[] { "API","Pay","webview_test","GameData","SubmitExtendData","SelectServer","Execute","Crash" };

	/**
	 * The fragments are built once along with the adapter, so getItem hands out the same instance
	 * each time for a given position; GameActivity keeps every page alive, so no page is built
	 * twice on its instance.
	 */
	private Fragment[] fragmentList = new Fragment[] { new ApiFragment(), new PayFragment(),new WebviewTestFragment(),new GameDataFragment(),new SubmitExtendDataFragment(),new SelectServerFragment(),new ExecuteFragment(),new CrashFragment() };

	public DemoAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Positions past the end get "undefine" instead of throwing.
		return position < titles.length? titles[position]:"undefine";
	}

	@Override
	public Fragment getItem(int position) {
		return position < fragmentList.length? fragmentList[position]:null;
	}
	
	public View.OnClickListener getClickableItem(int position) {
		Fragment f = this.getItem(position);
		// Returns null when the page's fragment does not handle clicks.
		return (f instanceof View.OnClickListener) ? (View.OnClickListener) f : null;
	}

	public CompoundButton.OnCheckedChangeListener getCheckedItem(int position) {
		Fragment f = this.getItem(position);
		return (f instanceof CompoundButton.OnCheckedChangeListener) ? (CompoundButton.OnCheckedChangeListener) f : null;
	}

	@Override
	public int getCount() {
		// The page count comes from titles, so both arrays must keep the same length.
		return titles.length;
	}

}
