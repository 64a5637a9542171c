/*
 * Lists the questions held in BreakPmDotQuestionTable items, each as a row with Pass, Repair
 * Needed and NA choices. Saved answers are restored from a map keyed by position. Holders are
 * recycled across positions under one view type, so each bind first returns the buttons to
 * unchecked and enabled, then applies the stored answer. A tap unchecks the row's other two
 * buttons and reports the row position and the tapped button to the listener.
 */
package com.app.user.sureEcosystem.UI.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Model.BreakPmDotQuestionTable;
import com.app.user.sureEcosystem.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InspectionPmDotBreakAdapter extends RecyclerView.Adapter<InspectionPmDotBreakAdapter.ViewHolder> {

    /**
     * Called on every tap without a null check, so it must be registered before the list can be
     * tapped.
     */
    private ItemClickListenerPMDOT itemClickListener;
    public ArrayList<BreakPmDotQuestionTable> inspectionPmDotItemList;
    /**
     * Held by reference and only read here. A position with no entry shows no answer.
     */
    private LinkedHashMap<Integer, String> rbValues;

    public InspectionPmDotBreakAdapter(ArrayList<BreakPmDotQuestionTable> inspectionPmDotItemList, LinkedHashMap<Integer, String> rbValues) {
        this.inspectionPmDotItemList = inspectionPmDotItemList;
        this.rbValues = rbValues;

    }


    public void setOnItemClickListener(ItemClickListenerPMDOT itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inspection_pmdot_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BreakPmDotQuestionTable Question = inspectionPmDotItemList.get(position);


        holder.tvInspectionPmDotItemName.setText(Question.getQuestion());

        //bind the radio button values
        holder.rbPass.setChecked(false);
        // Together with the line above, this clears whatever a recycled holder kept from its last
        // row, including the disabled state a Repair Needed answer leaves behind.
        holder.rbRepairNeeded.setChecked(false);
        holder.rbNA.setChecked(false);
        holder.rbPass.setEnabled(true);
        holder.rbNA.setEnabled(true);
        if(rbValues.size() != 0){

            // Keys are adapter positions. An empty map or a missing key leaves the buttons
            // unchecked.
            String value = rbValues.get(position);

            if(value != null) {
                // Only the exact strings "Pass", "Repair Needed" and "na" select a button.
                // Anything else leaves the row blank.
                switch (rbValues.get(position)){
                    case "Pass":
                        holder.rbPass.setChecked(true);
                        break;

                    case "Repair Needed":
                        // Locks the row to this answer. Pass and NA stay disabled while this
                        // row is bound.
                        holder.rbRepairNeeded.setChecked(true);
                        holder.rbPass.setEnabled(false);
                        holder.rbNA.setEnabled(false);
                        break;

                    case "na":
                        holder.rbNA.setChecked(true);
                        break;

                }
            }

        }

    }

    @Override
    public int getItemCount() {
        return inspectionPmDotItemList.size();
    }

    public interface ItemClickListenerPMDOT {
        void onItemClick(int pos, View radioButton);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RadioButton rbRepairNeeded, rbPass, rbNA;
        public TextView tvInspectionPmDotItemName;


        public ViewHolder(View itemView) {
            super(itemView);

            rbRepairNeeded = itemView.findViewById(R.id.rbRepairNeeded);
            rbPass = itemView.findViewById(R.id.rbPass);
            rbNA = itemView.findViewById(R.id.rbNA);


            rbRepairNeeded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Clearing the other two by hand keeps a single answer checked in the row.
                    rbPass.setChecked(false);
                    rbNA.setChecked(false);
                    // Reports the layout position, which can differ from the adapter position
                    // during pending updates.
                    itemClickListener.onItemClick(getPosition(), view);
                }
            });

            rbPass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    rbRepairNeeded.setChecked(false);
                    rbNA.setChecked(false);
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
