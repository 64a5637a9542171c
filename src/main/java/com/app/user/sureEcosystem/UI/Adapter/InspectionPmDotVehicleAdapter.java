/*
 * Shows a list of inspection questions, each with its question text and three radio buttons:
 * Repair Needed, Pass and NA. Each row's checked and enabled state is rebuilt on every bind from
 * rbValues, a map from adapter position to a saved answer string. The adapter only reads that map.
 * A choice survives scrolling and rebinding only if whoever owns the map stores it. A click clears
 * the row's other buttons and passes the position and clicked view to the listener from
 * setOnItemClickListener. That listener must be set before any click, because the handlers call it
 * without a null check.
 */
package com.app.user.sureEcosystem.UI.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Model.VehiclePmDotQuestionTable;
import com.app.user.sureEcosystem.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InspectionPmDotVehicleAdapter extends RecyclerView.Adapter<InspectionPmDotVehicleAdapter.ViewHolder> {

    /**
     * The caller's list is used as given. getItemCount and onBindViewHolder read it directly, so
     * the caller sees any change to it after it calls a notify method.
     */
    public ArrayList<VehiclePmDotQuestionTable> inspectionPmDotItemList;
    private InspectionPmDotVehicleAdapter.ItemClickListenerPMDOT itemClickListener;
    /**
     * Keyed by adapter position, not by question, so reordering the question list without rekeying
     * this map moves answers onto other questions.
     */
    private LinkedHashMap<Integer, String> rbValues;

    /**
     * Both arguments are kept as references. The caller's later changes to the map show on the
     * next bind.
     */
    public InspectionPmDotVehicleAdapter(ArrayList<VehiclePmDotQuestionTable> inspectionPmDotItemList, LinkedHashMap<Integer, String> rbValues) {
        this.inspectionPmDotItemList = inspectionPmDotItemList;
        this.rbValues = rbValues;
    }

    /**
     * The clicked RadioButton is passed as view, so the listener can tell which answer was picked
     * from its id.
     */
    public interface ItemClickListenerPMDOT {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(InspectionPmDotVehicleAdapter.ItemClickListenerPMDOT itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public InspectionPmDotVehicleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inspection_pmdot_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InspectionPmDotVehicleAdapter.ViewHolder holder, int position) {
        String category = inspectionPmDotItemList.get(position).getQuestion();
        holder.tvInspectionPmDotItemName.setText(category);

        // An empty map, or a position with no entry, leaves the row's buttons unchecked and
        // enabled. Only "na", "Pass" and "Repair Needed" are recognised, and the match is
        // case-sensitive, so "NA" checks nothing.
        holder.rbRepairNeeded.setChecked(false);
        holder.rbPass.setChecked(false);
        holder.rbNA.setChecked(false);
        // Holders are recycled, so a holder last bound to a Repair Needed row still has Pass and
        // NA disabled until they are re-enabled here.
        holder.rbPass.setEnabled(true);
        holder.rbNA.setEnabled(true);
        if (rbValues.size() != 0) {
            String gotValue = rbValues.get(position);
            if (gotValue != null) {
                switch (gotValue) {
                    case "na":
                        holder.rbNA.setChecked(true);
                        break;
                    case "Pass":
                        holder.rbPass.setChecked(true);
                        break;
                    case "Repair Needed":
                        holder.rbRepairNeeded.setChecked(true);
                        // Once a row is saved as Repair Needed, only its Repair Needed button
                        // stays clickable, so the row cannot be switched to Pass or NA from this
                        // list.
                        holder.rbPass.setEnabled(false);
                        holder.rbNA.setEnabled(false);
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return inspectionPmDotItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvInspectionPmDotItemName;
        public RadioButton rbRepairNeeded, rbPass, rbNA;

        public ViewHolder(View itemView) {
            super(itemView);

            rbRepairNeeded = itemView.findViewById(R.id.rbRepairNeeded);
            rbPass = itemView.findViewById(R.id.rbPass);
            rbNA = itemView.findViewById(R.id.rbNA);

            // Each handler clears the other two buttons in its own row by hand, so after any click
            // at most one of the three shows checked.
            rbRepairNeeded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rbNA.setChecked(false);
                    rbPass.setChecked(false);

                    // getPosition gives the holder's current position, the same key
                    // onBindViewHolder uses to look up rbValues.
                    itemClickListener.onItemClick(getPosition(), view);
                }
            });

            rbPass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rbNA.setChecked(false);
                    rbRepairNeeded.setChecked(false);

                    itemClickListener.onItemClick(getPosition(), view);
                }
            });

            rbNA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rbPass.setChecked(false);
                    rbRepairNeeded.setChecked(false);

                    itemClickListener.onItemClick(getPosition(), view);
                }
            });
            tvInspectionPmDotItemName = itemView.findViewById(R.id.tvInspectionPmDotItemName);
        }
    }
}
