package com.shop.deakea.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.deakea.databinding.DialogItemMaterielReasonBinding;

import java.util.List;

/**
 * Rows of dialog_item_materiel_reason, one check box per reason. Ticking a box sets the reason's
 * checked flag in the list given, which getData returns.
 */
public class MaterielReasonAdapter extends RecyclerView.Adapter<MaterielReasonAdapter.ViewHolder> {
    /**
     * This is the caller's list itself, not a copy, so ticks show both there and through getData.
     */
    private final List<ReasonBean> mData;

    public MaterielReasonAdapter(List<ReasonBean> data) {
        mData = data;
    }

    public List<ReasonBean> getData() {
        return mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DialogItemMaterielReasonBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReasonBean bean = mData.get(position);
        holder.binding.setReasonBean(bean);
        // Applies the bean at once, so a recycled row never shows the previous bean's tick.
        holder.binding.executePendingBindings();
        // A click listener, unlike a checked-change one, is not fired by the binding's setChecked.
        holder.binding.cbox.setOnClickListener(v -> bean.setChecked(holder.binding.cbox.isChecked()));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final DialogItemMaterielReasonBinding binding;

        ViewHolder(DialogItemMaterielReasonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
