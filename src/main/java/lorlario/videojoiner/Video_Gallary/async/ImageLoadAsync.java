/*
 * Shows an image file in an ImageView with Glide. The background step returns its first string
 * argument unchanged. onPostExecute then builds a File from that path and loads it center-cropped,
 * with a bundled thumbnail drawable shown while loading and on error.
 */
package lorlario.videojoiner.Video_Gallary.async;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import lorlario.videojoiner.R;

import java.io.File;

public  class ImageLoadAsync extends MediaAsync<String, String, String> {
    private ImageView mImageView;
    private Context mContext;
    private int mWidth;
    private boolean type;

    public ImageLoadAsync(Context context, ImageView imageView,int widht,boolean Type) {
        mImageView = imageView;
        mContext = context;
        mWidth=widht;
        type=Type;
    }

    @Override
    protected String doInBackground(String... p) {
        // Only the first argument is read. A call with no arguments throws
        // ArrayIndexOutOfBoundsException, and a null first element throws NullPointerException.
        return p[0].toString();
    }

    @Override
    protected void onPostExecute(final String result) {

        if(type){

            try {
                // Any exception raised while building or starting the request is printed and
                // dropped, which leaves the view unchanged.
                Glide.with(mContext)
                        .load(new File(result))
                        .error(R.drawable.videothumb_asset)
                        .placeholder(R.drawable.videothumb_asset)
                        .centerCrop()
                        .into(mImageView);
               
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else{
            try {
                Glide.with(mContext)
                        .load(new File(result))
                        .error(R.drawable.videothumb_asset)
                        .placeholder(R.drawable.videothumb_asset)
                        .centerCrop()
                        .into(mImageView);
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

   
}
