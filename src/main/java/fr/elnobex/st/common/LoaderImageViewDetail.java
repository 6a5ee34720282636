/*
 * Shows a remote image in a centered layout that holds an indeterminate spinner and an ImageView.
 * setImageDrawable and setDrawable each hide the image, show the spinner and fetch on a new
 * thread. The worker stores the result in the shared mDrawable field and posts COMPLETE or FAILED
 * to imageLoadedHandler, which runs on the thread that built the view and swaps the spinner for
 * the image. setDrawable also keeps decoded bitmaps in cacheObj under soft references keyed by the
 * raw URL, so a bitmap is reused until the garbage collector clears it.
 */
package fr.elnobex.st.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView.ScaleType;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import fr.elnobex.st.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

public class LoaderImageViewDetail extends LinearLayout {
    Resources res = getResources();
    public ImageManager imageObj = new ImageManager();
    /**
     * Read and filled only by setDrawable, with SoftReference<Bitmap> values keyed by the
     * unencoded URL.
     */
    public SoftImageCache cacheObj = new SoftImageCache();
    /**
     * Each load resets this to null; the worker thread assigns it before sending COMPLETE, and the
     * handler reads it.
     */
    private Drawable mDrawable = null;
    private ProgressBar mSpinner;
    private ImageView mImage;
    private Context mContext;

    private static final int COMPLETE = 0;
    private static final int FAILED   = 1;

