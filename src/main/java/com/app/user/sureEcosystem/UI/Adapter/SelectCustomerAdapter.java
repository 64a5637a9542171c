/*
 * Lists customers by name, one row per GetVendorCustomerModel.Customer, and passes the tapped
 * customer to the ItemClickListener given at construction. The list passed in is kept as given and
 * read on every bind and tap, so changes to it appear once the owner notifies the adapter.
 */
package com.app.user.sureEcosystem.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Model.GetVendorCustomerModel;
import com.app.user.sureEcosystem.R;

import java.util.List;

public class SelectCustomerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ItemClickListener onItemClickListener;
    private List<GetVendorCustomerModel.Customer> customerList;


    public SelectCustomerAdapter(Context context, ItemClickListener onItemClickListener, List<GetVendorCustomerModel.Customer> customerList) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.customerList = customerList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the adapter's own context rather than the parent's. Of this row layout,
        // only the tvServiceType text is used, and it holds the customer's name.
        View view = LayoutInflater.from(context).inflate(R.layout.choose_service_single_row, viewGroup, false);
        return new ServiceItemView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        GetVendorCustomerModel.Customer data = customerList.get(i);
        ServiceItemView itemView = (ServiceItemView) viewHolder;
        itemView.tvServiceType.setText(data.getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never runs against a missing list.
        if (customerList != null) {
            return customerList.size();
        } else {
            return 0;
        }
    }

    class ServiceItemView extends RecyclerView.ViewHolder {
        TextView tvServiceType;

        ServiceItemView(@NonNull View itemView) {
            super(itemView);
            tvServiceType = itemView.findViewById(R.id.tvServiceType);
            // The customer is looked up by getAdapterPosition at tap time, so the row reports
            // whichever customer is currently bound to it rather than the one it was created for.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetVendorCustomerModel.Customer data = customerList.get(getAdapterPosition());
                    onItemClickListener.onItemClick(data);
                }
            });
        }
    }

    public interface ItemClickListener {
        void onItemClick(GetVendorCustomerModel.Customer data);
    }
}
