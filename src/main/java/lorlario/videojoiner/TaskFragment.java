/*
 * Shows the queue of conversion tasks read from VideoTaskDatabase in a RecyclerView and keeps it
 * in step with the conversion service. onCreateView builds the views, loads the list on a
 * background thread through getTask, then attaches a LiveData observer that redraws only the first
 * row in place as progress changes. While the fragment is started it is registered on EventBus,
 * and each message from the service reloads the list and then reacts to start, success, fail or
 * finish. getTask must run before setLiveData, because getTask assigns videoTaskDatabase.
 */
package lorlario.videojoiner;

import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LifecycleRegistryOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import lorlario.videoconvertor.lib.FFmpeg;
import lorlario.videojoiner.Database.EventBusData.EventMessage;
import lorlario.videojoiner.Database.VideoTaskDatabase;
import lorlario.videojoiner.Global.RateDialogFragment;
import lorlario.videojoiner.Services.Ffmpeg_Service;
import lorlario.videojoiner.VideoJoiner.Home.Fragment_videos_converted;
import lorlario.videojoiner.model.TaskModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFragment extends Fragment implements LifecycleRegistryOwner {

    private FFmpeg fFmpeg;

    private Toolbar toolbar;
    private View rootView;

    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recycleview;
    private TaskList_Adapter adapter;
    public VideoTaskDatabase videoTaskDatabase;
    private TextView txt_no_record;

    /**
     * Lifecycle returned by getLifecycle and so used by liveData.observe(this, ...) in
     * setLiveData, which ties the observer to this fragment's lifecycle.
     */
    private final LifecycleRegistry mRegistry = new LifecycleRegistry(this);

    /**
     * Latest result of fetchCurrentTask(1), replaced as a whole by getTask; setMudule stores this
     * same list object in the adapter.
     */
    public List<TaskModel> arrayList = new ArrayList<>();
    /**
     * First task of the last loaded list or of the last LiveData update; the event handler reads
     * its type, duration, subcommandString and VideoSourcePath.
     */
    public TaskModel currentTaskModel = new TaskModel();

    /**
     * Scratch values written by updateRow for the size label.
     */
    String fileSize;
    File file;
    public int counter = 0;
    private boolean firstTime = true;

    @Override
    public LifecycleRegistry getLifecycle() {
        return mRegistry;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.task_activity, container, false);
        // init must come first, because the UI callback posted by getTask uses adapter and
        // txt_no_record.
        init();
        getTask(true);
        // Called after getTask because it reads videoTaskDatabase, which getTask assigns
        // synchronously before starting its thread.
        setLiveData();
        return rootView;
    }

    /**
     * Reads the current tasks on a new thread and applies them on the UI thread. A non-empty list
     * makes its first item currentTaskModel, hides the empty label and, when isstartService is
     * true, starts Ffmpeg_Service. An empty list shows the label, clears the table through
     * deleteDatabase and still hands the empty list to the adapter. The UI part is skipped when
     * getActivity is null, that is when the fragment is no longer attached.
     */
    public void getTask(final boolean isstartService) {
        videoTaskDatabase = VideoTaskDatabase.getAppDatabase(getActivity());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Assigned on the worker thread before the UI runnable is posted, so that runnable
                // sees the new list.
                arrayList = videoTaskDatabase.videoTaskDao().fetchCurrentTask(1);
                try {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if (arrayList.size() > 0) {

                                    currentTaskModel = arrayList.get(0);
                                    adapter.setMudule(arrayList);

                                    txt_no_record.setVisibility(View.GONE);
                                    if (isstartService) {
                                        Ffmpeg_Service.callService(getActivity());
                                    }
                                } else {
                                    txt_no_record.setVisibility(View.VISIBLE);
                                    // Runs on its own thread; the adapter update below does not
                                    // wait for it.
                                    deleteDatabase();

                                    adapter.setMudule(arrayList);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void init() {
        fFmpeg = FFmpeg.getInstance(getActivity());
        toolbar = (Toolbar) rootView.findViewById(R.id.tool_bar);
        txt_no_record = (TextView) rootView.findViewById(R.id.txt_no_record);
        recycleview = (RecyclerView) rootView.findViewById(R.id.recycleview);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recycleview.setLayoutManager(linearLayoutManager);
        adapter = new TaskList_Adapter(getActivity());
        recycleview.setAdapter(adapter);
    }

    /**
     * Empties the task table on a background thread. Relies on videoTaskDatabase having been set
     * by getTask.
     */
    public void deleteDatabase() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                videoTaskDatabase.videoTaskDao().nukeTable();
            }
        }).start();
    }

    /**
     * Observes the same query as getTask. For status 1, only the row at position 0 is redrawn in
     * place instead of notifying the adapter.
     */
    public void setLiveData() {
        LiveData<List<TaskModel>> liveData = videoTaskDatabase.videoTaskDao().fetchCurrentTaskLive(1);
        liveData.observe(this, new Observer<List<TaskModel>>() {
            @Override
            public void onChanged(@Nullable List<TaskModel> taskModels) {
                // An empty result only redraws the adapter with the list it already holds; no list
                // is replaced here.
                if (taskModels.size() > 0) {
                    Log.e("Live data", "" + taskModels.get(0).status);
                    currentTaskModel = (taskModels.get(0));
                    // Only status 1 is handled; updates with any other status leave the screen
                    // unchanged.
                    switch (currentTaskModel.status) {
                        case 1:
                            try {
                                // The row at position 0, or null while it is scrolled out of view.
                                View convertView = linearLayoutManager.findViewByPosition(0);
                                if (convertView != null) {
                                    updateRow(currentTaskModel, convertView);
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            break;
                    }
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventFromService(EventMessage event) {
        String message = event.getNotification();
        Log.e("message", "" + message);
        getTask(false);

        switch (message) {
            // A start message shows the host's interstitial; the host must be a BaseActivity or
            // the cast throws and is not caught.
            case "start":
                ((BaseActivity) getActivity()).showInterstitial();
                break;

            case "success":
                try {
                    // The prompt is timed only while the user has not rated. The first success
                    // stores the current time as the rate date, and later successes measure from
                    // it.
                    if (!AppSetting.getisRated(getActivity())) {
                        String prefDate = AppSetting.getRateDate(getActivity());
                        if (TextUtils.isEmpty(prefDate)) {
                            String date = CommonWidget.getDate(Calendar.getInstance().getTime().getTime(), "yyyy-MM-dd'T'HH:mm:ss");
                            AppSetting.setRateDate(getActivity(), date);
                        } else {
                            Date pastDate = CommonWidget.getDateFromString(prefDate,"yyyy-MM-dd'T'HH:mm:ss");
                            Calendar thatDay = Calendar.getInstance();
                            thatDay.setTime(pastDate);
                            Calendar today = Calendar.getInstance();
                            // Whole days, truncated by integer division: a gap of 7 days 23 hours
                            // gives 7 and shows nothing, 8 days gives 8.
                            long diff = (today.getTimeInMillis() - thatDay.getTimeInMillis()) / (1000L * 60 * 60 * 24);
                            // After more than 7 days the rating is asked for and the stored date
                            // renewed. Exactly 7 keeps it.
                            if (diff > 7) {
                                RateDialogFragment.displayRateDialog(getActivity());
                                String date = CommonWidget.getDate(Calendar.getInstance().getTime().getTime(), "yyyy-MM-dd'T'HH:mm:ss");
                                AppSetting.setRateDate(getActivity(), date);
                            }
                        }

                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
            case "fail":
                try {
                    // The dialog message is the current task's duration field.
                    Log.e("Fail Reason", "" + currentTaskModel.duration);
                    CommonWidget.showAlertDialog(getActivity(), "Convert Fail", currentTaskModel.duration, false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;

            case "finish":
                try {
                    // Tab to open in Fragment_videos_converted: 0 for types video and video_sub, 1
                    // for any other type, so an audio task gives 1; a null currentTaskModel keeps
                    // 0.
                    int pagerPosition = 0;
                    // The adapter is reattached and given arrayList as it stood before this
                    // message's reload.
                    recycleview.setAdapter(adapter);
                    adapter.setMudule(arrayList);

                    // Once no task is left, the screen is replaced by the converted-videos
                    // fragment on the chosen tab; this needs a MainActivity host.
                    if (arrayList.size() == 0) {
                        if (currentTaskModel != null) {
                            if (currentTaskModel.type.equalsIgnoreCase("video_sub")) {
                                pagerPosition = 0;
                            } else if (currentTaskModel.type.equalsIgnoreCase("video")) {
                                pagerPosition = 0;
                            } else {
                                pagerPosition = 1;
                            }
                        }
                        Fragment fragment = new Fragment_videos_converted();
                        Bundle args = new Bundle();
                        args.putInt("pagerPosition", pagerPosition);
                        fragment.setArguments(args);
                        ((MainActivity) getActivity()).replaceFragment(fragment);
                    }
                    // The saved message is shown only for tasks without a sub-command.
                    if (currentTaskModel != null && TextUtils.isEmpty(currentTaskModel.subcommandString)) {
                        Snackbar.make(rootView, "Successfully saved " + currentTaskModel.VideoSourcePath, Snackbar.LENGTH_LONG).show();
                    }
                    counter++;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only between onStart and onStop, so messages posted while stopped are not
        // delivered to this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Writes a TaskModel straight into an already laid-out row view, so progress can change
     * without rebinding the adapter. It sets the output file size, then picks one of two layouts
     * from commandString.
     */
    private void updateRow(TaskModel model, View v) {
        TextView txt_progress_elapsed = (TextView) v.findViewById(R.id.txt_progress_elapsed);
        TextView txt_size = (TextView) v.findViewById(R.id.txt_size);
        TextView txt_progress = (TextView) v.findViewById(R.id.txt_progress);
        ProgressBar prg_full = (ProgressBar) v.findViewById(R.id.prg_full);
        LinearLayout linear_time_size = (LinearLayout) v.findViewById(R.id.linear_time_size);

        Log.e("adapted_progress", "" + model.progress);
        try {
            file = new File(model.VideoDestinationPath);
            fileSize = CommonWidget.formatFileSize(file.length());
            txt_size.setText("" + fileSize);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // && binds before ||, so this reads (no concat and setpts) or atempo=: a command with
        // concat and atempo= still takes this branch, while concat with setpts alone does not.
        // Here the duration text replaces the percentage, and the bar and time/size block are
        // hidden.
        if (!model.commandString.contains("concat") && model.commandString.contains("setpts") || model.commandString.contains("atempo=")) {
            Log.e("IN PTS", "PTS");
            txt_progress.setText("");
            prg_full.setProgress(0);

            txt_progress.setText("" + model.duration);
            linear_time_size.setVisibility(View.GONE);
            prg_full.setVisibility(View.GONE);
        } else {
            Log.e("IN Regular", "Regular");
            txt_progress_elapsed.setText("" + model.duration);
            // A video_sub task at progress 0 or 1 shows 50 percent, the same as the adapter's
            // bind.
            if (model.type.equalsIgnoreCase("video_sub") && model.progress <= 1) {
                txt_progress.setText("50%");
                prg_full.setProgress(50);
            } else {
                txt_progress.setText(model.progress + "%");
                prg_full.setProgress(model.progress);
            }
            txt_progress.setVisibility(View.VISIBLE);
            prg_full.setVisibility(View.VISIBLE);
        }

        // Shown in both branches.
        txt_progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
