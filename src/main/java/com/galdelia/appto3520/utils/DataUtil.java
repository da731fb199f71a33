/*
 * Converts raw device bytes into integers, floats and record entities, turns numbers back into
 * byte arrays, and formats numbers and strings for display. The record parsers are built on the
 * low-level readers. Normal and USET records are flat 64-byte arrays with little-endian fields.
 * Step and ramp records come from a GeneralEntity, which holds a head array plus a list of 16-byte
 * sample items, all big-endian. The USET, step and ramp parsers catch any exception, log it under
 * TAG and return null. All methods are static and share no state apart from that tag.
 */
package com.galdelia.appto3520.utils;

import android.util.Log;

import com.galdelia.appto3520.entity.GeneralEntity;
import com.galdelia.appto3520.entity.NormalRecord;
import com.galdelia.appto3520.entity.RampRecord;
import com.galdelia.appto3520.entity.StepRecord;
import com.galdelia.appto3520.entity.UsetRecord;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Static helpers that turn raw device bytes into numbers and record entities, and numbers back
 * into bytes. A "Little" or "Big" suffix names the byte order a method reads or writes.
 */
public class DataUtil {

    //byte解析

    private static final String TAG = "DataUtil.class";

    //小端序 byte[]转32位int
    public static int bytesIntLittle(byte[] bytes) {
        // Reads bytes[0..3] with bytes[0] as the least significant byte. Masking each byte with
        // 0xFF stops sign extension, so a byte such as 0x80 adds 128 rather than a negative value.
        // Example: {0x01, 0x02, 0x00, 0x00} gives 0x0201 = 513. An array shorter than 4 throws
        // ArrayIndexOutOfBoundsException.
        return bytes[0] & 0xFF | (bytes[1] & 0xFF) << 8 | (bytes[2] & 0xFF) << 16 | (bytes[3] & 0xFF) << 24;
    }
    //大端序 byte[]转32位int
    public static int bytesIntBig(byte[] bytes) {
        // Mirror of bytesIntLittle with bytes[0] as the most significant byte: {0x00, 0x00, 0x02,
        // 0x01} gives 513. A first byte of 0x80 or more makes the int negative, and intToByteBig
        // writes this same layout.
        return bytes[3] & 0xFF | (bytes[2] & 0xFF) << 8 | (bytes[1] & 0xFF) << 16 | (bytes[0] & 0xFF) << 24;
    }

    //小端序 byte[]转short
    public static short byteToShortLittle(byte [] b)  {
         // The shifted b[1] is masked with 0xff00 so that only its low 8 bits reach the high byte.
         // Example: {0x34, 0x12} gives 0x1234 = 4660, and {0xFF, 0xFF} gives -1 after the cast to
         // short.
         return (short) ((0xff & b[0]) | (0xff00 & (b[1] << 8)));
    }

    //大端序 byte[]转short
    public static short byteToShortBig(byte [] b)  {
        // Same as byteToShortLittle but with b[0] as the high byte, so {0x12, 0x34} gives 4660.
        // shortToByteBig writes this layout.
        return (short) ((0xff & b[1]) | (0xff00 & (b[0] << 8)));
    }

    //小端序 byte[] 转 long
    public static long bytesToLongLittle(byte[] array) {
        // Each byte is cast to long before it is shifted. An int shifted by 32 or more wraps its
        // shift distance, so the upper four bytes would otherwise be lost. array[0] is the least
        // significant byte, and the array needs at least 8 bytes.
        return ((((long) array[0] & 0xff) << 0)
                | (((long) array[1] & 0xff) << 8)
                | (((long) array[2] & 0xff) << 16)
                | (((long) array[3] & 0xff) << 24)
                | (((long) array[4] & 0xff) << 32)
                | (((long) array[5] & 0xff) << 40)
                | (((long) array[6] & 0xff) << 48)
                | (((long) array[7] & 0xff) << 56));
    }

