/*
 * Shows yard entries by name in one-line rows and passes the tapped YardList object to the
 * caller's listener. The adapter stores the caller's list directly and reads it both when binding
 * and when a tap arrives, using the holder's current adapter position as the index. A null list
 * reports zero rows. The list therefore has to stay consistent with what is displayed for taps to
 * resolve to the right yard.
 */
package com.app.user.sureEcosystem.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Model.YardList;
import com.app.user.sureEcosystem.R;

import java.util.List;

public class ChooseYardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ItemClickListener onItemClickListener;
    /**
     * The caller's list, stored by reference and indexed on every bind and tap.
     */
    private List<YardList> yardLists;

    public ChooseYardsAdapter(Context context, ItemClickListener onItemClickListener, List<YardList> yardList) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.yardLists = yardList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.choose_service_single_row, viewGroup, false);
        return new ServiceItemView(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        YardList yard = yardLists.get(i);
        ServiceItemView serviceItemView = ((ServiceItemView) viewHolder);
        // Each row shows the yard's name, limited to one line by the following call.
        serviceItemView.tvServiceType.setText(yard.getName());
        serviceItemView.tvServiceType.setLines(1);
    }

    @Override
    public int getItemCount() {
        if (this.yardLists != null) {
            return this.yardLists.size();
        }
        return 0;
    }

    public interface ItemClickListener {
        void onItemClick(YardList yardList);
    }

    /**
     * Built once per inflated row. The click handler attached here is reused for every position
     * the holder later shows.
     */
    class ServiceItemView extends RecyclerView.ViewHolder {
        public TextView tvServiceType, txtEmptyList;

        public ServiceItemView(@NonNull View itemView) {
            super(itemView);
            tvServiceType = itemView.findViewById(R.id.tvServiceType);
            if(yardLists == null || yardLists.isEmpty())
            {
                txtEmptyList.setVisibility(View.VISIBLE);

            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the yard from the position at the moment of the tap, so the
                    // listener receives the yard currently bound to this row.
                    YardList yardList = yardLists.get(ServiceItemView.this.getAdapterPosition());
                    onItemClickListener.onItemClick(yardList);
                }
            });
        }
    }
}
