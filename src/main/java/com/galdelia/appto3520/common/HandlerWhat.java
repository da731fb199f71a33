/*
 * Holds integer codes, all distinct, that other parts of the program can compare against to tell
 * events apart. The first group is written out directly, from 0x1000 to 0x1013. The later ones are
 * offsets from RECEIVE_SUCCESS, so they continue the sequence without overlap.
 */
package com.galdelia.appto3520.common;

public class HandlerWhat {
    public final static int OPEN_BT_OK = 0x1000;
    public final static int Dialog_Click_Cancel = 0x1001;
    public final static int Permission_OK = 0x1002;
    public final static int Permission_Not_OK = 0x1003;
    public static final int Not_Support_BLE = 0x1004;
    public static final int Stop_Scan = 0x1005;
    public static final int Null_UUID = 0x1006;
    public static final int BT_CLOSED = 0x1007;
    public static final int BT_OPENED = 0x1008;
    public static final int DISCONNECT_SUCCESS = 0x1009;
    public static final int CONNECT_FAILURE = 0x1012;
    public static final int CONNECT_SUCCESS = 0x1013;
    public final static int RECEIVE_FAILURE = 0x1010;
    public final static int RECEIVE_SUCCESS = 0x1011;
    /**
     * Offsets from RECEIVE_SUCCESS (0x1011) start at 0x3, so the first value, 0x1014, lands just
     * past CONNECT_SUCCESS at 0x1013. The offsets jump from 0x8 to 0xF, so RECEIVE_RAMP_DATA is
     * 0x1011 + 0xF = 0x1020.
     */
    public final static int RECEIVE_NORMAL = RECEIVE_SUCCESS + 0x3;
    public final static int RECEIVE_NORMAL_FINISH = RECEIVE_SUCCESS + 0x4;
    public final static int RECEIVE_STEP_HEAD = RECEIVE_SUCCESS + 0x5;
    public final static int RECEIVE_STEP_FINISH = RECEIVE_SUCCESS + 0x6;
    public final static int RECEIVE_STEP_DATA = RECEIVE_SUCCESS + 0x7;
    public final static int RECEIVE_RAMP_HEAD = RECEIVE_SUCCESS + 0x8;
    public final static int RECEIVE_RAMP_DATA = RECEIVE_SUCCESS + 0xF;
    public final static int RECEIVE_RAMP_FINISH = RECEIVE_SUCCESS + 0x10;
    public final static int RECEIVE_USET = RECEIVE_SUCCESS + 0x11;
    public final static int RECEIVE_USET_FINISH = RECEIVE_SUCCESS + 0x12;
    public final static int All_RECORD_TOTAL = RECEIVE_SUCCESS + 0x13;
    public final static int CREATE_DATABASE_OK = RECEIVE_SUCCESS + 0x14;

    public final static int UPDATE_DATA = RECEIVE_SUCCESS + 0x15;
}