    //大端序 byte[] 转 long
    public static long bytesToLongBig(byte[] array) {
        // array[0] lands in bits 56-63, so a first byte of 0x80 or more makes the result negative.
        // longToBytesBig produces the inverse layout.
        return ((((long) array[0] & 0xff) << 56)
                | (((long) array[1] & 0xff) << 48)
                | (((long) array[2] & 0xff) << 40)
                | (((long) array[3] & 0xff) << 32)
                | (((long) array[4] & 0xff) << 24)
                | (((long) array[5] & 0xff) << 16)
                | (((long) array[6] & 0xff) << 8)
                | (((long) array[7] & 0xff) << 0));
    }

    /**
     * Returns a copy of the inclusive range startLocation..endLocation, so its length is end -
     * start + 1. Example: start 2 and end 5 on a 10-byte array copy indexes 2-5 into a 4-byte
     * array.
     */
    public static byte[]  cutByteArray(byte [] recBufSuc,int startLocation,int endLocation){
        int len = endLocation - startLocation + 1;
        // Null is returned for a null array, a negative start, an end before the start (len < 1),
        // or an end at or past the array length. The null test comes before recBufSuc.length is
        // read, so a null array cannot throw here.
        if (startLocation < 0 || len <1 || recBufSuc == null || len > recBufSuc.length
                || endLocation >= recBufSuc.length){
            return null;
        }else {
            byte[] dest = new byte[len];
            System.arraycopy(recBufSuc, startLocation, dest, 0, len);
            return dest;
        }
    }

    /**bits to float 32位 小端序(arr[0]为最低字节)*/
    public static float bytesToFloat(byte[] arr){
        // An array shorter than 4 bytes yields 0.0f instead of throwing. A null array still throws
        // NullPointerException when its length is read.
        if(arr.length<4)
        {
            return Float.intBitsToFloat(0);
        }
        // The four bytes are assembled into an int with arr[0] as the lowest byte, and
        // Float.intBitsToFloat reinterprets those bits as an IEEE 754 float. Example: {0x00, 0x00,
        // 0x80, 0x3F} gives 0x3F800000, which is 1.0f.
        int tmpint = 0;
        tmpint |= (arr[0]&0xff)<<0;
        tmpint |= (arr[1]&0xff)<<8;
        tmpint |= (arr[2]&0xff)<<16;
        tmpint |= (arr[3]&0xff)<<24;
        return Float.intBitsToFloat(tmpint);
    }

    /**bits to float 32位 大端序(arr[0]为最高字节)*/
    public static float bytesToFloatBig(byte[] arr){
        if(arr.length<4)
        {
            return Float.intBitsToFloat(0);
        }
        // Same bit assembly with arr[0] as the top byte, so {0x3F, 0x80, 0x00, 0x00} gives 1.0f.
        // floatToBytes writes this layout.
        int tmpint = 0;
        tmpint |= (arr[3]&0xff)<<0;
        tmpint |= (arr[2]&0xff)<<8;
        tmpint |= (arr[1]&0xff)<<16;
        tmpint |= (arr[0]&0xff)<<24;
        return Float.intBitsToFloat(tmpint);
    }
    /** float转bit 大端序 32位*/
    public static byte[] floatToBytes(float aFloat) {
        // Raw bits keep NaN payloads unchanged. The output is the inverse of bytesToFloatBig.
        // Example: 1.0f becomes {0x3F, 0x80, 0x00, 0x00}.
        return intToByteBig(Float.floatToRawIntBits(aFloat));
    }

