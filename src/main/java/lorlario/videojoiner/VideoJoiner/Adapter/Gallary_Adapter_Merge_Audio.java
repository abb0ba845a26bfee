/*
 * Feeds a grid of square audio cells for picking tracks. Each cell shows media-store album art,
 * the file name, the duration and a selection overlay driven by the item's status flag. setModule
 * stores the caller's list as both modelList and filterList, and the Filter rebuilds filterList
 * from modelList by a case-insensitive path match. Cell taps go to one listener with the cell's
 * bound position taken from its view id. Deletion runs only when a caller calls deleteFile, which
 * confirms first and then removes the item from both lists.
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

public class Gallary_Adapter_Merge_Audio extends RecyclerView.Adapter<Gallary_Adapter_Merge_Audio.BindingHolder> implements View.OnClickListener, Filterable {

    public boolean mIsFromVideo = true;
    private OnItemClickListener onItemClickListener;
    private ItemFilter mFilter = new ItemFilter();
    /**
     * setModule makes this and filterList the same list object until a filter publishes a new
     * filterList.
     */
    ArrayList<MediaModel> modelList = new ArrayList<>();
    public ArrayList<MediaModel> filterList = new ArrayList<>();

    public int previousSelectedPos = -1;
    private Context context;
    private int mWidth;
    int ratio, ratioheight;
    private final RequestManager requestManager;


    public Gallary_Adapter_Merge_Audio(Context context) {
        this.context = context;
        mWidth = context.getResources().getDisplayMetrics().widthPixels;
        ratio = (mWidth * 5) / 100;
        // Cells are square with a side of a third of the screen width. A 1080 px wide screen gives
        // 360 px cells, three per row if margins allow.
        ratioheight = mWidth / 3;
        // Sets the memory category on the app-wide Glide instance, so it applies to all Glide
        // loads.
        Glide.get(context).setMemoryCategory(MemoryCategory.HIGH);
        requestManager = Glide.with(context);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(Gallary_Adapter_Merge_Audio.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setModule(ArrayList<MediaModel> mGalleryModelList) {
        this.modelList = mGalleryModelList;
        setListinAdapter(modelList);
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public BindingHolder(View rowView) {
            super(rowView);
            binding = DataBindingUtil.bind(rowView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    @Override
    public Gallary_Adapter_Merge_Audio.BindingHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Replaced with the parent's context, which deleteFile's dialog uses.
        context = parent.getContext();

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_gallary_grid_join, parent, false);
        BindingHolder holder = new Gallary_Adapter_Merge_Audio.BindingHolder(v);
        // Every cell shares this adapter as its click listener. The cell's id carries its
        // position.
        v.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BindingHolder holder, final int position) {

        RowGallaryGridJoinBinding mBinding = (RowGallaryGridJoinBinding) holder.getBinding();
        RelativeLayout.LayoutParams itemParam = (RelativeLayout.LayoutParams) mBinding.cardView.getLayoutParams();
        itemParam.width = ratioheight;
        itemParam.height = ratioheight;


        // Read once and used for the artwork, selection state and labels below.
        final MediaModel mediaModel = filterList.get(position);



        try {
            long songId = mediaModel.albumId;
            // The albumId is appended to sArtworkUri. A failed load shows the audio-track icon
            // through error(), and exceptions thrown while building the request are only logged.
            Uri artworkUri = ContentUris.withAppendedId(Constant.sArtworkUri, songId);

            requestManager.load(artworkUri)
                    .placeholder(R.drawable.ic_audiotrack_black_48dp)
                    .error(R.drawable.ic_audiotrack_black_48dp)
                    .crossFade()
                    .centerCrop()
                    .into(mBinding.imageViewFromMediaChooserGridItemRowView);

        } catch (Exception e) {
            e.printStackTrace();
        }

        mBinding.linearBottom.setVisibility(View.VISIBLE);
        // Holders are recycled, so both the overlay alpha and the image scale are set on every
        // bind. Otherwise a reused cell would keep the previous item's selected look. A selected
        // item has the overlay fully opaque and the image scaled to 80%.
        mBinding.rlselect.setAlpha((mediaModel.status ? 1.0f : 0.0f));

        if (mediaModel.status) {
            mBinding.imageViewFromMediaChooserGridItemRowView.setScaleX(0.8f);
            mBinding.imageViewFromMediaChooserGridItemRowView.setScaleY(0.8f);
        } else {
            mBinding.imageViewFromMediaChooserGridItemRowView.setScaleX(1.0f);
            mBinding.imageViewFromMediaChooserGridItemRowView.setScaleY(1.0f);
        }

        final File file = new File(mediaModel.url);
        if (file != null) {
            // The name is the last part of the path, shown whether or not the file exists.
            mBinding.txtName.setText(file.getName());

            // Any duration above zero is cast to int and formatted by stringForTime. Zero or
            // negative shows "N/A".
            if (mediaModel.audioDuration > 0) {
                mBinding.txtSize.setText(CommonWidget.stringForTime((int) mediaModel.audioDuration));
            } else {
                mBinding.txtSize.setText("N/A");
            }
        }

        // The cell's id is its position, which onClick passes to the listener.
        holder.itemView.setId(position);
    }

    /**
     * Same confirmation flow as the converted list. Confirming deletes the file and, once it is
     * gone, removes that row from filterList and the item from modelList.
     */
    public void deleteFile(final String path, final int positiion) {
        try {
            // An empty or null path does nothing.
            if (!TextUtils.isEmpty(path)) {

                final File file = new File(path);

                if (file != null) {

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
                                // The MediaModel returned by filterList.remove(int) is removed
                                // from modelList by object, so the right source item goes even
                                // while filtered.
                                modelList.remove(filterList.remove(positiion));

                                notifyItemRemoved(positiion);
                                // Rebinds cells from positiion onward, so their ids match their
                                // new positions.
                                notifyItemRangeChanged(positiion, filterList.size());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    @Override
    public void onClick(final View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, view.getId());
        }
    }

    private void setListinAdapter(ArrayList<MediaModel> vector) {
        filterList = vector;
        super.notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results;
            try {
                // A null constraint throws here and is caught, giving an empty list. An empty
                // query keeps all items. Both sides are lowercased, so matching ignores case.
                String filterString = constraint.toString().toLowerCase();
                results = new FilterResults();

                // Filtering always starts from the full modelList, so each query is applied to
                // every item.
                final List<MediaModel> list = modelList;
                int count = list.size();
                final ArrayList<MediaModel> nlist = new ArrayList<MediaModel>(count);


                String filterableString;
                for (int i = 0; i < count; i++) {
                    filterableString = list.get(i).url;
                    if (filterableString.toLowerCase().contains(filterString)) {
                        nlist.add(list.get(i));
                    }
                }
                results.values = nlist;
                results.count = nlist.size();

            } catch (Exception e) {
                e.printStackTrace();
                results = new FilterResults();
                results.values = new ArrayList<MediaModel>();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only filterList is replaced. modelList stays whole for later queries.
            filterList = (ArrayList<MediaModel>) results.values;
            notifyDataSetChanged();
        }
    }
}
