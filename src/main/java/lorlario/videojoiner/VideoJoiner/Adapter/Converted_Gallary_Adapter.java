/*
 * Feeds a RecyclerView grid of converted media files, each row with a thumbnail, file name, size
 * and share button. setModule stores the caller's list as both modelList, the full source, and
 * filterList, the rows on screen. The Filter rebuilds filterList from modelList items whose path
 * contains the query, ignoring case. Row taps go to one listener with the row's view id, which
 * bind sets to its position. A long press asks to delete the file and then drops it from both
 * lists. mIsFromVideo chooses between a video frame and media-store album art for the thumbnail,
 * and sets the MIME type used for sharing.
 */
package lorlario.videojoiner.VideoJoiner.Adapter;

import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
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
import lorlario.videojoiner.databinding.RowConvertedBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Converted_Gallary_Adapter extends RecyclerView.Adapter<Converted_Gallary_Adapter.BindingHolder> implements View.OnClickListener, Filterable {

    /**
     * Public and read on every bind and every share tap, so a change takes effect as rows are
     * rebound.
     */
    public boolean mIsFromVideo = true;
    private OnItemClickListener onItemClickListener;
    private ItemFilter mFilter = new ItemFilter();
    /**
     * setModule assigns the caller's list here and to filterList without copying, so both names
     * refer to one list until a filter result is published.
     */
    ArrayList<MediaModel> modelList = new ArrayList<>();
    public ArrayList<MediaModel> filterList = new ArrayList<>();

    private Context context;
    private int mWidth;
    int ratio;
    private final RequestManager requestManager;

    public Converted_Gallary_Adapter(Context context) {
        this.context = context;
        mWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The extra card height is 5% of screen width. For a 1080 px wide screen, ratio is 54, so
        // each card is 540 wide and 594 tall.
        ratio = (mWidth * 5) / 100;

        // Glide.get returns the app-wide Glide instance, so the HIGH memory category affects all
        // Glide loads, not just this grid.
        Glide.get(context).setMemoryCategory(MemoryCategory.HIGH);
        requestManager = Glide.with(context);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(Converted_Gallary_Adapter.OnItemClickListener listener) {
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
    public Converted_Gallary_Adapter.BindingHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Replaced with the parent's context. The delete dialog and share intents use this
        // context.
        context = parent.getContext();

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_converted, parent, false);
        Converted_Gallary_Adapter.BindingHolder holder = new Converted_Gallary_Adapter.BindingHolder(v);
        // Every row shares this adapter as its click listener. The row's id, set in
        // onBindViewHolder, tells onClick which position was tapped.
        v.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final Converted_Gallary_Adapter.BindingHolder holder, final int position) {

        RowConvertedBinding rowConvertedBinding = (RowConvertedBinding) holder.getBinding();

        RelativeLayout.LayoutParams itemParam = (RelativeLayout.LayoutParams) rowConvertedBinding.cardView.getLayoutParams();
        itemParam.width = mWidth / 2;
        itemParam.height = (mWidth / 2) + ratio;

        // setMargins takes raw pixels, so these 10 px margins do not scale with screen density.
        itemParam.setMargins(10, 10, 10, 10);

        // Video rows load a frame from the local file. Audio rows load album art from sArtworkUri
        // with the item's albumId appended. Both fall back to a placeholder icon.
        if (mIsFromVideo) {
            requestManager.load(new File(filterList.get(position).url))
                    .error(R.drawable.videothumb_asset)
                    .placeholder(R.drawable.videothumb_asset)
                    .into((rowConvertedBinding.imgview));
        } else {
            try {
                long songId = filterList.get(position).albumId;
                Uri artworkUri = ContentUris.withAppendedId(Constant.sArtworkUri, songId);

                requestManager.load(artworkUri)
                        .placeholder(R.drawable.ic_audiotrack_black_48dp)
                        .error(R.drawable.ic_audiotrack_black_48dp)
                        .crossFade()
                        .centerCrop()
                        .into(rowConvertedBinding.imgview);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        CommonWidget.getChangeColoredDraw(context, R.drawable.ic_data_usage_black_24dp, R.attr.colorPrimary);
        Drawable share_drawble = CommonWidget.getChangeColoredDraw(context, R.drawable.ic_share_white_24dp, R.attr.colorPrimary);
        rowConvertedBinding.imgshare.setCompoundDrawablesWithIntrinsicBounds(share_drawble, null, null, null);

        // Captured for the share handler, which checks again that the file exists at tap time,
        // since it may be deleted after the row is bound.
        final File file = new File(filterList.get(position).url);

        // Name and size are filled in only for an existing regular file; other rows show none.
        if (file != null && file.exists() && file.isFile()) {
            rowConvertedBinding.txtName.setText(file.getName());
            rowConvertedBinding.txtSize.setText(CommonWidget.formatFileSize(file.length()));
        } else {
            rowConvertedBinding.txtName.setText("");
            rowConvertedBinding.txtSize.setText("");
        }

        // The row's id is its position at bind time, and onClick reports this id as the position.
        holder.itemView.setId(position);

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // position is the value captured at bind time. After a delete,
                // notifyItemRangeChanged rebinds later rows, so they pick up their shifted
                // positions.
                deleteFile(filterList.get(position).url, position);

                // Consumed, so the row's click does not follow.
                return true;
            }
        });

        rowConvertedBinding.imgshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (file != null && file.exists() && file.isFile()) {
                    if (mIsFromVideo) {

                        CommonWidget.shareFile(context, "video/*", file);

                    } else {
                        CommonWidget.shareFile(context, "audio/*", file);
                    }

                }
            }
        });

    }

    /**
     * Asks for confirmation first. The first button does nothing, and the second deletes the file
     * from disk and, once it is gone, removes the row at the given position from filterList and
     * the item from modelList.
     */
    public void deleteFile(final String path, final int positiion) {
        try {
            // An empty or null path does nothing, with no dialog.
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
                                // filterList.remove(int) returns the removed MediaModel, and
                                // modelList.remove then drops that same object. This keeps the
                                // source list right even when a filter has made the indices
                                // differ.
                                modelList.remove(filterList.remove(positiion));

                                notifyItemRemoved(positiion);
                                // Rebinds rows from positiion onward, so their view ids and
                                // captured positions move down by one.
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
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // The id is the row's position as set in onBindViewHolder.
            onItemClickListener.onItemClick(view, view.getId());
        }
    }

    private void setListinAdapter(ArrayList<MediaModel> vector) {
        // No copy is made. filterList becomes the caller's list itself.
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
                // A null constraint throws here, which is caught below and gives an empty result.
                // An empty query keeps every item, since contains("") is true. For example, "Clip"
                // matches ".../clip_01.mp4" because both sides are lowercased.
                String filterString = constraint.toString().toLowerCase();
                results = new FilterResults();

                // Filtering always starts from the full modelList, not the current filterList, so
                // successive queries do not narrow each other.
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
                // On any error the result has count 0 and an empty list.
                results = new FilterResults();
                results.values = new ArrayList<MediaModel>();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only the displayed list is replaced. modelList keeps every item for the next query.
            filterList = (ArrayList<MediaModel>) results.values;
            notifyDataSetChanged();
        }
    }
}