    //解析普通测试记录
    public static NormalRecord bytesToNormalRecordEntity(byte [] byte64){

        // Only null and empty arrays are rejected here. The body reads fixed offsets up to index
        // 63, so callers must pass at least 64 bytes. A shorter array throws
        // ArrayIndexOutOfBoundsException, which this method does not catch.
        if (byte64 != null && byte64.length >= 1){

            // Layout, with every multi-byte field little-endian: type at 0-1, year at 2-3, stage
            // flags at 5, month through second at 6-10, voltage code at 11, duration at 12-15,
            // then twelve 4-byte floats at 16-63.
            short type = DataUtil.byteToShortLittle(new byte[] {byte64[0] , byte64[1]});


            // The stage flags become a four-character string of '1' and '0', starting with bit 0.
            // Bits above bit 3 are ignored. Example: a flag byte of 0x05 (bits 0 and 2 set) gives
            // "1010".
            StringBuilder stageStringBuilder = new StringBuilder();

            byte stageInt = byte64[5];

            if ((stageInt & 0x01) == 1) {
                stageStringBuilder.append("1");
            }else {
                stageStringBuilder.append("0");
            }

            if ((stageInt & 0x02) == 2) {
                stageStringBuilder.append("1");
            }else {
                stageStringBuilder.append("0");
            }

            if ((stageInt & 0x04) == 4) {
                stageStringBuilder.append("1");
            }else {
                stageStringBuilder.append("0");
            }

            if ((stageInt & 0x08) == 8) {
                stageStringBuilder.append("1");
            }else {
                stageStringBuilder.append("0");
            }

            String stageString = stageStringBuilder.toString();

            short year = DataUtil.byteToShortLittle(new byte[] {byte64[2] , byte64[3]});
            // Masking with 0xff keeps byte values 128-255 positive instead of negative.
            short mon = (short) (byte64[6] & 0xff);
            short day = (short) (byte64[7] & 0xff);
            short hour = (short) (byte64[8] & 0xff);
            short min = (short) (byte64[9] & 0xff);
            short sec = (short) (byte64[10] & 0xff);

            // Each part below 10 gets a leading zero, so month 3 becomes "03". The year read from
            // bytes 2-3 is used whole.
            String time =   year + "-" + ((mon < 10) ? "0" + mon : mon) + "-" +
                        ((day < 10) ? "0" + day : day) + " " + ((hour < 10) ? "0" + hour : hour) +
                        ":" + ((min < 10) ? "0" + min : min) + ":" + ((sec < 10) ? "0" + sec : sec);

            int voltageByte = byte64[11] & 0xff;

            // Codes 0-7 map to the labels in the switch below. Any other code leaves "error".
            String voltage = "error";

            switch (voltageByte){
                case 0:
                    voltage = "50V";
                    break;

                case 1:
                    voltage = "250V";
                    break;

                case 2:
                    voltage = "500V";
                    break;

                case 3:
                    voltage = "1000V";
                    break;

                case 4:
                    voltage = "2500V";
                    break;

                case 5:
                    voltage = "5000V";
                    break;

                case 6:
                    voltage = "10000V";
                    break;

                case 7:
                    voltage = "15000V";
                    break;
            }

            // The duration is a little-endian int. Each float after it takes the next four
            // consecutive bytes through bytesToFloat, so the order of these reads must match the
            // byte layout exactly.
            int  time_s = DataUtil.bytesIntLittle(new byte[] {byte64[12] , byte64[13] , byte64[14] , byte64[15]});
            float  r = DataUtil.bytesToFloat(new byte[]{byte64[16], byte64[17], byte64[18], byte64[19]});
            float r_60 = DataUtil.bytesToFloat(new byte[]{byte64[20], byte64[21], byte64[22], byte64[23]});
            float u = DataUtil.bytesToFloat(new byte[]{byte64[24], byte64[25], byte64[26], byte64[27]});
            float t = DataUtil.bytesToFloat(new byte[]{byte64[28], byte64[29], byte64[30], byte64[31]});
            float h = DataUtil.bytesToFloat(new byte[]{byte64[32], byte64[33], byte64[34], byte64[35]});
            float dar = DataUtil.bytesToFloat(new byte[]{byte64[36], byte64[37], byte64[38], byte64[39]});
            float dar_60 = DataUtil.bytesToFloat(new byte[]{byte64[40], byte64[41], byte64[42], byte64[43]});
            float pi = DataUtil.bytesToFloat(new byte[]{byte64[44], byte64[45], byte64[46], byte64[47]});
            float air = DataUtil.bytesToFloat(new byte[]{byte64[48], byte64[49], byte64[50], byte64[51]});
            float pol = DataUtil.bytesToFloat(new byte[]{byte64[52], byte64[53], byte64[54], byte64[55]});
            float dielectricStrength = DataUtil.bytesToFloat(new byte[]{byte64[56], byte64[57], byte64[58], byte64[59]});
            float dielectricLoss = DataUtil.bytesToFloat(new byte[]{byte64[60], byte64[61], byte64[62], byte64[63]});

            return new NormalRecord(
                    type , time , stageString , voltage , time_s , r ,r_60 ,u , t , h ,dar , dar_60 ,
                    pi , air , pol , dielectricStrength , dielectricLoss
            );
        }
      return null;
    }

