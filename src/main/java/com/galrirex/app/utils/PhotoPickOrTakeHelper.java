/*
 * Lets an Activity or Fragment get one image from the camera or from a content picker and
 * optionally pass it through a cropper. The image is then copied into the cache directory, turned
 * upright from its EXIF tag, scaled, recompressed and returned as a Base64 string inside a Result.
 * Builder writes the options, the host kind and the listener into static fields, so every instance
 * shares them and the last build wins. openCamera and openExplorer first request any missing
 * permissions. The host must forward its onRequestPermissionsResult and onActivityResult calls to
 * the methods here, because those methods resume the flow until getResult feeds the listener's
 * onSuccess.
 */
package com.galrirex.app.utils;


import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Pair;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.format.GameConfigFormatter;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import android.media.ExifInterface;
import androidx.core.content.ContextCompat;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Build.VERSION_CODES.TIRAMISU;

@SuppressLint("QueryPermissionsNeeded")
public class PhotoPickOrTakeHelper {

    /**
     * Static, so a Builder made for the other host kind flips it for instances already built. The
     * constructor reads it once to pick ctx, while the other methods read it live to choose
     * between act and frag.
     */
    private static boolean isActivity = false;
    /**
     * Receives permission outcomes and the failures raised in getResult and openCropper. Successes
     * go instead to the listener passed into onActivityResult, which may be a different object.
     */
    private static OnResultHelper helper;
    /**
     * The camera and the picker are started with these codes, and onActivityResult matches
     * incoming results against them.
     */
    public static int RC_OPEN_CAMERA = 1111, RC_OPEN_EXPLORER = 2222;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult to decide which
     * action to resume.
     */
    private final int RC_CAMERA_WRITE_STORAGE_PERMISSION = 1010, RC_READ_EXTERNAL_STORAGE_PERMISSION = 2020;
    private final Context ctx;
    private final Activity act;
    private final Fragment frag;
    /**
     * Content uri of the file the camera writes into. openCamera sets it and onActivityResult
     * reads it back for RC_OPEN_CAMERA, so that result must reach the same instance.
     */
    private Uri photoURI;
    private String currentPhotoPath = "";
    private static final String TAG = "PhotoPickOrTakeHelper";
    /**
     * Requested before Android 13.
     */
    private final String[] camPerms = new String[]{
            WRITE_EXTERNAL_STORAGE,
            CAMERA
    };
    /**
     * Requested on Android 13 and above, where the READ_MEDIA permissions take the place of the
     * storage ones.
     */
    private final String[] camPerms13 = new String[]{
            CAMERA,
            READ_MEDIA_VIDEO,
            READ_MEDIA_AUDIO,
            READ_MEDIA_IMAGES,
    };

    /**
     * Defaults that stay in force until a Builder setter changes them; being static, a change
     * lasts for every later instance.
     */
    private static Pair<Integer, Integer> cropperAspectRatio = Pair.create(1, 1);
    private static CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    private static boolean enableCropper = false;
    private static boolean enableMultiSelect = false;
    /**
     * Width caps applied in getResult; with 800, a 3000x4000 photo comes out 800 pixels wide.
     */
    private static int portraitWidthThreshold = 800;
    private static int landscapeWidthThreshold = 800;

    /**
     * Exactly one of activity or fragment is expected to be non-null. For a fragment, ctx is read
     * here, so build must run after the fragment is attached, since getContext returns null before
     * that.
     */
    private PhotoPickOrTakeHelper(Activity activity, Fragment fragment) {
        this.act = activity;
        this.frag = fragment;
        this.ctx = !isActivity ? frag.getContext() : act;
    }

    private static void setCropShape2(CropImageView.CropShape cropShape) {
        PhotoPickOrTakeHelper.cropShape = cropShape;
    }


    private static void setCropperAspectRatio2(Pair cropperAspectRatio1) {
        cropperAspectRatio = cropperAspectRatio1;
    }

    private static void setEnableCropper2(boolean enableCropper1) {
        enableCropper = enableCropper1;
    }

    private static void setEnableMultiSelect2(boolean enableMultiSelect1) {
        enableMultiSelect = enableMultiSelect1;
    }

    private static void setHelper(OnResultHelper helper1) {
        helper = helper1;
    }

    private static void setIsActivity(boolean isActivity1) {
        isActivity = isActivity1;
    }

    private static void setLandscapeWidthThreshold(int landscapeWidthThreshold1) {
        landscapeWidthThreshold = landscapeWidthThreshold1;
    }

