/*
 * Keeps video thumbnails in a memory-bounded LRU map keyed by file path and shows them in image
 * views. loadBitmap sets a cached bitmap directly, or puts the placeholder drawable in the view
 * when the key is missing. BitmapLoaderTask builds a mini thumbnail from the path off the UI
 * thread and stores it in the cache. mCurrentTasks records which keys are in flight between the
 * task's pre- and post-execute steps.
 */
package lorlario.videojoiner.Video_Gallary;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import lorlario.videojoiner.R;
import lorlario.videojoiner.VideoJoiner.Home.VideoFragment_Merge;

import java.util.ArrayList;

public class GalleryCache {

    /**
     * Sized by the byte estimate from sizeOf below, so the least recently used thumbnails are
     * evicted once their total passes cacheSize.
     */
    private LruCache<String, Bitmap> mBitmapCache;
    /**
     * Keys whose loader task has started but not finished; they are added in onPreExecute and
     * removed in onPostExecute, both on the UI thread.
     */
    private ArrayList<String> mCurrentTasks;
    private int mMaxWidth;


    public GalleryCache(int cacheSize, int maxWidth, int maxItems)
    {

        mMaxWidth = maxWidth;

        mBitmapCache = new LruCache<String, Bitmap>(cacheSize)
        {

            @Override
            protected int sizeOf(String key, Bitmap value)
            {
                // Counts four bytes per pixel, so a 96 by 96 thumbnail weighs 36,864 against
                // cacheSize.
                return value.getHeight() * value.getWidth() * 4;
            }
        };

        mCurrentTasks = new ArrayList<>();

    }


    private void addBitmapToCache(String key, Bitmap bitmap) {

        // An existing entry for the key is kept rather than replaced with a second bitmap.
        if (getBitmapFromCache(key) == null) {
            mBitmapCache.put(key, bitmap);
        }
    }


    private Bitmap getBitmapFromCache(String key) {
        return mBitmapCache.get(key);
    }


    public void clear()
    {
        // remove all elements from the cache
        mBitmapCache.evictAll();
    }

    public void loadBitmap( Fragment fragment, String key, ImageView imageView, boolean callback )
    {
        // bitmap will be null if no longer in memory
        Bitmap bitmap = getBitmapFromCache(key);

        if (bitmap != null) {
            // We have an image to set
            imageView.setImageBitmap(bitmap);
        } else {

            // Set it to the default image, so old images are overwritten
            imageView.setImageResource(R.drawable.videothumb_asset);

            if ((!callback) && (!mCurrentTasks.contains(key)) && (fragment instanceof VideoFragment_Merge))
            {

            }
        }


    }

    private class BitmapLoaderTask extends AsyncTask<Void, Void, Bitmap>
    {

        private String mImageKey;

        public BitmapLoaderTask(String imageKey) {
            mImageKey = imageKey;
        }

        // do this in a background task, to keep the UI snappy
        @Override
        protected Bitmap doInBackground(Void[] params) {

            Bitmap bitmap = null;

            try {

                // The key serves as the video file path; a null result, when no frame can be made,
                // is returned without caching.
                bitmap = ThumbnailUtils.createVideoThumbnail(mImageKey, MediaStore.Video.Thumbnails.MINI_KIND);
                if( bitmap != null ) {
                    addBitmapToCache(mImageKey, bitmap);
                }

            }
            catch ( Exception e ) {

                if ( e != null ) {
                    e.printStackTrace();
                }
            }

            return bitmap;
        }

        // this will be executed on the GUI thread after the doInBackground is finished
        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            // Runs whether or not a bitmap was made, so a key that failed can be requested again.
            mCurrentTasks.remove(mImageKey);
        }

        @Override
        protected void onPreExecute() {
            mCurrentTasks.add(mImageKey);
        }

    }



}
