/*
 * Shows a list of general inspection questions, each with Pass, Repair Needed and NA choices.
 * Every bind restores the saved answer from a map keyed by position. All rows share one layout and
 * view type, so a holder moves between positions, and each bind clears its buttons before
 * restoring the saved choice. A tap clears the other two buttons in the row, then passes the row
 * position and the tapped button to the registered listener.
 */
package com.app.user.sureEcosystem.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Model.GeneralPmDotQuestionTable;
import com.app.user.sureEcosystem.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InspectionPMDOTAdapter extends RecyclerView.Adapter<InspectionPMDOTAdapter.ViewHolder> {

    /**
     * Must be set before the first tap, because the click handlers call it without checking for
     * null.
     */
    private ItemClickListenerPMDOT itemClickListener;
    private ArrayList<GeneralPmDotQuestionTable> inspectionPmDotItemList;
    /**
     * The same map object the caller passed in, read but never written here. Its values are
     * "Pass", "Repair Needed" or "na".
     */
    private LinkedHashMap<Integer, String> rbValues;
    private Context context;
    private String workItemId;

    public InspectionPMDOTAdapter(ArrayList<GeneralPmDotQuestionTable> inspectionPmDotItemList, LinkedHashMap<Integer, String> rbValues, String workItemId) {
        this.inspectionPmDotItemList = inspectionPmDotItemList;
        this.rbValues = rbValues;
        this.workItemId = workItemId;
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

        // Resets the recycled holder first, because its previous row may have left a button
        // checked or Pass and NA disabled.
        holder.rbPass.setChecked(false);
        holder.rbRepairNeeded.setChecked(false);
        holder.rbNA.setChecked(false);
        holder.rbPass.setEnabled(true);
        holder.rbNA.setEnabled(true);

        //bind the radio button values
        if(rbValues.size() != 0){

            // Keys are adapter positions. An empty map or a missing key leaves all buttons
            // unchecked.
            String value = rbValues.get(position);
            if(value != null) {
                // Values must match exactly, including case, and any other string leaves all three
                // buttons unchecked.
                switch (rbValues.get(position)){
                    case "Pass":
                        holder.rbPass.setChecked(true);
                        break;

                    case "Repair Needed":
                        // Locks the row to this answer. Pass and NA are re-enabled at the start
                        // of each bind.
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

                    // Unchecking the other two keeps one answer per row.
                    rbPass.setChecked(false);
                    rbNA.setChecked(false);
                    // getPosition returns the layout position, which can lag behind the adapter
                    // position while changes are pending.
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

                    rbRepairNeeded.setChecked(false);
                    rbPass.setChecked(false);
                    itemClickListener.onItemClick(getPosition(), view);
                }
            });

            tvInspectionPmDotItemName = itemView.findViewById(R.id.tvInspectionPmDotItemName);

        }

    }

}
