/*
 * Scans for nearby Bluetooth LE devices, lists the named ones, connects to the one the user taps
 * and opens MenuActivity once the connection succeeds. onCreate prepares views, result launchers,
 * a main-thread handler and the Bluetooth helper, then runs a chain: runtime permissions, then
 * checkGps, then checkBluetooth, which alone unlocks scanning through canStartSearchBLE. The
 * handler is shared with BluetoothServiceUtil and a database worker thread, and turns their
 * messages into UI changes. isSearch records whether discovery is running, and the search button,
 * item taps and the Stop_Scan message all switch it the same way.
 */
package com.galdelia.appto3520.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.galdelia.appto3520.R;
import com.galdelia.appto3520.common.HandlerWhat;
import com.galdelia.appto3520.adapter.BluetoothListAdapter;
import com.galdelia.appto3520.database.AppDatabase;
import com.galdelia.appto3520.dialog.DialogCancelClick;
import com.galdelia.appto3520.dialog.DialogConfirmClick;
import com.galdelia.appto3520.dialog.DialogManager;
import com.galdelia.appto3520.dialog.DialogView;
import com.galdelia.appto3520.utils.AppGlobalUtil;
import com.galdelia.appto3520.utils.BluetoothServiceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity.class";
    private static final int REQUEST_CODE = 1; //权限回调返回值
    private final static int REQUEST_ENABLE_BT = 2; // 蓝牙开关回调
    private Button buttonSearchBluetooth;
    private ProgressBar progressBar;
    private Thread timeOutThread;
    /**
     * True while discovery runs; the search button flips it, and tapping a device or a Stop_Scan
     * message clears it along with the progress bar and button text.
     */
    private boolean isSearch = false;
    private BluetoothServiceUtil bluetoothServiceUtil;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothDevice curBluetoothDevice;
    private BluetoothListAdapter bluetoothListAdapter;
    private RecyclerView bluetoothListView;
    /**
     * Set true only by checkBluetooth once the adapter is enabled; until then the search button's
     * clicks do nothing.
     */
    private boolean canStartSearchBLE = false;
    /**
     * Created in initHandler on the looper of the thread running onCreate, and handed to
     * BluetoothServiceUtil in initBluetooth.
     */
    private static Handler handler;
    private int CONNECTION_TIME = 15;
    /**
     * The permissions to request, filled by initPermissions; checkPermissions sorts them into the
     * granted and missing lists below.
     */
    private List<String> mPermissionList = new ArrayList<>();
    private List<String> mPermissionListPass = new ArrayList<>();
    private List<String> mPermissionListNotPass = new ArrayList<>();
    private AppCompatImageButton menu_bt;
    private DialogManager mDialogManager;
    private DialogView mDialogView;
    /**
     * Progress dialog shown while a connection attempt runs; the handler dismisses it on
     * CONNECT_FAILURE or CONNECT_SUCCESS.
     */
    private Dialog dialog;

    ActivityResultLauncher<Intent> locationLauncher;

    ActivityResultLauncher<Intent> bluetoothLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initPermissions must run before the check below reads mPermissionList.
        initPermissions();
        initView();
        initListener();
        // Launchers are registered here because registerForActivityResult must be called before
        // the activity is started.
        initLauncher();
        // initHandler runs before initBluetooth because the handler field is passed into the
        // Bluetooth helper there; in the other order the helper would get null.
        initHandler();
        initData();
        initBluetooth();

        // True only when every listed permission is already granted; otherwise the request goes
        // out and onRequestPermissionsResult continues the chain.
        if(checkPermissions(this, mPermissionList , REQUEST_CODE)){
            buttonSearchBluetooth.setEnabled(true);
            checkGps();
        }else{
            buttonSearchBluetooth.setEnabled(false);
        }
    }

    //判断是否具有把权限
    private boolean checkPermissions(Activity activity, List<String> permissionsList, int requestCode) {
        // Before Android 6.0 permissions are granted at install, so the method returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissionsList) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionListNotPass.add(permission);
                } else {
                    mPermissionListPass.add(permission);
                }
            }
            // Only the missing permissions are requested, with the same request code that
            // onRequestPermissionsResult filters on.
            if (mPermissionListNotPass.size() > 0) {
                ActivityCompat.requestPermissions(activity, mPermissionListNotPass.toArray(new String[]{}), requestCode);
                return false;
            }
        }
        return true;
    }

    private void initPermissions() {
        // From Android 12 the Bluetooth scan, advertise and connect permissions are requested at
        // runtime; older versions ask only for location, which BLE scanning needs there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPermissionList.add(Manifest.permission.BLUETOOTH_SCAN); // 蓝牙
            mPermissionList.add(Manifest.permission.BLUETOOTH_ADVERTISE); // 蓝牙
            mPermissionList.add(Manifest.permission.BLUETOOTH_CONNECT); // 蓝牙
            mPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION); // 粗略定位
            mPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION); // 精确定位
        }else{
            mPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION); // 粗略定位
            mPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION); // 精确定位
        }
    }

    private void initView() {
        progressBar = findViewById(R.id.progress_search_bluetooth);
        buttonSearchBluetooth = findViewById(R.id.search_button);
        bluetoothListView = findViewById(R.id.bluetooth_list);
        menu_bt = findViewById(R.id.title_tool_menu_button);
    }

    private void initListener() {
        buttonSearchBluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Clicks are ignored until checkBluetooth has found an enabled adapter.
                    if (canStartSearchBLE) {
                        if (isSearch) {
                            bluetoothServiceUtil.stopDiscoveryDevice();
                            if(progressBar.getVisibility()==View.VISIBLE){
                                progressBar.setVisibility(View.GONE);
                            }
                            buttonSearchBluetooth.setText(getResources().getString(R.string.button_search_bluetooth));
                            isSearch = false;
                        } else {
                            bluetoothServiceUtil.startDiscoveryDevice();
                            // The list is emptied on every new scan, so only devices seen in this
                            // scan are shown.
                            bluetoothListAdapter.clearData();
                            if(progressBar.getVisibility()==View.GONE){
                                progressBar.setVisibility(View.VISIBLE);
                            }
                            buttonSearchBluetooth.setText(getResources().getString(R.string.button_searching_bluetooth));
                            isSearch = true;
                        }
                    }
            }
        });
        menu_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(v);
            }
        });
    }

    private void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.main_toolbar_menu, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the language item is handled; returning false for any other item leaves it
                // unconsumed.
                if (item.getItemId() == R.id.action_setting_language) {
                    showLanguageDialog();
                    return true;
                }
                return false;
            }
        });

        popupMenu.show();
    }

    private void showLanguageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.change);
        // The index passed as which follows the array order: 0 selects "zh", 1 selects "en".
        builder.setItems(new CharSequence[]{"中文", "English"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        switchLanguage("zh");
                        break;
                    case 1:
                        switchLanguage("en");
                        break;
                }
            }
        });
        builder.show();
    }

    private void initLauncher(){
        // The location callback ignores the result code and calls checkGps again, so its dialog
        // repeats until GPS is on or the user cancels it. The Bluetooth callback checks again only
        // when the user agreed to turn Bluetooth on.
        locationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        checkGps();
                    }
                });

        bluetoothLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            checkGps();
                        }
                    }
                });
    }

    private void initData() {
        mDialogManager = DialogManager.getInstance();
        // One bottom-aligned dialog view is inflated here and reused by every checkGps call for
        // the GPS prompt.
        mDialogView = mDialogManager.initView(this,R.layout.my_dialog, Gravity.BOTTOM);

        bluetoothListAdapter = new BluetoothListAdapter(this);
        bluetoothListAdapter.setItemListener(new BluetoothListAdapter.onRecyclerItemClickerListener() {
            @Override
            public void onRecyclerItemClick(View view, int position, BluetoothDevice bluetoothDevice) {
                // Discovery is stopped before connecting; the progress dialog stays open until the
                // handler gets CONNECT_FAILURE or CONNECT_SUCCESS.
                if (isSearch) {
                    bluetoothServiceUtil.stopDiscoveryDevice();
                    if(progressBar.getVisibility()==View.VISIBLE){
                        progressBar.setVisibility(View.GONE);
                    }
                    buttonSearchBluetooth.setText(getResources().getString(R.string.button_search_bluetooth));
                    isSearch = false;
                }
                dialog = ProgressDialog.show(MainActivity.this, "",
                        getResources().getString(R.string.connecting), true);
                // The tapped device is kept in curBluetoothDevice before the connection attempt
                // starts.
                curBluetoothDevice = bluetoothDevice;
                bluetoothServiceUtil.connectBleDevice(MainActivity.this,bluetoothDevice);
            }
        });
        bluetoothListView.setLayoutManager(new LinearLayoutManager(this));
        bluetoothListView.setAdapter(bluetoothListAdapter);
    }

    private void initHandler(){
        // Messages from the worker thread and the Bluetooth helper are delivered on this looper,
        // the main one, so the cases below can change views directly.
        handler = new Handler(Looper.myLooper()) {
            @SuppressLint("MissingPermission")
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch(msg.what){
                    case HandlerWhat.CONNECT_FAILURE: // 连接失败
                        if(dialog !=null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                        AlertDialog alertDialog2show = new AlertDialog.Builder(MainActivity.this)
                                .setMessage(MainActivity.this.getResources().getString(R.string.disconnection))
                                .create();
                        alertDialog2show.show();
                        // The failure notice closes itself after 3000 ms, three seconds.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                alertDialog2show.dismiss();
                            }
                        },3000);
                        break;
                    case HandlerWhat.CONNECT_SUCCESS: // 连接成功
                        if(dialog !=null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                        // On success MenuActivity opens with a fade in and fade out; this activity
                        // is not finished and stays below it.
                        Intent menuIntent = new Intent(MainActivity.this,MenuActivity.class);
                        MainActivity.this.startActivity(menuIntent);
                        MainActivity.this.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                        break;
                    // Does the same as the button's stop branch; the isSearch check makes it do
                    // nothing when no scan is running.
                    case HandlerWhat.Stop_Scan: // 停止搜索
                        if (isSearch) {
                            bluetoothServiceUtil.stopDiscoveryDevice();
                            if(progressBar.getVisibility()==View.VISIBLE){
                                progressBar.setVisibility(View.GONE);
                            }
                            buttonSearchBluetooth.setText(getResources().getString(R.string.button_search_bluetooth));
                            isSearch = false;
                        }
                        break;
                    case HandlerWhat.CREATE_DATABASE_OK: // 数据库创建完成
                        Log.d(TAG,"创建数据库完成");
                        break;
                }
            }
        };

        // The database is built on a worker thread; setDatabase is called before CREATE_DATABASE_OK
        // is sent, so code reacting to CREATE_DATABASE_OK can rely on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The full path under the app's files directory is passed to Room as the database
                // name, so the file lands there.
                String mDbPath = getFilesDir() + "/ETCR3520_db";
                Log.d(TAG,"数据库路劲："+mDbPath);
                // allowMainThreadQueries lets later code run queries on the main thread with this
                // database.
                AppDatabase mAppDatabase = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, mDbPath).allowMainThreadQueries().build();
                AppGlobalUtil.setDatabase(mAppDatabase);
                handler.sendEmptyMessage(HandlerWhat.CREATE_DATABASE_OK);
            }
        }).start();
    }

    /*
     * 初始化蓝牙管理类
     * */
    private void initBluetooth() {
        // If no BluetoothManager is returned, bluetoothAdapter stays null and checkBluetooth later
        // returns false without prompting.
        bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter(); // 获取蓝牙适配器
        }
        bluetoothServiceUtil = new BluetoothServiceUtil();
        bluetoothServiceUtil.init(getContext(), handler, bluetoothManager, bluetoothAdapter);
        bluetoothServiceUtil.setScanCallback(new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    // Results whose device has no name are dropped; named ones go to the adapter
                    // with their signal strength (RSSI).
                    if(result.getDevice().getName()!=null){
                        bluetoothListAdapter.setData(result.getDevice(), result.getRssi());
                    }
                }

                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    super.onBatchScanResults(results);
                }

                @Override
                public void onScanFailed(int errorCode) {
                    super.onScanFailed(errorCode);
                    Log.e(TAG,"搜索蓝牙失败");
                }
            });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // flag becomes true when any one of the results is granted, and that alone enables the
        // search button and moves on to checkGps.
        if (requestCode == REQUEST_CODE) {
            boolean flag = false;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    flag = true;
                }
            }
            if(flag){
                buttonSearchBluetooth.setEnabled(true);
                checkGps();
            }else{
                Toast.makeText(this,getResources().getString(R.string.authorization_failure),Toast.LENGTH_SHORT).show();
                buttonSearchBluetooth.setEnabled(false);
            }
        }
    }

    /**
     * 检测蓝牙
     */
    public boolean checkBluetooth() {
        boolean result = false;
        // With no adapter the method returns false and asks nothing of the user.
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                Log.d("蓝牙结果代码", "一切准备就绪");
                // The only place scanning is unlocked; the button is enabled again here as well.
                canStartSearchBLE = true;
                buttonSearchBluetooth.setEnabled(true);
                result = true;
            } else {
                // The result comes back through bluetoothLauncher, whose callback re-runs
                // checkGps when the user agreed, so the whole check restarts.
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                bluetoothLauncher.launch(enableBtIntent);
            }
        }
        return result;
    }

    /**
     * 检测定位
     */
    public void checkGps() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (locationManager != null) {

            // Only the GPS provider is checked. When it is on, the prompt from an earlier round is
            // hidden and the Bluetooth check follows.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                mDialogManager.hide(mDialogView);
                checkBluetooth();
            }else{
                /* 显示弹窗 */
                mDialogManager.setTitle(this.getResources().getString(R.string.dialog_title),mDialogView);
                mDialogManager.setMessage(this.getResources().getString(R.string.dialog_openpgs_message),mDialogView);
                mDialogManager.setConfirmText(this.getResources().getString(R.string.dialog_confirm),mDialogView);
                // After cancel, checkGps is not called again, so Bluetooth is not checked and
                // scanning stays locked.
                mDialogManager.setCancelClickListener(new DialogCancelClick() {
                    @Override
                    public void onCancelClick() {
                        mDialogManager.hide(mDialogView);
                        handler.sendEmptyMessage(HandlerWhat.Dialog_Click_Cancel);
                    }
                },mDialogView);
                mDialogManager.setConfirmClickListener(new DialogConfirmClick() {
                    @Override
                    public void onConfirmClick() {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Opens the system location settings; when the user returns,
                        // locationLauncher's callback calls checkGps again.
                        locationLauncher.launch(intent);
                    }
                },mDialogView);
                mDialogManager.show(mDialogView);
            }
        }else{
            // Without a location service the chain stops here with a toast and Bluetooth is not
            // checked.
            Toast.makeText(this,getResources().getString(R.string.get_location_failure),Toast.LENGTH_SHORT).show();
        }

    }

    // 权限检查
    private void checkSelfPermission(){
        ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN);
    }

    /**
     * 切换语言
     * @param language zh: 中 en: 英
     */
    private void switchLanguage(String language) {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Any other value leaves the locale unchanged, but the resources are still updated and the
        // activity recreated.
        switch (language) {
            case "zh":
                config.locale = Locale.CHINESE;
                break;
            case "en":
                config.locale = Locale.ENGLISH;
                break;
        }
        // Applies the chosen locale to this activity's resources, so strings loaded after recreate
        // come from that language.
        resources.updateConfiguration(config, dm);

        // 重新加载当前Activity
        recreate();
    }
}
