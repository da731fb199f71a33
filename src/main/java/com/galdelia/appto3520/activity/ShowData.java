/*
 * Runs a request-and-reply exchange with a connected device through the shared serial-service
 * helper. Each button sends a one-byte request code. Replies come back as Handler messages, with
 * the device's instruction code in arg1 and the payload bytes in obj, and the UI-thread handler
 * turns them into status text in tvReceive. onCreate takes the device from the launching intent
 * and must create the handler before initData passes it to the helper. A broadcast receiver feeds
 * adapter on and off changes into the same handler. For step and ramp records, the transfer is
 * timed from the first record header to the finish message, and both kinds share one header flag.
 */
package com.galdelia.appto3520.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdelia.appto3520.R;
import com.galdelia.appto3520.common.HandlerWhat;
import com.galdelia.appto3520.common.PacketType;
import com.galdelia.appto3520.utils.BluetoothServiceUtil;
import com.galdelia.appto3520.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 目标函数：双方进行具体的数据收发、记录显示
 */

public class ShowData extends BaseActivity implements View.OnClickListener {

    private final static String TAG = "ShowData.class";

    private Button btDisconnect, btGetNormal, btGetStep, btGetRamp, btGetUser, btGetAllTotalRecord;

    private TextView tvName, tvAddress, tvReceive;
    private LinearLayout llDataSendReceive;

    private BluetoothDevice curBluetoothDevice;

    private Context mContext;

    private Dialog dialog;

    private List<byte[]> normalDataList = new ArrayList<>();
    private List<byte[]> userDataList = new ArrayList<>();
    private List<byte[]> stepDataList = new ArrayList<>();
    /**
     * Gathers each step header in arrival order, and its size is the running record number shown,
     * so the third header prints 正在接收第3条记录. The step button empties it before a new request.
     */
    private List<byte[]> stepHeadList = new ArrayList<>();
    private List<byte[]> rampDataList = new ArrayList<>();
    /**
     * Ramp counterpart of stepHeadList: it gathers each ramp header, its size numbers the status
     * lines, and the ramp button empties it.
     */
    private List<byte[]> rampHeadList = new ArrayList<>();

    private Handler mHandler;

    /**
     * 蓝牙广播接收器,用于监听蓝牙开关状态变化
     */
    private BLEBroadcastReceiver bleBroadcastReceiver;

    // 蓝牙串口服务工具
    private BluetoothServiceUtil bluetoothServiceUtil;

    // 结束通信，关闭当前界面
    private static final int FINISH_COMMUNICATION = HandlerWhat.DISCONNECT_SUCCESS;

    /**
     * Epoch milliseconds from System.currentTimeMillis. The start is set by the first ramp header
     * and the end by the ramp finish code, and the ramp button sets both back to 0.
     */
    private Long rampStartTimeOfReceivingData = 0L;
    private Long rampEndTimeOfReceivingData = 0L;

    /**
     * Step counterpart of the ramp timestamps, set by the first step header and the step finish
     * code and reset by the step button.
     */
    private Long stepStartTimeOfReceivingData = 0L;
    private Long stepEndTimeOfReceivingData = 0L;

