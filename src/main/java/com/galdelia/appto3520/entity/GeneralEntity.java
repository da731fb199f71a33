package com.galdelia.appto3520.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A step or ramp record as it arrives: its head packet and the data packets that follow it.
 */
public class GeneralEntity {
    private byte[] head;
    private final List<byte[]> dataList = new ArrayList<>();

    public byte[] getHead() {
        return head;
    }

    public void setHead(byte[] head) {
        this.head = head;
    }

    public List<byte[]> getDataList() {
        return dataList;
    }
}
