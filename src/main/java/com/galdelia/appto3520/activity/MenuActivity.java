/*
 * Shows, for four record kinds, how many records are stored in the local database and how many the
 * connected Bluetooth device reports, and downloads one kind from the device when the user asks.
 * onCreate builds the message handler, views and listeners, then registers the handler with the
 * BluetoothServiceUtil singleton; onStart sends the totals request after 1.5 s and gives up, with
 * a toast and finish, if no totals reply has come by 6.5 s. Device replies arrive as handler
 * messages: the totals message fills the device counts, record and packet messages are decoded and
 * inserted, and each finish message closes the progress dialog and reloads that kind's local
 * count. The isReceiving flags block a new download while the totals request or another transfer
 * is still open.
 */
package com.galdelia.appto3520.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdelia.appto3520.R;
import com.galdelia.appto3520.common.HandlerWhat;
import com.galdelia.appto3520.common.PacketType;
import com.galdelia.appto3520.entity.GeneralEntity;
import com.galdelia.appto3520.entity.NormalRecord;
import com.galdelia.appto3520.entity.RampRecord;
import com.galdelia.appto3520.entity.StepRecord;
import com.galdelia.appto3520.entity.UsetRecord;
import com.galdelia.appto3520.utils.AppGlobalUtil;
import com.galdelia.appto3520.utils.BluetoothServiceUtil;
import com.galdelia.appto3520.utils.DataUtil;

public class MenuActivity extends BaseActivity {

    private static final String TAG = "MenuActivity.class";
    private BluetoothServiceUtil bluetoothServiceUtil;
    private Handler handler;
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialogData;

    private TextView get_normal_tv, get_ramp_tv, get_step_tv, get_uset_tv;
    private TextView normalTotalLocal_tv, rampTotalLocal_tv, stepTotalLocal_tv, usetTotalLocal_tv;
    private TextView normalTotalDevice_tv, rampTotalDevice_tv, stepTotalDevice_tv, usetTotalDevice_tv;
    /**
     * Device counts stay 0 until the totals reply arrives. onStart treats all four being 0 as
     * "totals not fetched yet", and a download button refuses to run when a kind's local and
     * device counts are equal.
     */
    private int normalTotalDevice = 0, rampTotalDevice = 0, stepTotalDevice = 0, usetTotalDevice = 0;
    /**
     * Local counts are read from the DAOs in initView and again only when a transfer of that kind
     * finishes; the row listeners decide from these cached values whether there is anything to
     * show.
     */
    private int normalTotalLocal = 0, rampTotalLocal = 0, stepTotalLocal = 0, usetTotalLocal = 0;
    private LinearLayout normal_ll, ramp_ll, step_ll, uset_ll;
    private NormalRecord normalRecord;
    private StepRecord stepRecord;
    private RampRecord rampRecord;
    private UsetRecord usetRecord;

    /**
     * isReceivingTotal starts true, so every download button is refused until the totals reply
     * clears it. Each other flag is set by its download button and cleared only by the matching
     * finish message.
     */
    private boolean isReceivingTotal = true, isReceivingNormal = false, isReceivingRamp = false, isReceivingStep = false, isReceivingUset = false;