    //解析USET测试记录
    public static UsetRecord bytesToUsetRecordEntity(byte [] byte64){


        // Any exception, including an index error from an array shorter than 64 bytes, is logged
        // and turned into a null result.
        try {
            if (byte64 != null && byte64.length >= 1){
                // This layout differs from the normal record. It starts with an offset at 0-1 and
                // the type at 2-3, has a one-byte year at 4, stage flags at 6 and month through
                // second at 7-11, and carries no voltage code. Bytes 12-63 use the same duration
                // and float layout.
                short offset = DataUtil.byteToShortLittle(new byte[] {byte64[0] , byte64[1]});
                short type = DataUtil.byteToShortLittle(new byte[] {byte64[2] , byte64[3]});
                byte year = byte64[4];

                StringBuilder stageStringBuilder = new StringBuilder();

                byte stageInt = byte64[6];

                if ((stageInt & 0x01) == 1) {
                    stageStringBuilder.append("1");
                }else {
                    stageStringBuilder.append("0");
                }

                if ((stageInt & 0x02) == 2) {
                    stageStringBuilder.append("1");
                }else {
                    stageStringBuilder.append("0");
                }

                if ((stageInt & 0x04) == 4) {
                    stageStringBuilder.append("1");
                }else {
                    stageStringBuilder.append("0");
                }

                if ((stageInt & 0x08) == 8) {
                    stageStringBuilder.append("1");
                }else {
                    stageStringBuilder.append("0");
                }

                String stageString = stageStringBuilder.toString();

                byte mon = byte64[7];
                byte day = byte64[8];
                byte hour = byte64[9];
                byte min = byte64[10];
                byte sec = byte64[11];

                // The year byte is prefixed with "20", so a year byte of 23 gives "2023".
                String time =   "20" + year + "-" + ((mon < 10) ? "0" + mon : mon) + "-" +
                        ((day < 10) ? "0" + day : day) + " " + ((hour < 10) ? "0" + hour : hour) +
                        ":" + ((min < 10) ? "0" + min : min) + ":" + ((sec < 10) ? "0" + sec : sec);

                int time_s = DataUtil.bytesIntLittle(new byte[] {byte64[12] , byte64[13] , byte64[14] , byte64[15]});
                float r = DataUtil.bytesToFloat(new byte[]{byte64[16], byte64[17], byte64[18], byte64[19]});
                float r_60 = DataUtil.bytesToFloat(new byte[]{byte64[20], byte64[21], byte64[22], byte64[23]});
                float u = DataUtil.bytesToFloat(new byte[]{byte64[24], byte64[25], byte64[26], byte64[27]});
                float t = DataUtil.bytesToFloat(new byte[]{byte64[28], byte64[29], byte64[30], byte64[31]});
                float h = DataUtil.bytesToFloat(new byte[]{byte64[32], byte64[33], byte64[34], byte64[35]});
                float dar = DataUtil.bytesToFloat(new byte[]{byte64[36], byte64[37], byte64[38], byte64[39]});
                float dar_60 = DataUtil.bytesToFloat(new byte[]{byte64[40], byte64[41], byte64[42], byte64[43]});
                float pi = DataUtil.bytesToFloat(new byte[]{byte64[44], byte64[45], byte64[46], byte64[47]});
                float air = DataUtil.bytesToFloat(new byte[]{byte64[48], byte64[49], byte64[50], byte64[51]});
                float pol = DataUtil.bytesToFloat(new byte[]{byte64[52], byte64[53], byte64[54], byte64[55]});
                float dielectricStrength = DataUtil.bytesToFloat(new byte[]{byte64[56], byte64[57], byte64[58], byte64[59]});
                float dielectricLoss = DataUtil.bytesToFloat(new byte[]{byte64[60], byte64[61], byte64[62], byte64[63]});

                return new UsetRecord(
                offset , type , time , stageString , time_s , r ,r_60 ,u , t , h ,dar , dar_60 ,
                pi , air , pol , dielectricStrength , dielectricLoss
                );
            }

        }catch (Exception e){
            Log.e(TAG, "bytesToUsetRecordEntity解析出错");
        }

        return null;
    }

