/*
 * Lists the questions held in TirePmDotQuestionTable items, one row each with Pass, Repair Needed
 * and NA buttons, and restores saved answers from a map keyed by position. Every row uses one
 * layout and view type, so holders are recycled between positions. For that reason each bind
 * returns the buttons to unchecked and enabled before it applies the stored answer. A tap unchecks
 * the row's other two buttons and reports the position and the tapped button to the listener.
 */
package com.app.user.sureEcosystem.UI.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Model.TirePmDotQuestionTable;
import com.app.user.sureEcosystem.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InspectionPmDotTireAdapter extends RecyclerView.Adapter<InspectionPmDotTireAdapter.ViewHolder> {

    /**
     * The click handlers use it without a null check, so it must be set before any row is tapped.
     */
    private ItemClickListenerPMDOT itemClickListener;
    public ArrayList<TirePmDotQuestionTable> inspectionPmDotItemList;
    /**
     * Answers keyed by adapter position, held by reference and never changed here.
     */
    private LinkedHashMap<Integer, String> rbValues;


    public InspectionPmDotTireAdapter(ArrayList<TirePmDotQuestionTable> inspectionPmDotItemList, LinkedHashMap<Integer, String> rbValues) {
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
        String question = inspectionPmDotItemList.get(position).getQuestion();

        holder.tvInspectionPmDotItemName.setText(question);

        //bind the radio button values
        holder.rbPass.setChecked(false);
        // With the line above, this undoes the checked and disabled state that a recycled holder
        // may carry over from a previous row.
        holder.rbRepairNeeded.setChecked(false);
        holder.rbNA.setChecked(false);
        holder.rbPass.setEnabled(true);
        holder.rbNA.setEnabled(true);
        if(rbValues.size() != 0){
            // Keys are adapter positions. An empty map or a missing key leaves all buttons
            // unchecked.
            String value = rbValues.get(position);
            if(value != null) {
                // The switch compares exact, case-sensitive strings, and an unknown value leaves
                // every button unchecked.
                switch (rbValues.get(position)){
                    case "Pass":
                        holder.rbPass.setChecked(true);
                        break;

                    case "Repair Needed":
                        // Locks the row to this answer. Pass and NA stay disabled on this holder
                        // until it is bound again.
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

                    // Unchecking the other two keeps only one answer checked in the row.
                    rbPass.setChecked(false);
                    rbNA.setChecked(false);
                    // Passes the layout position, which can differ from the adapter position while
                    // updates are pending, together with the tapped button.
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
