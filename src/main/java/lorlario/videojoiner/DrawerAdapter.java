/*
 * Turns a list of DrawerModel entries into inflated rows and hands taps to one optional listener.
 * A tap that arrives before any listener is set is dropped. setModuleList swaps in a whole new
 * list and redraws every row.
 */
package lorlario.videojoiner;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lorlario.videojoiner.databinding.RowDrawerBinding;

import java.util.ArrayList;

/**
 * Side menu rows. The adapter is the click listener of every row, and each row reports its
 * position through its view id.
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.BindingHolder> implements View.OnClickListener {
    private OnItemClickListenerActive onItemClickListener;
    /**
     * Starts empty, so getItemCount returns 0 and no rows show until setModuleList runs. The list
     * is held by reference, so later changes to it show only after another refresh.
     */
    private ArrayList<DrawerModel> moduleList = new ArrayList<>();
    private Context context;

    public DrawerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // The id is the position written by setId in onBindViewHolder.
            onItemClickListener.onItemClickActive(view, view.getId());
        }
    }

    public void setOnItemClickListener(OnItemClickListenerActive onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setModuleList(ArrayList<DrawerModel> moduleList) {
        this.moduleList = moduleList;
        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.row_drawer, parent, false);
        BindingHolder holder = new BindingHolder(v);
        v.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        RowDrawerBinding mBinding = (RowDrawerBinding) holder.getBinding();
        DrawerModel drawerModel = moduleList.get(position);
        mBinding.imgview.setImageResource(drawerModel.image);
        mBinding.tvemail.setText(drawerModel.text);
        // Runs on every bind, so a recycled view takes its new position as its id. For example, a
        // view reused for row 3 reports 3 when tapped.
        holder.itemView.setId(position);
    }

    @Override
    public int getItemCount() {
        return moduleList.size();
    }

    public interface OnItemClickListenerActive {
        void onItemClickActive(View view, int position);
    }

    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public BindingHolder(View rowView) {
            super(rowView);
            // The binding generated for row_drawer is what onBindViewHolder casts to
            // RowDrawerBinding.
            binding = DataBindingUtil.bind(rowView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
