/*
 * Renders a list of ListItem entries as folder or file rows in a RecyclerView. setModule swaps in
 * the backing list and triggers a full rebind. onCreateViewHolder inflates each row and registers
 * this adapter as its click listener. onBindViewHolder picks folder mode when the item has a
 * nonzero icon resource and file mode otherwise; in file mode, files whose extension is in the
 * video list get a Glide thumbnail. Each click reaches the OnItemClickListener 200 ms later,
 * carrying the row position that binding stored in the view id.
 */
package lorlario.videojoiner.getdirectory.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestManager;

import lorlario.videojoiner.CommonWidget;
import lorlario.videojoiner.R;
import lorlario.videojoiner.getdirectory.Model.ListItem;

import java.util.ArrayList;
import java.util.Arrays;

public class List_Adapter extends RecyclerView.Adapter<List_Adapter.ViewHolder> implements View.OnClickListener {
    private final RequestManager requestManager;
    int primaryColor;
    private Context context;
    private ArrayList<ListItem> arrayList = new ArrayList<>();
    /**
     * Compared for an exact match against the lowercased suffix that starts at the path's last
     * dot, so entries count only in that form.
     */
    private String[] chhosefileType = {".webm", ".mkv", ".flv", ".vob", ".ogv", ".ogg", ".avi", ".mov", ".wmv", ".yuv", ".mp4", ".mpg", ".m2v", ".m4v", ".3gp", ".3g2", ".flv", ".f4v", "avi"};
    private OnItemClickListener onItemClickListener;

    public List_Adapter(Context context) {
        this.context = context;
        // The cast requires the constructing context to be an Activity; any other Context throws
        // ClassCastException here.
        primaryColor = CommonWidget.getPrimaryColor((Activity) context, R.attr.colorPrimary);
        // Raises the memory category of the shared Glide instance, not only of this adapter's
        // requests.
        Glide.get(context).setMemoryCategory(MemoryCategory.HIGH);
        requestManager = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getCurrent picks the state-specific drawable when the background is a state list, and
        // the cast requires it to be a GradientDrawable; it is tinted on every bind.
        GradientDrawable mDrawable = ((GradientDrawable) holder.rel_folder.getBackground().getCurrent());
        if (mDrawable != null) {
            mDrawable.setColor(primaryColor);
        }
        ListItem mModel = arrayList.get(position);
        // A nonzero icon resource marks a folder-style entry; zero falls through to the file
        // branch.
        if (mModel.icon != 0) {
            holder.txt_type.setVisibility(View.GONE);
            holder.img_folder.setVisibility(View.VISIBLE);
            holder.img_icon.setVisibility(View.GONE);
            holder.img_folder.setImageResource(mModel.icon);
            holder.txt_title.setText("" + mModel.title);
            holder.txt_sub_title.setText("" + mModel.subtitle);
            try {
                // Root entries never show a count. A null title or subtitle throws here and is
                // caught, leaving txt_count with whatever an earlier bind set.
                if (!mModel.title.equalsIgnoreCase("SdCard") && !mModel.title.equalsIgnoreCase("ExternalStorage") && !mModel.subtitle.equalsIgnoreCase("SystemRoot")) {
                    // The first row never shows a count.
                    if (position > 0) {
                        if (mModel.fileCount > 0) {
                            // One gives "1 file", three gives "3 files". Every branch writes
                            // txt_count because recycled holders would otherwise keep an older
                            // row's text.
                            if (mModel.fileCount == 1)
                                holder.txt_count.setText(mModel.fileCount + " file");
                            else
                                holder.txt_count.setText(mModel.fileCount + " files");
                        } else {
                            holder.txt_count.setText("");
                        }
                    } else {
                        holder.txt_count.setText("");
                    }
                } else {
                    holder.txt_count.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            holder.txt_type.setVisibility(View.VISIBLE);
            holder.img_folder.setVisibility(View.GONE);
            holder.txt_count.setText("");
            // Uppercases the extension and keeps at most its first four characters, so a
            // six-character extension shows as its first four letters in capitals.
            String mExt = mModel.ext.toUpperCase().substring(0, Math.min(mModel.ext.length(), 4));
            if (mExt != null) {
                holder.txt_type.setText(mExt);
            }
            holder.txt_title.setText("" + mModel.title);
            holder.txt_sub_title.setText("" + mModel.subtitle);
            try {
                String mOriginal_path = mModel.file.getAbsolutePath();
                // A path without a dot has no extension, so it gets the badge.
                int dot = mOriginal_path.lastIndexOf(".");
                String mExtension = dot < 0 ? "" : mOriginal_path.substring(dot).toLowerCase();
                if (Arrays.asList(chhosefileType).contains(mExtension)) {
                    holder.txt_type.setVisibility(View.GONE);
                    holder.img_icon.setVisibility(View.VISIBLE);
                    // The asset shows while the file loads and stays if loading fails; dontAnimate
                    // drops Glide's transition.
                    requestManager.load(mModel.file).error(R.drawable.videothumb_asset).placeholder(R.drawable.videothumb_asset).dontAnimate().into(holder.img_icon);
                } else {
                    // Resets visibility so a holder last used for a video row does not keep its
                    // thumbnail.
                    holder.txt_type.setVisibility(View.VISIBLE);
                    holder.img_icon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // onClick reads this id back as the position, so it matches only while the rows have been
        // rebound since the list last changed.
        holder.itemView.setId(position);
    }

    @Override
    public void onClick(final View view) {
        if (onItemClickListener != null) {
            // The Handler binds to the looper of the thread that runs onClick, so the listener
            // runs there 200 ms later; view.getId() is read at that moment, not at click time.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onItemClickListener.onItemClick(view, view.getId());
                }
            }, 200);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, which is then used for inflation.
        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_directory, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    /**
     * Keeps the caller's list by reference; later edits to it show up only after another notify
     * call.
     */
    public void setModule(ArrayList<ListItem> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the layout again.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_folder;
        ImageView img_icon;
        TextView txt_title;
        TextView txt_sub_title;
        TextView txt_type;
        TextView txt_count;
        RelativeLayout rel_folder;

        public ViewHolder(View view) {
            super(view);

            img_folder = (ImageView) view.findViewById(R.id.img_folder);
            img_icon = (ImageView) view.findViewById(R.id.img_icon);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_sub_title = (TextView) view.findViewById(R.id.txt_sub_title);
            txt_type = (TextView) view.findViewById(R.id.txt_type);
            txt_count = (TextView) view.findViewById(R.id.txt_count);
            rel_folder = (RelativeLayout) view.findViewById(R.id.rel_folder);
        }
    }
}
