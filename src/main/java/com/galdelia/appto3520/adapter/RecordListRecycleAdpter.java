/*
 * Lists stored records of four kinds (normal, uset, ramp and step) in a single RecyclerView.
 * setData appends any mix of them to one Object list, and onBindViewHolder tells each item's type
 * apart with isInstance checks to show its id and time. A row tap hands the item object itself
 * back through the registered listener, which has to cast it to the concrete record type.
 */
package com.galdelia.appto3520.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdelia.appto3520.R;
import com.galdelia.appto3520.entity.NormalRecord;
import com.galdelia.appto3520.entity.RampRecord;
import com.galdelia.appto3520.entity.StepRecord;
import com.galdelia.appto3520.entity.UsetRecord;

import java.util.ArrayList;
import java.util.List;

public class RecordListRecycleAdpter extends RecyclerView.Adapter<RecordListRecycleAdpter.Holder> {
    private final LayoutInflater mLayoutInflater;
    private Context context;
    /**
     * Typed as Object because it holds the four record classes side by side.
     */
    private List<Object> mDatalist;
    private onRecordListRecycleClickListener onRecordListRecycleClickListener;

    public RecordListRecycleAdpter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        mDatalist = new ArrayList<>();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(mLayoutInflater.inflate(R.layout.activity_record_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The id is shown as stored, without the +1 offset that UsetActivity applies to its own id
        // display.
        if (NormalRecord.class.isInstance(mDatalist.get(position))) {
            NormalRecord record = (NormalRecord) mDatalist.get(position);
            holder.recordListId_tv.setText(String.valueOf(record.id));
            holder.recordListTime_tv.setText(record.time);
        }
        if (UsetRecord.class.isInstance(mDatalist.get(position))) {
            UsetRecord record = (UsetRecord) mDatalist.get(position);
            holder.recordListId_tv.setText(String.valueOf(record.id));
            holder.recordListTime_tv.setText(record.time);
        }
        if (RampRecord.class.isInstance(mDatalist.get(position))) {
            RampRecord record = (RampRecord) mDatalist.get(position);
            holder.recordListId_tv.setText(String.valueOf(record.id));
            holder.recordListTime_tv.setText(record.time);
        }
        if (StepRecord.class.isInstance(mDatalist.get(position))) {
            StepRecord record = (StepRecord) mDatalist.get(position);
            holder.recordListId_tv.setText(String.valueOf(record.id));
            holder.recordListTime_tv.setText(record.time);
        }

        // The listener is replaced on each bind so that it captures the row's current position.
        holder.recordListItem.setOnClickListener(getRecordItemClickListener(position));
    }

    /**
     * position is fixed at bind time and stays valid only while the list is unchanged since the
     * last rebind.
     */
    private View.OnClickListener getRecordItemClickListener(int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be registered with setOnRecordListRecycleClickListener before
                // any row is tapped, since it is called without a null check.
                onRecordListRecycleClickListener.onRecordListRecycleItemClick(v, mDatalist.get(position));
            }
        };
    }

    public void setOnRecordListRecycleClickListener(RecordListRecycleAdpter.onRecordListRecycleClickListener mListener) {
        this.onRecordListRecycleClickListener = mListener;
    }

    /**
     * Appends records of the four types and rebinds the list.
     */
    public void setData(List<?> records) {
        // Appends rather than replaces: two calls with 3 and 2 records give 5 rows, so callers
        // call clearData first to replace the list.
        mDatalist.addAll(records);
        notifyDataSetChanged();
    }

    public void clearData() {
        // Empties the list without notifying the adapter; the visible rows change on the next
        // notifyDataSetChanged, such as the one in setData.
        mDatalist.clear();
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }


    /**
     * The object passed is the list item at the tapped position, one of the four record types.
     */
    public interface onRecordListRecycleClickListener {
        void onRecordListRecycleItemClick(View v, Object object);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView recordListId_tv;
        TextView recordListTime_tv;
        LinearLayout recordListItem;


        public Holder(@NonNull View itemView) {
            super(itemView);
            recordListId_tv = itemView.findViewById(R.id.record_list_item_id);
            recordListTime_tv = itemView.findViewById(R.id.record_list_item_time);
            recordListItem = itemView.findViewById(R.id.record_list_item);
        }
    }
}