    //解析阶跃测试记录
    public static StepRecord generalEntityToStepRecord(GeneralEntity generalEntity){
        // Reads a GeneralEntity whose head holds the test metadata and whose data list holds one
        // item per sample, all big-endian. Any exception, such as from a null entity or a short
        // array, is logged and yields null.
        try {
            byte[] head = generalEntity.getHead();
            List<byte[]> dataList = generalEntity.getDataList();

            // Head layout: type at 0-1, a one-byte year at 2, month through second at 3-7, voltage
            // code at 8, duration at 10-13, temperature float at 14-17 and humidity float at
            // 18-21.
            short type =  DataUtil.byteToShortBig(new byte[] {head[0] , head[1]});
            int year = head[2] & 0xff;
            int mon = head[3] & 0xff;
            int day = head[4] & 0xff;
            int hour = head[5] & 0xff;
            int min = head[6] & 0xff;
            int sec = head[7] & 0xff;

            // The year is prefixed with "20" and the other parts are zero-padded, as in the USET
            // parser.
            String time =   "20" + year + "-" + ((mon < 10) ? "0" + mon : mon) + "-" +
                    ((day < 10) ? "0" + day : day) + " " + ((hour < 10) ? "0" + hour : hour) +
                    ":" + ((min < 10) ? "0" + min : min) + ":" + ((sec < 10) ? "0" + sec : sec);

            int voltageByte = head[8] & 0xff;

            // Codes outside 0-7 leave "error", using the same table as the normal record.
            String voltage = "error";

            switch (voltageByte){
                case 0:
                    voltage = "50V";
                    break;

                case 1:
                    voltage = "250V";
                    break;

                case 2:
                    voltage = "500V";
                    break;

                case 3:
                    voltage = "1000V";
                    break;

                case 4:
                    voltage = "2500V";
                    break;

                case 5:
                    voltage = "5000V";
                    break;

                case 6:
                    voltage = "10000V";
                    break;

                case 7:
                    voltage = "15000V";
                    break;
            }

            int time_s =  DataUtil.bytesIntBig(new byte[] {head[10] , head[11] , head[12] , head[13]});

            // Like the integers in this head, the floats are read most significant byte first.
            float temperature = DataUtil.bytesToFloatBig(new byte[] {head[14] , head[15] , head[16] , head[17]});
            float humidity = DataUtil.bytesToFloatBig(new byte[] {head[18] , head[19] , head[20] , head[21]});

            List<Float> rListFloat = new ArrayList<>();
            List<Float> u1ListFloat = new ArrayList<>();
            List<Float> u2ListFloat = new ArrayList<>();

            // Each item needs at least 16 bytes. The floats at 4-7, 8-11 and 12-15 are appended to
            // the r, u1 and u2 lists, which stay parallel in item order.
            for (int i = 0; i < dataList.size(); i++) {
                byte[] dataItem = dataList.get(i);
                int time_sDataItem = DataUtil.bytesIntBig(new byte[] {dataItem[0] , dataItem[1] , dataItem[2] , dataItem[3]});
                float rItem = DataUtil.bytesToFloatBig(new byte[] {dataItem[4] , dataItem[5] , dataItem[6] , dataItem[7]});
                float u1Item = DataUtil.bytesToFloatBig(new byte[] {dataItem[8] , dataItem[9] , dataItem[10] , dataItem[11]});
                float u2Item = DataUtil.bytesToFloatBig(new byte[] {dataItem[12] , dataItem[13] , dataItem[14] , dataItem[15]});

                rListFloat.add(rItem);
                u1ListFloat.add(u1Item);
                u2ListFloat.add(u2Item);
            }

            // The lists are stored as List.toString text such as "[1.5, 2.0]", which
            // stringToFloatArray parses back. An empty data list gives "[]".
            String rString = rListFloat.toString();
            String u1String = u1ListFloat.toString();
            String u2String = u2ListFloat.toString();

            // The fourth argument is always 0, and humidity is passed before temperature.
            return new StepRecord(
                    type ,time , voltage , 0, time_s, humidity, temperature,rString,u1String,u2String
            );

        }catch (Exception e){
            Log.e(TAG, "generalEntityToStepRecord: 解析出错");
        }
        return null;
    }

