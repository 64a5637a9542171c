/*
 * Shows a mixed list in which each element is either a RecyclerViewHeaderView, drawn as a section
 * title, or an OpenEventYard, drawn as an event card. getItemViewType checks the runtime class of
 * the element at a position, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * then casts that element again to fill the holder, so every element must be one of those two
 * classes. updateList swaps in a new list and calls the no-match listener when that list is empty.
 * Taps on event rows go to the listener from setOnItemClickListener, while header rows take no
 * taps.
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

import com.app.user.sureEcosystem.Model.OpenEventYard;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.UI.View.RecyclerViewHeaderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OpenEventsYardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes produced by getItemViewType and checked in onCreateViewHolder to choose a
     * layout.
     */
    private static final int TYPE_HEADER = 0;

    private static final int TYPE_ITEM = 1;
    /**
     * list is what the adapter draws and counts, and updateList replaces it. ItemList keeps the
     * list given to the constructor, so after updateList the two can refer to different lists.
     */
    List<Object> list, ItemList,mFilteredList;

    private Map<String, ArrayList<OpenEventYard>> openEventMap = null;

    public boolean isAnInspection = false;
    public Context context;

    /**
     * list and ItemList start out as the same list object, so a change made through either one is
     * seen by the other until updateList replaces list.
     */
    public OpenEventsYardAdapter(List<Object> selectedOverViewItemList, Context context) {
        this.list = selectedOverViewItemList;
        this.ItemList = selectedOverViewItemList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Any view type other than TYPE_HEADER gets the event-card layout.
        if (viewType == TYPE_HEADER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_header_open_events, parent, false);
            return new VHHeader(itemView);
        }

        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yard_list, parent, false);
        return new VHItem(itemView);
    }

    /**
     * Replaces the shown data and redraws every row through notifyDataSetChanged. An empty list
     * also fires noMatchFound after the redraw, so the listener must be set before any empty
     * update.
     */
    public void updateList(List<Object> list) {
        this.list = list;
        notifyDataSetChanged();

        if (this.list.size() == 0) {
            noMatchFoundListener.noMatchFound();
        }
    }

    public ItemYardsClickListener itemClickListener;

    public interface ItemYardsClickListener {

        public void onItemClick(OpenEventYard selectedOverViewItemList, View view);
    }

    public void setOnItemClickListener(ItemYardsClickListener listener) {
        this.itemClickListener = listener;
    }

    public NoMatchFoundListener noMatchFoundListener;

    public interface NoMatchFoundListener {
        void noMatchFound();
    }

    public void setNoMatchFoundListener(NoMatchFoundListener listener) {
        this.noMatchFoundListener = listener;
    }


    /**
     * The holder's class was chosen from the element's class by getItemViewType, so the cast below
     * matches as long as the list has not changed between creating and binding the holder.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof VHHeader) {
            RecyclerViewHeaderView currentItem = (RecyclerViewHeaderView) list.get(position);

            VHHeader VHheader = (VHHeader) holder;
            VHheader.txtTitle.setText(currentItem.getHeader());
        } else if (holder instanceof VHItem) {
            final OpenEventYard currentItem = (OpenEventYard) list.get(position);

            VHItem VHitem = (VHItem) holder;

            String eventType = currentItem.getEventType();
            displayData(eventType, VHitem, currentItem);
        }
    }

    /**
     * Each text is set only when its value is non-null and non-empty; otherwise the view is left
     * blank.
     */
    private void displayData(String eventType, VHItem holder, OpenEventYard currentItem) {
        // Every view is reset first because holders are recycled. Without this, a field that is
        // empty in this row would keep the text, icon or badge of the row the holder showed
        // before.
        holder.tvUnitNo.setText("");
        holder.tvEventType.setText("");
        holder.tvType.setText("");
        holder.imgStatusForOpenEvents.setImageDrawable(null);
        holder.txtStatusForOpenEvents.setText("");
        holder.txtStatusForOpenEvents.setBackgroundDrawable(null);
        holder.txtReferanceNumber.setText("");
        holder.txtServiceType.setText("");
        if (currentItem.getUnitNo() != null && !currentItem.getUnitNo().isEmpty()) {
            holder.tvUnitNo.setText(currentItem.getUnitNo());
        }
        if (currentItem.getEventTypeDesc() != null && !currentItem.getEventTypeDesc().isEmpty()) {
            holder.tvEventType.setText(currentItem.getEventTypeDesc());
        }

        // Provider ids "1", "3" and "4" each select an icon, compared ignoring case. Any other id
        // leaves the image empty.
        if (currentItem.getEventProviderId() != null) {
            if (currentItem.getEventProviderId().equalsIgnoreCase("1")) {
                holder.imgStatusForOpenEvents.setImageResource(R.drawable.img_fleet_net_icon);
            } else if (currentItem.getEventProviderId().equalsIgnoreCase("3")) {
                holder.imgStatusForOpenEvents.setImageResource(R.drawable.img_servicase_icon);
            } else if (currentItem.getEventProviderId().equalsIgnoreCase("4")) {
                holder.imgStatusForOpenEvents.setImageResource(R.drawable.img_univarsal_icon);
            }
        }

        if (currentItem.getUnitType() != null && !currentItem.getUnitType().isEmpty()) {
            holder.tvType.setText(currentItem.getUnitType());
        }

        if (currentItem.getEventStatus() != null && !currentItem.getEventStatus().isEmpty()) {
            holder.txtStatusForOpenEvents.setText(currentItem.getEventStatus());

            // Only the exact, case-sensitive status "Pending" gets the blue badge. Any other
            // non-empty status, for example "pending" or "Completed", gets the green one.
            if (currentItem.getEventStatus().equals("Pending")) {
                holder.txtStatusForOpenEvents.setBackgroundDrawable(this.context.
                        getResources().getDrawable(R.drawable.open_event_status_blue));
            } else {
                holder.txtStatusForOpenEvents.setBackgroundDrawable(this.context.
                        getResources().getDrawable(R.drawable.open_event_status_green));
            }
        }

        // Joins street, city, state and zip in that order, with ", " after every part except zip.
        // For example, street "12 Main St" and city "Austin" with no state or zip gives "12 Main
        // St, Austin, " with a trailing separator. If all four are empty, the text is set to
        // empty.
        StringBuilder finalAddress = new StringBuilder(150);
        if (currentItem.getStreet() != null && !currentItem.getStreet().isEmpty()) {
            finalAddress.append(currentItem.getStreet() + ", ");
        }
        if (currentItem.getCity() != null && !currentItem.getCity().isEmpty()) {
            finalAddress.append(currentItem.getCity() + ", ");
        }
        if (currentItem.getState() != null && !currentItem.getState().isEmpty()) {
            finalAddress.append(currentItem.getState() + ", ");
        }
        if (currentItem.getZip() != null && !currentItem.getZip().isEmpty()) {
            finalAddress.append(currentItem.getZip());
        }
        holder.txtAddressOpenEvents.setText(finalAddress);

        // The event number is shown with a prefix, so event number 5531 displays as "PO# : 5531".
        if (currentItem.getEventNo() != null && !currentItem.getEventNo().isEmpty()) {
            holder.txtReferanceNumber.setText("PO# : " + currentItem.getEventNo());
        }

        if (currentItem.getServiceDesc() != null && !currentItem.getServiceDesc().isEmpty()) {
            holder.txtServiceType.setText("Service Type : " + currentItem.getServiceDesc());
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    /**
     * A position is a header exactly when its element is a RecyclerViewHeaderView, and every other
     * element is treated as an event item.
     */
    private boolean isPositionHeader(int position) {
        return list.get(position) instanceof RecyclerViewHeaderView;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Empties the list objects in place rather than replacing them, so any caller holding the same
     * lists sees them emptied. No change notification is sent from here.
     */
    public void clear() {
        list.clear();
        ItemList.clear();
    }

    /**
     * Holder for section titles. It sets no click handler, so taps on headers do nothing.
     */
    class VHHeader extends RecyclerView.ViewHolder {
        TextView txtTitle;

        public VHHeader(@NonNull View itemView) {
            super(itemView);

            this.txtTitle = (TextView) itemView.findViewById(R.id.txtHeader);

        }
    }

    class VHItem extends RecyclerView.ViewHolder {
        public TextView tvUnitNo, tvType;
        public TextView tvEventType, txtAddressOpenEvents, txtReferanceNumber;
        public TextView txtStatusForOpenEvents;
        public TextView txtServiceType;
        public ImageView imgStatusForOpenEvents;

        public VHItem(@NonNull View itemView) {
            super(itemView);

            this.tvUnitNo = (TextView) itemView.findViewById(R.id.tvUnitNo);
            this.tvType = (TextView) itemView.findViewById(R.id.tvType);
            this.tvEventType = (TextView) itemView.findViewById(R.id.tvEventType);
            this.imgStatusForOpenEvents = itemView.findViewById(R.id.imgStatusForOpenEvents);
            this.txtStatusForOpenEvents = (TextView) itemView.findViewById(R.id.txtStatusForOpenEvents);
            this.txtAddressOpenEvents = (TextView) itemView.findViewById(R.id.txtAddressOpenEvents);
            this.txtReferanceNumber = (TextView) itemView.findViewById(R.id.txtReferanceNumber);
            this.txtServiceType = (TextView) itemView.findViewById(R.id.txtServiceType);

            // The listener is attached once per holder, and the position is read at tap time so it
            // follows the element currently bound. Only OpenEventYard elements are passed on, and
            // itemClickListener must be set before the first tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object obj = list.get(getPosition());
                    if (obj instanceof OpenEventYard) {
                        OpenEventYard currentItem = (OpenEventYard) obj;

                        itemClickListener.onItemClick(currentItem, v);
                    }
                }
            });

        }
    }
}