    private static void setPortraitWidthThreshold(int portraitWidthThreshold1) {
        portraitWidthThreshold = portraitWidthThreshold1;
    }

    /**
     * Returns true when at least one needed permission is missing, not when all are granted.
     * openCamera requests the set matching the running SDK whenever this is true.
     */
    private boolean checkSelfPermission() {
        // SDK_INT <= TIRAMISU - 1 is the same test as SDK_INT < TIRAMISU, that is, any release
        // before Android 13.
        if (Build.VERSION.SDK_INT <= TIRAMISU - 1) {
            return ContextCompat.checkSelfPermission(ctx, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(ctx, CAMERA) != PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(ctx, CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(ctx, READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(ctx, READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(ctx, READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Creates an empty .jpg in the app's files directory for the camera or the cropper to write
     * into. createTempFile adds random characters after the prefix, so two calls in the same
     * second still get different names. The path is also stored in currentPhotoPath.
     */
    public File createImageFile() throws IOException {
        // Create an image file name
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        // Prefix built by GameConfigFormatter.join from "IMG_", the timestamp and "_".
        String imageFileName = GameConfigFormatter.join("IMG_", timeStamp, "_");
        // The empty child name makes this the files directory itself.
        File storageDir = new File(isActivity ? act.getFilesDir() : frag.getContext().getFilesDir(), "");
        // A failed mkdirs is only logged; createTempFile then throws IOException to the caller.
        if (!storageDir.exists()) {
            boolean wasSuccessful = storageDir.mkdirs();
            Constants.logData(TAG, wasSuccessful ? "createImageFile: Directory created successfully => " + storageDir.getPath() : "createImageFile: Could not make directory => " + storageDir.getPath());
        }
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                storageDir      /* directory */
        );
        // Remember the path of the created file
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Three separate requestCode checks, one for each activity this class starts. With the cropper
     * on, a camera or picker result only starts the cropper, and the listener is called when the
     * crop result returns with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent, OnResultHelper listener) {
        Constants.logData(TAG, "onActivityResult: ResultCode => " + resultCode);
        // Any result other than OK, such as a cancelled camera or picker, produces no callback
        // unless it carries the cropper's error code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_OPEN_CAMERA) {
                // The uri comes from the field rather than the intent, because the camera wrote
                // into the file chosen in openCamera.
                if (enableCropper) openCropper(photoURI);
                else listener.onSuccess(getResult(photoURI));
            }
            if (requestCode == RC_OPEN_EXPLORER && intent != null) {
                if (intent.getData() != null) {
                    if (enableCropper) {
                        Constants.logData(TAG, "onActivityResult: explorer uri => " + intent.getData().toString());
                        openCropper(intent.getData());
                    } else listener.onSuccess(getResult(intent.getData()));
                } else {
                    // When the picker returns no single data uri, nothing reaches the listener and
                    // the branch only logs.
                    intent.getClipData();
                    Constants.logData(TAG, "onActivityResult: data.getData() = null");
                }
            }
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = intent != null ? CropImage.getActivityResult(intent) : null;
                // This is the output uri that openCropper set through getOutputUri.
                Uri resultUri = result.getUri();
                Constants.logData(TAG, "onActivityResult: Cropper Uri => " + resultUri.toString());
                listener.onSuccess(getResult(resultUri));
            }
        } else {
            // A cropper error is reported to the listener passed in here, not to the static
            // helper.
            if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                CropImage.ActivityResult result = intent != null ? CropImage.getActivityResult(intent) : null;
                Constants.logData(TAG, "onActivityResult: " + result.getError().getLocalizedMessage());
                listener.onFailure();
            }
        }
    }

    /**
     * Resumes the action that asked for permissions. When every entry in results is granted,
     * openExplorer or openCamera runs again and this time passes its permission check.
     */
    public void onRequestPermissionsResult(int requestCode, int[] results) {
        for (int i = 0; i < results.length; i++) {
            Constants.logData(TAG, "onRequestPermissionsResult: requestCode => " + requestCode + ", results => " + results[i]);
        }
        if (requestCode == RC_READ_EXTERNAL_STORAGE_PERMISSION) {
            // An empty results array leaves this true, so openExplorer runs again.
            boolean allPermitted = true;
            for (int result : results) {
                // Each entry overwrites the flag, and the break on the first denial keeps it
                // false. For example, {GRANTED, DENIED} stops at the second entry with false.
                allPermitted = result == PackageManager.PERMISSION_GRANTED;
                if (!allPermitted) {
                    // A true rationale means the user declined but may be asked again, which leads
                    // to onPermissionDenied. False is treated as a permanent refusal and leads to
                    // onNeverAskPermissionChecked. The permissions tested depend on the SDK, as in
                    // openExplorer.
                    if (Build.VERSION.SDK_INT <= TIRAMISU - 1
                            ? (isActivity ? act : frag.getActivity()).shouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE)
                            : (isActivity ? act : frag.getActivity()).shouldShowRequestPermissionRationale(READ_MEDIA_IMAGES) &&
                            (isActivity ? act : frag.getActivity()).shouldShowRequestPermissionRationale(READ_MEDIA_AUDIO) &&
                            (isActivity ? act : frag.getActivity()).shouldShowRequestPermissionRationale(READ_MEDIA_AUDIO)) {
                        helper.onPermissionDenied(RC_OPEN_CAMERA);
                    } else {
                        helper.onNeverAskPermissionChecked(RC_OPEN_CAMERA);
                    }
                    break;
                }
            }
            if (allPermitted) {
                openExplorer();
            }
        }
        // Same scheme for the camera request; on Android 13 and above the rationale test also
        // covers the media permissions.
        if (requestCode == RC_CAMERA_WRITE_STORAGE_PERMISSION) {
            boolean allPermitted = true;
            for (int result : results) {
                allPermitted = result == PackageManager.PERMISSION_GRANTED;
                if (!allPermitted) {
                    // onPermissionDenied fires only when every tested rationale is true; a single
                    // false one leads to the never-ask callback.
                    if (Build.VERSION.SDK_INT <= TIRAMISU - 1) {
                        if (
                                (isActivity ? act : frag.getActivity()).shouldShowRequestPermissionRationale(CAMERA) &&
                                        (isActivity ? act : frag.getActivity()).shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)
                        ) {
                            helper.onPermissionDenied(RC_OPEN_EXPLORER);
                        } else {
                            helper.onNeverAskPermissionChecked(RC_OPEN_EXPLORER);
                        }
                    } else {
                        if (
                                (isActivity ? act : frag.getActivity()).shouldShowRequestPermissionRationale(CAMERA) &&
                                        (isActivity ? act : frag.getActivity()).shouldShowRequestPermissionRationale(READ_MEDIA_IMAGES) &&
                                        (isActivity ? act : frag.getActivity()).shouldShowRequestPermissionRationale(READ_MEDIA_AUDIO) &&
                                        (isActivity ? act : frag.getActivity()).shouldShowRequestPermissionRationale(READ_MEDIA_AUDIO)
                        ) {
                            helper.onPermissionDenied(RC_OPEN_EXPLORER);
                        } else {
                            helper.onNeverAskPermissionChecked(RC_OPEN_EXPLORER);
                        }
                    }
                    break;
                }
            }
            if (allPermitted) {
                openCamera();
            }
        }
    }