    //解析斜坡测试记录
    public static RampRecord generalEntityToRampRecord(GeneralEntity generalEntity){
        // Uses the same head layout, voltage table and error handling as
        // generalEntityToStepRecord. Only the per-item values differ.
        try {
            byte[] head = generalEntity.getHead();
            List<byte[]> dataList = generalEntity.getDataList();

            short type =  DataUtil.byteToShortBig(new byte[] {head[0] , head[1]});
            int year = head[2] & 0xff;
            int mon = head[3] & 0xff;
            int day = head[4] & 0xff;
            int hour = head[5] & 0xff;
            int min = head[6] & 0xff;
            int sec = head[7] & 0xff;

            String time =   "20" + year + "-" + ((mon < 10) ? "0" + mon : mon) + "-" +
                    ((day < 10) ? "0" + day : day) + " " + ((hour < 10) ? "0" + hour : hour) +
                    ":" + ((min < 10) ? "0" + min : min) + ":" + ((sec < 10) ? "0" + sec : sec);

            int voltageByte = head[8] & 0xff;

            String voltage = "error";

            switch (voltageByte){
                case 0:
                    voltage = "50V";
                    break;

                case 1:
                    voltage = "250V";
                    break;

                case 2:
                    voltage = "500V";
                    break;

                case 3:
                    voltage = "1000V";
                    break;

                case 4:
                    voltage = "2500V";
                    break;

                case 5:
                    voltage = "5000V";
                    break;

                case 6:
                    voltage = "10000V";
                    break;

                case 7:
                    voltage = "15000V";
                    break;
            }

            int time_s =  DataUtil.bytesIntBig(new byte[] {head[10] , head[11] , head[12] , head[13]});

            float temperature = DataUtil.bytesToFloatBig(new byte[] {head[14] , head[15] , head[16] , head[17]});
            float humidity = DataUtil.bytesToFloatBig(new byte[] {head[18] , head[19] , head[20] , head[21]});

            List<Float> iListFloat = new ArrayList<>();
            List<Float> rListFloat = new ArrayList<>();
            List<Float> vListFloat = new ArrayList<>();

            // Bytes 4-7, 8-11 and 12-15 of each item go to the i, r and v lists in item order.
            // Bytes 0-3 are not read.
            for (int i = 0; i < dataList.size(); i++) {
                byte[] dataItem = dataList.get(i);
                float iItem = DataUtil.bytesToFloatBig(new byte[] {dataItem[4] , dataItem[5] , dataItem[6] , dataItem[7]});
                float rItem = DataUtil.bytesToFloatBig(new byte[] {dataItem[8] , dataItem[9] , dataItem[10] , dataItem[11]});
                float vItem = DataUtil.bytesToFloatBig(new byte[] {dataItem[12] , dataItem[13] , dataItem[14] , dataItem[15]});

                iListFloat.add(iItem);
                rListFloat.add(rItem);
                vListFloat.add(vItem);
            }

            String iString = iListFloat.toString();
            String rString = rListFloat.toString();
            String vString = vListFloat.toString();

            // The strings are passed in the order r, v, i, which differs from the i, r, v order in
            // which they were collected. The fourth argument is 0.
            return new RampRecord(type ,time , voltage , 0, time_s, humidity, temperature,rString,vString,iString);

        }catch (Exception e){
            Log.e(TAG, "generalEntityToRampRecord: 解析出错");
        }
        return null;
    }

