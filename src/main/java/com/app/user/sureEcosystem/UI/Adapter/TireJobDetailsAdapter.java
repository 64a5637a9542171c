/*
 * Shows one read-only row per ServiceTypeData, copying its nine tire and wheel fields straight
 * into their own TextViews. There is a single row layout with no view-type split and no click
 * handling. The list given to the constructor is read on every bind, so the owner changes what is
 * shown by updating that list and notifying the adapter.
 */
package com.app.user.sureEcosystem.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Model.ServiceTypeData;
import com.app.user.sureEcosystem.R;

import java.util.List;

public class TireJobDetailsAdapter extends RecyclerView.Adapter<TireJobDetailsAdapter.ViewHolder> {

    private List<ServiceTypeData> serviceTypeDatas;
    private Context context;

    public TireJobDetailsAdapter(List<ServiceTypeData> serviceTypeDatas, Context context) {
        this.serviceTypeDatas = serviceTypeDatas;
        this.context = context;
    }

    @NonNull
    @Override
    public TireJobDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_tire_job_details, viewGroup, false);
        return new TireJobDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TireJobDetailsAdapter.ViewHolder viewHolder, int position) {
        // Every field is written on each bind, so a recycled row never keeps values from its
        // previous item. The getter results go to setText unchanged, with no empty checks or
        // formatting.
        ServiceTypeData serviceTypeData = serviceTypeDatas.get(position);

        viewHolder.tvRequestedServiceValue.setText(serviceTypeData.getRequestedActivity());
        viewHolder.tvReasonForFailureValue.setText(serviceTypeData.getReasonForFailure());
        viewHolder.tvTirePositionValue.setText(serviceTypeData.getTirePosition());
        viewHolder.tvTireSizeValue.setText(serviceTypeData.getTireSize());
        viewHolder.tvTireBrandValue.setText(serviceTypeData.getTireBrand());
        viewHolder.tvTreadDesignValue.setText(serviceTypeData.getTreadDesign());
        viewHolder.tvRimTypeValue.setText(serviceTypeData.getRimType());
        viewHolder.tvRimMaterialValue.setText(serviceTypeData.getRimMaterial());
        viewHolder.tvWheelOffsetValue.setText(serviceTypeData.getWheelOffset());
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both yield 0, and any other list yields its size.
        if (serviceTypeDatas != null && serviceTypeDatas.size() != 0) {
            return serviceTypeDatas.size();
        } else {
            return 0;
        }
    }

    /**
     * All nine value views are looked up once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvRequestedServiceValue, tvReasonForFailureValue, tvTirePositionValue, tvTireSizeValue, tvTireBrandValue,
                tvTreadDesignValue, tvRimTypeValue, tvRimMaterialValue, tvWheelOffsetValue;

        public ViewHolder(@NonNull View view) {
            super(view);
            tvRequestedServiceValue = view.findViewById(R.id.tvRequestedServiceValue);
            tvReasonForFailureValue = view.findViewById(R.id.tvReasonForFailureValue);
            tvTirePositionValue = view.findViewById(R.id.tvTirePositionValue);
            tvTireSizeValue = view.findViewById(R.id.tvTireSizeValue);
            tvTireBrandValue = view.findViewById(R.id.tvTireBrandValue);
            tvTreadDesignValue = view.findViewById(R.id.tvTreadDesignValue);
            tvRimTypeValue = view.findViewById(R.id.tvRimTypeValue);
            tvRimMaterialValue = view.findViewById(R.id.tvRimMaterialValue);
            tvWheelOffsetValue = view.findViewById(R.id.tvWheelOffsetValue);
        }
    }
}
