/*
 * Shows a list of SkuRowData in a RecyclerView, inflating one item_package row per entry and
 * filling its title, price and description views. Each row's holder listens for clicks on its row
 * and passes the clicked view and its adapter position to the RecyclerViewClickListener given at
 * construction. The list is stored by reference, so getItemCount and onBindViewHolder always read
 * its current contents.
 */
package com.qualaria.t20.odi.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualaria.t20.odi.R;

import java.util.List;

public class AdapterPackages extends RecyclerView.Adapter<AdapterPackages.PackageViewHolder> {

    private final Context context;
    private final List<SkuRowData> skuRowDataList;
    private final RecyclerViewClickListener recyclerViewClickListener;

    public AdapterPackages(Context context, List<SkuRowData> skuRowDataList, RecyclerViewClickListener recyclerViewClickListener) {
        this.context = context;
        this.skuRowDataList = skuRowDataList;
        this.recyclerViewClickListener = recyclerViewClickListener;
    }

    @NonNull
    @Override
    public PackageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent lets the row's layout params resolve against it. attachToRoot is
        // false because RecyclerView adds the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_package, parent, false);
        return new PackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PackageViewHolder holder, int position) {
        // The position comes from RecyclerView and stays within 0 to getItemCount()-1 while the
        // list is not changed without notifying the adapter.
        SkuRowData skuRowData = skuRowDataList.get(position);
        holder.title.setText(skuRowData.getTitle());
        holder.price.setText(skuRowData.getPrice());
        holder.description.setText(skuRowData.getDescription());
    }

    @Override
    public int getItemCount() {
        return skuRowDataList.size();
    }

    public class PackageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        TextView price;
        TextView description;

        PackageViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            description = itemView.findViewById(R.id.description);
            // The holder is its own click listener, so every tap on the whole row goes through
            // onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an update is
            // pending or after the item was removed. That value is passed to the listener
            // unchanged.
            recyclerViewClickListener.recyclerViewListClicked(view, getAdapterPosition());
        }
    }
}
