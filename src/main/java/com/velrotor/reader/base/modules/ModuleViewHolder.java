package com.velrotor.reader.base.modules;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder of one module row. Each module's holder gives the view it shows.
 */
public abstract class ModuleViewHolder extends RecyclerView.ViewHolder {

    public ModuleViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract View getView();
}