    /**
     * Turns a content uri into a Result. The display name gives the name and extension, and the
     * bytes are copied to a cache file so BitmapFactory and ExifInterface can read them by path.
     * The decoded image is then rotated, scaled, recompressed at quality 70 and Base64-encoded. An
     * IOException or NullPointerException calls helper.onFailure, yet the partly filled result is
     * still returned, and the caller then passes it to onSuccess as well.
     */
    @SuppressLint("Range")
    private Result getResult(Uri uri) {
        Result result = new Result();
        result.setUri(uri);
        try {
            // A null projection returns every column; only SIZE and DISPLAY_NAME are read.
            @SuppressLint("Recycle") Cursor cursor = ctx.getContentResolver().query(uri, null, null, null, null);
            // A null cursor throws here and ends up in the catch below.
            Objects.requireNonNull(cursor);
            cursor.moveToFirst();
            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
            // Byte size as reported by the provider; it is used only to size the copy buffer.
            int fileSize = cursor.getInt(sizeIndex);
            String fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            Constants.logData(TAG, "getResult: fileName = " + fileName);
            // A name without a dot has no extension and is taken whole as the name.
            int dot = fileName.lastIndexOf(".");
            // For example, "photo.JPG" gives ".JPG", keeping both the dot and the case; the
            // compress checks below ignore case.
            String fileExtension = dot < 0 ? "" : fileName.substring(dot);
            result.setImageExtension(fileExtension);
            result.setImageName(dot < 0 ? fileName : fileName.substring(0, dot));
            String filePath;
            InputStream inputStream = ctx.getContentResolver().openInputStream(uri);
            // Only the last path segment of the provider's display name is used, so the copy stays in the cache dir
            File file = new File(ctx.getCacheDir().getAbsolutePath() + "/" + new File(fileName).getName());
            FileOutputStream outputStream = new FileOutputStream(file);
            int read;
            // The buffer holds the whole file when its size is known, so a 2,000,000-byte image
            // can be copied in a single read. An unknown or zero size falls back to 8192-byte
            // chunks.
            final byte[] buffers = new byte[fileSize > 0 ? fileSize : 8192];
            // Loops until read returns -1 at the end of the stream.
            while ((read = inputStream.read(buffers)) > 0) {
                outputStream.write(buffers, 0, read);
            }
            inputStream.close();
            outputStream.close();
            filePath = file.getAbsolutePath();
            Constants.logData(TAG, "getResult: filePath => " + filePath);
            File target = new File(filePath);
            // If the copied bytes can't be decoded, BitmapFactory returns null and rotateImage
            // throws NullPointerException, which the catch below handles.
            Bitmap scaledImage = getRotationFixed(filePath);
            int scaledWidth = scaledImage.getWidth();
            int scaledHeight = scaledImage.getHeight();
            // The dimensions are taken after rotation, so a sideways photo is classed by its
            // upright shape. Images no wider than their cap keep their size.
            if (scaledWidth < scaledHeight) {
                if (scaledWidth > portraitWidthThreshold) {
                    scaledWidth = portraitWidthThreshold;
                    // Keeps the aspect ratio using integer division: 3000x4000 with a cap of 800
                    // gives 800 * 4000 / 3000 = 1066.
                    scaledHeight = (portraitWidthThreshold * scaledImage.getHeight()) / scaledImage.getWidth();
                }
            } else if (scaledWidth == scaledHeight) {
                // A square is set to the portrait cap whatever its size, so with the defaults
                // 500x500 becomes 800x800.
                scaledWidth = scaledHeight = portraitWidthThreshold;
            } else {
                if (scaledWidth > landscapeWidthThreshold) {
                    scaledWidth = landscapeWidthThreshold;
                    // For example, 4000x3000 with a cap of 800 gives 800 * 3000 / 4000 = 600.
                    scaledHeight = (landscapeWidthThreshold * scaledImage.getHeight()) / scaledImage.getWidth();
                }
            }
            scaledImage = Bitmap.createScaledBitmap(scaledImage, scaledWidth, scaledHeight, false);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Only PNG and JPEG extensions are written. Any other, including .webp, which the
            // picker offers, or a name with no extension, leaves baos empty, so the encoded string
            // is empty too.
            if (fileExtension.equalsIgnoreCase(".png")) {
                // PNG is lossless, so Bitmap.compress ignores the quality value of 70 here.
                scaledImage.compress(Bitmap.CompressFormat.PNG, 70, baos);
            }
            if (fileExtension.equalsIgnoreCase(".jpg") || fileExtension.equalsIgnoreCase(".jpeg")) {
                scaledImage.compress(Bitmap.CompressFormat.JPEG, 70, baos);
            }
            byte[] imgBytes = baos.toByteArray();
            // NO_WRAP keeps the Base64 text on a single line with no newline characters.
            result.setEncodedString(Base64.encodeToString(imgBytes, Base64.NO_WRAP));
            Constants.logData(TAG, "getResult: resolution => " + scaledImage.getWidth() + "x" + scaledImage.getHeight());
            // Megabytes here are decimal: the byte count divided by 1,000,000.
            Constants.logData(TAG, "getResult: Image size => " + String.format(Locale.getDefault(), "%.2f MB", ((float) imgBytes.length / 1000000)));
            // The cache copy is deleted only on this path; an exception earlier leaves it in the
            // cache directory.
            if (target.delete()) Constants.logData(TAG, "getResult: file deleted successfully.");
        } catch (IOException | NullPointerException e) {
            helper.onFailure();
            e.printStackTrace();
            Constants.logData(TAG, "getResult: " + e);
        }
        return result;
    }