    /**
     * Shared by step and ramp transfers: it holds the latest header and buffers data packets until
     * a full record is collected. The list is cleared after each record, but the header is only
     * replaced by the next header message.
     */
    private GeneralEntity generalEntity = new GeneralEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // The handler must exist before initData passes it to the Bluetooth helper, and the views
        // must exist before initListener attaches listeners to them.
        initHandler();
        initView();
        initListener();
        initData();
        // This loading dialog covers the wait for the totals reply; the totals handler or the 6.5
        // s timeout dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The request is only scheduled when all four device counts are still 0. If the device
        // reported any nonzero count, returning to this screen from a detail screen does not ask
        // again.
        if (normalTotalDevice == 0 && rampTotalDevice == 0 && stepTotalDevice == 0 && usetTotalDevice == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initSend();
                }
            }, 1500);
            // The timeout fires 5 s after the request. It only acts if isReceivingTotal is still
            // true, so a totals reply arriving in time makes it do nothing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isReceivingTotal && progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(MenuActivity.this, getResources().getString(R.string.getDataFail), Toast.LENGTH_SHORT).show();
                        // The screen closes one second after the failure toast is shown, not at
                        // the same moment.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }
                }
            }, 6500);
        }
    }

    private void initData() {
        bluetoothServiceUtil = BluetoothServiceUtil.getInstance();
        // From here on the Bluetooth helper delivers device replies as messages to this activity's
        // handler.
        bluetoothServiceUtil.setHandlerMenu(handler);
    }

    private void initSend() {
        // Each command is a one-byte packet holding only the request code.
        byte[] send = new byte[]{PacketType.GET_All_RECORD_TOTAL};
        bluetoothServiceUtil.sendDataToDevice(send);
    }

    /**
     * Counts progress units received in the current transfer (records for normal and uset, data
     * packets for step and ramp). A finish message resets it to 0, but only if the data dialog was
     * still showing.
     */
    private int iPos = 0;

    private void initHandler() {
        // Bound to the looper of the thread running onCreate, so handleMessage runs on that thread
        // and may update the views directly.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // close the menu
                    case HandlerWhat.DISCONNECT_SUCCESS:
                        // A disconnect reported by the Bluetooth helper closes this screen.
                        finish();
                        break;
                    // record totals stored on the device
                    case HandlerWhat.All_RECORD_TOTAL:
                        byte[] byteTotal = (byte[]) msg.obj;
                        // The totals payload holds four two-byte counts in the order normal
                        // (offsets 0-1), step (2-3), ramp (4-5), uset (6-7). This differs from the
                        // layout order normal, ramp, step, uset.
                        normalTotalDevice = DataUtil.byteToShortBig(DataUtil.cutByteArray(byteTotal, 0, 1));
                        // A zero count leaves the text set by initView, which already shows 0.
                        if (normalTotalDevice > 0)
                            normalTotalDevice_tv.setText(String.format(getResources().getString(R.string.device_total), normalTotalDevice));
                        stepTotalDevice = DataUtil.byteToShortBig(DataUtil.cutByteArray(byteTotal, 2, 3));
                        if (stepTotalDevice > 0)
                            stepTotalDevice_tv.setText(String.format(getResources().getString(R.string.device_total), stepTotalDevice));
                        rampTotalDevice = DataUtil.byteToShortBig(DataUtil.cutByteArray(byteTotal, 4, 5));
                        if (rampTotalDevice > 0)
                            rampTotalDevice_tv.setText(String.format(getResources().getString(R.string.device_total), rampTotalDevice));
                        usetTotalDevice = DataUtil.byteToShortBig(DataUtil.cutByteArray(byteTotal, 6, 7));
                        if (usetTotalDevice > 0)
                            usetTotalDevice_tv.setText(String.format(getResources().getString(R.string.device_total), usetTotalDevice));
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        // Clearing the flag enables the download buttons and turns the pending
                        // timeout check into a no-op.
                        isReceivingTotal = false;
                        break;
                    // one normal record
                    case HandlerWhat.RECEIVE_NORMAL:
                        // Progress advances by one for each record message. The check stops iPos
                        // from growing without limit once it passes the dialog maximum.
                        if (progressDialogData.getMax() - iPos >= 0) {
                            iPos++;
                            progressDialogData.setProgress(iPos);
                        }
                        byte[] byteNormalTitle = (byte[]) msg.obj;
                        // If decoding returns null, nothing is stored, yet the message has already
                        // counted toward progress.
                        normalRecord = DataUtil.bytesToNormalRecordEntity(byteNormalTitle);
                        if (normalRecord != null) {
                            AppGlobalUtil.getDatabase().normalRecordDao().insert(normalRecord);
                        }
                        break;
                    // normal transfer finished
                    case HandlerWhat.RECEIVE_NORMAL_FINISH:
                        // Clearing the flag enables the download buttons again for every kind.
                        isReceivingNormal = false;
                        if (progressDialogData.isShowing()) {
                            progressDialogData.dismiss();
                            iPos = 0;
                        }
                        // The shown local count is read back from the table, so it reflects what
                        // was actually inserted. This can be less than the device total when some
                        // records failed to decode.
                        normalTotalLocal = AppGlobalUtil.getDatabase().normalRecordDao().getRecordTotal();
                        normalTotalLocal_tv.setText(String.format(getResources().getString(R.string.local_total), normalTotalLocal));
                        break;
                    // step transfer finished
                    case HandlerWhat.RECEIVE_STEP_FINISH:
                        isReceivingStep = false;
                        if (progressDialogData.isShowing()) {
                            progressDialogData.dismiss();
                            iPos = 0;
                        }
                        stepTotalLocal = AppGlobalUtil.getDatabase().stepRecordDao().getRecordTotal();
                        stepTotalLocal_tv.setText(String.format(getResources().getString(R.string.local_total), stepTotalLocal));
                        break;
                    // header of a step record
                    case HandlerWhat.RECEIVE_STEP_HEAD:
                        byte[] byteTitleGeneral = (byte[]) msg.obj;
                        // Data packets that arrive before any header are ignored by the data case
                        // below. Setting a header does not clear packets already buffered.
                        generalEntity.setHead(byteTitleGeneral);
                        break;
                    // step data packet; 50 packets make one record
                    case HandlerWhat.RECEIVE_STEP_DATA:
                        if (progressDialogData.getMax() - iPos >= 0) {
                            iPos++;
                            progressDialogData.setProgress(iPos);
                        }
                        // Packets are only gathered once a header is present. When the buffer
                        // reaches exactly 50, it is converted with the current header into one
                        // StepRecord and cleared. Because the header stays set, packets arriving
                        // before the next header start a new record under the old one.
                        if (generalEntity.getHead() != null) {
                            if (generalEntity.getDataList().size() > 50) return;
                            byte[] step = (byte[]) msg.obj;
                            generalEntity.getDataList().add(step);
                            if (generalEntity.getDataList().size() == 50) {
                                // The conversion uses the stored header and all 50 buffered
                                // packets in arrival order. A null result stores nothing, but the
                                // buffer is still cleared.
                                stepRecord = DataUtil.generalEntityToStepRecord(generalEntity);
                                if (stepRecord != null) {
                                    AppGlobalUtil.getDatabase().stepRecordDao().insert(stepRecord);
                                }
                                generalEntity.getDataList().clear();
                            }
                        }
                        break;
                    // header of a ramp record
                    case HandlerWhat.RECEIVE_RAMP_HEAD:
                        byte[] rampTitleGeneral = (byte[]) msg.obj;
                        generalEntity.setHead(rampTitleGeneral);
                        break;
                    // ramp data packet; 500 packets make one record
                    case HandlerWhat.RECEIVE_RAMP_DATA:
                        if (progressDialogData.getMax() - iPos >= 0) {
                            iPos++;
                            progressDialogData.setProgress(iPos);
                        }
                        // Same gathering scheme as the step case, with 500 packets per record. For
                        // example, two ramp records take 2 × 500 = 1000 data messages, and each
                        // completed 500 yields one insert.
                        if (generalEntity.getHead() != null) {
                            if (generalEntity.getDataList().size() > 500) return;
                            byte[] ramp = (byte[]) msg.obj;
                            generalEntity.getDataList().add(ramp);
                            if (generalEntity.getDataList().size() == 500) {
                                rampRecord = DataUtil.generalEntityToRampRecord(generalEntity);
                                if (rampRecord != null) {
                                    AppGlobalUtil.getDatabase().rampRecordDao().insert(rampRecord);
                                }
                                generalEntity.getDataList().clear();
                            }
                        }
                        break;
                    // ramp transfer finished
                    case HandlerWhat.RECEIVE_RAMP_FINISH:
                        isReceivingRamp = false;
                        if (progressDialogData.isShowing()) {
                            progressDialogData.dismiss();
                            iPos = 0;
                        }
                        // Reloads the ramp count from the table for the same reason as the normal
                        // finish case.
                        rampTotalLocal = AppGlobalUtil.getDatabase().rampRecordDao().getRecordTotal();
                        rampTotalLocal_tv.setText(String.format(getResources().getString(R.string.local_total), rampTotalLocal));
                        break;
                    // one uset record
                    case HandlerWhat.RECEIVE_USET:
                        if (progressDialogData.getMax() - iPos >= 0) {
                            iPos++;
                            progressDialogData.setProgress(iPos);
                        }
                        byte[] byteUset = (byte[]) msg.obj;
                        // A null result from decoding skips the insert; progress has already
                        // advanced.
                        usetRecord = DataUtil.bytesToUsetRecordEntity(byteUset);//将接收的字节转化为对象
                        if (usetRecord != null) {
                            AppGlobalUtil.getDatabase().usetRecordDao().insert(usetRecord);
                        }
                        break;
                    // uset transfer finished
                    case HandlerWhat.RECEIVE_USET_FINISH:
                        isReceivingUset = false;
                        if (progressDialogData.isShowing()) {
                            progressDialogData.dismiss();
                            iPos = 0;
                        }
                        // The uset local count is refreshed from the database after the transfer
                        // ends.
                        usetTotalLocal = AppGlobalUtil.getDatabase().usetRecordDao().getRecordTotal();
                        usetTotalLocal_tv.setText(String.format(getResources().getString(R.string.local_total), usetTotalLocal));
                        break;
                }
            }
        };

    }

    /**
     * Looks up every view and fills each row with its stored local count and a device count of 0.
     * The device counts are replaced when the totals reply arrives.
     */
    private void initView() {
        normal_ll = findViewById(R.id.normalData_ll);
        ramp_ll = findViewById(R.id.rampData_ll);
        step_ll = findViewById(R.id.stepData_ll);
        uset_ll = findViewById(R.id.usetData_ll);
        normalTotalLocal_tv = findViewById(R.id.normal_records_details_local_tv);
        normalTotalDevice_tv = findViewById(R.id.normal_records_details_device_tv);
        normalTotalLocal = AppGlobalUtil.getDatabase().normalRecordDao().getRecordTotal();
        normalTotalLocal_tv.setText(String.format(getResources().getString(R.string.local_total), normalTotalLocal));
        normalTotalDevice_tv.setText(String.format(getResources().getString(R.string.device_total), normalTotalDevice));
        rampTotalLocal_tv = findViewById(R.id.ramp_records_details_local_tv);
        rampTotalDevice_tv = findViewById(R.id.ramp_records_details_device_tv);
        rampTotalLocal = AppGlobalUtil.getDatabase().rampRecordDao().getRecordTotal();
        rampTotalLocal_tv.setText(String.format(getResources().getString(R.string.local_total), rampTotalLocal));
        rampTotalDevice_tv.setText(String.format(getResources().getString(R.string.device_total), rampTotalDevice));
        stepTotalLocal_tv = findViewById(R.id.step_records_details_local_tv);
        stepTotalDevice_tv = findViewById(R.id.step_records_details_device_tv);
        stepTotalLocal = AppGlobalUtil.getDatabase().stepRecordDao().getRecordTotal();
        stepTotalLocal_tv.setText(String.format(getResources().getString(R.string.local_total), stepTotalLocal));
        stepTotalDevice_tv.setText(String.format(getResources().getString(R.string.device_total), stepTotalDevice));
        usetTotalLocal_tv = findViewById(R.id.uset_records_details_local_tv);
        usetTotalDevice_tv = findViewById(R.id.uset_records_details_device_tv);
        usetTotalLocal = AppGlobalUtil.getDatabase().usetRecordDao().getRecordTotal();
        usetTotalLocal_tv.setText(String.format(getResources().getString(R.string.local_total), usetTotalLocal));
        usetTotalDevice_tv.setText(String.format(getResources().getString(R.string.device_total), usetTotalDevice));
        get_normal_tv = findViewById(R.id.get_normal_button_tv);
        get_ramp_tv = findViewById(R.id.get_ramp_button_tv);
        get_step_tv = findViewById(R.id.get_step_button_tv);
        get_uset_tv = findViewById(R.id.get_uset_button_tv);
    }

    /**
     * Row clicks open the detail screen for a kind only if local records exist. The four download
     * buttons clear and refill one kind's table from the device.
     */
    private void initListener() {
        normal_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the cached local count, not a fresh query, so it changes only after
                // initView or a normal finish message.
                if (normalTotalLocal != 0) {
                    Intent intent = new Intent(MenuActivity.this, NormalActivity.class);
                    startActivity(intent);
                } else
                    Toast.makeText(MenuActivity.this, getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();

            }
        });
        ramp_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rampTotalLocal != 0) {
                    Intent intent = new Intent(MenuActivity.this, RampActivity.class);
                    startActivity(intent);
                } else
                    Toast.makeText(MenuActivity.this, getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();

            }
        });
        step_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stepTotalLocal != 0) {
                    Intent intent = new Intent(MenuActivity.this, StepActivity.class);
                    startActivity(intent);
                } else
                    Toast.makeText(MenuActivity.this, getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            }
        });
        uset_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (usetTotalLocal != 0) {
                    Intent intent = new Intent(MenuActivity.this, UsetActivity.class);
                    startActivity(intent);
                } else
                    Toast.makeText(MenuActivity.this, getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();

            }
        });
        get_normal_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refused with the same "up to date" toast when the totals request or any transfer
                // is still open, or when the counts already match. Example: local 12 and device 12
                // is refused; local 10 and device 12 clears the table and downloads all 12 again.
                if (isReceivingTotal || isReceivingNormal || isReceivingRamp || isReceivingStep || isReceivingUset || normalTotalLocal == normalTotalDevice) {
                    Toast.makeText(MenuActivity.this, getResources().getString(R.string.is_new), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The table is emptied before the request, so a download replaces the stored
                // records rather than adding to them.
                if (normalTotalLocal != 0)
                    AppGlobalUtil.getDatabase().normalRecordDao().clearTable();
                byte[] send = new byte[]{PacketType.GET_NORMAL_RECORD};
                bluetoothServiceUtil.sendDataToDevice(send);
                // The flag is set only after the command is sent. It stays set until
                // RECEIVE_NORMAL_FINISH arrives, and no timeout clears it here.
                isReceivingNormal = true;
                // A fresh dialog is built for each transfer. It cannot be cancelled by the user,
                // so only the finish message or onDestroy closes it.
                progressDialogData = new ProgressDialog(MenuActivity.this);
                progressDialogData.setCanceledOnTouchOutside(false);
                progressDialogData.setCancelable(false);
                progressDialogData.setTitle(getResources().getString(R.string.loading));
                progressDialogData.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Normal records arrive one message per record, so the maximum is the device
                // record count.
                progressDialogData.setMax(normalTotalDevice);
                progressDialogData.show();
            }
        });
        get_ramp_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReceivingTotal || isReceivingNormal || isReceivingRamp || isReceivingStep || isReceivingUset || rampTotalLocal == rampTotalDevice) {
                    Toast.makeText(MenuActivity.this, getResources().getString(R.string.is_new), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (rampTotalLocal != 0)
                    AppGlobalUtil.getDatabase().rampRecordDao().clearTable();
                byte[] send = new byte[]{PacketType.GET_RAMP_RECORD};
                bluetoothServiceUtil.sendDataToDevice(send);
                isReceivingRamp = true;
                progressDialogData = new ProgressDialog(MenuActivity.this);
                progressDialogData.setCanceledOnTouchOutside(false);
                progressDialogData.setCancelable(false);
                progressDialogData.setTitle(getResources().getString(R.string.loading));
                progressDialogData.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Progress counts ramp data packets at 500 per record. For example, 3 device
                // records give a maximum of 1500.
                progressDialogData.setMax(rampTotalDevice * 500);
                progressDialogData.show();
            }
        });
        get_step_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReceivingTotal || isReceivingNormal || isReceivingRamp || isReceivingStep || isReceivingUset || stepTotalLocal == stepTotalDevice) {
                    Toast.makeText(MenuActivity.this, getResources().getString(R.string.is_new), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (stepTotalLocal != 0)
                    AppGlobalUtil.getDatabase().stepRecordDao().clearTable();
                byte[] send = new byte[]{PacketType.GET_STEP_RECORD};
                bluetoothServiceUtil.sendDataToDevice(send);
                isReceivingStep = true;
                progressDialogData = new ProgressDialog(MenuActivity.this);
                progressDialogData.setCanceledOnTouchOutside(false);
                progressDialogData.setCancelable(false);
                progressDialogData.setTitle(getResources().getString(R.string.loading));
                progressDialogData.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Progress counts step data packets at 50 per record. For example, 4 device
                // records give a maximum of 200.
                progressDialogData.setMax(stepTotalDevice * 50);
                progressDialogData.show();
            }
        });
        get_uset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReceivingTotal || isReceivingNormal || isReceivingRamp || isReceivingStep || isReceivingUset || usetTotalLocal == usetTotalDevice) {
                    Toast.makeText(MenuActivity.this, getResources().getString(R.string.is_new), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (usetTotalLocal != 0)
                    AppGlobalUtil.getDatabase().usetRecordDao().clearTable();
                byte[] send = new byte[]{PacketType.GET_USET_RECORD};
                bluetoothServiceUtil.sendDataToDevice(send);
                isReceivingUset = true;
                progressDialogData = new ProgressDialog(MenuActivity.this);
                progressDialogData.setCanceledOnTouchOutside(false);
                progressDialogData.setCancelable(false);
                progressDialogData.setTitle(getResources().getString(R.string.loading));
                progressDialogData.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Uset records arrive one message per record, like normal records, so the maximum
                // is the record count.
                progressDialogData.setMax(usetTotalDevice);
                progressDialogData.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Delayed requests and timeout checks still pending are dropped with the screen.
        handler.removeCallbacksAndMessages(null);
        // Both dialogs are dismissed here so no dialog window remains attached to the destroyed
        // activity.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (progressDialogData != null && progressDialogData.isShowing())
            progressDialogData.dismiss();
        // Nulling the dialog references also makes the null checks in the timeout and in this
        // method skip them afterward.
        progressDialog = null;
        progressDialogData = null;
        // Leaving this screen also ends the connection through the shared Bluetooth helper.
        if (bluetoothServiceUtil != null)
            bluetoothServiceUtil.closeConnectDevice();
    }

}
