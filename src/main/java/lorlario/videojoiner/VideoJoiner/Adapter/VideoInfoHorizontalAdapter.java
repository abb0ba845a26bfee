/*
 * Shows clips as a horizontal strip of rows, each wider than the square thumbnail card inside it,
 * with a plus marker shown on all rows but the last. Sizes come from the screen width once in the
 * constructor. Each bind applies them, loads the clip through the shared Glide RequestManager and
 * stores the position as the row id. The adapter is the click listener for every row, and onClick
 * passes that id to OnItemClickListener as the position.
 */
package lorlario.videojoiner.VideoJoiner.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestManager;

import lorlario.videojoiner.CommonWidget;
import lorlario.videojoiner.R;
import lorlario.videojoiner.databinding.RowHorizontalBinding;
import lorlario.videojoiner.model.Audio_Video_Info_Model;

import java.io.File;
import java.util.ArrayList;

public class VideoInfoHorizontalAdapter extends RecyclerView.Adapter<VideoInfoHorizontalAdapter.BindingHolder> implements View.OnClickListener {
	private final RequestManager requestManager;
	private OnItemClickListener onItemClickListener;
	public ArrayList<Audio_Video_Info_Model> filterList = new ArrayList<>();
	private Context context;
	int ratio;
	private int ratioheight;
	private int mWidth, mainheight, mainwidth;

	public VideoInfoHorizontalAdapter(Context context) {
		this.context = context;
		mWidth = CommonWidget.getwidth(context);
		ratio = (mWidth * 5) / 100;
		ratioheight = (mWidth ) / 4;
		mainheight = (mWidth ) / 4;
		// Example for a 1080 px width: ratio 54, card side and row height 270, row width 270 + 54
		// = 324, so each row is 54 px wider than its card.
		mainwidth = (mWidth ) / 4+ratio;
		Glide.get(context).setMemoryCategory(MemoryCategory.HIGH);
		requestManager = Glide.with(context);
	}

	@Override
	public void onClick(View view) {
		if (onItemClickListener != null) {
			onItemClickListener.onItemClick(view, view.getId());
		}
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * Stores the caller's list object itself; setListinAdapter assigns it again and calls
	 * notifyDataSetChanged.
	 */
	public void setModule(ArrayList<Audio_Video_Info_Model> mGalleryModelList) {
		this.filterList = mGalleryModelList;
		setListinAdapter(filterList);
	}

	public VideoInfoHorizontalAdapter.BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		context = parent.getContext();

		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_horizontal, parent, false);

		BindingHolder holder = new BindingHolder(v);
		// One listener, this adapter, is shared by all rows.
		v.setOnClickListener(this);
		return holder;
	}

	@Override
	public void onBindViewHolder(final BindingHolder holder, int position) {
		final RowHorizontalBinding mBinding = (RowHorizontalBinding) holder.getBinding();

		// The row gets mainwidth by mainheight and the card inside it a ratioheight square, both
		// set on every bind since rows are recycled.
		RecyclerView.LayoutParams itemParam = (RecyclerView.LayoutParams) mBinding.rootview.getLayoutParams();
		itemParam.width = mainwidth;
		itemParam.height = mainheight;
		mBinding.rootview.requestLayout();

		RelativeLayout.LayoutParams itemParamcard = (RelativeLayout.LayoutParams) mBinding.cardView.getLayoutParams();
		itemParamcard.width = ratioheight;
		itemParamcard.height = ratioheight;
		mBinding.cardView.requestLayout();

		try {
			final Audio_Video_Info_Model audio_video_info_model = filterList.get(position);

			requestManager.load(new File(audio_video_info_model.file_path)).error(R.drawable.videothumb_asset).placeholder(R.drawable.videothumb_asset)
					.into(mBinding.imgview);
		} catch (Exception e) {
			// A null file_path makes new File throw; the row then shows the placeholder, not the
			// thumbnail of the clip it showed before.
			e.printStackTrace();
			Glide.clear(mBinding.imgview);
			mBinding.imgview.setImageResource(R.drawable.videothumb_asset);
		}
		// The last clip hides the plus marker: with three clips, positions 0 and 1 show it and 2
		// does not. This depends on the list size, so the rows must be rebound when the length
		// changes, which setModule does.
		if (position == filterList.size() - 1) {
			mBinding.txtplus.setVisibility(View.GONE);
		} else {
			mBinding.txtplus.setVisibility(View.VISIBLE);
		}
		// Read back by onClick as the position, so it is reset for every recycled row.
		holder.itemView.setId(position);
	}

	@Override
	public int getItemCount() {
		return filterList.size();
	}

	private void setListinAdapter(ArrayList<Audio_Video_Info_Model> arrayList) {
		this.filterList = arrayList;
		super.notifyDataSetChanged();
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int id);
	}

	public class BindingHolder extends RecyclerView.ViewHolder {
		private ViewDataBinding binding;

		public BindingHolder(View rowView) {
			super(rowView);
			binding = DataBindingUtil.bind(rowView);
		}

		public ViewDataBinding getBinding() {
			return binding;
		}
	}
}
