/*
 * Shows the chosen clips as square thumbnail cards, with an "add video" tile always placed first,
 * and lets rows be reordered by drag or removed. setModule inserts a blank model at index 0 of the
 * caller's list, so position 0 is never a clip. Thumbnails load through one Glide RequestManager.
 * Touching a drag handle calls OnStartDragListener, after which onItemMove and onItemDismiss edit
 * filterList in place. Row clicks report the id set to the bound position, and delete clicks
 * report the holder's current adapter position.
 */
package lorlario.videojoiner.VideoJoiner.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestManager;

import lorlario.videojoiner.BaseActivity;
import lorlario.videojoiner.CommonWidget;
import lorlario.videojoiner.R;
import lorlario.videojoiner.VideoJoiner.Interface.ItemTouchHelperAdapter;
import lorlario.videojoiner.VideoJoiner.Interface.OnStartDragListener;
import lorlario.videojoiner.databinding.RowSelectedVideoBinding;
import lorlario.videojoiner.model.Audio_Video_Info_Model;

import java.io.File;
import java.util.ArrayList;

public class Selected_Video_Adapter extends RecyclerView.Adapter<Selected_Video_Adapter.BindingHolder> implements ItemTouchHelperAdapter {
	private final RequestManager requestManager;
	private final OnStartDragListener mDragStartListener;
	/**
	 * After setModule this is the caller's own list object: index 0 is the add tile and clip i
	 * sits at position i.
	 */
	public ArrayList<Audio_Video_Info_Model> filterList = new ArrayList<>();
	public boolean mIsFromVideo = true;
	/**
	 * Read only in onBindViewHolder, so a change shows or hides the close icons only after rows
	 * are rebound.
	 */
	public boolean isdelete = false;
	private OnItemClickListener onItemClickListener;
	private Context context;
	int ratio;
	private int mWidth;
	private int ratioheight;

	public Selected_Video_Adapter(Context context, OnStartDragListener dragListner) {
		this.context = context;
		this.mDragStartListener = dragListner;
		mWidth = context.getResources().getDisplayMetrics().widthPixels;
		ratio = mWidth * 2 / 100;
		// Side of the square card: a 1080 px wide screen gives 1080 / 3 = 360 px.
		ratioheight = mWidth / 3;
		Glide.get(context).setMemoryCategory(MemoryCategory.HIGH);
		requestManager = Glide.with(context);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * Inserts into the passed list itself, so each call adds another blank model at its head, and
	 * getItemCount counts it.
	 */
	public void setModule(ArrayList<Audio_Video_Info_Model> mGalleryModelList) {
		this.filterList = mGalleryModelList;
		filterList.add(0, new Audio_Video_Info_Model());
		notifyDataSetChanged();
	}

	public Selected_Video_Adapter.BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		context = parent.getContext();

		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_selected_video, parent, false);

		return new BindingHolder(v);
	}

	@Override
	public void onBindViewHolder(final BindingHolder holder, int position) {

		final RowSelectedVideoBinding mBinding = (RowSelectedVideoBinding) holder.getBinding();

		// The params object is edited in place and no requestLayout follows, so the size applies
		// at the card's next layout pass.
		RelativeLayout.LayoutParams itemParam = (RelativeLayout.LayoutParams) mBinding.cardView.getLayoutParams();
		itemParam.width = ratioheight;
		itemParam.height = ratioheight;

		// Position 0 is the add tile: no thumbnail, no close icon, and it has no model to read.
		if (position == 0) {
			mBinding.rlvideo.setVisibility(View.GONE);
			mBinding.txtaddvideo.setVisibility(View.VISIBLE);
			mBinding.imgclose.setVisibility(View.GONE);
		} else {
			mBinding.rlvideo.setVisibility(View.VISIBLE);
			mBinding.txtaddvideo.setVisibility(View.GONE);

			final Audio_Video_Info_Model audio_video_info_model = filterList.get(position);

			if (isdelete) {
				mBinding.imgclose.setVisibility(View.VISIBLE);
			} else {
				mBinding.imgclose.setVisibility(View.GONE);
			}

			try {


				requestManager.load(new File(audio_video_info_model.file_path)).error(R.drawable.videothumb_asset).placeholder(R.drawable.videothumb_asset)
						.into(mBinding.imgview);
				// Returning false leaves the touch unconsumed, so the handle's click listener set
				// below can still fire on a tap.
				mBinding.imgdrage.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
							mDragStartListener.onStartDrag(holder);
						}
						return false;
					}
				});


			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The id is the position at bind time; after a move it keeps the old value until the row
		// is rebound.
		holder.itemView.setId(position);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(v, v.getId());
				}
			}
		});

		mBinding.imgdrage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Casts the context taken from the parent in onCreateViewHolder, so the list must
				// be shown inside a BaseActivity.
				CommonWidget.showMsg((BaseActivity) context, context.getString(R.string.step2_detail));
			}
		});
	}

	@Override
	public int getItemCount() {
		return filterList.size();
	}


	private void setListinAdapter(ArrayList<Audio_Video_Info_Model> arrayList) {
		this.filterList = arrayList;
		super.notifyDataSetChanged();
	}


	@Override
	public void onItemDismiss(int position) {
		filterList.remove(position);
		notifyItemRemoved(position);
	}

	@Override
	public boolean onItemMove(final int fromPosition, final int toPosition) {
		// Refuses any drop onto position 0 so the add tile stays first.
		if (toPosition == 0) {
			return false;
		}
		// Example: [tile, A, B, C] moving 1 to 3 removes A to give [tile, B, C], then inserts at 3
		// to give [tile, B, C, A].
		if (fromPosition < filterList.size() && toPosition < filterList.size()) {
			final Audio_Video_Info_Model audio_video_info_model = filterList.get(fromPosition);

			filterList.remove(fromPosition);
			filterList.add(toPosition, audio_video_info_model);
			notifyItemMoved(fromPosition, toPosition);
			// After 500 ms every row is rebound, which resets each view id to the row's new
			// position for the click listener.
			android.os.Handler handler = new android.os.Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					notifyDataSetChanged();
				}
			}, 500);
		}

		return true;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int id);

		void onClickDelete(View view, int id);
	}

	public class BindingHolder extends RecyclerView.ViewHolder {
		private ViewDataBinding binding;

		public BindingHolder(View rowView) {
			super(rowView);
			binding = DataBindingUtil.bind(rowView);
			RowSelectedVideoBinding mBinding = (RowSelectedVideoBinding) binding;

			// Set once per holder; getAdapterPosition gives the row's current place, so it follows
			// moves, unlike the view id used for row clicks.
			mBinding.imgclose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (onItemClickListener != null) {
						onItemClickListener.onClickDelete(view, getAdapterPosition());
					}
				}
			});
		}

		public ViewDataBinding getBinding() {
			return binding;
		}
	}

}