    /**
     * One flag serves both step and ramp. Each of those buttons sets it back to true, and the
     * first header of either kind sets it to false.
     */
    private boolean isFirstReceiveHead = true;   //true：尚未接收到第一条记录头

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_data);

        mContext = this;

        Intent intent = getIntent();
        // initData calls getName and getAddress on this device, so the launching intent must carry
        // the "bluetoothDevice" extra.
        curBluetoothDevice = intent.getParcelableExtra("bluetoothDevice");

        // The order matters: the handler must exist before initData gives it to the helper and
        // before the receiver posts to it, and the views must be found before listeners are
        // attached and text is set.
        initHandler();
        initView();
        initListener();
        initData();
        initBLEBroadcastReceiver();
    }

    /**
     * 初始化句柄：接收其他线程的数据
     */
    private void initHandler() {
        // Created in onCreate, so messages run on the UI thread and may update views directly.
        // Only FINISH_COMMUNICATION and RECEIVE_SUCCESS are acted on; other codes, including the
        // BT_CLOSED and BT_OPENED the receiver sends, fall through unhandled.
        mHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case FINISH_COMMUNICATION:
                        finish();
                        break;
                    case HandlerWhat.RECEIVE_SUCCESS: // 接收到设备数据
                        // Payload bytes of this reply, read only by the totals branch and stored
                        // by the header branches.
                        byte[] dataBytes = (byte[]) msg.obj;
                        // 设备返回的指令码
                        int instruction = msg.arg1;
                        // The request codes are the same values the buttons send. Each finish
                        // code here is its request code plus 0x10 (GET_STEP_RECORD gives
                        // GET_STEP_RECORD_END), and each header code is the request code plus 0x40
                        // (GET_STEP_RECORD gives GET_STEP_HEAD).
                        switch (instruction) {
                            // 正在接收normal数据包
                            case PacketType.GET_NORMAL_RECORD:
                                tvReceive.setText("正在接收normal数据包数据...");
                                break;
                            // 正在接收user数据包
                            case PacketType.GET_USET_RECORD:
                                tvReceive.setText("正在接收user数据包数据...");
                                break;
                            // 接收到各类记录总数
                            case PacketType.GET_All_RECORD_TOTAL:
                                // The payload holds four two-byte counts in the order normal,
                                // step, ramp, user, and each pair is converted by byteToShortBig
                                // into a signed short.
                                byte[] normalTotalCountBytes = DataUtil.cutByteArray(dataBytes, 0, 1); // 1
                                byte[] stepTotalCountBytes = DataUtil.cutByteArray(dataBytes, 2, 3); // 2
                                byte[] rampTotalCountBytes = DataUtil.cutByteArray(dataBytes, 4, 5); // 3
                                byte[] userTotalCountBytes = DataUtil.cutByteArray(dataBytes, 6, 7); // 4
                                short normalTotalCount = DataUtil.byteToShortBig(normalTotalCountBytes);
                                short stepTotalCount = DataUtil.byteToShortBig(stepTotalCountBytes);
                                short rampTotalCount = DataUtil.byteToShortBig(rampTotalCountBytes);
                                short userTotalCount = DataUtil.byteToShortBig(userTotalCountBytes);
                                // Replaces the whole status text rather than appending to it.
                                tvReceive.setText("接收数据成功!"
                                        + "\n" + "normal记录总数为" + normalTotalCount + "条"
                                        + "\n" + "step记录总数为" + stepTotalCount + "条"
                                        + "\n" + "ramp记录总数为" + rampTotalCount + "条"
                                        + "\n" + "user记录总数为" + userTotalCount + "条"
                                        + "\n");
                                break;
                            // normal数据传输完毕
                            case PacketType.GET_NORMAL_RECORD_END:
                                tvReceive.setText("normal记录接收完成！");
                                break;
                            // step数据传输完毕
                            case PacketType.GET_STEP_RECORD_END:
                                // Elapsed time runs from the first step header to this finish
                                // message, so time before the first record arrives is not counted;
                                // with no header it is 0.
                                stepEndTimeOfReceivingData = System.currentTimeMillis();
                                if (isFirstReceiveHead)
                                    stepStartTimeOfReceivingData = stepEndTimeOfReceivingData;
                                tvReceive.setText("step记录接收完成！用时：" + (stepEndTimeOfReceivingData - stepStartTimeOfReceivingData) + "毫秒");
                                break;
                            // ramp数据传输完毕
                            case PacketType.GET_RAMP_RECORD_END:
                                // Timed the same way as the step finish, but with the ramp pair of
                                // fields: with no ramp header the elapsed time is 0.
                                rampEndTimeOfReceivingData = System.currentTimeMillis();
                                if (isFirstReceiveHead)
                                    rampStartTimeOfReceivingData = rampEndTimeOfReceivingData;
                                tvReceive.setText("ramp记录接收完成！用时：" + (rampEndTimeOfReceivingData - rampStartTimeOfReceivingData) + "毫秒");
                                break;
                            // user数据传输完毕
                            case PacketType.GET_USET_RECORD_END:
                                tvReceive.setText("user记录接收完成！");
                                break;
                            // 接收到一条step记录头
                            case PacketType.GET_STEP_HEAD:
                                // Only the first header starts the clock, and clearing the flag
                                // stops later headers from moving the start time forward.
                                if (isFirstReceiveHead) {
                                    stepStartTimeOfReceivingData = System.currentTimeMillis();
                                    isFirstReceiveHead = false;
                                }
                                // Each new header empties stepDataList before the header is
                                // stored.
                                if (stepDataList.size() > 0)
                                    stepDataList.clear();
                                stepHeadList.add(dataBytes);
                                // Adds one line per header, so the text grows with each record.
                                // When the view is empty the line is written alone, with no
                                // leading newline.
                                if (tvReceive.getText().toString() != null && tvReceive.getText().toString().length() > 0) {
                                    tvReceive.setText(tvReceive.getText().toString() + "\n" + "正在接收第" + stepHeadList.size() + "条记录");
                                } else {
                                    tvReceive.setText("正在接收第" + stepHeadList.size() + "条记录");
                                }
                                break;
                            // 接收到一条ramp记录头
                            case PacketType.GET_RAMP_HEAD:
                                // Same as the step header branch, with the ramp start time and
                                // ramp lists.
                                if (isFirstReceiveHead) {
                                    rampStartTimeOfReceivingData = System.currentTimeMillis();
                                    isFirstReceiveHead = false;
                                }
                                if (rampDataList.size() > 0)
                                    rampDataList.clear();
                                rampHeadList.add(dataBytes);
                                if (tvReceive.getText().toString() != null && tvReceive.getText().toString().length() > 0) {
                                    tvReceive.setText(tvReceive.getText().toString() + "\n" + "正在接收第" + rampHeadList.size() + "条记录");
                                } else {
                                    tvReceive.setText("正在接收第" + rampHeadList.size() + "条记录");
                                }
                                break;
                        }
                        break;

                }
            }
        };
    }

    private void initView() {
        btDisconnect = findViewById(R.id.bt_disconnect);
        btGetNormal = findViewById(R.id.bt_getNormalData);
        btGetStep = findViewById(R.id.bt_getStepData);
        btGetRamp = findViewById(R.id.bt_getRampData);
        btGetUser = findViewById(R.id.bt_getUserData);
        btGetAllTotalRecord = findViewById(R.id.bt_getAllTotalRecord);
        tvName = findViewById(R.id.tv_name);
        tvAddress = findViewById(R.id.tv_address);
        tvReceive = findViewById(R.id.tv_receive_result);
        llDataSendReceive = findViewById(R.id.ll_data_send_receive);
    }

    /**
     * All six buttons share this activity's onClick, which tells them apart by view id.
     */
    private void initListener() {
        btDisconnect.setOnClickListener(this);
        btGetNormal.setOnClickListener(this);
        btGetStep.setOnClickListener(this);
        btGetRamp.setOnClickListener(this);
        btGetUser.setOnClickListener(this);
        btGetAllTotalRecord.setOnClickListener(this);
    }

    /**
     * The helper is a shared singleton. Giving it mHandler sends its replies to this screen's
     * handler.
     */
    private void initData() {
        bluetoothServiceUtil = BluetoothServiceUtil.getInstance();
        bluetoothServiceUtil.setHandlerMenu(mHandler);
        tvName.setText(curBluetoothDevice.getName());
        tvAddress.setText(curBluetoothDevice.getAddress());
    }

    /**
     * 初始化广播接收,用于监听蓝牙开关状态变化
     */
    private void initBLEBroadcastReceiver() {
        // Three actions are registered, but onReceive acts only on ACTION_STATE_CHANGED. The
        // receiver is unregistered in onDestroy.
        bleBroadcastReceiver = new BLEBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        this.registerReceiver(bleBroadcastReceiver, intentFilter);
    }

    @Override
    public void onClick(View v) {
        // Each request is a single-byte packet holding its PacketType code, and the reply is
        // handled by the matching case in the handler.
        switch (v.getId()) {
            case R.id.bt_disconnect:
                // This checks only that a device object was supplied, not that the link is still
                // open.
                if (curBluetoothDevice != null) {
                    bluetoothServiceUtil.closeConnectDevice();
                } else {
                    Toast.makeText(this, "当前设备未连接", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_getNormalData:
                Log.d(TAG, "onClick: 发送获取normal指令");
                normalDataList.clear();
                byte[] insNormal = {PacketType.GET_NORMAL_RECORD};
                bluetoothServiceUtil.sendDataToDevice(insNormal);
                break;
            case R.id.bt_getStepData:
                Log.d(TAG, "onClick: 发送获取step指令");
                // Clears the step timing, both step lists and the shared flag so that elapsed time
                // and record numbering start over. The first header afterwards prints 第1条.
                stepStartTimeOfReceivingData = 0L;
                stepEndTimeOfReceivingData = 0L;
                stepHeadList.clear();
                stepDataList.clear();
                isFirstReceiveHead = true;
                byte[] insStep = {PacketType.GET_STEP_RECORD};
                bluetoothServiceUtil.sendDataToDevice(insStep);
                break;
            case R.id.bt_getRampData:
                Log.d(TAG, "onClick: 发送获取ramp指令");
                // Does the same reset for ramp before the ramp request goes out.
                rampStartTimeOfReceivingData = 0L;
                rampEndTimeOfReceivingData = 0L;
                rampHeadList.clear();
                rampDataList.clear();
                isFirstReceiveHead = true;
                byte[] insRamp = {PacketType.GET_RAMP_RECORD};
                bluetoothServiceUtil.sendDataToDevice(insRamp);
                break;
            case R.id.bt_getUserData:
                Log.d(TAG, "onClick: 发送获取user指令");
                userDataList.clear();
                byte[] insUser = {PacketType.GET_USET_RECORD};
                bluetoothServiceUtil.sendDataToDevice(insUser);
                break;
            case R.id.bt_getAllTotalRecord:
                Log.d(TAG, "onClick: 发送获取全部记录总数指令");
                // No local state is reset: the reply only rewrites tvReceive with the four totals.
                byte[] insAllTotal = {PacketType.GET_All_RECORD_TOTAL};
                bluetoothServiceUtil.sendDataToDevice(insAllTotal);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, then closes the helper's connection if a device
        // was given.
        unregisterReceiver(bleBroadcastReceiver);
        if (curBluetoothDevice != null) {
            bluetoothServiceUtil.closeConnectDevice();
        }
    }


    /**
     * 蓝牙广播接收器
     */
    private class BLEBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //蓝牙状态变化、开始扫描、扫描结束的动作均会回调该函数
            if (TextUtils.equals(intent.getAction(), BluetoothAdapter.ACTION_STATE_CHANGED)) {//如果本广播为蓝牙状态变化广播
                //获取本地蓝牙适配器当前状态
                int tmpBLEState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                // Only the settled STATE_OFF and STATE_ON values are forwarded. Turning states,
                // and the default 0 used when EXTRA_STATE is missing, match no case.
                switch (tmpBLEState) {
                    //当蓝牙适配器状态为STATE_OFF时,代表断开事件
                    case BluetoothAdapter.STATE_OFF:
                        mHandler.sendEmptyMessage(HandlerWhat.BT_CLOSED); // 断开
                        break;
                    //当蓝牙适配器状态为STATE_ON时,代表连接事件
                    case BluetoothAdapter.STATE_ON:
                        mHandler.sendEmptyMessage(HandlerWhat.BT_OPENED); // 连接
                        break;
                }
            }
        }
    }
}
