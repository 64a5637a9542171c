/*
 * Shows event type names as one-line rows and, on a tap, passes the tapped name and a numeric id
 * to the caller's listener. The adapter keeps the caller's list as given. Each row holder reads
 * that list again when tapped, using its current adapter position, so the list must still match
 * what is on screen. The id comes from getEventTypeId, which maps a name to an id in two steps.
 */
package com.app.user.sureEcosystem.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.R;

import java.util.List;

public class ChooseEventTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ItemClickListener onItemClickListener;
    /**
     * The caller's list, read directly on every bind and every tap; if it is null, getItemCount
     * reports zero rows.
     */
    private List<String> event_type_list;

    public ChooseEventTypeListAdapter(Context context, ItemClickListener onItemClickListener, List<String> event_type_list) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.event_type_list = event_type_list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.choose_service_single_row, viewGroup, false);
        return new ServiceItemView(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        String eventType = event_type_list.get(i);
        ServiceItemView serviceItemView = ((ServiceItemView) viewHolder);
        serviceItemView.tvServiceType.setText(eventType);
        // Holds each row to a single line of height, however long the name is.
        serviceItemView.tvServiceType.setLines(1);
    }

    @Override
    public int getItemCount() {
        if (this.event_type_list != null) {
            return this.event_type_list.size();
        }
        return 0;
    }

    public interface ItemClickListener {
        void onItemClick(String eventType, int eventTypeId);
    }

    class ServiceItemView extends RecyclerView.ViewHolder {
        public TextView tvServiceType;

        public ServiceItemView(@NonNull View itemView) {
            super(itemView);
            tvServiceType = itemView.findViewById(R.id.tvServiceType);

            // The listener is attached once per holder, not on each bind. It therefore looks up
            // the item from the holder's current position on every tap rather than keeping a value
            // captured at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String eventType = event_type_list.get(ServiceItemView.this.getAdapterPosition());
                    onItemClickListener.onItemClick(eventType, getEventTypeId(eventType));
                }
            });
        }
    }

    // Maps an event type name to its id; "All" and unknown names give 0
    public int getEventTypeId(String eventType) {
        // Stays 0 for "All", for any name that no case matches, and when anything inside the try
        // throws.
        int event_type_id = 0;
        try {
            int selected = -1;
            // The first switch turns the name into a slot from 0 to 4, and unmatched names keep
            // -1. Matching is case-sensitive, so "tire" does not match. A switch on a null string
            // throws NullPointerException; the catch absorbs it and 0 is returned.
            switch (eventType) {
                case "All":
                    selected = 0;
                    break;
                case "Tire":
                    selected = 1;
                    break;
                case "Tow":
                    selected = 2;
                    break;
                case "Mechanical":
                    selected = 3;
                    break;
                case "Inspection":
                    selected = 4;
                    break;
            }

            // The second switch maps slots to ids. Slots 0 and -1 have no case and keep 0, and
            // slot 4 maps to 6 rather than 4. For example, "Inspection" gives slot 4 and id 6,
            // while "Tow" gives slot 2 and id 2.
            switch (selected){
                case 1:
                    event_type_id = 1;
                    break;
                case 2:
                    event_type_id =  2;
                    break;
                case 3:
                    event_type_id =  3;
                    break;
                case 4:
                    event_type_id =  6;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return event_type_id;
    }
}
