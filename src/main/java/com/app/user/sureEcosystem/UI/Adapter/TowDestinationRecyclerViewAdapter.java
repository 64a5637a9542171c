/*
 * Shows tow destination rows with the street on one line and stop number, city, state and zip on a
 * second line, taken from TowLocation entries. Each row's Map It button is shown, hidden or
 * disabled according to the current text of the host activity's btnEventArrived button. With an
 * empty list the adapter still reports one placeholder row, so that button logic still runs.
 * Tapping Map It passes the two displayed strings to the ItemClickListener, which must be set
 * first. Because updateView runs only during binding, the rows must be rebound to follow a change
 * in the activity's button text.
 */
package com.app.user.sureEcosystem.UI.Adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Model.TowLocation;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;

import java.util.ArrayList;

public class TowDestinationRecyclerViewAdapter extends RecyclerView.Adapter<TowDestinationRecyclerViewAdapter.ViewHolder> {

    private ArrayList<TowLocation> towLocationArrayList;

    public BaseActivity baseActivity;

    public TowDestinationRecyclerViewAdapter(ArrayList<TowLocation> towLocationArrayList, BaseActivity baseActivity) {
        this.towLocationArrayList = towLocationArrayList;
        this.baseActivity = baseActivity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tow_destination_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With an empty list, getItemCount still reports one row, so position 0 is bound here
        // without data. The text views keep their inflated content, and only the button state is
        // updated.
        if (towLocationArrayList.size() > 0) {
            TowLocation towLocationEntry = towLocationArrayList.get(position);

            holder.tvDestinationAddress.setText(towLocationEntry.getStreet());

            // Joins the four parts with ", " and no empty checks. For example, stop 2 with city
            // Dallas, state TX and zip 75201 gives "2, Dallas, TX, 75201", and a null part prints
            // as "null".
            String location = towLocationEntry.getStopNumber() + ", " + towLocationEntry.getCity() + ", " + towLocationEntry.getState() + ", " + towLocationEntry.getZip();
            holder.tvDestinationCityState.setText(location);

            // The button state is taken from the activity's btnEventArrived label as it reads at
            // bind time.
            updateView(baseActivity.btnEventArrived.getText().toString(), holder);
        } else {
            updateView(baseActivity.btnEventArrived.getText().toString(), holder);
        }
    }

    @Override
    public int getItemCount() {
        // Never returns 0. An empty list yields 1 so that the placeholder row and its button still
        // appear.
        if (towLocationArrayList.size() > 0) {
            return towLocationArrayList.size();
        } else {
            return 1;
        }
    }

    public ItemClickListener itemClickListener;

    public interface ItemClickListener {
        public void onItemClick(String address, String cityState);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvDestinationAddress, tvDestinationCityState;
        public Button btnMapItTowDestination;
        /**
         * The background is captured from the inflated layout so that updateView can restore it
         * after an earlier bind applied the greyed-out look.
         */
        private Drawable defaultMapItBackground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.tvDestinationAddress = itemView.findViewById(R.id.tvDestinationAddress);
            this.tvDestinationCityState = itemView.findViewById(R.id.tvDestinationCityState);
            this.btnMapItTowDestination = itemView.findViewById(R.id.btnMapItTowDestination);
            this.defaultMapItBackground = btnMapItTowDestination.getBackground();

            // Sends the text shown in the row, not the TowLocation itself. The listener must be
            // set before the first tap.
            btnMapItTowDestination.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(tvDestinationAddress.getText().toString(), tvDestinationCityState.getText().toString());
                }
            });
        }
    }

    /**
     * The labels "Acknowledge", "En Route" and "Arrived" hide the button, "Loaded" and "At Drop"
     * show it, and any other label hides it. Every comparison ignores case.
     */
    private void updateView(String eventStatus, ViewHolder holder) {
        if (eventStatus.equalsIgnoreCase("Acknowledge") || eventStatus.equalsIgnoreCase("En Route") ||
                eventStatus.equalsIgnoreCase("Arrived")) {
            holder.btnMapItTowDestination.setVisibility(View.GONE);
        } else if (eventStatus.equalsIgnoreCase("Loaded") || eventStatus.equalsIgnoreCase("At Drop")) {
            holder.btnMapItTowDestination.setVisibility(View.VISIBLE);

            // An empty street, as on the placeholder row, greys out the button and disables it. A
            // non-empty street restores the inflated background and enables it.
            if (holder.tvDestinationAddress != null) {
                String stopString = holder.tvDestinationAddress.getText().toString();
                if (stopString.isEmpty()) {
                    holder.btnMapItTowDestination.setBackground(this.baseActivity.
                            getResources().getDrawable(R.drawable.edit_text_rectangle));
                    holder.btnMapItTowDestination.setEnabled(false);
                } else {
                    holder.btnMapItTowDestination.setBackground(holder.defaultMapItBackground);
                    holder.btnMapItTowDestination.setEnabled(true);
                }
            }
        } else {
            holder.btnMapItTowDestination.setVisibility(View.GONE);
        }
    }
}
