/*
 * Shows the image held in SharedState.sharedBitmap, runs a face detector over it on a background
 * task, and marks each found face with a box, a numbered label and circles at its points. The
 * background pass turns the image into a luma-plus-chroma byte frame, gives each result a tracking
 * key and stores the face total in faceCount. When that total is positive, the post-execute step
 * runs android.media.FaceDetector on an even-sized RGB_565 copy, crops the area around all faces
 * and writes the crop back to SharedState.sharedBitmap. The next button shows an interstitial ad
 * first, then opens Create_Mask when faces were found or CropActivity otherwise.
 */
package brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo;

import app.SharedState;
import app.ads.InterstitialAdManager;
import brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.mask.MaskOptions;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import d.d.b.a.h.i.u4;
import d.d.b.a.m.c.e.a.d_2;
import d.d.b.a.m.c.e.a.h;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Objects;

public class Facedetection extends AppCompatActivity {
    /**
     * Copy of the source image that boxes are drawn onto; it is also the frame handed to the
     * detector, converted before any box is drawn.
     */
    public Bitmap annotatedBitmap;
    public Bitmap currentBitmap;
    public d.d.b.a.m.c.c_2 faceDetector;
    /**
     * Written only at the end of a successful background pass and read by onPostExecute and the
     * next button; while it stays 0 the next button leads to CropActivity.
     */
    public int faceCount;
    public ImageView resultImageView;
    public MaskOptions maskOptions;
    public TextView nextButton;
    public TextView statusText;
    public ImageView sourceImageView;
    public ProgressDialog progressDialog;
    public InterstitialAdManager interstitialHelper;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_facedetection);


        interstitialHelper = new InterstitialAdManager(this);


        sourceImageView = findViewById(R.id.imageView_static_facedetection);//source image view

        statusText = findViewById(R.id.fdstatus);//status textview

        sourceImageView.setImageBitmap(SharedState.sharedBitmap);

        resultImageView = findViewById(R.id.result_imageView_facedetection);//result image view

        nextButton = findViewById(R.id.btn_next);//next button
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interstitialHelper.show(new InterstitialAdManager.ProceedCallback() {
                    @Override
                    public void onProceed() {
                        // The choice is made when the ad flow calls back, so it uses whatever
                        // faceCount holds at that moment.
                        if (faceCount > 0) {
                            startActivity(new Intent(getApplicationContext(), Create_Mask.class));
                            finish();
                        } else {
                            startActivity(new Intent(getApplicationContext(), CropActivity.class));
                            finish();
                        }
                    }
                });
            }
        });
        // A minSize of 0 lets the computed square size stand unchanged, and drawOutline false
        // keeps eye markers off the image that is later cropped.
        maskOptions = new MaskOptions(1.0f);
        maskOptions.minSize = 0;
        maskOptions.drawOutline = false;

        Context context = getApplicationContext();
        h detectorOptions = new h();
        detectorOptions.c_4 = 0;
        detectorOptions.d = 1;
        detectorOptions.e = 1;
        detectorOptions.f = false;
        detectorOptions.g = false;
        detectorOptions.h = -1.0f;
        boolean validOptions = true;
        // With d set to 1 just above, this condition is false, so these options never reach the
        // exception below.
        if (detectorOptions.d == 2 && detectorOptions.e == 1) {
            Log.e("FaceDetector", "Classification is not supported with contour.");
            validOptions = false;
        }
        if (!validOptions) {
            throw new IllegalArgumentException("Invalid build options");
        }
        this.faceDetector = new d.d.b.a.m.c.c_2(new d_2(context, detectorOptions), null);
        // The dialog is made non-cancelable and stays up until onPostExecute cancels it, which it
        // does on every path.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Detecting Face...");
        this.progressDialog.show();
        this.progressDialog.setCancelable(false);
        FaceDetectTask detectTask = new FaceDetectTask();
        detectTask.execute();


    }

    public class FaceDetectTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override // android.os.AsyncTask
        public Object doInBackground(Object[] objArr) {

            // Reads the shared image when the task runs, not when the activity was created;
            // everything below works on this reference.
            currentBitmap = SharedState.sharedBitmap;

            d.d.b.a.m.c.c_2 detector = faceDetector;

            // Detection goes ahead only if detector.c.b() returns true and a bitmap exists;
            // otherwise only an error text is shown and faceCount keeps its old value.
            if (detector.c.b() && currentBitmap != null) {

                float densityRatio = getResources().getDisplayMetrics().density;

                Paint faceAnnotationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                faceAnnotationPaint.setColor(Color.GREEN);

                // Label size scales with screen density: at density 2.0 the text is 32 px high.
                faceAnnotationPaint.setTextSize((int) (16 * densityRatio));
                faceAnnotationPaint.setShadowLayer(1f, 0f, 1f, Color.WHITE);
                faceAnnotationPaint.setStyle(Paint.Style.STROKE);
                faceAnnotationPaint.setStrokeWidth(6f);

                // Same size and config as the source, so detector coordinates line up with the
                // pixels the boxes are drawn on.
                annotatedBitmap = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), currentBitmap.getConfig());
                Canvas canvas = new Canvas(annotatedBitmap);
                canvas.drawBitmap(currentBitmap, 0.0f, 0.0f, faceAnnotationPaint);

                // Convert the annotated bitmap into a YUV frame buffer for the detector
                Bitmap frameBitmap = annotatedBitmap;
                int frameWidth = frameBitmap.getWidth();
                int frameHeight = frameBitmap.getHeight();
                int lumaSize = frameWidth * frameHeight;
                int chromaWidth = (frameWidth + 1) / 2;
                // One luma byte per pixel plus two chroma bytes per 2x2 block, rounded up; for a
                // 5x3 image that is 15 + ((2 * 3) << 1) = 27 bytes.
                ByteBuffer buffer = ByteBuffer.allocateDirect(((frameHeight + 1) / 2 * chromaWidth << 1) + lumaSize);
                int chromaIndex = lumaSize;
                // Each pixel writes its luma byte at its own index; only pixels with even x and
                // even y add a chroma pair, written one after another after the luma plane, so a
                // 5x3 image writes pairs for x 0, 2, 4 on rows 0 and 2, six pairs filling bytes 15
                // to 26.
                for (int index = 0; index < lumaSize; index++) {
                    int pixelX = index % frameWidth;
                    int pixelY = index / frameWidth;
                    int pixel = frameBitmap.getPixel(pixelX, pixelY);
                    float red = Color.red(pixel);
                    float green = Color.green(pixel);
                    float blue = Color.blue(pixel);
                    // Weighted sum of red, green and blue; a white pixel gives 255, and the byte
                    // cast keeps the low eight bits.
                    buffer.put(index, (byte) (int) (0.114f * blue + (0.587f * green + 0.299f * red)));
                    if (pixelY % 2 == 0 && pixelX % 2 == 0) {
                        // First byte of each pair uses the blue-weighted sum, the second the
                        // red-weighted one, both offset by 128; for a white pixel each comes to
                        // about 128.
                        buffer.put(chromaIndex++, (byte) (int) (blue * 0.5f + (-0.331f * green + -0.169f * red) + 128.0f));
                        buffer.put(chromaIndex++, (byte) (int) (blue * -0.081f + (green * -0.419f + red * 0.5f) + 128.0f));
                    }
                }

                d.d.b.a.m.c.b_2[] rawFaces;
                // Runs under detector.d's lock and throws IllegalStateException instead of
                // detecting when detector.e is false.
                synchronized (detector.d) {
                    if (!detector.e) {
                        throw new IllegalStateException("Cannot use detector after release()");
                    }
                    d_2 nativeDetector = detector.c;
                    Objects.requireNonNull(buffer, "null reference");
                    // Carries the frame width and height computed above; the remaining fields are
                    // set to zero.
                    u4 frameMetadata = new u4();
                    frameMetadata.c_4 = frameWidth;
                    frameMetadata.d = frameHeight;
                    frameMetadata.g = 0;
                    frameMetadata.e = 0;
                    frameMetadata.f = 0L;
                    rawFaces = nativeDetector.f(buffer, frameMetadata);
                }

                // Give every detected face a unique tracking id
                HashSet<Integer> usedIds = new HashSet<>();
                SparseArray<d.d.b.a.m.c.b_2> detectedFaces = new SparseArray<>(rawFaces.length);
                int maxId = 0;
                // Repeated ids are replaced by one above the largest seen so far: raw ids 3, 3, 1
                // become 3, 4, 1.
                for (d.d.b.a.m.c.b_2 rawFace : rawFaces) {
                    int faceId = rawFace.a;
                    maxId = Math.max(maxId, faceId);
                    if (usedIds.contains(faceId)) {
                        faceId = maxId + 1;
                        maxId = faceId;
                    }
                    usedIds.add(faceId);
                    d.d.b.a.m.d_2 idMapper = detector.b;
                    int trackingId;
                    // Looks faceId up in idMapper.c with -1 as default; on a miss it takes the
                    // static counter d_2.b, advances it, and records the pair in both c and d, all
                    // under the shared lock d_2.a.
                    synchronized (d.d.b.a.m.d_2.a) {
                        trackingId = idMapper.c.get(faceId, -1);
                        if (trackingId == -1) {
                            trackingId = d.d.b.a.m.d_2.b;
                            d.d.b.a.m.d_2.b = trackingId + 1;
                            idMapper.c.append(faceId, trackingId);
                            idMapper.d.append(trackingId, faceId);
                        }
                    }
                    // Keyed by tracking id, so the SparseArray holds faces in ascending key order,
                    // which is the order the labels are numbered in below.
                    detectedFaces.append(trackingId, rawFace);
                }


                // Cleared first because the count message below is appended to the current text.
                // Views are changed on the main thread, in the order these calls are made.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        statusText.setText(null);
                    }
                });
                int numFaces = detectedFaces.size();
                // For each face, draws a rectangle from face.a() spanning face.c by face.d, puts
                // the label at the far corner, and draws a radius-8 circle at every point in
                // face.e.
                for (int i = 0; i < numFaces; i++) {
                    d.d.b.a.m.c.b_2 face = detectedFaces.valueAt(i);
                    float left = face.a().x;
                    float top = face.a().y;
                    float right = left + face.c;
                    float bottom = top + face.d;
                    canvas.drawRect(left, top, right, bottom, faceAnnotationPaint);
                    canvas.drawText("Face " + (i + 1), face.a().x + face.c, face.a().y + face.d, faceAnnotationPaint);


                    for (d.d.b.a.m.c.d_2 landmark : face.e) {
                        Point landmarkPoint = new Point((int) landmark.a.x, (int) landmark.a.y);
                        canvas.drawCircle(landmarkPoint.x, landmarkPoint.y, 8, faceAnnotationPaint);
                    }

                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no faces the source view keeps the original image; otherwise it
                        // switches to the annotated copy and the count is appended to the text
                        // cleared earlier, giving for example "No of Faces Detected:  2".
                        if (detectedFaces.size() == 0) {
                            statusText.setText("Scan Failed: Found nothing to scan");
                        } else {
                            sourceImageView.setImageBitmap(annotatedBitmap);
                            statusText.setText(statusText.getText() + "No of Faces Detected:  " + String.valueOf(detectedFaces.size()));
                        }
                    }
                });
                // Set before doInBackground returns, so onPostExecute, which runs after it, sees
                // this value.
                faceCount = detectedFaces.size();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        statusText.setText("Could not set up the detector!");
                    }
                });
            }
            return null;
        }


        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);

            // The result view stays hidden unless a crop is produced below.
            resultImageView.setVisibility(View.GONE);
            if (faceCount > 0) {


                Bitmap inputBitmap = currentBitmap;

                Bitmap evenBitmap;
                boolean maskOutline = maskOptions.drawOutline;
                int width2 = inputBitmap.getWidth();// width of input bitmap
                int height2 = inputBitmap.getHeight();// height of input bitmap
                // android.media.FaceDetector needs an even width, so odd sizes grow by one pixel:
                // 301x200 becomes 302x200 through a scale, which stretches the image slightly.
                if (width2 % 2 == 1) {
                    width2++;
                }
                if (height2 % 2 == 1) {
                    height2++;
                }
                Bitmap scaledBitmap;
                if (width2 != inputBitmap.getWidth() || height2 != inputBitmap.getHeight()) {
                    evenBitmap = Bitmap.createScaledBitmap(inputBitmap, width2, height2, false);
                } else {
                    evenBitmap = inputBitmap;
                }
                if (evenBitmap != inputBitmap) {
                    inputBitmap.recycle();
                }

                // android.media.FaceDetector works only on RGB_565 bitmaps, so any other config is
                // redrawn into a new RGB_565 bitmap.
                if (evenBitmap.getConfig() != Bitmap.Config.RGB_565) {
                    scaledBitmap = Bitmap.createBitmap(evenBitmap.getWidth(), evenBitmap.getHeight(), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(scaledBitmap);
                    Paint paint = new Paint();
                    paint.setColor(Color.BLACK);
                    canvas.drawBitmap(evenBitmap, 0.0f, 0.0f, paint);
                    if (scaledBitmap != evenBitmap) {
                        evenBitmap.recycle();
                    }
                } else {
                    scaledBitmap = evenBitmap;
                }

                // A mutable copy is needed because canvas2 below draws into it.
                Bitmap detectionBitmap = scaledBitmap.copy(Bitmap.Config.RGB_565, true);
                if (scaledBitmap != detectionBitmap) {
                    scaledBitmap.recycle();
                }

                // Finds at most 8 faces; findFaces returns how many entries of foundFaces were
                // filled, and only those are read.
                FaceDetector mediaFaceDetector = new FaceDetector(detectionBitmap.getWidth(), detectionBitmap.getHeight(), 8);
                FaceDetector.Face[] foundFaces = new FaceDetector.Face[8];
                int numFaces = mediaFaceDetector.findFaces(detectionBitmap, foundFaces);
                int maskX2;
                int maskY2;
                int maskWidth2;
                int maskHeight2;
                MaskOptions.MaskRegion maskRegion;

                // With no face found here, the single-argument MaskRegion supplies the corners
                // read below.
                if (numFaces == 0) {
                    maskRegion = maskOptions.new MaskRegion(detectionBitmap);
                } else {
                    // The union starts at the opposite extremes, left and top at the full size and
                    // right and bottom at 0, so the first face sets all four; maskWidth2 and
                    // maskHeight2 hold right and bottom edges here, not sizes.
                    maskX2 = detectionBitmap.getWidth();
                    maskY2 = detectionBitmap.getHeight();
                    maskWidth2 = 0;
                    maskHeight2 = 0;
                    PointF eyeMidPoint = new PointF();
                    Canvas canvas2 = new Canvas(detectionBitmap);
                    canvas2.drawBitmap(detectionBitmap, new Matrix(), null);

                    for (int i = 0; i < numFaces; i++) {
                        FaceDetector.Face detectedFace = foundFaces[i];

                        // The square side starts at three eye distances, e.g. 40 px apart gives
                        // 120; mode 1 adds 200 (320), mode 2 adds eyeDistanceFactor eye distances.
                        int sideLength = (int) (detectedFace.eyesDistance() * 3.0f);
                        if (ModeUtil.hasMode(1, maskOptions.sizeMode)) {
                            sideLength += 200;
                        } else if (ModeUtil.hasMode(2, maskOptions.sizeMode)) {
                            sideLength = (int) (detectedFace.eyesDistance() * maskOptions.eyeDistanceFactor + sideLength);
                        }
                        int maskSize = Math.max(sideLength, maskOptions.minSize);
                        detectedFace.getMidPoint(eyeMidPoint);
                        if (maskOutline) {
                            canvas2.drawPoint(eyeMidPoint.x, eyeMidPoint.y, maskOptions.outlinePaint);
                            canvas2.drawCircle(eyeMidPoint.x, eyeMidPoint.y, detectedFace.eyesDistance() * 1.5f, maskOptions.outlinePaint);
                        }
                        // The square is centred on the eye midpoint and clamped to the bitmap:
                        // midpoint (100, 80) with side 120 gives corners (40, 20) and (160, 140).
                        int eyeMidY = (int) (eyeMidPoint.y - (maskSize / 2));
                        int x1 = Math.max(0, (int) (eyeMidPoint.x - (maskSize / 2)));
                        int y1 = Math.max(0, eyeMidY);
                        int x2 = Math.min(x1 + maskSize, detectionBitmap.getWidth());
                        int y2 = Math.min(y1 + maskSize, detectionBitmap.getHeight());

                        // Grows the union so that one rectangle covers every face's square.
                        maskX2 = Math.min(maskX2, x1);
                        maskY2 = Math.min(maskY2, y1);
                        maskWidth2 = Math.max(maskWidth2, x2);
                        maskHeight2 = Math.max(maskHeight2, y2);
                    }
                    // Edges become sizes here; the two checks keep the rectangle inside the
                    // bitmap.
                    int maskWidthI = maskWidth2 - maskX2;
                    int maskHeightI = maskHeight2 - maskY2;
                    if (maskX2 + maskWidthI > detectionBitmap.getWidth()) {
                        maskWidthI = detectionBitmap.getWidth() - maskX2;
                    }
                    if (maskY2 + maskHeightI > detectionBitmap.getHeight()) {
                        maskHeightI = detectionBitmap.getHeight() - maskY2;
                    }
                    Point topLeft = new Point(maskX2, maskY2);
                    Point bottomRight = new Point(maskX2 + maskWidthI, maskY2 + maskHeightI);
                    maskRegion = maskOptions.new MaskRegion(detectionBitmap, topLeft, bottomRight);
                }
                Bitmap faceCrop;
                // From here the four values are real origin and size, taken from the region's
                // corners whichever branch built it.
                maskX2 = maskRegion.topLeft.x;
                maskY2 = maskRegion.topLeft.y;
                maskWidth2 = maskRegion.bottomRight.x - maskX2;
                maskHeight2 = maskRegion.bottomRight.y - maskY2;

                // createBitmap can hand back its source when the crop covers all of it, hence the
                // identity check before recycling.
                faceCrop = Bitmap.createBitmap(maskRegion.bitmap, maskX2, maskY2, maskWidth2, maskHeight2);
                if (maskRegion.bitmap != faceCrop) {
                    maskRegion.bitmap.recycle();
                }

                currentBitmap = faceCrop;
                // final updated image stored in shared state
                SharedState.sharedBitmap = currentBitmap;

                resultImageView.setImageBitmap(currentBitmap);
                resultImageView.setVisibility(View.VISIBLE);
            }

            // Reached on every path, including zero faces and a detector that was not ready, so
            // the dialog always closes.
            progressDialog.cancel();

        }
    }
}
