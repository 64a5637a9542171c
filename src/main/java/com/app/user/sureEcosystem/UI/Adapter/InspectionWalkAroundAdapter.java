/*
 * Shows a list of walk-around item names, each with a Pass button, a Repair Needed button and an
 * add icon. As in the PM DOT list, rbValues maps adapter position to a saved answer and is only
 * read here. Each bind resets the row, then applies that answer. Pass checks Pass. Repair Needed
 * checks Repair Needed, disables Pass and makes the add icon visible. Clicks on either button or
 * on the icon all go to the one registered ItemClickListener with the position and clicked view.
 * It must be set before the first click.
 */
package com.app.user.sureEcosystem.UI.Adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.UI.Fragment.InspectionWalkAroundFragment1;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InspectionWalkAroundAdapter extends RecyclerView.Adapter<InspectionWalkAroundAdapter.ViewHolder> {

    public ArrayList<String> inspectionWalkAroundItemList;
    public ItemClickListener itemClickListener;

    private InspectionWalkAroundFragment1 context;
    /**
     * Position-keyed answers: "Pass" or "Repair Needed". Any other value, or no entry, leaves the
     * row in its reset state.
     */
    private LinkedHashMap<Integer, String> rbValues;

    public InspectionWalkAroundAdapter(ArrayList<String> inspectionWalkAroundItemList, LinkedHashMap<Integer, String> rbValues, InspectionWalkAroundFragment1 context) {
        this.inspectionWalkAroundItemList = inspectionWalkAroundItemList;
        this.rbValues = rbValues;
        this.context = context;
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inspection_walk_around_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String category = inspectionWalkAroundItemList.get(position);

        Log.e("List Item", category);
        holder.tvItemName.setText(category);

        // These resets undo what a recycled holder may keep from an earlier Repair Needed row: a
        // disabled Pass and a visible add icon.
        holder.rbPass.setEnabled(true);
        holder.rbPass.setChecked(false);
        holder.rbRepairNeeded.setChecked(false);
        // Restores the icon to the visibility it had in the inflated layout, captured once per
        // holder in its constructor.
        holder.ivAdd.setVisibility(holder.ivAddDefaultVisibility);

        if (rbValues.size() != 0) {
            String gotValue = rbValues.get(position);
            if (gotValue != null) {
                switch (gotValue) {
                    case "Pass":
                        holder.rbPass.setChecked(true);
                        break;
                    case "Repair Needed":
                        // Only Pass is disabled. Repair Needed stays clickable, and the add icon
                        // becomes visible for that row.
                        holder.rbPass.setEnabled(false);
                        holder.rbRepairNeeded.setChecked(true);
                        holder.ivAdd.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return inspectionWalkAroundItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvItemName;
        public RadioButton rbPass, rbRepairNeeded;
        public ImageView ivAdd;
        /**
         * Read in the constructor before any bind can change it, so it holds the layout's own
         * visibility for the icon.
         */
        private final int ivAddDefaultVisibility;

        public ViewHolder(View itemView) {
            super(itemView);

            tvItemName = itemView.findViewById(R.id.tvItemName);
            rbPass = itemView.findViewById(R.id.rbPass);
            rbRepairNeeded = itemView.findViewById(R.id.rbRepairNeeded);
            ivAdd = itemView.findViewById(R.id.ivAddInspectionWalkAroundFragment);
            ivAddDefaultVisibility = ivAdd.getVisibility();

            rbRepairNeeded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only Pass is cleared here; Repair Needed is checked by its own click.
                    rbPass.setChecked(false);

                    itemClickListener.onItemClick(getPosition(), view);
                }
            });

            rbPass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rbRepairNeeded.setChecked(false);

                    itemClickListener.onItemClick(getPosition(), view);
                }
            });

            // The icon reports through the same callback as the buttons, so the listener tells
            // them apart by the view passed in.
            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(getPosition(), view);
                }
            });
        }
    }
}
