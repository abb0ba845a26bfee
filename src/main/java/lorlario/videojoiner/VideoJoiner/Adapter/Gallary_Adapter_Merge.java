/*
 * Feeds a grid of media items into a RecyclerView, where each square cell shows either a video
 * file's thumbnail or an audio album's artwork, plus a selection overlay set from the item's
 * status. setModule stores the full list and shows it directly until a filter runs. ItemFilter
 * then builds a new shown list of the items whose lowercased url contains the lowercased query.
 * Clicks reach the registered listener with the position read back from the row view's id.
 * deleteFile asks for confirmation, deletes the file, then takes the item out of the shown list
 * and the full list.
 */
package lorlario.videojoiner.VideoJoiner.Adapter;

import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestManager;

import lorlario.videojoiner.CommonWidget;
import lorlario.videojoiner.Constant;
import lorlario.videojoiner.R;
import lorlario.videojoiner.Video_Gallary.MediaModel;
import lorlario.videojoiner.databinding.RowGallaryGridJoinBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Gallary_Adapter_Merge extends RecyclerView.Adapter<Gallary_Adapter_Merge.BindingHolder> implements View.OnClickListener, Filterable {

    /**
     * When true, each cell loads the item's file path as a video thumbnail; when false, it loads
     * album artwork through the item's albumId.
     */
    public boolean mIsFromVideo = true;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private int mWidth;

    private ItemFilter mFilter = new ItemFilter();
    /**
     * modelList is the full set that filtering reads from; filterList is what the grid shows and
     * is indexed by adapter position.
     */
    ArrayList<MediaModel> modelList = new ArrayList<>();
    public ArrayList<MediaModel> filterList = new ArrayList<>();
    /**
     * Both are derived from screen width: at 1080 pixels, ratio is 54 and ratioheight is 360.
     */
    int ratio, ratioheight;
    private final RequestManager requestManager;

    public Gallary_Adapter_Merge(Context context) {
        this.context = context;
        mWidth = context.getResources().getDisplayMetrics().widthPixels;
        ratio = ((mWidth * 5) / 100);
        ratioheight = mWidth / 3;

        // Glide.get returns the shared Glide instance, so this memory category applies beyond this
        // adapter.
        Glide.get(context).setMemoryCategory(MemoryCategory.HIGH);
        requestManager = Glide.with(context);
    }

    /**
     * Assigns the given list itself rather than a copy, then redraws every row.
     */
    private void setListinAdapter(ArrayList<MediaModel> modelObject) {
        filterList = modelObject;
        super.notifyDataSetChanged();
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public BindingHolder(View itemView) {
            super(itemView);
            // onBindViewHolder casts this binding to RowGallaryGridJoinBinding, so the row layout
            // must use data binding.
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    /**
     * Asks for confirmation before deleting the file and, once it is gone, removing the row at the
     * position captured when it was bound and the item from modelList.
     */
    public void deleteFile(String path, final int position) {
        try {
            if (!TextUtils.isEmpty(path)) {
                final File file = new File(path);
                if (file != null) {
                    // The first listener does nothing, and only the second one deletes, so
                    // dismissing through the first leaves both the file and the row.
                    CommonWidget.showAlertDialog(context, "", context.getResources().getString(R.string.are_you_sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            try {
                                if (!file.delete()) {
                                    // The file is still there, so its row stays.
                                    return;
                                }
                                // filterList.remove returns the item it took out, and that same
                                // object is then removed from modelList. The position is the one
                                // passed when deleteFile was called, not looked up again.
                                modelList.remove(filterList.remove(position));
                                notifyItemRemoved(position);
                                // Rebinds the rows after the removed one so that each row's view
                                // id, which clicks rely on, is reset to its shifted position.
                                notifyItemRangeChanged(position, filterList.size());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence filterString) {

            try {
                // A null query or an item with a null url throws here, and the catch below then
                // returns an empty result. For example, the query "Clip" becomes "clip" and
                // matches "/sdcard/MyClip.mp4".
                String filterPattern = filterString.toString().toLowerCase();
                FilterResults results = new FilterResults();

                final List<MediaModel> list = modelList;
                final int count = list.size();
                // count is the largest possible number of matches, so the list never has to grow.
                final ArrayList<MediaModel> nlist = new ArrayList<MediaModel>(count);
                MediaModel mediaModel;
                for (int i = 0; i < count; i++) {
                    mediaModel = list.get(i);
                    if (mediaModel.url.toLowerCase().contains(filterPattern)) {
                        nlist.add(list.get(i));
                    }
                }
                results.values = nlist;
                results.count = nlist.size();
                return results;
            } catch (Exception ex) {
                ex.printStackTrace();

            }
            // In the failure case count stays 0 and the list is empty, so publishing it clears the
            // grid.
            FilterResults results = new FilterResults();
            results.values = new ArrayList<MediaModel>();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // filterList becomes a new list, separate from modelList, so a later removal is made
            // in both.
            filterList = (ArrayList<MediaModel>) results.values;
            notifyDataSetChanged();
        }

    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the RecyclerView's own, which deleteFile later
        // uses to show its dialog.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallary_grid_join, parent, false);
        BindingHolder mHolder = new BindingHolder(view);

        // The adapter is the click listener for every row; onClick tells the rows apart by the
        // view id set in onBindViewHolder.
        view.setOnClickListener(this);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, final int position) {
        final RowGallaryGridJoinBinding binding = (RowGallaryGridJoinBinding) holder.getBinding();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.cardView.getLayoutParams();
        // Sizes each card as a square a third of the screen wide, for example 360 by 360 at 1080
        // pixels.
        params.width = ratioheight;
        params.height = ratioheight;

        if (mIsFromVideo) {
            requestManager
                    .load(new File(filterList.get(position).url))
                    .error(R.drawable.videothumb_asset)
                    .placeholder(R.drawable.videothumb_asset)
                    .into(binding.imageViewFromMediaChooserGridItemRowView);
        } else {
            try {
                long songId = filterList.get(position).albumId;
                // Builds the artwork Uri by appending the album id to Constant.sArtworkUri.
                Uri artworkUri = ContentUris.withAppendedId(Constant.sArtworkUri, songId);
                requestManager
                        .load(artworkUri)
                        .placeholder(R.drawable.ic_audiotrack_black_48dp)
                        .error(R.drawable.ic_audiotrack_black_48dp)
                        .crossFade()
                        .centerCrop()
                        .into(binding.imageViewFromMediaChooserGridItemRowView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Alpha 1 shows the overlay for a selected item and alpha 0 hides it, while the view still
        // keeps its place in the layout.
        binding.rlselect.setAlpha(filterList.get(position).status ? 1f : 0f);
        // Stores the bound position as the view id, so a row reports its new position only after
        // it is bound again.
        holder.itemView.setId(position);
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // view.getId() is the adapter position stored when the row was last bound.
            onItemClickListener.onItemClick(view, view.getId());
        }
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    public void setModule(ArrayList<MediaModel> modelObject) {
        modelList = modelObject;
        setListinAdapter(modelList);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
