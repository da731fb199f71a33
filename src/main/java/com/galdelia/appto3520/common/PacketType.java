/*
 * Defines single-byte integer codes grouped by record kind. Each GET_*_RECORD code has an _END
 * partner exactly 0x10 higher, and each CLEAN_*_RECORD code is its GET code plus one:
 * GET_RAMP_RECORD 0x44 pairs with GET_RAMP_RECORD_END 0x54 and CLEAN_RAMP_RECORD 0x45.
 */
package com.galdelia.appto3520.common;

public class PacketType {
    public final static int GET_NORMAL_RECORD = 0x40;
    public final static int GET_NORMAL_RECORD_END = 0x50;

    public final static int GET_STEP_RECORD = 0x42;
    public final static int GET_STEP_RECORD_END = 0x52;

    public final static int GET_RAMP_RECORD = 0x44;
    public final static int GET_RAMP_RECORD_END = 0x54;

    public final static int GET_USET_RECORD = 0x46;
    public final static int GET_USET_RECORD_END = 0x56;

    public final static int GET_STEP_HEAD = 0x82;
    public final static int GET_STEP_DATA = 0x83;

    public final static int GET_RAMP_HEAD = 0x84;
    public final static int GET_RAMP_DATA = 0x85;

    public final static int CLEAN_NORMAL_RECORD = 0x41;

    public final static int CLEAN_STEP_RECORD = 0x43;

    public final static int CLEAN_RAMP_RECORD = 0x45;

    public final static int CLEAN_USET_RECORD = 0x47;

    public final static int GET_All_RECORD_TOTAL = 0x48;
}
