/*
 * RecyclerView adapter that lists verification channels, each row showing an icon, a name and a
 * check image, with at most one row selected at a time. The channel list and selectedPosition are
 * shared with the inner ViewHolder, which reads them while binding and writes selectedPosition on
 * a tap. setChannels replaces the list and applies a default selection by channel id. A tap
 * updates the selection, rebinds every row, then reports the new position and channel id to the
 * optional listener.
 */
package com.kf.universal.auth.feature.verify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.pay.onecar.R;

import java.util.ArrayList;
import java.util.List;

public class VerifyChannelListAdapter extends RecyclerView.Adapter {

    public interface OnChannelSelectListener {
        void onChannelSelected(int position, int channelId);
    }

    /**
     * Glide request manager tied to the constructor's context; every bind loads its channel icon
     * through it.
     */
    public RequestManager requestManager;

    public List<VerifyBean.ChannelBean> channels = new ArrayList<>();
    /**
     * -1 means no row is selected, and bind then shows every row unchecked.
     */
    public int selectedPosition = -1;
    public OnChannelSelectListener listener;

    public VerifyChannelListAdapter(Context context) {
        requestManager = Glide.with(context);
    }

    /**
     * A null list is ignored and keeps the current channels. If defaultSelectChannelId matches no
     * channel, nothing is selected.
     */
    public void setChannels(List<VerifyBean.ChannelBean> channels, int defaultSelectChannelId) {
        if (channels == null) {
            return;
        }
        this.channels.clear();
        this.channels.addAll(channels);
        // Reset before the lookup because updateSelectedPosition writes only on a match; without
        // this, an id missing from the new list would keep the old index.
        selectedPosition = -1;
        updateSelectedPosition(defaultSelectChannelId);
        notifyDataSetChanged();
    }

    public void setOnChannelSelectListener(OnChannelSelectListener listener) {
        this.listener = listener;
    }

    public int getSelectedChannelId() {
        // Returns 0 when nothing is selected or selectedPosition is past the end, for example
        // after clearSelection.
        int channelId = 0;
        int i = 0;
        for (VerifyBean.ChannelBean channel : channels) {
            if (i == selectedPosition) {
                channelId = channel.channelID;
                break;
            }
            i++;
        }
        return channelId;
    }

    /**
     * The first channel with a matching id wins; with no match selectedPosition is unchanged, and
     * nothing is refreshed, so callers other than setChannels must notify the adapter themselves.
     */
    public final void updateSelectedPosition(int channelId) {
        int i = 0;
        for (VerifyBean.ChannelBean channel : channels) {
            if (channel.channelID == channelId) {
                selectedPosition = i;
                break;
            }
            i++;
        }
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.auth_verify_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView iconView;
        public TextView nameView;
        public ImageView checkboxView;

        public ViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            checkboxView = itemView.findViewById(R.id.iv_checkbox);

            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            VerifyBean.ChannelBean channel = channels.get(position);
            nameView.setText(channel.channelName);
            requestManager.load(channel.icon).into(iconView);

            // For example, with selectedPosition 2 only the third row gets the selected drawable.
            checkboxView.setImageResource((position == selectedPosition) ? R.drawable.auth_btn_check_select : R.drawable.auth_btn_check_unselect);
        }

        @Override
        public void onClick(View v) {
            // Tapping the row that is already selected does nothing, so the listener is not called
            // twice for it.
            if (selectedPosition == getAdapterPosition()) {
                return;
            }
            selectedPosition = getAdapterPosition();
            // A full rebind is needed so the previously checked row is redrawn unchecked.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onChannelSelected(selectedPosition, getSelectedChannelId());
            }
        }
    }
}
