/*
 * Lists WorkItem entries with a description, a due date, an icon, a status badge and, for two
 * work-item types, an inspection event id. onBindViewHolder sets badge and arrow visibility from
 * the denied and approved flags. setImageForEvents picks the icon from the repair id, and the
 * event-id line is hidden first and then shown only for a matching type with a non-zero id. Row
 * taps pass the bound WorkItem to the listener from setItemClickListener, which must be set before
 * any tap.
 */
package com.app.user.sureEcosystem.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Model.WorkItem;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.AppConstants;

import java.util.ArrayList;

public class UnitDetailsRecyclerViewAdapter extends RecyclerView.Adapter<UnitDetailsRecyclerViewAdapter.ViewHolder> {


    public Context context;
    private ArrayList<WorkItem> workItemsList;

    /**
     * Keeps a reference to the caller's list, which binding, counting and taps all read. Changes
     * to that list therefore show only after the adapter is notified.
     */
    public UnitDetailsRecyclerViewAdapter(ArrayList<WorkItem> earlybirds, Context context) {
        this.workItemsList = earlybirds;
        this.context = context;
    }


    @NonNull
    @Override
    public UnitDetailsRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.unit_details_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final UnitDetailsRecyclerViewAdapter.ViewHolder holder, int position) {
        WorkItem workItem = workItemsList.get(position);


        holder.tvUnitName.setText(workItem.getWorkItemDescription());
        holder.tvUnitDueDate.setText(workItem.getDueDate());

        // Denied takes precedence: a denied item shows the denied badge even when approved is
        // true. An item that is neither denied nor approved shows pending, and only an approved,
        // non-denied item shows the red arrow instead of a badge. Both views are set in every
        // branch, so a recycled row never shows both.
        if (workItem.getDenied()) {
            holder.tvUnitStatusPending.setVisibility(View.VISIBLE);
            holder.arrow_red.setVisibility(View.GONE);
            holder.tvUnitStatusPending.setText(context.getString(R.string.unit_status_denied));
        } else if (!workItem.getApproved()) {
            holder.tvUnitStatusPending.setVisibility(View.VISIBLE);
            holder.arrow_red.setVisibility(View.GONE);
            holder.tvUnitStatusPending.setText(context.getString(R.string.unit_status_pending));
        } else {
            holder.tvUnitStatusPending.setVisibility(View.GONE);
            holder.arrow_red.setVisibility(View.VISIBLE);
        }

        setImageForEvents(position, holder);

        // Type "1" shows the walk-around inspection id and type "2" the PM inspection id, each
        // only when non-zero. A zero id or any other type hides the line.
        holder.tvUnitEventId.setVisibility(View.GONE);
        // getWorkItemType must be non-null, because equalsIgnoreCase is called on it directly.
        if (workItem.getWorkItemType().equalsIgnoreCase(AppConstants.ITEM_WALK_AROUND)) {
            if (workItem.getWalkAroundInspectionEventId() != 0) {
                holder.tvUnitEventId.setVisibility(View.VISIBLE);
                holder.tvUnitEventId.setText("W/A Inspection Event Id: " + workItem.getWalkAroundInspectionEventId());
            }
        } else if (workItem.getWorkItemType().equalsIgnoreCase(AppConstants.ITEM_PM_DOT)) {
            if (workItem.getpMInspectionEventId() != 0) {
                holder.tvUnitEventId.setVisibility(View.VISIBLE);
                holder.tvUnitEventId.setText("PM Inspection Event Id: " + workItem.getpMInspectionEventId());
            }
        }
    }

    private void setImageForEvents(int position, UnitDetailsRecyclerViewAdapter.ViewHolder holder) {
        // Reads the item again by position rather than taking the bound WorkItem. A repair id of
        // exactly 0 selects the inspection icon, and any other value, including a negative one,
        // selects the repair icon.
        if (workItemsList.get(position).getRepairId() == 0) {
            holder.ivUnitImage.setImageDrawable(context.getResources().getDrawable(R.drawable.inspection));
        } else {
            holder.ivUnitImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_repair90x90));
        }
    }

    @Override
    public int getItemCount() {
        return workItemsList.size();
    }

    public ItemClickListener itemClickListener;

    public interface ItemClickListener {
        public void onItemClick(WorkItem workItem);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvUnitName, tvUnitDueDate, tvUnitEventId;
        public TextView tvUnitStatusPending;
        public ImageView ivUnitImage, arrow_red;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            this.tvUnitName = itemView.findViewById(R.id.tvUnitName);
            this.tvUnitDueDate = itemView.findViewById(R.id.tvUnitDueDate);
            this.ivUnitImage = itemView.findViewById(R.id.ivUnitImage);
            this.tvUnitStatusPending = itemView.findViewById(R.id.tvUnitStatusPending);
            this.arrow_red = itemView.findViewById(R.id.arrow_red);
            this.tvUnitEventId = itemView.findViewById(R.id.tvUnitEventId);

            // The position is read at tap time, so the listener receives the WorkItem currently
            // bound to this holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(workItemsList.get(getPosition()));
                }
            });

        }
    }
}