    //byte数组转 16进制字符类型 0xff 0x01 -> "[ff 01]"
    public static String bytesToHexString(byte[] bcdResult) {
        // Each byte is masked to 0-255 and padded to two hex digits, then followed by a space.
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (byte aBcdResult : bcdResult) {
            String temp = Integer.toHexString(aBcdResult & 0xFF);

            if (temp.length() == 1) {
                temp = "0" + temp;
            }
            sb.append(temp);
            sb.append(" ");
        }
        // Deleting the last character drops the trailing space. For an empty array nothing follows
        // "[", so this removes the "[" itself and the result is "]".
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }


    //"[0,0]" -> int[]
    public static int[] stringToIntArray(String data){
        if (data == null || data.length() == 0) {
            return null;
        }

        // Strips the first and last characters as brackets and splits the rest on commas.
        // Integer.valueOf does not trim, so entries must have no spaces: "[0,5]" gives {0, 5}, but
        // "[0, 5]" or "[]" throws NumberFormatException.
        String content = data.substring(1, data.length() - 1);
        String[] str = content.split(",");
        int[] intArray = new int[str.length];
        for (int i = 0 ; i < str.length ; i++){
            intArray[i] = Integer.valueOf(str[i]);
        }
        return intArray ;
    }

    /**
     * Inverse of the List.toString text that the step and ramp parsers store. Null or empty input
     * returns null.
     */
    public static float[] stringToFloatArray(String data){

        if (data == null || data.length() == 0) {
            return null;
        }

        // Float.valueOf ignores surrounding whitespace, so the ", " separators from List.toString
        // parse. Example: "[1.5, 2.0]" gives {1.5f, 2.0f}, and "[]" gives an empty array.
        String content = data.substring(1, data.length() - 1);
        // The empty check stops "" from splitting into one empty token, which Float.valueOf would
        // reject.
        String[] str = content.isEmpty() ? new String[0] : content.split(",");
        float[] floatArray = new float[str.length];
        for (int i = 0 ; i < str.length ; i++){
            floatArray[i] = Float.valueOf(str[i]);
        }
        return floatArray ;
    }

    //Ω转换
    public static String unitConversionToR(float r){
        // Picks a suffix by range and rounds to one decimal. Values below 1 are multiplied by 1000
        // and get "K". Values from 1000 up to 1e6 are divided by 1000 and get "G". Values from 1e6
        // up to 1e9 are divided by 1e6 and get "T". Everything else, including 1 up to 1000 and
        // 1e9 or more, keeps its value and gets "M". Examples: 0.25 gives "250.0K", 2500 gives
        // "2.5G" and 12.34 gives "12.3M".
        if (r < 1){
            return String.valueOf(Math.round(r * 1000 * 10) / 10.0f) + "K";
        }else if (r >= 1000 && r < 1000000){
            return String.valueOf(Math.round(r / 1000 * 10) / 10.0f)+ "G";
        }else if (r >= 1000000 && r < 1000000000){
            return String.valueOf(Math.round(r / 1000000 * 10) / 10.0f)+ "T";
        }else {
            return String.valueOf(Math.round(r * 10) / 10.0f) + "M";
        }
    }

    //保留一位小数点
    public static String keepOneDecimals(float float0){
        // Math.round rounds halves upward, so 2.25 gives "2.3" and -2.25 gives "-2.2".
        // String.valueOf prints results of 1e7 or more in exponent form, such as "1.0E7".
        return String.valueOf(Math.round(float0 * 10) / 10.0f);
    }