    /**
     * Decodes the file and rotates it upright according to its EXIF orientation tag; a missing tag
     * reads as 0 and takes the default branch. If the EXIF data can't be read, the decoded bitmap
     * comes back unrotated.
     */
    private Bitmap getRotationFixed(String filePath) {
        Bitmap bm = BitmapFactory.decodeFile(filePath);
        try {
            ExifInterface ei = new ExifInterface(filePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            // EXIF orientation codes: 3 = 180°, 6 = 90°, 8 = 270°
            switch (orientation) {
                case 6:
                    bm = rotateImage(bm, 90);
                    break;
                case 3:
                    bm = rotateImage(bm, 180);
                    break;
                case 8:
                    bm = rotateImage(bm, 270);
                    break;
                default:
                    // Every other code, including the mirrored orientations, gets a zero rotation.
                    bm = rotateImage(bm, 0);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Constants.logData(TAG, "getRotationFixed: " + e.getLocalizedMessage());
        }
        return bm;
    }

    /**
     * Rotates about the origin, and createBitmap sizes the result to the rotated bounds, so 90 or
     * 270 degrees swaps the sides: 4000x3000 becomes 3000x4000. The true flag filters the
     * resampling.
     */
    private Bitmap rotateImage(Bitmap src, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Starts the cropper on uri with the static shape and a fixed aspect ratio, writing into a new
     * file from createImageFile. The result comes back through onActivityResult with the cropper's
     * request code, on the same host kind this class uses.
     */
    public void openCropper(Uri uri) {
        try {
            // Creating the output file also replaces currentPhotoPath.
            File photoFile = createImageFile();
            if (isActivity) {
                CropImage.activity(uri).setCropShape(cropShape).setGuidelines(CropImageView.Guidelines.ON)
                        .setAutoZoomEnabled(true)
                        .setAllowFlipping(true)
                        .setAllowRotation(true)
                        .setAspectRatio(cropperAspectRatio.first, cropperAspectRatio.second)
                        .setFixAspectRatio(true)
                        .setOutputUri(getOutputUri(photoFile))
                        .start(act);
            } else {
                // start(ctx, frag) sends the result to the fragment's onActivityResult rather than
                // the activity's.
                CropImage.activity(uri).setCropShape(cropShape).setGuidelines(CropImageView.Guidelines.ON)
                        .setAutoZoomEnabled(true)
                        .setAllowFlipping(true)
                        .setAllowRotation(true)
                        .setAspectRatio(cropperAspectRatio.first, cropperAspectRatio.second)
                        .setFixAspectRatio(true)
                        .setOutputUri(getOutputUri(photoFile))
                        .start(ctx, frag);
            }
        } catch (IOException e) {
            helper.onFailure();
            e.printStackTrace();
            Constants.logData("createFile", "" + e.getLocalizedMessage());
        }
    }

    /**
     * FileProvider.getUriForFile needs a provider whose authority equals the package name and
     * whose paths cover the files directory; otherwise it throws IllegalArgumentException.
     */
    private Uri getOutputUri(File photoFile) {
        return FileProvider.getUriForFile(ctx, ctx.getPackageName(), photoFile);
    }

    /**
     * When checkSelfPermission reports something missing, this only requests permissions and
     * returns; onRequestPermissionsResult calls it again once all are granted. Otherwise it
     * creates the target file and launches the camera with RC_OPEN_CAMERA.
     */
    public void openCamera() {
        if (checkSelfPermission()) {
            if (Build.VERSION.SDK_INT <= TIRAMISU - 1) {
                if (isActivity)
                    act.requestPermissions(camPerms, RC_CAMERA_WRITE_STORAGE_PERMISSION);
                else frag.requestPermissions(camPerms, RC_CAMERA_WRITE_STORAGE_PERMISSION);
            } else {
                if (isActivity)
                    act.requestPermissions(camPerms13, RC_CAMERA_WRITE_STORAGE_PERMISSION);
                else frag.requestPermissions(camPerms13, RC_CAMERA_WRITE_STORAGE_PERMISSION);
            }
            return;
        }
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
            Constants.logData("createFile", "" + e.getLocalizedMessage());
        }
        // If the file couldn't be created, the camera is not launched and no listener callback
        // fires; the only trace is a log line.
        if (photoFile != null) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoURI = FileProvider.getUriForFile(ctx, ctx.getPackageName(), photoFile);
            Constants.logData("photoUri", "" + photoURI);
            // EXTRA_OUTPUT makes the camera write the full image into this uri instead of
            // returning a small bitmap in the intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ctx.grantUriPermission(ctx.getPackageName(), photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isActivity)
                act.startActivityForResult(takePictureIntent, RC_OPEN_CAMERA);
            else frag.startActivityForResult(takePictureIntent, RC_OPEN_CAMERA);
        } else {
            Constants.logData(TAG, "openCamera: photoFile is null");
        }
    }

    /**
     * A permission is checked only before Android 13; on later releases the picker opens directly.
     * After a request, the flow returns here through onRequestPermissionsResult.
     */
    public void openExplorer() {
        if (Build.VERSION.SDK_INT <= TIRAMISU - 1) {
            if (ContextCompat.checkSelfPermission(ctx, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (isActivity)
                    act.requestPermissions(new String[]{READ_EXTERNAL_STORAGE}, RC_READ_EXTERNAL_STORAGE_PERMISSION);
                else
                    frag.requestPermissions(new String[]{READ_EXTERNAL_STORAGE}, RC_READ_EXTERNAL_STORAGE_PERMISSION);
                return;
            }
        }
        Intent explorerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // setType limits the picker to images, and EXTRA_MIME_TYPES narrows it further to the four
        // listed types wherever the picker honours that extra.
        explorerIntent.setType("image/*");
        explorerIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/png", "image/jpg", "image/jpeg", "image/webp"});
        if (isActivity) {
            explorerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            act.startActivityForResult(explorerIntent, RC_OPEN_EXPLORER);
        } else {
            explorerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            frag.startActivityForResult(explorerIntent, RC_OPEN_EXPLORER);
        }
    }

    /**
     * Each constructor and setter writes the outer class's static fields at once, so a setting
     * takes effect even without build and stays for every instance created later.
     */
    public static class Builder {
        private Fragment frag = null;
        private Activity activity = null;

        public Builder(Fragment fragment) {
            // Marks a fragment host; this flag is shared with any helper already built.
            setIsActivity(false);
            this.frag = fragment;
        }

        public Builder(Activity activity) {
            setIsActivity(true);
            this.activity = activity;
        }

        /**
         * Registers helper1 as the static listener for failures and permission outcomes, replacing
         * any earlier one, then builds an instance for the host given to the constructor.
         */
        public PhotoPickOrTakeHelper build(OnResultHelper helper1) {
            setHelper(helper1);
            return new PhotoPickOrTakeHelper(activity, frag);
        }

        public Builder setCropperAspectRatio(int aspectRatioX, int aspectRatioY) {
            setCropperAspectRatio2(Pair.create(aspectRatioX, aspectRatioY));
            return this;
        }

        public Builder setCropShape(CropImageView.CropShape shape) {
            setCropShape2(shape);
            return this;
        }

        /**
         * When true, camera and picker results go through openCropper before getResult.
         */
        public Builder setEnableCropper(boolean enableCropper) {
            setEnableCropper2(enableCropper);
            return this;
        }

        public Builder setEnableMultiSelect(boolean enableMultiSelect) {
            setEnableMultiSelect2(enableMultiSelect);
            return this;
        }

        /**
         * Width cap for images that are wider than tall.
         */
        public Builder setLandscapeWidth(int landscapeWidth) {
            setLandscapeWidthThreshold(landscapeWidth);
            return this;
        }

        /**
         * Width cap for images that are taller than wide, and also the edge length given to
         * squares.
         */
        public Builder setPortraitWidth(int portraitWidth) {
            setPortraitWidthThreshold(portraitWidth);
            return this;
        }
    }

    /**
     * onPermissionDenied fires while the rationale can still be shown, and
     * onNeverAskPermissionChecked when it cannot; both receive one of the RC_OPEN codes.
     */
    public interface OnResultHelper {
        void onSuccess(Result result);

        void onFailure();

        void onPermissionDenied(int requestCode);

        void onNeverAskPermissionChecked(int requestCode);
    }

    /**
     * Filled by getResult. Its strings start empty, so a result cut short by an exception still
     * holds non-null strings.
     */
    static public class Result {
        /**
         * The display name with its extension removed.
         */
        private String imageName = "";
        /**
         * The extension with its leading dot, in its original case, or empty when the name has no
         * dot.
         */
        private String imageExtension = "";
        /**
         * Base64 of the scaled, recompressed image bytes.
         */
        private String encodedString = "";
        /**
         * The source uri: the camera file, the picked item or the cropper output.
         */
        private Uri uri = null;

        public Result() {
        }

        public String getEncodedString() {
            return encodedString;
        }

        public String getImageExtension() {
            return imageExtension;
        }

        public String getImageName() {
            return imageName;
        }

        public Uri getUri() {
            return uri;
        }

        public void setEncodedString(String encodedString) {
            this.encodedString = encodedString;
        }

        public void setImageExtension(String imageExtension) {
            this.imageExtension = imageExtension;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }
    }
}
