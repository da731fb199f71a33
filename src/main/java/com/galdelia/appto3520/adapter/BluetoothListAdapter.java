/*
 * Holds the discovered Bluetooth devices for a RecyclerView and reports row taps. Callers push
 * each scan result through setData, which updates the matching row or appends a new one, and
 * clearData empties the list. Each bound row shows the device name, or a fallback string, plus the
 * address, and forwards taps to the listener set through setItemListener.
 */
package com.galdelia.appto3520.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdelia.appto3520.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows for found devices. mDevice sets the row order; mDeviceRssi holds the rssi values passed
 * to setData, as strings.
 */
public class BluetoothListAdapter extends RecyclerView.Adapter<BluetoothListAdapter.MyViewHolder> {
    private final List<BluetoothDevice> mDevice;
    /**
     * Index-aligned with mDevice: every add, set and clear touches both lists, so entry i here
     * belongs to device i.
     */
    private final List<String> mDeviceRssi;
    LayoutInflater mInflater;
    Context mContext;
    private onRecyclerItemClickerListener mListener;

    public BluetoothListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mDevice = new ArrayList<>();
        mDeviceRssi = new ArrayList<>();
        mContext = context;
    }

    /**
     * A new device is appended to both lists at the same index, and notifyDataSetChanged then
     * rebinds every row, not just the new one.
     */
    public void setData(BluetoothDevice data, int rssi) {
        // contains and indexOf use BluetoothDevice.equals, so a device reported again rebinds its
        // existing row and replaces its rssi instead of adding a second one.
        if (mDevice.contains(data)) {
            mDeviceRssi.set(mDevice.indexOf(data), String.valueOf(rssi));
            notifyItemChanged(mDevice.indexOf(data));

        } else {
            mDevice.add(data);
            mDeviceRssi.add(String.valueOf(rssi));
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        mDevice.clear();
        mDeviceRssi.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.bluetooth_list_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // getName may return null, in which case the row shows the notknown_device string.
        holder.mBlue_name.setText(mDevice.get(position).getName() == null ? mContext.getString(R.string.notknown_device) : mDevice.get(position).getName());
        holder.mBlue_add.setText(mDevice.get(position).getAddress());
        // A fresh listener is attached on every bind, so a recycled row reports the position it is
        // currently bound to.
        holder.mBlueContext.setOnClickListener(getOnClickListener(position));


    }

    private View.OnClickListener getOnClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps are ignored.
                if (mListener != null) {
                    if (v != null) {
                        mListener.onRecyclerItemClick(v, position, mDevice.get(position));
                    }
                }
            }
        };

    }

    public void setItemListener(onRecyclerItemClickerListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        return mDevice.size();
    }

    /**
     * Receives the tapped row view, the position captured at bind time, and the device at that
     * position.
     */
    public interface onRecyclerItemClickerListener {
        void onRecyclerItemClick(View v, int position, final BluetoothDevice bluetoothDevice);
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mBlue_name;

        TextView mBlue_add;
        LinearLayout mBlueContext;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mBlue_name = itemView.findViewById(R.id.blue_divicenoname);
            mBlueContext = itemView.findViewById(R.id.blue_findbluedevice);
            mBlue_add = itemView.findViewById(R.id.blue_divicenoadd);

        }
    }


}
