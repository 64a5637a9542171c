/*
 * Shows a mixed list of section headers and open-event rows, with the layout chosen for each
 * position by the runtime class of its element. The order of elements in the list therefore
 * decides where headers appear. Each event row's status sets the status button's background, with
 * otherTechsAssigned switching some statuses to orange. Its event type sets the event icon and
 * whether a unit number shows, and its provider id sets the provider icon. updateList swaps in a
 * new list and reports an empty one through NoMatchFoundListener. Tapping an event row passes its
 * OpenEvent to ItemClickListener. Headers have no click handling.
 */
package com.app.user.sureEcosystem.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Model.OpenEvent;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.UI.View.RecyclerViewHeaderView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class OpenEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;
    /**
     * Shared by all rows. It is set on every bind from the row's getAnInspection(), which is never
     * null.
     */
    public boolean isAnInspection = false;
    public ItemClickListener itemClickListener;
    public NoMatchFoundListener noMatchFoundListener;
    public Context context;
    /**
     * The list now on screen; every position lookup, view-type choice and click lookup uses it.
     */
    List<Object> list;
    /**
     * Keeps the list given to the constructor. updateList does not change it.
     */
    List<Object> ItemList;
    List<Object> mFilteredList;
    private Map<String, ArrayList<OpenEvent>> openEventMap = null;

    /**
     * Starts with the same list object in both list and ItemList.
     */
    public OpenEventsAdapter(final List<Object> list, Context context) {
        this.list = list;
        this.ItemList = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_header_open_events, parent, false);
            return new VHHeader(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_event_list_item, parent, false);
            return new VHItem(itemView);
        }
    }

    /**
     * The new list is shown first. When it is empty, noMatchFound is called, so
     * setNoMatchFoundListener must be set before an empty list is passed. For example, a filter
     * that matches nothing gives size 0 and fires the callback.
     */
    public void updateList(List<Object> list) {
        this.list = list;
        notifyDataSetChanged();

        if (this.list.size() == 0)
            noMatchFoundListener.noMatchFound();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setNoMatchFoundListener(NoMatchFoundListener noMatchFoundListener) {
        this.noMatchFoundListener = noMatchFoundListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof VHHeader) {
            // The cast holds because a VHHeader is only created when getItemViewType found a
            // RecyclerViewHeaderView at this position.
            RecyclerViewHeaderView currentItem = (RecyclerViewHeaderView) list.get(position);
            VHHeader VHheader = (VHHeader) holder;

            VHheader.txtTitle.setText(currentItem.getHeader());
        } else if (holder instanceof VHItem) {
            OpenEvent currentItem = (OpenEvent) list.get(position);
            VHItem VHitem = (VHItem) holder;

            VHitem.btnEventStatus.setText(currentItem.getEventStatus());

            // otherTechsAssigned goes in as isReview, which turns Pending and the active statuses
            // orange instead of blue or green.
            setStatusColor(currentItem.getEventStatus(), currentItem.getOtherTechsAssigned(), VHitem);

            VHitem.tvEventRefNo.setText(String.valueOf(currentItem.getEventNo()));

            // Plain string concatenation, so a null street, city or state shows as the text
            // "null".
            String address = currentItem.getStreet() + ", " + currentItem.getCity() + ", " + currentItem.getState();
            VHitem.tvAddress.setText(address);

            VHitem.tvDateRequested.setText(currentItem.getDateRequested());

            // When there's no service description the label is cleared.
            if ((currentItem.getServiceDesc() != null) && (!currentItem.getServiceDesc().isEmpty())) {
                VHitem.tvServiceType.setText("Service Type : " + currentItem.getServiceDesc());
            } else {
                VHitem.tvServiceType.setText("");
            }

            // The shared field is overwritten on every item bind and passed straight on, so only
            // this call uses the value just read.
            isAnInspection = currentItem.getAnInspection();

            // The event type must not be null, because both helpers switch on it or call
            // equalsIgnoreCase on it.
            setEventNameAndImage(currentItem.getEventType(), VHitem, isAnInspection);
            displayUnitNumber(currentItem.getEventType(), VHitem, currentItem);

            // Provider ids "1", "3" and "4" pick an icon. Any other id leaves the image empty.
            VHitem.imgStatusForOpenEvents.setImageDrawable(null);
            if (currentItem.getEventProviderId() != null) {
                if (currentItem.getEventProviderId().equalsIgnoreCase("1")) {
                    VHitem.imgStatusForOpenEvents.setImageResource(R.drawable.img_fleet_net_icon);
                } else if (currentItem.getEventProviderId().equalsIgnoreCase("3")) {
                    VHitem.imgStatusForOpenEvents.setImageResource(R.drawable.img_servicase_icon);
                } else if (currentItem.getEventProviderId().equalsIgnoreCase("4")) {
                    VHitem.imgStatusForOpenEvents.setImageResource(R.drawable.img_univarsal_icon);
                }
            }
        }
    }

    private void setEventNameAndImage(String eventName, VHItem holder, boolean isAnInspection) {

        // Codes "1", "2", "3", "4" and "6" set an icon. Any other code leaves ivOpenEvent
        // unchanged from what it last showed.
        switch (eventName) {

            case "1":
                holder.ivOpenEvent.setImageDrawable(context.getResources().getDrawable(R.drawable.tire));
                break;
            case "2":
                holder.ivOpenEvent.setImageDrawable(context.getResources().getDrawable(R.drawable.towing));
                break;
            case "3":
                // Type "3" covers two kinds of event: the row's inspection flag picks the
                // inspection icon over the mechanical one.
                if (isAnInspection) {
                    holder.ivOpenEvent.setImageDrawable(context.getResources().getDrawable(R.drawable.inspection));
                } else {
                    holder.ivOpenEvent.setImageDrawable(context.getResources().getDrawable(R.drawable.mechanical));
                }
                break;
            case "4":
                //Yard Check
                holder.ivOpenEvent.setImageDrawable(context.getResources().getDrawable(R.drawable.yard_check));
                break;
            case "6":
                holder.ivOpenEvent.setImageDrawable(context.getResources().getDrawable(R.drawable.inspection_abf));
                break;
            default:
                break;
        }
    }

    /**
     * eventName is the event type code, the same one used for the icon.
     */
    private void displayUnitNumber(String eventName, VHItem holder, OpenEvent currentItem) {

        if ((currentItem.getUnitType() != null) && (!currentItem.getUnitType().isEmpty())) {
            holder.tvUnitType.setText("Unit Type : " + currentItem.getUnitType());
        } else {
            holder.tvUnitType.setText("");
        }

        if (currentItem.getUnitNo() != null) {
            // The comma-separated unit list is split and written back onto the OpenEvent on every
            // bind. For "T12,T34" the units become [T12, T34] and the row shows "Unit # T12". An
            // empty string gives [""] and shows "Unit # " with nothing after it. A null unitNo
            // keeps whatever units the OpenEvent already had.
            List items = Arrays.asList(currentItem.getUnitNo().split(","));
            currentItem.setUnits(items);
        }

        // Yard check events ("4") never show a unit number, whatever units they have.
        if (eventName.equalsIgnoreCase("4")) {
            //Yard Check
            holder.tvUnitNumber.setVisibility(View.GONE);
        } else if (currentItem.getUnits() != null && currentItem.getUnits().size() != 0) {
            holder.tvUnitNumber.setVisibility(View.VISIBLE);
            holder.tvUnitNumber.setText("Unit # " + currentItem.getUnits().get(0));
        } else {
            holder.tvUnitNumber.setVisibility(View.GONE);
        }
    }

    /**
     * statusColor must not be null, since a switch on a null String throws, and holder must be a
     * VHItem. Assigned and Paused ignore isReview. A status not listed leaves the button's
     * background unchanged.
     */
    public void setStatusColor(String statusColor, boolean isReview, RecyclerView.ViewHolder holder) {

        VHItem vhItem = (VHItem) holder;
        switch (statusColor) {
            case "Pending":
                if (isReview) {
                    vhItem.btnEventStatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.open_event_status_orange));
                } else {
                    vhItem.btnEventStatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.open_event_status_blue));
                }
                break;
            case "Assigned":
                vhItem.btnEventStatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.open_event_status_yellow));
                break;
            case "Accept":
            case "En Route":
            case "Arrived":
            case "Working":
            case "Complete":
            case "Acknowledge":
            case "Approval":
            case "Dispatched":
            case "Loaded":
            case "At Drop":
            case "Resume":
                if (isReview) {
                    vhItem.btnEventStatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.open_event_status_orange));
                } else {
                    vhItem.btnEventStatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.open_event_status_green));
                }
                break;
            case "Paused":
                vhItem.btnEventStatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.open_event_status_red));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Header or item depends only on the element's class, not on its position.
     */
    private boolean isPositionHeader(int position) {
        return list.get(position) instanceof RecyclerViewHeaderView;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //----------------ViewHolder------------------
    class VHItem extends RecyclerView.ViewHolder {

        public ImageView ivOpenEvent;
        public TextView tvEventRefNo, tvAddress, tvDateRequested, tvEventType, tvUnitNumber, tvUnitType, tvServiceType;
        public Button btnEventStatus;
        public ImageView imgStatusForOpenEvents;

        public VHItem(View itemView) {
            super(itemView);

            ivOpenEvent = itemView.findViewById(R.id.ivOpenEvent);
            tvEventRefNo = itemView.findViewById(R.id.tvEventRefNo);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvDateRequested = itemView.findViewById(R.id.tvDateRequested);
            btnEventStatus = itemView.findViewById(R.id.btnEventStatus);
            tvUnitNumber = itemView.findViewById(R.id.tvUnitNumber);
            tvUnitType = itemView.findViewById(R.id.tvUnitType);
            tvServiceType = itemView.findViewById(R.id.tvServiceType);
            imgStatusForOpenEvents = itemView.findViewById(R.id.imgStatusForOpenEvents);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The tapped element is looked up in the current list by the holder's
                    // position. The instanceof check means only OpenEvent elements are passed to
                    // the listener.
                    Object item = list.get(getPosition());

                    if (item instanceof OpenEvent) {
                        OpenEvent openEvent = (OpenEvent) item;
                        // setOnItemClickListener must have been called before a row is tapped, as
                        // the listener is used without a null check.
                        itemClickListener.onItemClick(openEvent, view);
                    }
                }
            });
        }
    }

    class VHHeader extends RecyclerView.ViewHolder {

        TextView txtTitle;

        public VHHeader(View itemView) {
            super(itemView);

            txtTitle = itemView.findViewById(R.id.txtHeader);
        }
    }

    /**
     * Receives the tapped OpenEvent object itself rather than its position.
     */
    public interface ItemClickListener {
        void onItemClick(OpenEvent item, View view);
    }

    /**
     * Called by updateList when the new list is empty.
     */
    public interface NoMatchFoundListener {
        void noMatchFound();
    }

}
