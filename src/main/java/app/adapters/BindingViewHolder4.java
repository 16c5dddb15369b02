package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MentionDialogBinding;

public final class BindingViewHolder4 extends RecyclerView.ViewHolder {
    public final MentionDialogBinding binding;

    public BindingViewHolder4(MentionDialogBinding binding) {
        // The item view is the binding root. The binding is kept for view access while binding.
        super(binding.getRoot());
        this.binding = binding;
    }
}
