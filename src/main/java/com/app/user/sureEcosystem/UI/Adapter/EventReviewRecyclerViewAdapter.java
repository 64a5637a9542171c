/*
 * Renders a mixed list of section headers and inspection or repair entries for an event review.
 * The caller's List<Object> holds both kinds in display order. getItemViewType checks each
 * element's runtime class (RecyclerViewHeaderView means a header, anything else an item),
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the element back
 * according to the holder's class. Item rows have two display modes. Walk-around and "PM DOT"
 * inspections show a coloured status and a completion icon, while every other entry shows a bullet
 * and an event id chosen by its repair type.
 */
package com.app.user.sureEcosystem.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Model.InspectionAndRepair;
import com.app.user.sureEcosystem.Model.YardCheckSummaryModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.UI.View.RecyclerViewHeaderView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class EventReviewRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * View type constants. onCreateViewHolder compares against the literal 0, which is the same
     * value as TYPE_HEADER.
     */
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;
    /**
     * Element order is row order. Every element that is not a header is cast to
     * InspectionAndRepair when bound, so any other type here throws ClassCastException.
     */
    private List<Object> summaryList;
    private Context context;
    private ArrayList<InspectionAndRepair> arrayList = new ArrayList<>();
    private LinkedHashMap<String, ArrayList<InspectionAndRepair>> unitDetailsMap;
    private YardCheckSummaryModel yardCheckSummaryModel;

    public EventReviewRecyclerViewAdapter(Context context, List<Object> summaryList) {
        this.context = context;
        this.yardCheckSummaryModel = yardCheckSummaryModel;
        this.summaryList = summaryList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 is TYPE_HEADER; every other view type gets the item layout.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_review_dynamic_list_item, parent, false);
            return new VHHeader(v);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_review_dynamic_item, parent, false);
            return new VHItem(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holder classes follow view types one to one, so checking the holder class selects the
        // same branch that getItemViewType chose for this position.
        if (holder instanceof VHHeader) {
            VHHeader VHheader = (VHHeader) holder;
            RecyclerViewHeaderView currentItem = (RecyclerViewHeaderView) summaryList.get(position);
            VHheader.txtTitle.setText(currentItem.getHeader());


        } else if (holder instanceof VHItem) {
            VHItem vhItem = (VHItem) holder;
            InspectionAndRepair inspectionAndRepair = (InspectionAndRepair) summaryList.get(position);

            vhItem.tvDynamicValue.setText(inspectionAndRepair.getDescription());
            vhItem.tvDateCompleted.setText(inspectionAndRepair.getDateCompleted());

            // The walk-around test ignores case, but the "PM DOT" test is case-sensitive and
            // matches anywhere in the text. For example, "PM DOT Annual" matches and "pm dot
            // annual" does not.
            if (inspectionAndRepair.getDescription().equalsIgnoreCase("Walk Around") || inspectionAndRepair.getDescription().contains("PM DOT")) {


                // The status is wrapped in parentheses, so "Passed" shows as "(Passed)". An empty
                // status clears the text so a recycled row does not keep the previous row's
                // status.
                if (!inspectionAndRepair.getStatus().isEmpty()) {
                    vhItem.tvInspectionStatus.setText("(" + inspectionAndRepair.getStatus() + ")");
                } else {
                    vhItem.tvInspectionStatus.setText("");
                }

                // An id of 0 counts as no id and hides the label; any other value is shown after
                // the label text.
                if (inspectionAndRepair.getFleetNetEventId() != 0) {
                    vhItem.tvFleetNetEventId.setVisibility(View.VISIBLE);
                    vhItem.tvFleetNetEventId.setText("FleetNetEventId" + " : " + inspectionAndRepair.getFleetNetEventId());
                } else {
                    vhItem.tvFleetNetEventId.setVisibility(View.GONE);
                }

                // Only "Passed", in any letter case, is green; every other status, empty included,
                // is red.
                if (inspectionAndRepair.getStatus().equalsIgnoreCase("Passed")) {
                    vhItem.tvInspectionStatus.setTextColor(context.getResources().getColor(R.color.green));
                } else {
                    vhItem.tvInspectionStatus.setTextColor(context.getResources().getColor(android.R.color.holo_red_light));
                }
                // Both branches show the icon and hide the bullet; they differ only in the
                // drawable, a checkmark when completed and an in-progress icon otherwise.
                if (inspectionAndRepair.isCompleted()) {
                    vhItem.ivCompleteStatus.setVisibility(View.VISIBLE);
                    vhItem.ivCompleteStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_checkmark_complete));
                    vhItem.tvBullet.setVisibility(View.GONE);
                } else {
                    vhItem.ivCompleteStatus.setVisibility(View.VISIBLE);
                    vhItem.tvBullet.setVisibility(View.GONE);
                    vhItem.ivCompleteStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_in_progress));
                }
            } else {
                // Resets the status text and hides the icon that an inspection row may have left
                // on this recycled holder, and shows the bullet in their place.
                vhItem.tvInspectionStatus.setText("");
                vhItem.ivCompleteStatus.setVisibility(View.GONE);
                vhItem.tvBullet.setVisibility(View.VISIBLE);

                // A repair type of exactly "1" (any case) selects the tire event id. A null or any
                // other repair type falls through to the repair event id.
                if (inspectionAndRepair.getRepairType()!=null && inspectionAndRepair.getRepairType().equalsIgnoreCase("1")) {
                    // A null or empty tire id hides the label, so a reused holder does not keep an
                    // id from an earlier row.
                    if(inspectionAndRepair.getTireEventId()!=null && !inspectionAndRepair.getTireEventId().equalsIgnoreCase("")) {
                        vhItem.tvFleetNetEventId.setVisibility(View.VISIBLE);
                        vhItem.tvFleetNetEventId.setText("FleetNetEventId" + " : " + inspectionAndRepair.getTireEventId());
                    }else{
                        vhItem.tvFleetNetEventId.setVisibility(View.GONE);
                    }
                } else {
                    // The same rule applies to the repair event id: it is shown only when it is
                    // non-null and not empty.
                    if(inspectionAndRepair.getRepairEventId()!=null && !inspectionAndRepair.getRepairEventId().equalsIgnoreCase("")) {
                        vhItem.tvFleetNetEventId.setVisibility(View.VISIBLE);
                        vhItem.tvFleetNetEventId.setText("FleetNetEventId" + " : " + inspectionAndRepair.getRepairEventId());

                    }else{
                        vhItem.tvFleetNetEventId.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Headers and items each take one row, so the count is simply the list size.
        return summaryList.size();
    }

    @Override
    public int getItemViewType(int position) {

        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        // The header test is by runtime type alone; header elements need no other marker.
        return summaryList.get(position) instanceof RecyclerViewHeaderView;
    }


    class VHItem extends RecyclerView.ViewHolder {
        /**
         * Looked up once when the holder is built, so binds only set text, colours and visibility.
         */
        private TextView tvDynamicValue, tvDateCompleted, tvInspectionStatus, tvBullet, tvFleetNetEventId;
        private ImageView ivCompleteStatus;

        public VHItem(View itemView) {
            super(itemView);
            tvDynamicValue = itemView.findViewById(R.id.tvDynamicValue);
            tvDateCompleted = itemView.findViewById(R.id.tvDateCompleted);
            tvInspectionStatus = itemView.findViewById(R.id.tvInspectionStatus);
            ivCompleteStatus = itemView.findViewById(R.id.ivCompleteStatus);
            tvBullet = itemView.findViewById(R.id.tvBullet);
            tvFleetNetEventId = itemView.findViewById(R.id.tvFleetNetEventId);
        }
    }

    class VHHeader extends RecyclerView.ViewHolder {
        TextView txtTitle;

        public VHHeader(View itemView) {
            super(itemView);
            // The header title goes into the view with id tvEventNumber in the header layout.
            this.txtTitle = (TextView) itemView.findViewById(R.id.tvEventNumber);

        }
    }

}
