/*
 * Runs the settings screen. It shows the saved video and audio output folders read from
 * AppSetting, and lets the user pick a new folder in a DirectoryFragment_Browse dialog whose
 * delegate saves the choice and refreshes the labels. Debuggable builds also get a switch that
 * writes the premium flag. Tapping a listened row or flipping that switch sets the static
 * isDataChanged flag. While that flag is set, back or Up restarts MainActivity in a cleared task
 * instead of only closing this screen.
 */
package lorlario.videojoiner.Setting;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorlario.videojoiner.AppSetting;
import lorlario.videojoiner.BaseActivity;
import lorlario.videojoiner.MainActivity;
import lorlario.videojoiner.R;
import lorlario.videojoiner.getdirectory.DirectoryFragment_Browse;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity implements View.OnClickListener {


    private DirectoryFragment_Browse mDirectoryFragment;

    private LinearLayout linear_theme, linear_video_output, linear_audio_output;
    private TextView txt_video_folder, txt_audio_folder, txt_app_version;
    private RelativeLayout relswitch;
    private SwitchCompat switch_premium;

    /**
     * Static, so it is shared by every instance of this screen. onCreate clears it and
     * onBackPressed reads it to choose between restarting MainActivity and a plain back.
     */
    public static boolean isDataChanged = false;
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);

        // Cleared on every open, so a change made on an earlier visit does not force a restart
        // this time.
        isDataChanged = false;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // If the layout has no toolbar view, the action bar title and Up arrow are not set up.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.settings));
        }

        init();
    }

    public void init() {

        switch_premium = (SwitchCompat) findViewById(R.id.switch_premium);
        linear_theme = (LinearLayout) findViewById(R.id.linear_theme);
        linear_video_output = (LinearLayout) findViewById(R.id.linear_video_output);
        linear_audio_output = (LinearLayout) findViewById(R.id.linear_audio_output);
        relswitch = (RelativeLayout) findViewById(R.id.relswitch);
        txt_video_folder = (TextView) findViewById(R.id.txt_video_folder);
        txt_audio_folder = (TextView) findViewById(R.id.txt_audio_folder);
        txt_app_version = (TextView) findViewById(R.id.txt_app_version);


        // onClick has no case for linear_theme, so tapping it only sets isDataChanged.
        linear_theme.setOnClickListener(this);
        linear_video_output.setOnClickListener(this);
        linear_audio_output.setOnClickListener(this);


        String versionName = "1.0";
        txt_app_version.setText("" + versionName);

        set_av_path();

        // The debuggable bit comes from the application's manifest flags. A nonzero AND with
        // FLAG_DEBUGGABLE means a debuggable build, which shows the premium switch row.
        boolean isDebuggable = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        if (isDebuggable) {
            relswitch.setVisibility(View.VISIBLE);
            // The listener is attached before setChecked below. If the stored value differs from
            // the switch's state in the layout, restoring it fires this listener, which writes the
            // same value back and sets isDataChanged.
            switch_premium.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AppSetting.setIsPremium(SettingActivity.this, isChecked);
                    isDataChanged = true;
                }
            });

            switch_premium.setChecked(AppSetting.getIsPremium(this));

        } else {
            relswitch.setVisibility(View.GONE);
        }
    }

    /**
     * Show Audio and Video Folder path
     **/
    public void set_av_path() {

        // A null path leaves that label's current text unchanged. The "" + only turns the value
        // into a String for setText.
        String video_path = AppSetting.getVideoPath(this);

        String audio_path = AppSetting.getAudioPath(this);

        if (video_path != null) {
            txt_video_folder.setText("" + video_path);
        }

        if (audio_path != null) {
            txt_audio_folder.setText("" + audio_path);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {

            // The Up arrow goes through onBackPressed, so it obeys the same isDataChanged check as
            // the back key.
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onClick(View v) {

        // Set before the switch, so any listened row counts as a change even if no folder is then
        // chosen.
        isDataChanged = true;
        switch (v.getId()) {


            case R.id.linear_video_output:
                // Each tap builds a new picker, and the field keeps only the latest one.
                mDirectoryFragment = new DirectoryFragment_Browse();
                mDirectoryFragment.setDelegate(new DirectoryFragment_Browse.DocumentSelectActivityDelegate() {
                    @Override
                    public void startDocumentSelectActivity() {

                    }

                    @Override
                    public void didSelectFiles(DirectoryFragment_Browse activity, ArrayList<String> files) {
                        // Only the first entry of the returned list is used. It is stored as the
                        // video folder, and set_av_path then reloads both labels from AppSetting.
                        Log.e("File Path", files.get(0).toString());
                        AppSetting.setVideoPath(SettingActivity.this, files.get(0).toString());
                        set_av_path();
                    }

                    @Override
                    public void updateToolBarName(String folderName) {
                        // The picker retitles this screen's toolbar with the folder being browsed.
                        // Nothing here restores the settings title afterwards.
                        toolbar.setTitle(folderName);
                    }
                });
                FragmentManager fragmentManager = getSupportFragmentManager();
                mDirectoryFragment.show(fragmentManager, "mDirectoryFragment");

                break;

            case R.id.linear_audio_output:

                // Same flow as the video row, except the chosen folder is stored with
                // setAudioPath.
                mDirectoryFragment = new DirectoryFragment_Browse();
                mDirectoryFragment.setDelegate(new DirectoryFragment_Browse.DocumentSelectActivityDelegate() {
                    @Override
                    public void startDocumentSelectActivity() {

                    }

                    @Override
                    public void didSelectFiles(DirectoryFragment_Browse activity, ArrayList<String> files) {
                        Log.e("File Path", files.get(0).toString());

                        AppSetting.setAudioPath(SettingActivity.this, files.get(0).toString());
                        set_av_path();
                    }

                    @Override
                    public void updateToolBarName(String folderName) {
                        toolbar.setTitle(folderName);
                    }
                });

                FragmentManager fragmentManageraudio = getSupportFragmentManager();
                mDirectoryFragment.show(fragmentManageraudio, "mDirectoryFragment");

                break;
        }
    }

    @Override
    public void onBackPressed() {

        if (isDataChanged) {

            // NEW_TASK together with CLEAR_TASK finishes every activity in the current task, this
            // one included, and starts MainActivity as the new root. MainActivity is therefore
            // created again after a change.
            Intent i = new Intent(SettingActivity.this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);

        } else {

            // With nothing changed, this is the normal back behaviour.
            super.onBackPressed();

        }


    }
}
