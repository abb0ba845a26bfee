package lorlario.videojoiner;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import ads.InterstitialStandIn;
import lorlario.videojoiner.Database.VideoTaskDatabase;

/**
 * Base of the app's screens. It opens the task database and reads the screen size once, on create,
 * for the fragments that lay themselves out from it.
 */
public class BaseActivity extends AppCompatActivity {

    public VideoTaskDatabase videoTaskDatabase;
    public int height, width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoTaskDatabase = VideoTaskDatabase.getAppDatabase(this);
        height = CommonWidget.getHeight(this);
        width = CommonWidget.getwidth(this);
    }

    /**
     * Shows a full-screen ad; the ad service is a plain stand-in.
     */
    public void showInterstitial() {
        InterstitialStandIn.show(this);
    }
}
