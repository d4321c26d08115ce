/*
 * Presents a list of deliberate failure actions and, when one is tapped, runs it either on the
 * main looper or on a private HandlerThread, as chosen by a radio group. onCreate sets up both
 * handlers. createItems builds the radio group and the list and wires the click listener. doCrash
 * matches the tapped label against the action strings to pick a Java exception, an out-of-memory
 * error, a process kill, a one-minute sleep, file-descriptor exhaustion or a call into the native
 * library loaded at class init. The background variants move the task to the back and fire one
 * second later through the handler of the thread that ran the action.
 */
package cn.uc.gamesdk.demo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class CrashFragment extends Fragment {

	private static final String TAG = CrashFragment.class.getSimpleName();

    /**
     * The action labels are both the list text and the keys doCrash searches for, so rewording a
     * label can change which branch it reaches; createItems puts only eight of them in the list.
     */
    private static final String ACTION_JNI_HEAP_CRASH = "native heap corruption";
    private static final String ACTION_JNI_ABORT_CRASH = "native abort (test for android 5.x)";
    private static final String ACTION_JNI_STACKOVERFLOW_CRASH = "native stack overflow";
    private static final String ACTION_JNI_EXIT = "native exit (unexp)";
    private static final String ACTION_JAVA_BG_CRASH = "java bg crash";
    private static final String ACTION_JNI_BG_CRASH = "native bg crash";
    private static final String ACTION_JNI_EMFILE_CRASH = "native too many open files crash";
    private static final String ACTION_JAVA_EMFILE_CRASH = "java too many open files crash";
    private static final String ACTION_KILL = "kill in java (unexp)";
	private static final String ACTION_ANR = "anr in java (unexp)";
    private static final String ACTION_JAVA_CRASH = "java crash";
    private static final String ACTION_JAVA_OOM_CRASH = "java oom crash";
    private static final String ACTION_JNI_CRASH = "native crash";
    private static final String ACTION_LOCAL_UNWIND = "backtrace main thread";

	private LinearLayout mContainer;
    private RadioGroup mCrashThreadRadio;
    /**
     * The adapter reads this list directly, so positions in onItemClick index it; it is cleared
     * and refilled each time the view is built.
     */
    private List<String> TEST_ITEMS = new ArrayList<String>();

    /**
     * mUIHandler posts to the main looper and mMyHandler to mMyThread's looper; the null checks in
     * onCreate keep a second call on the same instance from starting another thread.
     */
    private Handler mUIHandler = null;
    private Handler mMyHandler = null;
    private HandlerThread mMyThread = null;

    private ListView mUrlListView;
    /**
     * Holds a reference to each stream opened by useOutAllFileHandles, so those descriptors stay
     * taken while the fragment lives.
     */
    private final List<FileInputStream> mFiles = new ArrayList<FileInputStream>();

	static {
		// Runs once at class initialisation; the native methods getString and crash bind against
		// this library, and class loading fails with UnsatisfiedLinkError if it cannot be found.
		System.loadLibrary("hello");
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mUIHandler == null) {
           mUIHandler = new Handler(Looper.getMainLooper());
        }
        if (mMyThread == null) {
            mMyThread = new HandlerThread("MyThread");
            mMyThread.start();
            // getLooper waits until the started thread has prepared its looper, so start must come
            // first or the handler could not be built.
            mMyHandler = new Handler(mMyThread.getLooper());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The background looper lives as long as this fragment.
        mMyThread.quit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createItems();
    }

	private View createItems() {
        // A view built again starts from an empty list, so no action is listed twice.
        TEST_ITEMS.clear();
        TEST_ITEMS.add(ACTION_JAVA_CRASH);
        TEST_ITEMS.add(ACTION_JAVA_OOM_CRASH);
        TEST_ITEMS.add(ACTION_JAVA_EMFILE_CRASH);
        TEST_ITEMS.add(ACTION_JAVA_BG_CRASH);
        TEST_ITEMS.add(ACTION_KILL);
        TEST_ITEMS.add(ACTION_ANR);
        TEST_ITEMS.add(ACTION_JNI_CRASH);
        TEST_ITEMS.add(ACTION_JNI_BG_CRASH);

        mContainer = new LinearLayout(this.getActivity());
        mContainer.setOrientation(LinearLayout.VERTICAL);
        
        mCrashThreadRadio = new RadioGroup(this.getActivity());
        
        RadioButton nonMainRadio = new RadioButton(this.getActivity());
        nonMainRadio.setText("In non-main thread");
        mCrashThreadRadio.addView(nonMainRadio);
        // Checked by default, so a tap runs its action on mMyThread unless the user picks the
        // second button.
        nonMainRadio.setChecked(true);
        
        RadioButton mainRadio = new RadioButton(this.getActivity());
        mainRadio.setText("In main thread");
        // crashInMainThread identifies this button only by its position as child 1 of the group,
        // so the order of the addView calls matters.
        mCrashThreadRadio.addView(mainRadio);
        
        mContainer.addView(mCrashThreadRadio);

        mUrlListView = new ListView(this.getActivity());
        mUrlListView.setAdapter(new ArrayAdapter<String>(this.getActivity(), android.R.layout.simple_list_item_1, TEST_ITEMS));

        mUrlListView.setTextFilterEnabled(true);
        
        mContainer.addView(mUrlListView);

        // Must run after mUrlListView is created, because the listener is set on it.
        registerClickEvents();

        return mContainer;
    }

    private void registerClickEvents(){
        mUrlListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label is read back from TEST_ITEMS by position and logged before the action
                // runs, so the log holds it even if the action ends the process.
                final String action = TEST_ITEMS.get(position);
                Toast.makeText(getActivity(), action, Toast.LENGTH_LONG).show();
                Log.d(TAG, action);

                // In main-thread mode doCrash runs at once inside the click callback; otherwise it
                // is posted to mMyThread. Either way the handler passed on belongs to the running
                // thread, so delayed background actions stay on that thread.
                if (crashInMainThread()) {
                    doCrash(action, mUIHandler);
                } else {
                    mMyHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            doCrash(action, mMyHandler);
                        }
                    });
                }
            }
        });
    }

    private void doCrash(String item, Handler handler) {
        // Branches test containment with indexOf, not equality, and the first match wins; for
        // example "native bg crash" does not contain "native crash", so it falls through to the
        // background branch.
        if (item.indexOf(ACTION_KILL) >= 0) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}else if (item.indexOf(ACTION_ANR) >= 0) {
            crashInAnr();
		}else if (item.indexOf(ACTION_JNI_CRASH) >= 0) {
            nativeCrash(COMMON_CRASH);
		}else if (item.indexOf(ACTION_JNI_HEAP_CRASH) >= 0) {
            nativeCrash(HEAP_CORRUPTION);
		}else if (item.indexOf(ACTION_JNI_EMFILE_CRASH) >= 0){
            // Up to 1024 descriptors are taken first, so the native call happens with most or all
            // descriptors in use.
            useOutAllFileHandles();
            nativeCrash(COMMON_CRASH);
		}else if (item.indexOf(ACTION_JNI_ABORT_CRASH) >= 0) {
            nativeCrash(ABORT);
		}else if (item.indexOf(ACTION_JNI_STACKOVERFLOW_CRASH) >= 0) {
            nativeCrash(STACKOVERFLOW);
		}else if (item.indexOf(ACTION_JNI_EXIT) >= 0) {
            nativeCrash(EXIT);
		}else if (item.indexOf(ACTION_JNI_BG_CRASH) >= 0) {
        	// The task goes to the back first and the native call is delayed by 1000 ms, so the
        	// failure happens while the app is out of the foreground.
        	getActivity().moveTaskToBack(true);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nativeCrash(COMMON_CRASH);
                }
            }, 1000);
		}else if (item.indexOf(ACTION_JAVA_CRASH) >= 0) {
            crashInJava();
		}else if (item.indexOf(ACTION_JAVA_OOM_CRASH) >= 0) {
            javaOOMCrash();
		}else if (item.indexOf(ACTION_JAVA_EMFILE_CRASH) >= 0) {
            useOutAllFileHandles();
            crashInJava();
		}else if (item.indexOf(ACTION_JAVA_BG_CRASH) >= 0) {
        	// Same pattern as the native background branch, ending in crashInJava after 1000 ms.
        	getActivity().moveTaskToBack(true);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    crashInJava();
                }
            }, 1000);
        }else if (item.indexOf(ACTION_LOCAL_UNWIND) >= 0) {
            nativeCrash(LOCAL_UNWIND_CRASH);
        }
    }

    private boolean crashInMainThread(){
        // True only when the checked id equals the id of child 1, the "In main thread" button;
        // before the view is built mCrashThreadRadio is null and the result is false.
        if(mCrashThreadRadio!=null && mCrashThreadRadio.getCheckedRadioButtonId() == mCrashThreadRadio.getChildAt(1).getId()){
            return true;
        }
        
        return false;
    }
    
	public native String getString();

	public native String crash();

	private static final int COMMON_CRASH = 0;
	private static final int HEAP_CORRUPTION = 1;
	private static final int ABORT = 2;
	private static final int STACKOVERFLOW = 3;
	private static final int EXIT = 4;
    private static final int LOCAL_UNWIND_CRASH = 100;

    private void nativeCrash(int crashType){
        crash();
    }
	
	private void crashInJava(){
        // Nothing in this class catches it, so it goes uncaught on whichever thread doCrash runs
        // on.
        throw new NullPointerException("test nullpoint");
    }

    private void crashInAnr(){

        try {
            // Sleeps 60 000 ms (1 × 60 × 1000); on the UI thread this blocks input handling for a
            // minute, while on mMyThread it only stalls that thread's queue.
            Thread.sleep(1 * 60 * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
	
	void javaOOMCrash(){
		// The error is built and thrown directly, not produced by a real allocation failure.
		throw new OutOfMemoryError("test out of memory");
	}

    // keeps opening /dev/null until the process runs out of file descriptors
    private void useOutAllFileHandles(){
        // Opens at most 1024 streams; the first constructor that throws is logged and ends the
        // loop, and every stream opened before it stays in mFiles.
        for(int i=0; i< 1024; ++i){
            try {
                FileInputStream file = new FileInputStream("/dev/null");
                mFiles.add(file);

            } catch(Exception exc) {
                exc.printStackTrace();
                Log.v(TAG, "!!!!! too many open files!");
                break;
            }
        }
    }

}