    //保留四位小数点
    public static String keepFourDecimals(float float0){
        // DecimalFormat rounds half-even by default and uses the default locale's decimal
        // separator. Example: 1.5f gives "1.5000".
        DecimalFormat fnum = new DecimalFormat("0.0000");
        return fnum.format(float0);
    }

    /**
     * 将指定的日期转换为时间字符串
     */
    public static String getDate(Date date){
        // "HH" is a 24-hour hour (00-23). Default time zone and locale apply.
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    //int 转byte[] 大端序 高字节在前，低字节在后
    public static byte[] intToByteBig(int value){
        // The shift is arithmetic, but masking each byte makes the sign bits irrelevant. Example:
        // 0x12345678 gives {0x12, 0x34, 0x56, 0x78}, which bytesIntBig reads back.
        byte[] byte0 = new byte[4];
        byte0[3] = (byte) (value & 0xff);
        byte0[2] = (byte) ((value >> 8) & 0xff);
        byte0[1] = (byte) ((value >> 16) & 0xff);
        byte0[0] = (byte) ((value >> 24) & 0xff);
        return  byte0 ;
    }

    //int 转byte[] 小端序 低字节在前,高字节在后
    public static byte[] intToByteLittle(int value){
        // Example: 513 gives {0x01, 0x02, 0x00, 0x00}, the layout that bytesIntLittle reads.
        byte[] byte0 = new byte[4];
        byte0[0] = (byte) (value & 0xff);
        byte0[1] = (byte) ((value >> 8) & 0xff);
        byte0[2] = (byte) ((value >> 16) & 0xff);
        byte0[3] = (byte) ((value >> 24) & 0xff);
        return  byte0 ;
    }

    //long 转 byte[] 大端序
    public static byte[] longToBytesBig(long value)
    {
        // Inverse of bytesToLongBig. byte0[0] carries bits 56-63, so -1L gives eight 0xFF bytes.
        byte[] byte0 = new byte[8];
        byte0[7] = (byte) (0xFF & value);
        byte0[6] = (byte) (0xFF & (value >> 8));
        byte0[5] = (byte) (0xFF & (value >> 16));
        byte0[4] = (byte) (0xFF & (value >> 24));
        byte0[3] = (byte) (0xFF & (value >> 32));
        byte0[2] = (byte) (0xFF & (value >> 40));
        byte0[1] = (byte) (0xFF & (value >> 48));
        byte0[0] = (byte) (0xFF & (value >> 56));
        return byte0;
    }

    //long 转 byte[] 小端序
    public static byte[] longToBytesLittle(long value)
    {
        // Inverse of bytesToLongLittle. Example: 1L gives {0x01, 0, 0, 0, 0, 0, 0, 0}.
        byte[] byte0 = new byte[8];
        byte0[0] = (byte) (0xFF & value);
        byte0[1] = (byte) (0xFF & (value >> 8));
        byte0[2] = (byte) (0xFF & (value >> 16));
        byte0[3] = (byte) (0xFF & (value >> 24));
        byte0[4] = (byte) (0xFF & (value >> 32));
        byte0[5] = (byte) (0xFF & (value >> 40));
        byte0[6] = (byte) (0xFF & (value >> 48));
        byte0[7] = (byte) (0xFF & (value >> 56));
        return byte0;
    }

    //short 转 byte[] 大端序 高字节在前,低字节在后
    public static byte[] shortToByteBig(short value)
    {
        // Example: 4660 (0x1234) gives {0x12, 0x34}, which byteToShortBig reads back.
        byte[] buf = new byte[2];
        buf[1] = (byte) (value & 0xff);
        buf[0] = (byte) ((value >> 8) & 0xff);
        return buf;
    }

    //short 转 byte[] 小端序 低字节在前,高字节在后
    public static byte[] shortToByteLittle(short value)
    {
        // Example: -2 (0xFFFE) gives {0xFE, 0xFF}, and byteToShortLittle restores -2 from it.
        byte[] buf = new byte[2];
        buf[0] = (byte) (value & 0xff);
        buf[1] = (byte) ((value >> 8) & 0xff);
        return buf;
    }

}
