/*
 * Hosts the app's main screen: a content panel that shows either the merge screen or the task
 * list, and a side menu that is revealed by dragging or tapping. Startup on API 23+ first waits
 * for storage permission. It then loads the FFmpeg binary once, with success remembered in
 * AppSetting, makes sure the video and audio output folders exist, and calls init to build the
 * toolbar, the drawer list and the first fragment. The menu's state is issliderOpen plus the x and
 * scale of rlhome, rlswipeleft and rlsidemenu, which openSliderMenu, closeSliderMenu and the touch
 * listener all set. Back presses on the merge screen are routed through mergeFragment's crop card
 * and pager before the activity closes, and the premium dialog's buttons are answered here too.
 */
package lorlario.videojoiner;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import lorlario.videoconvertor.lib.FFmpeg;
import lorlario.videoconvertor.lib.LoadBinaryResponseHandler;
import lorlario.videoconvertor.lib.exceptions.FFmpegNotSupportedException;
import lorlario.videojoiner.Global.PremiumDialogFragment;
import lorlario.videojoiner.Permission.EasyPermissions;
import lorlario.videojoiner.VideoJoiner.Home.MergeFragment;
import lorlario.videojoiner.databinding.ActivityMainBinding;

import billing.BillingStandIn;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements PremiumDialogFragment.DialogButtonListener {

    /**
     * Generated binding for activity_main; the slider code and onBackPressed reach every view
     * through it.
     */
    public ActivityMainBinding mBinding;
    DrawerAdapter drawerAdapter;
    private FFmpeg ffmpeg;
    /**
     * Which screen the content panel shows: 0 is the merge screen and 1 the task list;
     * onBackPressed branches on it.
     */
    public int navigatePosition=0;
    public MergeFragment mergeFragment;
    private static final String PREMIUM_PRODUCT_ID = "premium";
    private static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Drawer position last acted on, so tapping the entry already on screen only closes the menu.
     */
    int previousPosition=0;
    int height,width;
    /**
     * Offset between rlhome's x and the finger's raw x, captured on touch down so a drag moves the
     * panel by the finger's travel instead of jumping its left edge to the finger.
     */
    float dX, dY;
    /**
     * Slide length in milliseconds for drawer taps and the cross button; swipe releases use 300
     * instead.
     */
    int durationanimation=500;
    /**
     * True while the side menu counts as open; the cross button toggles on it.
     */
    public boolean issliderOpen=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Screen size is read before setInitialxPosition, which needs the width to park the menu
        // off screen.
        mBinding=DataBindingUtil.setContentView(MainActivity.this,R.layout.activity_main);
        height= CommonWidget.getHeight(this);
        width= CommonWidget.getwidth(this);
        setInitialxPosition();
        // From API 23 storage access is a runtime grant, so setup waits for the callback; older
        // versions have it from install and set up at once.
        if (Build.VERSION.SDK_INT >= 23)
        {
            EasyPermissions.requestPermissions(MainActivity.this, new EasyPermissions.PermissionCallbacks() {
                @Override
                public void onPermissionsGranted(int requestCode, List<String> perms) {
                    if (!AppSetting.getIsBinnaryLoaded(MainActivity.this)) {
                        loadFFMpegBinary();
                    }
                    // Same order as the pre-23 branch: mergeFragment must exist before init, which
                    // may place it in the container.
                    CreateFilePath();
                    mergeFragment=new MergeFragment();
                    init();
                }

                @Override
                public void onPermissionsDenied(int requestCode, List<String> perms) {
                    // Without the grant no setup runs, so the activity just closes.
                    MainActivity.this.finish();
                }

                @Override
                public void onPermissionsPermanentlyDeclined(int requestCode, List<String> perms) {
                    Toast.makeText(MainActivity.this, "Please give us permission from Permission on settings", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Points the intent at this app's own details page in system settings, where
                    // storage can be granted by hand.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    // Setup waits for the permission, so this screen closes too; the next launch
                    // asks again.
                    MainActivity.this.finish();
                }
            }, "", 100, "android.permission-group.STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        else
        {
            if (!AppSetting.getIsBinnaryLoaded(MainActivity.this)) {
                loadFFMpegBinary();
            }
            CreateFilePath();
            mergeFragment=new MergeFragment();
            init();
        }
    }

    private void initToolbar() {
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions needs the result forwarded here to call back the PermissionCallbacks
        // passed in onCreate.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Loads the FFmpeg binary and records the outcome in AppSetting, so launches after a success
     * skip this. An unsupported device is reported either at once through the exception or later
     * through onFailure, both with the same alert.
     */
    private void loadFFMpegBinary() {
        ffmpeg=FFmpeg.getInstance(getApplicationContext());
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    AppSetting.setIsBinnaryLoaded(MainActivity.this,true);
                    Log.e("FFMpeg","FFMpeg Load onSuccess");
                }

                @Override
                public void onFailure() {
                    AppSetting.setIsBinnaryLoaded(MainActivity.this,false);
                    CommonWidget.showAlertDialog(MainActivity.this,"Alert","Device Not Supported",true);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    Log.e("FFMpeg","FFMpeg Load Finished");
                }
            });
        } catch (FFmpegNotSupportedException e) {
            CommonWidget.showAlertDialog(MainActivity.this,"Alert","Device Not Supported",true);
        }
    }
    /**
     * commitAllowingStateLoss lets the swap run even after the activity's state was saved, as when
     * a permission callback arrives late, instead of throwing; such a change can be lost if the
     * activity is recreated.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }
    /**
     * Parks the side menu a third of the screen to the left; with width 1080 it sits at x = -360,
     * the same spot closeSliderMenu returns it to.
     */
    public void setInitialxPosition() {
        int sidemenux=width/3;
        mBinding.rlsidemenu.setX(-sidemenux);
    }
    public void init() {
        initToolbar();
        // A caller can open straight onto a screen by passing navigatePosition; 1 opens the task
        // list and any other value the merge screen.
        if (getIntent().getExtras() != null) {
            navigatePosition = getIntent().getIntExtra("navigatePosition", 0);
        }
        drawerAdapter = new DrawerAdapter(MainActivity.this);
        ArrayList<DrawerModel> drawerModels=new ArrayList<>();
        DrawerModel drawerModel_1=new DrawerModel();
        drawerModel_1.image=R.drawable.ic_data_usage_black_24dp;
        drawerModel_1.text="Home";
        DrawerModel drawerModel_2=new DrawerModel();
        drawerModel_2.image=R.drawable.ic_mail_black_48dp;
        drawerModel_2.text="Bookings";
        DrawerModel drawerModel_3=new DrawerModel();
        drawerModel_3.image=R.drawable.ic_settings_black_24dp;
        drawerModel_3.text="Settings";
        DrawerModel drawerModel_4=new DrawerModel();
        drawerModel_4.image=R.drawable.ic_stars_black_48dp;
        drawerModel_4.text="Reports";
        DrawerModel drawerModel_5=new DrawerModel();
        drawerModel_5.image=R.drawable.ic_share_black_48dp;
        drawerModel_5.text="Share";
        drawerModels.add(drawerModel_1);
        drawerModels.add(drawerModel_2);
        drawerModels.add(drawerModel_3);
        drawerModels.add(drawerModel_4);
        drawerModels.add(drawerModel_5);
        mBinding.recycleview.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        mBinding.recycleview.setAdapter(drawerAdapter);
        // Five entries are listed, but only positions 0 and 1 switch screens below; tapping the
        // others just closes the menu.
        drawerAdapter.setModuleList(drawerModels);
        if(navigatePosition==1)
        {
            replaceFragment(new TaskFragment());
            mBinding.txtcompress.setText(getString(R.string.converting));
        }else {
            replaceFragment(mergeFragment);
        }
        // Synced with the starting screen so a tap on its own entry does nothing but close the
        // menu.
        previousPosition=navigatePosition;
        drawerAdapter.setOnItemClickListener(new DrawerAdapter.OnItemClickListenerActive() {
            @Override
            public void onItemClickActive(View view, int position) {
                closeSliderMenu(durationanimation);
                if(previousPosition!=position) {
                    switch (position) {
                        case 0:
                            navigatePosition = position;
                            // A fresh MergeFragment each time, stored in the field so
                            // onBackPressed talks to the one on screen.
                            mergeFragment = new MergeFragment();
                            replaceFragment(mergeFragment);
                            mBinding.txtcompress.setText(getString(R.string.home));
                            break;
                        case 1:
                            navigatePosition = position;
                            replaceFragment(new TaskFragment());
                            mBinding.txtcompress.setText(getString(R.string.converting));
                            break;
                        default:
                            break;
                    }
                    previousPosition=position;
                }
            }
        });
        mBinding.imgcross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cross button toggles on the flag, so a menu left half-dragged with the flag
                // set is closed by the next tap.
                if(issliderOpen)
                closeSliderMenu(durationanimation);
                else openSliderMenu(durationanimation);
            }
        });
        initializeSwipeGesture();
    }

    public void initializeSwipeGesture()
    {
        // Dragging the home panel to the right shrinks it and reveals the side menu
        mBinding.rlswipeleft.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Thresholds for width 1080: ratio30percent 324, ratiox 756 (the fully open x) and
                // ratiopercent 378 (the snap-open point). The maths is integer, so results round
                // down.
                int ratio30percent=(width * 30 / 100);
                int ratiopercent=(width * 35 / 100);
                int ratiox=width-ratio30percent;
                int _xDelta=(int) event.getRawX();
                int _yDelta=(int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Captured once per gesture; every later event adds it back to the raw x.
                        dX=(mBinding.rlhome.getX()-event.getRawX());
                        dY=mBinding.rlhome.getY()-event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // On release at or past ratiox only the flag is set, and the panels stay
                        // where the last move left them. From ratiopercent up to ratiox the menu
                        // snaps open in 300 ms, and below that it snaps shut. With width 1080, a
                        // release at 500 opens and one at 300 closes.
                        float xmoveValue=event.getRawX() + dX;
                        if(xmoveValue>=ratiox)
                        {
                            issliderOpen=true;
                        }

                        else if(xmoveValue>=ratiopercent)
                        {
                            openSliderMenu(300);
                        }
                        else {
                            closeSliderMenu(300);
                        }
                        break;
                        case MotionEvent.ACTION_MOVE:
                            float xmoveValue_1=event.getRawX() + dX;
                            Log.e("xmoveValue",""+xmoveValue_1);
                            // Follows the finger only strictly between 0 and ratiox, so the panel
                            // never goes past the left edge or beyond the open position.
                            if(!(xmoveValue_1>=ratiox) && !(xmoveValue_1<=0)) {
                                // The panel shrinks linearly toward 70% at full width: at x 540 of
                                // 1080 this is 540/1080 = 0.5, times 0.3 = 0.15, giving scale 0.85
                                // on both axes.
                                float scalx = xmoveValue_1 / width;
                                Log.e("scalx", "before" + scalx);
                                scalx = scalx * 0.3f;
                                scalx = 1 - scalx;
                                Log.e("scalx", "" + scalx);
                                float scaly = scalx;
                                Log.e("scaly", "" + scaly);
                                mBinding.rlhome.animate()
                                        .x(xmoveValue_1)
                                        .scaleX(scalx)
                                        .scaleY(scaly)
                                        .setDuration(0)
                                        .start();
                                // The swipe strip travels with the panel and is scaled only in
                                // height.
                                mBinding.rlswipeleft.animate()
                                        .x(xmoveValue_1)
                                        .scaleY(scaly)
                                        .setDuration(0)
                                        .start();
                                int sidemenux = width / 3;
                                // The menu slides at 30% of the panel's pace: at x 540 it moves
                                // from -360 to -360 + 162 = -198.
                                mBinding.rlsidemenu.animate()
                                .x((-sidemenux) + ((30 * xmoveValue_1)/100))
                                .setDuration(0)
                                .start();
                            }
                                break;
                    default:
                        break;
                }
                // Every event is consumed, including the down, so the strip keeps receiving the
                // move and up events of the drag it started.
                return true;
            }
        });
    }

    /**
     * Animates to the open layout: with width 1080 the panel goes to x 756 scaled 0.9 by 0.8, and
     * the menu goes to -108. The flag is set at once, before the animation ends.
     */
    public void openSliderMenu(int duration)
    {
        issliderOpen=true;
        int ratiox=width-(width * 30 / 100);
        int ratiox_left=(width * 10 / 100);
        mBinding.rlhome.animate().x(ratiox).scaleX(0.9f).scaleY(0.8f).setDuration(duration);
        mBinding.rlswipeleft.animate().x(ratiox).scaleY(0.8f).setDuration(duration);
        mBinding.rlsidemenu.animate().x(-ratiox_left).setDuration(duration);
    }
    /**
     * Returns all three views to the rest layout set by setInitialxPosition: the panel at 0 and
     * full size, the menu at minus a third of the width.
     */
    public void closeSliderMenu(int duration)
    {
        issliderOpen=false;
        int sidemenux=width/3;
        mBinding.rlhome.animate().x(0).scaleX(1).scaleY(1).setDuration(duration);
        mBinding.rlswipeleft.animate().x(0).scaleY(1).setDuration(duration);
        mBinding.rlsidemenu.animate().x(-sidemenux).setDuration(duration);
    }
    /**
     * Makes sure the video and audio output folders exist and stores their paths. An empty stored
     * path falls back to VideoJoinerVideo or VideoJoinerAudio under DCIM, and a stored folder that
     * was removed is recreated. Both paths are written back, so after the first run the stored
     * values are non-empty.
     */
    public void CreateFilePath()
    {
        String filePathVideo=AppSetting.getVideoPath(MainActivity.this);
        String filePathAudio=AppSetting.getAudioPath(MainActivity.this);
        if (filePathVideo.isEmpty())
        {
            String m_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            File file = new File(m_path + File.separator + "VideoJoinerVideo/");
            boolean isdirVideo = true;
            if (!file.exists()) {
                isdirVideo = file.mkdirs();
            }
            filePathVideo = file.getPath();
        }else
        {
            File file_pref_v = new File("" + filePathVideo);
            boolean isdirVideo = true;
            if (!file_pref_v.exists()) {
                isdirVideo = file_pref_v.mkdirs();
            }
        }
        if (filePathAudio.isEmpty())
        {
            String m_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            File file = new File(m_path + File.separator + "VideoJoinerAudio/");
            boolean isdirAudio = true;
            if (!file.exists()) {
                isdirAudio = file.mkdirs();
            }
            filePathAudio = file.getPath();
        }
        else
        {
            File file_pref_a = new File("" + filePathAudio);
            boolean isdirAudio = true;
            if (!file_pref_a.exists()) {
                isdirAudio = file_pref_a.mkdirs();
            }
        }

        AppSetting.setVideoPath(MainActivity.this,filePathVideo);
        AppSetting.setAudioPath(MainActivity.this,filePathAudio);

    }

    /**
     * Offers premium, which lifts the five-video limit of the merge screen.
     */
    public void callPremiumDialog() {
        PremiumDialogFragment.displayPremiumBenefits(this, R.string.premium_title, R.string.premium_message,
                0, 0, getString(R.string.premium_price));
    }

    @Override
    public void onPositiveButtonClicked() {
        // The purchase goes through the store's billing; only a paid answer turns premium on.
        if (BillingStandIn.purchase(this, PREMIUM_PRODUCT_ID)) {
            AppSetting.setIsPremium(this, true);
        } else {
            Toast.makeText(this, getString(R.string.premium_not_purchased), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNegativeButtonClicked() {
        // The dialog closes itself; nothing changes.
    }

    /**
     * On the merge screen, back first deals with an open crop card, then steps the pager back one
     * page, and leaves the activity only from page 0; other screens close at once.
     */
    @Override
    public void onBackPressed() {
        if (navigatePosition == 0) {
            if (mergeFragment.mBinding.cardCrop.getVisibility() == View.VISIBLE)
            {
                // The first listener only dismisses the dialog and leaves the card as it is; the
                // second also calls animateDimed(false) on the merge screen.
                CommonWidget.showAlertDialog(MainActivity.this, getString(R.string.labl_crop), getString(R.string.labl_crop_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mergeFragment.animateDimed(false);
                    }
                });
            }else if (mergeFragment.mBinding.viewpager.getCurrentItem() == 0)
            {
                super.onBackPressed();
            } else {
                mergeFragment.mBinding.viewpager.setCurrentItem(mergeFragment.mBinding.viewpager.getCurrentItem() - 1);
            }
        } else {
            super.onBackPressed();
        }
    }
}
