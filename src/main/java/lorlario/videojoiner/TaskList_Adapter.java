/*
 * Binds the task list to row_task_list rows through data binding and handles deleting a task from
 * a row. The list arrives through setMudule or is reloaded from VideoTaskDatabase after a delete,
 * after which the adapter redraws and restarts Ffmpeg_Service. A task with a non-empty
 * subcommandString is paired with the task right after it: that following row is hidden, and
 * deleting the first also deletes the second. The context must be an Activity, since the thumbnail
 * load and the UI-thread callbacks cast it.
 */
package lorlario.videojoiner;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import lorlario.videoconvertor.lib.FFmpeg;
import lorlario.videojoiner.Database.VideoTaskDatabase;
import lorlario.videojoiner.Services.Ffmpeg_Service;
import lorlario.videojoiner.databinding.RowTaskListBinding;
import lorlario.videojoiner.model.TaskModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TaskList_Adapter extends RecyclerView.Adapter<TaskList_Adapter.BindingHolder> {

    private Context context;
    /**
     * Rows currently shown; setMudule stores the caller's list object itself, and the delete paths
     * swap in a freshly loaded list.
     */
    private List<TaskModel> arrayList = new ArrayList<>();
    List<TaskModel> arrayList1 = new ArrayList<>();
    /**
     * Width from CommonWidget.getwidth, read once in the constructor.
     */
    private int mWidth;
    int ratio;
    private FFmpeg fFmpeg;
    private VideoTaskDatabase videoTaskDatabase;

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public TaskList_Adapter(Context context) {
        this.context = context;
        mWidth = CommonWidget.getwidth(context);
        // Ten percent of mWidth in integer arithmetic, for example 1080 gives 108.
        ratio = (mWidth * 10) / 100;
        fFmpeg = FFmpeg.getInstance(context);
        videoTaskDatabase = VideoTaskDatabase.getAppDatabase(context);

    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setMudule(List<TaskModel> arrayList) {

        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_task_list, parent, false);
        return new BindingHolder(v);
    }

    /**
     * Resets colours and icons on every bind, because holders are recycled, then fills name,
     * format, progress, thumbnail and size from the task at position and wires the delete button.
     */
    public void onBindViewHolder(BindingHolder holder, final int position) {
        final RowTaskListBinding rowTaskListBinding = (RowTaskListBinding) holder.getBinding();
        rowTaskListBinding.txtFormate.setTextColor(ContextCompat
                .getColor(context, R.color.grey_text));
        rowTaskListBinding.txtdevider.setTextColor(ContextCompat
                .getColor(context, R.color.grey_light));
        rowTaskListBinding.txtName.setTextColor(ContextCompat
                .getColor(context, R.color.grey_text));
        rowTaskListBinding.txtSize.setTextColor(ContextCompat
                .getColor(context, R.color.grey));
        rowTaskListBinding.txtProgress.setTextColor(ContextCompat
                .getColor(context, R.color.grey_light));
        rowTaskListBinding.txtProgressElapsed.setTextColor(ContextCompat
                .getColor(context, R.color.grey_light));


        Drawable back_size = CommonWidget.getTintedDrawable(context, R.drawable.ic_data_usage_black_24dp, ContextCompat
                .getColor(context, R.color.black));
        Drawable progresselapsedrawable = CommonWidget.getTintedDrawable(context, R.drawable.ic_timelapse_black_24dp, ContextCompat
                .getColor(context, R.color.black));

        Drawable progressdrawable = CommonWidget.getTintedDrawable(context, R.drawable.ic_pool_black_24dp, ContextCompat
                .getColor(context, R.color.black));

        rowTaskListBinding.txtSize.setCompoundDrawablesWithIntrinsicBounds(back_size, null, null, null);
        rowTaskListBinding.txtProgressElapsed.setCompoundDrawablesWithIntrinsicBounds(progresselapsedrawable, null, null, null);
        rowTaskListBinding.txtProgress.setCompoundDrawablesWithIntrinsicBounds(progressdrawable, null, null, null);

        RelativeLayout.LayoutParams circleprogressBar_param = (RelativeLayout.LayoutParams) rowTaskListBinding.relImg.getLayoutParams();
        // Image area is a fifth of mWidth plus ratio, about 30 percent: with mWidth 1080 that is
        // 216 + 108 = 324.
        circleprogressBar_param.width = (mWidth / 5) + ratio;
        rowTaskListBinding.relImg.requestLayout();


        final TaskModel data = arrayList.get(position);
        // video_sub rows have no delete button.
        if (data.type.equalsIgnoreCase("video_sub")) {
            rowTaskListBinding.fabdelete.setVisibility(View.GONE);
        } else {
            rowTaskListBinding.fabdelete.setVisibility(View.VISIBLE);
        }
        String selectedImagePath = data.VideoDestinationPath;
        try {
            // Extension from the output path: for /x/clip.mp4 type_input is mp4 and
            // type_input_temp is .mp4, so a title clip.mp4 is shown as clip. A path without a dot
            // makes the second substring throw, and name and format keep whatever the recycled row
            // held.
            String type_input = selectedImagePath.substring(selectedImagePath.lastIndexOf(".") + 1);
            String type_input_temp = selectedImagePath.substring(selectedImagePath.lastIndexOf("."));
            rowTaskListBinding.txtName.setText("" + data.title.replace(type_input_temp, ""));
            rowTaskListBinding.txtFormate.setText("Formate: " + type_input.toUpperCase());
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Progress 0 or 1 counts as not started: video_sub shows a fixed 50 percent, other types
        // the in_progress text with the raw value on the bar.
        if (data.progress <= 1) {
            if (data.type.equalsIgnoreCase("video_sub")) {
                rowTaskListBinding.txtProgress.setText("50%");
                rowTaskListBinding.prgFull.setProgress(50);
            } else {
                rowTaskListBinding.txtProgress.setText(context.getResources().getString(R.string.in_progress));
                rowTaskListBinding.prgFull.setProgress(data.progress);
            }
        } else {
            rowTaskListBinding.txtProgress.setText(data.progress + "%");
            rowTaskListBinding.prgFull.setProgress(data.progress);
        }
        // Elapsed time always starts at 00:00 here; TaskFragment.updateRow later writes the
        // duration into this view for the first row.
        rowTaskListBinding.txtProgressElapsed.setText("00:00");

        File inputFile = new File(data.VideoSourcePath);
        // A video_sub task takes its thumbnail from subVideoSourcePathSub instead of
        // VideoSourcePath.
        if (data.type.equalsIgnoreCase("video_sub")) {
            inputFile = new File(data.subVideoSourcePathSub);
        }
        if (data.type.equalsIgnoreCase("video") || data.type.equalsIgnoreCase("video_sub")) {
            Log.e("in video", "video_task_adapter");
            try {
                Uri fileUri = CommonWidget.getUriFromFilrObject(inputFile, context);
                // Glide.with is given the context cast to Activity, so any other context throws
                // and is caught below; a failed load shows the videothumb_asset drawable.
                Glide.with((Activity) context)
                        .load(fileUri)
                        .error(R.drawable.videothumb_asset)
                        .placeholder(R.drawable.videothumb_asset)
                        .dontAnimate()
                        .into(rowTaskListBinding.imgPhoto);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (data.type.equalsIgnoreCase("audio")) {
            Log.e("in audio", "audio");
        }
        try {
            // Size of the output file as it grows; File.length gives 0 for a file that does not
            // exist yet.
            File file = new File(data.VideoDestinationPath);
            String fileSize = CommonWidget.formatFileSize(file.length());
            rowTaskListBinding.txtSize.setText("" + fileSize);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        rowTaskListBinding.fabdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Asks for confirmation; the first listener does nothing, and the second
                    // carries out the delete.
                    CommonWidget.showAlertDialog(context, "", context.getResources().getString(R.string.are_you_sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            try {
                                // Both branches do the same: mark status 2, cancel the task's
                                // notification, delete its output file, then remove it from the
                                // database with updateTaskModel or, when it has a sub-command,
                                // together with the paired task at position + 1. position is the
                                // value captured when the row was bound.
                                if (arrayList.size() != 0) {
                                    if (position == 0) {
                                        TaskModel taskModel = arrayList.get(position);
                                        taskModel.status = 2;
                                        NotificationManager nMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                        nMgr.cancel(taskModel.notificationId);

                                        try {
                                            CommonWidget.deleteFile(new File(taskModel.VideoDestinationPath));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                        if (TextUtils.isEmpty(taskModel.subcommandString)) {
                                            updateTaskModel(taskModel);
                                        } else {
                                            updateTaskModelMultiple(taskModel, arrayList.get(position + 1));
                                        }

                                    } else {
                                        TaskModel taskModel = arrayList.get(position);
                                        taskModel.status = 2;
                                        NotificationManager nMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                        nMgr.cancel(taskModel.notificationId);

                                        try {
                                            CommonWidget.deleteFile(new File(taskModel.VideoDestinationPath));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                        if (TextUtils.isEmpty(taskModel.subcommandString)) {
                                            updateTaskModel(taskModel);
                                        } else {
                                            updateTaskModelMultiple(taskModel, arrayList.get(position + 1));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rowTaskListBinding.imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
        // A row that follows a task with a sub-command belongs to that task and is hidden
        rowTaskListBinding.getRoot().setVisibility(View.VISIBLE);
        // The reset to VISIBLE just above is needed because rows are recycled: without it a holder
        // hidden for a paired row would stay hidden when rebound to an ordinary task. For example
        // row 3 is hidden when row 2 has a sub-command.
        if (position >= 1 && !TextUtils.isEmpty(arrayList.get(position - 1).subcommandString)) {
            rowTaskListBinding.getRoot().setVisibility(View.GONE);
        }

    }

    /**
     * Holder that keeps the binding created for its row view; onBindViewHolder casts it to
     * RowTaskListBinding.
     */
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

    /**
     * Deletes one task record on a worker thread and reloads the current tasks, then on the UI
     * thread swaps the list in, redraws, and stops and starts Ffmpeg_Service again.
     */
    public void updateTaskModel(final TaskModel taskModel) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                videoTaskDatabase.videoTaskDao().deleteRecord(taskModel);
                // arrayList is reassigned on the UI thread, right before notifyDataSetChanged.
                final List<TaskModel> tasks = videoTaskDatabase.videoTaskDao().fetchCurrentTask(1);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        arrayList = tasks;
                        notifyDataSetChanged();
                        Ffmpeg_Service.stopService(((Activity) context));
                        Ffmpeg_Service.callService(((Activity) context));

                    }
                });

            }
        }).start();
    }

    /**
     * Same as updateTaskModel but removes the paired task as well; both are deleted before the
     * reload, so neither appears in the new list.
     */
    public void updateTaskModelMultiple(final TaskModel taskModel, final TaskModel pairedTaskModel) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                videoTaskDatabase.videoTaskDao().deleteRecord(taskModel);
                videoTaskDatabase.videoTaskDao().deleteRecord(pairedTaskModel);
                final List<TaskModel> tasks = videoTaskDatabase.videoTaskDao().fetchCurrentTask(1);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        arrayList = tasks;
                        notifyDataSetChanged();
                        Ffmpeg_Service.stopService(((Activity) context));
                        Ffmpeg_Service.callService(((Activity) context));

                    }
                });

            }
        }).start();

    }
}