    /**
     * Built without an explicit Looper, so messages run on the thread that constructed the view,
     * where touching the child views is allowed.
     */
    private final Handler imageLoadedHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.i("LoadImageView","Handler appel\ufffd");
            switch (msg.what) {
                case COMPLETE:
                    Log.i("LoadImageView","COMPLETE");
                    // Shows the fetched drawable full size and hides the spinner.
                    mImage.setImageDrawable(mDrawable);
                    mImage.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
                    mImage.setVisibility(View.VISIBLE);
                    mSpinner.setVisibility(View.GONE);
                    break;

                // Only logs, so the spinner stays visible and the image stays hidden as the load
                // call left them.
                case FAILED:
                    Log.i("LoadImageView","FAILED");
                    break;

                // Reached for any what other than 0 or 1, which neither loader here sends; it
                // shows the launcher icon fit-centered instead.
                default:
                    Log.i("LoadImageView","Default "+msg);
                    mDrawable= res.getDrawable(R.drawable.ic_launcher);
                    mImage.setImageDrawable(mDrawable);
                    mImage.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
                    mImage.setScaleType(ScaleType.FIT_CENTER);
                    mImage.setVisibility(View.VISIBLE);
                    mSpinner.setVisibility(View.GONE);
            }
            return true;
        }
    });

    public LoaderImageViewDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both branches run the same setup, so the image attribute changes nothing here; attrs is
        // dereferenced, so it must not be null.
        if (attrs.getAttributeValue(null, "image") != null){
            instantiate(context);
        } else {
            instantiate(context);
        }
    }

    public LoaderImageViewDetail(Context context) {
        super(context);
        instantiate(context);
    }


    private void instantiate(Context context) {
        mContext = context;

        this.setGravity(Gravity.CENTER);
        mImage = new ImageView(mContext);
        mImage.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        mImage.setScaleType(ScaleType.FIT_CENTER);
        mSpinner = new ProgressBar(mContext);
        mSpinner.setIndeterminate(true);

        // The spinner is added first, so it comes before the image in the row while both are
        // visible.
        this.addView(mSpinner);
        this.addView(mImage);
    }

    /**
     * A null argument leaves the matching current setting unchanged.
     */
    public void setLayout(LinearLayout.LayoutParams params, ScaleType type){
        if(params!=null)
            mImage.setLayoutParams(params);
        if(type!=null)
            mImage.setScaleType(type);
    }

    public void fitCenter(){
        // CENTER_CROP fills the view keeping the aspect ratio and cuts off whatever overflows.
        mImage.setScaleType(ScaleType.CENTER_CROP);
    }

    public void cinemaChange(){
        mImage.setScaleType(ScaleType.FIT_CENTER);
    }

    public void change(){
        mImage.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        mImage.setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Loads without the cache, through Drawable.createFromStream on an encoded URL; a new thread
     * is started on every call.
     */
    public void setImageDrawable(final String imageURL) {

        mDrawable = null;
        mSpinner.setVisibility(View.VISIBLE);
        mImage.setVisibility(View.GONE);

        new Thread() {
            @Override
            public void run() {
                try {
                    mDrawable = getDrawableFromUrl(UrlUtilities.UrlEncode(imageURL));

                    imageLoadedHandler.sendEmptyMessage(COMPLETE);
                } catch (MalformedURLException e) {
                    imageLoadedHandler.sendEmptyMessage(FAILED);
                } catch (IOException e) {
                    imageLoadedHandler.sendEmptyMessage(FAILED);
                }    catch (OutOfMemoryError e) {
                    imageLoadedHandler.sendEmptyMessage(FAILED);
                } catch (Exception e) {
                    //Problem image throw exception
                    imageLoadedHandler.sendEmptyMessage(FAILED);
                } finally {
                    // Runs after success as well as failure.
                    Log.i("ERROR IMAGE FETCH", UrlUtilities.UrlEncode(imageURL));
                }
            }
        }.start();
    }

    /**
     * Cached loader: reuses a soft-referenced bitmap for the same URL string, otherwise downloads,
     * decodes and stores it.
     */
    public void setDrawable(final String imageURL) throws URISyntaxException {

        Log.i("setImageDrawable",imageURL);
        mDrawable = null;
        mSpinner.setVisibility(View.VISIBLE);
        mImage.setVisibility(View.GONE);

        new Thread() {

            @Override
            public void run() {
                try {

                    // The entry can exist while its referent was cleared by the collector; the
                    // inner check then refetches and replaces the entry.
                    if(cacheObj.mSoftImageCache.get(imageURL)!=null){
                        Log.i("GetFrom","SR");
                        Bitmap tmp = cacheObj.mSoftImageCache.get(imageURL).get();
                        if (tmp!=null){
                        BitmapDrawable d = new BitmapDrawable(tmp);
                            mDrawable= d;
                        } else {
                            Log.i("GetFrom","URL");
                            // Uses the raw URL, not the encoded form that setImageDrawable uses.
                            mDrawable = new BitmapDrawable(getBitmapFromURL(imageURL));
                            cacheObj.mSoftImageCache.put(imageURL,new SoftReference<Bitmap>(((BitmapDrawable)mDrawable).getBitmap()));
                        }
                    } else {
                        Log.i("GetFrom","URL");
                        mDrawable = new BitmapDrawable(getBitmapFromURL(imageURL));
                        cacheObj.mSoftImageCache.put(imageURL,new SoftReference<Bitmap>(((BitmapDrawable)mDrawable).getBitmap()));
                    }

                    imageLoadedHandler.sendEmptyMessage(COMPLETE);
                }    catch (OutOfMemoryError e) {
                    imageLoadedHandler.sendEmptyMessage(FAILED);

                } catch (Exception e) {
                    //Problem image throw exception
                    imageLoadedHandler.sendEmptyMessage(FAILED);
                }
            }
        }.start();
    }



	/**
	 * Reads the whole response into a byte array before decoding; returns null when an IOException
	 * occurs, and decodeByteArray itself returns null for bytes it cannot decode.
	 */
	public static Bitmap getBitmapFromURL(String urlString) {
		InputStream is = null;
		BufferedOutputStream os = null;
		byte[] byteArray = null;

		try {
			URL url = new URL(urlString);

			is = new BufferedInputStream(url.openStream(), IO_BUFFER_SIZE);

			ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
			os = new BufferedOutputStream(dataStream, IO_BUFFER_SIZE);
			copy(is, os);

			// Without this flush, bytes still held in os's buffer would be missing from byteArray.
			os.flush();

			byteArray = dataStream.toByteArray();

            Bitmap bitmap;
            BitmapFactory.Options options = new BitmapFactory.Options();
            bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
            return bitmap;
		} catch (IOException e) {
			Log.e("Image", "Could not load Bitmap from: " + urlString);
		} finally {
			try {
				if (is != null)
					is.close();
				if (os != null)
					os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;

	}
	/**
	 * 20 × 1024 = 20480 bytes, used for both stream buffers and the copy chunk.
	 */
	private static final int IO_BUFFER_SIZE = 20 * 1024;
	
	
	/**
	 * Copies until read returns -1 and returns the byte count; for a 50000-byte body it writes
	 * chunks of at most 20480 bytes and returns 50000. Neither stream is closed here.
	 */
	public static int copy(InputStream in, OutputStream out) throws IOException {

		byte[] b = new byte[IO_BUFFER_SIZE];

		int read, tot = 0;

		while ((read = in.read(b)) != -1) {

			out.write(b, 0, read);

			tot += read;

		}

		return tot;

	}
    
    public void hideSpinner(){
        mSpinner.setVisibility(View.GONE);
    }

    /**
     * Casts what URL.getContent returns to an InputStream and decodes it with
     * Drawable.createFromStream; the stream is closed even when decoding throws.
     */
    private static Drawable getDrawableFromUrl(String url) throws IOException,
            MalformedURLException,OutOfMemoryError, Exception {
        java.io.InputStream in = (java.io.InputStream) new java.net.URL(url).getContent();
        try {
            return Drawable.createFromStream(in, "name");
        } finally {
            in.close();
        }
    }

}
