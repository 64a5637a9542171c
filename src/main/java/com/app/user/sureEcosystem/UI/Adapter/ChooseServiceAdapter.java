/*
 * Lists trouble codes by name and passes the tapped TroubleCode object to the caller's listener.
 * It inflates the same single-row layout as its sibling adapters. Unlike them, binding does not
 * call setLines(1), so a long name keeps whatever line settings that layout defines. A null list
 * gives zero rows, and each tap reads the list at the holder's current adapter position.
 */
package com.app.user.sureEcosystem.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Model.GetTroubleCodesModel;
import com.app.user.sureEcosystem.R;

import java.util.List;

public class ChooseServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ItemClickListener onItemClickListener;
    /**
     * The caller's list, used as given. It must stay in step with the rows on screen because
     * clicks index into it by position.
     */
    private List<GetTroubleCodesModel.TroubleCode> serviceDataList;

    public ChooseServiceAdapter(Context context, ItemClickListener onItemClickListener, List<GetTroubleCodesModel.TroubleCode> serviceDataList) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.serviceDataList = serviceDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.choose_service_single_row, viewGroup, false);
        return new ServiceItemView(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        GetTroubleCodesModel.TroubleCode troubleCode = serviceDataList.get(i);
        ServiceItemView serviceItemView = ((ServiceItemView) viewHolder);
        // Only the text is set, with no line limit, so row height can vary with name length.
        serviceItemView.tvServiceType.setText(troubleCode.getName());
    }

    @Override
    public int getItemCount() {
        if (this.serviceDataList != null) {
            return this.serviceDataList.size();
        }
        return 0;
    }

    public interface ItemClickListener {
        void onItemClick(GetTroubleCodesModel.TroubleCode troubleCode);
    }

    /**
     * Finds the text view once per holder and attaches one click handler that stays valid as the
     * holder is reused for other positions.
     */
    class ServiceItemView extends RecyclerView.ViewHolder {
        public TextView tvServiceType;

        public ServiceItemView(@NonNull View itemView) {
            super(itemView);
            tvServiceType = itemView.findViewById(R.id.tvServiceType);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so the object passed on is the one
                    // currently shown in this row.
                    GetTroubleCodesModel.TroubleCode troubleCode = serviceDataList.get(ServiceItemView.this.getAdapterPosition());
                    onItemClickListener.onItemClick(troubleCode);
                }
            });
        }
    }
}
