/*
 * Keeps one BLE connection at a time to the tester. startDiscoveryDevice scans with the caller's
 * ScanCallback and stops after SCAN_PERIOD. connectBleDevice closes any earlier link and opens a
 * GATT connection, and the callback chain then requests a larger MTU, discovers the serial service
 * and enables notifications before reporting CONNECT_SUCCESS to the handler given to init. init
 * must run before scanning or connecting, and setHandlerMenu before frames can arrive, because
 * frames are dropped while there is no menu handler. Callbacks from a BluetoothGatt other than the
 * current one are ignored.
 */
package com.galdelia.appto3520.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.galdelia.appto3520.common.HandlerWhat;
import com.galdelia.appto3520.common.PacketType;

import java.util.Arrays;
import java.util.UUID;

/**
 * The BLE central: scans for the tester, connects to its serial characteristic and passes each
 * notification (one frame: a PacketType code, then its payload) to the screen handler, both as its
 * typed message and as RECEIVE_SUCCESS with the code in arg1. MainActivity creates the one
 * instance; the other screens reach it through getInstance.
 */
@SuppressLint("MissingPermission")
public class BluetoothServiceUtil {
    private static final String TAG = "BluetoothServiceUtil";

    /** The serial service and characteristic of the common BLE serial bridge. */
    public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** A scan stops by itself after this many milliseconds. */
    public static final long SCAN_PERIOD = 10000;

    /** The longest frame is a code byte and a 64-byte record; the ATT header takes 3 more. */
    private static final int MTU = 1 + 64 + 3;

    /**
     * Set by the constructor, so getInstance returns the most recently constructed object, or null
     * before any exists.
     */
    private static BluetoothServiceUtil instance;

    private Handler mHandler;
    private Handler handlerMenu;
    private BluetoothAdapter mBluetoothAdapter;
    private ScanCallback mScanCallback;
    /**
     * True between a started scan and the next stop; stopDiscoveryDevice uses it to avoid stopping
     * a scan that never started.
     */
    private boolean scanning = false;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothGattCharacteristic mCharacteristic;
    /**
     * Becomes true only once notifications are enabled. onConnectionStateChange uses it to tell a
     * dropped working link from a failed setup.
     */
    private boolean connected = false;

    /**
     * Runs SCAN_PERIOD after the latest start: it stops the scan, then sends Stop_Scan to the init
     * handler.
     */
    private final Runnable stopScanRunnable = new Runnable() {
        @Override
        public void run() {
            stopDiscoveryDevice();
            mHandler.sendEmptyMessage(HandlerWhat.Stop_Scan);
        }
    };

    public BluetoothServiceUtil() {
        instance = this;
    }

    public static BluetoothServiceUtil getInstance() {
        return instance;
    }

    public void init(Context context, Handler handler, BluetoothManager bluetoothManager, BluetoothAdapter bluetoothAdapter) {
        this.mHandler = handler;
        this.mBluetoothAdapter = bluetoothAdapter;
    }

    public void setScanCallback(ScanCallback scanCallback) {
        this.mScanCallback = scanCallback;
    }

    public void setHandlerMenu(Handler handler) {
        this.handlerMenu = handler;
    }

