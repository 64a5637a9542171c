/*
 * Shows event providers by name in one-line rows and passes the tapped EventProviderList object to
 * the caller's listener. The adapter keeps the caller's list and reads it both when binding a row
 * and when a tap arrives, using the holder's current adapter position as the index. A null list
 * gives zero rows. Because positions are looked up at tap time, changes to the list must be
 * reported to the adapter so that taps stay aligned with the rows on screen.
 */
package com.app.user.sureEcosystem.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Model.EventProviderList;
import com.app.user.sureEcosystem.R;

import java.util.List;

public class ChooseEventsProviderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ItemClickListener onItemClickListener;
    /**
     * Owned by the caller and indexed directly; this adapter never copies or changes it.
     */
    private List<EventProviderList> eventsProviderList;

    public ChooseEventsProviderAdapter(Context context, ItemClickListener onItemClickListener, List<EventProviderList> eventsProviderList) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.eventsProviderList = eventsProviderList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.choose_service_single_row, viewGroup, false);
        return new ServiceItemView(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        EventProviderList eventProvider = eventsProviderList.get(i);
        ServiceItemView serviceItemView = ((ServiceItemView) viewHolder);
        // Row text is the provider's name, cut to one line by the next call.
        serviceItemView.tvServiceType.setText(eventProvider.getName());
        serviceItemView.tvServiceType.setLines(1);
    }

    @Override
    public int getItemCount() {
        if (this.eventsProviderList != null) {
            return this.eventsProviderList.size();
        }
        return 0;
    }

    public interface ItemClickListener {
        void onItemClick(EventProviderList eventProvider);
    }

    /**
     * Built once per inflated row. Binding only changes the text, so the click handler set here
     * serves every position the holder is later reused for.
     */
    class ServiceItemView extends RecyclerView.ViewHolder {
        public TextView tvServiceType, txtEmptyList;

        public ServiceItemView(@NonNull View itemView) {
            super(itemView);
            tvServiceType = itemView.findViewById(R.id.tvServiceType);

                if(eventsProviderList ==null || eventsProviderList.isEmpty())
                {
                    txtEmptyList.setVisibility(View.VISIBLE);

                }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position when the tap happens, so a recycled holder reports the
                    // item it is showing now, not the one it was first built for.
                    EventProviderList eventProvider = eventsProviderList.get(ServiceItemView.this.getAdapterPosition());
                    onItemClickListener.onItemClick(eventProvider);
                }
            });
        }
    }
}
