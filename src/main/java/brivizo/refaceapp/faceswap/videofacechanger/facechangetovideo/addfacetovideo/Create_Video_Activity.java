/*
 * Turns a chosen video into an edited one. onCreate reads the video's frame rate, starts the audio
 * and frame tasks, configures the shared image loader and wires up the play, back and create
 * buttons. The frames listed in imagePaths are then handled one at a time by a chain of three
 * tasks: DetectFacesTask finds a face, DrawFacesTask draws the overlay image over it, and
 * SaveFramesTask writes the result as a JPEG and, in its onPostExecute, starts the next
 * DetectFacesTask. The tasks pass their work along through activity fields (sourceBitmap, frame
 * size, faces, faceCount, drawnBitmap) and the savedCount index, so they must run strictly in that
 * order. The static stopRequested flag, set by back and cleared on resume, is checked at every
 * step to break the chain, and once every frame is saved the create button is clicked to build the
 * video at the detected frame rate.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdLoader;
import app.ads.NativeBannerAdLoader;
import app.task.CreateVideoTask;
import app.task.ExtractAudioTask;
import app.task.VideoToImagesTask;
import app.PlaybackCompletionListener;
import app.PlaybackTicker;
import app.SharedState;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.FaceDetector;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;

import d.d.b.a.h.a.lu2;
import d.f.a.b.g;
import d.f.a.b.m;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class Create_Video_Activity
        extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance of this screen. Each task checks it before doing
     * its work, and each onPostExecute checks it before starting the next task, which is how back
     * halts the chain.
     */
    public static boolean stopRequested;
    /**
     * Set in onPause and cleared in onResume; no other code in this class reads it.
     */
    public static boolean paused;
    public ImageView previewImage;
    public int frameHeight;
    public d.f.a.b.d_2 imageLoader;
    public int frameWidth;
    public Bitmap sourceBitmap;
    /**
     * Holds the eye distance of the last face drawn, which sets the overlay size in DrawFacesTask.
     */
    public float eyesDistance;
    public FaceDetector.Face[] faces;
    public FaceDetector faceDetector;
    public Bitmap faceOverlay;
    public int faceCount;
    public ImageView playButton;
    public MediaPlayer mediaPlayer;
    /**
     * Preview playback position. It is 0 when playback starts, and resetPreview sets it to
     * imagePaths.size(), one past the last valid index.
     */
    public int frameIndex;
    public SeekBar seekBar;
    public SaveFramesTask saveTask;
    /**
     * Counts the frames saved so far and is also the index of the next frame to process. It picks
     * the next path from imagePaths and drives the progress percentage.
     */
    public int savedCount;
    public TextView titleText;
    public TextView statusText;
    public TextView descriptionText;
    public TextView percentText;
    public int screenWidth;
    public ImageView backButton;
    public ImageView createButton;
    public Bitmap drawnBitmap;
    public DrawFacesTask drawTask;
    public String outputDir;
    public Typeface boldFont;
    public Typeface lightFont;
    /**
     * Frames per second used both for the preview tick delay and as the argument to
     * CreateVideoTask. It stays at 15 when no video track reports a rate.
     */
    public int frameRate;
    public DetectFacesTask detectTask;
    public Handler uiHandler = new Handler();
    public File[] frameFiles = null;

    /**
     * The faces array and the FaceDetector are both sized from this value, so at most one face per
     * frame receives the overlay.
     */
    public int maxFaces = 1;

    /**
     * Frame paths in processing order. Index 0 is the frame shown by resetPreview and after
     * completion, and each saved frame keeps the file name of its path here.
     */
    public ArrayList<String> imagePaths = new ArrayList();

    @Override
    public void onBackPressed() {
        // The flag is set before the cancels so that any step of the chain still running sees it
        // and starts no further task. The press is handed to NativeAdLoader rather than to the
        // superclass.
        stopRequested = true;
        if (this.detectTask != null) {
            this.detectTask.cancel(true);
        }
        if (this.drawTask != null) {
            this.drawTask.cancel(true);
        }
        if (this.saveTask != null) {
            this.saveTask.cancel(true);
        }
        NativeAdLoader.handleBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_video);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        new InterstitialAdManager(this);
        new NativeAdLoader(this, (ViewGroup) findViewById(R.id.video_admob_native));
        new NativeBannerAdLoader(this, (NativeAdLayout) findViewById(R.id.video_native_banner));
        MediaExtractor extractor = new MediaExtractor();
        // Starts at 15 and is overwritten by each video track that reports a frame rate, so with
        // several such tracks the last one wins. A failure to read the file keeps the current
        // value, and the extractor is released in every case.
        this.frameRate = 15;
        try {
            extractor.setDataSource(SharedState.videoPath);
            int numTracks = extractor.getTrackCount();
            for (int i = 0; i < numTracks; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString("mime");
                if ((mime.startsWith("video/")) && (format.containsKey("frame-rate"))) {
                    this.frameRate = format.getInteger("frame-rate");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            extractor.release();
        }
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The app's folder on external storage.
        this.outputDir = (Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_folder_name));
        this.imageLoader = d.f.a.b.d_2.b();
        // The loader configuration is built by first setting the display options, then filling
        // each builder slot that is still null with a default, and finally constructing the
        // configuration from the builder.
        d.f.a.b.e_2.b_2 configBuilder = new d.f.a.b.e_2.b_2(this);
        d.f.a.b.c_2.b_2 bc = new d.f.a.b.c_2.b_2();
        bc.h = true;
        bc.i = true;
        bc.g = true;
        configBuilder.l = bc.a();
        if (configBuilder.b == null) {
            configBuilder.b = lu2.h(3, 3, 1);
        } else {
            configBuilder.d = true;
        }
        if (configBuilder.c == null) {
            configBuilder.c = lu2.h(3, 3, 1);
        } else {
            configBuilder.e = true;
        }
        if (configBuilder.h == null) {
            if (configBuilder.i == null) {
                configBuilder.i = new d.f.a.a.a.c.a_2();
            }
            Context context = configBuilder.a;
            d.f.a.a.a.c.a_2 fileNameGenerator = configBuilder.i;
            File reserveCacheDir = lu2.p(context, false);
            File individualCacheDir = new File(reserveCacheDir, "uil-images");
            File cacheDir;
            // The disk cache goes in a uil-images subfolder of the reserve directory when that
            // folder exists or can be created; otherwise it goes in the reserve directory itself.
            if ((individualCacheDir.exists()) || (individualCacheDir.mkdir())) {
                cacheDir = individualCacheDir;
            } else {
                cacheDir = reserveCacheDir;
            }
            File primaryCacheDir = lu2.p(context, true);
            configBuilder.h = new d.f.a.a.a.b.b_2(primaryCacheDir, cacheDir, fileNameGenerator);
        }
        if (configBuilder.g == null) {
            Context context = configBuilder.a;
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClass = manager.getMemoryClass();
            // Apps with a large heap get their cache sized from the large memory class
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                memoryClass = manager.getLargeMemoryClass();
            }
            // One eighth of the memory class, with megabytes converted to bytes. For example, a
            // memory class of 256 gives 256 * 1048576 / 8 = 33554432.
            int memoryCacheSize = memoryClass * 1048576 / 8;
            configBuilder.g = new d.f.a.a.b.b.a_2(memoryCacheSize);
        }
        if (configBuilder.j == null) {
            configBuilder.j = new d.f.a.b.q.a_2(configBuilder.a);
        }
        if (configBuilder.k == null) {
            configBuilder.k = new d.f.a.b.o.a_2(false);
        }
        if (configBuilder.l == null) {
            configBuilder.l = new d.f.a.b.c_2.b_2().a();
        }
        d.f.a.b.e_2 configuration = new d.f.a.b.e_2(configBuilder, null);

        d.f.a.b.d_2 imageLoader = this.imageLoader;
        // The lock on the shared loader ensures only the first configuration takes effect. A later
        // onCreate, such as a second instance of this screen, reaches the warning branch and keeps
        // the earlier configuration.
        synchronized (imageLoader) {
            if (imageLoader.c == null) {
                d.f.a.c.c_2.a("Initialize ImageLoader with configuration");
                imageLoader.d = new g(configuration);
                imageLoader.c = configuration;
            } else {
                d.f.a.c.c_2.c(5, null, "Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.");
            }
        }
        new ExtractAudioTask(this, SharedState.videoPath).execute(new Void[0]);

        new VideoToImagesTask(this, SharedState.videoPath).execute(new Void[0]);

        // The overlay image is read from the same library folder that SaveFramesTask writes frames
        // into. It is decoded once here and then drawn onto every frame.
        String pngFilePath = Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_folder_name) + "/" + getString(R.string.library_folder_name);
        File file = new File(new File(pngFilePath), "img" + ".png");
        this.faceOverlay = BitmapFactory.decodeFile(file.toString());

        this.backButton = (ImageView) findViewById(R.id.video_back);
        this.createButton = ((ImageView) findViewById(R.id.video_create));
        this.playButton = ((ImageView) findViewById(R.id.video_play));
        this.previewImage = ((ImageView) findViewById(R.id.video_preview));
        this.titleText = ((TextView) findViewById(R.id.video_title));
        this.descriptionText = ((TextView) findViewById(R.id.video_description));
        this.statusText = ((TextView) findViewById(R.id.video_status));
        this.percentText = ((TextView) findViewById(R.id.video_percent));
        this.seekBar = ((SeekBar) findViewById(R.id.video_seekbar));
        this.seekBar.setMax(100);
        try {
            // If font loading fails, the exception is swallowed and the views keep their default
            // typefaces.
            this.boldFont = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.otf");
            this.lightFont = Typeface.createFromAsset(getAssets(), "Montserrat-Light.otf");
            this.titleText.setTypeface(this.boldFont);
            this.descriptionText.setTypeface(this.lightFont);
            this.statusText.setTypeface(this.lightFont);
            this.percentText.setTypeface(this.boldFont);
        } catch (Exception ex) {
            String result = ex.toString();
        }
        this.mediaPlayer = new MediaPlayer();
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Handler is created on each press. resetPreview later clears only the
                // callbacks posted to whichever handler is current at that time.
                Create_Video_Activity.this.uiHandler = new Handler();
                // The button toggles. While playing, a press stops playback and restores the first
                // frame; otherwise it plays the clip at SharedState.playbackPath from the start.
                if (Create_Video_Activity.this.mediaPlayer.isPlaying()) {

                    Create_Video_Activity.this.resetPreview();
                } else {
                    Create_Video_Activity activity = Create_Video_Activity.this;
                    try {
                        activity.mediaPlayer.reset();
                        activity.mediaPlayer.setDataSource(SharedState.playbackPath);
                        // prepare is synchronous, so the click waits until the player is ready. On
                        // any error the ticker is never posted, yet the icon below still switches
                        // to pause.
                        activity.mediaPlayer.prepare();
                        activity.mediaPlayer.start();
                        activity.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(activity));
                        // Preview frames restart from index 0. At 30 fps the first tick is posted
                        // after 1000 / 30 = 33 ms, since integer division drops the remainder.
                        activity.frameIndex = 0;
                        // Step through the frames at the video's frame rate
                        activity.uiHandler.postDelayed(new PlaybackTicker(activity), 1000 / activity.frameRate);
                    } catch (Exception e) {
                        String result = e.toString();
                    }
                    Create_Video_Activity.this.playButton.setImageResource(R.drawable.ic_pause);
                }
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Create_Video_Activity.this.onBackPressed();
            }
        });
        this.createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // resetPreview reads the first frame path, so nothing happens until frames exist.
                if (Create_Video_Activity.this.imagePaths.isEmpty()) {
                    return;
                }
                // Playback and pending ticks are stopped before building. The frame rate is passed
                // to CreateVideoTask as a decimal string, for example "30".
                Create_Video_Activity.this.resetPreview();
                Create_Video_Activity.this.statusText.setText("Creating Video...");
                new CreateVideoTask(Create_Video_Activity.this,
                        String.valueOf(Create_Video_Activity.this.frameRate)).execute(new Void[0]);
            }
        });
        // Only the exact lowercase phrase "editing process" is recoloured. If the resource lacks
        // that phrase, the text is shown as parsed HTML with no highlight.
        this.descriptionText.setText(Html.fromHtml(getResources().getString(R.string.video_description).replace("editing process", "<font color=#95FF86>Editing Process</font>")));

        // Button sizes are given for a 1080 px wide screen and scaled with integer math. On a 720
        // px screen the back, create and play buttons become 40, 48 and 83 px squares.
        RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(screenWidth * 60 / 1080, screenWidth * 60 / 1080);
        itemParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.backButton.setLayoutParams(itemParams);
        itemParams = new RelativeLayout.LayoutParams(screenWidth * 72 / 1080, screenWidth * 72 / 1080);
        itemParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.createButton.setLayoutParams(itemParams);
        itemParams = new RelativeLayout.LayoutParams(screenWidth * 125 / 1080, screenWidth * 125 / 1080);
        itemParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.playButton.setLayoutParams(itemParams);
    }

    @Override
    public void onPause() {
        paused = true;
        // The guard is needed because resetPreview reads imagePaths.get(0).
        if (this.imagePaths.size() > 0) {
            resetPreview();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Clears the shared stop flag. A chain that already broke off is not restarted here.
        stopRequested = false;
        paused = false;
        super.onResume();
    }

    /**
     * Shows the image file at imagePath in the given view through the shared loader, which
     * onCreate must have configured first or an IllegalStateException is thrown. It works out a
     * target size, records a cache key made of the uri and that size for the view, and then either
     * shows a bitmap found under that key in the memory cache or sets a loading placeholder and
     * queues a load task.
     */
    public void loadImage(String imagePath, ImageView into) {

        d.f.a.b.d_2 imageLoader = d.f.a.b.d_2.b();
        String uri = "file:///" + imagePath;
        d.f.a.b.c_2 options = new d.f.a.b.c_2.b_2().a();
        d.f.a.b.r.b_2 imageAware = new d.f.a.b.r.b_2(into);
        if (imageLoader.c == null) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
        d.f.a.b.s.b_2 defaultListener = imageLoader.e;
        if (TextUtils.isEmpty(uri)) {
            imageLoader.d.e.remove(Integer.valueOf(imageAware.a()));
            imageAware.d();
            Drawable emptyDrawable = options.e;
            if (emptyDrawable != null || options.b != 0) {
                Resources resources = imageLoader.c.a;
                int emptyResId = options.b;
                imageAware.b(emptyResId != 0 ? resources.getDrawable(emptyResId) : emptyDrawable);
            } else {
                imageAware.b(null);
            }
            imageAware.d();
        } else {
            DisplayMetrics dm = imageLoader.c.a.getDisplayMetrics();
            int targetWidth = dm.widthPixels;
            int targetHeight = dm.heightPixels;
            d.f.a.b.n.c_2 maxImageSize = d.f.a.c.a_2.a;

            // Target width: measured view width, then layout width, then the view's max width
            View widthView = imageAware.a.get();
            int width;
            if (widthView != null) {
                ViewGroup.LayoutParams layoutParams = widthView.getLayoutParams();
                // The measured width is used only when imageAware.b is true and the layout width
                // is not WRAP_CONTENT. A negative layout value such as MATCH_PARENT (-1) falls
                // through to the mMaxWidth lookup.
                if (imageAware.b && layoutParams != null && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    width = widthView.getWidth();
                } else {
                    width = 0;
                }
                if (width <= 0 && layoutParams != null) {
                    width = layoutParams.width;
                }
            } else {
                width = 0;
            }
            if (width <= 0) {
                ImageView view = (ImageView) imageAware.a.get();
                if (view != null) {
                    width = d.f.a.b.r.b_2.c(view, "mMaxWidth");
                }
            }
            // If every source gives zero or less, the display width remains the target.
            if (width > 0) {
                targetWidth = width;
            }

            // Target height, resolved the same way
            View heightView = imageAware.a.get();
            int height;
            if (heightView != null) {
                ViewGroup.LayoutParams layoutParams = heightView.getLayoutParams();
                if (imageAware.b && layoutParams != null && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    height = heightView.getHeight();
                } else {
                    height = 0;
                }
                if (height <= 0 && layoutParams != null) {
                    height = layoutParams.height;
                }
            } else {
                height = 0;
            }
            if (height <= 0) {
                ImageView view = (ImageView) imageAware.a.get();
                if (view != null) {
                    height = d.f.a.b.r.b_2.c(view, "mMaxHeight");
                }
            }
            if (height > 0) {
                targetHeight = height;
            }

            d.f.a.b.n.c_2 targetSize = new d.f.a.b.n.c_2(targetWidth, targetHeight);
            String memoryCacheKey = uri + "_" + targetWidth + "x" + targetHeight;
            imageLoader.d.e.put(imageAware.a(), memoryCacheKey);
            imageAware.d();

            Bitmap image = ((d.f.a.a.b.b.a_2) imageLoader.c.i).a(memoryCacheKey);
            if ((image != null) && (!image.isRecycled())) {
                d.f.a.c.c_2.a("Load image from memory cache [%s]", memoryCacheKey);
                if (options.p != null) {
                    g engine = imageLoader.d;
                    // The lock for this uri is looked up and, if none exists, created and stored,
                    // so later loads of the same uri get the same lock.
                    ReentrantLock lock = engine.f.get(uri);
                    if (lock == null) {
                        lock = new ReentrantLock();
                        engine.f.put(uri, lock);
                    }
                    d.f.a.b.h loadingInfo = new d.f.a.b.h(uri, imageAware, targetSize, memoryCacheKey, options, defaultListener, null, lock);
                    Handler handler = d.f.a.b.d_2.a(options);
                    m processTask = new m(imageLoader.d, image, loadingInfo, handler);
                    // options.s decides whether the task runs on the calling thread or is handed
                    // to an executor.
                    if (options.s) {
                        processTask.run();
                    } else {
                        g taskEngine = imageLoader.d;
                        taskEngine.a();
                        taskEngine.c.execute(processTask);
                    }
                } else {
                    options.q.a(image, imageAware);
                    imageAware.d();
                }
            } else {
                // On a cache miss, a loading placeholder is shown before the load is queued. A
                // resource id takes priority over a drawable.
                Drawable loadingDrawable = options.d;
                if (loadingDrawable != null || options.a != 0) {
                    Resources resources = imageLoader.c.a;
                    int loadingResId = options.a;
                    imageAware.b(loadingResId != 0 ? resources.getDrawable(loadingResId) : loadingDrawable);
                } else if (options.g) {
                    imageAware.b(null);
                }
                g engine = imageLoader.d;
                ReentrantLock lock = engine.f.get(uri);
                if (lock == null) {
                    lock = new ReentrantLock();
                    engine.f.put(uri, lock);
                }
                d.f.a.b.h loadingInfo = new d.f.a.b.h(uri, imageAware, targetSize, memoryCacheKey, options, defaultListener, null, lock);
                Handler handler = d.f.a.b.d_2.a(options);
                d.f.a.b.l loadTask = new d.f.a.b.l(imageLoader.d, loadingInfo, handler);
                if (options.s) {
                    loadTask.run();
                } else {
                    g taskEngine = imageLoader.d;
                    taskEngine.d_4.execute(new d.f.a.b.f_2(taskEngine, loadTask));
                }
            }
        }
    }

    /**
     * Stops preview playback and shows the first frame. frameIndex moves past the last frame, the
     * player is reset, every pending callback on the current handler is dropped, and the icon
     * returns to play. imagePaths must not be empty, since index 0 is read.
     */
    public void resetPreview() {
        this.frameIndex = this.imagePaths.size();
        this.mediaPlayer.reset();
        this.uiHandler.removeCallbacksAndMessages(null);
        loadImage(this.imagePaths.get(0), this.previewImage);
        this.playButton.setImageResource(R.drawable.ic_play);
    }

    /**
     * First step of the per-frame chain. It decodes one frame and leaves the bitmap, its size and
     * the detected faces on the activity for DrawFacesTask to read.
     */
    public class DetectFacesTask
            extends AsyncTask<String, Void, String> {
        public String imagePath;

        public DetectFacesTask(String imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        public String doInBackground(String... paramArrayOfString) {
            if (!Create_Video_Activity.stopRequested) {
                Create_Video_Activity activity = Create_Video_Activity.this;
                String path = this.imagePath;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // FaceDetector accepts only RGB_565 bitmaps, so the frame is decoded in that
                // format.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                activity.sourceBitmap = BitmapFactory.decodeFile(path, options);
                activity.frameWidth = activity.sourceBitmap.getWidth();
                activity.frameHeight = activity.sourceBitmap.getHeight();
                activity.faces = new FaceDetector.Face[activity.maxFaces];
                activity.faceDetector = new FaceDetector(activity.frameWidth, activity.frameHeight, activity.maxFaces);
                // findFaces returns how many entries of faces it filled, which is 0 or 1 when
                // maxFaces is 1. DrawFacesTask loops over only that many.
                activity.faceCount = (activity.faceDetector.findFaces(activity.sourceBitmap, activity.faces));
            }
            return null;
        }

        @Override
        public void onPostExecute(String paramString) {
            // Runs on the main thread and starts the next step only if no stop was requested;
            // otherwise the chain ends here with sourceBitmap still set.
            if (!Create_Video_Activity.stopRequested) {
                Create_Video_Activity.this.drawTask = new DrawFacesTask();
                Create_Video_Activity.this.drawTask.execute(new String[0]);
            }
            super.onPostExecute(paramString);
        }

        @Override
        public void onPreExecute() {
            Log.e("Start", "Detect");
            super.onPreExecute();
        }
    }

    /**
     * Second step of the chain. It copies sourceBitmap into a new bitmap and draws faceOverlay
     * over each detected face, leaving the result in drawnBitmap for SaveFramesTask.
     */
    public class DrawFacesTask
            extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... paramArrayOfString) {
            if (!Create_Video_Activity.stopRequested) {
                Create_Video_Activity activity = Create_Video_Activity.this;

                // A fresh mutable bitmap is needed because BitmapFactory returns an immutable one,
                // which a Canvas cannot draw into.
                activity.drawnBitmap = Bitmap.createBitmap(activity.sourceBitmap.getWidth(), activity.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas tempCanvas = new Canvas(activity.drawnBitmap);
                tempCanvas.drawBitmap(activity.sourceBitmap, 0, 0, null);
                Paint paint = new Paint();
                paint.setColor(Color.GREEN);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3);
                for (int i = 0; i < activity.faceCount; i++) {
                    FaceDetector.Face face = activity.faces[i];
                    PointF midPoint = new PointF();
                    face.getMidPoint(midPoint);
                    activity.eyesDistance = face.eyesDistance();
                    Log.e("distance", String.valueOf(activity.eyesDistance));

                    // Overlay half-size grows with the square of the eye distance
                    float scaleFactor = activity.eyesDistance * 2.4f / 45.0f;
                    // With eyesDistance 45 the scale is 2.4 and the offset 108, giving a 216 px
                    // square centred on the midpoint. At 30 the scale is 1.6, the offset 48 and
                    // the square 96 px.
                    float offset = activity.eyesDistance * scaleFactor;
                    Rect rect = new Rect((int) (midPoint.x - offset),
                            (int) (midPoint.y - offset),
                            (int) (midPoint.x + offset),
                            (int) (midPoint.y + offset));
                    // A null source rect stretches the whole overlay into the square, which can
                    // extend past the frame edges.
                    tempCanvas.drawBitmap(activity.faceOverlay, null, rect, null);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String paramString) {
            if (!Create_Video_Activity.stopRequested) {
                // The drawn frame is handed to the save task through its constructor; when a stop
                // was requested, nothing is saved.
                Create_Video_Activity.this.saveTask = new SaveFramesTask(Create_Video_Activity.this.drawnBitmap);
                Create_Video_Activity.this.saveTask.execute(new String[0]);
            }
            Log.e("End", "Detect");
            super.onPostExecute(paramString);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Last step of the chain. It writes the drawn frame as a JPEG at quality 70 into the library
     * folder, then either continues with the next frame, reports failure or builds the video.
     */
    public class SaveFramesTask
            extends AsyncTask<String, Void, String> {
        public Bitmap bitmap;

        public SaveFramesTask(Bitmap paramBitmap) {
            this.bitmap = paramBitmap;
        }

        @Override
        public String doInBackground(String... paramArrayOfString) {
            if ((!isCancelled()) && (!Create_Video_Activity.stopRequested)) {
                Bitmap localBitmap = this.bitmap;

                // The output name comes from the path at savedCount. For example,
                // /x/frame_0007.jpg is written as frame_0007.jpg in the library folder, replacing
                // any earlier file of that name.
                String fileName = new File(Create_Video_Activity.this.imagePaths.get(Create_Video_Activity.this.savedCount)).getName();
                File file = new File(Environment.getExternalStorageDirectory() + "/" + Create_Video_Activity.this.getResources().getString(R.string.app_folder_name) + File.separator + Create_Video_Activity.this.getString(R.string.library_folder_name));
                file.mkdirs();
                File outputFile = new File(file, fileName);
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                try (FileOutputStream out = new FileOutputStream(outputFile)) {
                    localBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                    out.flush();
                    out.close();
                    localBitmap.recycle();
                    // savedCount advances only after the file has been written and closed. An
                    // exception leaves it unchanged and is handed to onPostExecute.
                    Create_Video_Activity.this.savedCount++;
                    localBitmap.recycle();
                    this.bitmap.recycle();
                } catch (Exception e) {
                    Log.e("Save : ", "Failed" + e);
                    return e.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String paramString) {
            // Both bitmaps are released even when a stop was requested. The next DetectFacesTask
            // decodes a new sourceBitmap and DrawFacesTask allocates a new drawnBitmap.
            Create_Video_Activity.this.sourceBitmap.recycle();
            Create_Video_Activity.this.drawnBitmap.recycle();
            if (!Create_Video_Activity.stopRequested) {
                // A failed save ends the chain, since the video needs every frame. Video creation
                // starts only once every path has been saved.
                if (paramString != null) {
                    Create_Video_Activity.this.statusText.setText("The video could not be made");
                } else if (Create_Video_Activity.this.savedCount < Create_Video_Activity.this.imagePaths.size()) {
                    Create_Video_Activity.this.detectTask = new DetectFacesTask(Create_Video_Activity.this.imagePaths.get(Create_Video_Activity.this.savedCount));
                    Create_Video_Activity.this.detectTask.execute(new String[0]);
                } else {
                    // Clicking create follows the same path as a user press: playback is reset and
                    // CreateVideoTask starts. The bar and preview are then set to their finished
                    // state.
                    Create_Video_Activity.this.createButton.performClick();
                    Create_Video_Activity.this.seekBar.setProgress(100);
                    Create_Video_Activity.this.percentText.setText("100%");
                    Create_Video_Activity.this.loadImage(Create_Video_Activity.this.imagePaths.get(0), Create_Video_Activity.this.previewImage);
                }
            }
            super.onPostExecute(paramString);
        }

        @Override
        public void onPreExecute() {
            // Progress before frame savedCount is saved. With 3 of 10 saved it shows 30%, and with
            // 2 of 3 it shows 66% after integer division. 100% is shown only by the completion
            // branch.
            int STEP = Create_Video_Activity.this.savedCount * 100 / Create_Video_Activity.this.imagePaths.size();
            if (STEP < 100) {
                Create_Video_Activity.this.seekBar.setProgress(STEP);
                Create_Video_Activity.this.percentText.setText(STEP + "%");
            }
            Create_Video_Activity.this.statusText.setText("Editing Frames...");
            Log.e("SaveAsyc", "Start " + Create_Video_Activity.this.savedCount);
            super.onPreExecute();
        }
    }
}