    public void startDiscoveryDevice() {
        BluetoothLeScanner scanner = mBluetoothAdapter == null ? null : mBluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null || mScanCallback == null) {
            Log.e(TAG, "startDiscoveryDevice: no scanner");
            return;
        }
        scanner.startScan(mScanCallback);
        scanning = true;
        // Removing any earlier timer first means a scan restarted within the period is not cut
        // short by the previous start's timer.
        mHandler.removeCallbacks(stopScanRunnable);
        mHandler.postDelayed(stopScanRunnable, SCAN_PERIOD);
    }

    public void stopDiscoveryDevice() {
        if (mHandler != null) {
            // The timer is removed even when no scan is running, so a stop that comes before the
            // timer fires leaves nothing pending.
            mHandler.removeCallbacks(stopScanRunnable);
        }
        if (!scanning) {
            return;
        }
        scanning = false;
        // mBluetoothAdapter is non-null here, because scanning is set only after
        // startDiscoveryDevice has found a scanner through it.
        BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(mScanCallback);
        }
    }

    public void connectBleDevice(Context context, BluetoothDevice device) {
        // Only one link is kept, so the old one is closed before the field is replaced.
        // autoConnect false asks for a direct connection, and TRANSPORT_LE forces BLE.
        closeConnectDevice();
        mBluetoothGatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        if (mBluetoothGatt == null) {
            mHandler.sendEmptyMessage(HandlerWhat.CONNECT_FAILURE);
        }
    }

    /**
     * Writes the bytes to the tester's serial characteristic; false when there is no link.
     */
    public boolean sendDataToDevice(byte[] data) {
        if (mBluetoothGatt == null || mCharacteristic == null) {
            Log.e(TAG, "sendDataToDevice: not connected");
            return false;
        }
        // The value is staged on the characteristic and then written. false also comes back when
        // the stack does not accept the write.
        mCharacteristic.setValue(data);
        return mBluetoothGatt.writeCharacteristic(mCharacteristic);
    }

    /**
     * Closes the link the app holds; no DISCONNECT_SUCCESS follows.
     */
    public void closeConnectDevice() {
        // The fields are cleared before disconnect and close. Callbacks the old gatt still
        // delivers then fail the gatt == mBluetoothGatt tests, so they send neither
        // DISCONNECT_SUCCESS nor CONNECT_FAILURE.
        BluetoothGatt gatt = mBluetoothGatt;
        mBluetoothGatt = null;
        mCharacteristic = null;
        connected = false;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    private void connectFailed(BluetoothGatt gatt) {
        // A failure from a link that has already been replaced is ignored.
        if (gatt == mBluetoothGatt) {
            closeConnectDevice();
            mHandler.sendEmptyMessage(HandlerWhat.CONNECT_FAILURE);
        }
    }

    /** The handler message for each frame code, 0 for a code the app does not handle. */
    static int messageFor(int code) {
        switch (code) {
            case PacketType.GET_NORMAL_RECORD:
                return HandlerWhat.RECEIVE_NORMAL;
            case PacketType.GET_NORMAL_RECORD_END:
                return HandlerWhat.RECEIVE_NORMAL_FINISH;
            case PacketType.GET_STEP_HEAD:
                return HandlerWhat.RECEIVE_STEP_HEAD;
            case PacketType.GET_STEP_DATA:
                return HandlerWhat.RECEIVE_STEP_DATA;
            case PacketType.GET_STEP_RECORD_END:
                return HandlerWhat.RECEIVE_STEP_FINISH;
            case PacketType.GET_RAMP_HEAD:
                return HandlerWhat.RECEIVE_RAMP_HEAD;
            case PacketType.GET_RAMP_DATA:
                return HandlerWhat.RECEIVE_RAMP_DATA;
            case PacketType.GET_RAMP_RECORD_END:
                return HandlerWhat.RECEIVE_RAMP_FINISH;
            case PacketType.GET_USET_RECORD:
                return HandlerWhat.RECEIVE_USET;
            case PacketType.GET_USET_RECORD_END:
                return HandlerWhat.RECEIVE_USET_FINISH;
            case PacketType.GET_All_RECORD_TOTAL:
                return HandlerWhat.All_RECORD_TOTAL;
            default:
                return 0;
        }
    }

    private void receiveFrame(byte[] frame) {
        Handler handler = handlerMenu;
        if (frame == null || frame.length == 0 || handler == null) {
            return;
        }
        // Masking with 0xff turns the signed byte into 0 to 255, so codes above 127 do not come
        // out negative.
        int code = frame[0] & 0xff;
        // The payload is a copy without the code byte: a 5-byte frame gives a 4-byte payload, and
        // a 1-byte frame gives an empty one.
        byte[] payload = Arrays.copyOfRange(frame, 1, frame.length);
        int what = messageFor(code);
        // A known code gets its typed message first. Every non-empty frame, unknown codes
        // included, then also goes out as RECEIVE_SUCCESS with the code in arg1.
        if (what != 0) {
            handler.obtainMessage(what, payload).sendToTarget();
        }
        handler.obtainMessage(HandlerWhat.RECEIVE_SUCCESS, code, 0, payload).sendToTarget();
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Events from a gatt that is no longer the current one are dropped.
            if (gatt != mBluetoothGatt) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                // If the MTU request cannot be sent, discovery starts at once at the default MTU;
                // otherwise onMtuChanged starts it.
                if (!gatt.requestMtu(MTU)) {
                    gatt.discoverServices();
                }
            } else if (connected) {
                closeConnectDevice();
                if (handlerMenu != null) {
                    handlerMenu.sendEmptyMessage(HandlerWhat.DISCONNECT_SUCCESS);
                }
            } else {
                connectFailed(gatt);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // The MTU status is not checked, so discovery follows a refused MTU exchange as well.
            if (gatt == mBluetoothGatt && !gatt.discoverServices()) {
                connectFailed(gatt);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (gatt != mBluetoothGatt) {
                return;
            }
            BluetoothGattService service = gatt.getService(SERVICE_UUID);
            BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(CHARACTERISTIC_UUID);
            // Setup fails on a discovery error, on a missing serial characteristic, or when the
            // local notification switch is refused.
            if (status != BluetoothGatt.GATT_SUCCESS || characteristic == null
                    || !gatt.setCharacteristicNotification(characteristic, true)) {
                Log.e(TAG, "onServicesDiscovered: no serial characteristic");
                connectFailed(gatt);
                return;
            }
            mCharacteristic = characteristic;
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
            // Without the client configuration descriptor there is nothing to write, so the link
            // counts as connected at once. Otherwise CONNECT_SUCCESS waits for onDescriptorWrite.
            if (descriptor == null) {
                onConnected();
            } else {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (!gatt.writeDescriptor(descriptor)) {
                    connectFailed(gatt);
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Only the notification descriptor write of the current link matters here.
            if (gatt != mBluetoothGatt || !CLIENT_CONFIG_UUID.equals(descriptor.getUuid())) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onConnected();
            } else {
                connectFailed(gatt);
            }
        }

        private void onConnected() {
            // connected is set before the message, so any drop noticed from then on is reported as
            // a disconnect.
            connected = true;
            mHandler.sendEmptyMessage(HandlerWhat.CONNECT_SUCCESS);
        }

        // Newer Android releases call this overload with the value; older ones call the one below,
        // which reads the value from the characteristic.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            if (gatt == mBluetoothGatt) {
                receiveFrame(value);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (gatt == mBluetoothGatt) {
                receiveFrame(characteristic.getValue());
            }
        }
    };
}
